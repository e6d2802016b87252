package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in backend answers a request built the way the app builds its requests (multipart FORM POST to base + path). */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void citiesListComesFromTheStandIn() throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", "8998522").addFormDataPart("lat", "55.79").addFormDataPart("lon", "49.12")
                .addFormDataPart("dist_up", "0").addFormDataPart("up_or_down", "0").addFormDataPart("search", "kaz").build();
        Request request = new Request.Builder().url("https://api.example/app/v2/" + "cities/load_cities_list.php").method("POST", body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            JSONArray cities = new JSONArray(response.body().string());
            assertEquals(1, cities.length());
            assertEquals("Kazan", cities.getJSONObject(0).getString("nn"));
            assertEquals("10001", cities.getJSONObject(0).getString("gid"));
        }
    }
}

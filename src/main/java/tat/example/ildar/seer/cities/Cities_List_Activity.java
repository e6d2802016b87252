/*
 * Shows a searchable, pageable list of cities near the coordinates passed in the intent, fetched
 * from the server chosen by the server extra. onCreate wires the search field, scroll listener and
 * buttons, posts a CitiesRefreshRunnable and sends the first request through
 * CityListLoader.loadCities. That request POSTs location, search text and paging fields and hands
 * the reply to CitiesListCallback. Entries live in the static cities list that also backs
 * CityListAdapter, so clearing it empties the shown rows. reloadList restarts from the first page
 * when the search text changes, and scrolling near the end requests more with loadDirection set to
 * 1.
 */
package tat.example.ildar.seer.cities;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.component.ServerRequest;
import app.component.ColorMath;

import app.listeners2.CitiesRefreshRunnable;
import app.listeners2.SoundLoadCompleteListener;
import app.listeners2.ViewClickListener;
import app.listeners2.FeedClickListener;
import app.listeners2.SettingsDialogClickListener;
import app.listeners2.DialogDismissClickListener;
import app.listeners2.ItemClickHandler;

import app.share.ShareUtils;

import androidx.appcompat.app.AlertDialog;


import tat.example.ildar.seer.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Cities_List_Activity extends AppCompatActivity {
    /**
     * Shared by every instance of the activity and passed to CityListAdapter as its backing list,
     * so the adapter shows whatever this list holds. reloadList clears it before each fresh load.
     */
    public static final ArrayList<City> cities = new ArrayList<>();
    public CityListAdapter adapter;
    public Button cancelButton;
    /**
     * Sent as dist_up. It is reset to "0" when the search field is cleared, but not when a new
     * query is typed.
     */
    public String distUp = "0";
    /**
     * loadCities sets this to true before a request is sent, and the scroll listener skips loading
     * while it is true, so repeated scroll events do not stack requests.
     */
    public boolean loading;
    /**
     * Sent as up_or_down: 0 for a fresh load from onCreate or reloadList, and 1 when the scroll
     * listener asks for the next page.
     */
    public int loadDirection = 0;
    /**
     * The lat and lon extras are kept as strings and sent to the server unchanged. They are also
     * parsed with Double.parseDouble for CitiesRefreshRunnable, which throws if either is missing
     * or not numeric.
     */
    public String latitude;
    public ListView listView;
    public String longitude;
    public Button okButton;
    public int payStatus;
    public EditText searchField;
    public String search = "";
    /**
     * Server number from the intent, defaulting to 1. Only 1 and 2 set serverTitle, the base that
     * loadCities passes to ServerRequest.setUrl; any other value leaves it null.
     */
    public int server;
    public String serverTitle;
    public boolean soundEnabled;
    public SoundPool soundPool;
    public int soundId;
    public boolean citiesHandled;
    public Toast toast;
    public ProgressBar progressBar;
    public int offset;

    public Cities_List_Activity() {
        new Bundle();
    }

    /**
     * Restarts the list for the current search. It empties the shared city list, re-attaches the
     * adapter, marks the request as a fresh load, posts a refresh with the parsed coordinates and
     * the n/a string, then sends the request. Nothing happens while listView is still unassigned,
     * which is the case before onCreate.
     */
    public static void reloadList(Cities_List_Activity activity) {
        if (cities != null) {
            ListView list = activity.listView;
            if (list != null) {
                cities.clear();
                list.setAdapter(activity.adapter);
                activity.loadDirection = 0;
                int zero = 0;
                activity.runOnUiThread(new CitiesRefreshRunnable(activity, 0, Double.parseDouble(activity.latitude), Double.parseDouble(activity.longitude), activity.getResources().getString(R.string.n_a), zero, zero));
                CityListLoader.loadCities(activity.new CityListLoader());
            }
        }
    }

    /**
     * Plays the loaded click at volume 0.12 on both channels, with priority 1, no loop and normal
     * rate, and only when soundEnabled is set.
     */
    public final void playClickSound() {
        if (this.soundEnabled) {
            this.soundPool.play(this.soundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
    }

    @Override
    public final void onBackPressed() {
        playClickSound();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cities_list);
        getWindow().addFlags(128);
        // The click is loaded once here. soundId is the handle that playClickSound plays, and
        // SoundLoadCompleteListener receives the load result.
        this.soundPool = new SoundPool.Builder().build();
        this.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 0));
        this.soundId = this.soundPool.load(this, R.raw.click, 1);
        this.searchField = (EditText) findViewById(R.id.searchField);
        ProgressBar bar = (ProgressBar) findViewById(R.id.progress_bar);
        this.progressBar = bar;
        bar.setVisibility(0);
        this.okButton = (Button) findViewById(2131362255);
        this.cancelButton = (Button) findViewById(2131362219);
        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Cities_List_Activity activity = Cities_List_Activity.this;
                // Search starts at three characters; clearing the field resets the list
                if (charSequence.length() >= 3) {
                    activity.search = String.valueOf(charSequence);
                    Cities_List_Activity.reloadList(activity);
                } else if (charSequence.length() == 0) {
                    activity.search = "";
                    activity.distUp = "0";
                    Cities_List_Activity.reloadList(activity);
                }
            }
        });
        Intent intent = getIntent();
        // Missing extras fall back to server 1 and pay status 0.
        this.server = intent.getIntExtra("server", 1);
        intent.getIntExtra("rezervserver", 0);
        this.latitude = intent.getStringExtra("lat");
        this.longitude = intent.getStringExtra("lon");
        String mainServer = getResources().getString(R.string.seerserver);
        String reserveServer = getResources().getString(R.string.seerserver_rezerv);
        int serverNumber = this.server;
        if (serverNumber == 1) {
            this.serverTitle = mainServer;
        } else if (serverNumber == 2) {
            this.serverTitle = reserveServer;
        }
        this.payStatus = intent.getIntExtra("paystatus", 0);
        // On API 33 and later, when the notification permission check result is not 0 and the
        // activity is still alive, the permission is requested with code 2.
        // onRequestPermissionsResult matches that code.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && !isFinishing()) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 2);
        }
        this.okButton.setOnClickListener(new ViewClickListener(this, 0));
        this.cancelButton.setOnClickListener(new FeedClickListener(this, 0));
        this.listView = (ListView) findViewById(R.id.city_list);
        // The adapter is created here, and reloadList is where it is attached to the list view.
        this.adapter = new CityListAdapter(this);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page when the list nears its end
                if (totalItemCount > 29 && firstVisibleItem > totalItemCount - 21) {
                    // Paging needs at least 30 rows. With 30 rows the condition needs
                    // firstVisibleItem above 9, so the load fires once row 10 is the top visible
                    // row. The loading flag stops repeats while a request runs.
                    Cities_List_Activity activity = Cities_List_Activity.this;
                    activity.loadDirection = 1;
                    if (!activity.loading) {
                        CityListLoader.loadCities(activity.new CityListLoader());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });
        // The first load repeats the tail of reloadList without clearing the list or attaching the
        // adapter. It posts the refresh with the parsed coordinates, then sends the request with
        // loadDirection still 0.
        double latValue = Double.parseDouble(this.latitude);
        double lonValue = Double.parseDouble(this.longitude);
        String notAvailable = getResources().getString(R.string.n_a);
        runOnUiThread(new CitiesRefreshRunnable(this, 0, latValue, lonValue, notAvailable, 0, 0));
        CityListLoader.loadCities(new CityListLoader());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 from onCreate is handled. When its first result is -1, a dialog
        // opens whose yes button goes to SettingsDialogClickListener and no button to
        // DialogDismissClickListener. The isFinishing check keeps the dialog off a closing
        // activity.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == -1 && !isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.should_turn_on_permissions_notifications);
            builder.setMessage(R.string.click_yes_and_allow_notifications_to_turn_on);
            builder.setPositiveButton(R.string.yes, new SettingsDialogClickListener(this, 0)).setNegativeButton(R.string.no, new DialogDismissClickListener(0));
            builder.create().show();
        }
    }

    /**
     * Renders each City as a row with its title and a marker image. It is built over the shared
     * cities list, so changes to that list change the rows.
     */
    public final class CityListAdapter extends ArrayAdapter<City> {
        public final Cities_List_Activity activity = Cities_List_Activity.this;

        public CityListAdapter(Context context) {
            super(context, R.layout.city_list_item, cities);
        }

        @Override
        @SuppressLint({"InflateParams", "ViewHolder"})
        public final View getView(int position, View view, ViewGroup viewGroup) {
            City city = getItem(position);
            // The view argument is not reused: a new row is inflated on every call, each with its
            // own click handler.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.city_list_item, (ViewGroup) null);
            TextView textView = (TextView) row.findViewById(R.id.cityTitle);
            ImageView imageView = (ImageView) row.findViewById(R.id.marker);
            textView.setText(city.title);
            Bitmap bitmap = null;
            // Id 0 shows the fav_marker drawable. Every other id gets a generated 200 by 200
            // circle holding the title's first letter, which needs a non-empty title.
            if (city.id == 0) {
                bitmap = BitmapFactory.decodeResource(Cities_List_Activity.this.getResources(), R.drawable.fav_marker);
            } else {
                Cities_List_Activity activity = Cities_List_Activity.this;
                String letter = city.title.substring(0, 1);
                Bitmap avatar = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(avatar);
                Paint paint = new Paint();
                paint.setFilterBitmap(true);
                paint.setAntiAlias(true);
                paint.setColor(activity.getResources().getColor(R.color.friend));
                // Circle color is derived from the last five digits of the city id
                String idText = String.valueOf(city.id);
                // Ids with fewer than five digits use all of their digits, e.g. id 1234.
                String lastDigits = idText.substring(Math.max(0, idText.length() - 5));
                StringBuilder digits = new StringBuilder();
                digits.append(lastDigits);
                StringBuilder reversed = digits.reverse();
                // The reversed digits fill an eight-slot array padded with "0", and at most five
                // slots are filled. For id 1234, lastDigits is "1234" and the reversed text is
                // "4321", giving slots 4,3,2,1,0,0,0,0.
                String[] digitArray = {"0", "0", "0", "0", "0", "0", "0", "0"};
                char[] charArray = reversed.toString().toCharArray();
                for (int index = 0; index < charArray.length; index++) {
                    digitArray[index] = String.valueOf(charArray[index]);
                }
                StringBuilder redDigits = new StringBuilder();
                redDigits.append(digitArray[0]);
                // Red comes from slots 1 and 0, green from slots 3 and 2, and blue from slot 3
                // with slots 4 and 0 joined. For id 1234 these are "3" with "4", "1" with "2", and
                // "1" with "04".
                paint.setColor(Color.argb(255, ColorMath.channel(2, 50, digitArray[1], redDigits), ColorMath.channel(2, 50, digitArray[3], new StringBuilder().append(digitArray[2])), ColorMath.channel(2, 50, digitArray[3], new StringBuilder().append(digitArray[4]).append(digitArray[0]))));
                canvas.drawCircle(100.0f, 100.0f, 100.0f, paint);
                Paint textPaint = new Paint();
                textPaint.setColor(-1);
                textPaint.setTextSize(110.0f);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                textPaint.setFilterBitmap(true);
                textPaint.setAntiAlias(true);
                // The CENTER alignment centers the letter on x 100. The baseline moves from the
                // vertical center by minus half of ascent plus descent, and ascent is negative.
                // With ascent -100 and descent 25 the baseline lands at 100 + 37.5, cast down to
                // 137.
                int width = canvas.getWidth() / 2;
                float height = (float) (canvas.getHeight() / 2);
                float descent = textPaint.descent();
                canvas.drawText(letter, (float) width, (int) (height - ((textPaint.ascent() + descent) / 2.0f)), textPaint);
                bitmap = avatar;
            }
            imageView.setImageBitmap(bitmap);
            // Tapping a row passes the adapter and that row's City to ItemClickHandler.
            row.setOnClickListener(new ItemClickHandler(this, city, 0));
            return row;
        }
    }

    /**
     * Pairs a new OkHttpClient with the enclosing activity. Every call site in this class creates
     * a fresh loader, and so a fresh client, for each request.
     */
    public final class CityListLoader {
        public final OkHttpClient client = new OkHttpClient();
        public final Cities_List_Activity activity = Cities_List_Activity.this;

        private Cities_List_Activity outerActivity() {
            return Cities_List_Activity.this;
        }

        /**
         * Marks the activity as loading, then POSTs a multipart form to
         * cities/load_cities_list.php under serverTitle. The form carries the user token,
         * coordinates, dist_up, up_or_down and search text. The call is enqueued, so this returns
         * at once and CitiesListCallback handles the reply on OkHttp's callback thread.
         */
        public static void loadCities(CityListLoader loader) {
            Cities_List_Activity activity = loader.outerActivity();
            activity.loading = true;
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            // user_id comes from ShareUtils.buildTokenAlt over the content resolver, the same
            // source the message screen uses for its token.
            bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
            bodyBuilder.addFormDataPart("lat", String.valueOf(activity.latitude));
            bodyBuilder.addFormDataPart("lon", String.valueOf(activity.longitude));
            bodyBuilder.addFormDataPart("dist_up", String.valueOf(activity.distUp));
            bodyBuilder.addFormDataPart("up_or_down", String.valueOf(activity.loadDirection));
            bodyBuilder.addFormDataPart("search", activity.search);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverTitle, "cities/load_cities_list.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = loader.client;
            httpClient.newCall(request).enqueue(new CitiesListCallback(loader));
        }
    }

    /**
     * Immutable row data. An id of 0 selects the favourite marker in CityListAdapter.
     */
    public static final class City {
        public final int id;
        public final double latitude;
        public final double longitude;
        public final String title;

        public City(int id, double latitude, double longitude, String title) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
        }
    }
}

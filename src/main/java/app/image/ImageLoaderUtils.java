/*
 * Static wrappers around a DivImageLoader: isEnabled reports Boolean.FALSE for any loader it is
 * given, and the two load methods pass the URL and callback to loadImage or loadImageBytes and
 * return that call's LoadReference.
 */
package app.image;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

public final class ImageLoaderUtils {

    public static Boolean isEnabled(DivImageLoader divImageLoader) {
        return Boolean.FALSE;
    }

    public static LoadReference loadImageStatic(DivImageLoader divImageLoader, String url, DivImageDownloadCallback callback, int complexRebindReporter) {
        return divImageLoader.loadImage(url, callback);
    }

    public static LoadReference loadImageBytesStatic(DivImageLoader divImageLoader, String url, DivImageDownloadCallback callback, int complexRebindReporter) {
        return divImageLoader.loadImageBytes(url, callback);
    }

}

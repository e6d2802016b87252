// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary, served only by JitPack, not in the
// build). It really transcodes NOTHING: each picked video is handed on as it is (its own file path and size)
// as if it were the compressed copy, on the main thread like the library's start/success callbacks.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

import java.io.File;
import java.util.List;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static void start(Context context, List<Uri> uris, boolean isStreamable, String saveAt,
            CompressionListener listener, Configuration configureWith) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < uris.size(); i++) {
            int index = i;
            Uri uri = uris.get(i);
            main.post(() -> {
                listener.onStart(index);
                String path = sourcePath(context, uri);
                if (path == null || !new File(path).exists()) {
                    listener.onFailure(index, "The source video could not be found");
                    return;
                }
                // Unlike the library, which reports progress many times off the main thread, this
                // stub reports it once, at 100, on the main thread.
                listener.onProgress(index, 100f);
                listener.onSuccess(index, new File(path).length(), path);
            });
        }
    }

    // file:// uris carry the path; content:// uris of the media store name it in the _data column.
    private static String sourcePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}

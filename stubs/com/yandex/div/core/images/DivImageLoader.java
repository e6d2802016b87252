// Stand-in for DivKit (com.yandex.div, not served): the image loader a div uses.
package com.yandex.div.core.images;

public interface DivImageLoader {
    LoadReference loadImage(String imageUrl, DivImageDownloadCallback callback);

    LoadReference loadImageBytes(String imageUrl, DivImageDownloadCallback callback);
}

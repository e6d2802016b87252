// Stand-in for DivKit (com.yandex.div, not served): receives a loaded div image.
package com.yandex.div.core.images;

public interface DivImageDownloadCallback {
}

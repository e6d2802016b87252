// Stand-in for DivKit (com.yandex.div, not served): receives a downloaded div patch.
package com.yandex.div.core.downloader;

public interface DivPatchDownloadCallback {
}

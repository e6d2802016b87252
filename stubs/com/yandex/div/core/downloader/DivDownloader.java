// Stand-in for DivKit (com.yandex.div, not served): downloads a patch for a shown div.
package com.yandex.div.core.downloader;

import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;

public interface DivDownloader {
    LoadReference downloadPatch(Div2View divView, String downloadUrl, DivPatchDownloadCallback callback);
}

// Stand-in for DivKit (com.yandex.div, not served; alias downloader.PatchDownloads): the patch download that
// DivDownloader's default (STUB) instance runs. The app shows no divs, so it has no patch to fetch and hands back
// a reference to no load.
package downloader;

import com.yandex.div.core.downloader.DivPatchDownloadCallback;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;

public final class PatchDownloads {
    private PatchDownloads() {
    }

    public static LoadReference download(Div2View divView, String downloadUrl, DivPatchDownloadCallback callback) {
        return new LoadReference() {
        };
    }
}

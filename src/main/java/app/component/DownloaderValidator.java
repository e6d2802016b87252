/*
 * Combines a range check chosen by kind with two pass-through callbacks: a Div patch downloader
 * that delegates to PatchDownloads.download and a string converter that delegates to cd1.d.
 */
package app.component;

import downloader.PatchDownloads;

import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.core.downloader.DivPatchDownloadCallback;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.cd1;
import com.yandex.mobile.ads.impl.jf0;

public final class DownloaderValidator implements ValueValidator, DivDownloader, jf0.a_2 {
    public final int kind;

    public DownloaderValidator(int i) {
        this.kind = i;
    }

    @Override
    public final Object a(String value) {
        return cd1.d(value);
    }

    @Override
    public final LoadReference downloadPatch(Div2View view, String id, DivPatchDownloadCallback divPatchDownloadCallback) {
        return PatchDownloads.download(view, id, divPatchDownloadCallback);
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // Kind 0 takes a Double in [0, 1] with both ends allowed; kind 1 a Long in [0, 360], so
        // 360 passes and 361 fails; other kinds any Long of zero or more.
        switch (i) {
            case 0:
                // Each branch casts on its own, so the boxed type must match the kind; a Long
                // given to kind 0 throws ClassCastException.
                double doubleValue = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue && doubleValue <= 1.0d;
            case 1:
                long longValue = ((Long) obj).longValue();
                return 0 <= longValue && longValue <= 360;
            default:
                Long it = (Long) obj;
                return it.longValue() >= 0;
        }
    }
}

/*
 * Restores an ExoPlayer SubtitleConfiguration from a bundle whose keys are the library's private
 * field strings. The class also supplies a wl.a_2 creator that returns k62.b's result, a
 * mode-selected validator and an analytics event. fromBundle reads all seven fields first and then
 * sets them on SubtitleConfiguration.Builder. isValid accepts a Long of zero or more in every
 * mode.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.k62;
import com.yandex.mobile.ads.impl.wl;

import java.util.Objects;

final public class SubtitleConfigParser implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event,
        wl.a_2 {
    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
    @Override
    public boolean isValid(Object value) {
        // The value must be a boxed Long. For example, 9L passes and -9L fails whatever the mode.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            default:
                return (long)value >= 0;
        }
    }
    /**
     * Returns k62.b's result for the bundle unchanged.
     */
    @Override
    public wl fromBundle_2(Bundle bundle) {
        return k62.b(bundle);
    }

    public final int mode;

    public SubtitleConfigParser(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored, and the instance always takes mode 3.
     */
    public SubtitleConfigParser(AnalyticsListener.EventTime eventInfo, int variant){
        this.mode = 3;
    }

    // SubtitleConfiguration's bundle keys (private in the library).
    private static final String FIELD_URI = Util.intToStringMaxRadix(0);
    private static final String FIELD_MIME_TYPE = Util.intToStringMaxRadix(1);
    private static final String FIELD_LANGUAGE = Util.intToStringMaxRadix(2);
    private static final String FIELD_SELECTION_FLAGS = Util.intToStringMaxRadix(3);
    private static final String FIELD_ROLE_FLAGS = Util.intToStringMaxRadix(4);
    private static final String FIELD_LABEL = Util.intToStringMaxRadix(5);
    private static final String FIELD_ID = Util.intToStringMaxRadix(6);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The uri is the only required field. A missing one throws NullPointerException before any
        // other field is read.
        Uri uri = (Uri) bundle.getParcelable(FIELD_URI);
        Objects.requireNonNull(uri);
        String mimeType = bundle.getString(FIELD_MIME_TYPE);
        String language = bundle.getString(FIELD_LANGUAGE);
        // Both flag fields default to 0 when absent, while the string fields stay null. For
        // example, a bundle holding only a uri and a language gives selection and role flags of 0
        // and a null mime type, label and id.
        int selectionFlags = bundle.getInt(FIELD_SELECTION_FLAGS, /* defaultValue= */ 0);
        int roleFlags = bundle.getInt(FIELD_ROLE_FLAGS, /* defaultValue= */ 0);
        String label = bundle.getString(FIELD_LABEL);
        String id = bundle.getString(FIELD_ID);
        // The builder is created around the required uri, and the optional values read above are
        // then applied to it.
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(uri);
        builder.setMimeType(mimeType);
        builder.setLanguage(language);
        builder.setSelectionFlags(selectionFlags);
        builder.setRoleFlags(roleFlags);
        builder.setLabel(label);
        builder.setId(id);
        return builder.build();
    }
}

/*
 * Restores an ExoPlayer MediaMetadata from a bundle whose keys are the library's private field
 * strings. The class is also a mode-selected validator, an analytics event, and an adapter that
 * passes a throwable to n2_2.a. fromBundle copies each text, artwork, extras and rating field into
 * MediaMetadata.Builder. It then sets each numeric or boolean field only when its key is present
 * and returns the built metadata. Fields missing from the bundle stay null in the result.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Rating;

import com.yandex.div.internal.parser.ValueValidator;

final public class MediaMetadataParser implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event,
        io.appmetrica.analytics.impl.H6 {
    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
    @Override
    public boolean isValid(Object value) {
        // Every mode accepts only a boxed Long of zero or more. For example, 0L passes and -1L
        // fails.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            case 1:
                return (long)value >= 0;
            case 2:
            default:
                return (long)value >= 0;
        }
    }
    /**
     * Returns n2_2.a's answer for the throwable unchanged.
     */
    @Override
    public boolean a(Throwable throwable) {
        return io.appmetrica.analytics.impl.n2_2.a(throwable);
    }

    // MediaMetadata's bundle keys (private in the library).
    private static final String FIELD_TITLE = Util.intToStringMaxRadix(0);
    private static final String FIELD_ARTIST = Util.intToStringMaxRadix(1);
    private static final String FIELD_ALBUM_TITLE = Util.intToStringMaxRadix(2);
    private static final String FIELD_ALBUM_ARTIST = Util.intToStringMaxRadix(3);
    private static final String FIELD_DISPLAY_TITLE = Util.intToStringMaxRadix(4);
    private static final String FIELD_SUBTITLE = Util.intToStringMaxRadix(5);
    private static final String FIELD_DESCRIPTION = Util.intToStringMaxRadix(6);
    private static final String FIELD_USER_RATING = Util.intToStringMaxRadix(8);
    private static final String FIELD_OVERALL_RATING = Util.intToStringMaxRadix(9);
    private static final String FIELD_ARTWORK_DATA = Util.intToStringMaxRadix(10);
    private static final String FIELD_ARTWORK_URI = Util.intToStringMaxRadix(11);
    private static final String FIELD_TRACK_NUMBER = Util.intToStringMaxRadix(12);
    private static final String FIELD_TOTAL_TRACK_COUNT = Util.intToStringMaxRadix(13);
    private static final String FIELD_FOLDER_TYPE = Util.intToStringMaxRadix(14);
    private static final String FIELD_IS_PLAYABLE = Util.intToStringMaxRadix(15);
    private static final String FIELD_RECORDING_YEAR = Util.intToStringMaxRadix(16);
    private static final String FIELD_RECORDING_MONTH = Util.intToStringMaxRadix(17);
    private static final String FIELD_RECORDING_DAY = Util.intToStringMaxRadix(18);
    private static final String FIELD_RELEASE_YEAR = Util.intToStringMaxRadix(19);
    private static final String FIELD_RELEASE_MONTH = Util.intToStringMaxRadix(20);
    private static final String FIELD_RELEASE_DAY = Util.intToStringMaxRadix(21);
    private static final String FIELD_WRITER = Util.intToStringMaxRadix(22);
    private static final String FIELD_COMPOSER = Util.intToStringMaxRadix(23);
    private static final String FIELD_CONDUCTOR = Util.intToStringMaxRadix(24);
    private static final String FIELD_DISC_NUMBER = Util.intToStringMaxRadix(25);
    private static final String FIELD_TOTAL_DISC_COUNT = Util.intToStringMaxRadix(26);
    private static final String FIELD_GENRE = Util.intToStringMaxRadix(27);
    private static final String FIELD_COMPILATION = Util.intToStringMaxRadix(28);
    private static final String FIELD_ARTWORK_DATA_TYPE = Util.intToStringMaxRadix(29);
    private static final String FIELD_STATION = Util.intToStringMaxRadix(30);
    private static final String FIELD_MEDIA_TYPE = Util.intToStringMaxRadix(31);
    private static final String FIELD_IS_BROWSABLE = Util.intToStringMaxRadix(32);
    private static final String FIELD_EXTRAS = Util.intToStringMaxRadix(1000);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Text fields are read with getCharSequence, which returns null for a missing key, so an
        // absent title or artist stays null.
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        builder.setTitle(bundle.getCharSequence(FIELD_TITLE));
        builder.setArtist(bundle.getCharSequence(FIELD_ARTIST));
        builder.setAlbumTitle(bundle.getCharSequence(FIELD_ALBUM_TITLE));
        builder.setAlbumArtist(bundle.getCharSequence(FIELD_ALBUM_ARTIST));
        builder.setDisplayTitle(bundle.getCharSequence(FIELD_DISPLAY_TITLE));
        builder.setSubtitle(bundle.getCharSequence(FIELD_SUBTITLE));
        builder.setDescription(bundle.getCharSequence(FIELD_DESCRIPTION));
        // setArtworkData clones the bytes, so the result does not share the bundle's array.
        byte[] artworkData = bundle.getByteArray(FIELD_ARTWORK_DATA);
        // containsKey guards the type because getInt returns 0 for a missing key, and a stored 0
        // could not otherwise be told apart from no value. Absent means null.
        Integer artworkDataType =
                bundle.containsKey(FIELD_ARTWORK_DATA_TYPE)
                        ? Integer.valueOf(bundle.getInt(FIELD_ARTWORK_DATA_TYPE))
                        : null;
        builder.setArtworkData(artworkData, artworkDataType);
        // A missing artwork uri reads as null and leaves the field unset.
        builder.setArtworkUri((Uri) bundle.getParcelable(FIELD_ARTWORK_URI));
        builder.setWriter(bundle.getCharSequence(FIELD_WRITER));
        builder.setComposer(bundle.getCharSequence(FIELD_COMPOSER));
        builder.setConductor(bundle.getCharSequence(FIELD_CONDUCTOR));
        builder.setGenre(bundle.getCharSequence(FIELD_GENRE));
        builder.setCompilation(bundle.getCharSequence(FIELD_COMPILATION));
        builder.setStation(bundle.getCharSequence(FIELD_STATION));
        // A missing extras key passes null and leaves no extras.
        builder.setExtras(bundle.getBundle(FIELD_EXTRAS));
        // A rating is restored only when its key holds a bundle. Rating.CREATOR reads the nested
        // type key to choose the rating subtype.
        if (bundle.containsKey(FIELD_USER_RATING)) {
            Bundle userRatingBundle = bundle.getBundle(FIELD_USER_RATING);
            if (userRatingBundle != null) {
                builder.setUserRating(Rating.CREATOR.fromBundle(userRatingBundle));
            }
        }
        // The overall rating uses the same guard and creator as the user rating.
        if (bundle.containsKey(FIELD_OVERALL_RATING)) {
            Bundle overallRatingBundle = bundle.getBundle(FIELD_OVERALL_RATING);
            if (overallRatingBundle != null) {
                builder.setOverallRating(Rating.CREATOR.fromBundle(overallRatingBundle));
            }
        }
        // Each numeric field is guarded by containsKey for the same reason as the artwork type:
        // without it, a missing key would set 0 rather than leave null. For example, a bundle
        // holding only track number 3 gives trackNumber 3 and totalTrackCount null.
        if (bundle.containsKey(FIELD_TRACK_NUMBER)) {
            builder.setTrackNumber(bundle.getInt(FIELD_TRACK_NUMBER));
        }
        if (bundle.containsKey(FIELD_TOTAL_TRACK_COUNT)) {
            builder.setTotalTrackCount(bundle.getInt(FIELD_TOTAL_TRACK_COUNT));
        }
        // Folder type and media type are plain ints passed through with no range check in this
        // method.
        if (bundle.containsKey(FIELD_FOLDER_TYPE)) {
            builder.setFolderType(bundle.getInt(FIELD_FOLDER_TYPE));
        }
        // Booleans are guarded in the same way because getBoolean returns false for a missing key.
        // Without that guard, an absent flag would become an explicit false instead of null.
        if (bundle.containsKey(FIELD_IS_BROWSABLE)) {
            builder.setIsBrowsable(bundle.getBoolean(FIELD_IS_BROWSABLE));
        }
        if (bundle.containsKey(FIELD_IS_PLAYABLE)) {
            builder.setIsPlayable(bundle.getBoolean(FIELD_IS_PLAYABLE));
        }
        // Recording and release year, month and day are each set on their own, so a bundle may
        // carry a year alone and leave month and day null.
        if (bundle.containsKey(FIELD_RECORDING_YEAR)) {
            builder.setRecordingYear(bundle.getInt(FIELD_RECORDING_YEAR));
        }
        if (bundle.containsKey(FIELD_RECORDING_MONTH)) {
            builder.setRecordingMonth(bundle.getInt(FIELD_RECORDING_MONTH));
        }
        if (bundle.containsKey(FIELD_RECORDING_DAY)) {
            builder.setRecordingDay(bundle.getInt(FIELD_RECORDING_DAY));
        }
        if (bundle.containsKey(FIELD_RELEASE_YEAR)) {
            builder.setReleaseYear(bundle.getInt(FIELD_RELEASE_YEAR));
        }
        if (bundle.containsKey(FIELD_RELEASE_MONTH)) {
            builder.setReleaseMonth(bundle.getInt(FIELD_RELEASE_MONTH));
        }
        if (bundle.containsKey(FIELD_RELEASE_DAY)) {
            builder.setReleaseDay(bundle.getInt(FIELD_RELEASE_DAY));
        }
        // The disc fields follow the same presence rule, so a disc number may be set without a
        // total disc count.
        if (bundle.containsKey(FIELD_DISC_NUMBER)) {
            builder.setDiscNumber(bundle.getInt(FIELD_DISC_NUMBER));
        }
        if (bundle.containsKey(FIELD_TOTAL_DISC_COUNT)) {
            builder.setTotalDiscCount(bundle.getInt(FIELD_TOTAL_DISC_COUNT));
        }
        if (bundle.containsKey(FIELD_MEDIA_TYPE)) {
            builder.setMediaType(bundle.getInt(FIELD_MEDIA_TYPE));
        }
        return builder.build();
    }

    public final int mode;

    public MediaMetadataParser(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored, and the instance always takes mode 3.
     */
    public MediaMetadataParser(AnalyticsListener.EventTime listener, float throwTime){
        this.mode = 3;
    }
}

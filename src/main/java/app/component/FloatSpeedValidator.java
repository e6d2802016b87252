/*
 * Combines a PercentageRating restorer, an ID3 frame filter, a list validator, a mode-selected
 * value validator and two adapters that pass their argument on. fromBundle checks the rating type
 * and rebuilds the rating. evaluate accepts frames by the character codes of their ids. apply and
 * the list form of isValid return the results of helpers in other libraries unchanged.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.os.Bundle;
import android.telephony.SubscriptionManager;

import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.xl;

import java.util.List;

final public class FloatSpeedValidator implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event,
        Id3Decoder.FramePredicate,
        FunctionWithThrowable,
        ListValidator {
    /**
     * Casts the argument to SubscriptionManager, so any other type throws ClassCastException, and
     * returns xl.b's result.
     */
    @Override public Object apply(Object z) {
        return xl.b((SubscriptionManager) z);
    }
    @Override public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public final int mode;

    public FloatSpeedValidator(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored. Mode 4 takes isValid's default branch.
     */
    public FloatSpeedValidator(AnalyticsListener.EventTime eventInfo, boolean flag){
        this.mode = 4;
    }

    /**
     * Adds offset to the string's hash and then multiplies, with int arithmetic that wraps on
     * overflow. For example, "a" hashes to 97, so offset 3 and factor 2 give (97 + 3) * 2 = 200. A
     * null text throws NullPointerException.
     */
    public static int scaledHash(int offset, int factor, String text) {
        return (text.hashCode() + offset) * factor;
    }

    // Character codes of the COMM/COM and MLLT/MLL frame ids.
    @Override
    public boolean evaluate(int currentVersion, int oldVersion, int consequent, int databaseVersion, int newVersion) {
        // currentVersion is tested only as the alternative to the fourth code: at version 2, three
        // codes are enough. For example, 67, 79 and 77 with currentVersion 2 return true whatever
        // newVersion holds, and at any other version newVersion must also match.
        return (oldVersion == 67 && consequent == 79 && databaseVersion == 77 && (newVersion == 77 || currentVersion == 2))
                || (oldVersion == 77 && consequent == 76 && databaseVersion == 76 && (newVersion == 84 || currentVersion == 2));
    }

    // Rating's and PercentageRating's bundle keys (private in the library).
    private static final String FIELD_RATING_TYPE = Util.intToStringMaxRadix(0);
    private static final String FIELD_PERCENT = Util.intToStringMaxRadix(1);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The type key must hold 1, the percentage type. A missing key reads as -1 and throws
        // IllegalArgumentException.
        Assertions.checkArgument(
                bundle.getInt(FIELD_RATING_TYPE, /* defaultValue= */ -1)
                        == 1);
        float speed = bundle.getFloat(FIELD_PERCENT, /* defaultValue= */ -1.0F);
        // -1.0F marks an unset value and gives an unrated rating. Any other float, such as 42.5F,
        // goes to the percentage constructor.
        return speed == -1.0F
                ? new PercentageRating()
                : new PercentageRating(speed);
    }
    @Override
    public boolean isValid(Object value) {
        // Every mode accepts only a boxed Long of zero or more.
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
     * Returns JsonParsers.c's verdict on the list unchanged.
     */
    @Override
    public boolean isValid(List value) {
        return JsonParsers.c(value);
    }
}

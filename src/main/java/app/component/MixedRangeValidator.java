/*
 * Holds a range check chosen by kind and two static StringBuilder helpers that join text pieces.
 */
package app.component;

import com.yandex.div.internal.parser.ValueValidator;

public final class MixedRangeValidator implements ValueValidator {
    public final int kind;

    public MixedRangeValidator(int i) {
        this.kind = i;
    }

    public static String appendTerminated(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        // Returns the builder's whole contents, such as "key=" then ':' on a builder holding "x"
        // giving "xkey=:".
        return builder.toString();
    }

    public static StringBuilder startBuilder(String s, String s1, String s2) {
        // startBuilder("a", "b", "c") returns a builder holding "abc", open for further appends.
        return new StringBuilder(s).append(s1).append(s2);
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // Kind 1 expects a Double in inclusive [0, 1]; kind 0 and all others expect a Long of zero
        // or more.
        switch (i) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                double doubleValue = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue && doubleValue <= 1.0d;
            default:
                Long it2 = (Long) obj;
                return 0 <= it2.longValue();
        }
    }
}

/*
 * Runs one of two actions chosen by kind. Kind 0 sets the target TextView's text to the payload
 * string, and any other kind passes the target and the payload map to jk2.b.
 */
package app.listeners3;

import android.widget.TextView;

import com.yandex.mobile.ads.impl.jk2;

import java.util.Map;

public final class TextOrMapRunnable implements Runnable {

    public final Object target;

    public final Object payload;

    public final int kind;

    /**
     * Arguments come in target, kind, payload order, unlike ActivityTaskRunnable, which takes kind
     * first.
     */
    public TextOrMapRunnable(Object target, int kind, Object payload){
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        final Object payload = this.payload;
        switch (kind) {

            case 0 : {
                TextView textView = (TextView) target;
                // A payload that is not a String throws ClassCastException before the text is
                // changed.
                String text = (String) payload;
                textView.setText(text);
                break;
            }
            default : {
                Map map = (Map) payload;
                jk2.b((jk2) target, map);
                break;
            }
        }
    }
}

package app.menulisteners;

import android.app.Activity;
import android.media.SoundPool;

import tat.example.ildar.seer.menu.Help_Activity;
import tat.example.ildar.seer.menu.Menu_Activity;
import tat.example.ildar.seer.menu.Preference_Activity;
import tat.example.ildar.seer.menu.Support_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

/**
 * Turns on the click sound of a menu screen once its sample has loaded; kind picks the screen.
 * The status is not checked, like the other screens' sound listeners.
 */
public final class MenuSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Activity target;
    public final int kind;

    public MenuSoundLoadListener(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // kind must match the activity's class: 0 Menu, 1 Help, 2 Terms of use, 3 Support,
        // anything else Preference. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((Menu_Activity) target).soundEnabled = true;
                break;
            case 1:
                ((Help_Activity) target).soundEnabled = true;
                break;
            case 2:
                ((Terms_Of_Use_Activity) target).soundEnabled = true;
                break;
            case 3:
                ((Support_Activity) target).soundEnabled = true;
                break;
            default:
                ((Preference_Activity) target).soundEnabled = true;
        }
    }
}

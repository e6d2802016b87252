/*
 * Marks sound as ready once a SoundPool finishes loading a sample. Kind 0 sets soundEnabled on a
 * City_Messages_List_Activity, and any other kind sets it on a Pay_Terms_Activity.
 */
package app.listeners2;

import android.media.SoundPool;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.menu.Pay_Terms_Activity;
import androidx.appcompat.app.AppCompatActivity;

public final class PayTermsSoundListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final AppCompatActivity target;

    public PayTermsSoundListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // soundEnabled is set whatever status and sampleId are reported. The target must match the
        // kind, or the cast throws.
        switch (kind) {
            case 0:
                ((City_Messages_List_Activity)this.target).soundEnabled = true;
                break;
            default:
                ((Pay_Terms_Activity)this.target).soundEnabled = true;
        }
    }
}

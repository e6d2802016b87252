/*
 * Click handlers for the fourth item on a Main_Activity. Kind 0 selects itemView4 under the key
 * "4", and any other kind shows itemPreview4. Both play the click sound first. Sibling listeners
 * repeat this pattern for items 2, 3, 5 and 6.
 */
package app.listeners;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Main_Activity activity;

    public MainActivityClickListener(Main_Activity main_Activity, int i) {
        this.kind = i;
        this.activity = main_Activity;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity main_Activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    main_Activity.playClickSound();
                    main_Activity.selectItem(main_Activity.itemView4, "4");
                    return;
                }
            default:
                {
                    int code = Main_Activity.defaultCode;
                    main_Activity.playClickSound();
                    main_Activity.showItem(main_Activity.itemPreview4);
                    return;
                }
        }
    }
}

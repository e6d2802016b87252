/*
 * Cancelling the dialog clears the flag field of its City_Messages_List_Activity, the same field
 * CommentDialogClickListener clears for kind 0.
 */
package app.listeners2;

import android.content.DialogInterface;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class CityMessagesCancelListener implements DialogInterface.OnCancelListener {
    public final City_Messages_List_Activity activity;

    public CityMessagesCancelListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.flag = false;
    }
}

/*
 * Dialog click handler whose onClick takes no action beyond reading the static comments list
 * reference.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class DialogNoopListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
    }
}

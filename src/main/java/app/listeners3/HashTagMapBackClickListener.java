/*
 * Back button handler that finishes the hash-tag map activity without setting a result.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;

public final class HashTagMapBackClickListener implements View.OnClickListener {
    public final Group_HashTag_Map_Activity activity;

    public HashTagMapBackClickListener(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onClick(View view) {
        int count = Group_HashTag_Map_Activity.DEFAULT_COUNT;
        this.activity.finish();
    }
}

package app.listeners3;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.groups.Group_Create_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

/** Click listener of the terms link on the group create activity: opens the Terms_Of_Use_Activity. */
public final class TermsOpenListener implements View.OnClickListener {

    public final Group_Create_Activity activity;

    public TermsOpenListener(Group_Create_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Group_Create_Activity a = activity;
        // Starts the terms activity with no extras or result, leaving the create screen
        // underneath.
        a.startActivity(new Intent(a, Terms_Of_Use_Activity.class));
    }
}

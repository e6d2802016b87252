/*
 * Click handler for the groups list that either opens group creation or asks the user to meet its
 * preconditions first.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Groups_List_Activity;

public final class GroupsListClickListener implements View.OnClickListener {
    public final Groups_List_Activity activity;

    public GroupsListClickListener(Groups_List_Activity groups_List_Activity) {
        this.activity = groups_List_Activity;
    }

    @Override
    public final void onClick(View view) {
        Groups_List_Activity groups_List_Activity = this.activity;
        // Three outcomes: with no sign-in account, the notice dialog is shown; signed in without
        // accepted terms, the terms dialog is shown; otherwise needsRefresh is set before
        // openCreateGroup is called.
        if (groups_List_Activity.signInAccount != null) {
            if (groups_List_Activity.hasAcceptedTerms()) {
                groups_List_Activity.needsRefresh = true;
                groups_List_Activity.openCreateGroup();
            } else {
                groups_List_Activity.showTermsDialog();
            }
        } else {
            groups_List_Activity.showNoticeDialog();
        }
        // Runs in all three branches, after the dialog or screen has been requested.
        groups_List_Activity.playClickSound();
    }
}

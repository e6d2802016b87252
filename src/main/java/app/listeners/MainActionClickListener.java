/*
 * Click handler whose kind also decides the type of target. Kinds 0 and 1 cast it to
 * Main_Activity, and any other kind casts it to Group_Messages_List_Activity.GroupHeaderAdapter.
 * Kind 0 guards opening message creation, kind 1 opens firstLink, and the default opens the
 * group's followers list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Followers_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class MainActionClickListener implements View.OnClickListener {
    // selects which of the shared click actions onClick() performs
    public final int kind;
    /**
     * Typed as Object because, depending on kind, it holds either the main activity or a group
     * header adapter.
     */
    public final Object target;

    public MainActionClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                i = Main_Activity.defaultState;
                Main_Activity main_Activity = (Main_Activity) obj;
                main_Activity.playClickSound();
                // The guards run in order. A pending request or a message still being sent stops
                // with a toast. With no account, a dialog leads to the profile through
                // OpenProfileListener. With an account, creation opens only when termsofuse is
                // stored as 1, and the terms dialog shows otherwise.
                if (!main_Activity.processingRequest) {
                    if (!main_Activity.sendingMessage) {
                        if (main_Activity.account != null) {
                            if (main_Activity.prefs.contains("termsofuse") && main_Activity.prefs.getInt("termsofuse", 0) == 1) {
                                main_Activity.openCreateMessage();
                                return;
                            } else {
                                main_Activity.showTermsDialog();
                                return;
                            }
                        }
                        String string = main_Activity.getResources().getString(R.string.registration_required_message);
                        AlertDialog.Builder builder = new AlertDialog.Builder(main_Activity);
                        builder.setTitle(R.string.attention);
                        builder.setMessage(string);
                        builder.setPositiveButton(R.string.confirm, new OpenProfileListener(main_Activity));
                        builder.create().show();
                        return;
                    }
                    main_Activity.showToast(main_Activity.getResources().getString(R.string.message_send_message_error));
                    return;
                }
                main_Activity.showToast(main_Activity.getResources().getString(R.string.message_processing_request_error));
                return;
            case 1:
                i = Main_Activity.defaultState;
                Main_Activity main_Activity2 = (Main_Activity) obj;
                main_Activity2.playClickSound();
                main_Activity2.openExternalLink(main_Activity2.firstLink);
                return;
            default:
                Group_Messages_List_Activity.GroupHeaderAdapter groupHeaderAdapter = (Group_Messages_List_Activity.GroupHeaderAdapter) obj;
                groupHeaderAdapter.getClass();
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
                // The adapter's activity supplies the click sound, the ids and the context for the
                // new screen.
                Group_Messages_List_Activity group_Messages_List_Activity = groupHeaderAdapter.activity;
                group_Messages_List_Activity.playClickSound();
                // The followers screen receives the server and group ids under the extras "server"
                // and "groupid", so Group_Followers_List_Activity must read these same keys.
                Intent intent = new Intent(group_Messages_List_Activity, Group_Followers_List_Activity.class);
                intent.putExtra("server", group_Messages_List_Activity.serverId);
                intent.putExtra("groupid", group_Messages_List_Activity.groupId);
                group_Messages_List_Activity.startActivity(intent);
                return;
        }
    }
}

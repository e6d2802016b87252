package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.yandex.mobile.ads.impl.u92;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupCreateCallback2;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Runs one of several unrelated tasks chosen by kind; target must be of the type that kind's
 * branch casts to, or run throws ClassCastException. (Kind 1 was emoji2's own font-loading step,
 * which R8 merged in here; the library runs it itself, so it is not kept.)
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) obj;
                    mainActivity.getClass();
                    // Posts the follow-up to the UI thread, so this branch may itself run on any
                    // thread.
                    mainActivity.runOnUiThread(new ResultTaskRunnable(0, mainActivity));
                    return;
                }
            case 2:
                ((GroupCreateCallback2) obj).createTask.activity.progressBar1.setVisibility(4);
                return;
            case 3:
                {
                    Group_Messages_List_Activity groupMessagesListActivity = (Group_Messages_List_Activity) obj;
                    // Skips the reload while messages are already loading, so a second trigger
                    // cannot start overlapping loads.
                    if (!groupMessagesListActivity.isLoadingMessages) {
                        ArrayList<Group_Messages_List_Activity.MessageItem> arrayList = Group_Messages_List_Activity.messageItems;
                        if (arrayList != null) {
                            arrayList.clear();
                        }
                        ArrayList<Group_Messages_List_Activity.PreviewItem> arrayList2 = Group_Messages_List_Activity.previewItems;
                        if (arrayList2 != null) {
                            arrayList2.clear();
                        }
                        // Lists are cleared and the direction reset before both loaders start, so
                        // they fill from an empty state.
                        groupMessagesListActivity.upDirection = 0;
                        Group_Messages_List_Activity.GroupInfoLoader.loadGroupInfo(groupMessagesListActivity.new GroupInfoLoader());
                        Group_Messages_List_Activity.MessagesLoader.loadMessages(groupMessagesListActivity.new MessagesLoader());
                    }
                    return;
                }
            case 4:
                u92.b((u92) obj);
                return;
            default:
                {
                    int code = My_Profile_Activity.defaultCode;
                    Dialog dialog = (ProgressDialog) obj;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }
}

/*
 * Handles four kinds of row clicks chosen by mode. Mode 0 opens a feed post's content. Mode 1 asks
 * for confirmation before a hashtag is deleted. Mode 2 opens a group message's content, and any
 * other mode forwards the click to y9.b. Source and model are held as Object and cast per branch,
 * so each mode needs its own matching pair of types from the caller. In the two content branches,
 * the fixed value handed to openMessageContent is picked from the item's layoutType or mediaCount.
 */
package app.click;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.listeners3.HashTagDeleteListener;
import app.listeners3.HashTagsCancelListener;

import com.yandex.mobile.ads.impl.cy;
import com.yandex.mobile.ads.impl.y9;

import java.util.ArrayList;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener.
 * <p>
 * Конструктор: (Object source, int mode, Object model)
 * mode 0 — открыть содержимое поста ленты (вариант зависит от layoutType)
 * mode 1 — хештег: диалог подтверждения удаления
 * mode 2 — открыть содержимое сообщения группы (вариант зависит от mediaCount)
 * иначе — передать клик в y9
 */
public final class GroupDialogActionClickListener implements View.OnClickListener {

    public final Object source;
    public final Object model;
    public final int mode;

    /**
     * Parameters come as source, mode, model, unlike the adapter, model, mode order of the feed
     * listeners in this package.
     */
    public GroupDialogActionClickListener(Object source, int mode, Object model) {
        this.source = source;
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Feed_Posts_List_Activity.PostAdapter adapter = (Feed_Posts_List_Activity.PostAdapter) source;
                Feed_Posts_List_Activity.Post post = (Feed_Posts_List_Activity.Post) model;
                int mediaCount = post.layoutType;
                // layoutType 4 sends 4; 5, 6, 8 or 9 send 5; every other value, such as 7 or 0,
                // sends 6. The layoutType itself is passed along as well.
                if (mediaCount == 4) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 4,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (mediaCount == 5 || mediaCount == 6 || mediaCount == 8 || mediaCount == 9) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 5,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 6,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                break;
            }
            case 1: {
                Group_HashTags_List_Activity.HashTagAdapter adapter = (Group_HashTags_List_Activity.HashTagAdapter) source;
                ArrayList<Group_HashTags_List_Activity.HashTag> h_list = Group_HashTags_List_Activity.hashTags;
                // The sound plays before any dialog is attempted, so it is heard even when the
                // activity is finishing and no dialog appears.
                adapter.activity.playSound();
                Group_HashTags_List_Activity.HashTag h = (Group_HashTags_List_Activity.HashTag) model;
                // The positive-button listener is built with only the activity, so the chosen tag
                // can reach it only through state on the activity such as pendingTag, which
                // therefore has to be set before the dialog is shown.
                adapter.activity.pendingTag = h.name;
                try {
                    // Showing a dialog for a finishing activity can fail with BadTokenException;
                    // this check skips the dialog entirely, and the catch below covers a window
                    // that is gone despite the check.
                    if (!adapter.activity.isFinishing()) {
                        AlertDialog.Builder dialogBox = new AlertDialog.Builder(adapter.activity);
                        dialogBox.setTitle(adapter.activity.getResources().getString(2131886761));
                        dialogBox.setMessage(adapter.activity.getResources().getString(2131886123));
                        dialogBox.setPositiveButton(2131886562, new HashTagDeleteListener(adapter.activity))
                            .setNegativeButton(2131886196, new HashTagsCancelListener());
                        if (!adapter.activity.isFinishing()) {
                            Dialog alert11 = dialogBox.create();
                            // Not cancelable, so back presses and outside taps do not close the
                            // dialog; only the positive or negative button ends it.
                            alert11.setCancelable(false);
                            alert11.show();
                        }
                    }
                } catch (WindowManager.BadTokenException e) {
                    // окно недоступно — диалог не показывается
                }
                break;
            }
            case 2: {
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) source;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                int mediaCount = item.mediaCount;
                // Group items map differently from posts: mediaCount 7 sends 5, 8 sends 6, and
                // anything else, e.g. 3, sends 7.
                if (mediaCount == 7) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 5,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else if (mediaCount == 8) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 6,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 7,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                }
                break;
            }
            default: {
                // Any mode above 2 or below 0 lands here; source and model must then be a y9 and a
                // cy.a_2.
                y9.b((y9) source, (cy.a_2) model, v);
                break;
            }
        }
    }
}

/*
 * Dispatches row clicks by mode. Mode 0 opens a feed post's content, mode 1 opens a dialog for
 * editing a hashtag's text, and any other mode opens a group message's content. The edit dialog
 * leaves its state on the hashtag activity, with the tag name in pendingTag and the text field in
 * inputField, because its button listeners are constructed with the activity alone. Source and
 * model are cast per branch, so the caller must match them to the mode.
 */
package app.click;

import app.listeners.DeleteCommentClickListener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.listeners3.HashTagNameEditListener;

import java.util.ArrayList;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Реализация View.OnClickListener.
 * <p>
 * Конструктор: (Object source, int mode, Object model)
 * mode 0 — открыть содержимое поста ленты (вариант зависит от layoutType)
 * mode 1 — хештег: диалог изменения текста хештега
 * иначе — открыть содержимое сообщения группы (вариант зависит от mediaCount)
 */
public final class GroupDialogClickListener implements View.OnClickListener {

    public final Object source;
    public final Object model;
    public final int mode;

    public GroupDialogClickListener(Object source, int mode, Object model) {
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
                // Same grouping as the other feed branches but shifted down by one: layoutType 4
                // sends 3; 5, 6, 8 or 9 send 4; other values such as 7 send 5.
                if (mediaCount == 4) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 3,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (mediaCount == 5 || mediaCount == 6 || mediaCount == 8 || mediaCount == 9) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 4,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            post.messageId, 5,
                            mediaCount, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                break;
            }
            case 1: {
                Group_HashTags_List_Activity.HashTagAdapter adapter = (Group_HashTags_List_Activity.HashTagAdapter) source;
                ArrayList<Group_HashTags_List_Activity.HashTag> h_list = Group_HashTags_List_Activity.hashTags;
                adapter.activity.playSound();
                Group_HashTags_List_Activity.HashTag h = (Group_HashTags_List_Activity.HashTag) model;
                // The field is prefilled with the tag's title, while the tag is identified to the
                // activity by its name.
                String inputText = h.title;
                adapter.activity.pendingTag = h.name;
                AlertDialog.Builder dialogBox = new AlertDialog.Builder(adapter.activity);
                // View.inflate with a null root returns the layout's own root view, which setView
                // then places inside the dialog.
                View promptPopupView = View.inflate(adapter.activity, 2131558473, null);
                // inputField is overwritten on every click, so the activity holds only the newest
                // dialog's field, and whatever reads it later sees that dialog's text.
                adapter.activity.inputField = (EditText) promptPopupView.findViewById(2131362145);
                adapter.activity.inputField.setText(inputText);
                dialogBox.setView(promptPopupView);
                dialogBox.setTitle(adapter.activity.getResources().getString(2131886761));
                dialogBox.setMessage(adapter.activity.getResources().getString(2131886132));
                // Both listeners receive the activity, with 0 and 1 as their second arguments;
                // neither is handed the tag or the text directly.
                dialogBox.setPositiveButton(2131886562, new HashTagNameEditListener(adapter.activity, 0))
                    .setNegativeButton(2131886196, new DeleteCommentClickListener(adapter.activity, 1));
                dialogBox.create().show();
                break;
            }
            default: {
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) source;
                Group_Messages_List_Activity.GroupMessageItem item = (Group_Messages_List_Activity.GroupMessageItem) model;
                int mediaCount = item.mediaCount;
                // Group items: mediaCount 5 or 8 sends 5; every other value, including 7, sends 6.
                if (mediaCount == 5 || mediaCount == 8) {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 5,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                } else {
                    adapter.activity.
                        openMessageContent(adapter.activity,
                            item.messageId, 6,
                            mediaCount, item.mediaKey, item.mediaServer, item.visibilityFlags);
                }
                break;
            }
        }
    }
}

/*
 * Routes a click to one of three actions, chosen by the kind code fixed at construction: opening
 * comments for a feed post, opening comments for a group message, or passing the click to the
 * DivKit action binder. The target and data fields are untyped and are cast inside onClick, so the
 * caller must pair each kind with matching runtime types or the click throws a ClassCastException.
 */
package app.click;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.ArrayList;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity.Post;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object data;

    public ActionClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        // Kind 0 expects a PostAdapter and a Post, and kind 1 a MessagesAdapter and a
        // GroupMessageItem. Any other value treats target as an Expression and data as a
        // BindingContext.
        switch (kind) {
            case 0: {
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) target;
                // The call only dereferences the adapter, so a null target fails here with a
                // NullPointerException before any navigation starts.
                postAdapter.getClass();
                // messageId is already a String, so String.valueOf passes it through unchanged,
                // except that a null id becomes the text "null".
                final String messageIdStr = String.valueOf(((Post) data).messageId);
                Feed_Posts_List_Activity.openComments(postAdapter.activity, messageIdStr);
                break;
            }
            case 1: {
                MessagesAdapter messagesAdapter = (MessagesAdapter) target;
                messagesAdapter.getClass();
                GroupMessageItem msg = (GroupMessageItem) data;
                // Group items whose kind is 1 ignore the click; every other item kind opens the
                // comments for its message id.
                if (msg.kind != 1) {

                    final String messageIdStr = String.valueOf(msg.messageId);
                    ArrayList<Group_Messages_List_Activity.GroupMessageItem> items = Group_Messages_List_Activity.messageItems;
                    messagesAdapter.activity.openComments(messageIdStr);
                }
                break;
            }
            default:
                DivActionBinder.a((Expression) target, (BindingContext) data, view);
                break;
        }
    }
}

/*
 * Routes a list-row click by kind. The target is cast to the matching adapter to reach its
 * activity, and the payload is cast to the matching item type to get the profile or message key.
 * Comment and follower rows play the click sound before they navigate, while message rows open
 * comments without a sound. If kind does not match the runtime types of target and payload, the
 * click throws ClassCastException, so each construction must pair them consistently.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import app.share.ShareUtils;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Followers_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Single parameterized click listener for rows of the group comments, followers and messages lists.
 *  {@link #kind} selects the action; {@link #target} is the owning adapter and {@link #payload} the row item. */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind; // 0 = comment -> profile, 1 = follower row -> profile, other = message -> comments
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Group_Comments_List_Activity.CommentAdapter adapter = (Group_Comments_List_Activity.CommentAdapter) target;
                // play the click sound
                adapter.activity.playClickSound();
                // Opens the comment author's profile, keyed by the author's avatar file name, with
                // a fixed "0" as the second argument.
                adapter.activity.openProfile(((Group_Comments_List_Activity.CommentItem) payload).avatarFileName, "0");
                break;
            }
            case 1: {
                Group_Followers_List_Activity.FollowerListAdapter adapter = (Group_Followers_List_Activity.FollowerListAdapter) target;
                // play the click sound
                adapter.activity.playClickSound();
                Group_Followers_List_Activity.FollowerItem followerItem = (Group_Followers_List_Activity.FollowerItem) payload;
                Group_Followers_List_Activity a = adapter.activity;
                // The follower id is compared with the token ShareUtils builds from the content
                // resolver. A match means the row is the current user, so the own-profile screen
                // opens with only the server extra.
                if (followerItem.id.equals(ShareUtils.buildTokenAlt(a.getContentResolver()))) {
                    Intent intent = new Intent(a, My_Profile_Activity.class);
                    intent.putExtra("server", a.serverType);
                    a.startActivity(intent);
                } else {
                    // Any other follower opens the other-user profile with both the server type
                    // and the follower id as extras.
                    Intent intent = new Intent(a, Other_Profile_Activity.class);
                    intent.putExtra("server", a.serverType);
                    intent.putExtra("user_id", followerItem.id);
                    a.startActivity(intent);
                }
                break;
            }
            default: {
                Group_Messages_List_Activity.MessagesAdapter adapter = (Group_Messages_List_Activity.MessagesAdapter) target;
                // get message id
                String detailId = String.valueOf(((Group_Messages_List_Activity.GroupMessageItem) payload).messageId);
                adapter.activity.openComments(detailId);
                break;
            }
        }
    }
}

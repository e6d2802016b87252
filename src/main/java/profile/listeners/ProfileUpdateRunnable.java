/*
 * Fills Other_Profile_Activity, reached through holder.owner.activity, with fetched profile data.
 * It sets the name, city, country, status and bio texts, and picks the online or offline text,
 * colour and icon from onlineFlag. It then either loads the avatar with Picasso or shows a
 * placeholder, and finally sets the progress bar's visibility. It touches views directly, so it
 * must run on the UI thread.
 */
package profile.listeners;

import app.component.UrlParts;

import tat.example.ildar.seer.profile.Other_Profile_Activity;
import tat.example.ildar.seer.profile.ProfileCallback;
import app.transform.AvatarTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ProfileUpdateRunnable implements Runnable {
    public final ProfileCallback holder;
    public final String name;
    public final String city;
    public final String country;
    public final String status;
    public final String bio;
    public final String avatarCount;
    public final String onlineFlag;

    public ProfileUpdateRunnable(ProfileCallback holder, String name, String city, String country, String status, String bio, String avatarCount, String onlineFlag) {
        this.holder = holder;
        this.name = name;
        this.city = city;
        this.country = country;
        this.status = status;
        this.bio = bio;
        this.avatarCount = avatarCount;
        this.onlineFlag = onlineFlag;
    }

    @Override
    public final void run() {
        ProfileCallback holder = this.holder;
        Other_Profile_Activity.RequestHolder requestHolder = holder.owner;
        Other_Profile_Activity activity = requestHolder.activity;
        String name2 = this.name;
        String city = this.city;
        String country = this.country;
        String status = this.status;
        String bio = this.bio;
        String avatarCount = this.avatarCount;
        String onlineFlag = this.onlineFlag;
        int i = Other_Profile_Activity.DEFAULT_MODE;
        // An empty name falls back to a resource string. The name, onlineFlag and avatarCount
        // fields are dereferenced, so a null in any of them throws NullPointerException.
        if (!name2.equals("")) {
            activity.name_text_view.setText(name2);
        } else {
            activity.name_text_view.setText(activity.getResources().getString(2131886136));
        }
        activity.tv_int.setText(city);
        activity.location_line_tv.setText(country);
        activity.ratingCountTextView.setText(status);
        activity.subst_text_view.setText(bio);
        // Only the exact string "1" counts as online. Any other value, such as "0", "true" or "
        // 1", selects the offline text, colour and icon.
        if (onlineFlag.equals("1")) {
            activity.status_text_view.setText(activity.getResources().getString(2131886709));
            activity.status_text_view.setTextColor(activity.getResources().getColor(2131099708));
            activity.iv_cov.setImageResource(2131230999);
        } else {
            activity.status_text_view.setText(activity.getResources().getString(2131886708));
            activity.status_text_view.setTextColor(activity.getResources().getColor(2131099697));
            activity.iv_cov.setImageResource(2131231229);
        }
        // avatarCount must parse as an integer. A value like "" or "2.0" throws
        // NumberFormatException, and the progress bar is then left as it was.
        if (Integer.parseInt(avatarCount) != 0) {
            activity.retryCount = 1;
            // user_id needs at least three characters, or substring throws. For "123456" the
            // prefix is "123". The URL is then built from baseUrl, the small-avatars path, that
            // prefix and a slash, followed by the full id and ".jpg".
            String prefix = activity.user_id.substring(0, 3);
            Picasso loader = Picasso.get();
            StringBuilder builder = new StringBuilder();
            UrlParts.append(builder, activity.baseUrl, "images/users/avatars/small/", prefix, "/");
            RequestCreator request = loader.load(builder.append(activity.user_id).append(".jpg").toString());
            request.placeholder(2131230910);
            // NO_STORE keeps the avatar out of Picasso's memory cache and the HTTP disk cache, so
            // a changed avatar at the same URL is downloaded again.
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.networkPolicy(NetworkPolicy.NO_STORE);
            request.transform(new AvatarTransformation());
            request.into(activity.image, null);
        } else {
            activity.image.setBackgroundResource(2131230910);
        }
        activity.mainProgressBar.setVisibility(4);
    }
}

/*
 * Load listener for a rewarded ad on the city messages screen. A loaded ad is stored in the
 * activity's rewardedAd field and given an event listener where only onRewarded acts. That method
 * shows a reward toast and, when the activity is flagged as subscribed, marks it paid, saves the
 * current time under expiredMilliseconds and clears the flag. Load failures are ignored.
 */
package app.listeners2;

import android.widget.Toast;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

// Рекламный лоадер для экрана City_Messages
public final class RewardedAdLoader2 implements RewardedAdLoadListener {
    public final City_Messages_List_Activity activity;

    public RewardedAdLoader2(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        City_Messages_List_Activity activity = this.activity;
        // The ad is stored before its listener is attached, and the activity decides when to show
        // it.
        activity.rewardedAd = rewardedAd;
        rewardedAd.setAdEventListener(new RewardedAdEventListener() {
            @Override
            public final void onAdClicked() {
            }

            @Override
            public final void onAdDismissed() {
            }

            @Override
            public final void onAdFailedToShow(AdError adError) {
            }

            @Override
            public final void onAdImpression(ImpressionData impressionData) {
            }

            @Override
            public final void onAdShown() {
            }

            @Override
            public final void onRewarded(Reward reward) {
                City_Messages_List_Activity toastContext = RewardedAdLoader2.this.activity;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(toastContext, toastContext.getResources().getString(R.string.str_reward), 0).show();
                City_Messages_List_Activity messagesActivity = RewardedAdLoader2.this.activity;
                // isSubscribed is cleared below, so a second reward does not write the timestamp
                // again until the activity sets the flag once more.
                if (messagesActivity.isSubscribed) {
                    messagesActivity.isPaid = true;
                    // apply() writes the preference asynchronously; the stored value is the
                    // current time in epoch milliseconds.
                    messagesActivity.preferences.edit().putLong("expiredMilliseconds", System.currentTimeMillis()).apply();
                    RewardedAdLoader2.this.activity.isSubscribed = false;
                }
            }
        });
    }
}

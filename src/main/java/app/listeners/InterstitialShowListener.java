/*
 * Reacts to the ad dialog being shown. After a one-second pause it shows the loaded Yandex
 * interstitial over the activity. When no ad is loaded, it closes the ad dialog if it is showing
 * and opens fallbackUrl instead.
 */
package app.listeners;

import android.content.DialogInterface;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import tat.example.ildar.seer.Main_Activity;

/** Listener показа interstitial-рекламы из диалога. */
public final class InterstitialShowListener implements DialogInterface.OnShowListener {
    public final Main_Activity activity;
    public final String fallbackUrl;

    public InterstitialShowListener(Main_Activity activity, String fallbackUrl) {
        this.activity = activity;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        int static_brute_nums = Main_Activity.bruteNums;
        try {
            // The pause blocks whichever thread delivers onShow. An interrupt ends it early, keeps
            // the interrupt flag set, and the method still goes on.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        InterstitialAd ad = activity.interstitialAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            if (activity.adDialog.isShowing()) {
                activity.adDialog.dismiss();
            }
            activity.openUrl(fallbackUrl);
        }
    }
}

// Stand-in for the Yandex Mobile Ads SDK (not served): the SDK's debug-panel screen. d(activity, view)
// is its close-button click, which finishes the screen.
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.app.Activity;
import android.view.View;

public class IntegrationInspectorActivity extends Activity {
    public static void d(IntegrationInspectorActivity activity, View view) {
        activity.finish();
    }
}

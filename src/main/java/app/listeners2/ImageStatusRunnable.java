/*
 * Kind 0 finishes an image post. It reports the uploaded image's status to the server, closes the
 * upload progress dialog, shows a notice and finishes the create-message screen. Any other kind
 * syncs per-app locales with the platform on API 33 and later. If the
 * AppLocalesMetadataHolderService component is not yet enabled, it reads the locales the framework
 * holds and, when there are none, copies the tags saved by AppLocalesStorageHelper into
 * LocaleManager, then enables the component. In that branch the static sIsFrameworkSyncChecked
 * flag is set at the end, even below API 33 where nothing else happens.
 */
package app.listeners2;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.component.ServerRequest;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.cities.CreateResultCallback;
import app.listeners3.SilentNetworkCallback;
import app.localestore.AppLocalesStorageHelper;
import app.solar.AppCompatDelegate;

public final class ImageStatusRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ImageStatusRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Context context;
        switch (kind) {
            case 0:
                City_Create_Message_Activity.LargeImageUploader uploader =
                        ((CreateResultCallback) target).owner;
                final City_Create_Message_Activity activity = uploader.activity;
                OkHttpClient httpClient = new OkHttpClient();
                MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                formBodyBuilder.setType(MultipartBody.FORM);
                int i = City_Create_Message_Activity.defaultFlags;
                formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
                // The image name is sent in the message_id field.
                formBodyBuilder.addFormDataPart("message_id", activity.imageName);
                formBodyBuilder.addFormDataPart("vip_status", activity.vipStatus);
                MultipartBody build = formBodyBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                // activity.title is passed to setUrl as the host, together with the script path
                // and the builder that receives the URL.
                ServerRequest.setUrl(new StringBuilder(), activity.title, "cities/messages/set_image_status.php", requestBuilder);
                requestBuilder.method("POST", build);
                Call httpRequest = httpClient.newCall(requestBuilder.build());
                // The status request is not awaited: SilentNetworkCallback gets its outcome while
                // the dialog is dismissed and the screen finishes straight away.
                httpRequest.enqueue(new SilentNetworkCallback());
                City_Create_Message_Activity.dismissDialog(activity, uploader.progressDialog);
                activity.showMessage(activity.getResources().getString(R.string.oauth_login_getting_user_data));
                activity.finish();
                break;
            case 1:
            default:
                if (Build.VERSION.SDK_INT >= 33) {
                    context = (Context) target;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED; since the component is enabled at the
                    // end of this block, an enabled component means the sync already ran and
                    // everything here is skipped.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat locales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Locale service of the first live delegate that still has a context
                            Object localeManager = null;
                            ArraySet<WeakReference<AppCompatDelegate>> delegates = AppCompatDelegate.sActivityDelegates;
                            Iterator<WeakReference<AppCompatDelegate>> it = delegates.iterator();
                            while (it.hasNext()) {
                                // A delegate that was garbage collected comes back null from its
                                // WeakReference and is skipped, as is one without a context.
                                AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference) it.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContextForDelegate();
                                if (delegateContext == null) {
                                    continue;
                                }
                                // "locale" is Context.LOCALE_SERVICE, so this yields the platform
                                // LocaleManager.
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeManager != null) {
                                // getApplicationLocales returns the per-app locales the framework
                                // already holds; an empty list means none are set there.
                                LocaleList list = ((LocaleManager) localeManager).getApplicationLocales();
                                locales = LocaleListCompat.wrap(list);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            locales = AppCompatDelegate.sRequestedAppLocales;
                            if (locales == null) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // The copy happens only for an empty framework list, so locales already
                        // set on the platform are not overwritten by the stored ones.
                        if (locales.isEmpty()) {
                            // LocaleList.forLanguageTags parses a comma-separated list of BCP 47
                            // tags, so stored tags "en-US,fr" would give two locales.
                            String tags = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(
                                        LocaleList.forLanguageTags(tags));
                            }
                        }
                        // Flags 1 and 1 are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP: the
                        // component is enabled without restarting the process, whether or not a
                        // copy took place, which switches the check above off for later runs.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set for every non-zero kind at any API level, so the sync counts as checked even
                // when nothing was copied.
                AppCompatDelegate.sIsFrameworkSyncChecked = true;
                break;
        }
    }
}

/*
 * Launches each small menu screen under Robolectric and checks what it shows and what its controls
 * do: the texts on About, Help and Pay terms, the one-time acceptance flag that Terms of use
 * writes, the Privacy decline button, the preference keys on Settings, and the tick played on
 * back. Every check opens a fresh screen through open, which wraps the shared launch helper, and
 * reads views and settings through TestSupport helpers such as text, find and settings. The sound
 * checks rely on the shadow SoundPool, where a tick is recorded as played only after the test
 * marks its resource as loaded.
 */
package tat.example.ildar.seer.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;

/** The small menu screens: About, Terms of use, Privacy, Help, Pay terms, Settings, and their click sound. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest extends TestSupport {
    <T extends Activity> T open(Class<T> screen) {
        // The screen starts with a null intent, so it gets no extras.
        return launch(screen, null);
    }

    @Test
    public void aboutHelpAndPayTermsShowTheirTexts() {
        About_Activity about = open(About_Activity.class);
        // The version label is the app_version string with a leading "v", so a version of 1.2 must
        // read "v1.2".
        assertEquals("v" + about.getString(R.string.app_version), text(about.findViewById(R.id.tvVersion)));
        Help_Activity help = open(Help_Activity.class);
        assertEquals(help.getString(R.string.fab_cont_desc), text(help.findViewById(2131362770)));
        Pay_Terms_Activity pay = open(Pay_Terms_Activity.class);
        // The payment title is matched by its text anywhere under the window's decor view, not by
        // a view id.
        assertNotNull(find(pay.getWindow().getDecorView(), pay.getString(R.string.payment_title)));
    }

    @Test
    public void termsOkStoresAcceptanceAndHidesTheButton() {
        Terms_Of_Use_Activity a = open(Terms_Of_Use_Activity.class);
        View ok = a.findViewById(R.id.btnTermsOk);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // Acceptance is stored as the int 1 under "termsofuse"; the default of 0 read here would
        // mean the terms were never accepted.
        assertEquals(1, settings().getInt("termsofuse", 0));
        assertEquals(View.GONE, ok.getVisibility());
        // accepted once: the next visit shows no button
        assertEquals(View.GONE, open(Terms_Of_Use_Activity.class).findViewById(R.id.btnTermsOk).getVisibility());
    }

    @Test
    public void privacyShowsThePolicyWithADeclineButtonThatOnlyTicks() {
        Privacy_Activity a = open(Privacy_Activity.class);
        View decline = a.findViewById(R.id.btnPrivacyDecline);
        assertEquals(View.VISIBLE, decline.getVisibility());
        // The tick is marked as loaded before the click, because the back test below shows that an
        // unloaded tick is never recorded as played.
        shadowOf(a.soundPool).notifyResourceLoaded(R.raw.static_server_tick, true);
        decline.performClick();
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.static_server_tick));
        // Decline only plays the tick: the screen must not start finishing.
        assertFalse(a.isFinishing());
    }

    @Test
    public void settingsHoldTheKeysTheMapScreenReads() {
        Preference_Activity a = open(Preference_Activity.class);
        // The settings screen places its PreferenceFragment in android.R.id.content, so the
        // fragment is found there.
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[]{"Voice", "Opoveshenie", "ProbkiInfo", "PorogSkorosti"}) {
            // The key serves as the assertion message, so a failure names the preference that is
            // not a checkbox.
            assertTrue(key, f.findPreference(key) instanceof CheckBoxPreference);
        }
        assertTrue(f.findPreference("RazmerSkorosti") instanceof EditTextPreference);
        ListPreference unit = (ListPreference) f.findPreference("EdinicaIzmereniaSkorosti");
        assertEquals("1.", unit.getValue());
        // a changed setting lands in the default preferences the map screen reads
        ((CheckBoxPreference) f.findPreference("ProbkiInfo")).setChecked(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // The default of true means the assertion passes only if the unchecked box actually stored
        // false.
        assertFalse(prefs.getBoolean("ProbkiInfo", true));
    }

    @Test
    public void everyMenuScreenTicksOnBackOnceItsSoundLoaded() throws Exception {
        // Each screen is opened twice: once with the tick never loaded, then once with it loaded.
        for (Class<? extends Activity> screen : new Class[]{Menu_Activity.class, Support_Activity.class, About_Activity.class,
                Help_Activity.class, Terms_Of_Use_Activity.class, Privacy_Activity.class, Pay_Terms_Activity.class, Preference_Activity.class}) {
            Activity a = open(screen);
            // Each screen must expose a public field named soundPool; otherwise getField throws
            // NoSuchFieldException and the test fails.
            SoundPool pool = (SoundPool) screen.getField("soundPool").get(a);
            a.onBackPressed();
            // Back before the sound has loaded must play nothing.
            assertFalse(screen.getSimpleName(), shadowOf(pool).wasResourcePlayed(R.raw.static_server_tick));
            a = open(screen);
            pool = (SoundPool) screen.getField("soundPool").get(a);
            shadowOf(pool).notifyResourceLoaded(R.raw.static_server_tick, true);
            a.onBackPressed();
            assertTrue(screen.getSimpleName(), shadowOf(pool).wasResourcePlayed(R.raw.static_server_tick));
            // After a loaded tick, back both plays it and finishes the screen.
            assertTrue(a.isFinishing());
        }
    }
}

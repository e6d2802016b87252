/*
 * Handles text-to-speech engine startup for Main_Activity. On success it tries the device's
 * default language: if accepted, ttsReady is set. If not, a notice dialog task is posted to the UI
 * thread. Either way, the speech progress listener is attached.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import tat.example.ildar.seer.Main_Activity;

public final class TextToSpeechInitListener implements TextToSpeech.OnInitListener {
    public final Main_Activity activity;

    public TextToSpeechInitListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        Main_Activity activity = this.activity;
        // 0 is TextToSpeech.SUCCESS. On any other status, nothing is set and no listener is
        // attached.
        if (status == 0) {
            TextToSpeech tts = activity.tts;
            // setLanguage is called twice with the same locale, once through the local reference
            // and once through the field. The second call runs only if the first did not return
            // -1.
            if (tts != null) {
                // -1 means missing language data, -2 an unsupported language
                if (tts.setLanguage(Locale.getDefault()) != -1 && activity.tts.setLanguage(Locale.getDefault()) != -2) {
                    activity.ttsReady = true;
                } else {
                    // VoiceDialogTask mode 0 shows its notice only when the "voiceboolean"
                    // preference exists.
                    activity.runOnUiThread(new VoiceDialogTask(0, activity));
                }
            }
            // This runs on every successful init, whether or not the language was accepted.
            activity.tts.setOnUtteranceProgressListener(new SpeechProgressListener(activity));
        } else {
            int sessionId = Main_Activity.sessionId;
            activity.getClass();
        }
    }
}

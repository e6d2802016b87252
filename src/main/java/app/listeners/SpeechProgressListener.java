/*
 * Tracks text-to-speech progress in the activity's speaking flag, which is true from the start of
 * an utterance until it finishes or fails.
 */
package app.listeners;

import android.speech.tts.UtteranceProgressListener;

import tat.example.ildar.seer.Main_Activity;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final Main_Activity activity;

    public SpeechProgressListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(String val) {
        activity.speaking = true;
    }

    @Override
    public final void onDone(String val) {
        activity.speaking = false;
    }

    /**
     * An error ends the utterance, so speaking is cleared.
     */
    @Override
    public final void onError(String val) {
        activity.speaking = false;
    }
}

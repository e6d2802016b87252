package app.listeners;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import tat.example.ildar.seer.Main_Activity;

/**
 * Слушатель инициализации TextToSpeech для Main_Activity.<br/>
 * При SUCCESS устанавливает язык по умолчанию и, если он поддерживается, ставит ttsReady = true.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final Main_Activity activity;

    /**
     * @param activity главная Activity
     */
    public TtsInitListener(Main_Activity activity) {
        this.activity = activity;
    }

    /**
     * При SUCCESS устанавливает язык и ставит ttsReady = true.<br/>
     * При других статусах ничего не делает.
     *
     * @param status статус инициализации (SUCCESS или ошибка)
     */
    @Override
    public final void onInit(int status) {
        Main_Activity main_Activity = this.activity;
        // Status 0 is TextToSpeech.SUCCESS. On any other status ttsReady is left unchanged.
        if (status != 0) {
            int stateCode = Main_Activity.stateCode;
            main_Activity.getClass();
            return;
        }
        TextToSpeech textToSpeech = main_Activity.textToSpeech;
        // A null engine leaves ttsReady unchanged.
        if (textToSpeech == null) {
            return;
        }
        // -1 is LANG_MISSING_DATA and -2 is LANG_NOT_SUPPORTED. setLanguage is called twice, and
        // ttsReady becomes true only if neither code comes back.
        if (textToSpeech.setLanguage(Locale.getDefault()) != -1) {
            TextToSpeech tTSSettings = main_Activity.textToSpeech;
            Locale locale = Locale.getDefault();
            if (tTSSettings.setLanguage(locale) != -2) {
                main_Activity.ttsReady = true;
            }
        }
    }
}

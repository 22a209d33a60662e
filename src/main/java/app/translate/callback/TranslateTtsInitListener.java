/*
 * Once the engine has started, sets the translate screen's sourceSpeech to the locale built from
 * languageCode and stores the setLanguage status in sourceSpeechStatus. A missing or unsupported
 * language, or a failed start, only logs an error under the tag "TTS". Nothing is shown to the
 * user, and success returns quietly.
 */
package app.translate.callback;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.example.language.voicetranslator.fragment.TranslateFragment;

import java.util.Locale;

public class TranslateTtsInitListener implements TextToSpeech.OnInitListener {
    public final TranslateFragment fragment;
    public final String languageCode;

    public TranslateTtsInitListener(TranslateFragment fragment, String languageCode) {
        this.fragment = fragment;
        this.languageCode = languageCode;
    }

    @Override
    public void onInit(int status) {
        String message;
        if (status == TextToSpeech.SUCCESS) {
            this.fragment.sourceSpeechStatus = this.fragment.sourceSpeech.setLanguage(Locale.forLanguageTag(languageCode));
            // Only these two status codes count as failure; any other result, including a country
            // or variant mismatch, is accepted.
            if (fragment.sourceSpeechStatus == TextToSpeech.LANG_MISSING_DATA || fragment.sourceSpeechStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                message = "This Language is not supported";
            } else {
                return;
            }
        } else {
            message = "Initilization Failed!";
        }
        Log.e("TTS", message);
    }
}

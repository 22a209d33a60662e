/*
 * Handles the start-up result of a TextToSpeech engine for the conversation screen. On success it
 * sets the fragment's rightTts to the locale built from toLanguage and saves the returned status
 * in rightLangStatus. A missing or unsupported language shows the no_support toast, a failed start
 * shows the fail toast, and a supported language returns silently.
 */
package app.translate.callback;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.ConversationFragment;

import java.util.Locale;

public class LeftTtsInitListener implements TextToSpeech.OnInitListener {
    public final ConversationFragment fragment;

    public LeftTtsInitListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status) {
        Activity activity;
        Runnable runnable;
        if (status == TextToSpeech.SUCCESS) {
            // Locale.forLanguageTag parses a language tag such as "en-US"; of the status codes
            // setLanguage can return, only the two checked next are treated as failure.
            fragment.rightLangStatus = this.fragment.rightTts.setLanguage(Locale.forLanguageTag(this.fragment.toLanguage));
            if (fragment.rightLangStatus == TextToSpeech.LANG_MISSING_DATA || fragment.rightLangStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                activity = this.fragment.activity;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = fragment.activity;
                        Toast.makeText(activity, activity.getString(R.string.no_support), Toast.LENGTH_SHORT).show();
                    }
                };
            } else {
                return;
            }
        } else {
            activity = this.fragment.activity;
            runnable = new Runnable() {
                @Override
                public void run() {
                    Activity activity = fragment.activity;
                    Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
                }
            };
        }
        // Either toast is posted through runOnUiThread, so it runs on the UI thread whichever
        // thread delivers onInit.
        activity.runOnUiThread(runnable);
    }
}

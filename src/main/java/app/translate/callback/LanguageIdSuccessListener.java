/*
 * Handles a successful Play services task whose result is a language code: it stores the code on
 * the fragment, translates the query text from that language, sets up text-to-speech for it and
 * shows its display name.
 */
package app.translate.callback;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import com.all.language.voice.translator.R;

import app.util.data.LanguageList;
import com.example.language.voicetranslator.fragment.TranslateFragment;
import com.google.android.gms.tasks.OnSuccessListener;

public class LanguageIdSuccessListener implements OnSuccessListener {
    public final TranslateFragment fragment;

    public LanguageIdSuccessListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // "und" is the undetermined result: no language was found, so nothing is translated.
        if ("und".equals(obj)) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.language_id_error), Toast.LENGTH_LONG).show();
            return;
        }
        // Any result other than "und" must be a String or this cast throws; it is stored first
        // because the three calls below read fragment.detectedText.
        fragment.detectedText = (String) obj;
        Log.d("XXXXXX","Auto detected: "+fragment.detectedText);
        fragment.translateText(fragment.queryEdit.getText().toString().trim(), fragment.detectedText, fragment.toLanguageCode);
        // Each success replaces fragment.sourceSpeech with a new engine for the language just
        // found.
        fragment.sourceSpeech = new TextToSpeech(fragment.activity, new TranslateTtsInitListener(fragment, fragment.detectedText));
        fragment.sourceLanguageLabel2.setText(LanguageList.getLanguageName(fragment.activity, fragment.detectedText, fragment.systemLanguage));
    }
}

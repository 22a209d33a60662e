/*
 * Shows a failed Play services task to the user as a long toast built from the language_id_error
 * string, the exception's localized message and its cause, which prints as "null" when absent; it
 * reads the fragment's activity and resources.
 */
package app.translate.callback;

import android.widget.Toast;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.TranslateFragment;
import com.google.android.gms.tasks.OnFailureListener;

public class LanguageIdFailureListener implements OnFailureListener {
    public final TranslateFragment fragment;

    public LanguageIdFailureListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        Toast.makeText(fragment.activity, fragment.getString(R.string.language_id_error)
                + "\nError: " + exception.getLocalizedMessage()
                + "\nCause: " + exception.getCause(), Toast.LENGTH_LONG).show();
    }
}

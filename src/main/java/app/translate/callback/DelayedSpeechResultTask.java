/*
 * Translates the first recognized phrase. It reads the two saved conversation languages and builds
 * a translate_a/single request URL, with the trimmed phrase URL-encoded as the q parameter. It
 * then starts the fragment's TranslateTask with the plain trimmed phrase and that URL. The
 * direction follows the fragment's recognizingFrom flag at the moment run is called.
 */
package app.translate.callback;

import com.example.language.voicetranslator.fragment.ConversationFragment.SpeechResultOwner;

import app.util.Prefs;
import app.util.data.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DelayedSpeechResultTask implements Runnable {
    public final SpeechResultOwner owner;
    /**
     * Raw list of recognition results; only element 0 is read, cast to String, so an empty list
     * throws IndexOutOfBoundsException.
     */
    public final ArrayList texts;

    public DelayedSpeechResultTask(SpeechResultOwner owner, ArrayList texts) {
        this.owner = owner;
        this.texts = texts;
    }

    @Override
    public void run() {
        String languageFrom = PrefsHelper
                .getLanguage(owner.fragment.activity, "KEY_LANG_FROM_1").getCode();
        String languageTo = PrefsHelper
                .getLanguage(owner.fragment.activity, "KEY_LANG_TO_1").getCode();
        boolean isFrom = owner.fragment.recognizingFrom;
        try {
            // When recognizingFrom is true, the source is the from-language and the target the
            // to-language; otherwise the two are swapped. For example, with from "en", to "fr" and
            // phrase " good day ", this branch sends sl=en&tl=fr and q=good+day.
            if (isFrom) {
                String encodedQuery1 = URLEncoder.encode(((String) this.texts.get(0))
                        .trim(), "UTF-8");
                owner.fragment.new TranslateTask(owner.fragment.recognizingFrom,
                        ((String) this.texts.get(0))
                                .trim(), null)
                        .execute(Prefs.translateBase(owner.fragment.activity) + "translate_a/single?client=gtx&sl="
                                + languageFrom
                                + "&tl="
                                + languageTo
                                + "&dt=t&ie=UTF-8&oe=UTF-8&q="
                                + encodedQuery1);
                return;
            }
            String encodedQuery = URLEncoder.encode(((String) this.texts.get(0))
                    .trim(), "UTF-8");
            owner.fragment.new TranslateTask(owner.fragment.recognizingFrom,
                    ((String) this.texts.get(0))
                            .trim(), null)
                    .execute(Prefs.translateBase(owner.fragment.activity) + "translate_a/single?client=gtx&sl="
                            + languageTo
                            + "&tl="
                            + languageFrom
                            + "&dt=t&ie=UTF-8&oe=UTF-8&q="
                            + encodedQuery);
            return;

        } catch (UnsupportedEncodingException e) {
            // URLEncoder.encode declares this checked exception, so it must be caught; UTF-8 is a
            // standard Java charset, and if this ever fires only the stack trace is printed and no
            // task starts.
            e.printStackTrace();
        }
    }
}

/*
 * Stand-in for ML Kit's LanguageIdentifier (com.google.mlkit.nl.languageid), which is not served
 * here. Written from TranslateFragment's use only: identifyLanguage(text) returns a task of the
 * served task library that completes with the language code the optimaize language detector
 * names ("en", "es", ...), "und" when it names none, or fails with the detector's exception.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;

public class LanguageIdentifier {

    private static final String UNDETERMINED = "und";

    /** Built on first use from the detector's built-in profiles, then shared. */
    private static LanguageDetector detector;

    protected LanguageIdentifier() {
    }

    private static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        }
        return detector;
    }

    public Task<String> identifyLanguage(String text) {
        try {
            Optional<LdLocale> found = detector()
                    .detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
            return Tasks.forResult(found.isPresent() ? found.get().getLanguage() : UNDETERMINED);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}

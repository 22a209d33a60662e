/*
 * Stand-in for ML Kit's language identification entry point (com.google.mlkit.nl.languageid),
 * which is not served here. Written from TranslateFragment's use only: getClient() hands out an
 * identifier backed by the optimaize language detector (see LanguageIdentifier).
 */
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}

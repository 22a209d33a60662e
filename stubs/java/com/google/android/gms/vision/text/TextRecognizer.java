/*
 * Stand-in for the vision library's TextRecognizer (com.google.android.gms.vision.text), which is
 * not served here. Written from EditActivity's use only: it holds the recognizer handle built
 * from the context (e.d.b.b.h.k.e_2); its b() is null when the recognizer is not operational.
 */
package com.google.android.gms.vision.text;

import e.d.b.b.h.k.k;

public class TextRecognizer {

    /** The handle through which the recognizer is reached. */
    public final k a;

    /** The second argument is not used (the caller passes null). */
    public TextRecognizer(k handle, Object unused) {
        this.a = handle;
    }
}

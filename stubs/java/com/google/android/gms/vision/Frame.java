/*
 * Stand-in for the vision library's Frame (com.google.android.gms.vision), which is not served
 * here. Written from EditActivity's use only: the size of the bitmap handed to the recognizer.
 */
package com.google.android.gms.vision;

public class Frame {

    /** The frame's width in pixels. */
    public int a;
    /** The frame's height in pixels. */
    public int b;
}

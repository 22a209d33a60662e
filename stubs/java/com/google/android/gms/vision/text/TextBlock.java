/*
 * Stand-in for the vision library's TextBlock (com.google.android.gms.vision.text), which is not
 * served here. A block of recognized lines (e.d.b.b.h.k.t) keyed by their order in the block.
 */
package com.google.android.gms.vision.text;

import android.util.SparseArray;

import e.d.b.b.h.k.t;

public class TextBlock {

    private final SparseArray<t> lines;

    public TextBlock(SparseArray<t> lines) {
        this.lines = lines;
    }

    /** The block's lines in order, joined by "\n". */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                value.append("\n");
            }
            value.append(lines.valueAt(i).text);
        }
        return value.toString();
    }
}

package com.example.language.voicetranslator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Height follows the width spec to keep the layout square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Using the width spec for both sides makes height match width: exactly 300px wide gives
        // 300px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

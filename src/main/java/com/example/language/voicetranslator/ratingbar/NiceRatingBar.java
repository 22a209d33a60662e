package com.example.language.voicetranslator.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import app.setting.SettingAction;

/**
 * The app's rating bar. Every change of the rating, by touch or by setRating, is reported to the
 * SettingAction set with setOnRatingChangedListener.
 */
public class NiceRatingBar extends RatingBar {

    public NiceRatingBar(Context context) {
        super(context);
    }

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangedListener(final SettingAction listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChanged(rating);
            }
        });
    }
}

package app.home.listener;

import com.example.language.voicetranslator.Activity.HomeActivity;
import com.google.android.material.button.MaterialButton;

import app.setting.SettingAction;

/**
 * Stores the activity and button, and hands each new rating on to HomeActivity.rating, where
 * RateUsListener reads it.
 */
public class ButtonBinder implements SettingAction {
    public final MaterialButton button;
    public final HomeActivity activity;

    public ButtonBinder(HomeActivity homeActivity, MaterialButton materialButton) {
        this.activity = homeActivity;
        this.button = materialButton;
    }

    @Override
    public void onRatingChanged(float rating) {
        this.activity.rating = rating;
    }
}

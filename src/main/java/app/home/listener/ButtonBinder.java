package app.home.listener;

import com.example.language.voicetranslator.Activity.HomeActivity;
import com.google.android.material.button.MaterialButton;

import app.setting.SettingAction;

/**
 * Stores the activity and button only. It adds no behaviour beyond what SettingAction supplies.
 */
public class ButtonBinder implements SettingAction {
    public final MaterialButton button;
    public final HomeActivity activity;

    public ButtonBinder(HomeActivity homeActivity, MaterialButton materialButton) {
        this.activity = homeActivity;
        this.button = materialButton;
    }
}

package app.setting;

/**
 * Listener of the rating bar: receives the rating each time it changes.
 */
public interface SettingAction {
    void onRatingChanged(float rating);
}

/*
 * Submit handler for the rate-us sheet. It records in preferences that rating is done, then acts
 * on the rating stored in HomeActivity.rating.
 */
package app.home.listener;

import android.view.View;
import android.widget.Toast;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.HomeActivity;

import app.util.Prefs;
import app.util.data.PrefsHelper;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RateUsListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final HomeActivity activity;

    public RateUsListener(HomeActivity homeActivity, BottomSheetDialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        PrefsHelper.putBoolean(this.activity, Prefs.ratingKey, true);
        // A rating strictly above 4 opens the store page, so 5 stars goes to the store while 4 or
        // less only shows a toast. The preference is set first in both cases, and the sheet always
        // closes.
        if (this.activity.rating > 4.0f) {
            AppUtils.openStorePage(this.activity);
        } else {
            AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.RateUs_Message), Toast.LENGTH_LONG);
        }
        this.dialog.dismiss();
    }
}

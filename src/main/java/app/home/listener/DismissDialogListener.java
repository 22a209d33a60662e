/*
 * Click handler that dismisses the given bottom sheet first and then opens the rate-us dialog
 * through HomeActivity.showRateUsDialog.
 */
package app.home.listener;

import android.view.View;

import com.example.language.voicetranslator.Activity.HomeActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissDialogListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final HomeActivity activity;

    public DismissDialogListener(HomeActivity homeActivity, BottomSheetDialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        HomeActivity.showRateUsDialog(this.activity);
    }
}

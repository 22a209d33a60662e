/*
 * Click handler that swaps the current bottom sheet for a feedback sheet. It dismisses the given
 * dialog, sets exitPending on HomeActivity, and inflates the feedback layout into a new themed
 * BottomSheetDialog. It then shows that dialog and wires its submit button to
 * FeedbackSubmitListener with the text box and the new dialog.
 */
package app.home.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.HomeActivity;
import com.google.android.material.button.MaterialButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FeedbackDialogListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final HomeActivity activity;

    public FeedbackDialogListener(HomeActivity homeActivity, BottomSheetDialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.exitPending = true;
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.dialog_feedback, null, false);
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.mBtn_Feedback);
        EditText editText = (EditText) inflate.findViewById(R.id.mEdt_Feedback);
        final BottomSheetDialog feedbackDialog = new BottomSheetDialog(this.activity, R.style.AppBottomSheetDialogTheme);
        feedbackDialog.setContentView(inflate);
        // Colour 0 makes the window background transparent, so only the sheet layout's own shape
        // is drawn.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        feedbackDialog.show();
        // The submit listener gets the new dialog, not the one dismissed above, so submitting
        // closes the feedback sheet.
        materialButton.setOnClickListener(new FeedbackSubmitListener(this.activity, editText, feedbackDialog));
    }
}

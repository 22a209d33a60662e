/*
 * Handles the feedback sheet's submit button. The text is stored on HomeActivity.label first.
 * Empty text only shows a toast and leaves the sheet open. Otherwise it marks rating as done in
 * preferences, opens an email chooser with the app name as subject and the text as body, closes
 * the sheet and shows a second toast.
 */
package app.home.listener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.language.voicetranslator.Activity.HomeActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.all.language.voice.translator.R;

import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.Prefs;
import app.util.data.PrefsHelper;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final EditText feedbackText;
    public final BottomSheetDialog dialog;
    public final HomeActivity activity;

    public FeedbackSubmitListener(HomeActivity homeActivity, EditText editText, BottomSheetDialog dialog) {
        this.activity = homeActivity;
        this.feedbackText = editText;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.label = this.feedbackText.getText().toString();
        // Only zero length counts as empty, so a message made only of spaces is still sent.
        if (this.activity.label == null || this.activity.label.length() == 0) {

            AppUtils.showToast(this.activity, this.activity.getResources().getString(com.all.language.voice.translator.R.string.Feedback_Toast), Toast.LENGTH_LONG);
        } else {

            // Sets ratingKey here as well, so submitting feedback is recorded the same way as
            // submitting a rating.
            PrefsHelper.putBoolean(this.activity, Prefs.ratingKey, true);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", this.activity.label);
            // The "message/rfc822" MIME type limits the chooser to apps that handle email
            // messages.
            intent.setType("message/rfc822");
            this.activity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            this.dialog.dismiss();
            // Sets the shared skipNextAd flag on AppOpenManager at the moment the chooser is
            // opened.
            AppOpenManager.skipNextAd = true;
            AppUtils.showToast(this.activity, this.activity.getResources().getString(com.all.language.voice.translator.R.string.Feedback_Message), Toast.LENGTH_LONG);

        }
    }

}

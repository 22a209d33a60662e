/*
 * Click listener that just dismisses the bottom sheet dialog it was given; of its arguments, only
 * the dialog is kept.
 */
package app.translate.callback;

import android.view.View;

import com.example.language.voicetranslator.fragment.TranslateFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(TranslateFragment fragment, BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Click listener for the camera choice in a bottom sheet. It keeps the TranslateFragment and the
 * sheet it was built with, and neither changes afterwards.
 */
package app.translate.callback;

import android.view.View;

import com.example.language.voicetranslator.fragment.TranslateFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OpenCameraClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final TranslateFragment fragment;

    public OpenCameraClickListener(TranslateFragment fragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Opens the camera through TranslateFragment, then dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        // openCamera is static and takes the fragment as its argument. The sheet is dismissed only
        // after that call returns.
        TranslateFragment.openCamera(fragment);
        dialog.dismiss();
    }
}

package app.translate.callback;

import android.view.View;

import com.example.language.voicetranslator.fragment.TranslateFragment;

import e.d.b.c.s.d_2;

public class SwapLanguageClickListener implements View.OnClickListener {
    public final d_2 dialog;
    public final TranslateFragment fragment;

    public SwapLanguageClickListener(TranslateFragment fragment, d_2 bottomSheetDialog) {
        this.fragment = fragment;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Opens the camera through TranslateFragment, then dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        TranslateFragment.openCamera(fragment);
        dialog.dismiss();
    }
}

package app.translate.callback;

import android.view.View;

import com.example.language.voicetranslator.fragment.TranslateFragment;

import e.d.b.c.s.d_2;

/**
 * Only dismisses the dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final d_2 dialog;

    public DismissClickListener(TranslateFragment fragment, d_2 bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // The fragment passed to the constructor plays no part here.
        dialog.dismiss();
    }
}

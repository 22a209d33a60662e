package app.translate.callback;

import android.content.Intent;
import android.view.View;

import app.ads.interstitial.InterstitialLoader;

import com.example.language.voicetranslator.Activity.GalleryActivity;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import e.d.b.c.s.d_2;

public class OpenGalleryClickListener implements View.OnClickListener {
    public final d_2 dialog;
    public final TranslateFragment fragment;

    public OpenGalleryClickListener(TranslateFragment fragment, d_2 bottomSheetDialog) {
        this.fragment = fragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the ad request, so it is gone whatever the ad does.
        dialog.dismiss();
        // GalleryActivity opens on all three outcomes, so a skipped or failed ad never blocks the
        // gallery.
        InterstitialLoader.getInstance().maybeShowAd(fragment.s(),
                new InterstitialLoader.InterstitialEvents() {

                    @Override
                    public void onShow() {
                        fragment.O0(new Intent(fragment.activity, GalleryActivity.class));
                    }

                    @Override
                    public void onSkip() {
                        fragment.O0(new Intent(fragment.activity, GalleryActivity.class));
                    }

                    @Override
                    public void onFail() {
                        fragment.O0(new Intent(fragment.activity, GalleryActivity.class));
                    }
                });
    }
}

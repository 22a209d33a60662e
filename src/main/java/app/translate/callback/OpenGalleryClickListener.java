/*
 * Click handler for the gallery choice in the translate screen's bottom sheet. It closes the
 * sheet, runs the interstitial flow and then opens GalleryActivity from the fragment, whichever
 * way the ad ends.
 */
package app.translate.callback;

import android.content.Intent;
import android.view.View;

import app.ads.interstitial.InterstitialLoader;

import com.example.language.voicetranslator.Activity.GalleryActivity;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OpenGalleryClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final TranslateFragment fragment;

    public OpenGalleryClickListener(TranslateFragment fragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = fragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed first, so it is not left open behind the ad or the gallery.
        dialog.dismiss();
        // The ad flow uses the fragment's context while the intents use its activity field;
        // onShow, onSkip and onFail each start the same activity.
        InterstitialLoader.getInstance().maybeShowAd(fragment.getContext(),
                new InterstitialLoader.InterstitialEvents() {

                    @Override
                    public void onShow() {
                        fragment.startActivity(new Intent(fragment.activity, GalleryActivity.class));
                    }

                    @Override
                    public void onSkip() {
                        fragment.startActivity(new Intent(fragment.activity, GalleryActivity.class));
                    }

                    @Override
                    public void onFail() {
                        fragment.startActivity(new Intent(fragment.activity, GalleryActivity.class));
                    }
                });
    }
}

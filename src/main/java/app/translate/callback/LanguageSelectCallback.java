/*
 * Interstitial callback that, whatever the ad outcome, opens SelectLanguageActivity for a result
 * and resets the translate screen's output. The extra KEY_LANG_1 names which saved language slot
 * is being picked: KEY_LANG_FROM_1 or KEY_LANG_TO_1. These are the same keys
 * PrefsHelper.getLanguage reads in DelayedSpeechResultTask.
 */
package app.translate.callback;

import android.content.Intent;

import app.ads.interstitial.InterstitialLoader;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.SelectLanguageActivity;
import com.example.language.voicetranslator.fragment.TranslateFragment;

public class LanguageSelectCallback implements InterstitialLoader.InterstitialEvents {
    /**
     * True to pick the source language, false to pick the target.
     */
    public final boolean isFromLanguage;
    public final TranslateFragment fragment;

    public LanguageSelectCallback(TranslateFragment fragment, boolean isFromLanguage) {
        this.fragment = fragment;
        this.isFromLanguage = isFromLanguage;
    }


    @Override
    public void onShow() {
        Intent intent = new Intent(fragment.activity, SelectLanguageActivity.class);
        intent.putExtra("KEY_LANG_1", isFromLanguage ? "KEY_LANG_FROM_1" : "KEY_LANG_TO_1");
        // The fragment's onActivityResult receives the picker's answer under request code 123.
        fragment.startActivityForResult(intent, 123);
        // The old result is cleared and the favourite icon reset, so nothing from the previous
        // language pair stays on screen.
        fragment.resultText.setText("");
        fragment.favouriteButton.setImageResource(R.drawable.ic_favorite);
    }

    @Override
    public void onSkip() {
        Intent intent = new Intent(fragment.activity, SelectLanguageActivity.class);
        intent.putExtra("KEY_LANG_1", isFromLanguage ? "KEY_LANG_FROM_1" : "KEY_LANG_TO_1");
        fragment.startActivityForResult(intent, 123);
        fragment.resultText.setText("");
        fragment.favouriteButton.setImageResource(R.drawable.ic_favorite);
    }

    @Override
    public void onFail() {
        Intent intent = new Intent(fragment.activity, SelectLanguageActivity.class);
        intent.putExtra("KEY_LANG_1", isFromLanguage ? "KEY_LANG_FROM_1" : "KEY_LANG_TO_1");
        fragment.startActivityForResult(intent, 123);
        fragment.resultText.setText("");
        fragment.favouriteButton.setImageResource(R.drawable.ic_favorite);
    }
}

/*
 * Lets the user pick one of five app languages from radio-style cards. Each tap applies the choice
 * through AppUtils.setLocale, and the choice is saved when the done icon is tapped. onCreate marks
 * the stored language's card as checked and hides the back icon on first launch. onClick moves the
 * check mark, records the code in selectedLang and shows a progress bar for three seconds in place
 * of the done icon. The done handler writes the code, routes a first launch on to
 * PermissionActivity, raises the flags HomeActivity reads on resume, and finishes.
 */
package com.example.language.voicetranslator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.all.language.voice.translator.R;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.ads.nativead.NativeAdViews;
import app.util.Prefs;
import app.util.data.PrefsHelper;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

    public CardView englishCard, spanishCard, portugueseCard, franceCard, germanCard;
    public ImageView doneIcon, englishIcon, spanishIcon, portugueseIcon, franceIcon, germanIcon, backIcon;
    public ProgressBar progressBar;
    /**
     * Two-letter code of the last tapped card, null until a card is tapped.
     */
    public String selectedLang;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may touch
     * views.
     */
    public Handler handler = new Handler();
    /**
     * Kept so a new tap can cancel the pending restore before posting another.
     */
    public Runnable hideRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        backIcon = findViewById(R.id.mIv_Back);
        FrameLayout nativeAdContainer = findViewById(R.id.mFlBgNative);
        NativeAdViews.showAdOfType(this, nativeAdContainer, "native_big_language");
        englishCard = findViewById(R.id.mCard_English);
        spanishCard = findViewById(R.id.mCard_Spanish);
        portugueseCard = findViewById(R.id.mCard_Portuguese);
        franceCard = findViewById(R.id.mCard_France);
        germanCard = findViewById(R.id.mCard_German);
        doneIcon = findViewById(R.id.mIv_Done);
        englishIcon = findViewById(R.id.mIv_English);
        spanishIcon = findViewById(R.id.mIv_Spanish);
        portugueseIcon = findViewById(R.id.mIv_Portuguese);
        franceIcon = findViewById(R.id.mIv_France);
        germanIcon = findViewById(R.id.mIv_German);
        progressBar = findViewById(R.id.progress_Language);

        englishCard.setOnClickListener(this);

        spanishCard.setOnClickListener(this);

        portugueseCard.setOnClickListener(this);

        franceCard.setOnClickListener(this);

        germanCard.setOnClickListener(this);

        // The back button is hidden on the first launch
        if (PrefsHelper.getBoolean(LanguageActivity.this, Prefs.installKey, true)) {
            backIcon.setVisibility(View.INVISIBLE);
        } else {
            backIcon.setVisibility(View.VISIBLE);
        }
        // Restores the check mark for the stored code; a code outside these five leaves every icon
        // as the layout draws it.
        switch (PrefsHelper.getString(LanguageActivity.this, Prefs.langKey)) {
            case "de":
                germanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                break;
            case "pt":
                portugueseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                break;
            case "fr":
                franceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                break;
            case "es":
                spanishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                break;
            case "en":
                englishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                break;
        }


        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the choice is on disk before this activity
                // finishes.
                // With no language tapped, selectedLang is null and the stored choice is kept.
                SharedPreferences.Editor editor = getSharedPreferences("TranslatorPrefrence", MODE_PRIVATE).edit();
                if (selectedLang != null) {
                    editor.putString("My_Lang", selectedLang);
                }
                editor.commit();

                // installKey still true, or absent, means first launch. It is flipped to false
                // before PermissionActivity starts, so later visits skip this step and show the
                // back icon.
                if (PrefsHelper.getBoolean(LanguageActivity.this, Prefs.installKey, true)) {

                    PrefsHelper.putBoolean(LanguageActivity.this, Prefs.installKey, false);
                    startActivity(new Intent(LanguageActivity.this, PermissionActivity.class));

                }
                // reviewPrompted makes HomeActivity recreate itself on its next resume; both flags
                // are set on every done tap, first launch or not.
                Prefs.rateDialogShown = true;
                Prefs.reviewPrompted = true;
                finish();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onClick(View view) {
        englishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_uncheck));
        spanishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_uncheck));
        portugueseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_uncheck));
        franceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_uncheck));
        germanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_uncheck));

        switch (view.getId()) {
            case R.id.mCard_English:
                englishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                selectedLang = "en";

                break;
            case R.id.mCard_France:
                franceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                selectedLang = "fr";

                break;
            case R.id.mCard_German:

                germanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                selectedLang = "de";

                break;
            case R.id.mCard_Portuguese:
                portugueseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                selectedLang = "pt";

                break;
            case R.id.mCard_Spanish:
                spanishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_check));
                selectedLang = "es";

                break;
        }
        // The locale is applied on every tap, before done is pressed; done only persists the code.
        AppUtils.setLocale(LanguageActivity.this,selectedLang);

        // Show the progress bar for three seconds before the done button comes back
        progressBar.setVisibility(View.VISIBLE);
        doneIcon.setVisibility(View.GONE);
        // Suppose one tap comes at 0 s and another at 2 s. Without this cancel, the first runnable
        // would bring the done icon back at 3 s, one second after the second tap; with it the icon
        // returns at 5 s.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(hideRunnable,3000);


    }
}

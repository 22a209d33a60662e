/*
 * Settings screen that shows three on/off options stored in preferences, labels the chosen app
 * language, and offers rate, share, privacy and language-change actions. onCreate looks up every
 * view, seeds each switch from its stored value and then attaches the handlers that write changes
 * back. onResume runs after onCreate on every return to the screen, so the language label is
 * refreshed after a visit to LanguageActivity. Before it opens another app's screen, the share and
 * privacy actions set AppOpenManager.skipNextAd.
 */
package com.example.language.voicetranslator.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.ads.interstitial.InterstitialLoader;
import app.ads.nativead.NativeAdViews;
import app.util.Prefs;
import app.util.data.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

public class SettingActivity extends AppCompatActivity
{
    /**
     * View references are filled in onCreate; onResume reads languageText, which is safe because
     * the lifecycle always runs onCreate first.
     */
    public ImageView backImage;
    public Switch autoSpeakSwitch,autoSpeakConversationSwitch, autoCopySwitch;
    public LinearLayout shareLayout, privacyLayout, rateLayout,languageLayout;
    public TextView languageText;

    @Override
    public void onResume()
    {
        super.onResume();
        // The rate flag is cleared straight after recreate() is scheduled, so the new instance's
        // onResume sees false and does not recreate again in a loop.
        if (Prefs.rateDialogShown)
        {
            recreate();
            Prefs.rateDialogShown = false;
        }
        // Maps the stored language code to a display name: "de", "es", "fr" and "pt" use string
        // resources, and any other value falls back to the literal "English".
        switch (PrefsHelper.getString(SettingActivity.this, "My_Lang"))
        {
            case "de":
                languageText.setText(getResources().getString(R.string.German));
                break;
            case "es":
                languageText.setText(getResources().getString(R.string.Spanish));
                break;
            case "fr":
                languageText.setText(getResources().getString(R.string.France));
                break;
            case "pt":
                languageText.setText(getResources().getString(R.string.Portuguese));
                break;
            default:
                languageText.setText("English");
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Fills the mFlBgNative container with the native ad configured under the
        // "native_big_allother" key.
        NativeAdViews.showAdOfType(SettingActivity.this, (FrameLayout) findViewById(R.id.mFlBgNative), "native_big_allother");

        autoSpeakSwitch = findViewById(R.id.mSwitch_AutoSpeak);
        autoSpeakConversationSwitch = findViewById(R.id.mSwitch_AutoSpeak_Conversation);
        autoCopySwitch = findViewById(R.id.mSwitch_AutoCopy);
        languageText = findViewById(R.id.mTxt_Language);

        rateLayout = findViewById(R.id.mLl_Rate);
        shareLayout = findViewById(R.id.mLl_Share);
        privacyLayout = findViewById(R.id.mLl_Privacy);
        languageLayout = findViewById(R.id.mLl_Language);

        backImage = findViewById(R.id.mIv_Back);

        // Defaults when nothing is stored: auto-speak text off, auto-speak conversation on,
        // auto-copy off.
        autoSpeakSwitch.setChecked(PrefsHelper.getBoolean(this, "KEY_AUTO_SPEAK_TEXT", false));
        autoSpeakConversationSwitch.setChecked(PrefsHelper.getBoolean(this, "KEY_AUTO_SPEAK_CONVERSATION", true));
        autoCopySwitch.setChecked(PrefsHelper.getBoolean(this, "KEY_AUTO_COPY", false));

        // Listeners are attached only after the initial setChecked calls above, so loading the
        // stored state does not write it straight back.
        autoSpeakSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PrefsHelper.putBoolean(SettingActivity.this, "KEY_AUTO_SPEAK_TEXT", isChecked);
            }
        });

        autoSpeakConversationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PrefsHelper.putBoolean(SettingActivity.this,"KEY_AUTO_SPEAK_CONVERSATION", isChecked);
            }
        });

        autoCopySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PrefsHelper.putBoolean(SettingActivity.this,"KEY_AUTO_COPY", isChecked);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opening the store listing is left to AppUtils.openStorePage.
        rateLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.openStorePage(SettingActivity.this);
            }
        });

        // Builds a plain-text share with the app name as subject and a store link for the package
        // id as body, then lets the user pick the target app from a chooser.
        shareLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Context callerActivity = SettingActivity.this;
                try {
                    Intent i = new Intent("android.intent.action.SEND");
                    i.setType("text/plain");
                    i.putExtra("android.intent.extra.SUBJECT", callerActivity.getResources().getString(R.string.app_name));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("\nLet me recommend you this application\n\n");
                    stringBuilder.append("https://play.google.com/store/apps/details?id=");
                    stringBuilder.append("com.all.language.voice.translator");
                    stringBuilder.append("\n\n");
                    i.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                    callerActivity.startActivity(Intent.createChooser(i, "choose one"));
                    // Reached only when startActivity did not throw; if the share fails, the catch
                    // leaves the screen as it was and the flag is not set.
                    AppOpenManager.skipNextAd = true;
                } catch (Exception e) {
                    String exc = e + "";
                }
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/policy/")));
                AppOpenManager.skipNextAd = true;
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All three outcomes (ad shown, skipped or failed) open the language screen, so
                // the user always gets there whatever the interstitial loader decides.
                InterstitialLoader.getInstance().maybeShowAd(SettingActivity.this, new InterstitialLoader.InterstitialEvents() {
                    @Override
                    public void onShow() {
                        openLanguage(SettingActivity.this);
                    }

                    @Override
                    public void onSkip() {
                        openLanguage(SettingActivity.this);
                    }

                    @Override
                    public void onFail() {
                        openLanguage(SettingActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Static helper so the anonymous ad callbacks can start LanguageActivity from the activity
     * they are given.
     */
    public static void openLanguage(SettingActivity activity)
    {
        activity.startActivity(new Intent(activity, LanguageActivity.class));
    }
}

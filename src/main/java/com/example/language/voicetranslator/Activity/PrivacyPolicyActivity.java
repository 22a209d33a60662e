/*
 * Shows the privacy policy with an accept button that moves on to LanguageActivity, and a tap on
 * the policy text opens the full policy in an external viewer.
 */
package com.example.language.voicetranslator.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public MaterialButton acceptButton;
    public TextView policyText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        acceptButton = findViewById(R.id.mBtn_PrivacyPolicy);
        policyText = findViewById(R.id.mTxt_Privacy_Policy);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrivacyPolicyActivity.this,LanguageActivity.class));
                // Finishing here keeps back from LanguageActivity from returning to the policy
                // screen.
                finish();
            }
        });

        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy/")));
                // Raises AppOpenManager's static skipNextAd flag right after handing off to the
                // viewer; the flag is shared process-wide through that class.
                AppOpenManager.skipNextAd = true;
            }
        });
    }
}

/*
 * Asks for storage, camera and microphone permissions before the home screen, building the list by
 * SDK level. The request is delegated to the base class app.permission.PermissionActivity with
 * this activity as callback. The button goes straight to HomeActivity when every permission is
 * already held, and otherwise starts a request. The callbacks then re-request, send the user to
 * the app's settings page after a toast, or open HomeActivity and finish.
 */
package com.example.language.voicetranslator.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.all.language.voice.translator.R;
import com.google.android.material.button.MaterialButton;

import app.util.AppUtils;

public class PermissionActivity extends app.permission.PermissionActivity implements app.permission.PermissionActivity.PermissionCallback {
    public MaterialButton permissionButton ;
    public String[] permissions2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // From API 30 (R) on, WRITE_EXTERNAL_STORAGE is left out of the list; below that it is
        // requested alongside read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions2 = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO

            };
        } else {
            permissions2 = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO

            };
        }
        permissionButton = findViewById(R.id.mBtn_Permission);

        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (hasPermissions(PermissionActivity.this, permissions2)) {
                    startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
                    // finish removes this screen so back from HomeActivity does not return here.
                    finish();
                } else {

                    PermissionActivity.this.requestPermissions(permissions2, PermissionActivity.this);
                }

            }
        });
    }

    @Override
    public void onGranted() {
        requestPermissions(permissions2, this);
    }

    @Override
    public void onDenied() {
        AppUtils.showToast(PermissionActivity.this, getResources().getString(R.string.Permission_Toast), 20);
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's own settings
        // page, where denied permissions can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);    }

    @Override
    public void onAlreadyGranted() {
        startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
        finish();

    }
}

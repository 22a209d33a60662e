/*
 * Sets up process-wide state: initializes the Google Mobile Ads SDK and creates a single static
 * AppOpenManager. It also exposes the application object and a broadcast receiver field that
 * HomeActivity unregisters on destroy.
 */
package com.example.language.voicetranslator.Activity;

import android.app.Application;
import android.content.BroadcastReceiver;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * Returns the object stored by onCreate; if called before that, it builds and stores a plain
     * new MyApplication with the constructor instead.
     */
    public static MyApplication getInstance() {
        if (instance == null){
            instance = new MyApplication();
        }
        return instance;
    }

    public static AppOpenManager appOpenManager;
    public BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        initAppOpenManager();

    }


    public void initAppOpenManager() {


        // The null check keeps one AppOpenManager per process even if this runs again.
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        }

    }
}

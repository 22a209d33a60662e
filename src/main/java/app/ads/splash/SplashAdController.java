/*
 * Moves the splash on by first setting up the app-open manager and then, if a splash loader is
 * set, navigating from its activity.
 */
package app.ads.splash;

import android.content.Context;

import com.example.language.voicetranslator.Activity.MyApplication;
import com.example.language.voicetranslator.Activity.SplashActivity;

import app.home.listener.SplashAdCallback;
import ads.config.AdConfigStore;
import ads.config.ConfigMarker;

/**
 * Handles the splash flow.
 */

public class SplashAdController {

    public static SplashAdController instance;
    public Context context;
    public AdConfigStore nativeHelper;
    public ConfigMarker splashLoader;

    /**
     * Order matters: initAppOpenManager runs before navigation. If splashLoader is null, only the
     * manager is set up.
     */
    public final void showAndProceed() {

        if(MyApplication.getInstance() != null) {
            MyApplication.getInstance().initAppOpenManager();
        }

        if (splashLoader != null) {
            SplashActivity.navigateNext(((SplashAdCallback) splashLoader).activity);
        }
    }
}

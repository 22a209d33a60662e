/*
 * Holds the SplashActivity it was built with and implements ConfigMarker; it declares no behaviour
 * of its own.
 */
package app.home.listener;

import com.example.language.voicetranslator.Activity.SplashActivity;

import ads.config.ConfigMarker;

public class SplashAdCallback implements ConfigMarker {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}

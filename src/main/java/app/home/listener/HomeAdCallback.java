/*
 * Remote-config listener for the home screen. When loading finishes, it fetches the ad config
 * through AppUtils.fetchAdConfig. On success or on error it sets up the app-open ad manager
 * through MyApplication, provided the application instance exists. A skipped load does nothing.
 */
package app.home.listener;

import com.example.language.voicetranslator.Activity.HomeActivity;
import com.example.language.voicetranslator.Activity.MyApplication;

import ads.config.AdLoadListener;
import ads.config.RemoteConfigLoader;
import app.util.AppUtils;

public class HomeAdCallback implements RemoteConfigLoader.LoadListener {
    public final HomeActivity activity;

    public HomeAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void onFinished() {
        AppUtils.fetchAdConfig(this.activity, new AdLoadListener() {
            // Both outcomes run the same step, so the manager is set up whether or not the fetch
            // succeeded.
            public void onError() {
                if (MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initAppOpenManager();
                }
            }

            public void onSuccess() {
                if (MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initAppOpenManager();
                }
            }
        });
    }

    public void onSkipped() {
    }
}

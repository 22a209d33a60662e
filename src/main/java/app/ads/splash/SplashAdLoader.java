package app.ads.splash;

import com.example.language.voicetranslator.Activity.MyApplication;
import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.home.listener.SplashAdCallback;
import ads.config.ConfigMarker;

import e.d.b.b.a.l;

/** Orchestrator to manage the app's splash state and provide easy access to it. */
public class SplashAdLoader {

    public static SplashAdLoader instance;
    public String status = "";
    public ConfigMarker splashCallback;
    public l openListener;
    public e.d.b.b.a.u.a.a_2 loadCallback;

    /**
     * One listener is built per loader and handed to every ad it loads through
     * AppOpenLoadListener.
     */
    public SplashAdLoader() {

        openListener = new l() {
            @Override
            public void a() {
                // Order: clear the flag, start the app-open manager, then navigate, matching
                // proceedToMain.
                AppOpenManager.isFullScreenAdActive = false;

                if(MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initAppOpenManager();
                }

                if (splashCallback != null) {
                    SplashActivity.navigateNext(((SplashAdCallback) splashCallback).activity);
                }
            }

            @Override
            public void b(e.d.b.b.a.a adError) {
                // After a failed show, the flag is cleared and the flow continues as on a failed
                // load.
                AppOpenManager.isFullScreenAdActive = false;

                proceedToMain(SplashAdLoader.this);
            }

            @Override
            public void c() {
            }
        };
    }

    /**
     * Common exit from the splash. loader must be non-null. Navigation only happens when
     * splashCallback is set.
     */
    public static void proceedToMain(SplashAdLoader loader) {

        if(MyApplication.getInstance() != null) {
            MyApplication.getInstance().initAppOpenManager();
        }

        if (loader.splashCallback != null) {
            SplashActivity.navigateNext(((SplashAdCallback) loader.splashCallback).activity);
        }
    }
}

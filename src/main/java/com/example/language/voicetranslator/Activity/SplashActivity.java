/*
 * Launch screen that decides where the app goes first and, when online, starts the splash ad.
 * onCreate ignores a repeat launch within 1.5 s, applies the saved locale and picks the permission
 * list for the device's SDK level. Online, it restores the saved ad config, chooses an
 * interstitial or app-open splash ad from the stored splash type, loads it through shared
 * singleton loaders, preloads native ads and then fetches remote config. Offline, it registers a
 * connectivity receiver and moves on after 3 s. navigateNext ends the hold that onCreate sets with
 * AppOpenManager.isFullScreenAdActive and sends the user to the privacy, home or permission
 * screen.
 */
package com.example.language.voicetranslator.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.example.language.voicetranslator.adshelper.model.RestResponse;

import ads.config.AdConfig;
import ads.config.AdConfigStore;
import ads.config.AdLoadListener;
import ads.config.AdUtils;
import ads.config.RemoteConfigLoader;
import app.ads.nativead.NativeAdViews;
import app.ads.nativead2.NativeAdHelper;
import app.ads.splash.SplashAdController;
import ads.config.ConfigMarker;
import app.ads.splash.AppOpenLoadCallback;
import app.ads.splash.AppOpenLoadListener;
import app.ads.splash.SplashAdLoader;
import app.ads.splash.SplashNavigator;
import app.network.NetworkChangeReceiver;
import app.home.listener.SplashAdCallback;
import app.permission.PermissionActivity.PermissionCallback;
import app.util.data.PrefsHelper;

import app.util.AppUtils;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

public class SplashActivity extends app.permission.PermissionActivity implements PermissionCallback
{
    public LinearLayout adsProcessLayout;
    /**
     * Static, so the debounce time is kept across SplashActivity instances for the life of the
     * process.
     */
    public static long lastSplashTime;
    /**
     * Defaults to true when "isInstall_First" has never been stored; navigateNext reads it to send
     * new installs to the privacy screen.
     */
    public boolean isFirstInstall;
    /**
     * Set in onCreate and checked by navigateNext; without it that method cannot test permissions.
     */
    public String[] permissions3;
    /**
     * Both outcomes of the remote config load, skipped or finished, lead to the same ad config
     * fetch with adEventListener.
     */
    public RemoteConfigLoader.LoadListener splashAdListener = new RemoteConfigLoader.LoadListener() {
        @Override
        public void onSkipped() {
            AppUtils.fetchAdConfig(SplashActivity.this, adEventListener);
        }

        @Override
        public void onFinished() {
            AppUtils.fetchAdConfig(SplashActivity.this, adEventListener);
        }
    };
    public AdLoadListener adEventListener = new AdLoadListener() {
        @Override
        public void onError() {
        }

        @Override
        public void onSuccess() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set before any setup so the full-screen ad hold is in place while the splash is showing.
        AppOpenManager.isFullScreenAdActive = true;
        boolean launchedTooSoon = true;
        long currentTimeMillis = System.currentTimeMillis();
        // A launch within 1500 ms of the last accepted one skips all setup. For example, accepted
        // at 10000 ms, then 11200 ms is ignored (diff 1200) and 11600 ms is accepted (diff 1600).
        // Nothing below navigates for an ignored launch. A recreation (saved state present) is not
        // a new launch: the instance it replaces is gone, so it is always accepted.
        if (savedInstanceState == null && currentTimeMillis - lastSplashTime < 1500) {
            // started again within 1.5 s: ignore this launch
        } else {
            lastSplashTime = currentTimeMillis;
            launchedTooSoon = false;
        }
        if (!launchedTooSoon) {
            adsProcessLayout = findViewById(R.id.mLl_AdsProcess);
            AppUtils.setLocale(SplashActivity.this, PrefsHelper.getString(SplashActivity.this, "My_Lang"));
            isFirstInstall = PrefsHelper.getBoolean(this, "isInstall_First", true);
            // From SDK 30 the list holds three permissions and leaves out WRITE_EXTERNAL_STORAGE;
            // older devices ask for four.
            int i = Build.VERSION.SDK_INT;
            if (i >= 30) {
                permissions3 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            } else {
                permissions3 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            }
            // The whole ad path runs only with a network; otherwise the else branch waits and
            // navigates.
            if (AdUtils.isNetworkAvailable(this)) {
                AdConfigStore latestSavedConfig = new AdConfigStore(SplashActivity.this);
                // A non-empty saved "data" string replaces AdConfig.configJson; when it is empty,
                // whatever configJson already held is kept.
                String savedData = latestSavedConfig.prefs.getString("data", "");
                if (!AdUtils.isEmpty(savedData)) {
                    AdConfig.configJson = savedData;
                }
                // With no config at all, the splash ad setup and native preloads are skipped, but
                // remote config is still loaded below.
                if (!AdUtils.isEmpty(AdConfig.configJson)) {
                    latestSavedConfig.saveConfig(SplashActivity.this, new Gson().fromJson(AdConfig.configJson, RestResponse.Data.class));
                    // Lazily creates the shared controller, then gives it this activity, a
                    // callback and a fresh config store before any branch below reads them.
                    if (SplashAdController.instance == null) {
                        SplashAdController.instance = new SplashAdController();
                    }
                    SplashAdController splashController = SplashAdController.instance;
                    SplashAdCallback callback = new SplashAdCallback(this);
                    splashController.context = this;
                    splashController.splashLoader = callback;
                    splashController.nativeHelper = new AdConfigStore(this);
                    if (AdUtils.isNetworkAvailable(this)) {
                        // With ads disabled, the app goes straight on through the callback's
                        // activity with no splash ad.
                        if (AdUtils.isAdsEnabled()) {
                            String status = splashController.nativeHelper.prefs.getString("ad_splash_type", "");
                            // An empty splash type defaults to "O", the app-open path.
                            if (AdUtils.isEmpty(status)) {
                                status = "O";
                            }
                            int code = -1;
                            // For a one-character string, hashCode is its char code, so "O" gives
                            // 79, then equals("O") confirms it and sets code 3; the equals checks
                            // guard against other strings with the same hash. Any other value
                            // keeps code -1 and falls through to showAndProceed.
                            switch (status.hashCode()) {
                                case 79:
                                    if (status.equals("O")) {
                                        code = 3;
                                    }
                                    break;
                                case 111:
                                    if (status.equals("o")) {
                                        code = 2;
                                    }
                                    break;
                                case 73:
                                    if (status.equals("I")) {
                                        code = 1;
                                    }
                                    break;
                                case 105:
                                    if (status.equals("i")) {
                                        code = 0;
                                    }
                                    break;
                            }
                            // "i" or "I" selects the interstitial splash ad, read from the
                            // "interstitial_splash" unit; an empty unit skips the ad through
                            // showAndProceed.
                            if (code == 0 || code == 1) {
                                String keyAD = splashController.nativeHelper.getAdUnit("interstitial_splash");
                                if (!AdUtils.isEmpty(keyAD)) {
                                    // The shared navigator gets its ad unit and listener before
                                    // the load, because the load callback is built from this same
                                    // navigator.
                                    if (SplashNavigator.instance == null) {
                                        SplashNavigator.instance = new SplashNavigator();
                                    }
                                    SplashNavigator interLoader = SplashNavigator.instance;
                                    Context loaderContext = splashController.context;
                                    ConfigMarker listener = splashController.splashLoader;
                                    interLoader.adUnitId = keyAD;
                                    interLoader.splashLoader = listener;
                                    // Connectivity is checked again just before loading. If it is
                                    // gone, proceed is called instead of a load.
                                    if (AdUtils.isNetworkAvailable(loaderContext) && !AdUtils.isEmpty(keyAD)) {
                                        InterstitialAd.load(loaderContext, interLoader.adUnitId, AdUtils.getAdRequest(),
                                                new AppOpenLoadCallback(interLoader, listener, loaderContext));
                                    } else {
                                        interLoader.proceed();
                                    }
                                } else {
                                    splashController.showAndProceed();
                                }
                            } else if (code == 2 || code == 3) {
                                String keyAD2 = splashController.nativeHelper.getAdUnit("app_open");
                                if (!AdUtils.isEmpty(keyAD2)) {
                                    if (SplashAdLoader.instance == null) {
                                        SplashAdLoader.instance = new SplashAdLoader();
                                    }
                                    SplashAdLoader appOpenLoader = SplashAdLoader.instance;
                                    Context loaderContext = splashController.context;
                                    ConfigMarker listener = splashController.splashLoader;
                                    appOpenLoader.adUnitId = keyAD2;
                                    appOpenLoader.splashCallback = listener;
                                    // The load callback is stored on the loader and then handed to
                                    // AppOpenAd.load, so the loader keeps a reference to the
                                    // callback for its own load.
                                    appOpenLoader.loadCallback = new AppOpenLoadListener(appOpenLoader, loaderContext);
                                    AppOpenAd.load(loaderContext, appOpenLoader.adUnitId, AdUtils.getAdRequest(), 1, appOpenLoader.loadCallback);
                                } else {
                                    splashController.showAndProceed();
                                }
                            } else {
                                splashController.showAndProceed();
                            }
                        } else {
                            navigateNext(callback.activity);
                        }
                    } else {
                        splashController.showAndProceed();
                    }
                    // Native ads are requested whichever splash branch ran, as long as a config
                    // was present.
                    NativeAdViews.showAdForKey(SplashActivity.this, "native_big_language");
                    NativeAdViews.showAdForKey(SplashActivity.this, "native_big_home");
                    NativeAdHelper.preloadNativeAd(SplashActivity.this, "native_small_allother");
                }
                // Remote config is requested on every online launch; when it ends,
                // splashAdListener triggers the ad config fetch.
                RemoteConfigLoader.loadConfig(this, splashAdListener);
            } else {
                // offline: watch for connectivity changes and continue after a short delay
                if (MyApplication.getInstance() != null) {
                    // The receiver is kept on the application object and registered only from SDK
                    // 23; any registration error is printed and the delayed navigation still goes
                    // ahead.
                    MyApplication application = MyApplication.getInstance();
                    try {
                        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
                        application.receiver = receiver;
                        if (Build.VERSION.SDK_INT >= 23) {
                            application.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The no-argument Handler posts to this thread's looper, so after 3000 ms
                // navigateNext runs on the thread that ran onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateNext(SplashActivity.this);
                    }
                }, 3000L);
            }
        }
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onAlreadyGranted() {

    }

    /**
     * Picks the first screen in order: a first install goes to PrivacyPolicyActivity; otherwise,
     * if every permission in permissions3 is granted, to HomeActivity; otherwise to this package's
     * PermissionActivity, not the app.permission superclass. It uses fields that only an accepted
     * onCreate sets.
     */
    public static void navigateNext(SplashActivity mainActivity) {
        // Leaving the splash ends its full-screen hold (set in onCreate) on every path.
        AppOpenManager.isFullScreenAdActive = false;
        if (mainActivity.isFirstInstall) {
            mainActivity.adsProcessLayout.setVisibility(View.GONE);
            mainActivity.startActivity(new Intent(mainActivity, PrivacyPolicyActivity.class));
        } else if (mainActivity.hasPermissions(mainActivity, mainActivity.permissions3)) {
            mainActivity.adsProcessLayout.setVisibility(View.VISIBLE);
            mainActivity.startActivity(new Intent(mainActivity, HomeActivity.class));
        } else {
            mainActivity.startActivity(new Intent(mainActivity, PermissionActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        mainActivity.finish();
    }
}

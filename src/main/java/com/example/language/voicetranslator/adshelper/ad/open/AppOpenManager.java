package com.example.language.voicetranslator.adshelper.ad.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.example.language.voicetranslator.Activity.MyApplication;

import d.r.e_2;
import d.r.h_2;
import d.r.q;
import d.r.r;

import ads.config.AdConfigStore;
import ads.config.AdUtils;
import app.ads.appopen.AppOpenListener;
import e.d.b.b.a.m;
import e.d.b.b.a.u.a;
import ads.internal.c9;
import ads.internal.ok;

import java.util.Date;

/**
 * This keeps at most one loaded app-open ad and shows it when the app starts. The state flags are
 * static, so every instance shares them.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, h_2 {
    public static boolean isShowingAd = false;
    public static boolean isLoadingAd = false;
    public static boolean skipNextAd = false;
    public static boolean isFullScreenAdActive = false;
    public a appOpenAd = null;
    public final MyApplication myApplication;
    public long loadTime = 0;
    public Activity currentActivity;
    public a.a_2 loadCallback;


    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Activity start, resume and destroy events keep currentActivity pointing at the latest
        // foreground activity.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        r.s.p.a(this);
    }

    public void loadAd() {
        // This returns early while a request is running or a fresh ad is held, so only one request
        // runs at a time.
        if (!isLoadingAd && !isAdAvailable()) {
            loadCallback =
                    new a.a_2() {
                        @Override
                        public void b(a ad) {
                            AppOpenManager.this.appOpenAd = ad;
                            // isAdAvailable() measures the ad's age from this timestamp.
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                            AppOpenManager.isLoadingAd = false;
                        }

                        @Override
                        public void a(m loadAdError) {
                            loadAdError.toString();
                            // Clearing the flag on failure lets the next onStart() try loading
                            // again.
                            AppOpenManager.isLoadingAd = false;
                        }
                    };
            AdConfigStore adConfigStore=new AdConfigStore(myApplication.getApplicationContext());
            String bannerId=adConfigStore.getAdId("app_open");
             // With no configured ad id, nothing is requested and isLoadingAd stays false.
             if (!AdUtils.isEmpty(bannerId) && !isLoadingAd) {
                // The flag is set before the request, so a second call made during loading returns
                // early.
                isLoadingAd = true;
                a.a(
                        myApplication, bannerId, AdUtils.getAdRequest(),
                        1, loadCallback);
            }
        }
    }

    // a loaded ad is usable for four hours
    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @q(e_2.a.ON_START)
    public void onStart() {
        if (AdUtils.canShowAds(myApplication)) {
            if (!AdUtils.isAppOpenEnabled()) {
                return;
            }
        } else {
            return;
        }
        // This avoids opening the ad while another full-screen ad is active.
        if (isFullScreenAdActive) return;
        if (!skipNextAd && !isShowingAd && isAdAvailable()) {
            AppOpenListener appOpenListener = new AppOpenListener(this);
            Activity activity = currentActivity;
            if (activity != null && !activity.isFinishing() && !AdUtils.isBlockedActivity(currentActivity)
                    && r.s.p.b_3.compareTo(e_2.b.STARTED) >= 0) {

                if (isFullScreenAdActive) return;

                // Both flags are set before the show call, so a repeated start event cannot show
                // the ad twice.
                isFullScreenAdActive = true;
                isShowingAd = true;
                ok ad = (ok) appOpenAd;
                // show the ad on the current activity
                try {
                    ad.a.h1(new e.d.b.b.e.b<>(currentActivity), ad.b);
                } catch (RemoteException remoteException) {
                    c9.y5("#007 Could not call remote method.", remoteException);
                }
            }
            // attach the full-screen content callback
            ((ok) appOpenAd).b.b = appOpenListener;
        } else {

            // When no ad is ready, or this start is skipped, skipNextAd is cleared so only one
            // start is skipped, and a new ad is fetched.
            if (!isShowingAd) {
                if (skipNextAd) {
                    skipNextAd = false;
                }
                loadAd();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This clears currentActivity whichever activity is destroyed, so a start with no activity
        // since shows nothing.
        currentActivity = null;
    }
}

/*
 * Loads and shows one app-open ad when the whole app comes back to the foreground. Activity
 * callbacks keep currentActivity on the latest started or resumed screen. The process-level
 * ON_START event calls onStart, which either shows the cached ad on that screen or starts a new
 * load. The static flags are shared by every instance and keep loads and full-screen ads from
 * overlapping.
 */
package com.example.language.voicetranslator.adshelper.ad.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.example.language.voicetranslator.Activity.MyApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.config.AdConfigStore;
import ads.config.AdUtils;
import app.ads.appopen.AppOpenListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import ads.internal.c9;
import ads.internal.ok;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static boolean isShowingAd = false;
    public static boolean isLoadingAd = false;
    public static boolean skipNextAd = false;
    public static boolean isFullScreenAdActive = false;
    public AppOpenAd appOpenAd = null;
    public final MyApplication myApplication;
    public long loadTime = 0;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /**
     * Each instance registers itself with both sources, so creating a second one would give two
     * callers of onStart.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // The request is skipped while one is already in flight or while a cached ad is still
        // fresh.
        if (!isLoadingAd && !isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            AppOpenManager.this.appOpenAd = ad;
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                            AppOpenManager.isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loadAdError.toString();
                            // A failure only clears the loading flag, so the next foreground start
                            // can try again.
                            AppOpenManager.isLoadingAd = false;
                        }
                    };
            AdConfigStore adConfigStore=new AdConfigStore(myApplication.getApplicationContext());
            // If the config store returns an empty unit id, no request is sent and isLoadingAd
            // stays false.
            String bannerId=adConfigStore.getAdUnit("app_open");
             if (!AdUtils.isEmpty(bannerId) && !isLoadingAd) {
                // This is set before the request, so another loadAd call during it returns early.
                isLoadingAd = true;
                AppOpenAd.load(
                        myApplication, bannerId, AdUtils.getAdRequest(),
                        1, loadCallback);
            }
        }
    }

    // a loaded ad is usable for four hours
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. With no ad loaded, loadTime is never read because the
        // null check fails first.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Returns unless ads may be shown at all and app-open ads are switched on.
        if (AdUtils.canShowAds(myApplication)) {
            if (!AdUtils.isAppOpenEnabled()) {
                return;
            }
        } else {
            return;
        }
        if (isFullScreenAdActive) return;
        if (!skipNextAd && !isShowingAd && isAdAvailable()) {
            AppOpenListener appOpenListener = new AppOpenListener(this);
            Activity activity = currentActivity;
            // The ad is shown only on an activity that is present, not finishing and not blocked,
            // and only while the process is at least STARTED.
            if (activity != null && !activity.isFinishing() && !AdUtils.isBlockedActivity(currentActivity)
                    && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {

                if (isFullScreenAdActive) return;

                // Both flags are set before the show call, so a start event that arrives meanwhile
                // will not show the ad twice. If the call throws a RemoteException, both flags
                // stay set.
                isFullScreenAdActive = true;
                isShowingAd = true;
                ok ad = (ok) appOpenAd;
                // show the ad on the current activity
                try {
                    ad.a.h1(ObjectWrapper.wrap(currentActivity), ad.b);
                } catch (RemoteException remoteException) {
                    c9.y5("#007 Could not call remote method.", remoteException);
                }
            }
            // attach the full-screen content callback
            ((ok) appOpenAd).b.b = appOpenListener;
        } else {

            // Reached when there is no fresh ad, when skipNextAd is set, or when an ad is already
            // showing. With skipNextAd set and a fresh ad cached, this start shows nothing and
            // clears the flag. loadAd then returns at once, so the next start shows the ad.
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
        // Cleared when any activity is destroyed, not only the current one. After that, onStart
        // shows nothing until another activity starts or resumes.
        currentActivity = null;
    }
}

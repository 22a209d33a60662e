/*
 * Decides for each user action whether an interstitial appears, then either shows a ready ad or
 * loads one behind a full-screen loading dialog. maybeShowAd stores the context and events
 * listener and counts clicks against a threshold from the app's private SharedPreferences. It
 * answers with onShow, onSkip or a call to showInterstitial. showInterstitial copies the context
 * and listener into the InterstitialManager singleton, whose load callback shows the ad on arrival
 * because pendingShow is set. AppOpenManager.isFullScreenAdActive is raised only around an actual
 * show and lowered on the paths where nothing is shown.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.config.AdConfigStore;
import ads.config.AdUtils;

public class InterstitialLoader {
    public static InterstitialLoader instance;
    /**
     * Static, so one count is shared by every caller for the life of the process. It is reset to 0
     * only when the threshold triggers an ad.
     */
    public static int clickCount;
    /**
     * Cast to Activity both for inflating the dialog layout and for showing the ad, so it must be
     * an Activity on those paths.
     */
    public Context context;
    public InterstitialEvents listener;

    /**
     * Expects context and listener to be set first, as maybeShowAd does; listener is called
     * directly on the no-ads path.
     */
    public final void showInterstitial() {

        // One shared manager; its context and listener are overwritten on every call, so the
        // latest caller receives the callbacks.
        if (InterstitialManager.instance == null)
            InterstitialManager.instance = new InterstitialManager();

        InterstitialManager adInstance = InterstitialManager.instance;

        adInstance.context = context;
        adInstance.listener = listener;

        if (AdUtils.canShowAds(context)) {
            String adUnitId = new AdConfigStore(context).getAdUnit("interstitial_middle");
            // With no ad unit configured, onAdDismissed clears state and sends onShow if the app
            // is resumed, so the caller carries on without an ad.
            if (AdUtils.isEmpty(adUnitId)) {
                adInstance.onAdDismissed();
            } else if (InterstitialManager.loadedAd == null) {
                if (context != null) {
                    try {
                        String loadDialog = "loadDialog " + AdUtils.loadingDialog;
                        if (AdUtils.loadingDialog != null) {
                            if (AdUtils.loadingDialog.isShowing()) {
                            }
                        }
                        // A dialog is built only when none is showing. An existing dialog object
                        // is reused rather than replaced, though its window attributes are applied
                        // again.
                        if (AdUtils.loadingDialog == null || !AdUtils.loadingDialog.isShowing()) {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                            View mView = ((Activity) context).getLayoutInflater().inflate(R.layout.progressbar, null);
                            TextView mTvLoading = mView.findViewById(R.id.mTvLoading);
                            if (mTvLoading != null) {
                                mTvLoading.setVisibility(View.VISIBLE);
                            }
                            mBuilder.setView(mView);
                            if (AdUtils.loadingDialog == null)
                                AdUtils.loadingDialog = mBuilder.create();
                            // The transparent background and half-dimmed full-screen window
                            // surround the progress layout. setCancelable(false) stops Back from
                            // closing it during the load.
                            AdUtils.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            AdUtils.loadingDialog.setCancelable(false);
                            WindowManager.LayoutParams wmlp = AdUtils.loadingDialog.getWindow().getAttributes();
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.gravity = Gravity.CENTER;
                            wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            wmlp.dimAmount = 0.5f;
                            AdUtils.loadingDialog.getWindow().setAttributes(wmlp);
                            if (!AdUtils.loadingDialog.isShowing())
                                AdUtils.loadingDialog.show();
                        }
                    } catch (Exception e) {
                        // Any failure while building the dialog, including a context that is not
                        // an Activity, is only logged, and loading still goes ahead.
                        e.printStackTrace();
                    }
                }

                // the ad is shown as soon as it finishes loading
                InterstitialManager.pendingShow = true;
                Context loadContext = adInstance.context;
                String interstitialAdUnit = new AdConfigStore(loadContext).getAdUnit("interstitial_middle");
                if (!AdUtils.isEmpty(interstitialAdUnit)) {
                    // The manager's loadCallback does the showing. pendingShow makes it hide the
                    // dialog and show the ad on arrival, and a load failure ends in onAdDismissed.
                    InterstitialAd.load(loadContext, interstitialAdUnit, AdUtils.getAdRequest(), adInstance.loadCallback);
                }
            } else {
                // A ready ad is shown directly with no dialog. Clearing firstLaunch stops a later
                // load from auto-showing on first-launch grounds.
                InterstitialManager.firstLaunch = false;
                // Marked active before the checks. It is reset below when the activity is
                // finishing or destroyed or the app is in the background, so later ads are not
                // blocked.
                AppOpenManager.isFullScreenAdActive = true;
                if (context != null && !((Activity) context).isFinishing() && !AdUtils.isActivityDestroyed(context)) {

                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        String outputmsg = "find_ m_InterstitialAd.show---000_ showOnly " + context;
                        InterstitialManager.loadedAd.show((Activity) context);
                    } else AppOpenManager.isFullScreenAdActive = false;
                } else
                    AppOpenManager.isFullScreenAdActive = false;
            }
        } else {
            // Ads are not allowed here, so any leftover dialog is closed before the caller is told
            // to skip.
            AdUtils.hideLoadingDialog();
            AppOpenManager.isFullScreenAdActive = false;
            listener.onSkip();
        }
    }

    public static InterstitialLoader getInstance() {
        if (instance == null) {
            instance = new InterstitialLoader();
        }
        return instance;
    }


    /**
     * Entry point per user action. mContext must be non-null because its preferences are read
     * before any check.
     */
    public void maybeShowAd(final Context mContext, InterstitialEvents listener) {

        context = mContext;
        this.listener = listener;

        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();


        clickCount++;

        if (AdUtils.canShowAds(mContext)) {
            // When the global interstitial switch is off, the caller continues through onShow, not
            // onSkip.
            if (!AdUtils.shouldShowInterstitial()) {
                listener.onShow();
                return;
            }
            SharedPreferences settings2 = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();
            // the ad is shown on every N-th click, N defaults to 1
            String counter = settings2.getString("intersttital_middle_clickcounter", "");
            if (AdUtils.isEmpty(counter))
                counter = "1";

            if (!AdUtils.isEmpty(counter)) {
                int count = Integer.parseInt(counter);
                // A counter of 0 never shows an ad, and 1 shows one on every call. With 3, clicks
                // 1 and 2 get onShow, and click 3 (or a later one, after clicks counted while ads
                // were skipped) resets clickCount to 0 and shows the ad.
                if (count == 0) {
                    listener.onShow();
                } else if (count == 1) {
                    showInterstitial();
                } else {
                    if (clickCount < count) {
                        listener.onShow();
                    } else {
                        clickCount = 0;
                        showInterstitial();
                    }
                }
            } else {
                listener.onSkip();
            }
        } else {
            listener.onSkip();
        }
    }

    /**
     * onShow lets the caller continue when no ad is due or the load path ends. onSkip means ads
     * cannot be shown. onFail comes from InterstitialListener when the ad closes or fails to show.
     */
    public interface InterstitialEvents {
        void onShow();

        void onSkip();

        void onFail();
    }
}

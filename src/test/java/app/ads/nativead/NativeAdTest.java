/*
 * Checks the native ads: the big one in mFlBgNative on the language and settings screens, and the
 * small one in mFlSmallNative on the home screen. A filled ad shows the test headline and an
 * Install button whose height, corner radius and tint come from the saved settings. A clicked ad
 * is replaced by a new view in the same container. With ads off or no unit, the container shows
 * the more-apps list instead; offline, or after a failed load, it is hidden. NativeAdLoaderLogged
 * keeps the loaded ad and a loading flag in statics, which languageAd clears before each open.
 */
package app.ads.nativead;

import static org.junit.Assert.*;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.*;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import ads.config.*;

/** The big and small native ads on the screens that show them, and their fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
    }

    /** The container shows a filled ad view, its button styled from the native_button_* settings. */
    private void assertFilledAd(FrameLayout frame) {
        assertEquals(View.VISIBLE, frame.getVisibility());
        NativeAdView ad = (NativeAdView) frame.getChildAt(0);
        assertEquals("Test Ad", "" + ((TextView) ad.getHeadlineView()).getText());
        assertEquals("Install", "" + ((Button) ad.getCallToActionView()).getText());
        MaterialButton button = ad.findViewById(R.id.ad_call_to_action);
        // The height is compared in pixels, converting 45 dp with the same dpToPx the app uses;
        // the corner radius and the opaque ARGB tint are compared as raw values.
        assertEquals(AdUtils.dpToPx(app, 45), button.getLayoutParams().height);
        assertEquals(50, button.getCornerRadius());
        assertEquals(0xFF0E1D2F, button.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void bigAdOnTheLanguageScreenAndSmallAdOnTheTranslateTab() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        AdsFixture.idle();
        assertFilledAd(language.findViewById(R.id.mFlBgNative));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdsFixture.idle();
        assertFilledAd(home.findViewById(R.id.mFlSmallNative));
    }

    @Test
    public void aClickedAdIsReplacedByANewOneInItsContainer() {
        // Both screens are set up before either is checked; each has its own big native container.
        Activity[] screens = {Robolectric.buildActivity(LanguageActivity.class).setup().get(),
                Robolectric.buildActivity(SettingActivity.class).setup().get()};
        for (Activity screen : screens) {
            AdsFixture.idle();
            FrameLayout frame = screen.findViewById(R.id.mFlBgNative);
            View clicked = frame.getChildAt(0);
            ((NativeAdView) clicked).getCallToActionView().performClick();
            AdsFixture.idle();
            // assertNotSame compares identity, so refilling the same view fails; only a newly
            // added child passes, and it must be filled like the first.
            assertNotSame(clicked, frame.getChildAt(0));
            assertFilledAd(frame);
        }
    }

    /** Opens the language screen and returns its container once the looper is idle. */
    private FrameLayout languageAd(boolean dropNetworkWhileLoading) {
        // Clearing the static ad makes each open load afresh instead of reusing the ad from an
        // earlier call.
        NativeAdLoaderLogged.nativeAd = null;
        // Created only, so the load's answer is still to come when the network drops.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).create().get();
        // The network is dropped after create() and before idle, so the load already requested
        // fails.
        if (dropNetworkWhileLoading) AdsFixture.network(app, false);
        AdsFixture.idle();
        AdsFixture.network(app, true);
        return language.findViewById(R.id.mFlBgNative);
    }

    private static void assertMoreApps(FrameLayout frame) {
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup list = frame.findViewById(R.id.more_apps_list);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void offlineDisabledNoUnitAndFailedLoadFallBack() {
        AdsFixture.network(app, false);
        LanguageActivity offline = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        AdsFixture.idle();
        // Offline from the start, the container is hidden rather than showing the more-apps list.
        assertEquals(View.GONE, offline.findViewById(R.id.mFlBgNative).getVisibility());
        AdsFixture.network(app, true);

        // Ads off still fills the container, with the two-entry more-apps list instead of an ad;
        // adsStatus is then put back to "1".
        AdUtils.adsStatus = "0";
        assertMoreApps(languageAd(false));
        AdUtils.adsStatus = "1";

        // No unit under either key gives the same more-apps fallback.
        AdsFixture.prefs(app).edit().remove("adx1_native_big_language").remove("adx2_native_big_language").commit();
        assertMoreApps(languageAd(false));

        // A failed load (the network went while it loaded) leaves no ad; offline, no more-apps either.
        AdsFixture.prefs(app).edit().putString("adx1_native_big_language", "unit/native").commit();
        FrameLayout failed = languageAd(true);
        assertEquals(View.GONE, failed.getVisibility());
        // Both statics are checked, so a failed load must clear the loading flag as well as leave
        // no ad.
        assertTrue(NativeAdLoaderLogged.nativeAd == null && !NativeAdLoaderLogged.loading);
    }
}

/*
 * Checks the image editor's banner container, mFlBanner. With a saved two-app configuration and a
 * network, the editor fills the container with an AdView that shows the test ad. In each failing
 * case the container ends GONE: the load fails because the network drops while it runs, ads are
 * off, the device is offline from the start, or no banner unit is saved. setUp starts a fresh
 * process and saves the configuration before each test, so every case starts from the same prefs.
 */
package app.ads.banner;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.*;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.EditActivity;
import com.google.android.gms.ads.AdView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import ads.config.*;

/** The banner in the image editor, and the hidden container when there is none. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
    }

    private FrameLayout openEditor(boolean dropNetworkWhileLoading) {
        // Created only, so the load's answer is still to come when the network drops.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).create().get();
        if (dropNetworkWhileLoading) AdsFixture.network(app, false);
        AdsFixture.idle();
        // The network is switched back on after idling in every case, so a later openEditor call
        // in the same test starts online.
        AdsFixture.network(app, true);
        return editor.findViewById(R.id.mFlBanner);
    }

    @Test
    public void editorShowsTheBanner() {
        FrameLayout banner = openEditor(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The AdView is expected as the container's first child, and the test ad's text as the
        // AdView's first child.
        AdView adView = (AdView) banner.getChildAt(0);
        assertTrue(adView.getAdUnitId().startsWith("standin-test/banner/"));
        assertEquals("Test Ad", ((TextView) adView.getChildAt(0)).getText().toString());
    }

    @Test
    public void failedLoadNoUnitAdsOffAndOfflineHideTheContainer() {
        assertEquals(View.GONE, openEditor(true).getVisibility());

        // adsStatus is a static flag, so it is put back to "1" right after the check; otherwise
        // the cases below would be hidden because ads are off rather than for their own reason.
        AdUtils.adsStatus = "0";
        assertEquals(View.GONE, openEditor(false).getVisibility());
        AdUtils.adsStatus = "1";

        AdsFixture.network(app, false);
        // The editor goes through its whole lifecycle while the network is off, and the network
        // comes back only after the check.
        EditActivity offline = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.mFlBanner).getVisibility());
        AdsFixture.network(app, true);

        // Removing both the adx1_ and adx2_ banner keys leaves no unit at all; the container must
        // then hold no child view, not merely be hidden.
        AdsFixture.prefs(app).edit().remove("adx1_banner").remove("adx2_banner").commit();
        FrameLayout none = openEditor(false);
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(0, none.getChildCount());
    }
}

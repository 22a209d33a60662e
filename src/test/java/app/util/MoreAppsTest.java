package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.*;
import android.widget.FrameLayout;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import ads.config.*;

/** The more-apps list (AppUtils.showMoreApps) where an ad cannot be shown; a tap opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
        AdUtils.adsStatus = "0";
    }

    @Test
    public void bigAndSmallListsOpenTheStorePage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AdsFixture.idle();
        FrameLayout frame = settings.findViewById(R.id.mFlBgNative);
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup list = frame.findViewById(R.id.more_apps_list);
        assertEquals(2, list.getChildCount());
        // The second entry is tapped, so the store page expected is the second app's.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.scanner", store.getDataString());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdsFixture.idle();
        FrameLayout small = home.findViewById(R.id.mFlSmallNative);
        ViewGroup smallList = small.findViewById(R.id.more_apps_list);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertEquals(2, smallList.getChildCount());
        // The width is compared in pixels, converted from 64 dp with the app's own dpToPx.
        assertEquals(AdUtils.dpToPx(app, 64), smallList.getChildAt(0).getLayoutParams().width);
    }
}

package d.z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.HomeActivity;
import com.example.language.voicetranslator.Activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.config.AdUtils;
import ads.config.AdsFixture;

/** Job 7: the more-apps list (t.v0) where an ad cannot be shown; a tap opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
        AdUtils.adsStatus = "0";
    }

    private FrameLayout settingsFrame() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AdsFixture.idle();
        return settings.findViewById(R.id.mFlBgNative);
    }

    @Test
    public void bigAndSmallListsOpenTheStorePage() {
        FrameLayout frame = settingsFrame();
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup list = frame.findViewById(R.id.more_apps_list);
        assertEquals(2, list.getChildCount());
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
        assertEquals(AdUtils.dpToPx(app, 64), smallList.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void switchedOffEmptyOrUnreadableListHidesTheFrame() throws Exception {
        AdsFixture.prefs(app).edit().putString("show_moreapps_on_allbig_native", "false").commit();
        assertEquals(View.GONE, settingsFrame().getVisibility());
        String[] lists = {"[]", "not json"};
        for (String json : lists) {
            AdsFixture.saveConfig(app, json);
            assertEquals(json, View.GONE, settingsFrame().getVisibility());
        }
    }
}

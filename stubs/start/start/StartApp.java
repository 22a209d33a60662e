/*
 * The host's part of the start (not the app): runs the app in Robolectric from its launcher
 * activity as a fresh install, with the stand-in servers up, "mData" published on the Remote Config
 * stand-in with the ads configuration stand-in's address, and the translate endpoint setting
 * pointing at its stand-in; follows each activity the app starts and prints each screen it reaches,
 * with the stored AdBase and how many POSTs the ads configuration stand-in answered.
 * Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import standin.AdConfigServer;
import standin.TranslateServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TranslateServer translate = TranslateServer.start(0);
        AdConfigServer ads = AdConfigServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Device.startProviders(app);
            FirebaseRemoteConfig.publish(Collections.singletonMap("mData",
                    "{\"AdBase\":\"" + ads.baseUrl() + "\",\"AdRoute\":\"adlink/api.php\"}"));
            SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
            prefs.edit().putString("TranslateBase", "http://127.0.0.1:" + translate.port() + "/").commit();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> next = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Intent intent = launch;
            for (int step = 0; step < 10 && next != null; step++) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(next, intent).setup();
                Activity activity = controller.get();
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
                print(activity);
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
                System.out.println("   [AdBase " + prefs.getString("AdBase", "(none)") + "; the ads configuration server answered "
                        + ads.requestCount() + " POST(s)]");
                Intent started = shadowOf(app).getNextStartedActivity();
                next = null;
                if (started != null && started.getComponent() != null
                        && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = started;
                    next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                } else if (started != null) {
                    System.out.println("-> leaves the app: " + started);
                }
            }
        } finally {
            translate.stop();
            ads.stop();
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

/*
 * One Robolectric test walks the permission screen through a first request, a refusal while the
 * system would still ask, a refusal for good and a later grant. refuse stands in for the system's
 * dialog: it builds the result intent with every asked permission denied and hands it to the
 * activity, which then decides whether to ask again or open the app settings. Each request also
 * appears as a started activity, so the test reads those intents in order to count the asks.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.all.language.voice.translator.R;

import start.Device;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.startProviders(app);
    }

    /** The system's answer: it ends the pending request and calls onRequestPermissionsResult. */
    private static void refuse(Activity activity, PermissionsRequest request) {
        // One result per requested permission, all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is not public, so it is called by reflection with its
        // parameter types given explicitly.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    }

    @Test
    public void refusalAsksAgainOrSendsToTheAppSettingsAndHeldPermissionsGoHome() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.permissionButton.performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Each request shows up as a started activity with ACTION_REQUEST_PERMISSIONS; reading it
        // here leaves the queue empty for the checks below.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        String[] asked = request.requestedPermissions;

        // refused, but the system may still ask: the app asks again
        for (String permission : asked) {
            // Rationale on for every asked permission means the system may still ask.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        refuse(activity, request);
        // A new request object, with exactly one new started activity and then none, shows the app
        // asked once more.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // refused for good: the toast and this app's settings page
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], false);
        refuse(activity, shadowOf(activity).getLastRequestedPermission());
        assertEquals(app.getString(R.string.Permission_Toast), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened on a package: URI naming this app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // granted in the settings page: the button goes straight home
        shadowOf(app).grantPermissions(asked);
        activity.permissionButton.performClick();
        // With all asked permissions held, the button starts HomeActivity directly and finishes
        // this screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

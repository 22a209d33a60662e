/*
 * The host's part, not the app's: what a device does for a process and Robolectric leaves out.
 * A device creates every content provider of the manifest when the process starts (the lifecycle
 * library's ProcessLifecycleOwner initializer among them); Robolectric creates one only when it is
 * first queried. Robolectric also keeps the lifecycle library's process owner from one test to
 * the next in a JVM; a new process starts it with no activity started.
 */
package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public final class Device {

    private Device() {
    }

    public static void startProviders(Application app) throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        for (String counter : new String[]{"mStartedCounter", "mResumedCounter"}) set(owner, counter, 0);
        for (String flag : new String[]{"mPauseSent", "mStopSent"}) set(owner, flag, true);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}

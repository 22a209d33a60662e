/*
 * The host's part, not the app's: what a device does for a process and Robolectric leaves out.
 * A device creates every content provider of the manifest when the process starts (the lifecycle
 * library's ProcessLifecycleOwner initializer among them); Robolectric creates one only when it is
 * first queried.
 */
package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

public final class Device {

    private Device() {
    }

    public static void startProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }
}

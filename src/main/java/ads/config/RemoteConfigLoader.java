/*
 * Fetches a JSON string stored under the remote config key "mData" through Firebase Remote Config.
 * It parses that string with Gson into BaseData and writes its endpoint fields through the editor
 * of a shared AdConfigStore. loadConfig is the only entry point. With no network it reports
 * onSkipped at once; otherwise it sets the fetch options and defaults and handles the result in an
 * asynchronous completion callback. The static store and hasRetried fields persist across calls,
 * and hasRetried allows at most one re-entry of loadConfig when the fetched value is empty.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.language.voicetranslator.adshelper.model.BaseData;
import com.google.gson.Gson;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class RemoteConfigLoader {

    /**
     * Replaced on every loadConfig call that gets past the network check, so the callback writes
     * to the instance from the most recent call.
     */
    public static AdConfigStore store;

    /**
     * Static and never reset here, so once an empty fetch sets it, every later empty fetch in the
     * process goes straight to onSkipped.
     */
    public static boolean hasRetried = false;

    /**
     * Each top-level loadConfig call whose fetch completes ends in exactly one of these, including
     * the retry path, unless the listener is null.
     */
    public interface LoadListener {
        void onFinished();
        void onSkipped();
    }

    public static void loadConfig(final Context context, final LoadListener listener) {

        if (!AdUtils.isNetworkAvailable(context)) {
            if (listener != null) listener.onSkipped();
            return;
        }

        store = new AdConfigStore(context);

        FirebaseApp app = FirebaseApp.getInstance();
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(app);

        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put("mData", "");

        FirebaseRemoteConfigSettings.Builder mFirebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings
                .Builder();

        // A one-second minimum interval sends nearly every call to the server rather than reusing
        // a recent fetch, and the 5-second timeout bounds the wait before onComplete.
        mFirebaseRemoteConfigSettings.setMinimumFetchIntervalInSeconds(1);
        mFirebaseRemoteConfigSettings.setFetchTimeoutInSeconds(5);

        FirebaseRemoteConfigSettings configSettings = mFirebaseRemoteConfigSettings.build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults are stored as strings
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        // Fetch, then activate the fetched values; onComplete fires whether or not it succeeded.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // store is public and static, so it is rebuilt here if it was set to null
                    // between the call and the callback.
                    if (store == null) {
                        store = new AdConfigStore(context);
                    }

                    // With the registered default, a key absent on the server yields the empty
                    // default and takes the retry branch below.
                    String mData = mFirebaseRemoteConfig.getString("mData");

                    // An empty value is retried once
                    if (AdUtils.isEmpty(mData)) {
                        // Example: the first fetch returns empty, so hasRetried becomes true and
                        // loadConfig runs again; if that fetch is empty too, onSkipped is reported
                        // and nothing is written.
                        if (!hasRetried) {
                            hasRetried = true;
                            loadConfig(context, listener);
                        } else if (listener != null) {
                            listener.onSkipped();
                        }
                        return;
                    }

                    BaseData data = new Gson().fromJson(mData, BaseData.class);
                    // A null parse result skips every write but still falls through to onFinished.
                    if (data != null) {
                        // Empty or placeholder values fall back to the built-in endpoint
                        if (!AdUtils.isEmpty(data.getAdBase()) && !data.getAdBase().equalsIgnoreCase("url")) {
                            String adBase = data.getAdBase();
                            store.editor.putString("AdBase", adBase);
                        } else {
                            store.editor.putString("AdBase", "https://ads-base.example/");
                        }
                        store.editor.commit();
                        // AdRoute follows the same placeholder rule with its own default path.
                        if (!AdUtils.isEmpty(data.getAdRoute()) && !data.getAdRoute().equalsIgnoreCase("url")) {
                            String adRoute = data.getAdRoute();
                            store.editor.putString("AdRoute", adRoute);
                        } else {
                            store.editor.putString("AdRoute", "adlink/api.php");
                        }
                        store.editor.commit();
                        // ApiBase, ApiRoute and SpaceBase get no fallback, so the JSON value is
                        // stored as is, and a null value removes the key from the preferences.
                        String apiBase = data.getApiBase();
                        store.editor.putString("ApiBase", apiBase);
                        store.editor.commit();
                        String apiRoute = data.getApiRoute();
                        store.editor.putString("ApiRoute", apiRoute);
                        store.editor.commit();
                        String spaceBase = data.getSpaceBase();
                        store.editor.putString("SpaceBase", spaceBase);
                        store.editor.commit();
                    }
                }
                // Reached when the fetch failed, when parsing gave null, or after the values are
                // stored, so a failed fetch reports onFinished rather than onSkipped.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }
}

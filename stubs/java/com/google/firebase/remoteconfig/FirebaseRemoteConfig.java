/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig, written from the app's callers. It
 * is a stand-in, not the real Firebase: the server is the static publish() (the console's part),
 * whose values a fetch brings; with nothing published only the defaults the app sets exist. Every
 * call answers with an already-completed com.google.android.gms.tasks Task, whose listeners run on
 * the main thread.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();
    /** The values published on the "server", which every fetch brings. */
    private static final Map<String, String> published = new HashMap<>();

    private final FirebaseApp app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> activated = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = instances.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            instances.put(app.getName(), config);
        }
        return config;
    }

    /** The console's part: publishes these values in place of the ones published before. */
    public static void publish(Map<String, String> values) {
        synchronized (published) {
            published.clear();
            published.putAll(values);
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Replaces the defaults. They are kept as strings: byte[] values are decoded with the platform
     * charset and everything else uses toString().
     */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                defaults.put(entry.getKey(), String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the published values and activates them; the task succeeds with true when that
     * changed the activated values, else with false.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        synchronized (published) {
            fetched = new HashMap<>(published);
        }
        boolean changed = !fetched.equals(activated);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /**
     * The activated value, else the default value, else the empty string with a warning.
     */
    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value != null) {
            return value;
        }
        value = defaults.get(key);
        if (value != null) {
            return value;
        }
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
        return DEFAULT_VALUE_FOR_STRING;
    }
}

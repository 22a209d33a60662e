package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.language.voicetranslator.adshelper.model.BaseData;

import ads.internal.c9;
import e.d.b.b.k.f_2;
import e.d.b.b.k.g0;
import e.d.b.b.k.m0;
import e.d.d.h_2;
import e.d.d.v.k;
import e.d.d.v.q;
import e.d.d.v.r.j_2;
import e.d.d.v.r.l;
import e.d.d.v.r.m;
import e.d.d.v.r.n;
import e.d.d.v.r.p;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the "mData" remote parameter and copies its endpoint fields into AdConfigStore. The
 * listener gets onFinished after each completed attempt, and onSkipped when offline or when the
 * value stays empty after one retry.
 */
public class RemoteConfigLoader {

    public static AdConfigStore store;

    /**
     * Static and never reset here, so the empty-value retry happens at most once per process
     * across all loadConfig calls.
     */
    public static boolean hasRetried = false;

    public interface LoadListener {
        void onFinished();
        void onSkipped();
    }

    public static void loadConfig(final Context context, final LoadListener listener) {

        // Offline means no store is created, no fetch is started, and only onSkipped fires.
        if (!AdUtils.isNetworkAvailable(context)) {
            if (listener != null) listener.onSkipped();
            return;
        }

        store = new AdConfigStore(context);

        h_2 app = h_2.b();
        app.a();
        q fconfig = app.d_4.a(q.class);
        final k mFirebaseRemoteConfig;
        // Setup runs under the lock on fconfig, so it never interleaves with other code
        // synchronizing on the same object.
        synchronized (fconfig) {
            j_2 fetchedCache = fconfig.b("firebase", "fetch");
            j_2 activatedCache = fconfig.b("firebase", "activate");
            j_2 defaultsCache = fconfig.b("firebase", "defaults");
            // Preference file name example: "frc_" + fconfig.h + "_firebase_settings".
            SharedPreferences settingsPreferences = fconfig.b.getSharedPreferences(String.format("%s_%s_%s_%s", "frc",
                    fconfig.h, "firebase", "settings"), 0);
            n metadataClient = new n(settingsPreferences);
            m getHandler = new m(fconfig.c, activatedCache, defaultsCache);
            h_2 configApp = fconfig.d;
            e.d.d.r.b<e.d.d.l.a.a> provider = fconfig.g;
            configApp.a();
            p personalization;
            // Only the app named "[DEFAULT]" gets a personalization object; other apps register no
            // activation listener.
            if (configApp.b.equals("[DEFAULT]")) {
                personalization = new p(provider);
            } else {
                personalization = null;
            }
            // Only the default app forwards activated values
            if (personalization != null) {
                p listenerTarget = personalization;
                e.d.b.b.d.p.b<String, e.d.d.v.r.k> activationListener =
                        (key, configContainer) -> listenerTarget.a(key, configContainer);
                synchronized (getHandler.a) {
                    getHandler.a.add(activationListener);
                }
            }
            mFirebaseRemoteConfig = fconfig.a(fconfig.d, "firebase", fconfig.e_4, fconfig.f, fconfig.c, fetchedCache,
                    activatedCache, defaultsCache, fconfig.d("firebase", fetchedCache, metadataClient), getHandler,
                    metadataClient);
        }

        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        // With this single default, a missing remote "mData" reads as the empty string.
        firebaseDefaultMap.put("mData", "");

        e.d.d.v.p.b mFirebaseRemoteConfigSettings = new e.d.d.v.p
                .b();

        mFirebaseRemoteConfigSettings.b = 1;
        mFirebaseRemoteConfigSettings.a = 5;

        e.d.d.v.p configSettings = new e.d.d.v.p(mFirebaseRemoteConfigSettings, null);

        // The result of applying these settings is not awaited before the defaults write and the
        // fetch below.
        c9.p(mFirebaseRemoteConfig.b, () -> mFirebaseRemoteConfig.e(configSettings));

        // Defaults are stored as strings
        HashMap<String, String> stringDefaults = new HashMap<>();
        // byte[] values are decoded with the platform charset and everything else uses toString(),
        // so a null value would throw here.
        for (Map.Entry<String, Object> entry : firebaseDefaultMap.entrySet()) {
            Object value = entry.getValue();
            boolean isBytes = value instanceof byte[];
            String key = entry.getKey();
            if (isBytes) {
                stringDefaults.put(key, new String((byte[]) value));
                continue;
            }
            stringDefaults.put(key, value.toString());
        }
        setDefaults:
        {
            e.d.d.v.r.k defaultsContainer;
            // If JSONObject rejects the defaults map, the error is logged and the defaults write
            // is skipped; the fetch still runs.
            try {
                e.d.d.v.r.k.b containerBuilder = e.d.d.v.r.k.b();
                containerBuilder.a = new JSONObject(stringDefaults);
                defaultsContainer = new e.d.d.v.r.k(containerBuilder.a, containerBuilder.b, containerBuilder.c,
                        containerBuilder.d);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                c9.H(null);
                break setDefaults;
            }
            e.d.b.b.k.k<e.d.d.v.r.k> putTask = mFirebaseRemoteConfig.e_4.f(defaultsContainer);
            e.d.b.b.k.j_2 defaultsContinuation = (e.d.b.b.k.j_2<e.d.d.v.r.k, ?>) k::f;
            m0 putTaskImpl = (m0) putTask;
            Executor defaultsExecutor = e.d.b.b.k.m.a;
            m0 defaultsResultTask = new m0<>();
            // Chains k::f after the put on executor m.a; nothing observes the resulting task.
            putTaskImpl.b.a(new g0<>(defaultsExecutor, defaultsContinuation, defaultsResultTask));
            putTaskImpl.p();
        }

        // Fetch, then activate the fetched values
        l fetchHandler = mFirebaseRemoteConfig.f;
        // Falls back to l.j when no interval has been saved.
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", l.j);
        e.d.b.b.k.k fetchTask = fetchHandler.f.b().f(fetchHandler.c,
                previousTask -> fetchHandler.e(minimumFetchInterval, previousTask));
        e.d.b.b.k.j_2 fetchContinuation = (e.d.b.b.k.j_2<l.a, ?>) k::c;
        m0 fetchTaskImpl = (m0) fetchTask;
        Executor fetchExecutor = e.d.b.b.k.m.a;
        m0 fetchResultTask = new m0<>();
        fetchTaskImpl.b.a(new g0<>(fetchExecutor, fetchContinuation, fetchResultTask));
        fetchTaskImpl.p();

        // Activation runs on mFirebaseRemoteConfig.b after the fetch chain, and onComplete fires
        // whether or not it succeeded.
        fetchResultTask.k(mFirebaseRemoteConfig.b,
                (e.d.b.b.k.j_2<Void, Object>) fetchResult -> mFirebaseRemoteConfig.d(fetchResult)).b(new f_2<Boolean>() {
            @Override
            public void onComplete(e.d.b.b.k.k<Boolean> task) {
                // A failed task skips every store write but still reports onFinished.
                if (task.j()) {
                    if (store == null) {
                        store = new AdConfigStore(context);
                    }

                    m parameterHandler = mFirebaseRemoteConfig.g;
                    e.d.d.v.r.k activeConfigs = m.a(parameterHandler.c);
                    String mData;
                    // Lookup order is activated value, then default value, then the empty string
                    // with a warning.
                    if (activeConfigs != null) {
                        try {
                            mData = activeConfigs.b.getString("mData");
                        } catch (JSONException e) {
                            mData = null;
                        }
                    } else {
                        mData = null;
                    }
                    // A found activated value is also pushed to every registered activation
                    // listener on executor b, under the list's lock.
                    if (mData != null) {
                        e.d.d.v.r.k activatedConfigs = m.a(parameterHandler.c);
                        if (activatedConfigs != null) {
                            synchronized (parameterHandler.a) {
                                for (e.d.b.b.d.p.b activationListener : parameterHandler.a) {
                                    parameterHandler.b.execute(
                                            () -> m.b(activationListener, "mData", activatedConfigs));
                                }
                            }
                        }
                    } else {
                        e.d.d.v.r.k defaultConfigs = m.a(parameterHandler.d);
                        if (defaultConfigs != null) {
                            try {
                                mData = defaultConfigs.b.getString("mData");
                            } catch (JSONException e) {
                                mData = null;
                            }
                        } else {
                            mData = null;
                        }
                        if (mData == null) {
                            Log.w("FirebaseRemoteConfig",
                                    String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                                    "mData"));
                            mData = "";
                        }
                    }

                    // An empty value is retried once
                    if (AdUtils.isEmpty(mData)) {
                        // The retry is a full new loadConfig. This callback returns without
                        // onFinished, so the listener hears only from the nested call.
                        if (!hasRetried) {
                            hasRetried = true;
                            loadConfig(context, listener);
                        } else if (listener != null) {
                            listener.onSkipped();
                        }
                        return;
                    }

                    // A null parse result skips all writes but still reports onFinished.
                    BaseData data = new e.d.e.j_2().b(mData, BaseData.class);
                    if (data != null) {
                        // Empty or placeholder values fall back to the built-in endpoint
                        if (!AdUtils.isEmpty(data.getAdBase()) && !data.getAdBase().equalsIgnoreCase("url")) {
                            String adBase = data.getAdBase();
                            store.editor.putString("AdBase", adBase);
                        } else {
                            store.editor.putString("AdBase", "https://ads-base.example/");
                        }
                        // Each commit writes synchronously, so a failure partway leaves the
                        // earlier keys stored.
                        store.editor.commit();
                        if (!AdUtils.isEmpty(data.getAdRoute()) && !data.getAdRoute().equalsIgnoreCase("url")) {
                            String adRoute = data.getAdRoute();
                            store.editor.putString("AdRoute", adRoute);
                        } else {
                            store.editor.putString("AdRoute", "adlink/api.php");
                        }
                        store.editor.commit();
                        // These three keys have no fallback. A null value passed to putString
                        // removes the key.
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
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }
}

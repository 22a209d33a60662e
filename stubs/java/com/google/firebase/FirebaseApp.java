/*
 * Stand-in for Firebase's FirebaseApp, written from the app's callers. It is a stand-in, not the
 * real Firebase: there is no project and no server. As the real app's init provider would, the
 * default app exists without being set up; initializeApp only records the context.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final String name;
    private Context applicationContext;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        FirebaseApp app = getInstance();
        if (context != null) {
            app.applicationContext = context.getApplicationContext();
        }
        return app;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

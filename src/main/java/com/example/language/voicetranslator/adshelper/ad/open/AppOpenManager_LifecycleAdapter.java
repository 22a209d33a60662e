package com.example.language.voicetranslator.adshelper.ad.open;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * This forwards only ON_START to AppOpenManager.onStart() and ignores calls made with onlyIfCalled
 * set.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlyIfCalled, MethodCallsLogger callsCount) {
        boolean hasLogger = callsCount != null;
        if (onlyIfCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // run onStart only once per dispatch
                // approveCall sets bit 1 of the "onStart" entry on the first call, and later calls
                // in the same pass return early.
                boolean wasCalled = !callsCount.approveCall("onStart", 1);
                if (wasCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}

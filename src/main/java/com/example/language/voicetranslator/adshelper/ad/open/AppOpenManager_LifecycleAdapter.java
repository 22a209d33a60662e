package com.example.language.voicetranslator.adshelper.ad.open;

import d.r.d_2;
import d.r.e_2;
import d.r.i_2;
import d.r.n;

/**
 * This forwards only ON_START to AppOpenManager.onStart() and ignores calls made with onlyIfCalled
 * set.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onlyIfCalled, n callsCount) {
        boolean hasLogger = callsCount != null;
        if (onlyIfCalled) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // run onStart only once per dispatch
                Integer calledMask = callsCount.a.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                // Bit 1 of the "onStart" entry marks the first call, and later calls in the same
                // pass return early.
                boolean wasCalled = (mask & 1) != 0;
                callsCount.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interface InitializationStatus, written from the
 * app's callers. It is a stand-in, not the real SDK: there are no mediation adapters, so the map
 * holds their names and states and is empty.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, Object> getAdapterStatusMap();
}

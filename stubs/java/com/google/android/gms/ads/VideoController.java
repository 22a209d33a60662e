/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class VideoController, written from the app's
 * callers. It is a stand-in, not the real SDK: the stand-in native ads have no video, so no
 * callback is ever called.
 */
package com.google.android.gms.ads;

public final class VideoController {

    /** The lock that guards b, and b, the video the controller drives (null: none). */
    public final Object a = new Object();
    public Object b;

    private VideoLifecycleCallbacks callbacks;

    /** Attaches the video (the name the app's files use). */
    public void b(Object video) {
        synchronized (a) {
            b = video;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (a) {
            this.callbacks = callbacks;
        }
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        synchronized (a) {
            return callbacks;
        }
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}

/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * a native ad's media content: a, its source (a.d() gives the video, none here), and b, its
 * VideoController.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public final class du implements MediaContent {

    public final Source a = new Source();
    public final VideoController b = new VideoController();

    @Override
    public boolean hasVideoContent() {
        synchronized (b.a) {
            return b.b != null;
        }
    }

    public static final class Source {

        /** The video to attach to the controller: the stand-in ads have none. */
        public Object d() throws RemoteException {
            return null;
        }
    }
}

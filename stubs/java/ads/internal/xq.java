/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the task that creates a native ad loader builder for a context and an ad unit; d(context, false)
 * returns the builder (wr).
 */
package ads.internal;

import android.content.Context;

public final class xq {

    public final dr a;
    public final Context b;
    public final String c;
    public final g60 e;

    public xq(dr clientFactory, Context context, String adUnitId, g60 adapterCreator) {
        this.a = clientFactory;
        this.b = context;
        this.c = adUnitId;
        this.e = adapterCreator;
    }

    /** Creates the builder; the flag (remote or local creation) makes no difference here. */
    public Object d(Context context, boolean remote) {
        return new wr(context, c);
    }
}

/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * a native ad's icon image; b_3 is its drawable.
 */
package ads.internal;

import android.graphics.drawable.Drawable;

public final class j90 {

    public final Drawable b_3;

    public j90(Drawable drawable) {
        this.b_3 = drawable;
    }
}

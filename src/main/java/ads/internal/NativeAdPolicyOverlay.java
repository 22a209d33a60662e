/*
 * Makes the native ad policy validator overlay visible when run, via one shared stateless handler
 * instance.
 */
package ads.internal;

import android.view.View;
import java.util.Map;

public final class NativeAdPolicyOverlay implements ActionHandler {
  public static final ActionHandler INSTANCE = new NativeAdPolicyOverlay();

  @Override
  public void apply(Object args, Map<String, String> map) {
    // Args must be an AdViewHolder, or the cast throws ClassCastException.
    AdViewHolder holder = (AdViewHolder) args;

    DebugLog.debug("Show native ad policy validator overlay.");
    holder.getView().setVisibility(View.VISIBLE);
  }
}

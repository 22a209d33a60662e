/*
 * Callback pair that AdConfigCallback uses to report whether the config was stored.
 */
package ads.config;

public interface AdLoadListener {

    public void onSuccess();

    public void onError();

}

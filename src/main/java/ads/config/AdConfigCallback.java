/*
 * Handles the Retrofit reply to the ad config request. A successful HTTP response whose body has
 * status 1 records the ads status, hands the data to AdConfigStore and then reports success. Every
 * other outcome reports an error to the optional listener.
 */
package ads.config;

import android.content.Context;

import com.example.language.voicetranslator.adshelper.model.RestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdConfigCallback implements Callback<RestResponse> {

    public final Context context;
    public final AdLoadListener listener;

    public AdConfigCallback(Context context, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<RestResponse> call, Response<RestResponse> response) {
        try {
            // Only a 2xx response with a parsed body and status 1 counts as success. The listener
            // may be null, so each call to it is guarded.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getStatus() == 1) {
                    AdConfigStore rw = new AdConfigStore(context);
                    // adsStatus is set before saving. If saveConfig then throws, for example on a
                    // non-numeric click counter, the new status stays while the catch reports
                    // onError instead of onSuccess.
                    AdUtils.adsStatus = response.body().getAds_status();
                    rw.saveConfig(context, response.body().getData());
                    if (listener != null) listener.onSuccess();
                }else {
                    String message = response.body().getMessage();
                    if (listener != null) listener.onError();
                }
            } else {
                if (response.body() != null) {
                    if (!AdUtils.isEmpty(response.body().getMessage())) {
                        String message = response.body().getMessage();
                    }
                }
                if (listener != null) listener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError();
        }
    }

    @Override
    public void onFailure(Call<RestResponse> call, Throwable t) {
        // Retrofit calls this on network or conversion failure, and the stored config is left as
        // it was.
        call.cancel();
        t.printStackTrace();
        if (listener != null) listener.onError();
    }
}

package ads.config;

import android.content.Context;

import com.example.language.voicetranslator.adshelper.model.RestResponse;

import j.c0;
import j.d_2;
import j.f_2;

/**
 * Saves the config and reports success only when the body is present and its status is 1. Every
 * other outcome reports onError, and the listener may be null.
 */
public final class AdConfigCallback implements f_2<RestResponse> {

    public final Context context;
    public final AdLoadListener listener;

    public AdConfigCallback(Context context, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void a(d_2<RestResponse> call, c0<RestResponse> response) {
        try {
            if (response.a() && response.b != null) {
                if (response.b.getStatus() == 1) {
                    AdConfigStore rw = new AdConfigStore(context);
                    // This is set before saveConfig runs, so it keeps its new value even when
                    // saving throws and onError follows.
                    AdUtils.adsStatus = response.b.getAds_status();
                    rw.saveConfig(context, response.b.getData());
                    if (listener != null) listener.onSuccess();
                }else {
                    String message = response.b.getMessage();
                    if (listener != null) listener.onError();
                }
            } else {
                if (response.b != null) {
                    if (!AdUtils.isEmpty(response.b.getMessage())) {
                        String message = response.b.getMessage();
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
    public void b(d_2<RestResponse> call, Throwable t) {
        call.cancel();
        t.printStackTrace();
        if (listener != null) listener.onError();
    }
}

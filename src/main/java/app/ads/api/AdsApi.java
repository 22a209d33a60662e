package app.ads.api;

import com.example.language.voicetranslator.adshelper.model.RestResponse;

import j.k0.d_2;
import j.k0.l;
import j.k0.u;

public interface AdsApi {
    /**
     * Each call passes its own base_url and pkg_name. The result is typed on RestResponse.
     */
    @d_2
    @l
    j.d_2<RestResponse> fetchAdsConfig(@u String base_url, @j.k0.b("pkg_name") String pkg_name);
}

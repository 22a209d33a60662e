/*
 * Retrofit service that form-POSTs the package name as pkg_name to a URL chosen per call and
 * returns the parsed ads config response.
 */
package app.ads.api;

import com.example.language.voicetranslator.adshelper.model.RestResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AdsApi {
    @FormUrlEncoded
    @POST
    Call<RestResponse> fetchAdsConfig(@Url String base_url, @Field("pkg_name") String pkg_name);
}

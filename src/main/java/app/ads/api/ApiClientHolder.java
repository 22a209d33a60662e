/*
 * Static holder for a shared Retrofit client; the field stays null until some code assigns it.
 */
package app.ads.api;

import retrofit2.Retrofit;

public class ApiClientHolder {
    public static Retrofit client;
}

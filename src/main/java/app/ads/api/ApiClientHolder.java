package app.ads.api;

import j.e0;

public class ApiClientHolder {
    /**
     * Process-wide static client. It stays null until some code assigns it.
     */
    public static e0 client;
}

/*
 * Holds a JSON response that Gson maps onto plain objects by matching each @SerializedName key to
 * a field. RestResponse keeps the top-level values and a nested Data object that carries most of
 * the string settings. The public fields and their getters and setters read and write the same
 * storage, so a value written either way is seen both ways. Nothing here validates, trims or
 * converts a value: callers get exactly what was mapped, and both toString methods only build text
 * for logging or debugging.
 */
package com.example.language.voicetranslator.adshelper.model;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level shape of the reply: five scalar keys plus one nested object under "data", each read by
 * Gson through the annotated field rather than through the accessors.
 */
public class RestResponse {

    /**
     * Mapped as a primitive int, so a reply without "ads_second" leaves it at 0, and code reading
     * it cannot tell a missing key from an explicit zero.
     */
    @SerializedName("ads_second")
    public int ads_second;

    public int getAds_second() {
        return ads_second;
    }
    /**
     * Plain assignment with no range check; negative or zero values are stored as given.
     */
    public void setAds_second(int ads_second) {
        this.ads_second = ads_second;
    }

    /**
     * Stays null when the reply has no "data" key or sends it as JSON null, so callers must check
     * it before using any Data getter.
     */
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Kept as raw text rather than a boolean or enum, so any comparison a caller makes against it
     * is an exact, case-sensitive string match on whatever the server sent.
     */
    @SerializedName("ads_status")
    public String ads_status;

    public String getAds_status() {
        return ads_status;
    }
    public void setAds_status(String ads_status) {
        this.ads_status = ads_status;
    }

    /**
     * Raw string copied from the reply; nothing here compares it with the running app's own
     * package.
     */
    @SerializedName("package_name")
    public String package_name;
    public String getPackage_name() {
        return package_name;
    }
    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    @SerializedName("message")
    public String message;
    /**
     * Null when the reply carries no "message" key; toString then prints the word null in its
     * place.
     */
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Same primitive rule as ads_second: an absent "status" key reads back as 0.
     */
    @SerializedName("status")
    public int status;
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Concatenates every top-level field; data is printed through Data.toString, or as the text
     * null when data is null, so the output can be long when data is filled in.
     */
    @Override
    public String toString() {
        return "ClassPojo [ads_second = " + ads_second + ", data = " + data + ", ads_status = " + ads_status + ", package_name = " + package_name + ", message = " + message + ", status = " + status + "]";
    }


    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, e.g.
     * response.new Data(); every value inside is a String, including ones that look numeric or
     * boolean, and any key missing from the reply leaves its field null.
     */
    public class Data {

        /**
         * Free text with no set of allowed values defined here; callers decide what each value
         * means.
         */
        @SerializedName("ad_splash_type")
        public String ad_splash_type;
        public String getAd_splash_type() {
            return ad_splash_type;
        }
        public void setAd_splash_type(String ad_splash_type) {
            this.ad_splash_type = ad_splash_type;
        }


        /**
         * Values come in adx1/adx2 pairs, one key per placement name; the two members of a pair
         * are separate fields, and nothing here falls back from one to the other when one is null
         * or empty.
         */
        @SerializedName("adx1_app_open")
        public String adx1_app_open;
        public String getAdx1_app_open() {
            return adx1_app_open;
        }
        public void setAdx1_app_open(String adx1_app_open) {
            this.adx1_app_open = adx1_app_open;
        }


        @SerializedName("adx2_app_open")
        public String adx2_app_open;
        public String getAdx2_app_open() {
            return adx2_app_open;
        }
        public void setAdx2_app_open(String adx2_app_open) {
            this.adx2_app_open = adx2_app_open;
        }


        @SerializedName("adx1_banner")
        public String adx1_banner;
        public String getAdx1_banner() {
            return adx1_banner;
        }
        public void setAdx1_banner(String adx1_banner) {
            this.adx1_banner = adx1_banner;
        }


        @SerializedName("adx2_banner")
        public String adx2_banner;
        public String getAdx2_banner() {
            return adx2_banner;
        }
        public void setAdx2_banner(String adx2_banner) {
            this.adx2_banner = adx2_banner;
        }


        /**
         * Splash interstitial pair; note the spelling differs from the "intersttitial" keys
         * further down, and each annotation string must match the server's key character for
         * character or the field stays null.
         */
        @SerializedName("adx1_interstitial_splash")
        public String adx1_interstitial_splash;
        public String getAdx1_interstitial_splash() {
            return adx1_interstitial_splash;
        }
        public void setAdx1_interstitial_splash(String adx1_interstitial_splash) {
            this.adx1_interstitial_splash = adx1_interstitial_splash;
        }


        @SerializedName("adx2_interstitial_splash")
        public String adx2_interstitial_splash;
        public String getAdx2_interstitial_splash() {
            return adx2_interstitial_splash;
        }
        public void setAdx2_interstitial_splash(String adx2_interstitial_splash) {
            this.adx2_interstitial_splash = adx2_interstitial_splash;
        }


        /**
         * The key literal is spelled "adx1_intersttitial_middle"; renaming the Java field is
         * harmless as long as this annotation string is kept unchanged.
         */
        @SerializedName("adx1_intersttitial_middle")
        public String adx1_intersttitial_middle;
        public String getAdx1_intersttitial_middle() {
            return adx1_intersttitial_middle;
        }
        public void setAdx1_intersttitial_middle(String adx1_intersttitial_middle) {
            this.adx1_intersttitial_middle = adx1_intersttitial_middle;
        }


        @SerializedName("adx2_intersttitial_middle")
        public String adx2_intersttitial_middle;
        public String getAdx2_intersttitial_middle() {
            return adx2_intersttitial_middle;
        }
        public void setAdx2_intersttitial_middle(String adx2_intersttitial_middle) {
            this.adx2_intersttitial_middle = adx2_intersttitial_middle;
        }

        /**
         * The field and its JSON key are both "intersttital_middle_clickcounter", yet the accessor
         * pair below is named ..._counter, so a search for the key name will not find its getter.
         */
        @SerializedName("intersttital_middle_clickcounter")
        public String intersttital_middle_clickcounter;
        /**
         * Returns the clickcounter field as text; a caller that needs a count must parse it and
         * handle null or non-numeric input.
         */
        public String getIntersttital_middle_counter() {
            return intersttital_middle_clickcounter;
        }
        /**
         * Writes the same clickcounter field the getter reads, despite the different name.
         */
        public void setIntersttital_middle_counter(String intersttital_middle_counter) {
            this.intersttital_middle_clickcounter = intersttital_middle_counter;
        }


        /**
         * Big native placements form four adx1/adx2 pairs: allother, exit, home and language, each
         * an independent nullable string.
         */
        @SerializedName("adx1_native_big_allother")
        public String adx1_native_big_allother;
        public String getAdx1_native_big_allother() {
            return adx1_native_big_allother;
        }
        public void setAdx1_native_big_allother(String adx1_native_big_allother) {
            this.adx1_native_big_allother = adx1_native_big_allother;
        }


        @SerializedName("adx2_native_big_allother")
        public String adx2_native_big_allother;
        public String getAdx2_native_big_allother() {
            return adx2_native_big_allother;
        }
        public void setAdx2_native_big_allother(String adx2_native_big_allother) {
            this.adx2_native_big_allother = adx2_native_big_allother;
        }


        @SerializedName("adx1_native_big_exit")
        public String adx1_native_big_exit;
        public String getAdx1_native_big_exit() {
            return adx1_native_big_exit;
        }
        public void setAdx1_native_big_exit(String adx1_native_big_exit) {
            this.adx1_native_big_exit = adx1_native_big_exit;
        }


        @SerializedName("adx2_native_big_exit")
        public String adx2_native_big_exit;
        public String getAdx2_native_big_exit() {
            return adx2_native_big_exit;
        }
        public void setAdx2_native_big_exit(String adx2_native_big_exit) {
            this.adx2_native_big_exit = adx2_native_big_exit;
        }


        @SerializedName("adx1_native_big_home")
        public String adx1_native_big_home;
        public String getAdx1_native_big_home() {
            return adx1_native_big_home;
        }
        public void setAdx1_native_big_home(String adx1_native_big_home) {
            this.adx1_native_big_home = adx1_native_big_home;
        }


        @SerializedName("adx2_native_big_home")
        public String adx2_native_big_home;
        public String getAdx2_native_big_home() {
            return adx2_native_big_home;
        }
        public void setAdx2_native_big_home(String adx2_native_big_home) {
            this.adx2_native_big_home = adx2_native_big_home;
        }


        @SerializedName("adx1_native_big_language")
        public String adx1_native_big_language;
        public String getAdx1_native_big_language() {
            return adx1_native_big_language;
        }
        public void setAdx1_native_big_language(String adx1_native_big_language) {
            this.adx1_native_big_language = adx1_native_big_language;
        }


        @SerializedName("adx2_native_big_language")
        public String adx2_native_big_language;
        public String getAdx2_native_big_language() {
            return adx2_native_big_language;
        }
        public void setAdx2_native_big_language(String adx2_native_big_language) {
            this.adx2_native_big_language = adx2_native_big_language;
        }


        /**
         * Small native placements form two pairs: allother and middle.
         */
        @SerializedName("adx1_native_small_allother")
        public String adx1_native_small_allother;
        public String getAdx1_native_small_allother() {
            return adx1_native_small_allother;
        }
        public void setAdx1_native_small_allother(String adx1_native_small_allother) {
            this.adx1_native_small_allother = adx1_native_small_allother;
        }


        @SerializedName("adx2_native_small_allother")
        public String adx2_native_small_allother;
        public String getAdx2_native_small_allother() {
            return adx2_native_small_allother;
        }
        public void setAdx2_native_small_allother(String adx2_native_small_allother) {
            this.adx2_native_small_allother = adx2_native_small_allother;
        }


        @SerializedName("adx1_native_small_middle")
        public String adx1_native_small_middle;
        public String getAdx1_native_small_middle() {
            return adx1_native_small_middle;
        }
        public void setAdx1_native_small_middle(String adx1_native_small_middle) {
            this.adx1_native_small_middle = adx1_native_small_middle;
        }


        @SerializedName("adx2_native_small_middle")
        public String adx2_native_small_middle;
        public String getAdx2_native_small_middle() {
            return adx2_native_small_middle;
        }
        public void setAdx2_native_small_middle(String adx2_native_small_middle) {
            this.adx2_native_small_middle = adx2_native_small_middle;
        }


        /**
         * Reward pair, handled like the other placement pairs: two strings with no link between
         * them.
         */
        @SerializedName("adx1_reward")
        public String adx1_reward;
        public String getAdx1_reward() {
            return adx1_reward;
        }
        public void setAdx1_reward(String adx1_reward) {
            this.adx1_reward = adx1_reward;
        }


        @SerializedName("adx2_reward")
        public String adx2_reward;
        public String getAdx2_reward() {
            return adx2_reward;
        }
        public void setAdx2_reward(String adx2_reward) {
            this.adx2_reward = adx2_reward;
        }

        /**
         * Colour held as an unparsed string; any conversion to a colour int is left to the caller.
         */
        @SerializedName("native_button_color")
        public String native_button_color;
        public String getNative_button_color() {
            return native_button_color;
        }
        public void setNative_button_color(String native_button_color) {
            this.native_button_color = native_button_color;
        }

        /**
         * Height arrives as text, e.g. "48" stays the string "48", so layout code must convert it
         * and decide what to do with null.
         */
        @SerializedName("native_button_height")
        public String native_button_height;
        public String getNative_button_height() {
            return native_button_height;
        }
        public void setNative_button_height(String native_button_height) {
            this.native_button_height = native_button_height;
        }

        /**
         * Corner radius is also unparsed text, with the same null and format concerns as the
         * height.
         */
        @SerializedName("native_button_cornerradius")
        public String native_button_cornerradius;
        public String getNative_button_cornerradius() {
            return native_button_cornerradius;
        }
        public void setNative_button_cornerradius(String native_button_cornerradius) {
            this.native_button_cornerradius = native_button_cornerradius;
        }

        /**
         * Counter kept as a string; a caller doing arithmetic with it must parse it first, since
         * "3" here is text, not the number 3.
         */
        @SerializedName("native_recyclerview_counter")
        public String native_recyclerview_counter;
        public String getNative_recyclerview_counter() {
            return native_recyclerview_counter;
        }
        public void setNative_recyclerview_counter(String native_recyclerview_counter) {
            this.native_recyclerview_counter = native_recyclerview_counter;
        }

        /**
         * Raw string from the "moreapps" key; its format is not checked here.
         */
        @SerializedName("moreapps")
        public String moreapps;
        public String getMoreapps() {
            return moreapps;
        }
        public void setMoreapps(String moreapps) {
            this.moreapps = moreapps;
        }


        /**
         * Flag-like values are strings, not booleans, so a reply sending JSON true or "1" is
         * stored as the text form and callers must agree with the server on the exact spelling.
         */
        @SerializedName("show_moreapps")
        public String show_moreapps;
        public String getShow_moreapps() {
            return show_moreapps;
        }
        public void setShow_moreapps(String show_moreapps) {
            this.show_moreapps = show_moreapps;
        }


        /**
         * Separate switches for big and small native layouts; each is read on its own, and this
         * class never combines them with show_moreapps.
         */
        @SerializedName("show_moreapps_on_allbig_native")
        public String show_moreapps_on_allbig_native;
        public String getShow_moreapps_on_allbig_native() {
            return show_moreapps_on_allbig_native;
        }
        public void setShow_moreapps_on_allbig_native(String show_moreapps_on_allbig_native) {
            this.show_moreapps_on_allbig_native = show_moreapps_on_allbig_native;
        }


        @SerializedName("show_moreapps_on_allsmall_native")
        public String show_moreapps_on_allsmall_native;
        public String getShow_moreapps_on_allsmall_native() {
            return show_moreapps_on_allsmall_native;
        }
        public void setShow_moreapps_on_allsmall_native(String show_moreapps_on_allsmall_native) {
            this.show_moreapps_on_allsmall_native = show_moreapps_on_allsmall_native;
        }


        /**
         * Another string flag; null means the key was absent, which callers must treat as some
         * default of their own.
         */
        @SerializedName("show_native_exit_dialog")
        public String show_native_exit_dialog;
        public String getShow_native_exit_dialog() {
            return show_native_exit_dialog;
        }
        public void setShow_native_exit_dialog(String show_native_exit_dialog) {
            this.show_native_exit_dialog = show_native_exit_dialog;
        }



        /**
         * Prints every Data field with each value in single quotes, so a null field shows as
         * 'null' and an empty string as ''; fields are grouped as all adx1 keys, then all adx2
         * keys, then the rest, not in declaration order.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "ad_splash_type='" + ad_splash_type + '\'' +
                    ", adx1_app_open='" + adx1_app_open + '\'' +
                    ", adx1_banner='" + adx1_banner + '\'' +
                    ", adx1_interstitial_splash='" + adx1_interstitial_splash + '\'' +
                    ", adx1_intersttitial_middle='" + adx1_intersttitial_middle + '\'' +
                    ", adx1_native_big_allother='" + adx1_native_big_allother + '\'' +
                    ", adx1_native_big_exit='" + adx1_native_big_exit + '\'' +
                    ", adx1_native_big_home='" + adx1_native_big_home + '\'' +
                    ", adx1_native_big_language='" + adx1_native_big_language + '\'' +
                    ", adx1_native_small_allother='" + adx1_native_small_allother + '\'' +
                    ", adx1_native_small_middle='" + adx1_native_small_middle + '\'' +
                    ", adx1_reward='" + adx1_reward + '\'' +
                    ", adx2_app_open='" + adx2_app_open + '\'' +
                    ", adx2_banner='" + adx2_banner + '\'' +
                    ", adx2_interstitial_splash='" + adx2_interstitial_splash + '\'' +
                    ", adx2_intersttitial_middle='" + adx2_intersttitial_middle + '\'' +
                    ", adx2_native_big_allother='" + adx2_native_big_allother + '\'' +
                    ", adx2_native_big_exit='" + adx2_native_big_exit + '\'' +
                    ", adx2_native_big_home='" + adx2_native_big_home + '\'' +
                    ", adx2_native_big_language='" + adx2_native_big_language + '\'' +
                    ", adx2_native_small_allother='" + adx2_native_small_allother + '\'' +
                    ", adx2_native_small_middle='" + adx2_native_small_middle + '\'' +
                    ", adx2_reward='" + adx2_reward + '\'' +
                    ", intersttital_middle_clickcounter='" + intersttital_middle_clickcounter + '\'' +
                    ", moreapps='" + moreapps + '\'' +
                    ", native_button_color='" + native_button_color + '\'' +
                    ", native_button_cornerradius='" + native_button_cornerradius + '\'' +
                    ", native_button_height='" + native_button_height + '\'' +
                    ", native_recyclerview_counter='" + native_recyclerview_counter + '\'' +
                    ", show_moreapps='" + show_moreapps + '\'' +
                    ", show_moreapps_on_allbig_native='" + show_moreapps_on_allbig_native + '\'' +
                    ", show_moreapps_on_allsmall_native='" + show_moreapps_on_allsmall_native + '\'' +
                    ", show_native_exit_dialog='" + show_native_exit_dialog + '\'' +
                    '}';
        }
    }
}

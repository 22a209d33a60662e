/*
 * Holds one listed app as a package name plus a large and a small poster string, with plain
 * accessors.
 */
package com.example.language.voicetranslator.adshelper.model;

/**
 * No constructor is declared, so all three fields start null.
 */
public class MoreApps {

    public String poster;
    public String small_poster;
    public String pkg;

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSmall_poster() {
        return small_poster;
    }

    public void setSmall_poster(String small_poster) {
        this.small_poster = small_poster;
    }
}

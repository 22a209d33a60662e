/*
 * Describes one language by its code and two display names taken from java.util.Locale, plus an
 * optional country and a selection flag. Lists of these sort by the device-locale name after
 * Vietnamese diacritics are folded to plain Latin letters, so accented names sort beside their
 * unaccented forms.
 */
package com.example.language.voicetranslator.ModelResponse;

import java.io.Serializable;
import java.util.Locale;

public class ItemLanguage implements Serializable, Comparable<ItemLanguage> {
    public String code;
    public String countryName;
    public String deviceName;
    public String engName;
    public boolean isSelected;

    public ItemLanguage() {
    }

    /**
     * Takes both names as given instead of deriving them from the code, and countryName stays
     * null.
     */
    public ItemLanguage(String engName, String deviceName, String code, boolean isSelected) {
        this.engName = engName;
        this.code = code;
        this.isSelected = isSelected;
        this.deviceName = deviceName;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ItemLanguage(String code) {
        // Only the language part of the default locale is kept, so region variants of one language
        // give the same deviceName.
        String language = Locale.getDefault().getLanguage();
        Locale locale = new Locale(code);
        // Names the language in itself: for code "fr", engName becomes "français", while
        // deviceName on an English device is "French". An unknown code such as "xx" yields "xx"
        // for both.
        this.engName = locale.getDisplayLanguage(new Locale(code));
        this.code = code;
        this.isSelected = false;
        this.deviceName = locale.getDisplayLanguage(new Locale(language));
    }

    public ItemLanguage(String code, String countryName) {
        this.countryName = countryName;
        String language = Locale.getDefault().getLanguage();
        Locale locale = new Locale(code);
        this.engName = locale.getDisplayLanguage(new Locale(code));
        this.code = code;
        this.isSelected = false;
        this.deviceName = locale.getDisplayLanguage(new Locale(language));
    }

    public String getEngName() {
        return this.engName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Replaces each accented Vietnamese vowel, and đ or Đ, with its base letter and leaves every
     * other character alone, so "Tiếng Việt" becomes "Tieng Viet". A null argument throws
     * NullPointerException.
     */
    public static String convert(String text) {
        return text
                .replaceAll("à|á|ạ|ả|ã|â|ầ|ấ|ậ|ẩ|ẫ|ă|ằ|ắ|ặ|ẳ|ẵ", "a")
                .replaceAll("è|é|ẹ|ẻ|ẽ|ê|ề|ế|ệ|ể|ễ", "e")
                .replaceAll("ì|í|ị|ỉ|ĩ", "i")
                .replaceAll("ò|ó|ọ|ỏ|õ|ô|ồ|ố|ộ|ổ|ỗ|ơ|ờ|ớ|ợ|ở|ỡ", "o")
                .replaceAll("ù|ú|ụ|ủ|ũ|ư|ừ|ứ|ự|ử|ữ", "u")
                .replaceAll("ỳ|ý|ỵ|ỷ|ỹ", "y")
                .replaceAll("đ", "d")
                .replaceAll("À|Á|Ạ|Ả|Ã|Â|Ầ|Ấ|Ậ|Ẩ|Ẫ|Ă|Ằ|Ắ|Ặ|Ẳ|Ẵ", "A")
                .replaceAll("È|É|Ẹ|Ẻ|Ẽ|Ê|Ề|Ế|Ệ|Ể|Ễ", "E")
                .replaceAll("Ì|Í|Ị|Ỉ|Ĩ", "I")
                .replaceAll("Ò|Ó|Ọ|Ỏ|Õ|Ô|Ồ|Ố|Ộ|Ổ|Ỗ|Ơ|Ờ|Ớ|Ợ|Ở|Ỡ", "O")
                .replaceAll("Ù|Ú|Ụ|Ủ|Ũ|Ư|Ừ|Ứ|Ự|Ử|Ữ", "U")
                .replaceAll("Ỳ|Ý|Ỵ|Ỷ|Ỹ", "Y")
                .replaceAll("Đ", "D");
    }

    @Override
    public int compareTo(ItemLanguage itemLanguage) {
        // The comparison is case-sensitive on the folded text, so "Đan Mạch" sorts as "Dan Mach"
        // among the D names. A null deviceName on either side throws.
        return convert(this.deviceName).compareTo(convert(itemLanguage.deviceName));
    }
}

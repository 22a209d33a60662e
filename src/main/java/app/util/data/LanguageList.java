/*
 * Holds the app's fixed table of supported languages and lookups derived from it. setLanguages
 * fills a list of ItemLanguage items from code and country pairs, indexes them by code, then sorts
 * the list; the static block runs it once and copies the sorted list into parallel arrays of
 * device names, codes and country names, plus the positions of English and Spanish.
 * getLanguageName turns a code into a display name in a given locale. All state is static and
 * shared by every caller.
 */
package app.util.data;

import android.content.Context;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LanguageList {
    /**
     * Sorted by ItemLanguage's natural order after setLanguages; its indexes match those of
     * deviceNames, codes and countryNames.
     */
    public static ArrayList<ItemLanguage> languages = new ArrayList<>();
    /**
     * Filled before sorting, so its iteration order is the order of the addLanguage calls, not the
     * sorted order.
     */
    public static LinkedHashMap<String, ItemLanguage> languagesByCode = new LinkedHashMap<>();
    public static String[] deviceNames;
    /**
     * Position of the "en" entry in the sorted arrays; it would stay 0 if no such code were
     * listed.
     */
    public static int englishIndex;
    /**
     * Position of "es", which PrefsHelper uses as its fallback language.
     */
    public static int spanishIndex;
    public static String[] codes;
    public static String[] countryNames;

    static {
        // languages starts as an empty list, so this first check always calls setLanguages; the
        // two later checks then find it filled.
        if (languages == null || languages.size() == 0) {
            setLanguages();
        }
        ArrayList<String> names = new ArrayList<>();
        for (ItemLanguage data : languages) {
            names.add(data.getDeviceName());
        }
        // The three arrays come from separate passes over the same list in the same order, so
        // deviceNames[i], codes[i] and countryNames[i] describe one language.
        deviceNames = names.toArray(new String[names.size()]);


        if (languages == null || languages.size() == 0) {
            setLanguages();
        }
        ArrayList<String> tempCodes = new ArrayList<>();
        for (ItemLanguage data : languages) {
            tempCodes.add(data.getCode());
            // size - 1 is the index just added; for example, if "en" were the third item,
            // englishIndex becomes 2.
            if (data.getCode().equals("en")) {
                englishIndex = tempCodes.size() - 1;
            }
            if (data.getCode().equals("es")) {
                spanishIndex = tempCodes.size() - 1;
            }
        }
        // These arrays are set only here, at class load; a later setLanguages call rebuilds
        // languages and languagesByCode but leaves the arrays as they were.
        codes = tempCodes.toArray(new String[tempCodes.size()]);
        if (languages == null || languages.size() == 0) {
            setLanguages();
        }
        ArrayList<String> tempCountryNames = new ArrayList<>();
        for (ItemLanguage data : languages) {
            tempCountryNames.add(data.getCountryName());
        }
        countryNames = tempCountryNames.toArray(new String[tempCountryNames.size()]);
    }

    /**
     * Returns a name for languageCode written in the language of locale, which must not be null.
     * null or "DETECT_LANGUAGE" gives the detect_language string resource. Codes containing
     * "zh-Hans" or "zh-TW" use the Java Chinese locale constants: the name is in Chinese itself
     * when locale equals the code, otherwise in locale's language followed by the country, so
     * "zh-Hans" with "en" gives "Chinese CN". Plain "zh" takes the general path, where ("fr",
     * "en") gives "French".
     */
    public static String getLanguageName(Context context, String languageCode, String locale) {
        if (languageCode == null || languageCode.equals("DETECT_LANGUAGE")) {
            return context.getString(R.string.detect_language);
        } else if (languageCode.contains("zh-Hans")) {
            Locale zh = Locale.SIMPLIFIED_CHINESE;
            if (locale.equals(languageCode))
                return zh.getDisplayLanguage(zh);
            else
                return zh.getDisplayLanguage(new Locale(locale))+" "+zh.getCountry();

        } else if (languageCode.contains("zh-TW")) {
            Locale zh = Locale.TRADITIONAL_CHINESE;
            if (locale.equals(languageCode))
                return zh.getDisplayLanguage(zh);
            else
                return zh.getDisplayLanguage(new Locale(locale))+" "+zh.getCountry();
        }
        // When no display name is known for the code, getDisplayLanguage falls back to the code
        // itself instead of failing.
        Locale obj = new Locale(languageCode);
        return obj.getDisplayLanguage(new Locale(locale));
    }

    /**
     * Replaces both shared collections with new objects, so any reference taken earlier keeps the
     * old contents.
     */
    public static void setLanguages() {

        languages = new ArrayList<>();
        languagesByCode = new LinkedHashMap<>();

        // Each call appends one item from a code and a country key; the order here matters only
        // for languagesByCode, since the list is sorted at the end.
        addLanguage("af", "South_Africa", languages);
        addLanguage("sq", "Albania", languages);
        addLanguage("am", "Ethiopia", languages);
        addLanguage("ar", "Africa", languages);
        addLanguage("hy", "Russia", languages);
        addLanguage("as", "India", languages);
        addLanguage("ay", "Bolivia", languages);
        addLanguage("az", "Azerbaijan", languages);
        addLanguage("bm", "Mali", languages);
        addLanguage("eu", "Spain", languages);
        addLanguage("be", "Europe", languages);
        addLanguage("bn", "Bangladesh", languages);
        addLanguage("bho", "India", languages);
        addLanguage("bs", "Balkans", languages);
        addLanguage("bg", "Bulgaria", languages);
        addLanguage("my", "Myanmar", languages);
        addLanguage("ca", "Andorra", languages);
        addLanguage("ceb", "Filipino", languages);
        addLanguage("zh", "China", languages);
        addLanguage("co", "France", languages);
        addLanguage("hr", "Croatia", languages);
        addLanguage("cs", "Czech", languages);
        addLanguage("da", "Denmark", languages);
        addLanguage("dv", "Maldives", languages);
        addLanguage("doi", "India", languages);
        addLanguage("nl", "Netherlands", languages);
        addLanguage("en", "United_Kingdom", languages);
        addLanguage("eo", "Poland", languages);
        addLanguage("et", "Estonia", languages);
        addLanguage("tl", "Filipino", languages);
        addLanguage("fi", "Finland", languages);
        addLanguage("fr", "France", languages);
        addLanguage("gl", "Spain", languages);
        addLanguage("ka", "Georgia", languages);
        addLanguage("de", "Germany", languages);
        addLanguage("el", "Greece", languages);
        addLanguage("gu", "India", languages);
        addLanguage("ht", "Caribbean", languages);
        addLanguage("ha", "Germany", languages);
        addLanguage("iw", "Israel", languages);
        addLanguage("hi", "India", languages);
        addLanguage("hu", "Slovakia", languages);
        addLanguage("is", "Iceland", languages);
        addLanguage("ig", "Nigeria", languages);
        addLanguage("id", "Indonesia", languages);
        addLanguage("ga", "Ireland", languages);
        addLanguage("it", "Italy", languages);
        addLanguage("ja", "Japan", languages);
        addLanguage("jv", "Japan", languages);
        addLanguage("kn", "India", languages);
        addLanguage("kk", "Kazakhstan", languages);
        addLanguage("km", "Cambodia", languages);
        addLanguage("rw", "Rwanda", languages);
        addLanguage("ko", "South_Korea", languages);
        addLanguage("ku", "Iran", languages);
        addLanguage("ky", "Kyrgyzstan", languages);
        addLanguage("lo", "Laos", languages);
        addLanguage("lv", "Latvia", languages);
        addLanguage("ln", "DR_Congo", languages);
        addLanguage("lb", "Luxembourg", languages);
        addLanguage("mk", "North_Macedonia", languages);
        addLanguage("mai", "India", languages);
        addLanguage("mg", "Madagascar", languages);
        addLanguage("ms", "Malaysia", languages);
        addLanguage("ml", "India", languages);
        addLanguage("mt", "Malta", languages);
        addLanguage("mi", "New_Zealand", languages);
        addLanguage("mr", "India", languages);
        addLanguage("ne", "Nepal", languages);
        addLanguage("no", "Norway", languages);
        addLanguage("ny", "Malawi", languages);
        addLanguage("or", "India", languages);
        addLanguage("om", "Ethiopia", languages);
        addLanguage("ps", "Afghanistan", languages);
        addLanguage("pl", "Poland", languages);
        addLanguage("pt", "Portugal", languages);
        addLanguage("pa", "India", languages);
        addLanguage("qu", "Colombia", languages);
        addLanguage("ro", "Romania", languages);
        addLanguage("ru", "Russia", languages);
        addLanguage("sm", "Samoa", languages);
        addLanguage("sa", "India", languages);
        addLanguage("gd", "Scotland", languages);
        addLanguage("sr", "Serbia", languages);
        addLanguage("sn", "Zimbabwe", languages);
        addLanguage("sd", "Pakistan", languages);
        addLanguage("si", "Sri_Lanka", languages);
        addLanguage("sk", "Slovakia", languages);
        addLanguage("sl", "Slovenia", languages);
        addLanguage("so", "Somalia", languages);
        addLanguage("es", "Spain", languages);
        addLanguage("su", "Indonesia", languages);
        addLanguage("sw", "East_Africa", languages);
        addLanguage("sv", "Sweden", languages);
        addLanguage("tg", "Tajikistan", languages);
        addLanguage("ta", "India", languages);
        addLanguage("te", "India", languages);
        addLanguage("th", "Thailand", languages);
        addLanguage("ti", "Ethiopia", languages);
        addLanguage("ts", "South_Africa", languages);
        addLanguage("tr", "Turkey", languages);
        addLanguage("tk", "Turkmenistan", languages);
        addLanguage("uk", "Ukraine", languages);
        addLanguage("ur", "Pakistan", languages);
        addLanguage("ug", "China", languages);
        addLanguage("uz", "Uzbekistan", languages);
        addLanguage("vi", "Vietnam", languages);
        addLanguage("cy", "Canada", languages);
        addLanguage("xh", "South_Africa", languages);
        addLanguage("yi", "United_States", languages);
        addLanguage("yo", "Nigeria", languages);
        addLanguage("zu", "South_Africa", languages);

        // A code added twice would keep only its later item in the map, while both items stay in
        // the list.
        for (ItemLanguage ll : languages) {
            languagesByCode.put(ll.getCode(), ll);
        }
        // Sorting uses ItemLanguage's own compareTo and runs after the map is filled, so the map
        // keeps insertion order.
        Collections.sort(languages);
    }

    /**
     * Only appends to the given list; languagesByCode is filled separately in setLanguages.
     */
    private static void addLanguage(String langCode, String countryName, ArrayList<ItemLanguage> langIll) {
        ItemLanguage languageData = new ItemLanguage(langCode, countryName);
        langIll.add(languageData);
    }
}

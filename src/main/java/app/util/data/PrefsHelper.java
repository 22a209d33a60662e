/*
 * Reads and writes settings in the app's package-named SharedPreferences file, storing language
 * choices as Gson JSON. getLanguage prefers a saved ItemLanguage under the key and otherwise
 * builds a default from LanguageList's parallel arrays; putLanguage writes what getLanguage later
 * reads. getString reads a different file.
 */
package app.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.google.gson.Gson;

import java.util.Locale;

public class PrefsHelper {

    public static ItemLanguage getLanguage(Context context, String key) {

        // The default is built first and marked selected: English for KEY_LANG_FROM_1, otherwise
        // the device language when it is listed and not English, otherwise Spanish.
        ItemLanguage language2 = new ItemLanguage();
        language2.setSelected(true);
        if (key.equals("KEY_LANG_FROM_1")) {
            language2.setEngName(LanguageList.deviceNames[LanguageList.englishIndex]);
            language2.setCode(LanguageList.codes[LanguageList.englishIndex]);
        } else {
            String lang = Locale.getDefault().getLanguage();
            boolean found = false;
            if (!lang.equals("en")) {
                // deviceNames and codes share indexes, so a match at langPos fills both fields
                // from the same language; for example, a device set to "fr" picks the "fr" entry.
                for (int langPos = 0; langPos < LanguageList.deviceNames.length; langPos += 1) {
                    if (lang.equals(LanguageList.codes[langPos])) {
                        language2.setEngName(LanguageList.deviceNames[langPos]);
                        language2.setCode(LanguageList.codes[langPos]);
                        found = true;
                        break;
                    }
                }
            }
            // Spanish is the default when the device language is English or not in the list
            if (!found) {
                language2.setEngName(LanguageList.deviceNames[LanguageList.spanishIndex]);
                language2.setCode(LanguageList.codes[LanguageList.spanishIndex]);
            }
        }
        SharedPreferences myPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String json = myPref.getString(key, "");
        ItemLanguage selectedLanguage = null;
        try {
            // Gson gives null for the empty default string, and malformed JSON is caught, so
            // either case falls through to the default.
            selectedLanguage = new Gson().fromJson(json, ItemLanguage.class);
        } catch (Exception e) {
        }
        if (selectedLanguage != null) {
            return selectedLanguage;
        }
        return language2;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putLanguage(Context context, String key, ItemLanguage object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, new Gson().toJson(object));
        editor.commit();
    }

    public static String getString(Context context, String key) {
        // Uses the file named TranslatorPrefrence, not the package-named one used above, and
        // returns the text "null", not a Java null, when the key is absent.
        return context.getSharedPreferences("TranslatorPrefrence", Context.MODE_PRIVATE).getString(key, "null");
    }
}

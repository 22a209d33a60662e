package app.ads.nativead;

import com.example.language.voicetranslator.adshelper.model.MoreApps;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token for reading a list of MoreApps with Gson.
 */
public final class MoreAppsListToken extends TypeToken<ArrayList<MoreApps>> {
}

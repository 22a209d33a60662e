package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.all.language.voice.translator.R;
import com.bumptech.glide.Glide;
import com.example.language.voicetranslator.adshelper.model.MoreApps;
import com.google.gson.Gson;

import ads.config.AdConfigCallback;
import ads.config.AdConfigStore;
import ads.config.AdLoadListener;
import ads.config.AdUtils;
import app.ads.api.AdsApi;
import app.ads.api.ApiClientHolder;
import app.ads.nativead.MoreAppsListToken;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * The app's helper class: toasts, the app language, the store page, the image folder and the
 * bitmaps the image editor reads and saves, the ad configuration request and the more-apps view.
 */
public class AppUtils {

    /** Shows a toast; a duration other than Toast.LENGTH_SHORT (0) shows it long. */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /** Applies a language code as the app's locale; an empty or "null" code keeps the current one. */
    public static void setLocale(Context context, String language) {
        if (language == null || language.isEmpty() || language.equalsIgnoreCase("null")) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** Opens this app's page in the store app, or in the browser when there is no store app. */
    public static void openStorePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /** Hides the banner container when no banner can be shown in it. */
    public static void hideBanner(View container) {
        container.setVisibility(View.GONE);
    }

    /** The folder that holds the app's images. */
    public static String getImageFolder(Context context) {
        return new File(context.getFilesDir(), "Images").getAbsolutePath();
    }

    /** Decodes the bitmap at the URI, or returns null when it cannot be read. */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Turns the bitmap upright by the EXIF orientation of the file at the path. */
    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as sample.png in the image folder. */
    public static void saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(getImageFolder(context));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "sample.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The built-in ads configuration endpoint, used until RemoteConfigLoader stores another. */
    public static final String AD_BASE = "https://ads-base.example/";
    public static final String AD_ROUTE = "adlink/api.php";

    /**
     * Asks the ads configuration server at AdBase + AdRoute for this package's configuration
     * through AdsApi. AdConfigCallback saves the answer and tells the listener; a request that
     * cannot even be built reports onError.
     */
    public static void fetchAdConfig(Context context, AdLoadListener listener) {
        AdConfigStore store = new AdConfigStore(context);
        String adBase = store.prefs.getString("AdBase", "");
        String adRoute = store.prefs.getString("AdRoute", "");
        if (AdUtils.isEmpty(adBase)) adBase = AD_BASE;
        if (AdUtils.isEmpty(adRoute)) adRoute = AD_ROUTE;
        try {
            // One client per endpoint: it is built again only when AdBase changes.
            if (ApiClientHolder.client == null || !ApiClientHolder.client.baseUrl().toString().equals(adBase)) {
                ApiClientHolder.client = new Retrofit.Builder()
                        .baseUrl(adBase)
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(ContextCompat.getMainExecutor(context))
                        .build();
            }
            AdsApi adsApi = ApiClientHolder.client.create(AdsApi.class);
            adsApi.fetchAdsConfig(adBase + adRoute, context.getPackageName())
                    .enqueue(new AdConfigCallback(context, listener));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError();
        }
    }

    /**
     * Shows the more-apps list (the decoded "moreapps" JSON) in the frame: "Big" shows each app's
     * poster, anything else its small poster. A tap opens that app's store page. A list that cannot
     * be read, or an empty one, hides the frame.
     */
    public static void showMoreApps(Context context, FrameLayout frameLayout, String moreAppsJson, String type) {
        List<MoreApps> moreApps;
        try {
            moreApps = new Gson().fromJson(moreAppsJson, new MoreAppsListToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
            moreApps = null;
        }
        if (moreApps == null || moreApps.isEmpty()) {
            frameLayout.setVisibility(View.GONE);
            return;
        }
        boolean big = "Big".equalsIgnoreCase(type);
        View panel = LayoutInflater.from(context).inflate(big ? R.layout.more_apps_big : R.layout.more_apps_small, frameLayout, false);
        LinearLayout list = panel.findViewById(R.id.more_apps_list);
        int size = AdUtils.dpToPx(context, big ? 160 : 64);
        for (MoreApps app : moreApps) {
            if (app == null || AdUtils.isEmpty(app.getPkg())) continue;
            ImageView poster = new ImageView(context);
            poster.setLayoutParams(new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
            poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
            poster.setContentDescription(app.getPkg());
            String image = big ? app.getPoster() : app.getSmall_poster();
            if (!AdUtils.isEmpty(image)) {
                Glide.with(context).load(image).into(poster);
            }
            final String pkg = app.getPkg();
            poster.setOnClickListener(v -> {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
            });
            list.addView(poster);
        }
        frameLayout.removeAllViews();
        frameLayout.addView(panel);
        frameLayout.setVisibility(View.VISIBLE);
    }
}

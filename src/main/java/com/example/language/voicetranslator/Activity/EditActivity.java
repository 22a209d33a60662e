/*
 * Takes the image whose file path arrives in the "path" extra and lets the user rotate, mirror and
 * crop it. It then recognizes the image's text and sends that text to a web translation endpoint.
 * onCreate sets up an optional banner, decodes the image and wires the buttons. The translate
 * button builds the bitmap to read, runs the text recognizer, joins the blocks into one query and
 * calls translateApi. translateApi shows a blocking progress dialog and starts TranslateTask,
 * which fetches the reply in the background, parses the JSON and opens HomeActivity with both
 * texts.
 */
package com.example.language.voicetranslator.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.example.language.voicetranslator.fragment.TranslateFragment;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import ads.config.AdConfigStore;
import ads.config.AdUtils;
import app.ads.banner.BannerAdListener;
import app.util.FileShareProvider;
import app.util.Prefs;
import app.util.data.PrefsHelper;

import app.util.AppUtils;

import e.d.b.b.h.k.l;
import e.d.b.b.h.k.p;
import e.d.b.b.h.k.v;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class EditActivity extends AppCompatActivity {
   public ImageView backButton,cropButton,flipButton,rotateButton;
   public MaterialButton translateButton;
   public CropImageView cropView;
   public Bitmap croppedBitmap,sourceBitmap;
   /**
    * On translate without an active crop, this file is decoded again, so it must still exist at
    * that point.
    */
   public String imagePath;
   public int RotationDegrees=0;
   // The rotations and flips the user made, in order, to apply to the image read again on translate.
   public Matrix editMatrix = new Matrix();
   /**
    * Both texts are set during translation and passed on in onPostExecute, as HomeActivity extras
    * and as TranslateFragment static fields.
    */
   public String translatedText;
   public String recognizedText;
   /**
    * Of type TranslatorHost, an empty interface. This field is only ever compared with null.
    */
   public static TranslatorHost host;
   /**
    * translateApi creates and shows it, and onPostExecute dismisses it. Each new translate request
    * replaces the reference.
    */
   public ProgressDialog progressDialog;
   /**
    * These are defaults only; the stored language codes replace them before each request is built.
    */
   public String fromLang = "en";
   public String toLang = "gu";

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_edit);
      FrameLayout adContainer = findViewById(R.id.mFlBanner);
      // The banner loads only when both checks pass and the banner unit id is non-empty. Every
      // other case hands the container to AppUtils.hideBanner.
      if (AdUtils.shouldShowAds(this)&& AdUtils.isAdsEnabled()) {
         AdConfigStore adConfigStore = new AdConfigStore(this);
         String adID=adConfigStore.getAdUnit("banner");
         if (!AdUtils.isEmpty(adID)) {
            BaseAdView adMobAdView;
            adMobAdView = new AdView(this);
            adMobAdView.setAdSize(AdSize.BANNER);
            adMobAdView.setAdUnitId(adID);
            adMobAdView.loadAd(AdUtils.getAdRequest());
            adContainer.removeAllViews();
            adContainer.addView(adMobAdView);
            BannerAdListener bannerAdListener = new BannerAdListener(adContainer);
            adMobAdView.setAdListener(bannerAdListener);
         } else {
            AppUtils.hideBanner(adContainer);
         }
      } else {
         AppUtils.hideBanner(adContainer);
      }
      backButton = findViewById(R.id.mIv_Back);
      rotateButton = findViewById(R.id.mIv_Rotate);
      flipButton = findViewById(R.id.mIv_Flip);
      cropButton = findViewById(R.id.mIv_Crop);
      cropView = findViewById(R.id.cropImageView);
      translateButton = findViewById(R.id.mBtn_Translate);
      // The crop overlay stays hidden until the crop button is pressed.
      cropView.setShowCropOverlay(false);

      if (getIntent() != null) {
         if(getIntent().hasExtra("path")){
            imagePath=getIntent().getStringExtra("path");
            // The text "null" in any letter case counts as a missing path, so "NULL" also leads to
            // the error.
            if (imagePath == null || imagePath.isEmpty() || imagePath.equalsIgnoreCase("null")) {
               // finish() does not leave onCreate, so the click listeners below are still attached
               // while the activity closes.
               showErrorAndFinish();
            }else {
               Uri uri = FileShareProvider.getUriForFile(getApplicationContext(),new File(imagePath));
               Bitmap bitmap = AppUtils.decodeBitmap(EditActivity.this, uri);
               // The decoded bitmap is turned upright using the EXIF data read from the file's own
               // path. If the result is null, the activity ends through showErrorAndFinish.
               sourceBitmap = AppUtils.rotateByExif(imagePath, bitmap);
               if (sourceBitmap != null) {
                  try {
                     // A failed save is only logged, and the image is still shown.
                     AppUtils.saveBitmap( getApplicationContext(), sourceBitmap);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  cropView.setImageBitmap(sourceBitmap);
               }else {
                  showErrorAndFinish();
               }
            }
         } else {
            showErrorAndFinish();
         }
      }

      // The back arrow behaves the same as the system back key.
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onBackPressed();
         }
      });
      rotateButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            int rotationDegrees = RotationDegrees + 90;
            int degree = rotationDegrees;
            if(RotationDegrees==360){
               RotationDegrees=0;
            }
            cropView.g(degree);
            // postRotate applies after the edits already in the matrix, so the order of taps is
            // kept. Turned once by 90, a 400x300 image comes out 300x400 when createBitmap applies
            // the matrix on translate.
            editMatrix.postRotate(degree);
         }
      });
      flipButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            cropView.d();
            // A scale of -1 on x mirrors the image left to right. createBitmap moves the mirrored
            // result back into positive coordinates, so the size stays the same.
            editMatrix.postScale(-1f, 1f);
         }
      });
      cropButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Shows the crop overlay with a free aspect ratio and guidelines, so the user can drag
            // any rectangle.
            cropView.setShowCropOverlay(true);
            cropView.setFixedAspectRatio(false);
            cropView.setGuidelines(CropImageView.Guidelines.ON);
         }
      });
      translateButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            boolean isConnected = false;
            try {
               // Any exception while checking the network leaves isConnected false, which shows
               // the network error.
               ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
               NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
               if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                  isConnected = true;
               }
            } catch (Exception e) {
               String err = e.getMessage();
            }
            if (!isConnected) {
               AppUtils.showToast(EditActivity.this, EditActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
            } else {
               // When cropView.C is set, only the cropped area is read. Otherwise the file at
               // imagePath is decoded again and the user's rotations and flips are applied to it.
               if (cropView.C) {
                  croppedBitmap= cropView.getCroppedImage();
               } else
               {
                  Uri uri = FileShareProvider.getUriForFile(getApplicationContext(),new File(imagePath));
                  Bitmap bitmap = AppUtils.decodeBitmap(EditActivity.this, uri);
                  croppedBitmap = AppUtils.rotateByExif(imagePath, bitmap);
                  if (croppedBitmap != null) {
                     // Passing true filters the pixels as they are resampled through the rotation
                     // and mirror in editMatrix.
                     croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), editMatrix, true);
                     try {
                        AppUtils.saveBitmap( getApplicationContext(), croppedBitmap);
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                     cropView.setImageBitmap(croppedBitmap);
                  }
               }
               cropView.setImageBitmap(croppedBitmap);
               // Hides the overlay again once the bitmap to read has been taken.
               cropView.setShowCropOverlay(false);
               if (croppedBitmap != null) {
                  Context context = getApplicationContext();
                  e.d.b.b.h.k.f_2 recognizerOptions = new e.d.b.b.h.k.f_2();
                  e.d.b.b.h.k.e_2 nativeHandle = new e.d.b.b.h.k.e_2(context, recognizerOptions);
                  TextRecognizer textRecognizer = new TextRecognizer(nativeHandle, null);
                  // When textRecognizer.a.b() returns null, only an "Error" toast is shown and no
                  // text is sent.
                  if (textRecognizer.a.b() == null) {
                     Toast.makeText(EditActivity.this, "Error", Toast.LENGTH_SHORT).show();
                  } else  {
                     Bitmap bitmap = croppedBitmap;
                     Frame frameSize = new Frame();
                     frameSize.a = bitmap.getWidth();
                     frameSize.b = bitmap.getHeight();

                     // frame metadata: width, height, id, timestamp and rotation
                     v region = new v(new Rect());
                     l metadata = new l();
                     metadata.b = frameSize.a;
                     metadata.l = frameSize.b;
                     metadata.o = 0;
                     metadata.m=0;
                     metadata.n=0L;
                     if (metadata.o != 0) {
                        Matrix matrix = new Matrix();
                        int rotation = 0;
                        switch (metadata.o) {
                           case 0:
                              rotation = 0;
                              break;
                           case 1:
                              rotation = 90;
                              break;
                           case 2:
                              rotation = 180;
                              break;
                           case 3:
                              rotation = 270;
                              break;
                           default:
                              throw new IllegalArgumentException("Unsupported rotation degree.");
                        }
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                     }
                     int orientation = metadata.o;
                     if (orientation == 1 || orientation == 3) {
                        metadata.b = frameSize.b;
                        metadata.l = frameSize.a;
                     }
                     // rotate the region of interest along with the frame
                     if (!region.b.isEmpty()) {
                        Rect rect = region.b;
                        int frameWidth = frameSize.a;
                        int frameHeight = frameSize.b;
                        Rect rect2 = rect;
                        switch (metadata.o) {
                           case 1:
                              rect2 = new Rect(frameHeight - rect.bottom, rect.left, frameHeight - rect.top, rect.right);
                              break;
                           case 2:
                              rect2 = new Rect(frameWidth - rect.right, frameHeight - rect.bottom, frameWidth - rect.left, frameHeight - rect.top);
                              break;
                           case 3:
                              rect2 = new Rect(rect.top, frameWidth - rect.right, rect.bottom, frameWidth - rect.left);
                              break;
                        }
                        region.b.set(rect2);
                     }
                     metadata.o = 0;
                     e.d.b.b.h.k.k recognizerHandle = textRecognizer.a;
                     e.d.b.b.h.k.t[] lines;
                     // Both a null handle and a failed remote call give an empty array, which
                     // leads below to an empty query and the no-text path.
                     if (recognizerHandle.b() == null) {
                        lines = new e.d.b.b.h.k.t[0];
                     } else {
                        try {
                           IObjectWrapper wrappedBitmap = ObjectWrapper.wrap(bitmap);
                           lines = ((p) recognizerHandle.b()).c4(wrappedBitmap, metadata, region);
                        } catch (RemoteException remoteException) {
                           Log.e("TextNativeHandle", "Error calling native text recognizer", remoteException);
                           lines = new e.d.b.b.h.k.t[0];
                        }
                     }
                     // group the recognized lines by block, then join the block texts
                     SparseArray<SparseArray<e.d.b.b.h.k.t>> lineGroups = new SparseArray<>();
                     // Each line is filed under its t_2 key, and within that group under its u
                     // key. SparseArray keeps keys sorted, so blocks and their lines come out in
                     // ascending key order whatever order they arrived in. A later line with the
                     // same pair of keys replaces the earlier one.
                     for (int i = 0; i < lines.length; i++) {
                        e.d.b.b.h.k.t line = lines[i];

                        SparseArray<e.d.b.b.h.k.t> lineGroup = lineGroups.get(line.t_2);
                        if (lineGroup == null) {
                           lineGroup = new SparseArray<>();
                           lineGroups.append(line.t_2, lineGroup);
                        }
                        lineGroup.append(line.u, line);
                     }
                     SparseArray<TextBlock> textBlocks = new SparseArray<>(lineGroups.size());
                     for (int i = 0; i < lineGroups.size(); i++) {
                        textBlocks.append(lineGroups.keyAt(i), new TextBlock(lineGroups.valueAt(i)));

                     }
                     StringBuilder stringBuilder = new StringBuilder();


                     // Each block's text is followed by a newline, so blocks "Hi" and "there" give
                     // "Hi\nthere\n". No blocks give an empty string.
                     for (int i = 0; i < textBlocks.size(); i++){
                        TextBlock block = textBlocks.valueAt(i);
                        block.getValue();
                       stringBuilder.append(block.getValue()).append("\n");
                     }

                     final ItemLanguage from = PrefsHelper.getLanguage(EditActivity.this, "KEY_LANG_FROM_1");
                     final ItemLanguage to = PrefsHelper.getLanguage(EditActivity.this, "KEY_LANG_TO_1");

                     to.getCode();
                     fromLang = from.getCode();
                     toLang = to.getCode();
                     String query = stringBuilder.toString();
                     // An empty query shows the no-text toast and then, through
                     // showErrorAndFinish, the invalid-image toast before closing.
                     if (query != null && !query.isEmpty()) {
                        // TranslateTask delivers its result on the main thread after this click
                        // handler returns, so recognizedText, set just below, is ready when
                        // onPostExecute reads it.
                        translateApi(EditActivity.this, stringBuilder.toString(), fromLang, toLang);

                     }else {
                        AppUtils.showToast(EditActivity.this, getResources().getString(R.string.no_text), Toast.LENGTH_SHORT);
                        showErrorAndFinish();
                     }
                     recognizedText = stringBuilder.toString();
                  }

               } else {
                  AppUtils.showToast(EditActivity.this, EditActivity.this.getResources().getString(R.string.invalid_img), Toast.LENGTH_LONG);
               }
            }

         }
      });
   }
   /**
    * request runs on a background thread, while onPostExecute runs on the main thread, where it
    * may touch views and start activities.
    */
   public class TranslateTask extends AsyncTask<String, Void, String> {

      @Override
      public void onPreExecute() {
         super.onPreExecute();
      }

      @Override
      public String doInBackground(String... urls) {
         // Only the first URL is used.
         return request(urls[0]);
      }
      @Override
      public void onPostExecute(String json) {
         // The dialog is dismissed before parsing, so it also closes when the reply cannot be
         // parsed.
         progressDialog.dismiss();
         try {
            String resultText = "";
            // Element [0] holds the segments, and each segment's [0] is a translated piece. For
            // example, [[["Hola","Hello"],[" mundo"," world"]]] joins to "Hola mundo". An empty
            // body or ["ERROR"] throws here and the network error is shown.
            JSONArray jsonArray_1 = new JSONArray(json);
            for (int i = 0; i < jsonArray_1.getJSONArray(0).length(); i++) {
               resultText += jsonArray_1.getJSONArray(0).getJSONArray(i).getString(0);
            }
            // The stored languages are read again here but only update the fields; the request
            // already sent is not affected.
            final ItemLanguage from = PrefsHelper.getLanguage(EditActivity.this, "KEY_LANG_FROM_1");
            final ItemLanguage to = PrefsHelper.getLanguage(EditActivity.this, "KEY_LANG_TO_1");

            to.getCode();
            fromLang=from.getCode();
            toLang=to.getCode();

            translatedText=resultText;
            // HomeActivity receives the translation as "resultTxt" and the recognized text as
            // "image_ToTxt".
            Intent intent = new Intent(EditActivity.this, HomeActivity.class);
            intent.putExtra("resultTxt", translatedText);
            intent.putExtra("image_ToTxt",recognizedText );

            startActivity(intent);
            // without a registered host the results are not handed over (caught below)
            if (host == null) {
               throw new NullPointerException();
            }
            TranslateFragment.savedResult = translatedText;
            TranslateFragment.restoreSavedState = true;
            if (host == null) {
               throw new NullPointerException();
            }
            TranslateFragment.savedQuery = recognizedText;
            TranslateFragment.restoreSavedState = true;

         } catch (JSONException e) {
            AppUtils.showToast(EditActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
         } catch (Exception e) {
            // without a registered host the results are not handed over
         }

      }

   }
   /**
    * Shows a non-cancelable spinner, so the user waits until onPostExecute dismisses it. The
    * URL-encoded query and both language codes go into a GET URL. Returns false only when UTF-8
    * encoding fails, and in that case no request starts.
    */
   public boolean translateApi(Context context, String query, String fromLang, String toLang) {
      progressDialog = new ProgressDialog(EditActivity.this);
      progressDialog.setMessage(EditActivity.this.getString(R.string.translating));
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setCancelable(false);
      progressDialog.show();
      try {
         // Spaces become "+" and newlines "%0A", so "Hi there\n" is sent as "Hi+there%0A".
         query = URLEncoder.encode(query, "UTF-8");
         // The base from Prefs.translateBase is joined directly to the path, so it needs a
         // trailing slash.
         String url = Prefs.translateBase(context) + "translate_a/single?client=gtx&sl="
            + fromLang
            + "&tl=" + toLang + "&dt=t&ie=UTF-8&oe=UTF-8&q="
            + query;
         new TranslateTask().execute(url);
         return true;
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         return false;
      }
   }
   /**
    * Returns the reply body with its lines joined and no line breaks, since readLine strips them.
    * A status other than 200 gives an empty string, and any exception adds ["ERROR"].
    * onPostExecute turns both of those into the network-error toast.
    */
   public String request(String url) {
      StringBuilder response = new StringBuilder();
      HttpClient httpclient = new DefaultHttpClient();
      try {
         HttpGet httpget = new HttpGet(url);
         HttpResponse responseGet = httpclient.execute(httpget);
         if (responseGet.getStatusLine().getStatusCode() == 200) {
            HttpEntity resEntity = responseGet.getEntity();
            InputStream inputStream = resEntity.getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String s = "";
            while ((s = bufferedReader.readLine()) != null) {
               response.append(s);
            }
            inputStream.close();
         }
      } catch (Exception e) {
         response.append("[\"ERROR\"]");
      } finally {
         // Closes the connection, also when the reply is not read.
         httpclient.getConnectionManager().shutdown();
      }
      return response.toString();
   }

   /**
    * An empty interface. Only the static host field uses it.
    */
   public interface TranslatorHost {
   }

   /**
    * Used for a missing or null path, an unreadable image and an image with no text. The toast
    * uses the application context, so it is shown while the activity finishes.
    */
   public final void showErrorAndFinish() {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_img), Toast.LENGTH_LONG).show();
      finish();
   }
}

/*
 * Runs a translate screen: text typed in or dictated through the speech recognizer is sent to a
 * web endpoint, and the reply is shown, spoken, copied, shared, starred and saved as a history
 * row. A camera photo is saved to a file and passed to EditActivity, which gets this fragment as
 * its host. The language pair is kept in preferences under KEY_LANG_FROM_1 and KEY_LANG_TO_1.
 * updateLanguageLabels copies those codes into fromLanguageCode and toLanguageCode, and
 * initTextToSpeech builds one speech engine for each side from them. A translate click calls
 * translateText, or first runs ML Kit language identification when the source is auto-detect;
 * translateText starts TranslateTask, whose background step calls downloadUrl. onCreateView must
 * run before the rest, because it sets activity, every view field and the helpers that the
 * handlers share.
 */
package com.example.language.voicetranslator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.language.voicetranslator.Activity.EditActivity;
import com.example.language.voicetranslator.Activity.SelectLanguageActivity;
import com.example.language.voicetranslator.Activity.SettingActivity;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util.AppUtils;

import app.translate.callback.OpenCameraClickListener;
import app.translate.callback.OpenGalleryClickListener;
import app.translate.callback.DismissClickListener;
import app.translate.callback.LanguageSelectCallback;
import app.translate.callback.LanguageIdFailureListener;
import app.translate.callback.LanguageIdSuccessListener;
import app.translate.callback.TranslateClickRunnable;
import app.translate.callback.TranslateTtsInitListener;
import app.ads.interstitial.InterstitialLoader;
import app.ads.nativead2.NativeAdHelper;
import app.util.Prefs;
import app.util.data.HistoryDbHelper;
import app.util.data.LanguageList;
import app.util.data.PrefsHelper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements EditActivity.TranslatorHost, and onCreateView registers this instance in
 * EditActivity.host, so EditActivity can call back into the fragment that is currently shown.
 */
public class TranslateFragment extends Fragment implements EditActivity.TranslatorHost
{
    /**
     * The permissions that onRequestPermissionsResult checks, in this order, against the hosting
     * activity.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Set in onCreateView from getActivity(); the static helpers, the dialogs, the preference
     * reads and the speech engines all use it as their context, so none of them can run before the
     * view is created.
     */
    public FragmentActivity activity;
    public ImageView cameraButton;

    public ImageView clearButton;
    public ImageView copyButton;

    public MaterialButton translateButton;
    public HistoryDbHelper historyDb;
    /**
     * Row id returned by the last insertHistory call in TranslateTask; the favourite button writes
     * the star flag to this row. It stays 0 until the first translation succeeds.
     */
    public long historyId;

    public String imagePath;
    /**
     * Star state that the favourite button toggles; the clear button sets it back to false.
     */
    public boolean isFavourite;
    /**
     * ML Kit client from onCreateView, used only when the source language is auto-detect.
     */
    public LanguageIdentifier languageIdentifier;
    public LinearLayout leftLanguageLayout;
    public EditText queryEdit;
    public LinearLayout rightLanguageLayout;
    public View rootView;
    public ImageView shareButton;
    public ImageView settingsButton;
    public ImageView voiceButton;
    public ImageView speakDestButton;
    public ImageView speakSourceButton;
    public ImageView favouriteButton;
    public String detectedText;
    public TextView destLanguageLabel;

    public TextToSpeech destSpeech;
    /**
     * Return value of the last setLanguage call on destSpeech. speakDestButton refuses to speak
     * only when it equals LANG_MISSING_DATA or LANG_NOT_SUPPORTED; the starting value of 0 matches
     * neither of them.
     */
    public int destSpeechStatus;
    public TextView destLanguageLabel2;
    public TextView resultText;
    /**
     * savedQuery, savedResult and restoreSavedState are static, so they outlive any one instance.
     * onCreateView restores the two strings only when both are non-null and the flag is true, and
     * then clears the flag, so each restore happens once.
     */
    public static String savedQuery;
    public static String savedResult;
    public static boolean restoreSavedState = false;
    public LinearLayout swapLanguageLayout;
    /**
     * Device language code, such as "de", passed to LanguageList so that language names are shown
     * in that language.
     */
    public String systemLanguage;
    public TextView sourceLanguageLabel;
    public TextView sourceLanguageLabel2;
    public TextToSpeech sourceSpeech;
    /**
     * Same role as destSpeechStatus, for sourceSpeech and speakSourceButton; TranslateTask sets it
     * after each translation.
     */
    public int sourceSpeechStatus;
    /**
     * Registered in a field initializer, so it runs while the fragment is being constructed;
     * registerForActivityResult must be called before the fragment is created.
     */
    public ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ClickOwner() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    // Takes the first entry of the recognizer's results and trims it, so the query
                    // holds a single recognized phrase. The two visibility calls give the same
                    // state that the TextWatcher sets for non-empty text.
                    TranslateFragment.this.queryEdit.setText(data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0).trim());
                    TranslateFragment.this.voiceButton.setVisibility(View.GONE);
                    TranslateFragment.this.clearButton.setVisibility(View.VISIBLE);
                    // new Handler() uses the looper of the thread running this callback, the main
                    // thread here, so the translate click runs on the UI thread 200 ms later,
                    // after the new text is in place.
                    new Handler().postDelayed(new TranslateClickRunnable(this), 200L);
                    return;
                }
                // A result without data, or any result code other than RESULT_OK such as a cancel,
                // leaves the query and the views unchanged.
                return;
            }
        }
    });

    /**
     * The speech result callback: it hands itself to TranslateClickRunnable, which clicks this
     * fragment's translate button.
     */
    public abstract class ClickOwner implements ActivityResultCallback<ActivityResult> {
        /**
         * Holds the enclosing fragment, so that code given only this callback can reach the
         * fragment's views.
         */
        public final TranslateFragment fragment = TranslateFragment.this;
    }

    /**
     * Content URI produced by FileProvider for the capture file; the camera app writes its photo
     * through it.
     */
    public Uri photoUri;
    public View fragmentView;
    /**
     * Both codes start as "en", and updateLanguageLabels overwrites them from preferences before
     * any handler uses them.
     */
    public String fromLanguageCode = "en";
    public String toLanguageCode = "en";
    /**
     * Created new for each translateText call and dismissed in TranslateTask.onPostExecute; it
     * cannot be cancelled, so it stays on screen until the reply arrives.
     */
    public ProgressDialog progressDialog;


    /**
     * Static helper that needs translateFragment.activity to be set. It builds a bottom sheet with
     * gallery, camera and close rows, and gives each row's listener both the fragment and the
     * dialog, so that any of them can dismiss the sheet.
     */
    public static void showImagePicker(final TranslateFragment translateFragment) {
        LayoutInflater layoutInflater = translateFragment.getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = translateFragment.getLayoutInflater();
        }
        View bottomSheetView = layoutInflater.inflate(com.all.language.voice.translator.R.layout.layout_bottomsheet, null, false);
        LinearLayout galleryLayout = bottomSheetView.findViewById(com.all.language.voice.translator.R.id.mLl_Gallery);
        LinearLayout cameraLayout = bottomSheetView.findViewById(com.all.language.voice.translator.R.id.mLl_Camera);
        ImageView imageView = bottomSheetView.findViewById(com.all.language.voice.translator.R.id.mIv_Close);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(translateFragment.activity, com.all.language.voice.translator.R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(bottomSheetView);
        // Dims the screen behind the sheet to 60%; ColorDrawable(0) is fully transparent, so only
        // the inflated layout's own background shows.
        bottomSheetDialog.getWindow().setDimAmount(0.6F);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bottomSheetDialog.show();
        cameraLayout.setOnClickListener(new OpenCameraClickListener(translateFragment, bottomSheetDialog));
        galleryLayout.setOnClickListener(new OpenGalleryClickListener(translateFragment, bottomSheetDialog));
        imageView.setOnClickListener(new DismissClickListener(translateFragment, bottomSheetDialog));
    }

    /**
     * Does nothing when no installed app handles IMAGE_CAPTURE. Otherwise it points the camera at
     * the fixed file from createImageFile.
     */
    public static void openCamera(TranslateFragment translateFragment) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(translateFragment.activity.getPackageManager()) != null) {
            translateFragment.createImageFile();
            translateFragment.createImageFile();
            // The authority string must match a provider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(translateFragment.activity, "com.all.language.voice.translator.provider", translateFragment.createImageFile());
            translateFragment.photoUri = uriForFile;
            // "output" is the EXTRA_OUTPUT key, so the camera saves the full image to the given
            // URI, and no thumbnail is returned in the result intent.
            intent.putExtra("output", uriForFile);
            // Request code 1 is matched in onActivityResult, which opens EditActivity on the saved image.
            translateFragment.startActivityForResult(intent, 1);
            // Sets the static AppOpenManager.skipNextAd flag just before leaving the app for the
            // camera.
            AppOpenManager.skipNextAd = true;
        }
    }

    /**
     * Builds both engines from the current fromLanguageCode and toLanguageCode. Callers refresh
     * those codes first: onCreateView, the swap handler and onActivityResult each call
     * updateLanguageLabels right before this method.
     */
    public void initTextToSpeech() {
        Log.d("XXXXXXX", "initTranslator " + this.fromLanguageCode + " " + this.toLanguageCode);
        // Engines from an earlier call are shut down before they are replaced.
        if (this.destSpeech != null) {
            this.destSpeech.shutdown();
        }
        if (this.sourceSpeech != null) {
            this.sourceSpeech.shutdown();
        }
        // Engine creation is asynchronous. onInit reads toLanguageCode when the engine finishes
        // starting, not when this call is made, and it stores the setLanguage result in
        // destSpeechStatus.
        this.destSpeech = new TextToSpeech(this.activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // This message stays as it is when status is not SUCCESS. A successful start with
                // a usable language returns silently, and a missing or unsupported language
                // changes the message before it is logged.
                String msg = "Initilization Failed!";
                if (status == TextToSpeech.SUCCESS) {
                    // Locale.forLanguageTag turns a code such as "fr" into the French locale;
                    // setLanguage then returns an availability code, which is kept so the speak
                    // button can check it.
                    TranslateFragment.this.destSpeechStatus = TranslateFragment.this.destSpeech.setLanguage(Locale.forLanguageTag(TranslateFragment.this.toLanguageCode));
                    if (TranslateFragment.this.destSpeechStatus != TextToSpeech.LANG_MISSING_DATA && TranslateFragment.this.destSpeechStatus != TextToSpeech.LANG_NOT_SUPPORTED) {
                        return;
                    }
                    msg = "This Language is not supported";
                }
                Log.e("TTS", msg);
            }
        });
        if (this.fromLanguageCode != null) {
            // Unlike the dest engine, the source engine's listener gets fromLanguageCode as an
            // argument when it is built, so a later change to the field does not affect it. No
            // source engine is built when the code is null.
            this.sourceSpeech = new TextToSpeech(this.activity, new TranslateTtsInitListener(this, this.fromLanguageCode));
        }
    }

    /**
     * langCode becomes the recognizer's LANGUAGE extra, for example "es", and "free_form" asks for
     * dictation-style recognition rather than short search phrases.
     */
    public void startSpeechRecognition(String langCode) {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", langCode);
        intent.putExtra("android.speech.extra.PROMPT", "Speak to text");
        try {
            // Launching can throw, for example ActivityNotFoundException when no speech recognizer
            // is installed; the error message is shown in a short toast instead of ending the app.
            speechLauncher.launch(intent, null);
        } catch (Exception e) {
            Toast.makeText(this.activity, "msg" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Hides the keyboard, shows a blocking progress dialog, and starts TranslateTask on a GET URL
     * built from the translate base URL in Prefs, the two codes and the encoded query.
     */
    public void translateText(String query, String fromCode, String toCode) {
        FragmentActivity activity = this.activity;
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View rootView = activity.getCurrentFocus();
        if (rootView == null) {
            // A throwaway view stands in when nothing has focus, so the window token lookup has an
            // object to call.
            rootView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(this.getString(com.all.language.voice.translator.R.string.translating));
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // URLEncoder turns spaces into "+" and escapes other reserved characters, so "hello
            // world?" becomes "hello+world%3F". UTF-8 is a charset that every Java platform must
            // support. The two codes are put into the URL as they are.
            String encodedQuery = URLEncoder.encode(query, "UTF-8");
            new TranslateTask().execute(new String[]{Prefs.translateBase(activity) + "translate_a/single?client=gtx&sl=" + fromCode + "&tl=" + toCode + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedQuery});
            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(com.all.language.voice.translator.R.layout.fragment_translate, container, false);
        View view = this.fragmentView;
        this.activity = getActivity();
        // Static registration; the last fragment to create its view is the one that EditActivity
        // sees.
        EditActivity.host = this;
        FrameLayout frameLayout = (FrameLayout) fragmentView.findViewById(com.all.language.voice.translator.R.id.mFlSmallNative);
        // Loads a native ad into the mFlSmallNative frame, under the placement name
        // "native_small_middle".
        NativeAdHelper.nativeAdLoader(getActivity(), frameLayout, "native_small_middle");
        this.languageIdentifier = LanguageIdentification.getClient();
        this.rootView = fragmentView.getRootView();
        this.historyDb = new HistoryDbHelper(this.activity);
        this.systemLanguage = Locale.getDefault().getLanguage();
        this.voiceButton = view.findViewById(com.all.language.voice.translator.R.id.mIv_Voice);
        this.translateButton = (MaterialButton) fragmentView.findViewById(com.all.language.voice.translator.R.id.mBtn_Translate);
        this.queryEdit = (EditText) fragmentView.findViewById(com.all.language.voice.translator.R.id.mEdt_Querytext);
        this.resultText = (TextView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mTxt_ResultText);
        this.clearButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_Clearall);
        this.favouriteButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_Favourite);
        this.copyButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_Copy);
        this.speakDestButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_SpeakDest);
        this.speakSourceButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_SpeakSource);
        this.shareButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_ShareText);
        this.settingsButton = (ImageView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mIv_Settings);
        this.rightLanguageLayout = (LinearLayout) fragmentView.findViewById(com.all.language.voice.translator.R.id.mLl_LanguageRight);
        this.leftLanguageLayout = (LinearLayout) fragmentView.findViewById(com.all.language.voice.translator.R.id.mLl_LanguageLeft);
        this.swapLanguageLayout = (LinearLayout) fragmentView.findViewById(com.all.language.voice.translator.R.id.mLl_Change);
        this.sourceLanguageLabel = (TextView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mTxt_Source);
        this.destLanguageLabel = (TextView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mTxt_Dest);
        this.sourceLanguageLabel2 = (TextView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mTxt_Source_2);
        this.destLanguageLabel2 = (TextView) fragmentView.findViewById(com.all.language.voice.translator.R.id.mTxt_Dest_2);
        this.cameraButton = view.findViewById(com.all.language.voice.translator.R.id.mIv_Camera);
        // Restores only when both saved strings exist and the flag is set; after one restore the
        // flag is cleared, so a later view creation starts empty.
        if (!(savedResult == null || savedQuery == null || !restoreSavedState)) {
            this.resultText.setText(savedResult);
            this.queryEdit.setText(savedQuery);
            this.voiceButton.setVisibility(View.GONE);
            this.clearButton.setVisibility(View.VISIBLE);
            restoreSavedState = false;
        }
        // getArguments() is null when the fragment is created without a Bundle; the null check
        // keeps the lookup from throwing in that case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("edttext");
        }
        this.resultText.setTextIsSelectable(true);
        // The voice and clear buttons are never shown together: an empty field shows voice and
        // hides clear, and any text does the reverse. This runs on every edit, including
        // programmatic setText calls.
        this.queryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    TranslateFragment.this.voiceButton.setVisibility(View.VISIBLE);
                    TranslateFragment.this.clearButton.setVisibility(View.GONE);

                    return;
                }
                TranslateFragment.this.voiceButton.setVisibility(View.GONE);
                TranslateFragment.this.clearButton.setVisibility(View.VISIBLE);

            }
        });
        this.voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both API branches, a source set to auto-detect stops here with the
                // no_support_with_auto_detected toast. Any other source code is read fresh from
                // preferences and passed to startSpeechRecognition.
                if (Build.VERSION.SDK_INT >= 23) {
                    TranslateFragment.this.fromLanguageCode = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_FROM_1").getCode();
                    if (TranslateFragment.this.fromLanguageCode.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
                        Toast.makeText(TranslateFragment.this.activity, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.no_support_with_auto_detected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ItemLanguage languageFrom = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_FROM_1");
                    TranslateFragment.this.fromLanguageCode = languageFrom.getCode();

                    if (TranslateFragment.this.fromLanguageCode.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
                        TranslateFragment.this.startSpeechRecognition(TranslateFragment.this.detectedText);
                        return;
                    }
                } else {
                    TranslateFragment.this.fromLanguageCode = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_FROM_1").getCode();
                    if (TranslateFragment.this.fromLanguageCode.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
                        Toast.makeText(TranslateFragment.this.activity, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.no_support_with_auto_detected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                TranslateFragment.this.startSpeechRecognition(TranslateFragment.this.fromLanguageCode);
            }
        });
        this.leftLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language screen opens through LanguageSelectCallback after the interstitial
                // step; the boolean is true for the left layout and false for the right.
                InterstitialLoader.getInstance().maybeShowAd(TranslateFragment.this.getContext(), new LanguageSelectCallback(TranslateFragment.this,true));
            }
        });
        this.rightLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialLoader.getInstance().maybeShowAd(TranslateFragment.this.getContext(), new LanguageSelectCallback(TranslateFragment.this,false));
            }
        });
        this.swapLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old result, since it belongs to the previous direction.
                TranslateFragment.this.resultText.setText("");
                // The source entry is saved before KEY_LANG_FROM_1 is overwritten; without this
                // copy both keys would end up holding the target language. Example: from en, to fr
                // becomes from fr, to en.
                ItemLanguage fromLang = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_FROM_1");
                FragmentActivity activity = TranslateFragment.this.activity;
                PrefsHelper.putLanguage(activity, "KEY_LANG_FROM_1", PrefsHelper.getLanguage(activity, "KEY_LANG_TO_1"));
                PrefsHelper.putLanguage(TranslateFragment.this.activity, "KEY_LANG_TO_1", fromLang);
                // Refreshing the labels first updates the codes that initTextToSpeech reads, so
                // the rebuilt engines match the swapped pair.
                TranslateFragment.this.updateLanguageLabels();
                TranslateFragment.this.initTextToSpeech();
            }
        });
        this.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a snackbar. Direct translation needs both the source
                // label text and fromLanguageCode to differ from auto-detect; if either one is
                // auto-detect, the identification path runs instead.
                if (TranslateFragment.this.queryEdit.length() <= 0) {
                    Snackbar.make(TranslateFragment.this.rootView, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.enter_text), Snackbar.LENGTH_SHORT).show();
                } else if ((TranslateFragment.this.sourceLanguageLabel == null || !TranslateFragment.this.sourceLanguageLabel.getText().equals(TranslateFragment.this.getString(com.all.language.voice.translator.R.string.detect_language))) && !TranslateFragment.this.fromLanguageCode.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
                    TranslateFragment.this.translateText(TranslateFragment.this.queryEdit.getText().toString().trim(), TranslateFragment.this.fromLanguageCode, TranslateFragment.this.toLanguageCode);
                } else {
                    // Source language is auto-detect: identify it before translating
                    String textForTranslation = TranslateFragment.this.queryEdit.getText().toString().trim();
                    Task<String> identified = TranslateFragment.this.languageIdentifier.identifyLanguage(textForTranslation);
                    Task<String> identifiedTask = identified;
                    // Both listeners run on the main thread, so they can touch views; they get the
                    // fragment to act on the identification result.
                    identifiedTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LanguageIdSuccessListener(TranslateFragment.this));
                    identifiedTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LanguageIdFailureListener(TranslateFragment.this));
                }
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the TextWatcher, which shows the voice button. The star
                // icon and flag are reset, so the next result starts unstarred.
                TranslateFragment.this.queryEdit.setText("");
                TranslateFragment.this.resultText.setText("");
                TranslateFragment.this.favouriteButton.setImageResource(com.all.language.voice.translator.R.drawable.ic_favorite);
                TranslateFragment.this.isFavourite = false;
                v.setVisibility(View.GONE);
            }
        });
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only a non-empty result; the clip is plain text with the label "text",
                // set through the application context's clipboard service.
                if (TranslateFragment.this.resultText.length() > 0) {
                    ((ClipboardManager) TranslateFragment.this.activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("text", TranslateFragment.this.resultText.getText()));
                    AppUtils.showToast(TranslateFragment.this.activity, "Text Copied!!", Toast.LENGTH_LONG);
                } else {
                    Snackbar.make(TranslateFragment.this.rootView, com.all.language.voice.translator.R.string.no_text, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        this.speakDestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two failure codes block speaking; any other status speaks the current
                // result. QUEUE_FLUSH drops whatever the engine is still saying.
                if (TranslateFragment.this.destSpeechStatus == TextToSpeech.LANG_MISSING_DATA || TranslateFragment.this.destSpeechStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Snackbar.make(TranslateFragment.this.rootView, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.no_support), Snackbar.LENGTH_SHORT).show();
                } else {
                    TranslateFragment.this.destSpeech.speak(TranslateFragment.this.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });
        this.speakSourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check for the source engine, which speaks the current query text rather
                // than the result.
                if (TranslateFragment.this.sourceSpeechStatus == TextToSpeech.LANG_MISSING_DATA || TranslateFragment.this.sourceSpeechStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Snackbar.make(TranslateFragment.this.rootView, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.no_support), Snackbar.LENGTH_SHORT).show();
                } else {
                    TranslateFragment.this.sourceSpeech.speak(TranslateFragment.this.queryEdit.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a non-empty result as a text/plain SEND intent through a chooser; empty
                // results show the no_text snackbar.
                if (TranslateFragment.this.resultText.length() > 0) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", TranslateFragment.this.resultText.getText().toString());
                    TranslateFragment.this.activity.startActivity(Intent.createChooser(shareIntent, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.share_with)));
                    return;
                }
                Snackbar.make(TranslateFragment.this.rootView, com.all.language.voice.translator.R.string.no_text, Snackbar.LENGTH_SHORT).show();
            }
        });
        this.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslateFragment translateFragment = TranslateFragment.this;
                // Toggles between starred ("1") and unstarred ("0") on the history row in
                // historyId, and keeps the icon and isFavourite in step with what was written.
                if (!translateFragment.isFavourite) {
                    translateFragment.favouriteButton.setImageResource(com.all.language.voice.translator.R.drawable.ic_favorite_filled);
                    TranslateFragment.this.historyDb.updateStar("1", "" + TranslateFragment.this.historyId);
                    translateFragment.isFavourite = true;
                } else {
                    translateFragment.favouriteButton.setImageResource(com.all.language.voice.translator.R.drawable.ic_favorite);
                    TranslateFragment.this.historyDb.updateStar("0", "" + TranslateFragment.this.historyId);
                    translateFragment.isFavourite = false;
                }
            }
        });
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three outcomes, whether the ad is shown, skipped or fails, call
                // openSettings, so settings always open after the ad step.
                InterstitialLoader.getInstance().maybeShowAd(TranslateFragment.this.getContext(), new InterstitialLoader.InterstitialEvents() {
                    @Override
                    public void onShow() {
                        TranslateFragment.this.openSettings();
                    }

                    @Override
                    public void onSkip() {
                        TranslateFragment.this.openSettings();
                    }

                    @Override
                    public void onFail() {
                        TranslateFragment.this.openSettings();
                    }
                });
            }
        });
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslateFragment.showImagePicker(TranslateFragment.this);
            }
        });
        // Long text scrolls inside the field instead of the parent
        this.queryEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a field holding more than 7 lines takes the gesture from its parent.
                // (action & 255) masks out the pointer index, and 1 is ACTION_UP, so the parent
                // may intercept again once the finger lifts.
                if (TranslateFragment.this.queryEdit.getLineCount() > 7 && v.getId() == com.all.language.voice.translator.R.id.mEdt_Querytext) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & 255) == 1) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the view handle the touch as usual, so cursor placement and
                // scrolling still work.
                return false;
            }
        });
        // Same 7-line rule for the result view, which is selectable; returning false keeps
        // selection working.
        this.resultText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TranslateFragment.this.resultText.getLineCount() > 7 && v.getId() == com.all.language.voice.translator.R.id.mTxt_ResultText) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & 255) == 1) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // updateLanguageLabels must run first, since it sets the codes that initTextToSpeech uses
        // to build the engines.
        updateLanguageLabels();
        initTextToSpeech();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        TextToSpeech textToSpeech = this.destSpeech;
        if (textToSpeech != null) {
            // stop ends any speech in progress, and shutdown frees each engine; after this the
            // engines cannot be used again.
            textToSpeech.stop();
            this.destSpeech.shutdown();
        }
        TextToSpeech textToSpeech2 = this.sourceSpeech;
        if (textToSpeech2 != null) {
            textToSpeech2.stop();
            this.sourceSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops speech but keeps the engines alive, so the speak buttons still work when the
        // fragment resumes.
        TextToSpeech textToSpeech = this.destSpeech;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = this.sourceSpeech;
        if (textToSpeech2 != null) {
            textToSpeech2.stop();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : this.permissions) {
            if (permission != null && !(ContextCompat.checkSelfPermission(this.activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 reloads the language pair from preferences and rebuilds the engines.
        // Request code 1 is the camera result: it opens EditActivity with the capture file path in
        // the "path" extra.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            updateLanguageLabels();
            initTextToSpeech();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The path is derived again from createImageFile, which returns the same fixed file
            // that openCamera gave the camera.
            this.imagePath = createImageFile().toString();
            if (this.imagePath != null) {
                Intent intent = new Intent(this.activity, EditActivity.class);
                intent.putExtra("path", this.imagePath);

                startActivity(intent);
            }
        }
    }

    /**
     * Always returns the same sample.png inside the app image folder, so each capture replaces the
     * last one. It creates the folder when it is missing, but not the file.
     */
    public final File createImageFile() {
        File imageFolder = new File(AppUtils.getImageFolder(this.activity));
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
        return new File(AppUtils.getImageFolder(this.activity), "sample.png");
    }

    public void openSettings() {

        startActivity(new Intent(this.activity, SettingActivity.class));
    }


    public void updateLanguageLabels() {
        // The codes read here are what translateText and initTextToSpeech use next.
        this.fromLanguageCode = PrefsHelper.getLanguage(this.activity, "KEY_LANG_FROM_1").getCode();
        this.toLanguageCode = PrefsHelper.getLanguage(this.activity, "KEY_LANG_TO_1").getCode();
        this.sourceLanguageLabel.setText(LanguageList.getLanguageName(this.activity, this.fromLanguageCode, this.systemLanguage));
        this.destLanguageLabel.setText(LanguageList.getLanguageName(this.activity, this.toLanguageCode, this.systemLanguage));
        TextView textView = this.sourceLanguageLabel;
        // The second source label is updated only for a concrete language; with auto-detect it
        // keeps its previous text, while the second target label is always refreshed.
        if (textView != null && !textView.getText().equals(getString(com.all.language.voice.translator.R.string.detect_language)) && !this.fromLanguageCode.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
            this.sourceLanguageLabel2.setText(LanguageList.getLanguageName(this.activity, this.fromLanguageCode, this.systemLanguage));
        }
        this.destLanguageLabel2.setText(LanguageList.getLanguageName(this.activity, this.toLanguageCode, this.systemLanguage));
    }


    // Downloads the translation and shows it, saves it to history
    public class TranslateTask extends AsyncTask<String, Void, String> {

        /**
         * Runs on a worker thread; params[0] is the single URL that translateText passes in.
         */
        @Override
        public String doInBackground(String[] params) {
            return TranslateFragment.this.downloadUrl(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            String msg = "";
            // The dialog is dismissed only while the activity is not finishing.
            if (TranslateFragment.this.progressDialog != null && TranslateFragment.this.activity != null && !TranslateFragment.this.activity.isFinishing()) {
                TranslateFragment.this.progressDialog.dismiss();
            }
            try {
                // A reply that does not parse shows the network error; any other exception from
                // here on is swallowed. The dialog has already been dismissed, and the result text
                // and history stay unchanged.
                JSONArray jSONArray = new JSONArray(result);
                String s = msg + jSONArray;
                // The reply's first element is a list of segments, and the first string of each
                // segment is joined. Example: [[["Hola ","Hello "],["mundo","world"]]] gives "Hola
                // mundo".
                for (int i = 0; i < jSONArray.getJSONArray(0).length(); i++) {
                    msg += jSONArray.getJSONArray(0).getJSONArray(i).getString(0);
                }
                // The language pair is read again from preferences at completion, so it reflects
                // any change made while the request was running.
                ItemLanguage fromItemLanguage = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_FROM_1");
                ItemLanguage toItemLanguage = PrefsHelper.getLanguage(TranslateFragment.this.activity, "KEY_LANG_TO_1");
                TranslateFragment.this.fromLanguageCode = fromItemLanguage.getCode();
                TranslateFragment.this.toLanguageCode = toItemLanguage.getCode();
                TranslateFragment.this.resultText.setText(msg);
                // Saves English language names, the trimmed query and the result with star "0",
                // and keeps the new row id for the favourite button.
                TranslateFragment.this.historyId = TranslateFragment.this.historyDb.insertHistory(fromItemLanguage.getEngName(), TranslateFragment.this.queryEdit.getText().toString().trim(), toItemLanguage.getEngName(), TranslateFragment.this.resultText.getText().toString().trim(), "0");
                // Both engines are pointed at the current pair again, and their statuses are
                // refreshed for the speak buttons.
                TranslateFragment.this.destSpeechStatus = TranslateFragment.this.destSpeech.setLanguage(Locale.forLanguageTag(TranslateFragment.this.toLanguageCode));
                TranslateFragment.this.sourceSpeechStatus = TranslateFragment.this.sourceSpeech.setLanguage(Locale.forLanguageTag(TranslateFragment.this.fromLanguageCode));
                // Auto-speak and auto-copy reuse the button handlers through performClick, so the
                // same status and empty-text checks apply.
                if (PrefsHelper.getBoolean(TranslateFragment.this.activity, "KEY_AUTO_SPEAK_TEXT", false)) {
                    TranslateFragment.this.speakDestButton.performClick();
                }
                if (PrefsHelper.getBoolean(TranslateFragment.this.activity, "KEY_AUTO_COPY", false)) {
                    TranslateFragment.this.copyButton.performClick();
                }
            } catch (JSONException e) {
                Snackbar.make(TranslateFragment.this.rootView, TranslateFragment.this.getString(com.all.language.voice.translator.R.string.network_error), Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns the reply body, an empty string for any status other than 200, or the error marker
     * when the request throws.
     */
    public final String downloadUrl(String strUrl) {
        StringBuilder data = new StringBuilder();
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse urlConnection = client.execute(new HttpGet(strUrl));
            // With any other status, data stays empty; an empty string fails JSONArray parsing in
            // onPostExecute, which then shows the network error.
            if (urlConnection.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = urlConnection.getEntity().getContent();
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine removes line endings, so the lines are joined without separators;
                    // this is harmless for JSON, whose line breaks carry no meaning.
                    data.append(line);
                }
                inputStream.close();
            }
        } catch (Exception e) {
            // This marker parses as a JSON array, but its first element is a string, so
            // getJSONArray(0) in onPostExecute throws: the network error is shown and nothing is
            // saved.
            data.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, also when the reply is not read.
            client.getConnectionManager().shutdown();
        }
        return data.toString();
    }
}

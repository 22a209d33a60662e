/*
 * A two-sided voice conversation screen in which each side has a language stored in preferences
 * under KEY_LANG_FROM_1 and KEY_LANG_TO_1, and a mic button that starts the platform speech
 * recognizer in that language. Recognizer results come back through speechLauncher and are handed
 * on 500 ms later to DelayedSpeechResultTask. TranslateTask fetches a URL in the background and
 * joins the translated segments from its JSON reply. It then stores the message in the
 * Conversation table, appends it to the adapter and the static messages list, and can speak it
 * with the left or right TextToSpeech engine. The languages of the two engines are set in
 * TranslateTask, and their status codes decide whether speak is allowed. The static editMode and
 * messages fields are shared state, and LoadConversationTask is started on a thread on each resume
 * and after a deletion.
 */
package com.example.language.voicetranslator.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.SelectLanguageActivity;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.example.language.voicetranslator.chatui.ChatView;
import com.google.android.material.snackbar.Snackbar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.nativead2.NativeAdHelper;
import app.chat.adapter.MessageAdapter;
import app.chat.model.ChatMessage;
import app.translate.callback.LoadConversationTask;
import app.translate.callback.DelayedSpeechResultTask;
import app.translate.callback.LeftTtsInitListener;
import app.translate.callback.RightTtsInitListener;
import app.util.data.HistoryDbHelper;
import app.util.data.LanguageList;
import app.util.data.PrefsHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class ConversationFragment extends Fragment implements ChatView.ClickChatViewListener, View.OnClickListener, View.OnKeyListener {
    public ChatView chatView;
    public View fragmentView;
    public HistoryDbHelper database;
    public TextView sourceText;
    public TextView clearAllText;
    public ImageView removeButton;
    public LinearLayout leftLanguageLayout;
    public ImageView leftVoiceButton;
    public TextView destText;
    public LinearLayout rightLanguageLayout;
    public ImageView rightVoiceButton;
    public LinearLayout changeLayout;
    public TextToSpeech rightTts;
    public TextToSpeech leftTts;
    /**
     * Return values of TextToSpeech.setLanguage, assigned only in TranslateTask.onPostExecute;
     * before that they are 0, which equals LANG_AVAILABLE, so speak does not refuse.
     */
    public int rightLangStatus;
    public int leftLangStatus;
    /**
     * Set by startSpeechRecognition: true when the left (from) mic started the latest recognition,
     * false for the right.
     */
    public boolean recognizingFrom = false;
    /**
     * These defaults are replaced from preferences in onCreateView and again in
     * updateLanguageLabels.
     */
    public String fromLanguage = "en-IN";
    public String toLanguage = "en-IN";
    public FragmentActivity activity;
    /**
     * Static, so it is shared by every instance; onResume, onKey and the remove handler all reset
     * it to false.
     */
    public static boolean editMode;
    /**
     * Static list read backwards by the remove handler and appended to by TranslateTask, so it
     * must be assigned before either of them runs.
     */
    public static List<ChatMessage> messages;
    public View rootView;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.fragmentView = layoutInflater.inflate(R.layout.fragment_conversation1, viewGroup, false);
        this.activity = getActivity();
        FrameLayout frameLayout = (FrameLayout) fragmentView.findViewById(R.id.mFlSmallNative);
        // The small native ad is loaded into mFlSmallNative under the placement name
        // "native_small_middle".
        NativeAdHelper.nativeAdLoader(getActivity(), frameLayout, "native_small_middle");
        this.chatView = (ChatView) fragmentView.findViewById(R.id.chat_view);
        this.leftVoiceButton = (ImageView) fragmentView.findViewById(R.id.ivVoiceLeft);
        this.rightVoiceButton = (ImageView) fragmentView.findViewById(R.id.ivVoiceRight);
        this.sourceText = (TextView) fragmentView.findViewById(R.id.mTxt_Source);
        this.destText = (TextView) fragmentView.findViewById(R.id.mTxt_Dest);
        this.leftLanguageLayout = (LinearLayout) fragmentView.findViewById(R.id.mLl_LanguageLeft);
        this.rightLanguageLayout = (LinearLayout) fragmentView.findViewById(R.id.mLl_LanguageRight);
        this.changeLayout = (LinearLayout) fragmentView.findViewById(R.id.mLl_Change);
        this.removeButton = (ImageView) fragmentView.findViewById(R.id.ivRemove);
        this.clearAllText = (TextView) fragmentView.findViewById(R.id.mTxt_ClearAll);
        this.fromLanguage = PrefsHelper.getLanguage(getActivity(), "KEY_LANG_FROM_1").getCode();
        // Auto-detect cannot be used as a recognition language. A stored detect choice is replaced
        // by the English entry, marked selected and saved back, and the code is then read again
        // below.
        if (this.fromLanguage.equals(SelectLanguageActivity.DETECT_LANGUAGE_CODE)) {
            ItemLanguage itemLanguage = LanguageList.languagesByCode.get("en");
            itemLanguage.setSelected(true);
            PrefsHelper.putLanguage(getActivity(), "KEY_LANG_FROM_1", itemLanguage);
        }
        this.fromLanguage = PrefsHelper.getLanguage(getActivity(), "KEY_LANG_FROM_1").getCode();
        this.toLanguage = PrefsHelper.getLanguage(getActivity(), "KEY_LANG_TO_1").getCode();
        this.rootView = this.fragmentView.getRootView();
        // The back key reaches onKey only through the focused view, so this view takes the focus.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(this);
        new AlertDialog.Builder(getActivity());
        if (getLayoutInflater() == null) {
            getLayoutInflater();
        }
        this.database = new HistoryDbHelper(getActivity());
        // Both engines are built on a separate thread, so the fields stay null until that thread
        // has run; onDestroy checks for null for this reason.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConversationFragment conversationFragment = ConversationFragment.this;
                conversationFragment.rightTts = new TextToSpeech(conversationFragment.getActivity(), new RightTtsInitListener(conversationFragment));
                conversationFragment.leftTts = new TextToSpeech(conversationFragment.getActivity(), new LeftTtsInitListener(conversationFragment));
            }
        }).start();
        this.chatView.setClickChatViewListener(this);
        this.chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
        });
        this.leftVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left mic starts only when the source label is not the detect-language text
                // and fromLanguage is not "DETECT_LANGUAGE". The code is read again from
                // preferences so that a choice made in SelectLanguageActivity is used.
                if (!ConversationFragment.this.sourceText.getText().equals(ConversationFragment.this.getString(R.string.detect_language)) && (ConversationFragment.this.fromLanguage == null || !ConversationFragment.this.fromLanguage.equals("DETECT_LANGUAGE"))) {
                    ConversationFragment.this.fromLanguage = PrefsHelper.getLanguage(ConversationFragment.this.activity, "KEY_LANG_FROM_1").getCode();
                    ConversationFragment.this.startSpeechRecognition(true);
                    return;
                }
                Toast.makeText(ConversationFragment.this.activity, ConversationFragment.this.getString(R.string.no_support_with_auto_detected), 0).show();
            }
        });
        this.rightVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right mic is refused under the same source-side condition as the left, and
                // otherwise reads the target code again before it starts.
                if (ConversationFragment.this.sourceText.getText().equals(ConversationFragment.this.getString(R.string.detect_language)) || (ConversationFragment.this.fromLanguage != null && ConversationFragment.this.fromLanguage.equals("DETECT_LANGUAGE"))) {
                    Toast.makeText(ConversationFragment.this.activity, ConversationFragment.this.getString(R.string.no_support_with_auto_detected), 0).show();
                } else {
                    ConversationFragment.this.toLanguage = PrefsHelper.getLanguage(ConversationFragment.this.activity, "KEY_LANG_TO_1").getCode();
                    ConversationFragment.this.startSpeechRecognition(false);
                }
            }
        });
        this.leftLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationFragment.this.openLanguageSelect(true);
            }
        });
        this.rightLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationFragment.this.openLanguageSelect(false);
            }
        });
        this.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two stored languages by keeping the old "from" entry, writing "to"
                // into "from", and then the kept entry into "to"; updateLanguageLabels then
                // refreshes the fields and the labels.
                ItemLanguage language = PrefsHelper.getLanguage(ConversationFragment.this.activity, "KEY_LANG_FROM_1");
                PrefsHelper.putLanguage(ConversationFragment.this.activity, "KEY_LANG_FROM_1", PrefsHelper.getLanguage(ConversationFragment.this.activity, "KEY_LANG_TO_1"));
                PrefsHelper.putLanguage(ConversationFragment.this.activity, "KEY_LANG_TO_1", language);
                ConversationFragment.this.updateLanguageLabels();
            }
        });
        this.removeButton.setOnClickListener(this);
        this.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the adapter's list and refreshes the view, then issues a delete on the
                // Conversation table.
                MessageAdapter messageAdapter = ConversationFragment.this.chatView.messageAdapter;
                messageAdapter.messages.clear();
                messageAdapter.notifyDataSetChanged();
                SQLiteDatabase writableDatabase = ConversationFragment.this.database.getWritableDatabase();
                writableDatabase.delete("Conversation", "", null);

            }
        });
        return this.fragmentView;
    }


    @Override
    public void onDestroy() {
        // Each engine is stopped and then shut down to release its connection to the speech
        // service before the fragment goes away.
        TextToSpeech textToSpeech = this.rightTts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.rightTts.shutdown();
        }
        textToSpeech = this.leftTts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.leftTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // SelectLanguageActivity is started without waiting for a result, so a language change
        // reaches this screen only through preferences, which are read again here on return.
        updateLanguageLabels();
        this.removeButton.setVisibility(View.GONE);
        this.clearAllText.setVisibility(View.VISIBLE);
        editMode = false;
        // Leaving edit mode hides the remove icon and shows "clear all" again, then the
        // conversation is loaded again on a worker thread.
        new Thread(new LoadConversationTask(this)).start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivRemove) {
            // Each selected message's row is deleted by its label, which holds the row id returned
            // by insertConversation; for example, label "42" gives the where clause "id=42".
            for (int size = messages.size() - 1; size >= 0; size--) {
                ChatMessage chatMessage = (ChatMessage) messages.get(size);
                if (chatMessage.selected) {
                    SQLiteDatabase writableDatabase = this.database.getWritableDatabase();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("id");
                    stringBuilder.append("=");
                    stringBuilder.append(chatMessage.label);
                    String sb = stringBuilder.toString();
                    writableDatabase.delete("Conversation", sb, null);
                }
            }
            // After the deletions, the list is loaded again and the screen leaves edit mode, in
            // the same way as in onResume.
            new Thread(new LoadConversationTask(this)).start();
            this.removeButton.setVisibility(View.GONE);
            this.clearAllText.setVisibility(View.VISIBLE);
            editMode = false;
        }
    }

    /**
     * i selects the engine: 0 uses the left (source-language) engine, and any other value uses the
     * right (target-language) engine, each guarded by its own setLanguage status.
     */
    public void speak(ChatMessage chatMessage, int i) {
        if (i == 0) {
            // Speaking is refused for a language with missing data or no support.
            if (this.leftLangStatus == TextToSpeech.LANG_MISSING_DATA || this.leftLangStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                Snackbar.make(this.rootView, getString(R.string.no_support), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // QUEUE_FLUSH: a new message cuts off one still being spoken.
            this.leftTts.speak(chatMessage.text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            if (this.rightLangStatus == TextToSpeech.LANG_MISSING_DATA || this.rightLangStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                Snackbar.make(this.rootView, getString(R.string.no_support), Snackbar.LENGTH_SHORT).show();
                return;
            }
            this.rightTts.speak(chatMessage.text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * A tapped bubble is spoken: sent messages (view type 0) by the left engine, received ones by
     * the right.
     */
    @Override
    public void getVocal(ChatMessage chatMessage, int viewType) {
        speak(chatMessage, viewType);
    }

    /**
     * The pref key to edit is passed as KEY_LANG_1, so the picker writes straight into the side
     * that was tapped; CONVERSATION marks the request as coming from this screen.
     */
    public void openLanguageSelect(boolean z) {
        Intent intent = new Intent(getActivity(), SelectLanguageActivity.class);
        intent.putExtra("KEY_LANG_1", z ? "KEY_LANG_FROM_1" : "KEY_LANG_TO_1");
        intent.putExtra("CONVERSATION", true);
        startActivity(intent);
    }

    /**
     * Refreshes both codes from preferences and shows their names in the device's current UI
     * language, for example Spanish shown as "Spanish" on an English device.
     */
    public void updateLanguageLabels() {
        this.fromLanguage = PrefsHelper.getLanguage(getActivity(), "KEY_LANG_FROM_1").getCode();
        this.toLanguage = PrefsHelper.getLanguage(getActivity(), "KEY_LANG_TO_1").getCode();
        String language = Locale.getDefault().getLanguage();
        this.sourceText.setText(LanguageList.getLanguageName(getActivity(), this.fromLanguage, language));
        this.destText.setText(LanguageList.getLanguageName(getActivity(), this.toLanguage, language));
    }

    /**
     * The chosen side's language code is sent as the recognizer's LANGUAGE extra. Any launch
     * failure, such as no activity being able to handle the action, is shown as a toast and does
     * not crash the screen.
     */
    public void startSpeechRecognition(boolean isFromLanguage) {
        this.recognizingFrom = isFromLanguage;
        String str = isFromLanguage ? this.fromLanguage : this.toLanguage;
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", str);
        intent.putExtra("android.speech.extra.PROMPT", "Speak to text");
        try {
            this.speechLauncher.launch(intent, null);
        } catch (Exception e) {
            Toast.makeText(this.activity, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Acts only on the release of the back key while in edit mode. It leaves edit mode but
        // still returns false, so the back event is not consumed and goes on to the normal
        // handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_BACK || !editMode) {
            return false;
        }
        this.removeButton.setVisibility(View.GONE);
        this.clearAllText.setVisibility(View.VISIBLE);
        editMode = false;
        return false;
    }

    /**
     * Registered in a field initializer, so the launcher exists at construction, as
     * registerForActivityResult requires, before the fragment is created. The anonymous
     * SpeechResultOwner is passed as this to DelayedSpeechResultTask.
     */
    public ActivityResultLauncher<Intent> speechLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SpeechResultOwner() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            // Results are handed on only when the result is OK and data is present; they are
            // processed 500 ms later through a Handler.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    new Handler().postDelayed(new DelayedSpeechResultTask(this, results),
                            500);
                }
            }

        }
    });

    /**
     * The speech result callback; it hands itself to DelayedSpeechResultTask, which reaches the
     * fragment through it.
     */
    public abstract class SpeechResultOwner implements ActivityResultCallback<ActivityResult> {
        /**
         * Captures the enclosing fragment, so a holder of the callback can reach the fragment's
         * fields and methods.
         */
        public final ConversationFragment fragment = ConversationFragment.this;
    }

    /**
     * Runs one translation request: doInBackground returns the raw reply body, and onPostExecute
     * parses it, saves it, shows it and may speak it on the main thread.
     */
    public class TranslateTask extends AsyncTask<String, Void, String> {
        /**
         * True makes a RECEIVED bubble spoken by the right engine; false makes a SENT bubble
         * spoken by the left one.
         */
        public boolean received;
        public String heardText;

        /**
         * heardText is the text heard: it becomes the message's sender, shown over the translation and
         * saved as textOrg. The recognition language is passed too but not used.
         */
        public TranslateTask(boolean received, String heardText, String spokenLanguage) {
            this.received = received;
            this.heardText = heardText;
        }

        @Override
        public String doInBackground(String... strArr) {
            // The single argument is the full request URL built by the caller. The reply lines are
            // joined without separators, which is harmless for JSON.
            String str = strArr[0];
            StringBuilder stringBuilder = new StringBuilder();
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpResponse execute = client.execute(new HttpGet(str));
                StatusLine statusLine = execute.getStatusLine();
                if (statusLine.getStatusCode() == 200) {
                    HttpEntity entity = execute.getEntity();
                    InputStream content = entity.getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    content.close();
                }
            } catch (Exception unused) {
                // Any exception yields this sentinel, which onPostExecute turns into a network
                // error. A non-200 status instead returns an empty string, which fails JSON
                // parsing there and shows the same error.
                stringBuilder.append("[\"ERROR\"]");
            } finally {
                // Closes the connection, also when the reply is not read.
                client.getConnectionManager().shutdown();
            }
            return stringBuilder.toString();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String str) {
            // Only the exact sentinel string from doInBackground is caught here; any other bad
            // body reaches the JSON parser below.
            if (str.equals("[\"ERROR\"]")) {
                Snackbar.make(ConversationFragment.this.rootView, R.string.network_error, Snackbar.LENGTH_SHORT).show();
                return;
            }

            try {
                // The first element of the reply is taken as an array of segments whose first item
                // is translated text. For example, [[["Hola ",…],["mundo",…]],…] gives "Hola
                // mundo".
                JSONArray result = new JSONArray(str);
                String translation = "";
                for (int i = 0; i < result.getJSONArray(0).length(); ++i) {
                    translation = translation + result.getJSONArray(0).getJSONArray(i).getString(0);
                }

                // Engine languages are set before speak below runs, so this message is spoken in
                // the current languages and the status check in speak sees their results.
                rightLangStatus = rightTts.setLanguage(
                        Locale.forLanguageTag(ConversationFragment.this.toLanguage));
                leftLangStatus = leftTts.setLanguage(
                        Locale.forLanguageTag(ConversationFragment.this.fromLanguage));
                ChatMessage chatMessage;
                // The two branches differ only in the message direction and in the engine index
                // passed to speak.
                if (this.received) {
                    chatMessage = new ChatMessage(
                            translation,
                            System.currentTimeMillis(),
                            ChatMessage.MessageDirection.RECEIVED, this.heardText);
                    // The value returned by insertConversation is kept as a string label; the
                    // remove handler later turns it into an id= clause.
                    chatMessage.label = database.insertConversation(chatMessage) + "";
                    MessageAdapter messageAdapter = chatView.messageAdapter;
                    messageAdapter.messages.add(chatMessage);
                    messageAdapter.notifyDataSetChanged();
                    // The message goes into both the adapter's list and the static messages list,
                    // so the remove handler can find it by its selected flag.
                    messages.add(chatMessage);
                    // Auto-speak defaults to true when the preference has never been set.
                    if (PrefsHelper.getBoolean(ConversationFragment.this.activity, "KEY_AUTO_SPEAK_CONVERSATION", true))
                        ConversationFragment.this.speak(chatMessage, 1);
                } else {
                    chatMessage = new ChatMessage(
                            translation,
                            System.currentTimeMillis(),
                            ChatMessage.MessageDirection.SENT, this.heardText);
                    chatMessage.label = database.insertConversation(chatMessage) + "";
                    MessageAdapter messageAdapter = chatView.messageAdapter;
                    messageAdapter.messages.add(chatMessage);
                    messageAdapter.notifyDataSetChanged();
                    messages.add(chatMessage);
                    if (PrefsHelper.getBoolean(ConversationFragment.this.activity, "KEY_AUTO_SPEAK_CONVERSATION", true))
                        ConversationFragment.this.speak(chatMessage, 0);
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, including the empty string returned on a non-200
                // status, is reported as a network error.
                Snackbar.make(ConversationFragment.this.rootView, R.string.network_error, Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any other failure, such as a missing array index or a TextToSpeech engine that
                // is not ready, ends the task silently without adding a message.
                return;
            }
        }
    }
}

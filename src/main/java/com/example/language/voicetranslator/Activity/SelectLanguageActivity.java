/*
 * Lists every language from LanguageList in a RecyclerView so one can be picked for the preference
 * key passed in the intent, with the stored language marked as selected. getLanguageItems builds
 * the items, optionally adding a detect-language entry on top. onCreate copies them into languages
 * with null entries between groups and hands that list to LanguageAdapter. Each edit of the search
 * box runs a new LanguageFilter over the adapter.
 */
package com.example.language.voicetranslator.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.LanguageAdapter;
import app.adapter.LanguageFilter;
import app.util.Prefs;
import app.util.data.LanguageList;
import app.util.data.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectLanguageActivity extends AppCompatActivity {

    public static String DETECT_LANGUAGE_CODE = "DETECT_LANGUAGE";
    public ImageView backIcon;

    public String langKey;


    public boolean conversationMode;

    public LanguageAdapter languageAdapter;

    public List<ItemLanguage> languages=new ArrayList<>();
    /**
     * Rebuilds the list on each call. LanguageList.deviceNames, countryNames and codes are read by
     * the same index, so codes and countryNames must be at least as long as deviceNames. The entry
     * whose code equals the stored one for langKey is marked selected, and all others are not.
     */
    public final List<ItemLanguage> getLanguageItems() {
        List<ItemLanguage> items = new ArrayList<>();
        String from_1 = PrefsHelper.getLanguage(this, langKey).getCode();

        List<String> devicelanguageNameList = Arrays.asList(LanguageList.deviceNames);
        List<String> countryList= Arrays.asList(LanguageList.countryNames);
        for (int i = 0; i < devicelanguageNameList.size(); i++) {
            ItemLanguage _indextranlator = new ItemLanguage();
            _indextranlator.setCode(LanguageList.codes[i]);
            _indextranlator.setEngName(devicelanguageNameList.get(i));
            _indextranlator.setCountryName(countryList.get(i));
            if (from_1 != null && from_1.equals(_indextranlator.getCode())) {
                _indextranlator.setSelected(true);

            }else {
                _indextranlator.setSelected(false);

            }
            items.add(_indextranlator);
        }

        // The source language list also offers automatic detection, except in conversation mode
        if (langKey.equals("KEY_LANG_FROM_1") && !conversationMode) {
            ItemLanguage detectLang = new ItemLanguage();
            detectLang.setEngName(getString(R.string.detect_language));
            detectLang.setCode("DETECT_LANGUAGE");
            if (from_1 != null && from_1.equals("DETECT_LANGUAGE")) {
                detectLang.setSelected(true);
            }
            // Inserted at index 0 after the loop, so the real languages shift down by one.
            items.add(0, detectLang);
        }
        return items;
    }

    public int sectionCount=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        backIcon = findViewById(R.id.mIv_Back);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        langKey = getIntent().getStringExtra("KEY_LANG_1");
        conversationMode = getIntent().getBooleanExtra("CONVERSATION", false);

        // A null entry is inserted before index 1 and after every Prefs.counter languages
        for(int i=0;i<getLanguageItems().size();i++){
            if (i==1){
                languages.add(null);
            }else {
                if (sectionCount==Prefs.counter){
                    languages.add(null);
                    sectionCount=0;
                }
                sectionCount+=1;

            }
            languages.add(getLanguageItems().get(i));
        }

        languageAdapter = new LanguageAdapter(this, languages, langKey);
        recyclerView.setAdapter(languageAdapter);
        EditText edtSearch=findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                new LanguageFilter(languageAdapter).filter(s.toString());
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

package com.example.language.voicetranslator.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.HomePagerAdapter;
import app.translator.main.core.fragment.GalleryFragment;
import app.util.Prefs;

import com.all.language.voice.translator.R;
import com.google.android.material.tabs.TabLayout;

import d.b.k.j_2;

public class GalleryActivity extends j_2 {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // When launchCount is 1, back returns GalleryFragment from the folder contents to the
        // folder list and resets the count, instead of leaving. Both static views must already be
        // set by GalleryFragment.
        if(Prefs.launchCount ==1) {
            GalleryFragment.folderContentView.setVisibility(View.GONE);
            GalleryFragment.folderListView.setVisibility(View.VISIBLE);
            Prefs.launchCount =0;
        }
        else {
            p.b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        viewPager = findViewById(R.id.mVp_Gallery);
        tabLayout = findViewById(R.id.mTb_Gallery);
        backButton = findViewById(R.id.mIv_Back);
        viewPager.setAdapter(new HomePagerAdapter(A()));
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed gives the button the same two-step behaviour as
                // the system back.
                onBackPressed();
            }
        });
    }
}

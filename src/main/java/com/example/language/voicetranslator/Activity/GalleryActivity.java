/*
 * Shows the gallery as tabbed pages supplied by HomePagerAdapter. The back key and the on-screen
 * back arrow both go through onBackPressed. Using Prefs.launchCount and two static views of
 * AlbumsFragment, onBackPressed steps back from a folder's contents to the folder list before
 * leaving.
 */
package com.example.language.voicetranslator.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.HomePagerAdapter;
import app.translate.callback.AlbumsFragment;
import app.util.Prefs;

import com.all.language.voice.translator.R;
import com.google.android.material.tabs.TabLayout;

public class GalleryActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // When launchCount is 1, back returns AlbumsFragment from the folder contents to the
        // folder list and resets the count, instead of leaving. Both static views must already be
        // set by AlbumsFragment.
        if(Prefs.launchCount ==1) {
            AlbumsFragment.albumsRecycler.setVisibility(View.GONE);
            AlbumsFragment.folderRecycler.setVisibility(View.VISIBLE);
            Prefs.launchCount =0;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        viewPager = findViewById(R.id.mVp_Gallery);
        tabLayout = findViewById(R.id.mTb_Gallery);
        backButton = findViewById(R.id.mIv_Back);
        // The adapter is set first, so setupWithViewPager can build the tabs from the adapter's
        // pages and keep them in step with swipes.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The arrow calls onBackPressed rather than finish, so it also returns from a folder's
        // contents to the folder list.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

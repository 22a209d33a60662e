/*
 * Hosts the main screen: a bottom navigation bar bound to a navigation controller, plus native ads
 * shown or preloaded by key in onCreate. Back presses choose between three outcomes: a pending
 * exit, finishing outright once a rating flag is stored, or a satisfaction bottom sheet. A static
 * instance field points at the live activity between onCreate and onDestroy. onResume rebuilds the
 * screen once when LanguageActivity has raised Prefs.reviewPrompted.
 */
package com.example.language.voicetranslator.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ratingbar.NiceRatingBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.nativead.NativeAdViews;
import app.ads.nativead2.NativeAdHelper;
import app.home.listener.ButtonBinder;
import app.home.listener.DismissDialogListener;
import app.home.listener.FeedbackDialogListener;
import app.home.listener.RateUsListener;
import app.util.Prefs;
import app.util.data.PrefsHelper;

public class HomeActivity extends AppCompatActivity {
    /**
     * Null before onCreate and after onDestroy, so any user of this static reference must check it
     * first.
     */
    public static HomeActivity instance;
    public String label;
    public BottomNavigationView bottomNav;
    public float rating;
    /**
     * When true, the next back press skips both dialogs and does the default back action; the flag
     * is cleared first so only that one press is affected.
     */
    public boolean exitPending;


    /**
     * Static so listeners holding only a HomeActivity can open the rate-us sheet. Rating changes
     * go to ButtonBinder along with the rate button, and the button's click goes to RateUsListener
     * along with the dialog.
     */
    public static void showRateUsDialog(HomeActivity homeActivity) {

        NiceRatingBar mRatingBar;
        final BottomSheetDialog mDialog;
        final MaterialButton mRate;

        View view = homeActivity.getLayoutInflater().inflate(R.layout.dialog_rateus, null, false);

        mRatingBar = view.findViewById(R.id.mNRatingBar);
        mRate = view.findViewById(R.id.mBtn_RateUs);

        mDialog = new BottomSheetDialog(homeActivity, R.style.AppBottomSheetDialogTheme);

        mDialog.setContentView(view);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        mRate.setOnClickListener(new RateUsListener(homeActivity, mDialog));

        mRatingBar.setOnRatingChangedListener(new ButtonBinder(homeActivity, mRate));
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            exitPending = false;
            super.onBackPressed();
        } else if (PrefsHelper.getBoolean(this, Prefs.ratingKey, false)) {
            finish();
        } else {

            Button mGotIt;
            Button mNotReally;

            final BottomSheetDialog mDialog;

            View view = getLayoutInflater().inflate(R.layout.dialog_satisfaction, null, false);

            mGotIt = (MaterialButton) view.findViewById(R.id.mBtn_GotIt);
            mNotReally = (MaterialButton) view.findViewById(R.id.mBtn_NotReally);


            mDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);

            mDialog.setContentView(view);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.show();

            mGotIt.setOnClickListener(new DismissDialogListener(this, mDialog));
            mNotReally.setOnClickListener(new FeedbackDialogListener(this, mDialog));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;

        bottomNav = findViewById(R.id.nav_view);
        NativeAdViews.showAdForKey(this, "native_big_allother");
        NativeAdViews.showAdForKey(this, "native_big_exit");
        NativeAdHelper.preloadNativeAd(this, "native_small_middle");

        new AppBarConfiguration.Builder(
                R.id.navigation_translate, R.id.navigation_conversation, R.id.navigation_history);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        // Binding the bottom bar to the nav host's controller makes each menu tap navigate to the
        // destination with the matching id and keeps the checked item in sync.
        NavigationUI.setupWithNavController(bottomNav, navController);
    }


    @Override
    public void onDestroy() {
        instance = null;
        if (MyApplication.getInstance() != null) {
            MyApplication application = MyApplication.getInstance();
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps that from stopping super.onDestroy from running.
            try {
                if (application.receiver != null) {
                    application.unregisterReceiver(application.receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LanguageActivity sets this flag when its done icon is tapped. recreate rebuilds this
        // activity, and clearing the flag right after stops every later resume from recreating
        // again.
        if (Prefs.reviewPrompted) {
            recreate();
            Prefs.reviewPrompted = false;
        }

    }
}

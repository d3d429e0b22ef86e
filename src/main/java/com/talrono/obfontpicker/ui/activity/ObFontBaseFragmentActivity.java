/*
 * Hosts a single font-picker screen chosen by the integer extra EXTRA_FRAGMENT_SIGNUP, inside a
 * toolbar with back and tutorial buttons. onCreate inflates the layout and styles the back button
 * from FontConfigManager. It then picks the fragment, passes it the intent's "bundle" extra as
 * arguments and installs it in the host container. The isStateSaved flag written in
 * onSaveInstanceState tells a recreated activity not to add the fragment again. The options menu
 * is inflated but both of its items stay hidden.
 */
package com.talrono.obfontpicker.ui.activity;

import com.planner.journal.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSamsungFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSwiftFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;

import androidx.appcompat.app.AppCompatDelegate;
import unnamed.ActivityClickListener;
import unnamed.AppConstants;
import unnamed.ProgressFragment2;
import unnamed.DelegateRegistry;
import unnamed.EdgeToEdgeActivity;
import unnamed.FontConfigManager;
import unnamed.FontSearchFragment;
import unnamed.Logger2;
import unnamed.ViewIds;

public class ObFontBaseFragmentActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    public ProgressFragment2 currentFragment;
    public TextView titleView;
    public ImageView backButton, tutorialButton;
    public boolean stateSaved = false;

    @Override
    public final void initContent() {
        Logger2.log("BaseFragmentActivity", "onBackPressed()");
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log("BaseFragmentActivity", "**onActivityResult()**");


        getSupportFragmentManager();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Logger2.log("BaseFragmentActivity", "onCreate");
        setContentView(R.layout.ob_font_base_activity);
        // Only a recreated activity has this bundle. onSaveInstanceState stores true, so a
        // restored bundle from this activity skips the fragment transaction below.
        if (savedInstanceState != null) {
            this.stateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        } else {
            Logger2.log("BaseFragmentActivity", "** savedInstanceState is null **");
        }

        titleView = findViewById(R.id.toolBarTitle);
        backButton = findViewById(R.id.btnBack);

        // The back icon is a resource id held in FontConfigManager. A value that is not a valid
        // drawable throws from setImageResource, and the exception is printed instead of ending
        // onCreate.
        int backIconResId = FontConfigManager.getInstance().fontDownloadCount;
        try {
            backButton.setImageResource(backIconResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tutorialButton = findViewById(R.id.btnTutorialVideo);
        titleView.setText("");

        // finish() does not return, so the rest of onCreate still runs and the activity closes
        // after creation when no listener is registered.
        if (FontConfigManager.getInstance().listener == null) {
            finish();
        }

        backButton.setOnClickListener(new ActivityClickListener(this, 0)); // Case 0 for Back
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        tutorialButton.setOnClickListener(new ActivityClickListener(this, 1)); // Case 1 for Tutorial

        // Selector values are 1 for the tutorial video, 2 to 5 for the Gboard guide, 6 Samsung, 7
        // Swift and 8 font search. Any other value leaves no fragment and only logs. The tutorial
        // button is shown only for search.
        final int what = getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0);
        this.currentFragment = null;
        if (what == 8) {
            tutorialButton.setVisibility(View.VISIBLE);
        } else {
            tutorialButton.setVisibility(View.GONE);
        }

        switch (what) {
            case 1:
                this.currentFragment = new ObFontTutorialVideoFragment();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                this.currentFragment = new ObFontHowToUseGboardFragment();
                break;
            case 6:
                this.currentFragment = new ObFontHowToUseSamsungFragment();
                break;
            case 7:
                this.currentFragment = new ObFontHowToUseSwiftFragment();
                break;
            case 8:
                this.currentFragment = new FontSearchFragment();
                break;
        }

        if (this.currentFragment != null) {
            // Without a "bundle" extra the fragment receives null arguments.
            Bundle args = getIntent().getBundleExtra("bundle");
            this.currentFragment.setArguments(args);
            Logger2.log("BaseFragmentActivity", "current fragment: " + this.currentFragment.getClass()
                    .getName());
            // After recreation the fragment manager restores the hosted fragment itself, so the
            // transaction is skipped to keep that restored instance.
            if (!this.stateSaved) {
                ProgressFragment2 fragment = this.currentFragment;
                Logger2.log("BaseFragmentActivity", "ChangeCurrentFragment");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The class name is used as the fragment tag, so the hosted fragment can be looked
                // up with findFragmentByTag.
                fragmentTransaction.replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName());
                fragmentTransaction.commit();
            }
            // Rebuilds the menu so onPrepareOptionsMenu runs again for the installed screen.
            invalidateOptionsMenu();
        } else {
            Logger2.log("BaseFragmentActivity", "fragment is null");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ob_font_menu_base, menu);
        Logger2.log("BaseFragmentActivity", "onCreateOptionsMenu()");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.log("BaseFragmentActivity", "onDestroy()");

        // Listeners are cleared and view references dropped after super, so the destroyed activity
        // keeps no views reachable through these fields.
        if (this.titleView != null) {
            titleView = null;
        }

        if (this.backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (tutorialButton != null) {
            tutorialButton.setOnClickListener(null);
            tutorialButton = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are looked up in the menu inflated from ob_font_menu_base, which must define
        // them, because a missing id returns null here.
        MenuItem menuSearch = menu.findItem(R.id.menu_add_new);
        MenuItem menuSave = menu.findItem(R.id.menu_save);
        menuSearch.setVisible(false);
        menuSave.setVisible(false);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before super so the flag is part of the bundle the system keeps for recreation.
        savedInstanceState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(savedInstanceState);
        Logger2.log("BaseFragmentActivity", "onSaveInstanceState");
    }
}

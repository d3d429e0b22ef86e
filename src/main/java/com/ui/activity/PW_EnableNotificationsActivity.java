/*
 * Runs a two-page flow in a pager with swiping turned off: page one is an OnboardingFragment given
 * the origin flags from the intent, and page two is a NotificationsFragment. goToNextPage moves
 * forward one page. The layout depends on tablet and orientation. On tablets a rotation reloads
 * the layout and reattaches the same adapter to the new pager at the same page. shouldOnlyFinish
 * copies comeFromNormalFlow so later screens know how to leave.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;
import com.ui.fragment.intro.view.PW_IntroViewPager;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ContinuationUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.IntroPageListener;
import unnamed.TabPagerAdapter;
import unnamed.NotificationsFragment;
import unnamed.OnboardingFragment;

public class PW_EnableNotificationsActivity extends BaseActivity {

    /**
     * This field is replaced with the newly inflated pager each time rebindPager runs.
     */
    public PW_IntroViewPager introPager;
    public TabPagerAdapter pagerAdapter;
    public boolean comeFromOnboarding = false;
    public boolean comeFromNormalFlow = false;

    /**
     * Left empty. The window is instead styled through enableEdgeToEdge at the end of onCreate
     * and, on tablets, applyWindowStyle in onStart.
     */
    @Override
    public final void setupWindow() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets swap layouts on rotation. An orientation that is neither landscape nor
        // portrait leaves the current layout in place.
        if (!AppUtils2.isTablet(this)) return;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.pw_activity_enable_notifications_tab_landscape);
            rebindPager();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.pw_activity_enable_notifications_tab);
            rebindPager();
        }
    }

    private void rebindPager() {
        // Called after setContentView, so introPager still holds the old, detached pager. Its page
        // is read and its adapter detached first, so the same adapter can be attached to the new
        // pager.
        int currentPage = introPager.getCurrentItem();
        introPager.setAdapter(null);
        introPager = findViewById(R.id.viewpager);
        // The new view starts with default settings, so swiping is turned off again and a fresh
        // page listener is added.
        introPager.setPageScrollEnabled(false);
        introPager.setAdapter(pagerAdapter);
        // Passing false restores the page without a scroll animation.
        introPager.setCurrentItem(currentPage, false);
        introPager.addOnPageChangeListener(new IntroPageListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reminder page here is a step of the flow, not the settings dialog (SettingFragment raises the flag).
        unnamed.AppState.isDialogMode = false;
        // Check and extract Intent extras
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Both flags default to false when their extras are absent. They are read only
                // when the intent has an extras bundle.
                comeFromOnboarding = intent.getBooleanExtra("is_come_from_onboarding", false);
                comeFromNormalFlow = intent.getBooleanExtra("is_come_from_normal_flow", false);
                shouldOnlyFinish = comeFromNormalFlow;
            }
        }

        if (AppUtils2.isTablet(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.pw_activity_enable_notifications_tab_landscape);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.pw_activity_enable_notifications_tab);

            }
        } else {
            setContentView(R.layout.pw_activity_enable_notifications);
        }

        introPager = findViewById(R.id.viewpager);
        introPager.setPageScrollEnabled(false);

        PW_IntroViewPager mIntroPager = introPager;

        Fragment fragment;
        // Create and populate argument bundle

        Bundle args;

        args = new Bundle();

        args.putBoolean("is_come_from_onboarding", comeFromOnboarding);
        args.putBoolean("is_come_from_normal_flow", comeFromNormalFlow);

        // Each page is added to fragments with a matching empty entry in titles, so the two lists
        // stay the same length.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        // The pages and the listener are set up only when the layout contains the pager.
        if (mIntroPager != null) {
            fragment = new OnboardingFragment();
            fragment.setArguments(args);
            pagerAdapter.fragments.add(fragment);
            pagerAdapter.titles.add("");

            NotificationsFragment notificationsFragment = new NotificationsFragment();
            pagerAdapter.fragments.add(notificationsFragment);
            pagerAdapter.titles.add("");
            mIntroPager.setAdapter(pagerAdapter);
            mIntroPager.addOnPageChangeListener(new IntroPageListener());
        }
        enableEdgeToEdge(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (introPager != null) {
            introPager.setAdapter(null);
            introPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (AppUtils2.isTablet(this)) {
            // The tablet window style is reapplied each time the screen starts.
            ContinuationUtils.applyWindowStyle(this);
        }
    }

    public final void goToNextPage() {
        if (introPager != null) {
            int currentPage = introPager.getCurrentItem();
            // The static page-changing flag is cleared before moving, and the pager then goes to
            // the next index from the current one.
            EdgeToEdgeHelper.pageChanging = false;
            introPager.setCurrentItem(currentPage + 1);
        }
    }

    /**
     * Set with comeFromNormalFlow: the notification prompt's "maybe later" then only closes this
     * screen, as the reminder-time page does for the normal flow, instead of opening the main screen.
     */
    public boolean shouldOnlyFinish;

    /** The notification prompt's way on: the next page of the pager (the reminder time). */
    public final void proceedToNextScreen() {
        goToNextPage();
    }
}

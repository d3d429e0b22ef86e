/*
 * Main font picker screen: a toolbar plus a tab layout bound to a view pager of font fragments.
 * onCreate copies the toolbar title, colour, back icon and download settings from the
 * FontConfigManager singleton. On Android 13 and later it builds the pager at once; on older
 * versions it first asks for storage access through Dexter. Click listeners route the back,
 * grant-permission, tutorial and search buttons by case number. notifyDownloadedFonts lets other
 * code ask the download tab to reload. onDestroy detaches the adapter and listeners and resets the
 * view and settings fields.
 */
package com.talrono.obfontpicker.ui.activity;

import com.planner.journal.R;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.talrono.obfontpicker.ui.view.ObFontMyViewPager;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatDelegate;
import unnamed.ActivityUtils;
import unnamed.AppConstants;
import unnamed.ColorResources;
import unnamed.ObFontCustomFragment;
import unnamed.DelegateRegistry;
import unnamed.DrawableIds;
import unnamed.EdgeToEdgeActivity;
import unnamed.FontConfigManager;
import unnamed.FontDownloadFragment;
import unnamed.FreeFontFragment;
import unnamed.GuestLoginFragment;
import unnamed.InsetsControllerHelper;
import unnamed.Logger2;
import unnamed.ObFontClickListener;
import unnamed.PermissionRequestListener;
import unnamed.StringIds;
import unnamed.TabSelectionListener;
import unnamed.ViewIds;
import unnamed.FontPagerAdapter;

public class ObFontMainActivity extends EdgeToEdgeActivity {
    public FontPagerAdapter pagerAdapter;

    public ObFontMyViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView searchButton, tutorialButton, backImage;
    public TextView titleView;
    public Button grantPermissionButton;

    /**
     * Static, so it is shared by every instance; onDestroy resets it to this default.
     */
    public static String TAG = "ObFontMainActivity";

    public int colorToolbarTitle = 0;
    public int toolbarTitleResId = 0;
    public int backIconResId = 0;

    /**
     * Download settings copied from FontConfigManager in onCreate and cleared in onDestroy;
     * excludedTag is always set to an empty string.
     */
    public String downloadUrl = "";
    public String tagString = "";
    public String excludedTag = "";
    public String token = "";
    public int pageLimit = 0;

    public boolean isEditorSearch = true;

    /**
     * Last seen value of FontConfigManager.shouldCache; onResume refreshes it when the setting
     * changed while the activity was in the background.
     */
    public boolean settingFlag = false;
    public boolean pendingPermissionCheck = false;
    public boolean isBusy = false;


    @Override
    public final void initContent() {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG, "onActivityResult: " + requestCode + " resultCode : " + resultCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ob_font_main_activity);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        settingFlag = FontConfigManager.getInstance().shouldCache;
        viewPager = (ObFontMyViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        titleView = (TextView) findViewById(R.id.txtAppTitle);

        tutorialButton = (ImageView) findViewById(R.id.btnTutorialVideo);
        searchButton = (ImageView) findViewById(R.id.btnSearchFont);
        backImage = (ImageView) findViewById(R.id.btnCancel);
        grantPermissionButton = (Button) findViewById(R.id.btnGrantPermission);

        // The resource defaults set here are replaced by the FontConfigManager values right after,
        // so the toolbar uses the configured colour, title and icon.
        this.colorToolbarTitle = ColorResources.getColor(this, R.color.obfontpicker_color_toolbar_title);
        this.toolbarTitleResId = R.string.obfontpicker_toolbar_title;
        this.backIconResId = DrawableIds.ob_font_ic_back_white;
        this.colorToolbarTitle = FontConfigManager.getInstance().fontSyncCount;
        this.toolbarTitleResId = FontConfigManager.getInstance().fontDownloadTotal;
        this.backIconResId = FontConfigManager.getInstance().fontDownloadCount;
        this.downloadUrl = FontConfigManager.getInstance().downloadUrl;
        this.token = FontConfigManager.getInstance().token;
        this.excludedTag = "";
        this.tagString = FontConfigManager.getInstance().fontFamilyUrl;
        this.isEditorSearch = FontConfigManager.getInstance().isSyncing;
        this.pageLimit = FontConfigManager.getInstance().pendingCount;

        // These calls use ids from the configuration. An invalid one throws, which stops the
        // remaining styling but lets onCreate continue.
        try {
            backImage.setImageResource(this.backIconResId);
            titleView.setText(getString(this.toolbarTitleResId));
            titleView.setTextColor(this.colorToolbarTitle);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Binding the tabs to the pager lets them follow the adapter's titles once setupViewPager
        // sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this, 0));

        // From Android 13 the pager is built without a storage request and the grant button is
        // hidden. Older versions go through requestStoragePermission, and the pager is not built
        // on that path here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            View permissionButton = grantPermissionButton;
            if (permissionButton != null) {
                permissionButton.setVisibility(View.GONE);
            }
            setupViewPager(viewPager);
        } else {
            requestStoragePermission();
        }

        // finish() does not return, so the click listeners below are still attached.
        if (FontConfigManager.getInstance().listener == null) {
            finish();
        }

        backImage.setOnClickListener(new ObFontClickListener(this, 0)); // Case 0 for back button
        grantPermissionButton.setOnClickListener(new ObFontClickListener(this, 1)); // Case 1 for permission button
        tutorialButton.setOnClickListener(new ObFontClickListener(this, 2)); // Case 2 for tutorial button
        searchButton.setOnClickListener(new ObFontClickListener(this, 3)); // Case 3 for search button

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, "onDestroy()");

        // The adapter is detached before the reference is dropped, so the pager no longer holds it
        // or its fragments.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (this.titleView != null) {
            this.titleView = null;
        }

        if (grantPermissionButton != null) {
            grantPermissionButton.setOnClickListener(null);
            grantPermissionButton = null;
        }

        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }

        if (tutorialButton != null) {
            tutorialButton.setOnClickListener(null);
            tutorialButton = null;
        }

        if (backImage != null) {
            backImage.setOnClickListener(null);
            backImage = null;
        }

        // Tab listeners and tabs are removed as well; the selection listener was built with this
        // activity.
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        // Restores the static tag to its default.
        if (TAG != null) {
            TAG = "ObFontMainActivity";
        }

        // The remaining settings are reset to their empty values.
        if (colorToolbarTitle != 0) {
            colorToolbarTitle = 0;
        }

        if (toolbarTitleResId != 0) {
            toolbarTitleResId = 0;
        }

        if (backIconResId != 0) {
            backIconResId = 0;
        }

        if (downloadUrl != null) {
            downloadUrl = null;
        }

        if (tagString != null) {
            tagString = null;
        }

        if (excludedTag != null) {
            excludedTag = null;
        }

        if (token != null) {
            token = null;
        }

        if (pageLimit != 0) {
            pageLimit = 0;
        }

        if (isEditorSearch) {
            isEditorSearch = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause: Call.");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume: ");
        // Only the stored flag is updated; nothing else here reacts to the change.
        if (FontConfigManager.getInstance().shouldCache != settingFlag) {
            settingFlag = FontConfigManager.getInstance().shouldCache;
        }
    }

    public final void requestStoragePermission() {
        // Nothing is requested when the activity is no longer valid.
        if (ActivityUtils.isActivityValid(this)) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            // WRITE_EXTERNAL_STORAGE is requested only below Android 10, while read access is
            // always requested.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Dexter checks the whole list in one request, and onSameThread makes it call the
            // listeners on the thread that called check().
            Dexter.withContext(this)
                    .withPermissions(permissionList)
                    .withListener(new PermissionRequestListener(this, 0)) // Case 0 for storage permission request
                    .withErrorListener(new InsetsControllerHelper(2))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Tab index follows add order: 0 FontDownloadFragment, 1 free, 2 paid, 3 custom. The fragments and
     * titles lists must stay the same length and order.
     */
    public final void setupViewPager(ObFontMyViewPager viewPager) {
        pagerAdapter = new FontPagerAdapter(getSupportFragmentManager(), 0);

        FontDownloadFragment editorFragment = new FontDownloadFragment();
        String editorTitle = getString(R.string.ob_font_download);
        pagerAdapter.fragments.add(editorFragment);
        pagerAdapter.titles.add(editorTitle);

        FreeFontFragment freeFontsFragment = new FreeFontFragment();
        String freeTitle = getString(R.string.ob_font_free);
        pagerAdapter.fragments.add(freeFontsFragment);
        pagerAdapter.titles.add(freeTitle);

        GuestLoginFragment guestLoginFragment = new GuestLoginFragment();
        String paidTitle = getString(R.string.ob_font_paid);
        pagerAdapter.fragments.add(guestLoginFragment);
        pagerAdapter.titles.add(paidTitle);

        ObFontCustomFragment customFontsFragment = new ObFontCustomFragment();
        String customTitle = getString(R.string.ob_font_custom);
        pagerAdapter.fragments.add(customFontsFragment);
        pagerAdapter.titles.add(customTitle);

        // The adapter is set after all four fragments and titles are added, so the tabs bound in
        // onCreate pick up every title.
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Refreshes only when the adapter's current fragment is the FontDownloadFragment; otherwise it logs and
     * nothing is kept for later.
     */
    public static void notifyDownloadedFonts(ObFontMainActivity mainActivity) {
        // A null adapter, as before setupViewPager has run, takes the same logging path as a
        // non-download tab.
        FontPagerAdapter pagerAdapter = mainActivity.pagerAdapter;

        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentFragment;
            if (fragment != null && fragment instanceof FontDownloadFragment) {
                ((FontDownloadFragment) fragment).loadDownloadedFonts();
                return;
            }
        }

        Logger2.log(TAG, "setCallbackToObFontDownload: Not Fount ObFontDownloaded");
    }
}

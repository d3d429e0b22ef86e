/*
 * Hosts one fragment, chosen by an int extra, under a header with back and pro buttons. onCreate
 * inflates the base layout and picks the fragment in replaceFragment. It hands the fragment the
 * "bundle" extra as its arguments and adds it with its class name as the tag, which
 * ensureFragmentShown uses for lookup. isStateSaved is set in onSaveInstanceState and restored in
 * onCreate, so the fragment is not added again after recreation. onDestroy removes click listeners
 * and drops view references.
 */
package com.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BundleUtils;
import unnamed.PreTrialSecondFragment;
import unnamed.ProManager;
import unnamed.SignupFragment;

public class PW_BaseFragmentActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public ImageView toolbarTitleImage;

    public RelativeLayout proButton;
    public ImageView backButton;

    /**
     * True only when the activity is recreated from saved state, where the FragmentManager brings
     * back the earlier fragment itself.
     */
    public boolean isStateSaved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** for setting layout resource file */
        setContentView(R.layout.pw_activity_base);

        if (savedInstanceState != null) {
            isStateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        }

        /** set toolbar */
        toolbar = findViewById(R.id.toolbar);
        toolbarTitleImage = findViewById(R.id.toolBarTitle);

        proButton = findViewById(R.id.btnPro);
        backButton = findViewById(R.id.btnBack);

        // May be null when no action bar is attached, so it is checked before the home settings
        // are applied.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // A missing or unknown extra value gives null; then no transaction runs and the menu is
        // not refreshed.
        Fragment fragment = replaceFragment();
        if (fragment != null) {
            fragment.setArguments(getIntent().getBundleExtra("bundle"));

            // Skipped on recreation so a second copy is not stacked over the restored fragment;
            // replace also removes anything already in the container.
            if (!isStateSaved && AppUtils2.isContextAlive(this)) {
                FragmentManager fm = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                // The class-name tag is what ensureFragmentShown searches by.
                transaction.replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName());
                transaction.commit();
            }

            invalidateOptionsMenu();
        }

        if(proButton != null) {
            proButton.setOnClickListener(this);
        }

        if(backButton != null) {
            backButton.setOnClickListener(this);
        }

        enableEdgeToEdge(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(toolbarTitleImage != null) {
            this.toolbarTitleImage = null;
        }

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at this activity.
        if(proButton != null) {
            proButton.setOnClickListener(null);
            this.proButton = null;
        }

        if(backButton != null) {
            backButton.setOnClickListener(null);
            this.backButton = null;
        }

        if(toolbar != null) {
            // removeAllViews detaches the toolbar's children before the reference is cleared.
            toolbar.removeAllViews();
            this.toolbar = null;
        }
    }

    // 4 = sign-up screen, 5 = pre-trial screen
    private Fragment replaceFragment() {
        Fragment fragment = null;
        // The extra defaults to 0, which matches no case.
        switch (getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0)) {
            case 4:
            {
                fragment = new SignupFragment();
                break;
            }
            case 5:
            {
                fragment = new PreTrialSecondFragment();
                break;
            }
            // 6 = the first pre-trial screen, which the onboarding opens when the free-trial config
            // shows the pre-trial screens; it moves on to 5.
            case 6:
            {
                fragment = new unnamed.PurchaseFirstPreTrialFragment();
                break;
            }
        }
        return fragment;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.btnBack) {
            // finishAfterTransition runs any exit transition before the activity finishes.
            finishAfterTransition();
        }
        else if(id == R.id.btnPro) {
            if (AppUtils2.isContextAlive(this)) {
                // The bundle marks the header plus button as the source for the pro screen.
                Bundle bundle = BundleUtils.bundleOf("come_from", "header", "is_from", "header_plus_btn");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Any saved state means the fragment transaction has already happened, so onCreate reads
        // this flag to skip re-adding it.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void ensureFragmentShown() {
        // Looks up the hosted fragments by their tags
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = null;
        f = (SignupFragment) fm.findFragmentByTag(SignupFragment.class.getName());
        if (f != null) {
            return;
        }
        f = (PreTrialSecondFragment) fm.findFragmentByTag(PreTrialSecondFragment.class.getName());
    }

}

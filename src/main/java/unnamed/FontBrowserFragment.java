/*
 * Hosts a bottom-navigation font browser inside a host activity, copying its URLs, token and sync
 * state from the ObFontConfigManager singleton when the view is built. onCreate gets the child
 * fragment manager, onStart removes any child fragments left under the four font fragments'
 * class-name tags, and onViewCreated wires the navigation listener and posts a follow-up action.
 * The host activity is finished from onCreate while hasInitialized is false, and from
 * onViewCreated when the config has no font listener. onDestroy resets the copied config values,
 * including the static TAG.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.WeakHashMap;

public class FontBrowserFragment extends BaseProgressFragment2
{

    /**
     * Static, so the null written in onDestroy is seen by every instance and by any later log call
     * that passes it.
     */
    public static String TAG = "yy1";
    public String fallbackUrl = "";
    public String authToken = "";
    public String pendingUrl = "";
    public String catalogFontsUrl = "";
    public int syncCount = 0;
    /**
     * Overwritten from the config in onCreateView, so this default only holds before the view is
     * created.
     */
    public boolean isSynced = true;
    /**
     * Cleared by the first onStart that runs the child-fragment removal, so that removal happens
     * at most once per instance.
     */
    public boolean needsFragmentCleanup = true;
    public BottomNavigationView bottomNavigationView;
    public FragmentManager childFragmentManager;
    public Fragment placeholderFragment = null;
    public int selectedTab = -1;
    public FontDownloadFragment firstFragment;
    public FontCategoryFragment secondFragment;
    public FontCategoryFragment2 thirdFragment;
    public ObFontCustomFragment fourthFragment;
    public boolean hasInitialized = false;


    public FontBrowserFragment()
    {

    }

    /**
     * Shows msg in a short custom toast. It returns silently when the navigation view is not
     * created yet, the host activity is not alive or the fragment is detached, and any throwable
     * is caught and printed rather than rethrown.
     */
    public final void showToast(String msg)
    {

        try
        {
            if (bottomNavigationView == null || !ViewUtils.isActivityAlive(hostActivity) ||
                    !isAdded())
            {
                return;
            }

            LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
            if (layoutInflater == null)
            {
                return;
            }

            // A non-null root makes inflate attach the layout to it and return that root, so
            // toastView is the found container when one exists and the newly inflated layout
            // otherwise.
            View toastView = layoutInflater.inflate(LayoutIds.ob_font_view_custom_toast,
                    (ViewGroup) bottomNavigationView.findViewById(ViewIds2.custom_toast_layout));
            if (toastView != null)
            {
                TextView textView = toastView.findViewById(ViewIds2.txtLinkMsg);
                textView.setText(msg);
                Toast t = new Toast(hostActivity);
                t.setDuration(Toast.LENGTH_SHORT);
                // Anchored at the bottom centre and raised 60 pixels from the bottom edge.
                t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
                t.setView(toastView);
                t.show();
            }

        }
        catch (Throwable e)
        {
            e.printStackTrace();

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The manager is only fetched while the activity is alive; if it stays null, onStart skips
        // the child cleanup.
        if (childFragmentManager == null && ViewUtils.isActivityAlive(getActivity()))
        {
            childFragmentManager = getChildFragmentManager();
        }

        // Unless hasInitialized was set to true before creation, a live host activity is finished
        // here whenever the fragment is attached.
        if (!hasInitialized && ViewUtils.isActivityAlive(hostActivity) && isAdded())
        {
            hostActivity.finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.ob_font_bottom_sheet_dialog, container, false);
        ObFontConfigManager.getInstance().getClass();
        bottomNavigationView = view.findViewById(ViewIds2.bottomNavigationView);
        fallbackUrl = ObFontConfigManager.getInstance().fallbackUrl;
        authToken = ObFontConfigManager.getInstance().authToken;
        ObFontConfigManager.getInstance().getClass();
        // pendingUrl always starts empty for a new view instead of being read from the config.
        pendingUrl = "";
        catalogFontsUrl = ObFontConfigManager.getInstance().catalogFontsUrl;
        isSynced = ObFontConfigManager.getInstance().synced;
        syncCount = ObFontConfigManager.getInstance().syncCount;
        View mainPanel = view.findViewById(ViewIds2.layMainPanel);
        int insetMode = ViewUtils.insetMode;
        if (mainPanel != null)
        {
            // Attach an insets handler to the main panel
            WindowInsetsHandler insetsHandler = new WindowInsetsHandler(mainPanel, 3);
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            // The handler is built for mainPanel itself with argument 3 and registered as that
            // view's insets listener; without a main panel no insets handling is set up.
            ViewInsets.setListener(mainPanel, insetsHandler);
        }
        return view;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Logs before TAG is cleared below, so this call still receives the tag.
        Logger2.logVerbose(TAG, "onDestroy()");
        if (TAG != null)
        {
            TAG = null;
        }

        if (fallbackUrl != null)
        {
            fallbackUrl = null;
        }

        if (authToken != null)
        {
            authToken = null;
        }

        if (pendingUrl != null)
        {
            pendingUrl = null;
        }

        if (catalogFontsUrl != null)
        {
            catalogFontsUrl = null;
        }

        if (syncCount != 0)
        {
            syncCount = 0;
        }

        if (isSynced)
        {
            isSynced = false;
        }

    }

    @Override
    public final void onPause()
    {
        super.onPause();
        Logger2.logVerbose(TAG, "onPause: Call.");
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Logger2.logVerbose(TAG, "onResume: ");

    }

    @Override
    public final void onStart()
    {
        // Runs before super.onStart. Child fragments found by their class-name tags go into one
        // transaction committed allowing state loss, and the cleared flag keeps this from
        // repeating for this instance.
        if (ViewUtils.isActivityAlive(getActivity()))
        {
            if (childFragmentManager != null && needsFragmentCleanup)
            {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

                // Tags are fully qualified class names, so only children added under exactly those
                // tags are found and removed.
                Fragment fragment1 = childFragmentManager.findFragmentByTag(FontDownloadFragment.class.getName());
                Fragment fragment2 = childFragmentManager.findFragmentByTag(FontCategoryFragment.class.getName());
                Fragment fragment3 = childFragmentManager.findFragmentByTag(FontCategoryFragment2.class.getName());
                Fragment fragment4 = childFragmentManager.findFragmentByTag(ObFontCustomFragment.class.getName());

                if (fragment1 != null)
                {
                    fragmentTransaction.remove(fragment1);
                }

                if (fragment2 != null)
                {
                    fragmentTransaction.remove(fragment2);
                }

                if (fragment3 != null)
                {
                    fragmentTransaction.remove(fragment3);
                }

                if (fragment4 != null)
                {
                    fragmentTransaction.remove(fragment4);
                }

                fragmentTransaction.commitAllowingStateLoss();
                needsFragmentCleanup = false;
            }
        }

        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Finishing does not return early, so the listener setup and the post below still run.
        if (ObFontConfigManager.getInstance().fontListener == null)
        {
            hostActivity.finish();
        }

        if (bottomNavigationView != null)
        {
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavSelectionListener(this));
        }
        // Posted to the view's queue, so the runnable runs later on the UI thread, not inside
        // onViewCreated.
        bottomNavigationView.post(new ActionRunnable6(this, 21));
    }

    /**
     * Empty override, so hiding the progress bar does nothing for this fragment.
     */
    @Override
    public final void hideProgressBar_()
    {
    }

}

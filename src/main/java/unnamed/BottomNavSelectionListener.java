package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Switches the font browser tabs by hiding the current fragment and showing or adding the one
 * picked.
 */
public final class BottomNavSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener
{
    public final FontBrowserFragment fontBrowser;
    
    public BottomNavSelectionListener(final FontBrowserFragment fontBrowser) {
        this.fontBrowser = fontBrowser;
    }
    
    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final FontBrowserFragment browser = this.fontBrowser;
        final androidx.fragment.app.FragmentManager fragmentManager = browser.fragmentManager;
        // Without a fragment manager and a current fragment, no item is handled and false is
        // returned.
        if (fragmentManager != null && browser.currentFragment != null) {
            // Each selection builds its own transaction, committed once per branch.
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            final int itemId = menuItem.getItemId();
            if (itemId == ViewIds2.ob_font_downloaded) {
                // Tab numbers: 2 downloaded, 3 free, 4 paid, 5 custom.
                if (browser.currentTab != 2) {
                    browser.currentTab = 2;
                }
                // Creates the fragment on first selection only; later selections reuse it by
                // showing it again.
                if (browser.downloadFragment == null) {
                    browser.downloadFragment = new FontDownloadFragment();
                    final Fragment currentFragment = browser.currentFragment;
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    // Adds the fragment under its class name as tag, so the tag must be unique per
                    // container.
                    transaction.add(ViewIds2.fragmentMainContainer, browser.downloadFragment, FontDownloadFragment.class.getName());
                    // Calls onResume by hand on the downloaded tab only, both on add and on show;
                    // the other tabs do not get this call.
                    browser.downloadFragment.onResume();
                    browser.currentFragment = browser.downloadFragment;
                    // Commits allowing state loss, so a switch after the state is saved may be
                    // lost on restore.
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment2 = browser.currentFragment;
                if (currentFragment2 != null) {
                    transaction.hide(currentFragment2);
                }
                transaction.show(browser.downloadFragment);
                browser.downloadFragment.onResume();
                browser.currentFragment = browser.downloadFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_free) {
                if (browser.currentTab != 3) {
                    browser.currentTab = 3;
                }
                if (browser.freeFragment == null) {
                    browser.freeFragment = new FontCategoryFragment();
                    final Fragment currentFragment3 = browser.currentFragment;
                    if (currentFragment3 != null) {
                        transaction.hide(currentFragment3);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.freeFragment, FontCategoryFragment.class.getName());
                    browser.currentFragment = browser.freeFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment4 = browser.currentFragment;
                if (currentFragment4 != null) {
                    transaction.hide(currentFragment4);
                }
                transaction.show(browser.freeFragment);
                browser.currentFragment = browser.freeFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_paid) {
                if (browser.currentTab != 4) {
                    browser.currentTab = 4;
                }
                if (browser.paidFragment == null) {
                    browser.paidFragment = new FontCategoryFragment2();
                    final Fragment currentFragment5 = browser.currentFragment;
                    if (currentFragment5 != null) {
                        transaction.hide(currentFragment5);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.paidFragment, FontCategoryFragment2.class.getName());
                    browser.currentFragment = browser.paidFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment6 = browser.currentFragment;
                if (currentFragment6 != null) {
                    transaction.hide(currentFragment6);
                }
                transaction.show(browser.paidFragment);
                browser.currentFragment = browser.paidFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_custom) {
                if (browser.currentTab != 5) {
                    browser.currentTab = 5;
                }
                if (browser.customFragment == null) {
                    browser.customFragment = new ObFontCustomFragment();
                    final Fragment currentFragment7 = browser.currentFragment;
                    if (currentFragment7 != null) {
                        transaction.hide(currentFragment7);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.customFragment, ObFontCustomFragment.class.getName());
                    browser.currentFragment = browser.customFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment8 = browser.currentFragment;
                if (currentFragment8 != null) {
                    transaction.hide(currentFragment8);
                }
                transaction.show(browser.customFragment);
                browser.currentFragment = browser.customFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
        }
        // Unknown item ids and a missing manager both return false, so the item is not selected.
        return false;
    }
}

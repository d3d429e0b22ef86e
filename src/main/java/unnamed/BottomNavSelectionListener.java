/*
 * Switches the visible content of a font browser when a bottom navigation item is picked. Each of
 * four menu ids maps to a tab number from 2 to 5 and to one fragment held on the browser. That
 * fragment is created lazily: the first pick adds it to the main container under its class name,
 * and later picks only show it. The browser's placeholderFragment is hidden before each swap and
 * then pointed at the new fragment, so it tracks whichever fragment is on screen. Nothing is
 * switched, and false is returned, unless the browser has both a child fragment manager and a
 * current placeholder fragment.
 */
package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener
{
    public final FontBrowserFragment fontBrowser;
    
    public BottomNavSelectionListener(final FontBrowserFragment fontBrowser) {
        this.fontBrowser = fontBrowser;
    }
    
    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final FontBrowserFragment browser = this.fontBrowser;
        final androidx.fragment.app.FragmentManager fragmentManager = browser.childFragmentManager;
        // Both a manager and a visible fragment are required; with either missing, the selection
        // is refused by the false return at the end.
        if (fragmentManager != null && browser.placeholderFragment != null) {
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            final int itemId = menuItem.getItemId();
            // Downloaded tab, number 2. Unlike the other tabs, its fragment also gets onResume
            // called by hand on both the add path and the show path.
            if (itemId == ViewIds2.ob_font_downloaded) {
                if (browser.selectedTab != 2) {
                    browser.selectedTab = 2;
                }
                // First visit only: create the fragment and add it. Later visits reuse the same
                // instance, so its state survives tab switches.
                if (browser.firstFragment == null) {
                    browser.firstFragment = new FontDownloadFragment();
                    final Fragment currentFragment = browser.placeholderFragment;
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    // The class name serves as the fragment tag, so each tab's fragment can be
                    // found by that tag in the manager.
                    transaction.add(ViewIds2.fragmentMainContainer, browser.firstFragment, FontDownloadFragment.class.getName());
                    browser.firstFragment.onResume();
                    browser.placeholderFragment = browser.firstFragment;
                    // commitAllowingStateLoss lets the switch go through even after state has been
                    // saved, at the cost of the change not being kept in saved state.
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment2 = browser.placeholderFragment;
                if (currentFragment2 != null) {
                    transaction.hide(currentFragment2);
                }
                // Already created: hide the current fragment and show this tab's instance instead
                // of adding a second copy.
                transaction.show(browser.firstFragment);
                browser.firstFragment.onResume();
                browser.placeholderFragment = browser.firstFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_free) {
                if (browser.selectedTab != 3) {
                    browser.selectedTab = 3;
                }
                if (browser.secondFragment == null) {
                    browser.secondFragment = new FontCategoryFragment();
                    final Fragment currentFragment3 = browser.placeholderFragment;
                    if (currentFragment3 != null) {
                        transaction.hide(currentFragment3);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.secondFragment, FontCategoryFragment.class.getName());
                    browser.placeholderFragment = browser.secondFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment4 = browser.placeholderFragment;
                if (currentFragment4 != null) {
                    transaction.hide(currentFragment4);
                }
                transaction.show(browser.secondFragment);
                browser.placeholderFragment = browser.secondFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_paid) {
                if (browser.selectedTab != 4) {
                    browser.selectedTab = 4;
                }
                if (browser.thirdFragment == null) {
                    browser.thirdFragment = new FontCategoryFragment2();
                    final Fragment currentFragment5 = browser.placeholderFragment;
                    if (currentFragment5 != null) {
                        transaction.hide(currentFragment5);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.thirdFragment, FontCategoryFragment2.class.getName());
                    browser.placeholderFragment = browser.thirdFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment6 = browser.placeholderFragment;
                if (currentFragment6 != null) {
                    transaction.hide(currentFragment6);
                }
                transaction.show(browser.thirdFragment);
                browser.placeholderFragment = browser.thirdFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
            else if (itemId == ViewIds2.ob_font_custom) {
                if (browser.selectedTab != 5) {
                    browser.selectedTab = 5;
                }
                if (browser.fourthFragment == null) {
                    browser.fourthFragment = new ObFontCustomFragment();
                    final Fragment currentFragment7 = browser.placeholderFragment;
                    if (currentFragment7 != null) {
                        transaction.hide(currentFragment7);
                    }
                    transaction.add(ViewIds2.fragmentMainContainer, browser.fourthFragment, ObFontCustomFragment.class.getName());
                    browser.placeholderFragment = browser.fourthFragment;
                    transaction.commitAllowingStateLoss();
                    return true;
                }
                final Fragment currentFragment8 = browser.placeholderFragment;
                if (currentFragment8 != null) {
                    transaction.hide(currentFragment8);
                }
                transaction.show(browser.fourthFragment);
                browser.placeholderFragment = browser.fourthFragment;
                transaction.commitAllowingStateLoss();
                return true;
            }
        }
        // Returning false tells BottomNavigationView not to mark the item as selected. This
        // happens for an unknown id or when no switch was possible.
        return false;
    }
}

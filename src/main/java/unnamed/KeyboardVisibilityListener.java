/*
 * On each global layout pass, measures the keyboard's height above the navigation bar from the
 * root window insets and compares it with 15% of the root view's height. The measurement is kept
 * in editor.currentMode and the last decision in editor.isBackPressed, so work happens only when
 * the decision flips. Showing hides the bottom panels, the back-to-page button and pager input.
 * Hiding restores them, re-lays out the neighbouring pages, and either schedules an editor
 * callback or shows the save tooltip. Both flips end by telling the page fragment.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.ui.view.PW_LineView;

import java.util.WeakHashMap;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PlannerEditorFragment editor;
    public final View rootView;

    public KeyboardVisibilityListener(final PlannerEditorFragment editor, View activityRootView, final PW_LineView divider) {
        this.editor = editor;
        rootView = activityRootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        int height = rootView.getRootView().getHeight();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rootView);
        // Without insets, editor.currentMode keeps the value from the previous pass.
        if (insets != null) {
            WindowInsetsCompat impl = insets;
            // inset type 2 is the navigation bars, type 8 the IME
            int systemBars = impl.getInsets(2).bottom;
            // Subtracting the navigation bar inset leaves only the keyboard's own height; with the
            // keyboard closed the IME inset is 0, so the result goes negative, e.g. 0 - 120 =
            // -120.
            editor.currentMode = impl.getInsets(8).bottom - systemBars;
        }

        // Shown means above 15% of the root height: with a 2000 px root the cut is 300, so 780
        // counts as shown while 200 or -120 do not.
        boolean isKeyboardShown = editor.currentMode > height * 0.15;
        // editor.isBackPressed holds the last decided state, so repeated passes with no change do
        // nothing.
        if (editor.isBackPressed != isKeyboardShown) {
            editor.isBackPressed = isKeyboardShown;
            if (isKeyboardShown) {
                if (editor.fadeAnimation != null) {
                    editor.fadeAnimation.cancel();
                }
                // Tablets hide both panels outright; phones touch bottomLayout only when a page
                // fragment exists, making it INVISIBLE, which keeps its layout space, when
                // backgroundBase is set and GONE otherwise.
                if (AppUtils2.isTablet(editor.hostActivity)) {
                    Thread.currentThread().getStackTrace()[3].getMethodName();
                    if (editor.bottomLayout != null) {
                        editor.bottomLayout.setVisibility(View.GONE);
                    }
                    if (editor.bookOptionsPanel != null) {
                        editor.bookOptionsPanel.setVisibility(View.GONE);
                    }
                } else {
                    if (editor.bottomLayout != null && editor.hasPageFragment()) {
                        editor.bottomLayout.setVisibility(
                                (((PageFragment) editor.getPresenter()).backgroundBase == null) ? View.GONE : View.INVISIBLE);
                    }
                    if (editor.bookOptionsPanel != null) {
                        editor.bookOptionsPanel.setVisibility(View.GONE);
                    }
                }
                editor.setPagerInputEnabled(false);
                if (editor.backToPageButton != null) {
                    editor.backToPageButton.setVisibility(View.GONE);
                }
            } else {
                // On API levels above Q the soft input mode is reset to ADJUST_RESIZE once the
                // keyboard closes, provided the activity is still alive.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && AppUtils2.isActivityAlive(editor.getActivity())) {
                    editor.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                if (AppUtils2.isTablet(editor.hostActivity)) {
                    // Panels fade back only while edge-to-edge is off; with it on they stay as the
                    // shown branch left them.
                    if (!EdgeToEdgeHelper.edgeToEdgeEnabled && editor.bookOptionsPanel != null) {
                        PlannerEditorFragment.fadeIn(editor.bookOptionsPanel);
                    }
                } else {
                    if (!EdgeToEdgeHelper.edgeToEdgeEnabled && editor.bottomLayout != null) {
                        PlannerEditorFragment.fadeIn(editor.bottomLayout);
                    }
                    if (!EdgeToEdgeHelper.edgeToEdgeEnabled && editor.bookOptionsPanel != null) {
                        PlannerEditorFragment.fadeIn(editor.bookOptionsPanel);
                    }
                }
                editor.setPagerInputEnabled(true);
                // Asks the pages at cur - 1 and cur + 1 to lay out again, e.g. items 3 and 5 when
                // item 4 is current.
                if (editor.pager != null && editor.pagerAdapter != null) {
                    int cur = editor.pager.getCurrentItem();
                    Fragment prevFragment = editor.pagerAdapter.getFragmentAt(cur - 1);
                    if (prevFragment != null && prevFragment.getView() != null) {
                        prevFragment.getView().requestLayout();
                    }
                    Fragment nextFragment = editor.pagerAdapter.getFragmentAt(cur + 1);
                    if (nextFragment != null && nextFragment.getView() != null) {
                        nextFragment.getView().requestLayout();
                    }
                }
                // The button shows only when some page is dirty and the GIF container is not
                // visible.
                if (editor.backToPageButton != null && editor.gifContainer != null) {
                    editor.backToPageButton.setVisibility(
                            (editor.dirtyPages.isEmpty() || editor.gifContainer.getVisibility() == View.VISIBLE)
                                    ? View.GONE : View.VISIBLE
                    );
                }

                AppUtils2.stopPopupController();
                CallbackRouter configuration = (CallbackRouter) PlannerHost.getInstance().target;
                // With the flag at "1" and both preferences false, an EditorCallback with code 18
                // runs on the main handler after one second in place of the tooltip; any other
                // case shows the tooltip at once.
                if (configuration != null
                        && configuration.getString("planwiz_show_congratulations").equals("1")
                        && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()
                        && !AppPreferences.getInstance().isBillingSupported()) {
                    editor.getMainHandler().postDelayed(new EditorCallback(editor, 18), 1000L);
                } else {
                    editor.showSaveToolTip();
                }
            }
            // Runs after either branch, so the page fragment hears every flip with the new state
            // and the frame r measured at the start.
            if (editor.hasPageFragment()) {
                ((PageFragment) editor.getPresenter()).onKeyboardVisibilityChanged(editor.isBackPressed, r);
            }
        }
    }
}

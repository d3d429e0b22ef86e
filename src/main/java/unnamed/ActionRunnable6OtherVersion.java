package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationBarView;
import com.planner.journal.R;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_SplashActivity;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActionRunnable6's cases for kinds 19, 20 and 21, moved here unchanged. They work on the font
 * browser of another version (ObFontMainClickListener's activity, FontBrowserFragment), which stays
 * out of the build. No running code constructs these kinds: only ObFontMainClickListener posts 19
 * and 20, and only FontBrowserFragment posts 21. The cases sit in a nested class of the holder's
 * name, with its fields, so they still parse. This file stays on left-out.txt.
 * Kinds 3, 6, 8, 23, 25 joined later, also unchanged: no code in the tree constructs them.
 * Kind 13's refresh-notifier body joined later, unchanged: the one site that builds kind 13
 * (ImageResizeTask) hands over its resized batch, not a refresh task.
 */
final class ActionRunnable6OtherVersion {
    static final class ActionRunnable6 {
        public final int taskId;
        public final Object target;

        public final void run() {
        int i = this.taskId;
        boolean blocked = true;
        int scrollY = 0;
        switch (i) {
            case 19:
                ((ObFontMainClickListener) this.target).activity.isBusy = false;
                return;
            case 20:
                ((ObFontMainClickListener) this.target).activity.isBusy = false;
                return;
            case 21:
                FontBrowserFragment fontBrowserFragment = (FontBrowserFragment) this.target;
                NavigationBarView navigationBarView = fontBrowserFragment.bottomNavigationView;
                if (!(navigationBarView == null || navigationBarView.getMenu() == null)) {
                    fontBrowserFragment.bottomNavigationView.getMenu().findItem(ViewIds2.ob_font_downloaded).setChecked(true);
                }
                // The downloaded-fonts fragment is created only once; later runs only check the
                // navigation item.
                if (fontBrowserFragment.firstFragment == null) {
                    fontBrowserFragment.firstFragment = new FontDownloadFragment();
                    androidx.fragment.app.FragmentManager fragmentManager = fontBrowserFragment.childFragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (fontBrowserFragment.firstFragment != null) {
                        Fragment fragment = fontBrowserFragment.placeholderFragment;
                        if (fragment != null) {
                            // Hides the current fragment before the new one is added to the same
                            // container.
                            transaction.hide(fragment);
                        }
                        transaction.add(ViewIds2.fragmentMainContainer, fontBrowserFragment.firstFragment, FontDownloadFragment.class.getName());
                        fontBrowserFragment.placeholderFragment = fontBrowserFragment.firstFragment;
                        // Commits the transaction with the true flag.
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
        public final void run() {
        switch (this.i) {
            case 3:
                EdgeScroller edgeScroller = (EdgeScroller) this.target;
                ScrollContainer scrollContainer = edgeScroller.container;
                AlphaTransitionState alphaTransitionState = edgeScroller.fade;
                // Each frame reposts itself below, so clearing scrolling is what ends the
                // animation.
                if (edgeScroller.scrolling) {
                    // The first frame after a start records the fade start time; endTime of -1
                    // means no end time has been set yet.
                    if (edgeScroller.needsInit) {
                        edgeScroller.needsInit = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        alphaTransitionState.startTime = currentAnimationTimeMillis;
                        alphaTransitionState.endTime = -1L;
                        alphaTransitionState.lastFrameTime = currentAnimationTimeMillis;
                        alphaTransitionState.targetAlpha = 0.5f;
                    }
                    // Stops once the fade-out has fully elapsed after endTime, or when no further
                    // scrolling is possible.
                    if ((alphaTransitionState.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > alphaTransitionState.endTime + alphaTransitionState.fadeOutDuration) || !edgeScroller.canContinue()) {
                        edgeScroller.scrolling = false;
                        return;
                    }
                    if (edgeScroller.needsCancel) {
                        edgeScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL, sent once so the container drops any touch
                        // gesture that is in progress.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollContainer.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    long lastFrameTime = alphaTransitionState.lastFrameTime;
                    // lastFrameTime is set when the animation starts, so 0 means this ran before
                    // start().
                    if (lastFrameTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float alphaAt = alphaTransitionState.getAlphaAt(now);
                    long elapsed = now - lastFrameTime;
                    alphaTransitionState.lastFrameTime = now;
                    // -4a² + 4a peaks at 1 when a = 0.5 and is 0 at a = 0 and a = 1. For example,
                    // 16 ms at a = 0.5 with endAlpha 1 scrolls 16 px.
                    edgeScroller.list.scrollListBy((int) (elapsed * (((-4.0f) * alphaAt * alphaAt) + (4.0f * alphaAt)) * alphaTransitionState.endAlpha));
                    WeakHashMap weakHashMap = ViewCompat2.viewHelpers;
                    // Runs this task again on the next animation frame.
                    scrollContainer.postOnAnimation(this);
                    return;
                }
                return;
            case 6:
                ScrollContainer container = (ScrollContainer) this.target;
                container.overlay = null;
                container.drawableStateChanged();
                return;
            case 8:
                FilesChosenTask filesChosenTask = (FilesChosenTask) this.target;
                CacheHelper cacheHelper = filesChosenTask.cacheHelper;
                ArrayList files = filesChosenTask.files;
                ObFontCustomFragment customFragment = (ObFontCustomFragment) cacheHelper.value;
                try {
                    Logger2.logVerbose(ObFontCustomFragment.TAG, "onFilesChosen() " + files.size());
                    if (ViewUtils.isContextAlive(customFragment.activity) && customFragment.isAdded()) {
                        // Work is moved to the UI thread only while the activity is valid and the
                        // fragment is attached; otherwise the chosen files are dropped.
                        customFragment.activity.runOnUiThread(new DualArgRunnable(16, cacheHelper, files));
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 23:
                ((RateUsDialog) ((RateUsDialogCallback) this.target).rateDialog).closeHandled = false;
                return;
            case 25:
                ((RateUsDialog) ((RateUsDialogCallback) this.target).rateDialog).closeHandled = false;
                return;
        }
    }
    public final void run() {
        switch (this.i) {
            case 13:
                RefreshTask refreshTask = (RefreshTask) this.target;
                refreshTask.notifier.dispatch(refreshTask.key);
                return;
        }
    }
    // Kind 28 and the page-fitting default (kind 29) joined later, unchanged: only AddNewPageFragment
    // (another version's new-page screen) posts them.
    public final void run() {
        switch (this.kind) {
            case 28:
                // Posted by the default task once the page layout has been resized.
                ActionRunnable6 resizeRunnable = (ActionRunnable6) this.target;
                // target is the default-case runnable, whose own target is the page fragment.
                AddNewPageFragment addNewPageFragment = (AddNewPageFragment) resizeRunnable.target;
                View dottedLayout = addNewPageFragment.dottedLayout;
                if (dottedLayout != null) {
                    // The size is read only after the layout pass that follows requestLayout, so
                    // it holds the new dimensions.
                    addNewPageFragment.pageWidth = dottedLayout.getWidth();
                    addNewPageFragment.pageHeight = addNewPageFragment.dottedLayout.getHeight();
                    addNewPageFragment.updateBottomMargin((int) addNewPageFragment.pageHeight);
                    return;
                }
                return;
            default:
                // Fits the page into the scroll view while keeping the page's aspect ratio.
                AddNewPageFragment pageFragment = (AddNewPageFragment) this.target;
                PageDesign pageDesign = pageFragment.pageData;
                if (pageDesign != null && pageFragment.dottedLayout != null && pageFragment.scrollView != null) {
                    // Compares aspect ratios: a page narrower than the viewport fits to its
                    // height, and otherwise fits to its width. For example, a 1:2 page in a
                    // 400×600 view becomes 300×600.
                    if (pageDesign.getWidth() / pageFragment.pageData.getHeight() < ((float) pageFragment.scrollView.getWidth()) / pageFragment.scrollView.getHeight()) {
                        ViewGroup.LayoutParams layoutParams = pageFragment.dottedLayout.getLayoutParams();
                        float width = pageFragment.pageData.getWidth();
                        layoutParams.width = (int) (pageFragment.scrollView.getHeight() / pageFragment.pageData.getHeight() * width);
                        pageFragment.dottedLayout.getLayoutParams().height = pageFragment.scrollView.getHeight();
                    } else {
                        pageFragment.dottedLayout.getLayoutParams().width = pageFragment.scrollView.getWidth();
                        ViewGroup.LayoutParams layoutParams = pageFragment.dottedLayout.getLayoutParams();
                        float height = pageFragment.pageData.getHeight();
                        layoutParams.height = (int) (pageFragment.scrollView.getWidth() / pageFragment.pageData.getWidth() * height);
                    }
                    pageFragment.dottedLayout.requestLayout();
                    // Posting lets the new layout params take effect before the size is read.
                    pageFragment.dottedLayout.post(new ActionRunnable6(this, 28));
                    return;
                }
        }
    }
}
}

/*
 * Acts as one touch listener for many screens: kind picks a branch, and target is cast to the type
 * that branch needs, so the pair must match. Returning true consumes the event, while false lets
 * the view and its parents keep handling it. Some branches schedule or cancel delayed work, one
 * forwards the touch into another fragment's container, and several consume everything. Kind 5 and
 * any kind above 10 fall into the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ui.PlanWizApplication;
import com.ui.view.sticker.PW_StickerView;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, final MotionEvent event) {
        switch (this.kind) {
            case 0:
                // Kind 0 never consumes a touch.
                return false;
            case 1:
                PopupState popupState = (PopupState) this.target;
                DismissRunnable dismissRunnable = popupState.dismissRunnable;
                Handler handler = popupState.handler;
                PopupWindow popupWindow = popupState.popupWindow;
                // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, and x and y are relative to the
                // touched view.
                int popupAction = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A press inside the showing popup's bounds (x from 0 to 299 for a popup 300
                // pixels wide) posts dismissRunnable for 250 ms later, and a release removes it,
                // so the runnable fires only if the press lasts at least 250 ms. Presses outside
                // the bounds schedule nothing.
                if (popupAction == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    handler.postDelayed(dismissRunnable, 250L);
                    return false;
                }
                if (popupAction != 1) {
                    return false;
                }
                handler.removeCallbacks(dismissRunnable);
                return false;
            case 2:
                RateUsDialog rateUsDialog = ((RateUsDialog.RatingPagerAdapter) this.target).rateUsDialog;
                final int ratingAction = event.getAction();
                // Down, up (1) and cancel (3) all remove the pending auto-dismiss and consume the
                // event; moves and other actions are not consumed.
                if (ratingAction != 0) {
                    if (ratingAction != 1 && ratingAction != 3) {
                        return false;
                    }
                    rateUsDialog.mainHandler.removeCallbacks(rateUsDialog.autoDismissRunnable);
                    return true;
                }
                rateUsDialog.mainHandler.removeCallbacks(rateUsDialog.autoDismissRunnable);
                return true;
            case 3:
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.target;
                // Forwarding needs the adapter, the pager and an added PageFragment that has a
                // container; when any of these is missing, the touch is still consumed by
                // returning true.
                if (plannerEditorFragment.pagerAdapter != null && plannerEditorFragment.pager != null) {
                    Fragment fragmentAt = plannerEditorFragment.pagerAdapter.fragmentAt(plannerEditorFragment.pager.getCurrentItem());
                    if (fragmentAt instanceof PageFragment) {
                        PageFragment stickerEditFragment = (PageFragment) fragmentAt;
                        if (stickerEditFragment.containerLayout != null && stickerEditFragment.isAdded() && stickerEditFragment.containerLayout != null) {
                            // A copy is offset so the caller's event stays unchanged, and the copy
                            // is recycled once dispatch returns.
                            final MotionEvent offsetEvent = MotionEvent.obtain(event);
                            final int[] viewLocation = new int[2];
                            final int[] containerLocation = new int[2];
                            view.getLocationOnScreen(viewLocation);
                            stickerEditFragment.containerLayout.getLocationOnScreen(containerLocation);
                            // Shifts by the view's screen position minus the container's: with the
                            // view at screen y 200 and the container at y 100, a touch at local y
                            // 10 moves to y 110, which is its place in the container.
                            offsetEvent.offsetLocation(viewLocation[0] - containerLocation[0], viewLocation[1] - containerLocation[1]);
                            boolean dispatchTouchEvent = stickerEditFragment.containerLayout.dispatchTouchEvent(offsetEvent);
                            offsetEvent.recycle();
                            return dispatchTouchEvent;
                        }
                    }
                }
                return true;
            case 4:
                OnboardingQuestionFragment onboardingQuestionFragment = (OnboardingQuestionFragment) this.target;
                // While the details field has focus, the parent is told not to intercept touches
                // so the field can scroll itself; a masked action of 8, ACTION_SCROLL, gives
                // interception back to the parent and is consumed.
                if (onboardingQuestionFragment.writeMoreDetails.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & 255) == 8) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            // Kinds 6, 7 and 8 consume every touch, so nothing else handles it.
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                PurchaseFirstPreTrialFragment purchaseFirstPreTrialFragment = (PurchaseFirstPreTrialFragment) this.target;
                // Kinds 9 and 10 act only on ACTION_DOWN and consume it; other actions pass
                // through.
                if (event.getAction() == 0) {
                    purchaseFirstPreTrialFragment.resetInactivityTimer();
                    purchaseFirstPreTrialFragment.openSignupScreen();
                    return true;
                }
                return false;
            case 10:
                if (event.getAction() == 0) {
                    ((PreTrialSecondFragment) this.target).startFreeTrial();
                    return true;
                }
                return false;
            default:
                if (event.getAction() == 0) {
                    TrustScreenFragment trustScreenFragment = (TrustScreenFragment) this.target;
                    // isExiting makes the exit run once: the third loading message fades, and the
                    // bottom image becomes visible (0) and the progress bar invisible (4) only
                    // when all four views exist. loadingMessages must hold at least three entries.
                    if (!trustScreenFragment.isExiting) {
                        trustScreenFragment.fadeOutText(trustScreenFragment.loadingMessages.get(2));
                        trustScreenFragment.isExiting = true;
                        if (trustScreenFragment.progressBar != null && trustScreenFragment.readyImage != null) {
                            ImageView bottomImage = trustScreenFragment.bottomImage;
                            if (bottomImage != null && trustScreenFragment.bottomLayout != null) {
                                bottomImage.setVisibility(0);
                                trustScreenFragment.showBottomViews();
                                trustScreenFragment.progressBar.setVisibility(4);
                            }
                        }
                    }
                }
                // The default branch always returns false, so the touch keeps propagating even
                // after it starts the exit.
                return false;
        }
    }
}

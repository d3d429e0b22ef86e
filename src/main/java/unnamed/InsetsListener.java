package unnamed;

import androidx.core.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Applies window insets to one view, with mode choosing how. It also hides the keyboard and moves
 * focus for that view.
 */
public class InsetsListener implements WindowInsetsListener, OnApplyWindowInsetsListener {
    public final int mode;
    public final View view;

    public InsetsListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * The page-style dialog's form (mode 3): the sheet's root, page-type list and button get the
     * system-bar padding the twin page sheets give the same three views
     * (WindowInsetsPaddingListener type 2).
     */
    public InsetsListener(View view, View bottomView, View actionView, int mode) {
        this(view, mode);
        this.sheetPadding = new WindowInsetsPaddingListener(view, bottomView, actionView, 2);
    }

    /** The padding the three-view form hands its insets to; null for the other forms. */
    public WindowInsetsPaddingListener sheetPadding;

    /**
     * Does nothing when the listener was built without a view.
     */
    public void hideKeyboard() {
        View view = this.view;
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void requestFocusOnView() {
        View view = this.view;
        if (view == null) {
            return;
        }

        View focusedView;
        // Views that are neither in edit mode nor text editors are not focused here; whatever
        // already holds focus in the window is used instead.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focusedView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focusedView = view;
        }

        // With nothing focused, the window's content view is used.
        if (focusedView == null) {
            focusedView = view.getRootView().findViewById(android.R.id.content);
        }

        // The action is posted only while the window has focus, so it runs on the UI thread after
        // the current pass.
        if (focusedView != null && focusedView.hasWindowFocus()) {
            final View target = focusedView;
            // Shows the keyboard for the focused view once the post runs.
            target.post(() -> ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 0));
        }
    }

    public void makeVisible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        if (sheetPadding != null) {
            return sheetPadding.onApplyWindowInsets(view, windowInsets);
        }

        if (this.withList && mode == 0) {
            return applyPreviewInsets(windowInsets);
        }
        if (this.withList && mode == 27) {
            return applySheetInsets(windowInsets);
        }
        if (this.withList && mode == 9) {
            return applySheetInsets(windowInsets);
        }
        switch (mode) {
            case 0:
                Insets bottomInsets = windowInsets.getInsets(130);
                int bottomInset = bottomInsets.bottom;
                // A zero bottom inset leaves ViewUtils.cachedBottomInset as it was, so the last
                // nonzero inset keeps applying. The field is static and shared by every listener.
                if (bottomInset != 0) {
                    ViewUtils.cachedBottomInset = Math.max(bottomInset, 0);
                    ViewUtils.navigationBarHeight = ViewUtils.cachedBottomInset;
                }
                View targetView = this.view;
                if (targetView != null) {
                    targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop(), targetView.getPaddingRight(), ViewUtils.cachedBottomInset);
                }
                // Returning consumed insets keeps them from reaching child views.
                return WindowInsetsCompat.CONSUMED;
            case 1:
                int bottomInset2 = windowInsets.getInsets(130).bottom;
                if (bottomInset2 != 0) {
                    ViewUtils.cachedBottomInset = Math.max(bottomInset2, 0);
                    ViewUtils.navigationBarHeight = ViewUtils.cachedBottomInset;
                }
                View targetView2 = this.view;
                // Unlike mode 0, this mode needs a non-null view. It sets the bottom margin rather
                // than padding.
                if (targetView2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView2.getLayoutParams();
                    params.bottomMargin = ViewUtils.cachedBottomInset;
                    targetView2.setLayoutParams(params);
                }
                return WindowInsetsCompat.CONSUMED;
            case 2:
                // The bottom inset here uses a different mask from the other modes. Top padding is
                // replaced by the top inset.
                int bottomInset3 = windowInsets.getInsets(138).bottom;
                if (bottomInset3 != 0) {
                    ViewUtils.cachedBottomInset = Math.max(bottomInset3, 0);
                    ViewUtils.navigationBarHeight = ViewUtils.cachedBottomInset;
                }
                Insets topInsets = windowInsets.getInsets(129);
                View targetView3 = this.view;
                if (targetView3 != null) {
                    targetView3.setPadding(targetView3.getPaddingLeft(), Math.max(topInsets.top, 0), targetView3.getPaddingRight(), ViewUtils.cachedBottomInset);
                }
                return WindowInsetsCompat.CONSUMED;
            case 3:
                // Modes 3 and 5 match. If 10dp converts to 30px, top inset 24 gives top padding 54
                // and bottom inset 48 gives 78.
                Insets bottomInsets4 = windowInsets.getInsets(130);
                Insets topInsets2 = windowInsets.getInsets(129);
                View targetView4 = this.view;
                targetView4.setPadding(targetView4.getPaddingLeft(), 
                        DimensionUtils2.dpToPx(10.0f) + Math.max(topInsets2.top, 0), 
                        targetView4.getPaddingRight(), 
                        DimensionUtils2.dpToPx(10.0f) + Math.max(bottomInsets4.bottom, 0));
                return WindowInsetsCompat.CONSUMED;
            // Any unknown mode lands here. All padding is replaced, so left, right and top drop to
            // 0 and the cache is ignored.
            case 4:
            default:
                int bottomInset5 = Math.max(windowInsets.getInsets(130).bottom, 0);
                this.view.setPadding(0, 0, 0, bottomInset5);
                return WindowInsetsCompat.CONSUMED;
            case 5:
                Insets bottomInsets6 = windowInsets.getInsets(130);
                Insets topInsets3 = windowInsets.getInsets(129);
                View targetView5 = this.view;
                targetView5.setPadding(targetView5.getPaddingLeft(), 
                        DimensionUtils2.dpToPx(10.0f) + Math.max(topInsets3.top, 0), 
                        targetView5.getPaddingRight(), 
                        DimensionUtils2.dpToPx(10.0f) + Math.max(bottomInsets6.bottom, 0));
                return WindowInsetsCompat.CONSUMED;
        }
    }

    /*
     * The form a screen with a list over a bottom bar registers on its root (the template
     * preview, PW_EditActivity, kind 0): the list, whether the upgrade card shows over the bar,
     * and the bar, captured when the screen registers it again after that state changed.
     */
    public View listView;
    public View bottomView;
    public boolean listRaised;
    public boolean withList;

    public InsetsListener(View view, View listView, boolean listRaised, View bottomView, int mode) {
        this(view, mode);
        this.listView = listView;
        this.listRaised = listRaised;
        this.bottomView = bottomView;
        this.withList = true;
    }

    /**
     * The template preview's insets (kind 0 of the list form), as its applyBottomPadding pads:
     * the bottom inset is kept as the screen's bottomInset; the list clears the upgrade card
     * (130 dp) or the use button (60 dp) plus the inset, and the bottom bar the inset.
     */
    private WindowInsetsCompat applyPreviewInsets(WindowInsetsCompat windowInsets) {
        int inset = Math.max(windowInsets.getInsets(130).bottom, 0);
        com.ui.activity.PW_EditActivity.bottomInset = inset;
        if (this.listView != null) {
            int clearance = CoroutineUtils.dpToPx(this.listRaised ? 130.0f : 60.0f);
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(), this.listView.getPaddingRight(), clearance + inset);
        }
        if (this.bottomView != null) {
            this.bottomView.setPadding(this.bottomView.getPaddingLeft(), this.bottomView.getPaddingTop(), this.bottomView.getPaddingRight(), inset);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The AI result sheet's form (kind 27): its root with the result list and the bottom bar.
     */
    public InsetsListener(View view, int mode, View listView, View bottomView) {
        this(view, mode);
        this.listView = listView;
        this.bottomView = bottomView;
        this.withList = true;
    }

    /**
     * The AI result sheet's insets (kind 27): the result list and the bottom bar each keep the
     * bottom inset clear, so neither ends under the navigation bar.
     */
    private WindowInsetsCompat applySheetInsets(WindowInsetsCompat windowInsets) {
        int inset = Math.max(windowInsets.getInsets(130).bottom, 0);
        if (this.listView != null) {
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(), this.listView.getPaddingRight(), inset);
        }
        if (this.bottomView != null) {
            this.bottomView.setPadding(this.bottomView.getPaddingLeft(), this.bottomView.getPaddingTop(), this.bottomView.getPaddingRight(), inset);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The multi-page move screen's form (kind 9): its root with the bottom bar of move buttons,
     * which keeps the bottom inset clear as the AI result sheet's bar does (applySheetInsets).
     */
    public InsetsListener(View view, int mode, View bottomView, boolean listRaised) {
        this(view, mode);
        this.bottomView = bottomView;
        this.listRaised = listRaised;
        this.withList = true;
    }

    /**
     * Hides the soft keyboard; ImeVisibilityController falls back to it when the window has no
     * insets controller.
     */
    public void hide() {
        hideKeyboard();
    }

    /**
     * Shows the soft keyboard for the focused view; ImeVisibilityController runs it after showing
     * the IME through the insets controller.
     */
    public void show() {
        requestFocusOnView();
    }
}

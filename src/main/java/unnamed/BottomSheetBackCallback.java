/*
 * Drives a back-gesture preview for a dialog's sheet view. onBackStarted decides whether to skip
 * the preview, picks the view to animate, and sets its pivot and optional rounded clip.
 * onBackProgress shrinks the view. handleBackPressed animates it back to full size, while
 * onBackEnd snaps it back, clears both holders and runs onHidden last. The skip decision lives in
 * skipAnimation and the chosen view in viewRef; both holders come from the caller, and every other
 * handler reads them, so onBackStarted must run first for any scaling to happen.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.view.Window;

import com.planner.journal.R;

public final class BottomSheetBackCallback extends BackCallbackBase {
    /**
     * Set by onBackStarted. While it is true, the progress and end handlers leave the view alone
     * and handleBackPressed only resets it.
     */
    public final SerializableBoolean skipAnimation;
    public final Dialog activity;
    /**
     * Holds the View chosen in onBackStarted, or null when the preview was skipped or the view has
     * been restored. It is cleared by onBackEnd and by the end action of handleBackPressed's
     * animation.
     */
    public final Ref.ObjectRef viewRef;
    /**
     * When true, the view is clipped to a rounded outline during the gesture, and the BACKGROUND
     * outline is put back afterwards.
     */
    public final boolean clipOutline;
    public final Runnable onHidden;

    public BottomSheetBackCallback(SerializableBoolean skipAnimation, Dialog activity, Ref.ObjectRef viewHolder, boolean clipOutline, Runnable onHidden) {
        super(true);
        this.skipAnimation = skipAnimation;
        this.activity = activity;
        this.viewRef = viewHolder;
        this.clipOutline = clipOutline;
        this.onHidden = onHidden;
    }

    @Override
    public final void handleBackPressed() {
        SerializableBoolean skipAnimation = this.skipAnimation;
        // A skipped gesture consumes the flag here, so the next gesture starts from false; no
        // animation runs.
        if (skipAnimation.element) {
            skipAnimation.element = false;
            return;
        }
        Ref.ObjectRef viewHolder = this.viewRef;
        // A null holder, from nothing found or a skipped start, leaves nothing to restore.
        final View sheet = (View) viewHolder.element;
        if (sheet != null) {
            ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity = sheet.animate();
            if (viewPropertyAnimatorPlanTopActivity != null) {
                ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity2 = viewPropertyAnimatorPlanTopActivity.scaleX(1.0f);
                if (viewPropertyAnimatorPlanTopActivity2 != null) {
                    ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity3 = viewPropertyAnimatorPlanTopActivity2.scaleY(1.0f);
                    if (viewPropertyAnimatorPlanTopActivity3 != null) {
                        ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity4 = viewPropertyAnimatorPlanTopActivity3.translationY(0.0f);
                        if (viewPropertyAnimatorPlanTopActivity4 != null) {
                            ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity5 = viewPropertyAnimatorPlanTopActivity4.setDuration(180L);
                            if (viewPropertyAnimatorPlanTopActivity5 != null) {
                                ViewPropertyAnimator viewPropertyAnimatorPlanTopActivity6 = viewPropertyAnimatorPlanTopActivity5.setInterpolator(DialogDismissUtils.interpolator);
                                if (viewPropertyAnimatorPlanTopActivity6 != null) {
                                    // After the 180 ms return to scale 1 and translation 0,
                                    // DeferredAction2 kind 1 restores the outline if clipping was
                                    // on and clears viewRef.
                                    ViewPropertyAnimator viewPropertyAnimatorWithEndAction = viewPropertyAnimatorPlanTopActivity6.withEndAction(new DeferredAction2(this.clipOutline, sheet, viewHolder));
                                    if (viewPropertyAnimatorWithEndAction != null) {
                                        viewPropertyAnimatorWithEndAction.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackEnd() {
        SerializableBoolean skipAnimation = this.skipAnimation;
        // Unlike handleBackPressed, this resets the view at once, without animation. The holders
        // are cleared whether or not the preview was skipped, and onHidden runs after them.
        if (!skipAnimation.element) {
            View sheet = (View) this.viewRef.element;
            if (sheet != null) {
                sheet.setScaleX(1.0f);
                sheet.setScaleY(1.0f);
                sheet.setTranslationY(0.0f);
                if (this.clipOutline) {
                    sheet.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    sheet.setClipToOutline(false);
                }
            }
        }
        this.viewRef.element = null;
        skipAnimation.element = false;
        this.onHidden.run();
    }

    @Override
    public final void onBackProgress(BackEventInfo backEventInfo) {
        if (!this.skipAnimation.element) {
            View view = (View) this.viewRef.element;
            if (view != null) {
                // Shrinks linearly to 90% at full progress: progress 0.5 gives 1 - 0.05 = 0.95 on
                // both axes.
                float scale = 1.0f - (backEventInfo.progress * 0.1f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    @Override
    public final void onBackStarted(BackEventInfo backEventInfo) {
        Dialog dialogActivity = this.activity;
        Window window = dialogActivity.getWindow();
        boolean skip;
        // A missing window, decor view or root insets counts as not skipped.
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // inset type 8 visible or with a bottom inset skips the animation
                androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(decorView);
                if (insets != null) {
                    androidx.core.view.WindowInsetsCompat impl = insets;
                    skip = impl.isVisible(8) || impl.getInsets(8).bottom > 0;
                } else {
                    skip = false;
                }
            } else {
                skip = false;
            }
        } else {
            skip = false;
        }
        this.skipAnimation.element = skip;
        Ref.ObjectRef viewHolder = this.viewRef;
        // A skipped gesture stores no view, so the progress and end handlers find nothing to
        // scale.
        if (skip) {
            viewHolder.element = null;
            return;
        }
        // Fallback order: the design_bottom_sheet view, then the window's content view, then the
        // whole decor view.
        View sheet = dialogActivity.findViewById(R.id.design_bottom_sheet);

        if (sheet == null) {
            Window window3 = dialogActivity.getWindow();

            if (window3 != null) {
                sheet = window3.findViewById(android.R.id.content);
            } else {
                sheet = null;
            }
            if (sheet == null) {
                Window window4 = dialogActivity.getWindow();

                if (window4 != null) {
                    sheet = window4.getDecorView();
                } else {
                    sheet = null;
                }
            }
        }
        viewHolder.element = sheet;

        // Pivot and clip are set up only once the view has a laid-out height. A zero-height view
        // is still stored and later scaled around whatever pivot it already has.
        if (sheet != null && sheet.getHeight() > 0) {
            boolean isBottomSheetContext = dialogActivity.findViewById(R.id.design_bottom_sheet) != null;

            sheet.setPivotX(sheet.getWidth() / 2.0f);

            // A real bottom sheet shrinks toward its bottom edge and a fallback view toward its
            // centre: a height of 600 gives pivot 600 versus 300.
            sheet.setPivotY(isBottomSheetContext ? sheet.getHeight() : sheet.getHeight() / 2.0f);

            sheet.setTranslationY(0.0f);
            if (this.clipOutline) {
                // 28 dp converted to pixels, e.g. 84 px at density 3.
                float cornerRadius = 28.0f * sheet.getResources().getDisplayMetrics().density;
                sheet.setOutlineProvider(new RoundedOutlineProvider(cornerRadius, 0));
                sheet.setClipToOutline(true);
            }
        }
    }
}

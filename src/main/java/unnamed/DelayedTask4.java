/*
 * Runnable that performs one of several deferred fixes to a planner edit text inside a sticker
 * view, chosen by action. Actions 0 and 1 ask the sticker's edit fragment to refresh handwriting
 * bounds, with 1 doing so only while the text has focus. Action 2 moves the text vertically so its
 * baseline meets the stored SVG baseline. Any other value passes the text to the sticker's
 * postHeightFix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

public final class DelayedTask4 implements Runnable {
    public final int action;
    public final PW_PlannerEditText editText;
    public final PlannerStickerView stickerView;

    public DelayedTask4(PlannerStickerView plannerStickerView, PW_PlannerEditText pW_PlannerEditText, int i) {
        this.action = i;
        this.stickerView = plannerStickerView;
        this.editText = pW_PlannerEditText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float baseline;
        // With no edit fragment attached, actions 0 and 1 do nothing.
        switch (this.action) {
            case 0:
                PlannerStickerView plannerStickerView = this.stickerView;
                PageFragment stickerEditFragment = plannerStickerView.stickerEditFragment;
                if (stickerEditFragment != null) {
                    stickerEditFragment.updateHandwritingBounds(plannerStickerView, this.editText);
                    return;
                }
                return;
            case 1:
                PlannerStickerView plannerStickerView2 = this.stickerView;
                PageFragment stickerEditFragment2 = plannerStickerView2.stickerEditFragment;
                if (stickerEditFragment2 != null) {
                    PW_PlannerEditText pW_PlannerEditText = this.editText;
                    // Focus is checked when the task runs, not when it was posted; if focus has
                    // gone, the bounds stay as they are.
                    if (pW_PlannerEditText.hasFocus()) {
                        stickerEditFragment2.updateHandwritingBounds(plannerStickerView2, pW_PlannerEditText);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PlannerStickerView plannerStickerView3 = this.stickerView;
                PW_PlannerEditText pW_PlannerEditText2 = this.editText;
                float yPos = pW_PlannerEditText2.getYPos();
                float svgBaseLine = pW_PlannerEditText2.getSvgBaseLine();
                float baseline2 = pW_PlannerEditText2.getBaseline();
                if (baseline2 <= 0.0f) {
                    // not laid out yet: measure once so a baseline is available
                    pW_PlannerEditText2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    pW_PlannerEditText2.layout(0, 0, pW_PlannerEditText2.getMeasuredWidth(), pW_PlannerEditText2.getMeasuredHeight());
                    baseline = pW_PlannerEditText2.getBaseline();
                } else {
                    baseline = baseline2;
                }
                // If measuring still gives no baseline, the position is left alone rather than
                // computed from zero.
                if (baseline <= 0.0f) {
                    return;
                }
                // When scaleX is above 1, the offsets are used unscaled; otherwise both baselines
                // are multiplied by scaleY. Example: svgBaseLine 40, baseline 30, yPos 10 gives y
                // = 40 - 30 + 10 = 20 unscaled, or with scaleY 0.5 gives 20 - 15 + 10 = 15.
                float f = plannerStickerView3.scaleX;
                if (f > 1.0f) {
                    pW_PlannerEditText2.setY(svgBaseLine - baseline + yPos);
                    return;
                }
                float f2 = plannerStickerView3.scaleY;
                pW_PlannerEditText2.setY(svgBaseLine * f2 - baseline * f2 + yPos);
                return;
            // Every action other than 0, 1 and 2 ends up here.
            default:
                this.stickerView.postHeightFix(this.editText);
                return;
        }
    }
}

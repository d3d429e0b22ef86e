package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.fragment.ActionSheetFragment;
import com.ui.fragment.ScholarshipBottomSheetFragment;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.view.rulerpicker.PW_RulerValuePicker;
import java.util.Date;

/**
 * DelayedTask's kinds 2, 3, 4, 5, 6, 9, 17, 20, 21, 22, 23, 24, 25, 28, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kinds 16 (OfferFragment's close) and 27 (PurchaseFragment2's) followed, unchanged: only those
 * paywalls post them, nothing in the tree constructs either, and both stay out.
 */
final class DelayedTaskOtherVersion {
    static final class DelayedTask {
    public final int type;
    public final Object target;

    public void run() {
        switch (this.type) {
            case 2:
                // Cases 2 to 5 share one pop-in: the running animation is cancelled, the pivot
                // moves to the right edge at mid-height, then scale and alpha grow to 1 over 250
                // ms.
                EditorFeedbackFragment editorFeedbackFragment = (EditorFeedbackFragment) ((TargetRef) target).target;
                // Cancelled first so an earlier animation cannot keep running against this one.
                editorFeedbackFragment.aiTooltip.animate().cancel();
                // For a 100 by 40 view the pivot is (100, 20), so the tooltip grows out of its
                // right side.
                editorFeedbackFragment.aiTooltip.setPivotX(editorFeedbackFragment.aiTooltip.getWidth());
                editorFeedbackFragment.aiTooltip.setPivotY(editorFeedbackFragment.aiTooltip.getHeight() / 2f);
                editorFeedbackFragment.aiTooltip.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                break;
            case 3:
                // Same pop-in as case 2.
                EditorLabelsFragment editorLabelsFragment = (EditorLabelsFragment) ((TargetRef) target).target;
                editorLabelsFragment.aiTooltip.animate().cancel();
                editorLabelsFragment.aiTooltip.setPivotX(editorLabelsFragment.aiTooltip.getWidth());
                editorLabelsFragment.aiTooltip.setPivotY(editorLabelsFragment.aiTooltip.getHeight() / 2f);
                editorLabelsFragment.aiTooltip.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                break;
            case 4:
                // Same pop-in as case 2, on the holder's tooltip view.
                FeedbackViewHolder feedbackViewHolder = ((FeedbackViewHolderRef) target).holder;
                feedbackViewHolder.tooltipView.animate().cancel();
                feedbackViewHolder.tooltipView.setPivotX(feedbackViewHolder.tooltipView.getWidth());
                feedbackViewHolder.tooltipView.setPivotY(feedbackViewHolder.tooltipView.getHeight() / 2f);
                feedbackViewHolder.tooltipView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                break;
            case 5:
                // Same pop-in as case 2, on the holder's tooltip view.
                TooltipViewHolder holder = ((TooltipViewHolderRef) target).holder;
                holder.tooltipView.animate().cancel();
                holder.tooltipView.setPivotX(holder.tooltipView.getWidth());
                holder.tooltipView.setPivotY(holder.tooltipView.getHeight() / 2f);
                holder.tooltipView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                break;
            case 6:
                ((MenuSheetFragment) target).close();
                break;
            case 9:
                ((ListSheetFragment) target).close();
                break;
            case 20:
                LineSticker lineSticker = (LineSticker) target;
                LayerListener stickerListener1 = (lineSticker).layerListener;
                if (stickerListener1 != null) {
                    stickerListener1.onLayerChanged(lineSticker);
                }
                break;
            case 21:
                TextSticker textSticker = (TextSticker) target;
                // The scale reset and editor refresh happen only when a listener is attached, and
                // the listener is notified last.
                if (textSticker.layerListener != null) {
                    //to bring it back in the scale, set 1
                    ZoomConfig.scale = 1;
                    if (textSticker.editController != null) {
                        textSticker.editController.inputView.reset();
                        textSticker.editController.refresh();
                    }
                    LayerListener stickerListener2 = textSticker.layerListener;
                    stickerListener2.onLayerChanged(textSticker);
                }
                break;
            case 22:
                ShapeSticker shapeSticker = (ShapeSticker) target;
                LayerListener stickerListener3 = (shapeSticker).layerListener;
                if (stickerListener3 != null) {
                    stickerListener3.onLayerChanged(shapeSticker);
                }
                break;
            case 23:
                FrameStickerView shapeSticker2 = (FrameStickerView) target;
                LayerListener stickerListener4 = (shapeSticker2).layerListener;
                if (stickerListener4 != null) {
                    stickerListener4.onLayerChanged(shapeSticker2);
                }
                break;
            case 24:
                TextStickerView fontListCallback = (TextStickerView) target;
                PageFragment baseViewFragment = fontListCallback.pageFragment;
                if (baseViewFragment != null) {
                    baseViewFragment.applySelection(fontListCallback.selection);
                }
                break;
            case 25:
                ((ActionSheetFragment) target).close();
                break;
            case 28:
                View inputView = ((TextInputSheet) target).inputField;
                if (inputView != null) {
                    inputView.requestFocus();
                }
                break;
            case 17:
                ZoomRulerFragment fragment = (ZoomRulerFragment) target;
                //set default
                if (fragment.rulerPicker != null) {
                    fragment.rulerPicker.selectValue((int) EdgeToEdgeHelper.defaultRulerValue);
                }
                break;
            case 16:
                ((OfferFragment) target).closeOffer();
                break;
            case 27:
                ((PurchaseFragment2) target).setActive(false);
                break;
        }
    }
    }
}

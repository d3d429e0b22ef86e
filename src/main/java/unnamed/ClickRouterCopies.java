package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSamsungFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSwiftFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.fragment.ScholarshipBottomSheetFragment;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * ClickRouter's copies of library click internals that R8 had merged into it: the elastic card's
 * press-and-release scale animation (kind 2), the material date picker's year/day toggle (kind 4)
 * and the material navigation menu's item selection (kind 5). Nothing in the app builds a
 * ClickRouter with these kinds (the app uses the libraries' own views), so they are moved here
 * unchanged and this class stays out of the build.
 */
public final class ClickRouterCopies
{

    public final int kind;

    public final Object target;

    public ClickRouterCopies(Object obj , int i)
    {
        kind = i;
        target = obj;
    }

    public final void onClick(View view)
    {
        int i = kind;
        Object target = this.target;
        switch (i)
        {
            case 2:
                {
                    ElasticCardView cardView = (ElasticCardView) target;
                    ScaleParams scaleparams = new ScaleParams(cardView);
                    scaleparams.duration = cardView.getDuration();
                    scaleparams.scaleX = cardView.getScale();
                    scaleparams.scaleY = cardView.getScale();
                    scaleparams.endAction = new ScaleEndAction(this, 3);
                    // Animate only when no animation runs and the card is at its resting scale
                    if (!scaleparams.isStarted && cardView.getScaleX() == 1.0F) {
                        ViewPropertyAnimator2 animator = ViewCompat2.getAnimator(cardView);
                        Reference reference = animator.viewRef;
                        animator.setDuration(scaleparams.duration);
                        float scaleX = scaleparams.scaleX;
                        // viewRef is a Reference, so the view can be gone. Each step reads it
                        // again and is skipped on its own if it is gone.
                        View scaleXView = (View) reference.get();
                        if (scaleXView != null) {
                            scaleXView.animate().scaleX(scaleX);
                        }
                        float scaleY = scaleparams.scaleY;
                        View scaleYView = (View) reference.get();
                        if (scaleYView != null) {
                            scaleYView.animate().scaleY(scaleY);
                        }
                        // With 0.5 cycles the fraction follows sin(pi * t): 0 at the start, 1
                        // halfway, 0 at the end. The card reaches getScale() at the midpoint and
                        // ends back at its start scale, e.g. 1.0 -> 0.9 -> 1.0 for a scale of 0.9.
                        CycleInterpolator interpolator = new CycleInterpolator(0.5F);
                        View interpolatorView = (View) reference.get();
                        if (interpolatorView != null) {
                            interpolatorView.animate().setInterpolator(interpolator);
                        }
                        // Only the card's own animator gets the finish listener. The children's
                        // animations run without one.
                        animator.setListener(new ScaleFinishAction(scaleparams));
                        // Children are collected before any of them starts. Each then gets the
                        // same duration, scales and interpolator, so the card and its contents
                        // pulse together.
                        IntRange2 range = Logger2.range(0, cardView.getChildCount());
                        ArrayList<View> children = new ArrayList<>(CollectionUtils.collectionSize(range, 10));
                        Iterator iterator = range.iterator();
                        while (true) {
                            IntIterator2 intIterator = (IntIterator2) iterator;
                            if (!intIterator.hasNext) {
                                break;
                            }
                            children.add(cardView.getChildAt(intIterator.nextInt()));
                        }
                        for (View child : children) {
                            ViewPropertyAnimator2 childAnimator = ViewCompat2.getAnimator(child);
                            Reference childReference = childAnimator.viewRef;
                            childAnimator.setDuration(scaleparams.duration);
                            float childScaleX = scaleparams.scaleX;
                            View childScaleXView = (View) childReference.get();
                            if (childScaleXView != null) {
                                childScaleXView.animate().scaleX(childScaleX);
                            }
                            float childScaleY = scaleparams.scaleY;
                            View childScaleYView = (View) childReference.get();
                            if (childScaleYView != null) {
                                childScaleYView.animate().scaleY(childScaleY);
                            }
                            CycleInterpolator cycleinterpolator = new CycleInterpolator(0.5F);
                            View view3 = (View) childReference.get();
                            if (view3 != null) {
                                view3.animate().setInterpolator(cycleinterpolator);
                            }
                            View childLayerView = (View) childReference.get();
                            if (childLayerView != null) {
                                childLayerView.animate().withLayer();
                            }
                            View childStartView = (View) childReference.get();
                            if (childStartView != null) {
                                childStartView.animate().start();
                            }
                        }
                        // The card starts last, after every child has been started.
                        View layerView = (View) reference.get();
                        if (layerView != null) {
                            layerView.animate().withLayer();
                        }
                        View startView = (View) reference.get();
                        if (startView != null) {
                            startView.animate().start();
                        }
                        return;
                    }
                    return;
                }
            case 4:
                {
                    ModeSwitcher modeswitcher = (ModeSwitcher) target;
                    // Only YEAR and DAY toggle. Any other mode is left unchanged.
                    DisplayMode mode = modeswitcher.mode;
                    DisplayMode year = DisplayMode.YEAR;
                    if (mode == year) {
                        modeswitcher.setMode(DisplayMode.DAY);
                    } else if (mode == DisplayMode.DAY) {
                        modeswitcher.setMode(year);
                    }
                    return;
                }
            case 5:
                {
                    // The clicked view must be a NavItemView. The item is marked checked only when
                    // onSelect returns false.
                    NavMenuItem itemData = ((NavItemView) view).getItemData();
                    SelectionHelper helper = (SelectionHelper) target;
                    if (!helper.selector.onSelect(itemData, helper.position, 0)) {
                        itemData.setChecked(true);
                    }
                    return;
                }
        }
    }
}

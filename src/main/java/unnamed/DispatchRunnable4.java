/*
 * Combines several deferred actions in one Runnable, picked by kind, each using the target and int
 * position stored at construction. run casts target to the type its branch needs, so kind and
 * target must match or a ClassCastException follows. The branches queue a position update, send an
 * analytics event, load more results, advance a pager, place an editor cursor, refocus an edit
 * text, scroll a list, restore a position or move a side sheet.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;

public final class DispatchRunnable4 implements Runnable {

    public final int kind;
    public final Object target;
    public final int position;

    public DispatchRunnable4(int position, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean worked = false;
        int position = this.position;
        Object target = this.target;
        // The onboarding question fragment's kind 7: the answer is saved, the next page follows.
        if (target instanceof com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity) {
            ((com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity) target).showNextQuestionPage();
            return;
        }
        if (repeatStep()) {
            return;
        }
        switch (kind) {
            case 2: {
                AiResultBottomSheet abs = ((LoadMoreTrigger) target).sheet;
                try {
                    ArrayList results = abs.resultList;
                    // Drops the last result before notifying the adapter of the new size and
                    // asking for more from position. Any failure, including remove on an empty
                    // list, is printed and swallowed.
                    results.remove(results.size() - 1);
                    abs.resultAdapter.notifyItemRemoved(abs.resultList.size());
                    abs.onLoadMore(position, Boolean.TRUE);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 3: {
                PlannerEditorFragment pe = (PlannerEditorFragment) target;
                if (pe.pager != null) {
                    EditorPagerAdapter adapter = pe.pagerAdapter;
                    if (adapter != null) {
                        // Moves to the page after position only if that page exists. For example,
                        // position 2 with 4 pages selects 3, while position 3 does nothing. A
                        // missing pager or adapter also does nothing.
                        int next = position + 1;
                        if (next < adapter.fragmentList.size()) {
                            pe.selectPage(next);
                            pe.pager.setCurrentItem(next, false);
                            pe.pager.post(new DelayedSelectionRunnable(pe, 5));
                            PW_ZoomLayout zl = pe.getZoomLayout();
                            if (zl != null && pe.hasPageFragment() && zl.getAvgZoom() != zl.getMinZoom()) {
                                PlannerEditorFragment.fadeIn(pe.layoutContainer);
                            }
                            pe.updateToolLayout();
                            // With a zoom layout and a page fragment present, a follow-up runs 250
                            // ms later; otherwise the pager is simply made visible.
                            if (zl != null && pe.hasPageFragment()) {
                                zl.postDelayed(new DelayedSelectionRunnable(pe, zl), 250L);
                            } else {
                                pe.pager.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                PW_PlannerEditText editor = (PW_PlannerEditText) target;
                float scale = PlannerEditorFragment.scaleFactor;
                if (editor != null && editor.getText() != null) {
                    ContextUtils.trimTrailingSpace(editor);
                    CharSequence txt = editor.getText();
                    // Trailing spaces are trimmed first. The cursor is then capped at the new text
                    // length, so position 12 on 8 characters lands at 8.
                    editor.setSelection(Math.min(position, txt.length()));
                }
                return;
            }
            case 6: {
                RecyclerView rv = ((ColorFragment2) target).recyclerView;
                if (rv != null)
                    rv.scrollToPosition(position);
            }
            return;
            case 7: {
                ActivityStateSaver saver = (ActivityStateSaver) target;
                saver.restorePosition(position);
            }
            return;
            case 10: {
                // The testimonial dialog's confetti, 100 ms after its colours are rebuilt: the
                // burst the purchase success dialogs fire (RepeatRunnable kind 12) through the
                // served konfetti API: emitting for 600000 s at 150 a second, living 1.5 s, from
                // a line 50 px above the view reaching 50 px past each side, in the dialog's
                // colours (shapes: the library's default square and circle).
                TestimonialDialogFragment dialog = (TestimonialDialogFragment) target;
                nl.dionsegijn.konfetti.xml.KonfettiView confettiView = dialog.konfettiView;
                if (confettiView != null && dialog.confettiColors != null) {
                    confettiView.reset();
                    nl.dionsegijn.konfetti.core.Party party = new nl.dionsegijn.konfetti.core.PartyFactory(
                            new nl.dionsegijn.konfetti.core.emitter.Emitter(600000L, java.util.concurrent.TimeUnit.SECONDS).perSecond(150))
                            .colors(dialog.confettiColors)
                            .timeToLive(1500L)
                            .position(new nl.dionsegijn.konfetti.core.Position.Absolute(-50.0F, -50.0F)
                                    .between(new nl.dionsegijn.konfetti.core.Position.Absolute(confettiView.getWidth() + 50.0F, -50.0F)))
                            .build();
                    confettiView.start(party);
                }
            }
            return;
            case 8: {
                // OnboardingQuestionFragment's processing label (startProcessingAnimation): every
                // second a 250 ms fade out, at whose end the next text fades in; the loop stops
                // once the label, the texts or the handler is gone.
                OnboardingQuestionFragment questions = (OnboardingQuestionFragment) target;
                if (questions.txtProcessing != null && questions.processingTexts != null
                        && questions.processingTexts.length != 0 && questions.processingHandler != null) {
                    Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                    fadeOut.setDuration(250L);
                    fadeOut.setAnimationListener(new AnimationEndListener(questions, 8));
                    questions.txtProcessing.startAnimation(fadeOut);
                    questions.processingHandler.postDelayed(this, 1000L);
                }
            }
            return;
            case 25: {
                // PW_ZoomLayout's press held past the long-press timeout (its singleTapRunnable):
                // the drag selection from the down point (dragStartX/Y) becomes active; a move,
                // second finger or the finger's lift clears it (clearDragSelection). The layout
                // takes no long-press listener, so nothing else follows.
                ((PW_ZoomLayout) target).dragActive = true;
            }
            return;
            default: {
                ((SideSheetBehavior) target).setState(position);
            }
            return;
        }
    }

    /**
     * The press-and-hold repeat of a control's step buttons (the brush offset and opacity
     * controls, the zoom picker): the target and the kind its control passes.
     */
    public DispatchRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = 0;
    }

    /**
     * One repeat while a step button is held: the held direction moves the control one step, as
     * the press did, and the step is posted again after the control's repeat delay, until the
     * release removes it. Returns false for targets that are not such controls.
     */
    private boolean repeatStep() {
        if (target instanceof StickerControlFragment) {
            StickerControlFragment control = (StickerControlFragment) target;
            if (control.seekBar != null) {
                if (control.direction == control.step) {
                    control.seekBar.setProgress(control.seekBar.getProgress() + 1);
                } else if (control.direction == 0) {
                    control.seekBar.setProgress(control.seekBar.getProgress() - 1);
                }
            }
            if (control.handler != null) {
                control.handler.postDelayed(this, control.delayMillis);
            }
            return true;
        }
        if (target instanceof StickerControlFragment2) {
            StickerControlFragment2 control = (StickerControlFragment2) target;
            if (control.seekBar != null) {
                if (control.pressDirection == control.step) {
                    control.seekBar.setProgress(control.seekBar.getProgress() + 1);
                } else if (control.pressDirection == 0) {
                    control.seekBar.setProgress(control.seekBar.getProgress() - 1);
                }
            }
            if (control.handler != null) {
                control.handler.postDelayed(this, control.repeatDelay);
            }
            return true;
        }
        if (target instanceof ZoomPickerFragment) {
            ZoomPickerFragment picker = (ZoomPickerFragment) target;
            if (picker.lastDirection == picker.directionUp) {
                picker.incrementValue();
            } else if (picker.lastDirection == 0) {
                picker.decrementValue();
            }
            if (picker.handler != null) {
                picker.handler.postDelayed(this, picker.repeatDelay);
            }
            return true;
        }
        return false;
    }
}

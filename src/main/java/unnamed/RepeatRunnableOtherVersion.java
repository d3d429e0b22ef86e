package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.planner.journal.R;
import com.rd.PageIndicatorView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * RepeatRunnable's kinds 0, 1, 2, 3, 12, 14 and 27 (with checkHandlingSticker, which only kind 27 runs),
 * moved here unchanged: no code in the tree constructs these kinds, and their bodies name editor and
 * sticker members the running editor does not have. This file stays on left-out.txt.
 * Kinds 9 and 10 joined later, unchanged: only AnswerTextFormatter (another version's onboarding screen) constructs them.
 * Kinds 11, 20 and 25 (with tick) joined later, unchanged: only ZoomRulerFragment and ZoomFragment,
 * which stay out, construct them.
 * Kinds 5, 6, 7 and 8 joined later, unchanged: only their own repost constructs them (no holder
 * class in the tree starts the hold-to-repeat loop), and their holder classes are missing.
 */
final class RepeatRunnableOtherVersion {
    static final class RepeatRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public RepeatRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

public final void run() {
        switch (this.kind) {
    // Kind 0: refreshes the editor's layout container after a zoom change. Equal average and
    // minimum zoom hides it; otherwise it is shown fully opaque. The page's touching flag follows,
    // and canEdit copies it, but only when the editor holds a page fragment.
    case 0: 
      {
        LayoutAction action = (LayoutAction)target;
        PlannerEditorFragment editor = action.editor;
        PW_ZoomLayout layout = action.zoomLayout;
        if (layout.getAvgZoom() == layout.getMinZoom())
        {
          View container = editor.layoutContainer;
          if (container != null)
          {
            // Visibility 4 is View.INVISIBLE, so the container keeps its layout space while
            // hidden; 0 below is View.VISIBLE.
            container.setVisibility(4);
          }
          if (editor.hasPageFragment())
          {
            ((PageFragment)editor.getEditorFragment()).isTouching = false;
          }
        }
        else
        {
          View container = editor.layoutContainer;
          if (container != null)
          {
            // Alpha is reset to 1 before showing, because a fade elsewhere may have left it
            // transparent.
            container.setAlpha(1.0F);
            editor.layoutContainer.setVisibility(0);
          }
          if (editor.hasPageFragment())
          {
            ((PageFragment)editor.getEditorFragment()).isTouching = true;
          }
        }
        if (editor.hasPageFragment())
        {
          editor.canEdit = ((PageFragment)editor.getEditorFragment()).isTouching;
        }
        RectF translateDeltaBounds = layout.getTranslateDeltaBounds();
        int pageOffset = editor.getPageOffset(layout);
        float lastTouchX = editor.lastTouchX;
        // lastTouchX scaled by the minimum-to-average zoom ratio; for example, 300 with min 1 and
        // average 2 gives 150.
        float scaledWidth = layout.getMinZoom() * lastTouchX / layout.getAvgZoom();
        // At or below the minimum zoom the layout gets the unscaled width. Exactly at the average
        // zoom it gets the scaled width, but only if the vertical translation and one side fall
        // within the page offset. Any other zoom or translation leaves the layout untouched.
        if (layout.getCurrentZoom() <= layout.getMinZoom())
        {
          editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, editor.lastTouchX, editor.touchStartY);
        }
        else if (layout.getCurrentZoom() == layout.getAvgZoom())
        {
          float topOffset = Math.abs(translateDeltaBounds.top);
          // The int page offset is widened to float so it can be compared with the absolute
          // translate deltas.
          float maxOffset = pageOffset;
          if ((topOffset <= maxOffset) && (Math.abs(translateDeltaBounds.left) <= maxOffset))
          {
            editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, scaledWidth, editor.touchStartY);
          }
          else if ((Math.abs(translateDeltaBounds.top) <= maxOffset)
                  && (Math.abs(translateDeltaBounds.right) <= maxOffset))
          {
            // Right-side case: the first argument moves by lastTouchX − scaledWidth so that first
            // argument plus width stays fixed. For example, 40 with width 300 ends at 340, and 40
            // − 150 + 300 = 190 with width 150 also ends at 340.
            editor.setFloatingViewBounds(editor.touchStartY2 - scaledWidth + editor.lastTouchX, editor.lastTouchY, scaledWidth, editor.touchStartY);
          }
        }
        return;
      }
    // Kind 1: unwraps three levels, from dispatcher to RepeatRunnable to LayoutAction. It tells
    // the page fragment, if there is one, that the book mode tooltip was dismissed. The nesting
    // matches the ActionDispatcher that kind 2 builds around itself.
    case 1: 
      {
        ActionDispatcher dispatcher = (ActionDispatcher)target;
        if (((LayoutAction)((RepeatRunnable)dispatcher.target).target).editor.hasPageFragment())
        {
          ((PageFragment)((LayoutAction)((RepeatRunnable)dispatcher.target).target).editor.getEditorFragment()).onBookModeTooltipDismissed();
        }
        return;
      }
    // Kind 2: the same container and layout refresh as kind 0, but it acts only when the container
    // exists and casts the editor fragment to PageFragment without checking. It then applies
    // fit-to-page or may show the book mode tooltip.
    case 2: 
      {
        LayoutAction action = (LayoutAction)target;
        PW_ZoomLayout layout = action.zoomLayout;
        PlannerEditorFragment editor = action.editor;
        if (editor.layoutContainer != null)
        {
          if (layout.getAvgZoom() == layout.getMinZoom())
          {
            View container = editor.layoutContainer;
            if (container != null)
            {
              container.setVisibility(4);
            }
            ((PageFragment)editor.getEditorFragment()).isTouching = false;
          }
          else
          {
            View container = editor.layoutContainer;
            if (container != null)
            {
              container.setAlpha(1.0F);
              editor.layoutContainer.setVisibility(0);
            }
            ((PageFragment)editor.getEditorFragment()).isTouching = true;
          }
          editor.canEdit = ((PageFragment)editor.getEditorFragment()).isTouching;
          RectF translateDeltaBounds = layout.getTranslateDeltaBounds();
          int pageOffset = editor.getPageOffset(layout);
          float lastTouchX = editor.lastTouchX;
          float scaledWidth = layout.getMinZoom() * lastTouchX / layout.getAvgZoom();
          if (layout.getCurrentZoom() <= layout.getMinZoom())
          {
            editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, editor.lastTouchX, editor.touchStartY);
          }
          else if (layout.getCurrentZoom() == layout.getAvgZoom())
          {
            float topOffset = Math.abs(translateDeltaBounds.top);
            float maxOffset = pageOffset;
            if ((topOffset <= maxOffset) && (Math.abs(translateDeltaBounds.left) <= maxOffset))
            {
              editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, scaledWidth, editor.touchStartY);
            }
            else if ((Math.abs(translateDeltaBounds.top) <= maxOffset)
                    && (Math.abs(translateDeltaBounds.right) <= maxOffset))
            {
              editor.setFloatingViewBounds(editor.touchStartY2 - scaledWidth + editor.lastTouchX, editor.lastTouchY, scaledWidth, editor.touchStartY);
            }
          }
          MultiPageJsonList journalData = editor.journalData;
          // Fit-to-page zoom from the journal data sets the flag, updates the editor and posts a
          // fresh LayoutAction on the zoom layout. The post makes it run after the current message
          // rather than inline.
          if ((journalData != null) && (journalData.isFitToPageZoom()))
          {
            editor.fitToPageZoom = true;
            editor.updateFitToPage();
            PW_ZoomLayout editorZoomLayout = editor.getZoomLayout();
            if ((editorZoomLayout != null) && (editor.hasPageFragment()))
            {
              editorZoomLayout.post(new LayoutAction(editor, editorZoomLayout, 0));
            }
          }
          else
          {
            editor.fitToPageZoom = false;
            // Show the book mode tooltip once, on the page after the first one.
            if ((!editor.isCyo) && (editor.hostActivity != null) && (editor.currentPageIndex == editor.firstPageIndex + 1)
                    && (!((SharedPreferences)AppPreferences.getInstance().sharedPreferences).getBoolean("is_show_book_mode_tooltip", false)))
            {
              View container = editor.layoutContainer;
              // The tooltip needs a visible container (0 is View.VISIBLE) whose layout height does
              // not exceed its width.
              if ((container != null) && (container.getVisibility() == 0)
                      && (editor.layoutContainer.getLayoutParams().height <= editor.layoutContainer.getLayoutParams().width))
              {
                try
                {
                  Activity hostActivity = editor.hostActivity;
                  View anchor = editor.layoutContainer;
                  ActionDispatcher dismissCallback = new ActionDispatcher(this, 16);
                  // The popup controller is cleared before the task is posted on the anchor. The
                  // dismiss callback wraps this runnable, and any Throwable, errors included, is
                  // only printed, so this step never aborts run.
                  AppUtils.popupController = null;
                  if (anchor != null)
                  {
                    anchor.post(new BackgroundTask(hostActivity, 2, anchor, dismissCallback));
                  }
                }
                catch (Throwable e)
                {
                  e.printStackTrace();
                }
              }
            }
          }
        }
        return;
      }
    // Kind 3: like kind 0, but the container is faded out or in through PlannerEditorFragment's
    // helpers instead of switching visibility directly. The cast to PageFragment is unconditional.
    case 3: 
      {
        LayoutAction action = (LayoutAction)target;
        PlannerEditorFragment editor = action.editor;
        PW_ZoomLayout layout = action.zoomLayout;
        if (layout.getAvgZoom() == layout.getMinZoom())
        {
          RelativeLayout container = editor.layoutContainer;
          if (container != null)
          {
            PlannerEditorFragment.fadeOut(container);
          }
          ((PageFragment)editor.getEditorFragment()).isTouching = false;
        }
        else
        {
          RelativeLayout container = editor.layoutContainer;
          if (container != null)
          {
            PlannerEditorFragment.fadeIn(container);
          }
          ((PageFragment)editor.getEditorFragment()).isTouching = true;
        }
        editor.canEdit = ((PageFragment)editor.getEditorFragment()).isTouching;
        RectF translateDeltaBounds = layout.getTranslateDeltaBounds();
        int pageOffset = editor.getPageOffset(layout);
        float lastTouchX = editor.lastTouchX;
        float scaledWidth = layout.getMinZoom() * lastTouchX / layout.getAvgZoom();
        if (layout.getCurrentZoom() <= layout.getMinZoom())
        {
          editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, editor.lastTouchX, editor.touchStartY);
        }
        else if (layout.getCurrentZoom() == layout.getAvgZoom())
        {
          float topOffset = Math.abs(translateDeltaBounds.top);
          float maxOffset = pageOffset;
          if ((topOffset <= maxOffset) && (Math.abs(translateDeltaBounds.left) <= maxOffset))
          {
            editor.setFloatingViewBounds(editor.touchStartY2, editor.lastTouchY, scaledWidth, editor.touchStartY);
          }
          else if ((Math.abs(translateDeltaBounds.top) <= maxOffset)
                  && (Math.abs(translateDeltaBounds.right) <= maxOffset))
          {
            editor.setFloatingViewBounds(editor.touchStartY2 - scaledWidth + editor.lastTouchX, editor.lastTouchY, scaledWidth, editor.touchStartY);
          }
        }
        return;
      }
    // Kind 12: a one-time confetti burst on the purchase success dialog. The flag is set only when
    // the view exists, so a run before the view is ready leaves the flag false and a later run can
    // still fire.
    case 12: 
      {
        PurchaseSuccessDialog dialog = (PurchaseSuccessDialog)target;
        if (!dialog.hasShownConfetti)
        {
          KonfettiView confettiView = dialog.konfettiView;
          if (confettiView != null)
          {
            dialog.hasShownConfetti = true;
            confettiView.reset();
            TimeUnit unit = TimeUnit.SECONDS;
            NullChecks.requireNonNullArg(unit, "timeUnit");
            EmitterConfig emitter = new EmitterConfig();
            // 600000 seconds converted to milliseconds gives 600,000,000.
            emitter.incrementRate = TimeUnit.MILLISECONDS.convert(600000L, unit);
            // 1 / 150 in float is about 0.00667.
            emitter.rate = 1.0F / 150;
            PlannerActionHandler builder = new PlannerActionHandler(emitter);
            builder.setColors(dialog.colors);
            builder.resetAlignment();
            builder.setFontFamilies(primaryParticle, SecondaryParticle.INSTANCE);
            builder.resetBackground();
            builder.resetOptions();
            builder.resetGrid();
            builder.setDateMillis(1500L);
            builder.setEnumOptions(ConfettiShape.DEFAULT);
            ConfettiPoint start = new ConfettiPoint(-50.0F, -50.0F);
            ConfettiPoint end = new ConfettiPoint(dialog.konfettiView.getWidth() + 50.0F, -50.0F);
            builder.setShadowStyle(new ConfettiArea(start, end));
            ConfettiParty party = (ConfettiParty)builder.summary;
            dialog.konfettiView.start(party);
          }
        }
        return;
      }
    // Kinds 14 to 16 all refresh the same RenameCoverDialog preview and differ only in the wrapper
    // chain that leads to the dialog.
    case 14: 
      RenameCoverDialog.refreshPreview((RenameCoverDialog)((PlannerActionHandler)((ErrorHandler)target).delegate).summary);
      return;
    case 27: 
      checkHandlingSticker();
      return;
    default: 
      runOtherKinds();
      return;
            // (moved cases end)
        }
    }
      /**
   * Kind 27: handles a tap on the zoom layout for the page editor. It either deselects the first
   * touchable sticker that the tap misses, or, when no sticker is touchable, opens a floating
   * action mode at the tap. It then syncs keyboard visibility to the zoom level. Nothing runs
   * while the layout is busy or lacks text callbacks or a content view.
   */
  private final void checkHandlingSticker()
  {
    PW_ZoomLayout zoomLayout = (PW_ZoomLayout)this.target;
    if (!zoomLayout.isBusy)
    {
      ZoomTextCallbacks textCallbacks = zoomLayout.textCallbacks;
      if ((textCallbacks != null) && (zoomLayout.contentView != null))
      {
        int defaultIndex = PW_ZoomLayout.DEFAULT_FLAG;
        // The callbacks object must be an EditorTextCallbacks; its editor is the page whose
        // stickers are checked.
        PageFragment page = ((EditorTextCallbacks)textCallbacks).editor;
        // Only with the pen feature on a large screen: a focused edit field inside the handling
        // TextStickerView sets the global isTextFocused flag. That makes the guard below fail in
        // this same call. This code only ever sets the flag to true.
        if ((PlanWizApplication.hasSpenFeature) && (AppUtils.isLargeScreen(page.getContext())))
        {
          PW_StickerView stickerView = page.stickerView;
          if ((stickerView != null) && (stickerView.getHandlingView() instanceof TextStickerView) && (PageFragment.selectedIndex != 15))
          {
            View focusView = ((TextStickerView)page.stickerView.getHandlingView()).focusView;
            if ((focusView != null) && (focusView.hasFocus()))
            {
              EdgeToEdgeHelper.isTextFocused = true;
            }
          }
        }
        touchHandling:
        {
          // Every condition must hold for the sticker pass; if any fails, control skips to the
          // keyboard and cancel steps after the labelled block.
          if ((page.isResumed()) && (!EdgeToEdgeHelper.isKeyboardShown) && (!EdgeToEdgeHelper.isMenuOpen) && (!EdgeToEdgeHelper.isTextFocused) && (PlannerEditorFragment.editorSessionCount == 0) && (PageFragment.selectedIndex != 15))
          {
            List allSticker = page.stickerView.getAllSticker();
            // The list is sorted in place with StickerComparator(9) before the scan, so which
            // sticker counts as "first touchable" depends on that ordering.
            Collections.sort(allSticker, new StickerComparator(9));
            // The last touch position comes from static fields; it is compared with canvasWidth
            // and canvasHeight below, so it is taken as canvas coordinates.
            float touchX = EdgeToEdgeHelper.lastTouchX;
            float touchY = EdgeToEdgeHelper.lastTouchY;
            Iterator iterator = allSticker.iterator();
            StickerView sticker;
            // Find the first touchable sticker; with none, the touch opens the page's action mode.
            do
            {
              if (!iterator.hasNext())
              {
                float noOffset = 0.0F;
                // Bounds are strict: a tap exactly on x = 0 or at x = canvasWidth falls outside
                // and opens nothing.
                if ((touchX > 0.0F) && (touchY > 0.0F) && (touchX < page.canvasWidth) && (touchY < page.canvasHeight))
                {
                  if (AppUtils.isActivityValid(page.activity))
                  {
                    PW_ZoomLayout pageZoomLayout = page.zoomLayout;
                    if (pageZoomLayout != null)
                    {
                      RectF translateDeltaBounds = pageZoomLayout.getTranslateDeltaBounds();
                      RectF drawRect = page.zoomLayout.getDrawRect();
                      float currentZoom = page.zoomLayout.getCurrentZoom();
                      // The anchor is placed in zoomed screen space: the y value is first lifted
                      // by the dim_12 dimension, then each axis is scaled by the current zoom,
                      // given the draw rect offset clamped at zero and the translate delta. For
                      // example, touchX 100, zoom 2, drawRect.left −30 (clamped to 0) and delta
                      // left 10 give anchorX = 200 + 0 + 10 = 210.
                      float shiftedY = touchY - page.activity.getResources().getDimension(R.dimen.dim_12);
                      float anchorX = touchX * currentZoom + Math.max(0.0F, drawRect.left)
                              + translateDeltaBounds.left;
                      float anchorY = shiftedY * currentZoom + Math.max(0.0F, drawRect.top)
                              + translateDeltaBounds.top;
                      View anchorView = page.anchorView;
                      if (anchorView != null)
                      {
                        anchorView.setX(anchorX);
                        // On large screens the anchor is lifted by half its height so it is
                        // centred on anchorY; elsewhere its top sits at anchorY.
                        float yOffset = AppUtils.isLargeScreen(page.activity) ? page.anchorView.getHeight() / 2.0F : noOffset;
                        page.anchorView.setY(anchorY - yOffset);
                      }
                    }
                  }
                  if (page.stickerView != null)
                  {
                    // The selection is cleared before the action mode starts. Type 1 is
                    // ActionMode.TYPE_FLOATING, so the menu floats at the anchor view, and the
                    // returned mode is kept on page.actionMode.
                    page.clearStickerSelection();
                    View anchorView = page.anchorView;
                    if (anchorView != null)
                    {
                      page.actionMode = anchorView.startActionMode(new StickerActionModeCallback(page), 1);
                    }
                  }
                }
                // Leaving the labelled block here skips all the per-sticker deselection logic.
                break touchHandling;
              }
              // Non-touchable stickers are skipped, so only the first touchable one in sorted
              // order is tested against the tap.
              sticker = (StickerView)iterator.next();
            } while (!sticker.touchable);
            // Every hit test below takes the tap in sticker-local pixels, rounding the tap minus
            // the sticker's x and y. For example, a tap at 150.6 on a sticker at x 100 tests
            // column 51.
            if ((sticker instanceof PlannerStickerView))
            {
              PlannerStickerView textView = (PlannerStickerView)sticker;
              // A hyperlink text sticker stays selected if the tap hits its link or its range, or
              // if it has no active link and the tap lands in its text area. Even on a miss, a
              // focused edit view keeps it selected.
              if ((!textView.onHyperLinkTapped(Math.round(touchX - textView.getX()), Math.round(touchY - textView.getY())))
                      && (!textView.hitsRange(Math.round(touchX - textView.getX()), Math.round(touchY - textView.getY())))
                      && ((textView.activeLink != null) || (!textView.onTextTapped(Math.round(touchX - textView.getX()), Math.round(touchY - textView.getY())))))
              {
                View editView = textView.editView;
                if ((editView == null) || (!editView.hasFocus()))
                {
                  textView.clearSelection();
                }
              }
            }
            else
            {
              FrameStickerView arrowSticker;
              // An arrow sticker is tested by its arrow shape only when it has no edit view. With
              // an edit view it falls through the later checks to the final fallback, which
              // deselects it.
              if ((sticker instanceof FrameStickerView) && ((arrowSticker = (FrameStickerView)sticker).editView == null))
              {
                if (!arrowSticker.hitsArrow(Math.round(touchX - arrowSticker.getX()), Math.round(touchY - arrowSticker.getY())))
                {
                  sticker.clearSelection();
                }
              }
              else
              {
                FrameStickerView checkSticker;
                if ((sticker instanceof FrameStickerView) && ((checkSticker = (FrameStickerView)sticker).editView == null))
                {
                  if (!checkSticker.hitsCheck(Math.round(touchX - checkSticker.getX()), Math.round(touchY - checkSticker.getY())))
                  {
                    sticker.clearSelection();
                  }
                }
                else
                {
                  BrushSticker brushSticker;
                  if ((sticker instanceof BrushSticker) && ((brushSticker = (BrushSticker)sticker).editView == null))
                  {
                    if (!brushSticker.hitsBrush(Math.round(touchX - brushSticker.getX()), Math.round(touchY - brushSticker.getY())))
                    {
                      sticker.clearSelection();
                    }
                  }
                  else
                  {
                    // A TextStickerView sticker is tested on its reminder while no multi-reminder
                    // is selected, otherwise on its link while no hyperlink is selected. With both
                    // selected it reaches the final fallback.
                    boolean isFontList = sticker instanceof TextStickerView;
                    TextStickerView reminderSticker;
                    if ((isFontList) && ((reminderSticker = (TextStickerView)sticker).getSelectedMultiReminder() == null))
                    {
                      if (!reminderSticker.selectReminderAt(Math.round(touchX - reminderSticker.getX()), Math.round(touchY - reminderSticker.getY())))
                      {
                        sticker.clearSelection();
                      }
                    }
                    else
                    {
                      TextStickerView linkSticker;
                      if ((isFontList) && ((linkSticker = (TextStickerView)sticker).getSelectedHyperLink() == null))
                      {
                        if (!linkSticker.selectHyperLinkAt(Math.round(touchX - linkSticker.getX()), Math.round(touchY - linkSticker.getY())))
                        {
                          sticker.clearSelection();
                        }
                      }
                      else
                      {
                        TextSticker textSticker;
                        // Final fallback: only a TextSticker without an edit view whose text the
                        // tap hits keeps its selection; every other sticker reaching here is
                        // deselected.
                        if ((!(sticker instanceof TextSticker)) || ((textSticker = (TextSticker)sticker).editView != null)
                                || (!textSticker.hitsText(Math.round(touchX - textSticker.getX()),
                                Math.round(touchY - textSticker.getY()))))
                        {
                          sticker.clearSelection();
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // The keyboard is shown only when the current zoom exactly equals the minimum zoom. Any
        // other float value, even a tiny excess, hides it. This runs whether or not the sticker
        // pass ran.
        if (zoomLayout.getCurrentZoom() == zoomLayout.getMinZoom())
        {
          ((EditorTextCallbacks)zoomLayout.textCallbacks).setSoftKeyboardVisible(true);
        }
        else
        {
          ((EditorTextCallbacks)zoomLayout.textCallbacks).setSoftKeyboardVisible(false);
        }
        // Cancels zoomLayout.pendingRunnable on the layout's UI handler if it is still queued, so
        // it does not fire after this check.
        PW_ZoomLayout.getUiHandler(zoomLayout).removeCallbacks(zoomLayout.pendingRunnable);
      }
    }
  }
  private final void runOtherKinds() {
        switch (this.kind) {
    // Kind 9: moves the onboarding activity to its next phase by incrementing currentPhaseNo
    // before showInitialFragment runs.
    case 9: 
      {
        PW_OnBoardingQuestionActivity activity = (PW_OnBoardingQuestionActivity)target;
        activity.currentPhaseNo++;
        int initialPhase = PW_OnBoardingQuestionActivity.INITIAL_PHASE;
        activity.showInitialFragment();
        return;
      }
    // Kind 10: a self-repeating fade on the processing label. Each run starts a 250 ms fade to
    // transparent, with an AnimationEndListener of kind 6, and reposts this instance one second
    // later. The loop stops once the label, the texts or the handler is null, or the text array is
    // empty.
    case 10: 
      {
        AnswerTextFormatter formatter = (AnswerTextFormatter)target;
        if ((formatter.txtProcessing != null) && (formatter.processingTexts != null) && (formatter.processingTexts.length != 0)
                && (formatter.processingHandler != null))
        {
          Animation animation = new AlphaAnimation(1.0F, 0.0F);
          animation.setDuration(250L);
          animation.setAnimationListener(new AnimationEndListener(this, 6));
          formatter.txtProcessing.startAnimation(animation);
          formatter.processingHandler.postDelayed(this, 1000L);
        }
        return;
      }
    // Kind 5: one hold-to-repeat step on a DrawingHolder's progress bar. There is no explicit
    // bound check here; the step relies on ProgressBar.setProgress clamping to its range, so
    // holding at an end reposts without visible change.
    case 5: 
      {
        DrawingHolder holder = (DrawingHolder)target;
        int pressDirection = holder.pressDirection;
        if (pressDirection == holder.directionRight)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() + 1);
          }
        }
        else if (pressDirection == 0)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() - 1);
          }
        }
        if (holder.handler == null)
        {
          holder.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = holder.handler;
        if (holder.repeatTask == null)
        {
          holder.repeatTask = new RepeatRunnable(holder, 5);
        }
        // Repeats after repeatDelayMs through the cached task, which keeps the loop going until
        // that task is removed from holder.handler.
        handler.postDelayed(holder.repeatTask, holder.repeatDelayMs);
        return;
      }
    // Kind 6: the same unbounded step-and-repost loop as kind 5, on a ProgressRepeatHolderA with
    // its own handler, cached task and repeatDelay.
    case 6: 
      {
        ProgressRepeatHolderA holder = (ProgressRepeatHolderA)target;
        int pressDirection = holder.pressDirection;
        if (pressDirection == holder.directionRight)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() + 1);
          }
        }
        else if (pressDirection == 0)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() - 1);
          }
        }
        if (holder.handler == null)
        {
          holder.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = holder.handler;
        if (holder.repeatTask == null)
        {
          holder.repeatTask = new RepeatRunnable(holder, 6);
        }
        handler.postDelayed(holder.repeatTask, holder.repeatDelay);
        return;
      }
    // Kind 7: the same step-and-repost loop, on a ProgressRepeatHolderB.
    case 7: 
      {
        ProgressRepeatHolderB holder = (ProgressRepeatHolderB)target;
        int pressDirection = holder.pressDirection;
        if (pressDirection == holder.directionRight)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() + 1);
          }
        }
        else if (pressDirection == 0)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() - 1);
          }
        }
        if (holder.handler == null)
        {
          holder.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = holder.handler;
        if (holder.repeatTask == null)
        {
          holder.repeatTask = new RepeatRunnable(holder, 7);
        }
        handler.postDelayed(holder.repeatTask, holder.repeatDelay);
        return;
      }
    // Kind 8: the same step-and-repost loop, on a ProgressRepeatHolderC.
    case 8: 
      {
        ProgressRepeatHolderC holder = (ProgressRepeatHolderC)target;
        int pressDirection = holder.pressDirection;
        if (pressDirection == holder.directionRight)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() + 1);
          }
        }
        else if (pressDirection == 0)
        {
          ProgressBar progressBar = holder.progressBar;
          if (progressBar != null)
          {
            progressBar.setProgress(progressBar.getProgress() - 1);
          }
        }
        if (holder.handler == null)
        {
          holder.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = holder.handler;
        if (holder.repeatTask == null)
        {
          holder.repeatTask = new RepeatRunnable(holder, 8);
        }
        handler.postDelayed(holder.repeatTask, holder.repeatDelay);
        return;
      }
    // Kind 11: hold-to-repeat on a ZoomRulerFragment. The zoom-in direction increments, 0
    // decrements and any other value only reschedules after repeatDelay.
    case 11: 
      {
        ZoomRulerFragment fragment = (ZoomRulerFragment)target;
        int pressDirection = fragment.pressDirection;
        if (pressDirection == fragment.zoomInDirection)
        {
          fragment.incrementValue();
        }
        else if (pressDirection == 0)
        {
          fragment.decrementValue();
        }
        if (fragment.handler == null)
        {
          fragment.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = fragment.handler;
        if (fragment.repeatTask == null)
        {
          fragment.repeatTask = new RepeatRunnable(fragment, 11);
        }
        handler.postDelayed(fragment.repeatTask, fragment.repeatDelay);
        return;
      }
    // Kind 20: hold-to-repeat on a ZoomRulerFragment, as kind 11. The zoom-in direction raises the value, 0
    // lowers it and any other value only reschedules after repeatDelay.
    case 20: 
      {
        ZoomRulerFragment fragment = (ZoomRulerFragment)target;
        int pressDirection = fragment.pressDirection;
        if (pressDirection == fragment.zoomInDirection)
        {
          fragment.incrementValue();
        }
        else if (pressDirection == 0)
        {
          fragment.decrementValue();
        }
        if (fragment.handler == null)
        {
          fragment.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = fragment.handler;
        if (fragment.repeatTask == null)
        {
          fragment.repeatTask = new RepeatRunnable(fragment, 20);
        }
        handler.postDelayed(fragment.repeatTask, fragment.repeatDelay);
        return;
      }
    case 25: 
      tick();
      return;
        }
    }

  /**
   * Kind 25: one step of a held zoom button on a ZoomFragment. pressedAction equal to step zooms
   * in, 0 zooms out, and any other value changes nothing but still reschedules. Nothing here ends
   * the loop; it runs until the posted instance is removed from fragment.handler.
   */
  private final void tick()
  {
    ZoomFragment fragment = (ZoomFragment)this.target;
    int pressedAction = fragment.pressedAction;
    if (pressedAction == fragment.step)
    {
      fragment.zoomIn();
    }
    else if (pressedAction == 0)
    {
      fragment.zoomOut();
    }
    // The handler is bound to the main looper, so every repeat runs on the UI thread whichever
    // thread made the first call.
    if (fragment.handler == null)
    {
      fragment.handler = new Handler(Looper.getMainLooper());
    }
    Handler handler = fragment.handler;
    // The cached repeatTask, not this instance, is what gets reposted, so one known object sits in
    // the queue and can be removed. For example, if the first tick came from some other
    // RepeatRunnable, every later tick runs through the cached one.
    if (fragment.repeatTask == null)
    {
      fragment.repeatTask = new RepeatRunnable(fragment, 25);
    }
    handler.postDelayed(fragment.repeatTask, fragment.repeatDelay);
  }
  
}
}

/*
 * Runs small main-thread UI jobs, picking one by an integer kind. The jobs are hold-to-repeat
 * steppers that nudge a progress bar, zoom or value once and then repost themselves, and
 * planner-editor layout updates that show or hide a container and re-place it from the zoom
 * levels. There is also a touch check that deselects stickers or opens a floating action mode,
 * splash-screen routing, and one-shot effects such as a fade-out, a keyboard request and a
 * confetti burst. Repeating kinds keep a lazily created main-looper Handler and one cached
 * RepeatRunnable on their target. Several kinds read or write static flags on EdgeToEdgeHelper and
 * values in AppPreferences.
 */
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
import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Shared runnable whose behaviour is chosen by {@link #kind}; {@link #target} holds the object it works on.
 */
public final class RepeatRunnable
  implements Runnable
{
  /**
   * Branch selector read once per run; 25, 26 and 27 go to the private helpers, and any value
   * outside 0 to 28 falls to the default branch, which treats target as a PreTrialSuccessDialog.
   */
  public final int kind;
  
  /**
   * Its required type depends on kind, and each branch casts it straight away, so a mismatched
   * pair fails with ClassCastException only when run executes, not here.
   */
  public final Object target;
  
  /**
   * Stores both values without checks; a null target is accepted here, but every branch
   * dereferences it, so the failure appears later on the UI thread.
   */
  public RepeatRunnable(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  // tick (kind 25, a held zoom button of ZoomFragment, which stays out): moved unchanged to
  // RepeatRunnableOtherVersion.

  /**
   * Kind 26: one step of a held rotation button on a StickerRotationFragment's seek bar. It moves
   * by exactly 1 and stops at the ends: with max 100, holding right at 100 leaves it at 100, and
   * holding left at 0 leaves it at 0. Either way it keeps reposting after repeatDelayMs.
   */
  private final void stepProgress()
  {
    StickerRotationFragment fragment = (StickerRotationFragment)this.target;
    int pressDirection = fragment.pressDirection;
    if (pressDirection == fragment.directionRight)
    {
      ProgressBar seekBar = fragment.rotationSeekBar;
      // Both the null check and the bound check must pass before the step; a missing seek bar
      // skips the step but not the reschedule.
      if ((seekBar != null) && (seekBar.getProgress() != fragment.rotationSeekBar.getMax()))
      {
        ProgressBar bar = fragment.rotationSeekBar;
        bar.setProgress(bar.getProgress() + 1);
      }
    }
    else if (pressDirection == 0)
    {
      ProgressBar seekBar = fragment.rotationSeekBar;
      if ((seekBar != null) && (seekBar.getProgress() != 0))
      {
        ProgressBar bar = fragment.rotationSeekBar;
        bar.setProgress(bar.getProgress() - 1);
      }
    }
    if (fragment.repeatHandler == null)
    {
      fragment.repeatHandler = new Handler(Looper.getMainLooper());
    }
    Handler handler = fragment.repeatHandler;
    if (fragment.repeatRunnable == null)
    {
      fragment.repeatRunnable = new RepeatRunnable(fragment, 26);
    }
    handler.postDelayed(fragment.repeatRunnable, fragment.repeatDelayMs);
  }
  
  
  @Override
  public final void run()
  {
    // kind and target are read into locals once; every branch works from these.
    int kind = this.kind;
    // Fetched before the switch but used only by the two confetti branches.
    Shape.Square primaryParticle = Shape.Square.INSTANCE;
    Object target = this.target;
    switch (kind)
    {
    // Kind 4: applies the font size picker's current value. It shows the value as text, marks the
    // page editable before applying the size, then runs the editor's sticker action with the new
    // size in place.
    case 4: 
      {
        SharedHolder holder = (SharedHolder)target;
        int value = ((PlannerEditorFragment)holder.editor).fontSizePicker.getValue();
        TextView fontSizeText = ((PlannerEditorFragment)holder.editor).fontSizeText;
        if (fontSizeText != null)
        {
          fontSizeText.setText(String.valueOf(value));
        }
        if (((PlannerEditorFragment)holder.editor).hasPageFragment())
        {
          ((PageFragment)((PlannerEditorFragment)holder.editor).getEditorFragment()).editable = true;
        }
        ((PlannerEditorFragment)holder.editor).applyTextSize(value);
        ((PlannerEditorFragment)holder.editor).handleStickerAction();
        return;
      }
    // Kind 11 (hold-to-repeat on a ZoomRulerFragment, which stays out): moved unchanged to RepeatRunnableOtherVersion.
    // Kind 13: asks for the soft keyboard on the reminder sheet's title field. Flag 1 is
    // InputMethodManager.SHOW_IMPLICIT, and a missing input service is skipped quietly.
    case 13: 
      {
        CreateReminderSheet sheet = (CreateReminderSheet)target;
        InputMethodManager inputMethodManager = (InputMethodManager)sheet.activity.getSystemService("input_method");
        if (inputMethodManager != null)
        {
          inputMethodManager.showSoftInput(sheet.titleEditText, 1);
        }
        return;
      }
    case 15: 
      RenameCoverDialog.refreshPreview((RenameCoverDialog)((ActionDispatcher)target).target);
      return;
    case 16: 
      RenameCoverDialog.refreshPreview((RenameCoverDialog)((ActionDispatcher)((ImageLoadCallback2)target).target).target);
      return;
    case 17: 
      {
        ((SettingFragment)target).getClass();
        return;
      }
    // Kind 18: splash routing. It first stores or logs deep link data by type, then sends a first
    // launch to the intro and every other launch to the main or notifications screen. It picks the
    // target by intent extras in priority order and always finishes the splash activity.
    case 18: 
      {
        PW_SplashActivity activity = (PW_SplashActivity)target;
        String initialType = AppConfig.getInstance().sourceCode;
        int splashTimeOut = PW_SplashActivity.ZERO;
        ((SharedPreferences)AppPreferences.getInstance().sharedPreferences).getBoolean("is_welcome_guide_show", false);
        String type = AppConfig.getInstance().sourceCode;
        // The type is compared ignoring case with fixed codes; a null type would throw at the
        // first comparison. More than one code can never match, since the three checks are
        // independent but the values differ.
        if (type.equalsIgnoreCase("111"))
        {
          // Each of the four deep link values is stored and applied separately, so each write is
          // queued before the next key is put.
          AppPreferences preferences = AppPreferences.getInstance();
          String categoryName = AppConfig.getInstance().category;
          ((SharedPreferences.Editor)preferences.editor).putString("deeplink_category_name", categoryName);
          ((SharedPreferences.Editor)preferences.editor).apply();
          AppPreferences eventPreferences = AppPreferences.getInstance();
          String event = AppConfig.getInstance().event;
          ((SharedPreferences.Editor)eventPreferences.editor).putString("deeplink_event", event);
          ((SharedPreferences.Editor)eventPreferences.editor).apply();
          AppPreferences startPreferences = AppPreferences.getInstance();
          String startDate = AppConfig.getInstance().startDate;
          ((SharedPreferences.Editor)startPreferences.editor).putString("deeplink_start_date", startDate);
          ((SharedPreferences.Editor)startPreferences.editor).apply();
          AppPreferences endPreferences = AppPreferences.getInstance();
          String endDate = AppConfig.getInstance().endDate;
          ((SharedPreferences.Editor)endPreferences.editor).putString("deeplink_end_date", endDate);
          ((SharedPreferences.Editor)endPreferences.editor).apply();
          String savedCategoryName = AppConfig.getInstance().category;
          String savedEvent = AppConfig.getInstance().event;
          String savedStartDate = AppConfig.getInstance().startDate;
          String savedEndDate = AppConfig.getInstance().endDate;
        }
        if (type.equalsIgnoreCase("112"))
        {
          AppPreferences preferences = AppPreferences.getInstance();
          // String concatenation turns any result into a String, including a null into the text
          // "null".
          String userType = "" + AppUtils.formatUserType(AppConfig.getInstance().userType);
          ((SharedPreferences.Editor)preferences.editor).putString("parameter_user_type", userType);
          ((SharedPreferences.Editor)preferences.editor).apply();
        }
        if (type.equalsIgnoreCase("113"))
        {
          Bundle bundle = new Bundle();
          bundle.putString("invite_link", AppConfig.getInstance().uriString);
          Analytics2.getInstance().logEvent(bundle, "co_planning_invite_link_opened");
        }
        // First launch is decided by the welcome-guide flag; setting it, and the
        // direct-open-editor flag, before starting the intro means later launches take the else
        // branch.
        if (!((SharedPreferences)AppPreferences.getInstance().sharedPreferences).getBoolean("is_welcome_guide_show", false))
        {
          AppUtils.setupFirstLaunch(activity);
          AppPreferences preferences = AppPreferences.getInstance();
          ((SharedPreferences.Editor)preferences.editor).putBoolean("is_welcome_guide_show", true);
          ((SharedPreferences.Editor)preferences.editor).apply();
          AppPreferences editorPreferences = AppPreferences.getInstance();
          ((SharedPreferences.Editor)editorPreferences.editor).putBoolean("is_direct_open_editor", true);
          ((SharedPreferences.Editor)editorPreferences.editor).apply();
          activity.startActivity(new Intent(activity, PW_IntroActivity.class));
          activity.finish();
        }
        else
        {
          // Open counts above 1 trigger the repeated-launch hook; a count of 0 or 1 skips it.
          if (AppPreferences.getInstance().getAppOpenCount() > 1)
          {
            AppPreferences.getInstance().onRepeatedLaunch();
          }
          Intent intent = activity.getIntent();
          // A notification re-edit needs both extras present; the page id is read with getInt,
          // which gives 0 only if the value has the wrong type, since presence was checked.
          if ((intent != null) && (intent.getExtras() != null)
                  && (activity.getIntent().hasExtra("reEdit_Id_notification"))
                  && (activity.getIntent().hasExtra("pageUniqueId")))
          {
            String reEditId = intent.getExtras().getString("reEdit_Id_notification");
            int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            mainIntent.putExtra("reEdit_Id_notification", reEditId);
            mainIntent.putExtra("pageUniqueId", pageUniqueId);
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else if ((intent != null) && (intent.hasExtra("widget_reedit_id"))
                  && (intent.hasExtra("page_focus_index")))
          {
            // The defaults of −1 apply only when an extra holds a non-int value, because both keys
            // were checked.
            int widgetReEditId = intent.getIntExtra("widget_reedit_id", -1);
            int pageFocusIndex = intent.getIntExtra("page_focus_index", -1);
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            mainIntent.putExtra("widget_reedit_id", widgetReEditId);
            mainIntent.putExtra("page_focus_index", pageFocusIndex);
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else if ((intent != null) && (intent.hasExtra("reminder_obj"))
                  && (intent.hasExtra("notification_date")))
          {
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            mainIntent.putExtra("reminder_obj", intent.getStringExtra("reminder_obj"));
            mainIntent.putExtra("notification_date", intent.getStringExtra("notification_date"));
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else if ((intent != null) && (intent.hasExtra("open_my_design")))
          {
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            mainIntent.putExtra("open_my_design", true);
            intent.hasExtra("from_select_planner_widget");
            if (intent.hasExtra("from_select_planner_widget"))
            {
              mainIntent.putExtra("from_select_planner_widget", true);
              // appWidgetId falls back to 0 when absent.
              mainIntent.putExtra("appWidgetId", intent.getIntExtra("appWidgetId", 0));
            }
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else if ((intent != null) && (intent.hasExtra("redirection_fragment")))
          {
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            mainIntent.putExtra("redirection_fragment", intent.getStringExtra("redirection_fragment"));
            // Optional widget extras are copied only when present, so the main screen can tell
            // "not sent" apart from a default value.
            if (intent.hasExtra("today_tasks_widget_open_create"))
            {
              mainIntent.putExtra("today_tasks_widget_open_create",
                      intent.getBooleanExtra("today_tasks_widget_open_create", false));
            }
            if (intent.hasExtra("widget_reminder_unique_id"))
            {
              mainIntent.putExtra("widget_reminder_unique_id",
                      intent.getStringExtra("widget_reminder_unique_id"));
            }
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else if (AppPreferences.getInstance().getNotificationPromptCount().intValue() >= 3)
          {
            Intent mainIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
            mainIntent.putExtra("is_come_from_splash_screen", true);
            activity.startActivity(mainIntent);
            activity.finish();
          }
          else
          {
            Intent notificationsIntent = new Intent(activity, PW_EnableNotificationsActivity.class);
            notificationsIntent.putExtra("is_come_from_splash_screen", true);
            activity.startActivity(notificationsIntent);
            activity.finish();
          }
        }
        activity.finish();
        return;
      }
    // Kind 19: tints the four layer buttons from the global selection flags. Unselected buttons
    // get colorStart and selected ones editor_dis_selected_tab_color. Nothing happens once the
    // activity is invalid or the fragment detached, so a late post is harmless.
    case 19: 
      {
        StickerLayerFragment fragment = (StickerLayerFragment)target;
        if ((AppUtils.isActivityValid(fragment.baseActivity)) && (fragment.isAdded()))
        {
          if (!EdgeToEdgeHelper.isSwipeTopSelected)
          {
            ImageView swipeTopView = fragment.swipeTopView;
            if (swipeTopView != null)
            {
              swipeTopView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.colorStart), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView swipeTopView = fragment.swipeTopView;
            if (swipeTopView != null)
            {
              swipeTopView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.editor_dis_selected_tab_color),
                      PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isSwipeBottomSelected)
          {
            ImageView swipeBottomView = fragment.swipeBottomView;
            if (swipeBottomView != null)
            {
              swipeBottomView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.colorStart), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView swipeBottomView = fragment.swipeBottomView;
            if (swipeBottomView != null)
            {
              swipeBottomView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.editor_dis_selected_tab_color),
                      PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isOneUpSelected)
          {
            ImageView oneUpView = fragment.oneUpView;
            if (oneUpView != null)
            {
              oneUpView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.colorStart), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView oneUpView = fragment.oneUpView;
            if (oneUpView != null)
            {
              oneUpView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.editor_dis_selected_tab_color),
                      PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isOneDownSelected)
          {
            ImageView oneDownView = fragment.oneDownView;
            if (oneDownView != null)
            {
              oneDownView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.colorStart), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView oneDownView = fragment.oneDownView;
            if (oneDownView != null)
            {
              oneDownView.setColorFilter(ColorCompat.getColor(fragment.baseActivity, R.color.editor_dis_selected_tab_color),
                      PorterDuff.Mode.SRC_ATOP);
            }
          }
        }
        return;
      }
    // Kind 20 (the same on a ZoomRulerFragment): moved unchanged to RepeatRunnableOtherVersion.
    // Kind 21: the same selected/unselected tinting as kind 19, applied to six position tabs. The
    // colours come from PositionFragment's static getters, under the same activity-valid
    // and attached guard.
    case 21: 
      {
        PositionFragment fragment = (PositionFragment)target;
        if ((AppUtils.isActivityValid(fragment.baseActivity)) && (fragment.isAdded()))
        {
          if (!EdgeToEdgeHelper.isTabTopSelected)
          {
            ImageView tabTop = fragment.tabTop;
            if (tabTop != null)
            {
              tabTop.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabTop = fragment.tabTop;
            if (tabTop != null)
            {
              tabTop.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isTabMiddleSelected)
          {
            ImageView tabMiddle = fragment.tabMiddle;
            if (tabMiddle != null)
            {
              tabMiddle.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabMiddle = fragment.tabMiddle;
            if (tabMiddle != null)
            {
              tabMiddle.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isTabBottomSelected)
          {
            ImageView tabBottom = fragment.tabBottom;
            if (tabBottom != null)
            {
              tabBottom.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabBottom = fragment.tabBottom;
            if (tabBottom != null)
            {
              tabBottom.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isTabLeftSelected)
          {
            ImageView tabLeft = fragment.tabLeft;
            if (tabLeft != null)
            {
              tabLeft.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabLeft = fragment.tabLeft;
            if (tabLeft != null)
            {
              tabLeft.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isTabCenterSelected)
          {
            ImageView tabCenter = fragment.tabCenter;
            if (tabCenter != null)
            {
              tabCenter.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabCenter = fragment.tabCenter;
            if (tabCenter != null)
            {
              tabCenter.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          if (!EdgeToEdgeHelper.isTabRightSelected)
          {
            ImageView tabRight = fragment.tabRight;
            if (tabRight != null)
            {
              tabRight.setColorFilter(PositionFragment.getStartColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
          else
          {
            ImageView tabRight = fragment.tabRight;
            if (tabRight != null)
            {
              tabRight.setColorFilter(PositionFragment.getDisabledTabColor(fragment), PorterDuff.Mode.SRC_ATOP);
            }
          }
        }
        return;
      }
    // Kind 22: the same bounded rotation stepping as stepProgress, on a RotationStickerFragment.
    // At max or 0 it holds still but keeps reposting.
    case 22: 
      {
        RotationStickerFragment fragment = (RotationStickerFragment)target;
        int pressDirection = fragment.pressDirection;
        if (pressDirection == fragment.step)
        {
          ProgressBar seekBar = fragment.seekBar;
          if ((seekBar != null) && (seekBar.getProgress() != fragment.seekBar.getMax()))
          {
            ProgressBar bar = fragment.seekBar;
            bar.setProgress(bar.getProgress() + 1);
          }
        }
        else if (pressDirection == 0)
        {
          ProgressBar seekBar = fragment.seekBar;
          if ((seekBar != null) && (seekBar.getProgress() != 0))
          {
            ProgressBar bar = fragment.seekBar;
            bar.setProgress(bar.getProgress() - 1);
          }
        }
        if (fragment.handler == null)
        {
          fragment.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = fragment.handler;
        if (fragment.repeatTask == null)
        {
          fragment.repeatTask = new RepeatRunnable(fragment, 22);
        }
        handler.postDelayed(fragment.repeatTask, fragment.repeatDelayMs);
        return;
      }
    // Kind 23: hold-to-repeat zoom on a StickerZoomFragment. The zoom-in direction zooms in, 0
    // zooms out, and the cached repeatRunnable is reposted after repeatDelayMs.
    case 23: 
      {
        StickerZoomFragment fragment = (StickerZoomFragment)target;
        int zoomDirection = fragment.zoomDirection;
        if (zoomDirection == fragment.zoomInDirection)
        {
          fragment.zoomIn();
        }
        else if (zoomDirection == 0)
        {
          fragment.zoomOut();
        }
        if (fragment.repeatHandler == null)
        {
          fragment.repeatHandler = new Handler(Looper.getMainLooper());
        }
        Handler handler = fragment.repeatHandler;
        if (fragment.repeatRunnable == null)
        {
          fragment.repeatRunnable = new RepeatRunnable(fragment, 23);
        }
        handler.postDelayed(fragment.repeatRunnable, fragment.repeatDelayMs);
        return;
      }
    // Kind 24: derives the page's zoom baseline from laid-out sizes, so it must run after layout.
    // The card width and height are scaled by the minimum scale, and the usable height is the
    // canvas height minus the zoom layout's top and bottom margins. If the card height is still 0,
    // the ratio becomes infinite.
    case 24: 
      {
        PageFragment page = ((ActionRunnable2)target).host;
        float cardWidth = page.cardView.getWidth();
        page.downX = page.zoomLayout.getmMinScale() * cardWidth;
        float cardHeight = page.cardView.getHeight();
        page.startX = page.zoomLayout.getmMinScale() * cardHeight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)page.zoomLayout.getLayoutParams();
        float topMargin = layoutParams.topMargin;
        float bottomMargin = layoutParams.bottomMargin;
        // Example: canvas 1200 with margins 50 and 50 gives 1100.
        page.lastX = page.canvasLayout.getHeight() - topMargin - bottomMargin;
        PW_ZoomLayout zoomLayout = page.zoomLayout;
        float minZoom = page.getMinZoom();
        // Average zoom = usable height / scaled card height × min zoom; for example, 1100 / 500 ×
        // 1 = 2.2.
        zoomLayout.setAvgZoom(page.lastX / page.startX * minZoom);
        page.zoomLayout.setSetNewEditorListener(page.listener);
        page.lastTouchY = page.lastTouchY;
        page.scaleY = page.scaleY;
        // Planner data is applied last, after the average zoom and listener are in place.
        page.applyPlannerData();
        return;
      }
    case 26: 
      stepProgress();
      return;
    // Kind 28: cancels any running animation on the page indicator before starting a 250 ms fade
    // to alpha 0. Otherwise an earlier fade-in could still be running when this one starts.
    case 28: 
      {
        PageIndicatorView view = (PageIndicatorView)target;
        view.animate().cancel();
        view.animate().alpha(0.0F).setDuration(250L);
        return;
      }
    // Any kind not listed above: the same one-time confetti burst as kind 12, on a
    // PreTrialSuccessDialog, with the same flag, timing and area values.
    default: 
      {
        PreTrialSuccessDialog dialog = (PreTrialSuccessDialog)target;
        if (!dialog.hasShownConfetti)
        {
          KonfettiView confettiView = dialog.confettiView;
          if (confettiView != null)
          {
            dialog.hasShownConfetti = true;
            confettiView.reset();
            TimeUnit unit = TimeUnit.SECONDS;
            NullChecks.requireNonNullArg(unit, "timeUnit");
            // The served konfetti PartyFactory with the values the burst set: rate 1/150 per ms
            // (perSecond(150)) over 600000 s, angle 0, spread 360, speed 1 to 5, fading out,
            // squares and circles living 1500 ms, along a line 50 px above the view's top edge.
            PartyFactory builder = new PartyFactory(new Emitter(600000L, unit).perSecond(150));
            builder.colors(dialog.confettiColors);
            builder.fadeOutEnabled(true);
            builder.shapes(primaryParticle, Shape.Circle.INSTANCE);
            builder.angle(0);
            builder.spread(360);
            builder.setSpeedBetween(1.0F, 5.0F);
            builder.timeToLive(1500L);
            builder.sizes(Size.Companion.getMEDIUM());
            Position.Absolute start = new Position.Absolute(-50.0F, -50.0F);
            Position.Absolute end = new Position.Absolute(dialog.confettiView.getWidth() + 50.0F, -50.0F);
            builder.position(start.between(end));
            Party party = builder.build();
            dialog.confettiView.start(party);
          }
        }
        return;
      }
    }
  }
}

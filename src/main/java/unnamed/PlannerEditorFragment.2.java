/*
 * Saves and schedules a text reminder tied to a character range, shows reminder-related dialogs,
 * animates zoom, sets page template defaults, and works out rectangles that cover a character
 * range inside a page text element or a text sticker. saveReminder resolves the reminder ids and
 * the time fields. It then applies the reminder either to the given views through a short delayed
 * task or to the page fragment. It shows a toast and builds a notification time ten minutes early.
 * Saving and scheduling run together, either deferred or at once, and a permission or notification
 * prompt may follow. The two bounds helpers rebuild an off-screen text view from stored attributes
 * and lay the text out with a StaticLayout. They return one RectF per line of the range.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {

    /**
     * Static, so the value is shared by every instance of the fragment rather than held per
     * editor.
     */
    public static boolean editorStarted;
    public static int columnCount = 3;

    public ImageView btnMolChange;
    public ImageView btnAddReminder;
    public RelativeLayout clickLayout;
    public LinearLayout toolbar;
    public LinearLayout toolbarBottom;
    public RelativeLayout container;
    public String templateType;
    public Calendar calendar;
    public Integer anchorPageId;
    public boolean isDialogShowing;
    public String searchText;
    public ImageView backToPageButton;
    public String foldeName;
    /**
     * The fields from here down are public and read directly by saveReminder and the task and
     * listener objects it creates, so renaming or retyping them affects those collaborators.
     */
    public String lastPageId;
    public Handler mainHandler;
    public AutoOverlay autoOverlay;
    public YcRemindersFragment ycRemindersFragment;
    public AlphaAnimation fadeAnimation;
    public FontViewModel fontVM;
    public View currentEditorView;
    public Activity hostActivity;
    public SaveTextDesignTemplate saveTemplateForAllPages;

    public float touchStartX = 0f, downY = 0f;
    public float lastTouchX = 0f;
    public float lastTouchY = 0f;
    public float zoomLevel = 0f;

    public boolean canEdit = true;
    public int lastScrollY = 0;
    /**
     * Stays -1 unless set elsewhere; in saveReminder, -1 selects the deferred 750 ms
     * save-and-schedule path, and any other value saves and schedules at once.
     */
    public int reEditId = -1;
    public boolean isErase;
    public int pageIndex;
    public boolean isSave;
    public boolean isEditMode;
    public PageTemplate desginPage;
    public final EditorState presenter;
    public int currentMode;
    public Reminder2 currentReminder;
    /**
     * Filled by saveReminder with the text reminder id, after first being reset to null, and
     * handed to the notification scheduler on the immediate path.
     */
    public String savedReminderId;
    public View anchorView2;
    public View contentView;
    public final DynamicDataListener bulletPresenter;

    /**
     * Static and given the editor explicitly. A non-null view selects the view or sticker path. A
     * null view selects the page-text path, which also reads currentStickerView's opacity. When
     * isNew is false, currentReminder supplies the id and range.
     */
    public static void saveReminder(PlannerEditorFragment editor, boolean isNew, Calendar cal, View view, View[] views, int startLocationAT, int endLocationAT, String searchText2, BottomSheetDialog dialog, TextSticker2 currentStickerView) {
        editor.savedReminderId = null;
        // Recorded before the liveness check, so these fields change even when the method then
        // returns without saving anything.
        editor.anchorView2 = views.length > 0 ? views[0] : null;
        editor.contentView = view;
        // Leaves early if the host activity is gone or the fragment is detached; no reminder,
        // toast or notification is produced in that case.
        if (!AppUtils2.isContextAlive(editor.hostActivity) || !editor.isAdded()) return;

        // Calendar.MONTH is zero-based, so a January date gives 0; the same zero-based value is
        // passed on to the reminder and to the notification calendar.
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Stays 0 when there is no page fragment or its data has no unique page id; the scheduler
        // then receives 0.
        int anchorPageId = 0;
        if (editor.hasPageFragment()) {
            PageFragment pageFragment = (PageFragment) editor.getEditorFragment();
            if (pageFragment.currentData != null && pageFragment.currentData.getUniquePageId() != null)
                anchorPageId = pageFragment.currentData.getUniquePageId();
        }
        // A new reminder gets an id from a random UUID's hash. An edit reuses the stored id and
        // character range, so the caller's start and end positions are ignored.
        int reminder_id = Math.abs(UUID.randomUUID().hashCode());
        int start_at = startLocationAT;
        int end_at = endLocationAT;
        if (!isNew) {
            reminder_id = editor.currentReminder.getReminderId();
            start_at = editor.currentReminder.getStartLocation();
            end_at = editor.currentReminder.getEndLocation();
        }
        // A fresh empty text-reminder record is inserted when the reminder is new or the stored id
        // no longer resolves in the template manager, and the returned id is used. Otherwise the
        // existing id is kept.
        String textReminderId = (isNew || editor.getTemplateManager().getReminderById(editor.currentReminder.getTextReminderIdForYC()) == null) ? editor.getTemplateManager().insertReminder("", "", editor.currentReminder != null ? editor.currentReminder.getTextReminderIdForYC() : null, null) : editor.currentReminder.getTextReminderIdForYC();
        editor.savedReminderId = textReminderId;

        // The view path defers ApplyReminderTask by 10 ms. The page path builds a Reminder2
        // directly and passes it to the page fragment's updateReminder.
        if (view != null) {
            if (views[0] != null) {
                AppUtils2.runDelayed(10L, new ApplyReminderTask(editor, views, view, start_at, end_at, reminder_id, day,
                        month, year, hour, minute, isNew));
            }
        } else {
            if (editor.hasPageFragment()) {
                Reminder2 reminder = new Reminder2();
                reminder.setReminderUnderline(true);
                reminder.setStartLocation(start_at);
                reminder.setEndLocation(end_at);
                reminder.setReminderId(reminder_id);
                reminder.setTextReminderIdForYC(textReminderId);
                reminder.setReminderDay(day);
                reminder.setReminderMonth(month);
                reminder.setReminderYear(year);
                reminder.setReminderHour(hour);
                reminder.setReminderMinute(minute);
                // Only new reminders get a text colour, stored as a hex string. The background
                // colour is always stored as the decimal string of the colour int.
                if (isNew)
                    reminder.setReminderColor(AppUtils2.hexColorFromInt(vl0.getColor(editor.hostActivity, R.color.color_text_reminder)));
                reminder.setReminderBgColor(String.valueOf(vl0.getColor(editor.hostActivity, R.color.color_text_bg_reminder)));
                reminder.setReminderOpacity(currentStickerView.getOpacity());
                ((PageFragment) editor.getEditorFragment()).updateReminder(isNew, reminder);
            }
        }
        // The caller's dialog closes only after the reminder has been handed to the view task or
        // the page fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Toasts need clickLayout; they appear at the top for the view path and at the bottom for
        // the page path, and analytics are sent only for new reminders.
        if (editor.clickLayout != null) {
            if (view != null) {
                if (isNew) {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_created), editor.hostActivity, Gravity.TOP | Gravity.CENTER);
                    editor.sendAddRemindersAnalytics();
                } else {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_updated), editor.hostActivity, Gravity.TOP | Gravity.CENTER);
                }
            } else {
                if (isNew) {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_created), editor.hostActivity, Gravity.BOTTOM | Gravity.CENTER);
                    editor.sendAddRemindersAnalytics();
                } else {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_updated), editor.hostActivity, Gravity.BOTTOM | Gravity.CENTER);
                }
            }
        }


        // The notification gets its own random id, separate from reminder_id.
        int notification_id = Math.abs(UUID.randomUUID().hashCode());
        // The calendar is rebuilt from the captured fields with seconds zeroed. Subtracting
        // minutes rolls back across midnight, so 00:05 on 1 January fires at 23:55 on 31 December
        // of the previous year.
        Calendar c = CalendarUtils.create(Calendar.YEAR, year, Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // notification fires ten minutes before the reminder time
        c.add(Calendar.MINUTE, -10);
        // A one-element array serves as an out-parameter, so ReminderSaveTask can hand the
        // Reminder it builds to the scheduling step.
        final Reminder[] reminder = new Reminder[1];
        ReminderSaveTask saveReminder = new ReminderSaveTask(editor, searchText2, year, month, day, hour, minute, reminder_id, views, view, currentStickerView, notification_id, c, reminder);
        // On the -1 path, ScheduleReminderTask runs the save and the scheduling 750 ms later.
        // Otherwise run() executes on this thread first, so reminder[0] is filled before
        // scheduleTextNotification reads it.
        if (editor.reEditId == -1) {
            AppUtils2.runDelayed(750L, new ScheduleReminderTask(editor, saveReminder, reminder_id, anchorPageId, reminder));
        } else {
            ReminderScheduler reminderScheduler = new ReminderScheduler(editor.hostActivity);
            saveReminder.run();
            reminderScheduler.scheduleTextNotification(reminder_id, editor.savedReminderId, anchorPageId, reminder[0]);
        }
        // The prompts below need a live scrollContainer; without one, the method ends once the
        // reminder is saved.
        if (!AppUtils2.isContextAlive(editor.scrollContainer))
            return;

        // When the notification preference is off, a prompt explains it. When it is on, the widget
        // dialog appears only if exact alarms cannot be scheduled and that dialog was not shown
        // before; every other case just refreshes the editor.
        if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
            if (AppUtils2.isContextAlive(editor.scrollContainer)) {
                ReminderDialogBinding binding = ReminderDialogBinding.inflate(LayoutInflater.from(editor.scrollContainer));

                TextView dialogDesc = (TextView) binding.descriptionText;
                ConstraintLayout root = (ConstraintLayout) binding.root;
                CardView btn_notificationOK = (CardView) binding.okButton;
                ImageView close = (ImageView) binding.closeButton;

                qc notificationDialog = new qc(editor.scrollContainer, 0);
                notificationDialog.setContentView(root);
                if (notificationDialog.getWindow() != null) {
                    notificationDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    WindowUtils.setWindowBackground(0, notificationDialog.getWindow());
                }
                // Touching outside does not dismiss the prompt, so it closes only through its
                // close button, OK button or description link.
                notificationDialog.setCanceledOnTouchOutside(false);
                // One DelayedSelectionRunnable is shared by the close button and the description,
                // whose listeners differ only by the mode value 0 or 1.
                DelayedSelectionRunnable delayedSelectionRunnable = new DelayedSelectionRunnable(editor, 3);
                close.setOnClickListener(new NotificationDialogClickListener(notificationDialog, delayedSelectionRunnable, 0));
                btn_notificationOK.setOnClickListener(new EditorDialogClickListener(editor, notificationDialog, 5));
                // The underline flag is OR-ed into the existing paint flags so other flags on the
                // description survive.
                dialogDesc.setPaintFlags(dialogDesc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dialogDesc.setOnClickListener(new NotificationDialogClickListener(notificationDialog, delayedSelectionRunnable, 1));
                notificationDialog.show();
            }
        } else {
            if (!AppUtils2.canScheduleExactAlarms(editor.scrollContainer)) {
                if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                    editor.showWidgetDialog();
                } else {
                    editor.refreshEditorView();
                }
            } else {
                editor.refreshEditorView();
            }
        }
    }

    /**
     * Any exception while building or showing the dialog is caught and printed, so a failure
     * leaves no dialog and the callback is not invoked from here.
     */
    public static void showSetRemindersDialog(PlannerEditorFragment editor, SetRemindersCallback callback) {
        try {
            FragmentActivity activity = editor.requireActivity();
            if (AppUtils2.isContextAlive(activity)) {
                View dialogView = editor.getLayoutInflater().inflate(R.layout.dialog_editor_set_reminders, null);
                CardView btnSetReminders = dialogView.findViewById(R.id.cardSetRemindersDialog);
                ImageView btnClose = dialogView.findViewById(R.id.imgCloseSetRemindersDialog);
                CheckBox checkBox = dialogView.findViewById(R.id.CheckBoxSetRemindersDialog);
                qc setRemindersDialog = new qc(activity, 0);
                setRemindersDialog.setContentView(dialogView);
                if (setRemindersDialog.getWindow() != null) {
                    // The window animation is set before show() so it applies to the entry
                    // animation; the transparent background is applied after show().
                    setRemindersDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                DialogUtils.attachAction(setRemindersDialog, new DialogCallbackRunnable(8, setRemindersDialog, callback));
                setRemindersDialog.show();
                if (setRemindersDialog.getWindow() != null) {
                    setRemindersDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                setRemindersDialog.setCanceledOnTouchOutside(false);
                // Each view is null-checked because a missing id in the inflated layout would
                // otherwise crash while the listeners are wired.
                if (checkBox != null) {
                    checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 8));
                }
                if (btnClose != null) {
                    btnClose.setOnClickListener(new DialogCloseClickListener(setRemindersDialog, 15, callback, false));
                }
                if (btnSetReminders != null) {
                    btnSetReminders.setOnClickListener(new SetRemindersClickListener(editor, 2, setRemindersDialog, callback));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates from 0 to the target; the duration in milliseconds is half the target's magnitude
     * under integer division, so 300 gives 150 ms and 1 gives 0 ms.
     */
    public static void animateZoomTo(PW_ZoomLayout zoomLayout, int currentZoomScale) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0, currentZoomScale);
        animator.setDuration(Math.abs(Math.abs(currentZoomScale) - Math.abs(0)) / 2);
        animator.addUpdateListener(new ZoomAnimationListener(zoomLayout, 0));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

    }


    /**
     * Duration is half the difference of the magnitudes. For example, 200 to 500 lasts 150 ms,
     * while -200 to 200 lasts 0 ms, because the signs are discarded before subtracting.
     */
    public static void animateZoomBetween(PW_ZoomLayout zoomLayout, int currentZoom, int zoomToGo) {
        final ValueAnimator animator = ValueAnimator.ofFloat(currentZoom, zoomToGo);
        animator.setDuration(Math.abs(Math.abs(zoomToGo) - Math.abs(currentZoom)) / 2);
        animator.addUpdateListener(new ZoomAnimationListener(zoomLayout, 1));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

    }

    /**
     * Sets fixed flag values on the template in place and returns nothing; any earlier values of
     * these flags are overwritten.
     */
    public static void initPageDefaults(PageTemplate pt) {
        pt.setIsEditSaved(false);
        pt.setPreviewOriginall(false);
        pt.setIsOffline(1);
        pt.setIsFree(1);
        pt.setSizeInPx(true);
        pt.setIsCYO(false);
    }

    /**
     * A null list or a non-zero date is left untouched, so an existing download date is never
     * replaced; only 0 counts as missing.
     */
    public static void setDownloadDateIfMissing(MultiPageJsonList pageList) {
        if (pageList == null || pageList.getDownloadDate() != 0) {
            return;
        }
        pageList.setDownloadDate(System.currentTimeMillis());
    }

    /**
     * The PW_PlannerEditText is inflated without a parent and never attached; it serves only to
     * reproduce the element's paint, size and baseline. The anchor's start and end offsets index
     * into textElement's text, and the result is in the space of the given matrix.
     */
    public static ArrayList<RectF> getTextLineBounds(Context context, TextElement textElement, HyperLink anchor, Matrix matrix, float overlayScaleX, float overlayScaleY, String tag) {
        float svgX = textElement.getSvgX();
        float svgY = textElement.getSvgY();
        float svgW = textElement.getSvgW();
        float svgH = textElement.getSvgH();
        float svgFontSize = textElement.getSvgFontSize();
        int svgLineCount = textElement.getSvgLineCount();
        float svgDy = textElement.getSvgDy();
        float lineHeight = textElement.getReqLineHeight();
        float baseline = textElement.getSvgBaseLine();
        LayoutInflater inflater = LayoutInflater.from(context);
        PW_PlannerEditText planeTextView = (PW_PlannerEditText) inflater.inflate(R.layout.pw_edit_text, null);

        PW_PlannerEditText plannerEditText = planeTextView;
        plannerEditText.setSvgX(svgX);
        plannerEditText.setSvgY(svgY);
        plannerEditText.setSvgW(svgW);
        plannerEditText.setSvgH(svgH);
        plannerEditText.setSvgFontSize(svgFontSize);
        plannerEditText.setSvgLineCount(svgLineCount);
        plannerEditText.setSvgDy(svgDy);
        plannerEditText.setReqLineHeight(lineHeight);
        plannerEditText.setSvgBaseLine(baseline);
        plannerEditText.setTimeType(textElement.getTimeType());
        plannerEditText.setTimeInMillis(textElement.getTimeInMillis());
        plannerEditText.setDateFormat(textElement.getDateFormat());
        plannerEditText.setFontCase(textElement.getFontCase());
        // Position is scaled by the overlay factors, but the width stays at the unscaled svgW; -2
        // is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the text.
        float x = svgX * overlayScaleX;
        float y = svgY * overlayScaleY;
        int w = Math.round(svgW);
        int h = -2;
        plannerEditText.setX(x);
        plannerEditText.setY(y);
        plannerEditText.setYPos(y);
        plannerEditText.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        float textSize = textElement.getSize();
        // A stored size of 0 counts as unset and falls back to the editor default; unit 0 passed
        // to setTextSize is pixels.
        if (textSize == 0.0f) {
            textSize = EditorDefaults.defaultTextSize;
        }
        plannerEditText.setTextSize(0, textSize);
        plannerEditText.setTextAlign(textElement.getTextAlign() != null ? textElement.getTextAlign() : 1);
        plannerEditText.setText(textElement.getText());
        plannerEditText.setTextStyle(textElement.getTextStyle());
        boolean isStrike = false;
        // These flags are nullable Integers where only 1 means on; null or any other value leaves
        // the style off.
        if (textElement.getIsTextStrike() != null) {
            isStrike = textElement.getIsTextStrike() == 1;
        }
        boolean underline = textElement.getUnderline();
        plannerEditText.setStrikeText(isStrike);
        plannerEditText.setUnderline(underline);
        boolean isBold = false;
        if (textElement.getIsTextBold() != null) {
            isBold = textElement.getIsTextBold() == 1;
        }
        boolean isItalic = false;
        if (textElement.getIsTextItalic() != null) {
            isItalic = textElement.getIsTextItalic() == 1;
        }
        plannerEditText.setBoldText(isBold);
        plannerEditText.setItalicText(isItalic);
        // A font that fails to load is only logged, so the measurement goes on with whatever
        // typeface the view already has.
        try {

            plannerEditText.setFont(textElement.getFontName(), AppUtils2.loadTypeface(context ,textElement.getFontName()), textElement.isSelectedFromMyFont());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All colour parsing shares one try block, so a bad font colour also skips the two
        // first-time colours that follow.
        try {
            String textColor = AppUtils2.normalizeHexColor(textElement.getFontColor());
            plannerEditText.setTextColor(Color.parseColor(textColor));
            String oldColor = textElement.getFirstTimeTextColor();
            if (oldColor != null && !oldColor.isEmpty()) {
                plannerEditText.firstTimeTextColor = Color.parseColor(oldColor);
            }
            String oldBackgroundColor = textElement.getFirstTimeOldTextColor();
            if (oldBackgroundColor != null && !oldBackgroundColor.isEmpty()) {
                plannerEditText.firstTimeOldTextColor = Color.parseColor(oldBackgroundColor);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        plannerEditText.applyTextStyle();
        // A zero pivot makes scaling keep the top-left corner at the position set above.
        plannerEditText.setPivotX(0.0f);
        plannerEditText.setPivotY(0.0f);
        plannerEditText.setScaleX(overlayScaleX);
        plannerEditText.setScaleY(overlayScaleY);
        String inputText = textElement.getText();
        int startLocationAT = anchor.startLocation;
        int endLocationAT = anchor.endLocation;
        // Values 1, 2 and 3 map to normal, centre and opposite alignment; any other value keeps
        // ALIGN_NORMAL.
        Layout.Alignment mTextAlignment = Layout.Alignment.ALIGN_NORMAL;
        int textAlignValue = textElement.getTextAlign() != null ? textElement.getTextAlign() : 1;
        switch (textAlignValue) {
            case 1:
                mTextAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                mTextAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                mTextAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        // This is 0 at this point, since y was just assigned; it becomes non-zero only through the
        // baseline correction below.
        float diffY = plannerEditText.getY() - y;
        boolean isOldVersionStickerWithNearByFirstLine = false;
        // The baseline correction is skipped, and y kept, when the tag is not "ob_v2" and the time
        // type is one of the three listed, or when svgDy lies strictly between 1.19 and 1.21.
        if ((tag == null || !tag.equals("ob_v2")) && plannerEditText.getTimeType() != null && (plannerEditText.getTimeType().equals("ob_hour") || plannerEditText.getTimeType().equals("ob_day") || plannerEditText.getTimeType().equals("ob_dow"))) {
            isOldVersionStickerWithNearByFirstLine = true;
        }

        if (plannerEditText.getSvgDy() > 1.19f && plannerEditText.getSvgDy() < 1.21f) {
            isOldVersionStickerWithNearByFirstLine = true;
        }
        if (!isOldVersionStickerWithNearByFirstLine) {
            float oldY = plannerEditText.getYPos();
            float oldBaseline = plannerEditText.getSvgBaseLine();
            // The view is measured unconstrained and laid out at the origin, so getBaseline
            // reflects the current font, size and style.
            plannerEditText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            PW_PlannerEditText calculatedView = plannerEditText;
            calculatedView.layout(0, 0, calculatedView.getMeasuredWidth(), calculatedView.getMeasuredHeight());
            float plannerTextViewBaseLine = calculatedView.getBaseline();
            // The view's y is moved so its baseline lines up with the stored baseline. For
            // oldBaseline 40, a view baseline of 30 and oldY 100, scale 2 gives 110, while scale
            // 0.5 scales the gap to give 105.
            if (overlayScaleX > 1.0f) {
                plannerEditText.setY((oldBaseline - plannerTextViewBaseLine) + oldY);
            } else {
                plannerEditText.setY(((oldBaseline * overlayScaleY) - (plannerTextViewBaseLine * overlayScaleY)) + oldY);
            }
            diffY = plannerEditText.getY() - y;
        }

        ArrayList<RectF> lineRects = new ArrayList<>();
        // The layout uses the same paint and line spacing as the view but the raw svgW width, so
        // line breaks follow the unscaled element width.
        StaticLayout staticLayout = new StaticLayout(inputText, plannerEditText.getPaint(), (int) textElement.getSvgW(), mTextAlignment, plannerEditText.getLineSpacingMultiplier(), plannerEditText.getLineSpacingExtra(), true);
        int startLine = staticLayout.getLineForOffset(startLocationAT);
        int endLine = staticLayout.getLineForOffset(endLocationAT);
        for (int currentLine = startLine; currentLine <= endLine; currentLine++) {
            int lineStartOffset = currentLine == startLine ? startLocationAT : staticLayout.getLineStart(currentLine);
            int lineEndOffset = currentLine == endLine ? endLocationAT : staticLayout.getLineEnd(currentLine) - 1;
            int startX = (int) staticLayout.getPrimaryHorizontal(lineStartOffset);
            int endX = (int) staticLayout.getPrimaryHorizontal(lineEndOffset);
            // Swapping keeps left at most right when the start offset lies further right than the
            // end, as on right-to-left lines.
            if (startX > endX) {
                int temp = startX;
                startX = endX;
                endX = temp;
            }

            int top = staticLayout.getLineTop(currentLine);
            int bottom = staticLayout.getLineBottom(currentLine);
            RectF lineRect = new RectF(startX, top, endX, bottom);
            float left = textElement.getSvgX() + lineRect.left;
            // Only a downward baseline shift moves the rectangles; a negative diffY is treated as
            // 0.
            float rectTop = textElement.getSvgY() + (diffY > 0.0f ? diffY : 0.0f) + lineRect.top;
            RectF rectF = new RectF(left, rectTop, lineRect.width() + left, lineRect.height() + rectTop);
            // mapRect replaces each rectangle with the bounding box of its mapped corners, in the
            // coordinate space of the caller's matrix.
            matrix.mapRect(rectF);
            lineRects.add(rectF);
        }
        return lineRects;
    }

    /**
     * A detached AutoResizeText is rebuilt from the stored sticker, and its staticLayout is read
     * after the final resize. The rectangles are in the sticker's own coordinates, rotated about
     * its centre but not moved to its position on the page.
     */
    public static ArrayList<RectF> getStickerLineBounds(Activity context, TextJson textJson, HyperLink anchor) {
        TextSticker2 autoResizeText = new TextSticker2(context);
        if (textJson.getStartTextColor() != null && textJson.getStartFontPath() != null) {
            autoResizeText.setTextColorStart(textJson.getStartTextColor());
            autoResizeText.setTextStartFontPath(textJson.getStartFontPath());
        }
        // Style 1 upper-cases, 2 lower-cases, 3 title-cases and any other value keeps the text as
        // stored. Text and original text get the same value, and anchor offsets index this
        // transformed string.
        switch (textJson.getTextStyle()) {
            case 1:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText().toUpperCase() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText().toUpperCase() : "");
                break;
            case 2:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText().toLowerCase() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText().toLowerCase() : "");
                break;
            case 3:
                autoResizeText.setText(textJson.getText() != null ? TextSticker2.toTitleCase(textJson.getText()) : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? TextSticker2.toTitleCase(textJson.getText()) : "");
                break;
            default:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText() : "");
                break;
        }
        // Missing values fall back to defaults: opacity 100, spacing 0, alignment 2 and no
        // underline. The default alignment differs from the 1 used for page text elements.
        autoResizeText.setAlpha(textJson.getOpacity() != null ? textJson.getOpacity() : 100);
        if (textJson.getFlipVertical() != null && textJson.getFlipVertical()) {
            autoResizeText.setFlippedVertically(textJson.getFlipVertical() != null ? textJson.getFlipVertical() : false);
        }
        if (textJson.getFlipHorizontal() != null && textJson.getFlipHorizontal()) {
            autoResizeText.setFlippedHorizontally(textJson.getFlipHorizontal() != null ? textJson.getFlipHorizontal() : false);
        }
        autoResizeText.setLetterSpacing(textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f);
        autoResizeText.setLineSpacing(textJson.getLine_spacing() != null ? textJson.getLine_spacing() : 0.0f, 1.0f);
        autoResizeText.setTextAlign(textJson.getTextAlign() != null ? textJson.getTextAlign() : 2);
        autoResizeText.setUnderline(textJson.getUnderline() != null ? textJson.getUnderline() : false);
        autoResizeText.setTextStyle(textJson.getTextStyle());
        if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
            try {

                autoResizeText.setTypeface(textJson.getFontName() ,AppUtils2.loadTypeface(context, textJson.getFontName()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The maximum size must be set before resizeText, so the layout reflects the stored font
        // size.
        autoResizeText.setMaxTextSize(textJson.getSize());
        autoResizeText.resizeText();
        if (textJson.getIsTextStrike() != null) {
            autoResizeText.setStrikeText(textJson.getIsTextStrike() == 1);
        }
        if (textJson.getIsTextBold() != null) {
            autoResizeText.setBoldText(textJson.getIsTextBold() == 1);
        }
        if (textJson.getIsTextItalic() != null) {
            autoResizeText.setItalicText(textJson.getIsTextItalic() == 1);
        }
        // Bullets alter the laid-out text, so the sticker is resized again right after the bullet
        // colour and symbol are applied.
        if (textJson.getBullet() != null && !textJson.getBullet().isEmpty() && !textJson.getBullet().equals("")) {
            String symbolBullet = textJson.getBullet();
            autoResizeText.setStickerType(textJson.getStickerType());
            autoResizeText.setSymbolBullet(textJson.getBullet());
            String color = AppUtils2.normalizeHexColor(textJson.getColor());
            autoResizeText.setListBulletColor(Color.parseColor(color));
            autoResizeText.setListBullet();
            autoResizeText.resizeText();
        }
        // A transparent drawable sized to the sticker's current width and height is attached
        // before the curve and visibility steps.
        ShapeDrawable d = new ShapeDrawable(new RectShape());
        d.setIntrinsicWidth(autoResizeText.getWidth());
        d.setIntrinsicHeight(autoResizeText.getHeight());
        d.getPaint().setColor(0);
        autoResizeText.setDrawable(d);
        // The curve is cleared for type 2, or when a positive auto-alignment is stored; otherwise
        // the curve and alignment are left as they are.
        if (autoResizeText.getCurrentType() == 2) {
            autoResizeText.setTextCurve(0.0f);
            autoResizeText.setTextAutoAlignment(textJson.getAutoAlignment() != null ? textJson.getAutoAlignment() : 0.0f);
        } else if (textJson.getAutoAlignment() != null && textJson.getAutoAlignment() > 0.0f) {
            autoResizeText.setTextCurve(0.0f);
            autoResizeText.setTextAutoAlignment(textJson.getAutoAlignment() != null ? textJson.getAutoAlignment() : 0.0f);
        }
        // Each of these steps may change the layout, so resizeText runs again, and the final call
        // settles staticLayout before it is read.
        autoResizeText.resizeText();
        autoResizeText.setStickerVisible(textJson.getStickerVisible());
        if (autoResizeText.isStickerVisible()) {
            autoResizeText.showSticker();
        } else {
            autoResizeText.hideSticker();
        }
        autoResizeText.resizeText();
        ArrayList<RectF> lineRects = new ArrayList<>();
        StaticLayout staticLayout = autoResizeText.staticLayout;
        int startLocationAT = anchor.startLocation;
        int endLocationAT = anchor.endLocation;
        int startLine = staticLayout.getLineForOffset(startLocationAT);
        int endLine = staticLayout.getLineForOffset(endLocationAT);
        for (int currentLine = startLine; currentLine <= endLine; currentLine++) {
            int lineStartOffset = currentLine == startLine ? startLocationAT : staticLayout.getLineStart(currentLine);
            int lineEndOffset = currentLine == endLine ? endLocationAT : staticLayout.getLineEnd(currentLine) - 1;
            int startX = (int) staticLayout.getPrimaryHorizontal(lineStartOffset);
            int endX = (int) staticLayout.getPrimaryHorizontal(lineEndOffset);
            if (startX > endX) {
                int temp = startX;
                startX = endX;
                endX = temp;
            }
            int top = staticLayout.getLineTop(currentLine);
            int bottom = staticLayout.getLineBottom(currentLine);
            RectF rectF = new RectF(startX, top, endX, bottom);
            rectF.left = rectF.left;
            rectF.top = rectF.top;
            rectF.right = rectF.left + ((float) rectF.width());
            rectF.bottom = rectF.top + ((float) rectF.height());
            Matrix matrix = new Matrix();
            // The angle must be non-null. Each line's rectangle is rotated about the sticker's
            // centre, and mapRect keeps the axis-aligned box that encloses the rotated rectangle.
            matrix.postRotate((float) textJson.getAngle().doubleValue(), ((float) autoResizeText.getWidth()) / 2.0f, ((float) autoResizeText.getHeight()) / 2.0f);
            matrix.mapRect(rectF);
            lineRects.add(rectF);
        }
        return lineRects;
    }
}

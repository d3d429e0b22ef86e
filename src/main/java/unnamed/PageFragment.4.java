/*
 * Runs one page of a planner editor: it sends typed text to the layer selected in stickerView,
 * places a popup over a layer under the current zoom and scroll, fills the date fields of linked
 * planner layouts, applies background grid styles, shows or hides a watermark strip, and toggles
 * the undo and redo buttons. Most methods read shared public fields (stickerView, zoomLayout,
 * cardView, containerLayout, the listener fragments, pages and undoStack) and return quietly when
 * the one they need is null. Date fills stagger their text updates through mainHandler3, so each
 * field's text appears after a delay. Analytics methods build a Bundle from listener2 fields and
 * add only non-empty values.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the click, font selection, image-load and sticker host callbacks. State lives in
 * public mutable fields, declared partly here and partly after the methods.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    public View focusView;
    public String pendingText;
    public RelativeLayout canvasLayout;
    public boolean isHighlighted;
    /**
     * Page whose hyperlink id, or page id when that is null, is compared with a chosen link's id
     * to decide whether the link targets this page; resetZoomState requires it to be non-null.
     */
    public PageTemplate currentData;
    public PageTemplate pageData;
    public String savedFilePath;
    public PW_ScalableImageView backgroundView;
    public RelativeLayout containerLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_StickerView stickerView;
    public boolean handleEnabled;
    public boolean isSnapEnabled;
    public View anchorView;
    public View anchorView2;
    public PW_MyCardViewForEditor cardView;
    /**
     * Raw list that clearPendingSelection resets to null.
     */
    public ArrayList pendingList;
    /**
     * Canvas size in pixels; updateWatermark scales the watermark strip and logo from the larger
     * of the two values.
     */
    public float canvasHeight;
    public float canvasWidth;
    public Date pendingDate;
    /**
     * Per-field step, in milliseconds, between the delayed date updates posted by fillDailyDates
     * and fillWeeklyDates; monthFillDelay replaces dayFillDelay for the monthly linear layout.
     */
    public final int monthFillDelay;
    public final int fillDelay;
    public final int dayFillDelay;

    /**
     * Takes text from the text-input flow and applies it to the layer stickerView is handling,
     * recording an undo snapshot first so the edit can be reverted. When the layer refuses the
     * edit, an action mode is opened from anchorView instead.
     */
    @Override
    public final void onTextInput(String text) {
        if (stickerView == null) {
            return;
        }
        // The handled layer is read once and reused below, so every branch acts on the same
        // selection.
        final LayerView sticker = stickerView.getHandlingView();
        if (stickerView == null || sticker == null) {
            return;
        }
        PlannerEditorFragment editorFragment = multiPageHolder;
        // In the hidden-extra-actions mode, hyperlink text layers take the text even when they are
        // locked or not editable.
        if (editorFragment != null && editorFragment.hideExtraActions && sticker instanceof HyperLinkTextView) {
            saveUndoSnapshot();
            stickerView.applyText(text);
            return;
        }
        // Every other layer must be both editable and unlocked; otherwise the action mode with
        // callback kind 1 opens, and only when anchorView exists.
        if (sticker.isEditable() && !sticker.isLocked()) {
            saveUndoSnapshot();
            stickerView.applyText(text);
        } else {
            if (anchorView != null) {
                positionStickerInView(stickerView.getHandlingView());
                actionMode = anchorView.startActionMode(new ActionModeCallback3(this, 1), 1);
            }
        }
    }

    /**
     * Shows the watermark only when the host enables it and either billing is unsupported or the
     * user's watermark setting is off; in every other case the strip is set to GONE and takes no
     * layout space.
     */
    public final void updateWatermark() {
        if (PlannerHost.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isBillingSupported() || (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting()))) {
            float max = Math.max(this.canvasWidth, this.canvasHeight);
            // The strip height scales with the larger canvas side: for a 750 by 1000 canvas, max
            // is 1000, 1000 times 20 divided by 375 is 53.33, and ceil gives 54.
            dragSlop = (int) Math.ceil((max * 20.0f) / 375.0);
            // This drawable supplies only the intrinsic aspect ratio; the logo actually shown is
            // the SVG asset parsed below.
            Drawable drawable = ColorCompat.getDrawable(this.activity, com.planner.journal.R.drawable.ic_editor_watermark);
            int i = (int) this.canvasWidth;
            int i2 = (int) this.canvasHeight;
            Rect rect = new Rect(0, 0, i, i2);
            // The logo takes 60 percent of the strip height: ceil(54 times 0.6) is ceil(32.4),
            // which gives 33.
            int logoHeight = (int) Math.ceil(dragSlop * 0.6d);
            // The width over height ratio uses integer division before scaling. An intrinsic 300
            // by 100 drawable gives a ratio of 3, so the width is 99 for height 33.
            int logoWidth = (int) (double) (drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * logoHeight);
            // A logo wider than the canvas is clamped to the canvas width, and its height is
            // recomputed from the inverse ratio.
            if (logoWidth > rect.width()) {
                logoWidth = rect.width();
                logoHeight = drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * logoWidth;
            }
            try {
                InputStream open = activity.getAssets().open("watermark_logo.svg");
                SvgDocument document;
                // Inner try so the asset stream is closed in finally even when parsing throws; the
                // outer catch still receives the parse failure.
                try {
                    document = SvgDocument.parser().parse(open);
                } finally {
                    try {
                        open.close();
                    } catch (IOException iOException) {
                        // a failed close does not affect the parsed logo
                    }
                }
                // The parsed SVG is rendered once into a Picture and wrapped in a PictureDrawable,
                // so it scales to the view without being parsed again.
                Picture f = new SvgPictureRenderer(document).renderToPicture();
                PictureDrawable pictureDrawable = new PictureDrawable(f);
                // backgroundImage3 shows the logo; its layout params are set to the computed size
                // and a layout pass is requested so the size takes effect.
                ImageView imageView = backgroundImage3;
                if (imageView != null) {
                    imageView.setImageDrawable(pictureDrawable);
                    backgroundImage3.getLayoutParams().width = logoWidth;
                    backgroundImage3.getLayoutParams().height = logoHeight;
                    backgroundImage3.requestLayout();
                }
                // The strip height becomes dragSlop, but the strip is left INVISIBLE, so it keeps
                // its space while hidden.
                View view = this.toolbarLayout;
                if (view != null) {
                    view.getLayoutParams().height = dragSlop;
                    this.toolbarLayout.requestLayout();
                    this.toolbarLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
        } else {
            if (toolbarLayout != null) {
                this.toolbarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs the "editor_reminder_add_entries" event. Nothing is sent when listener2 is null or the
     * editor was opened from the user's own designs.
     */
    public final void sendReminderAddEvent(boolean is_cyo) {
        if (listener2 == null || listener2.isFromMyDesign) {
            return;
        }
        final Bundle bundle = new Bundle();
        int is_cyo2 = listener2.isCyo2 ? 1 : 0;
        // For a non-cyo editor this also has a side effect: a reEditId of -1 is replaced with the
        // data manager's current id before logging.
        if (listener2.isCyo2) {
            bundle.putInt("is_cyo", 1);
        } else {
            if (listener2.reEditId == -1) {
                listener2.reEditId = PlannerDataManager.getInstance().getReEditId();
            }
            bundle.putInt("is_cyo", 0);
        }
        // An explicit source wins; otherwise "deeplink" is recorded only when the deep-link
        // handler has parsed a link, and the key is left out if neither applies.
        if (listener2.sourceFrom != null && !listener2.sourceFrom.isEmpty()) {
            bundle.putString("is_from", listener2.sourceFrom);
        } else {
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
            if (deepLinkHandler.parsed) {
                bundle.putString("is_from", String.valueOf("deeplink"));
            }
        }
        if (listener2.templateId != null && !listener2.templateId.isEmpty()) {
            bundle.putString("template_id", listener2.templateId);
        }
        // The is_cyo parameter controls only the document name, while is_cyo2 below comes from
        // listener2 and controls the template name.
        if (is_cyo) {
            if (listener2.documentName != null && !listener2.documentName.isEmpty()) {
                bundle.putString("name", listener2.documentName);
            }
        }
        if (listener2.categoryName != null && !listener2.categoryName.isEmpty()) {
            bundle.putString("category_name", listener2.categoryName);
        }
        if (listener2.isProFlag != null && !listener2.isProFlag.isEmpty()) {
            bundle.putString("is_pro", listener2.isProFlag);
        }
        if (listener2.templateType != null && !listener2.templateType.isEmpty()) {
            bundle.putString("template_type", listener2.templateType);
        }
        if (listener2.searchText != null && !listener2.searchText.isEmpty()) {
            bundle.putString("search_text", listener2.searchText);
        }
        if (is_cyo2 == 0) {
            if (listener2.templateName != null && !listener2.templateName.isEmpty()) {
                bundle.putString("template_name", listener2.templateName);
            }
        }
        // Bundle.putString replaces an existing key, so a non-empty designName overwrites any
        // "name" set from documentName above.
        if (listener2.designName != null && !listener2.designName.isEmpty()) {
            bundle.putString("name", listener2.designName);
        }
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "editor_reminder_add_entries");
    }

    /**
     * Applies a chosen hyperlink to a layer. A link to another page is handed to a TaskRunnable5
     * of kind 22 posted on the main looper; a link to this page is set directly on the layer.
     * Nothing happens when currentData is null.
     */
    public final void scheduleHyperlinkApply(HyperLink hyperLink, LayerView layer) {
        if (currentData != null) {
            // The page's hyperlink id is preferred, and the page id is the fallback that is passed
            // on.
            String pageId = currentData.getHyperlinkId() != null ? this.currentData.getHyperlinkId() : this.currentData.getPageId();
            if (currentData == null || currentData.getHyperlinkId() == null || !this.currentData.getHyperlinkId().equals(hyperLink.id)) {
                long j = 0;
                // When hasSavedState is set, the keyboard is hidden first and the post waits 230
                // ms; otherwise the task runs on the next main-loop turn with a delay of 0.
                if (hasSavedState) {
                    Activity activity2 = this.activity;
                    AppInfoUtils.hideKeyboard(activity2);
                    j = 230;
                }
                (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable5(this, 22, hyperLink, pageId), j);
                return;
            }
            // Only the two layer types with a hyperlink field are updated; any other layer type is
            // left unchanged.
            if (layer instanceof HyperLinkTextView) {
                ((HyperLinkTextView) layer).setHyperLink(hyperLink);
            } else if (layer instanceof TextSticker) {
                // TextSticker has no setter, so its field is assigned directly and invalidate
                // forces a redraw that shows the link.
                TextSticker textStickerView = (TextSticker) layer;
                textStickerView.hyperLink = hyperLink;
                textStickerView.invalidate();
            }
        }
    }

    /**
     * Enables undo only when pages holds more than one entry, so a single entry cannot be undone,
     * and enables redo when undoStack is non-empty. Each button also gets an enabled or disabled
     * arrow icon. Example: pages of size 1 and undoStack of size 2 disable undo and enable redo.
     */
    public final void updateUndoRedoState() {
        boolean z = false;
        boolean z2 = pages != null && this.pages.size() > 1;
        if (undoStack != null && this.undoStack.size() > 0) {
            z = true;
        }
        // The flags are computed before this null check, but the buttons are touched only when the
        // editor fragment exists.
        PlannerEditorFragment editorFragment = listener;
        if (editorFragment == null) {
            return;
        }
        View view = editorFragment.undoButton;
        if (view != null) {
            if (z2) {
                view.setEnabled(true);
                editorFragment.undoButton.setImageResource(com.planner.journal.R.drawable.ic_editor_undo_arrow);
            } else {
                view.setEnabled(false);
                editorFragment.undoButton.setImageResource(com.planner.journal.R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        View view2 = editorFragment.redoButton;
        if (view2 != null) {
            if (z) {
                view2.setEnabled(true);
                editorFragment.redoButton.setImageResource(com.planner.journal.R.drawable.ic_editor_redo_arrow);
            } else {
                view2.setEnabled(false);
                editorFragment.redoButton.setImageResource(com.planner.journal.R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    @Override
    public final boolean isInEditMode() {
        return hasSavedState;
    }

    @Override
    public final void onEditorIdle() {
    }

    /**
     * Logs "editor_planner_add_entries" to two trackers under the same name, with page size,
     * layout, color and type on top of the template fields. page_type must be non-null because
     * isEmpty is called on it.
     */
    public final void sendPlannerAddEvent(String page_type, boolean is_cyo) {
        if (listener2 == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        int is_cyo2 = listener2.isCyo2 ? 1 : 0;
        // Unlike the reminder event, is_cyo here always mirrors listener2 and does not touch
        // reEditId.
        bundle.putInt("is_cyo", is_cyo2);
        if (listener2.sourceFrom != null && !listener2.sourceFrom.isEmpty()) {
            bundle.putString("is_from", listener2.sourceFrom);
        } else {
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
            if (deepLinkHandler.parsed) {
                bundle.putString("is_from", String.valueOf("deeplink"));
            }
        }
        if (listener2.templateId != null && !listener2.templateId.isEmpty()) {
            bundle.putString("template_id", listener2.templateId);
        }
        if (is_cyo) {
            if (listener2.documentName != null && !listener2.documentName.isEmpty()) {
                bundle.putString("name", listener2.documentName);
            }
        }
        if (!page_type.isEmpty()) {
            bundle.putString("entry_type", page_type);
        }
        if (listener2.categoryName != null && !listener2.categoryName.isEmpty()) {
            bundle.putString("category_name", listener2.categoryName);
        }
        if (listener2.isProFlag != null && !listener2.isProFlag.isEmpty()) {
            bundle.putString("is_pro", listener2.isProFlag);
        }
        if (listener2.templateType != null && !listener2.templateType.isEmpty()) {
            bundle.putString("template_type", listener2.templateType);
        }
        if (listener2.searchText != null && !listener2.searchText.isEmpty()) {
            bundle.putString("search_text", listener2.searchText);
        }
        if (is_cyo2 == 0) {
            if (listener2.templateName != null && !listener2.templateName.isEmpty()) {
                bundle.putString("template_name", listener2.templateName);
            }
        }
        if (listener2.pageSize != null && !listener2.pageSize.isEmpty()) {
            bundle.putString("page_size", listener2.pageSize);
        }
        if (listener2.pageLayout != null && !listener2.pageLayout.isEmpty()) {
            bundle.putString("page_layout", listener2.pageLayout);
        }
        // A pageColor of 0 counts as unset; any other value is logged as a hex string.
        if (listener2.pageColor != 0) {
            bundle.putString("page_color", AppUtils2.toHexColor(listener2.pageColor));
        }
        if (listener2.pageType != null && !listener2.pageType.isEmpty()) {
            bundle.putString("page_type", listener2.pageType);
        }
        if (listener2.designName != null && !listener2.designName.isEmpty()) {
            bundle.putString("name", listener2.designName);
        }
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "editor_planner_add_entries");
        Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "editor_planner_add_entries");
    }

    public final void clearPendingSelection() {
        pendingList = null;
    }

    /**
     * Clears the highlight and posts a DelayedAction of kind 1 to zoomLayout, so it runs on the UI
     * thread after work already queued there. currentData must be non-null, or the hyperlink-id
     * read throws.
     */
    public final void resetZoomState() {
        String name = Thread.currentThread().getStackTrace()[3].getMethodName();
        currentData.getHyperlinkId();
        isHighlighted = false;
        if (zoomLayout != null && cardView != null) {
            zoomLayout.getAvgZoom();
            zoomLayout.getMinZoom();
            zoomLayout.getWidth();
            cardView.getWidth();
            zoomLayout.post(new DelayedAction(this, 1));
        }
    }

    /**
     * Writes consecutive dates, starting at the period that contains date, into the linked view's
     * edit texts, one posted update per field spaced by the step delay. The monthly linear layout
     * starts at the month start and hides fields outside the month; other layouts start at the
     * week start.
     */
    public final void fillDailyDates(HyperLinkTextView linkedView, Date date) {
        String layoutType = linkedView.layoutType;
        date.getTime();
        ArrayList editTexts = linkedView.editTexts;
        editTexts.size();
        int stepDelay = this.dayFillDelay;
        long delay = stepDelay;
        Calendar calendar = CalendarUtils.getWeekStart(linkedView.firstDayOfWeek, date);
        boolean isMonthlyLinear = linkedView.layoutType.equals("ob_monthly_linear");
        if (isMonthlyLinear) {
            calendar = CalendarUtils.getMonthStart(linkedView.firstDayOfWeek, date);
            // dayFillCount grows by the total stagger of this fill: 7 fields with a step of 50 add
            // 350, and the last field is posted after 6 times 50, which is 300 ms.
            int monthStep = monthFillDelay;
            dayFillCount = editTexts.size() * monthStep + dayFillCount;
            delay = monthStep;
        } else {
            dayFillCount = editTexts.size() * stepDelay + dayFillCount;
        }
        dateFormatter.format(calendar.getTime());
        // The reference calendar holds the requested date and decides month membership; it is
        // filled in only for the monthly layout, where it is used.
        Calendar reference = Calendar.getInstance();
        if (isMonthlyLinear) {
            reference.setFirstDayOfWeek(linkedView.firstDayOfWeek);
            reference.setTime(date);
            reference.set(Calendar.HOUR, 0);
            reference.set(Calendar.MINUTE, 0);
        }
        // All texts are cleared at once before the staggered posts, so old dates never show beside
        // new ones during the fill.
        for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) editTexts) {
            text.getText().clear();
        }
        String lastTimeType = "";
        for (int i = 0; i < editTexts.size(); i++) {
            PW_PlannerEditText text = (PW_PlannerEditText) editTexts.get(i);
            // a new time type starts its dates again from the beginning of the period
            if (!lastTimeType.isEmpty() && !lastTimeType.equals(text.getTimeType())) {
                if (isMonthlyLinear) {
                    calendar = CalendarUtils.getMonthStart(linkedView.firstDayOfWeek, date);
                } else {
                    calendar = CalendarUtils.getWeekStart(linkedView.firstDayOfWeek, date);
                }
            }
            // Checked for every field but applied only to the monthly layout, where days that
            // spill into the next month are set to GONE.
            boolean inSameMonth = CalendarUtils.isSameMonth(reference, calendar);
            if (isMonthlyLinear) {
                text.setVisibility(inSameMonth ? View.VISIBLE : View.GONE);
            }
            // The field keeps the raw millisecond time as well as the formatted text, with the
            // format pattern taken from each field.
            text.setTimeInMillis(calendar.getTimeInMillis());
            String formatted = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault()).format(calendar.getTime());
            PendingViewTask task = new PendingViewTask(text, formatted, 11);
            // delay is a long, so i times delay is computed in long arithmetic.
            mainHandler3.postDelayed(task, i * delay);
            // Calendar.add carries into the next week or month, so the fields get consecutive days
            // across those boundaries.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            lastTimeType = text.getTimeType();
        }
    }

    /**
     * Maps the background's grid style code to a GridStyle on backgroundView: 0 is BLANK, 1
     * DOT_GRID, 2 GRID, 3 LINED. Any other code, or a null spread flag or style, leaves the view
     * unchanged. The null checks come before unboxing, so unboxing cannot throw.
     */
    public final void applyBackgroundGridStyle(PageBackground background) {
        if (background.isBackgroundIsSpread() != null && background.getBackgroundGridStyle() != null) {
            int intValue = background.getBackgroundGridStyle();
            if (intValue != 0) {
                if (intValue == 1) {
                    PW_ScalableImageView view = this.backgroundView;
                    boolean booleanValue = background.isBackgroundIsSpread();
                    GridStyle style = GridStyle.DOT_GRID;
                    // The spread flag and style are set together and then invalidate redraws the
                    // grid.
                    view.isSpread = booleanValue;
                    view.gridStyle = style;
                    view.invalidate();
                    return;
                }
                if (intValue == 2) {
                    PW_ScalableImageView view = this.backgroundView;
                    boolean booleanValue = background.isBackgroundIsSpread();
                    GridStyle style = GridStyle.GRID;
                    view.isSpread = booleanValue;
                    view.gridStyle = style;
                    view.invalidate();
                    return;
                }
                if (intValue == 3) {
                    PW_ScalableImageView view = this.backgroundView;
                    boolean booleanValue = background.isBackgroundIsSpread();
                    GridStyle style = GridStyle.LINED;
                    view.isSpread = booleanValue;
                    view.gridStyle = style;
                    view.invalidate();
                    return;
                }
            } else {
                PW_ScalableImageView view = this.backgroundView;
                boolean booleanValue = background.isBackgroundIsSpread();
                GridStyle style = GridStyle.BLANK;
                view.isSpread = booleanValue;
                view.gridStyle = style;
                view.invalidate();
            }
        }
    }

    /**
     * Fills weekly fields with consecutive dates from a week start shifted by dayOffset, posting
     * each text after i times dayFillDelay and adding the full stagger to weekFillCount.
     */
    public final void fillWeeklyDates(HyperLinkTextView linkedView, Date date) {
        String layoutType = linkedView.layoutType;
        date.getTime();
        ArrayList editTexts = linkedView.editTexts;
        editTexts.size();
        int stepDelay = this.dayFillDelay;
        weekFillCount = editTexts.size() * stepDelay + weekFillCount;
        Calendar calendar = CalendarUtils.getOffsetWeekStart(date, linkedView.firstDayOfWeek, linkedView.dayOffset);
        dateFormatter.format(calendar.getTime());
        for (PW_PlannerEditText text : (ArrayList<PW_PlannerEditText>) editTexts) {
            text.getText().clear();
        }
        String lastTimeType = "";
        for (int i = 0; i < editTexts.size(); i++) {
            PW_PlannerEditText text = (PW_PlannerEditText) editTexts.get(i);
            DateFormat format = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
            // When the time type changes, counting restarts from the week start plus 7 minus
            // dayOffset days: with dayOffset 2, the new group starts 5 days after the week start.
            if (!lastTimeType.isEmpty() && !lastTimeType.equals(text.getTimeType())) {
                calendar = CalendarUtils.getWeekStart(linkedView.firstDayOfWeek, date);
                calendar.add(Calendar.DAY_OF_WEEK, 7 - linkedView.dayOffset);
            }
            text.setTimeInMillis(calendar.getTimeInMillis());
            String formatted = format.format(calendar.getTime());
            // Same delayed text update as the daily fill, but with task kind 7 in place of 11.
            PendingViewTask task = new PendingViewTask(text, formatted, 7);
            mainHandler3.postDelayed(task, (long) i * stepDelay);
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            lastTimeType = text.getTimeType();
        }
    }

    /**
     * Only tablets refresh the editor panel here; on phones this call does nothing.
     */
    public final void refreshEditorPanel() {
        if (AppUtils2.isTablet(activity)) {
            PlannerEditorFragment editorFragment = listener;
            if (editorFragment != null) {
                editorFragment.refreshPanel();
            }
        }
    }

    // places anchorView2 above the given view, taking zoom, scroll and rotation into account
    public final View positionPopupAboveView(View view) {
        // Returns null without moving anything when there is no zoomLayout; otherwise returns the
        // repositioned anchorView2.
        PW_ZoomLayout zoom = this.zoomLayout;
        if (zoom != null) {
            RectF translateDeltaBounds = zoom.getTranslateDeltaBounds();
            // The translate bounds give the scroll offset, which is subtracted at every zoom
            // except the minimum.
            float offsetX = Math.abs(translateDeltaBounds.left);
            float offsetY = Math.abs(translateDeltaBounds.top);
            RectF visible = this.zoomLayout.visibleRect;
            float zoomLevel = getCurrentZoom();
            float rotation = view.getRotation();
            float x;
            float y;
            float top;
            // A rotation that is not a multiple of 180 changes which corner is on top, so the
            // rotated corners, read as four x,y pairs, take the place of the view's bounds.
            if (rotation % 180.0f != 0.0f) {
                float[] corners = getRotatedCorners(view);
                float anchorX = corners[0];
                float cornerX1 = corners[2];
                float cornerX2 = corners[4];
                float cornerX3 = corners[6];
                float cornerY0 = corners[1];
                float cornerY1 = corners[3];
                float cornerY2 = corners[5];
                float cornerY3 = corners[7];
                float minY = Math.min(Math.min(cornerY0, cornerY1), Math.min(cornerY2, cornerY3));
                // take the x of the topmost corner
                if (minY == cornerY0) {
                    // At exactly 90 or 270 degrees two corners share the top edge, so x is shifted
                    // by half the view's height to sit midway between them.
                    if (rotation % 90.0f == 0.0f) {
                        anchorX -= view.getHeight() / 2.0f;
                    }
                } else if (minY == cornerY1) {
                    if (rotation % 90.0f == 0.0f) {
                        anchorX = view.getHeight() / 2.0f + cornerX1;
                    } else {
                        anchorX = cornerX1;
                    }
                } else if (minY == cornerY2) {
                    anchorX = cornerX2;
                } else if (minY == cornerY3) {
                    anchorX = cornerX3;
                } else {
                    anchorX = 0.0f;
                }
                // Minimum zoom ignores scroll and adds the draw rect's top; average zoom subtracts
                // scroll and adds the top; any other zoom subtracts scroll and adds the top only
                // when it is positive.
                if (zoomLevel == this.zoomLayout.getMinZoom()) {
                    x = anchorX * zoomLevel;
                    y = minY * zoomLevel;
                    top = this.zoomLayout.getDrawRect().top;
                    y += top;
                } else if (zoomLevel == this.zoomLayout.getAvgZoom()) {
                    x = anchorX * zoomLevel - offsetX;
                    y = minY * zoomLevel + this.zoomLayout.getDrawRect().top - offsetY;
                } else {
                    x = anchorX * zoomLevel - offsetX;
                    y = minY * zoomLevel - offsetY;
                    if (this.zoomLayout.getDrawRect().top > 0.0f) {
                        top = this.zoomLayout.getDrawRect().top;
                        y += top;
                    }
                }
            } else if (zoomLevel == this.zoomLayout.getMinZoom()) {
                float scaledX = view.getX() * zoomLevel;
                x = view.getWidth() * zoomLevel / 2.0f + scaledX;
                y = view.getY() * zoomLevel + this.zoomLayout.getDrawRect().top;
            } else if (zoomLevel == this.zoomLayout.getAvgZoom()) {
                float scaledX = view.getX() * zoomLevel;
                x = view.getWidth() * zoomLevel / 2.0f + scaledX - offsetX;
                y = view.getY() * zoomLevel + this.zoomLayout.getDrawRect().top - offsetY;
            } else {
                float scaledX = view.getX() * zoomLevel;
                x = view.getWidth() * zoomLevel / 2.0f + scaledX - offsetX;
                y = view.getY() * zoomLevel - offsetY;
                if (this.zoomLayout.getDrawRect().top > 0.0f) {
                    top = this.zoomLayout.getDrawRect().top;
                    y += top;
                }
            }
            // When the scaled card is narrower than the container, half the gap is added: a 1080
            // container with a 1000 card at zoom 0.9 leaves 180, so x grows by 90.
            float extraWidth = containerLayout.getWidth() - cardView.getWidth() * zoomLevel;
            if (extraWidth > 0.0f) {
                x += extraWidth / 2.0f;
            }
            // The point is clamped to the visible rect so the popup never sits outside the
            // viewport.
            if (x > visible.width()) {
                x = visible.width();
            } else if (x < 0.0f) {
                x = 0.0f;
            }
            if (y > visible.height()) {
                y = visible.height();
            } else {
                int height;
                // At minimum or average zoom, a point above the draw rect is pinned to its top. On
                // phones it moves down by the popup's height, so the popup sits below the edge
                // after the half-height shift below.
                if (zoomLevel != this.zoomLayout.getMinZoom() && zoomLevel != this.zoomLayout.getAvgZoom() || !(y < this.zoomLayout.getDrawRect().top)) {
                    // Above average zoom, a layer whose topmost corner has scrolled out of view
                    // pins the popup to the visible top, taken from the container offset or the
                    // draw rect, whichever lies lower.
                    if (zoomLevel > this.zoomLayout.getAvgZoom()) {
                        float[] corners = getRotatedCorners(view);
                        float cornerY0 = corners[1];
                        float cornerY1 = corners[3];
                        float cornerY2 = corners[5];
                        float cornerY3 = corners[7];
                        float minTop = Math.min(Math.min(cornerY0, cornerY1), Math.min(cornerY2, cornerY3)) * zoomLevel;
                        if (this.zoomLayout.getDrawRect().top < 0.0f) {
                            if (this.zoomLayout.getDrawRect().top < -containerLayout.getY()) {
                                if (minTop < -this.zoomLayout.getDrawRect().top - containerLayout.getY()) {
                                    y = -containerLayout.getY();
                                    if (!AppUtils2.isTablet(activity)) {
                                        height = anchorView2.getHeight();
                                        y += (float) height;
                                    }
                                }
                            } else if (minTop < 0.0f) {
                                y = this.zoomLayout.getDrawRect().top;
                                if (!AppUtils2.isTablet(activity)) {
                                    height = anchorView2.getHeight();
                                    y += (float) height;
                                }
                            }
                        } else if (minTop < 0.0f) {
                            y = this.zoomLayout.getDrawRect().top;
                            if (!AppUtils2.isTablet(activity)) {
                                height = anchorView2.getHeight();
                                y += (float) height;
                            }
                        }
                    }
                } else {
                    y = this.zoomLayout.getDrawRect().top;
                    if (!AppUtils2.isTablet(activity)) {
                        height = anchorView2.getHeight();
                        y += (float) height;
                    }
                }
            }
            // The point becomes the popup's center, because half the popup's size is subtracted
            // before it is placed.
            float popupX = x - anchorView2.getWidth() / 2.0f;
            float popupY = y - anchorView2.getHeight() / 2.0f;
            anchorView2.setX(popupX);
            anchorView2.setY(popupY);
            return anchorView2;
        }
        return null;
    }

    /**
     * Action mode opened by onTextInput when a layer refuses typed text.
     */
    public ActionMode actionMode;
    public Activity activity;
    public boolean isReady;
    /**
     * Handler for the staggered date posts; they run on its looper's thread, in posting order for
     * equal delays.
     */
    public final Handler mainHandler3;
    public boolean isAdding;
    /**
     * Running totals of the stagger time added by each daily or weekly fill; the shown code only
     * ever increases them.
     */
    public int dayFillCount;
    public PW_ZoomLayout zoomLayout;
    /**
     * Holds the watermark strip height in pixels computed by updateWatermark.
     */
    public int dragSlop;
    public long lastClickTime;
    public int weekFillCount;
    /**
     * History lists used by updateUndoRedoState: pages needs more than one entry to enable undo,
     * and any entry in undoStack enables redo.
     */
    public final ArrayList pages;
    public final ArrayList undoStack;
    public ContextUtils contextUtils;
    public int pageCount;
    public boolean isSaving;
    public final SimpleDateFormat dateFormatter;
    /**
     * listener owns the undo, redo and panel views, listener2 supplies the analytics fields, and
     * multiPageHolder supplies the hide-extra-actions flag.
     */
    public PlannerEditorFragment listener;
    public PlannerEditorFragment listener2;
    public PlannerEditorFragment multiPageHolder;
    public BitmapPool imageLoader;
    public boolean dragging;
    public BackgroundImageManager backgroundImageManager;
    public ImageView imageView;
    /**
     * Read as the edit-mode flag and used to decide whether a hyperlink jump hides the keyboard
     * and waits.
     */
    public boolean hasSavedState;
    public boolean hasChanges;
    /**
     * Shows the SVG watermark logo sized by updateWatermark; toolbarLayout is the strip that holds
     * the watermark space.
     */
    public ImageView backgroundImage3;
    public LinearLayout toolbarLayout;
    public ImageView imageView2;
}

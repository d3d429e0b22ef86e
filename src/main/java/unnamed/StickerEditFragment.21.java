/*
 * Runs the sticker editing surface of a planner page. It builds text, image and SVG stickers from
 * editor input or saved JSON, swaps images, and answers taps and selection changes by starting an
 * action mode or showing the sticker toolbar. It also keeps the toolbar's color controls in step
 * with the image tints. Most methods work through the shared stickerView, textEditor, currentPage3
 * and editorCallback2 fields, so those must be set before the editing methods run. Image loads,
 * SVG loads and batch completion report back through callback objects, and batch completion is
 * always finished on the main thread. The class also turns editor text into reminder items and
 * works out where a dated page belongs among the journal's pages.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the toolbar, selection and text-change listener for the sticker view, so all sticker
 * interaction events arrive here.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, StickerToolbarListener, StickerSelectionListener, TextChangeListener {

    /**
     * Starts at -1 and is only read by handleKeyboardFocus, where the value 15 turns that method
     * into a no-op.
     */
    public static int blockedSdkVersion = -1;
    /**
     * Shared main-thread handler that onBatchItemDone uses when a batch finishes on a background
     * thread.
     */
    public static final Handler mainHandler2;
    public EditText textEditor;
    public ImageLoader imageLoader;
    public PlannerEditorFragment toolbarEditor;
    public View anchorView;
    public ActionMode actionMode;
    public Calendar calendar;
    public Activity activity;
    public View focusView;
    public PageDesign selectedPage;
    public ImageView imageView;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialog bottomSheetDialog2;
    public EditorHelper editorHelper;
    public Handler handler;
    /**
     * Holds a StickerRunnable the fragment can run later; postStickerRefresh posts a fresh
     * StickerRunnable with code 3 and does not use this field.
     */
    public StickerRunnable pendingRunnable;
    public int stickerMode;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout toolbarLayout;
    public PageDesign currentPage3;
    public int position;
    public int pickRequestType;
    public boolean suppressToolbarUpdate;
    public int lastPosition;
    public boolean textStickerAdded;
    /**
     * Identifies the live batch by reference; onBatchItemDone ignores completions from any other
     * list instance.
     */
    public ArrayList currentBatch;
    /**
     * Random int taken from a UUID hash when a text sticker is added, then used as that sticker's
     * id.
     */
    public int newStickerId;
    public boolean isTextEditing;
    public Bitmap bitmap;
    public boolean firstLoadDone;
    public boolean hasChanges;
    public int currentPageNumber;
    public boolean isEditorOpen;
    public final ArrayList stickerList;
    public boolean isClosing;
    public boolean stickerAdded;
    public boolean pendingRefresh;
    public boolean pendingSave;
    public int screenWidth;
    public int screenHeight;
    public final int cellDelay;
    public PlannerEditorFragment editorCallback2;
    public long planId;
    /**
     * Despite its name, this is the JournalDesign whose getJsonListObjArrayList supplies the page
     * list for findDatePosition. It is also passed to the SVG sticker loader.
     */
    public MultiPageJsonList svgCache;

    /**
     * Does nothing when view is null. With no current sticker it adds the image as a new sticker.
     * When the current sticker is an ImageSticker, the image loads at IMMEDIATE priority and
     * ImageReplaceCallback applies it. Any other sticker type is left unchanged.
     */
    public final void replaceStickerImage(String imagePath, PW_StickerView view) {
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker == null) {
                addImageSticker(imagePath, view, false, null);
                return;
            }
            if (currentSticker instanceof ImageSticker) {
                imageLoader.loadImage(imagePath, new ImageReplaceCallback(this, currentSticker, imagePath, 0), new NoOpCallback(28), LoadPriority.IMMEDIATE);
            }
        }
    }

    /**
     * Counts down one finished item and completes the batch when the counter reaches zero. For
     * example, with remaining at 3, only the third call runs ActionRunnable code 21.
     */
    public final void onBatchItemDone(ArrayList batch, AtomicInteger remaining, BatchCallback callback) {
        // Only the last item of the current batch finishes it
        if (batch != currentBatch || remaining.decrementAndGet() != 0) {
            return;
        }
        ActionRunnable finishTask = new ActionRunnable(this, 21, batch, callback);
        // The finish task must touch views, so it runs inline only on the main thread and is
        // otherwise posted to mainHandler2.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finishTask.run();
            return;
        }
        mainHandler2.post(finishTask);
    }

    /**
     * Rebuilds a saved sticker from its JSON. Nothing is added unless width, height, left and top
     * are all present.
     */
    public final void addStickerFromJson(PlannerJson plannerJson) {
        if (plannerJson.getWidth() != null && plannerJson.getHeight() != null && plannerJson.getLeft() != null && plannerJson.getTop() != null) {
            float width = plannerJson.getWidth();
            float height = plannerJson.getHeight();
            float left = plannerJson.getLeft();
            float top = plannerJson.getTop();
            double angle = plannerJson.getAngle();
            // A missing reEdited flag counts as false.
            boolean reEdited = plannerJson.getReEdited() != null && plannerJson.getReEdited();
            // Only file, http and https URLs take the SVG path. SvgStickerCallback places the
            // sticker after the asynchronous load, using the bounds and angle captured here.
            if (plannerJson.getSvgUrl() != null && (plannerJson.getSvgUrl().startsWith("file://") || plannerJson.getSvgUrl().startsWith("http://")
                    || plannerJson.getSvgUrl().startsWith("https://"))) {
                Activity activity = this.activity;
                ArrayList<SvgColor> svgColors = plannerJson.getSvgColors();
                String svgUrl = plannerJson.getSvgUrl();
                MultiPageJsonList svgCache = this.svgCache;
                SvgStickerCallback callback = new SvgStickerCallback(this, width, height, plannerJson, left, top, angle, reEdited);
                SvgStickerLoader.loadSvgSticker(activity, plannerJson, svgColors, width, height, svgUrl, planId, svgCache, callback);
                return;
            }
            // The non-SVG path is built synchronously. It is skipped when the activity is invalid
            // or the fragment is detached, so the sticker is dropped silently in those cases.
            if (AppUtils.isActivityValid(this.activity) && isAdded()) {
                ImageStickerLayout sticker = createImageSticker(plannerJson, new StickerCreatedCallback(this, 1), plannerJson.getId(), plannerJson.getUniqueIdForReminder());
                sticker.setBounds(width, height, left, top, (float) angle, null);
                stickerView.addSticker(sticker, false);
            }
        }
    }

    /**
     * Returns -1 for no date or when the page of that week was opened, -2 when it is the current page,
     * otherwise the index at which a new page for that date is to be inserted.
     */
    public final int findDatePosition(int cellInnermostBeginIndex, Date time) {
        if (time == null) {
            return -1;
        }

        // The selected date is keyed with the caller's week-start value, while each page below is
        // keyed with its own stored value. A page only matches when both keys come out equal.
        long selectedTimestamp = time.getTime();
        long selectedWeekKey = weekKey(cellInnermostBeginIndex, selectedTimestamp);

        // This list must be sorted by ascending week key. The loop returns the first page with a
        // later key as the insertion point.
        ArrayList<PageDesign> allPages = this.svgCache.getJsonListObjArrayList();

        // Check the currently open page first
        PageDesign currentPage = this.currentPage3;

        if (currentPage.getPlannerJson() != null && !currentPage.getPlannerJson().isEmpty()) {

            long currentPageTimestamp = ((PlannerJson) currentPage.getPlannerJson().get(0)).getPlannerDate();

            // A stored first day of 0 falls back to 2. The same rule is applied to every page in
            // the loop.
            int currentStartDay = ((PlannerJson) currentPage.getPlannerJson().get(0)).getFirstDayOfWeek() != 0
                    ? ((PlannerJson) currentPage.getPlannerJson().get(0)).getFirstDayOfWeek() : 2;

            long currentWeekKey = weekKey(currentStartDay, currentPageTimestamp);

            if (currentWeekKey == selectedWeekKey) {
                return -2; // Date found in current page
            }
        }

        // Then check all other pages
        for (int i = 0; i < allPages.size(); i++) {

            PageDesign pageItem = allPages.get(i);
            // Pages with no JSON entries, or whose first entry has a zero date, are skipped and
            // never count as a match or an insertion point.
            if (pageItem.getPlannerJson() == null || pageItem.getPlannerJson().isEmpty()) {
                continue;
            }

            long pageTimestamp = ((PlannerJson) pageItem.getPlannerJson().get(0)).getPlannerDate();
            if (pageTimestamp == 0) {
                continue;
            }

            int pageStartDay =
                    ((PlannerJson) pageItem.getPlannerJson().get(0)).getFirstDayOfWeek() != 0
                            ? ((PlannerJson) pageItem.getPlannerJson().get(0)).getFirstDayOfWeek() : 2;

            long pageWeekKey = weekKey(pageStartDay, pageTimestamp);

            if (pageWeekKey == selectedWeekKey) {

                // Open that page
                editorCallback2.pageViewPager.setCurrentItem(i + 1);

                return -1;
            }

            // Insert new page before i
            if (pageWeekKey > selectedWeekKey) {
                return i;
            }
        }

        // Not found: append to the end
        return allPages.size();
    }

    /**
     * Builds the permission list from pickRequestType and the running API level, then asks Dexter
     * for it. StoragePermissionListener code 4 handles the result.
     */
    public final void checkStoragePermissions() {
        if (AppUtils.isActivityValid(activity)) {
            ArrayList<String> permissions = new ArrayList<>();
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 33 and above, request type 2 skips the permission request and opens the media
            // picker directly.
            if (sdkInt >= 33 && pickRequestType == 2) {
                openMediaPicker();
                return;
            }
            int requestType = pickRequestType;
            // Request types 7, 8 and 9 also need the camera.
            if (requestType == 7 || requestType == 8 || requestType == 9) {
                permissions.add("android.permission.CAMERA");
            }
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            // The write permission is only requested below API 29.
            if (sdkInt < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(activity).withPermissions(permissions).withListener(new StoragePermissionListener(this, 4)).withErrorListener(new PermissionErrorListener(14))
                    .onSameThread().check();
        }
    }

    /**
     * Only acts when there is at least one sticker: it deselects everything first, then refreshes.
     */
    public final void refreshStickerView() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null && stickerView.getStickerCount() > 0) {
            this.stickerView.deselectAll();
            this.stickerView.refreshStickers();
        }
    }

    @Override
    public final void onHandlingViewChanged() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            StickerLayout handlingView = stickerView.getHandlingView();
            Objects.toString(handlingView);
            if (handlingView != null && handlingView.isTextEditable()) {
                if (anchorView != null) {
                    prepareActionMode(this.stickerView.getHandlingView());
                    actionMode = anchorView.startActionMode(new StickerActionModeCallback(this, 1), 1);
                    return;
                }
            } else {
                isTextEditing = false;
                PW_StickerView currentView = this.stickerView;
                if (currentView != null) {
                    StickerLayout selected = currentView.selectedLayout;
                    if (selected != null && !selected.isLocked()) {
                        View selectedView = currentView.selectedLayout;
                        // The selected layout is nudged 2 pixels left and marked needsRelayout
                        // before it loses its selected state. The border is then reset and both
                        // views are redrawn.
                        selectedView.setX(selectedView.getX() - 2.0F);
                        StickerLayout layout = currentView.selectedLayout;
                        layout.needsRelayout = true;
                        layout.setSelectedState(false);
                        PW_IconAndBorderView borderView = currentView.borderView;
                        if (borderView != null) {
                            borderView.resetBorder();
                            currentView.borderView.invalidate();
                        }
                        currentView.selectedLayout.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Adds one ReminderItem for a repeating reminder. The time is normalized first, and the item's
     * repeatCount is copied from the edit text.
     */
    public final void addRepeatReminder(ArrayList list, String pageId, PW_PlannerEditText editText, long time, String text, boolean hasReminder) {
        long normalizedTime = ReminderUtils.normalizeTime(time);
        ReminderItem item = new ReminderItem(this, pageId, String.valueOf(editText.getId()), text, normalizedTime, "", hasReminder);
        item.repeatCount = editText.getRepeatCount();
        list.add(item);
        ReminderUtils.formatTime(normalizedTime);
    }

    /**
     * Only text sticker layouts are resized. The icon border is then redrawn so it matches the new
     * size.
     */
    public final void resizeTextSticker(TextStickerModel model) {
        if (model.getResizeableView() instanceof TextStickerLayout) {
            resizeStickerView((TextStickerLayout) model.getResizeableView(), model.getWidth(), model.getHeight());
            View borderView = this.iconBorderView;
            if (borderView != null) {
                borderView.invalidate();
            }
        }
    }

    /**
     * Pushes currentPage3 to the editor, if one is attached.
     */
    public final void syncCurrentPage() {
        PlannerEditorFragment editor = this.editorCallback2;
        if (editor != null) {
            editor.updatePage(currentPage3);
        }
    }

    @Override
    public final void onStickerTapped() {
        PW_StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            StickerLayout handlingView = stickerView.getHandlingView();
            if (handlingView != null) {
                if (handlingView.isTextEditable()) {
                    if (anchorView != null) {
                        prepareActionMode(this.stickerView.getHandlingView());
                        actionMode = anchorView.startActionMode(new StickerActionModeCallback(this, 1), 1);
                        return;
                    }
                } else {
                    isTextEditing = false;
                    PW_StickerView currentView = this.stickerView;
                    if (currentView != null) {
                        currentView.clearHandling();
                        PW_IconAndBorderView borderView = this.iconBorderView;
                        if (borderView != null) {
                            StickerLayout target = borderView.targetView;
                            if (target != null && !target.isLocked()) {
                                this.iconBorderView.showControls();
                            }
                        }
                        if (handlingView instanceof TextStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                            return;
                        }
                        if (handlingView instanceof ShapeStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                            return;
                        }
                        if (handlingView instanceof LineStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                            return;
                        }
                        if (handlingView instanceof TableStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                            return;
                        }
                        if (handlingView instanceof ImageStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                            return;
                        }
                        if (handlingView instanceof CheckboxStickerLayout) {
                            handlingView.prepareForEditing();
                            showStickerToolbar(1, handlingView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTextChanged(String id, Editable editable, int start, int before, int count) {
        PlannerEditorFragment editor = this.editorCallback2;
        if (editor != null) {
            editor.onTextChanged(id, editable, start, before, count);
        }
    }

    /**
     * Adds one reminder item per non-blank line, all sharing the same time and view id. For
     * example, "Buy milk\n\nCall" yields two items. Lines that hold only whitespace or a single
     * zero-width space are skipped.
     */
    public final void addReminderLines(ArrayList list, String pageId, PW_PlannerEditText editText, String text, long time) {
        // A reminder id of -1 means the text has no reminder yet.
        boolean hasReminder = editText.getReminder_id() != -1;
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty() && !line.trim().equals("\u200b")) {
                list.add(new ReminderItem(this, pageId, String.valueOf(editText.getId()), line, time, "", hasReminder));
            }
        }
    }

    public final void handleKeyboardFocus() {
        // Runs in two cases: the keyboard is open on a tablet, or the activity is in landscape
        // with an EditText focused. In both cases the fragment must not be closing,
        // blockedSdkVersion must not be 15, and stickerView must exist.
        if ((PlanWizApplication.isKeyboardOpen && AppUtils.isTablet(activity) || AppUtils.isLandscape(activity) && activity.getCurrentFocus() instanceof EditText) && !isClosing && blockedSdkVersion != 15
                && stickerView != null) {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            StickerLayout handlingView = stickerView.getHandlingView();
            // An open text editor takes priority and closes the keyboard path. Next, an image
            // sticker moves focus to focusView, and a text sticker with an inline editText closes
            // the keyboard path.
            if (textEditor != null) {
                onKeyboardVisibilityChanged(false, new Rect());
                return;
            }
            if (handlingView instanceof ImageStickerLayout) {
                View focusView = this.focusView;
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
            }
            if (handlingView instanceof TextStickerLayout && ((TextStickerLayout) handlingView).editText != null) {
                onKeyboardVisibilityChanged(false, new Rect());
            }
        }
    }

    /**
     * Syncs the toolbar's color controls with the image stickers' tints. It does nothing while
     * suppressToolbarUpdate is set or when there are no stickers.
     */
    public final void updateToolbarState() {
        if (!suppressToolbarUpdate) {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            PW_StickerView stickerView = this.stickerView;
            if (stickerView != null && stickerView.getAllSticker() != null && !this.stickerView.getAllSticker().isEmpty()) {
                Iterator<StickerLayout> iterator = this.stickerView.getAllSticker().iterator();
                String firstTint = null;
                int hasTint = 0;
                int allSameTint;
                // Check whether all image stickers share the same tint
                while (true) {
                    if (!iterator.hasNext()) {
                        allSameTint = 1;
                        break;
                    }
                    StickerLayout layout = iterator.next();
                    if (!(layout instanceof ImageStickerLayout)) {
                        continue;
                    }
                    String tint = ((ImageStickerLayout) layout).tintColor;
                    if (firstTint == null) {
                        firstTint = tint;
                    }
                    if (tint != null && !tint.isEmpty()) {
                        hasTint = 1;
                    }
                    if (!Objects.equals(firstTint, tint)) {
                        allSameTint = 0;
                        break;
                    }
                }
                isResumed();
                isVisible();
                if (toolbarEditor != null && isResumed() && isVisible()) {
                    // The tint control is shown only when every scanned image shares one non-empty
                    // tint. With no image stickers, showTint and hasTint are both 0.
                    int showTint = allSameTint != 0 && firstTint != null && !firstTint.isEmpty() ? 1 : 0;
                    if (hasTint != 0) {
                        toolbarEditor.showColorOptions();
                    } else {
                        PlannerEditorFragment editor = toolbarEditor;
                        View view = editor.colorOptionsView;
                        if (view != null) {
                            // With no tint present, the color options stay visible only in
                            // selection mode 1 or multi-select, and are hidden (View.GONE)
                            // otherwise.
                            if (editor.selectionMode != 1 && !editor.isMultiSelect) {
                                view.setVisibility(8);
                            } else {
                                view.setVisibility(0);
                            }
                        }
                    }
                    // In multi-select the tint update is skipped. Otherwise ToolbarUpdateRunnable
                    // is posted to the main looper.
                    if (showTint != 0) {
                        PlannerEditorFragment editor = toolbarEditor;
                        if (editor.isMultiSelect) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new ToolbarUpdateRunnable(editor, 0));
                        return;
                    }
                    // When the tint control is not shown, the color button is hidden. On tablets
                    // the tablet-specific button is hidden instead.
                    PlannerEditorFragment editor = toolbarEditor;
                    if (AppUtils.isTablet(editor.activity)) {
                        ImageView button = editor.tabletColorButton;
                        if (button != null) {
                            button.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    ImageView button = editor.colorButton;
                    if (button != null) {
                        button.setVisibility(8);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Turns the editor text into a new selected text sticker at the editor's position. textEditor
     * and stickerView must be non-null.
     */
    public final void addTextSticker(String text) {
        if (text.isEmpty()) {
            // Empty input becomes nine spaces. That text trims to empty, so the line-break pass
            // below is skipped for it.
            text = "         ";
        }
        EditorFlags.textEdited = true;
        textStickerAdded = true;
        Layout layout = textEditor.getLayout();
        if (layout != null && !text.trim().isEmpty()) {
            // Keep the editor's visual line breaks in the sticker text
            CharSequence editorText = textEditor.getText();
            StringBuilder builder = new StringBuilder();
            int lineCount = layout.getLineCount();
            // Inserts a break wherever the layout wrapped a line, but not after the last line. For
            // example, "hello world" wrapped into "hello " and "world" becomes "hello \nworld".
            for (int line = 0; line < lineCount; line++) {
                String lineText = editorText.subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString();
                builder.append(lineText);
                if (!lineText.endsWith("\n") && line < lineCount - 1) {
                    builder.append("\n");
                }
            }
            text = builder.toString();
        }
        TextStickerJson textJson = createTextStickerJson(text);
        TextView editorView = textEditor;
        int gravity = editorView.getGravity();
        int textAlign;
        // Maps the editor gravity to an alignment code. 49 gives 2, 8388661 gives 3, and 8388659
        // gives 4 when the justification mode is 1. Every other case gives 1.
        if (gravity != 49) {
            if (gravity != 8388659) {
                if (gravity == 8388661) {
                    textAlign = 3;
                } else {
                    textAlign = 1;
                }
            } else if (editorView.getJustificationMode() == 1) {
                textAlign = 4;
            } else {
                textAlign = 1;
            }
        } else {
            textAlign = 2;
        }
        textJson.setTextAlign(textAlign);
        textJson.setStartTextColor(AppUtils.colorToHex(textEditor.getTextColors().getDefaultColor()));
        textJson.setColor(AppUtils.colorToHex(textEditor.getTextColors().getDefaultColor()));
        textJson.setStartFontPath(textJson.getFontName());
        // A non-empty global bullet is copied into the sticker and switches its type to 15.
        if (!BulletState.bullet.isEmpty()) {
            textJson.setBullet(BulletState.bullet);
            textJson.setStickerType(15);
        }
        GsonHelper.getGson().toJson(textJson);
        TextStickerModel model = createTextStickerModel(textJson);
        model.setTextWithAutoAlignMent();
        model.resizeText();
        model.toString();
        this.newStickerId = UUID.randomUUID().hashCode();
        // The reminder id is the current time in milliseconds, so two stickers added in the same
        // millisecond share it.
        String uniqueId = String.valueOf(System.currentTimeMillis());
        stickerAdded = true;
        PW_StickerView stickerView = this.stickerView;
        int stickerId = this.newStickerId;
        float x = textEditor.getX();
        float y = textEditor.getY();
        ArrayList layouts = stickerView.stickerLayouts;
        try {
            stickerView.pendingSticker = model;
            model.setId(stickerId);
            model.setUniqueIdForReminder(uniqueId);
            model.setStickerType(stickerView.stickerType);
            // selectedLayout is assigned before the layout is appended, so the new sticker is both
            // the selection and the last entry in stickerLayouts.
            layouts.add(stickerView.selectedLayout = stickerView.createStickerLayout(stickerId, uniqueId, model.getWidth(), model.getHeight(), x, y, textJson.getAngle().doubleValue(), model));
            model.getIndex();
            // A model index of -1 becomes the sticker's position in the list, and the same number
            // is used as its elevation.
            if (model.getIndex().intValue() == -1) {
                model.setIndex(layouts.size() - 1);
                stickerView.selectedLayout.setElevation(model.getIndex().intValue());
            }
            model.getIndex();
            StickerAddListener listener = stickerView.stickerAddListener;
            if (listener != null) {
                listener.onStickerAdded(stickerView.selectedLayout);
            }
            stickerView.invalidate();
            return;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    /**
     * Turns the open text editor into a sticker and then removes the editor.
     */
    public final void commitTextEditor() {
        if (!isClosing) {
            EditText editor = textEditor;
            if (editor != null && EditorFlags.textEditorOpen) {
                // The flag is cleared before addTextSticker, so a repeated call cannot add the
                // same text twice.
                EditorFlags.textEditorOpen = false;
                addTextSticker(editor.getText().toString());
                // The editor view is only detached and nulled when cardView exists. The keyboard
                // layout listener is removed first so it stops firing for the removed view.
                if (cardView != null) {
                    View editorView = textEditor;
                    if (editorView != null) {
                        PlannerEditorFragment plannerEditor = this.editorCallback2;
                        if (plannerEditor != null && plannerEditor.keyboardLayoutListener != null) {
                            editorView.getViewTreeObserver().removeOnGlobalLayoutListener(plannerEditor.keyboardLayoutListener);
                        }
                    }
                    cardView.removeView(textEditor);
                    textEditor = null;
                }
            }
        }
    }

    /**
     * Posts StickerRunnable code 3 to the sticker view's queue, so it runs after the current UI
     * work instead of inline.
     */
    public final void postStickerRefresh() {
        View view = this.stickerView;
        if (view == null) {
            return;
        }
        view.post(new StickerRunnable(this, 3));
    }

    /**
     * Copies the current page's background and gradient colors into the global EditorFlags.
     */
    public final void applyBackgroundColors() {
        PageDesign currentPage = this.currentPage3;
        if (currentPage != null && currentPage.getBackgroundJson() != null) {
            BackgroundJson backgroundJson = this.currentPage3.getBackgroundJson();
            backgroundJson.getBackgroundImage();
            EditorFlags.backgroundColor = backgroundJson.getBackgroundColor();
            if (backgroundJson.getObGradientColor() != null) {
                EditorFlags.gradientColor = backgroundJson.getObGradientColor();
                return;
            }
            // The gradient is reset to null when the page has none, so a previous page's gradient
            // is not carried over.
            EditorFlags.gradientColor = null;
        }
    }
}

/*
 * Holds one editable planner page: a sticker layer (stickerView) inside a card view and zoom
 * layout, plus the page data it was built from (pageData) and the data being edited (currentData).
 * Editor actions come in through its methods. These restyle or rotate the selected sticker, copy
 * scanned images into app storage and load them as stickers, send ink paths to handwriting
 * recognition, open time and color pickers, and fit the canvas to the zoom area. exportDesign
 * turns every layer into a fresh PageTemplate and writes it into the parent
 * PlannerEditorFragment's journal, then shares or prints the saved file. State is shared through
 * the static EditorState and PW_StickerView fields and through the listener reference. Most
 * methods do nothing when stickerView, the container or the activity is missing.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    public boolean hasReceivedScannerImages;
    public boolean isLoading;
    public boolean isPreviewMode;
    public boolean editable;
    public boolean isSnapEnabled;
    public boolean softKeyboardOpen;


    public String colorName;
    public String TAG = PageFragment.class.getSimpleName();

    public PW_StickerView stickerView;

    public boolean handleEnabled;
    /**
     * Set to true by onActionTapped and by a successful scan import, so any restyle or imported
     * image counts as an edit.
     */
    public boolean hasEdits;


    public PW_IconAndBorderView iconBorderView;

    public boolean isSaving;

    public float currentZoom;
    /**
     * When true, fitCanvasToZoom calls scheduleToggle before it does anything else.
     */
    public boolean animating;
    public ValueAnimator animator;

    public float lastX;

    /**
     * While non-null, fitCanvasToZoom returns early and leaves the canvas size alone.
     */
    public PageRecord activeTask;
    public PW_MyCardViewForEditor cardView;
    public FrameLayout container;
    public PW_ZoomLayout zoomLayout;
    public RelativeLayout containerLayout;
    public ImageView imageView;
    public PW_ScalableImageView backgroundView;
    public PW_LineView lineView;
    public ActionMode actionMode;
    public int pageCount, currentIndex;
    public int pageIndex;
    public int lastPageIndex;
    public int brushColor;
    /**
     * Parent editor: fitCanvasToZoom turns off its pager input, and exportDesign writes the
     * rebuilt page into its journal and reads its export action.
     */
    public PlannerEditorFragment listener;
    public long lastClickTime;
    public Sticker currentSticker;
    /**
     * Static, so every page fragment shares one value; exportDesign copies it into each saved
     * design.
     */
    public static float canvasDensity;
    public Activity activity;
    /**
     * Supplies the save path, the featured flag and the isCYO flag; exportDesign needs both this
     * and currentData to be non-null.
     */
    public PageTemplate pageData;
    /**
     * Supplies size, ids and background settings for export, and receives the new sample image
     * path.
     */
    public PageTemplate currentData;
    public Calendar selectedCalendar;


    /**
     * When set, showTimePicker shows the info dialog instead of resetting the selection.
     */
    public boolean hasSavedState;
    /**
     * Replaced with a new instance on every exportDesign call, never updated in place.
     */
    public PageTemplate savedDesign;
    /**
     * View that starts the action mode shown for a locked sticker in onRotationChanged.
     */
    public View anchorView;
    /**
     * Numerator of the handle-size ratio in updateStickerDensity.
     */
    public float canvasWidth;


    /**
     * Marks the page as edited, stores the text style globally in EditorState, then applies it to
     * whatever is selected. A planner text view is restyled directly. An AutoResizeText is rebuilt
     * from its TextJson with the new style and swapped in for the old sticker.
     */
    @Override
    public final void onActionTapped() {
        hasEdits = true;
        int i = 3;
        EditorState.textStyle = 3;
        if (stickerView != null) {
            Sticker sticker = this.stickerView.getCurrentSticker();

            LayerView handlingView = stickerView.getHandlingView();

            // The handling view is checked before the sticker type, so a selected planner text
            // view wins even if a text sticker is also current.
            if (handlingView instanceof HyperLinkTextView) {
                ((HyperLinkTextView) handlingView).setStyle(i, editable);
                addStickerToList(5, handlingView);
            } else if (sticker instanceof TextSticker2) {
                TextSticker2 oldText = (TextSticker2) sticker;
                // Without original text, the sticker is not rebuilt, but the style panel below is
                // still refreshed.
                if (oldText.getOriginalText() != null) {
                    TextJson textJson = oldText.toTextJson(oldText.getOriginalText());
                    textJson.setTextStyle(i);
                    // The reEdited flag marks the JSON as coming from an existing sticker, not a
                    // new one.
                    textJson.setReEdited(true);
                    // A new sticker is built from the JSON rather than changing the old one, which
                    // is why the old view and spans must be carried over below.
                    TextSticker2 sticker2 = createTextSticker(textJson);
                    LayerView handlingView2 = sticker.getResizeableView();
                    // The old sticker's resizable view is pointed at the replacement, so its
                    // on-screen controls keep working on the new sticker.
                    if (handlingView2 instanceof FontListCallback) {
                        ((FontListCallback) handlingView2).setSticker(sticker2);
                    }
                    refreshStickerBorder(sticker2);
                    stickerView.replaceSticker(sticker2);
                    // ReminderSpan spans across the whole old text (0 to length) are handed to the
                    // new sticker, so span-based backgrounds survive the rebuild.
                    if (sticker.getText() != null) {
                        sticker2.replaceIsBgColorFromOld(sticker.getText()
                                .getSpans(0, sticker.getText().length(), ReminderSpan.class));
                    }
                }
                // The open TextStickerFragment, found by its class-name tag, is told to refresh so
                // its style options match the new style.
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null) {
                            textStickerFragment.updateStyleOption();
                        }
                    }
                }

            }
        }
    }

    /**
     * Imports the scan result at index and does nothing when index is past the end of the list.
     * The image is copied into the ScannedDocuments folder as "ScannedDocuments_<current
     * millis>.jpg" and then loaded onto the sticker layer.
     */
    public final void importScannedImage(int index, List<ScanResult> results) {
        if (index < results.size()) {
            ScanResult result = results.get(index);
            Uri imageUri = result.uri;
            String targetFolder = FileUtils.getScannedDocsDir(activity, "ScannedDocuments");

            File destFile = new File(targetFolder, "ScannedDocuments" + '_' + System.currentTimeMillis() + ".jpg");

            ContentResolver contentResolver = activity.getContentResolver();
            boolean copied = false;
            try {
                InputStream inputStream = contentResolver.openInputStream(imageUri);
                if (inputStream != null) {
                    OutputStream outputStream = new FileOutputStream(destFile);

                    // The copy uses a 1 KB buffer and stops when read returns 0 or -1 (end of
                    // stream).
                    byte[] buffer = new byte[1024];
                    int length;

                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }

                    inputStream.close();
                    outputStream.close();

                    // Only a file: source is deleted after the copy; content: URIs are left as
                    // they are.
                    if (imageUri.getScheme() != null && imageUri.getScheme().equals("file")) {
                        File tempFile = new File(imageUri.getPath());
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }

                    // Set only after the whole copy finishes; an IOException leaves it false, so
                    // nothing is loaded.
                    copied = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            destFile.toString();
            if (copied) {
                // Records the image source globally before loading, so later code can tell this
                // image came from a scan.
                EditorState.imageSource = 5;
                hasEdits = true;
                // The completion task gets the full results list and the current index, so it
                // knows which scan was just loaded.
                loadImage(FileUtils.toImagePath(destFile.getAbsolutePath()), stickerView, true, new TaskRunnable3(this, results, index, 4, false));
            }
        }
    }

    /**
     * Counts every call in requestCounter before branching, so each request is tracked whether it
     * has paths or not. A null or empty path list goes straight to notifyWhenLoaded; otherwise the
     * paths go to handwriting recognition, whose result reaches SearchOwner.
     */
    public final void gatherStickersAsync(List paths, int mode, long timestamp, String id, boolean appendMode, String pageType, String frameTemplate, String title,
                                          ArrayList stickers, AtomicInteger requestCounter, SearchCallback callback) {
        requestCounter.incrementAndGet();
        if (paths != null && !paths.isEmpty()) {

            // The mode is also passed on as a string, e.g. mode 2 becomes "2".
            String textAttr = String.valueOf(mode);
            // A null id becomes an empty string, so SearchOwner never receives null.
            if (id == null) {
                id = "";
            }

            PageTemplate pageTemplate = this.pageData;
            // isCYO is false when pageData is null.
            boolean isCYO = pageTemplate != null && pageTemplate.getIsCYO();

            SearchOwner callback2 = new SearchOwner(
                    this, isCYO, textAttr, timestamp, id, appendMode, pageType, frameTemplate, title, mode, stickers, requestCounter, callback);

            Handler handler = MainHandler.handler;
            if (paths.isEmpty()) {
                MainHandler.handler.post(new DelayedTask(callback2, 11));
            } else {
                paths.size();
                // Recognition runs through DigitalInkRecognitionHelper; ActionDispatcher wraps
                // callback2 so the results reach the SearchOwner built above.
                DigitalInkRecognitionHelper.recognize(paths, new ActionDispatcher(callback2, 13));
            }
        } else {
            notifyWhenLoaded(stickers, requestCounter, callback);
        }
    }

    /**
     * Opens a material time picker preset to the time stored in plannerEditText. If there is a
     * saved state and the fragment is attached, an info dialog is shown first; otherwise the
     * current selection is reset. The picker opens in both cases.
     */
    public final void showTimePicker(HyperLinkTextView hyperLinkTextView, PW_PlannerEditText plannerEditText) {
        int h;
        int minute;
        int day;

        if (hasSavedState && AppUtils2.isContextAlive(activity) && isAdded()) {
            AppInfoUtils.showInfoDialog(activity);
        } else {
            reset();
            // Clearing the border view's resizable view removes the selection frame from whichever
            // sticker had it.
            this.iconBorderView.setResizeableView(null);
        }

        long timestamp = plannerEditText.getTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Clears the seconds and milliseconds fields (Calendar fields 13 and 14), so only hour and
        // minute matter.
        calendar.set(13, 0);
        calendar.set(14, 0);
        // The 24-hour field is used, e.g. 14:30 gives h = 14 and minute = 30.
        h = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The model is zeroed first, then set to the stored hour and minute.
        TimePickerModel model = new TimePickerModel(0);
        model.setMinute(0);
        model.setHour(0);
        model.setHour(h);
        model.setMinute(minute);

        com.google.android.material.timepicker.MaterialTimePicker fragment = new com.google.android.material.timepicker.MaterialTimePicker();
        Bundle args = new Bundle();
        // Settings reach the picker only through this argument Bundle, under the key names the
        // picker reads.
        args.putParcelable("TIME_PICKER_TIME_MODEL", model);
        args.putInt("TIME_PICKER_INPUT_MODE", 0);
        args.putInt("TIME_PICKER_TITLE_RES", 0);
        args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", com.planner.journal.R.style.TimePicker);
        fragment.setArguments(args);
        // Shown in the child fragment manager, tagged with this class's name.
        fragment.show(this.getChildFragmentManager(), PageFragment.class.getName());
        TimeSelectionListener listener = new TimeSelectionListener(plannerEditText, 1);
        fragment.addOnDismissListener(listener);
        // The click listener gets the day of month, the unrounded timestamp and both views, so it
        // has the original date context when a time is picked.
        PlannerTimeClickListener clickListener = new PlannerTimeClickListener(this, day, fragment, plannerEditText, hyperLinkTextView, timestamp);
        fragment.addOnPositiveButtonClickListener(clickListener);
    }

    /**
     * Opens a non-cancelable color picker whose starting color depends on mode: 0 uses the default
     * color, 6 the parsed preset hex, 14 the preset color after clearing any selection, and 15 the
     * current brush color. Any other mode keeps the dialog's own default. The mode also goes to
     * the TaggedValue listener, which receives the chosen color.
     */
    public final void showColorPicker(int mode) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                ColorPickerDialog picker = ColorPickerDialog.create(activity);
                if (picker != null) {
                    picker.listener = new TaggedValue(mode, this, 10);

                    if (mode == 14) {
                        picker.clearSelection();
                    }

                    // Back press and outside taps do not close the dialog, so dismissal always
                    // goes through DismissHandler.
                    picker.setCancelable(false);
                    picker.setOnDismissListener(new DismissHandler(this, 1));
                    switch (mode) {
                        case 0:
                            picker.selectedColor = EditorState.defaultColor;
                            break;
                        case 6:
                            String hex = EditorState.presetColorHex;
                            // A null or empty hex leaves the picker's default color.
                            if (hex != null && !hex.isEmpty()) {
                                // Color.parseColor throws IllegalArgumentException on an unknown
                                // color string; the outer catch logs it, and no picker is shown.
                                int parsedColor = Color.parseColor(AppUtils2.normalizeHexColor(EditorState.presetColorHex));
                                picker.selectedColor = parsedColor;
                            }
                            break;
                        case 14:
                            picker.selectedColor = EditorState.presetColor;
                            break;
                        case 15:
                            picker.selectedColor = brushColor;
                            break;
                    }
                    picker.show();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sizes the container to match the zoom layout, then queues two tasks on the container.
     * Because posted tasks run in order, ActionRunnable2 runs after the layout request and before
     * the taskToken callback. Pager input in the parent editor is turned off first.
     */
    public final void fitCanvasToZoom(int taskToken) {
        if (animating) {
            scheduleToggle();
        }
        // This early return comes after the animation toggle, so the toggle still happens while a
        // task is active.
        if (activeTask != null) {
            return;
        }

        PlannerEditorFragment listener = this.listener;
        if (listener != null) {
            listener.setPagerInputEnabled(false);
        }

        try {
            if (container != null && zoomLayout != null) {
                container.getLayoutParams().width = zoomLayout.getWidth();
                container.getLayoutParams().height = zoomLayout.getHeight();
                container.requestLayout();
                container.post(new ActionRunnable2(this, 7));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (container == null) return;

        container.post(new CallbackRunnable2(taskToken, this, 21));

    }

    /**
     * Rebuilds savedDesign from the current page and does nothing unless both pageData and
     * currentData are set. Each layer type is turned into its JSON form. The design replaces this
     * page in the parent journal, and the editor's exportAction then decides whether the saved
     * file is shared (2), printed (3), or neither.
     */
    public final void exportDesign(String savedFilePath) {
        if (pageData != null && currentData != null) {
            savedDesign = new PageTemplate();
            FrameData frameData = new FrameData();

            BackgroundConfig backgroundJson = new BackgroundConfig();

            ArrayList<StickerJson> stickerJson = new ArrayList<>();
            ArrayList<TextJson> textJson = new ArrayList<>();
            ArrayList<PlannerSticker> plannerJson = new ArrayList<>();
            ArrayList<SvgSticker> svgJson = new ArrayList<>();
            ArrayList<PdfJson> pdfJson = new ArrayList<>();

            if (currentData != null) {
                currentData.setSampleImg(savedFilePath);
            }

            String saveFilePath = pageData.getSaveFilePath();
            savedDesign.setSampleImg(savedFilePath);
            savedDesign.setSaveFilePath(saveFilePath);
            savedDesign.setPreviewOriginall(true);
            savedDesign.setIsFeatured(pageData.getIsFeatured());
            savedDesign.setIsOffline(1);
            savedDesign.setIsFree(1);
            savedDesign.setJsonId(0);
            savedDesign.setWidth(currentData.getWidth());
            savedDesign.setHeight(currentData.getHeight());
            String pageId;
            // An existing page id is kept. Otherwise one comes from a random UUID's hash, made
            // positive, e.g. -12345 becomes "12345".
            if (currentData.getPageId() != null && !currentData.getPageId().isEmpty()) {
                pageId = currentData.getPageId();
            } else {
                UUID uuid = UUID.randomUUID();
                pageId = String.valueOf(Math.abs(uuid.hashCode()));
            }
            savedDesign.setPageId(pageId);
            savedDesign.setSizeInPx(true);
            savedDesign.setUniquePageId(currentData.getUniquePageId());
            savedDesign.setHyperlinkId(currentData.getHyperlinkId());
            savedDesign.setSmplUploadId(currentData.getSmplUploadId());
            savedDesign.setUploadedSampleImg(currentData.getUploadedSampleImg());
            savedDesign.setMainUUID(currentData.getMainUUID());
            savedDesign.setIsCYO(currentData.getIsCYO());
            savedDesign.setPrefixUploadSmpl(currentData.getPrefixUploadSmpl());
            savedDesign.setSrcPageIndex(currentData.getSrcPageIndex());
            savedDesign.setPageGroupId(currentData.getPageGroupId());
            float canvasWidth;
            float canvasHeight;
            // With no card view, the canvas size is saved as 0 x 0.
            if (cardView != null) {
                canvasWidth = cardView.getWidth();
                canvasHeight = cardView.getHeight();
            } else {
                canvasWidth = 0.0F;
                canvasHeight = 0.0F;
            }
            savedDesign.setCanvasWidth(canvasWidth);
            savedDesign.setCanvasHeight(canvasHeight);
            savedDesign.setCanvasDensity(canvasDensity);

            frameData.setFrameImage(colorName);

            // Background defaults when currentData has no background: image null, color "",
            // gradient null, not spread, grid style -1.
            String bgImage = null;
            if (currentData.getBackgroundJson() != null && currentData.getBackgroundJson().getBackgroundImage() != null) {
                bgImage = currentData.getBackgroundJson().getBackgroundImage();
            }
            backgroundJson.setBackgroundImage(bgImage);

            String bgColor = "";
            if (currentData.getBackgroundJson() != null && currentData.getBackgroundJson().getBackgroundColor() != null) {
                bgColor = currentData.getBackgroundJson().getBackgroundColor();
            }
            backgroundJson.setBackgroundColor(bgColor);

            GradientConfig gradientJson = null;
            if (currentData.getBackgroundJson() != null && currentData.getBackgroundJson().getObGradientColor() != null) {
                gradientJson = currentData.getBackgroundJson().getObGradientColor();
            }
            backgroundJson.setObGradientColor(gradientJson);

            boolean backgroundIsSpread = false;
            if (currentData.getBackgroundJson() != null && currentData.getBackgroundJson().isBackgroundIsSpread()) {
                backgroundIsSpread = currentData.getBackgroundJson().isBackgroundIsSpread();
            }
            backgroundJson.setBackgroundIsSpread(backgroundIsSpread);

            int backgroundGridStyle = -1;
            if (currentData.getBackgroundJson() != null && currentData.getBackgroundJson().getBackgroundGridStyle() != null) {
                backgroundGridStyle = currentData.getBackgroundJson().getBackgroundGridStyle();
            }
            backgroundJson.setBackgroundGridStyle(backgroundGridStyle);


            if (stickerView != null) {
                // Each pass copies getAllSticker and picks one kind of layer, so every JSON list
                // keeps the layer order.
                ArrayList<LayerView> layers = new ArrayList<>(stickerView.getAllSticker());
                for (int i = 0; i < layers.size(); i++) {
                    Sticker sticker = (layers.get(i)).sticker;
                    if (sticker instanceof WashiSticker) {
                        StickerJson json = stickerView.toStickerJson(sticker);
                        // Washi tape images that point to content, http or https sources are
                        // swapped for a path built from the sticker's original drawable, so the
                        // saved design does not depend on that source.
                        if (json.getStickerImage() != null && !json.getStickerImage().isEmpty() &&
                                (json.getStickerImage().startsWith("content://")
                                        || json.getStickerImage().startsWith("http://")
                                        || json.getStickerImage().startsWith("https://"))) {
                            String stickerPath = json.getStickerImage();
                            String path = resolveImagePath(((WashiSticker) (layers.get(i)).sticker).getOriginalDrawable(), stickerPath);

                            json.setStickerImage(path);
                        }

                        stickerJson.add(json);
                    }
                }
            }


            if (stickerView != null) {
                ArrayList<LayerView> stickers = new ArrayList<>(stickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    Sticker stickerBase = (stickers.get(i)).sticker;
                    if (stickerBase instanceof TextSticker2) {
                        TextJson json = PW_StickerView.toTextJson((TextSticker2) stickerBase);
                        textJson.add(json);
                    }
                }
            }


            if (stickerView != null) {
                ArrayList<LayerView> stickers = new ArrayList<>(stickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    Sticker sticker = (stickers.get(i)).sticker;
                    if (sticker instanceof StickerDrawable stickerDrawable) {
                        SvgSticker json = this.stickerView.toSvgSticker(stickerDrawable);
                        svgJson.add(json);
                    }
                }
            }


            if (stickerView != null) {
                ArrayList<LayerView> stickers = new ArrayList<>(stickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    LayerView layer = stickers.get(i);
                    // Planner and PDF layers are picked by the type of the layer view itself,
                    // while the earlier passes check the sticker the layer holds.
                    if (layer instanceof HyperLinkTextView) {
                        PlannerSticker json = PW_StickerView.toPlannerSticker((HyperLinkTextView) layer);

                        plannerJson.add(json);
                    }
                }

            }

            if (stickerView != null) {
                ArrayList<LayerView> stickers = new ArrayList<>(stickerView.getAllSticker());

                for (int i = 0; i < stickers.size(); i++) {
                    LayerView layer = stickers.get(i);
                    if (layer instanceof TextSticker) {
                        PdfJson json = PW_StickerView.toPdfData((TextSticker) layer);
                        Objects.toString(json.getHyperLinks());
                        pdfJson.add(json);
                    }
                }
            }

            savedDesign.setFrameJson(frameData);
            savedDesign.setBackgroundJson(backgroundJson);
            savedDesign.setStickerJson(stickerJson);
            savedDesign.setTextJson(textJson);
            savedDesign.setSvgStickerJson(svgJson);
            savedDesign.setPlannerJson(plannerJson);
            savedDesign.setPdfJson(pdfJson);
            PlannerEditorFragment editor = listener;
            if (editor != null) {
                PageTemplate design = savedDesign;
                if (editor.journalData != null && design != null) {
                    design.setCoverImg(editor.coverImg);
                    design.setCoverColor(editor.coverColor);
                    design.setTemplateName(editor.templateName);
                    // Width greater than height means landscape; a square page counts as portrait.
                    if (design.getWidth() > design.getHeight()) {
                        editor.isLandscape = true;
                    } else {
                        editor.isLandscape = false;
                    }
                    if (editor.journalData.getJsonListObjArrayList() != null) {
                        // currentPage is 1-based, so page 3 replaces list index 2.
                        editor.journalData.getJsonListObjArrayList().set(editor.currentPage - 1, design);
                    }
                    editor.updateJournal(editor.journalData);
                    editor.savedFilePath = design.getSaveFilePath();
                    if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                        // The progress count is reset and the progress bar hidden before share or
                        // print, so it is cleared even if neither happens.
                        editor.progressCount = 0;
                        editor.hideDefaultProgressBar();
                        int exportAction = editor.exportAction;
                        if (exportAction == 2) {
                            // share the saved file
                            if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                                String filePath = editor.savedFilePath;
                                if (filePath != null && !filePath.isEmpty()) {
                                    AppUtils2.shareFile(editor.activity, editor.savedFilePath);
                                    return;
                                }
                            }
                        } else if (exportAction == 3) {
                            // print the saved file
                            boolean landscape = editor.isLandscape;
                            if (AppUtils2.isContextAlive(editor.hostActivity)) {
                                String filePath = editor.savedFilePath;
                                // Printing needs an existing file: content URIs are checked
                                // through the resolver, other paths on the file system.
                                if (filePath != null && !filePath.isEmpty() && (editor.savedFilePath.startsWith("content://")
                                        ? FileUtils.isUriExists(editor.activity, Uri.parse(editor.savedFilePath))
                                        : FileUtils.isFileExists(editor.savedFilePath))) {
                                    try {
                                        PrintManager printManager = (PrintManager) editor.hostActivity.getSystemService("print");
                                        PdfPrintAdapter printAdapter = new PdfPrintAdapter(editor.hostActivity, editor.savedFilePath);
                                        PrintAttributes.Builder builder = new PrintAttributes.Builder();
                                        if (landscape) {
                                            // The page orientation chooses the unknown-size
                                            // landscape or portrait media, leaving the paper size
                                            // to the print dialog.
                                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                                        } else {
                                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                                        }
                                        printManager.print("Document", printAdapter, builder.build());
                                        // Set only when the print call returns without throwing.
                                        EditorState.isPrinted = true;
                                    } catch (Exception e) {
                                        e.toString();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    public final float getMinZoom() {
        // Falls back to 1.0 when there is no zoom layout.
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1.0f;
    }

    /**
     * A locked sticker is not rotated: its handling view is repositioned and a floating action
     * mode is started from anchorView. That branch returns only when stickerView exists. For an
     * unlocked sticker, the handle is hidden and the angle is applied according to the sticker
     * type.
     */
    @Override
    public final void onRotationChanged(float degree) {
        if (currentSticker != null) {
            if (currentSticker.isStickerLock()) {
                if (stickerView != null) {
                    if (anchorView != null) {
                        positionStickerInView(stickerView.getHandlingView());
                        ActionMode.Callback callback = new ActionModeCallback3(this, 1);
                        actionMode = anchorView.startActionMode(callback, 1);
                    }
                    return;
                }
            }
            handleEnabled = false;
            if (stickerView != null) {
                if (currentSticker instanceof TextSticker2) {
                    // Text rotation is normalized to be non-negative and stored globally, e.g. -30
                    // becomes 330.
                    if (degree < 0.0F) {
                        degree += 360.0F;
                    }
                    EditorState.appliedRotation = degree;
                    stickerView.applyRotation(degree);
                } else if (currentSticker instanceof WashiSticker) {
                    // Non-text stickers get the raw angle and a redraw is posted.
                    stickerView.applyRotation(degree);
                    stickerView.postInvalidate();
                } else if (currentSticker instanceof StickerPathDrawable) {
                    stickerView.applyRotation(degree);
                    stickerView.postInvalidate();
                } else if (currentSticker instanceof StickerDrawable) {

                    stickerView.applyRotation(degree);
                    stickerView.postInvalidate();
                }
            }
        }
    }


    /**
     * Scales the handle, border and icon sizes to the on-screen width of the container layout:
     * size = round(baseSize * canvasWidth / viewWidth). For example, baseSize 20, canvasWidth 1080
     * and viewWidth 540 give 40. The sizes are static, so every sticker view uses the last value
     * computed.
     */
    public final void updateStickerDensity() {
        if (containerLayout != null) {
            int viewWidth = containerLayout.getWidth();
            float scaledSize = PW_StickerView.baseSize * canvasWidth;
            float width = viewWidth;
            int size = Math.round(scaledSize / width);

            PW_StickerView.handleSize = size;
            PW_StickerView.borderSize = size;
            PW_StickerView.iconSize = size;
            Math.round(canvasWidth * 30.0F / width);
        }
    }


    /**
     * Builds a planner text view tied to this page's sticker view, border view and zoom layout. It
     * copies type, index, visibility and lock from the PlannerSticker and starts at the current
     * zoom so it draws at the right scale.
     */
    public final HyperLinkTextView createPlannerSticker(PlannerSticker eventSticker, Action2 listener, int eventId, String eventBgColor) {
        HyperLinkTextView hyperEditText = new HyperLinkTextView(activity, null, stickerView, iconBorderView, zoomLayout, eventId, eventBgColor, eventSticker, this);
        hyperEditText.setPlannerListener(listener);
        hyperEditText.setStickerType(eventSticker.getStickerType());
        hyperEditText.setIndex(eventSticker.getStickerIndex());
        hyperEditText.setStickerVisible(eventSticker.getStickerVisible());
        hyperEditText.setStickerLock(eventSticker.getStickerLock());
        hyperEditText.setZoomScale(getCurrentZoom());
        return hyperEditText;
    }
}

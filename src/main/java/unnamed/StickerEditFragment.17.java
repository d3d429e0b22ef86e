/*
 * Hosts a sticker editing canvas and moves its content into and out of the editor's saved design.
 * Scanned document pages are copied into app storage and loaded as stickers one page at a time.
 * Edits such as a text style change or a rotation act on the selected sticker in stickerView and
 * set hasPendingChanges. savePageDraft then turns every sticker into serializable lists inside a
 * new PageDesign, writes it into editorFragment's design list and, depending on the editor's
 * action type, shares or prints the saved file. Many settings live in mutable static ViewUtils and
 * PW_StickerView fields, so their values carry across calls and instances.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.Gson;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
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
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * Static, so every instance shares it; savePageDraft copies it into each saved page as the
     * canvas density.
     */
    public static float canvasDensity;
    public String currentImagePath;
    public ValueAnimator animator;
    public EditorFragment editorFragment;
    public View anchorView;
    /**
     * Numerator in updateStickerScale, where it is set against the container's current pixel width
     * to scale handle sizes.
     */
    public float canvasWidth;
    public ActionMode actionMode;
    public PageDesign currentPage;
    public int lastTouchMode;
    public boolean isBoldEnabled;
    public RelativeLayout canvasContainer;
    public Activity activity;
    /**
     * Page being edited; savePageDraft returns at once when it is null, takes the save file path
     * from it, and processStickerBatch reads its CYO flag.
     */
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout colorPickerContainer;
    public ImageView imageView;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public ImageView secondaryImageView;
    public LinearLayout linearLayout;
    /**
     * Source page whose ids, size and background savePageDraft copies; it also gets the new sample
     * image path.
     */
    public PageDesign originalPage;
    public int brushType;
    public int selectedColor;
    public int pageIndex;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Copied as-is into the FrameJson of each saved page.
     */
    public String frameImage;
    /**
     * Set to true by importScannedPage, onAttach and applyBoldItalic whenever the canvas changes.
     */
    public boolean hasPendingChanges;
    /**
     * onRotate acts only when this is non-null and picks its behavior from this sticker's lock
     * state and type.
     */
    public Sticker selectedSticker;
    /**
     * When true, refreshCanvasLayout first calls toggleWithDelay.
     */
    public boolean isAnimating;
    public boolean hintShown;
    /**
     * While non-null, refreshCanvasLayout leaves the panel and color picker container alone.
     */
    public ColorPickerView activeTask;
    public boolean isPageLoaded;
    public boolean isFirstLoad;
    public boolean isAttached;
    public boolean hasFrame;
    public final Gson gson;
    /**
     * Checked by showReminderTimePicker: when false the editor is reset before the picker opens.
     */
    public boolean isEditing;
    /**
     * Passed to setStyleAll when a planner view gets a text style.
     */
    public boolean isTextMode;
    public boolean isZoomed;
    public int actionCode;
    public EditorFragment editorCallback;

    /**
     * Handles page i of a scan result; an index at or past the list size does nothing, so a chain
     * stops once the last page is done. PendingAction gets the same list and index for the step
     * after the image loads.
     */
    public final void importScannedPage(int i, List<GmsDocumentScanningResult.Page> pages) {
        if (i < pages.size()) {
            Uri imageUri = pages.get(i).getImageUri();
            String filesDirPath = FileUtils.getFilesDirPath(activity, "ScannedDocuments");
            // The name carries the current time in milliseconds, so each import writes a new file.
            File file = new File(filesDirPath, "ScannedDocuments_" + System.currentTimeMillis() + ".jpg");
            ContentResolver contentResolver = activity.getContentResolver();
            // Stays false when the resolver gives no stream or the copy throws, and then no
            // sticker is loaded.
            boolean copied = false;
            try {
                // Copy the scanned page into app storage, then drop the scanner's own file copy.
                InputStream openInputStream = contentResolver.openInputStream(imageUri);
                if (openInputStream != null) {
                    OutputStream fileOutputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks; read returns -1 at end of stream, and the check
                    // below treats 0 the same way.
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    openInputStream.close();
                    fileOutputStream.close();
                    copied = true;
                    // Only a plain file source is deleted after the copy; content URIs and other
                    // schemes are left alone.
                    if (imageUri.getScheme() != null && imageUri.getScheme().equals("file")) {
                        File file2 = new File(imageUri.getPath());
                        if (file2.exists()) {
                            file2.delete();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            file.toString();
            // Loading starts only after a full copy, so the sticker always points at the
            // app-storage file and never the scanner's URI.
            if (copied) {
                ViewUtils.defaultDuration = 5;
                this.hasPendingChanges = true;
                loadImageIntoSticker(FileUtils.toFileUri(file.getAbsolutePath()), this.stickerView, true, new PendingAction(this, pages, i));
            }
        }
    }

    /**
     * Hides the editor panel, sizes colorPickerContainer to the zoom layout, then posts two UI
     * tasks on the container; tasks posted to the same view run in the order posted, so the one
     * carrying i runs after the resize task.
     */
    public final void refreshCanvasLayout(int i) {
        if (this.isAnimating) {
            toggleWithDelay();
        }
        if (this.activeTask == null) {
            EditorFragment editorFragment = this.editorFragment;
            if (editorFragment != null) {
                editorFragment.setPanelVisible(false);
            }
            try {
                View view = this.colorPickerContainer;
                if (view != null) {
                    if (this.zoomLayout != null) {
                        // Matching the zoom layout makes the container cover the same area as the
                        // zoomable canvas; a null zoomLayout skips the resize and its follow-up
                        // task.
                        view.getLayoutParams().width = this.zoomLayout.getWidth();
                        this.colorPickerContainer.getLayoutParams().height = this.zoomLayout.getHeight();
                        this.colorPickerContainer.requestLayout();
                        this.colorPickerContainer.post(new UiTaskRunnable2(this, 7));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            View view2 = this.colorPickerContainer;
            if (view2 != null) {
                // Posted even when the resize step threw, because the try block only covers the
                // resize.
                view2.post(new UiTaskRunnable(i, 19, this));
            }
        }
    }

    /**
     * The shared counter goes up on every call, empty or not, so the completion check in
     * postWhenLastDone sees every batch. A null or empty path list skips recognition and goes
     * straight to that check with the same result list and callback.
     */
    public final void processStickerBatch(List digitalInkPathList, int i, long j, String str, boolean z, String str2, String str3, String str4, ArrayList arrayList, AtomicInteger atomicInteger, ResultCallback10 callback) {
        atomicInteger.incrementAndGet();
        if (digitalInkPathList != null && !digitalInkPathList.isEmpty()) {
            String iStr = String.valueOf(i);
            // A null str becomes an empty string before it reaches the upload task.
            if (str == null) {
                str = "";
            }
            PageDesign pageDesign = this.pageData;
            // True only when pageData exists and is a CYO page; a null pageData counts as false.
            boolean uploadEditedStickerImage = pageDesign != null && pageDesign.getIsCYO();
            StickerUploadTask task = new StickerUploadTask(this, uploadEditedStickerImage, iStr, j, str, z, str2, str3, str4, i, arrayList, atomicInteger, callback);
            Handler handler = MainThread.handler;
            if (digitalInkPathList.isEmpty()) {
                MainThread.handler.post(new DispatchRunnable(task, 28));
                return;
            }
            digitalInkPathList.size();
            // Recognition runs on the ink paths and hands its result to the upload task through
            // the dispatcher, so the task finishes the batch and not this method.
            DigitalInkRecognizerHolder.recognizePath(digitalInkPathList, new CallbackDispatcher(task, 22));
            return;
        }
        postWhenLastDone(arrayList, atomicInteger, callback);
    }

    /**
     * Opens a non-cancelable color dialog for the given style, only while the activity is alive
     * and the fragment is added; any exception, such as a bad hex string rejected by
     * Color.parseColor, is caught and printed.
     */
    public final void showStylePickerDialog(int style) {
        try {
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                ColorPickerDialog colorDialog = ColorPickerDialog.create(this.activity);
                if (colorDialog != null) {
                    // The callback gets the style, so the picked color is applied to the setting
                    // that opened the dialog.
                    colorDialog.callback = new ColorPickCallback(style, 6, this);
                    if (style == 14) {
                        colorDialog.showHexWithoutAlpha();
                    }
                    colorDialog.setCancelable(false);
                    colorDialog.setOnDismissListener(new DialogDismissListener2(this, 1));
                    // Preselect the color that belongs to the requested style.
                    if (style != 0) {
                        // Style 6 reads the saved background hex; when that hex is null or empty
                        // the dialog keeps its own initial color. Styles other than 0, 6, 14 and
                        // 15 also keep the dialog default.
                        if (style != 6) {
                            if (style != 14) {
                                if (style == 15) {
                                    colorDialog.initialColor = selectedColor;
                                }
                            } else {
                                colorDialog.initialColor = ViewUtils.accentColor;
                            }
                        } else {
                            String backgroundColor = ViewUtils.backgroundColorHex;
                            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                                colorDialog.initialColor = Color.parseColor(AppUtils2.normalizeHexColor(ViewUtils.backgroundColorHex));
                            }
                        }
                    } else {
                        colorDialog.initialColor = ViewUtils.defaultColor;
                    }
                    colorDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach() {
        this.hasPendingChanges = true;
        if (this.stickerView != null) {
            Sticker currentSticker = this.stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker2) {
                    this.stickerView.resetIconsAndInvalidate();
                    this.stickerView.postHandlingInvalidate();
                } else if (currentSticker instanceof WashiSticker) {
                    this.stickerView.resetIconsAndInvalidate();
                    this.stickerView.postHandlingInvalidate();
                } else if (currentSticker instanceof ImageSticker) {
                    this.stickerView.resetIconsAndInvalidate();
                    this.stickerView.postHandlingInvalidate();
                } else if (currentSticker instanceof StickerDrawable) {
                    this.stickerView.resetIconsAndInvalidate();
                    this.stickerView.postHandlingInvalidate();
                }
            }
        }
    }

    @Override
    public final void applyBoldItalic() {
        this.hasPendingChanges = true;
        int i = 3;
        // Written before any sticker check, so the global style changes even when no sticker is
        // selected.
        ViewUtils.textStyle = 3;
        if (this.stickerView != null) {
            Sticker currentSticker = this.stickerView.getCurrentSticker();
            StickerView handlingView = this.stickerView.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                ((PlannerStickerView) handlingView).setStyleAll(Integer.valueOf(i), this.isTextMode);
                addItemAt(5, handlingView);
                return;
            }
            if (currentSticker instanceof TextSticker2) {
                TextSticker2 textSticker2 = (TextSticker2) currentSticker;
                // Without an original text there is nothing to rebuild; the text style fragment is
                // still notified below.
                if (textSticker2.getOriginalText() != null) {
                    // Rebuild the text sticker with the new style and swap it in.
                    TextSticker textJson = textSticker2.toTextJson(textSticker2.getOriginalText());
                    textJson.setTextStyle(Integer.valueOf(i));
                    // Marks the rebuilt data as re-edited before createTextSticker builds the new
                    // sticker from it.
                    textJson.setReEdited(Boolean.TRUE);
                    TextSticker2 newSticker = createTextSticker(textJson);
                    StickerView resizeableView = currentSticker.getResizeableView();
                    // The existing view is pointed at the new sticker first, so the resize and
                    // update calls below act on the sticker the view now shows.
                    if (resizeableView instanceof TextStickerView) {
                        ((TextStickerView) resizeableView).setSticker(newSticker);
                    }
                    onStickerResized(newSticker);
                    this.stickerView.updateTextSticker(newSticker);
                    if (currentSticker.getText() != null) {
                        // Background spans are copied from the old sticker's text after the swap,
                        // so the new sticker keeps its reminder highlights.
                        newSticker.replaceIsBgColorFromOld(currentSticker.getText().getSpans(0, currentSticker.getText().length(), ReminderSpan.class));
                    }
                }
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Looked up by its class name as the tag; when that fragment is not
                        // present no style item is added.
                        TextStickerFragment textStickerFragment = (TextStickerFragment) supportFragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textStickerFragment != null) {
                            textStickerFragment.addStyleItem();
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to 1.0, no zoom, when there is no zoom layout.
     */
    public final float getMinZoomLevel() {
        if (this.zoomLayout != null) {
            return this.zoomLayout.getMinZoom();
        }
        return 1.0f;
    }

    /**
     * Builds a fresh PageDesign from the canvas and writes it into the editor's design list. Both
     * pageData and originalPage must be non-null, or nothing is saved. imagePath becomes the
     * sample image of both the original and the new page.
     */
    public final void savePageDraft(String imagePath) {
        if (this.pageData == null || this.originalPage == null) {
            return;
        }
        this.currentPage = new PageDesign();
        FrameJson frameJson = new FrameJson();
        BackgroundJson backgroundJson = new BackgroundJson();
        ArrayList<Sticker2> stickers = new ArrayList<>();
        ArrayList<TextSticker> texts = new ArrayList<>();
        ArrayList<PlannerJson> planners = new ArrayList<>();
        ArrayList<SvgStickerJson> svgStickers = new ArrayList<>();
        ArrayList<PdfJson> pdfStickers = new ArrayList<>();

        if (this.originalPage != null) {
            this.originalPage.setSampleImg(imagePath);
        }

        String snapshotPageType = this.pageData.getSaveFilePath();
        this.currentPage.setSampleImg(imagePath);
        this.currentPage.setSaveFilePath(snapshotPageType);
        this.currentPage.setPreviewOriginall(Boolean.TRUE);
        this.currentPage.setIsFeatured(this.pageData.getIsFeatured());
        this.currentPage.setIsOffline(1);
        this.currentPage.setIsFree(1);
        this.currentPage.setJsonId(0);
        this.currentPage.setWidth(this.originalPage.getWidth());
        this.currentPage.setHeight(this.originalPage.getHeight());
        // Keeps the original page id; when it is null or empty, a new id is made from the absolute
        // value of a random UUID's hash, so a hash of -12345 gives "12345".
        this.currentPage.setPageId((this.originalPage.getPageId() == null || this.originalPage.getPageId().isEmpty()) ? String.valueOf(Math.abs(UUID.randomUUID().hashCode())) : this.originalPage.getPageId());
        this.currentPage.setSizeInPx(true);
        this.currentPage.setUniquePageId(this.originalPage.getUniquePageId());
        this.currentPage.setHyperlinkId(this.originalPage.getHyperlinkId());
        this.currentPage.setSmplUploadId(this.originalPage.getSmplUploadId());
        this.currentPage.setUploadedSampleImg(this.originalPage.getUploadedSampleImg());
        this.currentPage.setMainUUID(this.originalPage.getMainUUID());
        this.currentPage.setIsCYO(this.originalPage.getIsCYO());
        this.currentPage.setPrefixUploadSmpl(this.originalPage.getPrefixUploadSmpl());
        this.currentPage.setSrcPageIndex(this.originalPage.getSrcPageIndex());
        this.currentPage.setPageGroupId(this.originalPage.getPageGroupId());

        // A missing card view leaves canvas width and height at 0.
        float cardWidth = 0;
        float cardHeight = 0;
        if (this.cardView != null) {
            cardWidth = this.cardView.getWidth();
            cardHeight = this.cardView.getHeight();
        }
        this.currentPage.setCanvasWidth(cardWidth);
        this.currentPage.setCanvasHeight(cardHeight);
        this.currentPage.setCanvasDensity(canvasDensity);

        frameJson.setFrameImage(this.frameImage);
        // Each background field falls back when the original has no background or no value: image
        // and gradient to null, color to "", spread to false, grid style to -1.
        backgroundJson.setBackgroundImage(this.originalPage.getBackgroundJson() != null && this.originalPage.getBackgroundJson().getBackgroundImage() != null ? this.originalPage.getBackgroundJson().getBackgroundImage() : null);
        backgroundJson.setBackgroundColor(this.originalPage.getBackgroundJson() != null && this.originalPage.getBackgroundJson().getBackgroundColor() != null ? this.originalPage.getBackgroundJson().getBackgroundColor() : "");
        backgroundJson.setObGradientColor(this.originalPage.getBackgroundJson() != null && this.originalPage.getBackgroundJson().getObGradientColor() != null ? this.originalPage.getBackgroundJson().getObGradientColor() : null);
        backgroundJson.setBackgroundIsSpread(this.originalPage.getBackgroundJson() != null && this.originalPage.getBackgroundJson().isBackgroundIsSpread() ? this.originalPage.getBackgroundJson().isBackgroundIsSpread() : false);
        backgroundJson.setBackgroundGridStyle(this.originalPage.getBackgroundJson() != null && this.originalPage.getBackgroundJson().getBackgroundGridStyle() != null ? this.originalPage.getBackgroundJson().getBackgroundGridStyle() : -1);

        // Five passes over a fresh copy of the sticker list each pick one kind: image, text and
        // washi stickers are matched by their inner sticker, while planner and PDF items are
        // matched by the view's own class.
        if (this.stickerView != null) {
            ArrayList<StickerView> allSticker1 = new ArrayList<>(this.stickerView.getAllSticker());
            for (int i = 0; i < allSticker1.size(); i++) {
                Sticker currentSticker = allSticker1.get(i).sticker;
                if (currentSticker instanceof ImageSticker) {
                    Sticker2 sticker2 = this.stickerView.buildStickerSnapshot(currentSticker);
                    // Remote or content images are stored locally before saving.
                    if (sticker2.getStickerImage() != null && !sticker2.getStickerImage().isEmpty()) {
                        // Content and http(s) sources are replaced with the path returned by
                        // resolveImagePath for the sticker's original drawable; any other path is
                        // stored unchanged.
                        if (sticker2.getStickerImage().startsWith("content://") || sticker2.getStickerImage().startsWith("http://") || sticker2.getStickerImage().startsWith("https://")) {
                            sticker2.setStickerImage(resolveImagePath(((ImageSticker) allSticker1.get(i).sticker).getOriginalDrawable(), sticker2.getStickerImage()));
                        }
                    }
                    stickers.add(sticker2);
                }
            }
        }
        if (this.stickerView != null) {
            ArrayList<StickerView> allSticker2 = new ArrayList<>(this.stickerView.getAllSticker());
            for (int i2 = 0; i2 < allSticker2.size(); i2++) {
                Sticker sticker3 = allSticker2.get(i2).sticker;
                if (sticker3 instanceof TextSticker2) {
                    texts.add(PW_StickerView.toTextStickerData((TextSticker2) sticker3));
                }
            }
        }
        if (this.stickerView != null) {
            ArrayList<StickerView> allSticker3 = new ArrayList<>(this.stickerView.getAllSticker());
            for (int i3 = 0; i3 < allSticker3.size(); i3++) {
                Sticker sticker4 = allSticker3.get(i3).sticker;
                if (sticker4 instanceof WashiSticker) {
                    svgStickers.add(this.stickerView.buildDrawableStickerData((WashiSticker) sticker4));
                }
            }
        }
        if (this.stickerView != null) {
            ArrayList<StickerView> allSticker4 = new ArrayList<>(this.stickerView.getAllSticker());
            for (int i4 = 0; i4 < allSticker4.size(); i4++) {
                StickerView stickerView = allSticker4.get(i4);
                if (stickerView instanceof PlannerStickerView) {
                    planners.add(PW_StickerView.toPlannerJson((PlannerStickerView) stickerView));
                }
            }
        }
        if (this.stickerView != null) {
            ArrayList<StickerView> allSticker5 = new ArrayList<>(this.stickerView.getAllSticker());
            for (int i5 = 0; i5 < allSticker5.size(); i5++) {
                StickerView stickerView2 = allSticker5.get(i5);
                if (stickerView2 instanceof PdfStickerView) {
                    PdfJson toStickerSaveData = PW_StickerView.toStickerSaveData((PdfStickerView) stickerView2);
                    Objects.toString(toStickerSaveData.getHyperLinks());
                    pdfStickers.add(toStickerSaveData);
                }
            }
        }

        this.currentPage.setFrameJson(frameJson);
        this.currentPage.setBackgroundJson(backgroundJson);
        this.currentPage.setStickerJson(stickers);
        this.currentPage.setTextJson(texts);
        this.currentPage.setSvgStickerJson(svgStickers);
        this.currentPage.setPlannerJson(planners);
        this.currentPage.setPdfJson(pdfStickers);

        EditorFragment editorFragment = this.editorFragment;
        PageDesign pageDesign = this.currentPage;
        // The page is pushed to the editor only when it has design data; otherwise the page is
        // built but not stored there.
        if (editorFragment != null && editorFragment.designData != null && pageDesign != null) {
            pageDesign.setCoverImg(editorFragment.coverImage);
            pageDesign.setCoverColor(editorFragment.coverColor);
            pageDesign.setTemplateName(editorFragment.templateName);
            // A square page counts as portrait, since only a width strictly greater than the
            // height sets landscape.
            if (pageDesign.getWidth() > pageDesign.getHeight()) {
                editorFragment.isLandscape = true;
            } else {
                editorFragment.isLandscape = false;
            }
            if (editorFragment.designData.getJsonListObjArrayList() != null) {
                // currentPageIndex is 1-based here: with currentPageIndex 3 the page replaces list
                // element 2.
                editorFragment.designData.getJsonListObjArrayList().set(editorFragment.currentPageIndex - 1, pageDesign);
            }
            editorFragment.saveAndScheduleAutoSave(editorFragment.designData);
            // Saving runs before the action below, so share and print use the path of the page
            // just stored.
            editorFragment.printFilePath = pageDesign.getSaveFilePath();
            if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                // The pending action is cleared and the progress bar hidden before sharing or
                // printing, whichever runs.
                editorFragment.pendingAction = 0;
                editorFragment.hideDefaultProgressBar();
                // 2 shares the saved page, 3 prints it.
                if (editorFragment.actionType == 2) {
                    if (AppUtils2.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        if (editorFragment.printFilePath != null && !editorFragment.printFilePath.isEmpty()) {
                            AppUtils2.shareImage(editorFragment.hostActivity, editorFragment.printFilePath);
                        }
                    }
                } else if (editorFragment.actionType == 3) {
                    boolean printLandscape = editorFragment.isLandscape;
                    if (AppUtils2.isContextAlive(editorFragment.baseActivity)) {
                        if (editorFragment.printFilePath != null && !editorFragment.printFilePath.isEmpty()) {
                            boolean z;
                            // A content URI counts as present when it resolves to a document id;
                            // any other path must exist as a file.
                            if (editorFragment.printFilePath.startsWith("content://")) {
                                z = FileUtils.hasDocumentId(editorFragment.hostActivity, Uri.parse(editorFragment.printFilePath));
                            } else {
                                z = FileUtils.fileExists(editorFragment.printFilePath);
                            }
                            if (z) {
                                try {
                                    // "print" is the print service name; the adapter streams the
                                    // saved file and the media size follows the page orientation
                                    // worked out above.
                                    PrintManager printManager = (PrintManager) editorFragment.baseActivity.getSystemService("print");
                                    FilePrintAdapter filePrintAdapter = new FilePrintAdapter(editorFragment.baseActivity, editorFragment.printFilePath);
                                    PrintAttributes.Builder builder = new PrintAttributes.Builder();
                                    if (printLandscape) {
                                        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                                    } else {
                                        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                                    }
                                    printManager.print("Document", filePrintAdapter, builder.build());
                                    // Set only when the print call returns without throwing.
                                    ViewUtils.printRequested = true;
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

    /**
     * Opens a time picker preset from the planner field's stored time. When editing is off or the
     * fragment has lost its activity, the editor is reset and the border view let go first;
     * otherwise only the keyboard is hidden. The picker opens in both cases.
     */
    public final void showReminderTimePicker(PlannerStickerView plannerStickerView, PW_PlannerEditText plannerTimeEditText) {
        if (!this.isEditing || !AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            resetEditor();
            this.iconBorderView.setResizeableView(null);
        } else {
            AnalyticsHelper.hideKeyboard(this.activity);
        }
        long timeInMillis = plannerTimeEditText.getTimeInMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        // Fields 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND, so the time is cut to
        // whole minutes.
        instance.set(13, 0);
        instance.set(14, 0);
        // Fields 11, 12 and 5 are hour of day, minute and day of month; only hour and minute
        // preset the picker, and the day is passed to the confirm listener.
        int i = instance.get(11);
        int i2 = instance.get(12);
        int i3 = instance.get(5);
        // Input mode 0 is the clock dial and time format 0 is the 12-hour clock.
        MaterialTimePicker build = new MaterialTimePicker.Builder().setTheme(com.planner.journal.R.style.TimePicker).setInputMode(0).setTimeFormat(0).setHour(i).setMinute(i2).build();
        build.show(getChildFragmentManager(), StickerEditFragment.class.getName());
        build.addOnDismissListener(new DismissHandler(plannerTimeEditText, 0));
        // The confirm listener gets the day, the original millisecond time and both views, so it
        // can write the new time back to the planner field.
        build.addOnPositiveButtonClickListener(new TimePickerClickListener(this, i3, build, plannerTimeEditText, plannerStickerView, timeInMillis));
    }

    /**
     * Only acts while a sticker is selected, through stickerView's handling sticker.
     */
    @Override
    public final void onRotate(float f) {
        Sticker currentSticker;
        if (this.selectedSticker != null) {
            // A locked sticker opens the action menu instead of rotating.
            if (this.selectedSticker.isStickerLock()) {
                if (this.stickerView != null) {
                    if (this.anchorView != null) {
                        positionItemOnScreen(this.stickerView.getHandlingView());
                        this.actionMode = this.anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
                    }
                    return;
                }
            }
            this.hintShown = false;
            if (this.stickerView != null && (currentSticker = this.selectedSticker) != null) {
                // Image, drawable and washi stickers rotate by the raw angle and redraw; any other
                // non-text type is ignored.
                if (!(currentSticker instanceof TextSticker2)) {
                    if (currentSticker instanceof ImageSticker) {
                        this.stickerView.rotateHandlingSticker(f);
                        this.stickerView.postInvalidate();
                        return;
                    } else if (currentSticker instanceof StickerDrawable) {
                        this.stickerView.rotateHandlingSticker(f);
                        this.stickerView.postInvalidate();
                        return;
                    } else if (currentSticker instanceof WashiSticker) {
                        this.stickerView.rotateHandlingSticker(f);
                        this.stickerView.postInvalidate();
                        return;
                    } else {
                        return;
                    }
                }
                // Text stickers get negative angles wrapped into 0–360 before the angle is stored
                // globally, so -30 becomes 330.
                if (f < 0.0f) {
                    f += 360.0f;
                }
                ViewUtils.rotationAngle = f;
                // The text path has no postInvalidate call, unlike the other sticker types.
                this.stickerView.rotateHandlingSticker(f);
            }
        }
    }

    /**
     * Scales the sticker handle size to the canvas: with dimenTwo 10, canvasWidth 1000 and a
     * container width of 500, the padding is round(10 × 1000 / 500) = 20. Gap and inset always get
     * the same value as the padding, and nothing changes when canvasContainer is null.
     */
    public final void updateStickerScale() {
        if (this.canvasContainer != null) {
            int width = this.canvasContainer.getWidth();
            // Scale the sticker handle sizes to the canvas width.
            PW_StickerView.defaultPadding = Math.round((PW_StickerView.dimenTwo * canvasWidth) / width);
            PW_StickerView.defaultGap = PW_StickerView.defaultPadding;
            PW_StickerView.defaultInset = PW_StickerView.defaultPadding;
            Math.round((canvasWidth * 30.0f) / width);
        }
    }
}

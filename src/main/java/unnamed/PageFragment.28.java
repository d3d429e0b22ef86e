/*
 * Renders one planner page and handles its text and image actions. exportPageImage and
 * exportPageToListener draw cardView into a bitmap sized to currentData's template. The first
 * saves that bitmap on the calling thread; the second saves it on a new thread and hands the
 * result to the listener. toggleBoldOnSelected flips bold on whichever text sticker stickerView is
 * handling, and clearReminders wipes reminder ids before refreshing date fields. launchImageSource
 * picks the gallery, a capture/choose dialog, the camera or the ML Kit document scanner from
 * requestCode. stickerView, currentData, previewImage and drawingBitmap are shared by all of
 * these, so each export path first clears the sticker selection and then draws from the same card.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Receives exported pages in exportPageToListener through replaceOrAddPage; toolbar refreshes
     * go through listener4 instead.
     */
    public PlannerEditorFragment listener;

    public PageTemplate pageData;

    public final int maxStickers;
    /**
     * Holds the most recent page render; each export replaces it with a new ARGB_8888 bitmap at
     * the template's size.
     */
    public Bitmap drawingBitmap;

    public PW_ZoomLayout zoomLayout;

    public FrameLayout container;


    public ImageView previewImage;
    public boolean hasChanges;
    public int pageTotal;
    public int currentPage;
    public EditorDialog activeDialog;


    public Date selectedDate;
    public int dateOffset;

    public final SimpleDateFormat dateFormat;


    /**
     * Page whose width, height and edit-saved flag steer both export paths; a null value makes
     * them skip drawing.
     */
    public PageTemplate currentData;

    /**
     * In toggleBoldOnSelected, true lets the focused edit field lead the bold toggle; false always
     * applies the toggle to every field.
     */
    public boolean isEditable;


    public PW_MyCardViewForEditor cardView;
    /**
     * Chooses the branch in launchImageSource: 2, 7, 8 and 9 each open a different source, and any
     * other value does nothing.
     */
    public int requestCode;
    public long lastTime;

    /**
     * Container of all stickers; exports deselect everything in it, and text actions act on its
     * handling view or current sticker.
     */
    public PW_StickerView stickerView;

    public PW_LineView lineView;

    public PdfDocument pdf;

    public Activity activity;

    public EditorState editorState;

    /**
     * Renders the page synchronously and saves it under pageIndex; a null previewImage or
     * stickerView, or a negative index, makes the call do nothing.
     */
    public final void exportPageImage(final int pageIndex) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (previewImage != null) {
            if (stickerView != null) {
                if (pageIndex >= 0) {
                    // The preview is hidden before drawing and is made visible again only if a
                    // throw occurs, so a successful export leaves it gone.
                    previewImage.setVisibility(View.GONE);
                    try {
                        // Clearing state and deselecting first keeps selection decoration off the
                        // rendered bitmap.
                        reset();
                        if (stickerView != null) {
                            stickerView.deselectAll();
                        }
                        if (cardView != null) {
                            if (currentData != null) {
                                // A zero width or height would make Bitmap.createBitmap throw, so
                                // the method returns without drawing and the preview stays hidden.
                                if (currentData.getWidth() > 0 && currentData.getHeight() > 0) {
                                    bringStickersToFront();
                                    View view = cardView;
                                    Canvas canvas = new Canvas();
                                    // Sizes the bitmap to the template rather than to the
                                    // on-screen card, so the output resolution does not depend on
                                    // the current zoom or layout.
                                    drawingBitmap = Bitmap.createBitmap((int) currentData.getWidth(), (int) currentData.getHeight(), Bitmap.Config.ARGB_8888);
                                    canvas.setBitmap(drawingBitmap);
                                    // Maps card pixels onto template pixels: with a template width
                                    // of 1080 and a card 540 wide, x is scaled by 2, so the whole
                                    // card fills the bitmap.
                                    canvas.scale((currentData.getWidth()) / view.getWidth(), (currentData.getHeight()) / view.getHeight());
                                    view.draw(canvas);
                                    // Saving runs on the calling thread, so scrolling is turned
                                    // off only after the file work returns.
                                    savePreviewBitmap(drawingBitmap, pageIndex);
                                    setScrollEnabled(false);
                                    return;
                                }
                            }

                        }
                        return;
                    } catch (Throwable ex) {
                        if (previewImage != null) {
                            previewImage.setVisibility(View.VISIBLE);
                        }
                        setScrollEnabled(false);
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Separate reference used only by forwardToListener; it can be null while listener is set.
     */
    public PlannerEditorFragment listener4;

    /**
     * Asks the editor to refresh all toolbars when listener4 is attached; otherwise it does
     * nothing.
     */
    @Override
    public final void forwardToListener() {
        PlannerEditorFragment pef = listener4;
        if (pef != null) {
            pef.refreshAllToolbars();
        }
    }


    /**
     * Toggles bold on the handled text sticker and records the new state in the static
     * TextStyleSheetHelper.boldEnabled flag. The HyperLinkTextView case is checked first, so an
     * AutoResizeText is only handled when the handling view is not a link view.
     */
    @Override
    public final void toggleBoldOnSelected() {
        if (stickerView != null) {
            StickerView sticker = stickerView.getCurrentSticker();
            LayerView selectedView = stickerView.getHandlingView();
            // A link view holds several edit fields; the new state is the inverse of either the
            // focused field's bold flag or the whole view's bold flag.
            if (selectedView != null && selectedView instanceof HyperLinkTextView) {
                HyperLinkTextView textLink = (HyperLinkTextView) selectedView;
                if (isEditable) {
                    PW_PlannerEditText editor = textLink.selectedEditText;
                    PW_PlannerEditText editText = null;
                    // With a focused field, its own state decides the toggle: a bold field makes
                    // every affected field non-bold.
                    if (editor != null) {
                        TextStyleSheetHelper.boldEnabled = !editor.isBold;
                        editText = editor;
                    } else {
                        TextStyleSheetHelper.boldEnabled = !textLink.isBoldText();
                    }
                    boolean isChecked = TextStyleSheetHelper.boldEnabled;
                    ArrayList<PW_PlannerEditText> fields = textLink.editTexts;
                    textLink.isBold = isChecked;
                    // Only the focused field and fields still empty change. Non-empty fields keep
                    // their styling, so text typed into the empty ones later uses the new weight.
                    if (editText != null) {
                        editText.setBoldText(isChecked);
                        HyperLinkTextView.applyBoldStyle(textLink.selectedEditText);
                        textLink.refreshField(textLink.selectedEditText);
                        Iterator it = fields.iterator();
                        while (it.hasNext()) {
                            PW_PlannerEditText field = (PW_PlannerEditText) it.next();
                            if (field != null && field.getText().toString().isEmpty()) {
                                field.setBoldText(isChecked);
                                HyperLinkTextView.applyBoldStyle(field);
                                textLink.refreshField(field);
                            }
                        }
                        // Focus goes back to the edited field, because the refresh calls above can
                        // move it.
                        HyperLinkTextView.focusField(textLink.selectedEditText);
                    } else {
                        // In edit mode with no focused field, every field is set to the view-wide
                        // toggled state.
                        Iterator it2 = fields.iterator();
                        while (it2.hasNext()) {
                            PW_PlannerEditText editText2 = (PW_PlannerEditText) it2.next();
                            editText2.setBoldText(isChecked);
                            HyperLinkTextView.applyBoldStyle(editText2);
                            textLink.refreshField(editText2);
                        }
                    }
                } else {
                    // Outside edit mode the toggle always follows the whole view and reaches every
                    // field, with no null check on list entries.
                    TextStyleSheetHelper.boldEnabled = !textLink.isBoldText();
                    boolean isChecked2 = TextStyleSheetHelper.boldEnabled;
                    ArrayList<PW_PlannerEditText> fields2 = textLink.editTexts;
                    textLink.isBold = isChecked2;
                    Iterator it3 = fields2.iterator();
                    while (it3.hasNext()) {
                        PW_PlannerEditText editText3 = (PW_PlannerEditText) it3.next();
                        editText3.setBoldText(isChecked2);
                        HyperLinkTextView.applyBoldStyle(editText3);
                        textLink.refreshField(editText3);
                    }
                }
                // Records the change on the link view after any branch above, and before toolbars
                // are refreshed elsewhere.
                addStickerToList(5, selectedView);
            } else if (sticker != null && (sticker instanceof TextSticker2)) {
                TextSticker2 autoResizeText = (TextSticker2) sticker;
                if (autoResizeText.isBoldText()) {
                    TextStyleSheetHelper.boldEnabled = false;
                    autoResizeText.setBoldText(false);
                } else {
                    TextStyleSheetHelper.boldEnabled = true;
                    autoResizeText.setBoldText(true);
                }
                autoResizeText.resizeText();
                stickerView.postInvalidate();
                addStickerToList(1, selectedView);
            }
        }
    }


    /**
     * Reset to 0 by clearReminders; nothing else shown here reads or writes it.
     */
    public int lastWidth;

    /**
     * Sets the reminder id of each affected edit field to -1, then refreshes its date fields from
     * date. A non-null textLink limits this to that one view; otherwise every HyperLinkTextView in
     * stickerView is processed.
     */
    public final void clearReminders(HyperLinkTextView textLink, Date date) {
        lastWidth = 0;
        if (textLink != null) {
            Iterator it = textLink.editTexts.iterator();
            while (it.hasNext()) {
                ((PW_PlannerEditText) it.next()).setReminder_id(-1);
            }
            updateDateFields(textLink, date);
        } else if (stickerView != null) {
            Iterator<LayerView> it2 = stickerView.getAllSticker().iterator();
            while (it2.hasNext()) {
                LayerView sticker = it2.next();
                if (sticker != null && (sticker instanceof HyperLinkTextView)) {
                    HyperLinkTextView textLink2 = (HyperLinkTextView) sticker;
                    Iterator it3 = textLink2.editTexts.iterator();
                    while (it3.hasNext()) {
                        ((PW_PlannerEditText) it3.next()).setReminder_id(-1);
                    }
                    updateDateFields(textLink2, date);
                }
            }
        }
    }


    /**
     * Opens the image source that matches the current request code.
     */
    public final void launchImageSource() {
        // 2 opens the gallery and 7 shows a chooser dialog. 8 opens the camera and then reaches
        // the end, because the check for 9 fails. 9 starts the document scanner.
        int i = requestCode;
        if (i != 2) {
            if (i != 7) {
                if (i == 8) {
                    openCamera();
                }
                if (i == 9 && AppUtils2.isContextAlive(activity) && isAdded()) {
                    // Starts the document scanner: mode 3, no gallery import, at most 24 pages,
                    // result format 101. The IntentSender goes to ScanSuccessListener to launch,
                    // a failure to ScanFailureHandler(16).
                    GmsDocumentScanning.getClient(
                                    new GmsDocumentScannerOptions.Builder()
                                            .setScannerMode(3)
                                            .setGalleryImportAllowed(false)
                                            .setPageLimit(24)
                                            .setResultFormats(101)
                                            .build())
                            .getStartScanIntent(activity)
                            .addOnSuccessListener(new ScanSuccessListener(this))
                            .addOnFailureListener(new ScanFailureHandler(16));
                    return;
                }
            } else {
                // Offers capture and choose options; the choice is handled by EmptyPageHelper,
                // which receives this fragment.
                ArrayList<String> arr = new ArrayList<>();
                arr.add(getString(com.planner.journal.R.string.capture_image));
                arr.add(getString(com.planner.journal.R.string.choose_image));
                OptionListDialog optionDialog = OptionListDialog.newInstance(getString(com.planner.journal.R.string.camera_opt), arr);
                optionDialog.listener = new EmptyPageHelper(this);
                // The dialog is created and shown only while the activity is alive and the
                // fragment is added, and createDialog may return null.
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    Dialog dialog = optionDialog.createDialog(activity);
                    if (dialog != null) dialog.show();
                }
                return;
            }
        } else {
            // Request code 2 goes straight to the gallery picker without a dialog.
            openGallery();
        }
    }

    public int brushSize;
    public int brushColor;
    public PW_IconAndBorderView iconBorderView;

    public int requestMode;

    /**
     * Renders the page and saves it on a background thread, then passes the result and filter to
     * ActionDispatcher2. Pages already saved after editing, or with no card, skip rendering and go
     * straight to the listener.
     */
    public final void exportPageToListener(final int pageIndex, final TemplateFilter filter) {
        String funcName = Thread.currentThread().getStackTrace()[3].getMethodName();
        // The active page is read only for the diagnostic block below; export itself works from
        // currentData.
        PageTemplate page = getActivePage();
        // Leftover diagnostics; the results are not used.
        try {
            String funcName2 = Thread.currentThread().getStackTrace()[3].getMethodName();
            if (page != null) {
                page.getMainUUID();
            }
            Object none = "NULL";
            Objects.toString(page != null ? ((PlannerSticker) page.getPlannerJson().get(0)).getReEdited() : "NULL");
            if (page != null) {
                ((PlannerSticker) page.getPlannerJson().get(0)).getPlannerType();
            }
            (page != null ? Integer.valueOf(((PlannerSticker) page.getPlannerJson().get(0)).getSrcPageIndex()) : none).toString();
            if (page != null) {
                PendingYearState.getCacheAge(page);
            }
        } catch (Throwable th) {
        }
        // Same guards as exportPageImage: a null previewImage or stickerView, or a negative
        // pageIndex, makes the whole export do nothing.
        if (previewImage != null) {
            if (stickerView != null) {
                if (pageIndex >= 0) {
                    previewImage.setVisibility(View.GONE);
                    try {
                        reset();
                        if (stickerView != null) {
                            stickerView.deselectAll();
                        }
                        // A null currentData ends the export with nothing sent, and the preview
                        // stays hidden.
                        PageTemplate current = currentData;
                        if (current != null) {
                            // Rendering needs a card, a positive size and a page not marked as
                            // saved after editing; if any of these fails, a clone of currentData
                            // is sent as is.
                            if (cardView != null && current.getWidth() > 0 && currentData.getHeight() > 0 && !currentData.getIsEditSaved()) {
                                bringStickersToFront();
                                View view = cardView;
                                Canvas canvas = new Canvas();
                                drawingBitmap = Bitmap.createBitmap((int) currentData.getWidth(), (int) currentData.getHeight(), Bitmap.Config.ARGB_8888);
                                canvas.setBitmap(drawingBitmap);
                                canvas.scale((currentData.getWidth()) / view.getWidth(), (currentData.getHeight()) / view.getHeight());
                                view.draw(canvas);
                                // The bitmap is already drawn on this thread, and only the save
                                // step moves to a new thread. Its result reaches
                                // ActionDispatcher2, which holds this fragment and the filter.
                                SavePreviewTask saveTask = new SavePreviewTask(this, pageIndex);
                                new CallableObservable(saveTask).subscribeOn(Schedulers3.NEW_THREAD).unsubscribeOn(Schedulers2.getScheduler()).subscribe(new ActionDispatcher2(24, this, filter));
                                setScrollEnabled(false);
                            } else if (listener != null) {
                                listener.replaceOrAddPage(cloneSnapshot(currentData), false, filter);
                            }
                        }
                    } catch (Throwable ex) {
                        if (previewImage != null) {
                            previewImage.setVisibility(View.VISIBLE);
                        }
                        setScrollEnabled(false);
                        ex.printStackTrace();
                    }
                }
            }
        }
    }


}

/*
 * Hosts one page of a planner editor: its fields hold the page's views (zoom layout, background,
 * sticker layer, card view, drawing view) and its template data, and its methods react to tool
 * choices and sticker edits. showPanelForTab asks the listener to swap the editor's bottom panel,
 * or hands a new bundle to a panel that is already showing. savePdfPage and exportToFile write the
 * rendered page to a plain file or a content URI, then pass the saved path back to the listener
 * and show the preview image again. The nudge, alignment, bullet and restore methods act on the
 * sticker that stickerView is handling, then redraw it and its border overlay.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
    public BitmapPool imageLoader;
    public String savedFilePath;
    /**
     * Editor fragment that owns panel switching, the progress bar and printing; while it is null,
     * showPanelForTab does nothing and the save methods skip their callbacks.
     */
    public PlannerEditorFragment listener;
    public View anchorView;
    /**
     * Passed to listener.loadDocumentLinks together with dragSlop after a PDF page has been
     * written.
     */
    public float canvasWidth;
    public Date currentDate;
    /**
     * Floating action mode that the nudge methods start from anchorView while a sticker is in text
     * editing; clearActionMode finishes it and drops the reference.
     */
    public ActionMode actionMode;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    /**
     * Receives the saved file path in exportToFile, and its width and height decide the
     * orientation flag; currentData below holds the sample image path instead.
     */
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView previewImage;
    public PaintTool blockContent;
    public PW_ScalableImageView backgroundView;
    /**
     * Set from the page number in savePdfPage before the file name is built and the sample image
     * is saved.
     */
    public int pageIndex;
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public EditorDialog activeDialog;
    public PageTemplate currentData;
    public int stickerId;
    public int retryCount;
    public int selectedPosition;
    public int stickerCount;
    /**
     * Cleared whenever a nudge actually moves a sticker.
     */
    public boolean handleEnabled;
    public boolean dragging;
    public boolean isDragging;
    public int lastSelectedIndex;
    public int dragSlop;
    public boolean isSaveInProgress;
    public View alignmentButton;
    public boolean isPageLoaded;
    public boolean hasPendingChanges;
    public int pendingActionCount;
    public final int dayStepDefault;
    public final int retryDelay;
    public final Handler mainHandler2;

    /**
     * Each position code maps to one panel: 3 text stickers, 6 colour, 13 preview, 14 alignment,
     * 15 brush settings, 16 PDF sticker sheet, while 4 and 8 only record currentPage; any other
     * value changes nothing. On the first call for a code, currentPage is updated and a new panel
     * fragment is handed to listener.replaceFragment. A repeat call finds the live panel by its
     * class-name tag and passes it the bundle. For example, position 6 while currentPage is 3
     * opens a ColorPanelFragment, and a second call with 6 only calls onBundleUpdated on it.
     */
    public final void showPanelForTab(int position, Bundle bundle) {
        if (listener == null) return;

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        stack[3].getMethodName();


        if (position == 3) {
            if (listener.currentPage != 3) {
                listener.currentPage = 3;
                TextStickerFragment sticker = new TextStickerFragment();
                sticker.editorCallback = listener;
                sticker.edited = listener.hasUnsavedChanges; // Pass edited state

                sticker.setArguments(bundle);
                listener.replaceFragment(sticker);
            } else {
                // The repeat path needs a live activity, an added listener and a panel registered
                // under its class name as tag; if any of these is missing, the bundle is dropped
                // without notice.
                if (AppUtils2.isContextAlive(listener.getActivity())) {
                    if (listener.isAdded()) {
                        FragmentManager fragmentManager = listener.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextStickerFragment stickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (stickerFragment != null) {
                                stickerFragment.restoreChildFragments(bundle);
                            }
                        }
                    }
                }
            }
        } else if (position == 4) {
            listener.currentPage = 4;
        } else if (position == 6) {
            if (listener.currentPage != 6) {
                listener.currentPage = 6;

                ColorPanelFragment colorFragment = new ColorPanelFragment();
                colorFragment.editorCallback = listener;
                colorFragment.setArguments(bundle);
                listener.replaceFragment(colorFragment);
            }else {
                if (AppUtils2.isContextAlive(listener.getActivity())) {
                    if (listener.isAdded()) {
                        FragmentManager fragmentManager = listener.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            ColorPanelFragment colorFragment = (ColorPanelFragment) fragmentManager.findFragmentByTag(ColorPanelFragment.class.getName());
                            if (colorFragment != null) {
                                colorFragment.onBundleUpdated(bundle);
                            }
                        }
                    }
                }
            }
        } else if (position == 8) {
            listener.currentPage = 8;
        } else if (position == 13) {
            if (listener.currentPage != 13) {
                listener.currentPage = 13;

                PreviewPanelFragment previewFragment = new PreviewPanelFragment();
                previewFragment.editorCallback = listener;
                previewFragment.setArguments(bundle);
                listener.replaceFragment(previewFragment);
            } else {
                if (AppUtils2.isContextAlive(listener.getActivity()) && listener.isAdded()) {
                    FragmentManager fragmentManager = listener.getActivity().getSupportFragmentManager();
                    // Returning here ends the whole method, which is fine because no step follows
                    // the branch chain.
                    if (fragmentManager == null) return;
                    PreviewPanelFragment previewFragment = (PreviewPanelFragment) fragmentManager.findFragmentByTag(PreviewPanelFragment.class.getName());
                    if (previewFragment != null) {
                        previewFragment.onBundleUpdated(bundle);
                    }
                }
            }
        } else if (position == 14) {
            listener.pager.getCurrentItem();

            if (listener.currentPage != 14) {
                listener.currentPage = 14;

                AlignmentPanelFragment alignmentFragment = new AlignmentPanelFragment();
                alignmentFragment.editorCallback = listener;
                // The alignment panel copies the listener's hideExtraActions flag when it is
                // created; a repeat call does not refresh this flag.
                alignmentFragment.hideExtraButton = listener.hideExtraActions;
                alignmentFragment.setArguments(bundle);
                listener.replaceFragment(alignmentFragment);
            }else {
                if (AppUtils2.isContextAlive(listener.getActivity())) {
                    if (listener.isAdded()) {
                        FragmentManager fragmentManager = listener.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            AlignmentPanelFragment alignmentFragment = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                            if (alignmentFragment != null) {
                                alignmentFragment.onBundleUpdated(bundle);
                            }
                        }
                    }
                }
            }
        } else if (position == 15) {
            // Brush settings gets no bundle, and a repeat call with 15 does nothing at all.
            if (listener.currentPage != 15) {
                listener.currentPage = 15;

                BrushSettingsFragment brushSettingsFragment = new BrushSettingsFragment();
                brushSettingsFragment.editorCallback = listener;
                listener.replaceFragment(brushSettingsFragment);
            }
        } else if (position == 16) {
            listener.pager.getCurrentItem();

            if (listener.currentPage != 16) {
                listener.currentPage = 16;

                PdfStickerSheet pdfStickerSheet = new PdfStickerSheet();
                pdfStickerSheet.editorCallback = listener;
                pdfStickerSheet.setArguments(bundle);
                listener.replaceFragment(pdfStickerSheet);
            }
            else {
                if (AppUtils2.isContextAlive(listener.getActivity())) {
                    if (listener.isAdded()) {
                        FragmentManager fragmentManager = listener.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            PdfStickerSheet pdfStickerSheet = (PdfStickerSheet) fragmentManager.findFragmentByTag(PdfStickerSheet.class.getName());
                            if (pdfStickerSheet != null) {
                                pdfStickerSheet.onBundleUpdated(bundle);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The null check makes a second call harmless, and nulling the field lets the nudge methods
     * store a fresh mode later.
     */
    public final void clearActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    public final void savePdfPage(Bitmap imageBitmap, PdfDocument document, int pageNumber) {
        PageTemplate pageTemplate = getCurrentPageTemplate();
        // These reads only gather template details for logging; catching Throwable means an empty
        // planner JSON list (which makes get(0) throw) cannot stop the save that follows.
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            stack[3].getMethodName();

            if(pageTemplate!=null) {
            pageTemplate.getMainUUID();
            }
            Objects.toString(pageTemplate != null ? pageTemplate.getPlannerJson().get(0).getReEdited() : "NULL");
            if(pageTemplate!=null) {
            pageTemplate.getPlannerJson().get(0).getPlannerType();
            }
            Objects.toString(pageTemplate != null ? pageTemplate.getPlannerJson().get(0).getSrcPageIndex() : "NULL");
            
            if(pageTemplate!=null) {
            AppInfoUtils.logPlannerData(pageTemplate);
            }
        } catch (Throwable t) {
        }
        // pageIndex is updated before the file name is built and the sample image is saved.
        this.pageIndex = pageNumber;
        buildFileName();
        String sampleImagePath = saveSampleImage(imageBitmap, pageNumber);
         // The sample image path is kept only when it is non-null and non-empty and currentData
         // exists; otherwise the old value stays.
         if (sampleImagePath != null && !sampleImagePath.isEmpty() && currentData != null) {
            currentData.setSampleImg(sampleImagePath);
        }


        // Without the card view or page data, the method stops after the sample image step and
        // writes nothing.
        if (this.cardView == null || this.pageData == null) {
            return;
        }

        // Stickers are brought to the front before the output path is resolved and the document is
        // written.
        bringStickersToFront();
        savedFilePath = getLocalizedString(PlanWizApplication.imageFolderPath + buildFileName());

        if (savedFilePath != null && !savedFilePath.isEmpty()) {
            OutputStream stream = null; // Declare outside try
            try {
                if (savedFilePath.startsWith("content://")) {
                    stream = activity.getContentResolver().openOutputStream(Uri.parse(savedFilePath));
                } else {
                    File file = new File(savedFilePath);
                    stream = new FileOutputStream(file);
                }
                document.writeTo(stream);
            } catch (IOException e) {
                String ignore = e.toString();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.toString();
                    }
                }
                // The document is closed in every outcome, so the caller must not use it after
                // this method returns.
                document.close();
            }

            if (listener != null) {
                listener.loadDocumentLinks(savedFilePath, canvasWidth, dragSlop, currentData);
            }
        }
        // Runs on every path that gets past the early return, releasing the card view's drawing
        // cache and showing the preview image again.
        if (cardView != null) {
            cardView.destroyDrawingCache();
        }

        if (previewImage != null) {
            previewImage.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Converts the sticker and sends it under the key pdf_sticker, but only to a PdfStickerSheet
     * that is already showing; this method never opens one.
     */
    public final void showStickerOptions(TextSticker bmp) {
        if (stickerView == null) return;
        PdfJson pdfStickerData = PW_StickerView.toPdfStickerData(bmp);

        Bundle bundle = new Bundle();
        bundle.putSerializable("pdf_sticker", pdfStickerData);
        if (AppUtils2.isContextAlive(getActivity())) {
            if (isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    PdfStickerSheet pdfStickerSheet = (PdfStickerSheet) fragmentManager.findFragmentByTag(PdfStickerSheet.class.getName());
                    if (pdfStickerSheet != null) {
                        pdfStickerSheet.onBundleUpdated(bundle);
                    }
                }
            }
        }
    }


    // Applies the selected alignment to the text sticker being handled


    public final void applyStickerAlignment(int alignment) {
        if (stickerView != null) {
            LayerView currentView = stickerView.getHandlingView();
            if (currentView instanceof HyperLinkTextView) {
                HyperLinkTextView textView = (HyperLinkTextView) currentView;
                textView.autoAlign = false;
                // The choice goes into the static EdgeToEdgeHelper.textAlignment, which every page
                // shares, and is read back below to pick the panel icon.
                EdgeToEdgeHelper.textAlignment = alignment;
                textView.applyAlignment(alignment, true);
                addStickerToList(5, currentView);

                if (AppUtils2.isContextAlive(getActivity())) {
                    if (isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            AlignmentPanelFragment alignmentPanelFragment = (AlignmentPanelFragment) fragmentManager.findFragmentByTag(AlignmentPanelFragment.class.getName());
                            if (alignmentPanelFragment != null) {
                                // Update the alignment icon in the editor after applying alignment
                                int selectedAlignment = EdgeToEdgeHelper.textAlignment;
                                ImageView alignmentIcon = alignmentPanelFragment.alignmentIcon;
                                if (alignmentIcon != null) {
                                    int iconRes;
                                    // Codes 2, 3 and 4 pick centre, right and justify icons; any
                                    // other value, for example 1, falls back to the left icon.
                                    if (selectedAlignment == 2) {
                                        iconRes = com.planner.journal.R.drawable.ic_editor_align_center;
                                    } else if (selectedAlignment == 3) {
                                        iconRes = com.planner.journal.R.drawable.ic_editor_align_right;
                                    } else if (selectedAlignment == 4) {
                                        iconRes = com.planner.journal.R.drawable.ic_editor_align_justify;
                                    } else {
                                        iconRes = com.planner.journal.R.drawable.ic_editor_align_left;
                                    }
                                    alignmentIcon.setImageResource(iconRes);
                                }
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Nothing loads unless data is non-null and the given view is backgroundView itself. The
     * background turns transparent whenever data is non-null, even when the view is a different
     * one. The same imagePath goes to both the loader and the result handler.
     */
    public final void loadPreviewImage(ImageView imageView, String imagePath, PageTemplate data) {
        if (data != null) {
            backgroundView.setBackgroundColor(Color.TRANSPARENT);

            if (imageView != null) {
                if (imageView == backgroundView) {
                    imageLoader.load(
                            imagePath,
                            new ProductCallback(this, 18),
                            new ImageLoadResultHandler(this, imagePath, 1)
                    );
                }
            }
        }
    }

    /**
     * Needs both cardView and currentData, and returns early without touching the preview
     * otherwise. The contentWriter writes the page to the resolved path; afterwards the path is
     * stored on pageData, the orientation flag is set, and the listener is asked to print.
     */
    public final void exportToFile(ContentWriter contentWriter) {
        if (this.cardView == null || this.currentData == null) {
            return;
        }
        bringStickersToFront();
        savedFilePath = getLocalizedStringForClass(PlanWizApplication.imageFolderPath + buildFileName());

        if (!savedFilePath.isEmpty()) {
            // Stays empty unless currentData has a non-empty sample image, and an empty value here
            // stops the print request below.
            String sampleImgPath="";
            if(currentData != null && currentData.getSampleImg() != null && !currentData.getSampleImg().isEmpty()) {
                 sampleImgPath = this.currentData.getSampleImg();

            }
            // try-with-resources closes the stream before contentWriter.close runs; any Throwable
            // is printed and the rest of the method carries on.
            try {
                if (savedFilePath.startsWith("content://")) {
                    try (OutputStream stream = activity.getContentResolver().openOutputStream(Uri.parse(savedFilePath))) {
                        contentWriter.writeTo(stream);
                    }
                } else {
                    File file = new File(savedFilePath);
                    try (OutputStream stream = new FileOutputStream(file)) {
                        contentWriter.writeTo(stream);
                    }
                }
                contentWriter.close();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }

            // The path is recorded even when the write above failed.
            if(pageData!=null) {
                pageData.setSaveFilePath(savedFilePath);
            }


            if (this.pageData != null) {
                // Width 1200 and height 800 sets EdgeToEdgeHelper.W to true; equal or taller sizes
                // such as 800 by 800 set it to false.
                if (this.pageData.getWidth() > this.pageData.getHeight()) {
                    // Landscape
                    EdgeToEdgeHelper.W = true;
                } else {
                    // Portrait
                    EdgeToEdgeHelper.W = false;
                }
            }
            if(listener != null) {
                String sourceFile=savedFilePath;
                String outputFile=sampleImgPath;

                // Printing is requested only when both the saved path and the sample image path
                // are non-empty; otherwise the progress bar is just hidden.
                if (sourceFile == null || sourceFile.isEmpty() ||
                        outputFile == null || outputFile.isEmpty()) {
                    listener.hideDefaultProgressBar();
                } else {
                    // The listener's rendered index is reset to 0 and designId set to the saved
                    // path before onPrintRequested runs, so printing starts from the first page of
                    // this file.
                    listener.renderedPageIndex = 0;
                    listener.hideDefaultProgressBar();
                    listener.designId = sourceFile;
                    listener.onPrintRequested();
                }

            }
        }
        if (cardView != null) {
            cardView.destroyDrawingCache();
        }
        if (previewImage != null) {
            previewImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Data with zero width or height, or a null or empty PDF file, is ignored without error. The
     * bitmap argument must be a TextSticker, because it is cast without a check.
     */
    public final void restoreSticker(PdfJson item, LayerView bitmap) {
        if (item.getWidth() == 0 || item.getHeight() == 0 || item.getPdfFile() == null || item.getPdfFile().isEmpty()) {
            return;
        }

        float x = item.getX();
        float y = item.getY();
        float width = item.getWidth();
        float height = item.getHeight();
        float angle = (float) item.getAngle();

        // The sticker is rebuilt only while the activity is alive and this fragment is added;
        // otherwise the call does nothing.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            TextSticker pdfSticker = (TextSticker) bitmap;
            pdfSticker.setPdfData(item);
            pdfSticker.applyTransform(width, height, x, y, angle);
            if (stickerView != null) {
                ArrayList<LayerView> stickerList = stickerView.stickers;
                stickerList.add(pdfSticker);
                // An index of -1 marks a sticker without a position, so it takes its slot in the
                // list: three stickers before the add gives size 4 and index 3.
                if (pdfSticker.getIndex().intValue() == -1) {
                    pdfSticker.setIndex(stickerList.size() - 1);
                }
                // Clearing the pending and selected views leaves the restored sticker unselected.
                stickerView.pendingView = null;
                stickerView.selectedView = null;

                LayerListener stickerListener = stickerView.layerListener;
                if (stickerListener != null) {
                    stickerListener.onLayerAdded(pdfSticker);
                }
                int newWidth = pdfSticker.getLayoutParams().width;
                int newHeight = pdfSticker.getLayoutParams().height;


                stickerView.invalidate();
            }
        }
    }
    /**
     * While the handled sticker is in text editing, this shows the floating action mode near the
     * sticker and does not move it. Otherwise it moves the selected sticker 2 px to the right,
     * unless that sticker is locked.
     */
    @Override
    public final void nudgeRight() {
        if (stickerView == null) return;
        LayerView currentView = stickerView.getHandlingView();
        if (currentView == null) return;
        if (stickerView == null) return;

        LayerView selectedView = currentView;
        if(selectedView.isEditing()) {
            if (anchorView !=null) {
                positionStickerInView(stickerView.getHandlingView());
                actionMode = anchorView.startActionMode(new ActionModeCallback3(this, 1), ActionMode.TYPE_FLOATING);
            }
        }else {
            handleEnabled=false;

            if (stickerView == null) return;
            if (stickerView.selectedView == null || stickerView.selectedView.isLocked()) return;

            // Move 2px to the right

            View view1 = stickerView.selectedView;
            // An x of 100 becomes 102; the moved flag and updateFrame(false) record the new
            // position on the layer.
            view1.setX(view1.getX() + 2);
            stickerView.selectedView.moved = true;
            LayerView view = stickerView.selectedView;
            view.updateFrame(false);
            // Invalidate to redraw at the new position
            if (stickerView.iconBorderView != null) {
                PW_IconAndBorderView iconView = stickerView.iconBorderView;
                iconView.updateBounds();
                iconView.invalidate();
            }
            stickerView.selectedView.invalidate();
        }


    }
    /**
     * Works like nudgeRight but on the y axis; because Android's y grows downward, subtracting 2
     * moves the sticker up, so a y of 50 becomes 48.
     */
    @Override
    public final void nudgeUp() {
        if (stickerView == null) return;
        LayerView currentView = stickerView.getHandlingView();
        if (currentView == null) return;
        LayerView selectedView = currentView;
        if(selectedView.isEditing()) {

            if (anchorView != null) {
                positionStickerInView(stickerView.getHandlingView());
                actionMode = anchorView.startActionMode(new ActionModeCallback3(this, 1), ActionMode.TYPE_FLOATING);
            }
        }else {
            handleEnabled=false;

            if (stickerView == null) return;

            if (stickerView.selectedView == null || stickerView.selectedView.isLocked()) return;

            // Move 2px up

            View view1 = stickerView.selectedView;
            view1.setY(view1.getY() - 2);
            stickerView.selectedView.moved = true;
            LayerView view = stickerView.selectedView;
            view.updateFrame(false);
            // Invalidate to redraw at the new position
            if (stickerView.iconBorderView != null) {
                PW_IconAndBorderView iconView = stickerView.iconBorderView;
                iconView.updateBounds();
                iconView.invalidate();
            }
            stickerView.selectedView.invalidate();
        }

    }


    /**
     * The chosen bullet is stored in BulletUtils.currentBullet even when editText is null. A
     * non-empty bullet is added to the text, or, if a TextWatcher is already stored as the view's
     * tag, only a cursor update is posted. An empty bullet removes the stored watcher, clears the
     * tag and strips the bullets.
     */
    public final void applyBullet(PW_PlannerEditText editText, String bulletText) {
        BulletUtils.currentBullet=bulletText;
        if (editText == null) return;
            HyperLinkTextView.setBulletOnHintKeyboard(bulletText);
            int currentCursor = editText.getSelectionEnd();

            if (!bulletText.isEmpty()) {
                // A TextWatcher in the tag means bullets are already in place, so the text is not
                // rewritten and only a cursor update is queued.
                if(editText.getTag() instanceof TextWatcher){
                    editText.post(new DispatchRunnable4(currentCursor, editText, 4));
                }else {

                String beforeApply = editText.getText().toString();
                int beforeLength = editText.getText().length();

                // Apply bullet
                Editable ss = editText.getText();
                BulletUtils.addBullets(editText, editText.getText().toString(), bulletText);

                // The same Editable that addBullets changed is set back on the view, and the
                // follow-up is posted so it runs after this change.
                editText.setText(ss);
                editText.post(new TaggedRunnable(editText,1));
            }
            } else {
                // The TextWatcher kept in the tag is unregistered before the tag is cleared, so it
                // stops reacting to later edits.
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
                editText.setTag(null);
                BulletUtils.removeBullets(editText);

                // After removing bullet, adjust cursor position
                editText.setSelection(currentCursor);
            }

        // Posted after both branches, so this action runs on the UI thread only after the current
        // bullet change has been handled.
        editText.post(new DelayedAction(this, 9));


    }
}

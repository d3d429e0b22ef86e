/*
 * Hosts a sticker canvas for a planner page and drives editing of whatever item is selected in it.
 * The selection is always read from stickerView's handlingView or current sticker. Move callbacks
 * nudge that item, or open a floating action mode when it is selectable. Bold, alignment and
 * bullet requests restyle its text fields and record the change through addItemAt. Tab indices are
 * routed to child editor fragments owned by editorFragment. Other methods restore saved PDF and
 * planner stickers into the canvas and export the page image to a file or content URI. The action
 * mode is kept in actionMode until finishActionMode closes it.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.planner.journal.R;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Lint is told not to warn about touch listeners on views that do not also call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * Canvas that owns the placed stickers; its handlingView and handlingSticker are the current
     * selection, and nearly every method returns early when it is null.
     */
    public PW_StickerView stickerView;
    public final ArrayList pendingStickers;
    public String tag = StickerEditFragment.class.getSimpleName();
    /**
     * Used as part of the sample image file name built by saveSampleBitmap.
     */
    public int lastState;
    public RelativeLayout canvasContainer;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Host activity, used for the content resolver, for bitmap saving and for the context-alive
     * checks before stickers are restored.
     */
    public Activity activity12;
    public int brushType;
    /**
     * Must be non-null for saveImage to do anything; its sample image decides whether a finished
     * export is sent to printing.
     */
    public PageDesign currentPage3;
    /**
     * Receives the export path and decides the landscape flag from its width and height.
     */
    public PageDesign pageData;
    /**
     * Must be non-null for export; its drawing cache is destroyed once saveImage finishes.
     */
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public int pageWidth;
    /**
     * Path or content URI of the most recent export; an empty value skips the write and print
     * steps.
     */
    public String imagePath;
    /**
     * Made visible again at the end of saveImage, whether or not the write succeeded.
     */
    public ImageView previewImage;
    public ImageLoader imageLoader;
    public View alignmentView;
    public LinearLayout toolbarLayout;
    public PW_ZoomLayout zoomLayout;
    /**
     * Parent editor that receives tab switches, progress hiding and print requests; when it is
     * null, showFragmentForTab does nothing.
     */
    public EditorFragment editorFragment;
    public boolean isLocked2;
    /**
     * Floating action mode opened by the move callbacks on a selectable item; kept so
     * finishActionMode can close it.
     */
    public ActionMode actionMode;
    public ActivityResultLauncher cropLauncher;
    /**
     * Only image view that loadBackground fills; its background is set to transparent first, so it
     * must be non-null whenever a page is passed in.
     */
    public PW_ScalableImageView scalableImageView;
    public boolean isEditing2;
    /**
     * Cleared whenever the selected item is nudged.
     */
    public boolean hintShown;
    /**
     * When true and a field is selected, bold applies to that field and to empty fields instead of
     * to every field.
     */
    public boolean isTextMode;
    public View anchorView;
    public EditorFragment editorCallback2;
    public boolean hasSticker;
    public final Gson gson;
    public int pageIndex2;
    public int lastStickerId;
    public ArrayList stickerList;
    public final int defaultHeight;
    public final int daySpacing;
    public boolean exportPending;
    public final Handler mainHandler3;
    public boolean hasChanges;

    /**
     * Horizontal nudge. A non-selectable, unlocked selection moves 2 px to the right. A selectable
     * selection instead gets a floating action mode anchored on anchorView. A locked selection, or
     * no selection, is left unchanged.
     */
    @Override
    public final void onMoveRight() {
        PW_StickerView view = this.stickerView;
        if (view != null) {
            StickerView handlingView = view.getHandlingView();
            if (handlingView != null && this.stickerView != null) {
                if (!handlingView.isSelectable()) {
                    this.hintShown = false;
                    PW_StickerView view1 = this.stickerView;
                    if (view1 != null) {
                        StickerView selected = view1.handlingView;
                        if (selected != null && !selected.isLockedForTouch()) {
                            StickerView target = view1.handlingView;
                            // Example: x 100 becomes 102 before the bounds check below runs.
                            target.setX(target.getX() + (float) 2);
                            target = view1.handlingView;
                            // Marks the item as moved so later code can tell a nudge from an
                            // untouched item.
                            target.moved = true;
                            // Keeps the item inside the canvas; a nudge past the edge may be
                            // pulled back here.
                            target.applyBoundsConstraints(false);
                            PW_IconAndBorderView borderView = view1.iconBorderView;
                            if (borderView != null) {
                                // Resize and rotate icons are hidden during a nudge, and the
                                // border view is redrawn so it follows the new position.
                                borderView.hideAllIcons();
                                (view1.iconBorderView).invalidate();
                            }

                            view1.handlingView.invalidate();
                        }
                    }
                } else if (this.anchorView != null) {
                    // The item is positioned on screen before the action mode starts so the
                    // floating menu has a visible target; type 1 is ActionMode.TYPE_FLOATING.
                    StickerView handlingView3 = this.stickerView.getHandlingView();
                    this.positionItemOnScreen(handlingView3);
                    ActionMode mode = this.anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
                    // Stored so finishActionMode can close this menu later.
                    this.actionMode = mode;
                }
            }
        }

    }

    /**
     * Vertical nudge with the same rules as onMoveRight. A non-selectable, unlocked selection
     * moves up by 2 px, and a selectable one opens the floating action mode.
     */
    @Override
    public final void onMoveUp() {
        PW_StickerView view = this.stickerView;
        if (view != null) {
            StickerView handlingView = view.getHandlingView();
            if (handlingView != null) {
                if (!handlingView.isSelectable()) {
                    this.hintShown = false;
                    PW_StickerView view1 = this.stickerView;
                    if (view1 != null) {
                        StickerView selected = view1.handlingView;
                        if (selected != null && !selected.isLockedForTouch()) {
                            StickerView target = view1.handlingView;
                            // Screen y grows downward, so subtracting moves the item up: y 50
                            // becomes 48.
                            target.setY(target.getY() - (float) 2);
                            target = view1.handlingView;
                            target.moved = true;
                            target.applyBoundsConstraints(false);
                            PW_IconAndBorderView borderView = view1.iconBorderView;
                            if (borderView != null) {
                                borderView.hideAllIcons();
                                (view1.iconBorderView).invalidate();
                            }

                            target = view1.handlingView;
                            target.invalidate();
                        }
                    }
                } else if (this.anchorView != null) {
                    // Positions the item first, then anchors the floating menu, in the same order
                    // as onMoveRight.
                    StickerView handlingView2 = this.stickerView.getHandlingView();
                    this.positionItemOnScreen(handlingView2);
                    ActionMode mode = this.anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
                    this.actionMode = mode;
                }
            }
        }

    }

    /**
     * Sets or removes a bullet prefix on a planner text field. A non-empty bullet either refreshes
     * an existing bullet watcher or installs the bullet through AlignmentUtils.setup. An empty
     * bullet tears the bullet setup down. A refresh task is always posted afterwards.
     */
    public final void applyBullet(PW_PlannerEditText editText, String bullet) {
        // The bullet is stored globally before the null check, so it is remembered even when no
        // field is given.
        AlignmentUtils.currentHint = bullet;
        if (editText == null) return;

        PlannerStickerView.setBulletOnHintKeyboard(bullet);

        // The cursor end is captured before any text change so it can be restored or scrolled to
        // afterwards.
        int cursorPos = editText.getSelectionEnd();

        if (!bullet.isEmpty()) {
            // A TextWatcher in the tag means the field already has bullet handling, so only a
            // scroll to the saved cursor is posted.
            if (editText.getTag() instanceof TextWatcher) {
                editText.post(new ScrollToPageRunnable(cursorPos, 2, editText));
            } else {
                Objects.toString(editText.getText());
                String inputText = editText.getText().toString();
                int textLength = editText.getText().length();
                inputText.getClass();

                Editable editable = editText.getText();
                // Runs the bullet setup against the current text; the same Editable is then set
                // back so the field re-renders with the result.
                AlignmentUtils.setup(editText, editText.getText().toString(), bullet);

                editText.setText(editable);
                editText.post(new DispatchRunnable2(editText, 17));
            }
        } else {
            // An empty bullet removes the watcher kept in the tag and clears the tag, so the next
            // non-empty bullet goes through the setup branch again.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            editText.setTag(null);
            AlignmentUtils.clearSpans(editText);
            // The cursor is put back where it was before the spans were cleared.
            editText.setSelection(cursorPos);
        }
        editText.post(new ScheduledRefreshTask(this,7));
    }

    /**
     * Applies an alignment mode to every field of a selected planner sticker. Any other kind of
     * selection is ignored. The change is recorded with addItemAt(5, ...), and the mode is
     * mirrored in the align icon of an open TextEditFragment.
     */
    public final void setTextAlignment2(int alignment) {
        PW_StickerView view = this.stickerView;
        if (view != null) {
            StickerView handlingView = view.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                PlannerStickerView pw = (PlannerStickerView) handlingView;
                // Dragging is cancelled first so the relayout from the alignment change is not
                // treated as part of a drag.
                pw.isDragging = false;
                // Stored globally; the icon switch below reads it back from here.
                ViewUtils.defaultMode = alignment;

                pw.setAlignAll(alignment, true);
                addItemAt(5, handlingView);
                // The icon update only runs while the activity is alive and this fragment is
                // attached.
                if (AppUtils2.isContextAlive(this.getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null) {
                            int selectedMode = ViewUtils.defaultMode;
                            ImageView alignImage = textEditFragment.alignIcon;
                            if (alignImage != null) {
                                // Modes 1 to 4 map to left, center, right and justify icons; any
                                // other value shows the left icon. For example, 3 shows right and
                                // 0 falls back to left.
                                switch (selectedMode) {

                                    case 1:
                                        alignImage.setImageResource(R.drawable.ic_editor_align_left);
                                        break;

                                    case 2:
                                        alignImage.setImageResource(R.drawable.ic_editor_align_center);
                                        break;

                                    case 3:
                                        alignImage.setImageResource(R.drawable.ic_editor_align_right);
                                        break;

                                    case 4:
                                        alignImage.setImageResource(R.drawable.ic_editor_align_justify);
                                        break;
                                    default:
                                        alignImage.setImageResource(R.drawable.ic_editor_align_left);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the editor's tool panel by index. Indices 3, 6, 13, 14 and 16 create a new child
     * fragment when the index changes, or pass the bundle to the existing one when it does not.
     * Index 15 only creates. Indices 4 and 8 only record the index, and any other value does
     * nothing.
     */
    public final void showFragmentForTab(int index, Bundle bundle) {
        EditorFragment fragment = this.editorFragment;
        if (fragment != null) {
            StackTraceElement stackentry = Thread.currentThread().getStackTrace()[3];
            String methodName = stackentry.getMethodName();

            if (index != 3) {
                if (index == 4) {
                    // Index 4 only updates lastStateIndex; no fragment is shown for it here.
                    fragment.lastStateIndex = 4;
                } else if (index != 6) {
                    if (index == 8) {
                        fragment.lastStateIndex = 8;
                    } else {
                        switch (index) {
                            case 13:
                                // Example: calling 13 twice first replaces the panel with a new
                                // StickerEditorFragment, then hands the second bundle to that same
                                // fragment through restoreState.
                                if (fragment.lastStateIndex != 13) {
                                    fragment.lastStateIndex = 13;
                                    StickerEditorFragment stickerEditorFragment = new StickerEditorFragment();
                                    stickerEditorFragment.editorCallbacks = fragment;
                                    stickerEditorFragment.setArguments(bundle);
                                    fragment.replaceWithFragment(stickerEditorFragment);
                                } else if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                    if (fragmentManager != null) {
                                        // The existing panel is found by its class-name tag; if
                                        // none is found, the bundle is dropped.
                                        StickerEditorFragment stickerEditorFragment = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                                        if (stickerEditorFragment != null) {
                                            stickerEditorFragment.restoreState(bundle);
                                        }
                                    }
                                }
                                break;
                            case 14:
                                fragment.pageViewPager.getCurrentItem();
                                if (fragment.lastStateIndex != 14) {
                                    fragment.lastStateIndex = 14;
                                    TextEditFragment textEditFragment = new TextEditFragment();
                                    // The new text panel hides its edit options when the editor
                                    // has unsaved changes.
                                    boolean hideEditOptions = fragment.hasChanges;
                                    textEditFragment.editor = fragment;
                                    textEditFragment.hideEditOptions = hideEditOptions;
                                    textEditFragment.setArguments(bundle);
                                    fragment.replaceWithFragment(textEditFragment);
                                } else if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                    if (fragmentManager != null) {
                                        TextEditFragment textEditFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                                        if (textEditFragment != null) {
                                            textEditFragment.restoreFromBundle(bundle);
                                        }
                                    }
                                }
                                break;
                            case 15:
                                // Unlike the other indices, a repeated 15 does nothing, because
                                // the drawing panel gets no bundle.
                                if (fragment.lastStateIndex != 15) {
                                    fragment.lastStateIndex = 15;
                                    DrawingToolsFragment drawingToolsFragment = new DrawingToolsFragment();
                                    drawingToolsFragment.callback = fragment;
                                    fragment.replaceWithFragment(drawingToolsFragment);
                                }
                                break;
                            case 16:
                                fragment.pageViewPager.getCurrentItem();
                                if (fragment.lastStateIndex != 16) {
                                    fragment.lastStateIndex = 16;
                                    PdfStickerFragment pdfStickerFragment = new PdfStickerFragment();
                                    pdfStickerFragment.listener = fragment;
                                    pdfStickerFragment.setArguments(bundle);
                                    fragment.replaceWithFragment(pdfStickerFragment);
                                } else if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                    if (fragmentManager != null) {
                                        PdfStickerFragment pdfStickerFragment = (PdfStickerFragment) fragmentManager.findFragmentByTag(PdfStickerFragment.class.getName());
                                        if (pdfStickerFragment != null) {
                                            pdfStickerFragment.restoreState(bundle);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                } else if (fragment.lastStateIndex != 6) {
                    fragment.lastStateIndex = 6;
                    StickerOptionsFragment stickerOptionsFragment = new StickerOptionsFragment();
                    stickerOptionsFragment.editorData = fragment;
                    stickerOptionsFragment.setArguments(bundle);
                    fragment.replaceWithFragment(stickerOptionsFragment);
                } else if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerOptionsFragment stickerOptionsFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                        if (stickerOptionsFragment != null) {
                            stickerOptionsFragment.restoreState(bundle);
                        }
                    }
                }
            } else if (fragment.lastStateIndex != 3) {
                fragment.lastStateIndex = 3;
                TextStickerFragment textStickerFragment = new TextStickerFragment();
                textStickerFragment.editorCallback = fragment;
                // The text sticker panel copies the editor's edit-enabled flag when it is created.
                textStickerFragment.enabled = fragment.editEnabled;
                textStickerFragment.setArguments(bundle);
                fragment.replaceWithFragment(textStickerFragment);
            } else if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                    if (textStickerFragment != null) {
                        textStickerFragment.restoreState(bundle);
                    }
                }
            }
        }

    }

    /**
     * Toggles bold on the selection. A planner sticker decides the new state from either the
     * selected field or all fields, then restyles fields and records the change with addItemAt(5,
     * ...). A TextSticker2 is toggled as a whole, resized and recorded with addItemAt(1, ...).
     */
    @Override
    public final void onBoldClick() {
        if (this.stickerView != null) {
            Sticker current = this.stickerView.getCurrentSticker();
            StickerView handlingView = this.stickerView.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                PlannerStickerView stickerView = (PlannerStickerView) handlingView;

                // The new state is the inverse of the current one. In text mode with a selected
                // field that field decides; otherwise isTextBoldSelected decides.
                boolean shouldBold = isTextMode && stickerView.selectedText != null
                        ? !stickerView.selectedText.isTextBold
                        : !stickerView.isTextBoldSelected();
                ViewUtils.isBoldActive = shouldBold;

                // Apply bold to the selected text (and empty fields) or to all fields
                boolean bold = ViewUtils.isBoldActive;
                boolean textMode = isTextMode;

                ArrayList fields = stickerView.textFields;
                // The sticker-level flag is set before the fields so both stay in step.
                stickerView.isBold = bold;
                if (textMode && stickerView.selectedText != null) {
                    stickerView.selectedText.setBoldText(bold);
                    // Heights are recomputed right away and again through a posted fix, because
                    // the bold change alters the text measurement.
                    PlannerStickerView.refreshHeight(stickerView.selectedText);
                    stickerView.postHeightFix(stickerView.selectedText);
                    for (int i = 0; i < fields.size(); i++) {
                        PW_PlannerEditText item = (PW_PlannerEditText) fields.get(i);
                        // Only empty fields follow the selected field, so fields that already hold
                        // text keep their own weight.
                        if (item != null && item.getText().toString().isEmpty()) {
                            item.setBoldText(bold);
                            PlannerStickerView.refreshHeight(item);
                            stickerView.postHeightFix(item);
                        }
                    }

                    // The selected field's height is fitted last, after the empty fields have been
                    // updated.
                    PlannerStickerView.fitTextHeight(stickerView.selectedText);
                } else {
                    // Outside text mode every field gets the new weight.
                    for (int i = 0; i < fields.size(); i++) {
                        PW_PlannerEditText item = (PW_PlannerEditText) fields.get(i);
                        item.setBoldText(bold);
                        PlannerStickerView.refreshHeight(item);
                        stickerView.postHeightFix(item);
                    }
                }

                addItemAt(5, handlingView);

            } else if (current instanceof TextSticker2) {

                TextSticker2 textSticker = (TextSticker2) current;

                // A TextSticker2 simply flips its own bold flag; the global flag is updated to
                // match.
                if (textSticker.isBoldText()) {
                    ViewUtils.isBoldActive = false;
                    textSticker.setBoldText(false);
                } else {
                    ViewUtils.isBoldActive = true;
                    textSticker.setBoldText(true);
                }
                // The text is resized and the view redrawn before the change is recorded.
                textSticker.resizeText();
                this.stickerView.postInvalidate();

                addItemAt(1, handlingView);
            }
        }
    }


    /**
     * Exports the page image. The work only starts when cardView and currentPage3 exist. The path
     * comes from the image folder plus the export file name. The image is written, the path and
     * orientation are recorded, and printing is triggered only when a sample image exists. Cleanup
     * of the drawing cache and preview runs even when the path is empty.
     */
    public final void saveImage(ImageExporter imageExporter) {
        if (this.cardView != null && this.currentPage3 != null) {

            // Must run before the path is built and the image is written.
            prepareForExport();

            this.imagePath = getTranslatedStringForScreen(PlanWizApplication.imageFolder + buildExportFileName());
            if (!this.imagePath.isEmpty()) {
                String sampleImage = "";
                if (this.currentPage3 != null) {
                    // A null or empty sample image leaves sampleImage empty, which later means
                    // hiding progress without printing.
                    if (this.currentPage3.getSampleImg() != null && !this.currentPage3.getSampleImg().isEmpty()) {
                        sampleImage = this.currentPage3.getSampleImg();
                    }
                }

                try {
                    // Content URIs go through the ContentResolver; any other value is treated as a
                    // file path.
                    if (this.imagePath.startsWith("content://")) {
                        ContentResolver resolver = this.activity12.getContentResolver();
                        Uri uri = Uri.parse(this.imagePath);
                        // try-with-resources closes the stream before imageExporter.close runs.
                        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                            imageExporter.writeImage(outputStream);
                        }
                    } else {
                        File imageFile = new File(this.imagePath);
                        try (OutputStream outputStream = new FileOutputStream(imageFile)) {
                            imageExporter.writeImage(outputStream);
                        }
                    }
                    imageExporter.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                if (this.pageData != null) {
                    this.pageData.setSaveFilePath(this.imagePath);
                }
                if (this.pageData != null) {
                    // Width greater than height means landscape: 1200x800 gives true, while a
                    // square 800x800 page gives false.
                    if (this.pageData.getWidth() > this.pageData.getHeight()) {
                        ViewUtils.isLandscape = true;
                    } else {
                        ViewUtils.isLandscape = false;
                    }
                }
                EditorFragment editor = this.editorFragment;
                if (editor != null) {
                    String image = this.imagePath;
                    // Printing needs both a non-empty export path and a non-empty sample image;
                    // otherwise only the progress bar is hidden.
                    if (image != null && !image.isEmpty() && sampleImage != null && !sampleImage.isEmpty()) {
                        // pendingAction is reset before the print path is set and printDocument is
                        // called.
                        editor.pendingAction = 0;
                        editor.hideDefaultProgressBar();
                        editor.printFilePath = image;
                        editor.printDocument();
                    } else {
                        editor.hideDefaultProgressBar();
                    }
                }
            }

            if (this.cardView != null) {
                this.cardView.destroyDrawingCache();
            }
            if (this.previewImage != null) {
                this.previewImage.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Rebuilds a PDF sticker from saved data. The data must have a non-zero width and height and a
     * non-empty file path. The view must be a PdfStickerView, since the cast fails otherwise.
     * Restoring only happens while the activity is alive and this fragment is attached.
     */
    public final void restoreSticker(PdfJson pdfItem, StickerView stickerView) {
        if (pdfItem.getWidth() != 0.0f && pdfItem.getHeight() != 0.0f && pdfItem.getPdfFile() != null) {
            if (!pdfItem.getPdfFile().isEmpty()) {

                float x = pdfItem.getX();
                float y = pdfItem.getY();
                float width = pdfItem.getWidth();
                float height = pdfItem.getHeight();
                float angle = (float) pdfItem.getAngle();
                if (AppUtils2.isContextAlive(this.activity12) && isAdded()) {
                    PdfStickerView pdfView = (PdfStickerView) stickerView;
                    pdfView.loadData(pdfItem);
                    // Data is loaded before the saved size, position and angle are applied.
                    pdfView.applyBounds(width, height, x, y, angle);
                    if (this.stickerView != null) {
                        ArrayList stickers = this.stickerView.stickers;
                        stickers.add(pdfView);
                        if (pdfView.getIndex().intValue() == -1) {
                            // An index of -1 becomes the last list position: with three stickers
                            // already present, the new one gets index 3.
                            pdfView.setIndex(stickers.size() - 1);
                        }
                        // Selection is cleared so the restored sticker is not left active.
                        this.stickerView.handlingSticker = null;
                        this.stickerView.handlingView = null;
                        if (this.stickerView.operationListener != null) {
                            // The operation listener is told about the new item before the canvas
                            // is redrawn.
                            this.stickerView.operationListener.onItemAdded(pdfView);
                        }
                        int width1 = pdfView.getLayoutParams().width;
                        int height1 = pdfView.getLayoutParams().height;
                        this.stickerView.invalidate();
                    }
                }

            }
        }
    }

    /**
     * Rebuilds a planner sticker from JSON. Width, height, left and top must all be present. The
     * SVG is sized and optionally recolored, and the layout, text styles, opacity and per-field
     * alpha are applied. The sticker is then added without selecting it, and any exception leaves
     * it out of the canvas.
     */
    public final void restoreTextSticker(PlannerJson plannerJson, StickerView stickerView) {
        if (stickerView instanceof PlannerStickerView) {
            if (plannerJson != null) {
                if (plannerJson.getWidth() != null && plannerJson.getHeight() != null) {
                    if (plannerJson.getLeft() != null && plannerJson.getTop() != null) {
                        GsonProvider.getGson().toJson(plannerJson);
                        PlannerStickerView plannerStickerView = (PlannerStickerView) stickerView;
                        float w = plannerJson.getWidth();
                        float h = plannerJson.getHeight();
                        float x = plannerJson.getLeft();
                        float y = plannerJson.getTop();
                        double angle = plannerJson.getAngle();
                        GifDrawableType gifDrawableType = plannerStickerView.getSVG();

                        try {

                            PictureDrawable drawable = null;
                            if (gifDrawableType != null) {
                                // The SVG document is sized 1 px smaller than the box: a width of
                                // 300 becomes 299.
                                gifDrawableType.setDocumentWidth(w - (float) 1);
                                gifDrawableType.setDocumentHeight(h - (float) 1);
                                gifDrawableType.setColorFilter(PreserveAspectRatio.NONE);
                                // A recolored drawable is built only when saved SVG colors exist;
                                // otherwise null is passed to applyLayout.
                                if (plannerJson.getSvgColors() != null && plannerJson.getSvgColors().size() > 0) {

                                    Picture picture = gifDrawableType.renderPicture(plannerJson.getSvgColors());
                                    drawable = new PictureDrawable(picture);

                                }
                            }
                            plannerStickerView.setPlannerJson(plannerJson);
                            // The current zoom scale is set before applyLayout and reloadPositions
                            // run.
                            float currentScale = getZoomScale();
                            plannerStickerView.setZoomScale(currentScale);
                            plannerStickerView.applyLayout(w, h, x, y, (float) angle, drawable);
                            plannerStickerView.reloadPositions();
                            plannerStickerView.post(new StickerRefreshRunnable(plannerStickerView, 1));

                            // Saved styles are applied per group of text views, each matched with
                            // its own JSON section.
                            PlannerStickerView.applyTextStyles(plannerStickerView.hourTexts, plannerJson.getHourText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.dowTexts, plannerJson.getDowText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.dayTexts, plannerJson.getDayText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.multiDayTexts, plannerJson.getMltDateText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.datePickerTexts, plannerJson.getDatePickerText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.timePickerTexts, plannerJson.getTimePickerText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.weekTexts, plannerJson.getWoyText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.monthTexts, plannerJson.getMonthText());
                            PlannerStickerView.applyTextStyles(plannerStickerView.headingTexts, plannerJson.getHeadingText());
                            if (plannerJson.getOpacity() != null) {
                                // Opacity is stored as a percentage: 50 becomes 0.5f on the image
                                // view.
                                float opacity = (float) plannerJson.getOpacity() / 100.0f;
                                if (plannerStickerView.imageView != null) {
                                    plannerStickerView.imageView.setAlpha(opacity);
                                }
                            }


                            ArrayList<PW_PlannerEditText> textViews = plannerStickerView.textFields;
                            for (PW_PlannerEditText textView : textViews) {
                                if (plannerJson.getPlannerTexts() != null && !plannerJson.getPlannerTexts().isEmpty()) {
                                    for (PlannerText text : plannerJson.getPlannerTexts()) {
                                        // A field takes the alpha of the saved text with the same
                                        // view id; a field with no match keeps its current alpha.
                                        if (textView.getId() == text.getId()) {
                                            textView.setAlpha(text.getAlpha());
                                            break;
                                        }
                                    }
                                } else {
                                    // With no saved texts at all, every field goes back to its
                                    // first-time alpha.
                                    textView.setAlpha(textView.firstTimeAlpha);
                                }

                            }

                            // Added last inside the try, so any earlier failure keeps the sticker
                            // off the canvas.
                            this.stickerView.addCalendarStickerWithoutSelection(plannerStickerView);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Saves a bitmap as a PNG under the app name and returns it as a file URI. Example name:
     * lastState 2 and index 0 give "sample_image_2_p_0_" followed by the current millis. The
     * millis keep repeated saves from reusing a name.
     */
    public final String saveSampleBitmap(Bitmap bitmap, int index) {
        String imageFileName = "sample_image_" + lastState + "_p_" + index + "_" + System.currentTimeMillis();
        return FileUtils.toFileUri(FileUtils.saveBitmapAsPng(activity12, bitmap, PlanWizApplication.appName, imageFileName));

    }

    /**
     * Loads the sample image into the scalable background view. The call only runs when a page is
     * given and the passed view is that same instance; any other image view is ignored. Load and
     * retry callbacks are handed to the loader.
     */
    public final void loadBackground(ImageView imageView, String sampleImg, PageDesign page) {
        if (page != null) {
            this.scalableImageView.setBackgroundColor(Color.TRANSPARENT);
            if (imageView != null) {

                if (imageView == scalableImageView) {
                    imageLoader.loadFileInto(sampleImg, new ImageLoadListener(this, 18), new ImageRetryCallback(this, sampleImg, 1));


                }
            }
        }
    }

    /**
     * Closes the floating menu opened by the move callbacks and clears the field, so a second call
     * does nothing.
     */
    public final void finishActionMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;

        }
    }
}

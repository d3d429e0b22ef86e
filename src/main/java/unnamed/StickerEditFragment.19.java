/*
 * Hosts the sticker canvas of a page editor and applies edits from the option panels to whatever
 * sticker is selected in stickerView. Most handlers read the handled view or the current sticker
 * from stickerView, branch on its concrete type (planner, text, image, drawing, washi or PDF),
 * apply the change and redraw. Some of them also set hasChanges. Image and SVG loads run through
 * the lazily created imageLoader or SvgPlannerUtils, and their callbacks are given this fragment
 * so they can finish the work once the load completes. Page data is read from the "json_obj"
 * PageDesign in the fragment arguments, and canvasWidth and canvasHeight must be set before
 * loadScaledSvg runs. Static fields on ViewUtils, together with blockedSdkVersion, keep the last
 * underline, alpha and load-type choices where other code can read them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Editor fragment: sticker editing, image and SVG loading, and text, opacity and visibility changes.
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends BaseFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, ActivityCallback {

    //region Class Variables
    public static float canvasDensity;
    public final ArrayList stackPaths;
    public final Gson gson;
    public String TAG = StickerEditFragment.class.getSimpleName();
    /**
     * Owns the drawing undo and redo buttons that setVisibilityFlags enables or disables; when it
     * is null those calls do nothing.
     */
    public EditorFragment editorFragment;
    public long assetId;
    public EditorFragment multiPageEditor;
    /**
     * Context used for file path lookups, the image loader, new PDF sticker views and async SVG
     * rendering; PDF stickers are only added while it is alive.
     */
    public Activity activity12;
    public PageDesign pageData;
    public int pageIndex;
    public int pageWidth;
    public PW_ZoomLayout zoomLayout;
    public int brushType;
    public FrameLayout colorPickerContainer;
    public ImageView imageView2;
    public PW_MyCardViewForEditor cardView;
    /**
     * Overwritten by every getTranslatedString call, so it holds the last PDF path that was looked
     * up.
     */
    public String filePath;
    public boolean alignmentChanged;
    public boolean hasFrame;
    public RelativeLayout canvasContainer;
    public PW_IconAndBorderView iconBorderView;
    /**
     * Together with canvasHeight, gives the box that loadScaledSvg fits and centres a planner
     * into.
     */
    public float canvasWidth;
    public float canvasHeight;
    /**
     * Passed as-is to SvgPlannerUtils.renderPlannerAsync in loadScaledSvg.
     */
    public JournalTemplate svgCache;
    public boolean hasFixedReminder;
    public boolean hasRepeatReminder;
    public int undoCount;
    public boolean isBoldEnabled;
    /**
     * Cleared by resetStickerBackgrounds whenever sticker highlights are removed.
     */
    public boolean isInitialized;
    public boolean isEditing2;
    /**
     * Set to true by removeReminder and onEnabledChanged before any null check, so the edit is
     * recorded even when no sticker view exists.
     */
    public boolean hasChanges;
    /**
     * Holds every placed sticker; almost every method here returns early or does nothing while it
     * is null.
     */
    public PW_StickerView stickerView;
    /**
     * Decides which options panel removeReminder refreshes and which conversion path
     * handleImageReplacement takes.
     */
    public Sticker selectedSticker2;
    /**
     * Holds "png_to_svg" or "svg_to_png" after handleImageReplacement swaps a sticker from one
     * format to the other.
     */
    public String conversionType;
    public Bitmap bitmapCache5;
    public Bitmap bitmapCache8;
    public boolean hasSticker;
    public boolean exportSinglePage;
    /**
     * When true and a planner field is selected, an underline change affects only that field and
     * the empty fields.
     */
    public boolean isTextMode;
    /**
     * Created on first use by loadImageIntoSticker and reused after that.
     */
    public ImageLoader imageLoader;
    /**
     * Starts at -1; handleImageReplacement sets it to 13 before SVG loads and to 6 before other
     * image loads.
     */
    public static int blockedSdkVersion = -1;
    //endregion

    //region Utility Methods
    public final void removeReminder(int reminderIndex) {
        // Marked as changed before the sticker view is checked, so the flag is set even when
        // nothing is removed.
        hasChanges = true;
        if (stickerView == null) return;
        StickerItemView handlingView = stickerView.getHandlingView();
        // A planner sticker drops the reminder from its selected field; a text sticker drops it
        // from its own text and is then resized and redrawn so its size follows the shorter
        // content.
        if (handlingView instanceof PlannerStickerView) {
            ((PlannerStickerView) handlingView).selectedText.removeMultipleReminder(reminderIndex);
            addItemAt(5, handlingView);
        } else if (handlingView instanceof TextStickerView) {
            TextStickerView textStickerView = (TextStickerView) handlingView;
            TextSticker2 textSticker = textStickerView.textSticker;
            if (textSticker != null) {
                textSticker.removeMultipleReminder(textStickerView.reminderData, reminderIndex);
                textSticker.resizeText();
                stickerView.postInvalidate();
                handlingView.invalidate();
                addItemAt(1, handlingView);
            }
        }
        // The second half refreshes whichever options panel is open, so it shows the sticker state
        // after the removal.
        if (handlingView == null) return;
        PW_StickerView currentStickerView = stickerView;
        if (currentStickerView == null) return;

        // Push the updated sticker data to the options panel that is showing it
        if (handlingView instanceof PlannerStickerView) {
            PlannerStickerView plannerStickerView = (PlannerStickerView) handlingView;
            // The panel gets a freshly built PlannerJson snapshot, plus the selected field's moved
            // text when a field is selected.
            PlannerJson plannerJson = PW_StickerView.buildPlannerJson(plannerStickerView);
            Bundle bundle = new Bundle();
            bundle.putSerializable("planner_sticker", plannerJson);
            PW_PlannerEditText selectedText = plannerStickerView.selectedText;
            if (selectedText != null) {
                bundle.putSerializable("planner_text", selectedText.getMovedEditText());
            }
            // The fragment manager lookup runs only while the activity is alive and this fragment
            // is attached; otherwise the panel is simply not updated.
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    PlannerOptionsFragment optionsFragment = (PlannerOptionsFragment) fragmentManager.findFragmentByTag(PlannerOptionsFragment.class.getName());
                    if (optionsFragment != null) {
                        optionsFragment.updateStickerData(bundle);
                    }
                }
            }
            // Planner stickers stop here, so the selectedSticker2 checks below apply only to the
            // other sticker types.
            return;
        }

        Sticker selected = selectedSticker2;
        if (selected != null) {
            // The type checks are separate ifs rather than else-ifs, but a sticker has a single
            // concrete type, so in practice one panel is updated.
            if (selected instanceof TextSticker2) {
                TextStickerJson textStickerJson = PW_StickerView.buildTextStickerJson((TextSticker2) selected);
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_sticker", textStickerJson);
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextOptionsFragment optionsFragment = (TextOptionsFragment) fragmentManager.findFragmentByTag(TextOptionsFragment.class.getName());
                        if (optionsFragment != null) {
                            optionsFragment.updateStickerData(bundle);
                        }
                    }
                }
            }
            Sticker imageSticker = selectedSticker2;
            if (imageSticker instanceof ImageSticker) {
                // Image and drawing stickers both send a Sticker2 snapshot to the logo options
                // panel under the same "logo_sticker" key.
                Sticker2 stickerModel = stickerView.buildStickerSnapshot(imageSticker);
                Bundle bundle = new Bundle();
                bundle.putSerializable("logo_sticker", stickerModel);
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        LogoOptionsFragment optionsFragment = (LogoOptionsFragment) fragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
                        if (optionsFragment != null) {
                            optionsFragment.updateStickerData(bundle);
                        }
                    }
                }
            }
            Sticker drawingSticker = selectedSticker2;
            if (drawingSticker instanceof DrawingSticker) {
                Sticker2 stickerModel = stickerView.buildStickerSnapshot(drawingSticker);
                Bundle bundle = new Bundle();
                bundle.putSerializable("logo_sticker", stickerModel);
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        LogoOptionsFragment optionsFragment = (LogoOptionsFragment) fragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
                        if (optionsFragment != null) {
                            optionsFragment.updateStickerData(bundle);
                        }
                    }
                }
            }
        } else if (selected instanceof WashiSticker) {
            SvgStickerJson svgStickerJson = currentStickerView.buildDrawableStickerData((WashiSticker) selected);
            Bundle bundle = new Bundle();
            bundle.putSerializable("svg_sticker", svgStickerJson);
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    SvgOptionsFragment optionsFragment = (SvgOptionsFragment) fragmentManager.findFragmentByTag(SvgOptionsFragment.class.getName());
                    if (optionsFragment != null) {
                        optionsFragment.updateStickerData(bundle);
                    }
                }
            }
        }
    }

    /**
     * Resolves the PDF path for uniqueId under the app folder, remembers it in filePath, and
     * returns "" when no path is found, so callers never receive null.
     */
    public final String getTranslatedString(String uniqueId) {
        filePath = FileUtils.getPdfPath(activity12, PlanWizApplication.appName, uniqueId);
        return (filePath == null || filePath.isEmpty()) ? "" : filePath;
    }

    /**
     * Returns null when there are no arguments, no PageDesign, or no planner entries; otherwise
     * returns the page id of the stored design.
     */
    public final String getPageIdFromArgs() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() == null) {
            return null;
        }

        PageDesign jobDesign = getArguments().getParcelable(
                "json_obj"
        );

        if (jobDesign == null || jobDesign.getPlannerJson() == null || jobDesign.getPlannerJson().isEmpty()) {
            return null;
        }

        return jobDesign.getPageId();
    }

    /**
     * Clears edit highlights on every sticker: text stickers get a transparent background and all
     * spans deselected, and planner stickers leave edit mode.
     */
    public final void resetStickerBackgrounds() {
        if (stickerView == null) return;
        isInitialized = false;
        for (StickerItemView currentSticker : stickerView.getAllSticker()) {
            if (currentSticker instanceof TextStickerView) {
                currentSticker.setBackgroundColor(0);
                TextStickerView t = (TextStickerView) currentSticker;
                t.setAllSpansSelected(t.textSticker, false);
            } else if (currentSticker instanceof PlannerStickerView) {
                ((PlannerStickerView) currentSticker).clearEditMode();
            }
        }
    }

    /**
     * Builds a PDF URI tagged with this class name and returns "" instead of null or an empty
     * result; unlike getTranslatedString, it does not store the value in a field.
     */
    public final String getTranslatedStringForScreen(String uniqueId) {
        String uri = FileUtils.createPdfUri(activity12, PlanWizApplication.appName, uniqueId, StickerEditFragment.class.getSimpleName());
        return (uri == null || uri.isEmpty()) ? "" : uri;
    }


    @Override
    public final void setVisibilityFlags(boolean showUndo, boolean showRedo) {
        EditorFragment editor = this.editorFragment;
        if (editor == null) return;
        if (editor.btnDrawingUndo != null) {
            if (showUndo) {
                editor.btnDrawingUndo.setEnabled(true);
                editor.btnDrawingUndo.setImageResource(R.drawable.ic_editor_undo_arrow);
            } else {
                editor.btnDrawingUndo.setEnabled(false);
                editor.btnDrawingUndo.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        if (editor.btnDrawingRedo != null) {
            if (showRedo) {
                editor.btnDrawingRedo.setEnabled(true);
                editor.btnDrawingRedo.setImageResource(R.drawable.ic_editor_redo_arrow);
            } else {
                editor.btnDrawingRedo.setEnabled(false);
                editor.btnDrawingRedo.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }
    //endregion

    //region Sticker Editing
    @Override
    public final void onEnabledChanged(boolean checked) {
        // Underline toggle. ViewUtils.underlineState is written before the null check, so the
        // global choice is kept even when there is no sticker view.
        hasChanges = true;
        ViewUtils.underlineState = checked;
        if (stickerView == null) return;
        StickerItemView activeViewSticker = stickerView.getHandlingView();
        if (activeViewSticker instanceof PlannerStickerView) {
            PW_PlannerEditText selectedEditText;
            PlannerStickerView plannerStickerView = (PlannerStickerView) activeViewSticker;
            // In text mode with a selected field, the underline is set on that field's text,
            // reminders and hyperlinks, and also on empty fields so new typing picks it up; filled
            // fields that are not selected are left alone.
            boolean isTimingChart = isTextMode;
            ArrayList<PW_PlannerEditText> lineTexts = plannerStickerView.textFields;
            plannerStickerView.underline = checked;
            if (isTimingChart && (selectedEditText = plannerStickerView.selectedText) != null) {
                selectedEditText.setUnderline(checked);
                plannerStickerView.selectedText.applyReminderStyle(0, checked);
                plannerStickerView.selectedText.styleHyperLinks(0, checked);
                plannerStickerView.selectedText.styleReminders(0, checked);
                for (PW_PlannerEditText lineEditText : lineTexts) {
                    if (lineEditText != null && lineEditText.getText().toString().isEmpty()) {
                        lineEditText.setUnderline(checked);
                    }
                }
                // Underlining can change line height, so the selected field's height is refitted
                // after styling.
                PlannerStickerView.fitTextHeight(plannerStickerView.selectedText);
            } else {
                // Without a selected field, or outside text mode, every text field gets the
                // underline, including its reminder and hyperlink spans.
                for (Iterator lineIterator = lineTexts.iterator(); lineIterator.hasNext(); ) {
                    PW_PlannerEditText lineEditText1 = (PW_PlannerEditText) lineIterator.next();
                    lineEditText1.setUnderline(checked);
                    lineEditText1.applyReminderStyle(0, checked);
                    lineEditText1.styleHyperLinks(0, checked);
                    lineEditText1.styleReminders(0, checked);
                }
            }
            addItemAt(5, activeViewSticker);
            return;
        }

        if (activeViewSticker instanceof TextStickerView) {
            // For a text sticker, the underline is applied to the body and to its reminder,
            // hyperlink and calendar-link spans; resizeText then recomputes the bounds before the
            // redraw is posted.
            TextSticker2 textSticker = ((TextStickerView) activeViewSticker).textSticker;
            if (textSticker == null) return;
            textSticker.setUnderline(checked);
            textSticker.changeReminderTextProperty(0, checked, -1f);
            textSticker.changeHyperLinkTextProperty(0, checked, -1f);
            textSticker.changeCalendarLinkTextProperty(0, checked);
            textSticker.resizeText();
            stickerView.postInvalidate();
            addItemAt(1, activeViewSticker);
        }
    }


    /**
     * Starts an asynchronous load of imagePath as a drawable. ImageLoadListener receives this
     * fragment, the target view, the background flag and the pending action, and does the
     * placement once the load finishes.
     */
    public final void loadImageIntoSticker(String imagePath, PW_StickerView stickerView, boolean setAsBackground, PendingAction pendingAction) {
        try {
            if (imagePath.startsWith("content")) {
                FileUtils.getFileFromPath(FileUtils.getRealPathFromUri(activity12, imagePath)).length();
            } else {
                FileUtils.pathToFile(imagePath).length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader is created lazily, so reloadSticker only finds one after this method has run
        // at least once.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(activity12);
        }
        ImageLoader imageLoader = this.imageLoader;
        // A null path ends the call here; the earlier startsWith on a null path throws inside the
        // try block and is caught, so it never reaches this check.
        if (imageLoader == null || imagePath == null) {
            return;
        }
        imageLoader.loadAsDrawable(imagePath, new ImageLoadListener(this, imagePath, stickerView, setAsBackground, pendingAction), new DrawableTarget(0), LoadPriority2.IMMEDIATE);
    }

    /**
     * Returns the planner date of the first non-null planner entry in the "json_obj" arguments, or
     * 0 when there are no arguments, no design or no entries.
     */
    public final long getPlannerDate2() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() == null) {
            return 0L;
        }
        PageDesign pageDesign = getArguments().getParcelable("json_obj");
        if (pageDesign == null || pageDesign.getPlannerJson() == null || pageDesign.getPlannerJson().isEmpty()) {
            return 0L;
        }
        for (PlannerJson plannerJson : pageDesign.getPlannerJson()) {
            if (plannerJson != null) {
                return plannerJson.getPlannerDate();
            }
        }
        return 0L;
    }


    public final void handleImageReplacement(Bundle selectedImage, String imagePath) {
        // Copies the bundle's "logo_sticker_type" into ViewUtils.defaultDuration before any branch
        // runs, so it is set whichever path is taken.
        ViewUtils.defaultDuration = selectedImage.getInt("logo_sticker_type");
        // Case 1: an .svg file replaces a sticker whose URL is not .svg. The current sticker is
        // snapshotted, its view is removed, and the SVG is added using the old geometry.
        if (imagePath != null && !imagePath.isEmpty() && this.selectedSticker2 != null && this.selectedSticker2.getUrl() != null && !this.selectedSticker2.getUrl().isEmpty() && imagePath.endsWith(".svg") && !this.selectedSticker2.getUrl().endsWith(".svg")) {
            if (this.stickerView != null && this.stickerView.getCurrentSticker() != null) {
                PW_StickerView stickerView = this.stickerView;
                Sticker2 createStickerModel = stickerView.buildStickerSnapshot(stickerView.getCurrentSticker());
                this.conversionType = "png_to_svg";
                PW_StickerView stickerView2 = this.stickerView;
                StickerItemView removeCurrentSticker = stickerView2.handlingSticker.getResizeableView();
                Sticker currentSticker = stickerView2.handlingSticker;
                // The removal flag is true when the sticker is locked or hidden, and the removal
                // is tagged with the conversion name.
                stickerView2.removeStickerView(removeCurrentSticker, currentSticker != null && (currentSticker.isStickerLock() || !stickerView2.handlingSticker.isStickerVisible()), "png_to_svg");
                blockedSdkVersion = 13;
                addLoadedSticker(imagePath, true, createStickerModel, null);
            }
            return;
        }
        // Case 2: a non-SVG file replaces an SVG washi sticker. The washi data is kept with the
        // new image attached, then the old view is removed and the image is added in its place.
        if (imagePath != null && !imagePath.isEmpty() && this.selectedSticker2 != null && this.selectedSticker2.getUrl() != null && !this.selectedSticker2.getUrl().isEmpty() && this.selectedSticker2.getUrl().endsWith(".svg") && !imagePath.endsWith(".svg")) {
            if (this.stickerView != null && this.stickerView.getCurrentSticker() != null && (this.stickerView.getCurrentSticker() instanceof WashiSticker)) {
                PW_StickerView stickerView3 = this.stickerView;
                SvgStickerJson buildDrawableStickerData = stickerView3.buildDrawableStickerData((WashiSticker) stickerView3.getCurrentSticker());
                buildDrawableStickerData.setUploadedImg(imagePath);
                this.conversionType = "svg_to_png";
                PW_StickerView stickerView4 = this.stickerView;
                StickerItemView removeCurrentSticker2 = stickerView4.handlingSticker.getResizeableView();
                Sticker currentSticker2 = stickerView4.handlingSticker;
                stickerView4.removeStickerView(removeCurrentSticker2, currentSticker2 != null && (currentSticker2.isStickerLock() || !stickerView4.handlingSticker.isStickerVisible()), "svg_to_png");
                blockedSdkVersion = 6;
                addLoadedSticker(imagePath, false, null, buildDrawableStickerData);
            }
            return;
        }
        // Case 3: there is no format change, so only the extension matters. For example, "a.svg"
        // loads as SVG with 13, while "a.png" or a null path loads as an image with 6.
        if (imagePath != null && !imagePath.isEmpty() && imagePath.endsWith(".svg")) {
            blockedSdkVersion = 13;
            loadImage(imagePath, true);
        } else {
            blockedSdkVersion = 6;
            loadImage(imagePath, false);
        }
    }

    /**
     * Writes each drawing sticker's on-screen position, size and rotation back into its model, so
     * the stored path data matches what is displayed.
     */
    public final void syncStickerPaths() {
        if (stickerView == null) return;
        List<StickerItemView> stickerViews = stickerView.getAllSticker();
        for (StickerItemView item : stickerViews) {
            if (item == null) continue;
            Sticker sticker = item.sticker;
            if (sticker instanceof DrawingSticker) {
                DrawingSticker drawingSticker = (DrawingSticker) sticker;
                // Paths are moved by the difference between the view position and the stored
                // position. For example, a stored x of 10 and a view x of 25 shift every path by
                // 15, and the bounds are then recomputed.
                float deltaX = item.getX() - drawingSticker.getStickerXpos();
                float deltaY = item.getY() - drawingSticker.getStickerYpos();
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(deltaX, deltaY);

                    List<DrawingPathData> localPaths = drawingSticker.getPathDrawingData();
                    if (localPaths != null) {
                        for (DrawingPathData pathData : localPaths) {
                            if (pathData != null) {
                                pathData.transform(matrix);
                            }
                        }
                    }

                    drawingSticker.updateBounds();
                }

                // The new position is stored only after the paths have been shifted, because the
                // delta above is computed from the old stored values.
                drawingSticker.setStickerXpos(item.getX());
                drawingSticker.setStickerYpos(item.getY());
                drawingSticker.setStickerFirstTimeDrawWidth(item.getWidth());
                drawingSticker.setStickerFirstTimeDrawHeight(item.getHeight());

                // The rotation is copied to the sticker and to each of its paths, so both keep the
                // same angle.
                float angle = item.getRotation();
                drawingSticker.setStickerAngle(angle);
                List<DrawingPathData> pathDataList = drawingSticker.getPathDrawingData();
                if (pathDataList != null) {
                    for (DrawingPathData pathData : pathDataList) {
                        if (pathData != null) pathData.setStickerRotation(angle);
                    }
                }

                // Width and height are only updated when both are positive, so a view that has not
                // been laid out yet cannot zero the sticker size.
                if (item.getWidth() > 0 && item.getHeight() > 0) {
                    drawingSticker.setStickerWidthAndHeight(item.getWidth(), item.getHeight());
                }
            }
        }

    }

    @Override
    public final void onAlpha(float alpha) {
        // The raw value is kept in ViewUtils.maxPercent before the null check. It is read as a
        // percentage: views get alpha/100, while sticker models get it truncated to an int.
        ViewUtils.maxPercent = alpha;

        if (stickerView == null) return;
        Sticker currentSticker = stickerView.getCurrentSticker();
        StickerItemView view = stickerView.getHandlingView();

        if (view instanceof PlannerStickerView) {
            // For example, 50 becomes a view alpha of 0.5.
            float a = alpha / 100f;
            PlannerStickerView psv = (PlannerStickerView) view;
            ArrayList<PW_PlannerEditText> day = psv.dayTexts;
            ArrayList<PW_PlannerEditText> textFields = psv.textFields;

            if (psv.imageView != null) {
                psv.imageView.setAlpha(a);
            }

            // On "ob_monthly" planners, fields that are not editable are drawn at half of the
            // chosen alpha, so 50 gives 0.25 for them; on other planners every field gets the same
            // value.
            if (psv.plannerType != null && psv.plannerType.equals("ob_monthly")) {
                for (PW_PlannerEditText et : textFields) {
                    et.setAlpha(et.editable ? a : a * 0.5f);
                }
                for (PW_PlannerEditText d : day) {
                    d.setAlpha(d.editable ? a : a * 0.5f);
                }
            } else {
                for (PW_PlannerEditText et : textFields) {
                    et.setAlpha(a);
                }
                for (PW_PlannerEditText d : day) {
                    d.setAlpha(a);
                }
            }

            // Hour, day-of-week and heading texts always get the full alpha, whatever the planner
            // type.
            ArrayList<PW_PlannerEditText> hours = psv.hourTexts;
            for (PW_PlannerEditText h : hours) {
                h.setAlpha(a);
            }

            ArrayList<PW_PlannerEditText> weeks = psv.dowTexts;
            for (PW_PlannerEditText w : weeks) {
                w.setAlpha(a);
            }

            ArrayList<PW_PlannerEditText> headings = psv.headingTexts;
            for (PW_PlannerEditText hh : headings) {
                hh.setAlpha(a);
            }

        } else if (view instanceof PdfStickerView) {
            view.setAlpha(alpha / 100);
        } else if (currentSticker != null) {
            if (currentSticker instanceof TextSticker2) {
                // For text stickers, the reminder and hyperlink spans also receive the alpha so
                // they fade along with the body text.
                currentSticker.setAlpha((int) alpha);
                TextSticker2 textSticker = (TextSticker2) currentSticker;
                textSticker.changeReminderTextProperty(0, false, alpha);
                textSticker.changeHyperLinkTextProperty(0, false, alpha);
                stickerView.invalidate();
            } else if (currentSticker instanceof ImageSticker) {
                currentSticker.setAlpha((int) alpha);
                stickerView.invalidate();
            } else if (currentSticker instanceof DrawingSticker) {
                currentSticker.setAlpha((int) alpha);
                stickerView.invalidate();
            } else if (currentSticker instanceof WashiSticker) {
                WashiSticker washiSticker = (WashiSticker) currentSticker;
                // Washi stickers invalidate their own view rather than the sticker canvas.
                washiSticker.setAlpha((int) alpha);
                currentSticker.getView().invalidate();
            }
        }
    }
    //endregion

    //region Sticker and PDF Handling
    public final void addPdfSticker(PdfJson pdfElement, boolean shouldAddToTop) {
        // PDF items with a zero width or height, or with no PDF file, are ignored.
        if (pdfElement.getWidth() == 0.0f || pdfElement.getHeight() == 0.0f || pdfElement.getPdfFile() == null || pdfElement.getPdfFile().isEmpty()) {
            return;
        }
        JsonUtils.toJsonOrString(pdfElement);
        float xPos = pdfElement.getX();
        float yPos = pdfElement.getY();
        float width = pdfElement.getWidth();
        float height = pdfElement.getHeight();
        float angle = (float) pdfElement.getAngle();
        // The view is only built while the activity is alive and this fragment is attached,
        // because it needs the activity as its context.
        if (!AppUtils2.isContextAlive(activity12) || !isAdded()) {
            return;
        }
        PW_StickerView stickerView1 = stickerView;
        PdfStickerView pdfStickerView = new PdfStickerView(activity12, stickerView1, iconBorderView, pdfElement.getId(), pdfElement, this, null);
        // The frame is applied before the view is added, so the sticker appears at its stored
        // size, position and angle; shouldAddToTop chooses where it goes in the stacking order.
        pdfStickerView.applyLayoutFrame(width, height, xPos, yPos, angle);
        stickerView.addStickerView(pdfStickerView, shouldAddToTop);
    }

    public final void checkPlannerType() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() != null) {
            PageDesign pageDesign = getArguments().getParcelable("json_obj");
            if (pageDesign != null && pageDesign.getPlannerJson() != null && !pageDesign.getPlannerJson().isEmpty()) {
                for (PlannerJson journalStickerItem : pageDesign.getPlannerJson()) {
                    if (journalStickerItem != null) {
                        journalStickerItem.getPlannerType();
                        return;
                    }
                }
            }
        }
    }

    /**
     * With nothing selected, the image is loaded as a new sticker. An ImageSticker has its
     * drawable replaced through StickerDrawableCallback. Any other selected type is left
     * unchanged.
     */
    public final void reloadSticker(String imagePath, PW_StickerView stickerView1) {
        if (stickerView1 == null) return;

        Sticker selectedSticker = stickerView1.getCurrentSticker();
        if (selectedSticker == null) {
            loadImageIntoSticker(imagePath, stickerView1, false, null);
            return;
        }

        if (selectedSticker instanceof ImageSticker) {
            imageLoader.loadAsDrawable(imagePath, new StickerDrawableCallback(this, selectedSticker, imagePath, 1), new ImageTarget(29), LoadPriority2.IMMEDIATE);
        }
    }


    /**
     * Applies only to items that report themselves as drawing stickers; every other element keeps
     * its current visibility.
     */
    public final void setStickerVisibility(Boolean isVisible) {
        if (stickerView != null) {
            List<StickerItemView> elements = stickerView.getAllSticker();
            elements.size();
            // Uses Android's View constants: 0 is VISIBLE and 8 is GONE. A null Boolean fails here
            // when it is unboxed.
            int visibility = isVisible ? 0 : 8;

            for (StickerItemView element : elements) {
                if (element instanceof DrawingStickerItem) {
                    DrawingStickerItem drawingStickerItem = (DrawingStickerItem) element;
                    if (drawingStickerItem.isDrawingSticker()) {
                        // When hiding, locked drawing items are forced to stay visible, so only
                        // unlocked ones disappear; showing makes all of them visible.
                        if (isVisible || !drawingStickerItem.isLocked()) {
                            drawingStickerItem.setVisibility(visibility);
                        } else {
                            drawingStickerItem.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (element instanceof ImageSticker2) {
                    ImageSticker2 imageSticker = (ImageSticker2) element;
                    if (imageSticker.isDrawingSticker()) {
                        if (isVisible || !imageSticker.isLocked()) {
                            imageSticker.setVisibility(visibility);
                        } else {
                            imageSticker.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }

    /**
     * Scales the planner uniformly to fit the canvas and centres it. For example, on a 1000x800
     * canvas a 500x500 planner scales by min(2, 1.6) = 1.6 to 800x800, placed at left 100 and top
     * 0.
     */
    public final void loadScaledSvg(PlannerJson plannerJson, int brushType, String pageId) {
        float scaleFactor = Math.min(canvasWidth / plannerJson.getWidth(), canvasHeight / plannerJson.getHeight());
        // The planner JSON is changed in place, so the caller's object keeps the scaled size
        // afterwards.
        plannerJson.setWidth(plannerJson.getWidth() * scaleFactor);
        plannerJson.setHeight(plannerJson.getHeight() * scaleFactor);
        if (plannerJson.getLeft() == null || plannerJson.getTop() == null || plannerJson.getWidth() == null || plannerJson.getHeight() == null) {
            return;
        }
        float adjustedWidth = plannerJson.getWidth();
        float adjustedHeight = plannerJson.getHeight();
        float left = (canvasWidth - adjustedWidth) / 2.0f;
        float top = (canvasHeight - adjustedHeight) / 2.0f;
        double rotation = plannerJson.getAngle();
        String plannerPath = plannerJson.getSvgUrl();


        if (plannerPath == null) {
            return;
        }

        // Only file, http and https URLs are rendered; any other scheme is skipped silently.
        // StickerHostHolder receives the computed frame and adds the sticker once rendering
        // finishes.
        if (plannerPath.startsWith("file://") || plannerPath.startsWith("http://") || plannerPath.startsWith("https://")) {
            SvgPlannerUtils.renderPlannerAsync(activity12, plannerJson, plannerJson.getSvgColors(), adjustedWidth, adjustedHeight, plannerJson.getSvgUrl(), assetId, svgCache, new StickerHostHolder(this, plannerJson, adjustedWidth, adjustedHeight, brushType, pageId, left, top, rotation));
        }
    }
    //endregion

}

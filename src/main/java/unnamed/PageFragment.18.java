/*
 * Runs the editor for one planner page, holding the page canvas views and applying edits to the
 * sticker that the sticker view is currently handling. Edit entry points such as removeReminder,
 * applyUnderline and refreshStickerState set hasEdits and report the changed view through
 * addStickerToList with a kind code: 5 for HyperLinkTextView and 1 for FontListCallback views.
 * removeReminder then sends a serialized copy of the sticker to whichever side panel is open,
 * found by class-name tag in the activity's fragment manager. Other methods do the following: read
 * the page template from the "json_obj" argument; load images and SVGs into stickers; swap a
 * sticker between SVG and bitmap form, using the static mode flag; and keep logo sticker path data
 * aligned with their views. Most methods do nothing when stickerView is null, so calling them
 * before the canvas exists is harmless.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener,
        FontSelectionListener, ImageLoadCallback3, StickerHost {
    /**
     * Static, so it is shared by every page instance. It starts at -1, and
     * restoreStickerFromBundle sets it to 13 before an SVG load and to 6 before a bitmap load.
     */
    public static int mode = -1;
    /**
     * Created lazily by loadImage on its first call and reused after that.
     */
    public BitmapPool imageLoader;
    /**
     * getLocalizedString overwrites this on every call, so it holds only the most recent lookup
     * result.
     */
    public String currentTag;
    /**
     * canvasWidth and canvasHeight are the bounds that fitPlannerSticker scales and centers
     * stickers into.
     */
    public float canvasWidth;
    public float canvasHeight;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public PW_ScalableImageView scalableImageView;
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_LineView lineView;
    public int x;
    public int y;
    public boolean hasEdits;
    /**
     * Read by removeReminder to pick which panel to refresh, and by restoreStickerFromBundle to
     * compare its URL suffix against the new image path.
     */
    public Sticker currentSticker;
    public Bitmap assetBitmap;
    public int currentColor;
    public boolean dragging;
    public boolean isReady;
    public boolean check;
    /**
     * Set to "png_to_svg" or "svg_to_png" just before the old sticker is deleted during a format
     * swap.
     */
    public String pendingText;
    public boolean hasSelection;
    /**
     * When true, applyUnderline styles only the focused editor plus the empty ones; when false, it
     * styles every editor in the sticker.
     */
    public boolean editable;
    public boolean needTempFile;
    public boolean isSaving;
    public PlannerEditorFragment multiPageHolder;
    /**
     * baseTime and fontCache are forwarded to the SVG loader in fitPlannerSticker.
     */
    public long baseTime;
    public FontCache fontCache;


    /**
     * Removes the reminder at index from the handled text sticker. A HyperLinkTextView drops it
     * from its plannerEditText and is recorded as kind 5. A FontListCallback view drops it from
     * its reminderData through autoResizeText; the text is then resized to fit what remains, both
     * views are redrawn, and the view is recorded as kind 1. If autoResizeText is null, nothing is
     * removed or recorded. hasEdits is set even when stickerView is null.
     */
    public final void removeReminder(int index) {
        hasEdits = true;
        if (stickerView != null) {
            LayerView currentView = stickerView.getHandlingView();
            if (currentView instanceof HyperLinkTextView) {
                ((HyperLinkTextView)currentView).plannerEditText.removeReminderAt(index);
                addStickerToList(5, currentView);
            } else if (currentView instanceof FontListCallback) {
                FontListCallback textView = (FontListCallback) currentView;
                TextSticker2 mEditText = textView.autoResizeText;
                if (mEditText != null) {
                    mEditText.removeMultipleReminder(textView.reminderData, index);
                    mEditText.resizeText();
                    stickerView.postInvalidate();
                    currentView.invalidate();
                    addStickerToList(1, currentView);
                }
            }

            // Refresh the open editing panel with the updated sticker data
            if (currentView != null) {
                LayerView mCurrentView = currentView;
                if (stickerView != null) {
                    // Hyperlink stickers send the sticker itself under "planner_sticker", plus the
                    // moved editor text under "planner_text" when an editor exists.
                    if (mCurrentView instanceof HyperLinkTextView) {
                        HyperLinkTextView current = (HyperLinkTextView)mCurrentView;
                        PlannerSticker sticker = PW_StickerView.toPlannerSticker(current);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("planner_sticker", sticker);
                        PW_PlannerEditText plannerEditText = current.plannerEditText;
                        if (plannerEditText != null) {
                            bundle.putSerializable("planner_text", plannerEditText.getMovedEditText());
                        }

                        // Requiring a live context and an attached fragment avoids calling
                        // getActivity() on a detached fragment, where it returns null.
                        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                            FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
                            if (childFragmentManager != null) {
                                // The panel is found by its class name used as a tag. If that
                                // panel is not showing, the lookup returns null and the bundle is
                                // dropped.
                                AlignmentPanelFragment fragment =
                                        (AlignmentPanelFragment) childFragmentManager
                                                .findFragmentByTag(AlignmentPanelFragment.class.getName());
                                if (fragment != null) {
                                    fragment.setStickerData(bundle);
                                }
                            }
                        }

                    } else {
                        if (currentSticker != null) {
                            if (currentSticker instanceof TextSticker2) {
                                TextSticker2 current = (TextSticker2)currentSticker;
                                TextJson text = PW_StickerView.toTextJson(current);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("text_sticker", text);
                                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager childFragmentManager = getActivity()
                                            .getSupportFragmentManager();
                                    if (childFragmentManager != null) {
                                        TextStickerFragment fragment = (TextStickerFragment) childFragmentManager
                                                        .findFragmentByTag(TextStickerFragment.class.getName());
                                        if (fragment != null) {
                                            fragment.restoreChildFragments(bundle);
                                        }
                                    }
                                }
                            }
                            // Washi tape and path-drawn stickers both go to the color panel under
                            // the same "logo_sticker" key.
                            if (currentSticker instanceof WashiSticker) {
                                StickerJson json = stickerView
                                        .toStickerJson(currentSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("logo_sticker", json);
                                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager childFragmentManager = getActivity()
                                            .getSupportFragmentManager();
                                    if (childFragmentManager != null) {
                                        ColorPanelFragment fragment = (ColorPanelFragment)
                                                childFragmentManager.findFragmentByTag(ColorPanelFragment.class
                                                        .getName());
                                        if (fragment != null) {
                                            fragment.setLogoStickerData(bundle);
                                        }
                                    }
                                }
                            }
                            if (currentSticker instanceof StickerPathDrawable) {
                                StickerJson json = stickerView
                                        .toStickerJson(currentSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("logo_sticker", json);
                                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager childFragmentManager = getActivity()
                                            .getSupportFragmentManager();
                                    if (childFragmentManager != null) {
                                        ColorPanelFragment fragment =
                                                (ColorPanelFragment) childFragmentManager
                                                        .findFragmentByTag(ColorPanelFragment.class.getName());
                                        if (fragment != null) {
                                            fragment.setLogoStickerData(bundle);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (currentSticker instanceof StickerDrawable) {
                                SvgSticker svgSticker = stickerView
                                        .toSvgSticker((StickerDrawable) currentSticker);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("svg_sticker", svgSticker);
                                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager childFragmentManager = getActivity()
                                            .getSupportFragmentManager();
                                    if (childFragmentManager != null) {
                                        PreviewPanelFragment fragment =
                                                (PreviewPanelFragment) childFragmentManager
                                                        .findFragmentByTag(PreviewPanelFragment.class.getName());
                                        if (fragment != null) {
                                            fragment.setSvgStickerData(bundle);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up resName among the translated strings for the app name. It returns "" when the
     * lookup gives null or empty, so callers never receive null. As a side effect, the result is
     * stored in currentTag.
     */
    public final String getLocalizedString(String resName) {
        currentTag = FileUtils.getTranslatedString(activity,
                PlanWizApplication.appNameNoSpaces, resName);
        if (currentTag != null && !currentTag.isEmpty()) {
            return currentTag;
        }
        return "";
    }

    @Override
    public final void refreshStickerState() {
        hasEdits = true;
        if (stickerView != null) {
            stickerView.getCurrentSticker();
            addStickerToList(1, stickerView.getHandlingView());
        }
    }


    /**
     * Probes the file size first. Content URIs are resolved to a file path, and other paths are
     * read directly. Any exception from this probe is printed and ignored, so loading still goes
     * ahead. A null path throws inside the try block, is caught there, and then fails the null
     * check further down, so nothing loads.
     */
    public final void loadImage(String path, final PW_StickerView backSticker, final boolean defaultRectSticker,
                            TaskRunnable3 taskRunnable3) {
        try {
            if (path.startsWith("content")) {
                FileUtils.getFile(FileUtils.getPathFromUri(activity, path)).length();
            } else {
                FileUtils.getFileFromPath(path).length();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Activity context = activity;

        // The loader is created once with the activity and the value 10, then kept for later
        // calls.
        if (imageLoader == null) {
            imageLoader = new BitmapPool(context, 10);
        }

        if (imageLoader != null && path != null) {
            // The listener receives this fragment, the path, the target sticker view,
            // defaultRectSticker and taskRunnable3, so the work after loading is driven from
            // there.
            imageLoader.loadCircleImage(path, new StickerImageLoadListener(this,
                    path, backSticker, defaultRectSticker,
                    taskRunnable3), new DrawableTransitionTarget(0), c15.IMMEDIATE);
        }
    }


    /**
     * Returns the planner date of the first non-null planner sticker in the "json_obj" template
     * argument. It returns 0 when there are no arguments or no template, when the list is empty,
     * or when every entry is null.
     */
    public final long getFirstPlannerDate() {
        StackTraceElement[] stackTraceElements = Thread
                .currentThread().getStackTrace();
        String methodName = stackTraceElements[3]
                .getMethodName();

        if (getArguments() == null) {
            return 0;
        }

        PageTemplate pageData = getArguments()
                .getParcelable("json_obj");
        if (pageData != null) {
            if (pageData.getPlannerJson() != null && !pageData.getPlannerJson().isEmpty()) {
                for (PlannerSticker sticker : pageData.getPlannerJson()) {
                    if (sticker != null) {
                        return sticker.getPlannerDate();
                    }
                }
            }
        }
        return 0;
    }


    /**
     * Takes every text sticker out of editing and clears hasSelection. FontListCallback views get
     * a transparent background and have editing mode switched off; HyperLinkTextView views reset
     * their own state; all other stickers are left unchanged.
     */
    public final void resetStickerStates() {
        if (stickerView != null) {
            hasSelection = false;
            for (LayerView sticker : stickerView.getAllSticker()) {
                // FontListCallback is tested first, so a view that matched both types would only
                // get this branch.
                if (sticker instanceof FontListCallback) {
                    sticker.setBackgroundColor(Color.TRANSPARENT);
                    FontListCallback textView = ((FontListCallback)sticker);
                    textView.setEditingMode(textView.autoResizeText, false);
                } else if (sticker instanceof HyperLinkTextView) {
                    HyperLinkTextView hyperLinkTextView = ((HyperLinkTextView)sticker);
                    hyperLinkTextView.resetState();
                }
            }
        }
    }


    /**
     * Works like getLocalizedString but scopes the lookup to the simple class name "PageFragment".
     * It leaves currentTag unchanged and returns "" on a null or empty result.
     */
    public final String getLocalizedStringForClass(String resName_) {
        String trParam = FileUtils.getTranslatedStringForClass(activity,
                PlanWizApplication.appNameNoSpaces, resName_,
                PageFragment.class.getSimpleName());
        if (trParam != null && !trParam.isEmpty()) {
            return trParam;
        }
        return "";
    }


    /**
     * Drops the data without any signal when width or height is zero or the PDF file is null or
     * empty. Otherwise it builds a TextSticker with the data's id and this fragment as callback.
     * It sets the geometry before adding the sticker, so the sticker appears at its saved
     * position, and newCanvas is passed through to addSticker.
     */
    public final void addPdfSticker(PdfJson pdfStickerData, boolean newCanvas) {
        if (pdfStickerData.getWidth() != 0 && pdfStickerData.getHeight() != 0 &&
                pdfStickerData.getPdfFile() != null &&
                !pdfStickerData.getPdfFile().isEmpty()) {
            FontUtils.toJsonSafe(pdfStickerData);
            float x = pdfStickerData.getX();
            float y = pdfStickerData.getY();
            float width = (float) pdfStickerData.getWidth();
            float height = (float) pdfStickerData.getHeight();
            float angle = (float) pdfStickerData.getAngle();
            // Building the sticker needs a live activity, so nothing is added once the fragment is
            // detached.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                TextSticker textSticker = new TextSticker(activity, stickerView,
                        iconBorderView, pdfStickerData.getId(), pdfStickerData, this,
                        null);
                textSticker.setDimensions(width, height, x, y, angle);
                stickerView.addSticker(textSticker, newCanvas);
            }
        }
    }


    public final void checkPlannerType() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String methodName = stackTraceElements[3].getMethodName();
        if (getArguments() != null) {
            PageTemplate pageTemplate = getArguments().getParcelable("json_obj");
            if (pageTemplate != null) {
                if (pageTemplate.getPlannerJson() != null && !pageTemplate.getPlannerJson().isEmpty()) {
                    // Only the first non-null entry is used; the loop breaks after reaching it.
                    for (PlannerSticker image : pageTemplate.getPlannerJson()) {
                        if (image != null) {
                            image.getPlannerType();
                            break;
                        }
                    }
                }
            }
        }
    }



    /**
     * Chooses one of four paths based on whether the new path and the current sticker's URL end in
     * ".svg". For example, with a current URL "a.png" and a new path "b.svg", the first branch
     * runs: the sticker's JSON is captured, the sticker is deleted, and the SVG is loaded with
     * mode 13 and that JSON. The reverse swap needs the current sticker to be a StickerDrawable.
     * With no current sticker, or when both have the same format, the path goes straight to
     * loadText.
     */
    public final void restoreStickerFromBundle(Bundle bundle, String backgroundImagePath) {
        // Bundle.getInt returns 0 when the key is missing, so the static sticker type becomes 0 in
        // that case.
        EdgeToEdgeHelper.logoStickerType = bundle.getInt("logo_sticker_type");
        // Replacing a bitmap sticker with an SVG one
        if (backgroundImagePath != null && !backgroundImagePath.isEmpty() &&
                currentSticker != null && currentSticker.getUrl() != null &&
                !currentSticker.getUrl().isEmpty() &&
                backgroundImagePath.endsWith(".svg") && !currentSticker.getUrl().endsWith(".svg")) {
            if (stickerView != null && stickerView.getCurrentSticker() != null) {
                // The JSON is taken before deletion because the sticker is gone afterwards; it
                // carries the old sticker's data into the new SVG sticker.
                StickerJson stickerJson = stickerView
                        .toStickerJson(stickerView.getCurrentSticker());
                pendingText = "png_to_svg";
                // The flag is true when the active sticker is locked or hidden, and the string tag
                // records which swap caused the delete.
                stickerView.deleteSticker(stickerView.activeSticker
                                .getResizeableView(),
                        stickerView.activeSticker != null && (stickerView.activeSticker.isStickerLock()
                                || !stickerView.activeSticker.isStickerVisible()),
                        "png_to_svg");
                mode = 13;
                loadStickerImage(backgroundImagePath, true, stickerJson, null);
            }
        // Replacing an SVG sticker with a bitmap one
        } else if (backgroundImagePath != null && !backgroundImagePath.isEmpty() &&
                currentSticker != null &&
                currentSticker.getUrl() != null &&
                !currentSticker.getUrl().isEmpty() && currentSticker.getUrl().endsWith(".svg") &&
                !backgroundImagePath.endsWith(".svg")) {
            if (stickerView != null && stickerView.getCurrentSticker() != null) {
                Sticker currentSticker2 = stickerView.getCurrentSticker();
                if (currentSticker2 instanceof StickerDrawable) {
                    // The SvgSticker keeps the old sticker's data and is given the new bitmap path
                    // as its uploaded image before the old sticker is removed.
                    SvgSticker svgSticker = stickerView
                            .toSvgSticker((StickerDrawable) currentSticker2);
                    svgSticker.setUploadedImg(backgroundImagePath);
                    pendingText = "svg_to_png";
                    stickerView.deleteSticker(stickerView.activeSticker
                                    .getResizeableView(),
                            stickerView.activeSticker != null && (stickerView.activeSticker.isStickerLock()
                                    || !stickerView.activeSticker.isStickerVisible()),
                            "svg_to_png");
                    mode = 6;
                    loadStickerImage(backgroundImagePath, false, null, svgSticker);
                }
            }
        } else if (backgroundImagePath != null && !backgroundImagePath.isEmpty() &&
                backgroundImagePath.endsWith(".svg")) {
            mode = 13;
            loadText(backgroundImagePath, true);
        } else {
            // This branch also catches a null or empty path, which then goes to loadText with mode
            // 6 and the bitmap flag.
            mode = 6;
            loadText(backgroundImagePath, false);
        }
    }

    /**
     * Brings every path-drawn logo sticker's stored geometry in line with its view. The move since
     * the last sync is the view's position minus the stored position. For example, a stored
     * position of (100, 50) with the view now at (130, 50) gives dx=30 and dy=0, so every path
     * shifts 30 to the right and the bounds are recomputed.
     */
    public final void syncLogoStickers() {
        if (stickerView != null) {
            for (LayerView info : stickerView.getAllSticker()) {
                if (info != null && info.stickerData instanceof StickerPathDrawable) {
                    StickerPathDrawable logoSticker = (StickerPathDrawable) info.stickerData;
                    float dx = info.getX() - logoSticker.getStickerXpos();
                    float dy = info.getY() - logoSticker.getStickerYpos();

                    // Move the stored paths along with the view
                    if (dx != 0 || dy != 0) {
                        Matrix translateMatrix = new Matrix();
                        translateMatrix.setTranslate(dx, dy);
                        List<DrawingPathData> storedPaths = logoSticker.getPathDrawingData();
                        if (storedPaths != null) {
                            for (DrawingPathData pathData : storedPaths) {
                                if (pathData != null) {
                                    pathData.transform(translateMatrix);
                                }
                            }
                        }
                        logoSticker.updateBounds();
                    }
                    // The stored position is updated only after the translation, because the delta
                    // above is measured from the old value. The next call then finds a zero delta
                    // and does not move the paths twice.
                    logoSticker.setStickerXpos(info.getX());
                    logoSticker.setStickerYpos(info.getY());
                    logoSticker.setStickerFirstTimeDrawWidth(info.getWidth());
                    logoSticker.setStickerFirstTimeDrawHeight(info.getHeight());

                    // Rotation is copied to the sticker and to each path, and replaces the
                    // previous angle rather than adding to it.
                    float angle = info.getRotation();
                    logoSticker.setStickerAngle(angle);
                    List<DrawingPathData> storedPaths = logoSticker.getPathDrawingData();
                    if (storedPaths != null) {
                        for (DrawingPathData pathData : storedPaths) {
                            if (pathData != null) {
                                pathData.setStickerRotation(angle);
                            }
                        }
                    }
                    // The size is stored only when both sides are positive, which keeps a view
                    // that has not been laid out from recording a zero size. The first-draw size
                    // above is still written without this check.
                    if (info.getWidth() > 0 && info.getHeight() > 0) {
                        logoSticker.setStickerWidthAndHeight(info.getWidth(), info.getHeight());
                    }
                }
            }
        }
    }


    @Override
    public final void applyUnderline(boolean underline) {
        hasEdits = true;
        EdgeToEdgeHelper.isUnderline = underline;
        if (stickerView != null) {
            LayerView currentView = stickerView.getHandlingView();
            if (currentView instanceof HyperLinkTextView) {
                HyperLinkTextView textView = (HyperLinkTextView)currentView;
                boolean isEditable = editable;
                ArrayList<PW_PlannerEditText> plannerEditTextList = textView.editTextList;
                textView.underline = underline;

                if (isEditable && textView.plannerEditText != null) {
                    textView.plannerEditText.setUnderline(underline);
                    textView.plannerEditText.changeReminderProperty(0, underline);
                    textView.plannerEditText.changeHyperLinkProperty(0, underline);
                    textView.plannerEditText.changeCalendarLinkProperty(0, underline);
                    for (PW_PlannerEditText plannerEditText : plannerEditTextList) {
                        if (plannerEditText != null &&
                                plannerEditText.getText().toString().isEmpty()){
                            plannerEditText.setUnderline(underline);
                        }
                    }
                    HyperLinkTextView.syncEditText(textView.plannerEditText);

                } else {
                    for (PW_PlannerEditText plannerEditText : plannerEditTextList) {
                        plannerEditText.setUnderline(underline);
                        plannerEditText.changeReminderProperty(0, underline);
                        plannerEditText.changeHyperLinkProperty(0, underline);
                        plannerEditText.changeCalendarLinkProperty(0, underline);
                    }
                }
                addStickerToList(5, currentView);
                return;
            }

            if (currentView instanceof FontListCallback) {
                TextSticker2 mEditText = ((FontListCallback)currentView).autoResizeText;


                // The text is resized after the span changes so the box is measured again with the
                // new styling, then the view is recorded as kind 1. When autoResizeText is null,
                // nothing changes here.
                if (mEditText != null) {
                    mEditText.setUnderline(underline);
                    mEditText.changeReminderTextProperty(0, underline, -1.0f);
                    mEditText.changeHyperLinkTextProperty(0, underline, -1.0f);
                    mEditText.changeCalendarLinkTextProperty(0, underline);
                    mEditText.resizeText();
                    stickerView.postInvalidate();
                    addStickerToList(1, currentView);

                }
            }

        }
    }

    /**
     * Scales the sticker by the smaller of the two canvas-to-sticker ratios, which keeps its
     * aspect ratio, then centers it on the canvas. For example, a canvas of 1000x1500 and a
     * sticker of 500x1000 give ratios 2 and 1.5, so the scale is 1.5. The sticker becomes 750x1500
     * and is placed at xPos = (1000-750)/2 = 125 and yPos = 0.
     */
    public final void fitPlannerSticker(PlannerSticker sticker, final int pageIndex, final String callbackType) {
        float scaleX = canvasWidth / sticker.getWidth();
        float scaleY = canvasHeight / sticker.getHeight();
        float scale = Math.min(scaleX, scaleY);
        sticker.setWidth(sticker.getWidth() * scale);
        sticker.setHeight(sticker.getHeight() * scale);

        if (sticker.getLeft() != null && sticker.getTop() != null
                && sticker.getWidth() != null && sticker.getHeight() != null) {
            float width = sticker.getWidth();
            float height = sticker.getHeight();
            // Center the scaled sticker on the canvas
            float xPos = (canvasWidth - width) / 2;
            float yPos = (canvasHeight - height) / 2;
            double rotation = sticker.getAngle();

            final Activity activity = this.activity;
            PageFragment fragment = this;
            String svgUrl = sticker.getSvgUrl();

            // Only file, http and https SVG URLs are loaded; any other URL leaves the sticker
            // resized but never placed.
            if (svgUrl != null && (svgUrl.startsWith("file://") || svgUrl.startsWith("http://") ||
                    svgUrl.startsWith("https://"))) {
                // PictureDrawTask carries the scaled size, the centered position, the rotation,
                // pageIndex and callbackType, so placement happens once the SVG has loaded.
                ContinuationUtils.loadSvgSticker(activity, sticker, sticker.getSvgColors(), width, height,
                        sticker.getSvgUrl(), baseTime, fontCache,
                        new PictureDrawTask(fragment, sticker, width, height, pageIndex, callbackType,
                                xPos, yPos, rotation));
            }
        }
    }
}

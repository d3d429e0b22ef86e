/*
 * Hosts one planner page in the editor and acts on the sticker that stickerView currently holds:
 * moving it, committing edits, selecting it, removing it and opening a floating action mode for
 * it. Removal and selection report the layer to addStickerToList before anything else changes.
 * showEditorTooltip reads stored preference flags and the parent PlannerEditorFragment's state to
 * choose one outcome: post a one-time popup on an auto-date button, post a TextPositionRunnable
 * for an empty field of a hyperlink text sticker, or hand control back through setupLineTouch.
 * saveBitmapToGallery writes a rendered page image into the shared Pictures folder, and pageCount
 * picks the format.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Page editor fragment. It listens for clicks, font selection, image-load callbacks and
 * sticker-host events, and its public fields are the state that the shown methods and their posted
 * runnables share.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {

    /**
     * Anchor view from which startStickerActionMode opens the floating action mode; with no
     * anchor, no action mode is started.
     */
    public View anchorView;
    /**
     * Action mode returned by the last successful startStickerActionMode call.
     */
    public ActionMode actionMode;
    public RelativeLayout containerLayout;
    public RelativeLayout canvasLayout;
    public ImageView overlayImage;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView backgroundImage;
    public EditorDialog activeDialog;
    public int pageIndex;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public PageTemplate currentData;
    public int brushOpacity;
    public float lastX;
    public float lastTouchY;
    public float scaleX;
    public boolean hasEdits;
    public boolean hasChanges;
    /**
     * Cached by moveStickerLayer from stickerView each time it runs, so it holds the sticker that
     * was current at the last move request.
     */
    public Sticker currentSticker;
    public int stickerId;
    public PageTemplate savedData;
    /**
     * Set to true by moveStickerLayer when the current sticker is hidden or locked. It is never
     * reset in the code shown here.
     */
    public boolean handleEnabled;
    public boolean isReady;
    public boolean isSaving;
    public boolean isExporting;
    /**
     * Chooses the export format in saveBitmapToGallery: 2 writes a PNG that may carry a watermark
     * strip, 1 writes a plain JPEG, and any other value writes nothing.
     */
    public int pageCount;
    public long lastClickTime;
    public boolean isDragging;
    public boolean hasSavedState;
    /**
     * Once showEditorTooltip posts a popup on an auto-date button, this flag blocks a second popup
     * and also makes the later hyperlink-field branch skip straight to setupLineTouch.
     */
    public boolean isLocked;
    public boolean isSnapEnabled;
    public boolean isDirty;
    public boolean isEditing;
    public boolean dragging;
    public int selectedPosition;
    /**
     * Parent editor fragment used by showEditorTooltip for its panel and reordering state and for
     * the setupLineTouch hand-off.
     */
    public PlannerEditorFragment listener2;


    /**
     * Runs one onboarding step. If the auto-date tooltip flag is still false and either the
     * book-mode tooltip flag is true or the parent panel is hidden, it tries to anchor a popup on
     * an auto-date button. Otherwise, if no saved state exists and no tooltip, drag, reorder or
     * lock blocks it, it looks for an empty text field in the top-ranked hyperlink text sticker.
     * Every path that posts nothing ends in setupLineTouch, except when
     * PlannerEditorFragment.enabled is set.
     */
    public final void showEditorTooltip() {
        boolean isShowAutoTooltip = ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_auto_date_tooltip", false);
        boolean isShowBookTooltip = ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_book_mode_tooltip", false);

        PlannerEditorFragment parentFragment = this.listener2;

        // A false flag means the auto-date tooltip has not been recorded as shown, so the button
        // popup can run first.
        if (!isShowAutoTooltip) {
            if (isShowBookTooltip || parentFragment.isPanelHidden()) {
                PlannerEditorFragment plannerEditorFragment = null;
                // The parent fragment is looked up again with a type check so the button fields
                // can be read. If the parent is some other type, the popup part is skipped and the
                // method goes on to the hyperlink branch.
                if (this.getParentFragment() instanceof PlannerEditorFragment) {
                    plannerEditorFragment = (PlannerEditorFragment) this.getParentFragment();
                }

                // The anchor depends on this check: when isActivityUsable passes, the tab variant
                // addAutoDateTabButton is used with handler variant 0; when it fails,
                // addAutoDateButton is used with variant 1.
                if (AppUtils2.isActivityUsable(this.activity)) {
                    if (plannerEditorFragment != null) {
                        View button = plannerEditorFragment.addAutoDateTabButton;
                        // A popup is posted only if the button is on screen and no popup has been
                        // started yet, so repeated calls show it at most once per fragment.
                        if (button != null && button.getVisibility() == View.VISIBLE && !this.isLocked) {
                            this.isLocked = true;
                            View anchorView = plannerEditorFragment.addAutoDateTabButton;
                            EditorEventHandler handler = new EditorEventHandler(this, 0);
                            // Clears the shared popup controller before a new popup is posted.
                            AppUtils2.popupController = null;
                            if (AppUtils2.isActivityAlive(this.activity) && anchorView != null) {
                                // Posting to the anchor delays the popup until the view has been
                                // through layout, so the button's position is known when the popup
                                // is placed.
                                anchorView.post(new BackgroundTask(this.activity, 1, anchorView, handler));
                            }

                            if (parentFragment != null) {
                                parentFragment.setupLineTouch();
                            }
                            return;
                        }
                    }
                } else if (plannerEditorFragment != null) {
                    View button2 = plannerEditorFragment.addAutoDateButton;
                    if (button2 != null && button2.getVisibility() == View.VISIBLE && !this.isLocked) {
                        this.isLocked = true;
                        View anchorView2 = plannerEditorFragment.addAutoDateButton;
                        EditorEventHandler handler = new EditorEventHandler(this, 1);
                        AppUtils2.popupController = null;
                        if (AppUtils2.isActivityAlive(this.activity) && anchorView2 != null) {
                            anchorView2.post(new BackgroundTask(this.activity, 1, anchorView2, handler));
                        }
                        if (parentFragment != null) {
                            parentFragment.setupLineTouch();
                        }
                        return;
                    }
                }
            }
        }
        // When saved state exists, no hyperlink field is looked for and no setupLineTouch call is
        // made.
        if (!this.hasSavedState) {
            // Skip condition. The step is skipped when the book-mode tooltip has not been shown
            // and the panel is visible, or when the editor tooltip was already shown, a drag is in
            // progress, the editor is globally enabled, the parent is reordering, or the popup
            // lock is set.
            if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_book_mode_tooltip", false) &&
                    !parentFragment.isPanelHidden() ||
                    ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_editor_tooltip", false) ||
                    this.isDragging ||
                    PlannerEditorFragment.enabled ||
                    parentFragment.isReordering ||
                    this.isLocked) {

                if (!PlannerEditorFragment.enabled && parentFragment != null) {
                    parentFragment.setupLineTouch();
                }
            } else {

                // Collects only the hyperlink text stickers from every layer. If there are none,
                // control goes back to the parent.
                ArrayList list = new ArrayList();
                for (LayerView layerView : this.stickerView.getAllSticker()) {
                    if (layerView instanceof HyperLinkTextView) {
                        list.add((HyperLinkTextView) layerView);
                    }
                }

                if (!list.isEmpty()) {
                    // Ranks the hyperlink stickers with comparator variant 5 and uses only the
                    // first after sorting.
                    Collections.sort(list, new StickerComparator(5));

                    float zoom = this.getCurrentZoom();

                    HyperLinkTextView linkTextView = (HyperLinkTextView) list.get(0);

                    if (linkTextView != null) {
                        ArrayList plannerEditText = linkTextView.planTexts;
                        if (!plannerEditText.isEmpty()) {
                            // Default pick: the first field of the top sticker whose text is
                            // empty. If every field has text, editText stays null and the method
                            // falls back to setupLineTouch.
                            Iterator textIterator = plannerEditText.iterator();

                            PW_PlannerEditText editText = null;
                            while (true) {
                                if (!textIterator.hasNext()) {
                                    break;
                                }
                                PW_PlannerEditText plannerEditText2 = (PW_PlannerEditText) textIterator.next();
                                if (plannerEditText2.getText().length() == 0) {
                                    editText = plannerEditText2;
                                    break;
                                }
                            }
                            // With exactly one hyperlink sticker on a card at least as wide as it
                            // is tall, an empty field whose screen position lies left of the
                            // canvas midline replaces the default. If no such field exists, the
                            // default pick is kept.
                            if (list.size() == 1) {
                                if (this.cardView.getWidth() >= this.cardView.getHeight()) {
                                    for (int ix = 0; ix < plannerEditText.size(); ix++) {
                                        PW_PlannerEditText plannerEditText2 = (PW_PlannerEditText) plannerEditText.get(ix);
                                        if (plannerEditText2 != null && plannerEditText2.getText().length() == 0) {

                                            float textX = plannerEditText2.getX() * zoom;
                                            // Screen x is the sum of the field's x and its parent
                                            // view's x, both scaled by zoom, plus the side margin
                                            // left by centering the zoomed card. Example: canvas
                                            // 1080, card 800 and zoom 1.2 give a margin of (1080 −
                                            // 960) / 2 = 60. A field at x 100 inside a parent at x
                                            // 200 then sits at 120 + 240 + 60 = 420, which is
                                            // below 540, so it is chosen.
                                            float totalX = plannerEditText2.parentView.getX() * zoom + textX;

                                            float centerXDifference = (this.canvasLayout.getWidth() - (this.cardView.getWidth() * zoom)) / 2.0F;
                                            float totalCenterX = centerXDifference + totalX;

                                            // pick the first empty field in the left half of the canvas
                                            if (totalCenterX < this.canvasLayout.getWidth() / 2.0F) {
                                                editText = plannerEditText2;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The runnable is posted to the chosen field so it runs after that
                            // view's pending layout, and it gets the same zoom value that was used
                            // to pick the field.
                            if (editText != null && AppUtils2.isContextAlive(this.activity)) {
                                editText.post(new TextPositionRunnable(this, editText, zoom, 0));

                                return;
                            } else {
                                if (parentFragment != null) {
                                    parentFragment.setupLineTouch();
                                }

                                return;
                            }
                        }
                    }
                    if (parentFragment != null) {
                        parentFragment.setupLineTouch();
                    }
                } else {
                    if (parentFragment != null) {
                        parentFragment.setupLineTouch();
                    }
                }
            }
        }
    }



    /**
     * Moves the current sticker by flag, but only for washi tape, path and drawable stickers that
     * are visible and not locked. Other unlocked sticker types are ignored. A hidden or locked
     * sticker instead turns on handleEnabled.
     */
    @Override
    public final void moveStickerLayer(int flag) {
        if (stickerView != null && stickerView.getCurrentSticker() != null) {
            currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker.isStickerVisible() && !currentSticker.isStickerLock()) {
                if (currentSticker instanceof WashiSticker) {

                    stickerView.moveCurrentSticker(flag);
                    return;
                } else if (currentSticker instanceof StickerPathDrawable) {

                    stickerView.moveCurrentSticker(flag);
                    return;
                } else if (currentSticker instanceof StickerDrawable) {

                    stickerView.moveCurrentSticker(flag);
                    return;
                }
            } else if (!handleEnabled) {
                handleEnabled = true;
            }
        }
    }

    /**
     * Marks the page as edited even when no sticker is selected. For text, drawable, washi tape
     * and path stickers it also commits the current sticker and then refreshes stickerView, so the
     * committed state is what gets redrawn.
     */
    @Override
    public final void onEditDone() {
        hasEdits = true;

        if (stickerView != null) {
            Sticker sticker = stickerView.getCurrentSticker();
            if(sticker!=null) {
                if (sticker instanceof TextSticker2) {
                    stickerView.commitCurrentSticker();
                    stickerView.refreshView();
                } else if (sticker instanceof StickerDrawable) {
                    stickerView.commitCurrentSticker();
                    stickerView.refreshView();
                } else if (sticker instanceof WashiSticker) {
                    stickerView.commitCurrentSticker();
                    stickerView.refreshView();
                } else if (sticker instanceof StickerPathDrawable) {
                    stickerView.commitCurrentSticker();
                    stickerView.refreshView();
                }
            }
        }
    }

    /**
     * Reports the layer at index i to addStickerToList as a selection. It sends code 1 when
     * currentData already has a sticker JSON entry whose id equals i, and code 2 when no entry
     * matches or currentData has no sticker list. Nothing happens when there is no layer at i.
     */
    public final void selectStickerMode(int i) {

        if (stickerView == null) {
            return;
        }
        LayerView current = stickerView.getLayerAt(i);
        if (current != null) {
            int mode = 1;
            if (currentData != null && currentData.getStickerJson() != null) {

                Iterator<StickerJson> iterator = currentData.getStickerJson().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    StickerJson sticker = (StickerJson) iterator.next();

                    // The int index is boxed before equals is called, so a match needs getId to
                    // return an equal Integer.
                    if (sticker.getId().equals(i)) {
                        mode = 0;
                        break;
                    }
                }
            }
            this.addStickerToList(mode != 0 ? 2 : 1, current);

        }
    }

    /**
     * Opens a floating action mode (type 1) for the layer stickerView is handling. The layer must
     * exist and be editable and active, and anchorView must be set. Before the menu starts,
     * positionStickerInView is called for the layer so the menu is placed against it.
     */
    public final void startStickerActionMode() {
        if (stickerView == null) {
            return;
        }
        LayerView view = stickerView.getHandlingView();
        if (stickerView != null) {
            if (view != null) {
                if (view.isEditable()) {
                    if (view.isActive()) {
                        if (anchorView != null) {
                            if (stickerView != null) {
                                positionStickerInView(view);
                                actionMode = anchorView.startActionMode(new ActionModeCallback3(PageFragment.this, 1), 1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the layer at index i. When a layer is there, it is first reported to
     * addStickerToList with code 3 so the record is made while the layer can still be read. When
     * no layer is found, removeLayerAt is still called for the index.
     */
    public final void removeStickerAt(int i) {
        if (stickerView == null) {
            return;
        }
        LayerView layer = stickerView.getLayerAt(i);

        if (layer != null) {
            addStickerToList(3, layer);

            stickerView.removeLayerAt(i);

        } else {
            stickerView.removeLayerAt(i);
        }

    }

    /**
     * Returns the page group id of the PageTemplate parcelled under "json_obj" in the fragment
     * arguments. Returns null when there are no arguments or no template.
     */
    public final String readPageGroupId() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() != null) {
            PageTemplate template = getArguments().getParcelable("json_obj");
            if (template != null) {

                return template.getPageGroupId();
            }
        }

        return null;
    }


    /**
     * Returns the template's page id only when its planner JSON is non-null and non-empty; in all
     * other cases it returns null.
     */
    public final String readPageId() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() != null) {
            PageTemplate template = getArguments().getParcelable("json_obj");
            if (template != null) {
                if (template.getPlannerJson() != null && !template.getPlannerJson().isEmpty()) {

                    return template.getPageId();
                }
            }
        }

        return null;
    }
    /**
     * Writes bitmap under outputFileName to Pictures/<appName> in the format set by pageCount. It
     * does nothing when the activity context is no longer alive. On API 29 and later it inserts a
     * MediaStore row. On older versions it writes a file directly and asks the media scanner to
     * index it. Failures are printed and the method returns without rethrowing.
     */
    public final void saveBitmapToGallery(String outputFileName, Bitmap bitmap) {

        int watermarkHeight;

        Bitmap scaledBitmap = bitmap;
        boolean withWaterMark;
        withWaterMark = PlannerHost.getInstance().isWatermarkEnabled();
        // A watermark is added only when the host enables it and either billing is unsupported or
        // the user's watermark setting is off.
        withWaterMark = withWaterMark && (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting());
        if (pageCount == 2) {
            Context context = activity;
            String appName = PlanWizApplication.appName;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            String tag = PageFragment.class.getSimpleName();
            String basePath = FileUtils.basePath;

            if (AppUtils2.isContextAlive(context)) {
                if (withWaterMark) {
                    View watermarkView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.planner.journal.R.layout.pw_editor_watermark, null);
                    ImageView imageView = (ImageView) watermarkView.findViewById(com.planner.journal.R.id.imgWatermark);
                    // The strip's height scales with the longer side of the page. Example: for a
                    // 1500×2000 bitmap it is ceil(2000 × 20 / 375) = ceil(106.67) = 107 px, and
                    // the icon is ceil(107 × 0.6) = 65 px tall.
                    watermarkHeight = (int) Math.ceil(Math.max(bitmap.getWidth(), bitmap.getHeight()) * 20 / 375.0);
                    Drawable drawable = ColorCompat.getDrawable(context, com.planner.journal.R.drawable.ic_editor_watermark);
                    Rect logoRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    int iconHeight = (int) Math.ceil(watermarkHeight * 0.6);
                    // Icon width is the drawable's aspect ratio times the icon height, worked out
                    // in integers. For example, a 300×100 drawable gives 3 × 65 = 195. If that is
                    // wider than the page, the width is clamped and the height is recomputed from
                    // the inverse ratio.
                    int iconWidth = drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * iconHeight;
                    if (iconWidth > logoRect.width()) {
                        iconWidth = logoRect.width();
                        iconHeight = drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * iconWidth;
                    }
                    imageView.getLayoutParams().width = iconWidth;
                    imageView.getLayoutParams().height = iconHeight;
                    imageView.invalidate();
                    imageView.postInvalidate();

                    // The inflated watermark view is not attached to any window, so it has to be
                    // measured and laid out by hand before it can draw into the offscreen strip
                    // bitmap.
                    watermarkView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    watermarkView.layout(0, 0, bitmap.getWidth(), watermarkHeight);
                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), watermarkHeight, Bitmap.Config.ARGB_8888);
                    watermarkView.draw(new Canvas(bitmap2));
                    int bitmapHeight = bitmap.getHeight() + bitmap2.getHeight();
                    // The result stacks the page above the strip. Continuing the example,
                    // 1500×2000 plus a 107 px strip gives a 1500×2107 PNG.
                    scaledBitmap = Bitmap.createBitmap(Math.max(bitmap.getWidth(), bitmap2.getWidth()), bitmapHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.drawBitmap(bitmap, 0f, 0f, null);
                    canvas.drawBitmap(bitmap2, 0f, (float) bitmap.getHeight(), null);
                }

                if (Build.VERSION.SDK_INT >= 29) {
                    if (AppUtils2.isContextAlive(context)) {
                        ContentValues values = new ContentValues();
                        ContentResolver resolver = context.getContentResolver();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName + ".png");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        values.put(MediaStore.MediaColumns.SIZE, scaledBitmap.getByteCount());
                        values.put(MediaStore.MediaColumns.WIDTH, scaledBitmap.getWidth());
                        values.put(MediaStore.MediaColumns.HEIGHT, scaledBitmap.getHeight());
                        // IS_PENDING = 1 hides the new entry from other apps until its bytes are
                        // written. The flag is cleared further down even if writing failed, so the
                        // entry is not left pending.
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                        Uri uri = null;
                        OutputStream stream;
                        Set<String> volumes = MediaStore.getExternalVolumeNames(context);

                        if (volumes != null && !volumes.isEmpty()) {
                            ArrayList<String> storageList = new ArrayList<>(volumes);
                            String volumeName = null;
                            if (storageList.size() > 0) {
                                // Volume preference: the primary external volume first, then the
                                // generic external volume, and otherwise the first volume
                                // reported.
                                if (storageList.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY)) {
                                    volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                                } else if (storageList.contains(MediaStore.VOLUME_EXTERNAL)) {
                                    volumeName = MediaStore.VOLUME_EXTERNAL;
                                } else {
                                    volumeName = storageList.get(0);
                                }
                                if (volumeName != null && !volumeName.isEmpty()) {
                                    uri = MediaStore.Images.Media.getContentUri(volumeName);
                                }
                                if (resolver != null && uri != null) {
                                    String authority = uri.getAuthority();
                                    // A content Uri with no authority or a non-content scheme
                                    // cannot be inserted. In that case device and Uri details are
                                    // passed to buildDeviceInfo and nothing is written.
                                    if (authority == null || authority.isEmpty()) {
                                        AppUtils2.buildDeviceInfo(tag, uri, values, "Uri hasn't Authenticate.");
                                        return;
                                    }
                                    String scheme = uri.getScheme();
                                    if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                                        AppUtils2.buildDeviceInfo(tag, uri, values, "Scheme is not valid : " + scheme);
                                        return;
                                    }
                                    try {
                                        // Inserting replaces the collection Uri with the Uri of
                                        // the new item. A throw here is logged and ends the method
                                        // before any stream is opened.
                                        uri = resolver.insert(uri, values);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                        AppUtils2.buildDeviceInfo(tag, uri, values, "contentResolver has insert operation getting crash.");
                                        return;
                                    }
                                    if (uri != null) {
                                        try {
                                            stream = resolver.openOutputStream(uri);
                                            if (stream != null) {
                                                scaledBitmap.compress(format, 100, stream);
                                                stream.flush();
                                                stream.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            e.getMessage();
                                        }
                                    }
                                }
                                // The values are cleared so the update changes only the pending
                                // flag and does not rewrite the metadata set for the insert.
                                values.clear();
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                if (resolver != null && uri != null) {
                                    resolver.update(uri, values, null, null);
                                    uri.toString();
                                }
                                if (uri != null) {
                                    uri.toString();
                                }
                            }
                        }
                    }
                } else {
                    // Pre-29 path: the target is appName's folder plus the name and ".png". An
                    // existing file of that name is deleted first, so the export replaces it.
                    File file = new File(BundleUtils.concat(new StringBuilder().append(FileUtils.getFolderPath(appName)), File.separator, outputFileName, ".png"));
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(format, 100, stream);
                        stream.flush();
                        stream.close();
                        file.getAbsolutePath();
                        // Scanning the written path adds the file to the media index so gallery
                        // apps can see it without a rescan.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{file.getAbsolutePath()}, null, new MediaScanListener(0));
                        file.getAbsolutePath();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                    }
                }
            }
        } else if (pageCount == 1) {
            Context context = activity;
            String appName = PlanWizApplication.appName;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String tag = PageFragment.class.getSimpleName();
            String basePath = FileUtils.basePath;

            if (AppUtils2.isContextAlive(context)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    ContentResolver resolver = context.getContentResolver();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName + ".jpg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
                    values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
                    values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                    Uri uri = null;
                    OutputStream stream;
                    Set<String> volumes = MediaStore.getExternalVolumeNames(context);

                    if (volumes != null && !volumes.isEmpty()) {
                        ArrayList<String> storageList = new ArrayList<>(volumes);
                        String volumeName = null;
                        if (storageList.size() > 0) {
                            if (storageList.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY)) {
                                volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                            } else if (storageList.contains(MediaStore.VOLUME_EXTERNAL)) {
                                volumeName = MediaStore.VOLUME_EXTERNAL;
                            } else {
                                volumeName = storageList.get(0);
                            }
                            if (volumeName != null && !volumeName.isEmpty()) {
                                uri = MediaStore.Images.Media.getContentUri(volumeName);
                            }
                            if (resolver != null && uri != null) {
                                String authority = uri.getAuthority();
                                if (authority == null || authority.isEmpty()) {
                                    AppUtils2.buildDeviceInfo(tag, uri, values, "Uri hasn't Authenticate.");
                                    return;
                                }
                                // Here the insert is not wrapped in a try and the scheme is not
                                // checked, so a failure thrown by the resolver leaves this method.
                                uri = resolver.insert(uri, values);
                                if (uri != null) {
                                    try {
                                        stream = resolver.openOutputStream(uri);
                                        if (stream != null) {
                                            bitmap.compress(format, 100, stream);
                                            stream.flush();
                                            stream.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        e.getMessage();
                                    }
                                }
                            }
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            if (resolver != null && uri != null) {
                                resolver.update(uri, values, null, null);
                                uri.toString();
                            }
                            if (uri != null) {
                                uri.toString();
                            }
                        }
                    }
                } else {
                    File file = new File(BundleUtils.concat(new StringBuilder().append(FileUtils.getFolderPath(appName)), File.separator, outputFileName, ".jpg"));
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        final byte[] jpegByteArray;
                        ByteArrayOutputStream baos;
                        // The JPEG is compressed into memory first so that header bytes can be
                        // patched before anything is written to the file.
                        baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        jpegByteArray = baos.toByteArray();
                        // JFIF header: density unit in dots per inch, 300 x 300
                        jpegByteArray[13] = 1;
                        jpegByteArray[14] = (byte) (1);
                        jpegByteArray[15] = (byte) (44);
                        jpegByteArray[16] = (byte) (1);
                        jpegByteArray[17] = (byte) (44);
                        stream.write(jpegByteArray);
                        stream.close();
                        file.getAbsolutePath();
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{file.getAbsolutePath()}, null, new MediaScanListener(1));
                        file.getAbsolutePath();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                    }
                }
            }
        }
    }

}

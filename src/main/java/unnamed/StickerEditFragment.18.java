/*
 * Hosts the sticker editing surface of a planner page. It builds planner stickers from saved data,
 * reacts to sticker selection, layer and handling changes, and passes affected stickers to
 * addItemAt with a small integer code. It also runs the first-run tooltip sequence: the auto date
 * tooltip comes before the editor tooltip, and control goes back to the parent editor through
 * continueTooltipFlow. saveImageToGallery exports a finished page as PNG or JPEG, through
 * MediaStore on API 29 and later or as a plain file plus a media scan on older devices. Most state
 * sits in public fields that the parent editor and the posted callbacks read and write.
 */
package unnamed;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * Fragment that owns the sticker canvas and its tooltip and export logic, and serves as listener
 * for clicks, editor callbacks, sticker events and bullet events.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    /**
     * View used as the anchor for the floating action mode; startStickerActionMode does nothing
     * while it is null.
     */
    public View anchorView;
    /**
     * Holds the floating action mode started for the sticker under the handle, so it stays
     * reachable after it starts.
     */
    public ActionMode actionMode;
    public RelativeLayout bottomPanel;
    public Calendar calendar;
    public LinearLayout toolbarLayout;
    public RelativeLayout editorContainer;
    public Activity activity;
    public ImageView previewImage;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView;
    public ImageView iconView;
    public BottomSheetDialog bottomSheetDialog;
    public LayerHolder layerHolder;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout extraLayout;
    public FrameLayout frameContainer;
    /**
     * Page whose saved sticker JSON refreshStickerState checks to decide which code it passes to
     * addItemAt.
     */
    public PageDesign currentPage;
    public String tag = StickerEditFragment.class.getSimpleName();
    public float downX;
    public float downY;
    /**
     * Set to true whenever the handling sticker changes; nothing here clears it.
     */
    public boolean alignmentChanged;
    /**
     * Last current sticker seen by onStickerLayerChanged, cached when a layer change arrives.
     */
    public Sticker selectedSticker;
    public ArrayList cachedItems;
    public DateHolder dateData;
    /**
     * Becomes true the first time a hidden or locked sticker is selected, and stays true after
     * that.
     */
    public boolean hintShown;
    public boolean isEditing;
    /**
     * Picks the export path in saveImageToGallery: 2 writes PNG, 1 writes JPEG, and any other
     * value writes nothing.
     */
    public int exportFormat;
    public boolean editorTooltipDisabled;
    public boolean tooltipsDisabled;
    /**
     * Guards the auto date tooltip so it is posted at most once for each fragment instance.
     */
    public boolean autoDateTooltipShown;
    public boolean isSaved;
    public boolean hasSticker;
    public boolean hasFrame;
    public int pageCount;
    /**
     * Parent editor that receives continueTooltipFlow and supplies book mode and pending tooltip
     * state.
     */
    public PlannerEditorFragment editorCallback;

    // Shows the auto date tooltip first; otherwise points the editor tooltip at an empty text field.
    public final void showEditorTooltips() {
        // All preference flags are read from the shared preferences instance held by
        // AppPreferences; a missing key counts as false.
        SharedPreferences preferences = (SharedPreferences) AppPreferences.getInstance().preferences;
        int i = 0;
        boolean autoDateTooltipSeen = preferences.getBoolean("is_show_auto_date_tooltip", false);
        PW_PlannerEditText text = null;
        PlannerEditorFragment editorCallback = this.editorCallback;
        // The auto date tooltip is tried only when it has not been marked as seen and either the
        // book mode tooltip flag is set or book mode is enabled.
        if (!autoDateTooltipSeen && (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_book_mode_tooltip", false) || editorCallback.isBookModeEnabled())) {
            PlannerEditorFragment parentFragment;
            // The auto date buttons belong to the parent fragment, so when the parent is some
            // other type neither anchor exists and this branch shows nothing.
            if (getParentFragment() instanceof PlannerEditorFragment) {
                parentFragment = (PlannerEditorFragment) getParentFragment();
            } else {
                parentFragment = null;
            }
            // Tablets anchor to autoDateButtonTablet and phones to autoDateButton; the
            // TooltipCallback argument is 0 on tablet and 1 on phone.
            if (AppUtils2.isTablet(this.activity)) {
                if (parentFragment != null) {
                    View view = parentFragment.autoDateButtonTablet;
                    // The tooltip is only posted when the anchor is visible and it has not been
                    // shown yet, so a repeat call skips ahead to the editor tooltip logic.
                    if (view != null && view.getVisibility() == 0 && !autoDateTooltipShown) {
                        autoDateTooltipShown = true;
                        Activity activity = this.activity;
                        View anchor = parentFragment.autoDateButtonTablet;
                        TooltipCallback callback = new TooltipCallback(this, 0);
                        AppUtils2.helper = null;
                        if (AppUtils2.isActivityAlive(activity) && anchor != null) {
                            // Posting to the anchor defers the tooltip until the anchor's own UI
                            // queue runs it, and only while the activity is still alive.
                            anchor.post(new DispatchTask(activity, 1, anchor, callback));
                        }
                        // The flow moves on right after posting, without waiting for the tooltip
                        // to be dismissed.
                        if (editorCallback != null) {
                            editorCallback.continueTooltipFlow();
                            return;
                        }
                        return;
                    }
                }
            } else if (parentFragment != null) {
                View view = parentFragment.autoDateButton;
                if (view != null && view.getVisibility() == 0 && !autoDateTooltipShown) {
                    autoDateTooltipShown = true;
                    Activity activity = this.activity;
                    View anchor = parentFragment.autoDateButton;
                    TooltipCallback callback = new TooltipCallback(this, 1);
                    AppUtils2.helper = null;
                    if (AppUtils2.isActivityAlive(activity) && anchor != null) {
                        anchor.post(new DispatchTask(activity, 1, anchor, callback));
                    }
                    if (editorCallback != null) {
                        editorCallback.continueTooltipFlow();
                        return;
                    }
                    return;
                }
            }
        }
        // When tooltipsDisabled is set the method returns without calling continueTooltipFlow, so
        // the parent's sequence is not advanced from here.
        if (!tooltipsDisabled) {
            // The editor tooltip is skipped, and the flow simply continues, when book mode is off
            // with its flag unset, when the editor tooltip is already marked seen or disabled,
            // when another tooltip is visible or pending, or when the auto date tooltip was just
            // shown.
            if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_book_mode_tooltip", false) && !editorCallback.isBookModeEnabled()
                    || ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_editor_tooltip", false) || editorTooltipDisabled || PlannerEditorFragment.isTooltipVisible
                    || editorCallback.isTooltipPending || autoDateTooltipShown) {
                // continueTooltipFlow is held back while a tooltip is visible, so the visible
                // tooltip finishes first.
                if (!PlannerEditorFragment.isTooltipVisible && editorCallback != null) {
                    editorCallback.continueTooltipFlow();
                }
            } else {
                // Only PlannerStickerView instances can carry text fields, so every other sticker
                // type is filtered out before the sort.
                ArrayList list = new ArrayList<>();
                for (StickerView sticker : stickerView.getAllSticker()) {
                    if (sticker instanceof PlannerStickerView) {
                        list.add((PlannerStickerView) sticker);
                    }
                }
                if (!list.isEmpty()) {
                    // After the sort only the first sticker is examined; the order comes from
                    // SortComparator built with 26.
                    Collections.sort(list, new SortComparator(26));
                    // Zoom scale converts the field's unscaled x positions into on-screen
                    // distances for the half-screen test below.
                    float scale = getZoomScale();
                    PlannerStickerView firstSticker = (PlannerStickerView) list.get(0);
                    if (firstSticker != null) {
                        ArrayList textFields = firstSticker.textFields;
                        if (!textFields.isEmpty()) {
                            for (PW_PlannerEditText textField : (ArrayList<PW_PlannerEditText>) textFields) {
                                // Default anchor is the first empty text field in list order,
                                // whatever its position.
                                if (textField.getText().length() == 0) {
                                    text = textField;
                                    break;
                                }
                            }
                            // On a single landscape sticker, prefer an empty field in the left half of the screen.
                            if (list.size() == 1 && cardView.getWidth() >= cardView.getHeight()) {
                                for (; i < textFields.size(); i++) {
                                    PW_PlannerEditText textField = (PW_PlannerEditText) textFields.get(i);
                                    if (textField != null && textField.getText().length() == 0) {
                                        float fieldX = textField.getX() * scale;
                                        float innerX = textField.editText.getX() * scale + fieldX;
                                        if ((editorContainer.getWidth() - cardView.getWidth() * scale) / 2.0F + innerX < editorContainer.getWidth() / 2.0F) {
                                            text = textField;
                                            break;
                                        }
                                    }
                                }
                            }
                            // With an empty field found, the runnable is posted to that field and
                            // the flow is not continued here; that is left to the tooltip
                            // placement.
                            if (text != null && AppUtils2.isContextAlive(this.activity)) {
                                text.post(new TextPlacementRunnable(this, text, scale, 0));
                                return;
                            }
                            if (editorCallback != null) {
                                editorCallback.continueTooltipFlow();
                                return;
                            }
                            return;
                        }
                    }
                    // Reached when the first sorted sticker is null or has no text fields at all.
                    if (editorCallback != null) {
                        editorCallback.continueTooltipFlow();
                        return;
                    }
                } else if (editorCallback != null) {
                    editorCallback.continueTooltipFlow();
                    return;
                }
            }
        }
    }

    /**
     * Builds a planner sticker wired to the shared sticker, border and zoom views, then copies
     * type, index, visibility and lock from the saved data. The current zoom scale is applied so
     * the new sticker matches the canvas as it is zoomed right now.
     */
    public final PlannerStickerView createPlannerSticker(StickerData stickerData, PlannerListener listener, int index, String name) {
        PlannerStickerView sticker = new PlannerStickerView(activity, null, stickerView, iconBorderView, zoomLayout, index, name, stickerData, this);
        sticker.setPlannerListener(listener);
        sticker.setStickerType(stickerData.getStickerType());
        sticker.setIndex(stickerData.getStickerIndex());
        sticker.setStickerVisible(stickerData.getStickerVisible());
        sticker.setStickerLock(stickerData.getStickerLock());
        sticker.setZoomScale(getZoomScale());
        return sticker;
    }

    /**
     * Removes a sticker by id. When the sticker is found it goes to addItemAt with code 3 first,
     * while it is still a live object; an unknown id is still passed on to removeStickerById.
     */
    public final void removeSticker(int stickerId) {
        if (stickerView == null) {
            return;
        }

        StickerView sticker = stickerView.findStickerById(stickerId);

        if (sticker != null) {
            addItemAt(3, sticker);
            stickerView.removeStickerById(stickerId);
        } else {
            stickerView.removeStickerById(stickerId);
        }
    }

    /**
     * Starts a floating action mode for the sticker under the handle. It needs that sticker to be
     * both transformable and selectable and needs an anchor view.
     */
    public final void startStickerActionMode() {
        if (stickerView == null) {
            return;
        }
        StickerView handlingView = stickerView.getHandlingView();
        if (stickerView != null && handlingView != null && handlingView.isTransformable() && handlingView.isSelectable() && anchorView != null && stickerView != null) {

            // The sticker is placed on screen before the action mode opens, so the floating menu
            // attaches to where it now sits.
            positionItemOnScreen(handlingView);
            actionMode = anchorView.startActionMode(new StickerActionCallback(StickerEditFragment.this, 1), ActionMode.TYPE_FLOATING);
        }
    }

    @Override
    public final void onStickerLayerChanged(int stickerId) {
        if (stickerView == null) {
            return;
        }
        if (stickerView.getCurrentSticker() == null) {
            return;
        }

        selectedSticker = stickerView.getCurrentSticker();

        if (selectedSticker == null || !selectedSticker.isStickerVisible() || selectedSticker.isStickerLock()) {
            if (!hintShown) {
                hintShown = true;
            }
            return;
        }

        if (selectedSticker instanceof ImageSticker) {
            stickerView.resizeHandlingSticker(stickerId);
        } else if (selectedSticker instanceof StickerDrawable) {
            stickerView.resizeHandlingSticker(stickerId);
        } else if (selectedSticker instanceof WashiSticker) {
            stickerView.resizeHandlingSticker(stickerId);
        }

    }

    /**
     * Passes a live sticker to addItemAt with code 2 when its id is absent from the current page's
     * saved sticker JSON, or when there is no page or JSON. If the id is present it uses code 1.
     * An unknown id does nothing.
     */
    public final void refreshStickerState(int editViewID) {

        if (stickerView == null) {
            return;
        }
        StickerView sticker = stickerView.findStickerById(editViewID);

        if (sticker == null) {
            return;
        }

        boolean isInLastStickers = true;
        if (currentPage != null && currentPage.getStickerJson() != null) {

            for (Sticker2 sticker2 : currentPage.getStickerJson()) {
                if (sticker2.getId().equals(editViewID)) {
                    isInLastStickers = false;
                    break;
                }
            }
        }

        addItemAt(isInLastStickers ? 2 : 1, sticker);
    }

    /**
     * Writes the bitmap to the Pictures subfolder named by the app folder name. The file is
     * fileName plus .png or .jpg, chosen by exportFormat. Failures are printed or sent to
     * reportMediaInsertFailure and are never thrown to the caller, apart from a throw from the
     * JPEG MediaStore insert.
     */
    public final void saveImageToGallery(String fileName, Bitmap bitmap) {
        Bitmap outputBitmap = bitmap;
        Integer notPending = 0;
        Integer pending = 1;
        // 1 means a watermark strip is added: the watermark feature is enabled and the user either
        // is not premium or is premium without the remove-watermark purchase.
        int showWatermark = FeatureConfig.getInstance().isWatermarkEnabled() && (!AppPreferences.getInstance().isUserPremium() || AppPreferences.getInstance().isUserPremium() && !AppPreferences.getInstance().isRemoveWatermarkPurchased()) ? 1 : 0;
        int exportFormat = this.exportFormat;
        if (exportFormat == 2) {
            Context context = this.activity;
            String folderName = PlanWizApplication.appFolderName;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            String simpleName = StickerEditFragment.class.getSimpleName();
            String rootDirectory = StorageUtils.rootDirectory;
            if (AppUtils2.isContextAlive(context)) {
                // The watermark is applied to PNG output only; the JPEG path always writes the
                // bitmap as given.
                if (showWatermark != 0) {
                    View view = ((LayoutInflater) context.getSystemService("layout_inflater"))
                            .inflate(com.planner.journal.R.layout.pw_editor_watermark, null);
                    View watermarkView = (ImageView) view.findViewById(com.planner.journal.R.id.imgWatermark);
                    // The strip height scales with the longer side. Example: a 1080 by 1920 bitmap
                    // gives 1920 times 20 equals 38400, divided by 375.0 is 102.4, rounded up to
                    // 103. The icon height is then 0.6 of that, rounded up to 62.
                    int watermarkHeight = (int) Math.ceil(Math.max(bitmap.getWidth(), bitmap.getHeight()) * 20 / 375.0);
                    Drawable drawable = ResourceHelper.getDrawable(context, com.planner.journal.R.drawable.ic_editor_watermark);
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    int iconHeight = (int) Math.ceil(watermarkHeight * 0.6);
                    int iconWidth = (int) (double) (drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * iconHeight);
                    // When the icon would be wider than the bitmap, it is clamped to the bitmap
                    // width and its height is recomputed from the drawable's intrinsic ratio.
                    if (iconWidth > rect.width()) {
                        iconWidth = rect.width();
                        iconHeight = drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * iconWidth;
                    }
                    watermarkView.getLayoutParams().width = iconWidth;
                    watermarkView.getLayoutParams().height = iconHeight;
                    watermarkView.invalidate();
                    watermarkView.postInvalidate();
                    // The inflated view is not attached to any window, so it has to be measured
                    // and laid out by hand before draw can render it into the strip.
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    view.layout(0, 0, bitmap.getWidth(), watermarkHeight);
                    int width = bitmap.getWidth();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap watermarkBitmap = Bitmap.createBitmap(width, watermarkHeight, config);
                    view.draw(new Canvas(watermarkBitmap));
                    int height = bitmap.getHeight();
                    int totalHeight = watermarkBitmap.getHeight() + height;
                    // The output stacks the original with the strip drawn beneath it. Example:
                    // 1080 by 1920 with a 103 pixel strip gives a 1080 by 2023 image.
                    outputBitmap = Bitmap.createBitmap(Math.max(bitmap.getWidth(), watermarkBitmap.getWidth()), totalHeight, config);
                    Canvas canvas = new Canvas(outputBitmap);
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    canvas.drawBitmap(watermarkBitmap, 0.0F, bitmap.getHeight(), null);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    if (AppUtils2.isContextAlive(context)) {
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName + ".png");
                        values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + folderName);
                        values.put("mime_type", "image/png");
                        values.put("_size", Integer.valueOf(outputBitmap.getByteCount()));
                        values.put("width", Integer.valueOf(outputBitmap.getWidth()));
                        values.put("height", Integer.valueOf(outputBitmap.getHeight()));
                        // The entry is inserted as pending so it stays hidden from other apps
                        // until the bytes are written; it is flipped back to 0 below.
                        values.put("is_pending", pending);
                        ContentResolver contentResolver = context.getContentResolver();
                        Set externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                        if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                            ArrayList list = new ArrayList<>(externalVolumeNames);
                            if (list.size() > 0) {
                                String volumeName;
                                // Volume choice prefers external_primary, then external, and
                                // otherwise takes the first name the system reports. For example,
                                // a set that holds only one SD card volume name uses that name.
                                if (list.contains("external_primary")) {
                                    volumeName = "external_primary";
                                } else {
                                    volumeName = "external";
                                    if (!list.contains("external")) {
                                        volumeName = (String) list.get(0);
                                    }
                                }
                                Uri contentUri;
                                if (volumeName != null && !volumeName.isEmpty()) {
                                    contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                                } else {
                                    contentUri = null;
                                }
                                if (contentResolver != null && contentUri != null) {
                                    String authority = contentUri.getAuthority();
                                    // A content URI without an authority cannot be resolved, so
                                    // the export stops and reports the values it tried to insert.
                                    if (authority == null || authority.isEmpty()) {
                                        AppUtils2.reportMediaInsertFailure(simpleName, contentUri, values, "Uri hasn't Authenticate.");
                                        return;
                                    }
                                    String scheme = contentUri.getScheme();
                                    if (!"content".equals(scheme)) {
                                        AppUtils2.reportMediaInsertFailure(simpleName, contentUri, values, "Scheme is not valid : " + scheme);
                                        return;
                                    }
                                    try {
                                        // On success the query URI is replaced by the URI of the
                                        // new row, and later writes and updates go to that row.
                                        contentUri = contentResolver.insert(contentUri, values);
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                        AppUtils2.reportMediaInsertFailure(simpleName, contentUri, values,
                                                "contentResolver has insert operation getting crash.");
                                        return;
                                    }
                                    if (contentUri != null) {
                                        try {
                                            OutputStream stream = contentResolver.openOutputStream(contentUri);
                                            if (stream != null) {
                                                // Quality 100 is passed to compress; PNG is
                                                // lossless, so the quality setting does not change
                                                // the PNG output.
                                                outputBitmap.compress(format, 100, stream);
                                                stream.flush();
                                                stream.close();
                                            }
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                            ex.getMessage();
                                        }
                                    }
                                } else {
                                    contentUri = null;
                                }
                                // The pending flag is cleared even when writing the stream failed,
                                // so the row is published in either case.
                                values.clear();
                                values.put("is_pending", notPending);
                                if (contentResolver != null && contentUri != null) {
                                    contentResolver.update(contentUri, values, null, null);
                                    contentUri.toString();
                                }
                                if (contentUri != null) {
                                    contentUri.toString();
                                }
                            }
                        }
                    }
                } else {
                    // Before API 29 the PNG is written straight into the app folder path,
                    // replacing any file already there.
                    File file = new File(StringConcat.join(new StringBuilder().append(StorageUtils.getFolderPath(folderName)), File.separator, fileName, ".png"));
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        outputBitmap.compress(format, 100, stream);
                        stream.flush();
                        stream.close();
                        file.getAbsolutePath();
                        // The media scan lets the gallery index the new file, which would
                        // otherwise not show up there.
                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(0));
                        file.getAbsolutePath();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                }
            }
        } else {
            // Starts as external and is overwritten below only when external_primary is listed, or
            // when external is not listed at all.
            String volumeName = "external";
            if (exportFormat == 1) {
                Context context = this.activity;
                String folderName = PlanWizApplication.appFolderName;
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                String simpleName = StickerEditFragment.class.getSimpleName();
                String rootDirectory = StorageUtils.rootDirectory;
                if (AppUtils2.isContextAlive(context)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName + ".jpg");
                        values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + folderName);
                        values.put("mime_type", "image/jpeg");
                        // Size, width and height come from the original bitmap, since no watermark
                        // is added on this path.
                        values.put("_size", Integer.valueOf(bitmap.getByteCount()));
                        values.put("width", Integer.valueOf(bitmap.getWidth()));
                        values.put("height", Integer.valueOf(bitmap.getHeight()));
                        values.put("is_pending", pending);
                        ContentResolver contentResolver = context.getContentResolver();
                        Set externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                        if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                            ArrayList list = new ArrayList<>(externalVolumeNames);
                            if (list.size() > 0) {
                                if (list.contains("external_primary")) {
                                    volumeName = "external_primary";
                                } else if (!list.contains("external")) {
                                    volumeName = (String) list.get(0);
                                }
                                Uri contentUri;
                                if (volumeName != null && !volumeName.isEmpty()) {
                                    contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                                } else {
                                    contentUri = null;
                                }
                                Uri uri;
                                if (contentResolver != null && contentUri != null) {
                                    String authority = contentUri.getAuthority();
                                    if (authority == null || authority.isEmpty()) {
                                        AppUtils2.reportMediaInsertFailure(simpleName, contentUri, values, "Uri hasn't Authenticate.");
                                        return;
                                    }
                                    // This insert is not wrapped in a try block, unlike the PNG
                                    // path, so an exception from it reaches the caller; there is
                                    // also no scheme check here.
                                    uri = contentResolver.insert(contentUri, values);
                                    if (uri != null) {
                                        try {
                                            OutputStream stream = contentResolver.openOutputStream(uri);
                                            if (stream != null) {
                                                bitmap.compress(format, 100, stream);
                                                stream.flush();
                                                stream.close();
                                            }
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                            ex.getMessage();
                                        }
                                    }
                                } else {
                                    uri = null;
                                }
                                // The pending flag is cleared just as in the PNG path, whether or
                                // not the write succeeded.
                                values.clear();
                                values.put("is_pending", notPending);
                                if (contentResolver != null && uri != null) {
                                    contentResolver.update(uri, values, null, null);
                                    uri.toString();
                                }
                                if (uri != null) {
                                    uri.toString();
                                }
                            }
                        }
                    } else {
                        File file = new File(StringConcat.join(new StringBuilder().append(StorageUtils.getFolderPath(folderName)), File.separator, fileName, ".jpg"));
                        if (file.exists()) {
                            file.exists();
                            file.delete();
                        }
                        try {
                            FileOutputStream stream = new FileOutputStream(file);
                            // The JPEG is encoded into memory first so that header bytes can be
                            // patched before anything reaches the file.
                            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                            bitmap.compress(format, 100, byteStream);
                            byte[] bytes = byteStream.toByteArray();
                            // Set the JFIF header density to 300 dots per inch.
                            bytes[13] = 1;
                            // Bytes 14 and 15 are set here, and the same two values are copied
                            // into 16 and 17 right after.
                            byte densityHigh = bytes[14] = (byte) 1;
                            byte densityLow = bytes[15] = (byte) 44;
                            bytes[16] = densityHigh;
                            bytes[17] = densityLow;
                            stream.write(bytes);
                            stream.close();
                            file.getAbsolutePath();
                            // The patched bytes go to disk in a single write, followed by a media
                            // scan using listener code 1.
                            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(1));
                            file.getAbsolutePath();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            ex.getMessage();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStickerHandlingChanged() {
        this.alignmentChanged = true;
        if (stickerView != null) {
            stickerView.getCurrentSticker();
            addItemAt(1, stickerView.getHandlingView());

        }

    }

    /**
     * Reads the page passed under json_obj in the fragment arguments and returns its page group
     * id. It returns null when there are no arguments or no page.
     */
    public final String getPageGroupIdArg() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (getArguments() != null) {
            PageDesign page = (PageDesign) getArguments().getParcelable("json_obj");
            if (page != null) {
                return page.getPageGroupId();
            }
        }
        return null;
    }

}

/*
 * Holds the editing state of a sticker page and, through static helpers, handles image sourcing,
 * image replacement inside a sticker, clipboard paste and start-of-week math. Every helper takes
 * the fragment as an explicit argument and reads or writes its public fields directly. The state
 * they share is stickerView, canvasWidth and canvasHeight, and each helper checks that the
 * activity is alive and the fragment is added. Paste runs in two stages: hasClipboardContent
 * brings the stored copy slots in AppPreferences into line with the system clipboard, then
 * pasteFromClipboard turns the first non-empty slot into a new sticker. Replacing an image goes
 * through applyDrawableToSticker, which snapshots the sticker, removes it and re-adds it under its
 * old id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;
import com.planner.journal.R;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Fields are public so the static helpers, which receive the fragment as a parameter, can read and
 * update them. Several helpers dereference stickerView and iconBorderView without a null check, so
 * those views must be set before such a helper runs.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    public Activity activity;

    public String tag = StickerEditFragment.class.getSimpleName();
    public int currentPage;

    /**
     * The plain-text paste sets this to the new text sticker and passes it, together with its
     * resizeable view, to stickerView.setHandlingItems.
     */
    public Sticker selectedSticker2;
    public final int cellDelay;
    /**
     * Holds a Bitmap.createBitmap copy of the last file decoded for a pasted image sticker. It is
     * null when decoding failed, and in that case the paste adds nothing.
     */
    public Bitmap bitmapCache5;
    public Bitmap bitmapCache6;

    public View rootView;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout frameContainer;
    public RelativeLayout canvasContainer;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;

    public ImageView imageView2;

    public PW_ScalableImageView scalableImageView;
    public EditorCallback editorCallback;
    public PageDesign pageData;
    public Handler autoSaveHandler;
    public LayerJson layerHolder;
    public RelativeLayout bottomPanel;
    public LinearLayout toolbarLayout;
    public ActionMode actionMode;
    public PageDesign pendingPage;
    /**
     * Being static, one value is shared by every instance. applyDrawableToSticker passes it to
     * RestoreStickerRunnable only when the re-add has to wait for layout.
     */
    public static float canvasDensity;
    public boolean hasChanges;
    public boolean isLocked;
    public boolean isBoldEnabled;
    public boolean hasFrame;
    /**
     * Every paste branch that finds a stored copy or a clipboard item raises this before building
     * its sticker.
     */
    public boolean alignmentChanged;
    /**
     * Canvas size in the units that sticker positions use. Paste centring, PDF fitting and
     * stickerView.baseWidth/baseHeight are all derived from canvasWidth and canvasHeight.
     */
    public float canvasWidth;
    public float canvasHeight;
    public final ArrayList pendingStickers;
    public int pageIndex2;

    public String categoryName;
    public long assetId;
    public int documentType;
    /**
     * Chooses the branch in handleImageSourceSelection: 2 loads planner data, 7 shows a
     * capture-or-choose dialog, 8 opens the camera and 9 starts the document scanner. Any other
     * value does nothing.
     */
    public int replaceMode;
    public long lastClickTime;
    /**
     * pasteFromClipboard sets this as soon as it enters a paste branch, before any sticker exists,
     * so it stays true even when that branch ends without adding one.
     */
    public boolean isSaving;

    public boolean resumed;
    public Date lastEditDate;
    public ImageLoader imageLoader;
    public String imagePath;
    /**
     * Each paste takes a new value from the hash code of a random UUID. That value becomes the
     * sticker id and, for drawing stickers, is stamped on every copied path.
     */
    public int lastStickerId;
    public float offsetX, dragStartX, dragStartY;
    public float downY;
    public boolean isDirty;
    public boolean isDirty2;
    public int brushOpacity;
    public boolean hintShown;
    public boolean isEditing3;
    public PageDesign currentPage2;
    public boolean isScheduled;
    public boolean isRefreshing;
    public final ArrayList pageList;


    /**
     * Returns true when the planner data's SVG url is null or empty. It expects page.planData to
     * be non-null.
     */
    public static boolean isSvgUrlEmpty(StickerEditFragment stickerEditFragment, PlannerStickerView page) {
        return page.planData.getSvgUrl() == null || page.planData.getSvgUrl().isEmpty();
    }

    /**
     * Branches on replaceMode and only ever starts one source. Modes 7 and 9 check the lifecycle
     * before touching the activity; modes 2 and 8 call straight into the fragment.
     */
    public static void handleImageSourceSelection(StickerEditFragment stickerEditFragment) {
        if (stickerEditFragment.replaceMode == 2) {
            stickerEditFragment.loadPlannerData();
        } else if (stickerEditFragment.replaceMode != 7) {
            if (stickerEditFragment.replaceMode == 8) {
                stickerEditFragment.openCamera();
            } else if (stickerEditFragment.replaceMode == 9
                    && AppUtils2.isContextAlive(stickerEditFragment.activity)
                    && stickerEditFragment.isAdded()) {
                // Starts the ML Kit document scanner with gallery import off and a limit of 24
                // pages. ActionCallback receives the start intent sender on success, and
                // ConfigHolder handles failure.
                GmsDocumentScanning.getClient(
                                new GmsDocumentScannerOptions.Builder()
                                        .setScannerMode(3)
                                        .setGalleryImportAllowed(false)
                                        .setPageLimit(24)
                                        .setResultFormats(101)
                                        .build())
                        .getStartScanIntent(stickerEditFragment.activity)
                        .addOnSuccessListener(new ActionCallback(stickerEditFragment))
                        .addOnFailureListener(new ConfigHolder(13));
            }
        } else {
            // The two option labels are shown in this order under the camera_opt title.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(stickerEditFragment.getString(R.string.capture_image));
            arrayList.add(stickerEditFragment.getString(R.string.choose_image));

            ImageOptionsDialog imageOptionsDialog = ImageOptionsDialog.newInstance(
                    stickerEditFragment.getString(R.string.camera_opt), arrayList);
            imageOptionsDialog.listener = new EditorCallbacks(stickerEditFragment);
            // The listener is attached first. If the activity is gone or the fragment is detached,
            // the method returns before the dialog is built.
            if (!AppUtils2.isContextAlive(stickerEditFragment.activity) || !stickerEditFragment.isAdded()) {
                return;
            }

            // The dialog comes from calling onCreateDialog directly and is shown as a plain
            // Dialog, not through a FragmentManager transaction. A null result is skipped quietly.
            Dialog dialog = imageOptionsDialog.onCreateDialog(stickerEditFragment.activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Offers a go-to-settings action with a cancel button. It follows the same order as the image
     * options dialog: build, attach the listener, check the lifecycle, then show.
     */
    public static void showPermissionDialog(StickerEditFragment stickerEditFragment) {
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(
                stickerEditFragment.getString(R.string.need_permission),
                stickerEditFragment.getString(R.string.permission_mgs),
                stickerEditFragment.getString(R.string.go_to_setting),
                stickerEditFragment.getString(R.string.cancel));
        messageDialogFragment.listener = new TouchLayoutHandler(stickerEditFragment, 2);
        if (!AppUtils2.isContextAlive(stickerEditFragment.activity) || !stickerEditFragment.isAdded()) {
            return;
        }

        Dialog dialog = messageDialogFragment.onCreateDialog(stickerEditFragment.activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Maps eight reference points of the view through its transform matrix and returns them as x,y
     * pairs in the parent's coordinates. The order is the four corners (top-left, top-right,
     * bottom-left, bottom-right), then the midpoints of the top, right, bottom and left edges. For
     * example, an untransformed 200x100 view gives (100,0) as its top midpoint at indices 8 and 9.
     */
    public static float[] computeViewCorners(View view) {
        float[] fArr = new float[16];
        // Width and height are read from the layout params, not from the measured size, so the
        // points follow the size the view was assigned.
        view.getMatrix().mapPoints(fArr, new float[]{0.0f, 0.0f, view.getLayoutParams().width, 0.0f, 0.0f, view.getLayoutParams().height, view.getLayoutParams().width, view.getLayoutParams().height, view.getLayoutParams().width / 2.0f, 0.0f, view.getLayoutParams().width, view.getLayoutParams().height / 2.0f, view.getLayoutParams().width / 2.0f, view.getLayoutParams().height, 0.0f, view.getLayoutParams().height / 2.0f});
        return fArr;
    }

    /**
     * Swaps the image shown by an existing sticker while keeping its id, flags, position and
     * angle. When the sticker is an ImageSticker, the new size is fitted to the drawable's aspect
     * ratio inside the larger side of the old size.
     */
    public static void applyDrawableToSticker(StickerEditFragment stickerEditFragment, Drawable drawable, Sticker sticker, String str) {
        ImageSticker2 imageSticker2 = null;
        try {
            // Put the new drawable into the sticker's resizeable view
            ImageSticker imageSticker = new ImageSticker(drawable, sticker.getWidth(), sticker.getHeight());
            // The resizeable view gets the new drawable at the old size at once. For an
            // ImageSticker, that sticker is replaced further down by an aspect-fitted one.
            if (sticker.getResizeableView() != null && (sticker.getResizeableView() instanceof ImageSticker2)) {
                imageSticker2 = (ImageSticker2) sticker.getResizeableView();
                imageSticker2.setSticker(imageSticker);
            }
            float width = sticker.getWidth();
            float height = sticker.getHeight();
            Sticker2 buildStickerSnapshot;
            if (sticker instanceof ImageSticker) {
                // The larger old side is kept and the other side follows the drawable's ratio. For
                // an old size of 300x200 and a 400x800 drawable, max is 300, the drawable is
                // taller, so the width becomes 400*300/800 = 150 and the height 300.
                float max = Math.max(width, height);
                if (drawable.getIntrinsicHeight() < drawable.getIntrinsicWidth()) {
                    float intrinsicHeight = (drawable.getIntrinsicHeight() * max) / drawable.getIntrinsicWidth();
                    width = max;
                    height = intrinsicHeight;
                } else if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                    float intrinsicWidth = (drawable.getIntrinsicWidth() * max) / drawable.getIntrinsicHeight();
                    width = intrinsicWidth;
                    height = max;
                } else {
                    width = max;
                    height = max;
                }
                imageSticker = new ImageSticker(drawable, width, height);
                // The rounded sizes resize the on-screen frame. iconBorderView is redrawn so its
                // handles match the new bounds before the fitted sticker is set.
                int round = Math.round(width);
                int round2 = Math.round(height);
                if (imageSticker2 != null) {
                    resizeSticker(imageSticker2, round, round2);
                    if (stickerEditFragment.iconBorderView != null) {
                        stickerEditFragment.iconBorderView.invalidate();
                    }
                    imageSticker2.setSticker(imageSticker);
                }
            }
            // Copy the old sticker's properties onto the new bitmap sticker
            buildStickerSnapshot = stickerEditFragment.stickerView.buildStickerSnapshot(sticker);
            imageSticker.setUrl(str);
            imageSticker.setUploadedImg(buildStickerSnapshot.getUploadedImg());
            imageSticker.setIsFree(buildStickerSnapshot.getIsFree());
            imageSticker.setIndex(buildStickerSnapshot.getStickerIndex());
            ((Sticker) imageSticker).setAlpha(buildStickerSnapshot.getOpacity());
            imageSticker.setStickerVisible(buildStickerSnapshot.getStickerVisible());
            imageSticker.setStickerLock(buildStickerSnapshot.getStickerLock());
            imageSticker.setDrawingSticker(buildStickerSnapshot.isDrawingSticker());
            imageSticker.setStickerType(buildStickerSnapshot.getStickerType());
            // Position and angle are read from the snapshot; they are only used on the deferred
            // path, where RestoreStickerRunnable needs them passed in explicitly.
            float currentScale2 = buildStickerSnapshot.getXPos();
            float currentScale3 = buildStickerSnapshot.getYPos();
            float floatValue = buildStickerSnapshot.getAngle().floatValue();
            // The snapshot must be taken before this removal, because the re-add takes its id,
            // position, angle and flags only from buildStickerSnapshot. That is how the
            // replacement reuses the old id.
            stickerEditFragment.stickerView.removeAndReturnStickerById(buildStickerSnapshot.getId());
            PW_StickerView stickerView = stickerEditFragment.stickerView;
            int id = buildStickerSnapshot.getId();
            float canvasWidth = stickerEditFragment.canvasWidth;
            float canvasHeight = stickerEditFragment.canvasHeight;
            float density = canvasDensity;
            double angle = floatValue;
            // The view's base size is set to the canvas size before the add, on both the immediate
            // and the deferred path.
            stickerView.baseWidth = canvasWidth;
            stickerView.baseHeight = canvasHeight;
            // Add at once when the view is laid out, otherwise after its layout
            if (stickerView.isLaidOut()) {
                stickerView.addStickerFromSnapshot(imageSticker, buildStickerSnapshot, id);
                return;
            }
            // Before layout, the add is posted to run after the view has been laid out. The
            // runnable carries position, canvas size, density and angle, because they cannot yet
            // be applied against view dimensions.
            stickerView.post(new RestoreStickerRunnable(stickerView, imageSticker, buildStickerSnapshot, id, currentScale2, currentScale3, canvasWidth, canvasHeight, density, angle));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a paste is possible, and as a side effect clears stored copy slots that the
     * system clipboard has overridden. A non-empty URI clears all five slots. Text clears every
     * slot except a text sticker whose own text matches the clipboard text.
     */
    public static boolean hasClipboardContent(StickerEditFragment stickerEditFragment) {
        try {
            if (AppUtils2.isContextAlive(stickerEditFragment.activity)
                    && stickerEditFragment.isAdded()) {
                ClipboardManager clipboardManager = (ClipboardManager) stickerEditFragment.activity.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() > 0 && clipboardManager.getPrimaryClip().getItemAt(0) != null) {
                    ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (itemAt != null) {
                        // A URI on the clipboard takes priority over every stored copy, so all
                        // five slots, copy_pdf included, are emptied.
                        if (itemAt.getUri() != null && !itemAt.getUri().toString().isEmpty()) {
                            AppPreferences.getInstance().setCopyTextSticker("");
                            AppPreferences.getInstance().setCopySvgSticker("");
                            AppPreferences.getInstance().setCopyPlanner("");
                            AppPreferences.getInstance().setCopySticker("");
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putString("copy_pdf", "");
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                        } else if (itemAt.getText() != null && !itemAt.getText().toString().isEmpty()) {
                            // The stored text sticker is cleared only when its parsed text is
                            // non-null and differs from the clipboard text. A matching copy is
                            // kept so that pasting it brings back its styling.
                            if (!((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", "").isEmpty()) {
                                TextSticker textSticker = (TextSticker) GsonProvider.getExposedGson().fromJson(((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", ""), TextSticker.class);
                                if (textSticker != null && textSticker.getText() != null && !textSticker.getText().equals(itemAt.getText().toString())) {
                                    AppPreferences.getInstance().setCopyTextSticker("");
                                }
                            }
                            AppPreferences.getInstance().setCopySvgSticker("");
                            AppPreferences.getInstance().setCopyPlanner("");
                            AppPreferences.getInstance().setCopySticker("");
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putString("copy_pdf", "");
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                        }
                    }
                    // The slots are read again after the clearing above. For example, with an
                    // image URI on the clipboard every slot is now empty, but the result is still
                    // true through the URI term.
                    return (itemAt != null && itemAt.getText() != null && !itemAt.getText().toString().isEmpty())
                            || (itemAt != null && itemAt.getUri() != null)
                            || !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_sticker", "").isEmpty()
                            || !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", "").isEmpty()
                            || !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_svg_sticker", "").isEmpty()
                            || !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_planner", "").isEmpty()
                            || !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_pdf", "").isEmpty();
                }
                // With no primary clip, or an empty one, the result is false even when a stored
                // copy slot still holds data.
                return false;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, such as a stored text sticker that is not valid JSON, reports that
            // nothing can be pasted.
            return false;
        }
    }

    /**
     * Returns null instead of throwing when the clone fails, so callers must check for null.
     */
    public static PageDesign clonePage(PageDesign page) {
        try {
            return page.clone();
        } catch (Throwable t) {
            t.toString();
            return null;
        }
    }

    /**
     * Pastes only the first non-empty source, in this order: copy_sticker, copy_text_sticker,
     * copy_svg_sticker, copy_planner, copy_pdf, then the system clipboard's first item. Each
     * branch gives the new sticker its own id from a random UUID, so pasting the same copy twice
     * yields two separate stickers.
     */
    public static void pasteFromClipboard(StickerEditFragment stickerEditFragment) {

        String copySticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_sticker", "");
        String copyTextSticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", "");
        String copySvgSticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_svg_sticker", "");
        String copyPlanner = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_planner", "");
        String copyPdf = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_pdf", "");

        stickerEditFragment.resetZoomScale();

        // The current selection is cleared and its handles redrawn before anything is added, so
        // the pasted sticker is not placed while another one is being handled.
        if (stickerEditFragment.stickerView != null && stickerEditFragment.stickerView.getStickerCount() > 0) {
            stickerEditFragment.stickerView.resetIconsAndInvalidate();
            stickerEditFragment.stickerView.clearHandlingSticker();
            stickerEditFragment.iconBorderView.invalidate();
        }

        if (!copySticker.isEmpty()) {
            Sticker2 drawingSticker = (Sticker2) GsonProvider.getExposedGson().fromJson(copySticker, Sticker2.class);
            stickerEditFragment.alignmentChanged = true;
            stickerEditFragment.isSaving = true;
            if (drawingSticker != null) {
                stickerEditFragment.resetZoomScale();
                if (AppUtils2.isContextAlive(stickerEditFragment.activity)
                        && stickerEditFragment.isAdded()) {
                    // A drawing sticker is rebuilt from its path data instead of an image. The
                    // brush bitmaps are loaded first so that StickerDrawable can render the paths.
                    if (drawingSticker.isDrawingSticker() && drawingSticker.getPathDrawingData() != null) {
                        StickerDrawable.loadBrushBitmaps(stickerEditFragment.activity);
                        stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
                        List<DrawingPathData> pathDrawingData = drawingSticker.getPathDrawingData();
                        ArrayList<DrawingPathData> arrayList = new ArrayList<>();
                        if (pathDrawingData != null) {
                            Iterator<DrawingPathData> it = pathDrawingData.iterator();
                            while (it.hasNext()) {
                                // Each path is copied with the new sticker id and alpha 1.0. The
                                // copied list also replaces the parsed sticker's own path data, so
                                // the drawable and its snapshot agree.
                                arrayList.add(copyPathWithAlpha(it.next(), stickerEditFragment.lastStickerId, 1.0f));
                            }
                        }
                        StickerDrawable stickerDrawable = new StickerDrawable(arrayList);
                        stickerDrawable.setStickerWidthAndHeight(drawingSticker.getWidth(), drawingSticker.getHeight());
                        stickerDrawable.setUrl(drawingSticker.getStickerImage());
                        drawingSticker.setPathDrawingData(arrayList);
                        stickerEditFragment.stickerView.restoreSnapshotStickerAtPosition(stickerDrawable, drawingSticker, stickerEditFragment.lastStickerId, stickerEditFragment.canvasWidth, stickerEditFragment.canvasHeight);
                        AppUtils2.showToastOnUiThread(stickerEditFragment.activity, stickerEditFragment.scalableImageView, stickerEditFragment.getString(R.string.paste_sticker_msg));
                        return;
                    } else if (drawingSticker.getStickerImage().startsWith("file://")) {
                        Bitmap decodedBitmap;
                        if (drawingSticker.getStickerImage().contains("android_asset")) {
                            decodedBitmap = FileUtils.decodeAssetBitmap(stickerEditFragment.activity, drawingSticker.getStickerImage());
                        } else {
                            decodedBitmap = BitmapFactory.decodeFile(drawingSticker.getStickerImage().replace("file://", ""));
                        }
                        // Decoding that fails leaves bitmapCache5 null, and the branch returns
                        // without adding a sticker or showing the toast.
                        stickerEditFragment.bitmapCache5 = decodedBitmap != null ? Bitmap.createBitmap(decodedBitmap) : null;
                        if (stickerEditFragment.bitmapCache5 != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(stickerEditFragment.getResources(), stickerEditFragment.bitmapCache5);
                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, drawingSticker.getWidth().floatValue(), drawingSticker.getHeight().floatValue());
                            stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
                            stickerEditFragment.stickerView.restoreSnapshotStickerAtPosition(imageSticker, drawingSticker, stickerEditFragment.lastStickerId, stickerEditFragment.canvasWidth, stickerEditFragment.canvasHeight);
                            AppUtils2.showToastOnUiThread(stickerEditFragment.activity, stickerEditFragment.scalableImageView, stickerEditFragment.getString(R.string.paste_sticker_msg));
                            return;
                        }
                        return;
                    } else if (drawingSticker.getStickerImage().startsWith("content://") || drawingSticker.getStickerImage().startsWith("http://") || drawingSticker.getStickerImage().startsWith("https://")) {
                        // Content and web images load asynchronously with immediate priority.
                        // SizeLoader receives the fragment and the parsed sticker so it can place
                        // the image once it arrives. Any other scheme adds nothing.
                        stickerEditFragment.imageLoader.loadAsDrawable(drawingSticker.getStickerImage(),
                                new SizeLoader(5, stickerEditFragment, drawingSticker),
                                new ImageTarget(19),
                                LoadPriority2.IMMEDIATE);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        } else if (!copyTextSticker.isEmpty()) {
            stickerEditFragment.alignmentChanged = true;
            stickerEditFragment.isSaving = true;
            // The stored text sticker is turned into a live TextSticker2 and centred on the canvas
            // using the canvas size, not stickerView.baseWidth.
            TextSticker textSticker = (TextSticker) GsonProvider.getExposedGson().fromJson(copyTextSticker, TextSticker.class);
            TextSticker2 createTextSticker = stickerEditFragment.createTextSticker(textSticker);
            stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
            String valueOf = String.valueOf(System.currentTimeMillis());
            PW_StickerView targetView = stickerEditFragment.stickerView;
            if (targetView != null) {
                float angle = textSticker.getAngle().floatValue();
                int stickerId = stickerEditFragment.lastStickerId;
                float baseWidth = stickerEditFragment.canvasWidth;
                float baseHeight = stickerEditFragment.canvasHeight;
                ArrayList items = targetView.stickerItems;
                float viewWidth = targetView.getWidth();
                targetView.getHeight();
                createTextSticker.getWidth();
                createTextSticker.getHeight();
                // Scale converts canvas units to view pixels. With a 1080 px view, a 540 canvas
                // and a 200-wide sticker, the scale is 2, freeWidth = 1080 - 200*2 = 680, and the
                // left edge is 680/2/2 = 170, which equals (540-200)/2 in canvas units.
                float scale = viewWidth / baseWidth;
                // Center the text sticker on the view
                float freeWidth = targetView.getWidth() - createTextSticker.getWidth() * targetView.getWidth() / baseWidth;
                float freeHeight = targetView.getHeight() - createTextSticker.getHeight() * targetView.getHeight() / baseHeight;
                targetView.currentTextSticker = createTextSticker;
                createTextSticker.setId(stickerId);
                createTextSticker.setUniqueIdForReminder(valueOf);
                createTextSticker.setStickerType(targetView.stickerType);
                // The new item becomes the view's handlingItem. Its index is the position at which
                // it was appended to stickerItems.
                items.add(targetView.handlingItem = targetView.createStickerItem(stickerId, valueOf, createTextSticker.getWidth(), createTextSticker.getHeight(), freeWidth / 2.0f / scale, freeHeight / 2.0f / scale, angle, createTextSticker));
                createTextSticker.setIndex(items.size() - 1);
                // The listener hears about the new item before the view is redrawn.
                StickerAddListener listener = targetView.stickerListener;
                if (listener != null) {
                    listener.onStickerAdded(targetView.handlingItem);
                }
                targetView.invalidate();
            }
            if (stickerEditFragment.scalableImageView != null) {
                AppUtils2.showToastOnUiThread(stickerEditFragment.activity, stickerEditFragment.scalableImageView, stickerEditFragment.getString(R.string.paste_sticker_msg));
                return;
            }
            return;
        } else if (!copySvgSticker.isEmpty()) {
            // Only file, http, https and content images are pasted. Size, position and angle are
            // captured before the asynchronous GIF-capable load and passed to SvgLoadCallback,
            // which places the sticker when the load finishes.
            SvgStickerJson svgStickerJson = (SvgStickerJson) GsonProvider.getExposedGson().fromJson(copySvgSticker, SvgStickerJson.class);
            stickerEditFragment.alignmentChanged = true;
            stickerEditFragment.isSaving = true;
            if (svgStickerJson != null) {
                stickerEditFragment.resetZoomScale();
                if (AppUtils2.isContextAlive(stickerEditFragment.activity)
                        && stickerEditFragment.isAdded() && (svgStickerJson.getStickerImage().startsWith("file://") || svgStickerJson.getStickerImage().startsWith("http://") || svgStickerJson.getStickerImage().startsWith("https://") || svgStickerJson.getStickerImage().startsWith("content://"))) {
                    float width = svgStickerJson.getWidth();
                    float height = svgStickerJson.getHeight();
                    float xPosLeft = svgStickerJson.getxPos_Left();
                    float yPosTop = svgStickerJson.getyPos_Top();
                    double angle = svgStickerJson.getAngle();

                    stickerEditFragment.imageLoader.loadAsGifDrawable(svgStickerJson.getStickerImage(),
                            new ImageLoadOptions(stickerEditFragment, 15),
                            new SvgLoadCallback(stickerEditFragment, width, height, svgStickerJson, xPosLeft, yPosTop, angle),
                            LoadPriority2.IMMEDIATE);
                    return;
                }
                return;
            }
            return;
        } else if (!copyPlanner.isEmpty()) {
            // A planner copy keeps its stored geometry and goes to addSvgSticker with the new id
            // and a timestamp string as unique id.
            PlannerJson plannerJson = (PlannerJson) GsonProvider.getExposedGson().fromJson(copyPlanner, PlannerJson.class);
            stickerEditFragment.alignmentChanged = true;
            stickerEditFragment.isSaving = true;
            if (plannerJson != null) {
                stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
                String valueOf2 = String.valueOf(System.currentTimeMillis());
                stickerEditFragment.addSvgSticker(plannerJson, stickerEditFragment.lastStickerId, valueOf2, true);
                return;
            }
            return;
        } else if (!copyPdf.isEmpty()) {
            // The PDF item gets the new id and an index of -1 before it is positioned and scaled
            // to the canvas.
            PdfJson pdfItem = (PdfJson) GsonProvider.getExposedGson().fromJson(copyPdf, PdfJson.class);
            stickerEditFragment.alignmentChanged = true;
            stickerEditFragment.isSaving = true;
            if (pdfItem != null) {
                stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
                pdfItem.setId(stickerEditFragment.lastStickerId);
                pdfItem.setStickerIndex(-1);
                float width2 = pdfItem.getWidth();
                float height2 = pdfItem.getHeight();
                // The offsets are computed from the item's incoming size. min is a fit factor that
                // is applied only when it is below 1, so items are shrunk but never enlarged. For
                // example, a 300x400 item on a 600x800 canvas gets x 150 and y 200, and its size
                // stays the same because min is 2.
                float f = (stickerEditFragment.canvasWidth - width2) / 2.0f;
                float f2 = (stickerEditFragment.canvasHeight - height2) / 2.0f;
                float min = Math.min(stickerEditFragment.canvasWidth / width2, stickerEditFragment.canvasHeight / height2);
                if (min < 1.0f) {
                    pdfItem.setWidth(width2 * min);
                    pdfItem.setHeight(height2 * min);
                }
                pdfItem.setX(f);
                pdfItem.setY(f2);
                stickerEditFragment.addPdfSticker(pdfItem, true);
                return;
            }
            return;
        } else if (AppUtils2.isContextAlive(stickerEditFragment.activity)
                && stickerEditFragment.isAdded()) {
            // With no stored copy, the first item of the system clipboard is used. Text is checked
            // first, and a URI only when there is no text.
            ClipboardManager clipboardManager = (ClipboardManager) stickerEditFragment.activity.getSystemService("clipboard");
            if (clipboardManager == null || clipboardManager.getPrimaryClip() == null || clipboardManager.getPrimaryClip().getItemAt(0) == null || clipboardManager.getPrimaryClip().getItemCount() <= 0) {
                return;
            }
            ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
            stickerEditFragment.isSaving = true;

            if (itemAt != null && itemAt.getText() != null && !itemAt.getText().toString().isEmpty()) {
                String string = itemAt.getText().toString();
                if (string.isEmpty()) {
                    string = "         ";
                }
                ViewUtils.isPasting = true;
                stickerEditFragment.alignmentChanged = true;
                // The text sticker is built from default styling. Its current colour and font are
                // recorded as the starting colour and font before it is auto-aligned and sized.
                TextSticker buildTextJson = stickerEditFragment.buildTextJson(string);
                buildTextJson.setStartTextColor(buildTextJson.getColor());
                buildTextJson.setStartFontPath(buildTextJson.getFontName());
                TextSticker2 createTextSticker2 = stickerEditFragment.createTextSticker(buildTextJson);
                createTextSticker2.setTextWithAutoAlignMent();
                createTextSticker2.resizeText();
                stickerEditFragment.lastStickerId = UUID.randomUUID().hashCode();
                String uniqueId = String.valueOf(System.currentTimeMillis());
                PW_StickerView targetView = stickerEditFragment.stickerView;
                int stickerId = stickerEditFragment.lastStickerId;
                ArrayList items = targetView.stickerItems;
                try {
                    float viewWidth = targetView.getWidth();
                    targetView.getHeight();
                    createTextSticker2.getWidth();
                    createTextSticker2.getHeight();
                    // This branch scales by stickerView.baseWidth and baseHeight, whereas the
                    // stored text-sticker branch scales by the fragment's canvas size.
                    float scale = viewWidth / targetView.baseWidth;
                    targetView.textWidth = createTextSticker2.getActualTextWidth() * createTextSticker2.getCurrentScale();
                    targetView.viewWidth = targetView.getWidth();
                    // Shrink text that is wider than the view
                    if (targetView.textWidth > targetView.getWidth()) {
                        // The argument is the percentage by which the text overflows the view. For
                        // a 1500 px text in a 1200 px view, onePercent is 15, 1200/15 = 80, and
                        // the text is auto-aligned with 20 before being resized.
                        float onePercent = targetView.textWidth / 100.0f;
                        createTextSticker2.setTextAutoAlignment(100.0f - targetView.viewWidth / onePercent);
                        createTextSticker2.resizeText();
                    }
                    // The centring works the same way as for stored text stickers, with the view's
                    // base size as the canvas size.
                    float freeWidth = targetView.getWidth() - targetView.getWidth() * createTextSticker2.getWidth() / targetView.baseWidth;
                    float freeHeight = targetView.getHeight() - targetView.getHeight() * createTextSticker2.getHeight() / targetView.baseHeight;
                    targetView.currentTextSticker = createTextSticker2;
                    createTextSticker2.setId(stickerId);
                    createTextSticker2.setUniqueIdForReminder(uniqueId);
                    createTextSticker2.setStickerType(targetView.stickerType);
                    StickerView item = targetView.createStickerItem(stickerId, uniqueId, createTextSticker2.getWidth(), createTextSticker2.getHeight(), freeWidth / 2.0f / scale, freeHeight / 2.0f / scale, buildTextJson.getAngle(), createTextSticker2);
                    targetView.handlingItem = item;
                    items.add(item);
                    createTextSticker2.setIndex(items.size() - 1);
                    StickerAddListener listener = targetView.stickerListener;
                    if (listener != null) {
                        listener.onStickerAdded(targetView.handlingItem);
                    }
                    targetView.invalidate();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                stickerEditFragment.selectedSticker2 = createTextSticker2;
                if (createTextSticker2.getResizeableView() != null) {
                    createTextSticker2.getResizeableView().activate();
                    PW_StickerView stickerView = stickerEditFragment.stickerView;
                    stickerView.setHandlingItems(createTextSticker2.getResizeableView(), stickerEditFragment.selectedSticker2);
                }
                if (stickerEditFragment.scalableImageView != null) {
                    AppUtils2.showToastOnUiThread(stickerEditFragment.activity, stickerEditFragment.scalableImageView, stickerEditFragment.getString(R.string.paste_sticker_msg));
                    return;
                }
                return;
            }
            if (itemAt != null && itemAt.getUri() != null) {
                Uri uri = itemAt.getUri();
                if (uri != null) {
                    stickerEditFragment.alignmentChanged = true;
                    // A clipboard URI is loaded as an image sticker onto stickerView. The toast is
                    // shown at once, before the load finishes.
                    stickerEditFragment.loadImageIntoSticker(uri.toString(), stickerEditFragment.stickerView, false, null);
                    if (stickerEditFragment.scalableImageView != null) {
                        AppUtils2.showToastOnUiThread(stickerEditFragment.activity, stickerEditFragment.scalableImageView, stickerEditFragment.getString(R.string.paste_sticker_msg));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } else {
            return;
        }
    }


    // Midnight at the start of the week that contains timeMillis
    public static long weekStartMillis(int offsetDays, long timeMillis) {
        // Uses the default time zone and locale. Calendar.DAY_OF_WEEK always numbers Sunday as 1,
        // whatever the locale's first day of the week.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);

        int todayDOW = c.get(Calendar.DAY_OF_WEEK); // 1..7 (Sun..Sat)

        // Days to subtract so we land exactly on weekStartDOW (1..7)
        int diffFromWeekStart = todayDOW - offsetDays; // offsetDays: 1=Sun, 2=Mon, ..., 7=Sat
        // For example, with offsetDays 2 (Monday) and a time on a Sunday (1), the difference is
        // -1, which wraps to 6, so the result is the Monday six days earlier. On a Monday the
        // difference is 0 and the same day's midnight is returned.
        if (diffFromWeekStart < 0) {
            diffFromWeekStart += 7; // wrap negative to positive
        }

        // Zero-out time to start of day
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // Calendar.add carries into the previous month or year when the subtraction crosses a
        // boundary.
        c.add(Calendar.DAY_OF_MONTH, -diffFromWeekStart);

        return c.getTimeInMillis();
    }
}

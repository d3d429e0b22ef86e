/*
 * Static helpers for an editor page fragment that act on its sticker canvas: swapping a sticker's
 * drawable, checking and pasting copied content, finishing a text edit, copying drawing paths with
 * scaled opacity, and debouncing a delayed task. Copied items are stored in the app preferences
 * under copy_sticker, copy_text_sticker, copy_svg_sticker, copy_planner and copy_pdf.
 * hasClipboardContent reconciles those keys with the system clipboard, clearing in-app copies that
 * the clipboard has superseded. pasteCopiedStickers reads the keys in that fixed priority order
 * and falls back to the system clipboard's text or URI. Every paste stamps a fresh random id and
 * marks the page as edited, and placement uses canvasWidth and canvasHeight as page units.
 */
package unnamed;
import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, OnColorChangeListener,
        StickerHost, FontSelectionListener {

    /**
     * Static, so one value is shared by every instance; applyDrawableToSticker passes it to the
     * deferred placement runnable.
     */
    public static float scaleFactor;
    /**
     * Static and starts at -1; scheduleHandlerUpdate posts nothing while it equals 15.
     */
    public static int mode = -1;
    /**
     * Created lazily by scheduleHandlerUpdate and then reused, so the same instance can be removed
     * from uiHandler before it is reposted.
     */
    public DelayedAction pasteRetryTask;
    public BitmapPool imageLoader;
    public String savedFilePath;
    public ProductJson product;
    /**
     * Page size in page units; pasted stickers are centred against canvasWidth and canvasHeight,
     * and PDF stickers are shrunk to fit them.
     */
    public float canvasWidth;
    public float canvasHeight;
    public PageTemplate savedDesign;
    public boolean isActive;
    public RelativeLayout bottomContainer;
    public int dayOffset;
    public RelativeLayout canvasLayout;
    public RelativeLayout containerLayout;
    public ImageView backgroundImage;
    public View focusView;
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    public PageTemplate pageData;
    public FrameLayout container;
    public ImageView imageView;
    public ImageView previewImage;
    public Tooltip tooltip;
    public PW_ScalableImageView backgroundView;
    public FileManager fileHelper;
    public PW_StickerView stickerView;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public PW_ObDrawingDrawView drawingView;
    public String TAG = PageFragment.class.getSimpleName();
    public int maxStickers;
    public int pageHeight;
    public int requestType;
    public int brushSize;
    public int brushOpacity;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float lastTouchX;
    public float lastTouchY;
    public boolean hasEdits;
    public boolean isExporting;
    public Sticker currentSticker;
    public final ArrayList undoStack;
    /**
     * Overwritten with a new UUID-derived hash on every paste, so it holds the id of the sticker
     * pasted last.
     */
    public int stickerId;
    public MultiPageJsonList fontCache;
    public PageTemplate originalDesign;
    public boolean isLocked;
    public boolean isFocused;
    /**
     * Set by file-based pastes and kept after the paste; it stays null when decoding fails, and
     * then nothing is added.
     */
    public Bitmap pastedBitmap;
    public int maxStrokes;
    public boolean dirty;
    public boolean hasChanged;
    public boolean hasActiveText;
    public long lastClickTime;
    /**
     * scheduleHandlerUpdate posts and cancels pasteRetryTask on this handler.
     */
    public final Handler uiHandler;
    /**
     * When true, onTextEditDone takes the branch that hides the keyboard and hands the handled
     * view to a delayed runnable.
     */
    public boolean hasSavedState;
    public boolean isReady;
    public boolean touched;
    public boolean actionDone;
    public boolean isFrozen;
    public int requestMode;
    public final int stickerLimit;
    public PermissionConfig permissionConfig;
    public EditorSettings editorSettings;

    /**
     * Replaces the sticker's drawable by building a WashiTapeSticker and copying the old sticker's
     * stored attributes onto it: url, upload flag, free flag, index, opacity, visibility, lock,
     * drawing flag and type. It then selects the old sticker by id and replaces it, either at once
     * or after layout. Any throwable is printed and swallowed, so a failed swap leaves the old
     * sticker in place.
     */
    public static void applyDrawableToSticker(PageFragment page, Drawable drawable,
                                              Sticker sticker, String url) {
        try {
            // Built first at the old sticker's size and set into its CheckStickerView at once;
            // only WashiTapeSticker originals are rebuilt below with a size fitted to the
            // drawable.
            WashiSticker sticker1 = new WashiSticker(drawable, sticker.getWidth(),
                    sticker.getHeight());
            CheckStickerView stickerView2;
            if (sticker.getResizeableView() != null && sticker.getResizeableView() instanceof
                    CheckStickerView) {
                stickerView2 = (CheckStickerView) sticker.getResizeableView();
                stickerView2.setSticker(sticker1);
            } else {
                stickerView2 = null;
            }
            float resW = sticker.getWidth();
            float resH = sticker.getHeight();

            if (sticker instanceof WashiSticker) {
                // Fit the drawable's aspect ratio into the longer side of the old sticker
                float newW = Math.max(resW, resH);
                float newH;
                // Worked example with an old sticker of 200x100, so newW = 200. A 400x100 drawable
                // is wider than tall, giving newH = 100*200/400 = 50 and a 200x50 result. A
                // 100x400 drawable gives fittedW = 100*200/400 = 50, so the result is 50x200. A
                // square drawable gives 200x200.
                if (drawable.getIntrinsicHeight() < drawable.getIntrinsicWidth()) {
                    newH = drawable.getIntrinsicHeight() * newW / drawable.getIntrinsicWidth();
                } else if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                    float fittedW = drawable.getIntrinsicWidth() * newW / drawable.getIntrinsicHeight();
                    newH = newW;
                    newW = fittedW;
                } else {
                    newH = newW;
                }
                sticker1 = new WashiSticker(drawable, newW, newH);
                int widthInt = Math.round(newW);
                int heightInt = Math.round(newH);
                // The view is resized only when the old sticker had a CheckStickerView; otherwise
                // only the fitted sticker object changes.
                if (stickerView2 != null) {
                    resizeSticker(stickerView2, widthInt, heightInt);
                    View borderView = page.iconBorderView;
                    if (borderView != null)
                        borderView.invalidate();
                    stickerView2.setSticker(sticker1);
                }
            }

            // The stored JSON of the old sticker supplies every attribute copied below; if it is
            // missing, the catch below ends the method.
            StickerJson stickerJson = page.stickerView.getStickerData(sticker);


            sticker1.setUrl(url);
            sticker1.setUploadedImg(stickerJson.getUploadedImg());
            sticker1.setIsFree(stickerJson.getIsFree());
            sticker1.setIndex(stickerJson.getStickerIndex());
            ((Sticker) sticker1).setAlpha(stickerJson.getOpacity());
            sticker1.setStickerVisible(stickerJson.getStickerVisible());
            sticker1.setStickerLock(stickerJson.getStickerLock());
            sticker1.setDrawingSticker(stickerJson.isDrawingSticker());
            sticker1.setStickerType(stickerJson.getStickerType());

            float xPos = stickerJson.getXPos();
            float yPos = stickerJson.getYPos();
            float angle = stickerJson.getAngle().floatValue();
            // The old sticker is selected by its id before replacement, so the replacement is made
            // against the selected item.
            page.stickerView.selectSticker(stickerJson.getId());

            PW_StickerView view = page.stickerView;
            int id = stickerJson.getId();
            float width = page.canvasWidth;
            float height = page.canvasHeight;
            float scale = PageFragment.scaleFactor;
            double angleValue = angle;
            // The page size is written into the view before either path, because placement inside
            // the view converts between view pixels and these page units.
            view.pageWidth = width;
            view.pageHeight = height;
            // Once laid out, the replacement uses the stored JSON and id directly; the explicit
            // position, angle and scale below are only passed on the deferred path.
            if (view.isLaidOut()) {
                view.replaceSticker(sticker1, stickerJson, id);
                return;
            }
            // Wait for layout before placing the sticker
            view.post(new PlaceStickerRunnable(view, sticker1, stickerJson, id, xPos, yPos, width, height,
                    scale, angleValue));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether anything can be pasted, and reconciles the stored copy keys as a side
     * effect. It returns false when the activity is gone, the fragment is not added, there is no
     * clipboard service or the primary clip has no item. In those cases in-app copies do not
     * count, even if their keys are set. Any throwable also yields false.
     */
    public static boolean hasClipboardContent(PageFragment p) {
        try {
            if (!AppUtils2.isContextAlive(p.activity) || !p.isAdded()) {
                return false;
            }
            ClipboardManager clipboard = (ClipboardManager) p.activity.getSystemService("clipboard");

            if (clipboard == null) {
                return false;
            }

            ClipData lastItem = clipboard.getPrimaryClip();
            // The clip is fetched again below rather than reused, so both reads must see the same
            // clip for item to be the checked one.
            if (lastItem != null && lastItem.getItemCount() > 0 && lastItem.getItemAt(0) != null) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                if (item != null) {

                    // A URI wins over text: an item carrying a URI clears all five stored copies,
                    // so the next paste loads the clipboard image.
                    if (item.getUri() != null && !item.getUri().toString().isEmpty()) {
                        AppPreferences.getInstance().setCopiedTextSticker("");
                        AppPreferences.getInstance().setCopiedSticker("");
                        AppPreferences.getInstance().setCopiedSvgSticker("");
                        AppPreferences.getInstance().setCopiedPlanner("");
                        // copy_pdf has no setter used here, so it is written through the raw
                        // editor; apply() saves it asynchronously.
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putString("copy_pdf", "");
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    } else {
                        if (item.getText() != null && !item.getText().toString().isEmpty()) {
                            // With text on the clipboard, a stored text sticker survives only if
                            // its text equals the clipboard text, or if it cannot be read. For
                            // example, stored "Hi" against clipboard "Hello" clears it. The other
                            // four keys are always cleared in this branch.
                            if (!((SharedPreferences) AppPreferences.getInstance().preferences)
                                    .getString("copy_text_sticker", "").isEmpty()) {
                                Gson converter = JsonUtils.getGson();
                                String copiedText = ((SharedPreferences) AppPreferences.getInstance().preferences)
                                        .getString("copy_text_sticker", "");
                                TextJson textJson = (TextJson) converter.fromJson(copiedText,
                                        new AsyncResult<>(TextJson.class));
                                if (textJson != null && textJson.getText() != null) {
                                    if (!textJson.getText().equals(item.getText().toString())) {
                                        AppPreferences.getInstance().setCopiedTextSticker("");
                                    }
                                }
                            }
                            AppPreferences.getInstance().setCopiedSticker("");
                            AppPreferences.getInstance().setCopiedSvgSticker("");
                            AppPreferences.getInstance().setCopiedPlanner("");
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putString("copy_pdf", "");
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                    }
                }
                // With clipboard text or a URI present, this is already true; the preference
                // checks decide only when the item has neither.
                return item != null && item.getText() != null && !item.getText().toString().isEmpty() ||
                        item != null && item.getUri() != null ||
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_sticker", "").isEmpty() ||
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", "").isEmpty() ||
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_svg_sticker", "").isEmpty() ||
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_planner", "").isEmpty() ||
                        !((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_pdf", "").isEmpty();
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Returns snapshot.clone(), or null if cloning throws, including when snapshot is null;
     * callers must handle null.
     */
    public static PageTemplate cloneSnapshot(PageTemplate snapshot) {
        try {
            return snapshot.clone();
        } catch (Throwable t) {
            t.toString();
        }
        return null;
    }


    /**
     * Pastes exactly one thing: the first non-empty key in the order sticker, text, SVG, planner,
     * PDF; otherwise the system clipboard's text or URI. The keys are not cleared here, so pasting
     * again adds another copy with a new id.
     */
    public static void pasteCopiedStickers(PageFragment p) {
        String copiedSticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_sticker", "");
        String copiedTextSticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_text_sticker", "");
        String copiedSvgSticker = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_svg_sticker", "");
        String copiedPlanner = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_planner", "");
        String copiedPdf = ((SharedPreferences) AppPreferences.getInstance().preferences).getString("copy_pdf", "");

        p.setChangesMade();

        // Existing stickers lose their handling state and are redrawn first, so the new sticker is
        // not shown alongside an old selection.
        if (p.stickerView != null &&
                p.stickerView.getStickerCount() > 0) {
            p.stickerView.clearHandling();
            p.stickerView.invalidateStickers();
            p.iconBorderView.invalidate();
        }

        if (!copiedSticker.isEmpty()) {
            StickerJson stickerJsonPref = (StickerJson) JsonHelper.fromJson(JsonUtils.getGson(), StickerJson.class,
                    copiedSticker);
            p.hasEdits = true;
            p.isExporting = true;
            if (stickerJsonPref != null) {
                p.setChangesMade();
                if (!AppUtils2.isContextAlive(p.activity) || !p.isAdded()) return;
                if (stickerJsonPref.isDrawingSticker() && stickerJsonPref.getPathDrawingData() != null) {
                    // Brush bitmaps are loaded before any StickerPathDrawable is created from the
                    // copied paths.
                    StickerPathDrawable.loadBrushBitmaps(p.activity);
                    // The new id is made before copying so every path copy is stamped with it;
                    // opacity 1 leaves each alpha unchanged, for example 200 * 1 = 200.
                    p.stickerId = UUID.randomUUID().hashCode();
                    List<DrawingPathData> pathSrc = stickerJsonPref.getPathDrawingData();
                    ArrayList<DrawingPathData> pathCopy = new ArrayList<>();
                    if (pathSrc != null) {
                        for (DrawingPathData data : pathSrc) {
                            pathCopy.add(PageFragment.copyDrawingPath(data, p.stickerId, 1));
                        }
                    }

                    //Create new drawable
                    StickerPathDrawable newDrawable = new StickerPathDrawable(pathCopy);
                    newDrawable.setStickerWidthAndHeight(stickerJsonPref.getWidth(), stickerJsonPref.getHeight());
                    newDrawable.setUrl(stickerJsonPref.getStickerImage());
                    // The JSON is pointed at the same copied path list the drawable draws, so the
                    // added sticker and its data do not reference the original's paths.
                    stickerJsonPref.setPathDrawingData(pathCopy);

                    p.stickerView.addDrawingSticker(newDrawable, stickerJsonPref, p.stickerId, p.canvasWidth,
                            p.canvasHeight);
                    AppUtils2.showSnackbarOnUi(p.activity, p.backgroundView, p.getString(com.planner.journal.R.string.paste_sticker_msg));
                    return;
                } else if(stickerJsonPref.getStickerImage().startsWith("file://")){
                    if(stickerJsonPref.getStickerImage().contains("android_asset"))
                        p.pastedBitmap = Bitmap.createBitmap(FileUtils.readAssetBytes(p.activity, stickerJsonPref.getStickerImage()));
                    else {
                        // Stripping the scheme leaves a plain file path; decodeFile returns null
                        // for unreadable files, and then no sticker or message follows.
                        Bitmap decoded = BitmapFactory.decodeFile(stickerJsonPref.getStickerImage().replace("file://", ""));
                        p.pastedBitmap = decoded != null ? Bitmap.createBitmap(decoded) : null;
                    }
                    if(p.pastedBitmap != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(p.getResources(), p.pastedBitmap);
                        WashiSticker washiTapeSticker = new WashiSticker(bitmapDrawable, stickerJsonPref.getWidth().floatValue(), stickerJsonPref.getHeight().floatValue());
                        p.stickerId = UUID.randomUUID().hashCode();
                        p.stickerView.addDrawingSticker(washiTapeSticker, stickerJsonPref, p.stickerId, p.canvasWidth,
                                p.canvasHeight);
                        AppUtils2.showSnackbarOnUi(p.activity, p.backgroundView, p.getString(com.planner.journal.R.string.paste_sticker_msg));
                        return;
                    }
                }
                else if(stickerJsonPref.getStickerImage().startsWith("content://") || stickerJsonPref.getStickerImage().startsWith("http://") || stickerJsonPref.getStickerImage().startsWith("https://")){
                    // Nothing is added synchronously here; the loaded image is handed to
                    // StickerLoadCallback, and no snackbar is shown on this path.
                    p.imageLoader.loadCircleImage(stickerJsonPref.getStickerImage(), new StickerLoadCallback(5, p, stickerJsonPref), new ResultCallback9(19), LoadPriority.IMMEDIATE);
                }

            }
        } else if (!copiedTextSticker.isEmpty()) {

            // Edit flags are set before parsing, so they are set even if the stored text cannot be
            // used.
            p.hasEdits = true;
            p.isExporting = true;

            TextJson textJson = (TextJson) JsonHelper.fromJson(JsonUtils.getGson(), TextJson.class,
                    copiedTextSticker);

            TextSticker2 sticker = p.createTextSticker(textJson);

            p.stickerId = UUID.randomUUID().hashCode();

            String uniqueCode = String.valueOf(System.currentTimeMillis());

            PW_StickerView view = p.stickerView;
            if (view != null) {
                float angle = textJson.getAngle().floatValue();
                int id = p.stickerId;
                float pageWidth = p.canvasWidth;
                float pageHeight = p.canvasHeight;
                ArrayList items = view.stickerItems;
                float viewWidth = view.getWidth();
                view.getHeight();
                sticker.getWidth();
                sticker.getHeight();
                // The x and y offsets are converted to page units using the width ratio, so the
                // sticker is centred only when view and page share an aspect ratio. Example: a
                // 1000x1400 view, a 500x700 page and a 100x50 sticker give scale 2. freeWidth =
                // 1000 - 100*1000/500 = 800, and 800/2/2 = 200, which equals (500-100)/2.
                // freeHeight = 1400 - 50*1400/700 = 1300, and 1300/2/2 = 325, which equals
                // (700-50)/2.
                float scale = viewWidth / pageWidth;
                // Centre the sticker on the page
                float freeWidth = view.getWidth() - sticker.getWidth() * view.getWidth() / pageWidth;
                float freeHeight = view.getHeight() - sticker.getHeight() * view.getHeight() / pageHeight;
                view.textSticker = sticker;
                sticker.setId(id);
                sticker.setUniqueIdForReminder(uniqueCode);
                sticker.setStickerType(view.stickerType);
                // The new item becomes the selected item and is appended last; its index, size-1,
                // puts it on top of the stack.
                items.add(view.selectedItem = view.createStickerItem(id, uniqueCode, sticker.getWidth(),
                        sticker.getHeight(), freeWidth / 2.0F / scale, freeHeight / 2.0F / scale, angle, sticker));
                sticker.setIndex(items.size() - 1);
                // The listener is told only after the item is in the list and selected, so it sees
                // the final state.
                StickerAddedListener listener = view.stickerListener;
                if (listener != null) {
                    listener.onStickerAdded(view.selectedItem);
                }
                view.invalidate();
            }

            if(p.backgroundView != null)
                AppUtils2.showSnackbarOnUi(p.activity, p.backgroundView, p.getString(com.planner.journal.R.string.paste_sticker_msg));

        } else if (!copiedSvgSticker.isEmpty()) {
            // An SVG is loaded only while the activity is alive, the fragment is added and the
            // image has a file, http(s) or content scheme; otherwise the paste silently does
            // nothing.
            SvgSticker svgSticker = (SvgSticker) JsonHelper.fromJson(JsonUtils.getGson(), SvgSticker.class,
                    copiedSvgSticker);

            p.hasEdits = true;
            p.isExporting = true;

            if (svgSticker != null) {
                p.setChangesMade();
                if (AppUtils2.isContextAlive(p.activity) && p.isAdded() &&
                        (svgSticker.getStickerImage().startsWith("file://") ||
                                svgSticker.getStickerImage().startsWith("http://") ||
                                svgSticker.getStickerImage().startsWith("https://") || svgSticker.getStickerImage().startsWith("content://"))) {
                    float width = svgSticker.getWidth();
                    float height = svgSticker.getHeight();
                    float xPos = svgSticker.getxPos_Left();
                    float yPos = svgSticker.getyPos_Top();
                    double angle = svgSticker.getAngle();

                    // Loading is asynchronous; SvgLoadCallback receives the stored size, top-left
                    // position and angle, so the copy keeps the original geometry.
                    p.imageLoader.loadVectorImage(svgSticker.getStickerImage(), new AsyncCallback(p, 15),
                            new SvgLoadCallback(p, width, height, svgSticker, xPos, yPos, angle),
                            LoadPriority.IMMEDIATE);
                }

            }
        } else if (!copiedPlanner.isEmpty()) {
            PlannerSticker plannerSticker = (PlannerSticker) JsonHelper.fromJson(JsonUtils.getGson(),
                    PlannerSticker.class, copiedPlanner);

            p.hasEdits = true;
            p.isExporting = true;

            if (plannerSticker != null) {

                // A new random id and a timestamp-based unique id keep the pasted planner distinct
                // from the item it was copied from.
                p.stickerId = UUID.randomUUID().hashCode();

                String uniqueId = String.valueOf(System.currentTimeMillis());

                p.addStickerFromItem(plannerSticker, p.stickerId, uniqueId, true);
            }
        } else if (!copiedPdf.isEmpty()) {
            PdfJson pdfSticker = (PdfJson) JsonHelper.fromJson(JsonUtils.getGson(),
                    PdfJson.class, copiedPdf);

            p.hasEdits = true;
            p.isExporting = true;

            if (pdfSticker != null) {
                // The new id replaces the copied one, and index -1 is stored before addPdfSticker
                // runs.
                p.stickerId = UUID.randomUUID().hashCode();
                pdfSticker.setId(p.stickerId);
                pdfSticker.setStickerIndex(-1);
                float xPos;
                float yPos;
                float width = pdfSticker.getWidth();
                float height = pdfSticker.getHeight();
                // The position is centred using the size before any shrinking. Example on a
                // 500x700 canvas: a 1000x500 PDF gets x = (500-1000)/2 = -250 and y = (700-500)/2
                // = 100.
                xPos = (p.canvasWidth - width) / 2F;
                yPos = (p.canvasHeight - height) / 2F;

                // The smaller ratio keeps both sides inside the canvas; in the example it is
                // min(0.5, 1.4) = 0.5, giving 500x250.
                float scale = Math.min(p.canvasWidth / width,
                        p.canvasHeight / height);

                // The ratio is applied only below 1, so a PDF smaller than the canvas is never
                // enlarged.
                if (scale < 1f) {
                    pdfSticker.setWidth(width * scale);
                    pdfSticker.setHeight(height * scale);
                }
                pdfSticker.setX(xPos);
                pdfSticker.setY(yPos);

                p.addPdfSticker(pdfSticker, true);
            }

            return;
        } else {
            // With no stored copy left, the system clipboard's first item is used; text becomes a
            // new text sticker and a URI becomes an image.
            if (!AppUtils2.isContextAlive(p.activity) || !p.isAdded()) return;
            ClipboardManager clipboard = (ClipboardManager) p.activity.getSystemService("clipboard");
            if (clipboard != null) {
                if(clipboard.getPrimaryClip () != null && clipboard.getPrimaryClip ().getItemAt (0) != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    p.isExporting = true;

                    if (item != null && item.getText() != null && !item.getText().toString().isEmpty()) {
                        String text = item.getText().toString();

                        if (text.isEmpty()) {
                            text = "         ";
                        }

                        // Sets a static flag on EdgeToEdgeHelper that this method never clears.
                        EdgeToEdgeHelper.pasteInProgress = true;

                        p.hasEdits = true;

                        // The text object comes from the fragment's defaults, not from stored
                        // JSON, so clipboard text gets the current text settings.
                        TextJson textJson = p.createTextObject(text);

                        textJson.setStartTextColor(textJson.getColor());
                        textJson.setStartFontPath(textJson.getFontName());

                        TextSticker2 sticker = p.createTextSticker(textJson);

                        sticker.setTextWithAutoAlignMent();
                        sticker.resizeText();

                        p.stickerId = UUID.randomUUID().hashCode();

                        String uniqueCode =
                                String.valueOf(System.currentTimeMillis());

                        PW_StickerView view = p.stickerView;
                        int id = p.stickerId;
                        ArrayList items = view.stickerItems;
                        try {
                            float viewWidth = view.getWidth();
                            view.getHeight();
                            sticker.getWidth();
                            sticker.getHeight();
                            // Unlike the stored-text branch, this branch converts with
                            // view.pageWidth and view.pageHeight, which hold the page size last
                            // written into the view.
                            float scale = viewWidth / view.pageWidth;
                            view.textWidth = sticker.getActualTextWidth() * sticker.getCurrentScale();
                            view.viewWidth = view.getWidth();
                            if (view.textWidth > view.getWidth()) {
                                // Shrink the text so that it fits the view's width
                                float onePercent = view.textWidth / 100.0F;
                                sticker.setTextAutoAlignment(100.0F - view.viewWidth / onePercent);
                                sticker.resizeText();
                            }
                            // The same centring arithmetic as the stored-text branch, with the
                            // offset again divided by the width-based scale.
                            float freeWidth = view.getWidth() - view.getWidth() * sticker.getWidth() / view.pageWidth;
                            float freeHeight = view.getHeight() - view.getHeight() * sticker.getHeight() / view.pageHeight;
                            view.textSticker = sticker;
                            sticker.setId(id);
                            sticker.setUniqueIdForReminder(uniqueCode);
                            sticker.setStickerType(view.stickerType);
                            StickerHandle handle = view.createStickerItem(id, uniqueCode, sticker.getWidth(),
                                    sticker.getHeight(), freeWidth / 2.0F / scale, freeHeight / 2.0F / scale,
                                    textJson.getAngle(), sticker);
                            view.selectedItem = handle;
                            items.add(handle);
                            sticker.setIndex(items.size() - 1);
                            StickerAddedListener listener = view.stickerListener;
                            if (listener != null) {
                                listener.onStickerAdded(view.selectedItem);
                            }
                            view.invalidate();
                        } catch (Throwable e) {
                            // A failure while placing is printed and swallowed; the sticker is
                            // still made current below even if it was not added.
                            e.printStackTrace();
                        }

                        p.currentSticker = sticker;

                        // The pasted text's resizeable view is refreshed and registered with the
                        // sticker view, so it becomes the sticker being resized.
                        if (sticker.getResizeableView() != null) {
                            sticker.getResizeableView().refreshView();
                            p.stickerView.setResizeableSticker(sticker.getResizeableView(), p.currentSticker);
                        }

                        if(p.backgroundView != null)
                            AppUtils2.showSnackbarOnUi(p.activity, p.backgroundView, p.getString(com.planner.journal.R.string.paste_sticker_msg));
                    } else if (item != null && item.getUri() != null) {
                        Uri pasteData = item.getUri();
                        if (pasteData != null) {
                            p.hasEdits = true;

                            // The URI string goes to loadImage with the sticker view as target;
                            // the snackbar is shown right away, whatever the load later does.
                            p.loadImage(pasteData.toString(), p.stickerView, false, null);
                            if(p.backgroundView != null)
                                AppUtils2.showSnackbarOnUi(p.activity, p.backgroundView, p.getString(com.planner.journal.R.string.paste_sticker_msg));
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends editing and selection on the text view, then records it with addStickerToList: code 11
     * in the saved-state and pen branches, 10 otherwise. Afterwards, if the activity is still
     * valid and no AlignmentPanelFragment is found by its class-name tag, the fragment is reset.
     */
    public static void onTextEditDone(PageFragment p, HyperLinkTextView linkTextView) {
        linkTextView.finishEditing();
        linkTextView.clearTextSelection();

        if (p.hasSavedState) {
            linkTextView.isEditing = false;
            p.addStickerToList(11, linkTextView);

            if (p.stickerView != null) {
                // The handled view and sticker are captured before the resizeable sticker is
                // cleared, so the delayed runnable still receives them.
                LayerView iconView = p.stickerView.getHandlingView();

                Sticker text2Icon = p.stickerView.getHandlingSticker();

                p.stickerView.setResizeableSticker(null, null);

                PlannerText.hideKeyboard(p.activity);

                // A no-argument Handler binds to the calling thread's looper, so this must run on
                // a thread with one; the 300 ms delay lets the keyboard hide before the runnable
                // uses the captured views.
                new Handler().
                        postDelayed(new DelayedHandlerRunnable(p, iconView, text2Icon, linkTextView, 2),
                                300);

            }
        } else if (PlanWizApplication.hasSpenFeature && AppUtils2.isSpenSupported(p.activity) && p.isAdded()) {
            // This branch needs the application-wide hasSpenFeature flag, isSpenSupported and an
            // attached fragment; it drops focus without hiding the keyboard or posting a runnable.
            linkTextView.isEditing = false;
            p.addStickerToList(11, linkTextView);

            if (p.activity.getCurrentFocus() != null) {
                p.activity.getCurrentFocus().clearFocus();
            }
        } else {
            p.addStickerToList(10, linkTextView);
        }

        // This runs after the text has already been stored, so a detached fragment still keeps its
        // edit and only skips the reset.
        if (!AppUtils2.isContextAlive(p.getActivity()) || !p.isAdded()) {
            return; // Exit if the activity is no longer valid
        }

        FragmentManager fm = p.getActivity().getSupportFragmentManager();
        if (fm != null) {
            AlignmentPanelFragment fragment = (AlignmentPanelFragment) fm.findFragmentByTag(AlignmentPanelFragment.class.getName());

            // The reset is skipped while the alignment panel exists, so that panel keeps its
            // current state.
            if (fragment == null) {
                p.reset();
            }
        }
    }

    /**
     * Returns a copy of the path stamped with the given sticker id. Alpha is scaled only for
     * non-eraser paths with opacity in [0, 1]: alpha 200 at 0.5 gives 100, and 255 at 0.3 gives
     * 76.5, truncated to 76. An opacity of 1.5 or -1 leaves the paint untouched, and eraser paths
     * always keep their alpha.
     */
    public static DrawingPathData copyDrawingPath(DrawingPathData pathData, int stickerId,
                                           float opacity) {
        try {
            DrawingPathData newData = pathData.clone();
            newData.setStickerId(stickerId);

            if (!pathData.isEraserOn() && opacity >= 0 && opacity <= 1) {
                ObDrawingPaintData originalDrawingPaintData = pathData.getObDrawingPaintData();
                // The paint is copied before its alpha changes, so scaling the copy never alters
                // the source path's paint.
                ObDrawingPaintData newDrawingPaintData = new ObDrawingPaintData(originalDrawingPaintData);

                // Scale the alpha value by the opacity factor
                int originalAlpha = newDrawingPaintData.getAlpha();
                int newAlpha = (int) (originalAlpha * opacity);
                newDrawingPaintData.setAlpha(newAlpha);

                newData.setObDrawingPaintData(newDrawingPaintData);
            }

            return newData;
        } catch (CloneNotSupportedException e) {
            // If cloning is unsupported, a new PathData is filled field by field; fields not
            // listed here keep their defaults.
            e.printStackTrace();

            DrawingPathData newData = new DrawingPathData();
            newData.setPathId(pathData.getPathId());
            newData.setStickerId(stickerId);
            newData.setEraserOn(pathData.isEraserOn());
            newData.setCurrentDrawingType(pathData.getCurrentDrawingType());
            newData.setStickerRotation(pathData.getStickerRotation());

            if (pathData.getObDrawingPaintData() != null) {
                ObDrawingPaintData originalDrawingPaintData = pathData.getObDrawingPaintData();
                ObDrawingPaintData newDrawingPaintData = new ObDrawingPaintData(originalDrawingPaintData);

                if (!pathData.isEraserOn() && opacity >= 0 && opacity <= 1) {
                    // Scale the alpha value by the opacity factor
                    int originalAlpha = newDrawingPaintData.getAlpha();
                    int newAlpha = (int) (originalAlpha * opacity);
                    newDrawingPaintData.setAlpha(newAlpha);
                }

                newData.setObDrawingPaintData(newDrawingPaintData);
            }
            // The RectF and Path are copied, so later edits to the new path's geometry do not move
            // the original.
            if (pathData.getFinalRectF() != null) {
                newData.setFinalRectF(new RectF(pathData.getFinalRectF()));
            }
            if (pathData.getOriginalPath() != null) {
                newData.setOriginalPath(new Path(pathData.getOriginalPath()));
            }
            return newData;
        }
    }

    /**
     * Debounces pasteRetryTask: each qualifying call cancels the pending run and posts it again
     * for 500 ms later, so a burst of calls ends in one run 500 ms after the last call.
     */
    public static void scheduleHandlerUpdate(PageFragment p) {
        final Handler handler = p.uiHandler;

        // Runs only with the pen feature flag set, pen support reported, API level 34 or higher,
        // and mode not 15; otherwise the call does nothing.
        if (PlanWizApplication.hasSpenFeature && AppUtils2.isSpenSupported(p.activity) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                PageFragment.mode != 15) {
            // The first call has nothing pending, so it only creates the task; later calls remove
            // the pending post before reposting.
            if (p.pasteRetryTask == null) {
                p.pasteRetryTask = new DelayedAction(p, 3);
            } else {
                handler.removeCallbacks(p.pasteRetryTask);
            }
            handler.postDelayed(p.pasteRetryTask, 500);
        }
    }

}

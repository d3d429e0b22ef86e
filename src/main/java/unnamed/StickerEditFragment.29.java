/*
 * Restores one saved page into the editor's views. renderTemplate takes a PageDesign and first
 * sets the grid flags on scalableImageView from planner line heights. It then paints the
 * background and counts the page's elements to decide whether a StickerEventBridge is needed.
 * Last, it rebuilds image, drawing, text, SVG, PDF and planner elements onto stickerView, some at
 * once and some through image-loader or planner-render callbacks. Ids given to elements are
 * written back into currentPage3's lists by list position, and lastStickerId carries the most
 * recent id between steps. The view fields, activity12, imageLoader, currentPage3 and the canvas
 * size must be set before the call.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Lint's ClickableViewAccessibility warning is suppressed for the whole class. The class acts as
 * the click listener and as the editor, sticker and bullet callback that the restore code passes
 * as "this" to the views and load callbacks it creates.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {

    public final         Gson                       gson;

    /**
     * Set to true by renderTemplate when the page has no elements at all, at the same moment
     * completion is reported.
     */
    public boolean hasChanges;
    public  int pageIndex;
    public boolean isEditing3;
    public boolean hasFrame;
    /**
     * Read once per render to choose the Logger2 thresholds: true gives 1 and 1, false gives 512
     * and 0.3.
     */
    public boolean isBusy;
    public int     brushType;
    /**
     * The editor state is refreshed only when this fragment's pageIndex matches the editor's
     * currentPageIndex, so off-screen pages don't trigger a refresh while they restore.
     */
    public EditorFragment             editorCallback2;
    public ImageLoader                imageLoader;
    public PageDesign                 pageData;
    public int pageWidth;
    /**
     * Target of every id write-back. Its lists are indexed by the position an element has in the
     * passed pageDesign, so they must be in the same order and at least as long as pageDesign's
     * lists.
     */
    public  PageDesign                 currentPage3;
    public int pageIndex2;
    /**
     * Passed unchanged to SvgPlannerUtils.renderPlannerAsync for planners drawn from an SVG URL.
     */
    public JournalTemplate            svgCache;
    /**
     * Together with canvasHeight, sizes radial gradients, positions restored stickers and gives
     * text boxes their size; a re-edited text is only restored when both are positive.
     */
    public  float                      canvasWidth;
    public  float                      canvasHeight;
    /**
     * Static, so every instance of the fragment shares one density value when stickers are placed.
     */
    public static float canvasDensity;
    /**
     * Total number of text, sticker, SVG, PDF and planner entries on the page; zero means nothing
     * will be loaded.
     */
    public  int                        journalIndex;
    /**
     * Forwarded to the planner renderer with each SVG-based planner.
     */
    public long                    assetId;
    /**
     * Running id shared by all restore steps: each element overwrites it with its stored id or a
     * new one, then passes it to the view. Some branches derive the next id from it by adding one.
     */
    public int                lastStickerId;
    /**
     * Context used to open assets, get resources, build sticker views and check through
     * AppUtils2.isContextAlive that the screen is still alive.
     */
    public Activity                   activity12;
    public final Handler              delayHandler2;
    public final Handler              mainHandler3;

    public View                    rootView;
    public PW_ZoomLayout zoomLayout;
    public PW_ScalableImageView scalableImageView;
    public PW_StickerView stickerView;
    public boolean                 isSaved;
    public Calendar                calendar;
    /**
     * Replaced on every render; when the page is empty its onAllStickersLoaded is called right
     * away.
     */
    public ActionCallback templateCallback;
    /**
     * Holds the most recently decoded file or asset sticker bitmap, not the page background; each
     * file-based sticker overwrites it.
     */
    public Bitmap backgroundBitmap;
    /**
     * Created for pages with elements and set to null for empty pages; handed to every PDF and
     * planner view, so those views may receive null only when there was nothing to add.
     */
    public StickerEventBridge dataModel;

    /**
     * Passed to each PdfStickerView together with stickerView.
     */
    public PW_IconAndBorderView iconBorderView;

    public PW_MyCardViewForEditor cardView;

    public LinearLayout                toolbarLayout;
        /**
         * Rebuilds the page in a fixed order: grid flags, background, element count, stickers,
         * texts, SVGs, Logger2 thresholds, PDFs, planners. layDirForLoading and
         * transOrderForLoading only reach non-re-edited text stickers. The planner scans tolerate
         * a null pageDesign but the background step does not, so callers must pass a non-null
         * page.
         */
        public final void renderTemplate(PageDesign pageDesign, final int layDirForLoading, final int transOrderForLoading) {
        gson.toJson(pageDesign);
        // A null editorCallback2 skips the refresh.
        if (editorCallback2 != null && pageIndex == editorCallback2.currentPageIndex) {
            editorCallback2.refreshEditorState();
        }
        // First scan: looks for a planner with no SVG URL and exactly one text whose required line
        // height truncates to 30. For example, 30.7 becomes 30 and matches, while 29.9 becomes 29
        // and does not. The first match turns off both grid flags and stops the scan. Flags are
        // never set to true here, so without a match they keep their previous values.
        if (pageDesign != null && pageDesign.getPlannerJson() != null && !pageDesign.getPlannerJson().isEmpty()) {
            ArrayList<PlannerJson> plannerJsons = pageDesign.getPlannerJson();
            for (PlannerJson plannerJson : plannerJsons) {
                if (plannerJson.getSvgUrl() == null || plannerJson.getSvgUrl().isEmpty()) {
                    if (plannerJson.getPlannerTexts() != null && plannerJson.getPlannerTexts().size() == 1) {
                        PlannerText plannerText = plannerJson.getPlannerTexts().get(0);
                        double lineH = plannerText.getReqLineHeight();
                        if ((int) lineH == 30) {
                            scalableImageView.mediumGrid = false;
                            scalableImageView.wideGrid = false;
                            break;
                        }
                    }
                }
            }
        }
        // Second, independent scan: a truncated line height of 28 clears only wideGrid and leaves
        // mediumGrid alone. A page that matches both scans ends with both flags false.
        if (pageDesign != null && pageDesign.getPlannerJson() != null && !pageDesign.getPlannerJson().isEmpty()) {
            ArrayList<PlannerJson> plannerJsons = pageDesign.getPlannerJson();
            for (PlannerJson plannerJson : plannerJsons) {
                if (plannerJson.getSvgUrl() == null || plannerJson.getSvgUrl().isEmpty()) {
                    if (plannerJson.getPlannerTexts() != null && plannerJson.getPlannerTexts().size() == 1) {
                        PlannerText plannerText = plannerJson.getPlannerTexts().get(0);
                        double lineH = plannerText.getReqLineHeight();
                        if ((int) lineH == 28) {
                            scalableImageView.wideGrid = false;
                            break;
                        }
                    }
                }
            }
        }

        // Background precedence is image, then gradient, then solid color; only the first one
        // present is applied. applyBackgroundStyle runs whenever backgroundJson exists, whichever
        // branch was taken.
        if (pageDesign.getBackgroundJson() != null) {
            if (pageDesign.getBackgroundJson().getBackgroundImage() != null && !pageDesign.getBackgroundJson().getBackgroundImage().isEmpty()) {
                if (pageDesign.getBackgroundJson().getBackgroundImage().startsWith("http://") ||
                        pageDesign.getBackgroundJson().getBackgroundImage().startsWith("https://") ||
                        pageDesign.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                    // Full URI, load it as it is
                    loadBackground(scalableImageView, pageDesign.getBackgroundJson().getBackgroundImage(), pageDesign);
                } else {
                    // A relative image path gets AppConstants.resourceBaseUrl prefixed only when
                    // isOffline is 0; any other value passes the path through unchanged. For
                    // example, "bg/a.png" becomes resourceBaseUrl + "bg/a.png" when isOffline is
                    // 0.
                    if (pageDesign.getIsOffline() == 0) {
                        loadBackground(scalableImageView, AppConstants.resourceBaseUrl + pageDesign.getBackgroundJson().getBackgroundImage(), pageDesign);
                    } else {
                        loadBackground(scalableImageView, pageDesign.getBackgroundJson().getBackgroundImage(), pageDesign);
                    }

                }
            } else if (pageDesign.getBackgroundJson().getObGradientColor() != null) {
                // Clears the previous image before the gradient is applied to the same view.
                scalableImageView.setImageBitmap(null);
                ColorGradientSource gradientSource = pageDesign.getBackgroundJson().getObGradientColor();
                // Fewer than two colors applies no gradient, leaving the view with its image
                // cleared.
                if (gradientSource.getColorList() != null && gradientSource.getColorList().length >= 2) {
                    // Type 0 is linear, 1 is circular and 2 is sweep; any other value applies
                    // nothing.
                    if (gradientSource.getGradientType() == 0) {
                        // Linear
                        GradientBuilder gradient = GradientBuilder.linear();
                        gradient.setAngle(gradientSource.getAngle());
                        gradient.setColors(AppUtils2.parseColorArray(gradientSource.getColorList()));
                        gradient.applyTo(scalableImageView);
                    } else if (gradientSource.getGradientType() == 1) {
                        // Circular
                        if (gradientSource.getGradientRadius() <= 0)
                            gradientSource.setGradientRadius(100.0f);

                        // The stored radius is a percentage of the shorter canvas side, and a
                        // non-positive radius is first reset to 100 in the source object itself.
                        // For example, a 1080 by 1920 canvas with radius 50 gives minDim 1080 and
                        // an actual radius of 540.
                        float minDim = (canvasWidth > canvasHeight) ? canvasHeight : canvasWidth;
                        float actualRadius = (minDim * gradientSource.getGradientRadius()) / 100f;
                        GradientBuilder gradient = GradientBuilder.radial(actualRadius);
                        gradient.setColors(AppUtils2.parseColorArray(gradientSource.getColorList()));
                        gradient.applyTo(scalableImageView);

                    } else if (gradientSource.getGradientType() == 2) {
                        // Sweep
                        GradientBuilder gradient = GradientBuilder.sweep();
                        gradient.setAngle(gradientSource.getAngle());
                        gradient.setColors(AppUtils2.parseColorArray(gradientSource.getColorList()));
                        gradient.applyTo(scalableImageView);
                    }
                }


            } else if (pageDesign.getBackgroundJson().getBackgroundColor() != null && !pageDesign.getBackgroundJson().getBackgroundColor().isEmpty()) {
                scalableImageView.setImageBitmap(null);
                // Color.parseColor throws IllegalArgumentException for a string it can't parse. No
                // catch surrounds the background step, so that exception leaves renderTemplate
                // before any element is restored.
                String hexColor = AppUtils2.normalizeHexColor(pageDesign.getBackgroundJson().getBackgroundColor());
                scalableImageView.setBackgroundColor(Color.parseColor(hexColor));
            }
            applyBackgroundStyle(pageDesign.getBackgroundJson());
        }
        // A fresh callback for every render, created before the count so the empty-page path can
        // report completion on it.
        templateCallback = new ActionCallback(this);
        // Sums the sizes of the five element lists, counting missing lists as zero. For example, 2
        // texts plus 3 stickers and no other elements gives 5.
        journalIndex = 0;
        if (pageDesign.getTextJson() != null) {
            journalIndex = journalIndex + pageDesign.getTextJson().size();
        }

        if (pageDesign.getStickerJson() != null) {
            journalIndex = journalIndex + pageDesign.getStickerJson().size();
        }
        if (pageDesign.getSvgStickerJson() != null) {
            journalIndex = journalIndex + pageDesign.getSvgStickerJson().size();
        }
        if (pageDesign.getPdfJson() != null) {
            journalIndex = journalIndex + pageDesign.getPdfJson().size();
        }
        if (pageDesign.getPlannerJson() != null) {
            journalIndex = journalIndex + pageDesign.getPlannerJson().size();
        }
        if (journalIndex != 0) {

            // The bridge is created only for a non-empty page, and created before any element view
            // so PDF and planner views receive it.
            dataModel = new StickerEventBridge(this, 0);
        } else {

            // Nothing to restore, so no load callback will ever fire; completion is reported here
            // instead.
            dataModel = null;
            hasChanges = true;
            // Nothing to load, so report completion right away
            if (templateCallback != null)
                templateCallback.onAllStickersLoaded();
        }

        if (pageDesign.getStickerJson() != null && !pageDesign.getStickerJson().isEmpty()) {
            ArrayList<Sticker2> stickerJson = pageDesign.getStickerJson();
            for (Sticker2 stickerItem : stickerJson) {
                if (stickerItem.isDrawingSticker()) {
                    gson.toJson(stickerItem);
                }
                // Any Throwable from one sticker is recorded to Firebase Crashlytics with the
                // sticker's JSON, and the loop carries on with the next sticker.
                try {
                    float stickerWidth = stickerItem.getWidth();
                    float stickerHeight = stickerItem.getHeight();
                    float xPos = stickerItem.getXPos();
                    float yPos = stickerItem.getYPos();
                    double angle = stickerItem.getAngle();
                    Integer stickerId1 = stickerItem.getId();
                    if (stickerItem.isDrawingSticker() && stickerItem.getPathDrawingData() != null) {
                        // Brush bitmaps are loaded before the drawable is built, and this happens
                        // again for every drawing sticker.
                        StickerDrawable.loadBrushBitmaps(activity12);
                        //1. Create StickerDrawable object
                        StickerDrawable adTriStickerDrawable = new StickerDrawable(stickerItem.getPathDrawingData());
                        adTriStickerDrawable.setStickerWidthAndHeight(stickerItem.getWidth(), stickerItem.getHeight());
                        //2. Set ID to sticker
                        if (stickerId1 != null) {
                            lastStickerId = stickerId1;
                        } else {
                            lastStickerId = lastStickerId + 1;
                        }
                        // indexOf uses equals and returns the first equal element. Two equal
                        // stickers therefore both write to the first position in currentPage3.
                        // When pageDesign is currentPage3 itself, the write lands on the same
                        // object.
                        int index = stickerJson.indexOf(stickerItem);
                        if (index != -1) {
                            Sticker2 sticker2 = this.currentPage3.getStickerJson().get(stickerJson.indexOf(stickerItem));
                            if (stickerId1 != null) {
                                sticker2.setId(stickerId1);
                            } else {
                                sticker2.setId(lastStickerId);
                            }
                        }

                        //3. Set Alpha/Opacity
                        adTriStickerDrawable.setAlpha(stickerItem.getOpacity());
                        adTriStickerDrawable.setIsFree(stickerItem.getIsFree());
                        //4. Set Index
                        adTriStickerDrawable.setIndex(stickerItem.getStickerIndex());
                        adTriStickerDrawable.setStickerVisible(stickerItem.getStickerVisible());
                        adTriStickerDrawable.setStickerLock(stickerItem.getStickerLock());

                        adTriStickerDrawable.setDrawingSticker(stickerItem.isDrawingSticker());
                        adTriStickerDrawable.setPathDrawingData(stickerItem.getPathDrawingData());
                        adTriStickerDrawable.setUrl(stickerItem.getStickerImage());
                        adTriStickerDrawable.setStickerXpos(stickerItem.getXPos());
                        adTriStickerDrawable.setStickerYpos(stickerItem.getYPos());
                        adTriStickerDrawable.setStickerFirstTimeDrawWidth(stickerItem.getWidth());
                        adTriStickerDrawable.setStickerFirstTimeDrawHeight(stickerItem.getHeight());
                        // The last flag is false here and in the file branches; only the asset
                        // branch passes true.
                        stickerView.postSnapshotRestore(adTriStickerDrawable, stickerItem, lastStickerId, xPos, yPos, canvasWidth, canvasHeight, canvasDensity, angle, false);
                    } else if (stickerItem.getStickerImage().startsWith("file://") && stickerItem.isDrawingSticker()) {
                        try {
                            if (stickerItem.getStickerImage().contains("android_asset")) {
                                Bitmap bitmap = BitmapUtils.loadAssetBitmap(activity12, stickerItem.getStickerImage());
                                this.backgroundBitmap = Bitmap.createBitmap(bitmap);

                            } else {
                                this.backgroundBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));

                            }
                            // A null or recycled bitmap silently skips the sticker: no view is
                            // added and no id is written back.
                            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {

                            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity12.getResources(), this.backgroundBitmap);

                            ImageSticker imageSticker2 = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);

                            if (stickerId1 != null) {
                                this.lastStickerId = stickerId1;
                            } else {
                                // A missing id becomes a random UUID's hashCode, which may be
                                // negative and is not guaranteed to differ from existing ids.
                                this.lastStickerId = UUID.randomUUID().hashCode();
                            }
                            Sticker2 sticker2 = this.currentPage3.getStickerJson().get(stickerJson.indexOf(stickerItem));
                            if (stickerId1 != null) {
                                sticker2.setId(stickerId1);
                            } else {
                                sticker2.setId(lastStickerId);
                            }
                            imageSticker2.setUrl(stickerItem.getStickerImage());
                            imageSticker2.setUploadedImg(stickerItem.getUploadedImg());

                            imageSticker2.setAlpha(stickerItem.getOpacity());
                            imageSticker2.setIsFree(stickerItem.getIsFree());
                            imageSticker2.setIndex(stickerItem.getStickerIndex());
                            imageSticker2.setStickerVisible(stickerItem.getStickerVisible());
                            imageSticker2.setStickerLock(stickerItem.getStickerLock());
                            imageSticker2.setDrawingSticker(stickerItem.isDrawingSticker());
                            imageSticker2.setPathDrawingData(stickerItem.getPathDrawingData());
                            stickerView.postSnapshotRestore(imageSticker2, stickerItem, lastStickerId, xPos, yPos, canvasWidth, canvasHeight, canvasDensity, angle, false);
                        }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e, new CustomKeysAndValues.Builder()
                                    .putString("DEVICE_ID", DeviceInfo.getInstance().getDeviceId())
                                    .putString("FUNCTION", "initSticker")
                                    .putString("STICKER_JSON", JsonUtils.toJsonOrString(stickerItem))
                                    .build());
                        }
                    } else {
                        // Non-file sources go one of three ways: remote or content URIs, relative
                        // paths fetched from the server, or relative paths opened as bundled
                        // assets.
                        if (!stickerItem.getStickerImage().startsWith("file://")) {
                            // content, http and https images load asynchronously with
                            // ImageLoadCallback2, which receives the size, id, position, angle and
                            // list needed to finish the restore. continue skips the synchronous
                            // steps, so these stickers are not yet on the view when renderTemplate
                            // returns.
                            if (stickerItem.getStickerImage().startsWith("content://") ||
                                    stickerItem.getStickerImage().startsWith("http://") ||
                                    stickerItem.getStickerImage().startsWith("https://")) {
                                // Online or content image, load through the image loader
                                imageLoader.loadAsDrawable(
                                        stickerItem.getStickerImage(),
                                        new ImageLoadCallback2(this, stickerWidth, stickerHeight, stickerId1, stickerJson, stickerItem, xPos, yPos, angle),
                                        new ImageTarget(21),
                                        LoadPriority2.IMMEDIATE);
                                continue;
                            }
                            // A relative path with isOffline 0 is fetched from resourceBaseUrl
                            // through StickerLoadCallback and image target 22, instead of target
                            // 21 used for full URIs.
                            if (pageDesign.getIsOffline() == 0) {
                                imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + stickerItem.getStickerImage(),
                                        new StickerLoadCallback(this, stickerWidth, stickerHeight, stickerId1, stickerJson, stickerItem, xPos, yPos, angle),
                                        new ImageTarget(22),
                                        LoadPriority2.IMMEDIATE);
                                continue;

                            }
                            // The remaining case treats the path as an asset name in the APK.
                            // Drawable.createFromStream returns null for data it can't decode.
                            try {
                                AssetManager assetManager = activity12.getAssets();
                                InputStream input = assetManager.open(stickerItem.getStickerImage());
                                Drawable d = Drawable.createFromStream(input, null);
                                ImageSticker imageSticker2 = new ImageSticker(d, stickerWidth, stickerHeight);
                                if (stickerId1 != null) {
                                    this.lastStickerId = stickerId1;
                                } else {
                                    this.lastStickerId = UUID.randomUUID().hashCode();
                                }

                                Sticker2 sticker2 = this.currentPage3.getStickerJson().get(stickerJson.indexOf(stickerItem));
                                if (stickerId1 != null) {
                                    sticker2.setId(stickerId1);
                                } else {
                                    sticker2.setId(lastStickerId);
                                }

                                imageSticker2.setUrl(stickerItem.getStickerImage());
                                imageSticker2.setUploadedImg(stickerItem.getUploadedImg());

                                imageSticker2.setAlpha(stickerItem.getOpacity());
                                imageSticker2.setIsFree(stickerItem.getIsFree());
                                imageSticker2.setIndex(stickerItem.getStickerIndex());
                                imageSticker2.setStickerVisible(stickerItem.getStickerVisible());
                                imageSticker2.setStickerLock(stickerItem.getStickerLock());
                                imageSticker2.setDrawingSticker(stickerItem.isDrawingSticker());

                                // The only call that passes true as the last flag.
                                stickerView.postSnapshotRestore(imageSticker2, stickerItem, lastStickerId, xPos, yPos, canvasWidth, canvasHeight, canvasDensity, angle, true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e, new CustomKeysAndValues.Builder()
                                        .putString("DEVICE_ID", DeviceInfo.getInstance().getDeviceId())
                                        .putString("FUNCTION", "initSticker")
                                        .putString("STICKER_JSON", JsonUtils.toJsonOrString(stickerItem))
                                        .build());
                            }
                        } else {
                            // Same decoding as the drawing-sticker file branch, but a missing id
                            // here becomes lastStickerId plus one rather than a random hash.
                            try {
                            if (stickerItem.getStickerImage().contains("android_asset")) {
                                Bitmap bitmap = BitmapUtils.loadAssetBitmap(activity12, stickerItem.getStickerImage());
                                this.backgroundBitmap = Bitmap.createBitmap(bitmap);

                            } else {
                                this.backgroundBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));

                            }
                            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {

                            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity12.getResources(), this.backgroundBitmap);

                            ImageSticker imageSticker2 = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);

                            if (stickerId1 != null) {
                                this.lastStickerId = stickerId1;
                            } else {
                                this.lastStickerId++;
                            }
                            Sticker2 sticker2 = this.currentPage3.getStickerJson().get(stickerJson.indexOf(stickerItem));
                            if (stickerId1 != null) {
                                sticker2.setId(stickerId1);
                            } else {
                                sticker2.setId(lastStickerId);
                            }
                            imageSticker2.setUrl(stickerItem.getStickerImage());
                            imageSticker2.setUploadedImg(stickerItem.getUploadedImg());

                            imageSticker2.setAlpha(stickerItem.getOpacity());
                            imageSticker2.setIsFree(stickerItem.getIsFree());
                            imageSticker2.setIndex(stickerItem.getStickerIndex());
                            imageSticker2.setStickerVisible(stickerItem.getStickerVisible());
                            imageSticker2.setStickerLock(stickerItem.getStickerLock());
                            imageSticker2.setDrawingSticker(stickerItem.isDrawingSticker());
                            stickerView.postSnapshotRestore(imageSticker2, stickerItem, lastStickerId, xPos, yPos, canvasWidth, canvasHeight, canvasDensity, angle, false);
                        }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e, new CustomKeysAndValues.Builder()
                                        .putString("DEVICE_ID", DeviceInfo.getInstance().getDeviceId())
                                        .putString("FUNCTION", "initSticker")
                                        .putString("STICKER_JSON", JsonUtils.toJsonOrString(stickerItem))
                                        .build());
                            }
                        }
                    }


                } catch (Throwable e) {


                    e.printStackTrace();


                    // The outer catch covers failures outside the inner try blocks, such as a null
                    // sticker image path, and records them with the session keys.
                    FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("STICKER_JSON", JsonUtils.toJsonOrString(stickerItem)).build());


                }

            }
        }

        // Texts that are null or have empty text are skipped without any log.
        if (pageDesign.getTextJson() != null && !pageDesign.getTextJson().isEmpty()) {
            ArrayList<TextSticker> textJson = pageDesign.getTextJson();
            for (TextSticker textItem : textJson) {
                try {
                    if (textItem != null && textItem.getText() != null && !textItem.getText().isEmpty()) {
                        JsonUtils.toJsonOrString(textItem);
                        Integer textId = textItem.getId();
                        // Text stickers are handled separately depending on reEdited.
                        if (!textItem.getReEdited()) {
                            textItem.getSize();
                            textItem.setStartTextColor(textItem.getColor());
                            textItem.setStartFontPath(textItem.getFontName());
                            //1. Create TextSticker2 object
                            TextSticker2 adTriTextSticker = createTextSticker(textItem);
                            adTriTextSticker.setIndex(textItem.getStickerIndex());
                            adTriTextSticker.setStickerVisible(textItem.getStickerVisible());
                            adTriTextSticker.setStickerLock(textItem.getStickerLock());

                            // Position values
                            float xPos = textItem.getXPos();
                            float yPos = textItem.getYPos();
                            double angle = textItem.getAngle();
                            // A non-re-edited text box spans the whole canvas; its own size is not
                            // used for the box.
                            float textBoxWidth = canvasWidth;
                            float textBoxHeight = canvasHeight;
                            //2. Set ID
                            if (textId != null) {
                                this.lastStickerId = textId;
                            } else {
                                this.lastStickerId = UUID.randomUUID().hashCode();
                            }

                            // Unlike the re-edited branch, this one needs currentPage3. When it is
                            // null, the NullPointerException is caught below and that text is
                            // skipped.
                            TextSticker textSticker2 = this.currentPage3.getTextJson().get(textJson.indexOf(textItem));
                            textSticker2.setId(this.lastStickerId);

                            // A missing reminder id is set to the current time in milliseconds as
                            // a string. Two texts handled within the same millisecond receive the
                            // same value.
                            if (textSticker2.getUniqueIdForReminder() == null || textSticker2.getUniqueIdForReminder().isEmpty()) {
                                textSticker2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                            }
                            String uniqueId = textSticker2.getUniqueIdForReminder();
                            // The only place layDirForLoading and transOrderForLoading are used.
                            stickerView.postTextStickerWithLayer(adTriTextSticker, textItem, lastStickerId, uniqueId, xPos, yPos, textBoxWidth, textBoxHeight, angle, layDirForLoading, transOrderForLoading);

                        } else {
                            textItem.getSize();
                            TextSticker2 adTriTextSticker = createTextSticker(textItem);
                            if (textItem.getStickerIndex() != null) {
                                adTriTextSticker.setIndex(textItem.getStickerIndex());
                            }
                            if (textItem.getStickerVisible() != null) {
                                adTriTextSticker.setStickerVisible(textItem.getStickerVisible());
                            }
                            if (textItem.getStickerLock() != null) {
                                adTriTextSticker.setStickerLock(textItem.getStickerLock());
                            }


                            //2. Set ID
                            if (textId != null) {
                                this.lastStickerId = textId;
                            } else {
                                this.lastStickerId = UUID.randomUUID().hashCode();
                            }

                            // Stays null when currentPage3 is null, and the text is then posted
                            // without a reminder id.
                            String uniqueId = null;
                            if (this.currentPage3 != null) {
                                TextSticker textSticker2 = this.currentPage3.getTextJson().get(textJson.indexOf(textItem));
                                textSticker2.setId(this.lastStickerId);
                                if (textSticker2.getUniqueIdForReminder() == null || textSticker2.getUniqueIdForReminder().isEmpty()) {
                                    textSticker2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                }
                                uniqueId = textSticker2.getUniqueIdForReminder();
                            }
                            // A missing stickerView, coordinate or angle, or a canvas that is not
                            // yet laid out, leaves the text unrestored without any error.
                            if (stickerView != null && textItem.getXPos() != null &&
                                    textItem.getYPos() != null && textItem.getAngle() != null) {
                                if (this.canvasWidth > 0 && this.canvasHeight > 0) {
                                    stickerView.postTextStickerRestoreAlt(adTriTextSticker, textItem, lastStickerId, uniqueId, textItem.getXPos(), textItem.getYPos(), this.canvasWidth, this.canvasHeight, textItem.getAngle());
                                }
                            }
                        }
                    }
                } catch (Throwable e) {


                    e.printStackTrace();


                    FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("TEXT_JSON", JsonUtils.toJsonOrString(textItem)).build());


                }


            }
        }
        // SVG entries are skipped, without logging, when null, without an image, or missing any of
        // width, height, left, top or angle.
        if (pageDesign.getSvgStickerJson() != null && !pageDesign.getSvgStickerJson().isEmpty()) {

            ArrayList<SvgStickerJson> svgStickerList = pageDesign.getSvgStickerJson();
            for (SvgStickerJson svgItem : svgStickerList) {
                try {
                    if (svgItem == null) {
                        continue;
                    }
                    if (svgItem.getStickerImage() == null || svgItem.getStickerImage().isEmpty()) {
                        continue;
                    }
                    if (svgItem.getWidth() == null || svgItem.getHeight() == null || svgItem.getxPos_Left() == null ||
                            svgItem.getyPos_Top() == null) {
                        continue;
                    }
                    if (svgItem.getAngle() == null) {
                        continue;
                    }

                    float width = svgItem.getWidth();
                    float height = svgItem.getHeight();
                    float xPos = svgItem.getxPos_Left();
                    float yPos = svgItem.getyPos_Top();
                    double angle = svgItem.getAngle();
                    Integer svgId = svgItem.getId();
                    // Only full URIs are loaded; relative SVG paths are dropped without notice.
                    // Loading is asynchronous, and SvgLoadCallback gets the list so it can place
                    // the result by position.
                    if (svgItem.getStickerImage().startsWith("file://") || svgItem.getStickerImage().startsWith("http://") ||
                            svgItem.getStickerImage().startsWith("https://") || svgItem.getStickerImage().startsWith("content://")) {
                        // Only full URIs are loaded here
                        imageLoader.loadAsGifDrawable(svgItem.getStickerImage(), new ImageLoadOptions(this, 19), new SvgLoadCallback(this, width, height, svgItem, svgId, svgStickerList, xPos, yPos, angle), LoadPriority2.IMMEDIATE);
                    }
                } catch (Throwable e) {


                    e.printStackTrace();


                    FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("SVG_JSON", JsonUtils.toJsonOrString(svgItem)).build());


                }

            }
        }


        // These static Logger2 thresholds are set after the SVG loads have been queued and before
        // the PDF views are built.
        if (this.isBusy) {
            Logger2.maxSize = 1f;
            Logger2.thresholdRatio = 1f;
        } else {
            Logger2.maxSize = 512;
            Logger2.thresholdRatio = 0.3f;

        }

        // PDF entries with zero width or height, or an empty file path, are skipped.
        if (pageDesign.getPdfJson() != null && !pageDesign.getPdfJson().isEmpty()) {
            ArrayList<PdfJson> pdfJson = pageDesign.getPdfJson();
            for (final PdfJson pdfItem : pdfJson) {
                try {
                    if (pdfItem.getWidth() == 0 || pdfItem.getHeight() == 0 || pdfItem.getPdfFile() == null || pdfItem.getPdfFile().isEmpty()) {
                        continue;
                    }
                    float x = pdfItem.getX();
                    float y = pdfItem.getY();
                    float width = pdfItem.getWidth();
                    float height = pdfItem.getHeight();
                    // The angle is narrowed to float because setLayout takes floats.
                    float angle = (float) pdfItem.getAngle();
                    Integer pdfId = pdfItem.getId();
                    if (pdfId != null) {
                        lastStickerId = pdfId;
                    } else {
                        lastStickerId = UUID.randomUUID().hashCode();
                    }
                    // The id write-back is skipped when currentPage3 or its PDF list is missing,
                    // but the view still gets the id.
                    if (currentPage3 != null && currentPage3.getPdfJson() != null) {
                        PdfJson pdfItem2 = currentPage3.getPdfJson().get(pdfJson.indexOf(pdfItem));
                        pdfItem2.setId(lastStickerId);
                    }
                    // When the activity is no longer alive, the id is still assigned but no view
                    // is built or added.
                    if (AppUtils2.isContextAlive(activity12)) {
                        PdfStickerView pdfStickerView = new PdfStickerView(activity12, stickerView, iconBorderView, lastStickerId, pdfItem, this, this.dataModel);
                        pdfStickerView.setStickerType(pdfItem.getStickerType());
                        pdfStickerView.setIndex(pdfItem.getStickerIndex());
                        pdfStickerView.setStickerVisible(pdfItem.getStickerVisible());
                        pdfStickerView.setStickerLock(pdfItem.getStickerLock());
                        // Layout is applied before the view is added, so it is added at its saved
                        // size, position and angle.
                        pdfStickerView.setLayout(width, height, x, y, angle);
                        stickerView.addStickerView(pdfStickerView, false);
                     }
                } catch (Throwable e) {


                    e.printStackTrace();


                    FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("PDF_JSON", JsonUtils.toJsonOrString(pdfItem)).build());


                }

            }
        }

        // Planner entries that are null, or missing width, height, left or top, are skipped.
        if (pageDesign.getPlannerJson() != null && !pageDesign.getPlannerJson().isEmpty()) {
            final ArrayList<PlannerJson> plannerJson = pageDesign.getPlannerJson();
            for (final PlannerJson planner : plannerJson) {
                JsonUtils.toJsonOrString(planner);


                if (planner != null) {
                    try {
                        if (planner.getWidth() == null ||
                                planner.getHeight() == null ||
                                planner.getLeft() == null ||
                                planner.getTop() == null) {
                            continue;
                        }
                        float width = planner.getWidth();
                        float height = planner.getHeight();
                        float xPos = planner.getLeft();
                        float yPos = planner.getTop();
                        double angle = planner.getAngle();
                        // A null reEdited value counts as false.
                        boolean isReEdited = planner.getReEdited() != null && planner.getReEdited();
                        Integer plannerId = planner.getId();

                        // Planners whose URL has a known scheme, or that
                        // ErrorDialogHelper.isResolvableUrl accepts, are rendered asynchronously
                        // through PlannerLoadCallback. This branch assigns no id itself.
                        if (planner.getSvgUrl() != null &&
                                (planner.getSvgUrl().startsWith("file://") ||
                                        planner.getSvgUrl().startsWith("http://") ||
                                        planner.getSvgUrl().startsWith("https://") ||
                                        ErrorDialogHelper.isResolvableUrl(activity12, planner.getSvgUrl()))) {
                            SvgPlannerUtils.renderPlannerAsync(activity12, planner, planner.getSvgColors(), width, height, planner.getSvgUrl(), assetId, svgCache,
                                    new PlannerLoadCallback(this, width, height, planner, plannerId, plannerJson, isReEdited, xPos, yPos, angle));


                        } else {
                            // Without currentPage3's planner list, a planner without an SVG gets
                            // neither an id nor a view.
                            if (currentPage3 != null && currentPage3.getPlannerJson() != null) {
                                if (plannerId != null) {
                                    lastStickerId = plannerId;
                                } else {
                                    lastStickerId = UUID.randomUUID().hashCode();
                                }


                                PlannerJson plannerJson2 = currentPage3.getPlannerJson().get(plannerJson.indexOf(planner));
                                plannerJson2.setId(lastStickerId);

                                // Same reminder-id fallback as for text stickers: the current time
                                // in milliseconds when no value is stored.
                                if (plannerJson2.getUniqueIdForReminder() == null || plannerJson2.getUniqueIdForReminder().isEmpty()) {
                                    plannerJson2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                }
                                String uniqueId = plannerJson2.getUniqueIdForReminder();
                                if (AppUtils2.isContextAlive(activity12)) {
                                    // The view is built with the shared bridge and the new id. It
                                    // is laid out at the saved geometry before being added as a
                                    // calendar sticker.
                                    PlannerStickerView plannerStickerView = createStickerView(planner, dataModel, lastStickerId, uniqueId);

                                    plannerStickerView.applyLayout(width, height, xPos, yPos, (float) angle, null);
                                    stickerView.addCalendarSticker(plannerStickerView, false);
                                 }

                            }

                        }

                    } catch (Throwable e) {
                        // The failure is recorded with the planner's JSON, and the loop continues
                        // with the next planner.
                        e.printStackTrace();


                        FirebaseCrashlytics.getInstance().recordException(e, AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initSticker").putString("PLANNER_JSON", JsonUtils.toJsonOrString(planner)).build());


                    }

                }




            }
        }

    }
}

/*
 * Builds one page's editable canvas from a PageTemplate. It registers the template with
 * drawingStore and sets the background view's fitting flags from planner text line heights. It
 * then paints the background as an image, a gradient or a solid colour, and turns every text,
 * image, SVG, PDF and planner entry into a sticker on stickerView. Local image, text, PDF and
 * non-SVG planner entries are added inline. Remote or content images, SVGs and planner SVGs finish
 * later through callback objects that hold this fragment and the placement data. Each inline path
 * writes the chosen id back into the matching entry of currentData, so currentData's lists must
 * line up index for index with the template's.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Suppresses the lint warning about touch listeners that do not call performClick, for the whole
 * class.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, ImageLoadCallback3, StickerHost {
  public PW_ZoomLayout zoomLayout;
  public FrameLayout container;
  /**
   * Holds the data that ids and reminder ids are written back into; it is read by the same list
   * position as the template passed to loadTemplate.
   */
  public PageTemplate currentData;
  public PageTemplate pageData;
  public PlannerEditorFragment listener2;

  public BitmapPool imageLoader;


  public Activity activity;

  /**
   * Canvas size in the units the sticker view expects; it scales the radial gradient radius and is
   * passed to every sticker placement call.
   */
  public float canvasWidth;
  public float canvasHeight;
  /**
   * Static, so every instance of this fragment shares one density value.
   */
  public static float canvasDensity;

  public PW_ScalableImageView backgroundView;
  public PW_StickerView stickerView;
  public PW_IconAndBorderView iconBorderView;

  public int pageIndex;
  public boolean hasChanged2;

  public MultiPageJsonList fontCache;

  public int brushSize;
  public int brushColor;
  /**
   * Overwritten by each entry in loadTemplate with the payload id, an increment of its previous
   * value or a random UUID hash, so the increment branches depend on whichever entry was assigned
   * last.
   */
  public int stickerId; // Last assigned sticker ID
  /**
   * Sum of the five sticker list sizes from the last loaded template; zero selects the empty-page
   * path.
   */
  public int totalStickers;
  public boolean dragging;
  public boolean isSaving;
  /**
   * Chooses the static Preconditions2 limits that are set just before PDF stickers are built.
   */
  public boolean isLoading2;
  public EmptyPageHelper emptyPageHelper;
  /**
   * Holds the most recently decoded file-based sticker bitmap and is replaced by each such entry.
   */
  public Bitmap footerBitmap;

  public long lastClickTime;
  public Calendar calendar;
  public long baseTime;
  public boolean isReady;
  public boolean isDirty2;

  public int currentState;

  public final Handler mainHandler2;
  public final Handler mainHandler4;
  /**
   * Null when the loaded page has no entries, otherwise a fresh EditorTextCallbacks; PDF and
   * planner stickers receive whatever value it holds at build time.
   */
  public EditorTextCallbacks cameraCallback;
  /**
   * Receives every loaded template and, separately, each sticker entry flagged as a drawing
   * sticker.
   */
  public final DrawingStore drawingStore;
  public ActionRunnable2 actionBarHelper;

  // ─────────────────────────────────────────────────────────────────────────
  // LOAD TEMPLATE
  // ─────────────────────────────────────────────────────────────────────────
  public final void loadTemplate(PageTemplate template, int startY, int endY) {
    // Runs in fixed order: register, fitting flags, background, empty-page check, then image,
    // text, SVG, PDF and planner entries. startY and endY reach only the non-re-edited text
    // stickers.
    drawingStore.addTemplate(template);
    // Line-view touch is set up only when this page is the one the editor currently shows.
    if (listener2 != null && pageIndex == listener2.currentPageIndex){
      listener2.setupLineViewTouch();
    }

    // Stops at the first non-SVG planner entry with exactly one text whose required line height
    // truncates to 30. For example, 30.7 matches but 29.9 truncates to 29 and does not. A match
    // disables both auto-fit and auto-centre.
    if (template != null && template.getPlannerJson() != null && !template.getPlannerJson().isEmpty()) {
      for (PlannerSticker plannerSticker : template.getPlannerJson()) {
        boolean isSvg = plannerSticker.getSvgUrl() != null && !plannerSticker.getSvgUrl().isEmpty();
        if (!isSvg) {
          ArrayList<TextElement> texts = plannerSticker.getPlannerTexts();
          if (texts != null && texts.size() == 1) {
            float reqLineHeight = texts.get(0).getReqLineHeight();
            if ((int) reqLineHeight == 30) {
              backgroundView.autoFitEnabled = false;
              backgroundView.autoCenterEnabled = false;
              break;
            }
          }
        }
      }
    }

    // A second, independent scan: a single text whose line height truncates to 28 disables only
    // auto-centre. Both scans can apply to the same template.
    if (template != null && template.getPlannerJson() != null && !template.getPlannerJson().isEmpty()) {
      for (PlannerSticker plannerSticker : template.getPlannerJson()) {
        boolean isSvg = plannerSticker.getSvgUrl() != null && !plannerSticker.getSvgUrl().isEmpty();
        if (!isSvg) {
          ArrayList<TextElement> texts = plannerSticker.getPlannerTexts();
          if (texts != null && texts.size() == 1) {
            float reqLineHeight = texts.get(0).getReqLineHeight();
            if ((int) reqLineHeight == 28) {
              backgroundView.autoCenterEnabled = false;
              break;
            }
          }
        }
      }
    }



    // Background precedence is image, then gradient, then plain colour; applyBackgroundStyle runs
    // whenever background JSON exists, whichever branch was taken.
    if (template.getBackgroundJson() != null) {
      if (template.getBackgroundJson().getBackgroundImage() != null &&
          !template.getBackgroundJson().getBackgroundImage().isEmpty())
      {
        // Absolute http, https and file URIs are loaded exactly as given.
        if (template.getBackgroundJson().getBackgroundImage().startsWith("http://") ||
            template.getBackgroundJson().getBackgroundImage().startsWith("https://") ||template.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
          loadPreviewImage(backgroundView
              , template.getBackgroundJson().getBackgroundImage(), template);

        } else {      if(template.getIsOffline() == 0) {
          // A relative path on an online template is prefixed with RESOURCE_BASE_URL, so
          // "bg/a.png" is loaded from the base URL followed by "bg/a.png".
          loadPreviewImage(backgroundView
              , ApiConstants.RESOURCE_BASE_URL + template.getBackgroundJson().getBackgroundImage(), template);

    }     else {
      // On an offline template the relative path is handed over unchanged.
      loadPreviewImage(backgroundView
          , template.getBackgroundJson().getBackgroundImage(), template);
    } }
      } else if (template.getBackgroundJson().getObGradientColor() != null) {
        // Clears any earlier bitmap so the gradient or colour is not hidden behind it.
        backgroundView.setImageBitmap(null);
        GradientColor gradientColor = template.getBackgroundJson().getObGradientColor();
        // With fewer than two colours no gradient is applied, but the bitmap has already been
        // cleared.
        if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2) {
          if (gradientColor.getGradientType() == 0) {
            GradientBrush gradientBrush = GradientBrush.createLinear();
            // For linear and sweep gradients the template angle is passed through setWidth.
            gradientBrush.setWidth(gradientColor.getAngle());
            gradientBrush.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
            gradientBrush.applyTo(backgroundView);
          } else if (gradientColor.getGradientType() == 1) {
            // A radius of zero or less becomes 100, and that value is written back into the
            // template's GradientColor object.
            if (gradientColor.getGradientRadius() <= 0){
              gradientColor.setGradientRadius(100f);
            }
            float minSide = canvasWidth > canvasHeight ? canvasHeight : canvasWidth;
            // The radius is a percentage of the shorter canvas side: a 1080 by 1920 canvas with
            // radius 50 gives 50 × 1080 / 100 = 540.
            float radius = (gradientColor.getGradientRadius() * minSide) / 100f;
            GradientBrush gradientBrush = GradientBrush.createRadial(radius);
            gradientBrush.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
            gradientBrush.applyTo(backgroundView);
          } else if (gradientColor.getGradientType() == 2) {
            GradientBrush gradientBrush = GradientBrush.createSweep();
            gradientBrush.setWidth(gradientColor.getAngle());
            gradientBrush.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
            gradientBrush.applyTo(backgroundView);
          }
        }
      } else if (template.getBackgroundJson().getBackgroundColor() != null
          && !template.getBackgroundJson().getBackgroundColor().isEmpty()) {
        backgroundView.setImageBitmap(null);
        // The stored colour string is normalised before Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse.
        backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(template.getBackgroundJson().getBackgroundColor())));
      }
      applyBackgroundStyle(template.getBackgroundJson());
    }

    // A new helper is created on every load, replacing the one from any earlier template.
    emptyPageHelper = new EmptyPageHelper(this);
    // Null lists count as zero; for example, two texts and three image stickers with nothing else
    // give 5.
    totalStickers = (template.getTextJson()    != null ? template.getTextJson().size()    : 0)
        + (template.getStickerJson() != null ? template.getStickerJson().size() : 0)
        + (template.getSvgStickerJson() != null ? template.getSvgStickerJson().size() : 0)
        + (template.getPdfJson()     != null ? template.getPdfJson().size()     : 0)
        + (template.getPlannerJson() != null ? template.getPlannerJson().size() : 0);
    // An empty page gets no editor callbacks, switches dragging on and notifies the empty-page
    // helper.
    if (totalStickers == 0) {
      cameraCallback = null;
      dragging = true;
      if (this.emptyPageHelper != null)
        this.emptyPageHelper.onEmptyPage();
    } else {
      cameraCallback = new EditorTextCallbacks(this);

    }

    if (template.getStickerJson() != null && !template.getStickerJson().isEmpty()) {
      ArrayList<StickerJson> stickerJsonList = template.getStickerJson();
      for (StickerJson stickerData : stickerJsonList) {
        // Drawing stickers are registered with drawingStore before the try block, so they are
        // registered even if building their view fails.
        if (stickerData.isDrawingSticker()) {
          drawingStore.addSticker(stickerData);
        }
        try {
          float width = stickerData.getWidth();
          float height = stickerData.getHeight();
          float x = stickerData.getXPos();
          float y = stickerData.getYPos();
          double angle = stickerData.getAngle();
          Integer payloadId = stickerData.getId();
          // Path-drawing stickers are rebuilt from their vector path data rather than from an
          // image.
          if (stickerData.isDrawingSticker() && stickerData.getPathDrawingData() != null) {
            // Brush bitmaps are loaded again for every path sticker in the list.
            StickerPathDrawable.loadBrushBitmaps(activity);
            StickerPathDrawable view = new StickerPathDrawable(stickerData.getPathDrawingData());
            view.setStickerWidthAndHeight(stickerData.getWidth(), stickerData.getHeight());
            // A stored id is kept; otherwise the id is the previous stickerId plus one, for
            // example 41 becomes 42.
            if (payloadId != null) {
              stickerId = payloadId;

            } else {
              stickerId++;
            }
            // indexOf matches by equals, so of two equal entries both map to the first position;
            // that position is then used in currentData.
            int index = stickerJsonList.indexOf(stickerData);
            if (index != -1) {
              currentData.getStickerJson().get(index).setId(payloadId != null ? payloadId : stickerId);
            }
            view.setAlpha(stickerData.getOpacity());
            view.setIsFree(stickerData.getIsFree());
            view.setIndex(stickerData.getStickerIndex());
            view.setStickerVisible(stickerData.getStickerVisible());
            view.setStickerLock(stickerData.getStickerLock());
            view.setDrawingSticker(stickerData.isDrawingSticker());
            view.setPathDrawingData(stickerData.getPathDrawingData());
            view.setUrl(stickerData.getStickerImage());
            view.setStickerXpos(stickerData.getXPos());
            view.setStickerYpos(stickerData.getYPos());
            view.setStickerFirstTimeDrawWidth(stickerData.getWidth());
            view.setStickerFirstTimeDrawHeight(stickerData.getHeight());
              stickerView.addImageSticker(view, stickerData, stickerId, x, y, canvasWidth, canvasHeight, canvasDensity, angle, false);
          } else if (stickerData.getStickerImage().startsWith("file://") && stickerData.isDrawingSticker()) {
            // Drawing sticker stored as an image file
            boolean isAsset = stickerData.getStickerImage().contains("android_asset");
            // File URIs pointing inside android_asset are read through the asset helper; other
            // file URIs lose their scheme and are decoded as plain paths.
            if (isAsset) {
              footerBitmap = Bitmap.createBitmap(FileUtils.getBitmapFromAsset(activity, stickerData.getStickerImage()));
            } else {
              footerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", "")));
            }

            if (footerBitmap != null && !footerBitmap.isRecycled()) {
              BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), footerBitmap);
              WashiSticker sticker = new WashiSticker(drawable, width, height);
              if (payloadId != null) {
                stickerId = payloadId;
              } else {
                // This drawing-file branch falls back to a random UUID hash, unlike the plain file
                // branch below, which increments.
                stickerId = UUID.randomUUID().hashCode();
              }
              currentData.getStickerJson().get(stickerJsonList.indexOf(stickerData)).setId(stickerId);
              sticker.setUrl(stickerData.getStickerImage());
              sticker.setUploadedImg(stickerData.getUploadedImg());
              sticker.setAlpha(stickerData.getOpacity());
              sticker.setIsFree(stickerData.getIsFree());
              sticker.setIndex(stickerData.getStickerIndex());
              sticker.setStickerVisible(stickerData.getStickerVisible());
              sticker.setStickerLock(stickerData.getStickerLock());
              sticker.setDrawingSticker(stickerData.isDrawingSticker());
              sticker.setPathDrawingData(stickerData.getPathDrawingData());

                stickerView.addImageSticker(sticker, stickerData, stickerId, x, y, canvasWidth, canvasHeight, canvasDensity, angle, false);
            }
          } else if (stickerData.getStickerImage().startsWith("file://")) {
            // Plain file images are decoded the same way as the drawing-file branch, and an entry
            // is added only if a live bitmap results.
            boolean isAsset = stickerData.getStickerImage().contains("android_asset");
            if (isAsset) {
              footerBitmap = Bitmap.createBitmap(FileUtils.getBitmapFromAsset(activity, stickerData.getStickerImage()));
            } else {
              footerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", "")));
            }

            if (footerBitmap != null && !footerBitmap.isRecycled()) {
              BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), footerBitmap);
              WashiSticker sticker = new WashiSticker(drawable, width, height);
              if (payloadId != null) {
                stickerId = payloadId;
              } else {
                // Falls back to incrementing the last assigned id.
                stickerId++;
              }
              currentData.getStickerJson().get(stickerJsonList.indexOf(stickerData)).setId(payloadId != null ? payloadId : stickerId);
              sticker.setUrl(stickerData.getStickerImage());
              sticker.setUploadedImg(stickerData.getUploadedImg());
              sticker.setAlpha(stickerData.getOpacity());
              sticker.setIsFree(stickerData.getIsFree());
              sticker.setIndex(stickerData.getStickerIndex());
              sticker.setStickerVisible(stickerData.getStickerVisible());
              sticker.setStickerLock(stickerData.getStickerLock());
              sticker.setDrawingSticker(stickerData.isDrawingSticker());

                stickerView.addImageSticker(sticker, stickerData, stickerId, x, y, canvasWidth, canvasHeight, canvasDensity, angle, false);
            }
          } else if (stickerData.getStickerImage().startsWith("content://")
                || stickerData.getStickerImage().startsWith("http://")
                || stickerData.getStickerImage().startsWith("https://")) {
              // Content and remote images load asynchronously; no id is written here, and
              // placement data goes to the callback, which gets 0 here and 1 in the base-URL
              // branch.
              imageLoader.loadCircleImage(stickerData.getStickerImage(),
                  new StickerLoadCallback2(this, width, height, payloadId, stickerJsonList, stickerData, x, y, angle, 0),
                  new ResultCallback9(21),
                  LoadPriority.IMMEDIATE);
          } else {
            // Relative image paths are fetched from the base URL when the template is online and
            // read from the app's assets when it is offline.
            if(template.getIsOffline() == 0) {
              imageLoader.loadCircleImage(ApiConstants.RESOURCE_BASE_URL + stickerData.getStickerImage(),
                  new StickerLoadCallback2(this, width, height, payloadId, stickerJsonList, stickerData, x, y, angle, 1),
                  new ResultCallback9(22),
                  LoadPriority.IMMEDIATE);
            } else {
              // Opens the relative path inside the APK assets and builds a drawable from the
              // stream synchronously.
              InputStream is = activity.getAssets().open(stickerData.getStickerImage());
              Drawable d = Drawable.createFromStream(is, null);
              WashiSticker sticker = new WashiSticker(d, width, height);
              if (payloadId != null) {
                stickerId = payloadId;
              } else {
                stickerId = UUID.randomUUID().hashCode();
              }
              currentData.getStickerJson().get(stickerJsonList.indexOf(stickerData)).setId(stickerId);
              sticker.setUrl(stickerData.getStickerImage());
              sticker.setUploadedImg(stickerData.getUploadedImg());
              sticker.setAlpha(stickerData.getOpacity());
              sticker.setIsFree(stickerData.getIsFree());
              sticker.setIndex(stickerData.getStickerIndex());
              sticker.setStickerVisible(stickerData.getStickerVisible());
              sticker.setStickerLock(stickerData.getStickerLock());
              sticker.setDrawingSticker(stickerData.isDrawingSticker());

                // Only this asset-loaded branch passes true as the final argument of
                // addImageSticker.
                stickerView.addImageSticker(sticker, stickerData, stickerId, x, y, canvasWidth, canvasHeight, canvasDensity, angle, true);

            }
          }
        } catch (Throwable t) {
          // A failing entry is logged with the function name and its serialised JSON, and the loop
          // moves on to the next entry.
          t.printStackTrace();
          CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
          SharedState keys = new SharedState(0);
          keys.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
          keys.put("FUNCTION", "initSticker");
          keys.put("STICKER_JSON", FontUtils.toJsonSafe(stickerData));
          logger.recordExceptionWithKeys(t, keys.build());
        }
      }
    }
    if (template.getTextJson() != null && !template.getTextJson().isEmpty()) {
      ArrayList<TextJson> textJsonList = template.getTextJson();
      for (TextJson textJson : textJsonList) {
        if (textJson != null) {
          try {
            // Entries with null or empty text are skipped entirely, so they get no sticker and no
            // id written back.
            if (textJson.getText() != null && !textJson.getText().isEmpty()) {
              FontUtils.toJsonSafe(textJson);
              Integer payloadId = textJson.getId();
              if (!textJson.getReEdited()) {
                textJson.getSize();
                // For text that has not been re-edited, the current colour and font are recorded
                // as its starting values before the sticker is built.
                textJson.setStartTextColor(textJson.getColor());
                textJson.setStartFontPath(textJson.getFontName());
                TextSticker2 textSticker = createTextSticker(textJson);
                textSticker.setIndex(textJson.getStickerIndex());
                textSticker.setStickerVisible(textJson.getStickerVisible());
                textSticker.setStickerLock(textJson.getStickerLock());
                float x = textJson.getXPos();
                float y = textJson.getYPos();
                double angle = textJson.getAngle();
                if (payloadId != null) {
                  stickerId = payloadId;
                } else {
                  stickerId = UUID.randomUUID().hashCode();
                }
                // The template list position indexes currentData, which must therefore hold a text
                // entry at the same position.
                TextJson textData = currentData.getTextJson().get(textJsonList.indexOf(textJson));
                textData.setId(stickerId);
                // A missing reminder id is filled with the current time in milliseconds as a
                // string.
                if (textData.getUniqueIdForReminder() == null || textData.getUniqueIdForReminder().isEmpty()) {
                  textData.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                }
                String uniqueIdForReminder = textData.getUniqueIdForReminder();

                  // Only this path uses startY and endY.
                  stickerView.addTextSticker(textSticker, textJson, stickerId, uniqueIdForReminder, x, y, canvasWidth, canvasHeight, angle, startY, endY);
              } else {
                textJson.getSize();
                TextSticker2 textSticker = createTextSticker(textJson);
                // Re-edited entries may hold null index, visibility or lock values; those leave
                // the sticker's own defaults in place.
                if (textJson.getStickerIndex() != null) textSticker.setIndex(textJson.getStickerIndex());
                if (textJson.getStickerVisible() != null) textSticker.setStickerVisible(textJson.getStickerVisible());
                if (textJson.getStickerLock() != null) textSticker.setStickerLock(textJson.getStickerLock());
                if (payloadId != null) {
                  stickerId = payloadId;
                } else {
                  stickerId = UUID.randomUUID().hashCode();
                }
                String uniqueIdForReminder = null;
                // Unlike the first branch, a null currentData is tolerated here; the reminder id
                // then stays null.
                if (currentData != null) {
                  TextJson textData = currentData.getTextJson().get(textJsonList.indexOf(textJson));
                  textData.setId(stickerId);
                  if (textData.getUniqueIdForReminder() == null || textData.getUniqueIdForReminder().isEmpty()) {
                    textData.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                  }
                  uniqueIdForReminder = textData.getUniqueIdForReminder();
                }

                // The re-edited sticker is added only when position, angle and a non-zero canvas
                // size are known; otherwise it is built and dropped.
                if (stickerView != null && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null && canvasWidth > 0 && canvasHeight > 0) {
                  stickerView.addEditedTextSticker(textSticker,textJson,stickerId,uniqueIdForReminder, textJson.getXPos(),textJson.getYPos() , canvasWidth, canvasHeight,textJson.getAngle());
                }
              }
            }
          } catch (Throwable e) {
            e.printStackTrace();
            CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
            SharedState keys = new SharedState(0);
            keys.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
            keys.put("FUNCTION", "initSticker");
            keys.put("TEXT_JSON", FontUtils.toJsonSafe(textJson));
            logger.recordExceptionWithKeys(e, keys.build());
          }
        }
      }
    }
    if (template.getSvgStickerJson() != null && !template.getSvgStickerJson().isEmpty()) {
      ArrayList<SvgSticker> svgJsonList = template.getSvgStickerJson();
      for (SvgSticker svgData : svgJsonList) {
        if (svgData != null) {
          try {
            // SVG entries need a non-empty image plus width, height, left, top and angle; anything
            // else is skipped without logging.
            if (svgData.getStickerImage() != null && !svgData.getStickerImage().isEmpty()) {
              if (svgData.getWidth() != null && svgData.getHeight() != null && svgData.getxPos_Left() != null && svgData.getyPos_Top() != null && svgData.getAngle() != null) {
                float width = svgData.getWidth();
                float height = svgData.getHeight();
                float x = svgData.getxPos_Left();
                float y = svgData.getyPos_Top();
                double angle = svgData.getAngle();
                Integer payloadId = svgData.getId();
                // Only absolute file, http, https and content URIs are loaded; relative SVG paths
                // are ignored.
                if (svgData.getStickerImage().startsWith("file://")
                    || svgData.getStickerImage().startsWith("http://")
                    || svgData.getStickerImage().startsWith("https://")
                    || svgData.getStickerImage().startsWith("content://")) {

                  // Vector loading is asynchronous; StickerInitializer receives the geometry, the
                  // id and the list, so no id is written back here.
                  imageLoader.loadVectorImage(svgData.getStickerImage(),
                      new ProductCallback<>(this, 19),
                      new StickerInitializer(this, width, height, svgData, payloadId, svgJsonList, x, y, angle),
                      LoadPriority.IMMEDIATE);
                }
              }
            }
          } catch (Throwable e) {
            e.printStackTrace();
            CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
            SharedState keys = new SharedState(0);
            keys.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
            keys.put("FUNCTION", "initSticker");
            keys.put("SVG_JSON", FontUtils.toJsonSafe(svgData));
            logger.recordExceptionWithKeys(e, keys.build());
          }
        }
      }
    }

    // Static limits shared across all pages are set just before PDF stickers are built: 1 and 1
    // while isLoading2 is set, otherwise 512 and 0.3.
    if(isLoading2){
      Preconditions2.maxSize = 1f;
      Preconditions2.scale =1f;
    }else {
      Preconditions2.maxSize = 512f;
      Preconditions2.scale =0.3f;
    }
    if (template.getPdfJson() != null && !template.getPdfJson().isEmpty()) {
      ArrayList<PdfJson> pdfJsonList = template.getPdfJson();
      for (PdfJson pdfData : pdfJsonList) {
        try {
          // PDF entries with zero width or height, or no file path, are skipped.
          if (pdfData.getWidth() != 0 && pdfData.getHeight() != 0 && pdfData.getPdfFile() != null && !pdfData.getPdfFile().isEmpty()) {
            float x = pdfData.getX();
            float y = pdfData.getY();
            float width = pdfData.getWidth();
            float height = pdfData.getHeight();
            float angle = (float) pdfData.getAngle();

            Integer payloadId = pdfData.getId();
            // Stored id kept, otherwise a random UUID hash.
            if (payloadId != null) {
              stickerId = payloadId;
            } else {
              stickerId = UUID.randomUUID().hashCode();
            }
            // The id is written back only when currentData has a PDF list, at the same position as
            // in the template.
            if (currentData != null && currentData.getPdfJson() != null) {
              PdfJson pdfData1 = currentData.getPdfJson().get(pdfJsonList.indexOf(pdfData));
              pdfData1.setId(stickerId);
            }
            // The id is written back before this check, so an entry keeps its new id even when no
            // sticker is added because the activity is gone.
            if (AppUtils2.isContextAlive(activity)) {
              TextSticker textSticker = new TextSticker(activity, stickerView, iconBorderView, stickerId, pdfData, this, cameraCallback);
              textSticker.setStickerType(pdfData.getStickerType());
              textSticker.setIndex(pdfData.getStickerIndex());
              textSticker.setStickerVisible(pdfData.getStickerVisible());
              textSticker.setStickerLock(pdfData.getStickerLock());
              // The sticker is laid out with its saved geometry before being added to the view.
              textSticker.layoutSticker(width, height, x, y, angle);
              stickerView.addPdfSticker(textSticker, false);
            }
          }
        } catch (Throwable e) {
          e.printStackTrace();
          CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
          SharedState keys = new SharedState(0);
          keys.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
          keys.put("FUNCTION", "initSticker");
          keys.put("PDF_JSON", FontUtils.toJsonSafe(pdfData));
          logger.recordExceptionWithKeys(e, keys.build());

        }
      }
    }
    if (template.getPlannerJson() != null && !template.getPlannerJson().isEmpty()) {
      ArrayList<PlannerSticker> plannertJsonList = template.getPlannerJson();
      for (PlannerSticker plannerData : plannertJsonList) {
        FontUtils.toJsonSafe(plannerData);
        if (plannerData != null) {
          try {
            // Planner entries need width, height, left and top; the angle is read without a null
            // check.
            if (plannerData.getWidth() != null && plannerData.getHeight() != null && plannerData.getLeft() != null && plannerData.getTop() != null) {
              float width = plannerData.getWidth();
              float height = plannerData.getHeight();
              float x = plannerData.getLeft();
              float y = plannerData.getTop();
              double angle = plannerData.getAngle();
              // A null re-edited flag counts as false.
              boolean isReEdited = plannerData.getReEdited() != null && plannerData.getReEdited();
              Integer payloadId = plannerData.getId();
              // A planner with an absolute SVG URI, or an SVG path that exists in assets, is built
              // asynchronously through loadPlannerSvg with its colours, baseTime and fontCache.
              if (plannerData.getSvgUrl() != null && (
                  plannerData.getSvgUrl().startsWith("file://")
                      || plannerData.getSvgUrl().startsWith("http://")
                      || plannerData.getSvgUrl().startsWith("https://")
                      || AppUtils.assetExists(activity, plannerData.getSvgUrl()))) {
                PlannerLoadCallback callback = new PlannerLoadCallback(this, width, height, plannerData, payloadId, plannertJsonList, isReEdited, x, y, angle);
                ContinuationUtils.loadPlannerSvg(activity, plannerData, plannerData.getSvgColors(), width, height, plannerData.getSvgUrl(), baseTime, fontCache, callback);
              } else {
                // Planners without a loadable SVG are built inline, and only when currentData has
                // a planner list to take the id.
                if (currentData != null && currentData.getPlannerJson() != null) {
                  if (payloadId != null) {
                    stickerId = payloadId;
                  } else {
                    stickerId = UUID.randomUUID().hashCode();
                  }
                  PlannerSticker plannerData1 = currentData.getPlannerJson().get(plannertJsonList.indexOf(plannerData));
                  plannerData1.setId(stickerId);
                  // A missing reminder id is filled with the current millisecond timestamp, as for
                  // text stickers.
                  if (plannerData1.getUniqueIdForReminder() == null || plannerData1.getUniqueIdForReminder().isEmpty()) {
                    plannerData1.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                  }
                  String uniqueIdForReminder = plannerData1.getUniqueIdForReminder();

                  // The sticker is built only while the activity is alive; the id and reminder id
                  // are already written back either way.
                  if (AppUtils2.isContextAlive(activity)) {
                    HyperLinkTextView sticker = createPlannerSticker(plannerData, cameraCallback, stickerId, uniqueIdForReminder);
                    // The planner is laid out with its saved geometry and a null final argument
                    // before being added.
                    sticker.layoutPlanner(width, height, x, y, (float) angle, null);
                      stickerView.addPlannerSticker(sticker, false);
                    }}}
            }
          } catch (Throwable e) {
            // Logged like the other lists, with the serialised planner entry; the remaining
            // planners still load.
            e.printStackTrace();
            CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
            SharedState keys = new SharedState(0);
            keys.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
            keys.put("FUNCTION", "initSticker");
            keys.put("PLANNER_JSON", FontUtils.toJsonSafe(plannerData));
            logger.recordExceptionWithKeys(e, keys.build());
          }
        }
      }
    }
  }
}

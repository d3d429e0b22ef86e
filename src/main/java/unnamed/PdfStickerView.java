package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shockwave.pdfium.PdfiumCore;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.sticker.PW_StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.PriorityQueue;

/**
 * Sticker that shows a PDF page with tappable hyperlink areas, sized and moved through the shared
 * sticker frame.
 */
public final class PdfStickerView extends StickerView {
   public boolean editing;
   public boolean hidden;
   public float touchX, touchY;
   public final RectF tempRect = new RectF();
   public final float[] touchPoints = new float[2];
   public final float[] mappedPoints = new float[2];
   public final ArrayList hyperLinks = new ArrayList();
   public Integer stickerIndex = -1;
   public boolean stickerLock = true;
   public boolean stickerVisible = true;
   public int stickerType = -1;
   public float topLeftX;
   public float topLeftY;
   public float topRightX;
   public float topRightY;
   public float bottomLeftX;
   public float bottomLeftY;
   public float bottomRightX;
   public float bottomRightY;
   public final int stickerId;
   public PdfView pdfView;
   public PdfJson pdfData;
   public PageFragment editor;
   public EditorCallbacks2 stickerCallback;
   public Paint linkPaint;
   public boolean showHyperLinks;
   public TextHighlight selectedLink;
   public Matrix scaleMatrix;
   public Matrix inverseMatrix;
   public float docWidth;
   public float docHeight;

   public PdfStickerView(Context context, PW_StickerView stickerView, PW_IconAndBorderView iconBorderView, int id, PdfJson pdfItem, PageFragment editor, EditorCallbacks2 callbacks) {
      super(context);
      this.tag = PdfStickerView.class.getSimpleName() + id;
      this.stickerView = stickerView;
      this.iconBorderView = iconBorderView;
      this.stickerId = id;

      try {
         // On failure pdfData stays null, and the later loadData call dereferences it.
         this.pdfData = pdfItem.clone();
      } catch (Throwable e) {
         e.printStackTrace();
      }

      this.editor = editor;
      this.stickerCallback = callbacks;
      Context ctx = this.getContext();
      PdfView pdfView = new PdfView(ctx, null);
      pdfView.minZoom = 1.0F;
      pdfView.midZoom = 1.75F;
      pdfView.maxZoom = 3.0F;
      pdfView.startX = 0.0F;
      pdfView.startY = 0.0F;
      pdfView.defaultZoom = 1.0F;
      pdfView.doubleTapEnabled = true;
      pdfView.scaleType = ScaleType.DEFAULT;
      pdfView.pageFitPolicy = new NetworkRequestTask(1);
      pdfView.scaleAxis = ScaleAxis.WIDTH;
      pdfView.autoSpacing = false;
      pdfView.pageSpacing = 0;
      pdfView.pageFling = true;
      pdfView.enableSwipe = true;
      pdfView.enableDoubleTap = true;
      pdfView.nightMode = false;
      pdfView.antialiasing = true;
      pdfView.annotationRendering = false;
      pdfView.fitEachPage = false;
      pdfView.fillViewport = true;
      // Flags 0 to clear and 3 to set, which turns on bitmap filtering and anti-aliasing when
      // drawing.
      pdfView.drawFilter = new PaintFlagsDrawFilter(0, 3);
      pdfView.defaultPage = 0;
      pdfView.textRendering = false;
      pdfView.renderInLayout = true;
      pdfView.pageBuffer = new ArrayList(10);
      pdfView.recycleOnDetach = false;
      // The loader, gestures and Pdfium core are only built outside the layout editor preview.
      if (!pdfView.isInEditMode()) {
         ImageLoader imageLoader = new ImageLoader();
         imageLoader.holder = new Object();
         IdComparator comparator = new IdComparator(5);
         PriorityQueue listenerQueue = new PriorityQueue(120, comparator);
         imageLoader.placeholder = listenerQueue;
         PriorityQueue decoderQueue = new PriorityQueue(120, comparator);
         imageLoader.host = decoderQueue;
         ArrayList threadPool = new ArrayList();
         imageLoader.requestSource = threadPool;
         pdfView.imageLoader = imageLoader;
         DiskCacheEditor cacheEditor = new DiskCacheEditor();
         cacheEditor.written = false;
         cacheEditor.entry = pdfView;
         Context scrollerCtx = pdfView.getContext();
         OverScroller scroller = new OverScroller(scrollerCtx);
         cacheEditor.cache = scroller;
         pdfView.cacheEditor = cacheEditor;
         GestureHandler gestureHandler = new GestureHandler();
         gestureHandler.scrolling = false;
         gestureHandler.view = pdfView;
         gestureHandler.editor = cacheEditor;
         Context gestureCtx = pdfView.getContext();
         new GestureDetector(gestureCtx, gestureHandler);
         Context scaleCtx = pdfView.getContext();
         new ScaleGestureDetector(scaleCtx, gestureHandler);
         pdfView.setOnTouchListener(gestureHandler);
         TileManager tileManager = new TileManager(pdfView);
         pdfView.tileManager = tileManager;
         Paint mainPaint = new Paint();
         pdfView.paint = mainPaint;
         new Paint().setStyle(Paint.Style.STROKE);
         PdfiumCore pdfiumCore = new PdfiumCore(ctx);
         pdfView.pdfiumCore = pdfiumCore;
         pdfView.setWillNotDraw(false);
         pdfView.setBackgroundColor(0);
      }
      this.pdfView = pdfView;
      // Disabled so touches reach the sticker's own handling instead of the PDF viewer's scroll
      // and zoom.
      pdfView.setEnabled(false);
      this.pdfView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      this.addView(this.pdfView);
      this.loadData(this.pdfData);
      // Loading only starts with a non-empty file path; otherwise the state is logged to
      // Crashlytics and the view stays blank.
      if (this.pdfView != null && this.pdfData != null && this.pdfData.getPdfFile() != null && !this.pdfData.getPdfFile().isEmpty()) {
         PdfView targetView = this.pdfView;
         targetView.annotationRendering = true;
         File file = FileUtils.getFileFromPath(this.pdfData.getPdfFile());
         CacheHelper cacheHelper = new CacheHelper(19, false);
         cacheHelper.value = file;
         PdfLoader loader = new PdfLoader(targetView, cacheHelper);
         loader.autoLoad = true;
         loader.renderOnLoad = true;
         loader.enableCache = false;
         loader.enableLinkHandling = false;
         loader.scaleAxis = ScaleAxis.BOTH;
         loader.onLoadComplete = new ConfigHolder(this, 9);
         DelegateHolder errorHandler = new DelegateHolder(this, 4);
         loader.onErrorHandler = errorHandler;
         ConfigHolder onPageCount = new ConfigHolder(8);
         loader.onPageCount = onPageCount;
         ConfigHolder onPageChanged = new ConfigHolder(this, 7);
         loader.onPageChanged = onPageChanged;
         PdfStickerRenderListener pageChangeListener = new PdfStickerRenderListener(this);
         loader.pageChangeListener = pageChangeListener;
         loader.load();
      } else {
         FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
         CustomKeysAndValues.Builder builder = AppUtils.putSessionKeys(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "loadPDF");
         CustomKeysAndValues data = builder.putString("PDF_JSON", GsonProvider.getGson().toJson(this.pdfData)).build();
         instance.recordException(new Exception("pdf file empty or null"), data);
      }

      this.setOnStickerOperationListener(stickerView.getOnStickerOperationListener());
   }

   @Override
   public final boolean isStickerLocked() {
      return this.stickerLock;
   }

   @Override
   public final boolean isStickerVisible() {
      return this.stickerVisible;
   }

   @Override
   public final boolean isDrawingSticker() {
      return false;
   }

   @Override
   public final void onStickerFocus() {
      if (!this.editing) {
         this.notifyDeselected();
         this.showHyperLinks = true;
         this.invalidate();
      }

      EditorListener l = this.operationListener;
      if (l != null) {
         l.onStickerFocused(this);
      }

   }

   @Override
   public final boolean isInteractionBlocked() {
      boolean result;
      // Counts as hidden when flagged hidden, locked, GONE (8) or INVISIBLE (4); only an unlocked,
      // visible sticker returns false.
      if (!this.hidden && !this.stickerLock && this.getVisibility() != 8 && this.getVisibility() != 4) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final void onDeselected() {
      PW_StickerView view = this.stickerView;
      if (view != null && view.getEditorReference() != null) {
         this.stickerView.getEditorReference().setEditingEnabled(false);
      }

      this.selectedLink = null;
      this.releaseSelection();
      if (this.editing) {
         this.notifyDeselected();
      }
   }

   @Override
   public final void select() {
      this.showHyperLinks = true;
      super.select();
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      ArrayList links = this.hyperLinks;
      Object linkCount;
      if (links == null) {
         linkCount = "NULL";
      } else {
         linkCount = links.size();
      }

      // The count is turned into a string and dropped, so this has no effect on drawing.
      linkCount.toString();
      // Skips drawing when any page or document dimension is zero, because the scale below divides
      // by the document size.
      if (links != null && !links.isEmpty() && this.pdfData.getWidth() != 0.0F && this.pdfData.getHeight() != 0.0F && this.pdfData.getDocWidth() != 0.0F && this.pdfData.getDocHeight() != 0.0F) {
         if (this.linkPaint == null) {
            this.linkPaint = new Paint(1);
            this.linkPaint.setStyle(Paint.Style.FILL);
            if (AppUtils2.isContextAlive(this.getContext())) {
               this.linkPaint.setColor(this.getContext().getResources().getColor(com.planner.journal.R.color.hyperlink_highlight));
            }
         }

         int width = this.getLayoutParams().width;
         int height = this.getLayoutParams().height;
         // Maps document coordinates to view pixels, e.g. a 600-wide document in a 300-pixel view
         // gives a scale of 0.5.
         float scaleX = (float)width / this.pdfData.getDocWidth();
         float scaleY = (float)height / this.pdfData.getDocHeight();
         this.scaleMatrix = new Matrix();
         this.scaleMatrix.setScale(scaleX, scaleY);
         // All links are shown while highlighting is on; otherwise only the selected one is, and
         // nothing is drawn while interaction is locked.
         if (this.showHyperLinks && !EditorState.isInteractionLocked) {
            for (TextHighlight link : (ArrayList<TextHighlight>) links) {
               canvas.drawRect(RectUtils.mapRectF(link.rect, this.scaleMatrix), this.linkPaint);
            }
         } else {
            TextHighlight selected = this.selectedLink;
            if (selected != null && !EditorState.isInteractionLocked) {
               canvas.drawRect(RectUtils.mapRectF(selected.rect, this.scaleMatrix), this.linkPaint);
            }
         }
      }

   }

   @Override
   public final void onResizeDrag(MotionEvent event, int resizeCorner) {
      // Step 1: Calculate scale factor based on corner being dragged
      float newDistance = 0.0F;
      // Corners 0 to 3 are top-left, top-right, bottom-left and bottom-right, which match the
      // pairs stored in onResizeStart.
      switch (resizeCorner) {
         case 0:
            newDistance = this.distanceToEdgeRotated90(topLeftX, topLeftY, event.getX(), event.getY());
            break;
         case 1:
            newDistance = this.distanceToEdgeRotated180(topRightX, topRightY, event.getX(), event.getY());
            break;
         case 2:
            newDistance = this.distanceToEdgeRotated180(bottomLeftX, bottomLeftY, event.getX(), event.getY());
            break;
         case 3:
            newDistance = this.distanceToEdgeRotated90(bottomRightX, bottomRightY, event.getX(), event.getY());
            break;
      }
      // Ratio of the current drag distance to the one at touch-down; if startDistance is zero this
      // gives infinity or NaN.
      float scaleFactor = newDistance / startDistance;

      // Step 2: Query current width/height (values are not used)
      float oldWidth = getWidth();
      float oldHeight = getHeight();

      // Step 3: Calculate target width/height based on scale and start dimensions
      int targetWidth = Math.round(startWidth * scaleFactor);
      int targetHeight = Math.round(startHeight * scaleFactor);

      // Step 4: Skip resize if too small
      if (targetWidth > 20 || targetHeight > 20) {
         // Step 5: Set new layout params
         getLayoutParams().width = targetWidth;
         getLayoutParams().height = targetHeight;
         requestLayout();

         // Step 6: Calculate position offset depending on resize corner
         float offsetX = 0.0F;
         float offsetY = 0.0F;
         switch (resizeCorner) {
            case 0:
               offsetX = 0.0F;
               offsetY = 0.0F;
               break;
            case 1:
               // Keeps the opposite edge still by moving the origin by the size change, e.g. width
               // 200 to 150 moves x by 50.
               offsetX = startWidth - targetWidth;
               offsetY = 0.0F;
               break;
            case 2:
               offsetX = 0.0F;
               offsetY = startHeight - targetHeight;
               break;
            case 3:
               offsetX = startWidth - targetWidth;
               offsetY = startHeight - targetHeight;
               break;
         }

         // Step 7: Apply offset
         if (getRotation() == 0.0F) {
            setX(startX + offsetX);
            setY(startY + offsetY);
         } else {
            float rotationRad = (float) Math.toRadians(getRotation());
            float xRotOffset = (float) (offsetX * Math.cos(rotationRad) - offsetY * Math.sin(rotationRad));
            float yRotOffset = (float) (offsetX * Math.sin(rotationRad) + offsetY * Math.cos(rotationRad));
            setX(startX + xRotOffset);
            setY(startY + yRotOffset);
         }
      }

      // Step 8: Redraw
      invalidate();
   }

   @Override
   public final void onResizeStart(MotionEvent event, int resizeCorner) {
      // Step 1: Cache layout dimensions
      startWidth = getLayoutParams().width;
      startHeight = getLayoutParams().height;

      // Step 2: Capture current state
      captureState();

      // Step 3: Save touch positions
      touchX = event.getX();
      touchY = event.getY();

      // Step 4: Get current mapped bounds (4 corners)
      this.boundPoints = getMappedBoundPoints();

      // Step 5: Depending on which corner is being resized, store relevant coordinates and calculate initial distance
      switch (resizeCorner) {
         case 0:
            topLeftX = this.boundPoints[0];
            topLeftY = this.boundPoints[1];
            this.startDistance = this.distanceToEdgeRotated90(topLeftX, topLeftY, touchX, touchY);
            break;
         case 1:
            topRightX = this.boundPoints[2];
            topRightY = this.boundPoints[3];
            this.startDistance = this.distanceToEdgeRotated180(topRightX, topRightY, touchX, touchY);
            break;
         case 2:
            bottomLeftX = this.boundPoints[4];
            bottomLeftY = this.boundPoints[5];
            this.startDistance = this.distanceToEdgeRotated180(bottomLeftX, bottomLeftY, touchX, touchY);
            break;
         case 3:
            bottomRightX = this.boundPoints[6];
            bottomRightY = this.boundPoints[7];
            this.startDistance = this.distanceToEdgeRotated90(bottomRightX, bottomRightY, touchX, touchY);
            break;
      }

      // Step 6: Store current position
      startX = getX();
      startY = getY();
   }

   @Override
   public int getId() {
      return this.stickerId;
   }

   @Override
   public Integer getIndex() {
      return this.stickerIndex;
   }

   public int getStickerType() {
      return this.stickerType;
   }

   @Override
   public final void onGestureStart() {
      this.resetSelection();
      // The follow-up work runs on the next frame, after the release has been handled.
      Runnable task = new DispatchRunnable2(this, 7);
      this.post(task);
   }

   @Override
   public final void onGestureEnd() {
      this.resetSelection();
   }

   @Override
   public final void invalidate() {
      super.invalidate();
      // Every redraw request also recomputes the sticker bounds.
      this.refreshBounds();
   }

   @Override
   public final void setStickerSize(float dx, float dy) {
   }

   /**
    * Returns true when the tap lands on a link and was handled; coordinates are in view pixels.
    */
   public final boolean handleLinkTouch(int x, int y) {
      ArrayList links = this.hyperLinks;
      if (links != null) {
         int width = this.getLayoutParams().width;
         int height = this.getLayoutParams().height;
         float w = (float)width;
         float scaleX = w / this.pdfData.getDocWidth();
         float h = (float)height;
         float scaleY = h / this.pdfData.getDocHeight();
         this.pdfData.getDocWidth();
         this.pdfData.getDocHeight();
         width = this.getLayoutParams().width;
         height = this.getLayoutParams().height;
         this.getRotation();
         this.invalidate();
         if (this.scaleMatrix == null) {
            this.scaleMatrix = new Matrix();
         }

         this.scaleMatrix.reset();
         this.scaleMatrix.setScale(scaleX, scaleY);
         // Rotation is about the view centre, matching how the view is drawn, so the inverse maps
         // screen taps back to document space.
         this.scaleMatrix.postRotate(this.getRotation(), w / 2.0F, h / 2.0F);
         if (this.inverseMatrix == null) {
            this.inverseMatrix = new Matrix();
         }

         // A singular matrix, for example from a zero width, cannot be inverted, so no link can
         // match.
         if (this.scaleMatrix.invert(this.inverseMatrix)) {
            float[] points = this.touchPoints;
            points[0] = (float)x;
            points[1] = (float)y;
            Matrix inverse = this.inverseMatrix;
            float[] mapped = this.mappedPoints;
            inverse.mapPoints(mapped, points);

            for (TextHighlight link : (ArrayList<TextHighlight>) links) {
               RectF rectF = link.rect.getRectF();
               RectF tmp = this.tempRect;
               tmp.set(rectF);
               if (tmp.contains(mapped[0], mapped[1])) {
                  // Outside edit mode, links marked as added open an action mode for editing
                  // instead of following the link.
                  if (link.isAdded && !this.editing) {
                     ActionMode mode = this.actionMode;
                     // A second tap while the link's action mode is showing closes it
                     if (mode != null && mode.getType() == 1) {
                        this.actionMode.finish();
                        this.actionMode = null;
                        this.notifyDeselected();
                        return true;
                     }

                     this.selectedLink = link;
                     this.invalidate();
                     PageFragment fragment = this.editor;
                     if (fragment != null && fragment.anchorView != null) {
                        ActionMode current = this.actionMode;
                        (current != null ? Integer.valueOf(current.getType()) : "NULL 22").toString();
                        this.editor.positionItemOnScreen(this);
                        this.actionMode = this.editor.anchorView.startActionMode(new EditActionModeCallback(this.getContext(), this, link), 1);
                     }

                     this.updateToolbar();
                     PageFragment fragmentAfter = this.editor;
                     if (fragmentAfter != null) {
                        fragmentAfter.resetEditor();
                     }

                     return true;
                  }

                  // Links with this scheme are handed to the editor; all others are opened as
                  // URLs.
                  if (link.id.contains("planwiz://")) {
                     PageFragment fragment = this.editor;
                     if (fragment != null) {
                        fragment.applyHyperlink(link, this);
                     }
                  } else {
                     this.clearSelection();
                     PageFragment fragment = this.editor;
                     if (fragment != null) {
                        fragment.resetEditor();
                     }

                     this.selectedLink = link;
                     this.invalidate();
                     PdfLinkHelper.openUrl(this.getContext(), link.id);
                  }

                  this.updateToolbar();
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Clears the selection on every other sticker child before selecting this one; while editing it
    * only notifies the listener.
    */
   public final void notifyDeselected() {
      if (!this.editing) {
         for (int i = 0; i < this.stickerView.getChildCount(); ++i) {
            View child = this.stickerView.getChildAt(i);
            if (child instanceof StickerView && !child.equals(this)) {
               ((StickerView)child).clearSelection();
            }
         }

         this.select();
         this.stickerView.selectSticker(this, null);
      }

      EditorListener l = this.operationListener;
      if (l != null) {
         l.onStickerSelected(this);
      }

   }

   public final void loadData(PdfJson data) {
      this.pdfData = data;
      this.docWidth = data.getDocWidth();
      this.docHeight = data.getDocHeight();
      this.setStickerType(data.getStickerType());
      this.setIndex(data.getStickerIndex());
      this.setStickerVisible(data.getStickerVisible());
      this.setStickerLock(data.getStickerLock());
      // An empty or null link list keeps the links that were already there instead of clearing
      // them.
      if (data.getHyperLinks() != null && !data.getHyperLinks().isEmpty()) {
         ArrayList links = this.hyperLinks;
         links.clear();
         links.addAll(data.getHyperLinks());
      }

      PdfJson current = this.pdfData;
      if (current != null) {
         // Opacity is stored as 0 to 100 and mapped to the view alpha of 0 to 1.
         this.setAlpha(current.getOpacity() / 100.0F);
      }
   }

   @Override
   public final void clearSelection() {
      this.selectedLink = null;
      this.showHyperLinks = false;
      ActionMode mode = this.actionMode;
      if (mode != null) {
         mode.finish();
         this.actionMode = null;
      }

      super.clearSelection();
   }

   @Override
   public void setDrawingSticker(boolean isDrawingSticker) {
   }

   @Override
   public void setIndex(int position) {
      this.stickerIndex = position;
   }

   @Override
   public void setStickerLock(boolean locked) {
      this.stickerLock = locked;
   }

   public void setStickerType(int stickerType) {
      this.stickerType = stickerType;
   }

   @Override
   public void setStickerVisible(boolean visible) {
      this.stickerVisible = visible;
   }

   /** The canvas tap's test of a link under the tap, in view pixels (handleLinkTouch). */
   public final boolean hitTest(int x, int y) {
      return handleLinkTouch(x, y);
   }

   /**
    * The sticker view's content refresh: a PDF layer is selected again the way a tap selects it
    * (notifyDeselected clears the other layers, selects this one and tells the listener).
    */
   @Override
   public final void updateContent() {
      this.notifyDeselected();
   }

   /**
    * Lets go of the link highlights when the layer is deselected: the link action mode closes and
    * only a selected link would still be drawn.
    */
   public final void releaseSelection() {
      this.showHyperLinks = false;
      ActionMode mode = this.actionMode;
      if (mode != null) {
         mode.finish();
         this.actionMode = null;
      }
      super.invalidate();
   }

   /** Keeps the size and place at the start of a resize, so a resize can be measured from them. */
   public final void captureState() {
      this.startMatrix.set(this.getMatrix());
      this.startRotation = this.getRotation();
      this.startX = this.getX();
      this.startY = this.getY();
   }

   /** A pinch starts or ends: the link picked before it is no longer the selected one. */
   public final void resetSelection() {
      this.selectedLink = null;
   }

   /**
    * Every redraw recomputes the layer's bound points (corner x,y pairs), which the snapping guides
    * and the selection frame read.
    */
   public final void refreshBounds() {
      if (this.getLayoutParams() != null) {
         this.boundPoints = this.getMappedBoundPoints();
      }
      if (this.iconBorderView != null) {
         this.iconBorderView.invalidate();
      }
   }

   /** After a link tap the editor's toolbar shows the actions for what is now selected. */
   public final void updateToolbar() {
      PageFragment fragment = this.editor;
      if (fragment != null && fragment.listener != null) {
         fragment.listener.updateToolbarVisibility();
      }
   }

   /** The links of this PDF layer (the same list as hyperLinks), under the name the page reads. */
   public final ArrayList links = this.hyperLinks;

   /** A link the page set on this layer (setHyperLink of the page); drawn on the next redraw. */
   public HyperLink hyperLink;

   /** Items the page clears when it tears the layer down; the layer keeps none of its own. */
   public ArrayList itemList;

   /**
    * Caches the page drops when it tears the layer down (fonts, layouts, colours, paints and
    * geometry); this layer builds none of them, so they stay null.
    */
   public Object fontSettings, boundsCache, textLayoutCache, colorSettings, typefaceCache, paintCache, matrixCache, rectCache;

   /** Lock and offsets the page resets to their defaults when it tears the layer down. */
   public boolean isLocked;
   public float offsetX, offsetY;

   /** Takes the page's record of this layer again (restoring a page): loadData under the page's name. */
   public final void setPdfData(PdfJson data) {
      this.loadData(data);
   }

   /** Sizes, places and turns the layer from its record (applyLayout under the page's name). */
   public final void applyTransform(float width, float height, float x, float y, float angle) {
      this.applyLayout(width, height, x, y, angle);
   }


   /** A PDF layer is in its edit mode while its links are being edited (editing). */
   @Override
   public boolean isEditing() {
      return this.editing;
   }


   /**
    * A PDF layer the page restores with the camera/text callbacks it holds (EditorTextCallbacks)
    * in place of the sticker callbacks; those callbacks are kept for the layer.
    */
   public PdfStickerView(Context context, PW_StickerView stickerView, PW_IconAndBorderView iconBorderView, int id, PdfJson pdfItem, PageFragment editor, EditorTextCallbacks textCallbacks) {
      this(context, stickerView, iconBorderView, id, pdfItem, editor, (EditorCallbacks2) null);
      this.textCallbacks = textCallbacks;
   }

   /** The page's camera/text callbacks this layer was restored with, if any. */
   public EditorTextCallbacks textCallbacks;

   /** Sizes, places and turns the layer (applyLayout), under the name the page's PDF restore uses. */
   public final void setDimensions(float width, float height, float x, float y, float angle) {
      this.applyLayout(width, height, x, y, angle);
   }

   /** Sizes, places and turns the layer (applyLayout), under the name the page's PDF load uses. */
   public final void layoutSticker(float width, float height, float x, float y, float angle) {
      this.applyLayout(width, height, x, y, angle);
   }

   /** Set by the editor when it changed hyperLinks, before it asks for a redraw. */
   public boolean hyperlinksChanged;

   /**
    * The sticker's PDF layer as the zoom dispatcher reaches it (ZoomDispatcher.onZoomEnd, once the
    * zoom has moved by 1.0 or more): it redraws this sticker's pages at the new zoom.
    */
   public final CarouselView carouselView = new CarouselView(this);

   /** Redraws the PDF view's pages (the zoom dispatcher's refresh after a zoom change). */
   public final void refresh() {
      if (this.pdfView != null) {
         this.pdfView.invalidate();
      }
   }
}

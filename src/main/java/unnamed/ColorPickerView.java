/*
 * A colour picker drawn over a bitmap: a small selector dot, a circular preview tinted with the
 * colour under it, and an oval ring view move together, and the colour is read from the bitmap
 * pixel under the selector's center. setBitmap stores the bitmap and copies its size into static
 * fields. onLayout places the three views at a pending point or at the bitmap center and records
 * the view's size as the bounds for later drags. Touch events turn into deltas or absolute points
 * for moveSelectors, which moves the views and calls pickColorAt to store currentColor and tint
 * the preview. On release the colour goes to the page through onColorPicked, a short tap outside
 * the ring goes to onOutsideTap, a drag longer than 100 ms triggers onLongMove once, and reset or
 * removeAllViews detaches everything.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

/**
 * The three child views share one coordinate space with the bitmap: touch points and view
 * positions are used directly as bitmap pixel coordinates, with no scaling.
 */
public final class ColorPickerView extends RelativeLayout {
    public Context context;
    public ImageView previewImage;
    public ImageView selectorImage;
    public BorderImageView borderImage;
    public float canvasCurrentZoom = 1.0f;
    public GradientDrawable borderDrawable;
    /**
     * Stroke width of the ring in pixels at zoom 1, since GradientDrawable.setStroke takes pixels;
     * setCanvasCurrentZoomScale divides it by the zoom.
     */
    public final int strokeWidth = 5;
    /**
     * Selector edge in dp, turned into pixels by updateLayoutSizes; setSelectorSize changes only
     * the view's scale, so getSelectorSize keeps returning 5.
     */
    public final int selectorSize = 5;
    public final int borderColor = Color.parseColor("#FFFFFF");

    public ColorPickerView(Context context, Bitmap bitmap) {
        super(context, null, -1);
        // Stores the bitmap before any child exists; because no bitmap is held yet, setBitmap does
        // not try to move the selectors here, and onLayout centers them later.
        setBitmap(bitmap, false);
        this.context = context;
        // The children are created only when the context check passes; otherwise the fields stay
        // null and every method that needs them does nothing.
        if (ErrorReporter.isContextAlive(context)) {
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(this.context);
            this.previewImage = imageView;
            imageView.setTag("previewImage");
            this.previewImage.setImageDrawable(ColorUtils.getDrawable(this.context, ResourceIds.ob_canvas_color_picker_ic_circle));
            this.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView imageView2 = new ImageView(this.context);
            this.selectorImage = imageView2;
            imageView2.setTag("selectorImage");
            this.selectorImage.setImageResource(ResourceIds.ob_canvas_color_picker_ic_selector);
            this.selectorImage.setScaleType(ImageView.ScaleType.FIT_XY);
            BorderImageView borderImageView = new BorderImageView(this.context, null);
            this.borderImage = borderImageView;
            borderImageView.setTag("borderImage");
            this.borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
            GradientDrawable gradientDrawable = new GradientDrawable();
            this.borderDrawable = gradientDrawable;
            gradientDrawable.setShape(GradientDrawable.OVAL);
            this.borderDrawable.setStroke(strokeWidth, borderColor);
            this.borderImage.setBackground(this.borderDrawable);
            this.borderImage.setElevation(10);
            // The ring gets a listener built from this view with the kind number 26.
            this.borderImage.setOnListener(new CacheHelper(this, 26));
            // Children are added bottom to top: selector, then preview, then ring, so the ring
            // covers the other two.
            addView(this.selectorImage);
            addView(this.previewImage);
            addView(this.borderImage);
            // Runs once the children exist, since it sizes them through their layout params.
            updateLayoutSizes();
        }
    }

    /**
     * Detaches the children and clears the picker's state; afterwards previewImage and
     * selectorImage are null, so onTouchEvent returns false and moveSelectors does nothing.
     */
    public final void reset() {
        ImageView imageView = this.selectorImage;
        if (imageView != null) {
            removeView(imageView);
        }
        ImageView imageView2 = this.previewImage;
        if (imageView2 != null) {
            removeView(imageView2);
        }
        BorderImageView borderImageView = this.borderImage;
        if (borderImageView != null) {
            removeView(borderImageView);
        }
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.sourceBitmap.isRecycled();
        }
        this.selectorImage = null;
        this.previewImage = null;
        this.context = null;
        this.colorPickerListener = null;
        this.sourceBitmap = null;
        this.borderDrawable = null;
        // Sets 285, but the next updateLayoutSizes caps it at 170 again.
        this.previewSize = 285;
        this.currentColor = -1;
        // These fields are static, so this clears the bitmap size every instance of the class
        // reads.
        sourceWidth = -1;
        sourceHeight = -1;
        this.pendingX = -1;
        this.pendingY = -1;
    }

    /**
     * The point is clamped into the bitmap: for a 1080-pixel-wide bitmap, x = 1200 becomes 1079
     * and x = -5 becomes 0; the same holds for y against the height.
     */
    public final void pickColorAt(float pickX, float pickY) {
        Bitmap bitmap;
        // Skips the pick entirely when there is no live context or no usable bitmap, leaving
        // currentColor unchanged.
        if (ErrorReporter.isContextAlive(this.context) && (bitmap = this.sourceBitmap) != null && !bitmap.isRecycled() && this.sourceBitmap.getWidth() > 0 && this.sourceBitmap.getHeight() > 0) {
            if (pickX <= 0.0f) {
                pickX = 0.0f;
            } else if (pickX >= this.sourceBitmap.getWidth()) {
                pickX = this.sourceBitmap.getWidth() - 1;
            }
            if (pickY <= 0.0f) {
                pickY = 0.0f;
            } else if (pickY >= this.sourceBitmap.getHeight()) {
                pickY = this.sourceBitmap.getHeight() - 1;
            }
            this.sourceBitmap.getWidth();
            this.sourceBitmap.getHeight();
            // currentColor keeps the raw ARGB pixel, alpha included, and is what onColorPicked
            // hands to the page.
            this.currentColor = this.sourceBitmap.getPixel((int) pickX, (int) pickY);
            // Color.rgb rebuilds the colour with full alpha, so a half-transparent red pixel still
            // tints the preview as opaque red; -1 here means opaque white.
            int rgb = Color.rgb(Color.red(this.currentColor), Color.green(this.currentColor), Color.blue(this.currentColor));
            ImageView imageView = this.previewImage;
            if (imageView != null) {
                if (rgb != -1) {
                    // MULTIPLY tints the preview circle drawable with the picked colour.
                    imageView.setColorFilter(new PorterDuffColorFilter(rgb, PorterDuff.Mode.MULTIPLY));
                } else {
                    imageView.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.MULTIPLY));
                }
            }
            String hexString = Integer.toHexString(rgb);
            if (hexString == null || hexString.isEmpty()) {
                hexString = "#ffffff";
            }
            if (hexString.startsWith("#")) {
                hexString = hexString.substring(1);
            }
            if (hexString.length() < 6) {
                StringBuilder builder = new StringBuilder(hexString);
                for (int length = builder.length(); length < 6; length++) {
                    builder.insert(0, "f");
                }
                hexString = builder.toString();
            }
            if (!hexString.startsWith("#")) {
                "#".concat(hexString);
            }
        }
    }

    /**
     * A null or recycled bitmap is ignored, so the picker keeps the bitmap it has.
     */
    public final void setBitmap(Bitmap bitmap, boolean moveToCenter) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap bitmap2 = this.sourceBitmap;
            if (bitmap2 == null || bitmap2.isRecycled()) {
                this.sourceBitmap = bitmap;
            } else {
                this.sourceBitmap = bitmap;
                // With moveToCenter, replacing an existing bitmap jumps the selectors to the new
                // bitmap's center as an absolute point; for 1080x720 that is (540, 360).
                if (moveToCenter) {
                    moveSelectors(bitmap.getWidth() / 2.0f, this.sourceBitmap.getHeight() / 2.0f, false);
                }
            }
            // The static size is refreshed after every accepted bitmap; onLayout and the drawable
            // setters use it to find the center.
            Bitmap bitmap3 = this.sourceBitmap;
            if (bitmap3 != null && !bitmap3.isRecycled()) {
                sourceWidth = this.sourceBitmap.getWidth();
                sourceHeight = this.sourceBitmap.getHeight();
            }
        }
    }

    /**
     * Width and height of the last bitmap accepted by any instance; -1 means none.
     */
    public static int sourceWidth = -1;
    public static int sourceHeight = -1;
    /**
     * Last picked ARGB pixel; reset sets it to -1.
     */
    public int currentColor;
    public Bitmap sourceBitmap = null;
    /**
     * Point that onLayout moves the selectors to before falling back to the bitmap center; -1
     * marks it as unset.
     */
    public int pendingX = -1;
    public int pendingY = -1;
    /**
     * View size recorded by the last onLayout, used by moveSelectors as the bounds for relative
     * moves.
     */
    public int viewHeight;
    public int viewWidth;
    /**
     * Previous touch point, the base for relative drag deltas.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * True: a drag shifts the views by the finger's movement. False: each touch point becomes the
     * absolute selector position.
     */
    public boolean touchMoveEnabled = true;
    /**
     * When true, every short tap counts as an outside tap once an outside-touch listener is set.
     */
    public boolean outsideClickDisabled = false;
    public int previewSize = (int) 170.0f;
    public OnColorPickerListener colorPickerListener = null;
    public OnOutsideTouchListener outsideTouchListener = null;
    /**
     * Right and bottom edges of the ring, captured on touch-down and used by the outside-tap test
     * on release.
     */
    public float borderRight;
    public float borderBottom;
    /**
     * Last movement passed to moveSelectors: a delta in relative mode, the touch point itself in
     * absolute mode.
     */
    public int deltaX;
    public int deltaY;
    /**
     * Touch-down point; the first move must leave it, after which both are set to -1.
     */
    public int downX;
    public int downY;
    /**
     * Set on touch-down and cleared after the first onLongMove call, so the long-drag callback
     * fires at most once per gesture.
     */
    public boolean pendingAction = false;

    /**
     * The preview diameter follows the bitmap's shorter side in dp, capped at 170; for a 1080x720
     * bitmap at 480 dpi (density 3), 720 / 3 = 240, which is capped to 170.
     * It is also capped at the size set before (setPreviewSize; 170 at first), so a smaller set
     * size is kept.
     */
    public final void updateLayoutSizes() {
        if (this.sourceBitmap != null) {
            if (this.sourceBitmap.getWidth() > this.sourceBitmap.getHeight()) {
                float height = (float) this.sourceBitmap.getHeight();
                // densityDpi / 160 gives the dp scale, for example 480 dpi gives 3, so the pixel
                // side becomes dp.
                float displayDensity = this.context.getResources().getDisplayMetrics().densityDpi / 160.0f;
                this.previewSize = Math.min(this.previewSize, (int) (height / displayDensity));
            } else {
                float width = (float) this.sourceBitmap.getWidth();
                float displayDensity2 = this.context.getResources().getDisplayMetrics().densityDpi / 160.0f;
                this.previewSize = Math.min(this.previewSize, (int) (width / displayDensity2));
            }
        } else {
            this.previewSize = Math.min(this.previewSize, (int) 170.0f);
        }
        // The preview never grows beyond 170dp
        if (this.previewSize > 170) {
            this.previewSize = 170;
        }
        // Sizes are applied only when all three children exist, so a picker built without a live
        // context only updates the number.
        if (this.previewImage != null && this.selectorImage != null && this.borderImage != null) {
            this.previewImage.getLayoutParams().width = ErrorReporter.dpToPx(this.previewSize);
            this.previewImage.getLayoutParams().height = ErrorReporter.dpToPx(this.previewSize);
            this.selectorImage.getLayoutParams().width = ErrorReporter.dpToPx(this.selectorSize);
            this.selectorImage.getLayoutParams().height = ErrorReporter.dpToPx(this.selectorSize);
            // The ring is smaller than the preview by 13/285 of its size plus 1 dp: at 170 dp that
            // is 170 - 7.75 - 1, about 161.2 dp.
            this.borderImage.getLayoutParams().width = ErrorReporter.dpToPx((this.previewSize - ((this.previewSize * 13) / 285.0f)) - 1.0f);
            this.borderImage.getLayoutParams().height = ErrorReporter.dpToPx((this.previewSize - ((this.previewSize * 13) / 285.0f)) - 1.0f);
            this.previewImage.requestLayout();
            this.selectorImage.requestLayout();
            this.borderImage.requestLayout();
        }
    }

    /**
     * With relative true, the arguments are offsets added to each view's current position and
     * clamped; with false, they are an absolute point each view is centered on, with no clamping.
     */
    public final void moveSelectors(float posX, float posY, boolean relative) {
        if (this.selectorImage != null && this.borderImage != null && this.previewImage != null) {
            if (relative) {
                float selectorX = this.selectorImage.getX() + posX;
                // The clamp keeps the selector's center inside 0..viewWidth: with viewWidth 1000
                // and a 16-pixel selector, x stays within -8..992.
                float clampedSelectorX = selectorX < -(this.selectorImage.getWidth() / 2.0f) ? -(this.selectorImage.getWidth() / 2.0f) : Math.min(selectorX, this.viewWidth - (this.selectorImage.getWidth() / 2.0f));
                float selectorY = this.selectorImage.getY() + posY;
                // Like X, the Y bounds test the new position, so the view's center stays within
                // the view's height.
                if (selectorY < (-(this.selectorImage.getHeight() / 2.0f))) {
                    selectorY = -(this.selectorImage.getHeight() / 2.0f);
                } else if (selectorY + (this.selectorImage.getHeight() / 2.0f) > this.viewHeight) {
                    selectorY = this.viewHeight - (this.selectorImage.getHeight() / 2.0f);
                }
                this.selectorImage.setX(clampedSelectorX);
                this.selectorImage.setY(selectorY);
                // The preview and the ring are moved by the same offset and clamped against their
                // own sizes, so near an edge they can stop at different places than the selector.
                float previewX = this.previewImage.getX() + posX;
                float clampedPreviewX = previewX < -(this.previewImage.getWidth() / 2.0f) ? -(this.previewImage.getWidth() / 2.0f) : Math.min(previewX, this.viewWidth - (this.previewImage.getWidth() / 2.0f));
                float previewY = posY + this.previewImage.getY();
                if (previewY < (-(this.previewImage.getHeight() / 2.0f))) {
                    previewY = -(this.previewImage.getHeight() / 2.0f);
                } else if (previewY + (this.previewImage.getHeight() / 2.0f) > this.viewHeight) {
                    previewY = this.viewHeight - (this.previewImage.getHeight() / 2.0f);
                }
                this.previewImage.setX(clampedPreviewX);
                this.previewImage.setY(previewY);
                float borderX = this.borderImage.getX() + posX;
                float clampedBorderX = borderX < -(this.borderImage.getWidth() / 2.0f) ? -(this.borderImage.getWidth() / 2.0f) : Math.min(borderX, this.viewWidth - (this.borderImage.getWidth() / 2.0f));
                float borderY = posY + this.borderImage.getY();
                if (borderY < (-(this.borderImage.getHeight() / 2.0f))) {
                    borderY = -(this.borderImage.getHeight() / 2.0f);
                } else if (borderY + (this.borderImage.getHeight() / 2.0f) > this.viewHeight) {
                    borderY = this.viewHeight - (this.borderImage.getHeight() / 2.0f);
                }
                this.borderImage.setX(clampedBorderX);
                this.borderImage.setY(borderY);
                // After the move, the colour is read at the selector's center, not at the finger.
                pickColorAt(this.selectorImage.getX() + (this.selectorImage.getWidth() / 2.0f), this.selectorImage.getY() + (this.selectorImage.getHeight() / 2.0f));
            } else {
                // Each view is centered on the point by subtracting half its width and height.
                this.selectorImage.setX(posX - (this.selectorImage.getWidth() / 2.0f));
                this.selectorImage.setY(posY - (this.selectorImage.getHeight() / 2.0f));
                this.previewImage.setX(posX - (this.previewImage.getWidth() / 2.0f));
                this.previewImage.setY(posY - (this.previewImage.getHeight() / 2.0f));
                this.borderImage.setX(posX - (this.borderImage.getWidth() / 2.0f));
                this.borderImage.setY(posY - (this.borderImage.getHeight() / 2.0f));
                pickColorAt(posX, posY);
            }
        }
    }

    public float getCanvasCurrentZoom() {
        return this.canvasCurrentZoom;
    }

    /**
     * The raw ARGB value of the last pick, or -1 after reset.
     */
    public int getCurrentColor() {
        return this.currentColor;
    }

    /**
     * Returned in dp, not pixels.
     */
    public int getPreviewHeightWidth() {
        return this.previewSize;
    }

    public int getSelectorSize() {
        return this.selectorSize;
    }

    /**
     * Runs after every layout pass and moves the selectors again, so a drag position is replaced
     * by the pending point or the bitmap center whenever the view is laid out.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.pendingX >= 0 && this.pendingY > 0) {
            moveSelectors((float) this.pendingX, (float) this.pendingY, false);
        } else if (sourceWidth > 0 && sourceHeight > 0) {
            this.pendingX = -1;
            this.pendingY = -1;
            moveSelectors(sourceWidth / 2.0f, sourceHeight / 2.0f, false);
        }
        // The size is recorded after the move, so the first relative drag uses the bounds of this
        // pass.
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();
    }

    /**
     * Action 0 is down, 1 is up and 2 is move; any other action is consumed without effect.
     * eventTime is the milliseconds since the finger went down.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled() || !ErrorReporter.isContextAlive(this.context) || this.borderImage == null || this.previewImage == null || this.selectorImage == null) {
            return false;
        }
        int touchX = (int) motionEvent.getX();
        int touchY = (int) motionEvent.getY();
        long eventTime = motionEvent.getEventTime() - motionEvent.getDownTime();
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                // A short tap outside the border view goes to the outside-touch listener
                if (!(this.outsideTouchListener == null || eventTime >= 100)) {
                    // The hit test uses the ring's bounding box captured at touch-down, not its
                    // oval shape.
                    if (((float) touchX) < this.borderImage.getX() || ((float) touchY) < this.borderImage.getY() || ((float) touchX) > this.borderRight || ((float) touchY) > this.borderBottom || this.outsideClickDisabled) {
                        onOutsideTap();
                        super.performClick();
                        return true;
                    }
                }
                // On release, the delta from the last move point is applied once more before the
                // colour is reported.
                if (this.touchMoveEnabled) {
                    this.deltaX = touchX - this.lastTouchX;
                    this.deltaY = touchY - this.lastTouchY;
                } else {
                    this.deltaX = touchX;
                    this.deltaY = touchY;
                }
                moveSelectors((float) this.deltaX, (float) this.deltaY, this.touchMoveEnabled);
                // The colour is reported on every release that is not handled as an outside tap.
                OnColorPickerListener onColorPickerListener = this.colorPickerListener;
                if (onColorPickerListener != null) {
                    onColorPicked(onColorPickerListener);
                }
                super.performClick();
                return true;
            } else if (action != 2) {
                return true;
            } else {
                OnColorPickerListener onColorPickerListener2 = this.colorPickerListener;
                // A drag past 100 ms calls onLongMove once; pendingAction is cleared only when it
                // fires.
                if (onColorPickerListener2 != null && this.pendingAction) {
                    if (eventTime > 100) {
                        onLongMove(onColorPickerListener2);
                        this.pendingAction = false;
                    }
                }
                // Both coordinates must differ from the down point; once they do, downX and downY
                // become -1, so later moves compare against -1.
                if (this.downX != touchX && this.downY != touchY) {
                    this.downX = -1;
                    this.downY = -1;
                    if (this.touchMoveEnabled) {
                        this.deltaX = touchX - this.lastTouchX;
                        this.deltaY = touchY - this.lastTouchY;
                    } else {
                        this.deltaX = touchX;
                        this.deltaY = touchY;
                    }
                    // Example in relative mode: last point (100, 200) and current point (110, 195)
                    // give the offset (10, -5) for all three views.
                    moveSelectors((float) this.deltaX, (float) this.deltaY, this.touchMoveEnabled);
                    this.lastTouchX = touchX;
                    this.lastTouchY = touchY;
                }
                return true;
            }
        } else {
            // lastTouch is set before the delta is computed, so in relative mode the down event
            // moves by (0, 0): it only re-clamps the views and picks again under the selector.
            this.pendingAction = true;
            this.lastTouchX = touchX;
            this.lastTouchY = touchY;
            this.downX = touchX;
            this.downY = touchY;
            // Captured now because the views may move during the drag.
            this.borderRight = this.borderImage.getX() + ((float) this.borderImage.getWidth());
            this.borderBottom = this.borderImage.getY() + ((float) this.borderImage.getHeight());
            // With an outside-touch listener set, touch-down moves nothing, so a short tap outside
            // the ring can close the picker without moving the selector.
            if (this.outsideTouchListener == null) {
                if (this.touchMoveEnabled) {
                    this.deltaX = touchX - this.lastTouchX;
                    this.deltaY = touchY - this.lastTouchY;
                } else {
                    this.deltaX = touchX;
                    this.deltaY = touchY;
                }
                moveSelectors((float) this.deltaX, (float) this.deltaY, this.touchMoveEnabled);
            }
            return true;
        }
    }

    /**
     * Clearing the children also resets the picker's fields; reset's own removeView calls then
     * find nothing to remove.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        reset();
    }

    /**
     * -1, which is opaque white, is ignored and the ring keeps its current filter.
     */
    public void setBorderDrawableColor(int color) {
        if (color != -1 && this.borderImage != null) {
            this.borderImage.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }

    public void setCanvasCurrentZoomScale(float zoomScale) {
        this.canvasCurrentZoom = zoomScale;
        if (this.borderDrawable != null && this.borderImage != null) {
            // Dividing by the zoom keeps the ring's on-screen stroke near 5 pixels when the canvas
            // is scaled: zoom 2 gives (int) 2.5 = 2.
            this.borderDrawable.setStroke((int) (strokeWidth / this.canvasCurrentZoom), borderColor);
            this.borderImage.setBackground(this.borderDrawable);
        }
        if (this.selectorImage != null) {
            // The selector is scaled by the inverse zoom for the same reason; zoom 2 gives scale
            // 0.5.
            float inverseScale = 1.0f / this.canvasCurrentZoom;
            this.selectorImage.setScaleX(inverseScale);
            this.selectorImage.setScaleY(inverseScale);
        }
    }

    public void setOnColorPickerListener(OnColorPickerListener onColorPickerListener) {
        this.colorPickerListener = onColorPickerListener;
    }

    public void setOnOutSideTouchListener(OnOutsideTouchListener onOutsideTouchListener) {
        this.outsideTouchListener = onOutsideTouchListener;
    }

    /**
     * See touchMoveEnabled for what each value does to drags.
     */
    public void setOnViewTouchMove(boolean enabled) {
        this.touchMoveEnabled = enabled;
    }

    public void setPreviewDrawable(Drawable drawable) {
        if (drawable != null && this.previewImage != null) {
            this.previewImage.setImageDrawable(drawable);
            if (sourceWidth > 0 && sourceHeight > 0) {
                // Here the bitmap center is used as an absolute point, so the selectors move to
                // its center.
                moveSelectors(sourceWidth / 2.0f, sourceHeight / 2.0f, false);
            }
        }
    }

    /**
     * Zero or negative sizes are ignored; larger ones pass through updateLayoutSizes, so 300 ends
     * up as 170.
     */
    public void setPreviewSize(int previewHeightWidth) {
        if (previewHeightWidth > 0) {
            this.previewSize = previewHeightWidth;
            updateLayoutSizes();
        }
    }

    public void setSelectorDrawable(int resId) {
        if (this.selectorImage != null) {
            this.selectorImage.setImageResource(resId);
            if (sourceWidth > 0 && sourceHeight > 0) {
                moveSelectors(sourceWidth / 2.0f, sourceHeight / 2.0f, false);
            }
        }
    }

    public void setSelectorDrawableColor(int color) {
        if (color != -1 && this.selectorImage != null) {
            this.selectorImage.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }

    /**
     * Scales the selector view around its center without changing its layout size or the
     * selectorSize field.
     */
    public void setSelectorSize(float selectorSize) {
        if (this.selectorImage != null) {
            this.selectorImage.setScaleX(selectorSize);
            this.selectorImage.setScaleY(selectorSize);
        }
    }

    /**
     * A short tap outside the border closes the picker. The running page editor sets an
     * ActionRouter (kind 29) around its CallbackRunnable2 kind 21 as the outside-touch listener,
     * so the page is that runnable's target: the picker leaves the page's container, is reset and
     * the page forgets it, as the other editor version's fragment closes its picker.
     */
    public final void onOutsideTap() {
        // The casts hold only for the listener the page editor installs; any other listener type
        // throws ClassCastException here.
        PageFragment page = (PageFragment) ((CallbackRunnable2) ((ActionRouter) this.outsideTouchListener).target).target;
        ColorPickerView picker = page.colorPicker;
        if (picker == null || page.container == null) {
            return;
        }
        // Removing the picker from the page container comes before reset, and the page drops its
        // reference last, so nothing keeps using the cleared picker.
        page.container.removeView(picker);
        picker.reset();
        page.colorPicker = null;
    }

    /**
     * The release hands the colour under the selector to the page that opened the picker. The
     * listener is the ColorPickerCallback of CallbackRunnable2 kind 21, whose target is the page
     * and whose position is the mode PageFragment.fitCanvasToZoom was given; the modes answer as
     * the page's colour dialog answers them (TaggedValue kind 10): 0 is the page background
     * colour, 14 the selected item's colour, 15 the drawing brush colour (saved under
     * "drawing_brush_color", as the page reads it back), and 6 and any other mode do nothing.
     */
    public final void onColorPicked(OnColorPickerListener listener) {
        int pickedColor = this.currentColor;
        // Here too the listener must be a ColorPickerCallback, or the cast throws.
        CallbackRunnable2 task = ((ColorPickerCallback) listener).task;
        PageFragment page = (PageFragment) task.target;
        int mode = task.position;
        if (mode == 0) {
            page.applyBackgroundColor(pickedColor);
        } else if (mode == 14) {
            page.selectItem(pickedColor, false);
        } else if (mode == 15) {
            PW_ObDrawingDrawView drawView = page.drawingView;
            if (drawView != null) {
                drawView.setCurrentBrushColor(pickedColor);
                // The brush colour goes to the draw view, a shared holder, the page field, the
                // saved preferences and the analytics helper, so each reader sees the same value.
                BrushColorHolder.color = pickedColor;
                page.brushColor = pickedColor;
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putInt("drawing_brush_color", pickedColor);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                AnalyticsHelper2.getInstance().brushColor = page.brushColor;
                // The tools panel preview is refreshed only while the page's activity is alive and
                // the fragment is attached.
                if (AppUtils2.isActivityAlive(page.getActivity()) && page.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = page.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        DrawingToolsFragment toolsPanel = (DrawingToolsFragment) fragmentManager.findFragmentByTag(DrawingToolsFragment.class.getName());
                        if (toolsPanel != null) {
                            toolsPanel.refreshPreview();
                        }
                    }
                }
            }
        }
    }

    /**
     * Once a drag has lasted over 100 ms (once per gesture), a background pick (mode 0) puts
     * back on the page's background view the background the page had when the picker was wired,
     * as ColorPickerCallback captured it: its hex colour when one is set, else its gradient
     * (linear, radial or sweep, drawn as the page draws a gradient background), else its image
     * drawable. Other modes keep the page as it is.
     */
    public final void onLongMove(OnColorPickerListener listener) {
        ColorPickerCallback callback = (ColorPickerCallback) listener;
        PageFragment page = (PageFragment) callback.task.target;
        // Only background picks are restored, and only when the page has a background view.
        if (callback.task.position != 0 || page.pageImageView == null) {
            return;
        }
        String hexColor = callback.hexColor;
        // A captured hex colour takes priority over any captured gradient or drawable.
        if (hexColor != null && !hexColor.isEmpty()) {
            page.pageImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(hexColor)));
            return;
        }
        ColorGradientSource gradient = callback.gradient;
        if (gradient == null) {
            Drawable drawable = callback.drawable;
            if (drawable != null) {
                page.pageImageView.setImageDrawable(drawable);
            }
            return;
        }
        // A gradient needs at least two colours; otherwise the background is left unchanged.
        if (gradient.getColorList() == null || gradient.getColorList().length < 2) {
            return;
        }
        // Gradient type 0 is linear, 1 radial and 2 sweep; any other type changes nothing.
        if (gradient.getGradientType().intValue() == 0) {
            GradientBrush linearBrush = GradientBrush.createLinear();
            linearBrush.setAngle(gradient.getAngle());
            linearBrush.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
            linearBrush.applyTo(page.pageImageView);
        } else if (gradient.getGradientType().intValue() == 1) {
            // A missing radius is set to 100 on the captured gradient object itself, so later
            // restores use 100 as well.
            if (gradient.getGradientRadius() <= 0.0f) {
                gradient.setGradientRadius(100.0f);
            }
            // The radius is a percentage of the canvas's shorter side: radius 50 on a 1080x1920
            // canvas gives 540.
            float shortSide = page.canvasWidth > page.canvasHeight ? page.canvasHeight : page.canvasWidth;
            GradientBrush radialBrush = GradientBrush.createRadial((gradient.getGradientRadius() * shortSide) / 100.0f);
            radialBrush.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
            radialBrush.applyTo(page.pageImageView);
        } else if (gradient.getGradientType().intValue() == 2) {
            GradientBrush sweepBrush = GradientBrush.createSweep();
            sweepBrush.setAngle(gradient.getAngle());
            sweepBrush.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
            sweepBrush.applyTo(page.pageImageView);
        }
    }

    /**
     * Read by the page editor before it builds a picker (CallbackRunnable2 kind 21); nothing sets
     * it, so it keeps the int default.
     */
    public static int defaultMode;
}

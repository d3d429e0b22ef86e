/*
 * Draws a saturation/value square for one hue and lets the user pick a point in it, turning that
 * point into a color for a ColorPickerDialog. onMeasure records the view size and, on the first
 * measure after a successful construction, calls updateHue. updateHue rebuilds the bitmap
 * background when the size changes and then reports the selection again. Touches go through
 * moveSelector, which clamps the point, centres the selector child on it and calls
 * notifyColorChanged. notifyColorChanged derives saturation from x and value from y and pushes the
 * color to the dialog. The shared satValHsv array carries hue, saturation and value between these
 * calls, and needCallBack lets one updateHue call skip the dialog update.
 */
package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import unnamed.AppInfoUtils;
import unnamed.ColorPickerDialog;
import unnamed.ColorSelectedListener;
import unnamed.LayoutIds;

public class ObColorPickerSatValPicker extends ViewGroup {

    /**
     * Current measured size that touch points are mapped against; moveSelector does nothing until
     * both dimensions are positive.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Last reported point in view pixels; updateHue reports it again after redrawing so the color
     * follows a hue change. It starts at (0, 0), which maps to saturation 0 and value 1, which is
     * white.
     */
    public float selectedX;
    public float selectedY;
    /**
     * When set, the next updateHue places the selector from satValHsv's saturation and value
     * instead of reusing selectedX/selectedY, then clears itself.
     */
    public boolean pendingInitialColor = false;
    /**
     * notifyColorChanged reads this from the dialog's satValPicker as the hex-update argument of
     * updateColor and then sets it back to true there, so a false value lasts for one update.
     */
    public boolean canUpdateHexVal = true;
    public ColorSelectedListener colorSelectedListener;
    public ObColorPickerCompatScrollView compatScrollView;
    public ObColorPickerCompatHorizontalScrollView compatHorizontalScrollView;

    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;

    public LinearGradient verticalGradient;
    public LinearGradient horizontalGradient;
    public Context context;

    /**
     * Starts at -1 so updateHue refuses to draw before a positive size has been measured.
     */
    public int maxWidth = -1;
    public int maxHeight = -1;
    public boolean initialized;
    /**
     * One-shot suppression: updateHue(hue, false) clears it, and the next notifyColorChanged skips
     * the dialog update and sets it back to true.
     */
    public boolean needCallBack = true;

    /**
     * Holds {hue, saturation, value} of the picked color. updateHue writes index 0, and
     * notifyColorChanged writes indexes 1 and 2.
     */
    public final float[] satValHsv = {1f, 1f, 1f};
    /**
     * Only index 0 changes, so this stays {hue, 1, 1} and gives the fully saturated hue used at
     * the right edge of the square.
     */
    public final float[] hueHsv = {1f, 1f, 1f};
    public ImageView selectorView;

    public ObColorPickerSatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        // With an invalid context nothing is set up, so canvas stays null and updateHue returns
        // false for this view.
        if (AppInfoUtils.isContextValid(context)) {
            this.context = context;
            this.initialized = true;
            this.pendingInitialColor = false;
            // Inflated without a parent and added as a child; onLayout measures and places it, and
            // moveSelector later shifts it with setX/setY.
            this.selectorView = (android.widget.ImageView) LayoutInflater.from(context).inflate(LayoutIds.ob_color_picker_sat_val_selector, null);
            addView(selectorView);
            this.canvas = new Canvas();
            this.paint = new Paint();
        }
    }

    public final void moveSelector(float x, float y) {
        if (viewWidth > 0 && viewHeight > 0 && AppInfoUtils.isContextValid(context)) {

            // Clamping keeps the point inside the square: in a 200x100 view, a touch at (-10, 130)
            // becomes (0, 100), which is saturation 0 and value 0.
            if (x < 0) {
                x = 0;
            } else if (x > viewWidth) {
                x = viewWidth;
            }
            if (y < 0) {
                y = 0;
            } else if (y > viewHeight) {
                y = viewHeight;
            }

            if (selectorView != null) {
                // Offsets by half the selector size so its centre, not its top-left corner, sits
                // on the point.
                selectorView.setX(x - (selectorView.getWidth() / 2f));
                selectorView.setY(y - (selectorView.getHeight() / 2f));
            }
            notifyColorChanged(x, y);
        }
    }

    /**
     * Returns false without drawing when the context is invalid, construction made no canvas, or
     * no positive maximum size has been measured; otherwise it returns true.
     */
    public final boolean updateHue(final float hue, final boolean callback) {
        if (AppInfoUtils.isContextValid(context) && canvas != null && maxWidth > 0 && maxHeight > 0) {

            satValHsv[0] = hue;
            hueHsv[0] = hue;
            needCallBack = callback;

            Color.HSVToColor(satValHsv);
            Integer.toHexString(Color.HSVToColor(satValHsv));
            // The bitmap is recreated only when it is missing, recycled or not the view's size.
            // The vertical gradient is rebuilt with it because it spans the view height.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != viewWidth ||
                    bitmap.getHeight() != viewHeight) {

                if ((viewWidth > 0 && viewHeight > 0)) {
                    bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                    canvas.setBitmap(bitmap);
                    // White at the top to black at the bottom supplies the value axis.
                    verticalGradient = new LinearGradient(0, 0, 0, viewHeight,
                            0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
                    new BitmapDrawable(context.getResources(), bitmap);
                }
            }

            if (verticalGradient != null && bitmap != null && !bitmap.isRecycled()) {
                final int hueColor = Color.HSVToColor(hueHsv);
                // White at the left to the pure hue at the right supplies the saturation axis.
                horizontalGradient = new LinearGradient(0, 0, bitmap.getWidth(), 0,
                        0xFFFFFFFF, hueColor, Shader.TileMode.CLAMP);

                // MULTIPLY combines the two gradients: the top row runs from white to the pure
                // hue, and every column darkens to black at the bottom, so the top-right pixel is
                // the hue itself.
                ComposeShader shader = new ComposeShader(verticalGradient, horizontalGradient, PorterDuff.Mode.MULTIPLY);
                paint.setShader(shader);

                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                BitmapDrawable finalD = new BitmapDrawable(context.getResources(), bitmap);
                setBackground(finalD);
            }

            // Example: saturation 0.5 and value 0.8 in a 200x100 view give x = 100 and y = 100 -
            // 80 = 20, because value grows upward.
            if (pendingInitialColor) {
                final float x = satValHsv[1] * viewWidth;
                final float y = viewHeight - (satValHsv[2] * viewHeight);
                this.moveSelector(x, y);
                pendingInitialColor = false;
                return true;
            } else {
                // Reporting the last point again makes the dialog take the new hue with the same
                // saturation and value.
                this.notifyColorChanged(this.selectedX, this.selectedY);
                return true;
            }
        }
        return false;
    }

    public final void notifyColorChanged(final float x, final float y) {
        selectedX = x;
        selectedY = y;
        // This is the inverse of the placement in updateHue: in a 200x100 view, the point (50, 25)
        // gives saturation 0.25 and value (100 - 25) / 100 = 0.75.
        satValHsv[1] = x / viewWidth;
        satValHsv[2] = (viewHeight - y) / viewHeight;

        if (needCallBack) {
            final float[] tempSatVal = {satValHsv[0], satValHsv[1], satValHsv[2]};
            final int color = Color.HSVToColor(tempSatVal);
            if (colorSelectedListener != null) {
                Integer.toHexString(color);
                // The listener's dialog fields are read directly, so it must be a
                // ColorPickerDialog; any other implementation fails this cast.
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) colorSelectedListener;
                if (colorPickerDialog.satValPicker != null) {
                    ProgressBar progressBar = colorPickerDialog.opacityPicker;
                    if (progressBar != null) {
                        // The dialog's current opacity progress is sent with the color, so picking
                        // from the square keeps the chosen opacity.
                        colorPickerDialog.updateColor(color, progressBar.getProgress(),
                                colorPickerDialog.satValPicker.canUpdateHexVal, false);
                        colorPickerDialog.satValPicker.setCanUpdateHexVal(true);
                        // Any selected preset is cleared, because the color now comes from the
                        // square: the indicator is hidden and the position is reset to -1.
                        View indicatorView = colorPickerDialog.indicatorView;
                        if (indicatorView != null && indicatorView.getVisibility() == View.VISIBLE) {
                            colorPickerDialog.indicatorView.setVisibility(View.GONE);
                        }
                        colorPickerDialog.selectedPosition = -1;
                        colorPickerDialog.isItemSelected = false;
                    }
                }
            }
        } else {
            needCallBack = true;
        }
    }

    public boolean getNeedCallBack() {
        return needCallBack;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // Lays children out left to right and wraps to a new row when the next child would reach
        // the right padding edge; each row is as tall as its tallest child.
        final int count = getChildCount();
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();

        int measuredWidth = getMeasuredWidth() - getPaddingRight();
        int measuredHeight = getMeasuredHeight() - getPaddingBottom();

        int availableWidth = measuredWidth - curLeft;
        int availableHeight = measuredHeight - curTop;

        int maxheight = 0;
        View child;
        for (int j = 0; j < count; j++) {
            child = getChildAt(j);

            // A GONE child ends the whole pass, so children after it are not laid out.
            if (child.getVisibility() == GONE) {
                return;
            }

            // AT_MOST lets each child, such as the selector, take its own size but no more than
            // the padded area.
            child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));

            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();

            if ((curLeft + childw) >= measuredWidth) {
                curLeft = getPaddingLeft();
                curTop = curTop + maxheight;
                maxheight = 0;
            }
            child.layout(curLeft, curTop, curLeft + childw, curTop + childh);
            curLeft += childw;
            if (maxheight < childh) {
                maxheight = childh;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever their mode, so the view takes the full size its parent
        // offers.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The stored maximum grows only when both dimensions exceed it.
        if (viewWidth > maxWidth && viewHeight > maxHeight) {
            maxWidth = viewWidth;
            maxHeight = viewHeight;
        }

        // The first measure after construction takes the current size as the maximum. It then
        // draws the initial square with the stored hue and reports the color to the dialog.
        if (initialized) {
            maxWidth = getMeasuredWidth();
            maxHeight = getMeasuredHeight();
            initialized = false;

            if (maxWidth > 0 && maxHeight > 0) {
                updateHue(satValHsv[0], true);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Down and move drag the selector and stop the wrapping scroll views from scrolling, so
        // the drag stays with the picker. Any other action turns scrolling back on and returns
        // false, leaving the event unconsumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveSelector(event.getX(), event.getY());
                if (compatScrollView != null) {
                    compatScrollView.setScrollDisabled(true);
                }
                if (compatHorizontalScrollView != null) {
                    compatHorizontalScrollView.setScrollDisabled(true);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                if (compatScrollView != null) {
                    compatScrollView.setScrollDisabled(false);
                }
                if (compatHorizontalScrollView != null) {
                    compatHorizontalScrollView.setScrollDisabled(false);
                }
                return false;
        }
    }

    public void setOnColorSelectedListener(final ColorSelectedListener colorSelectedListener) {
        this.colorSelectedListener = colorSelectedListener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    public void setObColorPickerCompatScrollView(ObColorPickerCompatScrollView compatScrollView) {
        this.compatScrollView = compatScrollView;
    }

    public void setColorPickerCompatHorizontalScrollView(ObColorPickerCompatHorizontalScrollView compatHorizontalScrollView) {
        this.compatHorizontalScrollView = compatHorizontalScrollView;
    }
}

/*
 * A CardView that measures itself to a width-to-height aspect ratio and records where the last
 * touch began. When the parent offers no size, it falls back to stored card dimensions and, if a
 * restart callback is set, shows a one-time error dialog through the page fragment. It also holds
 * the page's sticker view, which applyFontSettings inspects to choose a font size.
 * applyFontSettings then publishes that size, with a fixed color and font path, to
 * EdgeToEdgeHelper's static fields.
 */
package com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.view.sticker.PW_StickerView;

import unnamed.AlertDialogFragment;
import unnamed.AppUtils2;
import unnamed.EdgeToEdgeHelper;
import unnamed.PdfStickerView;
import unnamed.PageFragment;
import unnamed.RestartActionListener;
import unnamed.RestartCallback;
import unnamed.TextSticker;

public class PW_MyCardViewForEditor extends CardView
{
    public double aspectRatio = 1.0;

    public float cardWidth;
    public float cardHeight;

    /**
     * View-relative coordinates of the latest ACTION_DOWN; later moves in the same gesture leave
     * them unchanged.
     */
    public float touchX;
    public float touchY;

    /**
     * 32dp converted to pixels for this display; for example, density 2 gives 64 px.
     */
    public float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,32F,getContext().getResources().getDisplayMetrics());
    public PW_StickerView stickerContainer;

    /**
     * Limits the error dialog in onMeasure to one showing per view; it is cleared only when a
     * callback is present.
     */
    public boolean restartPending = true;
    public RestartCallback restartCallback;
    public static final int defaultFlag = 0;

    public PW_MyCardViewForEditor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setRestartActivity(RestartCallback restartCallback) {
        this.restartCallback = restartCallback;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // The try lets the event still be dispatched even if recording the touch throws.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(event);
    }

    public final void setCardSize(float aspectRatio, float cardWidth, float cardHeight) {
        try {
            // Invalid values only print a stack trace; the sizes below are stored regardless.
            if (aspectRatio <= 0.0 || cardWidth <= 0.0 || cardHeight <= 0.0) {
                throw new IllegalArgumentException("aspect ratio must be positive");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;

        // Layout is requested only when the ratio changes; new card sizes alone don't trigger a
        // remeasure.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public final void applyFontSettings() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        // If the sole sticker is a PdfStickerView, fontSize becomes 16dp in pixels; otherwise it
        // keeps its current value.
        if (stickerContainer != null && stickerContainer.getAllSticker() != null) {
            if (stickerContainer.getAllSticker().size() == 1 && stickerContainer.getAllSticker().get(0) instanceof PdfStickerView) {
                // Half the default 32dp, from the default each time, so repeated calls keep 16dp.
                fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,32F,getContext().getResources().getDisplayMetrics()) / 2.0F;
            }
        }

        // These are static fields shared with every other user of EdgeToEdgeHelper, so the most
        // recent call's values win.
        EdgeToEdgeHelper.fontSize = fontSize;
        EdgeToEdgeHelper.fontColor = Color.BLACK;
        EdgeToEdgeHelper.fontPath = "fonts/Open Sans Regular.ttf";
    }



    /**
     * Getters
     ****************************************************************************************************/
    public float getCardWidth() {
        return this.cardWidth;
    }

    public float getCardHeight() {
        return this.cardHeight;
    }



    /**
     * Overrides
     ****************************************************************************************************/
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == 0.0) {
            // no changes
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // get available width and height
        int width2Sub = MeasureSpec.getSize(widthMeasureSpec);
        int height2Sub = MeasureSpec.getSize(heightMeasureSpec);

        // The fallback runs only when both offered sizes are zero; if just one is zero, that zero
        // feeds the ratio math below.
        if (width2Sub == 0 && height2Sub == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (cardWidth), MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (cardHeight), MeasureSpec.AT_MOST);
            width2Sub = MeasureSpec.getSize(widthMeasureSpec);
            height2Sub = MeasureSpec.getSize(heightMeasureSpec);

            if (restartPending) {
                if (restartCallback != null) {
                    restartPending = false;

                    // Show an error dialog once when the card has no size to measure
                    PageFragment fragment = (PageFragment) restartCallback;
                    try {
                        AlertDialogFragment alert = AlertDialogFragment.newInstance(fragment.getString(R.string.oops),
                                fragment.getString(R.string.something_went_wrong),
                                fragment.getString(R.string.general_ok), "");
                        alert.buttonListener = new RestartActionListener(fragment);
                        // The dialog is built only while the activity is alive and the fragment is
                        // attached. Otherwise it is skipped, and because restartPending is already
                        // false, it is not retried.
                        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                            Dialog dialog = alert.buildDialog(fragment.activity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // subtract paddings from measured dimensions for ratio calculations
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        width2Sub -= horizontalPadding;
        height2Sub -= verticalPadding;

        int width, height;
        // Fits the ratio inside the available box. With ratio 0.75 and a 600x1000 box, 600 is not
        // greater than 750, so the width stays 600 and the height becomes 600/0.75 = 800. The +0.5
        // rounds to the nearest pixel.
        if (height2Sub > 0) {
            // aspect ratio = width / height;
            if (width2Sub > (height2Sub * aspectRatio)) {
                width = (int) (height2Sub * aspectRatio + 0.5);
                height = height2Sub;
            } else {
                width = width2Sub;
                height = (int) (width2Sub / aspectRatio + 0.5);
            }
        } else {
            // height is zero or negative so use width w/o padding
            width = width2Sub;
            height = (int) (width2Sub / aspectRatio + 0.5);
        }
        // add paddings back to adjusted dimensions
        width += horizontalPadding;
        height += verticalPadding;

        // Passing EXACTLY specs lets the CardView measure its children to the computed size and
        // record it as its own measured dimension.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


    /** The page's sticker view this card holds (stickerContainer). */
    public void setStickerContainer(PW_StickerView stickerView) {
        this.stickerContainer = stickerView;
    }
}

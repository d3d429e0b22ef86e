/*
 * Measures a frame as the largest box of a set width-to-height ratio that fits the space the
 * parent offers. onMeasure takes the sizes from the incoming specs, or from fallbackWidth and
 * fallbackHeight when either size is zero. It then removes padding, shrinks one side to match
 * aspectRatio, restores the padding and measures the children with exact specs. An aspectRatio of
 * zero turns this off, and the view measures as a plain FrameLayout.
 */
package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ObFontMyCardView extends FrameLayout {

    /**
     * Width divided by height: 1 gives a square, and 0 disables the ratio logic.
     */
    public double aspectRatio = 1;
    public float fallbackWidth;
    public float fallbackHeight;

    public ObFontMyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.aspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int imgWidth = MeasureSpec.getSize(widthMeasureSpec);
        int imgHeight = MeasureSpec.getSize(heightMeasureSpec);
        // When either incoming size is zero, both sides come from the fallback fields as AT_MOST
        // limits, so those fields need values before layout.
        if (imgWidth == 0 || imgHeight == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) fallbackWidth, MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) fallbackHeight, MeasureSpec.AT_MOST);
            imgWidth = MeasureSpec.getSize(widthMeasureSpec);
            imgHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int widthWithoutPadding = imgWidth - horizontalPadding;
        int heightWithoutPadding = imgHeight - verticalPadding;
        int constrainedWidth = widthWithoutPadding;
        int constrainedHeight = heightWithoutPadding;
        // Example: 1000 by 600 inside the padding with aspectRatio 1.5 gives scaledWidth 900, so
        // width becomes 900 and height stays 600; with 800 by 600 the else branch keeps 800 and
        // sets height to 800 / 1.5 + 0.5, truncated to 533.
        if (heightWithoutPadding > 0) {
            double desiredAspect = aspectRatio;
            double scaledWidth = (double) constrainedHeight * desiredAspect;
            if (constrainedWidth > scaledWidth) {
                constrainedWidth = (int) (scaledWidth + 0.5D);
            } else {
                constrainedHeight = (int) ((double) constrainedWidth / desiredAspect + 0.5D);
            }
        } else {
            // With no usable height, height follows from width alone, e.g. 300 / 1.5 gives 200.
            constrainedHeight = (int) ((double) constrainedWidth / aspectRatio + 0.5D);
        }

        imgWidth = constrainedWidth + horizontalPadding;
        imgHeight = constrainedHeight + verticalPadding;
        this.setMeasuredDimension(imgWidth, imgHeight);
        // EXACTLY specs make the FrameLayout measure its children inside the computed box and keep
        // this size.
        int wSpec = MeasureSpec.makeMeasureSpec(imgWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(imgHeight, MeasureSpec.EXACTLY);
        super.onMeasure(wSpec, hSpec);

    }

}

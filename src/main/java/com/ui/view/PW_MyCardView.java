package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout sized to the largest box of aspectRatio (width / height) that fits the available
 * space.
 */
public class PW_MyCardView extends FrameLayout implements unnamed.ImageSlotSizer
{
    public double aspectRatio = 1.0;
    public float cardWidth;

    public float cardHeight;


    public PW_MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final void setAspectRatio(float aspectRatio, float cardWidth, float cardHeight) {
        // The fallback card size is kept only when both values are nonzero.
        if (cardHeight != 0 && cardWidth != 0) {
            this.cardWidth = cardWidth;
            this.cardHeight = cardHeight;
        }

        try {
            // A non-positive ratio only prints a stack trace; it is still stored below.
            if (aspectRatio <= 0.0) {
                throw new IllegalArgumentException("aspect ratio must be positive");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        // Relayout only when the ratio changes; a new card size alone does not request one.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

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

        // A zero size on either axis switches to the stored card size as an upper bound.
        if (width2Sub == 0 || height2Sub == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (cardWidth), MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (cardHeight), MeasureSpec.AT_MOST);
            width2Sub = MeasureSpec.getSize(widthMeasureSpec);
            height2Sub = MeasureSpec.getSize(heightMeasureSpec);
        }

        // subtract paddings from measured dimensions for ratio calculations
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        width2Sub -= horizontalPadding;
        height2Sub -= verticalPadding;

        int width, height;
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

        setMeasuredDimension(width, height);

        // EXACTLY specs make the children measure against the fitted box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** Sizes the card to the template's ratio, as setAspectRatio; the sample cards' name for it. */
    public final void applyRatio(float aspectRatio, float cardWidth, float cardHeight) {
        setAspectRatio(aspectRatio, cardWidth, cardHeight);
    }

    /** Sizes the card to the page's ratio, as setAspectRatio; the favourites list's name for it. */
    public void setRatio(float aspectRatio, float cardWidth, float cardHeight) {
        setAspectRatio(aspectRatio, cardWidth, cardHeight);
    }

    /** Sizes the card to the page's ratio, as setAspectRatio; the sample preview list's name for it. */
    @Override
    public final void applyAspectRatio(float aspectRatio, float cardWidth, float cardHeight) {
        setAspectRatio(aspectRatio, cardWidth, cardHeight);
    }

    /**
     * The sticker search grid's card spacing (StickerCardAdapter's padding, in dp): the card's top
     * padding becomes that many dp in the given activity's density.
     */
    public final void applyPadding(android.app.Activity activity, int paddingDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        setPadding(getPaddingLeft(), Math.round(paddingDp * density), getPaddingRight(), getPaddingBottom());
    }
}

package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card view that keeps a fixed aspect ratio ({@link PW_MyCardView}) as the newer list items
 * name it, with setRatio as a second name for setAspectRatio.
 */
public class PW_MyCardViewNew extends PW_MyCardView {

    public PW_MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the width-to-height ratio and the fallback card size. */
    public final void setRatio(float aspectRatio, float cardWidth, float cardHeight) {
        setAspectRatio(aspectRatio, cardWidth, cardHeight);
    }

    /** setRatio under the name the card lists use. */
    public final void setRatioAndSize(float aspectRatio, float cardWidth, float cardHeight) {
        setRatio(aspectRatio, cardWidth, cardHeight);
    }

    /** The ratio and the card height; the width follows from them (ratio x height). */
    public final void setRatio(float aspectRatio, float cardHeight) {
        setRatio(aspectRatio, aspectRatio * cardHeight, cardHeight);
    }

    /** setRatio (ratio, width, height) under the name the multi-type card list uses. */
    public final void setCardRatio(float aspectRatio, float cardWidth, float cardHeight) {
        setRatio(aspectRatio, cardWidth, cardHeight);
    }

    /** setRatio (ratio, height) under the name the multi-type card list uses. */
    public final void setCardRatio(float aspectRatio, float cardHeight) {
        setRatio(aspectRatio, cardHeight);
    }
}

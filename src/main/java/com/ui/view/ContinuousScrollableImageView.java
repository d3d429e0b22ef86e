/*
 * Scrolls one drawable endlessly by looping a ValueAnimator that drives two stacked
 * PW_ScalableImageView copies of the same resource, both filled from a shared BitmapPool.
 * Construction reads the direction, resource and scale type from XML attributes, turns the
 * direction into a sign and a listener mode, inflates the layout holding the two images, and then
 * builds the animator. initAnimator is the one place that wires images, scale type and animator,
 * and the initialized flag guards it. Window attach and detach start and cancel that same
 * animator.
 */
package com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.planner.journal.R;

import unnamed.ScrollAnimationListener;
import unnamed.BitmapPool;
import com.ui.view.scalableimageview.PW_ScalableImageView;

public class ContinuousScrollableImageView extends LinearLayout {
    /**
     * animationMode picks the ScrollAnimationListener variant (0 or 1), and scrollSign sets the
     * sign of the animator's end value; only setDirectionFlags changes either one after
     * construction.
     */
    public int animationMode = 0;
    public ValueAnimator animator;
    public int direction;
    public PW_ScalableImageView firstImageView;
    public boolean initialized = false;
    public final BitmapPool imageLoader;
    public int resourceId;
    public int scaleType;
    public int scrollSign = -1;
    public PW_ScalableImageView secondImageView;

    public ContinuousScrollableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Attribute indices follow the styleable: 0 is the direction (default 3), 1 the drawable
        // resource (default -1), and 2 the scale type index (default 3, which setScaleType maps to
        // FIT_CENTER).
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ContinuousScrollableImageView, 0, 0);
        this.resourceId = obtainStyledAttributes.getResourceId(1, -1);
        int i = obtainStyledAttributes.getInt(0, 3);
        this.direction = i;
        this.scaleType = obtainStyledAttributes.getInt(2, 3);
        setDirectionFlags(i);
        obtainStyledAttributes.recycle();
        // The pool and the inflated children must both exist before initAnimator runs; otherwise
        // no image loads and setScaleType throws.
        this.imageLoader = new BitmapPool(context, 10);
        View.inflate(context, R.layout.view_scrollable_image, this);
        initAnimator();
    }

    /**
     * Maps the direction to flags: 0 gives sign 1 and mode 1, 1 gives sign -1 and mode 0, 2 gives
     * sign -1 and mode 1, and 3 gives sign 1 and mode 0. Any other value leaves the previous flags
     * unchanged.
     */
    private void setDirectionFlags(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        this.scrollSign = 1;
                        this.animationMode = 0;
                    }
                } else {
                    this.scrollSign = -1;
                    this.animationMode = 1;
                }
            } else {
                this.scrollSign = -1;
                this.animationMode = 0;
            }
        } else {
            this.scrollSign = 1;
            this.animationMode = 1;
        }
    }

    public final void initAnimator() {
        // The body runs once per reset of initialized and later calls return at once, so
        // setDirection clears the flag before calling this.
        if (!this.initialized) {
            this.initialized = true;
            this.firstImageView = (PW_ScalableImageView) findViewById(R.id.first_image);
            this.secondImageView = (PW_ScalableImageView) findViewById(R.id.second_image);

            BitmapPool imageLoader = this.imageLoader;
            if (imageLoader != null) {
                PW_ScalableImageView scalableImageViewNEW = this.firstImageView;
                if (!(scalableImageViewNEW == null || this.secondImageView == null)) {
                    imageLoader.loadResource(scalableImageViewNEW, this.resourceId);
                    this.imageLoader.loadResource(this.secondImageView, this.resourceId);
                }
            }
            // Reapplies the stored scale type index; this throws NullPointerException if the
            // layout lacks either image id.
            setScaleType(this.scaleType);
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                // Detaches and stops the old animator so only the new animator moves the images.
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.cancel();
            }
            // The value runs from 0 to the negated sign over 15 seconds, linearly and repeating
            // forever. For example, direction 3 (sign 1) animates 0 to -1, and direction 1 (sign
            // -1) animates 0 to 1.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, (float) (this.scrollSign * -1));
            this.animator = ofFloat;
            ofFloat.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setDuration(15000);
            int i = this.animationMode;

            if (i == 0) {
                this.animator.addUpdateListener(new ScrollAnimationListener(this, 0));
            } else if (i == 1) {
                this.animator.addUpdateListener(new ScrollAnimationListener(this, 1));
            }
            this.animator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator valueAnimator = this.animator;
        // Restarts on reattach only when the animator is not already running, because detaching
        // cancels it.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Clearing initialized lets initAnimator run again, which reloads both images and replaces the
     * animator with one using the new sign and mode.
     */
    public void setDirection(int i) {
        this.direction = i;
        this.initialized = false;
        setDirectionFlags(i);
        initAnimator();
    }

    /**
     * The new id is always stored, but the images reload only when both views exist.
     */
    public void setResourceId(int i) {
        this.resourceId = i;

        BitmapPool imageLoader = this.imageLoader;
        if (imageLoader != null) {
            PW_ScalableImageView scalableImageViewNEW = this.firstImageView;
            if (!(scalableImageViewNEW == null || this.secondImageView == null)) {
                imageLoader.loadResource(scalableImageViewNEW, i);

                this.imageLoader.loadResource(this.secondImageView, this.resourceId);
            }
        }
    }

    /**
     * Maps the index to a ScaleType. Index 5 and any unlisted index fall back to CENTER, and the
     * raw index is kept so that initAnimator can reapply it.
     */
    public void setScaleType(int index) {
        PW_ScalableImageView scalableImageViewNEW = this.firstImageView;
        if (scalableImageViewNEW == null || this.secondImageView == null) {
            throw null;
        }
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
        if (index == 0) {
            scaleType = ImageView.ScaleType.MATRIX;
        } else if (index == 1) {
            scaleType = ImageView.ScaleType.FIT_XY;
        } else if (index == 2) {
            scaleType = ImageView.ScaleType.FIT_START;
        } else if (index == 3) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        } else if (index == 4) {
            scaleType = ImageView.ScaleType.FIT_END;
        } else if (index == 6) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else if (index == 7) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        }
        this.scaleType = index;
        scalableImageViewNEW.setScaleType(scaleType);
        this.secondImageView.setScaleType(scaleType);
    }
}

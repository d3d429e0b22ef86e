/*
 * Adds tick marks to an AppCompatSeekBar, on top of ProgressBarHelper's handling.
 * loadFromAttributes reads the thumb, the tick mark drawable, and its tint and tint mode from the
 * view's attributes. applyTickMarkTint applies whichever tint parts are set to a mutated drawable.
 * drawTickMarks paints the marks across the bar when the owning view draws. The has flags record
 * which tint parts were given, so an unset part leaves the drawable's own colours alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;

import com.planner.journal.R;

public final class SeekBarHelper extends ProgressBarHelper {
    public final AppCompatSeekBar seekBar;
    public PorterDuff.Mode tickMarkTintMode;
    public ColorStateList tickMarkTintList;
    public boolean hasTickMarkTintMode;
    public boolean hasTickMarkTint;
    public Drawable tickMarkDrawable;

    public SeekBarHelper(AppCompatSeekBar seekBar) {
        super(seekBar);
        this.tickMarkTintList = null;
        this.tickMarkTintMode = null;
        this.hasTickMarkTint = false;
        this.hasTickMarkTintMode = false;
        this.seekBar = seekBar;
    }

    public final void applyTickMarkTint() {
        Drawable tickMark = this.tickMarkDrawable;
        if (tickMark != null) {
            if (this.hasTickMarkTint || this.hasTickMarkTintMode) {
                // mutate gives this drawable its own state, so tinting it does not recolour other
                // drawables loaded from the same resource.
                this.tickMarkDrawable = tickMark.mutate();
                if (this.hasTickMarkTint) {
                    this.tickMarkDrawable.setTintList(this.tickMarkTintList);
                }

                if (this.hasTickMarkTintMode) {
                    this.tickMarkDrawable.setTintMode(this.tickMarkTintMode);
                }

                // A stateful drawable is synced to the bar's current drawable state, such as
                // pressed or disabled.
                if (this.tickMarkDrawable.isStateful()) {
                    this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            int max = this.seekBar.getMax();
            // With max 0 or 1, no marks are drawn.
            if (max > 1) {
                int width = this.tickMarkDrawable.getIntrinsicWidth();
                int height = this.tickMarkDrawable.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-size of 1, giving a 2 × 2 px mark
                // centred on the origin.
                int halfWidth = width >= 0 ? width / 2 : 1;
                int halfHeight = height >= 0 ? height / 2 : 1;
                this.tickMarkDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Marks are spaced over the content width. Width 300 with 10 px padding on each
                // side and max 4 gives spacing 70, so the max + 1 = 5 marks land at x = 10, 80,
                // 150, 220 and 290, all on the vertical centre line.
                float spacing = (float)(this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float)max;
                // Saving and restoring the canvas undoes the translations, so later drawing on the
                // canvas is not shifted.
                int saveCount = canvas.save();
                canvas.translate((float)this.seekBar.getPaddingLeft(), (float)(this.seekBar.getHeight() / 2));

                for(int i = 0; i <= max; ++i) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }

                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        Context context = this.seekBar.getContext();
        int[] styleable = R.styleable.AppCompatSeekBar;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
        TypedArray typedArray = attributes.getWrappedTypeArray();
        ViewCompatHelper.saveAttributeDataForStyleable(this.seekBar, this.seekBar.getContext(), styleable, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        Drawable drawable = attributes.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            this.seekBar.setThumb(drawable);
        }

        drawable = attributes.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        // The old tick mark's callback is cleared so it no longer invalidates this view. The new
        // one gets the bar as its callback, plus the bar's layout direction and drawable state.
        Drawable oldTickMark = this.tickMarkDrawable;
        if (oldTickMark != null) {
            oldTickMark.setCallback((Drawable.Callback)null);
        }

        this.tickMarkDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this.seekBar);
            drawable.setLayoutDirection(this.seekBar.getLayoutDirection());
            if (drawable.isStateful()) {
                drawable.setState(this.seekBar.getDrawableState());
            }

            // This tint pass uses the tint values held before this call; the pass at the end
            // applies the ones read below.
            this.applyTickMarkTint();
        }

        this.seekBar.invalidate();
        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // An unknown mode value keeps the current tickMarkTintMode, which is passed in as the
            // fallback.
            this.tickMarkTintMode = DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }

        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = attributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }

        attributes.recycle();
        this.applyTickMarkTint();
    }
}

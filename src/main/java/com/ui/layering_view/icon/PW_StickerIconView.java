/*
 * Image view used as a sticker handle that, while pressed, draws a touch-circle drawable centered
 * over itself, sized by the static PW_IconAndBorderView.touchCircleSize. dispatchTouchEvent turns
 * touchEnabled on at DOWN and off at UP or CANCEL, invalidating each time so the circle appears
 * and disappears.
 */
package com.ui.layering_view.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.planner.journal.R;

import unnamed.ColorUtils;
import unnamed.IconEvent;

public class PW_StickerIconView extends AppCompatImageView {
    /**
     * Stored only; PW_IconAndBorderView sets 1 for its handles and 4 for the alignment handle.
     */
    public int iconType;
    public boolean touchEnabled;
    /**
     * Loaded once per handle; when null, no circle is drawn.
     */
    public final Drawable touchIcon;

    public PW_StickerIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchIcon = ColorUtils.getDrawable(getContext(), R.drawable.ic_scale_touch);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (touchEnabled && touchIcon != null) {
            int width = getWidth();
            int height = getHeight();
            int touchCircleSize = PW_IconAndBorderView.touchCircleSize;
            // Centers the circle: a 40px handle with a 24px circle gets offset 8 and bounds 8 to
            // 32. A circle larger than the handle gives negative offsets.
            int offsetWidth = (width - touchCircleSize) / 2;
            int offsetHeight = (height - touchCircleSize) / 2;
            touchIcon.setBounds(offsetWidth, offsetHeight, offsetWidth + touchCircleSize, offsetHeight + touchCircleSize);
            touchIcon.draw(canvas);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only DOWN sets the pressed state and only UP or CANCEL clears it. The event is always passed on to
        // the normal touch handling.
        switch ( event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEnabled = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchEnabled = false;
                invalidate();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public IconEvent getIconEvent() {
        return null;
    }

    public void setIconEvent(IconEvent iconEvent) {
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    /**
     * Does not invalidate, so the circle changes only on the next draw.
     */
    public void setTouchEnable(boolean touchEnable) {
        touchEnabled = touchEnable;
    }
}

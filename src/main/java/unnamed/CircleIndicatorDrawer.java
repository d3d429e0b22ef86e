/*
 * Draws a single circle indicator at (centerX, centerY) for selectedIndex, taking radius, stroke
 * width, scale factor, colours, selected position and animation type from the IndicatorConfig held
 * by activePaints; nothing is drawn while activeTrack is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CircleIndicatorDrawer {
    public TrackDrawer activeTrack;
    public TrackDrawer activeTrackOverlay;
    public TrackDrawer inactiveTrack;
    public TrackDrawer scaleTrack;
    public TrackDrawer scaleTrackAlt;
    public TrackDrawer scaleTrackOverlay;
    public RectPaint activePaints;
    public RectPaint inactivePaints;
    public RectPaint inactivePaintsOverlay;
    public int centerX;
    public int centerY;
    public PaintHolder animationStyle;
    public int selectedIndex;

    public final void draw(
            Canvas canvas,
            boolean isReversed) {

        if (activeTrack != null) {
            RectPaint paint = activePaints;
            int position = selectedIndex;
            int x = centerX;
            int y = centerY;

            IndicatorConfig holder = (IndicatorConfig) paint.indicator;

            float baseSize = holder.radius;
            int stroke = holder.strokeWidth;
            float scale = holder.scaleFactor;
            int activeColor = holder.selectedColor;
            int inactiveColor = holder.unselectedColor;
            int selectedPos = holder.selectedPosition;

            AnimationType style = holder.getAnimationType();
            float size = baseSize;

            // The scale factor enlarges the circle for SCALE when not reversed and for SCALE_DOWN
            // when reversed; example: radius 6 with factor 1.5 draws radius 9.
            if ((style == AnimationType.SCALE && !isReversed) ||
                    (style == AnimationType.SCALE_DOWN && isReversed)) {
                size = baseSize * scale;
            }

            // The selected colour is used only when selectedIndex equals the config's selected
            // position. Under FILL an unselected dot is drawn with the bounds paint at the
            // configured stroke width; every other case uses the fill paint.
            int color = (position == selectedPos) ? activeColor : inactiveColor;
            Paint paintToUse;
            if (style == AnimationType.FILL && position != selectedPos) {
                paintToUse = (Paint) paint.bounds;
                paintToUse.setStrokeWidth(stroke);
            } else {
                paintToUse = (Paint) paint.fillPaint;
            }
            paintToUse.setColor(color);
            canvas.drawCircle(x, y, size, paintToUse);
        }
    }
}

/*
 * Receives path commands one at a time: move, line, quadratic and cubic curves, elliptical arc,
 * and close. Control points precede end points.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public interface PathConsumer
{
    void quadTo(float x1, float y1, float x, float y);
    void lineTo(float x, float y);
    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);
    void close();
    void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep,
               float x, float y);
    void moveTo(float x, float y);
}

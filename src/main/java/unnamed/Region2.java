/*
 * Keeps a region as a list of axis-aligned rectangles and narrows it either by intersecting with a
 * rectangle or by removing one. subtract cuts each overlapped rectangle into the pieces lying
 * outside the removed rectangle, collects them in spareRects and hands them over only after the
 * scan ends, so the scan never visits the new pieces in the same call. spareRects is a scratch
 * list that subtract empties again before returning.
 */
package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;

public final class Region2 {

    public final ArrayList<Rect> spareRects = new ArrayList<>(4);
    public final ArrayList<Rect> rects = new ArrayList<>();

    public final void intersectWith(Rect rect) {
        NullChecks.checkNotNullParameter(rect, "rect");
        int i;
        ArrayList rectangles = this.rects;
        if (!rectangles.isEmpty()) {
            i = 0;
            // The index only advances when a rectangle is kept, because remove shifts the next
            // rectangle into slot i.
            do {
                // Rect.intersect shrinks the stored rectangle in place to the overlap and returns
                // false when there is none, in which case the rectangle is dropped.
                if (!((Rect) rectangles.get(i)).intersect(rect)) {
                    rectangles.remove(i);
                } else {
                    ++i;
                }
            } while (i < rectangles.size());

        }
    }

    public final void subtract(Rect rect) {
        NullChecks.checkNotNullParameter(rect, "rect");
        ArrayList<Rect> rectangles = this.rects;
        if (!rectangles.isEmpty()) {
            int i = 0;
            ArrayList<Rect> spares = this.spareRects;
            do {
                Object 它 = rectangles.get(i);
                NullChecks.checkNotNullExpressionValue(它, "rectangles[i]");
                Rect cur = (Rect) 它;
                // The overlap test uses inclusive comparisons, so rectangles that only touch along
                // an edge also take the splitting path.
                if (rect.left <= cur.right && rect.top <= cur.bottom && rect.right >= cur.left && rect.bottom >= cur.top) {
                    if (rect.left <= cur.left && rect.top <= cur.top && rect.right >= cur.right && rect.bottom >= cur.bottom) {
                        // fully covered: the rectangle is dropped
                        rectangles.remove(i);
                        continue;
                    } else if (rect.left > cur.left && rect.top > cur.top && rect.right < cur.right && rect.bottom < cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                        spares.add(new Rect(cur.left, rect.top, rect.left, rect.bottom));
                        spares.add(new Rect(rect.right, rect.top, cur.right, rect.bottom));
                        spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                    } else if (rect.left <= cur.left && rect.top <= cur.top && rect.right < cur.right && rect.bottom < cur.bottom) {
                        spares.add(new Rect(rect.right, cur.top, cur.right, rect.bottom));
                        spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                    } else if (rect.left > cur.left && rect.top <= cur.top && rect.right >= cur.right && rect.bottom < cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, rect.left, cur.bottom));
                        spares.add(new Rect(rect.left, rect.bottom, cur.right, cur.bottom));
                    } else if (rect.left > cur.left && rect.top > cur.top && rect.right >= cur.right && rect.bottom >= cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                        spares.add(new Rect(cur.left, rect.top, rect.left, cur.bottom));
                    } else if (rect.left <= cur.left && rect.top > cur.top && rect.right < cur.right && rect.bottom >= cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                        spares.add(new Rect(rect.right, rect.top, cur.right, cur.bottom));
                    } else if (rect.left > cur.left && rect.top <= cur.top && rect.right < cur.right && rect.bottom < cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, rect.left, cur.bottom));
                        spares.add(new Rect(rect.left, rect.bottom, rect.right, cur.bottom));
                        spares.add(new Rect(rect.right, cur.top, cur.right, cur.bottom));
                    } else if (rect.left >= cur.left && rect.top > cur.top && rect.right >= cur.right && rect.bottom < cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                        spares.add(new Rect(cur.left, rect.top, rect.left, rect.bottom));
                        spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                    } else if (rect.left > cur.left && rect.top > cur.top && rect.right < cur.right && rect.bottom >= cur.bottom) {
                        spares.add(new Rect(cur.left, cur.top, rect.left, cur.bottom));
                        spares.add(new Rect(rect.left, cur.top, rect.right, rect.top));
                        spares.add(new Rect(rect.right, cur.top, cur.right, cur.bottom));
                    } else {
                        // Bites into the left edge between top and bottom: the strip above, the
                        // piece right of it and the strip below.
                        if (rect.left <= cur.left && rect.top > cur.top && rect.right < cur.right && rect.bottom < cur.bottom) {
                            spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                            spares.add(new Rect(rect.right, rect.top, cur.right, rect.bottom));
                            spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                        } else if (rect.left <= cur.left && rect.top <= cur.top && rect.right >= cur.right && rect.bottom < cur.bottom) {
                            spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                        } else if (rect.left > cur.left && rect.top <= cur.top && rect.right >= cur.right && rect.bottom >= cur.bottom) {
                            spares.add(new Rect(cur.left, cur.top, rect.left, cur.bottom));
                        } else if (rect.left <= cur.left && rect.top > cur.top && rect.right >= cur.right && rect.bottom >= cur.bottom) {
                            spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                        } else if (rect.left <= cur.left && rect.top <= cur.top && rect.right < cur.right && rect.bottom >= cur.bottom) {
                            spares.add(new Rect(rect.right, cur.top, cur.right, cur.bottom));
                        } else if (rect.left <= cur.left && rect.top > cur.top && rect.right >= cur.right && rect.bottom < cur.bottom) {
                            spares.add(new Rect(cur.left, cur.top, cur.right, rect.top));
                            spares.add(new Rect(cur.left, rect.bottom, cur.right, cur.bottom));
                        } else {
                            // The last split case is a vertical band across the full height,
                            // leaving a left and a right piece; any overlap not matched by a case
                            // keeps the rectangle.
                            if (rect.left <= cur.left || rect.top > cur.top || rect.right >= cur.right || rect.bottom < cur.bottom) {
                                // no split case applies: the rectangle is kept as it is
                                ++i;
                                continue;
                            }
                            spares.add(new Rect(cur.left, cur.top, rect.left, cur.bottom));
                            spares.add(new Rect(rect.right, cur.top, cur.right, cur.bottom));
                        }
                    }
                    // The original is dropped only after its pieces were captured, and i stays put
                    // because the next rectangle shifts into this slot.
                    rectangles.remove(i);
                } else {
                    ++i;
                }
            } while (i < rectangles.size());

            // Pieces go to RectListUtils.appendAll together with rects once the scan is over, then
            // the scratch list is emptied for the next call.
            if (!spares.isEmpty()) {
                RectListUtils.appendAll(spares, rectangles);
                spares.clear();
            }
        }
    }

    @Override
    public final String toString() {
        ArrayList rectangles = this.rects;
        // A region with no rectangles prints as "empty" instead of an empty bracket list.
        String result = rectangles.size() > 0 ? CollectionExtensions.joinToString(rectangles, ", ", "[", "]", RectToString.INSTANCE, 24) : "empty";
        return "Region(result: " + result + ")";
    }

}

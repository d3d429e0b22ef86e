/*
 * Adapts RecyclerView's ItemTouchHelper.Callback for drag and swipe, so subclasses implement
 * simpler hooks without the RecyclerView argument: movement flags, move, swipe and selection
 * change. It also supplies the drag visuals: a dragged row is lifted above its siblings' elevation
 * and translated, and clearView restores the saved elevation and zeroes the translation.
 * interpolateScrollAmount turns how far a drag runs past the edge, and how long it has lasted,
 * into a per-frame scroll step.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public abstract class ItemTouchCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);

    public abstract int getMovementFlags();

    public void onSelectedChanged(int actionState) {
    }

    // Moves the horizontal direction bits (0xc0c0c) into the neighbouring relative positions.
    public static int convertToRelativeDirection(int flags, int layoutDirection) {
        int masked = flags & 0xc0c0c;
        if (masked == 0) {
            return flags;
        } else {
            flags &= ~masked;
            // With layoutDirection 0 each bit moves two places left: 4 becomes 16 and 8 becomes
            // 32.
            if (layoutDirection == 0) {
                flags |= masked << 2;
                return flags;
            } else {
                // Otherwise each bit first shifts by one, so the pair swaps: 4 becomes 8, which
                // lies in the mask and lands on 32, while 8 becomes 16, which lies outside the
                // mask and is kept as is.
                int shifted = masked << 1;
                flags |= ~0xc0c0c & shifted;
                flags |= (shifted & 0xc0c0c) << 2;
                return flags;
            }
        }
    }

    public static void drawChildWithElevation(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float relativeDx, float relativeDy, boolean isCurrentlyActive) {
        View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            Object previousTag = view.getTag(ItemTouchHelperDimens.item_touch_helper_previous_elevation);
            // The previous-elevation tag doubles as a marker: it is empty only on the first active
            // frame, so the lift and the saving of the original elevation happen once per drag.
            if (previousTag == null) {
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                Float originalElevation = ViewElevation.getElevation(view);
                int childCount = recyclerView.getChildCount();
                float maxElevation = 0.0F;

                for (int i = 0; i < childCount; ++i) {
                    View child = recyclerView.getChildAt(i);
                    if (child != view) {
                        WeakHashMap childViewMap = ViewCompatHelper.viewMap;
                        float elevation = ViewElevation.getElevation(child);
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }

                // Since the search starts from 0, the dragged row ends up at elevation 1 or more,
                // exactly 1 above the highest other child.
                ViewElevation.setElevation(view, maxElevation + 1.0F);
                view.setTag(ItemTouchHelperDimens.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        view.setTranslationX(relativeDx);
        view.setTranslationY(relativeDy);
    }

    public void clearChildState(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        int elevationTagId = ItemTouchHelperDimens.item_touch_helper_previous_elevation;
        Object elevation = view.getTag(elevationTagId);
        // A row that was never lifted has no Float tag, so its elevation is left alone; the tag is
        // cleared either way so the next drag saves a fresh original.
        if (elevation instanceof Float) {
            float previousElevation = (Float) elevation;
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            ViewElevation.setElevation(view, previousElevation);
        }

        view.setTag(elevationTagId, (Object) null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
    }

    public final int interpolateScrollAmount(RecyclerView recyclerView, int relativeViewSize, int absoluteScroll, long deltaTimeMillis) {
        // -1 means not yet read; the dimension is loaded from resources on first use and kept in
        // the field.
        if (maxDragScrollPerFrame == -1) {
            maxDragScrollPerFrame = recyclerView.getResources().getDimensionPixelSize(RecyclerDimens.item_touch_helper_max_drag_scroll_per_frame);
        }

        int maxScroll = maxDragScrollPerFrame;
        int absoluteScrollAmount = Math.abs(absoluteScroll);
        int scrollDirection = (int) Math.signum((float) absoluteScroll);
        // The overscroll fraction is capped at 1; for example, 50 px past the edge on a 100 px
        // view gives 0.5.
        float overscrollPercent = Math.min(1.0F, (float) absoluteScrollAmount * 1.0F / (float) relativeViewSize);
        int scrollAmount = (int) (scrollInterpolator.getInterpolation(overscrollPercent) * (float) (scrollDirection * maxScroll));
        // Drag time saturates at 2000 ms, so the time factor stops growing after two seconds.
        float timePercent = deltaTimeMillis > 2000L ? 1.0F : (float) deltaTimeMillis / 2000.0F;
        scrollAmount = (int) (dragInterpolator.getInterpolation(timePercent) * (float) scrollAmount);
        // Rounding can leave 0; then a single pixel in the scroll's direction is returned, so a
        // drag held past the edge keeps moving.
        if (scrollAmount == 0) {
            return absoluteScroll > 0 ? 1 : -1;
        } else {
            return scrollAmount;
        }
    }

    public int maxDragScrollPerFrame = -1;
    public static final CurveInterpolator dragInterpolator = new CurveInterpolator(1);
    public static final CurveInterpolator scrollInterpolator = new CurveInterpolator(2);

    /** ItemTouchHelper asks for the flags without arguments here: getMovementFlags() decides them. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags();
    }

    /** A drag over another row goes to onMove(viewHolder, target). */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }

    /** A finished swipe goes to onSwiped(viewHolder); the direction is not read. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder);
    }

    /** ItemTouchHelper's state change is passed on as onSelectedChanged(actionState). */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        onSelectedChanged(actionState);
    }

    /** A released row is reset through clearChildState (elevation and translation). */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearChildState(recyclerView, viewHolder);
    }
}

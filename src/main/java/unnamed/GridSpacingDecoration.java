package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The folder grid's item gap: the same gap (in pixels) on every side of each item, as
 * SpacingDecoration puts it.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final SpacingDecoration spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = new SpacingDecoration(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        spacing.getItemOffsets(outRect, view, parent, state);
    }
}

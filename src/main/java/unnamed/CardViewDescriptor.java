/*
 * Records the drawing of a CardView's background as skeleton items and adds them to a caller's
 * list. When the card's elevation reaches a threshold, each item is first copied with a dark
 * elevation shadow. One SkeletonCanvas is reused across calls and emptied at the end of each, so
 * calls must not overlap.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public class CardViewDescriptor extends BaseClassResolver {

    /**
     * Threshold of 5 scaled by screen density, e.g. density 2.0 gives 10.0.
     */
    public static final float minElevation = 5.0f * DensityHolder.density;
    public final SkeletonCanvas recordingCanvas = new SkeletonCanvas();
    public final Class cardViewClass;

    @Override
    public Class getViewClass() {
        return this.cardViewClass;
    }

    public CardViewDescriptor() {
        Class viewClass;
        try {
            viewClass = CardView.class;
            // Any Exception raised while reaching CardView leaves cardViewClass null, so
            // getViewClass then returns null.
            int[] cardAttrs = CardView.f;
        } catch (Exception | LinkageError e) {
            viewClass = null;
        }
        this.cardViewClass = viewClass;
    }

    @Override
    public void recordCardDrawing(View view, ArrayList list) {
        Preconditions2.checkNotNull(view, "view");
        if (!(view instanceof CardView)) {
            return;
        }
        CardView cardView = (CardView) view;
        Drawable background = cardView.getBackground();
        SkeletonCanvas skeletonCanvas = this.recordingCanvas;
        background.draw(skeletonCanvas);
        float cardElevation;
        try {
            // lets the compiler accept the checked catch below
            if (false) {
                throw (NoSuchFieldException) null;
            }
            cardElevation = cardView.getCardElevation();
        } catch (NoSuchFieldException e) {
            LogSink logSink = InternalLog.sink;
            InternalLog.logException("CardViewDescriptor", "getCardElevationSafe", e);
            // A failed elevation read counts as 0, which always takes the no-shadow branch.
            cardElevation = 0.0f;
        }
        ArrayList drawnItems;
        if (cardElevation >= minElevation) {
            ArrayList items = skeletonCanvas.skeletons;
            // Sized to the recorded item count, or 10 if sizeOrDefault falls back.
            drawnItems = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
            for (Skeleton skeleton : (ArrayList<Skeleton>) items) {
                drawnItems.add(Skeleton.copy$default(skeleton, null, null, new ElevationShadow(ShadowStyle.DARK), false, 95));
            }
        } else {
            // Below the threshold the canvas's own list is handed on without copying.
            drawnItems = skeletonCanvas.skeletons;
        }
        ListUtils.addAllTo(drawnItems, list);
        // Clearing must come after addAllTo, because in the low-elevation case drawnItems is this
        // same list. Clearing also means the next call starts with an empty canvas.
        skeletonCanvas.skeletons.clear();
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * Receives the colours read from an SVG sticker, so the sticker's record keeps them.
 * BindingHolder implements it.
 */
public interface SvgColorsListener {
    void onItemsReady(ArrayList arrayList);
}

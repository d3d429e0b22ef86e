package unnamed;

import java.util.ArrayList;

/**
 * The colour swatch row under the name the blank-page, cover and reminder sheets use: the same
 * adapter as {@link ColorSwatchAdapter} (kind 0 colour ints, kind 1 colour strings).
 */
public class ColorAdapter extends ColorSwatchAdapter {
    public ColorAdapter(int kind, ArrayList colors) {
        super(kind, colors);
    }
}

package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag helper of the downloaded-fonts list: moves a font family card when its drag starts (see
 * {@link FontTouchCallback}).
 */
public class FontTouchHelper extends ItemTouchHelper {
    public FontTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}

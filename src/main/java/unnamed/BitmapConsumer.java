/*
 * Callback that shows a delivered bitmap in a view holder's thumbnail, using the item's
 * placeholder drawable instead when the delivered value is null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapConsumer implements androidx.core.util.Consumer {
    public final WidgetPreviewViewHolder target;
    public final WidgetPreviewItem source;
    public final int kind;

    public BitmapConsumer(WidgetPreviewViewHolder target, WidgetPreviewItem source,  int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public void accept(Object o) {
        // Every kind, including values other than 0 and 1, runs the same steps; a non-null value
        // must be a Bitmap or the cast throws.
        switch (kind) {
            case 0:
                if (o != null) target.thumbnail.setImageBitmap((Bitmap) o);
                else target.thumbnail.setImageResource(source.placeholderRes);
                break;
            case 1:
                if (o != null) target.thumbnail.setImageBitmap((Bitmap) o);
                else target.thumbnail.setImageResource(source.placeholderRes);
                break;
            default:
                if (o != null) target.thumbnail.setImageBitmap((Bitmap) o);
                else target.thumbnail.setImageResource(source.placeholderRes);
        }
    }
}

/*
 * Holds a bitmap and a ViewSkeletonNode for a row view, and checks the bitmap on both reading and
 * writing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;

public final class BitmapViewHolder extends BaseBitmapHolder {
    public Bitmap bitmap;
    public ViewSkeletonNode viewModel;

    public BitmapViewHolder(View view) {
        super(view);
    }

    @Override
    public final Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        // Reached only when no bitmap was set; with the throw null that follows, getBitmap never
        // returns null.
        Preconditions2.throwUninitialized("bitmap");
        throw null;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        Preconditions2.checkNotNullParameter(bitmap, "<set-?>");
        this.bitmap = bitmap;
    }
}

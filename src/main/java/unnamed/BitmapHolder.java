/*
 * Keeps a view's current bitmap together with a list of layer items, and frees them together:
 * recycleBitmaps passes each layer's bitmap, and then the held bitmap, to BitmapUtils for
 * recycling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

public final class BitmapHolder extends BaseBitmapHolder {

    public Bitmap bitmap;
    /**
     * This is a raw list, and recycleBitmaps casts every element to BitmapLayer, so any other
     * element added here throws ClassCastException there.
     */
    public final LinkedList bitmapItems = new LinkedList();
    public ViewSnapshot bitmapCallback;
    public SnapshotListener bitmapListener;
    public boolean bitmapFlag;

    public BitmapHolder(View view){
        super(view);
    }

    @Override
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void recycleBitmaps(){
        Iterator iterator = this.bitmapItems.iterator();
        while (iterator.hasNext()) {
            BitmapLayer item = (BitmapLayer) iterator.next();
            BitmapUtils.INSTANCE.recycleBitmap(item.getBitmap());
        }
        BitmapUtils.INSTANCE.recycleBitmap(getBitmap());
    }
}

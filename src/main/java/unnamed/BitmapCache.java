package unnamed;

import android.graphics.Bitmap;
import java.util.LinkedList;

/**
 * Bitmap holders drawn together with one shared bitmap taken from the pool. BitmapCleanupAction
 * releases them: each holder's bitmaps are recycled, the shared bitmap goes back to the pool and
 * released is set, so the shared bitmap is never returned twice.
 */
public final class BitmapCache {
    public final LinkedList bitmapItems = new LinkedList();
    public Bitmap bitmap;
    public boolean released;
}

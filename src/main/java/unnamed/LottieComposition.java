/*
 * Holds composition data and four helpers over it. a records warnings, b turns fields l, m and n
 * into milliseconds, c rescales the asset map d when vn6.c() reports a scale other than e, and d
 * finds an entry of list g by name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LottieComposition {
    public final aw4 a = new aw4();
    public final HashSet b = new HashSet();
    public int p = 0;
    public float m;
    public float n;
    public HashMap d;
    public ArrayList j;
    public float e;
    public float l;
    public ArrayList g;
    public boolean o;
    public HashMap c;
    public y16 h;
    public Rect k;
    public HashMap f;
    public mp2 i;

    public final void a(String warning) {
        gp2.b(warning);
        // The set is a HashSet, so a repeated warning is stored once.
        b.add(warning);
    }

    public final float b() {
        // The cast to long drops the fraction. For example, m=90, l=0, n=30 gives 3000, and m=10,
        // l=0, n=3 gives 3333.33, truncated to 3333.
        return (long) ((m - l) / n * 1000.0f);
    }

    public final Map c() {
        float currentScale = vn6.c();
        if (currentScale != e) {
            for (Map.Entry entry : (Set<Map.Entry>) this.d.entrySet()) {
                HashMap assets = this.d;
                String key = (String) entry.getKey();
                mq2 asset = (mq2) entry.getValue();
                // Example: e=2 and a current scale of 4 give a ratio of 0.5, so a 100x60 asset
                // becomes 50x30 and its bitmap is rescaled with filtering.
                float ratio = e / currentScale;
                int newWidth = (int) (asset.a * ratio);
                int newHeight = (int) (asset.b * ratio);
                mq2 scaledAsset = new mq2(newWidth, newHeight, asset.c, asset.d, asset.e);
                Bitmap bitmap = asset.f;
                if (bitmap != null) {
                    scaledAsset.f = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                }
                // Replacing the value of an existing key is not a structural change, so putting
                // into d while iterating over it does not throw ConcurrentModificationException.
                assets.put(key, scaledAsset);
            }
        }
        e = currentScale;
        return this.d;
    }

    public final zt2 d(String name) {
        int size = this.g.size();
        for (int index = 0; index < size; index++) {
            zt2 item = (zt2) this.g.get(index);
            String itemName = item.a;
            // Also matches names that carry a trailing carriage return.
            if (itemName.equalsIgnoreCase(name) || (itemName.endsWith("\r") && itemName.substring(0, itemName.length() - 1).equalsIgnoreCase(name))) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LottieComposition:\n");
        for (wi2 item : (ArrayList<wi2>) this.j) {
            builder.append(item.a("\t"));
        }
        return builder.toString();
    }
}

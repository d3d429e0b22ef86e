package unnamed;

import android.content.Context;

/**
 * Reads a text asset (the page-style dialog's ratio and colour lists) under the name the dialog
 * uses: AssetUtil.readAsset.
 */
public final class AssetReader {
    private AssetReader() {
    }

    public static String readAsset(Context context, String fileName) {
        return AssetUtil.readAsset(context, fileName);
    }
}

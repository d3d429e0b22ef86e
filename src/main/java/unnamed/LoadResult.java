package unnamed;

import android.graphics.Typeface;

import java.util.Arrays;

/**
 * Holds either loaded assets or an error, and the other field is null.
 */
public final class LoadResult {
    public final ImageAssetManager assets;
    public final Throwable error;

    public LoadResult(ImageAssetManager v) {

        this.assets = v;
        this.error = null;

    }

    public LoadResult(Throwable throwable) {

        this.error = throwable;
        this.assets = null;

    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {

            return true;
        }
        if (object instanceof LoadResult) {

            LoadResult other = ((LoadResult) object);

            ImageAssetManager ownAssets = assets;
            if (ownAssets != null && ownAssets.equals(other.assets)) {
                return true;
            }
            // Errors compare by their text, so separate exceptions with the same class and message
            // count as equal.
            Throwable ownError = error;

            return ownError != (null) && other.error != null && ownError.toString().equals(other.error.toString());
        }

        return false;
    }

    @Override
    public final int hashCode() {

        return Arrays.hashCode(new Object[]{assets, error == null ? null : error.toString()});
    }

    /** A font load's typeface; set by the typeface constructor, null otherwise. */
    public Typeface typeface;

    /** A font load's status: 0 with a typeface, else the failure code (-1, -2, -3) or 1. */
    public int result;

    /** A font load that gave a typeface (status 0). */
    public LoadResult(Typeface typeface) {
        this.assets = null;
        this.error = null;
        this.typeface = typeface;
        this.result = 0;
    }

    /** A font load that gave no typeface, with its status code. */
    public LoadResult(int result) {
        this.assets = null;
        this.error = null;
        this.typeface = null;
        this.result = result;
    }
}

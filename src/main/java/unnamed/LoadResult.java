package unnamed;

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

        return Arrays.hashCode(new Object[]{assets, error});
    }
}

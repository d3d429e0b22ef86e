package unnamed;

import android.graphics.Bitmap;

/**
 * Pairs a capture time with a Bitmap; two screenshots are equal only when both the time and the
 * image match.
 */
public final class Screenshot {
    public final long timestamp;
    public final Bitmap image;

    public Screenshot(long timestamp, Bitmap image) {
        ParamChecks.checkNotNull(image, "bitmap");
        this.timestamp = timestamp;
        this.image = image;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Screenshot)) {
            return false;
        }
        Screenshot other = (Screenshot) o;
        if (timestamp != other.timestamp) {
            return false;
        }
        // The images are compared with ParamChecks.areEqual rather than by reference.
        if (!ParamChecks.areEqual(image, other.image)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the timestamp hash plus the image hash, so equal objects
        // hash equally.
        int result = Long.hashCode(timestamp) * 31;
        return image.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Screenshot(time=" + timestamp + ", bitmap=" + image + ")";
    }
}

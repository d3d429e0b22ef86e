/*
 * Holds one picture entry with a type code, MIME type, description and raw image bytes, tagged
 * "APIC" through the parent class. Equality and hashing cover all four fields and compare the
 * image by content. Output to a PictureSink carries only the type code and the bytes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends NamedValue {
    public final String description;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;

    public AttachedPictureFrame(int pictureType, String mimeType, byte[] pictureData, String description) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void writeTo(PictureSink sink) {
        // The MIME type and description are not passed on; the sink receives only the type code
        // and the image bytes.
        sink.putPicture(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AttachedPictureFrame.class != obj.getClass()) {
            return false;
        }
        AttachedPictureFrame other = (AttachedPictureFrame) obj;
        // Arrays.equals compares the bytes element by element, so two frames holding separate
        // arrays with identical content are equal.
        if (this.pictureType != other.pictureType || !Objects.equals(this.mimeType, other.mimeType) || !Objects.equals(this.description, other.description) || !Arrays.equals(this.pictureData, other.pictureData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int mimeTypeHash;
        // 527 is 17 × 31, the usual seed folded in; for example, a pictureType of 3 gives (3 +
        // 527) × 31 = 16430 before the strings are added.
        int result = (this.pictureType + 527) * 31;
        int descriptionHash = 0;
        String mimeType = this.mimeType;
        if (mimeType != null) {
            mimeTypeHash = mimeType.hashCode();
        } else {
            mimeTypeHash = 0;
        }
        int withMimeType = (result + mimeTypeHash) * 31;
        String description = this.description;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        // Hashing the array by content keeps hashCode consistent with equals; a null string or
        // array adds 0.
        return Arrays.hashCode(this.pictureData) + ((withMimeType + descriptionHash) * 31);
    }

    @Override
    public final String toString() {
        return this.value + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}

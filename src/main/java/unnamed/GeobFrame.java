/*
 * Holds the fields of an ID3 GEOB frame (MIME type, filename, description and the raw object
 * bytes) under the id passed to NamedValue. equals and hashCode compare every field, including the
 * byte array by content, while toString prints only the text fields and leaves the bytes out.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * GEOB (encapsulated object) ID3 frame.
 */
public final class GeobFrame extends NamedValue {

  public final String mimeType;
  public final String filename;
  public final String description;
  public final byte[] pictureData;

  /**
   * The parameter order differs from the field order: the byte array comes second, before filename
   * and description.
   */
  public GeobFrame(
      String mimeType,
      byte[] pictureData,
      String filename,
      String description) {
    super("GEOB");
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.pictureData = pictureData;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || GeobFrame.class != obj.getClass()) {
      return false;
    }
    GeobFrame other = (GeobFrame) obj;
    return Objects.equals(mimeType, other.mimeType)
        && Objects.equals(filename, other.filename)
        && Objects.equals(description, other.description)
        && Arrays.equals(pictureData, other.pictureData);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
    result = 31 * result + (filename != null ? filename.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    // Arrays.hashCode returns 0 for a null array, so a null field of either kind hashes the same
    // way, which matches equals.
    result = 31 * result + Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public String toString() {
    return value + ": mimeType=" + mimeType + ", filename=" + filename + ", description=" + description;
  }
}

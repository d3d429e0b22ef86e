/*
 * A value object describing an image file: its pixel width and height, a link list, a hyperlink
 * id, the document width and height, and a sample image name. It provides field-by-field equality,
 * a hash code and a text form.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class EmbeddedImageInfo {
    public final File file;
    public final int width;
    public final int height;
    public final ArrayList linkList;
    public final String hyperlinkId;
    public final float docWidth;
    public final float docHeight;
    public final String sampleImage;

    public EmbeddedImageInfo(File file, int i, int i2, ArrayList arrayList, String str, float f, float f2, String str2) {
        this.file = file;
        this.width = i;
        this.height = i2;
        this.linkList = arrayList;
        this.hyperlinkId = str;
        this.docWidth = f;
        this.docHeight = f2;
        this.sampleImage = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbeddedImageInfo)) {
            return false;
        }
        EmbeddedImageInfo embeddedImageInfo = (EmbeddedImageInfo) obj;
        // Floats are compared with Float.compare, so two NaN values count as equal while 0.0 and
        // -0.0 do not.
        if (!Preconditions2.areEqual(this.file, embeddedImageInfo.file) || this.width != embeddedImageInfo.width || this.height != embeddedImageInfo.height || !Preconditions2.areEqual(this.linkList, embeddedImageInfo.linkList) || !Preconditions2.areEqual(this.hyperlinkId, embeddedImageInfo.hyperlinkId) || Float.compare(this.docWidth, embeddedImageInfo.docWidth) != 0 || Float.compare(this.docHeight, embeddedImageInfo.docHeight) != 0 || !Preconditions2.areEqual(this.sampleImage, embeddedImageInfo.sampleImage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // file and linkList are dereferenced directly, so a null in either makes hashCode throw
        // NullPointerException. A null hyperlinkId or sampleImage adds 0 instead.
        int hashCode = this.file.hashCode() * 31;
        int i = this.width;
        int m = HashUtils.combineInt(i, hashCode, 31);
        int i2 = this.height;
        int hashCode2 = (this.linkList.hashCode() + HashUtils.combineInt(i2, m, 31)) * 31;
        String str = this.hyperlinkId;
        int mix = HashUtils.combineFloat(HashUtils.combineFloat((hashCode2 + (str == null ? 0 : str.hashCode())) * 31, this.docWidth, 31), this.docHeight, 31);
        String str2 = this.sampleImage;
        return mix + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form is labelled DataHolder rather than with the class name; finishBuilder
        // appends sampleImage and the closing parenthesis.
        StringBuilder m = new StringBuilder("DataHolder(file=");
        m.append(this.file);
        m.append(", width=");
        m.append(this.width);
        m.append(", height=");
        m.append(this.height);
        m.append(", linkList=");
        m.append(this.linkList);
        m.append(", hyperlinkId=");
        m.append(this.hyperlinkId);
        m.append(", docWidth=");
        m.append(this.docWidth);
        m.append(", docHeight=");
        m.append(this.docHeight);
        m.append(", sampleImage=");
        return BundleUtils.appendAndClose(m, this.sampleImage, ')');
    }
}

/*
 * Content part carrying a string body under a disposition name. It always reports type
 * application/json and a null file name and encoding, so equality and hashing consider only the
 * name and the body.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class StringContent implements ContentPart {
    public final String content;
    public final String dispositionName;

    public StringContent(String str, String str2) {
        // Only the body goes through the parameter check; the disposition name is stored as given.
        Preconditions2.checkParameter(str2, "string");
        this.dispositionName = str;
        this.content = str2;
    }

    @Override // unnamed.ContentPart
    public final String getContentType() {
        return "application/json";
    }

    @Override // unnamed.ContentPart
    public final String getDispositionFileName() {
        return null;
    }

    @Override // unnamed.ContentPart
    public final String getContentEncoding() {
        return null;
    }

    @Override // unnamed.ContentPart
    public final String getDispositionName() {
        return this.dispositionName;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StringContent) {
                StringContent stringContent = (StringContent) obj;
                if (this.dispositionName.equals(stringContent.dispositionName) && Preconditions2.valuesEqual(this.content, stringContent.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // unnamed.ContentPart
    public final long getLength() {
        // Length is the body's UTF-8 encoded byte count.
        return this.content.getBytes(StandardCharsets.UTF_8).length;
    }

    public final int hashCode() {
        // 961 is 31 squared: the dispositionName hash is scaled and shifted by a fixed offset,
        // then combined with the body hash in the usual multiply-by-31 pattern.
        int m = (this.dispositionName.hashCode() * 961) - 43840953;
        return this.content.hashCode() + (m * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StringContent(dispositionName=");
        sb.append(this.dispositionName);
        sb.append(", dispositionFileName=null, type=application/json, string=");
        return BundleUtils.appendAndClose(sb, this.content, ')');
    }
}

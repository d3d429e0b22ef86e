/*
 * Wraps a JSON string as an HttpContent part. The type is always application/json, there is no
 * file name or encoding, and the length counts UTF-8 bytes. getFileName and getEncoding forward to
 * the disposition getters. equals and hashCode both use dispositionName and content, so two parts
 * match only when both fields match.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class JsonStringContent implements HttpContent {
    public final String dispositionName;
    public final String content;

    public JsonStringContent(String dispositionName, String jsonString) {
        // Only the JSON text is checked for null. A null dispositionName is accepted, but equals
        // and hashCode then throw NullPointerException.
        Preconditions.checkNotNullParameter(jsonString, "string");
        this.dispositionName = dispositionName;
        this.content = jsonString;
    }

    @Override
    public String getDispositionFileName() {
        return null;
    }

    @Override
    public String getContentEncoding() {
        return null;
    }

    @Override
    public String getDispositionName() {
        return this.dispositionName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JsonStringContent)) {
            return false;
        } else {
            JsonStringContent that = (JsonStringContent)other;
            if (this.dispositionName.equals(that.dispositionName) && Preconditions.areEqual(this.content, that.content)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public long getLength() {
        // This is the length in UTF-8 encoded bytes, which differs from the char count for non-ASCII JSON.
        return (long)this.content.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public String getType() {
        return "application/json";
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal parts always give equal
        // hashes.
        int result = (this.dispositionName.hashCode() * 961 - 43840953) * 31;
        return this.content.hashCode() + result;
    }

    /** The declared file name under HttpContent's name: none, as getDispositionFileName says. */
    @Override
    public String getFileName() {
        return getDispositionFileName();
    }

    /** The encoding under HttpContent's name: none, as getContentEncoding says. */
    @Override
    public String getEncoding() {
        return getContentEncoding();
    }

    @Override
    public String toString() {
        // The file name is always printed as null, matching getDispositionFileName.
        StringBuilder builder = (new StringBuilder()).append("StringContent(dispositionName=").append(this.dispositionName).append(", dispositionFileName=");
        builder.append((Object)null).append(", type=application/json, string=");
        return BundleFactory.append(builder, this.content, ')');
    }
}

/*
 * Immutable, parcelable pair of a non-null Uri and a page count, with value equality over both
 * fields.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class PdfSource implements Parcelable {

    public final Uri uri;
    public final int pageCount;

    public PdfSource(Uri uri, int pageCount) {
        if (uri == null) {
            // A null uri fails here, so equals, hashCode and toString can dereference it without
            // checks.
            throw new NullPointerException("Null uri");
        }
        this.uri = uri;
        this.pageCount = pageCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PdfSource) {
            PdfSource other = (PdfSource) object;
            return this.uri.equals(other.uri) && this.pageCount == other.pageCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a uri hash of 0 and pageCount 5 gives (0 ^ 1000003) * 1000003 ^ 5, and the
        // multiply wraps on int overflow.
        return ((((this.uri.hashCode() ^ 1000003) * 1000003) ^ this.pageCount));
    }

    @Override
    public final String toString() {
        String uriString = this.uri.toString();
        int pageCount1 = this.pageCount;
        // The capacity covers the 20 fixed characters of "Pdf{uri=" and ", pageCount=", plus 1 for
        // the closing brace.
        StringBuilder sb = new StringBuilder(uriString.length() + 20 + String.valueOf(pageCount1).length() + 1);
        sb.append("Pdf{uri=");
        sb.append(uriString);
        sb.append(", pageCount=");
        sb.append(pageCount1);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written uri first, then pageCount; the CREATOR must read them back in the
        // same order.
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.pageCount);
    }

    public static final Parcelable.Creator<PdfSource> CREATOR = new ParcelCreator(8);

}

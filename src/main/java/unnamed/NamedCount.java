/*
 * Parcelable pair of a name and a count. writeToParcel writes the name, then the count, and
 * CREATOR, a ParcelableCreator built with code 8, has to read them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCount implements Parcelable {
    public String name;
    public int count;

    public static final Parcelable.Creator<NamedCount> CREATOR = new ParcelableCreator(8);

    public NamedCount(String str, int i) {
        this.name = str;
        this.count = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
    }

    public NamedCount() {
    }
}

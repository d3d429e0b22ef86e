/*
 * Carries a string list and a list of fragment back stack record states through a Parcel, reading
 * them in the constructor and writing them in writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListsParcelable implements Parcelable {
    public static final Parcelable.Creator<ListsParcelable> CREATOR =
            new ParcelableCreator(4);
    public final ArrayList strings;
    public final ArrayList typedItems;

    /**
     * Reads must follow the write order, strings first and then records; swapping either side
     * misreads the parcel.
     */
    public ListsParcelable(final Parcel parcel) {
        strings = parcel.createStringArrayList();
        typedItems = parcel.createTypedArrayList(recordStateCreator());
    }

    /** The CREATOR of androidx.fragment.app.BackStackRecordState, a package-private class, so it is looked up by name. */
    private static Parcelable.Creator<?> recordStateCreator() {
        try {
            return (Parcelable.Creator<?>) Class.forName("androidx.fragment.app.BackStackRecordState").getField("CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or CREATOR field surfaces as IllegalStateException while the parcel
            // is being read.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeStringList(strings);
        out.writeTypedList(typedItems);
    }
}

/*
 * Saved view state that carries a sparse array of Parcelables keyed by int after the base state.
 * The parcel holds the base state, the entry count, the keys, then the values, and the parcel
 * constructor reads them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableState extends SavedStateBase {
    public static final Parcelable.Creator<SparseParcelableState> CREATOR = new ParcelableStateCreator(1);
    public SparseArray parcelableSparseArray;

    public SparseParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        // The keys array is sized from the count just read, matching what writeToParcel wrote.
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.parcelableSparseArray = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            // Keys come back in the order SparseArray wrote them, which is ascending, so append
            // builds the same array.
            this.parcelableSparseArray.append(iArr[i], readParcelableArray[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.parcelableSparseArray;
        // A null array, as left by the Parcelable constructor, is written as zero entries.
        // Example: keys 3 and 7 write 2, [3, 7], then [p3, p7].
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.parcelableSparseArray.keyAt(i2);
            parcelableArr[i2] = (Parcelable) this.parcelableSparseArray.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    public SparseParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}

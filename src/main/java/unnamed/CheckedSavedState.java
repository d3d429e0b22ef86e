/*
 * Saved view state that adds one checked flag to the superclass state: writeToParcel stores it as
 * a single byte after the superclass data, and the Parcel constructor reads it back in that same
 * order, treating any nonzero byte as true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelableCreator(2);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckedSavedState(Parcel parcel) {
        super(parcel);
        this.checked = parcel.readByte() != 0;
    }

    /**
     * Here checked keeps its default of false until it is assigned.
     */
    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

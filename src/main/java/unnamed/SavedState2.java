/*
 * Saved view state that adds a selected index, an item count and a nested child state to the base
 * saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedState2 extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState2> CREATOR;
    public int selectedIndex;
    public int itemCount;
    public Parcelable childState;

    static {
        CREATOR = new SavedStateCreator(14);
    }

    /**
     * Reads the superclass state, then the three fields in the order they were written.
     */
    public SavedState2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.selectedIndex = parcel.readInt();
        this.itemCount = parcel.readInt();
        this.childState = parcel.readParcelable(loader);
    }

    public SavedState2(Parcelable superState) {
        super(superState);
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Values are written in this fixed order after the base state, so any reader must consume
        // them in the same order.
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.itemCount);
        parcel.writeParcelable(this.childState, flags);
    }
}

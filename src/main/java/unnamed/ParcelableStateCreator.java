/*
 * Parcelable creator whose `kind` picks one of seven saved-state types to rebuild from a parcel or
 * to make arrays of. Both createFromParcel overloads take the same branches; the one without a
 * ClassLoader passes null. Kind 0 returns the shared EMPTY_STATE only when the first value read is
 * a null parcelable and throws otherwise. Kinds 1 to 5 hand the parcel to their state-class
 * constructors, and any other kind builds a PositionState and then reads two ints and a nested
 * parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableStateCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                Parcelable parcelable = parcel.readParcelable(classLoader);
                // A non-null super state is rejected, so the shared empty instance is returned
                // only for parcels written with no parent state.
                if (parcelable == null) {
                    return SavedStateBase.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new SearchState(parcel, classLoader);
            case 2:
                return new BundleState(parcel, classLoader);
            case 3:
                return new ScrollState(parcel, classLoader);
            case 4:
                return new FilterState(parcel, classLoader);
            case 5:
                return new SelectionState(parcel, classLoader);
            default:
                // The fields are read after the constructor, in the order position, offset, nested
                // state; the writer must put them in that same order after whatever the
                // constructor consumes.
                PositionState positionState = new PositionState(parcel, classLoader);
                positionState.position = parcel.readInt();
                positionState.offset = parcel.readInt();
                positionState.nestedState = parcel.readParcelable(classLoader);
                return positionState;
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator, android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                Parcelable parcelable = parcel.readParcelable(null);
                if (parcelable == null) {
                    return SavedStateBase.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new SearchState(parcel, null);
            case 2:
                return new BundleState(parcel, null);
            case 3:
                return new ScrollState(parcel, null);
            case 4:
                return new FilterState(parcel, null);
            case 5:
                return new SelectionState(parcel, null);
            default:
                PositionState positionState = new PositionState(parcel, null);
                positionState.position = parcel.readInt();
                positionState.offset = parcel.readInt();
                positionState.nestedState = parcel.readParcelable(null);
                return positionState;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array types follow the same kind mapping, so each array matches the objects
        // createFromParcel returns for that kind.
        switch (this.kind) {
            case 0:
                return new SavedStateBase[i];
            case 1:
                return new SearchState[i];
            case 2:
                return new BundleState[i];
            case 3:
                return new ScrollState[i];
            case 4:
                return new FilterState[i];
            case 5:
                return new SelectionState[i];
            default:
                return new PositionState[i];
        }
    }
}

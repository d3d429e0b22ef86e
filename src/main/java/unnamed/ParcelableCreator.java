package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator that several parcelable classes share, told apart by the kind each
 * passes: 2 CheckedSavedState, 4 ListsParcelable, 7 FileItem, 8 NamedCount, 13 PageDesign,
 * 20 PageTemplate. It rebuilds an instance from a Parcel in the order that class's writeToParcel
 * wrote it.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 2:
                return new CheckedSavedState(in);
            case 4:
                return new ListsParcelable(in);
            case 7:
                return new FileItem(in);
            case 8:
                return new NamedCount(in.readString(), in.readInt());
            case 20:
                return new PageTemplate(in);
            default:
                return new PageDesign(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new CheckedSavedState[size];
            case 4:
                return new ListsParcelable[size];
            case 7:
                return new FileItem[size];
            case 8:
                return new NamedCount[size];
            case 20:
                return new PageTemplate[size];
            default:
                return new PageDesign[size];
        }
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link SavedState2} back from a parcel (kind 14), with the class loader when one is
 * given.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState2> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState2 createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedState2(source, loader);
    }

    @Override
    public SavedState2 createFromParcel(Parcel source) {
        return new SavedState2(source, null);
    }

    @Override
    public SavedState2[] newArray(int size) {
        return new SavedState2[size];
    }
}

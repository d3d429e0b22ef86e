/*
 * Wraps a Bundle so it can travel in a Parcel: writeToParcel writes it with writeBundle, and the
 * Parcel constructor reads it back with readBundle. CREATOR is a ParcelCreator built with 11.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleParcelable(Parcel in, ClassLoader loader) {
        this.bundle = in.readBundle();
        // The loader is applied only when both it and the bundle read back are non-null.
        if (loader != null && this.bundle != null) {
            this.bundle.setClassLoader(loader);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.bundle);
    }
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelCreator(11);
}

/*
 * Wraps a Bundle so it can be written to a Parcel and read back from one. CREATOR rebuilds
 * instances through a ParcelableStateCreator built with 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleState implements Parcelable {

    public static final Creator<BundleState> CREATOR = new ParcelableStateCreator(2);
    public final Bundle bundle;

    public BundleState(Bundle bundle) {
        this.bundle = bundle;

    }

    /** @noinspection DataFlowIssue*/
    public BundleState(Parcel parcel, ClassLoader loader) {
        this.bundle = parcel.readBundle();
        // The class loader is set only when both the loader and the bundle are non-null, so a null
        // bundle read from the parcel stays null.
        if (loader != null && bundle != null) {
            bundle.setClassLoader(loader);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}

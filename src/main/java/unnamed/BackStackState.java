/*
 * Holds a saved fragment back stack as plain public fields and flattens it into an Android Parcel,
 * with CREATOR built as ParcelCreator(9) serving as the Parcelable factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreator(9);
    public int backStackIndex;
    public String primaryNavActiveWho;
    public ArrayList activeKeys;
    public ArrayList addedKeys;
    public Parcelable[] backStackRecords;
    public ArrayList backStackStateKeys;
    public ArrayList backStackStates;
    public ArrayList launchedFragments;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so whatever reads it back must take the values in
        // exactly this order: two string lists, a typed array, an int, a string, a string list and
        // two typed lists.
        dest.writeStringList(this.activeKeys);
        dest.writeStringList(this.addedKeys);
        dest.writeTypedArray(this.backStackRecords, flags);
        dest.writeInt(this.backStackIndex);
        dest.writeString(this.primaryNavActiveWho);
        dest.writeStringList(this.backStackStateKeys);
        dest.writeTypedList(this.backStackStates);
        dest.writeTypedList(this.launchedFragments);
    }
}

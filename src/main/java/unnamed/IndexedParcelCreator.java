package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an {@link IntentSenderRequest} back from a parcel (kind 12), in the order its
 * writeToParcel writes it: the sender, the fill-in intent, then the two flag ints.
 */
public final class IndexedParcelCreator implements Parcelable.Creator<IntentSenderRequest> {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public IntentSenderRequest createFromParcel(Parcel source) {
        IntentSender sender = source.readParcelable(IntentSender.class.getClassLoader());
        Intent intent = source.readParcelable(Intent.class.getClassLoader());
        int flags = source.readInt();
        int extraFlags = source.readInt();
        return new IntentSenderRequest(sender, intent, flags, extraFlags);
    }

    @Override
    public IntentSenderRequest[] newArray(int size) {
        return new IntentSenderRequest[size];
    }
}

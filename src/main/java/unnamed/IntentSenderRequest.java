/*
 * Parcelable request pairing a required IntentSender with an Intent and two int flag fields, so it
 * can be written into a Parcel and rebuilt through CREATOR.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new IndexedParcelCreator(12);
    public final IntentSender sender;
    public final Intent intent;
    public final int flags;
    public final int extraFlags;

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int iFlags, int iExtraFlags) {
        Preconditions.checkParameterNotNull(intentSender, "intentSender");
        this.sender = intentSender;
        this.intent = intent;
        this.flags = iFlags;
        this.extraFlags = iExtraFlags;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written as sender, intent, flags, extraFlags; the reader in CREATOR must
        // consume them in exactly this order.
        Preconditions.checkParameterNotNull(dest, "dest");
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.flags);
        dest.writeInt(this.extraFlags);
    }
}

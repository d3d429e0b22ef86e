package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rebuilds parcelled objects, one creator for several classes told apart by kind: 5 badge
 * display settings (ParcelableState), 8 a PDF source, 10 a class definition, 11 a bundle
 * wrapper. Each reads the fields in the order the class's writeToParcel wrote them. Kind 9, the
 * fragment manager's saved state, writes typed lists whose element classes it doesn't name, so
 * it can't be read back here.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (this.kind) {
            case 5:
                return readBadgeState(in);
            case 8:
                return new PdfSource((Uri) in.readParcelable(Uri.class.getClassLoader()), in.readInt());
            case 10: {
                String className = in.readString();
                ArrayList ancestors = in.createStringArrayList();
                return new ClassDefinition(className, ancestors, in.readInt() != 0);
            }
            case 11:
                return new BundleParcelable(in, loader);
            default:
                throw new UnsupportedOperationException("no reader for parcel kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 5:
                return new ParcelableState[size];
            case 8:
                return new PdfSource[size];
            case 9:
                return new BackStackState[size];
            case 10:
                return new ClassDefinition[size];
            default:
                return new BundleParcelable[size];
        }
    }

    private static ParcelableState readBadgeState(Parcel in) {
        ParcelableState state = new ParcelableState();
        state.resource = in.readInt();
        state.iconResId = (Integer) in.readSerializable();
        state.textAppearanceResId = (Integer) in.readSerializable();
        state.backgroundColorResId = (Integer) in.readSerializable();
        state.badgeTextColorResId = (Integer) in.readSerializable();
        state.badgeGravityResId = (Integer) in.readSerializable();
        state.horizontalOffsetResId = (Integer) in.readSerializable();
        state.verticalOffsetResId = (Integer) in.readSerializable();
        state.alpha = in.readInt();
        state.label = in.readString();
        state.horizontalMargin = in.readInt();
        state.verticalMargin = in.readInt();
        state.fixedBadgeWidth = in.readInt();
        state.contentDescription = in.readString();
        state.numberFormatText = in.readString();
        state.maxNumberCharacters = in.readInt();
        state.number = (Integer) in.readSerializable();
        state.backgroundColor = (Integer) in.readSerializable();
        state.badgeColor = (Integer) in.readSerializable();
        state.textColor = (Integer) in.readSerializable();
        state.horizontalOffsetRes = (Integer) in.readSerializable();
        state.verticalOffsetRes = (Integer) in.readSerializable();
        state.maxCharacterCount = (Integer) in.readSerializable();
        state.badgeHeight = (Integer) in.readSerializable();
        state.maxNumber = (Integer) in.readSerializable();
        state.badgeWidth = (Integer) in.readSerializable();
        state.slotSize = in.readInt();
        state.visible = (Boolean) in.readSerializable();
        state.locale = (Locale) in.readSerializable();
        state.hasNumber = (Boolean) in.readSerializable();
        return state;
    }
}

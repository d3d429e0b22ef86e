/*
 * Holds a set of display settings as plain public fields and flattens them into an Android Parcel.
 * writeToParcel writes the fields in one fixed sequence: ints with writeInt, nullable boxed values
 * and the Locale with writeSerializable, and text as Strings. CREATOR rebuilds instances, and
 * Parcel data carries no field names, so its reading order must match the writing order exactly.
 * The no-argument constructor sets the display defaults, while the int constructor skips them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class ParcelableState implements Parcelable
{
	public int resource;
	public Integer iconResId;
	public Integer textAppearanceResId;
	public Integer backgroundColorResId;
	public Integer badgeTextColorResId;
	public Integer badgeGravityResId;
	public Integer horizontalOffsetResId;
	public Integer verticalOffsetResId;
	public int alpha;
	public String label;
	public int horizontalMargin;
	public int verticalMargin;
	public int fixedBadgeWidth;
	public CharSequence contentDescription;
	public CharSequence numberFormatText;
	public int maxNumberCharacters;
	public Integer number;
	public Integer backgroundColor;
	public Integer badgeColor;
	public Integer textColor;
	public Integer horizontalOffsetRes;
	public Integer verticalOffsetRes;
	public Integer maxCharacterCount;
	public Integer badgeHeight;
	public Integer maxNumber;
	public Integer badgeWidth;
	public int slotSize;
	public Boolean visible;
	public Locale locale;
	public Boolean hasNumber;

	public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(5);

	/**
	 * Sets alpha to 255, the three size fields to -2 and visible to true. Every other field stays
	 * null or zero until a caller sets it.
	 */
	public ParcelableState()
	{
		this.alpha = 255;
		this.horizontalMargin = -2;
		this.verticalMargin = -2;
		this.fixedBadgeWidth = -2;
		this.visible = Boolean.TRUE;
	}

	// Leaves every field at its Java default
	public ParcelableState(int ignored)
	{
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	/**
	 * flags is not consulted, so every write produces the same byte layout.
	 */
	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(this.resource);
		// writeSerializable records null apart from a value, which writeInt could not do. So a
		// boxed field that was never set comes back as null, not as 0.
		parcel.writeSerializable(this.iconResId);
		parcel.writeSerializable(this.textAppearanceResId);
		parcel.writeSerializable(this.backgroundColorResId);
		parcel.writeSerializable(this.badgeTextColorResId);
		parcel.writeSerializable(this.badgeGravityResId);
		parcel.writeSerializable(this.horizontalOffsetResId);
		parcel.writeSerializable(this.verticalOffsetResId);
		parcel.writeInt(this.alpha);
		parcel.writeString(this.label);
		parcel.writeInt(this.horizontalMargin);
		parcel.writeInt(this.verticalMargin);
		parcel.writeInt(this.fixedBadgeWidth);
		CharSequence contentDescription = this.contentDescription;
		// CharSequence fields go out as plain Strings, so any spans or styling are lost and the
		// reader gets a String back. Null is written as null.
		parcel.writeString(contentDescription != null ? contentDescription.toString() : null);
		CharSequence numberFormatText = this.numberFormatText;
		parcel.writeString(numberFormatText != null ? numberFormatText.toString() : null);
		parcel.writeInt(this.maxNumberCharacters);
		parcel.writeSerializable(this.number);
		parcel.writeSerializable(this.backgroundColor);
		parcel.writeSerializable(this.badgeColor);
		parcel.writeSerializable(this.textColor);
		parcel.writeSerializable(this.horizontalOffsetRes);
		parcel.writeSerializable(this.verticalOffsetRes);
		parcel.writeSerializable(this.maxCharacterCount);
		parcel.writeSerializable(this.badgeHeight);
		parcel.writeSerializable(this.maxNumber);
		parcel.writeSerializable(this.badgeWidth);
		parcel.writeInt(this.slotSize);
		parcel.writeSerializable(this.visible);
		parcel.writeSerializable(this.locale);
		parcel.writeSerializable(this.hasNumber);
	}
}

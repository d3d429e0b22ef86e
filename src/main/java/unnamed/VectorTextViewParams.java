/*
 * Holds optional drawable resource ids, icon sizes, padding, a tint and a content description as a
 * value object. The constructor clears or defaults arguments selected by a bit mask, then stores
 * them. equals, hashCode and toString all cover the same fourteen fields, including isRtlLayout,
 * the only mutable one.
 */
package unnamed;

public final class VectorTextViewParams {
   public final Integer compoundDrawablePadding;
   public final Integer compoundDrawablePaddingRes;
   /**
    * Never null after construction: the constructor defaults it to "" under bit 512 and passes the
    * value to checkParameterNotNull.
    */
   public final CharSequence contentDescription;
   public final Integer drawableBottomRes;
   public final Integer drawableEndRes;
   public final Integer drawableStartRes;
   public final Integer drawableTopRes;
   public final Integer heightRes;
   public final Integer iconHeight;
   public final Integer iconWidth;
   /**
    * The only non-final field, always starting false; it takes part in equals and hashCode, so
    * changing it on an instance already used as a hash key breaks lookups.
    */
   public boolean isRtlLayout;
   public final Integer squareSizeRes;
   public final Integer tintColor;
   public final Integer widthRes;

   /**
    * Bits of defaults: 1 start, 2 end, 4 bottom, 8 top, 512 contentDescription, 1024 padding, 2048
    * iconWidth, 4096 iconHeight, 8192 padding resource, 32768 widthRes, 65536 heightRes, 131072
    * squareSizeRes; tintColor has no bit and is always stored as passed.
    */
   public VectorTextViewParams(Integer drawableStartRes, Integer drawableEndRes, Integer drawableBottomRes, Integer drawableTopRes, String contentDescription, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight, Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes, Integer squareSizeRes, int defaults) {
      // each set bit in defaults replaces the matching argument with its default value
      if ((defaults & 1) != 0) {
         drawableStartRes = null;
      }

      // Example: defaults 512 with a null description stores "", and defaults 3 clears both
      // drawableStartRes and drawableEndRes.
      String description = (defaults & 512) != 0 ? "" : contentDescription;
      Preconditions.checkParameterNotNull(description, "contentDescription");
      Integer endRes = (defaults & 2) != 0 ? null : drawableEndRes;
      Integer bottomRes = (defaults & 4) != 0 ? null : drawableBottomRes;
      Integer topRes = (defaults & 8) != 0 ? null : drawableTopRes;
      Integer padding = (defaults & 1024) != 0 ? null : compoundDrawablePadding;
      Integer width = (defaults & 2048) != 0 ? null : iconWidth;
      Integer height = (defaults & 4096) != 0 ? null : iconHeight;
      Integer paddingRes = (defaults & 8192) != 0 ? null : compoundDrawablePaddingRes;
      Integer widthResource = (defaults & 32768) != 0 ? null : widthRes;
      Integer heightResource = (defaults & 65536) != 0 ? null : heightRes;
      // The test is written the other way round, but as for the other fields a set bit 131072
      // yields null.
      Integer squareSize = (defaults & 131072) == 0 ? squareSizeRes : null;
      this.drawableStartRes = drawableStartRes;
      this.drawableEndRes = endRes;
      this.drawableBottomRes = bottomRes;
      this.drawableTopRes = topRes;
      this.isRtlLayout = false;
      this.contentDescription = description;
      this.compoundDrawablePadding = padding;
      this.iconWidth = width;
      this.iconHeight = height;
      this.compoundDrawablePaddingRes = paddingRes;
      this.tintColor = tintColor;
      this.widthRes = widthResource;
      this.heightRes = heightResource;
      this.squareSizeRes = squareSize;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; any object of another type is unequal, and otherwise
      // every one of the fourteen fields must match.
      if (this != other) {
         if (other instanceof VectorTextViewParams) {
            VectorTextViewParams params = (VectorTextViewParams)other;
            // contentDescription is compared with equals directly because the constructor rules
            // out null; the Integer fields go through Preconditions.areEqual.
            if (!Preconditions.areEqual(this.drawableStartRes, params.drawableStartRes) || !Preconditions.areEqual(this.drawableEndRes, params.drawableEndRes) || !Preconditions.areEqual(this.drawableBottomRes, params.drawableBottomRes) || !Preconditions.areEqual(this.drawableTopRes, params.drawableTopRes) || this.isRtlLayout != params.isRtlLayout || !this.contentDescription.equals(params.contentDescription) || !Preconditions.areEqual(this.compoundDrawablePadding, params.compoundDrawablePadding) || !Preconditions.areEqual(this.iconWidth, params.iconWidth) || !Preconditions.areEqual(this.iconHeight, params.iconHeight) || !Preconditions.areEqual(this.compoundDrawablePaddingRes, params.compoundDrawablePaddingRes) || !Preconditions.areEqual(this.tintColor, params.tintColor) || !Preconditions.areEqual(this.widthRes, params.widthRes) || !Preconditions.areEqual(this.heightRes, params.heightRes) || !Preconditions.areEqual(this.squareSizeRes, params.squareSizeRes)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // A chain multiplying by 31 with 0 for each null field; with all four drawable resources
      // null the value is 0 before the flag step.
      int result = (this.drawableStartRes == null ? 0 : this.drawableStartRes.hashCode()) * 31;
      result = (result + (this.drawableEndRes == null ? 0 : this.drawableEndRes.hashCode())) * 31;
      result = (result + (this.drawableBottomRes == null ? 0 : this.drawableBottomRes.hashCode())) * 31;
      // 31 to the fifth power, stepping over the four always-null drawables
      result = (result + (this.drawableTopRes == null ? 0 : this.drawableTopRes.hashCode())) * 28629151;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so with everything before null
      // and the flag false this step yields 1237 * 31 = 38347.
      result = (Boolean.hashCode(this.isRtlLayout) + result) * 31;
      result = (this.contentDescription.hashCode() + result) * 31;
      result = (result + (this.compoundDrawablePadding == null ? 0 : this.compoundDrawablePadding.hashCode())) * 31;
      result = (result + (this.iconWidth == null ? 0 : this.iconWidth.hashCode())) * 31;
      result = (result + (this.iconHeight == null ? 0 : this.iconHeight.hashCode())) * 31;
      result = (result + (this.compoundDrawablePaddingRes == null ? 0 : this.compoundDrawablePaddingRes.hashCode())) * 31;
      result = (result + (this.tintColor == null ? 0 : this.tintColor.hashCode())) * 31;
      result = (result + (this.widthRes == null ? 0 : this.widthRes.hashCode())) * 31;
      result = (result + (this.heightRes == null ? 0 : this.heightRes.hashCode())) * 31;
      // The last field is added without a further multiply.
      return result + (this.squareSizeRes != null ? this.squareSizeRes.hashCode() : 0);
   }

   @Override
   public final String toString() {
      Integer drawableStartRes = this.drawableStartRes;
      Integer drawableEndRes = this.drawableEndRes;
      Integer drawableBottomRes = this.drawableBottomRes;
      Integer drawableTopRes = this.drawableTopRes;
      boolean isRtlLayout = this.isRtlLayout;
      CharSequence contentDescription = this.contentDescription;
      Integer compoundDrawablePadding = this.compoundDrawablePadding;
      Integer iconWidth = this.iconWidth;
      Integer iconHeight = this.iconHeight;
      Integer compoundDrawablePaddingRes = this.compoundDrawablePaddingRes;
      Integer tintColor = this.tintColor;
      Integer widthRes = this.widthRes;
      Integer heightRes = this.heightRes;
      Integer squareSizeRes = this.squareSizeRes;
      StringBuilder builder = new StringBuilder("VectorTextViewParams(drawableStartRes=");
      builder.append(drawableStartRes);
      builder.append(", drawableEndRes=");
      builder.append(drawableEndRes);
      builder.append(", drawableBottomRes=");
      builder.append(drawableBottomRes);
      builder.append(", drawableTopRes=");
      builder.append(drawableTopRes);
      // The four drawable entries with no backing fields are printed as fixed null text, matching
      // the hash step that passes over them.
      builder.append(", drawableStart=null, drawableEnd=null, drawableBottom=null, drawableTop=null, isRtlLayout=");
      builder.append(isRtlLayout);
      builder.append(", contentDescription=");
      builder.append(contentDescription);
      builder.append(", compoundDrawablePadding=");
      builder.append(compoundDrawablePadding);
      builder.append(", iconWidth=");
      builder.append(iconWidth);
      builder.append(", iconHeight=");
      builder.append(iconHeight);
      builder.append(", compoundDrawablePaddingRes=");
      builder.append(compoundDrawablePaddingRes);
      builder.append(", tintColor=");
      builder.append(tintColor);
      builder.append(", widthRes=");
      builder.append(widthRes);
      builder.append(", heightRes=");
      builder.append(heightRes);
      builder.append(", squareSizeRes=");
      builder.append(squareSizeRes);
      builder.append(")");
      return builder.toString();
   }
}

/*
 * Builds WindowInsetsCompat values on top of the platform WindowInsets.Builder. Each setter
 * converts androidx Insets to platform Insets and forwards them through WindowInsetsBuilderHelper.
 * build() first lets the base class apply its inset types, then builds the platform insets and
 * wraps them. Last, it stores the base class's insetsTypeMask on the result as its overridden
 * insets.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsBuilderImpl extends WindowInsetsBuilderBase {
   /**
    * Holds every value set here until build() runs.
    */
   public final WindowInsets.Builder builder;

   public WindowInsetsBuilderImpl() {
      this.builder = WindowInsetsBuilderHelper.newBuilder();
   }

   public WindowInsetsBuilderImpl(WindowInsetsCompat insetsCompat) {
      super(insetsCompat);
      // toWindowInsets can return null. In that case an empty builder is used instead of copying
      // existing values.
      WindowInsets platformInsets = insetsCompat.toWindowInsets();
      if (platformInsets != null) {
         this.builder = WindowInsetsBuilderHelper.newBuilderFrom(platformInsets);
      } else {
         this.builder = WindowInsetsBuilderHelper.newBuilder();
      }
   }

   @Override
   public WindowInsetsCompat build() {
      // Runs before the platform build, so whatever the base class applies is in the builder when
      // the insets are produced.
      this.applyInsetTypes();
      // The view argument is null, so the result is not tied to any view.
      WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(null, this.builder.build());
      Insets[] typeMask = this.insetsTypeMask;
      // Attaches the base class's array to the result as its overridden insets.
      result.impl.setOverriddenInsets(typeMask);
      return result;
   }

   @Override
   public void setMandatorySystemGestureInsets(Insets insets) {
      WindowInsetsBuilderHelper.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public void setStableInsets(Insets insets) {
      WindowInsetsBuilderHelper.setStableInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public void setSystemGestureInsets(Insets insets) {
      WindowInsetsBuilderHelper.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public void setSystemWindowInsets(Insets insets) {
      WindowInsetsBuilderHelper.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public void setTappableElementInsets(Insets insets) {
      WindowInsetsBuilderHelper.setTappableElementInsets(this.builder, insets.toPlatformInsets());
   }
}

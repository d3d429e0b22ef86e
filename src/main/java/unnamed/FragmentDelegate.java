package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentDelegate extends ht6 {

   // Default-argument variant: bit 2 of the mask leaves the name unset
   public FragmentDelegate(Fragment fragment, String argName, int mask, jy0 marker) {
      // marker is ignored and only the mask decides. Example: mask 2 passes null, mask 0 passes
      // argName.
      this(fragment, (mask & 2) != 0 ? null : argName);
   }

   public FragmentDelegate(Fragment fragment, String argName) {
      super(fragment, argName);
      KotlinIntrinsics.checkNotNullParameter(fragment, "fragment");
   }
}

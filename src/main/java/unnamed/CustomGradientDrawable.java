/*
 * Final GradientDrawable subtype that adds no members, so it behaves exactly like its parent.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public final class CustomGradientDrawable extends GradientDrawable {
}

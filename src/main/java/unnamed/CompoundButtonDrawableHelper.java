/*
 * Collects skeleton entries for CompoundButton views. After the superclass adds its own entries,
 * it takes the button's drawable from the getter, or else from the field read by name, and wraps
 * it as a drawable skeleton.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

public class CompoundButtonDrawableHelper extends ViewSkeletonProvider {

    @Override
    public Class getViewClass() {
        return CompoundButton.class;
    }

    @Override
    public void collectSkeletons(View view, ArrayList arrayList) {
        Drawable drawable;
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.collectSkeletons(view, arrayList);
        if (view instanceof CompoundButton) {
            CompoundButton compoundButton = (CompoundButton) view;
            // fall back to the private field when the getter returns nothing
            if ((drawable = compoundButton.getButtonDrawable()) == null) {
                drawable = (Drawable) CommonUtils.getFieldValue(compoundButton, "mButtonDrawable");
            }
            // If neither source yields a drawable, null is passed to addIfNotNull in place of a
            // skeleton.
            CollectionHelpers.addIfNotNull(arrayList, drawable != null ? DrawableSkeletons.create(drawable, null) : null);
        }
    }
}

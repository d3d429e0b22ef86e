/*
 * Supplies a BaseClassResolver for CollapsingToolbarLayout. f() reports that class, and e and k
 * add a non-null check on their view argument before delegating to the superclass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public final class CollapsingToolbarTransition extends BaseClassResolver {
    public final Class collapsingToolbarClass;

    public CollapsingToolbarTransition() {
        new SkeletonCanvas();
        Class cls;
        try {
            cls = CollapsingToolbarLayout.class;
            // Reading a static member forces the class to load and initialize inside this
            // constructor; an Exception thrown there leaves collapsingToolbarClass null.
            int i = CollapsingToolbarLayout.class.getModifiers();
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.collapsingToolbarClass = cls;
    }

    @Override
    public final void e(View view, ArrayList arrayList) {
        Preconditions2.checkNotNull(view, "view");
        super.e(view, arrayList);
    }

    @Override
    public final Class f() {
        return this.collapsingToolbarClass;
    }

    @Override
    public final ViewSkeletonNode k(ViewGroup viewGroup, View view, Rect rect, Rect rect2, float f, float f2, ChildTransformer childTransformer) {
        Preconditions2.checkNotNull(viewGroup, "view");
        return super.k(viewGroup, view, rect, rect2, f, f2, childTransformer);
    }
}

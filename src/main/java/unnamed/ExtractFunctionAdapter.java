/*
 * Kotlin function reference that forwards a five-argument call to PopupDecorHelper.extract on the
 * bound receiver. invoke casts the arguments to a View, two Rects and two numbers. It passes the
 * first three to p91.p with the labels p0 to p2, then delegates.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.graphics.Rect;
import android.view.View;

public final class ExtractFunctionAdapter extends FunctionReferenceImpl implements fy0 {
    public ExtractFunctionAdapter(Object obj) {
        super(5, obj, PopupDecorHelper.class, "extract", "extract(Landroid/view/View;Landroid/graphics/Rect;Landroid/graphics/Rect;FF)Lcom/cisco/android/instrumentation/recording/wireframe/model/Wireframe$Frame$Scene$Window$View;", 0);
    }

    @Override
    public final Object invoke(Object viewArg, Object boundsArg, Object clipArg, Object xArg, Object yArg) {
        View root = (View) viewArg;
        Rect viewBounds = (Rect) boundsArg;
        Rect clipBounds = (Rect) clipArg;
        // The coordinates accept any Number, so an Integer or a Double is converted to float here
        // as well.
        float systemX = ((Number) xArg).floatValue();
        float systemY = ((Number) yArg).floatValue();
        p91.p(root, "p0");
        p91.p(viewBounds, "p1");
        p91.p(clipBounds, "p2");
        return ((PopupDecorHelper) this.receiver).extract(root, viewBounds, clipBounds, systemX, systemY);
    }
}

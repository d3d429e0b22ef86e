/*
 * Decides whether a SurfaceView draws above its window. The Flutter surface class is looked up
 * once by reflection when the class loads. Only views of exactly that class read their
 * renderTransparently field; every other view is treated as not on top, and the answer is then
 * stored on the view.
 */
package unnamed;

import com.planner.journal.R;
import android.view.SurfaceView;
import kotlin.jvm.internal.Intrinsics;

public abstract class FlutterSurfaceViewUtils {
    public static final Class flutterSurfaceViewClass;

    static {
        Class cls;
        // If the Flutter embedding cannot be loaded, the class stays null, so the equals check
        // below is false for every view.
        try {
            cls = Class.forName("io.flutter.embedding.android.FlutterSurfaceView");
        } catch (Exception unused) {
            cls = null;
        }
        flutterSurfaceViewClass = cls;
    }

    // Result is cached in the view's tag; Flutter surfaces report their "renderTransparently" flag.
    public static final boolean isDrawnOnTop(SurfaceView surfaceView) {
        Boolean obj;
        Intrinsics.checkNotNullParameter(surfaceView, "<this>");
        Object tag = surfaceView.getTag(R.id.sl_tag_drawn_on_top);
        // A missing or non-Boolean tag counts as not yet cached, so the value is worked out and
        // then written back.
        if (tag instanceof Boolean) {
            obj = (Boolean) tag;
        } else {
            obj = null;
        }
        if (obj != null) {
            return obj.booleanValue();
        }
        boolean drawnOnTop;
        // This is an exact class match, so a subclass of the Flutter surface gets false.
        if (surfaceView.getClass().equals(flutterSurfaceViewClass)) {
            Object fieldResult;
            try {
                fieldResult = KotlinResult.constructor_impl((Boolean) CommonUtils.getFieldValue(surfaceView, "renderTransparently"));
            } catch (Throwable th) {
                fieldResult = KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(th));
            }
            // A failed field read, or a null field value, both end up as false here.
            Boolean bool = (Boolean) (KotlinResult.isFailure_impl(fieldResult) ? null : fieldResult);
            drawnOnTop = bool != null ? bool.booleanValue() : false;
        } else {
            drawnOnTop = false;
        }
        surfaceView.setTag(R.id.sl_tag_drawn_on_top, Boolean.valueOf(drawnOnTop));
        return drawnOnTop;
    }
}

/*
 * Base class of lifecycle and input hooks for an activity's view hierarchy. Each hook is a no-op
 * here, so subclasses override only the events they need, and the constructor ignores its tracker
 * argument.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class ViewHierarchyCallbacks {
    public ViewHierarchyCallbacks(InteractionTracker interactionTracker) {
    }

    /**
     * The view and frame hooks pass their non-activity arguments to
     * KotlinIntrinsics.checkNotNullParameter with the parameter's name; an override that does not
     * call super skips that call.
     */
    public void onFrame(Wireframe frameMetrics) {
        KotlinIntrinsics.checkNotNullParameter(frameMetrics, "frame");
    }

    public void onAttach(Activity activity) {
    }

    public void onRootViewCreated(View rootView) {
        KotlinIntrinsics.checkNotNullParameter(rootView, "rootView");
    }

    public void onKeyEvent(View rootView, KeyEvent keyEvent) {
        KotlinIntrinsics.checkNotNullParameter(rootView, "rootView");
    }

    public void onTouchEvent(View rootView, MotionEvent motionEvent) {
        KotlinIntrinsics.checkNotNullParameter(rootView, "rootView");
    }

    public void onInterceptTouch(View rootView, View targetView, MotionEvent motionEvent) {
        KotlinIntrinsics.checkNotNullParameter(rootView, "rootView");
    }

    public void onDetach(Activity activity) {

    }

    public void onRootViewDetached(View rootView) {
        KotlinIntrinsics.checkNotNullParameter(rootView, "rootView");
    }
}

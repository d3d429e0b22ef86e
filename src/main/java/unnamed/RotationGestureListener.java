/*
 * Turns one-finger drags into camera pitch and yaw for a scene renderer. Touches pass through a
 * GestureDetector. Each scroll step is scaled, rotated by the device yaw from the orientation
 * callback, added into delta, and written as two rotation matrices into the renderer under its
 * lock. Single taps become clicks on the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationListener {
    public final float sensitivity;
    public final GestureDetector gestureDetector;
    public final PointF lastTouch;
    public final SceneRenderer renderer;
    public final PointF delta;
    public volatile float yaw;

    public RotationGestureListener(Context context, SceneRenderer sceneRenderer) {
        this.lastTouch = new PointF();
        this.delta = new PointF();
        this.renderer = sceneRenderer;
        // Pixels of drag per degree of rotation: a 50 px drag turns 2 degrees.
        this.sensitivity = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        // Starts at pi and keeps that value until the first orientation callback replaces it.
        this.yaw = (float)Math.PI;
    }

    @Override
    public final void onAngleChanged(float[] fArray, float f2) {
        // The field is volatile, so a value written on the callback's thread is seen by the next
        // scroll.
        this.yaw = -f2;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        float f2 = motionEvent.getX();
        float f3 = motionEvent.getY();
        this.lastTouch.set(f2, f3);
        // Returning true claims the gesture, so the detector goes on to deliver scroll events for
        // it.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
        // The detector's own distance arguments are ignored; movement is measured from the last
        // recorded point.
        f2 = (motionEvent2.getX() - this.lastTouch.x) / this.sensitivity;
        f3 = (motionEvent2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());
        double d2 = this.yaw;
        // The drag is rotated by yaw. At the starting yaw of pi (cos -1, sin about 0), a drag 50
        // px right and 25 px down gives f2 = 2 and f3 = 1, so delta.x grows by 2 and delta.y drops
        // by 1.
        float f4 = (float)Math.cos(d2);
        float f5 = (float)Math.sin(d2);
        PointF pointF = this.delta;
        pointF.x -= f4 * f2 - f5 * f3;
        float f6 = pointF.y + (f4 * f3 + f5 * f2);
        // Pitch is clamped to between -45 and 45 degrees, while the yaw in delta.x has no bound.
        pointF.y = Math.max(-45.0f, Math.min(45.0f, f6));
        SceneRenderer sceneRenderer = this.renderer;
        PointF rotation = this.delta;
        synchronized (sceneRenderer) {
            float pitch = sceneRenderer.pitchDegrees = rotation.y;
            // Pitch turns about an axis in the x-y plane set by the renderer's roll angle, and yaw
            // turns about the y axis; both use the negated accumulated values.
            Matrix.setRotateM(sceneRenderer.pitchMatrix, 0, -pitch, (float)Math.cos(sceneRenderer.rollRadians), (float)Math.sin(sceneRenderer.rollRadians), 0.0f);
            Matrix.setRotateM(sceneRenderer.yawMatrix, 0, -rotation.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}

/*
 * Holds press-to-shrink settings for one view: it scales to 0.85 on both axes while pressed, with
 * a duration of 400.
 */
package unnamed;

import android.view.View;

public final class PressScaleEffect {
    public CardFinishListener2 animator;
    public boolean pressed;
    public int duration;
    public float pressedScaleX;
    public float pressedScaleY;
    public final View view;

    public PressScaleEffect(View view) {
        this.view = view;
        this.pressedScaleX = 0.85f;
        this.pressedScaleY = 0.85f;
        this.duration = 400;
    }
}

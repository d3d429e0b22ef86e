/*
 * Callback that receives a fling's x and y velocities and returns a boolean.
 */
package unnamed;

public abstract class FlingListener {
    public abstract boolean onFling(int velocityX, int velocityY);
}

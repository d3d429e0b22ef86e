/*
 * Mirrors show and hide events onto a shared AnimationState: showing marks it visible, and hiding
 * first runs its pending TaskRunner, if any, then marks it hidden.
 */
package unnamed;

public final class AnimationController implements LifecycleCallbacks2 {
    public final AnimationState owner;

    public AnimationController(final AnimationState owner) {
        this.owner = owner;
    }

    @Override
    public final void onInit() { /* no-op */ }

    @Override
    public final void onShow() {
        this.owner.isVisible = true;
    }

    @Override
    public final void onHide() {
        AnimationState o = this.owner;
        TaskRunner r = o.taskRunner;
        if (r != null) r.run();
        o.isVisible = false;
    }
}

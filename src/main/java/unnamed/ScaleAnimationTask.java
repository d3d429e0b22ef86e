/*
 * Runnable that applies one float to a ScaleAnimator, picking the action by type. Type 0 sets the
 * timer's second value, type 1 sets a frame, and any other type sets the scale. Types 0 and 1 need
 * the animator's composition. Without it the task re-queues an equal copy in pendingTasks and
 * changes nothing.
 */
package unnamed;

public final class ScaleAnimationTask implements Runnable2 {
    public final int type;
    public final ScaleAnimator target;
    public final float value;

    public ScaleAnimationTask(ScaleAnimator target, float value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ScaleAnimator target = this.target;
                up2 composition = target.composition;
                float value = this.value;
                // The copy keeps the same target, value and type, so the same work runs again from
                // the pending list.
                if (composition == null) {
                    target.pendingTasks.add(new ScaleAnimationTask(target, value, 0));
                    return;
                }
                ScaleTimer timer = target.timer;
                float frame = MathUtils.lerp(composition.l, composition.m, value);
                // The timer's first value passes back unchanged, so only the second one moves.
                timer.setValue(timer.value, frame);
                return;
            case 1:
                ScaleAnimator target2 = this.target;
                up2 composition2 = target2.composition;
                float value2 = this.value;
                if (composition2 == null) {
                    target2.pendingTasks.add(new ScaleAnimationTask(target2, value2, 1));
                    return;
                } else {
                    // The cast truncates toward zero, so an interpolated 24.7 becomes frame 24.
                    target2.setFrame((int) MathUtils.lerp(composition2.l, composition2.m, value2));
                    return;
                }
            default:
                // Needs no composition, so it never defers.
                this.target.setScale(this.value);
                return;
        }
    }
}

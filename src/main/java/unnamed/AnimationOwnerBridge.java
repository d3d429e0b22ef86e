/*
 * Passes each value change, with its index and progress, to the owner given at construction, which
 * the base wrapper also receives.
 */
package unnamed;

public final class AnimationOwnerBridge extends BaseAnimationWrapper
{
    public final AnimatedValueOwner owner2;

    public AnimationOwnerBridge(AnimatedValueOwner owner)
    {
        super(owner);
        this.owner2 = owner;
    }


    @Override
    public final void onValueChanged(int index, float progress)
    {
        AnimatedValueOwner.access$1201(owner2, index, progress);
    }
}

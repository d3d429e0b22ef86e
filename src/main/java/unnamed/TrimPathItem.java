/*
 * Trim-path content for a Lottie layer. It builds float keyframe animations from the model's
 * start, end and offset, adds all three to the layer so they advance with it, and listens to each
 * one. Any update from one of them reaches onChanged, which forwards it to every listener added
 * through addListener, in the order added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class TrimPathItem implements ListMerger, AnimationListener2 {

    public final ArrayList<AnimationListener2> listeners = new ArrayList<>();
    public final boolean enabled;
    public final TrimPathType target;
    public final FloatKeyframeAnimator dependencyA;
    public final FloatKeyframeAnimator dependencyB;
    public final FloatKeyframeAnimator dependencyC;

    public TrimPathItem(BaseLayer baseLayer, TrimPathModel trimPath) {
        enabled = trimPath.enabled;
        target = (TrimPathType) trimPath.type;
        dependencyA = trimPath.start.createAnimation();
        dependencyB = ((AnimatableFloat) trimPath.end).createAnimation();
        dependencyC = ((AnimatableFloat) trimPath.offset).createAnimation();

        baseLayer.addAnimation(dependencyA);
        baseLayer.addAnimation(dependencyB);
        baseLayer.addAnimation(dependencyC);

        dependencyA.addUpdateListener(this);
        dependencyB.addUpdateListener(this);
        dependencyC.addUpdateListener(this);
    }

    @Override
    public final void merge(List adapterModels, List homeModels) {

    }

    public final void addListener(AnimationListener2 listener) {
        listeners.add(listener);
    }

    public final void onChanged() {
        // The size is read again on each step, so a listener added during a callback is still
        // called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChanged();
        }
    }
}

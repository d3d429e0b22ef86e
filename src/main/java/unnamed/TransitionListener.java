/*
 * Callback interface for Transition2 lifecycle events; implementers supply the five one-argument
 * methods.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TransitionListener {
    void onTransitionCancel(@NonNull Transition2 transition);

    void onTransitionEnd(@NonNull Transition2 transition);

    void onTransitionPause(@NonNull Transition2 transition);

    void onTransitionResume(@NonNull Transition2 transition);

    void onTransitionStart(@NonNull Transition2 transition);

    /**
     * Drops the propagation flag and forwards to the one-argument form, unless an implementer
     * overrides this method.
     */
    default void onTransitionEnd(@NonNull Transition2 transition, boolean transitionPropagated) {
        onTransitionEnd(transition);
    }

    default void onTransitionStart(@NonNull Transition2 transition, boolean transitionPropagated) {
        onTransitionStart(transition);
    }
}

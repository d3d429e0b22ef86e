package unnamed;

import androidx.annotation.NonNull;

public interface TransitionListener {
    void onTransitionCancel(@NonNull hi4 transition);

    void onTransitionEnd(@NonNull hi4 transition);

    void onTransitionPause(@NonNull hi4 transition);

    void onTransitionResume(@NonNull hi4 transition);

    void onTransitionStart(@NonNull hi4 transition);

    /**
     * The two-argument overloads drop the propagation flag and forward to the single-argument
     * callbacks, so implementers may override only those.
     */
    default void onTransitionEnd(@NonNull hi4 transition, boolean transitionPropagated) {
        onTransitionEnd(transition);
    }

    default void onTransitionStart(@NonNull hi4 transition, boolean transitionPropagated) {
        onTransitionStart(transition);
    }
}

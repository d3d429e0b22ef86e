package unnamed;

/**
 * Told when an animated value changed, so the drawable redraws.
 */
public interface AnimationListener2 {
    void onValueChanged();
}

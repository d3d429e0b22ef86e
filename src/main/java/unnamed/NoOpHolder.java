/*
 * Shared singleton TransitionStyle subclass that adds no members of its own.
 */
package unnamed;

public final class NoOpHolder extends TransitionStyle {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}

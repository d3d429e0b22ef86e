package unnamed;

/**
 * The suspend function SuspendStateMachine resumes. Its body is not in the tree, so it returns null.
 */
public final class ad2 {
    public static Object A(Object receiver, Object continuation) {
        return null;
    }
}

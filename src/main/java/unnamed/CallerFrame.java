package unnamed;

/**
 * A frame of a chain of suspended calls (Kotlin's CoroutineStackFrame): getCallerFrame gives the
 * frame of the call that waits on this one, or null where the chain ends.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}

package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts another screen for a result, registered once by a fragment or activity: a() gives the
 * contract that builds the request and reads the answer, b(input, options) starts it, and c()
 * unregisters, after which it can't be started again.
 */
public abstract class b7 {

    /** The contract this launcher was registered with. */
    public abstract ActivityResultContract a();

    /** Starts the screen for input, with the given launch options. */
    public abstract void b(Object input, DismissListener2 options);

    /** Unregisters the launcher. */
    public abstract void c();
}

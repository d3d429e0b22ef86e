package unnamed;

/**
 * The back-invoked callback (a {@link BackInvokeAdapter}) under the name BackInvokedCompat uses:
 * it runs its action when the system back is invoked.
 */
public class BackCallbackAdapter extends BackInvokeAdapter {

    public BackCallbackAdapter(Runnable action, int kind) {
        super(action, kind);
    }
}

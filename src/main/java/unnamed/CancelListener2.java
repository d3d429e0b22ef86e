package unnamed;

/**
 * The listener CancellationHandle tells once when it is cancelled (onCancel, from CancelListener).
 */
public interface CancelListener2 extends CancelListener {
}

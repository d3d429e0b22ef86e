/*
 * Passes its two arguments unchanged to the SpanAndReceiverBase constructor and adds nothing else.
 */
package unnamed;

public final class IntentFilterHolder extends SpanAndReceiverBase {
    public IntentFilterHolder(Object intentFilter, Object broadcastReceiver) {
        super(intentFilter, broadcastReceiver);
    }
}

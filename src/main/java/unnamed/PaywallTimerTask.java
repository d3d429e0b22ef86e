package unnamed;

/**
 * The timer task a purchase sheet holds in its timerTask field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class PaywallTimerTask {
}

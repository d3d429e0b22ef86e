package unnamed;

/**
 * The timer task the paywall sheet holds in its timerRunnable field. Nothing in the code builds
 * one or reads more from it, so it has no members.
 */
public abstract class TimerRunnable {
}

/*
 * Adds each advanced amount to current; addProgress holds the total that current is compared
 * against.
 */
package unnamed;

public final class ProgressTracker {
	public long addProgress;
	public long current;

	public ProgressTracker() {
	}

	public void advance(long b) {
		this.current += b;
		long total = this.addProgress;
		if (total > 0L) {
			long percent = this.current * 100L / total;
		}
	}
}

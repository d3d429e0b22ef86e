/*
 * A mutable pair of a boolean flag and a millisecond timestamp, with no behaviour.
 */
package unnamed;

public final class TimestampedFlag
{
	public boolean enabled;
	public long timestampMillis;

	public TimestampedFlag()
	{
	}
}

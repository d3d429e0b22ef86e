/*
 * Pairs a Handler with a Callback6 and a mutable isScheduled flag that callers read and set.
 */
package unnamed;

import android.os.Handler;

public final class HandlerBinding
{
	public final Handler handler;
	public final Callback6 callback;
	public boolean isScheduled;

	public HandlerBinding(Handler handler, Callback6 callback)
	{
		this.handler = handler;
		this.callback = callback;
	}
}

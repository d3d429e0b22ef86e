/*
 * Wraps a Kotlin zero-argument function and invokes it once per run; every type value takes that
 * same path.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeRunnable implements Runnable
{
	public final int type;
	public final Lambda target;

	public InvokeRunnable(Function0 action, int i)
	{
		this.type = i;
		this.target = (Lambda) action;
	}

	public final void run()
	{
		switch(type)
		{
			default:
			case 0:
			{
				((Function0) target).invoke();
				break;
			}
		}
	}
}

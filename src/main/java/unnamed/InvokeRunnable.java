package unnamed;

/**
 * Every type value invokes the target as an Action; the constructor's cast also requires a
 * LambdaBase.
 */
public final class InvokeRunnable implements Runnable
{
	public final int type;
	public final LambdaBase target;

	public InvokeRunnable(Action action, int i)
	{
		this.type = i;
		this.target = (LambdaBase) action;
	}

	public final void run()
	{
		switch(type)
		{
			default:
			case 0:
			{
				((Action) target).invoke();
				break;
			}
		}
	}
}

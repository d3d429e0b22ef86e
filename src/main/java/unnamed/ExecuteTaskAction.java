/*
 * A zero-argument action that, when invoked, wraps the task in a MultiTaskRunnable and hands it to
 * the owner's executor, then returns Unit.INSTANCE. The task runs on that executor, not on invoke's
 * caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.Executor;

public final class ExecuteTaskAction extends Lambda implements Function0
{
	final EventOwner eventOwner;
	final Task2 task;

	public ExecuteTaskAction(EventOwner owner, Task2 task)
	{
		this.eventOwner = owner;
		this.task = task;
		super(0);
	}

	@Override
	public Object invoke()
	{
		executeTask();
		return Unit.INSTANCE;
	}

	public final void executeTask()
	{
		Executor executor = eventOwner.getExecutor();
		EventOwner eventOwner = this.eventOwner;
		Task2 task = this.task;
		executor.execute(new MultiTaskRunnable(24, eventOwner, task));
	}
}

/*
 * Holds the saved locals, the resume label and the incoming result for a suspended call to
 * PlannerDesignUtils.runLimited, which it re-enters when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineFrame extends x10 {
	Object savedValue0;
	Object savedValue1;
	Object savedValue2;
	Object savedValue3;
	Object savedValue4;
	int label;
	Object result;

	public CoroutineFrame(Continuation<? super CoroutineFrame> continuation) {
		super((Continuation) continuation);
	}

	@Override
	public final Object invokeSuspend(Object output) {
		this.result = output;
		this.label |= Integer.MIN_VALUE;
		return PlannerDesignUtils.runLimited(null, null, null, null, this);
	}
}

/*
 * Resumes a suspended scheduleAlarm call: invokeSuspend stores the incoming result, sets the top
 * bit of label, and re-enters repository.scheduleAlarm with this object as its continuation,
 * returning whatever that call returns.
 */
package unnamed;

public final class JsContinuation extends ContinuationBase
{

    Object state0;

    Object state1;

    int label;
    Object result;

    final ReminderRepository2 repository;

    public JsContinuation(ReminderRepository2 ctorRepo, Continuation4 continuation)
    {
        super(continuation);
        this.repository = ctorRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object scheduleAlarm = this.repository.scheduleAlarm(null, this);
        return scheduleAlarm;
    }
}

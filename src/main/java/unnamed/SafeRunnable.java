package unnamed;

public final class SafeRunnable extends LambdaBase implements Action3 {
    public final Action3 callback;

    public SafeRunnable(Action3 callback2) {
        super(0);
        this.callback = callback2;
    }

    /**
     * Any Throwable from the callback is reported together with the current thread's name and then
     * swallowed. The caller always gets UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke() {
        try {
            this.callback.invoke();
        } catch (Throwable th) {
            ErrorEvent errorEvent = new ErrorEvent(new Exception("Exception catch in '" + Thread.currentThread().getName() + "' thread", th));
            ErrorReporter.report(errorEvent);
        }
        return UnitValue.INSTANCE;
    }
}

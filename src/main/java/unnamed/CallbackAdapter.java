package unnamed;

public final class CallbackAdapter implements ResponseInfo {
    public final int kind;
    public final Object obj;

    /**
     * The waiter is not stored, and this constructor always selects kind 1.
     */
    public CallbackAdapter(MutexImpl mutexImpl, LockWaiter waiter) {
        this.kind = 1;
        this.obj = mutexImpl;
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    @Override // unnamed.ResponseInfo
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.obj;
        // Kind 0 forwards the first argument as a Throwable. Kind 1 sets MutexImpl.h to null and
        // then unlocks. Any other kind cancels.
        switch (this.kind) {
            case 0:
                ((ErrorCallback4) obj4).invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 1:
                MutexImpl mutexImpl = (MutexImpl) obj4;
                MutexImpl.h.set(mutexImpl, null);
                mutexImpl.unlock(null);
                return Unit.INSTANCE;
            default:
                ((Cancelable) obj4).cancel();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Coroutine wrapper that records a thread context in a per-thread holder and passes it back to
 * AssetUtil.restoreThreadContext after the wrapped continuation resumes. The constructor adds
 * EmptyContext.INSTANCE to the context if absent, and records the value from saveThreadContext
 * unless the continuation's interceptor is a BaseWorker. afterResume first restores any record,
 * then resumes the continuation under its own context. It restores that context afterwards unless
 * the coroutine found for the caller frame returns false from clearThreadContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextCoroutine extends JobChild {

    private volatile boolean threadLocalIsSet;

    public ThreadContextCoroutine(Continuation4 continuation4, CoroutineContext coroutineContext) {
        super(continuation4, coroutineContext.get(EmptyContext.INSTANCE) == null ? coroutineContext.plus(EmptyContext.INSTANCE) : coroutineContext);
        // When the continuation's context has a BaseWorker as its interceptor, no thread context
        // is stored.
        if (continuation4.getContext().get(kotlin.coroutines.ContinuationInterceptor.Key) instanceof BaseWorker) {
            return;
        }
        Object objSaveThreadContext = AssetUtil.saveThreadContext(coroutineContext, null);
        AssetUtil.restoreThreadContext(coroutineContext, objSaveThreadContext);
        setThreadContext(coroutineContext, objSaveThreadContext);
    }

    public final ThreadLocal<Pair2<CoroutineContext, Object>> contextHolder = new ThreadLocal<>();

    public final boolean clearThreadContext() {
        // Returns false only when a record was made but this thread's holder is empty; the holder
        // is cleared in every case.
        boolean noResult = (this.threadLocalIsSet && this.contextHolder.get() == null);
        this.contextHolder.remove();
        return !noResult;
    }

    public final void setThreadContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new Pair2(coroutineContext, obj));
    }

    @Override 
    public final void afterResume(Object resumeResult) {
        if (this.threadLocalIsSet) {
            Pair2 pair2 = (Pair2) this.contextHolder.get();
            if (pair2 != null) {
                CoroutineContext savedContext = (CoroutineContext) pair2.component1();
                Object savedValue = pair2.component2();
                AssetUtil.restoreThreadContext(savedContext, savedValue);
            }
            this.contextHolder.remove();
        }
        Object recovered = ImageUtils.recoverResult(resumeResult);
        
        Continuation4 cont = this.continuation;
        CoroutineContext continuationContext = cont.getContext();
        Object originalContextValue = AssetUtil.saveThreadContext(continuationContext, null);
        
        // When saveThreadContext returns UNDEFINED, no caller coroutine is looked up and the
        // finally block always restores.
        ThreadContextCoroutine contextOrNull = originalContextValue != AssetUtil.UNDEFINED ? GsonProvider.findCallerFrameForSuspend(cont, continuationContext, originalContextValue) : null;
        
        try {
            this.continuation.resumeWith(recovered);
        } finally {
            // The restore runs even if resumeWith throws, and is skipped only when the found
            // coroutine's clearThreadContext returns false.
            if (contextOrNull == null || contextOrNull.clearThreadContext()) {
                AssetUtil.restoreThreadContext(continuationContext, originalContextValue);
            }
        }
    }
}

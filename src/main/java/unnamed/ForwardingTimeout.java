/*
 * Wraps a ByteBufferPool and forwards each deadline and timeout call to it. The target underneath
 * can be swapped through the public delegate field while callers keep holding this wrapper. Return
 * values are the delegate's own, so chained calls continue on the delegate, not on this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends ByteBufferPool
{

    public ByteBufferPool delegate;

    /**
     * The delegate is checked for null here only; later assignments to the field are not checked.
     */
    public ForwardingTimeout(ByteBufferPool delegate)
    {
         ParamChecks.checkNotNull(delegate, "delegate");
         this.delegate = delegate;
    }

    @Override
    public final ByteBufferPool clearDeadline()
    {
        return delegate.clearDeadline();
    }

    @Override
    public final ByteBufferPool clearTimeout()
    {
        return delegate.clearTimeout();
    }

    @Override
    public final long deadlineNanoTime()
    {
        return delegate.deadlineNanoTime();
    }

    @Override
    public final ByteBufferPool setDeadlineNanoTime(long l)
    {
        return delegate.setDeadlineNanoTime(l);
    }

    @Override
    public final boolean hasDeadline()
    {
        return delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached()
        throws InterruptedIOException
    {
        delegate.throwIfReached();
    }

    /**
     * l is passed to the delegate unchanged.
     */
    @Override
    public final ByteBufferPool timeout(long l)
    {
         ParamChecks.checkNotNull(TimeUnit.MILLISECONDS, "unit");
        return delegate.timeout(l);
    }

    @Override
    public final long timeoutNanos()
    {
        return delegate.timeoutNanos();
    }

   
}

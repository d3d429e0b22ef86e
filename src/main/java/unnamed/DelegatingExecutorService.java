/*
 * Wraps a `ThreadPoolExecutor` as an `ExecutorService` that can also be closed like a resource.
 * Each `ExecutorService` method forwards unchanged to the delegate. `close` shuts the delegate
 * down and waits for it with no practical time limit. On an interruption it escalates once to
 * `shutdownNow`, and it re-asserts the thread's interrupt flag before returning.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
  public final ThreadPoolExecutor delegate;
  /**
   * Ten seconds converted to milliseconds, which is 10000.
   */
  public static final long SHUTDOWN_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);
  public static volatile int threadCount;

  @Override
  public String toString() {
    return this.delegate.toString();
  }

  @Override
  public void close() {
    if ((Object) this != ForkJoinPool.commonPool()) {
      ThreadPoolExecutor delegate = this.delegate;
      // An executor that has already terminated needs no shutdown or wait, so `close` does nothing
      // more.
      boolean interrupted = delegate.isTerminated();
      if (!interrupted) {
        this.shutdown();
        // From here on, this flag records whether an interrupt arrived during the wait.
        interrupted = false;

        boolean terminated;
        do {
          try {
            // Waits in one-day slices. The loop ends only when termination is reported, so a pool
            // with a task that never finishes keeps `close` blocked.
            terminated = delegate.awaitTermination(1L, TimeUnit.DAYS);
            if (terminated) {
              break;
            }
          } catch (InterruptedException e) {
            // Only the first interrupt escalates to `shutdownNow`, which drops queued tasks and
            // interrupts workers. Later interrupts just resume waiting.
            if (!interrupted) {
              this.shutdownNow();
              interrupted = true;
            }
          }
        } while (true);

        if (interrupted) {
          // The interrupt that was caught is restored so callers can still see that the thread was
          // interrupted.
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  @Override
  public boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public void shutdown() {
    delegate.shutdown();
  }

  @Override
  public List<Runnable> shutdownNow() {
    return delegate.shutdownNow();
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public <T> Future<T> submit(Callable<T> task) {
    return delegate.submit(task);
  }

  @Override
  public <T> Future<T> submit(Runnable task, T result) {
    return delegate.submit(task, result);
  }

  @Override
  public Future<?> submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
      throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
      long timeout,
      TimeUnit unit)
      throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
      throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  /**
   * The delegate is stored as given; `close` and the shutdown methods act on this same instance.
   */
  public DelegatingExecutorService(ThreadPoolExecutor delegate) {
    this.delegate =  delegate;
  }
}

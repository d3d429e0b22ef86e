/*
 * Wraps a digital ink recognizer held by reference so that recognition requests can run until the
 * wrapper is closed. The constructor stores the recognizer and increments its counter b. recognize
 * reads the live recognizer, checks that it is open, and schedules work on its runner a with a
 * completion source whose task it returns. close clears the reference and schedules a shutdown
 * runner, so later recognize calls fail the state check.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class InkRecognizerImpl implements InkRecognizer {
    /**
     * Holds the recognizer until close swaps in null.
     */
    public final AtomicReference recognizerRef;

    public final RecognizerCallback executorHolder;

    /**
     * Its token is read on every recognize call to decide whether to start work at all.
     */
    public final CancellationTokenSource cancellationSource;

    public final Executor executor;

    static {
        PoolSpec poolSpec = new PoolSpec(8);
        new InstancePool(poolSpec);
    }

    public final Task recognize(ub7 ink) {
        DigitalInkRecognizerJni recognizer = (DigitalInkRecognizerJni) this.recognizerRef.get();
        // Throws IllegalStateException with this message once close has run.
        Preconditions.checkState(recognizer != null, "Recognizer has been closed");
        DelegatingTask task = new DelegatingTask(this, 6, recognizer, ink);
        CancellationToken token = this.cancellationSource.getToken();
        // The counter b, which the constructor incremented, must still be positive.
        Preconditions.checkState(recognizer.b.get() > 0);
        // If cancellation was already requested, a canceled task is returned without scheduling
        // anything.
        if (token.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        // Each call gets its own cancellation source, whose token backs the returned completion
        // source, so one result task can be canceled without touching the others.
        CancellationTokenSource taskCancellation = new CancellationTokenSource();
        TaskCompletionSource completion = new TaskCompletionSource<>(taskCancellation.getToken());
        AppContextHolder callbackExecutor = new AppContextHolder(this.executor, token, taskCancellation, completion);
        // The work runs through the recognizer's runner a. The callback executor bundles the
        // wrapper's executor, the shared token, this call's source and the completion source, and
        // the returned task completes through that path.
        recognizer.a.s(new ForegroundUpdateTask(recognizer, token, taskCancellation, task, completion), callbackExecutor);
        return completion.getTask();
    }

    @Override
    @OnLifecycle(LifecycleEventType.ON_DESTROY)
    public void close() {
        // Swapping in null first means a second or concurrent close finds null and does nothing.
        DigitalInkRecognizerJni recognizer = (DigitalInkRecognizerJni) this.recognizerRef.getAndSet(null);
        if (recognizer != null) {
            Preconditions.checkState(recognizer.b.get() > 0);
            TaskCompletionSource completion = new TaskCompletionSource<>();
            ObfuscatedTaskRunner runner = new ObfuscatedTaskRunner(recognizer, 25, completion, false);
            recognizer.a.s(runner, this.executor);
            // The shutdown task is not waited on, so close returns before shutdown finishes.
            completion.getTask();
        }

    }

    public InkRecognizerImpl(DigitalInkRecognizerJni internalRecognizer, RecognizerCallback executorHolder, Executor executor) {
        super();
        this.recognizerRef = new AtomicReference<>(internalRecognizer);
        this.executorHolder = executorHolder;
        this.executor = executor;
        this.cancellationSource = new CancellationTokenSource();
        // Counter b goes up once per wrapper; recognize and close both require it to be above
        // zero.
        internalRecognizer.b.incrementAndGet();
    }
}

/*
 * A Kotlin zero-argument function that submits a MultiTaskRunnable of kind 23, carrying the
 * repository and the shared exception reference, to the repository's executor. invoke only
 * schedules that work and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ExecuteOnExecutorAction extends Lambda implements Function0 {
    final SearchRepository repository;
    final Ref.ObjectRef exception;

    public ExecuteOnExecutorAction(SearchRepository repository, Ref.ObjectRef exception) {
        // The argument 0 is this lambda's arity, matching Function0.
        super(0);
        this.repository = repository;
        this.exception = exception;
    }

    @Override
    public Object invoke() {
        executeOnExecutor();
        return Unit.INSTANCE;
    }

    public final void executeOnExecutor() {
        this.repository.getExecutor().execute(new MultiTaskRunnable(23, this.repository, this.exception));
    }
}

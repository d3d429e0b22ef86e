/*
 * Kotlin no-argument lambda that, when invoked, queues a MultiTaskRunnable built with tag 22, the
 * repository and the callback on the repository's executor. It returns Unit right away.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.Executor;

public final class ResponseDispatchTask extends Lambda implements Function0 {
    final SearchRepository repository;
    final SearchResponseCallback response;

    public ResponseDispatchTask(SearchRepository repository, SearchResponseCallback response) {
        // Arity 0 tells Kotlin's Lambda base that invoke takes no arguments.
        super(0);
        this.repository = repository;
        this.response = response;
    }

    @Override
    public Object invoke() {
        dispatchResponse();
        return Unit.INSTANCE;
    }

    public final void dispatchResponse() {
        Executor executor = repository.getExecutor();
        SearchRepository repo = repository;
        SearchResponseCallback resp = response;
        // The runnable runs later, on whatever thread the executor uses, not inside invoke.
        executor.execute(new MultiTaskRunnable(22, repo, resp));
    }
}

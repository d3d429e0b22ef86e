/*
 * Holds the saved state of a suspended StickerRepository.fetch call. Resuming stores the result,
 * sets the top bit of label while keeping its other bits, and calls fetch again with this object
 * so that fetch can read that state and continue.
 */
package unnamed;

public final class RepositoryContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final /* synthetic */ StickerRepository this$0;

    public RepositoryContinuation(StickerRepository repository, Continuation3<? super RepositoryContinuation> continuation) {
        super((Continuation3) continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}

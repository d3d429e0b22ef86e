package unnamed;

import java.util.List;

/**
 * The outcome of a piece of background work. As an operation it holds the state the work ended
 * in ({@link #SUCCESS} or a {@link FailureState}); as a product query's answer it holds the
 * products the store returned and those it could not return. Kind, owner and payload record who
 * created it for what.
 */
public final class WorkResult implements io.reactivex.rxjava3.core.SingleObserver<Object> {
    /** The state of work that finished without error. */
    public static final OperationState SUCCESS = new OperationState() {
        @Override
        public String toString() {
            return "SUCCESS";
        }
    };

    public final int kind;
    public final Object owner;
    public final Object payload;
    /** The state posted last; null while the work is still running. */
    public volatile OperationState state;
    public List fetchedProducts;
    public List unfetchedProducts;

    public WorkResult(int kind) {
        this(kind, null, null);
    }

    /** A product query's answer: the products the store returned and those it could not. */
    public WorkResult(List fetchedProducts, List unfetchedProducts) {
        this(0, null, null);
        this.fetchedProducts = fetchedProducts;
        this.unfetchedProducts = unfetchedProducts;
    }

    public WorkResult(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /** Records the state the work ended in. */
    public void postState(OperationState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    /**
     * Kind 23: PageFragment.saveImage's path step (LoadTask) is done, so the page's PDF writer
     * (the payload) is written there (PageFragment.finishImageSave).
     */
    @Override
    public void onSuccess(Object result) {
        if (kind == 23) {
            ((PageSaveSteps) owner).finishImageSave((com.tom_roush.pdfbox.pdmodel.PDDocument) payload);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}

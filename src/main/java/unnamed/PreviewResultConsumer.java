package unnamed;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Told on the main thread that a page's preview image was saved (BitmapSaveTask): the page is
 * then saved into the journal at its position and the widgets refreshed
 * (PageFragment.savePageWithPreview). A failed save is only printed. The kind is only recorded.
 */
public class PreviewResultConsumer implements SingleObserver<Object> {
    public final PageFragment host;
    public final int kind;

    public PreviewResultConsumer(PageFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
        host.savePageWithPreview();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}

package unnamed;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Told on the main thread that a page's preview image was saved (BitmapSaveTask): the page is
 * then saved into the journal at its position and the widgets refreshed
 * (PageFragment.savePageWithPreview). Kind 2 is the picture of a page the editor's save walk drew
 * (PageFragment.saveBitmapAsync): the walk collects the page and goes on
 * (PlannerEditorFragment.collectDrawnPage), which stores it with the others; a failed save there
 * ends the walk's progress bar. A failed save is printed.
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
        if (kind == 2 && host.listener != null) {
            host.listener.collectDrawnPage(host);
            return;
        }
        host.savePageWithPreview();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (kind == 2 && host.listener != null) {
            host.listener.hideDefaultProgressBar();
        }
    }
}

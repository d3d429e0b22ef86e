package unnamed;

import android.content.DialogInterface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * DesignNameStore's kind 15, moved here unchanged: the end of the PDF page save stream of
 * StickerEditFragment (another version's sticker editor, staying out), the only class that builds
 * this kind. It names that fragment and the RxJava copies it saves through. Also kind 8 of onClick
 * (a font search's recent-tag dialog) and onRefresh, which no class builds. This file stays on
 * left-out.txt.
 */
final class DesignNameStoreOtherVersion {
    public int kind;
    public Object payload;
    public Object extra;

    @Override
    public void onComplete() {
        PdfDocument pdfDocument = (PdfDocument) this.payload;
        StickerEditFragment editorFragment2 = (StickerEditFragment) this.extra;
        // Skips work if the view or page was released before the callback arrived.
        if (editorFragment2.cardView == null || editorFragment2.pageData == null) {
            return;
        }
        editorFragment2.bringStickersToFront();
        PrefixedTaskCallable prefixedTaskCallable = new PrefixedTaskCallable(editorFragment2, 0);
        new SaveObservable(prefixedTaskCallable).subscribeOn(CoreBootstrap.registry).observeOn(SchedulerProvider.getScheduler()).subscribe(new PlannerCallback(editorFragment2, 16, pdfDocument, false));
        View view = editorFragment2.cardView;
        if (view != null) {
            view.destroyDrawingCache();
        }
        ImageView imageView = editorFragment2.previewImage;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
    }

    public void onClick(DialogInterface dialogInterface, int button) {
        switch (this.kind) {
            case 8:
                if (button == -1) {
                    ((FontSearchFragment) this.extra).saveRecentTag((String) this.payload, true);
                    return;
                }
                return;
        }
    }

    public void onRefresh() {
        SwipeRefreshLayout.OnRefreshListener refreshCallback = (SwipeRefreshLayout.OnRefreshListener) this.payload;
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
        ((ListClickCallback) this.extra).accept("");
    }

    /*
     * The page move's cache clear after its server answer (DesignNameStore.onRequestSucceeded),
     * moved here unchanged: EditorCache exists in no class of the tree or served library.
     */
    public static void clearEditorCache() {
        EditorCache.clear();
    }
}

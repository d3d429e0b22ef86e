package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * DesignNameStore's kind 7, moved here unchanged: httpmime's multipart form entity (the form and
 * its Content-Type header) that R8 merged into the class. Only the multipart builder copy built
 * it; the image upload now uses the served httpmime, so nothing constructs this kind. Also
 * onFailure and onSuccess, moved unchanged: the data-fetch answer of a copy of the image
 * library's internal source generator (payload its load data, extra its loader), which no class
 * builds a DesignNameStore for. This file stays on left-out.txt.
 */
final class DesignNameStoreCopies {
    public int kind;
    public Object payload;
    public Object extra;

    public DesignNameStore(MultipartBodyPart multipartBodyPart, ContentType contentType) {
        this.kind = 7;
        this.payload = multipartBodyPart;
        this.extra = new HttpHeader("Content-Type", contentType.toString());
    }

    /**
     * Ignores results from a load that has since been replaced; only the data currently loading
     * reports failure.
     */
    public void onFailure(Exception exc) {
        SourceLoader loader = (SourceLoader) this.extra;
        ModelLoader.LoadData decodeResult2 = (ModelLoader.LoadData) this.payload;
        ModelLoader.LoadData current = loader.loadingData;
        if (current == null || current != decodeResult2) {
            return;
        }
        loader.callback.onFetchFailed(loader.originalKey, exc, decodeResult2.fetcher, decodeResult2.fetcher.getDataSource());
    }

    /**
     * Data whose source the disk cache strategy allows is kept and the job moves to the source
     * executor to write it; otherwise it is handed straight to the callback.
     */
    public void onSuccess(Object obj) {
        SourceLoader loader = (SourceLoader) this.extra;
        ModelLoader.LoadData decodeResult2 = (ModelLoader.LoadData) this.payload;
        ModelLoader.LoadData current = loader.loadingData;
        if (current == null || current != decodeResult2) {
            return;
        }
        DiskCacheStrategy cacheStrategy2 = loader.helper.diskCacheStrategy;
        if (obj != null && cacheStrategy2.isDataCacheable(decodeResult2.fetcher.getDataSource())) {
            loader.dataToCache = obj;
            loader.callback.reschedule(ProcessStage.SWITCH_TO_SOURCE_SERVICE);
        } else {
            loader.callback.onFetchReady(decodeResult2.sourceKey, obj, decodeResult2.fetcher, decodeResult2.fetcher.getDataSource(), loader.originalKey);
        }
    }
}

/*
 * Reports the result of uploading one design element, a sticker image, an SVG sticker or a PDF
 * file, back to a suspended coroutine. The kind code picks the element: 1 and 2 cover the two
 * sticker types, and any other value the PDF. On success it records the uploaded name in the
 * caller's collections and on the element at index and position, then resumes the continuation. On
 * failure it resumes the continuation with an exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import android.util.SparseArray;

import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;

import java.util.HashMap;
import java.util.LinkedHashMap;
import kotlin.Unit;

public final class UploadCallback implements UploadListener {
    public final int kind;
    public Object continuation;
    public Object design;
    public final Object elementRef;
    public final int index;
    public final Object key;
    public final Cloneable resultMap;
    public final int position;
    public final Cloneable sticker;
    public final Cloneable uploadedUrls;

    /**
     * Builds a kind-0 callback that holds the two ints as index and position, with fresh
     * SparseArrays in place of the caller's collections and no design or continuation set.
     */
    public UploadCallback(int packageId, int instrumentationId) {
        this.kind = 0;
        this.index = packageId;
        this.position = instrumentationId;
        this.elementRef = new SparseArray<>();
        this.resultMap = new SparseArray<>();
        this.key = new SparseArray<>();
        this.sticker = new SparseArray<>();
        this.uploadedUrls = new SparseArray<>();
    }

    /**
     * The ref, maps and design are the caller's own objects, so the updates made on success are
     * visible to it once it resumes.
     */
    public UploadCallback(UploadWorkerNew uploadWorkerNew, Ref.ObjectRef elementRef, HashMap hashMap, String str, Object obj, LinkedHashMap linkedHashMap, MultiPageJsonList multiPageJsonList, int i, int i2, Continuation suspendResult, int i3) {
        this.kind = i3;
        this.elementRef = elementRef;
        this.resultMap = hashMap;
        this.key = str;
        this.sticker = (Cloneable) obj;
        this.uploadedUrls = linkedHashMap;
        this.design = multiPageJsonList;
        this.index = i;
        this.position = i2;
        this.continuation = suspendResult;
    }

    @Override
    public void onUploadSuccess(String uploadedFile) {
        // Every branch writes its records first and resumes the continuation last, so the waiting
        // coroutine sees them; a continuation can be resumed only once, so each callback may
        // report just one outcome.
        switch (this.kind) {
            // resultMap maps the key to the element's original sticker image, while uploadedUrls
            // maps the same key to the uploaded name.
            case 1: {
                // The ref's string grows by a comma and the new name, so "a.png" followed by an
                // upload of b.png becomes "a.png,b.png".
                String logMessage = "stickerImage onSuccess uploadedFile: ".concat(uploadedFile);
                ((Ref.ObjectRef) this.elementRef).element = (String) ((Ref.ObjectRef) this.elementRef).element + "," + uploadedFile;
                ((HashMap) this.resultMap).put((String) this.key, ((StickerJson) this.sticker).getStickerImage());
                ((LinkedHashMap) this.uploadedUrls).put((String) this.key, uploadedFile);
                ((MultiPageJsonList) this.design).getJsonListObjArrayList().get(this.index).getStickerJson().get(this.position).setUploadedImg(ApiConstants.PREVIEW_BASE_URL + uploadedFile);
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
                break;
            }
            case 2: {
                // Differs from the sticker branch only in reading getSvgStickerJson from the
                // index-th entry and the image from an SvgSticker.
                String logMessage = "svgImage onSuccess uploadedFile : ".concat(uploadedFile);
                ((Ref.ObjectRef) this.elementRef).element = (String) ((Ref.ObjectRef) this.elementRef).element + "," + uploadedFile;
                ((HashMap) this.resultMap).put((String) this.key, ((SvgSticker) this.sticker).getStickerImage());
                ((LinkedHashMap) this.uploadedUrls).put((String) this.key, uploadedFile);
                ((MultiPageJsonList) this.design).getJsonListObjArrayList().get(this.index).getSvgStickerJson().get(this.position).setUploadedImg(ApiConstants.PREVIEW_BASE_URL + uploadedFile);
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
                break;
            }
            default: {
                // Reads the PDF file path instead and updates the position-th entry of getPdfJson,
                // prefixing the uploaded name with the preview base URL.
                String logMessage = "pdfFile onSuccess uploadedFile : ".concat(uploadedFile);
                ((Ref.ObjectRef) this.elementRef).element = (String) ((Ref.ObjectRef) this.elementRef).element + "," + uploadedFile;
                ((HashMap) this.resultMap).put((String) this.key, ((PdfJson) this.sticker).getPdfFile());
                ((LinkedHashMap) this.uploadedUrls).put((String) this.key, uploadedFile);
                ((MultiPageJsonList) this.design).getJsonListObjArrayList().get(this.index).getPdfJson().get(this.position).setUploadedImg(ApiConstants.PREVIEW_BASE_URL + uploadedFile);
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
                break;
            }
        }
    }

    @Override
    public void onFailure() {
        // Every kind fails the same way: the continuation resumes with an exception carrying
        // "Upload failed", which the suspended caller receives as a thrown error.
        switch (this.kind) {
            case 1:
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(ContinuationUtils.createFailure(new Exception("Upload failed"))));
                break;
            case 2:
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(ContinuationUtils.createFailure(new Exception("Upload failed"))));
                break;
            default:
                ((Continuation) this.continuation).resumeWith(KotlinResult.constructor_impl(ContinuationUtils.createFailure(new Exception("Upload failed"))));
                break;
        }
    }
}

/*
 * Turns an upload worker's success and failure callbacks into a resumption of a suspended
 * continuation for one SVG item of a planner template. On success it appends the uploaded file
 * name to a shared comma-joined string and records the item's SVG URL and the uploaded file under
 * the given keys. It then stores a preview URL on the item at position [i][j] of the template's
 * JSON lists and resumes the continuation with Unit. On failure it resumes with an exception
 * instead, and the worker argument is never stored.
 */
package unnamed;

import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;

import java.util.HashMap;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Ref;

public final class PlannerUploadCallback implements UploadCallbackContract {
    public final Ref.ObjectRef uploadedUrls;
    public final HashMap urlMap;
    public final String urlKey;
    public final PlannerJson svgItem;
    public final LinkedHashMap uploadedFiles;
    public final String fileKey;
    public final JournalTemplate jobList;
    public final int i;
    public final int j;
    public final Continuation3 continuation;

    public PlannerUploadCallback(UploadWorkerNew worker, Ref.ObjectRef valueHolder2, HashMap hashMap, String str, PlannerJson plannerJson, LinkedHashMap linkedHashMap, String str2, JournalTemplate journalTemplate, int i, int i2, Continuation3 continuation3) {
        this.uploadedUrls = valueHolder2;
        this.urlMap = hashMap;
        this.urlKey = str;
        this.svgItem = plannerJson;
        this.uploadedFiles = linkedHashMap;
        this.fileKey = str2;
        this.jobList = journalTemplate;
        this.i = i;
        this.j = i2;
        this.continuation = continuation3;
    }

    @Override // unnamed.UploadCallbackContract
    public final void onSuccess(String uploadedFile) {
        String message = "plannerSvg onSuccess uploadedFile : ".concat(uploadedFile);
        Ref.ObjectRef valueHolder2 = this.uploadedUrls;
        // A comma is always prepended, e.g. starting from "" two uploads a and b give ",a,b".
        valueHolder2.element = ((String) valueHolder2.element) + "," + uploadedFile;
        String svgUrl = this.svgItem.getSvgUrl();
        this.urlMap.put(this.urlKey, svgUrl);
        this.uploadedFiles.put(this.fileKey, uploadedFile);
        // i picks the entry in the template's JSON list and j the PlannerJson within it; the
        // preview URL is AppConstants.previewUrl followed directly by the file name.
        this.jobList.getJsonListObjArrayList().get(this.i).getPlannerJson().get(this.j).setUploadedImg(AppConstants.previewUrl + uploadedFile);
        // Resuming comes after every write above, so code awaiting the continuation sees the
        // updated maps and item.
        this.continuation.resumeWith(ResultValue.wrap(UnitValue.INSTANCE));
    }

    @Override // unnamed.UploadCallbackContract
    public final void onFailure() {
        this.continuation.resumeWith(ResultValue.wrap(ContinuationUtils.createFailure(new Exception("Upload failed"))));
    }
}

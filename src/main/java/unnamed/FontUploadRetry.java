package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * A font upload the server refused with a 400 (UploadErrorListener, mode 1), handed to
 * DesignRequests.handleBadRequest: once the sign-in is renewed the font is uploaded again; if
 * renewing fails, the failure is logged as the listener logs other font-upload errors and the
 * result target hears FALSE. (CrashReportStore carries the same two steps among its crash-report
 * roles, which stay out.)
 */
public final class FontUploadRetry implements Reporter {
    public final Context context;
    public final ArrayList textItems;
    public final String label;
    public final String tag;
    public final CallbackHolder resultTarget;
    public final ApiError httpError;
    public final File file;

    public FontUploadRetry(Context context, ArrayList textItems, String label, String tag, CallbackHolder resultTarget, ApiError httpError, File file) {
        this.context = context;
        this.textItems = textItems;
        this.label = label;
        this.tag = tag;
        this.resultTarget = resultTarget;
        this.httpError = httpError;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        DesignRequests.uploadFont(context, textItems, label, tag, resultTarget);
    }

    @Override
    public void onFailure() {
        if (AppUtils2.isContextAlive(context)) {
            String details = " |file " + file + " |file.size " + (((float) file.length()) / 1048576.0f) + " MB";
            ModeHelper.logError("uploadFont", ActivityUtils.getErrorMessage(httpError), FontUtils.toJsonSafe(httpError), details, tag);
        }
        resultTarget.accept(Boolean.FALSE);
    }
}

/*
 * Holds a kind code, a target and an argument. applyHyperlinks treats the target as a
 * PagesFromBookBottomDialog and the argument as a JournalTemplate. It marks the pages that planwiz
 * links point to by number, then hands the template back to the dialog on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchCallback {
    /**
     * Selects which callback this instance stands for; applyHyperlinks does not read it.
     */
    public final int kind;

    public final Object target;
    public final Object argument;

    public DispatchCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public void applyHyperlinks(ArrayList arrayList) {
        PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.target;
        JournalTemplate journalTemplate = (JournalTemplate) this.argument;
        GsonProvider.getGson().toJson(arrayList);
        // A null list, or one with more entries than the dialog has pages, skips the marking but
        // still reaches the post below.
        if (arrayList != null && arrayList.size() <= pagesFromBookBottomDialog.pages.size()) {
            for (TextHighlight textHighlight : (ArrayList<TextHighlight>) arrayList) {
                if (textHighlight.id.contains("planwiz://")) {
                    String replace = textHighlight.id.replace("planwiz://", "");
                    // At most nine digits keeps parseInt within int range; an empty or non-digit
                    // suffix leaves every page untouched.
                    if (!replace.isEmpty() && replace.length() <= 9 && TextUtils.isDigitsOnly(replace)) {
                        int parseInt = Integer.parseInt(replace) - 1;
                        if (parseInt >= 0 && pagesFromBookBottomDialog.pages.size() > parseInt) {
                            ((PageDesign) pagesFromBookBottomDialog.pages.get(parseInt)).setHyperlinkId(textHighlight.id);
                        }
                    }
                }
            }
        }
        // finishWithJournal runs later on the UI thread, whatever the list held.
        new Handler(Looper.getMainLooper()).post(() -> pagesFromBookBottomDialog.finishWithJournal(journalTemplate));
    }

    // The Facebook login handler's completion, the transport uploader's critical sections, the
    // coroutine job's cancel handler and the model download's completion (library code R8 merged
    // in, which only those libraries' own code calls) stand unchanged in DispatchCallbackCopies.
}

package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.messaging.EnhancedIntentService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Ref;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;
import androidx.fragment.app.Fragment;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * TaskRunnable5's jobs that no running code posts, moved here unchanged with the private helpers only
 * they call: kinds 4, 6, 9, 10, 13, 15, 16, 19 to 21 and 23 to 25 (built by nothing), kind 26 (built
 * only by PlannerHostCopies, library code that stays out) and the bolts default (reached only by
 * kind 8, which only ResourceFactory builds; MyAppGlideModule, which nothing loads, is its only
 * builder). The cases sit in a nested class of the holder's name, with its fields, so they still
 * parse. This file stays on left-out.txt.
 */
final class TaskRunnable5OtherVersion {
    static final class TaskRunnable5 {
        public final int taskId;
        public final Object firstArg;
        public final Object secondArg;
        public final Object thirdArg;

    /**
     * Builds a text such as "Importing... ( 3 / 10 )" from secondArg 3 and thirdArg 10. It then
     * either creates the activity's progressDialog or reuses the one already stored there, so
     * repeated progress posts update a single dialog instead of stacking new ones.
     */
    private final void showImportProgress() {
        String message;
        PW_FolderEditActivity folderEditActivity = (PW_FolderEditActivity) this.firstArg;
        Integer totalFilesCopied = (Integer) this.secondArg;
        Integer totalToCopy = (Integer) this.thirdArg;
        boolean z = PW_FolderEditActivity.confirmDelete;
        folderEditActivity.getClass();
        message = "Importing... ( " + totalFilesCopied + " / " + totalToCopy + " )";
        try {
            // All dialog work is skipped when the activity context is no longer alive, so no
            // dialog is shown against a finishing window.
            if (ContextUtils.isContextAlive(folderEditActivity)) {
                if (folderEditActivity.progressDialog == null) {
                    // Created only on the first update. The dialog is stored on the activity, and
                    // later runs take the else branch and reuse it.
                    folderEditActivity.progressDialog = new ProgressDialog(folderEditActivity, R.style.RoundedProgressDialog);
                    folderEditActivity.progressDialog.setMessage(message);
                    ((ProgressDialog) folderEditActivity.progressDialog).setProgressStyle(0);
                    folderEditActivity.progressDialog.setIndeterminate(true);
                    // Not cancelable, so a back press cannot dismiss the dialog while the import
                    // is still running.
                    folderEditActivity.progressDialog.setCancelable(false);
                    folderEditActivity.progressDialog.show();
                } else {
                    // A dialog that is already visible only needs its text replaced. A hidden one
                    // is given the new text and shown again below.
                    if (folderEditActivity.progressDialog.isShowing()) {
                        folderEditActivity.progressDialog.setMessage(message);
                        return;
                    }

                    if (!folderEditActivity.progressDialog.isShowing()){
                        folderEditActivity.progressDialog.setMessage(message);
                        folderEditActivity.progressDialog.show();
                    }
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Same message format as showImportProgress, but handed to the fragment's own progress method
     * instead of a dialog. Example: 4 copied of 12 gives "Importing... ( 4 / 12 )".
     */
    private final void showImportProgressBar() {
        PlannerListFragment plannerListFragment = (PlannerListFragment) this.firstArg;
        Integer totalFilesCopied = (Integer) this.secondArg;
        Integer totalToCopy = (Integer) this.thirdArg;
        plannerListFragment.getClass();
        plannerListFragment.showDefaultProgressBarWithoutHide("Importing... ( " + totalFilesCopied + " / " + totalToCopy + " )");
    }

    /**
     * Runs in one of two modes, chosen by whether secondArg is null. With null, every
     * PlannerStickerView on the sticker view is collected and passed as one batch to
     * applyEditOperation with code 5. Otherwise the single copy in thirdArg is added with
     * addStickerToList and the same code. In both modes the editor behind listener2 then re-runs
     * setupLineTouch.
     */
    private final void updateStickers() {
        PageFragment pageFragment = (PageFragment) this.firstArg;
        PlannerStickerView hashtag = (PlannerStickerView) this.secondArg;
        PlannerStickerView copySticker = (PlannerStickerView) this.thirdArg;
        if (hashtag == null) {
            if (pageFragment.stickerView != null) {
                ArrayList<StickerView> activeStickers = new ArrayList<>();
                for (StickerView activeSticker : pageFragment.stickerView.getAllSticker()) {
                    if (activeSticker instanceof PlannerStickerView) {
                        activeStickers.add(activeSticker);
                    }
                }
                pageFragment.applyEditOperation(5, activeStickers);
            }
        } else {
            float f = PageFragment.canvasDensity;
            pageFragment.addStickerToList(5, copySticker);
        }
        PlannerEditorFragment plannerEditorFragment = pageFragment.listener2;
        if (plannerEditorFragment != null) {
            plannerEditorFragment.setupLineTouch();
        }
    }

    /**
     * Publishes a reminder selection. The list is copied into pendingList, allMissed is worked
     * out, the reminder icon is updated, the JsonUtils singleton receives the items, and the
     * callback gets the same list. Example: items with completed values false and true give
     * allMissed false. An empty list keeps allMissed true and calls updateReminderIcon(false,
     * true).
     */
    private final void publishSelection() {
        PageFragment pageFragment = (PageFragment) this.firstArg;
        ArrayList selectedItems = (ArrayList) this.secondArg;
        SearchCallback callback = (SearchCallback) this.thirdArg;
        float f = PageFragment.canvasDensity;
        // pendingList gets a new ArrayList, so later changes to selectedItems do not resize it.
        // The PlannerReminderEntry objects themselves are shared.
        pageFragment.pendingList = new ArrayList<>(selectedItems);
        boolean allMissed = true;
        // The scan locks the list object itself, so it is not interleaved with other code that
        // also synchronizes on this list. It stops at the first completed item.
        synchronized (selectedItems) {
            Iterator it = selectedItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((PlannerReminderEntry) it.next()).duplicate) {
                    allMissed = false;
                    break;
                }
            }
        }
        if (pageFragment.listener != null) {
            selectedItems.toString();
            pageFragment.listener.updateReminderIcon(!selectedItems.isEmpty(), allMissed);
        }
        JsonUtils.getInstance().setItems(selectedItems);
        int size = selectedItems.size();
        if (callback != null) {
            callback.onResult(selectedItems);
        }
    }

    /**
     * thirdArg is a one-element array shared across posts as a mutable holder for the last seen
     * line count. The editor is told only when the count changed. Example: stored 2 and now 3
     * triggers the callback and stores 3; a later run that still sees 3 does nothing.
     */
    private final void adjustEditTextHeight() {
        TextEditPanel panel = (TextEditPanel) this.firstArg;
        EditText editText = (EditText) this.secondArg;
        int[] lastLineCount = (int[]) this.thirdArg;
        panel.getClass();
        if (editText == null) {
            return;
        }
        int lineCount = editText.getLineCount();
        if (lastLineCount[0] != lineCount) {
            panel.host.editor.onTextLineCountChanged(editText);
            // The count is read again after the callback, so the stored value matches the layout
            // as it stands once the editor has reacted.
            lastLineCount[0] = editText.getLineCount();
        }
    }

    private final void parseSvgLinks() {
        PlannerSticker planner = (PlannerSticker) this.firstArg;
        Context context = (Context) this.secondArg;
        EventContextQuery callback = (EventContextQuery) this.thirdArg;
        try {
            String svgUrl = planner.getSvgUrl();
            DocumentBuilder builder = PlannerStickerView.documentBuilderFactory.newDocumentBuilder();
            // Never resolve external entities or DTDs
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document svgDoc;
            if (svgUrl.startsWith("file://")) {
                String filePath = svgUrl.replace("file://", "");
                try (FileInputStream svgContent = new FileInputStream(filePath)) {
                    svgDoc = builder.parse(new InputSource(svgContent));
                }
            } else if (svgUrl.startsWith("http")) {
                URL url = new URL(svgUrl);
                try (InputStream svgContent = url.openStream()) {
                    svgDoc = builder.parse(new InputSource(svgContent));
                }
            } else {
                try (InputStream svgContent = context.getAssets().open(svgUrl)) {
                    svgDoc = builder.parse(new InputSource(svgContent));
                }
            }
            if (svgDoc == null) {
                if (callback != null) {
                    callback.onResult(null);
                }
                return;
            }
            svgDoc.getDocumentElement().normalize();
            List<HyperLink> hyperLinks = new ArrayList<>();
            // Every <a> element in document order becomes one HyperLink.
            NodeList linkTags = svgDoc.getElementsByTagName("a");
            for (int i = 0; i < linkTags.getLength(); i++) {
                Node node = linkTags.item(i);
                if (node instanceof Element) {
                    Element linkElement = (Element) node;
                    // DOM getAttribute returns an empty string for a missing attribute, so the
                    // plain href is tried whenever xlink:href is absent or blank.
                    String href = linkElement.getAttribute("xlink:href");
                    if (href == null || href.isEmpty()) {
                        href = linkElement.getAttribute("href");
                    }
                    // The id joins the href and System.nanoTime(). Example: href "#p2" at nanoTime
                    // 5000 gives "#p2_5000", so two links with the same href still get different
                    // ids.
                    String id = href + "_" + System.nanoTime();
                    linkElement.setAttribute("id", id);
                    HyperLink hyperLink = new HyperLink(href, id);
                    hyperLinks.add(hyperLink);
                }
            }
            if (callback != null) {
                callback.onResult(hyperLinks);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onResult(null);
            }
            e.printStackTrace();
        }
    }

    /**
     * Syncs a SurfaceView with its window. It returns without creating anything when the view has
     * no root surface control, for example before it is attached. Otherwise a new SurfaceSyncGroup
     * is stored on callback.delegate and the root surface is added with checkState requiring the
     * add to succeed. Only after that is the listener run, and a new transaction is applied on the
     * next draw of the root.
     */
    private final void attachSurfaceSync() {
        CallbackRouter callback = (CallbackRouter) this.firstArg;
        SurfaceView surfaceView = (SurfaceView) this.secondArg;
        TaggedRunnable transactionCommittedListener = (TaggedRunnable) this.thirdArg;
        callback.getClass();
        AttachedSurfaceControl viewRoot = surfaceView.getRootSurfaceControl();
        if (viewRoot == null) {
            return;
        }
        SurfaceSyncGroup surfaceSyncGroup = SurfaceSyncCompat.newGroup();
        callback.delegate = surfaceSyncGroup;
        Checks.checkState(surfaceSyncGroup.add(viewRoot, new UiTaskRunnable(10)));
        transactionCommittedListener.run();
        RootSurfaceCompat.applyTransactionOnDraw(viewRoot, TransactionCompat.newTransaction());
    }

    /**
     * Argument checks throw before any dispatch, so listeners are called only when the host, view
     * and consumer are all non-null.
     */
    private final void dispatchViewConsumer() {
        PlannerHost host = (PlannerHost) this.firstArg;
        View view = (View) this.secondArg;
        ViewConsumer consumer = (ViewConsumer) this.thirdArg;
        Preconditions2.checkNotNullParameter(host, "this$0");
        Preconditions2.checkNotNullParameter(view, "$view");
        Preconditions2.checkNotNullParameter(consumer, "$consumer");
        host.dispatchToListeners(view, consumer);
    }

        public final void run() {
        switch (this.taskId) {
            // Hands the key string and entry straight to the BiConsumer in firstArg.
            case 4:
                ((BiConsumer) this.firstArg).accept((String) this.secondArg, (ConfigContainer) this.thirdArg);
                return;
            case 6:
                // Forwards the handler, login request and bundle unchanged to the handler's static
                // method.
                CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) this.firstArg, (LoginClient.Request) this.secondArg, (Bundle) this.thirdArg);
                return;
            // setResult(null) sits in finally, so the returned task completes even when
            // handleIntent throws. That exception still propagates out of run() afterwards.
            case 9: {
                EnhancedIntentService service = (EnhancedIntentService) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                TaskCompletionSource completer = (TaskCompletionSource) this.thirdArg;
                try {
                    service.handleIntent(intent);
                } finally {
                    completer.setResult(null);
                }
                return;
            }
            case 10: {
                Ref.ObjectRef duplicateProductIdFuture = (Ref.ObjectRef) this.firstArg;
                InAppPurchaseUtils.BillingClientVersion billingClientVersion = (InAppPurchaseUtils.BillingClientVersion) this.secondArg;
                Context context5 = (Context) this.thirdArg;
                // Forwards the three arguments unchanged to the purchase logger's static method.
                InAppPurchaseAutoLogger.a(duplicateProductIdFuture, billingClientVersion, context5);
                return;
            }
            case 13:
                // Forwards the handler, login request and bundle unchanged to the handler's static
                // method.
                NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) this.firstArg, (LoginClient.Request) this.secondArg, (Bundle) this.thirdArg);
                return;
            // Ids 15 to 26 unpack their arguments inside the private helpers above, which list the
            // types each one expects.
            case 15:
                showImportProgress();
                return;
            case 16:
                showImportProgressBar();
                return;
            // Passes the string and map straight to the text view's hyperlink setup.
            case 19:
                ((PlannerStickerView) this.firstArg).applyHyperlinkData(((String) this.secondArg), (HashMap) this.thirdArg);
                return;
            case 20:
                updateStickers();
                return;
            case 21:
                publishSelection();
                return;
            case 23:
                adjustEditTextHeight();
                return;
            case 24:
                parseSvgLinks();
                return;
            case 25:
                attachSurfaceSync();
                return;
            case 26:
                dispatchViewConsumer();
                return;
            // Any selector without its own case forwards its three arguments unchanged to the
            // static a of the bolts Task companion.
            default:
                com.facebook.bolts.Task.Companion.a((CancellationToken) this.firstArg, (com.facebook.bolts.TaskCompletionSource) this.secondArg, (Callable) this.thirdArg);
        }
        }
    }
}

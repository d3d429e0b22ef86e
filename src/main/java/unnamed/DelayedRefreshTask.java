/*
 * Bundles one deferred action as a Runnable: a numeric kind picks which branch of run executes,
 * and three untyped slots carry the receiver and its two arguments, each cast to the types that
 * branch expects. Branches forward config values to a BiConsumer, hand an Intent to a messaging
 * service and complete its task, render a widget cover once and shut down its executor, show
 * import progress in a folder-edit screen, apply SVG texts to a sticker view, or parse an SVG's
 * links. All state lives in the four final fields set at construction.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.ui.balloontooltip.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class DelayedRefreshTask implements Runnable {

    /**
     * Selects the branch in run; a value with no matching case makes run return without effect.
     */
    public final int type;
    /**
     * Receiver for most kinds (a consumer, service, context, activity, view or PlannerJson); its
     * real type is fixed only by the kind, so pairing a kind with the wrong object fails with
     * ClassCastException inside run.
     */
    public final Object target;
    /**
     * First argument for the chosen branch, for example the Intent for kind 10 or the current
     * count for kind 15.
     */
    public final Object first;
    /**
     * Second argument, for example the TaskCompletionSource for kind 10, the executor for kind 14
     * or the callback for kind 24.
     */
    public final Object second;

    // loadImageIntoView (kind 18, a TemplateRenameSheet's cover image through an ActionRouter;
    // nothing constructs that kind): moved unchanged to DelayedRefreshTaskOtherVersion.

    private void parseSvgAnchors() {
        // Runs for kind 24: loads the SVG named by the planner JSON, tags every a element with a
        // fresh id, and reports the (href, id) pairs to the callback, which gets null instead when
        // parsing yields nothing or anything throws.
        PlannerJson plannerJson = (PlannerJson) this.target;
        Context context = (Context) this.first;
        DispatchCallback dispatchCallback = (DispatchCallback) this.second;

        try {
            String svgUrl = plannerJson.getSvgUrl();
            DocumentBuilder newDocumentBuilder = PlannerStickerView.documentBuilderFactory.newDocumentBuilder();
            // External entities are resolved to empty content
            newDocumentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document parse = svgUrl.startsWith("file://") ? newDocumentBuilder.parse(new InputSource(new FileInputStream(svgUrl.replace("file://", "")))) : svgUrl.startsWith("http") ? newDocumentBuilder.parse(new InputSource(new URL(svgUrl).openStream())) : newDocumentBuilder.parse(new InputSource(context.getAssets().open(svgUrl)));
            if (parse == null) {
                if (dispatchCallback != null) {
                    dispatchCallback.applyHyperlinks(null);
                    return;
                }
                return;
            }
            // Merges adjacent text nodes so later tree walks see one text node per run of text.
            parse.getDocumentElement().normalize();
            ArrayList arrayList = new ArrayList();
            NodeList elementsByTagName = parse.getElementsByTagName("a");
            for (int i2 = 0; i2 < elementsByTagName.getLength(); i2++) {
                Node item = elementsByTagName.item(i2);
                if (item instanceof Element) {
                    Element element = (Element) item;
                    String attribute = element.getAttribute("xlink:href");
                    // DOM getAttribute returns an empty string for a missing attribute, so the
                    // plain href is used when xlink:href is absent.
                    if (attribute == null || attribute.isEmpty()) {
                        attribute = element.getAttribute("href");
                    }
                    // Appending nanoTime makes ids differ even when two links share a target: an
                    // href "page2" yields something like "page2_81234567", and an element with
                    // neither attribute gets an id starting with "_".
                    String str = attribute + "_" + System.nanoTime();
                    element.setAttribute("id", str);
                    // The id is set only on this in-memory document; the list pairs each link
                    // target with its id in document order.
                    arrayList.add(new TextHighlight(attribute, str));
                }
            }
            if (dispatchCallback != null) {
                dispatchCallback.applyHyperlinks(arrayList);
            }
        } catch (Throwable th) {
            if (dispatchCallback != null) {
                dispatchCallback.applyHyperlinks(null);
            }
            th.printStackTrace();
        }
    }

    public DelayedRefreshTask(Object target, int type, Object first, Object second) {
        // Note the argument order: receiver first, then the kind, then the two arguments.
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case casts the fields to what it needs and returns.
        switch (type) {
            case 4:
                ((BiConsumer) this.target).accept((String) this.first, (ConfigContainer) this.second);
                return;
            case 10:
                // The finally completes the task with null even if handleIntent throws, so
                // anything waiting on the task is released; the exception still propagates out of
                // run.
                try {
                    ((EnhancedIntentService) this.target).handleIntent((Intent) this.first);
                } finally {
                    ((TaskCompletionSource) this.second).setResult(null);
                }
                return;
            case 14: {
                Context context = (Context) this.target;
                String imageWithSize = (String) this.first;
                ExecutorService backgroundExecutor2 = (ExecutorService) this.second;
                try {
                    // Covers are cached under the app's files directory, keyed by the hash of the
                    // image string, so the same string always maps to the same file name and
                    // strings with equal hashes share one.
                    File coverCacheDir = new File(context.getFilesDir().getAbsolutePath() + "/WidgetCoverImages");
                    File coverFile = new File(coverCacheDir, "widget_cover_" + imageWithSize.hashCode() + ".png");
                    // Rendering at 400 by 400 happens only when the cached file is missing or
                    // empty, so a finished cover is not redrawn here.
                    if (!coverFile.exists() || coverFile.length() <= 0) {
                        CalendarUtils.renderWidgetCover(context, 400, 400, imageWithSize);
                    }
                    return;
                } catch (Exception e) {
                    // Errors are swallowed; the cover simply stays absent until a later call
                    // renders it.
                    return;
                } finally {
                    // Shuts down the executor in every outcome; already queued work still
                    // finishes, but it accepts no new tasks.
                    backgroundExecutor2.shutdown();
                }
            }
            case 15: {
                PW_FolderEditActivity pw_FolderEditActivity = (PW_FolderEditActivity) this.target;
                Integer num = (Integer) this.first;
                Integer num2 = (Integer) this.second;
                boolean z4 = PW_FolderEditActivity.isFirstLoad;
                pw_FolderEditActivity.getClass();
                // With 3 of 10 files done the message reads "Importing... ( 3 / 10 )".
                String str = "Importing... ( " + num + " / " + num2 + " )";
                try {
                    // Skips all dialog work once the activity is no longer alive, since showing a
                    // dialog on a finished activity fails.
                    if (AppUtils2.isContextAlive(pw_FolderEditActivity)) {
                        Dialog progressDialog2 = pw_FolderEditActivity.progressDialog;
                        // The dialog is made once and stored on the activity; later calls reuse
                        // it, just changing the text while it shows, or changing it and showing it
                        // again if it was dismissed.
                        if (progressDialog2 == null) {
                            pw_FolderEditActivity.progressDialog = new ProgressDialog(pw_FolderEditActivity, R.style.RoundedProgressDialog);
                            pw_FolderEditActivity.progressDialog.setMessage(str);
                            // Style 0 is the spinner style; with indeterminate mode and no cancel,
                            // it stays up until the activity dismisses it.
                            pw_FolderEditActivity.progressDialog.setProgressStyle(0);
                            pw_FolderEditActivity.progressDialog.setIndeterminate(true);
                            pw_FolderEditActivity.progressDialog.setCancelable(false);
                            pw_FolderEditActivity.progressDialog.show();
                        } else if (progressDialog2.isShowing()) {
                            pw_FolderEditActivity.progressDialog.setMessage(str);
                        } else if (!pw_FolderEditActivity.progressDialog.isShowing()) {
                            pw_FolderEditActivity.progressDialog.setMessage(str);
                            pw_FolderEditActivity.progressDialog.show();
                        }
                    }
                    return;
                } catch (Throwable th) {
                    // Any error from the dialog is printed and otherwise ignored.
                    th.printStackTrace();
                    return;
                }
            }
            case 19:
                ((PlannerStickerView) this.target).applySvgTexts((String) this.first, (HashMap) this.second);
                return;
            // Kind 23 is posted only by InputTextWatcher, which nothing constructs; its body
            // stands unchanged in DelayedRefreshTaskOtherVersion and here it does nothing, as an
            // unknown kind does.
            case 23:
                return;
            case 24:
                // Parsing, including any network read, runs on whichever thread executes this
                // task.
                parseSvgAnchors();
                return;
            case 16:
            case 20:
            case 21:
            case 22:
        }
    }
}

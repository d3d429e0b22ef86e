/*
 * Holds, unchanged, the jobs of ActionTask2 that no app code constructs: the library-internal
 * ones an R8 merge folded into it (future listeners, menu popups, activity recreation, item-touch
 * release, coroutine draining, draw listeners ...) and the app jobs whose kind number nothing
 * builds (16, 17, 18, 21, 22, 24), and the row animation (default branch) that only kind 29 of
 * ElementSearchFragment, another version's screen, reaches. Job 15 is WorkManager's mapped-LiveData
 * observer (LiveDataObserver, constructed by nothing). They call library members kept private or
 * classes no longer present, so this file stays on left-out.txt; ActionTask2 keeps the jobs the
 * app runs.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import com.google.gson.Gson;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ActionTask2Copies {

    private ActionTask2Copies() {
    }

    /** The merged task as it stood, holding only the jobs kept here. */
    static final class ActionTask2 implements Runnable {
    public final int taskId;
    public Object payload;
    public final Object target;

    public ActionTask2(Object o, int n, Object action, boolean b) {
        this.taskId = n;
        this.target = o;
        this.payload = action;
    }

    /**
     * Always builds job 5, whatever `n` is; the text is the message that branch shows.
     */
    public ActionTask2(ViewHolderOwner viewHolderOwner, int n, CharSequence charSequence) {
        this.taskId = 5;
        this.target = viewHolderOwner;
        this.payload = charSequence;
    }

    /**
     * Always builds job 13, whatever `n` is, pairing the adapter host with the item whose release
     * is pending.
     */
    public ActionTask2(RecyclerAdapterHost recyclerAdapterHost, ItemHolderInfo itemHolderInfo, int n) {
        this.taskId = 13;
        this.target = recyclerAdapterHost;
        this.payload = itemHolderInfo;
    }

    @Override
    public final void run() {
        int counter = 0;
        switch (this.taskId) {
            // Delivers a completed future to its listener exactly once, as either `onSuccess` or
            // `onFailure`.
            case 0: {
                FutureListener listener = (FutureListener) this.target;
                Future future = (Future) this.payload;
                // The fast-path failure check avoids the exception round trip of `getDone` when
                // this kind of future can report its failure directly.
                if (future instanceof FastPathFuture) {
                    Throwable failure = ((FastPathFuture) future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        listener.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = com.google.common.util.concurrent.Futures.getDone(future);
                } catch (ExecutionException exception) {
                    listener.onFailure(exception.getCause());
                    return;
                } catch (Throwable throwable) {
                    listener.onFailure(throwable);
                    return;
                }
                listener.onSuccess(value);
                return;
            }
            // Opens the overflow popup that a menu host queued, after telling the menu observer
            // that the menu mode changed.
            case 1: {
                PopupHandle popup = (PopupHandle) this.payload;
                PopupHost host = (PopupHost) this.target;
                MenuBuilder menu = host.menu;
                if (menu != null) {
                    menu.changeMenuMode();
                }
                View menuView = (View) host.menuView;
                // The popup is shown only while the menu view is attached to a window, that is,
                // while it has a window token. Otherwise the host keeps its previous popup.
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchor != null) {
                            // A popup with no anchor is not shown and is not stored on the host.
                            popup.tryShow(0, 0, false, false);
                            host.overflowPopup = popup;
                        }
                    } else {
                        host.overflowPopup = popup;
                    }
                }
                // Cleared on every path, so the host can queue another open runnable even when
                // nothing was shown.
                host.pendingOpenRunnable = null;
                return;
            }
            // Attaches the target object to the lifecycle callbacks as their activity.
            case 2:
                ((ActivityCallbacks) this.payload).activity = this.target;
                return;
            // Removes the target callbacks from the application given as payload.
            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            // Reflectively stops an activity record during recreation. The target is the activity
            // token and the payload is the object the method is invoked on.
            case 4: {
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    // The three-parameter form is preferred, and the two-parameter form is used
                    // only when the first is null.
                    Method method = RecreateHelper.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStopActivity2Params.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException exception) {
                    // Only a RuntimeException of exactly that class, whose message starts with
                    // "Unable to stop", is rethrown. Subclasses and every other failure are
                    // dropped.
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                            && exception.getMessage().startsWith("Unable to stop")) {
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    // Other failures of the reflective call are ignored.
                }
                return;
            }
            // The worker is created lazily on first use and then kept on the view model, so later
            // messages reuse it.
            case 5: {
                BaseViewModel viewModel = ((ViewHolderOwner) this.target).viewModel;
                if (viewModel.worker == null) {
                    viewModel.worker = new Worker2();
                }
                viewModel.worker.showMessage((CharSequence) this.payload);
                return;
            }
            // Applies the typeface only when the handler's delegate is set; a null delegate makes
            // this a no-op.
            case 6: {
                DelegatingHandler handler = (DelegatingHandler) this.payload;
                Typeface typeface = (Typeface) this.target;
                ActivityStateSaver saver = (ActivityStateSaver) handler.target;
                if (saver != null) {
                    saver.applyTypeface(typeface);
                }
                return;
            }
            // Wraps the payload in a one-element array and adds that array to the client's
            // connection collection.
            case 8: {
                ConnectionRegistry.getInstance();
                int instanceCount = ConnectionClient.instanceCount;
                ConnectionInfo[] infos = {(ConnectionInfo) this.payload};
                ((ConnectionClient) this.target).connections.add(infos);
                return;
            }
            // Reports completion to the listener, if any, then drops every reference the request
            // holds, so a second run finds no listener and reports nothing.
            case 9: {
                DownloadRequest request = (DownloadRequest) this.target;
                EventListener listener = request.listener;
                if (listener != null) {
                    listener.onFinished((Flags) this.payload);
                }
                request.request = null;
                request.listener = null;
                request.target = null;
                request.options = null;
                request.callback = null;
                ((ConcurrentHashMap) DeviceInfo3.getInstance().requests).remove(Integer.valueOf(request.requestId));
                return;
            }
            // Runs after the first draw. It must run on the main thread, because the assertion
            // comes before any state changes.
            case 10: {
                AdRequestCache cache = AdRequestCache.getInstance();
                com.bumptech.glide.util.Util.assertMainThread();
                // The cache flag and the holder's `drawn` state are both set before the draw
                // listener is removed.
                cache.initialized.set(true);
                ((DrawListenerHolder) this.target).state.drawn = true;
                View view = ((DrawListenerHolder) this.target).view;
                DrawListenerHolder holder = (DrawListenerHolder) this.payload;
                // The payload is the listener that was registered, so it is removed from the
                // target view's tree observer and does not fire again.
                view.getViewTreeObserver().removeOnDrawListener(holder);
                ((DrawListenerHolder) this.target).state.pendingCallbacks.clear();
                return;
            }
            case 12:
                ((EventData2) this.payload).deliver((ListenerRequest) this.target);
                return;
            // Waits until an item's recover animations are done and then releases its view holder
            // to the callback. Until then it re-posts itself to the RecyclerView and tries again.
            case 13: {
                ItemHolderInfo info = (ItemHolderInfo) this.payload;
                RecyclerView.ViewHolder holder = info.viewHolder;
                RecyclerAdapterHost host = (RecyclerAdapterHost) this.target;
                RecyclerView recyclerView = host.recyclerView;
                // Nothing is posted, and the job ends, when there is no RecyclerView, the item was
                // overridden, or the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !info.overridden && holder.getAdapterPosition() != -1) {
                    RecyclerItemAnimator itemAnimator = host.recyclerView.getItemAnimator();
                    // While the item animator is running, the scan is skipped and the job is
                    // re-posted.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = host.recoverAnimations;
                        int size = animations.size();
                        // Release the holder only once every pending animation has ended.
                        while (true) {
                            // The release happens only after all `size` entries have ended.
                            // Example: with 3 entries where the second has not ended, the loop
                            // breaks at index 1 and re-posts.
                            if (counter >= size) {
                                host.callback.onItemReleased(holder);
                                return;
                            }
                            if (!((ItemHolderInfo) animations.get(counter)).ended) {
                                break;
                            }
                            counter++;
                        }
                    }
                    // Posting `this` reruns the whole check on a later frame, with `counter` reset
                    // to 0.
                    host.recyclerView.post(this);
                }
                return;
            }
            // Drains the runner's queue on this thread, giving the dispatcher a chance to take the
            // thread back every 16 tasks.
            case 14: {
                TaskRunner runner = (TaskRunner) this.target;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = runner.dispatcher;
                // Keeps running queued tasks; after 16 of them it yields if the dispatcher asks for it.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        // A failing task is handed to the exception handler, and draining goes on
                        // with the next task.
                        EdgeToEdgeHelper.handleException(EmptyContext.INSTANCE, throwable);
                    }
                    // An empty queue ends the job without re-dispatching.
                    Runnable next = runner.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++counter < 16 || !dispatcher.isDispatchNeeded(runner));
                // This instance, now holding the next task as payload, is handed back to the
                // dispatcher, so that task runs first when it resumes.
                dispatcher.dispatch(runner, this);
                return;
            }
            // Loads the bundled marketplace catalog from assets and publishes it to the shared app
            // state, then tells the billing manager it is loaded. Any failure is printed, and the
            // previous list is left in place.
            case 16: {
                Context context = (Context) this.payload;
                try {
                    // Only a live context with an AssetManager is read.
                    if (ContextUtils.isContextAlive(context) && context.getAssets() != null) {
                        InputStream stream = context.getAssets().open("Marketplace.json");
                        // The buffer is sized from `available()` and filled by a single `read`
                        // call.
                        byte[] bytes = new byte[stream.available()];
                        stream.read(bytes);
                        stream.close();
                        String json = new String(bytes, StandardCharsets.UTF_8);
                        // An empty file leaves the stored items and the billing manager untouched.
                        if (!json.isEmpty()) {
                            Gson parser = GsonProvider.getGson();
                            (AppState2.marketplaceItems = StartupManager.collectPurchaseIds(
                                    (MarketplaceResponse) parser.fromJson(json, new AsyncResult<>(MarketplaceResponse.class)))).size();
                            // Runs only after the new list has been assigned to the shared state.
                            BillingManager.getInstance().onMarketplaceLoaded();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.getMessage();
                    throwable.printStackTrace();
                }
                return;
            }
            // Copies each chosen font file into the app's font folder and reports the result for
            // each file in turn. Every file that is copied queues job 18 to add the font to the
            // stored catalog. The folder result is only logged, so copying is tried even if the
            // folder could not be made.
            case 17: {
                ObFontCustomFragment fragment = (ObFontCustomFragment) ((CallbackAdapter) this.target).target;
                List files = (List) this.payload;
                String tag = ObFontCustomFragment.TAG;
                // A null or empty selection shows the choose-font error and copies nothing.
                if (files != null && files.size() > 0) {
                    boolean folderCreated = FileCache.createDirectory(fragment.cachedPath);
                    Logger2.logDebug(ObFontCustomFragment.TAG, "copyAllTypefaces: isMyArtFolderCreate : " + folderCreated);
                    fragment.getOrCreateHelper();
                    boolean dirExists = new File(fragment.cachedPath).exists();
                    Logger2.logDebug(ObFontCustomFragment.TAG, "copyAllTypefaces: dirExists : " + dirExists);
                    for (FileItem item : (List<FileItem>) files) {
                        String path = item.originalPath;
                        if (path != null && !path.isEmpty()) {
                            String sourcePath = item.originalPath;
                            int flags = ActivityUtils.defaultFlags;
                            // The extension is the lower-cased text after the last dot of the
                            // path; a path with no dot yields the whole path. Only "ttf" and "otf"
                            // continue.
                            String extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length()).toLowerCase();
                            if (extension.equalsIgnoreCase("ttf") || extension.equalsIgnoreCase("otf")) {
                                String name = item.displayName;
                                if (name != null && !name.isEmpty()) {
                                    String originalName = item.displayName;
                                    String baseName = "";
                                    if (originalName != null && !originalName.isEmpty()) {
                                        // Strips the last extension from the name. Example:
                                        // "My.Font.otf" becomes "My.Font", and a name with no dot
                                        // stays as it is.
                                        baseName = originalName.replaceFirst("[.][^.]+$", "");
                                        Logger2.logDebug(ObFontCustomFragment.TAG,
                                                " >>> destinationFontFileName <<< :  FileNameWithoutExtension -> "
                                                + baseName);
                                        // Starts false, so a pattern failure leads to a generated
                                        // name, just as a non-matching name does.
                                        boolean validName = false;
                                        try {
                                            // The base name is kept only when it is wholly
                                            // letters, digits or underscores. Example:
                                            // "Roboto_Bold" is kept, while "My Font" is replaced.
                                            validName = Pattern.matches("^[A-Za-z0-9_]+$", baseName);
                                            if (validName) {
                                                Logger2.logDebug(ObFontCustomFragment.TAG,
                                                        " >>> isValidFontFileName <<< :  Match found -> ");
                                            } else {
                                                Logger2.logDebug(ObFontCustomFragment.TAG,
                                                        " >>> isValidFontFileName <<< :  Match not found -> ");
                                            }
                                        } catch (PatternSyntaxException patternSyntaxException) {
                                            patternSyntaxException.printStackTrace();
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                        if (!validName) {
                                            // The generated base is the first 13 characters of a
                                            // dash-free random UUID plus "_font_file_file_" and
                                            // the current millisecond time, so a name with spaces
                                            // gets a unique base.
                                            String uuidPart = UUID.randomUUID().toString().replace("-", "")
                                                    .substring(0, 13);
                                            Logger2.logDebug("gb2", "generateUniqueFileName: UUIdString:" + uuidPart);
                                            baseName = "".concat(uuidPart).concat("_").concat("font_file")
                                                    .concat("_file_" + System.currentTimeMillis());
                                            Logger2.logDebug(ObFontCustomFragment.TAG, " >>> destinationFontFileName <<< :  newFileName -> " + baseName);
                                        }
                                    }
                                    String fileName = item.displayName;
                                    // The extension is taken again from the name, not the path,
                                    // lower-cased and prefixed with a dot, so "A.TTF" keeps the
                                    // base "A" and gains ".ttf".
                                    String fileExtension = "."
                                            .concat(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase());
                                    Logger2.logDebug(ObFontCustomFragment.TAG, " >>> destinationFontFileName <<< :  fileExtension -> " + fileExtension);
                                    String destinationName = baseName.concat(fileExtension);
                                    String destinationPath = fragment.cachedPath.concat(File.separator).concat(destinationName);
                                    // An existing file of the same name is never overwritten; the
                                    // already-exists message is shown instead.
                                    if (!FileCache.exists2(destinationPath)) {
                                        boolean copied = FileCache.copyFile(item.originalPath, destinationPath);
                                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: result : " + copied);
                                        // The item is repointed at the destination before the copy
                                        // result is checked, so it holds the new name and path
                                        // even when the copy failed.
                                        item.displayName = destinationName;
                                        item.originalPath = destinationPath;
                                        if (copied) {
                                            // Job 18 runs on the AsyncTask executor with the
                                            // updated item, which the font list and registration
                                            // step then use.
                                            AsyncTask.execute(new ActionTask2(fragment, 18, item, false));
                                            AbstractOption.getInstance().setFontListChanged(true);
                                            fragment.hideProgressBar_();
                                            fragment.showParentMessage(StringIds2.ob_font_custom_success);
                                            continue;
                                        }
                                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + item.originalPath);
                                        fragment.hideProgressBar_();
                                        fragment.showParentMessage(StringIds2.ob_font_err_valid_font);
                                        continue;
                                    }
                                    fragment.hideProgressBar_();
                                    fragment.showParentMessage(StringIds2.ob_font_err_exist);
                                    continue;
                                }
                            }
                        }
                        // Reached for an empty path, a wrong extension or an empty name, and each
                        // such file shows the invalid-font message.
                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + item.originalPath);
                        fragment.hideProgressBar_();
                        fragment.showParentMessage(StringIds2.ob_font_err_valid_font);
                    }
                } else {
                    // Progress is hidden both here and once per file above, so several messages
                    // can follow one another for a multi-file pick.
                    fragment.hideProgressBar_();
                    fragment.showParentMessage(StringIds2.ob_font_failed_choose_font);
                    Logger2.logError(ObFontCustomFragment.TAG, "Failed to choose font");
                }
                return;
            }
            // Adds an imported font to the offline font catalog and hands the changed catalog to
            // job 20 of ActionTask. Both the font URL and the font name come from the copied
            // destination file.
            case 18: {
                Integer catalogId = 22071995;
                Integer fontId = 0;
                ObFontCustomFragment fragment = (ObFontCustomFragment) this.target;
                FileItem item = (FileItem) this.payload;
                String path = item.originalPath;
                if (path != null && !path.isEmpty()) {
                    // `item.name` and `item.path` already hold the destination set by job 17, so
                    // the URL points into the font folder.
                    String fontUrl = ActivityUtils.toFileUri(fragment.cachedPath + "/" + item.displayName);
                    String sourcePath = item.originalPath;
                    String fontName;
                    try {
                        // The font's display name is read from the file itself, and any failure
                        // falls back to "Custom".
                        fontName = (String) FontFileReader.readNameInfo(sourcePath).value;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        fontName = "Custom";
                    }
                    FontItem fontItem = new FontItem();
                    fontItem.setFontUrl(fontUrl);
                    fontItem.setCatalogId(catalogId);
                    fontItem.setFontName(fontName);
                    fontItem.setFontFile(item.displayName);
                    fontItem.setFontId(fontId);
                    fontItem.setSelectedFromMyFont(true);
                    String json = AbstractOption.getInstance().getOfflineFontJson();
                    Gson parser = ObFontConfigManager.getInstance().getGson();
                    FontResponse catalog = (FontResponse) GsonProvider.fromJson(parser, FontResponse.class, json);
                    // Without a parsed catalog holding at least one family, the font is not
                    // recorded and nothing is handed on.
                    if (catalog != null && catalog.getData() != null && catalog.getData().getFontFamily() != null
                            && BundleUtils.getFontFamilyCount(catalog) > 0) {
                        Iterator<FontCatalog> iterator = catalog.getData().getFontFamily().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                // No family with this catalog id was found, so a new free family
                                // holding just this font is put at the front of the list.
                                FontCatalog family = new FontCatalog();
                                family.setCatalogId(catalogId);
                                family.setName(fontName);
                                family.setIsFree(1);
                                // `fontId` (0) doubles as the offline flag of the new family.
                                family.setIsOffline(fontId);
                                family.setSuccessfullyDownloaded(Boolean.TRUE);
                                ArrayList<FontItem> fontList = new ArrayList<>();
                                fontList.add(fontItem);
                                family.setFontList(fontList);
                                catalog.getData().getFontFamily().add(0, family);
                                break;
                            }
                            FontCatalog family = iterator.next();
                            // Only the first family whose catalog id equals `catalogId` is
                            // changed, and the scan stops there.
                            if (family.getCatalogId().intValue() != 22071995) {
                                continue;
                            }
                            if (family.getFontList() != null) {
                                // The new font goes to the front of the family's list. Once the
                                // list holds more than one font, the family is renamed "Custom".
                                family.getFontList().add(0, fontItem);
                                if (family.getFontList().size() > 1) {
                                    family.setName("Custom");
                                }
                            }
                            break;
                        }
                        // Runs whenever a family was found or created, including when the found
                        // family had no font list and nothing was added.
                        AsyncTask.execute(new ActionTask(catalog, 20));
                        return;
                    }
                }
                return;
            }
            // After a valid journal file, switches the color dialog into add mode and reapplies
            // the selection that was waiting, if any.
            case 21: {
                ColorPickerDialog dialog = (ColorPickerDialog) this.target;
                if (JournalUtils.isValid((JournalFile) this.payload)) {
                    int mode = ColorPickerDialog.selectionMode;
                    int pendingPosition = dialog.pendingPosition;
                    dialog.isAddMode = true;
                    // -1 marks that no position is waiting, so only add mode changes.
                    if (pendingPosition != -1) {
                        Objects.toString(dialog.selectedColor);
                        dialog.selectPosition(dialog.pendingPosition);
                    }
                }
                return;
            }
            // Binds the image host through the request's callback.
            case 22:
                ((ImageRequestData) this.target).callback.onBind((ImageBindingHost) this.payload);
                return;
            case 24: {
                MultiTypeWrapper wrapper = (MultiTypeWrapper) this.target;
                PageLinkListener listener = ((BottomSheetDialog) wrapper.dialog).pageLinkListener;
                if (listener != null) {
                    listener.accept("planwiz://" + ((PageTemplate) this.payload).getPageId());
                }
                ((BottomSheetDialog) wrapper.dialog).dismiss();
                return;
            }
            // Maps the payload under the observer's lock and posts the result to its LiveData only
            // when it differs from the stored value.
            case 15:
                synchronized (((LiveDataObserver) this.target).lock) {
                    Object mapped = ((LiveDataObserver) this.target).mapper.apply(this.payload);
                    LiveDataObserver observer = (LiveDataObserver) this.target;
                    Object current = observer.value;
                    // Example: stored "a" and mapped "a" posts nothing; stored "a" and mapped null
                    // stores and posts null; stored null and mapped null posts nothing.
                    if (current == null && mapped != null) {
                        observer.value = mapped;
                        observer.liveData.postValue(mapped);
                    } else if (current != null && !current.equals(mapped)) {
                        LiveDataObserver sameObserver = (LiveDataObserver) this.target;
                        sameObserver.value = mapped;
                        sameObserver.liveData.postValue(mapped);
                    }
                }
                return;
            // Animates the RecyclerView's attached rows; the target supplies the item list, and
            // the payload is the RecyclerView.
            default: {
                ArrayList items = ((TemplateListHost) this.target).items;
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    for (int i1 = 0; i1 < childCount; i1++) {
                        View childAt = recyclerView.getChildAt(i1);
                        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) recyclerView.getChildViewHolder(childAt);
                        // A child with no view holder gets position -1, which counts as in range
                        // whenever the list is non-empty.
                        int position = holder != null ? holder.getAdapterPosition() : -1;
                        if (items != null) {
                            // In-range rows only make the RecyclerView visible. Example: 3 items
                            // and a row at position 5, or an empty list, make the row slide in
                            // instead.
                            if (position < items.size() && items.size() != 0) {
                                recyclerView.setVisibility(0);
                            } else {
                                try {
                                    // The row starts one full RecyclerView width to the right and
                                    // slides back to 0 over 450 ms with an accelerate-decelerate
                                    // curve.
                                    childAt.setTranslationX(width);
                                    childAt.animate().translationX(0.0F)
                                            .setInterpolator(new AccelerateDecelerateInterpolator())
                                            .setDuration(450L).setListener(new SlideInAnimatorListener(this, 1)).start();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } else {
                            // With a null item list every row just makes the RecyclerView visible,
                            // and no row slides.
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.taskId) {
            case 0: {
                ToStringBuilder toStringBuilder = new ToStringBuilder(ActionTask2.class.getSimpleName());
                FutureListener futureListener = (FutureListener) this.target;
                // The listener is attached as an unnamed value by linking a new holder after the
                // builder's current tail and making it the new tail.
                ToStringBuilder valueHolder = new ToStringBuilder(21, false);
                ((ToStringBuilder) toStringBuilder.tail).tail = valueHolder;
                toStringBuilder.tail = valueHolder;
                valueHolder.value = futureListener;
                return toStringBuilder.toString();
            }
            default:
                return super.toString();
        }
    }
    }

    /**
     * The in-app message request of ActionTask2 kind 26 as it stood: it builds the request bundle
     * itself and queues it through the billing client's internals (PlayBillingClient, ConnectTask,
     * ConnectionCallback, BillingHelper), which the served library keeps private. ActionTask2 now
     * asks through the public BillingClient.showInAppMessages.
     */
    static void showInAppMessages(BillingManager billingManager) {
                HashSet<Integer> categoryIds = new HashSet<>();
                // The category set holds the single id 2. It is copied into an ArrayList because
                // `Bundle.putIntegerArrayList` takes that type.
                categoryIds.add(2);
                ArrayList<Integer> categoryList = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(categoryIds)));
                PlayBillingClient client = billingManager.getBillingClient();
                Activity hostActivity = billingManager.activity;
                LockHolder lockHolder = new LockHolder(billingManager, 7);
                // Each early exit only logs through `zzn` and returns, so no message request is
                // queued.
                if (!client.checkConnection(EdgeToEdgeHelper.billingFeature)) {
                    Log.w("BillingClient", "Service disconnected.");
                    BillingResult result = BillingHelper.defaultResult;
                    return;
                }
                if (!client.supportsInAppMessaging) {
                    Log.w("BillingClient", "Current client doesn't support showing in-app messages.");
                    BillingResult result = BillingHelper.defaultResult;
                    return;
                }
                // The request carries the screen area of the activity's content view, as
                // left/top/right/bottom taken from its global visible rect.
                View view = hostActivity.findViewById(android.R.id.content);
                IBinder windowToken = view.getWindowToken();
                // A missing window token is only logged. The bundle is still built and sent with a
                // null binder.
                if (windowToken == null) {
                    Log.w("BillingClient", "Could not retrieve the window token from the activity instance.");
                }
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                Bundle bundle = new Bundle();
                bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                bundle.putInt("KEY_DIMEN_TOP", rect.top);
                bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                // The library version is always sent. The wrapper version is added only when the
                // client has one.
                bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                String wrapperVersion = client.wrapperVersion;
                if (wrapperVersion != null) {
                    bundle.putString("playBillingLibraryWrapperVersion", wrapperVersion);
                }
                bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryList);
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                Handler handler = client.uiHandler;
                ConnectionCallback callback = new ConnectionCallback(client, handler, lockHolder);
                // The connect task runs on the client's executor with a 5000 ms timeout, and its
                // result comes back through the callback on the client's UI handler.
                PlayBillingClient.executeAsync(new ConnectTask(client, bundle, hostActivity, callback), 5000L, null, handler, client.getExecutor());
                BillingResult result = BillingHelper.defaultResult;
    }
}

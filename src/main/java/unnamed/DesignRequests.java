/*
 * Static helpers that send authenticated Volley requests to the design server and schedule design
 * uploads through WorkManager. Each request follows one pattern: build a JSON body (Gson or
 * JSONObject), add a Bearer header from the stored sign-in token, turn off caching, set a
 * one-retry policy, and hand the request to the MultiTypeWrapper queue. Answers come back through
 * listener objects built with the caller's callback, the request JSON and ids, so they can report
 * or resend. Uploads are keyed by the design's re-edit id, which serves both as unique work name
 * and as tag, and the design is marked queued before enqueueing. The static handler fields and the
 * design-id map are shared state that other code fills and that the upload and save paths read.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Has only static members, and being abstract it cannot be instantiated, so callers use it only
 * through its static methods.
 */
public abstract class DesignRequests
{

    public static AnalyticsHelper sharedQueue;
    /**
     * Told about a design without a folder link when an upload is skipped because billing is off;
     * when null, the upload paths skip the notification.
     */
    public static DesignUploadHandler designUploader;
    /**
     * The folder counterpart of designUploader: told about designs that carry a non-empty folder
     * link id, under the same billing-off condition; null skips the call.
     */
    public static FolderUploadHandler folderUploader;
    /**
     * Maps a re-edit id to a server design id; saveDesign reads it when the design carries no id
     * of its own, and a hit turns the save into an update request.
     */
    public static final HashMap designIdsByReEditId = new HashMap();
    public static final HashMap tagMap = new HashMap();

    /**
     * Cancels the unique work named after the re-edit id (as uploadDesignOrQueue and
     * queueDesignUpload enqueue it) and also all work tagged with that id, which reaches requests
     * enqueueUploads placed in the shared upload chain. A dead activity, a null id or -1 does
     * nothing, and any WorkManager exception is printed and swallowed.
     */
    public static void cancelUploadWork(Activity activity, Integer reEditId)
    {
        if(AppUtils2.isActivityAlive(activity) && reEditId != null && reEditId.intValue() != -1)
        {
            try
            {
                WorkManager workManager = WorkManager.getInstance(activity);
                String workName = "" + reEditId;
                // Both cancels are needed: the unique-name cancel misses chained requests, which
                // run under the queue name and carry the id only as a tag.
                workManager.cancelUniqueWork(workName);
                WorkManager workManager1 = WorkManager.getInstance(activity);
                String workTag = "" + reEditId;
                workManager1.cancelAllWorkByTag(workTag);
                return;
            }
            catch(Throwable throwable)
            {
                throwable.getMessage();
                throwable.printStackTrace();
                return;
            }
        }
        String.valueOf(activity);
    }

    /**
     * Wipes the stored sign-in and purchase state. The token and saved sign-in details become
     * empty, and the purchase state is reset to -1 with an empty expiry, "{}" details, zero expiry
     * millis and the renew-dialog flag cleared.
     */
    public static void clearUserSession()
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        AppPreferences.getInstance().setUserSignInToken("");
        // The sign-in details key is written through the preferences object's shared editor and
        // applied right away. apply updates memory at once and writes to disk in the background,
        // so later reads in the process already see the empty value.
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) appPreferences.editor).putString("user_sign_in_details", "");
        ((SharedPreferences.Editor) appPreferences.editor).apply();
        // The purchase reset follows the token reset, so a reader that sees signed-out state may
        // briefly still see the old purchase fields until these setters run.
        AppPreferences appPreferences1 = AppPreferences.getInstance();
        appPreferences1.setPurchaseVerifiedState(-1);
        appPreferences1.setExpiredPurchaseTime("");
        appPreferences1.setPurchaseVerifiedDetails("{}");
        appPreferences1.setExpiredPurchaseTimeMillis(0L);
        ((SharedPreferences.Editor) appPreferences1.editor).putBoolean("is_renew_dialog_shown", false);
        ((SharedPreferences.Editor) appPreferences1.editor).apply();
    }

    /**
     * Writes an all-white PNG the size of the page and points the page's sample image at it.
     * uploadSampleImage calls it when a page's sample file is zero bytes long. Success and failure
     * are only reported to analytics; the caller gets no result.
     */
    public static void createPlaceholderImage(Context context, String designId, PageDesign pageDesign)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
        float width = pageDesign.getWidth();
        float height = pageDesign.getHeight();
        File file;
        // A page that already names a sample path gets the placeholder written over that same
        // file. Otherwise a new file named with the current millis is created in the app's image
        // folder, so two calls in the same millisecond would share a name.
        if(pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty())
        {
            file = FileUtils.getFileFromPath(pageDesign.getSampleImg());
        } else
        {
            String fileName = "sample_image_white_img_" + System.currentTimeMillis();
            file = new File(FileUtils.getFolderPath(context, PlanWizApplication.imageFolderPrefix) + File.separator + fileName + ".png");
            file.getAbsolutePath();
        }
        // The page is pointed at the file before anything is written, so it keeps this path even
        // when the file cannot be created and the method returns early.
        pageDesign.setSampleImg(file.getAbsolutePath());
        // Sizes are truncated to int and kept at least 1, because createBitmap rejects zero sizes.
        // For example, a width of 0.6 and a height of 842.9 give a 1 x 842 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int)width), Math.max(1, (int)height), Bitmap.Config.ARGB_8888);
        (new Canvas(bitmap)).drawColor(-1);
        try
        {
            // An existing file is reused, and the stream below truncates it. When the file neither
            // exists nor can be created, the method returns without logging anything.
            if(!file.exists() && !file.createNewFile())
                return;
            try(FileOutputStream outputStream = new FileOutputStream(file))
            {
                // PNG is lossless, so the quality value of 100 has no effect on the output; the
                // white ARGB_8888 bitmap is written as is.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Analytics2 analytics2 = Analytics2.getInstance();
                String details = "Zero-size image file, creating white placeholder width:" + width + " height:" + height;
                // Sizes are logged in megabytes of 1,048,576 bytes, so a 524,288-byte file logs
                // 0.5 MB.
                String sizeInfo = (new StringBuilder("file.size -> ")).append((float)file.length() / 1048576F).append(" MB").toString();
                analytics2.getClass();
                Analytics2.logEvent("uploadImageFile", "Zero-size image file, white placeholder created", details, sizeInfo, designId);
            }
        }
        catch(Throwable throwable)
        {
            // A failure while creating, writing or compressing is printed and logged together with
            // the file's current size and the page size. The caller is not told, and the page
            // keeps the new path.
            throwable.printStackTrace();
            Analytics2 analytics2 = Analytics2.getInstance();
            String message = throwable.getMessage();
            String sizeInfo = "file.size -> " + (float)file.length() / 1048576F + " MB | width:" + width + " height:" + height;
            analytics2.getClass();
            Analytics2.logEvent("uploadImageFile", "error creating white placeholder", message, sizeInfo, designId);
        }
    }

    /**
     * Puts every given design in one upload chain. All requests share the queue's unique name with
     * APPEND, so each starts only after the previous one finishes. Nothing is scheduled unless the
     * user is signed in, billing is on, the list is non-empty and the network is up.
     */
    public static void enqueueUploads(Activity activity, ArrayList designs, EnqueueCallback callback)
    {
        designs.size();
        if(AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled() && !designs.isEmpty() && DateFormatter.isNetworkConnected())
        {
            WorkManager workManager = WorkManager.getInstance(activity);
            // The existing chain is cancelled first, so a new call starts a fresh queue instead of
            // appending behind old work. pruneWork then removes finished work records, including
            // the one just cancelled, from WorkManager's store.
            workManager.cancelUniqueWork("upload_worker_que_request");
            WorkManager.getInstance(activity).pruneWork();
            for(MultiPageJsonList design : (ArrayList<MultiPageJsonList>) designs)
            {
                design.getReEdit_Id();
                design.getDesignId();
                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(UploadWorkerNew.class);
                HashMap inputMap = new HashMap();
                // The re-edit id is the only input the worker gets. The same id is also the
                // request's tag, which lets cancelUploadWork find the request inside the chain.
                inputMap.put("re_edit_id", design.getReEdit_Id());
                Data inputData = new Data.Builder().putAll(inputMap).build();
                requestBuilder.setInputData(inputData);
                requestBuilder.addTag("" + design.getReEdit_Id());
                OneTimeWorkRequest workRequest = requestBuilder.build();
                // Results are observed only from the two screens that are cast to a lifecycle
                // owner here, so the observer stops with that screen. From any other activity the
                // work still runs, but no UploadResultListener, and so no callback, is attached.
                boolean isBusinessCard = activity instanceof PW_BusinessCardMainActivity;
                if(isBusinessCard || activity instanceof PW_FolderEditActivity)
                {
                    WorkManager.getInstance(activity).getWorkInfoByIdLiveData(workRequest.getId()).observe(isBusinessCard ? (PW_BusinessCardMainActivity) activity : (PW_FolderEditActivity) activity, new UploadResultListener(design, activity, callback, workRequest));
                }
                // The failure flag is cleared and the status set to QUE before enqueueing, so the
                // design shows as queued even before the worker starts.
                design.setSyncFailed(null);
                design.uploadStatus = UploadStatus.QUE;
                WorkManager.getInstance(activity).enqueueUniqueWork("upload_worker_que_request", ExistingWorkPolicy.APPEND, workRequest);
            }
        }
    }

    /**
     * Checks run in this order: with no network, failureConsumer gets an empty string; when signed
     * out or when the activity is dead, resultConsumer gets FALSE; otherwise an empty JSON body is
     * posted to the URL held in deleteUserAccountUrl. completionConsumer is only handed to the
     * error handler, so it can run only on the request's error path.
     */
    public static void fetchAccountInfo(Activity activity, AccountActionConsumer resultConsumer, AccountActionConsumer failureConsumer, AccountActionConsumer completionConsumer)
    {
        if(!DateFormatter.isNetworkConnected())
        {
            failureConsumer.accept("");
        } else
        if(!AppPreferences.getInstance().isUserSignedIn())
        {
            resultConsumer.accept(Boolean.valueOf(false));
        } else
        if(AppUtils2.isContextAlive(activity))
        {
            String url = AppConstants.deleteUserAccountUrl;
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            Request request = new CachedJsonRequest(url, "{}", BaseResponse.class, headers, new ResponseListener(3, resultConsumer, activity), new RequestCallbackHandler(activity, failureConsumer, resultConsumer, completionConsumer, 2));
            request.setShouldCache(false);
            // Volley waits the app's timeout, then retries once, and the 1.0 multiplier doubles
            // the timeout for the retry. With a 30,000 ms timeout the second attempt may wait
            // 60,000 ms before the error listener runs. Every request in this class uses the same
            // policy.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
        } else
        {
            resultConsumer.accept(Boolean.valueOf(false));
        }
    }

    /**
     * Posts the design id to the URL held in acquireDesignLockUrl and parses the answer as
     * PageCallbacks. Two VolleyCallback instances, built with different argument orders, act as
     * success and error listener, and both keep the request JSON and the id. A dead activity sends
     * nothing, and designCallback is never called.
     */
    public static void fetchDesignDetails(Activity activity, String designId, ValueConsumer designCallback)
    {
        if(AppUtils2.isContextAlive(activity))
        {
            DesignIdRequest designIdRequest = new DesignIdRequest(designId);
            String requestJson = GsonProvider.getGson().toJson(designIdRequest);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.acquireDesignLockUrl;
            Request request = new CachedJsonRequest(url, requestJson, PageCallbacks.class, headers, new VolleyCallback(activity, designCallback, requestJson, designId), new VolleyCallback(activity, designId, designCallback, requestJson));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Looks the design up in the local store through FilePicker. A dead activity, a null id or -1
     * returns null without any lookup; hasDesign relies on this null.
     */
    public static MultiPageJsonList findDesignById(Activity activity, Integer reEditId)
    {
        String.valueOf(activity);
        if(!AppUtils2.isActivityAlive(activity) || reEditId == null || reEditId.intValue() == -1)
            return null;
        else
            return (new FilePicker(activity)).loadDesignById(reEditId, false);
    }

    /*
     * fetchDesignList(Activity, int, DesignListCallback), the other version's folder refresh, which
     * only DesignListCallback (built only by YourPlannerFragment) and its retry call, stands
     * unchanged in DesignRequestsOtherVersion; the running lists use
     * fetchDesignList(Activity, int, DesignListUpdater).
     */

    public static void fetchDesignById(Activity activity, String designId, Consumer consumer)
    {
        // Asks the URL held in getDesignDetailsUrl for one design. The body is a
        // RenameDesignRequest with only the id set, and the answer is parsed as
        // DesignDetailResponse. getDesignDetails calls this again after a token refresh.
        if(AppUtils2.isContextAlive(activity))
        {
            RenameDesignRequest designNameRequest = new RenameDesignRequest();
            designNameRequest.setDesignId(designId);
            String requestJson = GsonProvider.getGson().toJson(designNameRequest, RenameDesignRequest.class);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.getDesignDetailsUrl;
            Request request = new CachedJsonRequest(url, requestJson, DesignDetailResponse.class, headers, new DesignResponseListener(activity, consumer, requestJson, designId, 3), new DesignResponseListener(activity, designId, consumer, requestJson, 4));
            // The "su" tag puts this request in the same group as the other design and upload
            // requests that carry it, so they can be cancelled together by tag on the queue.
            request.setTag("su");
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void fetchDesignInfo(Activity activity, String designId, Consumer consumer)
    {
        // Sends the design id to the URL held in releaseDesignLockUrl. It mirrors
        // fetchDesignDetails' body, but DesignResponseListener handles the answer.
        // releaseDesignLock calls it again after a token refresh.
        if(AppUtils2.isContextAlive(activity))
        {
            DesignIdRequest designIdRequest = new DesignIdRequest(designId);
            String requestJson = GsonProvider.getGson().toJson(designIdRequest);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.releaseDesignLockUrl;
            Request request = new CachedJsonRequest(url, requestJson, PageCallbacks.class, headers, new DesignResponseListener(consumer, activity, requestJson, designId, 1), new DesignResponseListener(activity, designId, consumer, requestJson, 2));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void fetchDesignByName(Activity activity, String designId, String designName, Consumer consumer)
    {
        // Sends the design id and name to the URL held in joinCollaboratorDesignUrl. The success
        // listener gets the name, while the error callback keeps both the id and the name with the
        // request JSON.
        if(AppUtils2.isContextAlive(activity))
        {
            DesignIdRequest designIdRequest = new DesignIdRequest(designId, designName);
            String requestJson = GsonProvider.getGson().toJson(designIdRequest);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.joinCollaboratorDesignUrl;
            Request request = new CachedJsonRequest(url, requestJson, DesignDetailResponse.class, headers, new DesignResponseListener(activity, consumer, requestJson, designName, 0), new DesignRequestCallback(activity, consumer, designId, designName, requestJson, 0));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void fetchFolderDesign(Activity activity, String folderDesignId, FolderDesignCallback folderDesignCallback)
    {
        // Lists the designs inside a folder design. The body is a FolderLink holding the id, and
        // the answer is parsed as DesignListResponse. Besides the JSON body, the URL and the body
        // text are added as request params under api_name and request_json, as fetchDesignList
        // does.
        if(AppUtils2.isContextAlive(activity))
        {
            String url = AppConstants.getDesignsByFolderIdUrl;
            FolderLink folderLink = new FolderLink();
            folderLink.setFolderDesignId(folderDesignId);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            Class<DesignListResponse> responseClass = DesignListResponse.class;
            String requestJson = GsonProvider.getGson().toJson(folderLink, FolderLink.class);
            CachedJsonRequest request = new CachedJsonRequest(url, requestJson, responseClass, headers, new ResponseListener(6, activity, folderDesignCallback), new RequestCallbackHandler(activity, folderDesignId, folderDesignCallback, requestJson, 4));
            request.setTag("su");
            request.addParam("api_name", url);
            request.addParam("request_json", requestJson);
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void fetchUserProfile(Activity activity, Consumer consumer)
    {
        // Posts an empty JSON body to the URL held in logoutUrl, with no check that the activity
        // is alive. The method name at stack frame index 3 is handed to the success listener as a
        // label; if the stack is shorter than four frames the lookup throws and the label is
        // empty.
        String methodName;
        try
        {
            methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
            methodName = "";
        }
        String url = AppConstants.logoutUrl;
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        Request request = new CachedJsonRequest(url, "{}", BaseResponse.class, headers, new ResponseListener(activity, methodName, consumer), new ResponseListener(5, activity, consumer));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
        // The queue is reached through the application context; activity must still be non-null
        // here, or this call throws.
        MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
    }

    /**
     * Flags each text item's font as the user's own or not, and groups the user fonts by name in
     * fontMap. originalItems is read at the same indexes as textItems, so it must be at least as
     * long as textItems. A null or empty textItems list returns at once.
     */
    public static void groupFontsByName(HashMap fontMap, ArrayList textItems, ArrayList originalItems)
    {
        if(textItems == null || textItems.isEmpty())
        {
            return;
        } else
        {
            int i = 0;
            do
            {
                int count = textItems.size();
                if(i >= count)
                    return;
                TextElement textItem = (TextElement)textItems.get(i);
                // Items with a null or empty font name are skipped, with no flag change and no
                // grouping.
                if(textItem.getFontName() == null || textItem.getFontName().isEmpty())
                {
                    textItem.getFontName();
                } else
                {
                    // A font counts as the user's own when it is already flagged or when its name
                    // contains the fixed marker string. The item and its counterpart at the same
                    // index in originalItems both get the flag.
                    if(textItem.isSelectedFromMyFont() || textItem.getFontName().contains("22071995"))
                    {
                        textItem.setSelectedFromMyFont(true);
                        ((TextElement)originalItems.get(i)).setSelectedFromMyFont(true);
                        String fontName = textItem.getFontName();
                        // Items are grouped by full font name, and a list is created on the first
                        // occurrence. Flagged items named "A", "A" and "B" give {"A": [item0,
                        // item1], "B": [item2]}.
                        if(!fontMap.containsKey(fontName))
                            fontMap.put(fontName, new ArrayList());
                        ((ArrayList)fontMap.get(fontName)).add(textItem);
                    } else
                    {
                        textItem.setSelectedFromMyFont(false);
                        ((TextElement)originalItems.get(i)).setSelectedFromMyFont(false);
                        // Only the working item's font name is cut down to its file name. The
                        // counterpart in originalItems keeps its full name and only gets the flag
                        // cleared.
                        textItem.setFontName(PlannerDesignUtils.getFileName(textItem.getFontName()));
                    }
                }
                i++;
            } while(true);
        }
    }

    /**
     * True only when the unique work named after this re-edit id is in the RUNNING state.
     * Signed-out users, a null id and -1 give false. Requests placed by enqueueUploads run under
     * the shared queue name, so this method does not see them.
     */
    public static boolean isUploadRunning(Context context, Integer reEditId)
    {
        if(!AppPreferences.getInstance().isUserSignedIn())
        {
            AppPreferences.getInstance().isUserSignedIn();
            return false;
        }
        if(reEditId != null && reEditId.intValue() != -1)
        {
            try
            {
                WorkManager workManager = WorkManager.getInstance(context);
                String workName = "" + reEditId;
                // get() blocks the calling thread until WorkManager answers, so this method should
                // not be called where blocking matters. An interrupted or failed lookup lands in
                // the catch block and returns false.
                List workInfos = workManager.getWorkInfosForUniqueWork(workName).get();
                if(workInfos != null && !workInfos.isEmpty())
                {
                    for(WorkInfo workInfo : (List<WorkInfo>) workInfos)
                    {
                        WorkInfo.State state = workInfo.getState();
                        String.valueOf(state);
                        // Only RUNNING counts: work that is ENQUEUED, BLOCKED or finished under
                        // this name returns false.
                        if(state == WorkInfo.State.RUNNING)
                            return true;
                    }
                }
                return false;
            }
            catch(Exception exception)
            {
                exception.getMessage();
                exception.printStackTrace();
                return false;
            }
        }
        String.valueOf(context);
        return false;
    }

    /**
     * Starts the folder listing for the design's id and lets JournalListMerger build the page
     * result. The merger gets two fresh lists, a fresh map, the local data access and the flag,
     * and reports through designPagesCallback. A dead activity stops at fetchFolderDesign, so the
     * callback never runs.
     */
    public static void loadDesignPages(Activity activity, MultiPageJsonList journalDesign, boolean flag, DesignPagesCallback designPagesCallback)
    {
        String.valueOf(journalDesign);
        ArrayList pages = new ArrayList();
        ArrayList pages1 = new ArrayList();
        HashMap pageMap = new HashMap();
        JournalDataAccess journalDataAccess = new JournalDataAccess(activity);
        fetchFolderDesign(activity, journalDesign.getDesignId(), new JournalListMerger(pages, journalDataAccess, journalDesign, pages1, pageMap, flag, designPagesCallback));
    }

    /**
     * Sends the given design ids string, passed as is, with an empty folder_id to the URL held in
     * removeDesignsUrl; the answer is parsed as ActionResponse. deleteDesign and removeDesigns
     * both lead here.
     */
    public static void moveDesigns(Activity activity, String designIds, Consumer consumer)
    {
        String requestJson = "";
        if(AppUtils2.isContextAlive(activity))
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("folder_id", "");
                jsonObject.put("design_ids", designIds);
                // If building the JSON throws, the body stays an empty string and the request is
                // still sent.
                requestJson = jsonObject.toString();
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
            }
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.removeDesignsUrl;
            Request request = new CachedJsonRequest(url, requestJson, ActionResponse.class, headers, new DesignResponseListener(consumer, activity, requestJson, designIds, 5), new DesignResponseListener(activity, designIds, consumer, requestJson, 6));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }

    public static void moveFolderDesigns(Activity activity, String folderLinkIds, int designBeMoved, Consumer consumer)
    {
        // Sends folder link ids and the design_be_moved count to the URL held in
        // removeDesignFolderUrl. If building the JSON fails, the request goes out with an empty
        // body.
        if(AppUtils2.isContextAlive(activity))
        {
            String requestJson;
            try
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("folder_link_ids", folderLinkIds);
                jsonObject.put("design_be_moved", designBeMoved);
                requestJson = jsonObject.toString();
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
                requestJson = "";
            }
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.removeDesignFolderUrl;
            // The success side keeps only the consumer, while MoveErrorListener also keeps the
            // ids, the body and the count the request was built from.
            Request request = new CachedJsonRequest(url, requestJson, ActionResponse.class, headers, new SuccessCallback(consumer, 2), new MoveErrorListener(consumer, activity, folderLinkIds, requestJson, designBeMoved));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }

    public static void moveDesignsToFolder(Activity activity, String designIds, String folderLinkId, LoadCallback loadCallback)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Sends the design ids to the URL held in moveDesignsToFolderUrl. The answer is parsed as
        // RenameDesignResponse and reaches loadCallback. mergeDesign and addDesignsToFolder both
        // lead here.
        if(AppUtils2.isContextAlive(activity))
        {
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson;
            try
            {
                JSONObject jsonObject = new JSONObject();
                // folder_link_id is left out when it is null or empty. Ids "12" with no folder
                // give {"design_ids":"12"}; with folder "f1" they give both keys.
                if(folderLinkId != null && !folderLinkId.isEmpty())
                    jsonObject.put("folder_link_id", folderLinkId);
                jsonObject.put("design_ids", designIds);
                requestJson = jsonObject.toString();
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
                requestJson = "";
            }
            String url = AppConstants.moveDesignsToFolderUrl;
            Request request = new CachedJsonRequest(url, requestJson, RenameDesignResponse.class, headers, new CompletionListenerCallback(loadCallback, activity, requestJson, 0), new DesignRequestCallback(activity, loadCallback, designIds, folderLinkId, requestJson, 1));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void postJsonRequest(Activity activity, JSONObject jsonObject, LoadCallback loadCallback)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Sends the caller's JSON object unchanged to the URL held in postJsonUrl. The error
        // handler gets both the object and its string form; duplicateDesign leads here.
        if(AppUtils2.isContextAlive(activity))
        {
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson = jsonObject.toString();
            String url = AppConstants.postJsonUrl;
            Request request = new CachedJsonRequest(url, requestJson, RenameDesignResponse.class, headers, new CompletionListenerCallback(loadCallback, activity, requestJson, 1), new RequestCallbackHandler(activity, loadCallback, jsonObject, requestJson, 3));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void postSignupDetails(Context context, LoginRequest signupRequest, String caller, RequestCallback requestCallback)
    {
        // A dead context, or one without an application context, sends nothing and never calls
        // requestCallback.
        if(!AppUtils2.isContextAlive(context) || context.getApplicationContext() == null)
        {
            return;
        } else
        {
            String requestJson = GsonProvider.getGson().toJson(signupRequest, LoginRequest.class);
            String url = AppConstants.userSignInUrl;
            // The headers are null, so this request carries no Authorization header; it is the
            // request that obtains a token, and reportInvalidToken sends it to renew one.
            Request request = new CachedJsonRequest(url, requestJson, ActionResponse.class, null, new ResponseListener(0, signupRequest, requestCallback), new RequestCallbackHandler(context, caller, requestJson, requestCallback, 0));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addRequest(request);
            return;
        }
    }

    /**
     * Same upload scheduling as uploadDesignOrQueue, but journalDesign must not be null here, and
     * the listener is built with 1 where uploadDesignOrQueue passes 0.
     */
    public static void queueDesignUpload(Activity activity, MultiPageJsonList journalDesign, CompletionListener completionListener)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // All three conditions must hold for scheduling. With billing on but the user signed out
        // or offline, the method only reads values and changes nothing.
        if(AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled() && DateFormatter.isNetworkConnected())
        {
            journalDesign.getReEdit_Id();
            journalDesign.getDesignId();
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(UploadWorkerNew.class);
            HashMap inputMap = new HashMap();
            inputMap.put("re_edit_id", journalDesign.getReEdit_Id());
            Data inputData = new Data.Builder().putAll(inputMap).build();
            requestBuilder.setInputData(inputData);
            requestBuilder.addTag("" + journalDesign.getReEdit_Id());
            OneTimeWorkRequest workRequest = requestBuilder.build();
            // observeForever is tied to no lifecycle, so the listener keeps getting state changes
            // after the activity is gone, until it is removed from the LiveData.
            WorkManager.getInstance(activity).getWorkInfoByIdLiveData(workRequest.getId()).observeForever(new UploadResultListener(journalDesign, completionListener, activity, workRequest, 1));
            journalDesign.setSyncFailed(null);
            journalDesign.uploadStatus = UploadStatus.QUE;
            // REPLACE cancels any pending request under the same name. Two calls for re-edit id 7
            // leave only the second request under the name "7".
            WorkManager.getInstance(activity).enqueueUniqueWork("" + journalDesign.getReEdit_Id(), ExistingWorkPolicy.REPLACE, workRequest);
        } else
        {
            AppPreferences.getInstance().isUserSignedIn();
            journalDesign.getDesignId();
            journalDesign.getReEdit_Id();
            (journalDesign.getPageDataArrayList() != null ? Integer.valueOf(journalDesign.getPageDataArrayList().size()) : "NULL !!!").toString();
            (journalDesign.getJsonListObjArrayList() != null ? Integer.valueOf(journalDesign.getJsonListObjArrayList().size()) : "NULL !!!").toString();
            if(!AppPreferences.getInstance().isBillingEnabled())
            {
                // With billing off, no work is scheduled. The design is marked as uploaded and
                // handed to the folder or plain handler, based on whether it has a folder link id.
                journalDesign.uploadStatus = UploadStatus.UPLOAD;
                if(journalDesign.getFolderLinkId() != null && !journalDesign.getFolderLinkId().isEmpty())
                {
                    FolderUploadHandler folderUploadHandler = folderUploader;
                    if(folderUploadHandler != null)
                        folderUploadHandler.onDesignUpdated(journalDesign);
                } else
                {
                    DesignUploadHandler designUploadHandler = designUploader;
                    if(designUploadHandler != null)
                        designUploadHandler.onDesignUpdated(journalDesign);
                }
            }
        }
    }

    public static void reportInvalidToken(Context context, Reporter invalidTokenCallback)
    {
        // Rebuilds a sign-in request from local data and posts it through postSignupDetails, so
        // the server can issue a new token. The result goes to invalidTokenCallback wrapped in a
        // RequestCallback.
        LoginRequest signupRequest = new LoginRequest();
        signupRequest.setSignupType(1);
        // Profile fields are copied only when the stored profile parses. Otherwise the request
        // goes out with signup type 1 and no name, email, uid or image.
        UserProfile userProfile = (UserProfile)GsonProvider.fromJson(GsonProvider.getGson(), UserProfile.class, GsonProvider.readProfileJson(GsonProvider.getGson()));
        if(userProfile != null)
        {
            signupRequest.setFullName(userProfile.getUserName());
            signupRequest.setEmailId(userProfile.getEmailId());
            signupRequest.setSocialUid(userProfile.getSocialUid());
            signupRequest.setProfileImage(userProfile.getProfileUrl());
        }
        // The receipt is attached only when billing is on, a purchase detail is stored, and the
        // stored purchase has a non-empty receipt.
        if(AppPreferences.getInstance().isBillingEnabled() && !GsonProvider.isPurchasedDetailEmpty())
        {
            PurchaseHistory purchaseHistory = (PurchaseHistory)GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            if(purchaseHistory != null)
            {
                String receipt = purchaseHistory.originalJson;
                if(receipt != null && !receipt.isEmpty())
                    signupRequest.setReceiptData(receipt);
            }
        }
        // App id and platform come from string resources. The device token is set on the device
        // JSON after it is attached, so the request carries the FCM token stored right now.
        AppInfo2 appInfo2 = new AppInfo2();
        appInfo2.setAppId(context.getString(R.string.user_sign_in_app_id));
        appInfo2.setAppVersion("109.0");
        appInfo2.setPlatform(context.getResources().getString(R.string.user_sign_in_app_platform));
        signupRequest.setAppJson(appInfo2);
        signupRequest.setDeviceJson(DeviceInfo.getInstance().getDeviceJson());
        signupRequest.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getFcmToken());
        // The caller label "handleInvalidToken" is passed to the error handler along with the
        // request JSON.
        postSignupDetails(context, signupRequest, "handleInvalidToken", new RequestCallback(invalidTokenCallback, 10));
    }

    public static void renameDesign(UploadStatusCallback uploadStatusCallback, Activity activity, String designId, String designName)
    {
        // Sends id and new name to the URL held in copyDesignByIdUrl, and the answer is parsed as
        // HomeDataResponse. cloneDesign, duplicateDesign and the DesignCopyCallback overload all
        // lead here.
        if(AppUtils2.isContextAlive(activity))
        {
            RenameDesignRequest designNameRequest = new RenameDesignRequest();
            designNameRequest.setDesignName(designName);
            designNameRequest.setDesignId(designId);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson = GsonProvider.getGson().toJson(designNameRequest, RenameDesignRequest.class);
            String url = AppConstants.copyDesignByIdUrl;
            Request request = new CachedJsonRequest(url, requestJson, HomeDataResponse.class, headers, new RequestCallbackHandler(uploadStatusCallback, activity, requestJson, designId), new DesignRequestCallback(activity, uploadStatusCallback, designId, designName, requestJson, 2));
            request.setTag("su");
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    public static void reportSignInError(Activity activity, String source, VolleyError volleyError, String detail, String extraInfo)
    {
        // Analytics logging is wrapped so that no failure in it, including a dead activity
        // skipping it, stops the sign-out below.
        try
        {
            if(AppUtils2.isContextAlive(activity))
            {
                Analytics2 analytics2 = Analytics2.getInstance();
                String eventName = "needToSignInAgain from ".concat(source);
                String errorMessage = ErrorReporter.getErrorMessage(volleyError);
                // The whole VolleyError is serialized with Gson for the log, next to the message
                // ErrorReporter extracts from it.
                String errorJson = GsonProvider.getGson().toJson(volleyError);
                analytics2.getClass();
                Analytics2.logEvent(eventName, errorMessage, errorJson, detail, extraInfo);
            }
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
        // Sign-out and the sign-in screen always follow, whatever the logging did.
        ViewUtils.signOut(activity);
        ViewUtils.openSignIn(activity);
    }

    /**
     * Builds the save or update request for a whole design and sends it. The request body carries
     * the metadata (sample image, page sequence, per-page sample images, name, ids, cover) plus
     * the full design serialized into json_data. The URL depends on whether an id is known, either
     * on the design or in designIdsByReEditId. The context is not checked for being alive here.
     */
    public static void saveDesign(Context context, MultiPageJsonList journalDesign, String userImages, String deletedImages, SaveDesignRequestCallback saveDesignRequestCallback)
    {
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        journalDesign.getTemplateName();
        try
        {
            journalDesign.getJsonListObjArrayList().get(0).getTemplateName();
        }
        catch(Exception exception) { }
        UploadDesignRequest designSaveRequest = new UploadDesignRequest();
        designSaveRequest.setTemplateNameActive(journalDesign.getTemplateNameActive());
        // The encryption flag is set to 0, and json_data below is the design's plain Gson JSON.
        designSaveRequest.setIsJsonEncryptionEnable(0);
        designSaveRequest.setUserImages(userImages);
        designSaveRequest.setDeletedImagesList(deletedImages);
        String saveAction = "saveDesign";
        // A design with pages takes its sample from them. With no page list, the cover image and
        // then the cover color take its place, so a color string can be sent in the sample field.
        // A design with none of these is only logged, and the save still goes ahead.
        if(journalDesign.getJsonListObjArrayList() != null && !journalDesign.getJsonListObjArrayList().isEmpty())
        {
            // The first page that has a sample image becomes the design's sample image
            PageTemplate samplePage = null;
            Iterator iterator = journalDesign.getJsonListObjArrayList().iterator();
            while(iterator.hasNext())
            {
                PageTemplate pageDesign = (PageTemplate)iterator.next();
                if(pageDesign != null && pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty())
                {
                    samplePage = pageDesign;
                    break;
                }
            }
            if(samplePage != null)
            {
                designSaveRequest.setSampleImg(samplePage.getSampleImg());
            } else
            {
                try
                {
                    Analytics2 analytics2 = Analytics2.getInstance();
                    // The logged action is "updateDesign" when the design already has an id; this
                    // check runs before the id map below is consulted.
                    String action = journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty() ? "updateDesign" : saveAction;
                    String sizeInfo = "size : " + journalDesign.getJsonListObjArrayList().size();
                    String designId = designSaveRequest.getDesignId();
                    analytics2.getClass();
                    Analytics2.logEvent(action, "No Sample in jsonListObjArrayList", sizeInfo, "", designId);
                }
                catch(Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            }
        } else
        if(journalDesign.getCoverImg() != null && !journalDesign.getCoverImg().isEmpty())
        {
            designSaveRequest.setSampleImg(journalDesign.getCoverImg());
        } else
        if(journalDesign.getCoverColor() != null && !journalDesign.getCoverColor().isEmpty())
        {
            designSaveRequest.setSampleImg(journalDesign.getCoverColor());
        } else
        {
            GsonProvider.getGson().toJson(journalDesign);
            try
            {
                Analytics2 analytics2 = Analytics2.getInstance();
                String action = journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty() ? "updateDesign" : saveAction;
                String templateName = journalDesign.getTemplateName();
                String designId = journalDesign.getDesignId();
                analytics2.getClass();
                Analytics2.logEvent(action, "Cover Image Or Color Nor Found", templateName, "", designId);
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        // Per-page sample entries are keyed by page index as a string. Pages 0 and 2 with samples
        // and page 1 without give keys "0" and "2", each with that page's size and image.
        HashMap<String, DesignRequestPage> sampleImages = new HashMap<>();
        // A design whose page list is null counts as having no pages here.
        int size = journalDesign.getJsonListObjArrayList() != null ? journalDesign.getJsonListObjArrayList().size() : 0;
        // The sequence starts with a space and adds each non-null page index. Three pages give "
        // 0,1,2".
        String pageSequence = " ";
        for(int i = 0; i < size; i++)
        {
            if(i < journalDesign.getJsonListObjArrayList().size() && journalDesign.getJsonListObjArrayList().get(i) != null)
            {
                PageTemplate pageDesign = journalDesign.getJsonListObjArrayList().get(i);
                if(pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty())
                {
                    DesignRequestPage sampleImageEntry = new DesignRequestPage();
                    sampleImageEntry.setHeight(pageDesign.getHeight());
                    sampleImageEntry.setWidth(pageDesign.getWidth());
                    sampleImageEntry.setSampleImageName(pageDesign.getSampleImg());
                    sampleImages.put(String.valueOf(i), sampleImageEntry);
                }
                if(i == 0)
                {
                    pageSequence = pageSequence.concat(String.valueOf(i));
                } else
                {
                    pageSequence = pageSequence.concat("," + i);
                }
            }
        }
        designSaveRequest.setPageSequence(pageSequence.isEmpty() ? "0" : pageSequence);
        designSaveRequest.setMultipleImages(sampleImages);
        designSaveRequest.setExportType("png");
        // Name choice: the design's template name, then the first page's template name, and
        // otherwise a new "Untitled" name generated by DesignNameStore.
        if(journalDesign.getTemplateName() != null && !journalDesign.getTemplateName().isEmpty())
        {
            designSaveRequest.setDesignName(journalDesign.getTemplateName());
        } else
        if(journalDesign.getJsonListObjArrayList() != null && !journalDesign.getJsonListObjArrayList().isEmpty() && journalDesign.getJsonListObjArrayList().get(0) != null && journalDesign.getJsonListObjArrayList().get(0).getTemplateName() != null && !journalDesign.getJsonListObjArrayList().get(0).getTemplateName().isEmpty())
        {
            designSaveRequest.setDesignName(journalDesign.getJsonListObjArrayList().get(0).getTemplateName());
        } else
        {
            DesignNameStore.getInstance().generateName("Untitled", false);
            designSaveRequest.setDesignName((String)DesignNameStore.getInstance().generatedName);
        }
        // A design with no id takes the one stored for its re-edit id. A null result keeps it a
        // new save.
        if(journalDesign.getDesignId() == null || journalDesign.getDesignId().isEmpty())
            journalDesign.setDesignId((String)designIdsByReEditId.get(journalDesign.getReEdit_Id()));
        boolean isUpdate;
        if(journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty())
            isUpdate = true;
        else
            isUpdate = false;
        designSaveRequest.setDesignId(journalDesign.getDesignId());
        designSaveRequest.setJournalType(journalDesign.getJournalType());
        if(journalDesign.getFolderLinkId() != null && !journalDesign.getFolderLinkId().isEmpty())
            designSaveRequest.setFolder_link_id(journalDesign.getFolderLinkId());
        journalDesign.getUniqueID();
        if(journalDesign.getUniqueID() != null && !journalDesign.getUniqueID().isEmpty())
            designSaveRequest.setUnique_id(journalDesign.getUniqueID());
        // For journal types 2, 3 and 4, a cover color that is a hex code of 3, 6 or 8 digits after
        // "#" is sent as the color. Any other value sends the cover image instead: "#FFF" matches,
        // while "#FFFF" and "red" do not.
        if(journalDesign.getJournalType() == 2 || journalDesign.getJournalType() == 3 || journalDesign.getJournalType() == 4)
        {
            if(journalDesign.getCoverColor() != null)
            {
                String coverColor = journalDesign.getCoverColor();
                if(Pattern.compile("^#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(coverColor).matches())
                    designSaveRequest.setCoverImgColor(journalDesign.getCoverColor());
                else
                    designSaveRequest.setCoverWebpImg(journalDesign.getCoverImg());
            } else
            {
                designSaveRequest.setCoverWebpImg(journalDesign.getCoverImg());
            }
        }
        // This snapshot is taken before json_data is set, so the error listener gets the request
        // without the full design JSON.
        String requestJsonWithoutData = GsonProvider.getGson().toJson(designSaveRequest);
        // The design JSON is stored as a string field inside the request, so the body holds the
        // design serialized twice over.
        designSaveRequest.setJson_data(GsonProvider.getGson().toJson(journalDesign));
        String requestJson = GsonProvider.getGson().toJson(designSaveRequest);
        String url;
        if(isUpdate)
            url = AppConstants.updateDesignUrl;
        else
            url = AppConstants.saveDesignUrl;
        // The success side gets the design itself, set directly on the callback's field.
        SuccessCallback successCallback = new SuccessCallback(saveDesignRequestCallback, 1);
        successCallback.design = journalDesign;
        // The error listener keeps every input plus the update flag and the built request, which
        // is enough to build the request again.
        SaveDesignErrorListener saveDesignErrorListener = new SaveDesignErrorListener(context, journalDesign, userImages, deletedImages, saveDesignRequestCallback, isUpdate, requestJsonWithoutData, designSaveRequest);
        Request request = new CachedJsonRequest(url, requestJson, HomeDataResponse.class, headers, successCallback, saveDesignErrorListener);
        request.setTag("su");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
        MultiTypeWrapper.getInstance(context).addRequest(request);
    }

    /**
     * Sends a design's changed cover (and name) to the server: the design-meta request of
     * {@link #saveDesignMeta}, under the name the folder screen's rename-cover answer calls (its
     * twin FolderEditCallback calls saveDesignMeta at the same step).
     */
    public static void updateDesignCover(Activity activity, MultiPageJsonList journalDesign, SaveDesignCallback saveDesignCallback) {
        saveDesignMeta(activity, journalDesign, saveDesignCallback);
    }

    public static void saveDesignMeta(Activity activity, MultiPageJsonList journalDesign, SaveDesignCallback saveDesignCallback)
    {
        // Sends only the design's metadata (id, name, cover image, cover color, active template
        // name) to the URL held in renameDesignUrl. The two SaveDesignListener instances, built
        // with different argument orders, are the success and the error side. updateDesignCover
        // leads here.
        if(AppUtils2.isContextAlive(activity))
        {
            UploadDesignRequest uploadDesignRequest = new UploadDesignRequest();
            uploadDesignRequest.setDesignId(journalDesign.getDesignId());
            uploadDesignRequest.setDesignName(journalDesign.getTemplateName());
            uploadDesignRequest.setCoverWebpImg(journalDesign.getCoverImg());
            uploadDesignRequest.setCoverImgColor(journalDesign.getCoverColor());
            uploadDesignRequest.setTemplateNameActive(journalDesign.getTemplateNameActive());
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson = GsonProvider.getGson().toJson(uploadDesignRequest, UploadDesignRequest.class);
            String url = AppConstants.renameDesignUrl;
            Request request = new CachedJsonRequest(url, requestJson, RenameDesignResponse.class, headers, new SaveDesignListener(activity, saveDesignCallback, requestJson, journalDesign), new SaveDesignListener(activity, saveDesignCallback, journalDesign, requestJson));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Saves a design just written to the database to the server: the upload of {@link #uploadDesign},
     * under the name the folder screen's page-move flow calls (its twin, FolderEditCallback,
     * calls uploadDesign at the same step).
     */
    public static void saveDesign(Activity activity, MultiPageJsonList journalDesign) {
        uploadDesign(activity, journalDesign);
    }

    /**
     * Schedules the upload with no completion listener, through uploadDesignOrQueue.
     */
    public static void uploadDesign(Activity activity, MultiPageJsonList journalDesign)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        uploadDesignOrQueue(activity, journalDesign, null);
    }

    /**
     * Schedules one design's upload as unique work named after its re-edit id, replacing any
     * pending request for that design. A null design never schedules anything; it falls through
     * the else branch and, past the null checks, does nothing.
     */
    public static void uploadDesignOrQueue(Activity activity, MultiPageJsonList journalDesign, CompletionListener completionListener)
    {
        try
        {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Scheduling needs a design, a signed-in user, billing on and a network connection;
        // billing off leads to the handler path below instead.
        if(journalDesign != null && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled() && DateFormatter.isNetworkConnected())
        {
            journalDesign.getReEdit_Id();
            journalDesign.getDesignId();
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(UploadWorkerNew.class);
            HashMap inputMap = new HashMap();
            inputMap.put("re_edit_id", journalDesign.getReEdit_Id());
            Data inputData = new Data.Builder().putAll(inputMap).build();
            requestBuilder.setInputData(inputData);
            requestBuilder.addTag("" + journalDesign.getReEdit_Id());
            OneTimeWorkRequest workRequest = requestBuilder.build();
            // The listener gets 0 here, against 1 in queueDesignUpload; it is observed forever, so
            // it outlives the activity until removed.
            WorkManager.getInstance(activity).getWorkInfoByIdLiveData(workRequest.getId()).observeForever(new UploadResultListener(journalDesign, completionListener, activity, workRequest, 0));
            journalDesign.setSyncFailed(null);
            journalDesign.uploadStatus = UploadStatus.QUE;
            WorkManager.getInstance(activity).enqueueUniqueWork("" + journalDesign.getReEdit_Id(), ExistingWorkPolicy.REPLACE, workRequest);
        } else
        {
            AppPreferences.getInstance().isUserSignedIn();
            if(journalDesign != null)
            {
                journalDesign.getDesignId();
                journalDesign.getReEdit_Id();
                (journalDesign.getPageDataArrayList() != null ? Integer.valueOf(journalDesign.getPageDataArrayList().size()) : "NULL !!!").toString();
                (journalDesign.getJsonListObjArrayList() != null ? Integer.valueOf(journalDesign.getJsonListObjArrayList().size()) : "NULL !!!").toString();
            }
            // Only billing off marks the design as uploaded. Billing on with no sign-in or network
            // leaves it as it was.
            if(journalDesign != null && !AppPreferences.getInstance().isBillingEnabled())
            {
                journalDesign.uploadStatus = UploadStatus.UPLOAD;
                if(journalDesign.getFolderLinkId() != null && !journalDesign.getFolderLinkId().isEmpty())
                {
                    FolderUploadHandler folderUploadHandler = folderUploader;
                    if(folderUploadHandler != null)
                        folderUploadHandler.onDesignUpdated(journalDesign);
                } else
                {
                    DesignUploadHandler designUploadHandler = designUploader;
                    if(designUploadHandler != null)
                        designUploadHandler.onDesignUpdated(journalDesign);
                }
            }
        }
    }

    public static void uploadFile(Context context, ArrayList items, String filePath, String logInfo, CallbackHolder callbackHolder)
    {
        // Posts one font file as a multipart request to the URL held in uploadFontUrl. The success
        // listener gets the items list and the holder, and the error listener also keeps the path
        // and logInfo, so it can send the request again through uploadFont.
        String token = AppPreferences.getInstance().getUserSignInToken();
        File file = FileUtils.getFileFromPath(filePath);
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        String url = AppConstants.uploadFontUrl;
        String.valueOf(file);
        Request request = new MultipartUploadRequest(url, file, headers, new ResponseListener(2, items, callbackHolder), new UploadErrorListener(items, callbackHolder, context, filePath, logInfo, file));
        request.setTag("su");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
        MultiTypeWrapper.getInstance(context).addRequest(request);
    }

    /**
     * Uploads the file behind an item and reports the server name through resultCallback. Pages
     * send their sample image, and the other item types send their cover, sticker, SVG or PDF
     * file. A file uploaded before is reused without any request. Large images and PDFs are
     * compressed first, and a zero-byte page image is replaced by a white placeholder.
     */
    public static void uploadSampleImage(Context context, Object item, String designId, UploadCallbackContract resultCallback)
    {
        if(item instanceof PageTemplate)
        {
            // The library sync hands a planner's pages as PageTemplate, the twin of the PageDesign
            // read below: the page goes through as a PageDesign of the same JSON, and the sample
            // image the upload may point elsewhere is copied back.
            final PageTemplate template = (PageTemplate)item;
            // The page is copied through a JSON round trip, so changes made by the recursive
            // upload land on the copy. Only prefix and sample path are copied back to the
            // template, and only on success.
            final PageDesign page = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(template), PageDesign.class);
            uploadSampleImage(context, page, designId, new UploadCallbackContract() {
                @Override
                public void onFailure()
                {
                    resultCallback.onFailure();
                }

                @Override
                public void onSuccess(String url)
                {
                    template.setPrefixUploadSmpl(page.getPrefixUploadSmpl());
                    template.setSampleImg(page.getSampleImg());
                    resultCallback.onSuccess(url);
                }
            });
            return;
        }
        String token = AppPreferences.getInstance().getUserSignInToken();
        // Only pages send isSampleImage "1"; every other type sends "0".
        boolean isPage = item instanceof PageDesign;
        int sampleImage;
        File file;
        if(isPage)
        {
            file = FileUtils.getFileFromPath(((PageDesign)item).getSampleImg());
            sampleImage = 1;
        } else
        {
            if(item instanceof MultiPageJsonList)
                file = FileUtils.getFileFromPath(((MultiPageJsonList)item).getCoverImg());
            else
            if(item instanceof Sticker2)
                file = FileUtils.getFileFromPath(((Sticker2)item).getStickerImage());
            else
            if(item instanceof SvgStickerJson)
                file = FileUtils.getFileFromPath(((SvgStickerJson)item).getStickerImage());
            else
            if(item instanceof PlannerJson)
                file = FileUtils.getFileFromPath(((PlannerJson)item).getSvgUrl());
            else
            if(item instanceof PdfJson)
                file = FileUtils.getFileFromPath(((PdfJson)item).getPdfFile());
            else
            // The library sync's planner pages (PageTemplate) hold their stickers, SVG stickers
            // and planner SVGs as StickerJson, SvgSticker and PlannerSticker.
            if(item instanceof StickerJson)
                file = FileUtils.getFileFromPath(((StickerJson)item).getStickerImage());
            else
            if(item instanceof SvgSticker)
                file = FileUtils.getFileFromPath(((SvgSticker)item).getStickerImage());
            else
            if(item instanceof PlannerSticker)
                file = FileUtils.getFileFromPath(((PlannerSticker)item).getSvgUrl());
            else
                file = null;
            sampleImage = 0;
        }
        // An item of an unlisted type has no file, so it fails at once without a request.
        if(file == null)
        {
            GsonProvider.getGson().toJson(item);
            resultCallback.onFailure();
            return;
        }
        // A file uploaded before is reused by its stored server name
        String fileKey = PlannerDesignUtils.getFileName(file.getAbsolutePath());
        // The cache key is the file name alone, so two files with the same name in different
        // folders share one stored server name.
        String uploadedName = (String)AppPreferences.getInstance().getUploadedFileNames().get(fileKey);
        // When a stored server name exists, the item's path is rewritten to point at it and the
        // callback gets that name without any request; nothing is compressed or uploaded on this
        // path.
        // The library sync's StickerJson, SvgSticker and PlannerSticker items keep their path
        // here: UploadWorkerNew points them at the name it gets.
        if(uploadedName != null && !uploadedName.isEmpty())
        {
            if(isPage)
            {
                PageDesign pageDesign = (PageDesign)item;
                // A page's sample becomes the CDN prefix plus the stored name, and the prefix is
                // also kept on the page. The sticker, SVG and PDF types instead use the preview
                // URL plus the name.
                pageDesign.setPrefixUploadSmpl(AppConstants.cdnUrl);
                pageDesign.setSampleImg(pageDesign.getPrefixUploadSmpl() + uploadedName);
            } else
            if(item instanceof Sticker2)
            {
                ((Sticker2)item).setStickerImage(AppConstants.previewUrl + uploadedName);
            } else
            if(item instanceof SvgStickerJson)
            {
                ((SvgStickerJson)item).setStickerImage(AppConstants.previewUrl + uploadedName);
            } else
            if(item instanceof PlannerJson)
            {
                ((PlannerJson)item).setSvgUrl(AppConstants.previewUrl + uploadedName);
            } else
            if(item instanceof PdfJson)
            {
                ((PdfJson)item).setPdfFile(AppConstants.previewUrl + uploadedName);
            }
            resultCallback.onSuccess(uploadedName);
            return;
        }
        file.length();
        // A zero-byte page image gets a white placeholder. When the page already names a sample
        // path, the placeholder is written to that path, so the file uploaded below holds the PNG.
        if(file.length() == 0L && isPage)
            createPlaceholderImage(context, designId, (PageDesign)item);
        String absolutePath = file.getAbsolutePath();
        // Only png, jpeg and jpg files above 5,000,000 bytes are compressed, with the extension
        // matched in any case. A 6,000,000-byte "a.JPG" is compressed, and a file of exactly
        // 5,000,000 bytes is not.
        if((StringsKt.endsWith(absolutePath, ".png", true) || StringsKt.endsWith(absolutePath, ".jpeg", true) || StringsKt.endsWith(absolutePath, ".jpg", true)) && file.length() > 5000000L)
        {
            try
            {
                // Compression runs on the IO dispatcher, but runBlocking holds the calling thread
                // until it ends. If it throws, the original file is uploaded.
                file = (File)GsonProvider.runBlocking(Dispatchers.getIO(), new CompressImageBlock(context, file, null));
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
            }
            String.valueOf(file);
            file.length();
        }
        if(file.getAbsolutePath().toLowerCase().endsWith(".pdf") && file.length() > 5000000L)
        {
            String parent = file.getParent();
            String name = file.getName();
            // The backup sits next to the PDF: "report.pdf" is copied to "report_temp_" plus the
            // current nanoTime plus ".pdf". Copying with overwrite off throws if that name already
            // exists.
            String backupName = StringsKt.substringBeforeLast(name, ".", name) + "_temp_" + System.nanoTime() + ".pdf";
            File backupFile = new File(parent, backupName);
            FilesKt.copyTo(file, backupFile, false, 8192);
            // Lower the quality step by step until the PDF fits the size limit; restore the original on failure
            int quality = 90;
            // Qualities 90, 80 and so on down to 10 are tried, at most nine passes, and the loop
            // stops at the first pass that brings the file to 5,000,000 bytes or less. A 12 MB PDF
            // that fits at 70 takes three passes. If 10 still does not fit, the last result is
            // uploaded.
            while(quality >= 10)
            {
                try
                {
                    PdfCompressor.compress(file, quality);
                    if(file.length() > 5E06F)
                    {
                        quality -= 10;
                        continue;
                    }
                }
                catch(Throwable throwable)
                {
                    throwable.printStackTrace();
                    // If compression throws, the backup is copied back over the file and the loop
                    // ends, so the original PDF is uploaded.
                    FilesKt.copyTo(backupFile, file, true, 8192);
                }
                break;
            }
            // The backup is removed on every path that reaches this point, whether compression
            // succeeded or not.
            if(backupFile.exists())
                backupFile.delete();
            file.toString();
            file.length();
        }
        SampleImageRequest sampleImageRequest = new SampleImageRequest();
        sampleImageRequest.setIsSampleImage(sampleImage != 0 ? "1" : "0");
        String requestJson = GsonProvider.getGson().toJson(sampleImageRequest, SampleImageRequest.class);
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        String url = AppConstants.uploadImageFileUrl;
        file.toString();
        // The success listener gets the cache key, so the server name can be tied to this file
        // name, together with the item, so its path can be rewritten.
        ImageUploadSuccessListener imageUploadSuccessListener = new ImageUploadSuccessListener(fileKey, item, resultCallback, context, requestJson, file, designId);
        UploadErrorListener uploadErrorListener = new UploadErrorListener(requestJson, file, context, item, designId, resultCallback);
        Request request = new MultipartImageRequest(url, file, requestJson, headers, imageUploadSuccessListener, uploadErrorListener);
        request.setTag("su");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
        MultiTypeWrapper.getInstance(context).addRequest(request);
    }

    /** The design-lock release request (DesignResponseListener kinds 1 and 2), sent again after a new sign-in token. */
    public static void releaseDesignLock(Activity activity, String designId, Consumer consumer) {
        fetchDesignInfo(activity, designId, consumer);
    }

    /** The design-detail request (DesignResponseListener kinds 3 and 4), sent again after a new sign-in token. */
    public static void getDesignDetails(Activity activity, String designId, Consumer consumer) {
        fetchDesignById(activity, designId, consumer);
    }

    /** The remove-from-folder request (DesignResponseListener kinds 5 and 6), sent again after a new sign-in token. */
    public static void removeDesigns(Activity activity, String designIds, Consumer consumer) {
        moveDesigns(activity, designIds, consumer);
    }

    /**
     * Moves designs into a folder again ({@link #moveDesignsToFolder}): the retry the request's
     * error listener makes after a 401 brought a new sign-in token.
     */
    public static void addDesignsToFolder(Activity activity, String designIds, String folderLinkId, LoadCallback loadCallback) {
        moveDesignsToFolder(activity, designIds, folderLinkId, loadCallback);
    }

    /**
     * Uploads one font file as {@link #uploadFile(Context, ArrayList, String, String, CallbackHolder)}
     * does, for a Kotlin caller that only waits for the upload to end: the holder is the
     * continuation kind (8) and {@code onDone} runs once the upload answered, whether it worked or not.
     */
    public static void uploadFile(Context context, ArrayList items, String filePath, String logInfo, kotlin.jvm.functions.Function0<kotlin.Unit> onDone) {
        // The holder is built with no worker and a continuation that ignores its result. The empty
        // context names no dispatcher, so onDone runs on whatever thread resumes the continuation.
        uploadFile(context, items, filePath, logInfo, new CallbackHolder((com.ui.fragment.signIn.cds_worker.UploadWorkerNew) null, new Continuation3<kotlin.Unit>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                // onDone runs for success and failure alike, since the result object is never
                // read.
                onDone.invoke();
            }
        }));
    }

    /**
     * Fetches one page of the user's designs for the home list ({@link PlannerListFragment}), as
     * DesignRequestsOtherVersion.fetchDesignList does for the other version's folder screen: same
     * request, 20 designs a page; the answer's list (or null on a failed request) goes to
     * {@link DesignListUpdater#onDesignsLoaded}.
     */
    public static void fetchDesignList(Activity activity, int page, DesignListUpdater designListUpdater)
    {
        if(AppUtils2.isContextAlive(activity))
        {
            DesignListRequest designListRequest = new DesignListRequest();
            designListRequest.setPage(page);
            // Each page asks for 20 designs, and the page number is passed as given.
            designListRequest.setItemCount(20);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson = GsonProvider.getGson().toJson(designListRequest, DesignListRequest.class);
            String url = AppConstants.getDesignsUrl;
            DesignListPageListener listener = new DesignListPageListener(activity, designListUpdater);
            // One DesignListPageListener serves as both the success and the error listener, so
            // both outcomes reach designListUpdater through the same object.
            CachedJsonRequest request = new CachedJsonRequest(url, requestJson, DesignListResponse.class, headers, listener, listener);
            request.setTag("su");
            request.addParam("api_name", url);
            request.addParam("request_json", requestJson);
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Copies a design on the server under a new name: the copyDesignById request
     * {@link #renameDesign} sends, under the name the planner list calls.
     */
    public static void cloneDesign(UploadStatusCallback uploadStatusCallback, Activity activity, String designId, String designName) {
        renameDesign(uploadStatusCallback, activity, designId, designName);
    }

    /**
     * Deletes a design on the server: the removeDesigns request {@link #moveDesigns} sends for the
     * id; the consumer gets TRUE when the server removed it.
     */
    public static void deleteDesign(Activity activity, String designId, Consumer consumer) {
        moveDesigns(activity, designId, consumer);
    }

    /**
     * Deletes a card's design on the server from the planner list's delete dialog, as
     * {@link #deleteDesign}; the dialog's type does not change the request.
     */
    public static void deleteDesignPage(Activity activity, String designId, int dialogType, Consumer consumer) {
        deleteDesign(activity, designId, consumer);
    }

    /**
     * Merges a design into another on the server: the design moves into the target's folder
     * ({@link #moveDesignsToFolder}), as the planner list's local merge moves its row
     * (FilePicker.moveToFolder).
     */
    public static void mergeDesign(Activity activity, String designId, String targetDesignId, LoadCallback loadCallback) {
        moveDesignsToFolder(activity, designId, targetDesignId, loadCallback);
    }

    /**
     * Read by SignInManager before each sign-in or receipt request and not used after; nothing sets
     * it, so it is null.
     */
    public static ErrorState state;

    /**
     * Copies a design on the server for a caller that waits on a {@link DesignCopyCallback} (the
     * copy request's retries after a new sign-in token): the copy's answer becomes onSuccess, or
     * onFailure when no copy came back; the error side reaches the callback itself.
     */
    public static void renameDesign(DesignCopyCallback designCopyCallback, Activity activity, String designId, String designName) {
        renameDesign(new UploadStatusCallback() {
            @Override
            public void accept(Object value) {
                // A non-null answer counts as a copy made; null goes to onFailure.
                if (value != null) {
                    designCopyCallback.onSuccess();
                } else {
                    designCopyCallback.onFailure();
                }
            }

            @Override
            public void onLoadStart() {
                designCopyCallback.onLoadStart();
            }

            @Override
            public void onSuccess() {
                designCopyCallback.onSuccess();
            }

            @Override
            public void onFailure() {
                designCopyCallback.onFailure();
            }
        }, activity, designId, designName);
    }

    /**
     * The font upload under the name its 401 retry calls (UploadErrorListener, after storing the
     * new sign-in token): uploadFile, which sends the file to the font upload URL.
     */
    public static void uploadFont(Context context, ArrayList items, String filePath, String logInfo, CallbackHolder callbackHolder) {
        uploadFile(context, items, filePath, logInfo, callbackHolder);
    }

    /**
     * Copies a design (or some of its pages) on the server from the caller's request body
     * (source_design_id, index_of_pages, design_name, folder_link_id): the JSON request
     * {@link #postJsonRequest} sends, as the folder screen's twin page move sends it; the answer
     * reaches the load callback.
     */
    public static void duplicateDesign(Activity activity, JSONObject jsonObject, LoadCallback loadCallback) {
        postJsonRequest(activity, jsonObject, loadCallback);
    }


    /**
     * A request the server refused with a 400 (the upload error listeners): the sign-in is renewed
     * as reportInvalidToken does for the other requests, and the task then reruns the upload or
     * reports the failure.
     */
    public static void handleBadRequest(Context context, Reporter task) {
        reportInvalidToken(context, task);
    }

    /**
     * The image upload under the name its error listener retries it by (after a 401 with a new
     * token, or a renewed sign-in): uploadSampleImage with the same item, design id and callback.
     */
    public static void uploadImageFile(Context context, Object item, String designId, UploadCallbackContract resultCallback) {
        uploadSampleImage(context, item, designId, resultCallback);
    }


    /**
     * Copies a design on the server under a new name for the folder screen's duplicate: the
     * clone request {@link #cloneDesign} sends, as the planner list duplicates a card.
     */
    public static void duplicateDesign(UploadStatusCallback uploadStatusCallback, Activity activity, String designId, String designName) {
        cloneDesign(uploadStatusCallback, activity, designId, designName);
    }

    /**
     * Moves a design into the folder of another design on the server for the folder screen: the
     * request {@link #mergeDesign} sends, as the planner list merges a card into a folder.
     */
    public static void moveDesigns(Activity activity, String designId, String targetDesignId, LoadCallback loadCallback) {
        mergeDesign(activity, designId, targetDesignId, loadCallback);
    }

    /**
     * The account deletion as the library sheet (SyncYourLibraryFragment, ActionClickListener2
     * kind 11) asks for it, with its own result consumers: the request {@link #fetchAccountInfo}
     * sends for the other account sheet, in the same order (the answer, no connection, a failed
     * deletion).
     */
    public static void runLibrarySync(Activity activity, androidx.core.util.Consumer resultConsumer, androidx.core.util.Consumer failureConsumer, androidx.core.util.Consumer completionConsumer) {
        // Same order and request as fetchAccountInfo: no network sends an empty string to
        // failureConsumer, signed-out or a dead activity sends FALSE to resultConsumer, and
        // otherwise the request is sent.
        if (!DateFormatter.isNetworkConnected()) {
            failureConsumer.accept("");
        } else if (!AppPreferences.getInstance().isUserSignedIn()) {
            resultConsumer.accept(Boolean.valueOf(false));
        } else if (AppUtils2.isContextAlive(activity)) {
            String url = AppConstants.deleteUserAccountUrl;
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            // completionConsumer, as in fetchAccountInfo, reaches only the error handler.
            Request request = new CachedJsonRequest(url, "{}", BaseResponse.class, headers, new ResponseListener(3, resultConsumer, activity), new RequestCallbackHandler(activity, failureConsumer, resultConsumer, completionConsumer, 2));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
        } else {
            resultConsumer.accept(Boolean.valueOf(false));
        }
    }

    /**
     * True when the local database holds a design under this re-edit id (findDesignById finds
     * one); FilterPredicate's template filter of the page-move screen asks it.
     */
    public static boolean hasDesign(Activity activity, Integer reEditId) {
        // False for a dead activity, a null id or -1 as well, since findDesignById returns null
        // before any lookup.
        return findDesignById(activity, reEditId) != null;
    }
}

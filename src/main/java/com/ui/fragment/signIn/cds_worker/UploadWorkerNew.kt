/*
 * Syncs one locally stored multi-page card to the server as a WorkManager job. doWork loads the
 * card named by the "re_edit_id" input and builds a clone that is uploaded. Local files in the
 * clone (cover, page samples, stickers, svg stickers, planner svgs, pdfs and user fonts) are
 * uploaded one at a time, each by suspending until its callback fires, and their paths are
 * rewritten to bucket URLs. The method then works out which earlier uploads are no longer used and
 * uploads the clone with both image lists. Server URLs and ids are copied back onto the original
 * card, and saveCard stores it by updating its row or inserting a new one.
 */
package com.ui.fragment.signIn.cds_worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.core.database.providers.BusinessCardContentProvider
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.AppPreferences
import unnamed.AppUtils2
import unnamed.ApiConstants
import com.bumptech.glide.Priority as DownloadPriority
import unnamed.DesignRequests
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.FontConfigManager
import unnamed.BitmapPool as ImageDownloader
import unnamed.MultiPageJsonList
import unnamed.NetworkUtils
import unnamed.FilePicker
import unnamed.PlannerDesignUtils
import unnamed.RowExistenceChecker
import unnamed.ActionDispatcher2 as StateCallbacks
import unnamed.TextJson

/**
 * Worker entry point: construction runs the init block first, then WorkManager calls doWork once
 * per run. The worker reads only the "re_edit_id" key of its input data.
 */
class UploadWorkerNew(
    @JvmField val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Loads the card by its local id in getReEditCard and stores it again in saveCard, through
     * loadDesignById, saveDesignWithPages or insertDesign.
     */
    private val cardStore = FilePicker(context)
    /**
     * Used only in saveCard, to decide between updating the card's existing row and inserting a
     * new one.
     */
    private val localDb = RowExistenceChecker(context)
    private val TAG = "UploadWorkerNew"

    /**
     * Runs before doWork, so the preferences singleton is ready when doWork reads the uploaded
     * sample and image maps from it.
     */
    init {
        AppPreferences.getInstance().init(context)
        FontConfigManager.getInstance().initialize(context)
    }

    /**
     * Returns Result.success on every path, so WorkManager never retries this job. A failed sync
     * is recorded on the card itself with syncFailed = 1.
     */
    override suspend fun doWork(): Result {
        // Null when the input has no Int "re_edit_id". In that case the upload block is skipped
        // and only the closing map logging runs.
        val card = getReEditCard()

        // The upload label lets return@upload leave this block without returning from doWork, so
        // the trailing logging and success result still run.
        if (card != null) run upload@{
            try {
                // Offline: the card is neither uploaded nor saved, and it is not marked as failed.
                if (!NetworkUtils.isConnected()) return@upload

                card.templateName

                // Migrate page data once if needed
                if (card.jsonListObjArrayList.isNullOrEmpty()) {
                    // Converts the legacy pageDataArrayList into jsonListObjArrayList once, on the
                    // stored card. Clearing the old list afterwards makes later runs skip this
                    // step.
                    val pages = card.pageDataArrayList
                    if (!pages.isNullOrEmpty()) {
                        card.setJsonListObjArrayList(FilePicker.resolvePages(pages))
                        card.setPageDataArrayList(null)
                    }
                }

                // The clone is what gets rewritten and sent. Every change meant to persist locally
                // is also written to card explicitly, usually by page index, because only card is
                // saved.
                val cardClone = card.clone()
                // Keeps the legacy page list out of the uploaded clone, so only
                // jsonListObjArrayList is sent.
                cardClone.setPageDataArrayList(null)

                // Journal type 4: point the default pages at the image bucket
                if (cardClone.journalType == 4) {
                    // Only journal type 4 rewrites its default page list. Relative paths become
                    // IMAGE_BUCKET URLs built from PlannerDesignUtils.getFileName, and values
                    // already starting with "http" are left alone.
                    val headers = cardClone.getDefaultJloList()
                    if (!headers.isNullOrEmpty()) {
                        headers.forEach { hg ->
                            val rawUrl = hg.sampleImg
                            val newUrl = when {
                                // .webp files point at the bucket path with "resource" replaced by
                                // "webp_original". Any other file points at IMAGE_BUCKET itself.
                                rawUrl.endsWith(".webp") -> ApiConstants.IMAGE_BUCKET.replace("resource", "webp_original") + PlannerDesignUtils.getFileName(rawUrl)
                                else -> ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(rawUrl)
                            }
                            if (!rawUrl.startsWith("http")) {
                                hg.setSampleImg(newUrl)
                            }
                            hg.stickerJson.forEach { k ->
                                val url = ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(k.stickerImage)
                                if (!k.stickerImage.startsWith("http")) {
                                    k.stickerImage = url
                                }
                            }
                            hg.svgStickerJson.forEach { g ->
                                val url = ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(g.stickerImage)
                                if (!g.stickerImage.startsWith("http")) {
                                    g.stickerImage = url
                                }
                            }
                            // Planner entries build their URL from ww.src, not from the current
                            // svgUrl, but the "http" check is made on svgUrl.
                            hg.plannerJson.forEach { ww ->
                                val url = ApiConstants.IMAGE_BUCKET + ww.src
                                if (!ww.svgUrl.startsWith("http")) {
                                    ww.svgUrl = url
                                }
                            }
                        }
                    }
                }

                // Both hold comma-joined names: userImages lists the names returned by uploads in
                // this run, and deletedImages lists names the server should drop. Each append adds
                // a leading comma that is stripped later, for example ",a,b" becomes "a,b".
                var userImages = ""
                var deletedImages = ""
                // Carried over from the previous sync and written back to card after the card
                // upload. Keys are smplUploadId for samples and file names for other assets.
                // Values are the bare uploaded names the deleted-image diff compares against.
                val mapOfCurrUploadedFile = cardClone.mapOfCurrUploadedFile ?: LinkedHashMap<String, String>()

                // Cover image upload
                val coverImg = cardClone.coverImg
                // Only a non-empty cover that does not already start with "http" is uploaded.
                if (!coverImg.isNullOrEmpty() && !coverImg.startsWith("http")) {
                    // Each upload is preceded by this stop check. Returning here skips saveCard,
                    // so nothing done in this run is persisted locally.
                    if (isStopped) {
                        logStopped()
                        return Result.success()
                    }
                    "coverImg $coverImg img upload starts..."
                    // suspendCoroutine turns the callback into a sequential step, so uploads run
                    // one at a time in document order. Each callback must resume exactly once, or
                    // the worker hangs.
                    suspendCoroutine<Unit> { cont ->
                        ErrorHandler.uploadImage(context, cardClone, cardClone.designId) {
                            if (!it.isNullOrEmpty()) {
                                userImages = "$userImages,$it"
                                cardClone.coverImg = ApiConstants.USER_IMAGE_BUCKET + it
                                card.coverImg = ApiConstants.USER_IMAGE_BUCKET + it
                            }
                            // An empty upload result resumes with an exception, and the catch
                            // block then marks the whole sync failed.
                            if (it.isNullOrEmpty()) cont.resumeWithException(IllegalStateException("cover upload failed: $coverImg")) else cont.resume(Unit)
                        }
                    }
                }

                // The page loop, font uploads and deleted-image computation all run only when the
                // card has pages. Without pages, userImages can hold at most the cover and
                // deletedImages stays empty.
                if (!cardClone.jsonListObjArrayList.isNullOrEmpty()) {
                    // Maps a font name to the text entries that use it. It is filled by
                    // groupFontsByName and the text loop, and it is never cleared between pages,
                    // so each page's font upload pass also includes fonts collected on earlier
                    // pages.
                    val fontsMap = HashMap<String, ArrayList<TextJson>>()
                    // Maps a file name to the full URL uploaded in this run. An asset that appears
                    // on several pages is then uploaded once and reused afterwards.
                    val uploadedFiles = HashMap<String, String>()
                    cardClone.designId?.length

                    // index mirrors every write into card.jsonListObjArrayList[index]. This relies
                    // on the clone and the card having their pages in the same order and count.
                    cardClone.jsonListObjArrayList.forEachIndexed { index, page ->
                        val pageNo = index + 1
                        "Page $pageNo | smplUploadId:${page.smplUploadId}"

                        // Page sample image
                        if (page.sampleImg.isNullOrEmpty()) {
                            // Called only when the page has no sample. The check below rereads
                            // page.sampleImg, and a page whose sample is still empty gets no
                            // sample handling.
                            ErrorHandler.createSampleImage(context, cardClone.designId, page)
                        }
                        if (!page.sampleImg.isNullOrEmpty()) {
                            val localPath = PlannerDesignUtils.getFileName(page.sampleImg)
                            // Reuses the page's upload id, or else creates a random UUID. That
                            // UUID is not stored on the page here, so it is only used as a key
                            // into mapOfCurrUploadedFile for this run.
                            val smplUploadId = if (page.smplUploadId.isNullOrEmpty()) UUID.randomUUID().toString() else page.smplUploadId
                            "Page $pageNo | af smplUploadId:$smplUploadId"
                            // A file name starting with "sample_image_" marks a locally generated
                            // sample that must be uploaded. Unlike other uploads, a failed sample
                            // upload does not throw: the callback resumes anyway and the sample
                            // keeps its local path.
                            if (localPath.startsWith("sample_image_")) {
                                if (isStopped) {
                                    logStopped()
                                    return Result.success()
                                }
                                "sampleImg ${page.sampleImg} img upload starts..."
                                suspendCoroutine<Unit> { cont ->
                                    ErrorHandler.uploadImage(context, page, cardClone.designId) {
                                        if (!it.isNullOrEmpty()) {
                                            userImages = "$userImages,$it"
                                            mapOfCurrUploadedFile[smplUploadId] = it
                                            page.sampleImg = ApiConstants.USER_IMAGE_BUCKET + it
                                            card.jsonListObjArrayList[index].uploadedSampleImg = ApiConstants.USER_IMAGE_BUCKET + it
                                        }
                                        cont.resume(Unit)
                                    }
                                }
                            } else if (!page.uploadedSampleImg.isNullOrEmpty()) {
                                // A sample uploaded in an earlier run is reused without uploading
                                // it again.
                                page.sampleImg = page.uploadedSampleImg
                            } else if (!mapOfCurrUploadedFile.containsKey(smplUploadId)) {
                                // A sample never uploaded and not in the map is treated as a
                                // bundled asset. For example, "a.webp" goes to the webp_original
                                // path and "a.png" goes to IMAGE_BUCKET.
                                if (page.sampleImg.endsWith(".webp")) {
                                    page.sampleImg = ApiConstants.IMAGE_BUCKET.replace("resource", "webp_original") + localPath
                                } else {
                                    page.sampleImg = ApiConstants.IMAGE_BUCKET + localPath
                                }
                            } else {
                                // The id was recorded in an earlier run, so the stored uploaded
                                // name is reused under USER_IMAGE_BUCKET.
                                page.sampleImg = ApiConstants.USER_IMAGE_BUCKET + mapOfCurrUploadedFile[smplUploadId]
                            }
                        }
                        "resulting url jlo.sampleImg : _ ${page.sampleImg} _"
                        page.setChanged(false)

                        // Stickers: reuse known urls, otherwise look them up on the server or upload them
                        if (!page.stickerJson.isNullOrEmpty()) {
                            val stickerCount = page.stickerJson.size
                            for (stickerIndex in 0 until stickerCount) {
                                val k = page.stickerJson[stickerIndex]
                                // A sticker stored as a "content" URI is first downloaded. Its
                                // stickerImage on both clone and card is replaced with the
                                // callback's value, which then passes through the "http"
                                // resolution below. A failed download fails the sync.
                                if (k.stickerImage.startsWith("content")) {
                                    "sticker is content ${k.stickerImage}"
                                    if (isStopped) {
                                        logStopped()
                                        return Result.success()
                                    }
                                    suspendCoroutine<Unit> { cont ->
                                        val stickerImage = k.stickerImage
                                        ImageDownloader(context, 10).download(
                                            stickerImage,
                                            {
                                                k.stickerImage = it
                                                card.jsonListObjArrayList[index].stickerJson[stickerIndex].stickerImage = it
                                                cont.resume(Unit)
                                            },
                                            { cont.resumeWithException(IllegalStateException("sticker download failed: $stickerImage")) },
                                            DownloadPriority.IMMEDIATE
                                        )
                                    }
                                }
                                // Local stickers are resolved in a fixed order: the earlier
                                // uploadedImg, then an upload from this run with the same name,
                                // then the name found in IMAGE_BUCKET, then the name found in the
                                // "original" variant, and only then a new upload.
                                if (!k.stickerImage.startsWith("http")) {
                                    if (!k.uploadedImg.isNullOrEmpty()) {
                                        k.stickerImage = k.uploadedImg
                                    } else if (uploadedFiles.containsKey(PlannerDesignUtils.getFileName(k.stickerImage))) {
                                        k.stickerImage = uploadedFiles[PlannerDesignUtils.getFileName(k.stickerImage)]
                                    } else if (PlannerDesignUtils.isUrlExists(ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(k.stickerImage))) {
                                        k.stickerImage = ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(k.stickerImage)
                                        // Recording the found URL as uploadedImg on the stored
                                        // card lets later runs skip the isUrlExists checks.
                                        card.jsonListObjArrayList[index].stickerJson[stickerIndex].uploadedImg = k.stickerImage
                                    } else if (PlannerDesignUtils.isUrlExists(ApiConstants.IMAGE_BUCKET.replace("resource", "original") + PlannerDesignUtils.getFileName(k.stickerImage))) {
                                        k.stickerImage = ApiConstants.IMAGE_BUCKET.replace("resource", "original") + PlannerDesignUtils.getFileName(k.stickerImage)
                                        card.jsonListObjArrayList[index].stickerJson[stickerIndex].uploadedImg = k.stickerImage
                                    } else {
                                        if (isStopped) {
                                            logStopped()
                                            return Result.success()
                                        }
                                        suspendCoroutine<Unit> { cont ->
                                            val stickerName = PlannerDesignUtils.getFileName(k.stickerImage)
                                            ErrorHandler.uploadImage(context, k, cardClone.designId) {
                                                if (!it.isNullOrEmpty()) {
                                                    val url = ApiConstants.USER_IMAGE_BUCKET + it
                                                    userImages = "$userImages,$it"
                                                    // uploadedFiles keeps the full URL for reuse within
                                                    // this run. mapOfCurrUploadedFile keeps the bare
                                                    // name so the deleted-image diff does not treat it
                                                    // as deleted.
                                                    uploadedFiles[stickerName] = url
                                                    mapOfCurrUploadedFile[stickerName] = it
                                                    k.stickerImage = url
                                                    card.jsonListObjArrayList[index].stickerJson[stickerIndex].uploadedImg = url
                                                }
                                                if (it.isNullOrEmpty()) cont.resumeWithException(IllegalStateException("sticker upload failed: $stickerName")) else cont.resume(Unit)
                                            }
                                        }
                                    }
                                }
                                "resulting url stickerImage : ${k.stickerImage}"
                            }
                        }

                        // Svg stickers
                        if (!page.svgStickerJson.isNullOrEmpty()) {
                            val svgCount = page.svgStickerJson.size
                            for (svgIndex in 0 until svgCount) {
                                val g = page.svgStickerJson[svgIndex]
                                // Svg stickers use the same order as stickers, except there is no
                                // "original" bucket fallback and no content-URI download.
                                if (!g.stickerImage.startsWith("http")) {
                                    if (!g.uploadedImg.isNullOrEmpty()) {
                                        g.stickerImage = g.uploadedImg
                                    } else if (uploadedFiles.containsKey(PlannerDesignUtils.getFileName(g.stickerImage))) {
                                        g.stickerImage = uploadedFiles[PlannerDesignUtils.getFileName(g.stickerImage)]
                                    } else if (PlannerDesignUtils.isUrlExists(ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(g.stickerImage))) {
                                        g.stickerImage = ApiConstants.IMAGE_BUCKET + PlannerDesignUtils.getFileName(g.stickerImage)
                                        card.jsonListObjArrayList[index].svgStickerJson[svgIndex].uploadedImg = g.stickerImage
                                    } else {
                                        if (isStopped) {
                                            logStopped()
                                            return Result.success()
                                        }
                                        suspendCoroutine<Unit> { cont ->
                                            val svgName = PlannerDesignUtils.getFileName(g.stickerImage)
                                            ErrorHandler.uploadImage(context, g, cardClone.designId) {
                                                if (!it.isNullOrEmpty()) {
                                                    val url = ApiConstants.USER_IMAGE_BUCKET + it
                                                    userImages = "$userImages,$it"
                                                    uploadedFiles[svgName] = url
                                                    mapOfCurrUploadedFile[svgName] = it
                                                    g.stickerImage = url
                                                    card.jsonListObjArrayList[index].svgStickerJson[svgIndex].uploadedImg = url
                                                }
                                                if (it.isNullOrEmpty()) cont.resumeWithException(IllegalStateException("svg sticker upload failed: $svgName")) else cont.resume(Unit)
                                            }
                                        }
                                    }
                                }
                                "resulting url svgImage : ${g.stickerImage}"
                            }
                        }

                        // Planner svgs and their texts
                        if (!page.plannerJson.isNullOrEmpty()) {
                            page.plannerJson.forEachIndexed { plannerIndex, ww ->
                                if (!ww.svgUrl.isNullOrEmpty()) {
                                    // Removes every "_v<digits>" part from the file name, so
                                    // "frame_v12.svg" becomes "frame.svg". uploadedFiles is keyed
                                    // by this versionless name, while mapOfCurrUploadedFile uses
                                    // the full svgFileName.
                                    val svgName = Regex("_v\\d+").replace(PlannerDesignUtils.getFileName(ww.svgUrl), "")
                                    val svgFileName = PlannerDesignUtils.getFileName(ww.svgUrl)
                                    if (!ww.svgUrl.startsWith("http")) {
                                        // Unlike stickers, an upload from this run is checked
                                        // before the entry's own uploadedImg.
                                        if (uploadedFiles.containsKey(svgName)) {
                                            ww.svgUrl = uploadedFiles[svgName]
                                        } else if (!ww.uploadedImg.isNullOrEmpty()) {
                                            ww.svgUrl = ww.uploadedImg
                                        } else if (!ww.reEdited && !svgName.startsWith("imported_")) {
                                            ww.svgUrl = ApiConstants.IMAGE_BUCKET + svgName
                                        } else {
                                            if (isStopped) {
                                                logStopped()
                                                return Result.success()
                                            }
                                            suspendCoroutine<Unit> { cont ->
                                                ErrorHandler.uploadImage(context, ww, cardClone.designId) {
                                                    if (!it.isNullOrEmpty()) {
                                                        val url = ApiConstants.USER_IMAGE_BUCKET + it
                                                        userImages = "$userImages,$it"
                                                        uploadedFiles[svgName] = url
                                                        mapOfCurrUploadedFile[svgFileName] = it
                                                        ww.svgUrl = url
                                                        card.jsonListObjArrayList[index].plannerJson[plannerIndex].uploadedImg = url
                                                    }
                                                    if (it.isNullOrEmpty()) cont.resumeWithException(IllegalStateException("planner svg upload failed: $svgFileName")) else cont.resume(Unit)
                                                }
                                            }
                                        }
                                    }
                                    "resulting url plannerSvg : ${ww.svgUrl}"
                                }
                                // The stored card's matching planner entry is passed next to the
                                // clone's, so groupFontsByName sees both versions of each of the
                                // ten text groups and adds their fonts to the shared fontsMap.
                                val cardPlanner = card.jsonListObjArrayList[index].plannerJson[plannerIndex]
                                DesignRequests.groupFontsByName(fontsMap, ww.plannerTexts, cardPlanner.plannerTexts)
                                DesignRequests.groupFontsByName(fontsMap, ww.headingText, cardPlanner.headingText)
                                DesignRequests.groupFontsByName(fontsMap, ww.hourText, cardPlanner.hourText)
                                DesignRequests.groupFontsByName(fontsMap, ww.dowText, cardPlanner.dowText)
                                DesignRequests.groupFontsByName(fontsMap, ww.dayText, cardPlanner.dayText)
                                DesignRequests.groupFontsByName(fontsMap, ww.mltDateText, cardPlanner.mltDateText)
                                DesignRequests.groupFontsByName(fontsMap, ww.datePickerText, cardPlanner.datePickerText)
                                DesignRequests.groupFontsByName(fontsMap, ww.timePickerText, cardPlanner.timePickerText)
                                DesignRequests.groupFontsByName(fontsMap, ww.woyText, cardPlanner.woyText)
                                DesignRequests.groupFontsByName(fontsMap, ww.monthText, cardPlanner.monthText)
                            }
                        }

                        // Pdf files
                        page.pdfJson?.forEachIndexed { pdfIndex, uv ->
                            if (!uv.pdfFile.isNullOrEmpty()) {
                                val pdfName = PlannerDesignUtils.getFileName(uv.pdfFile)
                                // Pdfs are resolved by an upload from this run first, then by an
                                // earlier uploadedImg, and otherwise uploaded. There is no bucket
                                // lookup for pdfs.
                                if (uploadedFiles.containsKey(pdfName)) {
                                    uv.pdfFile = uploadedFiles[pdfName]
                                } else if (!uv.uploadedImg.isNullOrEmpty()) {
                                    uv.pdfFile = uv.uploadedImg
                                } else {
                                    if (isStopped) {
                                        logStopped()
                                        return Result.success()
                                    }
                                    suspendCoroutine<Unit> { cont ->
                                        ErrorHandler.uploadImage(context, uv, cardClone.designId) {
                                            if (!it.isNullOrEmpty()) {
                                                val url = ApiConstants.USER_IMAGE_BUCKET + it
                                                userImages = "$userImages,$it"
                                                uploadedFiles[pdfName] = url
                                                mapOfCurrUploadedFile[pdfName] = it
                                                uv.pdfFile = url
                                                card.jsonListObjArrayList[index].pdfJson[pdfIndex].uploadedImg = url
                                            }
                                            if (it.isNullOrEmpty()) cont.resumeWithException(IllegalStateException("pdf upload failed: $pdfName")) else cont.resume(Unit)
                                        }
                                    }
                                }
                                "resulting url pdfFile : ${uv.pdfFile}"
                            }
                        }

                        // Collect fonts picked by the user, keep only the file name of the others
                        if (!page.textJson.isNullOrEmpty()) {
                            val textCount = page.textJson.size
                            for (textIndex in 0 until textCount) {
                                val text = page.textJson[textIndex]
                                if (!text.fontName.isNullOrEmpty()) {
                                    // Fonts not chosen from the user's fonts, and whose name lacks
                                    // the marker string checked here, are reduced to a file name.
                                    // All others are flagged isSelectedFromMyFont on both copies
                                    // and queued in fontsMap for upload.
                                    if (!text.isSelectedFromMyFont && !text.fontName.contains("22071995")) {
                                        text.isSelectedFromMyFont = false
                                        card.jsonListObjArrayList[index].textJson[textIndex].isSelectedFromMyFont = false
                                        text.fontName = PlannerDesignUtils.getFileName(text.fontName)
                                    } else {
                                        text.isSelectedFromMyFont = true
                                        card.jsonListObjArrayList[index].textJson[textIndex].isSelectedFromMyFont = true
                                        val fontName = text.fontName
                                        if (!fontsMap.containsKey(fontName)) {
                                            fontsMap[fontName] = ArrayList()
                                        }
                                        fontsMap[fontName]!!.add(text)
                                    }
                                } else {
                                    text.fontName
                                }
                            }
                        }

                        // Uploads each font group in turn. The callback ignores the result, so a
                        // failed font upload does not fail the sync.
                        for ((fontName, texts) in fontsMap) {
                            if (isStopped) {
                                logStopped()
                                return Result.success()
                            }
                            suspendCoroutine<Unit> { cont ->
                                DesignRequests.uploadFile(context, texts, fontName, cardClone.designId) {
                                    cont.resume(Unit)
                                }
                            }
                        }
                    }

                    // Strips the comma added by the first append, so ",a,b" becomes "a,b".
                    if (userImages.startsWith(",")) {
                        userImages = userImages.substring(1)
                    }
                    "userImages : $userImages"

                    // Built only for the log string below; it takes no part in the upload.
                    var currUploaded = ""
                    for (entry in mapOfCurrUploadedFile.entries) {
                        currUploaded = currUploaded + "," + entry.value
                    }
                    val currUploadedList = if (currUploaded.startsWith(",")) currUploaded.substring(1) else currUploaded
                    "mapOfCurrUploadedFile : $currUploadedList"

                    // Compute deleted images
                    var oldCardUserImages = cardClone.oldCardUserImages!!
                    // The line above throws when the card has no oldCardUserImages, and the catch
                    // block then marks the sync failed. An empty value splits to a single ""
                    // entry, which filterDeletedImages later drops.
                    if (oldCardUserImages.startsWith(",")) {
                        oldCardUserImages = oldCardUserImages.substring(1)
                    }
                    val oldUploads = oldCardUserImages.split(",")
                    "oldUploades $oldUploads"

                    // For each page, every sample name stored in preferences under its
                    // smplUploadId, except the page's current sample file, is added to
                    // deletedImages.
                    for (jsonPage in cardClone.jsonListObjArrayList) {
                        @Suppress("UNCHECKED_CAST")
                        val uploadedSmplList = AppPreferences.getInstance().getUploadedSampleMap()[jsonPage.smplUploadId] as MutableList<String>?
                        if (uploadedSmplList != null) {
                            "uploadedSmplList per page: bf ${ErrorLogger.toJson(uploadedSmplList)}"
                            uploadedSmplList.remove(PlannerDesignUtils.getFileName(jsonPage.sampleImg))
                            "uploadedSmplList per page: af ${ErrorLogger.toJson(uploadedSmplList)}"
                            for (name in uploadedSmplList) {
                                deletedImages = "$deletedImages,$name"
                            }
                        }
                    }
                    // Previous uploads no longer among the map's values are deleted. For example,
                    // old "a,b" with map values {a, c} deletes "b". Assets reused by uploadedImg
                    // stay in the map, so they are not deleted.
                    for (name in oldUploads) {
                        if (!mapOfCurrUploadedFile.values.contains(name)) {
                            deletedImages = "$deletedImages,$name"
                        }
                    }
                    if (deletedImages.startsWith(",")) {
                        deletedImages = deletedImages.substring(1)
                    }
                    "deletedImagesList af : $deletedImages"
                    // Any name still referenced anywhere in the clone is dropped from the delete
                    // list.
                    deletedImages = filterDeletedImages(cardClone, deletedImages)
                    "deletedImagesList af af : $deletedImages"
                    "all upload done ${cardClone.templateName}"
                }

                if (isStopped) {
                    logStopped()
                    return Result.success()
                }
                // Final upload of the clone with both lists. The callback runs whatever the
                // outcome and resumes once, so this step never throws.
                suspendCoroutine<Unit> { cont ->
                    ErrorHandler.uploadCard(context, cardClone, userImages, deletedImages) {
                        // Stores this run's map and upload list on the card. They become the
                        // baseline for the next run's deleted-image diff.
                        card.setMapOfCurrUploadedFile(mapOfCurrUploadedFile)
                        card.setOldCardUserImages(userImages)
                        // A save the server answered gave the clone the server's id, owner and
                        // times (SuccessCallback): the stored card takes them too.
                        if (!cardClone.designId.isNullOrEmpty()) {
                            card.setDesignId(cardClone.designId)
                            card.setIsOwner(cardClone.isOwner)
                            card.setUser_uuid(cardClone.user_uuid)
                            card.setCreatedTime(cardClone.createdTime)
                            card.setUpdatedTime(cardClone.updatedTime)
                            card.setSyncFailed(cardClone.syncFailed)
                        }
                        cont.resume(Unit)
                    }
                }

                // A stop after the card upload still saves the card, keeping the server ids and
                // URLs just received.
                if (isStopped) {
                    logStopped()
                    saveCard(card)
                    return Result.success()
                }
                saveCard(card)

            } catch (e: Throwable) {
                e.printStackTrace()
                "catch : ${e.message}"
                // Any exception, from a failed upload, download or null old image list, marks the
                // card failed. It is saved with whatever server URLs were already copied onto it.
                card.setSyncFailed(1)
                saveCard(card)
            }
        }

        // The JSON results are not used. Both preference maps are only read here.
        ErrorLogger.toJson(AppPreferences.getInstance().getUploadedImageMap())
        ErrorLogger.toJson(AppPreferences.getInstance().getUploadedSampleMap())
        // Success also covers the no-card, offline and failed paths.
        return Result.success()
    }

    /**
     * A missing or non-Int "re_edit_id" yields -1 and so null. Otherwise the card is loaded by
     * that local id.
     */
    private fun getReEditCard(): MultiPageJsonList? {
        val reEditId = (inputData.keyValueMap["re_edit_id"] as? Int) ?: -1
        if (reEditId != -1) {
            return cardStore.loadDesignById(reEditId, true)
        } else {
            return null
        }
    }

    /**
     * Called before every early return taken because the work was stopped.
     */
    fun logStopped() {
        "worker with inputData: $inputData stopped !!!"
    }

    /**
     * Saves card info through AppUtils2 first, then persists the card locally. A null card is
     * ignored.
     */
    private fun saveCard(c: MultiPageJsonList?) {
        if (c == null) return
        val reEditId = c.reEdit_Id

        AppUtils2.saveCardInfo(context, c)

        c.designId
        c.uniqueID
        // -1 marks a card with no local row, which goes straight to insertion at the end. Any
        // other id first checks whether its row still exists.
        if (reEditId == null || reEditId != -1) {
            // Update the stored card when its row still exists
            if (localDb.rowExists(BusinessCardContentProvider.CONTENT_URI, reEditId.toLong())) {
                // The row exists, so the card is saved in place under its existing reEdit_Id.
                cardStore.saveDesignWithPages(c, c.reEdit_Id, null) {}
                return
            }

            // Insert new record and capture new ID
            StateCallbacks.getInstance().setJsonData(c)
            val newId = cardStore.insertDesign(null, true)
            c.reEdit_Id = newId.toInt()
            return
        }

        // Insert path for -1. The returned id is not assigned to c here.
        StateCallbacks.getInstance().setJsonData(c)
        val newId = cardStore.insertDesign(null, true)
        newId.toInt()
    }

    companion object {
        /**
         * Splits the comma list, drops empty or blank entries, and then removes every name that
         * appears as a substring of the cover, a page sample, a sticker, an svg sticker, a planner
         * svgUrl or a pdfFile. For example, "x,,y" with a cover URL ending in "y.png" and names
         * "x.png,y.png" returns "x.png". Matching is by substring, so a short name contained in
         * any URL is also kept off the list.
         */
        fun filterDeletedImages(c: MultiPageJsonList, userImages: String): String {
            // Split comma separated list and filter valid entries
            val imagesFromUser = userImages.split(",")
                .filter { it.isNotEmpty() && it.trim().isNotEmpty() && !it.equals(",", ignoreCase = true) }
                .toMutableList()

            ErrorLogger.toJson(imagesFromUser)

            // Drop images that are still used by the template
            imagesFromUser.removeAll { c.coverImg?.contains(it) == true }
            // Null pages and null entries are skipped through safe calls. Each removeAll applies
            // to all remaining names at once.
            c.jsonListObjArrayList?.forEachIndexed { _, hg ->
                if (imagesFromUser.removeAll { hg?.sampleImg?.contains(it) == true }) hg?.sampleImg

                hg?.stickerJson?.forEach { k ->
                    if (imagesFromUser.removeAll { k?.stickerImage?.contains(it) == true }) k?.stickerImage
                }
                hg?.svgStickerJson?.forEach { g ->
                    if (imagesFromUser.removeAll { g?.stickerImage?.contains(it) == true }) g?.stickerImage
                }
                hg?.plannerJson?.forEach { ww ->
                    if (imagesFromUser.removeAll { ww?.svgUrl?.contains(it) == true }) ww?.svgUrl
                }
                hg?.pdfJson?.forEach { uv ->
                    if (imagesFromUser.removeAll { uv?.pdfFile?.contains(it) == true }) uv?.pdfFile
                }
            }

            // Returns the names still unused, joined with commas and no leading comma. An empty
            // list returns "".
            return imagesFromUser.joinToString(",")
        }
    }
}

/*
 * Rewrites every image, sticker, planner and PDF URL in a MultiPageJsonList to a path under the
 * app's files directory, and queues each original URL as a DownloadItem. It then starts one
 * concurrent download per item and waits for all of them. Fields whose download failed get their
 * saved original URL back. On the main thread it either shows a failure dialog or records which
 * files already live on the CDS and hands the list to onDone. The URL fields are rewritten before
 * any download starts, so the restore pass matches failures against the new local paths and not
 * the original URLs.
 */
package unnamed

import android.app.Activity
import com.ui.PlanWizApplication
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import unnamed.PlannerDesignUtils.runLimited
import unnamed.CdsUploadUtils.trimString

object CdsImageCacheUploader {

    /**
     * Written as a CoroutineScope extension so that each async download is a child of the caller's
     * scope. onDone receives multiPageJsonList only when every download succeeds. cdsMpjl is used
     * only by the action attached to the failure dialog.
     */
    suspend fun CoroutineScope.upload(ctx: Activity, multiPageJsonList: MultiPageJsonList, onDone: ConsumerCallback, cdsMpjl: MultiPageJsonList) {

        // Every local path below is this directory plus "/" plus the file name (getFileName) of the original
        // URL, so two URLs with the same T0 value share one local file.
        val cachePath = ctx.filesDir.absolutePath + "/" + PlanWizApplication.appNameNoSpaces
        val dir = File(cachePath)
        // The result of mkdirs is not checked, so a directory that cannot be created is not
        // reported here.
        if(!dir.exists()){
            dir.mkdirs()
        }
        val pathpages = cachePath
        // Keys come from two sources: a fresh UUID for each sample image with the
        // PREFIX_URL_FOR_CDS prefix, and, on the success path, a file name mapped to itself for
        // resources with the IMAGE_BUCKET_CDS_RESOURCE_IMG prefix.
        val mapOfCurrentUploadFiles = LinkedHashMap<String, String>()

        // collect the items whose images have to be cached locally
        val linkedHashSet = LinkedHashSet<DownloadItem>()
        // Null pages and null entries are skipped. A field is queued and rewritten only when its
        // URL is non-null and non-empty.
        for (hg in multiPageJsonList.jsonListObjArrayList) {
            if (hg == null) continue
            val sampleImgOrder = hg.sampleImg
            val sampleImg = sampleImgOrder
            if (sampleImgOrder != null) {
                // A UUID is made for every non-null sample image but is stored on the page only
                // when the URL is non-empty.
                val uploadedjsonid = UUID.randomUUID().toString()
                if (sampleImg.length > 0) {
                    linkedHashSet.add(DownloadItem(hg, sampleImg, null))
                    // uploadedSampleImg keeps every original sample image URL. The prefix and the
                    // map entry are set only for CDS-prefixed sample images.
                    if (sampleImg.startsWith(ApiConstants.PREFIX_URL_FOR_CDS)) {
                        mapOfCurrentUploadFiles[uploadedjsonid] = PlannerDesignUtils.getFileName(sampleImg)
                        hg.setPrefixUploadSmpl(ApiConstants.PREFIX_URL_FOR_CDS)
                    }
                    hg.setUploadedSampleImg(sampleImg)
                    hg.sampleImg = FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(sampleImg)}")
                    hg.setSmplUploadId(uploadedjsonid)
                }
            }
            // Sticker and SVG sticker entries always save the original URL in uploadedImg,
            // whatever its prefix.
            hg.stickerJson?.forEach loop@{ sj ->
                if (sj == null) return@loop
                val imgSticker = sj.stickerImage
                if (imgSticker != null && imgSticker.isNotEmpty()) {
                    linkedHashSet.add(DownloadItem(sj, imgSticker, null))
                    sj.uploadedImg = imgSticker
                    sj.stickerImage = FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(imgSticker)}")
                }
            }
            hg.svgStickerJson?.forEach loop@{ sj ->
                if (sj == null) return@loop
                val imgSticker = sj.stickerImage
                if (imgSticker != null && imgSticker.isNotEmpty()) {
                    linkedHashSet.add(DownloadItem(sj, imgSticker, null))
                    sj.uploadedImg = imgSticker
                    sj.stickerImage = FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(imgSticker)}")
                }
            }
            // Planner entries also carry pj.src into the DownloadItem. They always save the
            // original URL in uploadedImg.
            hg.plannerJson?.forEach loop@{ pj ->
                if (pj == null) return@loop
                val svgUrl = pj.svgUrl
                if (svgUrl != null && svgUrl.length > 0) {
                    linkedHashSet.add(DownloadItem(pj, svgUrl, pj.src))
                    pj.uploadedImg = svgUrl
                    pj.svgUrl = FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(svgUrl)}")
                }
            }
            // PDF entries follow the planner rule: the original URL is always saved.
            val pj = hg.pdfJson
            pj?.forEachIndexed { _ , it ->
                val pdfFileUrl = it?.pdfFile
                if (pdfFileUrl != null && pdfFileUrl.isNotEmpty()) {
                    linkedHashSet.add(DownloadItem(it, pdfFileUrl, null))
                    it.uploadedImg = pdfFileUrl
                    it.pdfFile = FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(pdfFileUrl)}")
                }
            }
        }
        // Only for journalType 4, defaultJloList is also scanned for stickers, SVG stickers and
        // planner entries. Its sample images and PDFs are not queued.
        if ( multiPageJsonList.journalType == 4) {
            if (!multiPageJsonList.defaultJloList.isNullOrEmpty())
            {
                val downloadhg= multiPageJsonList.defaultJloList
                for(jg in downloadhg){
                    if (jg == null) continue
                    val downloadsj= jg.stickerJson
                    downloadsj?.forEachIndexed{_ , it ->
                        val downloadimgSticker= it?.stickerImage
                        if(downloadimgSticker!= null && downloadimgSticker.isNotEmpty()){
                            linkedHashSet.add(DownloadItem(it, downloadimgSticker,null))
                            it.uploadedImg= downloadimgSticker
                            it.stickerImage= FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(downloadimgSticker)}")
                        }
                    }
                    val downloadsvgSj= jg.svgStickerJson
                    downloadsvgSj?.forEachIndexed{ _ , it ->
                        val downloadimgSticker= it?.stickerImage
                        if(downloadimgSticker!= null && downloadimgSticker.isNotEmpty()){
                            linkedHashSet.add(DownloadItem(it, downloadimgSticker,null))
                            it.uploadedImg= downloadimgSticker
                            it.stickerImage= FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(downloadimgSticker)}")
                        }
                    }
                    val downloadpj= jg.plannerJson
                    downloadpj?.forEachIndexed{_ , it ->
                        val downloadsvgSticker= it?.svgUrl
                        if(downloadsvgSticker!= null && downloadsvgSticker.isNotEmpty()){
                            linkedHashSet.add(DownloadItem(it, downloadsvgSticker,it.src))
                            it.uploadedImg= downloadsvgSticker
                            it.svgUrl= FileUtils.localPath(ctx, "$pathpages/${PlannerDesignUtils.getFileName(downloadsvgSticker)}")
                        }
                    }
                }
            }
        }

        // download all items concurrently, then gather results
        val deferreds = linkedHashSet.map { item ->
            async(context = kotlin.coroutines.EmptyCoroutineContext,
                start = CoroutineStart.DEFAULT) {
                // runLimited returns a success flag. Pairing it with its item lets a failure be
                // traced back to the object whose field was rewritten.
                val ok = runLimited(ctx, item, pathpages, multiPageJsonList)
                Pair(item, ok)
            }
        }
        // awaitAll returns results in the order the set was iterated. If any download throws, the
        // exception propagates from here and the rest of this method does not run.
        val results = deferreds.awaitAll()

        // split into successful and failed
        val failedItems = results
            .filter { !it.second }
            .map { it.first }

        // failed downloads (count and list)
        if (failedItems.isNotEmpty()) {
            failedItems.size
            failedItems.joinToString { it.url }
        }
        if (!failedItems.isNullOrEmpty()) {

            // Keys are built with trimString from each failed item's original URL. They are
            // compared below against the file name of each field's current value, which is now a local
            // path.
            val fileNamesOfFailedItems = failedItems.map { trimString(it.url) }.toSet()

            // restore the original URLs of the items whose download failed
            multiPageJsonList.jsonListObjArrayList?.forEach { hg ->
                if (hg == null) return@forEach
                // A match means the rewritten field pointed at a file that never arrived, so the
                // saved original URL is put back.
                if (fileNamesOfFailedItems.contains(hg.sampleImg?.let { PlannerDesignUtils.getFileName(it) })) {
                    hg.sampleImg = hg.uploadedSampleImg
                }
                hg.stickerJson?.forEach {
                    if (fileNamesOfFailedItems.contains(it?.stickerImage?.let { PlannerDesignUtils.getFileName(it) })) {
                        it.stickerImage = it.uploadedImg
                    }
                }
                hg.svgStickerJson?.forEach {
                    if (fileNamesOfFailedItems.contains(it?.stickerImage?.let { PlannerDesignUtils.getFileName(it) })) {
                        it.stickerImage = it.uploadedImg
                    }
                }
                hg.plannerJson?.forEach {
                    if (fileNamesOfFailedItems.contains(it?.svgUrl?.let { PlannerDesignUtils.getFileName(it) })) {
                        it.svgUrl = it.uploadedImg
                    }
                }
                hg.pdfJson?.forEach {
                    if (fileNamesOfFailedItems.contains(it?.pdfFile?.let { PlannerDesignUtils.getFileName(it) })) {
                        it.pdfFile = it.uploadedImg
                    }
                }



            }
            // For journalType 4, defaultJloList gets the same restore. Here sampleImg is checked
            // too, although that list's sample images were never rewritten.
            if ( multiPageJsonList.journalType == 4) {
                if (!multiPageJsonList.defaultJloList.isNullOrEmpty()) {

                    val failedUrls = fileNamesOfFailedItems

                    multiPageJsonList.defaultJloList?.forEach { hg ->

                        val filesamplelab = hg?.sampleImg
                        if (failedUrls.contains(filesamplelab?.let { PlannerDesignUtils.getFileName(it) })) {
                            hg?.sampleImg = hg?.uploadedSampleImg
                        }

                        hg?.stickerJson?.forEach {
                            if (failedUrls.contains(it?.stickerImage?.let { PlannerDesignUtils.getFileName(it) })) {
                                it.stickerImage = it.uploadedImg
                            }
                        }

                        hg?.svgStickerJson?.forEach {
                            if (failedUrls.contains(it?.stickerImage?.let { PlannerDesignUtils.getFileName(it) })) {
                                it.stickerImage = it.uploadedImg
                            }
                        }

                        hg?.plannerJson?.forEach {
                            if (failedUrls.contains(it?.svgUrl?.let { PlannerDesignUtils.getFileName(it) })) {
                                it.svgUrl = it.uploadedImg
                            }
                        }
                    }

                }
            }

        }


        // back on the main thread
        withContext(Dispatchers.Main) {

            // On any failure, onDone is not called here; it goes into the two callbacks given to
            // the dialog. oldCardUserImages and mapOfCurrUploadedFile are left unchanged.
            if (failedItems.isNotEmpty()) {
                // notify the user about the failed downloads
                ViewUtils.showDownloadErrorDialog(ctx, CdsUploadSuccessAction(onDone, cdsMpjl, ctx), DispatchingFunction(onDone, 0))

            } else {
                // Starts empty and gains "," plus a key for each CDS-hosted original. For example,
                // keys k1 then k2 build ",k1,k2", which then loses its leading ','.
                var imageslistall = ""

                // collect the files that are already on the CDS
                linkedHashSet.forEach { di ->
                    val imagesuploadfilecds: String? = when (val obj = di.item) {
                        is PageTemplate -> (obj).uploadedSampleImg
                        is StickerJson -> (obj).uploadedImg
                        is SvgSticker -> (obj).uploadedImg
                        is PlannerSticker -> (obj).uploadedImg
                        is PdfJson -> (obj).uploadedImg
                        else -> di.url
                    }
                    // Only originals that start with either the resource-bucket prefix or the CDS
                    // prefix count as files already stored on the CDS.
                    if (imagesuploadfilecds != null && (imagesuploadfilecds.startsWith(ApiConstants.IMAGE_BUCKET_CDS_RESOURCE_IMG) ||
                                imagesuploadfilecds.startsWith(ApiConstants.PREFIX_URL_FOR_CDS))) {
                        val str = PlannerDesignUtils.getFileName(imagesuploadfilecds)
                        imageslistall = "$imageslistall,$str"
                        // Only resource-bucket files are added to the map here. CDS-prefixed
                        // sample images were already added under their UUID during collection.
                        if (imagesuploadfilecds.startsWith(ApiConstants.IMAGE_BUCKET_CDS_RESOURCE_IMG)) {
                            mapOfCurrentUploadFiles[str] = str
                        }
                    }
                }
                imageslistall = imageslistall.trimStart(',')
                FontUtils.toJsonSafe(imageslistall)
                // Both results are stored on the list before the callback, so the receiver of
                // onDone can read them.
                multiPageJsonList.oldCardUserImages = imageslistall
                FontUtils.toJsonSafe(mapOfCurrentUploadFiles)
                multiPageJsonList.mapOfCurrUploadedFile = mapOfCurrentUploadFiles

                // final callback
                onDone.accept(multiPageJsonList)
            }
        }

    }
}

/** One file to fetch for a design: the same record as DesignLoader (item, URL, other source path). */
typealias DownloadItem = DesignLoader

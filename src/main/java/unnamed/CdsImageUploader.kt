/*
 * Turns the remote images and PDFs that a journal template refers to into files in the app's cache
 * folder, then hands the template back through a callback. One pass over the pages queues each
 * non-empty sampleImg, sticker, SVG sticker, planner svgUrl and pdfFile. For journal type 4 it
 * also queues the default layouts. Each queued field keeps its remote value in an uploaded* field
 * and is pointed at a local cache path. All queued items are then fetched concurrently, and any
 * that fail are switched back to their remote value. On the main thread, a failure leads to a
 * confirm dialog, while full success records the file names and the upload map on the template
 * before calling onDone.
 */
package unnamed

import android.app.Activity
import com.ui.PlanWizApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID

suspend fun CoroutineScope.uploadImages(ctx: Activity, multiPageJsonList: JournalTemplate, onDone: Consumer<JournalTemplate?>, cdsMpjl: JournalTemplate){
    // Every local copy lands in this one folder under the app's private files directory, so two
    // remote values with the same extracted file part map to the same local path.
    val CACHE_IMAGE_PATH = ctx.filesDir.absolutePath + "/" + PlanWizApplication.cacheFolderName
    val frenchSupportFolder = File(CACHE_IMAGE_PATH)
    if (!frenchSupportFolder.exists()) {
        frenchSupportFolder.mkdirs()
    }
    // Keys come from two sources: a random UUID for CDS-prefixed sample images during queueing,
    // and the file name itself for bucket images on the success path. Insertion order is kept.
    val mapOfCurrUpload = LinkedHashMap<String?, String?>()
    // This is a set, so items that UploadItem treats as equal are queued only once.
    val downloadList = mutableSetOf<UploadItem>()
    //Add Sample Image
    multiPageJsonList.jsonListObjArrayList.iterator().forEach { item ->
        item?.sampleImg?.let {
            // A key is drawn for every sample image, even an empty one, but it is stored only when
            // the image is non-empty. It ties the page's smplUploadId to its mapOfCurrUpload
            // entry, and that entry exists only when the URL holds the CDS prefix.
            val key = UUID.randomUUID().toString()
            if (it.isNotEmpty()) {
                downloadList.add(UploadItem(item, it))
                val cdnUrl = AppConstants.PREFIX_URL_FOR_CDS
                if (it.contains(cdnUrl)) {
                    mapOfCurrUpload[key] = StringUtils.extractFile(it)
                    item.prefixUploadSmpl = cdnUrl
                }
                // The remote URL must be saved before sampleImg is overwritten with the local
                // path, because the failure pass reads it back from uploadedSampleImg.
                item.uploadedSampleImg = it
                item.sampleImg = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(it))
                item.smplUploadId = key
            }
        }

        item?.stickerJson?.iterator()?.forEach { sticker ->
            sticker?.stickerImage?.let { img ->
                if (img.isNotEmpty()) {
                    downloadList.add(UploadItem(sticker, img))
                    sticker.uploadedImg = img
                    sticker.stickerImage = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(img));
                }
            }
        }

        item?.svgStickerJson?.iterator()?.forEach { sticker ->
            sticker?.stickerImage?.let { img ->
                if (img.isNotEmpty()) {
                    downloadList.add(UploadItem(sticker, img))
                    sticker.uploadedImg = img
                    sticker.stickerImage = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(img));
                }
            }
        }

        item?.plannerJson?.iterator()?.forEach { plannerJson ->
            plannerJson?.svgUrl?.let {
                if (it.isNotEmpty()) {
                    // Unlike the other kinds, planner items also pass their src to UploadItem.
                    downloadList.add(UploadItem(plannerJson, it, plannerJson.src))
                    // uploadedImg keeps the remote URL, which is what a failed download puts back.
                    plannerJson.uploadedImg = it
                    plannerJson.svgUrl = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(it))
                }
            }
        }

        //pdf
        item?.pdfJson?.iterator()?.forEach {pdfJson ->
            pdfJson?.pdfFile?.let {
                if (it.isNotEmpty()) {
                    downloadList.add(UploadItem(pdfJson, it))
                    pdfJson.uploadedImg = it
                    pdfJson.pdfFile = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(it))
                }
            }
        }
    }

    // Default layouts are scanned only for type 4 journals, and only for stickers, SVG stickers
    // and planner items; their sample images and PDFs are not queued.
    if (multiPageJsonList.journalType == 4 &&
            !multiPageJsonList.defaultJloList.isNullOrEmpty()) {

        multiPageJsonList.defaultJloList.forEach {
            it?.stickerJson?.iterator()?.forEach { sticker ->
                sticker?.stickerImage?.let { img ->
                    if (img.isNotEmpty()) {
                        downloadList.add(UploadItem(sticker, img))
                        sticker.uploadedImg = img
                        sticker.stickerImage = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(img));
                    }
                }
            }

            it?.svgStickerJson?.iterator()?.forEach { sticker ->
                sticker?.stickerImage?.let { img ->
                    if (img.isNotEmpty()) {
                        downloadList.add(UploadItem(sticker, img))
                        sticker.uploadedImg = img
                        sticker.stickerImage = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(img));
                    }
                }
            }

            it?.plannerJson?.iterator()?.forEach { sticker ->
                sticker?.svgUrl?.let { img ->
                    if (img.isNotEmpty()) {
                        downloadList.add(UploadItem(sticker, img, sticker.src))
                        sticker.uploadedImg = img
                        sticker.svgUrl = FileUtils.copyFileToLocal(ctx, "$CACHE_IMAGE_PATH/" + StringUtils.extractFile(img));
                    }
                }
            }
        }
    }

    // Each queued item runs in its own async child of the receiver scope through runWithSemaphore,
    // and a false result counts as a failed download. Pairing keeps each item next to its result.
    val deferredList = downloadList.map { data ->
        async {
            val result = CdsUploadUtils.runWithSemaphore(ctx, data, CACHE_IMAGE_PATH, multiPageJsonList)
            Pair(data, result)
        }
    }

    // awaitAll suspends until every download finishes; if one throws instead of returning false,
    // awaitAll rethrows and none of the steps below run.
    val results: List<Pair<UploadItem, Boolean>> = deferredList.awaitAll()
    val failedDownloads = results.filterNot { it.second }.map { it.first }
    if (failedDownloads.isNotEmpty()) {
        failedDownloads.joinToString { StringUtils.extractFile(it.path) }
    }

    // Items whose download failed get their remote URL back
    if (failedDownloads.isNotEmpty()) {
        // Failures are matched by name, not by object. The trimmed name of each failed remote path
        // is compared with the extracted name of each field's current local path. So if two
        // stickers share a file whose download failed, both get their remote URL back.
        val map: HashSet<String?> = failedDownloads.map(UploadItem::path).map(CdsUploadUtils::trimString).toHashSet()
        multiPageJsonList.jsonListObjArrayList?.iterator()?.forEach { item ->
            item?.let {
                if (map.contains(item.sampleImg?.let { img -> StringUtils.extractFile(img) })) {
                    item.sampleImg = item.uploadedSampleImg
                }
                it.stickerJson?.let { stickers ->
                    stickers.forEach { sticker ->
                        if (map.contains(sticker?.stickerImage?.let {StringUtils.extractFile(it)})) {
                            sticker?.stickerImage = sticker?.uploadedImg
                        }
                    }
                }

                it.svgStickerJson?.let { stickers ->
                    stickers.forEach { sticker ->
                        if (map.contains(sticker?.stickerImage?.let {StringUtils.extractFile(it)})) {
                            sticker?.stickerImage = sticker?.uploadedImg
                        }
                    }
                }

                it.plannerJson?.let { stickers ->
                    stickers.forEach { sticker ->
                        if (map.contains(sticker?.svgUrl?.let {StringUtils.extractFile(it)})) {
                            sticker?.svgUrl = sticker?.uploadedImg
                        }
                    }
                }

                it.pdfJson?.let { pdfList ->
                    pdfList.forEach { pdf ->
                        if (map.contains(pdf?.pdfFile?.let {StringUtils.extractFile(it)})) {
                            pdf?.pdfFile = pdf?.uploadedImg
                        }
                    }
                }
            }
        }

        if (multiPageJsonList.journalType == 4 &&
            !multiPageJsonList.defaultJloList.isNullOrEmpty()) {

            // Same revert rule, applied to the type 4 default layouts.
            multiPageJsonList.defaultJloList?.iterator()?.forEach {
                if (map.contains(it?.sampleImg?.let { it1 -> StringUtils.extractFile(it1) })) {
                    it?.sampleImg = it?.uploadedSampleImg
                }
                it?.stickerJson?.iterator()?.forEach { sticker ->
                    if (map.contains(sticker?.stickerImage?.let {StringUtils.extractFile(it)})) {
                        sticker?.stickerImage = sticker?.uploadedImg
                    }
                }

                it?.svgStickerJson?.iterator()?.forEach { sticker ->
                    if (map.contains(sticker?.stickerImage?.let {StringUtils.extractFile(it)})) {
                        sticker?.stickerImage = sticker?.uploadedImg
                    }
                }

                it?.plannerJson?.iterator()?.forEach { sticker ->
                    if (map.contains(sticker?.svgUrl?.let {StringUtils.extractFile(it)})) {
                        sticker?.svgUrl = sticker?.uploadedImg
                    }
                }
            }
        }
    }

    // The dialog and the onDone callback run on the main thread.
    withContext(Dispatchers.Main) {
        if (failedDownloads.isNotEmpty()) {
            // On failure the updated template is not handed to onDone. Confirming starts sendData
            // with cdsMpjl in GlobalScope, so that work outlives the receiver scope, and declining
            // reports null.
            showConfirmDialog(ctx, {
                GlobalScope.launch {
                    sendData(ctx, cdsMpjl, onDone, cdsMpjl)
                }
            }, {
                onDone.accept(null)
            })
        } else {
            var imagesStr = StringUtils.EMPTY
            downloadList.forEach {
                // The remote URL saved during queueing is read back according to the item's type;
                // for any other type the item's own path is used.
                val path = when (val data = it.data) {
                    is PageDesign -> data.uploadedSampleImg
                    is Sticker2 -> data.uploadedImg
                    is SvgStickerJson -> data.uploadedImg
                    is PlannerJson -> data.uploadedImg
                    is PdfItem -> data.uploadedImg
                    else -> it.path
                }
                path?.let {
                    // Only URLs from the CDS resource bucket or with the CDS prefix are listed.
                    // Bucket URLs are also added to mapOfCurrUpload keyed by their file name,
                    // while CDS-prefixed sample images were already added under a UUID during
                    // queueing.
                    if ((it.contains(AppConstants.IMAGE_BUCKET_CDS_RESOURCE_IMG) || (it.contains(AppConstants.PREFIX_URL_FOR_CDS)))) {
                        val file = StringUtils.extractFile(it)
                        // Each file gets a trailing comma, for example "a.png,b.png,";
                        // removeLastChar is passed the comma so the separator can be trimmed
                        // before the list is stored.
                        imagesStr += "$file,"
                        if (it.contains(AppConstants.IMAGE_BUCKET_CDS_RESOURCE_IMG)) {
                            mapOfCurrUpload[file] = file
                        }
                    }
                }
            }
            imagesStr = StringUtils.removeLastChar(imagesStr, ',')
            JsonUtils.logJson(imagesStr)
            // Both results are written onto the template before onDone receives it, so the
            // callback sees the file list and the upload map together.
            multiPageJsonList.oldCardUserImages = imagesStr
            JsonUtils.logJson(mapOfCurrUpload)
            multiPageJsonList.mapOfCurrUploadedFile = mapOfCurrUpload
            onDone.accept(multiPageJsonList)
        }
    }
}

/*
 * Before a saved multi-page design is reopened for editing, this downloads each page's uploaded
 * assets into an app-private folder and repoints the design's paths to the local copies. The
 * assets are backgrounds, stickers, SVG stickers, PDFs and planner SVGs. cacheImages walks every
 * page and starts one async download per eligible asset through ResourceLoader.runWithSemaphore;
 * each task that succeeds rewrites its own element of the shared MultiPageJsonList in place. Once
 * all tasks finish, the callback gets that same list on the main thread. If a download returned
 * false, EditorState.showDialog runs with mode 0 instead, and if one threw, with mode 1.
 */
package unnamed

import android.app.Activity
import com.ui.PlanWizApplication
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Holds no state; each call builds its own cache path and task list, so separate calls share
 * nothing but the files on disk.
 */
class ReEditCacheCoroutine {
    
    /**
     * Caches the design's uploaded assets locally, then passes the design to [block],
     * or shows a dialog when a download failed.
     */
    suspend fun cacheImages(
        activity: Activity,
        mpjl: MultiPageJsonList,
        block: Callback,
        reEditDAO: DesignRepository?,
        multiPageJsonList: MultiPageJsonList?
    ): Unit = supervisorScope {
        
        // The folder is filesDir plus PlanWizApplication.appFolderName and is created if missing;
        // also hands back the path string, so cacheDir is a String, not a File.
        val cacheDir = "${activity.filesDir.absolutePath}/${PlanWizApplication.appFolderName}".also {
            File(it).run {
                if (!exists()) mkdirs()
            }
        }
        
        // Gets one Deferred per queued download; if it stays empty, the callback runs directly and
        // no dialog can appear.
        val cacheTasks = mutableListOf<Deferred<Boolean>>()
        
        // A null page list is treated as empty, and null pages are skipped.
        for (yb in mpjl.jsonListObjArrayList ?: emptyList()) {
            if (yb != null) {
                // Background image
                if (yb.sampleImg != null &&
                    !yb.uploadedSampleImg.isNullOrEmpty() &&
                    FileNameUtils.getFileName(yb.uploadedSampleImg!!) == 
                    FileNameUtils.getFileName(yb.sampleImg!!)) {
                    
                    // Queued only when both paths are set and FileNameUtils.getFileName gives the
                    // same result for each; the download source is the uploaded path and no asset
                    // folder is passed.
                    cacheTasks.add(async {
                        ResourceLoader.runWithSemaphore(
                            activity, CacheImageRequest(yb, cacheFileUri = yb.uploadedSampleImg!!, assetDir = null), 
                            cacheDir, mpjl
                        ).apply {
                            // On true, sampleImg becomes cacheDir plus the uploaded file name,
                            // passed through FileUtils.toCachePath; on false the old path stays as
                            // it was.
                            if (this) yb.sampleImg = FileUtils.toCachePath(activity, "$cacheDir/${FileNameUtils.getFileName(yb.uploadedSampleImg!!)}")
                        }
                    })
                }
                
                // Stickers
                yb.stickerJson?.forEach { qa ->
                    if (qa != null) {
                        // Stickers use the same test as the background, comparing uploadedImg with
                        // stickerImage.
                        if (qa.stickerImage != null &&
                            !qa.uploadedImg.isNullOrEmpty() &&
                            FileNameUtils.getFileName(qa.uploadedImg!!) == 
                            FileNameUtils.getFileName(qa.stickerImage!!)) {
                            
                            cacheTasks.add(async {
                                ResourceLoader.runWithSemaphore(
                                    activity, CacheImageRequest(qa, cacheFileUri = qa.uploadedImg!!, assetDir = null), 
                                    cacheDir, mpjl
                                ).apply {
                                    // Only a successful download rewrites stickerImage, so a
                                    // failed sticker keeps its earlier path.
                                    if (this) qa.stickerImage = FileUtils.toCachePath(activity, "$cacheDir/${FileNameUtils.getFileName(qa.uploadedImg!!)}")
                                }
                            })
                        }
                    }
                }
                
                // SVG stickers
                yb.svgStickerJson?.forEach { jd ->
                    if (jd != null) {
                        // SVG stickers repeat the sticker rule on their own list.
                        if (jd.stickerImage != null &&
                            !jd.uploadedImg.isNullOrEmpty() &&
                            FileNameUtils.getFileName(jd.uploadedImg!!) == 
                            FileNameUtils.getFileName(jd.stickerImage!!)) {
                            
                            cacheTasks.add(async {
                                ResourceLoader.runWithSemaphore(
                                    activity, CacheImageRequest(jd, cacheFileUri = jd.uploadedImg!!, assetDir = null), 
                                    cacheDir, mpjl
                                ).apply {
                                    if (this) jd.stickerImage = FileUtils.toCachePath(activity, "$cacheDir/${FileNameUtils.getFileName(jd.uploadedImg!!)}")
                                }
                            })
                        }
                    }
                }
                
                // PDF files
                yb.pdfJson?.forEach { df ->
                    if (df != null) {
                        // PDFs use the same test, comparing uploadedImg with pdfFile.
                        if (df.pdfFile != null &&
                            !df.uploadedImg.isNullOrEmpty() &&
                            FileNameUtils.getFileName(df.uploadedImg!!) == 
                            FileNameUtils.getFileName(df.pdfFile!!)) {
                            
                            cacheTasks.add(async {
                                ResourceLoader.runWithSemaphore(
                                    activity, CacheImageRequest(df, cacheFileUri = df.uploadedImg!!, assetDir = null), 
                                    cacheDir, mpjl
                                ).apply {
                                    // On success pdfFile, not an image field, is repointed to the
                                    // cached copy.
                                    if (this) df.pdfFile = FileUtils.toCachePath(activity, "$cacheDir/${FileNameUtils.getFileName(df.uploadedImg!!)}")
                                }
                            })
                        }
                    }
                }
                
                // Planner SVGs
                yb.plannerJson?.forEach { xf ->
                    xf?.let {plannerElement->
                        plannerElement.svgUrl?.let { svgUrl ->
                           // Check if bundled SVG is valid before deciding to download
                            val svgFile = FileUtils.createValidFile(svgUrl)
                            // Counts as valid when the trimmed text has "<svg" (any case) before
                            // the last "</svg>" (exact case); a read error such as a missing file
                            // counts as invalid.
                            val bundledSvgIsValid = run {
                                try {
                                    val content = svgFile.readText().trim()
                                    val svgStart = content.indexOf("<svg", ignoreCase = true)
                                    val svgEnd = content.lastIndexOf("</svg>")
                                    svgStart != -1 && svgEnd != -1 && svgEnd > svgStart
                                } catch (e: Throwable) {
                                    // The error is only printed, and false sends the element on to
                                    // the download branches.
                                    e.printStackTrace()
                                    false
                                }
                            }

                            when {
                                // A valid bundled SVG needs no download; return@let ends only this
                                // element's lambda, so the loop goes on with the next planner
                                // element.
                                bundledSvgIsValid -> return@let

                                // The branches are tried in order: an uploaded copy with a
                                // matching file name is preferred over the server resource below.
                                !plannerElement.uploadedImg.isNullOrEmpty() &&
                                        FileNameUtils.getFileName(plannerElement.uploadedImg!!) ==
                                        FileNameUtils.getFileName(svgUrl) -> {
                                    cacheTasks.add(async {
                                        // Unlike the other kinds, this passes src as the asset
                                        // folder.
                                        ResourceLoader.runWithSemaphore(
                                            activity, CacheImageRequest(plannerElement,
                                                cacheFileUri = plannerElement.uploadedImg!!,
                                                assetDir = plannerElement.src), cacheDir, mpjl
                                        ).apply {
                                            if (this) {
                                                val path =
                                                    if (!plannerElement.uploadedImg.isNullOrEmpty())
                                                        "$cacheDir/${FileNameUtils.getFileName(plannerElement.uploadedImg!!)}"
                                                    else
                                                        "$cacheDir/${plannerElement.src}"
                                                // svgUrl is rewritten only on success; otherwise it
                                                // keeps the bundled path that failed the check.
                                                plannerElement.svgUrl = FileUtils.toCachePath(activity, path)
                                                plannerElement.svgUrl
                                            }
                                        }
                                    })
                                }

                                // With no matching upload, the file is fetched from the server
                                // when src equals the file name of svgUrl.
                                !plannerElement.src.isNullOrEmpty() && plannerElement.src == FileNameUtils.getFileName(
                                    svgUrl
                                ) -> {
                                    // The base URL and src are joined with no separator added.
                                    val serverSvg = "${AppConfig3.resourceBaseUrl}${plannerElement.src}"
                                    cacheTasks.add(async {
                                        ResourceLoader.runWithSemaphore(
                                            activity, CacheImageRequest(
                                                plannerElement,
                                                cacheFileUri = serverSvg,
                                                assetDir = plannerElement.src
                                            ), cacheDir, mpjl
                                        ).apply {
                                            if (this) {
                                                val path =
                                                    "$cacheDir/${plannerElement.src}"
                                                // Here the cached path is built from src, not from
                                                // an uploaded name.
                                                plannerElement.svgUrl = FileUtils.toCachePath(
                                                    activity, path
                                                )
                                                plannerElement.svgUrl
                                            }
                                        }
                                    })
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
        
        // With nothing to download, the callback gets the list unchanged on the main thread, and
        // the early return skips the dialogs.
        if (cacheTasks.isEmpty()) {
            withContext(Dispatchers.Main) {
                block(mpjl)
            }
            return@supervisorScope
        }
        
        try {
            // awaitAll throws as soon as any task throws, after which the remaining tasks are
            // cancelled; that exception is caught below and shows the dialog with mode 1, while a task
            // that merely returns false leads to the mode 0 dialog.
            val results = cacheTasks.awaitAll()
            // For example, results [true, false, true] give anyFailed = true. The mode 0 dialog
            // appears even though the two successful elements already point at their cached files.
            val anyFailed = results.count { !it } > 0
            
            if (anyFailed) {
                    withContext(Dispatchers.Main) {
                        // The mode 0 value is passed to both the show and error lambdas.
                        EditorState.showDialog(
                            activity,
                            EditorState.ShowDialogLambda(
                                block,
                                activity,
                                reEditDAO,
                                multiPageJsonList,
                                0
                            ),
                            EditorState.ErrorDialogLambda(block, 0)
                        )
                    }
                } else {
                    // Every download succeeded, so the list now points at cached copies wherever a
                    // task ran.
                    withContext(Dispatchers.Main) {
                        block(mpjl)
                    }
                }
        } catch (e: Exception) {
            // Cancels every task; cancelling a finished one has no effect. Catching Exception also
            // catches CancellationException, and if the caller was cancelled, the withContext
            // below throws again instead of showing the dialog.
            cacheTasks.forEach { it.cancel() }
            // The mode 1 value separates a thrown failure from the mode 0 case of a download that
            // returned false.
            withContext(Dispatchers.Main) {
                EditorState.showDialog(
                    activity,
                    EditorState.ShowDialogLambda(
                        block,
                        activity,
                        reEditDAO,
                        multiPageJsonList,
                        1
                    ),
                    EditorState.ErrorDialogLambda(block, 1)
                )
            }
        }
    }
    
}

/*
 * Splits the PDF at pdfUri into one-page PDF files, each with a preview image and its links, and
 * collects them as PdfPageInfo entries. The file's title and size go into the shared fields of
 * PdfLinkHelper, which also holds the cancel flag, the link builder, the bitmap renderer and the
 * progress callback. The document is loaded with PDFBox, and each page gets a random UUID. Links
 * are then built for the whole document, and the pages are split and written in batches of 25. On
 * cancellation or error, the pages collected so far go to publishPages and the returned list is
 * emptied. An error is also reported to Analytics.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.ui.PlanWizApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.min
// The split step's HyperLinkUtils is the PDF link helper, whose shared state the import screens read.
import unnamed.PdfLinkHelper as HyperLinkUtils

/** The split step's name for a link read from a page (PdfLinkHelper.extractLinks). */
private typealias ExpandableLink = HyperLink

class PdfSplitter(private val context: Context, private val pdfUri: Uri, private val isFrom: String) {

    suspend fun split(): Pair<ArrayList<PdfPageInfo>, String?> {
        // The flag is shared and can be set by other code while split runs. It is reset here so
        // that an earlier cancel does not stop this run.
        val cancelled = HyperLinkUtils.cancelled
        cancelled.set(false)
        val pdfPages = arrayListOf<PdfPageInfo>()
        var source : PDDocument? = null
        // These shared fields are cleared so that values from an earlier import cannot reach this
        // run's result or its error event.
        HyperLinkUtils.lastUrl = null; HyperLinkUtils.pageCount = 0; HyperLinkUtils.defaultPrefix = ""

        try {
            val pdfUrl = FolderSetup(26, false)
            pdfUrl.context = context
            pdfUrl.data = pdfUri
            val rawTitle = pdfUrl.fileName
            if (rawTitle != null) {
                // For example, "Plan.pdf" becomes "Plan". Every occurrence of ".pdf" is removed,
                // including one in the middle of the name.
                val trimmedTitle = rawTitle.replace(".pdf", "")
                DesignNameStore.getInstance().addUniqueName(
                    trimmedTitle,
                    false
                )
                // The title used is whatever DesignNameStore holds in extra after addUniqueName. A
                // null there becomes an empty string.
                val storedTitle = DesignNameStore.getInstance().extra as String?
                HyperLinkUtils.lastUrl = storedTitle ?: ""
                Log.d("PdfUtils.kt", "splitPdfNew title: ${HyperLinkUtils.lastUrl}")
            }
            val rawSize =
                pdfUrl.fileSize.toFloat()
            // Sizes are in decimal megabytes: 2,500,000 bytes is written as "2.50 MB".
            // String.format uses the default locale, so the decimal separator can differ.
            val megaBytes = rawSize / 1_000_000f
            HyperLinkUtils.defaultPrefix =
                String.format(
                    "%.2f MB",
                    megaBytes
                )

            // use closes the input stream once loading ends, and setupTempFileOnly buffers in temp
            // files rather than on the heap. If no stream is returned, source stays null and an
            // empty list comes back.
            source = context.contentResolver
                .openInputStream(pdfUri)
                ?.use {
                    PDDocument.load(
                        it,
                        MemoryUsageSetting.setupTempFileOnly()
                    )
                }


            source?.let { src ->
                HyperLinkUtils.pageCount = src.pageCount()
                if (cancelled.get()) {
                    src.close()
                    return@let
                }
                val hash = HashMap<Int, String>()
                val urlPost = HashMap<Int, String>()
                for (i in 0 until HyperLinkUtils.pageCount)
                    hash[i] = UUID.randomUUID().toString()
                val textLink =
                    HyperLinkUtils.buildPageLinks(src, hash, urlPost)
                if (cancelled.get()) {
                    src.close()
                    return@let
                }

                val batchSize = 25
                // Pages are 1-based here. For example, 60 pages give the batches 1..25, 26..50 and
                // 51..60, and 0 pages give no batches.
                batches@ for (start in 1..HyperLinkUtils.pageCount step batchSize) {
                    val end = min(
                        start + batchSize - 1,
                        HyperLinkUtils.pageCount
                    )
                    val range = PageRange()
                    range.start = Int.MIN_VALUE
                    range.end = Int.MAX_VALUE
                    if (start <= 0) {
                        throw IllegalArgumentException("Start page is smaller than one")
                    }
                    range.start = start
                    if (end <= 0) {
                        throw IllegalArgumentException("End page is smaller than one")
                    }
                    range.end = end
                    // Each sub-document is treated as one page: for start 26, idx 0 gives
                    // pageIndex 25, which is page 26.
                    val subDocuments = range.split(src)
                    try {
                        if (cancelled.get()) {
                            // The pages collected so far are handed to publishPages, and the list
                            // is cleared, so split returns an empty list.
                            HyperLinkUtils.publishPages(pdfPages)
                            pdfPages.clear()
                            break@batches
                        }
                        for ((idx, sub) in subDocuments.withIndex()) {
                            val pageIndex = start - 1 + idx
                            if (cancelled.get()) {
                                HyperLinkUtils.publishPages(pdfPages)
                                pdfPages.clear()
                                break@batches
                            }

                            val page_index =
                                sub.pageTree()
                                    .root()
                                    .pageAt(0)
                            // Progress is reported 1-based, against the total page count.
                            HyperLinkUtils.progressCallback()
                                ?.accept(
                                    pageIndex + 1,
                                    HyperLinkUtils.pageCount
                                )
                            val mediabox =
                                page_index.mediaBox()
                            val minSide = Math.min(
                                mediabox.width(),
                                mediabox.height()
                            )
                            // Scale small pages up so that the shorter side reaches 1080
                            val upscaled =
                                if (minSide < 1080f) 1080.0 / minSide
                                else 1.0

                            // For example, a 612 x 792 page has a shorter side of 612, so the
                            // scale is about 1.765 and the target size is about 1080 x 1398.
                            val targetWidth =
                                mediabox.width() * upscaled
                            val targetHeight =
                                mediabox.height() * upscaled

                            val w = MediaUtils.roundDoubleToInt(targetWidth)
                            val h = MediaUtils.roundDoubleToInt(targetHeight)
                            // The preview bitmap is rendered from the original Uri by page index,
                            // not from sub. A null bitmap leaves sampleImagePath empty.
                            val page =
                                HyperLinkUtils.renderPageBitmap(
                                    context,
                                    pdfUri,
                                    pageIndex
                                )
                            if (cancelled.get()) {
                                HyperLinkUtils.publishPages(pdfPages)
                                pdfPages.clear()
                                break@batches
                            }

                            val sampleImagePath: String =
                                if (page != null) {
                                    // The current time in the name keeps the files of repeated
                                    // imports of the same page apart.
                                    val fileName =
                                        "sample_image_${pageIndex + 1}_${System.currentTimeMillis()}"
                                    val imagePath =
                                        FileUtils.saveBitmapToCache(
                                            context,
                                            page,
                                            PlanWizApplication.imageFolderPath,
                                            fileName
                                        )
                                    FileUtils.validateFileUrl(
                                        imagePath
                                    )
                                } else {
                                    ""
                                }

                            val urlLinks: ArrayList<ExpandableLink> =
                                ArrayList(
                                    textLink[pageIndex]
                                        ?: emptyList()
                                )

                            val file = File(
                                context.filesDir,
                                "split_page_${pageIndex + 1}_${System.nanoTime()}.pdf"
                            )
                            // sub is closed here and again in the finally block, where close
                            // errors are caught.
                            sub.write(BufferedOutputStream(FileOutputStream(file)))
                            sub.close()
                            if (cancelled.get()) {
                                if (file.exists()) {
                                    file.delete()
                                }
                                if (sampleImagePath.isNotEmpty()) {
                                    val imageFile = File(
                                        (if (
                                                sampleImagePath
                                                    .startsWith(
                                                        prefix = "file://"
                                                    )
                                            )
                                                sampleImagePath
                                                    .substring("file://".length) else sampleImagePath)
                                    )
                                    if (imageFile
                                            .exists()
                                    ) {
                                        imageFile.delete()
                                    }
                                }
                                HyperLinkUtils.publishPages(pdfPages)
                                pdfPages.clear()
                                break@batches
                            } else {
                                pdfPages.add(
                                    PdfPageInfo(
                                        file,
                                        w,
                                        h,
                                        urlLinks,
                                        urlPost[pageIndex]
                                            ?: "planwiz://${hash.get(pageIndex)}",
                                        width = mediabox.width(),
                                        height = mediabox.height(),
                                        sampleImagePath = sampleImagePath
                                    )
                                )
                            }
                        }
                    } finally {
                        // Every sub-document of the batch is closed, whether the batch breaks out
                        // early, finishes or throws. Each close failure is only printed, so the
                        // remaining documents still get closed.
                        for (subDocument in subDocuments) {
                            try {
                                subDocument.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                src.close()
            }

        } catch (err: Throwable) {
            err.printStackTrace()

            HyperLinkUtils.publishPages(pdfPages)
            pdfPages.clear()

            try {
                source?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The event carries the fields read earlier. Any of them may still hold the reset
            // values if the failure came first.
            val errorProps = Bundle().apply {
                putString("is_from", isFrom)
                putInt("pages_count", HyperLinkUtils.pageCount)
                putString("file_size", HyperLinkUtils.defaultPrefix)
                putString("name", HyperLinkUtils.lastUrl)
                putString("error_message", err.message)
            }
            Analytics.getInstance().logEvent(errorProps, "import_pdf_failure")
        }
        // The list is full only after an uncancelled, error-free run. The title is null when no
        // file name was read.
        return Pair(pdfPages, HyperLinkUtils.lastUrl)
    }
}

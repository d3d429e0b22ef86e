/*
 * Exports a journal as a PDF and then hands the file to the user. It builds the document on a
 * background thread, writes it to a first output path, and reopens that file. Each page then gets
 * link strings in its dictionary, a prepended content stream, an optional bottom banner link and
 * hyperlink regions, and the result is saved to a second export path. Back on the main thread,
 * saveType decides whether that path is opened or printed. The cleanup that empties root and calls
 * onDone runs on the main thread whether or not the export succeeded.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.FrameLayout
import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSBase
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSStream
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.ui.PlanWizApplication
import unnamed.AppUtils2.isContextAlive
import unnamed.AppUtils2.sharePdf as openSavedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.text.NumberFormat
import java.util.Locale
import java.util.Stack
import kotlin.math.ceil
import kotlin.math.max

/**
 * Holds everything one export needs and is itself a suspend function of CoroutineScope, so an
 * instance can be passed wherever a coroutine block is expected. startTime is read only to compute
 * the elapsed time at the end, and saveType values 2, 3 and 4 are the only ones that lead to any
 * action once the file is saved.
 */
internal class PdfExportJob(
    private val startTime: Long,
    private val activity: Activity,
    private val root: FrameLayout,
    private val journal: JournalTemplate,
    private val isSaveAll: Boolean,
    private val saveType: Int,
    private val onDone: () -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The form ViewUtils.launchMultiPageJob builds from Java: the same arguments and the
     * completion R8's lambda class took, which the coroutine machinery replaces with its own.
     */
    constructor(
        startTime: Long,
        activity: Activity,
        root: FrameLayout,
        journal: JournalTemplate,
        isSaveAll: Boolean,
        saveType: Int,
        onDone: () -> Unit,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : this(startTime, activity, root, journal, isSaveAll, saveType, onDone)

    /** The export, run as the coroutine body GsonProvider.launchScope starts. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope argument is not used; all the work, including the final cleanup, happens in
        // invokeSuspend.
        invokeSuspend()
    }

    /**
     * Runs the whole export. Any Exception from building, writing or handing off is caught here,
     * and the finally block still clears root and calls onDone. A null result from the builder
     * skips straight to that cleanup.
     */
    suspend fun invokeSuspend() {
        try {
            val pair = withContext(Dispatchers.Default) {
                withContext(Dispatchers.Default) {
                    // The builder returns a pair of the document and a flag for whether the banner
                    // link is added, or null when there is nothing to export.
                    PdfDocumentBuilder(journal, activity, root).build()
                }
            }
            if (pair != null) {
                // pdfDoc itself may be null; it is checked before writing, and in that case the
                // later reopen works on whatever file is already at the path.
                val (pdfDoc, showWaterMark) = pair

                // All file creation, parsing and saving runs on the IO dispatcher; only the final
                // hand-off moves back to Main.
                withContext(Dispatchers.IO) {
                    val context = activity
                    val type = journal.journalType
                    val templateName = journal.templateName
                    val primaryPath =
                        FileUtils.resolveOutputPath(
                            context,
                            PlanWizApplication.exportDir,
                            "${PlanWizApplication.filePrefix}${DateFormatter.buildFileName(type, templateName, isSaveAll)}"
                        )
                    // With a null or empty path nothing is written here.
                    if (!primaryPath.isNullOrEmpty()) {
                        try {
                            val output =
                                if (primaryPath.startsWith("content://")) context.contentResolver.openOutputStream(Uri.parse(primaryPath))
                                else Files.newOutputStream(File(primaryPath).toPath())
                            // use closes the stream even if writeTo throws; an IOException is
                            // caught and the job carries on.
                            output.use {
                                if (pdfDoc != null)
                                    pdfDoc.writeTo(it)
                            }
                        } catch (e: IOException) {
                            e.toString()
                        }
                    }

                    var finalFile: String? = null
                    val dataList = journal.jsonListObjArrayList
                    // With no page data there is nothing to annotate, so finalFile stays null and
                    // the hand-off below receives null.
                    if (dataList.isEmpty()) {
                        finalFile = null
                    } else {
                        var maxWidth = 0f
                        var hyperLinkHeight = 0f
                        // The banner height is one twentieth-per-375 share of the first block's
                        // larger side, rounded up. For example, a 375 by 667 block gives 667 * 20
                        // / 375 = 35.57, so 36. maxWidth becomes the widest block. Without the
                        // watermark both values stay 0, and addHyperlinkRegions receives a height
                        // of 0.
                        if (showWaterMark) {
                            hyperLinkHeight =
                                ceil(max(dataList[0].width, dataList[0].height) * 20f / 375.0).toInt()
                                    .toFloat()
                            maxWidth = dataList[0].width
                            for (block in dataList) {
                                if (block.width > maxWidth) maxWidth = block.width
                            }
                        }
                        var importer: PDDocument? = null
                        try {
                            // Reopen the written file to add page links and draw the page content
                            val importPath = primaryPath!!
                            // PDFBox buffers the parsed document in temporary files instead of the
                            // heap, which keeps large exports out of memory.
                            val parserFlags = MemoryUsageSetting.setupTempFileOnly()
                            importer =
                                if (importPath.startsWith("content://")) PDDocument.load(
                                    context.contentResolver.openInputStream(
                                        Uri.parse(importPath)
                                    ), parserFlags
                                )
                                else PDDocument.load(File(importPath), parserFlags)

                            if (importer.document != null) {
                                // Tag each page with its hyperlink and page id
                                val pageTree = importer.pages
                                val totalPages =
                                    pageTree.count
                                // Loops only to the smaller of the page count and the data size,
                                // so neither list is indexed past its end. Null data entries are
                                // skipped.
                                for (pIdx in 0 until minOf(
                                    totalPages,
                                    dataList.size
                                )) {
                                    val pageData = dataList[pIdx] ?: continue
                                    val linkDest =
                                        pageTree.get(pIdx).cosObject
                                    // Writes two string entries into the page's own dictionary:
                                    // the entry's hyperlinkId and its pageId behind the same
                                    // scheme prefix.
                                    linkDest.setString(
                                        "planwiz://",
                                        pageData.hyperlinkId
                                    )
                                    linkDest.setString(
                                        "HYPERLINK_PREF_KEY",
                                        "planwiz://${pageData.pageId}"
                                    )
                                }
                                // Prepend a new content stream to every page and draw into it
                                for (importedPage in importer.pages) {
                                    val pageObj = importedPage.cosObject
                                    // PREPEND is neither overwrite nor append, so pages that
                                    // already have contents take the first branch below and get
                                    // the new stream placed before their existing ones.
                                    val resMode = PDPageContentStream.AppendMode.PREPEND;
                                    val writer = importer.document
                                    val secureResources = Stack<COSDictionary>()
                                    val opMaps = Stack<Map<COSName, Int>>()
                                    val tokenCache = Stack<Iterable<Any>>()
                                    val formatter =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    // An existing single content stream is wrapped in a
                                    // one-element array. The new stream goes in at index 0, so it
                                    // is drawn first and sits beneath the original content. A page
                                    // with no contents gets the new stream as its only CONTENTS.
                                    // Either way, the value is an output stream into that new
                                    // stream.
                                    val stream =
                                        if (!resMode.isOverwrite && importedPage.hasContents()) {
                                            val newDict: COSStream = writer.createCOSStream()
                                            val key: COSName =
                                                COSName.CONTENTS
                                            val old: COSBase? = pageObj.getDictionaryObject(key)
                                            val array = if (old is COSArray) {
                                                old
                                            } else {
                                                COSArray().apply {
                                                    add(old)
                                                }
                                            }
                                            val originals = array
                                            if (resMode.isPrepend) originals.add(0, newDict)
                                            else originals.add(newDict)
                                            pageObj.setItem(key, array)
                                            newDict.createOutputStream(null)
                                        } else {
                                            importedPage.hasContents()
                                            val newDict: COSStream = writer.createCOSStream()
                                            pageObj.setItem(COSName.CONTENTS, newDict)
                                            newDict.createOutputStream(null)
                                        }
                                    // A page with no annotations gets an empty list, stored
                                    // under ANNOTS, so the banner link added
                                    // below has a place to go.
                                    if (importedPage.annotations == null) {
                                        // The array is stored directly in the page dictionary, so
                                        // annotations read afterwards are backed by it.
                                        val annotsList = COSArray()
                                        pageObj.setItem(COSName.ANNOTS, annotsList)
                                    }

                                    // The number format is set to US digits, at most five decimals
                                    // and no grouping separators.
                                    formatter.maximumFractionDigits = 5
                                    formatter.isGroupingUsed = false
                                    // use closes the new content stream once this page's
                                    // annotations are done, even if a step below throws.
                                    stream.use { cs ->
                                        val currentIndex: Int =
                                            importer.pages.indexOf(importedPage)
                                        // indexOf gives the page's position so it can be matched
                                        // to its data entry; a page not found returns -1 and is
                                        // skipped. An index past the end of the data list throws,
                                        // and that exception is caught further down.
                                        if (dataList.isNotEmpty() && currentIndex >= 0) {
                                            if (showWaterMark) {
                                                try {
                                                    val bannerAnnot = PDAnnotationLink()
                                                    // PDF coordinates start at the bottom-left corner,
                                                    // so this rectangle is a strip along the bottom
                                                    // edge, maxWidth wide and hyperLinkHeight tall.
                                                    bannerAnnot.setRectangle(
                                                        PDRectangle(
                                                            0f,
                                                            0f,
                                                            maxWidth,
                                                            hyperLinkHeight
                                                        )
                                                    )
                                                    val bannerAction = PDActionURI()
                                                    bannerAction.setURI("https://notebook.example/openmobileapp.html")
                                                    bannerAnnot.setAction(bannerAction)
                                                    // Any failure building or attaching the banner is
                                                    // logged, and the page's hyperlink regions are still
                                                    // added.
                                                    importedPage.annotations.add(bannerAnnot)
                                                } catch (e: Throwable) {
                                                    e.printStackTrace()
                                                }
                                            }
                                            try {
                                                // Adds the page's own link areas from its data
                                                // entry, offset by the banner height. A failure here
                                                // is logged for this page only, and the loop goes on
                                                // to the next one.
                                                DateFormatter.addHyperlinkRegions(
                                                    activity,
                                                    importer,
                                                    importedPage,
                                                    dataList[currentIndex],
                                                    hyperLinkHeight
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }

                                // Uses the same file name as the first write but resolves it
                                // through the export resolver, which also takes the PageFragment
                                // class name.
                                finalFile = FileUtils.resolveExportPath(
                                    activity,
                                    PlanWizApplication.exportDir,
                                    "${PlanWizApplication.filePrefix}${
                                        DateFormatter.buildFileName(
                                            journal.journalType,
                                            journal.templateName,
                                            isSaveAll
                                        )
                                    }",
                                    PageFragment::class.java.simpleName
                                )
                                if (!finalFile.isNullOrEmpty()) {
                                    val out = if (finalFile.startsWith("content://"))
                                        context.contentResolver.openOutputStream(Uri.parse(finalFile))
                                    else
                                        Files.newOutputStream(File(finalFile).toPath())
                                    // Saves the modified document; use closes the output stream
                                    // even if save throws.
                                    out.use { importer.save(it) }
                                }
                            }
                        } catch (e: Throwable) {
                            // Any failure while reopening, annotating or saving is logged.
                            // finalFile keeps whatever value it had reached, which may be null.
                            e.printStackTrace()
                        } finally {
                            try {
                                // Closing releases the temporary files the parser created. It is
                                // guarded so that a failing close cannot escape and skip the
                                // hand-off.
                                importer?.close()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        // saveType 2 and 4 both pass the path, possibly null, to the share helper
                        // imported as openSavedFile, while 3 prints.
                        if (saveType == 2) {
                            openSavedFile(activity, finalFile)
                        } else if (saveType == 3) {
                            val provided = finalFile
                            // Printing goes ahead only if the activity is still usable and the
                            // path is non-empty and reachable, using a URI check or a file check
                            // depending on the scheme.
                            if (isContextAlive(activity) && !provided.isNullOrEmpty() && (if (provided.startsWith("content://")) FileUtils.isAccessibleUri(
                                    activity,
                                    Uri.parse(provided)
                                )
                                else FileUtils.isAccessiblePath(provided))
                            ) {
                                try {
                                    val mgr = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                                    val adapter = FilePrintAdapter(activity, provided)
                                    val printAttributes = PrintAttributes.Builder()
                                    // The page orientation follows ViewUtils.isLandscape, with the
                                    // actual paper size left unknown.
                                    if (ViewUtils.isLandscape) printAttributes.setMediaSize(
                                        PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE
                                    )
                                    else printAttributes.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT)
                                    val jobName = "Document"
                                    mgr.print(jobName, adapter, printAttributes.build())
                                    // This flag is set only after print returns without throwing.
                                    ViewUtils.printStarted = true
                                } catch (e: Exception) {
                                    e.toString()
                                    e.printStackTrace()
                                }
                            }
                        } else if (saveType == 4) {
                            openSavedFile(activity, finalFile)
                        }
                    }
                }
            }
            @Suppress("UNUSED_VARIABLE") val elapsed = System.currentTimeMillis() - startTime
        } catch (e: Exception) {
            // Export failures are ignored; the overlay is still cleared below
        } finally {
            // Switches to Main so the views can be touched. This runs after success, a null build
            // or a caught exception, always emptying root and then calling onDone.
            withContext(Dispatchers.Main) {
                root.removeAllViews()
                onDone()
            }
        }
    }
}

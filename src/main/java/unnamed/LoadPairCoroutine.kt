package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any failure other than cancellation, including one thrown by onPdfImported itself, ends in onPdfImported(null), so the listener
 * can be called twice.
 */
suspend fun loadPairCoroutine(context: Context, uri: Uri, is_from: String?, listner: LinkExtractionListener) {
    runCatching {
        val result = withContext(Dispatchers.IO) {
            pairLoadCoroutine(context, uri, is_from)
        }
        withContext(Dispatchers.Main) {
            listner.onPdfImported(result)
        }
    }.onFailure {
        if (it is CancellationException) throw it
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            listner.onPdfImported(null)
        }
    }
}

/**
 * The PDF import's work off the main thread: the picked PDF split into one PDF file a page, with
 * their sizes, links and previews, and the document's title (PdfSplitter).
 */
suspend fun pairLoadCoroutine(context: Context, uri: Uri, isFrom: String?): Pair<ArrayList<PdfPageInfo>, String?> =
    PdfSplitter(context, uri, isFrom.orEmpty()).split()

/**
 * The PDF import as PdfLinkHelper.startExtraction launches it from Java (GsonProvider.launchScope):
 * the coroutine body runs loadPairCoroutine for the picked file and hands the outcome to the
 * import screen's listener.
 */
class LoadPairCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val isFrom: String?,
    private val listener: LinkExtractionListener
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form startExtraction builds: the same arguments and the completion R8's lambda class
     * took, which the coroutine machinery replaces with its own.
     */
    constructor(
        context: Context,
        uri: Uri,
        isFrom: String?,
        listener: LinkExtractionListener,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : this(context, uri, isFrom, listener)

    override suspend fun invoke(scope: CoroutineScope) {
        loadPairCoroutine(context, uri, isFrom, listener)
    }
}

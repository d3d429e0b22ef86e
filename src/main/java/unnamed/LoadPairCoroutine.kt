package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any failure, including one thrown by onResult itself, ends in onResult(null), so the listener
 * can be called twice.
 */
suspend fun loadPairCoroutine(context: Context, uri: Uri, is_from: String?, listner: ResultListener) {
    runCatching {
        val result = withContext(Dispatchers.IO) {
            pairLoadCoroutine(context, uri, is_from)
        }
        withContext(Dispatchers.Main) {
            listner.onResult(result)
        }
    }.onFailure {
        it.printStackTrace()
        listner.onResult(null)
    }
}

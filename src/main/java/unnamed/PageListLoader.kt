/*
 * Builds one PageTemplate per element of a JSON array by starting a parse job for every index on
 * Defaults.dispatcher and then waiting for all of them. Every job gets the same template-level
 * values and context, and only the index differs. An empty array yields an empty list.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONArray

suspend fun CoroutineScope.PageListLoader(
    jloList: JSONArray,
    templateName: String?,
    catName: String?,
    templateDec: String?,
    prefixUrl: String?,
    coverImg: String?,
    coverWidth: Int,
    coverHeight: Int,
    pageSeq: String?,
    focusIndex: Int,
    context: Context
): ArrayList<PageTemplate> {
    val until = 0 until jloList.length()
    val arrayList = ArrayList<Deferred<PageTemplate>>()
    val iterator = until.iterator()
    while (iterator.hasNext()) {
        val index = iterator.nextInt()
        // Every page of the list is parsed concurrently.
        arrayList.add(
            async(Defaults.dispatcher) {
                PageJsonParser(
                    jloList,
                    index, templateName, catName, templateDec, prefixUrl, coverImg, coverWidth, coverHeight, pageSeq, focusIndex, context
                )
            }
        )
    }
    // awaitAll returns results in index order, so each template keeps its JSON position; if any
    // parse throws, awaitAll rethrows.
    return ArrayList(arrayList.awaitAll())
}

/*
 * Parses every element of a JSON array into stickers at the same time, one IO-dispatched coroutine
 * per index, and returns them in array order.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

class StickerListBuilder(
    private val array: JSONArray,
    private val context: Context,
    private val isRendered: Boolean,
    private val prefixUrl: String
) {
    /**
     * awaitAll keeps the results in index order, and an empty array gives an empty list. If any
     * parse throws, coroutineScope cancels the rest and rethrows.
     */
    suspend fun build(): ArrayList<SvgStickerJson> = coroutineScope {
        val jc: ArrayList<SvgStickerJson> = ArrayList()
        val deferredList = (0 until array.length()).map { index ->
            async(Dispatchers.IO) {
                StickerItemParser(array, index, context, isRendered, prefixUrl).parse()
            }
        }
        jc.addAll(deferredList.awaitAll())
        return@coroutineScope jc
    }
}

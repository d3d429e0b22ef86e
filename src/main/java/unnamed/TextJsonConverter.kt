/*
 * Turns every slot of a JSON array into a TextJson by starting one TextItemConverter per index on
 * Dispatchers.Default and awaiting them all. awaitAll keeps the results in array order. Inside
 * coroutineScope, a failure in any conversion cancels the others and is rethrown from convert.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

class TextJsonConverter(
    private val array: JSONArray,
    private val isRendered: Boolean,
    private val context: Context
) {
    suspend fun convert(): ArrayList<TextJson> {
        val array = array
        return coroutineScope {
            val deferred = ArrayList<kotlinx.coroutines.Deferred<TextJson>>(array.length())
            for (i in 0 until array.length()) {
                deferred.add(
                    async(Dispatchers.Default) {
                        TextItemConverter(array, i, isRendered, context).convert()
                    }
                )
            }
            arrayListOf<TextJson>().also { list ->
                list.addAll(deferred.awaitAll())
            }
        }
    }
}

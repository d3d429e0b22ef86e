/*
 * Prunes and renumbers a journal's pages, then runs a callback on the main thread. Each page is
 * checked in parallel on the IO dispatcher by checkSvgLinks, which returns the page's index when
 * it should be dropped and records any accessible link into a shared index-to-link map. For type 4
 * journals the flagged pages are removed and the rest are renumbered. Every page then gets the
 * link recorded for its position, or null.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// 校正頁面與hyperlink_id，完成後在主執行緒執行block
suspend fun syncJournalPages(
    mpjl: JournalTemplate,
    block : () -> Unit
) {
    // Stores the list as it stands before any page is removed as the default list.
    mpjl.setDefaultJloList(mpjl.copyJsonListObjArrayList(mpjl.jsonListObjArrayList))

    val removeJsonList:MutableList<Int> = ArrayList()

    val hyperlinkIdMap = HashMap<Int,String>();

    // 校正journalItem中的hyperlink_id
    // 1. 連結不見的page、刪除
    coroutineScope {
        // Each page's check runs in its own async task, and awaitAll waits for all of them, so the
        // map is complete before it is read below.
        val deferred = mpjl.jsonListObjArrayList.mapIndexed { i, obj ->
            async(Dispatchers.IO) {
                val previousJsonObjCheckResult = checkSvgLinks(obj, i, mpjl, hyperlinkIdMap)
                previousJsonObjCheckResult
            }
        }
        val results = deferred.awaitAll()

        // 過濾null並排序
        val filteredList = results.filterNotNull().sortedWith(IndexSelector.select)
        removeJsonList.addAll(filteredList)
    }

    val removeJsonListSize = removeJsonList.size
    var jsonSize:Int? = null;
    if ( mpjl.jsonListObjArrayList != null) {
        jsonSize = mpjl.jsonListObjArrayList!!.size;
    }
    val genre: Int = mpjl.journalType
    // Built before removal and indexed by original position: with three pages and a map of {0:"a",
    // 2:"c"}, this is ["a", null, "c"].
    val hyperlinkIds: MutableList<String?> = MutableList(mpjl.jsonListObjArrayList.size) { hyperlinkIdMap[it] }


    // Pruning happens only for type 4 journals and only if at least one page would remain, so
    // three pages that are all flagged skip it.
    if (removeJsonList.size < mpjl.jsonListObjArrayList.size && mpjl.journalType == 4) {

        // jsonList刪除不見的pages
        for (index in removeJsonList) {
            // Both lists lose the same index, so each id stays with its page.
            mpjl.jsonListObjArrayList.removeAt(index)
            hyperlinkIds.removeAt(index)
        }

        try {
            hyperlinkIdMap.toString();

            // Each remaining page and its planner items get their new position as srcPageIndex.
            mpjl.jsonListObjArrayList.forEachIndexed { i, page ->

                page.srcPageIndex = i;
                for (item:JrnlLibDataMC in page.plannerJson) {
                    item.plannerType
                    item.srcPageIndex = i;
                }

                val s: String = "intro_pages";
                page.pageGroupId = s;

            }
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }

        // Applied even when renumbering threw, because that exception is caught above.
        mpjl.coverImg = mpjl.coverImg + "?dp=1"
    }

    // 設定hyperlink_id
    for ((i,page) in mpjl.jsonListObjArrayList.withIndex() ){
        // hyperlinkIds follows the pages through removal, and pages with no entry
        // get null.
        val hyperlinkId = hyperlinkIds[i]
        page.hyperlinkId = hyperlinkId;
        (null!=page.hyperlinkId);
    }
    val mainDispatcher = Dispatchers.Main;
    // block runs only after every page edit above has finished.
    withContext(mainDispatcher){
        block.invoke()
    }
}

// 判斷頁面中的svg連結，回傳要刪除的頁面index
private suspend fun checkSvgLinks(page:PageDesign, count:Int, mpjl:JournalTemplate, hyperlinkIdMap: HashMap<Int,String>): Int? {
    try {

        // A page with a missing or empty planner list is always flagged for removal.
        if (page.plannerJson == null || page.plannerJson.isEmpty()) {
            return count // 刪除no layout的pages
        }
        val itemNodes: MutableList<JrnlLibDataMC> = page.plannerJson;
        if (itemNodes.isEmpty()) return null

        itemNodes. forEach { item->
            val svgUrl = item.svgUrl;

            // 是否有svg連結不存在?
            val svgLinkMissing: Boolean = withContext(Dispatchers.IO) {

                val svgLink:CharSequence = svgUrl

                SVGLinkParser(
                    svgLink,
                    object : JrnlSvgCallback {
                        override fun checkImageLink(imageLink: StringBox): Boolean {
                            val containMonthlyLayoutPage = mpjl.containMonthlyLayoutPage(imageLink)
                            return containMonthlyLayoutPage
                        }

                        override fun containImagePage(imageLink: StringBox): Boolean {
                            return true;
                        }

                        override fun isAccessableLink(link: StringBox, source: StringBox) {
                            // Several page checks run at once, so writes to the shared map are
                            // locked.
                            synchronized(hyperlinkIdMap) { hyperlinkIdMap[count] = link.toString() }
                        }

                        override fun onPageParsed(pageBoxJB: JrnlLibNodeItem) {
                        }

                        override fun subTask(
                            itemMC: JrnlLibNodeUI,
                            jImages: JrnlSvgLinkUlitity,
                            progressPageId: Long,
                            source: StringBox,
                            count: Int
                        ) {

                        }
                    });
            }
            // The first item whose check yields true flags the page, and its remaining items are
            // skipped.
            if (svgLinkMissing) return count

        }

        return null
    } catch(exp: Throwable) {
        // Any exception leaves the page kept, since the function then returns null.
        exp.message
    }

    return null;
}

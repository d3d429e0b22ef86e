/*
 * Keeps only fonts whose URL, or its CDS-bucket variant, answers fetchFromUrl, changing uniqueList
 * and each rescued font's fontUrl in place. Then, on the main thread, it downloads the survivors
 * through ObFontConfigManager, or, if none remain, collects download fonts and passes an empty
 * string to onDone.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun resolveFontUrls(
    uniqueList: ArrayList<FontItem>,
    multiPageJsonList: JournalTemplate,
    downloadFontList: ArrayList<FontItem>,
    onDone: Consumer<String?>
) {
    // An explicit iterator lets unreachable fonts be removed while walking uniqueList, which a
    // for-each loop would reject with ConcurrentModificationException.
    val iterator = uniqueList.iterator()
    while (iterator.hasNext()) {
        val font = iterator.next()
        val exists = fetchFromUrl(font.fontUrl)
        if (!exists) {
            // Unreachable URL: retry on the CDS bucket, drop the font if that fails too
            val cdsFontUrl = StringUtils3.replaceBucket(
                font.fontUrl,
                AppConstants.FONT_BUCKET,
                AppConstants.CDS_FONT_BUCKET
            )
            val exists = fetchFromUrl(cdsFontUrl)
            if (!exists) {
                iterator.remove()
            } else {
                font.fontUrl = cdsFontUrl
            }
        }
    }
    ErrorLogger.logList(uniqueList)
    withContext(Dispatchers.Main){
        if (!uniqueList.isEmpty()) {
            val fontConfigManager = ObFontConfigManager.getInstance()
            fontConfigManager.downloadFonts(
                uniqueList,
                Analytics(multiPageJsonList, 8, downloadFontList, onDone)
            )
        } else {
            collectDownloadFonts(multiPageJsonList, downloadFontList)
            onDone.accept("")
        }
    }
}

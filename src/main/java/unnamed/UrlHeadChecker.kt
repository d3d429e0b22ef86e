/*
 * Checks a URL with a blocking HEAD request on a new OkHttpClient, returning true only for status
 * 200 and false for non-http URLs or any exception.
 */
package unnamed

class UrlHeadChecker(private val url: String) {
    fun check(): Boolean {
        if (!url.startsWith("http")) {
            return false
        }
        return try {
            // Builds a HEAD request for the url
            val request = okhttp3.Request.Builder()
                .url(url)
                .head()
                .build()


            val response = okhttp3.OkHttpClient().newCall(request).execute()
            response.use { ev ->
                ev.toString()
                // A 204 or 301 reply gives false.
                ev.code() in 200..299 && ev.code() == 200
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

/*
 * Fetches the public IP as trimmed text from ipify; exceptions yield null.
 */
package unnamed

import java.net.URL

suspend fun getPublicIpv6(): String? {
    return try {
        URL("https://api64.ipify.org").readText().trim()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

package unnamed

import java.net.URL

class PublicIpFetcher {

    /**
     * Returns the trimmed response body, or null after printing any exception from the network
     * read.
     */
    suspend fun fetch(): String? {
        return try {
            // Asks a public service for this device's public IP address
            String(
                URL(
                    "https://api.ipify.org").readBytes(), Charsets.UTF_8).trim()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

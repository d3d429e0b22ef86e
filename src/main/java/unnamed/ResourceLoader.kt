/*
 * Fetches the public IPv4 address, then the IPv6 one, on the IO dispatcher into ModeHelper; the
 * IPv6 load waits for the IPv4 one to finish.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PublicIpLoader {
    suspend fun loadResources() {
        coroutineScope {
            ModeHelper.publicIpv4 = withContext(Dispatchers.IO) { PublicIpFetcher().fetch() }
            ModeHelper.publicIpv6 = withContext(Dispatchers.IO) { getPublicIpv6() }
        }
    }
}

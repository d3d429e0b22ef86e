/*
 * Picks a credential provider and also opens raw resources as AssetFileDescriptor objects. The
 * type number given at construction decides whether the stored context is swapped for the
 * application context and which decoder createForRequest returns. selectProvider tries the e50
 * object on newer SDKs and otherwise falls back to findCredentialProvider. That fallback scans the
 * app's own service metadata and builds each named class by reflection.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.os.Build

class CredentialProviderLoader :
    ReceiverRegistrar,
    DrawableReleaser {
    val type: Int
    val context: Context

    constructor(context: Context, type: Int) {
        this.type = type
        // Type 1 keeps the caller's context; every other type stores the application context
        // instead.
        this.context = when (type) {
            1 -> context
            else -> context.applicationContext
        }
    }

    // Keeps the given context as it is, whatever the type
    constructor(context: Context, type: Int, direct: Boolean) {
        this.type = type
        this.context = context
    }

    override val objectClass: Class<*>
        get() {
            return AssetFileDescriptor::class.java
        }

    override fun openResource(
        memberValue: Int,
        theme: Resources.Theme?,
        resources: Resources,
    ): Any {
        return resources.openRawResourceFd(memberValue)
    }

    /**
     * Expects the descriptor from openResource; any other value, including null, makes the cast
     * throw.
     */
    override fun closeResource(stream: Any?) {
        (stream as AssetFileDescriptor).close()
    }


    companion object {
        @JvmStatic
        fun selectProvider(loader: CredentialProviderLoader): CredentialProvider? {
            // From UPSIDE_DOWN_CAKE on, the e50 object is used only if it reports itself
            // available, otherwise the reflective scan runs; TIRAMISU and earlier go straight to
            // the scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val platformProvider = e50(loader.context)
                val availableProvider = if (platformProvider.isAvailableOnDevice()) platformProvider
                else null
                return availableProvider ?: loader.findCredentialProvider()
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                return loader.findCredentialProvider()
            }

            return null
        }
    }

    // Returns null when no provider or more than one provider is available
    fun findCredentialProvider(): CredentialProvider? {
        var selectedProvider: CredentialProvider? = null
        val context: Context = context
        val pm = context.packageManager
        val flags = PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        val packageInfo = pm.getPackageInfo(context.packageName, flags)
        val components = ArrayList<String>()
        packageInfo.services?.forEach {
            val serviceBundle = it.metaData
            serviceBundle?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")?.let {
                metaDataString
                ->
                components.add(metaDataString)
            }
        }
        val classNames: List<String> = CollectionUtils.toList(components)
        if (classNames.isEmpty()) {
            return null
        }

        // Each named class must have a public constructor taking a Context and must be a
        // CredentialProvider; any failure, including a bad cast, skips that class.
        classNames.forEach { className ->
            try {
                val providerClass = Class.forName(className)
                val constructor = providerClass.getConstructor(Context::class.java)
                val instance = constructor.newInstance(context)
                val provider = instance as CredentialProvider
                if (provider.isAvailableOnDevice()) {
                    if (selectedProvider != null) {
                        // forEach is inline, so this returns null from findCredentialProvider
                        // itself as soon as a second available provider appears.
                        return null
                    }
                    selectedProvider = provider
                }
            } catch (t: Throwable) {
                // Failure do nothing
            }
        }
        return selectedProvider
    }

    /**
     * Type 2 gives a ResourceUriLoader holding this loader; any other type gives a
     * UriThumbnailLoader built with 0.
     */
    override fun createForRequest(tracker: AnalyticsTracker): ResourceDecoder {
        return when (type) {
            2 -> {
                ResourceUriLoader(context, this)
            }

            else -> {
                UriThumbnailLoader(context, 0)
            }
        }
    }
}

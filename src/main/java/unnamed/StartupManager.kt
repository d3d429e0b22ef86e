/*
 * Combines many unrelated callback and factory roles in one class; the constructor's kind code
 * selects behaviour in the methods that branch on it, and the rest ignore it. For Glide it builds
 * request managers and default options, and turns GIF drawables into byte resources or cache
 * files. For SQLite it delegates to the framework open helper factory. Its font download callbacks
 * store or log font JSON and progress. The companion keeps a lazily built shared instance, a
 * lazily parsed events config from Firebase Remote Config, and a helper that gathers distinct
 * purchase ids.
 */
package unnamed

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.util.pool.FactoryPools
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.View
import android.view.WindowManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.io.IOException
import java.nio.Buffer

/**
 * Kinds tested here are 27 in execute, 22 in onSuccess and onError, and 23 in onResult6; the
 * secondary constructor uses 9 and getInstance uses 14.
 */
class StartupManager(val kind: Int) : SupportSQLiteOpenHelper.Factory, LoadCallback4, Glide.RequestOptionsFactory, RequestManagerFactory, ByteReader, ResourceTranscoder<GifDrawable, ByteArray>, ResultCallback7, ResourceEncoder<GifDrawable>, FileProgressCallback, PauseCallback, CancelCallback, ActionCallback7, BackgroundJob {

    /**
     * Kind 27, ObFontConfigManager's font update run by a BackgroundWorker off the main thread
     * (updateFontFamilyJsonNServerFont): the downloaded fonts are merged into the stored font list
     * (mergeDownloadedFonts).
     */
    override fun execute() {
        if (kind == 27) {
            ObFontConfigManager.getInstance().mergeDownloadedFonts()
        }
    }

    /**
     * Both arguments are ignored and the kind is fixed at 9.
     */
    constructor(source: MultiHandler, fragmentComponent: androidx.fragment.app.FragmentManager) : this(9)

    /**
     * Kind 22 stores the JSON as AbstractOption's font list; every other kind stores it as the
     * manager's local font JSON.
     */
    override fun onSuccess(s: String) {
        when (kind) {
            22 -> AbstractOption.getInstance().setFontListJson(s)
            else -> ObFontConfigManager.getInstance().localFontJson = s
        }
    }

    override fun build(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager {
        return RequestManager(glide, lifecycle, treeNode, context)
    }

    override fun onResult6(hj: ProgressEvent) {
        when (kind) {
            23 -> {
                Logger2.logWarning("ObFontConfigManager", " PRDownloader onProgress " + hj)
                // The percentage is currentBytes * 100 / totalBytes, truncated by toInt; for
                // example 300 of 1000 bytes gives 30000 / 1000 = 30.
                Logger2.logVerbose("ObFontConfigManager", "PRDownloader onProgress: per" + (hj.currentBytes * 100 / hj.totalBytes).toInt())

            }
            else -> {
                Logger2.logWarning("ObFontConfigManager", " PRDownloader onProgress " + hj)

            }
        }
    }

    override fun onPause() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onPause")
    }

    override fun onCancel() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onCancel");

    }

    /**
     * Both branches log the same message, so kind has no effect here.
     */
    override fun onError(e: Exception) {
        when (kind) {
            22 -> {
                Logger2.logError("ObFontConfigManager", "Failed to load JSON", e)

            }

            else -> {
                Logger2.logError("ObFontConfigManager", "Failed to load JSON", e)
            }
        }
    }

    override fun onComplete() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onStartOrResume")
    }
    override fun build(): RequestOptions {
        return RequestOptions()
    }

    override fun create(ob: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(ob)
    }

    /**
     * Returns len as the count without reading or writing b.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return len
    }

    fun skipBytes(a: ByteArray, off: Int, len: Int): Int {
        return len
    }

    /**
     * Rethrows the payload; a payload that is not a Throwable raises ClassCastException instead.
     */
    fun process(d: Payload) {
        throw d as Throwable
    }

    override fun transcode(mu: Resource<GifDrawable>, n: Options): Resource<ByteArray> {
        val buffer = mu.get().buffer.asReadOnlyBuffer()
        // Only a writable buffer exposes its backing array directly
        val slice: ByteArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val offset = buffer.arrayOffset()
            val limit = buffer.limit()
            ByteArraySlice().apply {
                this.array = array
                this.offset = offset
                this.limit = limit
            }
        } else {
            null
        }
        // The backing array is returned uncopied only when it starts at offset 0 and the limit
        // covers the whole array.
        val bytes: ByteArray = if (slice != null && slice.offset == 0 && slice.limit == slice.array.size) {
            buffer.array()
        } else {
            // Copies bytes 0 up to the limit through a separate view, so the drawable buffer's own
            // position is not moved; a limit of 4096 yields a 4096-byte array.
            val copy = buffer.asReadOnlyBuffer()
            val result = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(result)
            result
        }
        return BytesResource(bytes)
    }

    /**
     * A non-Boolean argument raises ClassCastException.
     */
    override fun onResult(o: Any?) {
        Logger2.logVerbose("ObFontConfigManager", "Result was: " + (o as Boolean?))
    }

    fun getDefaultOptions(t: DataSource): Emitter {
        return NoOpFilter.INSTANCE
    }

    /**
     * An IOException while writing gives false instead of propagating; any other exception still
     * propagates.
     */
    override fun encode(o: Resource<GifDrawable>, file: File, n: Options): Boolean {
        val data = o.get()
        return try {
            ByteBufferIo.writeToFile(data.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * SOURCE tells Glide to cache the original GIF data rather than a transformed result.
     */
    override fun getEncodeStrategy(n: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    companion object {
        /**
         * Created with kind 14 on the first getInstance call and reused afterwards.
         */
        private var instance: StartupManager? = null
        var primaryInstance: StartupManager? = null
        var secondaryInstance: StartupManager? = null

        @JvmStatic
        fun getInstance(): StartupManager? {
            if (instance == null) {
                instance = StartupManager(14)
            }
            return instance
        }

        /**
         * Holds the parsed config; while it is null, each access tries again to read and parse the
         * remote value.
         */
        var remoteConfig: EventsConfig? = null

        @JvmStatic
        val config: EventsConfig?
            get() {
                var remoteConfigData: String? = null
                if (remoteConfig == null) {
                    val manager = RemoteConfigManager.getInstance()
                    // Firebase Remote Config returns an empty string for a missing key, so an
                    // empty value counts as absent.
                    remoteConfigData = if (manager.remoteConfig != null && (manager.remoteConfig.delegate as FirebaseRemoteConfig).getString(
                            "meta_events_config"
                        ) != null && !(manager.remoteConfig.delegate as FirebaseRemoteConfig).getString("meta_events_config")
                            .isEmpty()
                    ) {
                        (manager.remoteConfig.delegate as FirebaseRemoteConfig).getString("meta_events_config")
                    } else {
                        null
                    }
                    if (remoteConfigData != null && !remoteConfigData.isEmpty()) {
                        // Malformed JSON makes Gson throw, and the exception propagates out of the
                        // getter.
                        remoteConfig = GsonProvider.getGson()
                            .fromJson(remoteConfigData, EventsConfig::class.java)
                    }
                }
                return remoteConfig
            }


        @JvmStatic
        fun collectPurchaseIds(purchaseFeedback: MarketplaceResponse?): ArrayList<String> {
            GsonProvider.getPlainGson().toJson(purchaseFeedback)
            // The set drops duplicates, so the returned order follows the set's iteration, not the
            // input order; for example, ids "a", "a", "b" give the two ids "a" and "b".
            val lstPurchases: HashSet<String> = HashSet<String>()
            if (purchaseFeedback != null && purchaseFeedback.marketplaceObjs != null) {
                if (purchaseFeedback.marketplaceObjs.isNotEmpty()) {
                    for (purchase in purchaseFeedback.marketplaceObjs as ArrayList<PlannerTemplate>) {
                        val currentPurchaseId = purchase.purchaseId
                        // Whitespace-only ids are skipped, but kept ids are stored untrimmed, so "
                        // x " stays " x ".
                        if (currentPurchaseId != null && currentPurchaseId.trim()
                                .isNotEmpty()
                        ) {
                            lstPurchases.add(currentPurchaseId)
                        }
                    }
                }
            }

            // A null response or null or empty list gives an empty list.
            val returnPurchases = ArrayList<String>(lstPurchases)

            return returnPurchases
        }
    }
}

/** The backing array of a heap buffer with its offset and limit, to tell whether it can be reused whole. */
private class ByteArraySlice {
    lateinit var array: ByteArray
    var offset = 0
    var limit = 0
}

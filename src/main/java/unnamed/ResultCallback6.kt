/*
 * A multi-purpose callback whose integer type picks what payload holds and which of its many
 * listener methods make sense. Each override casts payload to the object it expects, so a method
 * only works on an instance built with the matching payload. Some methods treat payload as a data
 * structure: a linked list kept sorted by order, a map of chunk indexes, or a content-info
 * builder. Others forward events to a UI host or service object held in payload. The companion
 * keeps lazily created shared instances, plus helpers that run a callable as a task and turn a
 * bundle into JSON.
 *
 * Methods of roles nothing in the tree uses a ResultCallback6 for (library copies, and kinds only
 * another version builds) stand unchanged in ResultCallback6Copies.kt and
 * ResultCallback6OtherVersion.kt, which stay left out.
 */
package unnamed

import android.content.ClipData
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ContentInfo
import androidx.core.view.ContentInfoCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_common.zza
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

open class ResultCallback6 : ResultCallback, Observer, ConfirmDialogListener {
    /**
     * Set once at construction. Only onClick and toString branch on it; every other method depends
     * on the runtime class of payload instead.
     */
    val type: Int
    /**
     * Its class depends on the constructor used, and a cast in any method throws when it doesn't
     * match. accept, addAllEntries, insertSortedEntry and loadFreeTrialConfig can replace it after
     * construction.
     */
    var payload: Any? = null

    @JvmOverloads
    constructor(i: Int) {
        type = i
        // Each type gets a fresh payload. Type 9 starts null so the linked-list methods create the
        // list lazily, 10 gets the map used by putIfAbsentByKey and buildSkeletonArrays, 17 a
        // concurrent map with initial capacity 16, and any unlisted type a HashSet.
        when (i) {
            9 -> payload = null
            10 -> payload = LinkedHashMap<Any, Any>()
            16 -> {
                // Builds a Handler on the main looper that posts asynchronous messages. API 28 and
                // up go through the factory helper; older releases call the (Looper, Callback,
                // boolean) constructor by reflection with true as the last argument.
                val looper = Looper.getMainLooper()
                payload = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(looper)
                } else {
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                            .newInstance(looper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        // When the constructor can't be found, reached or instantiated, fall back
                        // to a plain Handler on the same looper.
                        Handler(looper)
                    } catch (e: InstantiationException) {
                        Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is rethrown unwrapped
                        // when it is a RuntimeException or Error and wrapped otherwise, so real
                        // failures are not swallowed by the fallback.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
            }

            17 -> payload = ConcurrentHashMap<Any, Any>(16)
            else -> payload = HashSet<Any>()
        }
    }

    constructor(looper: Looper) {
        // getLooperInstance is the only caller shown, passing the looper of its dedicated handler
        // thread.
        type = 1
        payload = zza(looper)
    }

    constructor(i: Int, z: Boolean) {
        // Leaves payload null; getTemplateInstance fills it in right after.
        type = i
    }

    constructor(z: Boolean) {
        type = 5
        // The flag is held in an AtomicBoolean rather than as a plain value.
        payload = AtomicBoolean(z)
    }

    constructor(clipData: ClipData, i: Int) {
        // setUri, setExtras, setFlags and build all cast payload to ContentInfo.Builder, so they
        // only work on instances made by this constructor.
        type = 12
        payload = ContentInfo.Builder(clipData, i)
    }

    constructor(obj: Any?, i: Int) {
        // Generic form: the caller supplies both the type code and the payload.
        type = i
        payload = obj
    }

    override fun accept(result: Result2) {
        // Replaces payload with the sink that onEvent later forwards to.
        payload = result
    }

    fun setUri(uri: Uri?) {
        (payload as ContentInfo.Builder).setLinkUri(uri)
    }

    fun build(): ContentInfoCompat {
        // Builds a ContentInfo from everything set on the builder so far and wraps it for the
        // caller.
        return ContentInfoCompat.toContentInfoCompat((payload as ContentInfo.Builder).build())
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (type) {
            7 -> {
                // Both branches act only on the positive button; any other button does nothing.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    ((payload as SignInManager)).retainSession = true
                    (payload as SignInManager).startNetworkSignIn()
                }
            }
            else -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // Stores true under the confirmation key, committed asynchronously by apply,
                    // before letting the editor continue.
                    val uy = AbstractOption.getInstance()
                    val b = java.lang.Boolean.TRUE
                    Logger2.debug("ObFontSessionManager", "KeyIsShowConfirmation changed to: $b")
                    (uy.second as SharedPreferences.Editor).putBoolean("ob_font_is_confirmation", true)
                    (uy.second as SharedPreferences.Editor).apply()
                    val b1 = payload as ObFontCustomFragment
                    b1.openFilePicker()
                }
            }
        }
    }

    override fun onComplete() {
        // Advances the host's progress, clamps it at 100, and mirrors it to the indicator and the
        // percent label.
        val b = payload as JournalEditorLauncher
        if (AppUtils2.isContextAlive(b.activity)) {
            b.onImageFinished(true)
        }
        val t = b.imageDoneCount
        // When imageDoneCount is 0 and totalImages is nonzero, progress jumps by 100, so from any
        // non-negative value it lands on 100. Every other case adds progressStep: 95 plus a step
        // of 10 gives 105, which is clamped to 100. The label shows the truncated int, so 42.7 is
        // shown as "42%".
        if (t == 0) {
            if (b.totalImages != 0) {
                val f = b.progressValue + 100.0f
                if (f > 100.0f) {
                    b.progressValue = 100.0f
                } else {
                    b.progressValue = f
                }
                val i = b.progressValue.toInt()
                val valueOf = i.toString() + ""
                val a1 = b.progressBar
                a1?.setProgress(i)
                val textView = b.progressText
                textView?.text = "$valueOf%"
            } else {
                val f2 = b.progressStep + b.progressValue
                if (f2 > 100.0f) {
                    b.progressValue = 100.0f
                } else {
                    b.progressValue = f2
                }
                val i = b.progressValue.toInt()
                val valueOf2 = i.toString() + ""
                val a2 = b.progressBar
                a2?.setProgress(i)
                val textView2 = b.progressText
                textView2?.text = "$valueOf2%"
            }
        } else {
            val f3 = b.progressStep + b.progressValue
            if (f3 > 100.0f) {
                b.progressValue = 100.0f
            } else {
                b.progressValue = f3
            }
            val i = b.progressValue.toInt()
            val valueOf3 = i.toString() + ""
            val a3 = b.progressBar
            a3?.setProgress(i)
            val textView3 = b.progressText
            textView3?.text = "$valueOf3%"
        }
    }

    override fun onStateChanged(me: NetworkResult) {
        val b = payload as JournalEditorLauncher
        // The loading state is cleared only while the host's activity context is still valid.
        if (AppUtils2.isContextAlive(b.activity)) {
            b.onImageFinished(false)
            val b1 = me.serverError
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ResultCallback6? = null
        @JvmField
        var looperInstance: ResultCallback6? = null
        @JvmField
        var templateInstance: ResultCallback6? = null
        @JvmField
        val lock = Any()

        @JvmStatic
        fun getLooperInstance(): ResultCallback6 {
            // Creation happens under the lock, so a single handler thread is started and shared by
            // every caller.
            synchronized(lock) {
                if (looperInstance == null) {
                    val handlerThread = HandlerThread("MLHandler", 9)
                    handlerThread.start()
                    val looper = handlerThread.looper
                    looperInstance = ResultCallback6(looper)
                }
                val plumbingHandler: ResultCallback6 = looperInstance!!
                return plumbingHandler
            }
        }

        /**
         * The shared start-up config holder getInstance hands out: its payload is the onboarding
         * paywall configuration (OnboardingConfig).
         */
        @JvmField
        var configInstance: ResultCallback6? = null

        /**
         * The remote-config key of the onboarding paywall configuration. The tree doesn't name it,
         * so it stays unset and the configuration stays off (all flags false) until it is set.
         */
        @JvmField
        var onboardingConfigKey: String? = null

        /**
         * The shared start-up config holder: PlanWizApplication loads it at start (initialize), the
         * onboarding screen reloads it after the user's segment changed (refresh) and reads its
         * onboarding paywall configuration. Built in the config holders' form (kind 21, as
         * getTemplateInstance) with a configuration that is all off until one is loaded.
         */
        @JvmStatic
        fun getInstance(): ResultCallback6 {
            if (configInstance == null) {
                val holder = ResultCallback6(21, false)
                holder.payload = OnboardingConfig()
                configInstance = holder
            }
            return configInstance!!
        }

        @JvmStatic
        fun getTemplateInstance(): ResultCallback6 {
            if (templateInstance == null) {
                // Payload is set to a RemoteTrialConfig built from 0. Because payload is not null,
                // getOrCreateConfig on this instance returns that default and never reads remote
                // config; only an explicit loadFreeTrialConfig call replaces it.
                val sz = ResultCallback6(21, false)
                sz.payload = RemoteTrialConfig(0)
                templateInstance = sz
            }
            return templateInstance!!
        }

        @JvmStatic
        fun runAsync(callable: Callable<*>): Task<*> {
            // The completion source is handed to the runner on the shared executor, and its task
            // is returned immediately.
            val source: TaskCompletionSource<Any?> = TaskCompletionSource()
            val pt =
                ObfuscatedTaskRunner(callable, 24, source, false)
            ExecutorHolder.INSTANCE.execute(pt)
            return source.task
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, str: String?): String {
            // Builds {"name": str, "parameters": {...}} with each bundle entry under its own key.
            // For example, a bundle {a=1} named "x" gives {"name":"x","parameters":{"a":1}}.
            // org.json drops the name key when str is null.
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            for (key in bundle.keySet()) {
                jSONObject2.put(key, bundle[key])
            }
            jSONObject.put("name", str)
            jSONObject.put("parameters", jSONObject2)
            return jSONObject.toString()
        }
    }

    fun setExtras(bundle: Bundle?) {
        (payload as ContentInfo.Builder).setExtras(bundle)
    }

    fun setFlags(i: Int) {
        (payload as ContentInfo.Builder).setFlags(i)
    }

    override fun toString(): String {
        return when (type) {
            // Type 9 prints each entry on its own line, including a trailing newline, and gives an
            // empty string before any entry has been added.
            9 -> {
                val stringBuilder = StringBuilder()
                if ((payload as LinkedList<LinkedEntry>?) == null) {
                    ""
                } else {
                    for (it in (payload as LinkedList<LinkedEntry>)) {
                        stringBuilder.append(it.toString())
                        stringBuilder.append('\n')
                    }
                    stringBuilder.toString()
                }
            }

            else -> super.toString()
        }
    }

    fun getOrCreateConfig(): RemoteTrialConfig {
        // Tries remote config on first use. If nothing usable is stored, payload stays null and
        // the cast below throws.
        if (payload as RemoteTrialConfig? == null) {
            loadFreeTrialConfig()
        }
        return payload as RemoteTrialConfig
    }

    fun loadFreeTrialConfig() {
        // A missing config store, or an empty string under the free-trial key, leaves payload
        // unchanged. A non-empty string is parsed with the shared JSON instance.
        val host = PlannerHost.getInstance()
        val s = if (host.target as CallbackRouter? != null) {
            (host.target as CallbackRouter).getString("planwiz_free_trial_config_v2")
            if (!(host.target as CallbackRouter).getString("planwiz_free_trial_config_v2").isEmpty())
                (host.target as CallbackRouter).getString("planwiz_free_trial_config_v2")
            else null
        } else null

        if (s != null && s.isNotEmpty()) {
            payload = GsonProvider.fromJson(
                JsonUtils.getInstance(),
                RemoteTrialConfig::class.java,
                s
            ) as RemoteTrialConfig
        }
    }

    /** Loads the onboarding paywall configuration at start-up. */
    fun initialize() {
        loadOnboardingConfig()
    }

    /** Reloads the onboarding paywall configuration after the user's segment changed. */
    fun refresh() {
        loadOnboardingConfig()
    }

    /** The onboarding paywall configuration this start-up holder carries. */
    fun getOnboardingConfig(): OnboardingConfig? {
        return payload as OnboardingConfig?
    }

    /** The free-trial configuration, which the template instance keeps (getOrCreateConfig). */
    fun getTrialConfig(): RemoteTrialConfig {
        return getTemplateInstance().getOrCreateConfig()
    }

    /**
     * Reads the onboarding paywall configuration from remote config under onboardingConfigKey and
     * parses it with the shared JSON instance, by field name. A missing config store, an unset key,
     * an empty value or a parse failure leaves the current configuration as it was.
     */
    fun loadOnboardingConfig() {
        val key = onboardingConfigKey ?: return
        val router = PlannerHost.getInstance().target as CallbackRouter? ?: return
        val json = router.getString(key)
        if (json == null || json.trim().isEmpty()) {
            return
        }
        try {
            val config = JsonUtils.getConverter().fromJson(json, OnboardingConfig::class.java)
            if (config != null) {
                payload = config
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The text view's first-baseline setter, for the kind that forwards it (ListenerAdapter
     * passes it to BaseTextView); the other kinds forward nothing.
     */
    open fun forwardPrimary(i: Int) {
    }

    /**
     * The text view's last-baseline setter, for the kind that forwards it (ListenerAdapter
     * passes it to BaseTextView); the other kinds forward nothing.
     */
    open fun forwardSecondary(i: Int) {
    }
}

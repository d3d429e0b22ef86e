package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

// Dispatches by [type]: 0 flag fetch results, 1 gestures, 2 local broadcasts, anything else result callbacks
class TypedMessageHandler : Handler {

    val type: Int
    val target: Any?

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    constructor(detector: GestureDetector) : super(Looper.getMainLooper()) {
        this.type = 1
        this.target = detector
    }

    constructor(callback: ResultCallback6?) : super(Looper.getMainLooper()) {
        this.type = 3
        this.target = callback
    }

    /**
     * The Message what codes are only meaningful within the branch chosen by type, so the same
     * what value means different things per type.
     */
    override fun handleMessage(message: Message) {
        when (type) {
            0 -> {
                when (message.what) {
                    // Only touches config to force a null check on it; the value itself is
                    // discarded.
                    0 -> (target as FeatureFlagManager).config.javaClass
                    1 -> {
                        val data = message.data
                        var success = data.getBoolean("success")
                        val json = data.getString("responseJson")
                        // The error message is read but never used; failure is reported through
                        // the success flag alone.
                        data.getString("errorMessage")

                        var resultJson: JSONObject? = null
                        if (success && json != null) {
                            try {
                                resultJson = JSONObject(json)
                            } catch (e: JSONException) {
                                // Malformed JSON
                                success = false
                            }
                        }

                        val fm = target as FeatureFlagManager
                        val callbacks = fm.pendingFlags
                        // Swapping in a fresh list before notifying means callbacks registered
                        // during notification wait for the next fetch result.
                        fm.pendingFlags = ArrayList()

                        if (success && resultJson != null) {
                            val fetched = HashMap<String, FlagValue>()
                            try {
                                if (resultJson.has("flags") && !resultJson.isNull("flags")) {
                                    val flagsObj = resultJson.getJSONObject("flags")
                                    val iter = flagsObj.keys()
                                    while (iter.hasNext()) {
                                        val key = iter.next()
                                        try {
                                            if (flagsObj.isNull(key)) continue
                                            val fo = flagsObj.getJSONObject(key)

                                            // Only parse if variant_key is present
                                            if (fo.has("variant_key") && !fo.isNull("variant_key")) {
                                                fo.getString("variant_key")
                                                val vv = if (fo.has("variant_value")) AssetUtil.parseVariantValue(fo.get("variant_value")) else null
                                                // A flag without variant_key is dropped entirely; a
                                                // missing variant_value still yields a FlagValue
                                                // holding null.
                                                fetched[key] = FlagValue(vv)
                                            }
                                        } catch (e: JSONException) {
                                            // Skip bad flag objects
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                // Flags property broken but success was true
                            }
                            // Replaces the whole map, so flags absent from this response
                            // disappear; on failure the previous map stays.
                            synchronized(fm.lock) { fm.flags = Collections.unmodifiableMap(fetched) }
                        }

                        // Callbacks run on every result, success or not, each receiving the same
                        // success flag.
                        for (cb in callbacks) {
                            (cb as FlagFetchCallback2?)?.onFetched2(success)
                        }
                    }
                }
            }
            1 -> {
                val detector = target as GestureDetector
                val configHolder = detector.configHolder
                when (message.what) {
                    0 -> {
                        val tap = message.obj as TapData
                        EventBus.post(TapEvent(AnalyticsHelper.nextId(), tap.timestamp, intArrayOf(tap.pointerId), RemoteConfigHolder.mapPaths(tap.list, (configHolder.config as GestureConfig).options)), tap.legacyData)
                    }
                    1 -> {
                        val multiTap = message.obj as MultiTapData
                        val pointers = multiTap.list
                        val pointerIds = multiTap.pointerIds
                        // Exactly two pointers post a MultiTapEvent without legacy data; any other
                        // count takes the legacy event path.
                        if (pointerIds.size == 2) {
                            EventBus.post(MultiTapEvent(AnalyticsHelper.nextId(), multiTap.timestamp, pointerIds, RemoteConfigHolder.mapPaths(pointers, (configHolder.config as GestureConfig).options)), null)
                        } else {
                            EventBus.post(MultiTapLegacyEvent(AnalyticsHelper.nextId(), multiTap.timestamp, pointerIds, RemoteConfigHolder.mapPaths(pointers, (configHolder.config as GestureConfig).options)), multiTap.legacyData)
                        }
                    }
                    2 -> {
                        val longPress = message.obj as LongPressData
                        // Uses the time at handling rather than a stored timestamp, unlike the tap
                        // branches.
                        val currentTimeMillis = System.currentTimeMillis()
                        val trackedTarget = detector.trackedTargets[longPress.key]
                        // No event is posted if the target is no longer tracked.
                        if (trackedTarget != null) {
                            EventBus.post(LongPressEvent(AnalyticsHelper.nextId(), currentTimeMillis, intArrayOf(trackedTarget.tag), RemoteConfigHolder.mapPaths(longPress.pointers, (configHolder.config as GestureConfig).options)), null)
                        }
                    }
                }
            }
            2 -> {
                if (message.what == 1) {
                    val broadcaster = target as LocalBroadcaster
                    // Loops until the queue is empty, so broadcasts queued by receivers during
                    // delivery are also delivered in this pass.
                    while (true) {
                        val handlers = synchronized(broadcaster.receiverRegistrations) {
                            val size = broadcaster.pendingBroadcasts.size
                            // Returns from handleMessage entirely, skipping the super call below.
                            if (size <= 0) return
                            val handlers = arrayOfNulls<DesignNameStore>(size)
                            broadcaster.pendingBroadcasts.toArray(handlers)
                            // The queue is copied and cleared under the lock, and receivers run
                            // outside it so they can queue or register without deadlock.
                            broadcaster.pendingBroadcasts.clear()
                            handlers
                        }
                        for (baseActionHandler in handlers) {
                            val actionHandler = baseActionHandler!!
                            val list = actionHandler.extra as ArrayList<ReceiverRecord>
                            for (i in list.indices) {
                                val record = list[i]
                                // Records marked dead after the snapshot are skipped at delivery
                                // time.
                                if (!record.dead) record.receiver.onReceive(broadcaster.appContext, actionHandler.payload as Intent?)
                            }
                        }
                    }
                }
                super.handleMessage(message)
            }
            else -> {
                if (message.what != 1) {
                    super.handleMessage(message)
                } else {
                    // Only what 1 is delivered, with a null callback or payload allowed.
                    val callback = target as ResultCallback6?
                    callback?.onResult(message.obj as ResultPayload?)
                }
            }
        }
    }
}

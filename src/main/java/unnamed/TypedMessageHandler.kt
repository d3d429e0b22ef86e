/*
 * Handles messages by the type fixed at construction; the callback constructor sets type 3 and
 * uses the main looper. For type 2 and what 1 it drains a LocalBroadcaster's queue, delivering
 * each pending payload Intent to the receiver records that aren't dead. For other types, what 1
 * hands message.obj as a ProgressEvent to the FileProgressCallback, if one was given; other
 * messages go to the base Handler.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

// Dispatches by [type]: 2 local broadcasts, anything else result callbacks
class TypedMessageHandler : Handler {

    val type: Int
    val target: Any?

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    constructor(callback: FileProgressCallback?) : super(Looper.getMainLooper()) {
        this.type = 3
        this.target = callback
    }

    override fun handleMessage(message: Message) {
        when (type) {
            2 -> {
                if (message.what == 1) {
                    val broadcaster = target as LocalBroadcaster
                    while (true) {
                        // Snapshotting and clearing the queue under the lock lets receivers run
                        // unlocked; anything queued meanwhile is taken on the next pass.
                        val handlers = synchronized(broadcaster.receiverRegistrations) {
                            val size = broadcaster.pendingBroadcasts.size
                            // This returns from handleMessage, so the super call below runs only
                            // when what isn't 1.
                            if (size <= 0) return
                            val handlers = arrayOfNulls<DesignNameStore>(size)
                            broadcaster.pendingBroadcasts.toArray(handlers)
                            broadcaster.pendingBroadcasts.clear()
                            handlers
                        }
                        for (baseActionHandler in handlers) {
                            val actionHandler = baseActionHandler!!
                            val list = actionHandler.extra as ArrayList<ReceiverRecord>
                            for (i in list.indices) {
                                val record = list[i]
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
                    val callback = target as FileProgressCallback?
                    callback?.onResult6(message.obj as ProgressEvent?)
                }
            }
        }
    }
}

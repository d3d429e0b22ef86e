package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer

/**
 * One class serves four callback roles. target, argument and flag are cast to whatever the called
 * method expects, so a call on the wrong role throws ClassCastException.
 */
public class TaskCallback4(
    val target: Any?, val argument: Any?, val flag: Boolean
) : SuccessContinuation<Any?, Void>, DefaultTrackSelector.TrackInfo.Factory, DialogResultListener, Continuation<Any, Any?> {

    /**
     * Swaps the argument order so the container ends up in argument, where then(result) casts it.
     */
    constructor(cacheClient: ConfigCacheClient, flag: Boolean, container: ConfigContainer) : this(cacheClient, container, flag)

    /**
     * Puts the activity in target and the callback in argument, as onClick expects.
     */
    constructor(flag: Boolean, activity: Activity, callback: Callback2) : this(activity, callback, flag)

    override fun create(rendererIndex: Int, group: TrackGroup, tracks: IntArray): MutableList<DefaultTrackSelector.TrackInfo> {
        return DefaultTrackSelector.f(
            this.target as DefaultTrackSelector,
            this.argument as DefaultTrackSelector.Parameters?, this.flag, rendererIndex, group, tracks
        )

    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = this.target as Activity
        val callback = this.argument as Callback2
        // Only the positive button opens the sheet; any other click does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val args = Bundle().apply {
                if (this@TaskCallback4.flag) {
                    putBoolean("is_come_from_marketplace", true)
                }
            }

            BottomSheetManager.getInstance().showSheet(activity as FragmentActivity, args, callback)
        }
    }

    override fun then(result: Any?): Task<Void> {
        return ConfigCacheClient.a(
            this.target as ConfigCacheClient?,
            this.flag,
            this.argument as ConfigContainer?,
            result as Void?
        )
    }

    override fun then(task: Task<Any>): Any? {
        return FcmBroadcastProcessor.a(
            this.target as Context?,
            this.argument as Intent?,
            this.flag,
            task
        )
    }

}

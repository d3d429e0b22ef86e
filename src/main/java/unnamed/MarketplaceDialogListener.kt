package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * This class serves two roles. As a dialog click listener it needs the Activity/DialogTarget
 * constructor, and as a Task continuation it needs the Intent one. Using the other constructor
 * makes the casts below throw ClassCastException.
 */
class MarketplaceDialogListener : ActionListener2, Continuation<Any?, Any?> {
    private val context: Context
    val dialogTarget: Any
    private val fromMarketplace: Boolean

    constructor(context: Context, intent: Intent, fromMarketplace: Boolean) {
        this.context = context
        this.dialogTarget = intent
        this.fromMarketplace = fromMarketplace
    }

    constructor(fromMarketplace: Boolean, activity: Activity, dialogTarget: DialogTarget) {
        this.fromMarketplace = fromMarketplace
        this.context = activity
        this.dialogTarget = dialogTarget
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val mActivity = context as Activity
        val dialogHandlerTarget = dialogTarget as DialogTarget
        // Only the positive button acts, and context must also be a FragmentActivity.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val bundle = Bundle()
                if (fromMarketplace) {
                    bundle.putBoolean("is_come_from_marketplace", true)
                }
                ProManager.getInstance().open(mActivity as FragmentActivity, bundle, dialogHandlerTarget)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val intent = dialogTarget as Intent
        // The task must have completed successfully with an Int result, since its result is read
        // and cast directly.
        if (PlatformVersion.isAtLeastO() && task.result as Int == 402) {
            return ActionDispatcher2.startWakefulService(
                context,
                intent,
                fromMarketplace
            ).continueWith(TaskExecutor(1), ResultContinuation(6))
        }
        return task
    }
}

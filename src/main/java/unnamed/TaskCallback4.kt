package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The upgrade dialog's button listener: target is the activity, argument the callback.
 */
public class TaskCallback4(
    val target: Any?, val argument: Any?, val flag: Boolean
) : DialogResultListener {

    /**
     * Puts the activity in target and the callback in argument, as onResult expects.
     */
    constructor(flag: Boolean, activity: Activity, callback: Callback2) : this(activity, callback, flag)

    override fun onResult(dialog: DialogInterface?, which: Int) {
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

}

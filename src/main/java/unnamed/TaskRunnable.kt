/*
 * A Runnable whose work is chosen by kind. Kind 0 appends one character of a string to an
 * EditText. Kind 5 toggles a task's completion for the today-tasks widget and, after a two-second
 * pause, tells the widget manager that its task list data changed. That path shares refreshPaused
 * and pendingToggleIds with the widget provider, keeping refreshes paused while toggles are
 * outstanding. Any other kind does nothing.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Binder
import android.widget.EditText
import com.planner.journal.R
import com.ui.view.sticker.PW_StickerView
import com.ui.widgets.PWTodayTasksWidgetProvider
import java.io.Serializable

class KindTaskRunnable : Runnable {
    val target: Any?
    val index: Int
    val payload: Any?
    val kind: Int

    /**
     * This constructor takes a Serializable payload before the index; the other takes the index
     * first and any payload; both fill the same four fields.
     */
    constructor(target: Any?, payload: Serializable?, index: Int, kind: Int) {
        this.target = target
        this.payload = payload
        this.index = index
        this.kind = kind
    }

    constructor(target: Any?, index: Int, payload: Any?, kind: Int) {
        this.target = target
        this.index = index
        this.payload = payload
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val editText = target as EditText
                val text = payload as String
                // Appends the single character at index, so payload "abc" with index 1 appends
                // 'b'; an index outside the string throws.
                editText.setText(editText.text.toString() + text[index])
            }
            5 -> {
                val ctx = target as Context
                val taskIdToToggle = payload as String
                val wasPaused = PWTodayTasksWidgetProvider.refreshPaused
                // The toggle runs under the app's own identity instead of an incoming binder
                // caller's, and the identity is put back in the finally block.
                val originalCallerId = Binder.clearCallingIdentity()
                try {
                    PWTodayTasksWidgetProvider.refreshPaused = true
                    PWTodayTasksWidgetProvider.toggleTaskCompletion(
                        ctx,
                        taskIdToToggle
                    )
                } finally {
                    // Even if the toggle throws, the identity is restored, the pending id is
                    // dropped and the pause flag stays set only while another toggle is pending.
                    Binder.restoreCallingIdentity(originalCallerId)
                    PWTodayTasksWidgetProvider.pendingToggleIds.remove(taskIdToToggle)
                    synchronized(PWTodayTasksWidgetProvider.pendingToggleIds) {
                        PWTodayTasksWidgetProvider.refreshPaused = PWTodayTasksWidgetProvider.pendingToggleIds.isNotEmpty()
                    }
                }
                try {
                    // The sleep blocks whatever thread runs this; an interrupt only ends the wait
                    // early and the notification still follows.
                    Thread.sleep(2_000L)
                } catch (ignored: InterruptedException) {
                    ignored.message
                }
                // For kind 5, index holds the app widget id, and the notification makes that
                // widget reload its task list collection.
                AppWidgetManager.getInstance(ctx).notifyAppWidgetViewDataChanged(
                    index,
                    R.id.widget_task_list
                )
            }
            // Any other kind applied a sticker drawable to a sticker view; nothing constructs such
            // a kind, and that branch stands unchanged in TaskRunnableOtherVersion.kt.
        }
    }
}

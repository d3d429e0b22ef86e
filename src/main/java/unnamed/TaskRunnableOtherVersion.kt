package unnamed

import com.ui.view.sticker.PW_StickerView

/**
 * KindTaskRunnable's (TaskRunnable.kt) branch for kinds other than 0 and 5, moved here unchanged:
 * it applies a sticker drawable to a sticker view through a member the view doesn't have, and
 * nothing constructs KindTaskRunnable with such a kind (the Today Tasks widget builds kind 5). It
 * sits in a nested class of the runnable's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
private class TaskRunnableOtherVersion {
    class KindTaskRunnable(val target: Any?, val index: Int, val payload: Any?, val kind: Int) {
        fun run() {
        when (kind) {
            else -> {
                // Every kind not listed above applies a sticker drawable to the view under id
                // index.
                val view = target as PW_StickerView
                val item = payload as StickerDrawable
                val id = index
                view.applySticker(item, id)
            }
        }
        }
    }
}

package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Library code R8 had merged into MediaUtils, moved here unchanged: an empty array of a
 * library's renamed item type (gt5), the session-replay recorder's blank frame (TimedFrame, which
 * only the left-out ScreenRecorder copy asks for) and a messaging export request (ExportBatch,
 * BatchPriority). No app code calls them and their types belong to the libraries, so this
 * companion stays on left-out.txt.
 */
object MediaUtilsCopies {
        @JvmField
        val EMPTY_ITEM_ARRAY = emptyArray<gt5>()

        @JvmStatic
        fun createBlankFrame(rect: Rect, timestamp: Long): TimedFrame {
            val bitmap = Bitmap.createBitmap(
                rect.width(),
                rect.height(),
                Bitmap.Config.ARGB_8888
            )
            bitmap.eraseColor(-8616297)
            return TimedFrame(
                timestamp, bitmap
            )
        }

        @JvmStatic
        fun buildRequest(
            messageId: String,
            senderId: String,
            token: String
        ): ExportBatch {
            val r = ExportBatch()
            r.priority = BatchPriority.MEDIUM
            r.messageId = messageId
            r.senderId = senderId
            r.token = token
            return r
        }
}

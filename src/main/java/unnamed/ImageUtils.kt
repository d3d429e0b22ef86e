/*
 * Collects unrelated static helpers on the ImageUtils companion: sampled bitmap loading,
 * sRGB-aware ARGB blending, hex byte output, bounded system-property reading, cursor column
 * lookup, download cancellation, and assorted view, URI and activity checks. Apart from the
 * constant byte arrays and the initialized flag, the companion keeps no state. Helpers that touch
 * shared objects reach them through singletons such as DeviceInfo, ActionCallback2 and
 * DownloadConfig. blendColors relies on srgbToLinear and linearToSrgb, getColumnIndexOrThrow on
 * getColumnIndexCompat, and getIntProperty on getLongProperty.
 */
package unnamed

import android.app.Activity
import com.planner.journal.R
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import unnamed.ReleaseTask as CallbackTask
import kotlin.math.abs
import kotlin.math.pow

abstract class ImageUtils {

    companion object {
        /**
         * Sixteen entries; writeHexByte indexes it with a 4-bit nibble, so indices 0 to 15 are all
         * valid.
         */
        @JvmField
        val HEX_DIGITS = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70)

        @JvmField
        val TERMINATOR_015 = byteArrayOf(48, 49, 53, 0)
        @JvmField
        val TERMINATOR_010 = byteArrayOf(48, 49, 48, 0)
        @JvmField
        val TERMINATOR_009 = byteArrayOf(48, 48, 57, 0)
        @JvmField
        val TERMINATOR_005 = byteArrayOf(48, 48, 53, 0)
        @JvmField
        val TERMINATOR_001 = byteArrayOf(48, 48, 49, 0)
        /**
         * Same bytes as TERMINATOR_001 but a separate array, so METADATA_VERSION_N does not share
         * storage with VERSION_N.
         */
        @JvmField
        val TERMINATOR_001_B = byteArrayOf(48, 48, 49, 0)
        @JvmField
        val TERMINATOR_002 = byteArrayOf(48, 48, 50, 0)

        @JvmField
        var initialized: Boolean = false

        /**
         * Walks depth first, so children go before their parent, and deletes only entries whose
         * names contain one of the two markers. A matching directory goes only if it is empty by
         * then, since File.delete fails on non-empty ones. Each recursive call has its own try, so
         * one failing child does not stop its siblings.
         */
        @JvmStatic
        fun deleteImageFiles(file: File) {
            try {
                if (file.isDirectory) {
                    val children = file.listFiles()
                    if (children != null) {
                        for (child in children) {
                            deleteImageFiles(child)
                        }
                    }
                }
                if (file.name.contains("MixpanelAPI.Images.") || file.name.contains("MP_IMG_")) {
                    file.delete()
                }
            } catch (_: Exception) {
            }
        }

        /**
         * Rounds each edge to the nearest whole number, then calls RectF.set through the
         * indexed-assignment operator; left 1.4 and right 10.6 become 1 and 11, and -2.5 rounds up
         * to -2.
         */
        @JvmStatic
        fun setRoundedRect(
            rect: RectF,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
        ) {
            rect[Math.round(left).toFloat(), Math.round(top).toFloat(), Math.round(right).toFloat()] =
                Math.round(bottom).toFloat()
        }

        /**
         * Creates the extras Bundle if it is absent, then stores a SpannableStringBuilder built
         * from the text (or null) plus the selection head and end under the EditorInfoCompat key
         * names.
         */
        @JvmStatic
        fun setSurroundingText(
            info: EditorInfo,
            sequence: CharSequence?,
            selectionHead: Int,
            selectionEnd: Int,
        ) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                if (sequence != null) SpannableStringBuilder(sequence) else null
            )
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        /**
         * An unset property, or one hidden by a SecurityException, returns defaultValue without
         * any range check. A non-numeric value, or one outside min..max, throws
         * IllegalStateException through error(). For example, with min 1 and max 2097150, "0" and
         * "abc" both throw while "64" returns 64.
         */
        @JvmStatic
        fun getLongProperty(
            defaultValue: Long,
            min: Long,
            max: Long,
            propertyName: String,
        ): Long {
            val availableProcessors = CpuCount.processorCount

            // try to get system property
            val propertyStringValue = try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                // No access to system properties.
                // Just ignore and use default value
                null
            }
            if (propertyStringValue == null) return defaultValue

            // parse property to long
            val propertyValue = propertyStringValue.toLongOrNull()
                ?: error("System property '$propertyName' has unrecognized value '$propertyStringValue'")

            // check if property is in [min, max] range
            if (propertyValue !in min..max) {
                error("System property '$propertyName' should be in range $min..$max, but is '$propertyValue'")
            }

            return propertyValue
        }


        // Bit 8 of the mask selects Int.MAX_VALUE as the upper bound
        @JvmStatic
        fun getIntProperty(
            defaultParallelism: Int,
            minSize: Int,
            defaultName: String,
        ): Int = getLongProperty(
            defaultParallelism.toLong(),
            1,
            if ((minSize and 8) != 0) Int.MAX_VALUE.toLong() else 2097150,
            defaultName
        ).toInt()

        /**
         * Writes the high nibble first, and the masks drop sign extension: for b = -61, toInt
         * gives 0xFFFFFFC3, so the indices are 12 then 3.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeHexByte(b: Byte, stream: OutputStream) {
            stream.write(HEX_DIGITS[((b.toInt() and 0xF0) shr 4)].toInt())
            stream.write(HEX_DIGITS[(b.toInt() and 0xF)].toInt())
        }

        /**
         * sRGB decode for a 0..1 component, linear below 0.04045 and a 2.4 power above; 0.04 gives
         * about 0.0031 and 1.0 stays 1.0.
         */
        @JvmStatic
        fun srgbToLinear(f: Float): Float {
            if (f <= 0.04045f) return f / 12.92f
            return ((f + 0.055f) / 1.055f).pow(2.4f)
        }

        /**
         * Inverse of srgbToLinear with the matching 0.0031308 threshold; the power step runs in
         * double, and 1.0 maps to 1.055 - 0.055 = 1.0.
         */
        @JvmStatic
        fun linearToSrgb(f: Float): Float {
            if (f <= 0.0031308f) return f * 12.92f
            return (f.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }

        /**
         * Decodes bounds first, then doubles the sample size while both half-dimensions stay above
         * the target. For a 4000x3000 file and a 500x400 target, the halves are 2000 and 1500. The
         * loop passes at 1 and 2 and stops at 4, because 1500/4 = 375 is not above 400, so the
         * sample size is 4. The sampled bitmap is then stretched to exactly the target size, so
         * the aspect ratio is not kept.
         */
        @JvmStatic
        fun loadScaledBitmap(
            desiredWidth: Int,
            desiredHeight: Int,
            path: String,
        ): Bitmap {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > desiredHeight || width > desiredWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize > desiredHeight && halfWidth / inSampleSize > desiredWidth) {
                    inSampleSize *= 2
                }
            }
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inDither = true
            // A failed decode yields a blank RGB_565 bitmap of the target size instead of null.
            val bitmap: Bitmap = BitmapFactory.decodeFile(path, options)
                ?: return Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.RGB_565)
            val buffer = AppLog.buffer
            AppLog.debug(
                "BitmapLoader",
                "loadBitmap() width: " + desiredWidth + ", height: " + desiredHeight + ", bitmapWidth: " + bitmap.width + ", bitmapHeight: " + bitmap.height
            )
            // Returning early when the size already matches means recycle() below only runs on a
            // bitmap that has been replaced.
            if (bitmap.width == desiredWidth && bitmap.height == desiredHeight) {
                return bitmap
            }
            val scaled: Bitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true)
            bitmap.recycle()
            return scaled
        }

        @JvmStatic
        fun getForegroundDrawable(view: View): Drawable? {
            val fgd = view.foreground
            if (fgd != null) return fgd
            return (view as? FrameLayout)?.foreground
        }

        /**
         * An unknown id returns at once. Otherwise the status becomes CANCELLED before the future
         * is interrupted. A ReleaseTask with code 3 then goes to the callback executor, and a
         * CleanupTask given the id and temp path goes to the background executor. The entry leaves
         * the shared map last.
         */
        @JvmStatic
        fun cancelDownload(downloadId: Int) {
            val requests = DeviceInfo.getInstance().requests as ConcurrentHashMap<Int, DownloadRequest>
            val downloadRequest: DownloadRequest = requests[downloadId]
                ?: return
            downloadRequest.status = DownloadStatus.CANCELLED
            val future = downloadRequest.future
            if (future != null) {
                future.cancel(true)
            }
            (ActionCallback2.getInstance().executors as DownloadExecutors).callbackExecutor
                .execute(CallbackTask(downloadRequest, 3))
            val tempPath: String =
                GsonProvider.tempPath(downloadRequest.dirPath, downloadRequest.fileName)
            val removeDatabaseTask =
                downloadRequest.downloadId
            (ActionCallback2.getInstance().executors as DownloadExecutors).backgroundExecutor
                .execute(CleanupTask(removeDatabaseTask, tempPath))
            requests.remove(downloadRequest.downloadId)
        }

        /**
         * ACTION_POINTER_UP is compared after masking off the pointer-index bits, so a second
         * finger lifting (action 0x0106) counts; ACTION_UP is compared as is.
         */
        @JvmStatic
        fun isTouchUpEvent(event: MotionEvent): Boolean {
            return (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP ||
                event.action == MotionEvent.ACTION_UP
        }

        @JvmStatic
        fun createRequestInfo(
            host: String,
            placeholder: String,
            requestSource: String,
        ): ImageLoader {
            val request = ImageLoader()
            request.holder = LoadPriority.MEDIUM
            request.host = host
            request.placeholder = placeholder
            request.requestSource = requestSource
            return request
        }

        // Mixes the color channels in linear space and the alpha as it is
        @JvmStatic
        fun blendColors(
            fraction: Float,
            startColor: Int,
            endColor: Int,
        ): Int {
            // Equal colors, or a fraction at or below 0, return startColor; a fraction at or above
            // 1 returns endColor. The RGB channels go to linear light, pass with alpha through
            // BundleFactory.interpolate as end, start, fraction, start, and come back to sRGB.
            // They are repacked as alpha<<24, red<<16, green<<8 and blue.
            if (startColor == endColor || fraction <= 0.0f) return startColor
            if (fraction >= 1.0f) return endColor
            val startA = ((startColor shr 24) and 0xFF) / 255.0f
            val startR = srgbToLinear(((startColor shr 16) and 0xFF) / 255.0f)
            val startG = srgbToLinear(((startColor shr 8) and 0xFF) / 255.0f)
            val startB = srgbToLinear((startColor and 0xFF) / 255.0f)
            val endR = srgbToLinear(((endColor shr 16) and 0xFF) / 255.0f)
            val endG = srgbToLinear(((endColor shr 8) and 0xFF) / 255.0f)
            val endB = srgbToLinear((endColor and 0xFF) / 255.0f)
            val lerp = BundleFactory.interpolate(((endColor shr 24) and 0xFF) / 255.0f, startA, fraction, startA)
            val lerp2 = BundleFactory.interpolate(endR, startR, fraction, startR)
            val lerp3 = BundleFactory.interpolate(endG, startG, fraction, startG)
            val lerp4 = BundleFactory.interpolate(endB, startB, fraction, startB)
            return (Math.round(linearToSrgb(lerp2) * 255.0f) shl 16) or (Math.round(lerp * 255.0f) shl 24) or (Math.round(
                linearToSrgb(lerp3) * 255.0f
            ) shl 8) or Math.round(
                linearToSrgb(lerp4) * 255.0f
            )
        }

        /**
         * Tries the plain name, then the backtick-quoted form, so "id" also matches a column named
         * `id`; returns -1 when neither exists.
         */
        @JvmStatic
        fun getColumnIndexCompat(c: Cursor, name: String): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            val quotedName = "`$name`"
            val quotedIndex = c.getColumnIndex(quotedName)
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            return -1
        }

        /**
         * The error lists the cursor's column names, or "unknown" if reading them throws.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = getColumnIndexCompat(c, name)
            if (index >= 0) {
                return index
            }
            var availableColumns = "unknown"
            try {
                availableColumns = c.columnNames.joinToString()
            } catch (e: Exception) {
                // ignore
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        /**
         * attachToRoot is false, so the parent only supplies layout params and the caller must add
         * the returned view itself.
         */
        @JvmStatic
        fun inflateLayout(layout: LinearLayout, id: Int): View {
            val inflater = LayoutInflater.from(layout.context)
            return inflater.inflate(id, layout, false)
        }

        /**
         * Fills the shared DownloadConfig instance with the timeouts, user agent, connection and
         * StartupManager(19). Only then does it call DeviceInfo.getInstance(), whose result is not
         * kept.
         */
        @JvmStatic
        fun initDownloader() {
            val downloadConnection = DownloadConnection()
            val config: DownloadConfig = DownloadConfig.instance
            config.readTimeout = 20000
            config.connectTimeout = 20000
            config.userAgent = "PRDownloader"
            config.connection = downloadConnection
            config.dbManager = StartupManager(19)
            DeviceInfo.getInstance()
        }

        @JvmStatic
        fun hasFlag8000(flags: Int): Boolean {
            return (flags and 0x8000) != 0
        }

        /**
         * Only a tag equal to Boolean true counts; a missing tag or any other value gives false.
         */
        @JvmStatic
        fun isInvisibleWireframe(view: View): Boolean {
            return view.getTag(R.id.sl_tag_invisible_wireframe) == true
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Matches exact values only, not bit tests. 32783 is 32768 plus 15 and is rejected only on
         * SDK 28 and 29. 33023 is 32768 plus 255. 32768 alone needs SDK 30 or later.
         */
        @JvmStatic
        fun isSupportedFlags(authenticators: Int): Boolean {
            when (authenticators) {
                15, 255 -> return true
                32768 ->
                    return Build.VERSION.SDK_INT >= 30

                32783 -> {
                    val sdk = Build.VERSION.SDK_INT
                    return sdk < 28 || sdk > 29
                }

                33023, 0 -> return true
                else -> return false
            }
        }

        /**
         * Each call makes a fresh single-thread executor; shutdown() right after execute() lets
         * the queued task finish and then frees the thread.
         */
        @JvmStatic
        fun runInBackground(
            context: Context,
            name: String,
            callback: LoadCallback4,
        ) {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(DispatchTask(context, name, callback))
            executor.shutdown()
        }

        @JvmStatic
        fun saveActivityState(activity: Activity, outState: Bundle) {
            // Nothing is saved
        }

        /**
         * An absent key gives null instead of the JSONException that getString would throw.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(
            key: String,
            obj: JSONObject,
        ): String? {
            if (obj.has(key)) {
                return obj.getString(key)
            }
            return null
        }

        /** Profile format tags "001", "005", "009", "010", "015" (each with its 0 byte), as the profile writers name them. */
        @JvmField
        val VERSION_N: ByteArray = TERMINATOR_001
        /**
         * Each VERSION_ and METADATA_ constant refers to the same array object as its TERMINATOR_
         * source, so a write through one is visible through the other.
         */
        @JvmField
        val VERSION_O: ByteArray = TERMINATOR_005
        @JvmField
        val VERSION_O_MR1: ByteArray = TERMINATOR_009
        @JvmField
        val VERSION_P: ByteArray = TERMINATOR_010
        @JvmField
        val VERSION_S: ByteArray = TERMINATOR_015
        /** Metadata format tags "001" and "002". */
        @JvmField
        val METADATA_VERSION_N: ByteArray = TERMINATOR_001_B
        @JvmField
        val METADATA_VERSION_2: ByteArray = TERMINATOR_002

        /** A tablet: the smallest screen side is 600dp or more. */
        @JvmStatic
        fun isTablet(activity: Activity): Boolean {
            return activity.resources.configuration.smallestScreenWidthDp >= 600
        }

        /**
         * Null, finishing and destroyed activities all count as not alive.
         */
        @JvmStatic
        fun isContextAlive(activity: Activity?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        /**
         * An int system property, or {@code defaultValue} when unset. The mask says which limits
         * the caller left at their defaults; the value must be at least 1 either way.
         */
        @JvmStatic
        fun readIntSystemProperty(defaultValue: Int, defaultsMask: Int, name: String): Int {
            val value = System.getProperty(name) ?: return defaultValue
            // Unlike getLongProperty, this trims whitespace, has no upper bound and does not catch
            // SecurityException; " 4 " returns 4, while "0" or "x" throws IllegalStateException.
            val parsed = try {
                value.trim().toInt()
            } catch (e: NumberFormatException) {
                throw IllegalStateException("System property '$name' has unrecognized value '$value'")
            }
            if (parsed < 1) {
                throw IllegalStateException("System property '$name' should be at least 1, but is '$parsed'")
            }
            return parsed
        }

    }
}

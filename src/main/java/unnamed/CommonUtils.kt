/*
 * Gathers static helpers and a few shared settings in the companion object, and leaves one
 * abstract check plus three empty hooks for subclasses. The helpers are mostly independent: they
 * close streams and copy or read bytes, read and write fields by reflection, convert rectangles
 * and dp sizes, format and compare times, and lazily build one media cache. The two name-based
 * field helpers find the field, then hand it to readField or forceSetField. Companion fields are
 * process-wide, so every caller and subclass sees the same values. getCache needs a non-null
 * context only on its first call.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

abstract class CommonUtils : Preconditions() {
    companion object {
        @JvmField
        var delayMillis: Long = 3000L
        @JvmField
        var timeoutMillis: Long = 30000L
        @JvmField
        var retryCount: Int = 3
        /**
         * Volatile makes a write from one thread visible to reads on other threads without
         * locking.
         */
        @Volatile
        @JvmField
        var isEnabled: Boolean = true
        @JvmField
        var instance: ValueHolder? = null
        @JvmField
        val defaultMode = 0
        @JvmField
        val noneState: PatternFormatter = PatternFormatter("NONE", 2)
        @JvmField
        val pendingState: PatternFormatter = PatternFormatter("PENDING", 2)
        @JvmField
        val easingNames: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")
        @JvmField
        var counter: Int? = 0
        /**
         * Set once by getCache and kept for the life of the process.
         */
        @JvmField
        var cache: SimpleCache? = null

        @JvmStatic
        fun closeAndKeepException(
            closeable: Closeable?,
            iOException: IOException?
        ): IOException? {
            // The !! makes a null closeable throw NullPointerException, not return the exception.
            try {
                closeable!!.close()
            } catch (iOException2: IOException) {
                // The first exception wins. If the caller passes exception A and close throws B, A
                // comes back and B is dropped. With no A, B comes back. With no failure at all,
                // the result is null.
                if (iOException == null) {
                    return iOException2
                }
            }
            return iOException
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is skipped, and any IOException from close is swallowed, so this
            // never throws IOException.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun toIdentityString(view: View): String {
            // Despite the variable name, this is the fully qualified class name.
            val simpleName = view.javaClass.name
            val hex = Integer.toHexString(System.identityHashCode(view))
            return "$simpleName@$hex"
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun getFieldValue(obj: Any, fieldName: String): Any? {
            // Both lookup and read go through reflection, so the result is boxed, for example an
            // Integer for an int field.
            val field = MethodLookup.findField(obj.javaClass, fieldName)
            return readField(obj, field)
        }

        @JvmStatic
        fun readField(obj: Any, field: Field): Any? {
            // Lets private and protected fields be read. For a static field, get ignores obj.
            field.isAccessible = true
            return field.get(obj)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream?, output: OutputStream?) {
            // Copies in 4 KiB chunks until read returns -1. Neither stream is closed or flushed
            // here.
            val buffer = ByteArray(4 * 1024)
            while (true) {
                val n: Int = input!!.read(buffer)
                if (-1 == n) {
                    break
                }
                // Only the n bytes actually read are written, so a short final chunk adds no stale
                // data.
                output!!.write(buffer, 0, n)
            }
        }

        @JvmStatic
        fun forceSetField(obj: Any, field: Field, value: Any?) {
            field.isAccessible = true
            // Clears the final bit in the Field's "accessFlags" so that set below does not reject
            // a final field.
            val modifiers = Field::class.java.getDeclaredField("accessFlags")
            modifiers.setAccessible(true)
            modifiers.setInt(field, field.modifiers and Modifier.FINAL.inv())
            field.set(obj, value)
        }

        @JvmStatic
        fun wrapView(view: View?, cache: Any?): ConsumeCallback {
            // The last argument is always false.
            return ConsumeCallback(cache, 21, ActionInvoker(view, 6), 0 != 0)
        }

        @JvmStatic
        fun superclassDepth(base: Class<*>, target: Class<*>): Int {
            var current: Class<*>? = target
            var depth: Int = 0
            // Counts superclass steps from target up to base. For example, base Object and target
            // String gives 1, and target equal to base gives 0. If the chain runs out without
            // meeting base, the result is -1; that includes interfaces and unrelated classes.
            while (current != base) {
                if (current != null) {
                    current = current.superclass
                } else {
                    return -1
                }
                depth++
            }
            return depth
        }

        @JvmStatic
        fun setFieldValue(obj: Any, fieldName: String, value: Any?) {
            forceSetField(obj, MethodLookup.findField(obj.javaClass, fieldName), value)
        }

        @JvmStatic
        fun Any.getSimpleClassName(): String {
            return this.javaClass.getSimpleName()
        }

        @JvmStatic
        fun getWindowManager(context: Context): WindowManager {
            // "window" is the value of Context.WINDOW_SERVICE.
            return context.getSystemService("window") as WindowManager
        }

        @JvmStatic
        fun formatIso8601(timestamp: Long): String {
            // A new formatter is made on every call, so no SimpleDateFormat is shared between
            // threads. The zone is fixed to UTC, so the literal 'Z' suffix is always correct.
            val instance = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
            instance.setTimeZone(TimeZone.getTimeZone("UTC"))
            return instance.format(timestamp)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream?, buffer: ByteArray?): Long {
            var remaining = buffer!!.size
            // Keeps reading into the unfilled tail until the buffer is full or the stream ends.
            // With a 10-byte buffer and a 4-byte stream, the result is 4.
            while (remaining > 0) {
                val bytesRead = stream!!.read(buffer, buffer.size - remaining, remaining)
                if (bytesRead < 0) {
                    break
                }
                remaining -= bytesRead
            }
            return (buffer.size - remaining).toLong()
        }

        @JvmStatic
        fun toRect(rectF: RectF): Rect {
            // Adding 0.5 and truncating rounds positive edges half up: 1.5 becomes 2. Truncation
            // goes toward zero, so -1.7 becomes -1.
            val left = (rectF.left + 0.5f).toInt()
            val top = (rectF.top + 0.5f).toInt()
            val right = (rectF.right + 0.5f).toInt()
            val bottom = (rectF.bottom + 0.5f).toInt()
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        @Synchronized
        fun getCache(context: Context?): SimpleCache? {
            // Synchronized, so concurrent first calls build only one cache on the directory. Later
            // calls ignore their context. NoOpCacheEvictor never removes entries.
            if (cache == null) {
                val cacheDir = File(context!!.cacheDir, "exoCache_app")
                cache = SimpleCache(cacheDir, NoOpCacheEvictor(), ExoDatabaseProvider(context))
            }
            return cache
        }

        @JvmStatic
        fun addIfNotNull(list: MutableCollection<Any?>, element: Any?) {
            if (element == null) {
                return
            }
            list.add(element)
        }

        /**
         * Whether {@code amount} units of the Calendar {@code field} (YEAR, MONTH, WEEK_OF_MONTH ...)
         * have passed since the calendar's time, at the precision of {@code format}.
         */
        @JvmStatic
        fun isPeriodElapsed(start: Calendar, field: Int, amount: Int, format: SimpleDateFormat, now: Date): Boolean {
            // The input is cloned, so start is not changed. Calendar clamps the end date: Jan 31
            // plus one MONTH becomes the last day of February.
            val end = start.clone() as Calendar
            end.add(field, amount)
            return try {
                // Formatting and parsing back cuts both times to the format's precision. With
                // "yyyy-MM-dd", any time on the end day counts as elapsed, because "not before"
                // includes equality.
                val endDate = format.parse(format.format(end.time))
                val nowDate = format.parse(format.format(now))
                !nowDate!!.before(endDate)
            } catch (e: ParseException) {
                // If parsing fails, the comparison falls back to full millisecond precision.
                !now.before(end.time)
            }
        }

        /**
         * Dp to whole pixels with the system density; Integer.MIN_VALUE (the "wrap content"
         * size) stays as it is.
         */
        @JvmStatic
        fun dpToPx(dp: Int, unused: Int): Int {
            if (dp == Int.MIN_VALUE) {
                return dp
            }
            // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, which
            // becomes 28. The second parameter is not read.
            return Math.round(dp * Resources.getSystem().displayMetrics.density)
        }

        @JvmStatic
        fun dpToPxFloat(dp: Float, unused: Int): Float {
            // No rounding and no special case for Int.MIN_VALUE here.
            return dp * Resources.getSystem().displayMetrics.density
        }

        @JvmStatic
        fun builderOf(text: String): StringBuilder {
            return StringBuilder(text)
        }

        /** Fills the window background with one colour (0 = transparent). */
        @JvmStatic
        fun setWindowBackground(color: Int, window: Window) {
            window.setBackgroundDrawable(ColorDrawable(color))
        }

        /** Class name and identity hash, as Object.toString would print it. */
        @JvmStatic
        fun toIdentityString(obj: Any): String {
            return obj.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(obj))
        }

        /** Adds the item to a typed list unless it is null. */
        @JvmStatic
        fun <T> addIfNotNull(list: MutableList<T>, item: T?) {
            if (item != null) {
                list.add(item)
            }
        }

    }

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyPeer(
        host: String,
        chain: List<Certificate>
    ): List<Certificate>

    /**
     * These hooks default to doing nothing, so subclasses override only the ones they need.
     */
    open fun onTextChanged(s: CharSequence?) {}
    open fun onPrepare() {}
    open fun onReset() {}
}

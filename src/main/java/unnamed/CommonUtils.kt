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
import android.view.WindowManager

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
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

abstract class CommonUtils {
    companion object {
        var delayMillis: Long = 3000L
        var timeoutMillis: Long = 30000L
        var retryCount: Int = 3
        @Volatile
        var isEnabled: Boolean = true
        var instance: ValueHolder? = null
        val defaultMode = 0
        val noneState: PatternFormatter = PatternFormatter("NONE", 2)
        val pendingState: PatternFormatter = PatternFormatter("PENDING", 2)
        val easingNames: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")
        var counter: Int? = 0
        var cache: SimpleCache? = null

        /**
         * The result keeps the first exception. A close failure is returned only when no exception
         * was passed in. A null closeable throws NullPointerException and does not return.
         */
        fun closeAndKeepException(
            closeable: Closeable?,
            iOException: IOException?
        ): IOException? {
            try {
                closeable!!.close()
            } catch (iOException2: IOException) {
                if (iOException == null) {
                    return iOException2
                }
            }
            return iOException
        }

        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        fun toIdentityString(view: View): String {
            val simpleName = view.javaClass.name
            val hex = Integer.toHexString(System.identityHashCode(view))
            return "$simpleName@$hex"
        }

        fun requireNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun getFieldValue(obj: Any, fieldName: String): Any? {
            val field = MethodLookup.findField(obj.javaClass, fieldName)
            return readField(obj, field)
        }

        fun readField(obj: Any, field: Field): Any? {
            field.isAccessible = true
            return field.get(obj)
        }

        @Throws(IOException::class)
        fun copyStream(input: InputStream?, output: OutputStream?) {
            // Copies through a 4 KiB buffer until read returns -1. Neither stream is closed.
            val buffer = ByteArray(4 * 1024)
            while (true) {
                val n: Int = input!!.read(buffer)
                if (-1 == n) {
                    break
                }
                output!!.write(buffer, 0, n)
            }
        }

        /**
         * This clears FINAL in the "accessFlags" field of Field, which is a name used only on the
         * Android runtime. This lets final fields be written.
         */
        fun forceSetField(obj: Any, field: Field, value: Any?) {
            field.isAccessible = true
            val modifiers = Field::class.java.getDeclaredField("accessFlags")
            modifiers.setAccessible(true)
            modifiers.setInt(field, field.modifiers and Modifier.FINAL.inv())
            field.set(obj, value)
        }

        fun wrapView(view: View?, cache: Any?): ConsumeCallback {
            return ConsumeCallback(cache, 21, ActionInvoker(view, 6), 0 != 0)
        }

        fun encodeWithSerializer(
            composite: JsonHelper,
            parent: JsonStringBuilder?,
            serializer: yc1<Any?>,
            value: Any?
        ) {
            val childNodeType = JsonNodeType.OBJ
            val descriptors = arrayOfNulls<JsonObjectEncoder>(JsonNodeType.entries.size)
            val handler = CompositeHandler(parent)
            JsonObjectEncoder(handler, composite, childNodeType, descriptors).encodeValue(serializer, value)
        }

        /**
         * Returns the number of superclass steps from target up to base. It returns 0 when they
         * are the same class, and -1 when base is not an ancestor. Interfaces are never reached.
         */
        fun superclassDepth(base: Class<*>, target: Class<*>): Int {
            var current: Class<*>? = target
            var depth: Int = 0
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

        fun setFieldValue(obj: Any, fieldName: String, value: Any?) {
            forceSetField(obj, MethodLookup.findField(obj.javaClass, fieldName), value)
        }

        fun Any.getSimpleClassName(): String {
            return this.javaClass.getSimpleName()
        }

        fun getWindowManager(context: Context): WindowManager {
            return context.getSystemService("window") as WindowManager
        }

        fun formatIso8601(timestamp: Long): String {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The output is UTC with milliseconds, for example "1970-01-01T00:00:00.000Z" for 0.
            val instance = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
            instance.setTimeZone(TimeZone.getTimeZone("UTC"))
            return instance.format(timestamp)
        }

        /**
         * Reads until the buffer is full or the stream ends. It returns the number of bytes read,
         * which is less than the buffer size only at end of stream.
         */
        @Throws(IOException::class)
        fun readFully(stream: InputStream?, buffer: ByteArray?): Long {
            var remaining = buffer!!.size
            while (remaining > 0) {
                val bytesRead = stream!!.read(buffer, buffer.size - remaining, remaining)
                if (bytesRead < 0) {
                    break
                }
                remaining -= bytesRead
            }
            return (buffer.size - remaining).toLong()
        }

        /**
         * Adding 0.5 before truncating rounds to the nearest int for non-negative values. For
         * example, 2.5 becomes 3. Negative values are truncated toward zero, so -0.6 becomes 0.
         */
        fun toRect(rectF: RectF): Rect {
            val left = (rectF.left + 0.5f).toInt()
            val top = (rectF.top + 0.5f).toInt()
            val right = (rectF.right + 0.5f).toInt()
            val bottom = (rectF.bottom + 0.5f).toInt()
            return Rect(left, top, right, bottom)
        }

        /**
         * This cache is created lazily and kept for the life of the process. Without a lock, two
         * threads can both build a SimpleCache on the same folder, and SimpleCache refuses a
         * folder that is already in use.
         */
        fun getCache(context: Context?): SimpleCache? {
            if (cache == null) {
                val cacheDir = File(context!!.cacheDir, "exoCache_app")
                cache = SimpleCache(cacheDir, NoOpCacheEvictor(), ExoDatabaseProvider(context))
            }
            return cache
        }

        fun addIfNotNull(list: MutableCollection<Any?>, element: Any?) {
            if (element == null) {
                return
            }
            list.add(element)
        }

    }

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyPeer(
        host: String,
        session: List<*>
    ): List<*>

    open fun onTextChanged(s: CharSequence?) {}
    open fun onPrepare() {}
    open fun onReset() {}
}

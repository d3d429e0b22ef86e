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
        val emptyValue: ValueHolder = ValueHolder(null, null, null)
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

        fun checkAppPermission(context: Context?, permission: String?): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context!!.packageName
            if (context.checkPermission(permission!!, pid, uid) == -1) {
                return -1
            }
            // The app-op checks below run only after the runtime permission check has passed.
            val op = AppOpsManager.permissionToOp(permission)
            if (op == null) {
                return 0
            }

            if (packageName == null) {
                val packageNames: Array<String?>? =
                    context.packageManager!!.getPackagesForUid(uid)
                if (packageNames == null) {
                    return -1
                }
                if (packageNames.size <= 0) {
                    return -1
                }
                packageName = packageNames.get(0)
            }

            val myUid = Process.myUid()
            val packageName2 = context.packageName

            val mode: Int
            // This branch runs only when checking this process's own package. On Q and newer, the
            // op is checked for both the calling uid and the context's op package. Both checks
            // must return MODE_ALLOWED (0). A missing AppOpsManager gives 1, which counts as
            // denied.
            if (myUid == uid && packageName2 == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val systemService2 = context.getSystemService(AppOpsManager::class.java)
                    val uid2 = Binder.getCallingUid()
                    var result = if (systemService2 == null) {
                        1
                    } else {
                        systemService2.checkOpNoThrow(op, uid2, packageName)
                    }
                    if (result == 0) {
                        val opPackageName = ContextApiHelper.getOpPackageName(context)
                        result = if (systemService2 != null) {
                            systemService2.checkOpNoThrow(op, uid, opPackageName)
                        } else {
                            1
                        }
                    }
                    mode = result
                } else {
                    val systemService = context.getSystemService(AppOpsManager::class.java)
                    mode = systemService!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                val systemService2 = context.getSystemService(AppOpsManager::class.java)
                mode = systemService2!!.noteProxyOpNoThrow(op, packageName)
            }

            // The results are 0 for granted, -1 when the runtime permission is denied or no
            // package can be found, and -2 when the app op is not allowed. A permission with no
            // app op is granted once the runtime check passes.
            return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
        }

        fun getOrCreateKey(context: Context?, keyName: String?): FileCipher {
            if (CompositeHandler.instance == null) {
                CompositeHandler.instance = CompositeHandler(context)
            }
            val km = CompositeHandler.instance!!

            // Any failure in the key store lookup is treated as "alias absent". This means a new
            // key is created under that name.
            var hasAlias = false
            val ks = km.target as KeyStore?
            if (ks != null) {
                try {
                    hasAlias = ks.containsAlias(keyName)
                } catch (ignored: Exception) {
                }
            }

            var key: Key? = null
            if (hasAlias) {
                try {
                    key = ks!!.getKey(keyName, null)
                } catch (ex: UnrecoverableKeyException) {
                }
            } else {
                try {
                    key = km.createAesKey(keyName)
                } catch (ex: Exception) {
                }
            }

            // Failing to read or create the key returns a ConfigHolder(19) instead of throwing.
            if (key == null) {
                return ConfigHolder(19)
            }
            return AesFileCipher(key)
        }

        /**
         * Views in newViews but not in oldViews are reported as added. Views in oldViews but not
         * in newViews are reported as removed. Each one goes to every listener in order, and null
         * entries are skipped.
         */
        fun notifyViewChanges(
            oldViews: ViewSet,
            newViews: ArrayList<Any?>?,
            consumer: ValidationSuccess
        ) {
            val newIterator: Iterator<Any?> = newViews!!.iterator()
            while (true) {
                val cur = if (newIterator.hasNext()) newIterator.next() else break
                if (oldViews.contains(cur)) {
                    continue
                }
                val newView = cur as View?
                if (newView != null) {
                    val listeners = ViewChangeRegistry.listeners
                    val size = listeners.size
                    for (index in 0 until size) {
                        val listener = listeners.get(index) as ViewChangeListener
                        listener.onViewAdded(newView)
                    }
                }
            }

            val oldIterator: Iterator<Any?> = oldViews.iterator()
            while (true) {
                val cur = if (oldIterator.hasNext()) oldIterator.next() else break
                if (newViews.contains(cur)) {
                    continue
                }
                val oldView = cur as View?
                if (oldView != null) {
                    val listeners = ViewChangeRegistry.listeners
                    val size = listeners.size
                    for (index in 0 until size) {
                        val listener = listeners.get(index) as ViewChangeListener
                        listener.onViewRemoved(oldView)
                    }
                }
            }
        }

        fun createState(observer: Combiner?): StateHolder {
            val holder = StateHolder()
            holder.state = DimensionUtils2.createCoroutine(observer!!, holder, holder)
            return holder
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

        /**
         * This is a bubble sort that keeps repeating passes until a pass makes no swap. Only
         * neighbours with the same ActivityLookup result and window LayoutParams on both sides are
         * compared, by type, smallest first. Pairs with unequal lookup results are never swapped,
         * so the sort is stable. After sorting, the null second values are dropped.
         */
        fun sortByWindowType(list: List<*>): ArrayList<Any?> {
            val sorted: ArrayList<Any?> = ArrayList(list)
            while (true) {
                var remaining = true
                run {
                    var i: Int = 0
                    val count: Int = sorted.lastIndex
                    while (i < count) {
                        val first = sorted.get(i) as Pair2<*, *>
                        val second = sorted.get(i + 1) as Pair2<*, *>
                        val firstView = first.first as View?
                        val secondView = second.first as View?
                        val firstWindowType = ActivityLookup.find(firstView)
                        val secondWindowType = ActivityLookup.find(secondView)
                        if (firstWindowType == secondWindowType) {
                            val firstParams = firstView!!.layoutParams as? WindowManager.LayoutParams
                            if (firstParams != null) {
                                val secondParams = secondView!!.layoutParams as? WindowManager.LayoutParams
                                if (secondParams != null && firstParams.type > secondParams.type) {
                                    sorted.set(i, second)
                                    sorted.set(i + 1, first)
                                    remaining = false
                                }
                            }
                        }
                        i++
                    }
                }
                if (remaining) {
                    break
                }
            }
            val result: ArrayList<Any?> = ArrayList(list.size)
            val count: Int = sorted.size
            for (i in 0 until count) {
                addIfNotNull(result, (sorted.get(i) as Pair2<*, *>).second)
            }
            return result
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

        fun toTaskKey(spec: TaskSpec): TaskKey {
            return TaskKey(spec.id, spec.generation)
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

        fun drawFrame(
            surface: Surface?,
            frame: VideoFrame?,
            resolutionWidth: Int,
            resolutionHeight: Int
        ) {
            val filePath = frame!!.filePath
            val orientation = frame.orientation
            // For 90° and 270° the bitmap is loaded with width and height swapped, so after
            // rotating it fills the target size.
            val mapped = when (orientation) {
                FrameOrientation.ROTATE_90, FrameOrientation.ROTATE_270 -> true
                else -> false
            }
            val scaledBitmap = if (mapped) ImageUtils.loadScaledBitmap(
                resolutionHeight,
                resolutionWidth,
                filePath
            ) else ImageUtils.loadScaledBitmap(resolutionWidth, resolutionHeight, filePath)

            val rotation = orientation?.angle ?: 0
            val normalizedRotation = rotation % 360

            val rotatedBitmap: Bitmap
            if (normalizedRotation != 0) {
                val m = Matrix()
                m.postRotate(rotation.toFloat())
                rotatedBitmap = Bitmap.createBitmap(
                    scaledBitmap,
                    0,
                    0,
                    scaledBitmap.width,
                    scaledBitmap.height,
                    m,
                    true
                )
                scaledBitmap.recycle()
            } else {
                rotatedBitmap = scaledBitmap
            }

            val rect = Rect(0, 0, resolutionWidth, resolutionHeight)
            // The canvas covers only the target rect. The bitmap is drawn at the origin without
            // scaling.
            val canvas = surface!!.lockCanvas(rect)

            canvas.drawBitmap(rotatedBitmap, 0.0f, 0.0f, null)
            surface.unlockCanvasAndPost(canvas)
            rotatedBitmap.recycle()
        }

        /**
         * A task that is already complete is settled without suspending. A failed task rethrows
         * its own exception. A cancelled task throws CancellationException.
         */
        suspend fun <T> awaitTask(task: Task<T>?): T {
            if (task!!.isComplete()) {
                val executionException = task.exception
                if (executionException != null) {
                    throw executionException
                } else if (task.isCanceled()) {
                    throw CancellationException("Task $task was cancelled normally.")
                } else {
                    return task.result
                }
            } else {
                return suspendCancellableCoroutine<T> { continuation ->
                    task.addOnCompleteListener(
                        SimpleExecutor.DIRECT_EXECUTOR,
                        RemoteConfigHolder(continuation)
                    )
                }
            }
        }

        fun encodeFrames(
            width: Int,
            height: Int,
            frames: List<VideoFrame>,
            out: File?,
            bitrate: Int,
            frameRate: Int
        ): Result<Unit> {
            val extendedVideoFrames = frames.toMutableList()
            extendedVideoFrames.add(0, VideoFrame.withDefaultDuration(extendedVideoFrames.first()))
            extendedVideoFrames.add(VideoFrame.withDefaultDuration(extendedVideoFrames.last()))
            extendedVideoFrames.add(VideoFrame.withDefaultDuration(extendedVideoFrames.last()))
            val tag = "Encoder"
            AppLog.debug(tag, "startEncoding")
            val codecInfo = CodecUtils.selectEncoder()
            val codecName = codecInfo?.name
            if (codecName == null) {
                return Result.failure(IllegalArgumentException("Unable to find an appropriate codec"))
            }

            var encoder: MediaCodec? = null
            var muxer: MediaMuxer? = null
            var inputSurface: Surface? = null
            try {
                // Encoder configuration
                val format = MediaFormat.createVideoFormat("video/avc", width, height)
                format.setInteger("bitrate", bitrate)
                format.setInteger("frame-rate", frameRate)
                format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                format.setInteger("i-frame-interval", 1)

                // Muxer & Encoder init
                encoder = MediaCodec.createByCodecName(codecName)
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                muxer = MediaMuxer(out!!.getPath(), 0)
                inputSurface = encoder.createInputSurface()
                encoder.start()

                val info = MediaCodec.BufferInfo()
                val timeoutUs: Long = 10000
                var muxerTrackIndex: Int = -1
                var outputDone: Boolean = false
                var frameIndex: Int = 0
                // Handle the first frame
                var isFirstFrame: Boolean = true
                var totalMicros: Long = 0
                val frameCount: Int = extendedVideoFrames.size
                AppLog.debug(tag, "startEncoding: frameCount: $frameCount")
                drawFrame(inputSurface, extendedVideoFrames.first(), width, height)

                while (!outputDone) {
                    val index = encoder.dequeueOutputBuffer(info, timeoutUs)
                    if (index != -1) {
                        if (index != -2) {
                            val outputBuffer = encoder.getOutputBuffer(index) ?: continue

                            // The codec config data reaches the muxer through the track format, so
                            // this buffer is marked empty and is not written as a sample.
                            if ((info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                AppLog.debug(tag, "startEncoding Ignoring BUFFER_FLAG_CODEC_CONFIG")
                                info.size = 0
                            }
                            if ((info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                AppLog.debug(tag, "startEncoding BUFFER_FLAG_KEY_FRAME")
                            }

                            // Every non-empty output buffer advances the render by one frame. The
                            // first buffer keeps time 0 and frame 0. Each later buffer adds the
                            // duration of the frame before it, taken as milliseconds times 1000.
                            // With durations of 40 ms, timestamps go 0, 40000, 80000 µs.
                            if (info.size != 0) {
                                if (isFirstFrame) {
                                    isFirstFrame = false
                                } else {
                                    totalMicros += (1000 * extendedVideoFrames.get(frameIndex)
                                        .duration).toLong()
                                    frameIndex++
                                }

                                // The next frame is drawn only after the current one has come out
                                // of the encoder. This keeps one frame in flight, so frameIndex
                                // stays in step with the buffer being written.
                                if (frameIndex + 1 < frameCount) {
                                    drawFrame(
                                        inputSurface,
                                        extendedVideoFrames.get(frameIndex + 1),
                                        width,
                                        height
                                    )
                                }
                                info.presentationTimeUs = totalMicros
                                AppLog.debug(
                                    tag,
                                    "startEncoding rendering frame: ${frameIndex}, presentationTimeUs ${info.presentationTimeUs}"
                                )
                                muxer.writeSampleData(muxerTrackIndex, outputBuffer, info)
                            }
                            encoder.releaseOutputBuffer(index, false)
                        } else {
                            // Any index other than -1 and -2 is an output buffer. -2 means the
                            // output format changed. The track can only be added and the muxer
                            // started here, so samples written before this point would use track
                            // -1.
                            AppLog.debug(tag, "startEncoding outputBuffer: INFO_OUTPUT_FORMAT_CHANGED")
                            muxerTrackIndex = muxer.addTrack(encoder.outputFormat)
                            muxer.start()
                        }
                    } else {
                        // Output ends on the first try-again timeout after the last frame's index
                        // is reached. The encoder never gets an end-of-stream signal, so any
                        // frames still inside it are dropped. The trailing padding frames absorb
                        // this loss.
                        if (frameIndex + 1 >= frameCount) {
                            outputDone = true
                        }
                        AppLog.debug(tag, "startEncoding outputBuffer: INFO_TRY_AGAIN_LATER")
                    }
                }
                AppLog.debug(tag, "startEncoding was successful")
                return Result.success(Unit)
            } catch (e: Exception) {
                AppLog.debug(tag, "startEncoding failed with $e")
                return Result.failure(e)
            } finally {
                // Releasing resources
                if (encoder != null) {
                    runCatching {
                        encoder!!.stop()
                        encoder!!.release()
                    }
                }
                if (muxer != null) {
                    runCatching {
                        muxer!!.stop()
                        muxer!!.release()
                    }
                }
                if (inputSurface != null) {
                    inputSurface!!.release()
                }
            }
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

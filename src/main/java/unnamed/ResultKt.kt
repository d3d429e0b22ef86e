package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import androidx.core.graphics.BlendModeCompat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Window
import com.planner.journal.R
import com.ui.PlanWizApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Field
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.regex.Pattern

abstract class ResultKt {
    /**
     * Continues validating UTF-8 from [utf8State0] over `buffer[index, limit)`. Returns `0` for a
     * well-formed sequence, a negative value for a malformed one, or the state of an incomplete
     * trailing sequence.
     */
    fun utf8StateDispatch(utf8State0: Int, index: Int, limit: Int, buffer: ByteBuffer): Int {
        // Array-backed buffers are scanned on the backing array, so the range is shifted by
        // arrayOffset. For example, offset 16 with index 2 and limit 10 scans array[18, 26).
        return if (buffer.hasArray()) {
            val offset = buffer.arrayOffset()
            partialUtf8StateArray(utf8State0, buffer.array(), offset + index, offset + limit)
        } else if (buffer.isDirect) {
            partialUtf8StateDirect(utf8State0, index, limit, buffer)
        } else {
            // Buffers that are neither array-backed nor direct fall back to absolute get calls,
            // which leave the buffer position unchanged.
            partialUtf8State(utf8State0, index, limit, buffer)
        }
    }

    abstract fun partialUtf8StateArray(
        utf8State: Int,
        bytes: ByteArray, index: Int, limit: Int
    ): Int

    abstract fun partialUtf8StateDirect(utf8State: Int, index: Int, limit: Int, buffer: ByteBuffer): Int

    @Throws(v91::class)
    abstract fun decodeUtf8Direct(buffer: ByteBuffer, index: Int, limit: Int): String

    abstract fun encodeUtf8Length(`in`: String, out: ByteArray, offset: Int, length: Int): Int

    @Throws(v91::class)
    abstract fun decodeUtf8Bytes(bytes: ByteArray, index: Int, size: Int): String

    companion object {
        @JvmField
        var EMPTY_STRING_M = ""

        @JvmField
        var EMPTY_STRING_N = ""

        @JvmField
        var EMPTY_STRING_O = ""

        @JvmField
        var EMPTY_STRING_P = ""

        @JvmField
        var EMPTY_STRING_Q = ""

        @JvmField
        var EMPTY_STRING_R = ""

        @JvmField
        var EMPTY_STRING_S = ""

        @JvmField
        var EMPTY_STRING_T = ""

        @JvmField
        var EMPTY_STRING_U = ""

        @JvmField
        var EMPTY_STRING_V = ""

        @JvmField
        var EMPTY_STRING_W = ""

        @JvmField
        val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType
        )

        @JvmField
        val DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.drawable
        )

        @JvmField
        val ANIMATED_VECTOR_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation
        )
        @JvmField
        val LATIN1_HELPER = IntArrayCodec(2)
        @JvmField
        val UTF8_HELPER = IntArrayCodec(3)
        @JvmField
        val NULL_KIND = SentinelType("NULL", 2)
        @JvmField
        val LOCK: Any = Any()
        @JvmField
        var FORMAT_BUFFER = CharArray(24)
        @JvmField
        val ZERO_VALUE: Int = 0

        /**
         * Writes [unitValue] followed by [unitChar] at [startIndex] and returns the next free index.
         * Nothing is written when [unitValue] is not positive unless [force] is set.
         */
        @JvmStatic
        fun appendTimeUnit(
            FORMAT_BUFFER: CharArray,
            unitValue: Int,
            unitChar: Char,
            startIndex: Int,
            force: Boolean,
            minDigits: Int
        ): Int {
            var startIndex = startIndex
            var unitValue = unitValue
            // Without force, a unitValue of 0 or less writes nothing and returns startIndex
            // unchanged.
            if (force || unitValue > 0) {
                val startIndexOrig = startIndex
                // Each written char is '0' plus one decimal digit, so unitValue must stay below
                // 1000 for the hundreds digit to be a single digit.
                if ((force && minDigits >= 3) || (unitValue > 99)) {
                    val `val` = unitValue / 100
                    FORMAT_BUFFER[startIndex++] = '0' + `val`
                    unitValue -= `val` * 100
                }
                // Once a hundreds digit is written, the tens digit always follows, so 105 gives
                // "105" rather than "15". With force and minDigits 2, 7 gives "07".
                if ((force && minDigits >= 2) || unitValue > 9 || (startIndexOrig != startIndex)) {
                    val `val` = unitValue / 10
                    FORMAT_BUFFER[startIndex++] = '0' + `val`
                    unitValue -= `val` * 10
                }
                FORMAT_BUFFER[startIndex++] = '0' + unitValue
                FORMAT_BUFFER[startIndex++] = unitChar
            }
            return startIndex
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUrlBytes(url: URL): ByteArray {
            // use closes the stream even when reading throws.
            url.openStream().use { bis ->
                return bis.readBytes()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(`in`: Reader): String {
            val buffer = StringWriter()
            val tmp = CharArray(1024 * 8)
            var count = `in`.read(tmp)
            // read returns -1 only at end of input. Until then, chunks of up to 8192 chars are
            // appended.
            while (count >= 0) {
                buffer.write(tmp, 0, count)
                count = `in`.read(tmp)
            }
            return buffer.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decompressBytes(
            header: s52,
            data: ByteArray,
            blockSize: Int,
            expectedLength: Int,
            extensionRegistry: j52
        ): i62 {
            // Half the compressed size is only the starting capacity; the stream grows as needed.
            val output = ByteArrayOutputStream(data.size / 2)
            val inflater = zq0.b.a(vm.x0)
            inflater.c(ByteArrayInputStream(data), output, om())
            return i62(
                header,
                ByteArrayInputStream(output.toByteArray()),
                vm.x0,
                blockSize,
                expectedLength,
                8,
                extensionRegistry
            )
        }

        /**
         * Writes [color] as hex, pads it on the left with "f" to at least 6 digits and checks that
         * "#" plus the result is a 3, 6 or 8 digit lowercase hex color.
         *
         * @return false when [context] is null or a finishing/destroyed activity.
         */
        @JvmStatic
        fun isValidHexColor(color: Int, context: Context?): Boolean {

            if (!isContextAlive(context)) return false

            val hexColorPattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
            // toHexString gives 1 to 8 lowercase digits with no '#' and no leading zeros, so only
            // the digit count decides the match.
            var hexR = Integer.toHexString(color)

            if (hexR.isEmpty()) hexR = "#" + "ffffff"

            if (hexR.startsWith("#")) hexR = hexR.substring(1)

            // Short values are padded on the left with 'f', so 0x1234 becomes "ff1234".
            // Seven-digit values such as 0x1000000 are not padded and do not match.
            if (hexR.length < 6) {
                val hexRnBuilder = StringBuilder(hexR)
                var index = hexRnBuilder.length
                while (index < 6) {
                    hexRnBuilder.insert(0, "f")
                    index++
                }
                hexR = hexRnBuilder.toString()
            }

            if (!hexR.startsWith("#")) hexR = "#" + hexR

            return hexColorPattern.matcher(hexR).matches()
        }

        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            // Only an Activity can be reported as not alive. Any other non-null Context counts as
            // alive.
            if (context is Activity) {
                return !context.isFinishing && !context.isDestroyed
            }
            return true
        }

        /**
         * Converts the given [BlendModeCompat] into a [PorterDuff.Mode]. Returns null when there is no equivalent.
         *
         * @return The equivalent [PorterDuff.Mode] or null
         */
        @JvmStatic
        fun toPorterDuffMode(mode: BlendModeCompat?): PorterDuff.Mode? {
            mode ?: return null

            return when (mode) {
                BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
                BlendModeCompat.SRC -> PorterDuff.Mode.SRC
                BlendModeCompat.DST -> PorterDuff.Mode.DST
                BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
                BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
                BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
                BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
                BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
                BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
                BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
                BlendModeCompat.XOR -> PorterDuff.Mode.XOR
                // PLUS and MODULATE map to the differently named ADD and MULTIPLY.
                BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
                BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
                BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
                BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
                BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
                BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                else -> null
            }
        }

        /**
         * Checks UTF-8 in `buffer[index, limit)` continuing from [utf8State]. Returns `0` when
         * well-formed, `-1` when malformed, or the state of an incomplete trailing sequence.
         */
        @JvmStatic
        fun partialUtf8State(utf8State: Int, index: Int, limit: Int, buffer: ByteBuffer): Int {
            var pos = index
            // A non-zero state holds the lead byte, plus any later bytes already seen, of a
            // sequence cut off by the previous call. It is finished first so the scan below starts
            // on a character boundary.
            if (utf8State != 0) {
                // With no new bytes, the pending state is handed back unchanged.
                if (pos >= limit) {
                    return utf8State
                }
                val byte1 = utf8State.toByte()
                // As signed bytes, continuation bytes 0x80..0xBF are -128..-65, so "> -65" here
                // and below means "not a continuation byte".
                if (byte1 < -32) {
                    // Pending two-byte sequence
                    if (byte1 < -62) {
                        // Leads 0xC0 and 0xC1 can only start overlong forms. A continuation byte
                        // left pending as a lead is also rejected here.
                        return -1
                    }
                    if (buffer.get(pos++) > -65) {
                        return -1
                    }
                } else if (byte1 < -16) {
                    // Pending three-byte sequence
                    var byte2 = (utf8State shr 8).inv().toByte()
                    // A zero second byte means only the lead was pending, so the second byte comes
                    // from this buffer. If the buffer ends again, the state is rebuilt with both
                    // bytes.
                    if (byte2.toInt() == 0) {
                        byte2 = buffer.get(pos++)
                        if (pos >= limit) {
                            return fm4.e(byte1.toInt(), byte2.toInt())
                        }
                    }
                    // After 0xE0 (-32) the next byte must be 0xA0 or more, which keeps out
                    // overlong forms. After 0xED (-19) it must be below 0xA0, which keeps out the
                    // surrogates U+D800..U+DFFF.
                    if (byte2 > -65 || byte1.toInt() == -32 && byte2 < -96 || byte1.toInt() == -19 && byte2 >= -96) {
                        return -1
                    }
                    if (buffer.get(pos++) > -65) {
                        return -1
                    }
                } else {
                    // Pending four-byte sequence
                    var byte2 = (utf8State shr 8).inv().toByte().toInt()
                    var byte3: Int
                    // Bytes the state did not hold are read from this buffer. Whenever the buffer
                    // runs out before the last byte, a new state is returned instead.
                    if (byte2 == 0) {
                        byte2 = buffer.get(pos++).toInt()
                        if (pos >= limit) {
                            return fm4.e(byte1.toInt(), byte2)
                        }
                        byte3 = 0
                    } else {
                        byte3 = (utf8State shr 16).toByte().toInt()
                    }
                    if (byte3 == 0) {
                        byte3 = buffer.get(pos++).toInt()
                        if (pos >= limit) {
                            return fm4.f(byte1.toInt(), byte2, byte3)
                        }
                    }
                    if (byte2 > -65) {
                        return -1
                    }
                    // One test covers three rules. With the lead shifted into the top bits and the
                    // second byte offset by 112, the result shifted by 30 is 0 only for F0
                    // followed by 0x90..0xBF, F1..F3 followed by any continuation byte, and F4
                    // followed by 0x80..0x8F. For example, F4 90 gives 2^30 and fails, F0 80 gives
                    // -16 and fails, and any lead above F4 fails.
                    if (((byte2 + 112) + (byte1.toInt() shl 28)) shr 30 != 0 || byte3 > -65) {
                        return -1
                    }
                    if (buffer.get(pos++) > -65) {
                        return -1
                    }
                }
            }
            // Skip 8 bytes at a time while none has the high bit set (mask 0x8080808080808080).
            val alignedLimit = limit - 7
            // Stopping at limit - 7 keeps each 8-byte getLong inside the range. Byte order does
            // not matter, because only the high bit of every byte is tested.
            while (pos < alignedLimit && (buffer.getLong(pos) and -0x7F7F7F7F7F7F7F80L) == 0L) {
                pos += 8
            }
            while (pos < limit) {
                val next = pos + 1
                val lead = buffer.get(pos)
                if (lead < 0) {
                    if (lead < -32) {
                        // At the end of the range, the lead byte itself becomes the returned
                        // state. Whether it is a valid two-byte lead is checked only when the next
                        // call resumes it.
                        if (next >= limit) {
                            return lead.toInt()
                        }
                        if (lead >= -62 && buffer.get(next) <= -65) {
                            pos += 2
                            continue
                        }
                        return -1
                    }
                    if (lead < -16) {
                        // Fewer than two bytes follow the lead, so fm4.b builds the state from the
                        // limit - next bytes that remain.
                        if (next >= limit - 1) {
                            return fm4.b(lead.toInt(), next, limit - next, buffer)
                        }
                        val second = buffer.get(next)
                        if (second <= -65 && (lead.toInt() != -32 || second >= -96) && (lead.toInt() != -19 || second < -96)
                            && buffer.get(pos + 2) <= -65
                        ) {
                            pos += 3
                            continue
                        }
                        return -1
                    }
                    // A four-byte sequence needs three more bytes. With fewer left, the partial
                    // state is returned.
                    if (next >= limit - 2) {
                        return fm4.b(lead.toInt(), next, limit - next, buffer)
                    }
                    val second = buffer.get(next).toInt()
                    if (second > -65) {
                        return -1
                    }
                    if (((second + 112) + (lead.toInt() shl 28)) shr 30 != 0) {
                        return -1
                    }
                    if (buffer.get(pos + 2) > -65) {
                        return -1
                    }
                    if (buffer.get(pos + 3) > -65) {
                        return -1
                    }
                    pos += 4
                } else {
                    pos = next
                }
            }
            return 0
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, value: Int) {
            drawable.setTint(value)
        }

        @JvmStatic
        fun setDrawableTintMode(drawable: Drawable, value: PorterDuff.Mode?) {
            drawable.setTintMode(value)
        }

        @JvmStatic
        fun setDrawableTintList(drawable: Drawable, value: ColorStateList?) {
            drawable.setTintList(value)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createSocketSink(socket: Socket): vc {
            val timeout = z84(socket)
            val outputStream = socket.getOutputStream()
            val sink = vc(1, outputStream, timeout)
            // The same z84 goes to both the inner vc and the vc that wraps it.
            return vc(0, timeout, sink)
        }

        @JvmStatic
        fun createSource(stream: InputStream): wc {
            return wc(stream, ug4())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createSocketSource(socket: Socket): wc {
            val timeout = z84(socket)
            val inputStream = socket.getInputStream()
            val source = wc(inputStream, timeout)
            return wc(timeout, source)
        }

        @JvmStatic
        fun getSerialKind(mb: mb1, desc: j44): mw4 {
            val kind = desc.e()

            // ig3 kinds are tested first, so they map to POLY_OBJ before the list and map checks.
            if (kind is ig3) return mw4.POLY_OBJ

            if (kind == bc4.r) {
                return mw4.LIST
            }

            if (kind == bc4.v) {
                // The key descriptor is element 0. It is unwrapped through inline wrappers before
                // its kind is checked, and only a hi3 kind or m44.r is accepted.
                val keyKind: j44 = unwrapInlineDescriptor(desc.i(0), mb.b)
                val kk = keyKind.e()
                if (kk !is hi3 && kk != m44.r) {
                    mb.a.javaClass
                    throw lx4.c(keyKind)
                }
                return mw4.MAP
            }
            return mw4.OBJ
        }

        /**
         * Unwraps inline descriptors to the descriptor of their single element. Throws
         * [ClassCastException] for a contextual descriptor whose class has a serializer in [module].
         */
        @JvmStatic
        fun unwrapInlineDescriptor(descriptor: j44, module: yv2): j44 {
            var result = descriptor
            // A contextual descriptor is returned unchanged when lx4.t gives null or no serializer
            // is found for its class.
            if (result.e() == m44.p) {
                val kClass = lx4.t(result)
                if (kClass != null) {
                    if ((module.a as zk0).get(kClass) != null) {
                        throw ClassCastException()
                    }
                }
            } else if (result.isInline()) {
                // Nested inline wrappers are unwrapped recursively until a non-inline descriptor
                // is reached.
                result = unwrapInlineDescriptor(result.i(0), module)
            }
            return result
        }

        @JvmStatic
        fun clamp(low: Float, value: Float, high: Float): Float {
            // When low is above high the result is always low, so clamp(5f, 3f, 1f) gives 5f.
            return Math.max(low, Math.min(value, high))
        }

        @JvmStatic
        fun toPathSegments(file: File): pp0 {
            val path = file.path
            val separator = File.separatorChar

            // The prefix is kept whole, and only the rest is split at the separator. With '/',
            // "/a/b" gives "/" and [a, b], while "a/b" gives "" and [a, b].
            var prefixLength = path.indexOf(separator)
            if (prefixLength == 0) {
                // A leading double separator also takes the next two names. "//server/share/x"
                // gives "//server/share/" and [x], while "//server" keeps the whole path as the
                // prefix.
                prefixLength = if (path.length > 1 && path[1] == separator) {
                    val index = path.indexOf(separator, 2)
                    if (index >= 0) {
                        val index2 = path.indexOf(separator, index + 1)
                        if (index2 >= 0) index2 + 1 else path.length
                    } else 1
                } else 1
            } else if (prefixLength > 0 && path[prefixLength - 1] == ':') {
                // A first name ending in ':' is a drive prefix and keeps its separator, so "C:/x"
                // gives "C:/" and [x].
                prefixLength++
            } else if (prefixLength == -1 && path.endsWith(':')) {
                // A path with no separator that ends in ':' is all prefix, so "C:" has no
                // segments.
                prefixLength = path.length
            } else {
                prefixLength = 0
            }

            val prefixPath = path.substring(0, prefixLength)
            val relativePath = path.substring(prefixLength)

            // An empty remainder gives no segments rather than one empty name.
            val segments: List<File> = if (relativePath.isEmpty()) {
                emptyList()
            } else {
                relativePath.split(separator).map(::File)
            }
            return pp0(File(prefixPath), segments)
        }

        @JvmStatic
        fun unwrap(drawable: Drawable?): Drawable? {
            // A jw4 yields null. Any other drawable, or null, comes back unchanged.
            if (drawable is jw4) {
                (drawable as kw4).javaClass
                return null
            }
            return drawable
        }

        /**
         * Runs [block] with [countOrElement] installed in [context]'s thread context and restores
         * the previous value afterwards.
         */
        @JvmStatic
        fun invokeWithContext(context: n20, value: Any?, countOrElement: Any?, block: cy0?, continuation: w10): Any? {
            val oldValue = p90.Z(context, countOrElement)
            val result: Any?
            try {
                val stackFrame = t94(continuation, context)
                if (block == null) {
                    result = z71.X(block, value, stackFrame)
                } else {
                    result = block.invoke(value, stackFrame)
                }
            } finally {
                // Restoring in finally puts the previous value back even when block throws.
                p90.N(context, oldValue)
            }
            // The suspension marker is still returned to the caller, after p90.J has been called
            // with the continuation.
            if (result === w20.COROUTINE_SUSPENDED) {
                p90.J(continuation)
            }
            return result
        }

        @JvmStatic
        fun findWindowCallbackField(callback: Window.Callback): Field? {
            var clazz: Class<*>? = callback.javaClass
            // The walk covers superclasses up to, but not including, Object. The first field whose
            // declared type is exactly Window.Callback wins; fields of a subtype do not count.
            // Field order within a class follows getDeclaredFields, which is unspecified.
            while (clazz != null && clazz != Any::class.java) {
                val fields = clazz.declaredFields
                for (field in fields) {
                    if (field.type == Window.Callback::class.java) {
                        return field
                    }
                }
                clazz = clazz.superclass
            }
            return null
        }

        @JvmStatic
        fun addToFringeCache(wrapped: Window.Callback, cache: ArrayList<Any?>) {
            var current: Window.Callback? = wrapped
            while (current != null) {
                // Every callback in the chain is added, including the Activity or AlertDialog that
                // ends it.
                e85.w(cache, current)

                if (current is Activity || current is AlertDialog) {
                    break
                }

                // c91 wrappers are followed through their a field. Other callbacks are followed
                // through the first Window.Callback field found by reflection.
                if (current is c91) {
                    current = current.a
                    continue
                }
                // The walk also stops when that field's value is null.
                val field = findWindowCallbackField(current) ?: break
                current = e85.n(current, field) as Window.Callback?
            }
        }

        @JvmStatic
        fun importPlannerAssets(vq: JournalTemplate, file: File, contextRaw: Context) {
            val newDir = File(contextRaw.filesDir.absolutePath + "/" + PlanWizApplication.importDirName)
            if (!newDir.exists()) {
                newDir.mkdirs()
            }
            val processedFonts = LinkedHashMap<String, String>()

            // Import Cover Image
            vq.coverImg?.let { path ->
                if (path.isNotEmpty() && !path.startsWith("http")) {
                    // Paths starting with "http" are kept as they are. A local path is looked up
                    // by file name only, inside file, and is skipped when no such file exists
                    // there.
                    val ext = File(path).extension
                    val oldFile = File(path)
                    val oldFileNew = File(file, oldFile.name)
                    if (oldFileNew.exists()) {
                        // copyTo runs without overwrite and throws FileAlreadyExistsException when
                        // the target exists. Each target name therefore carries System.nanoTime().
                        val newFile = File(newDir, "imported_${System.nanoTime()}.$ext")
                        if (!newFile.exists() || newFile.length() != oldFileNew.length()) {
                            oldFileNew.copyTo(newFile)
                            // A path is replaced only after its copy succeeds. A failed copy
                            // throws out of the whole import, leaving entries handled earlier
                            // already rewritten.
                            vq.coverImg = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                        }
                    }
                }
            }

            // Sample images, stickers, SVG stickers, planner SVGs and PDF pages of each list item
            // get the same treatment: found by name in file, copied into newDir, path replaced.
            vq.jsonListObjArrayList?.let { listObj ->
                listObj.forEach { yb ->
                    // Import Sample Image
                    yb.sampleImg?.let { path ->
                        if (path.isNotEmpty() && !path.startsWith("http")) {
                            val ext = File(path).extension
                            val oldFile = File(path)
                            val oldFileNew = File(file, oldFile.name)
                            if (oldFileNew.exists()) {
                                val newFile = File(newDir, "sample_image_imported_${System.nanoTime()}.$ext")
                                newFile.toString()
                                oldFileNew.copyTo(newFile)
                                yb.sampleImg = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                            }
                        }
                    }
                    // Import Stickers
                    yb.stickerJson?.forEach { sticker ->
                        sticker.stickerImage?.let { path ->
                            if (path.isNotEmpty() && !path.startsWith("http")) {
                                val ext = File(path).extension
                                val oldFile = File(path)
                                val oldFileNew = File(file, oldFile.name)
                                if (oldFileNew.exists()) {
                                    val newFile = File(newDir, "imported_${System.nanoTime()}.$ext")
                                    oldFileNew.copyTo(newFile)
                                    sticker.stickerImage = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                                }
                            }
                        }
                    }

                    yb.svgStickerJson?.forEach { sticker ->
                        sticker.stickerImage?.let { path ->
                            if (path.isNotEmpty() && !path.startsWith("http")) {
                                val ext = File(path).extension
                                val oldFile = File(path)
                                val oldFileNew = File(file, oldFile.name)
                                if (oldFileNew.exists()) {
                                    val newFile = File(newDir, "imported_${System.nanoTime()}.$ext")
                                    oldFileNew.copyTo(newFile)
                                    sticker.stickerImage = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                                }
                            }
                        }
                    }

                    yb.plannerJson?.forEach { plannerPlug ->
                        plannerPlug.svgUrl?.let { path ->
                            if (path.isNotEmpty() && !path.startsWith("http")) {
                                val ext = File(path).extension
                                val oldFile = File(path)
                                val oldFileNew = File(file, oldFile.name)
                                if (oldFileNew.exists()) {
                                    val newFile = File(newDir, "imported_${System.nanoTime()}.$ext")
                                    oldFileNew.copyTo(newFile)
                                    plannerPlug.svgUrl = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                                }
                            }
                        }
                    }

                    yb.pdfJson?.forEach { pdfSplitContEntity ->
                        pdfSplitContEntity.pdfFile?.let { path ->
                            if (path.isNotEmpty() && !path.startsWith("http")) {
                                val ext = File(path).extension
                                val oldFile = File(path)
                                val oldFileNew = File(file, oldFile.name)
                                if (oldFileNew.exists()) {
                                    val newFile = File(newDir, "split_page_imported_${System.nanoTime()}.$ext")
                                    oldFileNew.copyTo(newFile)
                                    pdfSplitContEntity.pdfFile = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                                }
                            }
                        }
                    }

                    yb.textJson?.forEach { tf ->
                        tf.fontName?.let { fontPath ->
                            if (fontPath.isNotEmpty() && !fontPath.startsWith("http") && !fontPath.startsWith("fonts/")) {
                                val newPathStr = copyFontToCache(contextRaw, fontPath, file, processedFonts)
                                newPathStr?.let {
                                    tf.fontName = FileUtils.getRealPathFromUri(contextRaw, it)
                                }
                            }
                            // This runs after the rewrite, so startFontPath holds the new path. It
                            // runs for every non-null fontName, including kept ones.
                            tf.startFontPath = tf.fontName
                            tf.startTextColor = tf.color
                        }
                    }

                    // This second pass over plannerJson handles fonts in all ten text lists. Null
                    // lists are skipped.
                    yb.plannerJson?.forEach { plannerPlug ->
                        // Process all text elements in this plugin
                        val allTexts = arrayOf(
                            plannerPlug.plannerTexts,
                            plannerPlug.hourText,
                            plannerPlug.dowText,
                            plannerPlug.dayText,
                            plannerPlug.mltDateText,
                            plannerPlug.datePickerText,
                            plannerPlug.timePickerText,
                            plannerPlug.woyText,
                            plannerPlug.monthText,
                            plannerPlug.headingText
                        )

                        allTexts.asIterable().forEach { textList ->
                            textList?.forEach { pt ->
                                pt.fontName?.let { fontPath ->
                                    if (fontPath.isNotEmpty() && !fontPath.startsWith("http") && !fontPath.startsWith("fonts/")) {
                                        val newPathStr = copyFontToCache(contextRaw, fontPath, file, processedFonts)
                                        newPathStr?.let {
                                            pt.fontName = FileUtils.getRealPathFromUri(contextRaw, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getVersionCode(context: Context?): Int? {
            // A null context yields 0, not null. A missing package is rethrown as
            // RuntimeException.
            var versionCode = 0
            if (context != null) {
                try {
                    @Suppress("DEPRECATION")
                    versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    throw RuntimeException("Could not get package name: $e")
                }
            }
            return versionCode
        }

        @JvmStatic
        fun toListenableFuture(deferred: nc0): lp {
            val completer = ip()
            completer.c = lu3()

            val future = lp(completer)

            completer.b = future
            completer.a = j20::class.java

            try {
                val callback = k20(completer, deferred)
                deferred.A(true, zr(callback, 1))
                completer.a = "Deferred.asListenableFuture"
                return future
            } catch (x: Exception) {
                future.b.setException(x)
                return future
            }
        }

        @JvmStatic
        fun buffer(source: i84): rp3 {
            return rp3(source)
        }

        /** Appends the simple class name of [obj], "{" and its identity hash code in hex. */
        @JvmStatic
        fun appendShortClassTag(builder: StringBuilder, obj: Any?) {
            if (obj == null) {
                builder.append("null")
                return
            }
            var simpleName = obj.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the part of the binary name after
            // the last dot is used instead: "a.b.Outer$1" gives "Outer$1".
            if (simpleName.length <= 0) {
                simpleName = obj.javaClass.name
                val lastDot = simpleName.lastIndexOf('.')
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }

        @JvmStatic
        fun copyFontToCache(context: Context, originalPath: String, oldStickerDirectory: File, processedFonts: LinkedHashMap<String, String>): String? {
            // Results are keyed by the original path, so repeated paths reuse the first copy. A
            // path whose file was missing is not cached and is looked up again each time.
            val existingPath = processedFonts[originalPath]
            if (existingPath != null) {
                return existingPath
            }

            val fontName = File(originalPath).name
            val oldFileTarget = File(oldStickerDirectory, fontName)

            if (oldFileTarget.exists()) {
                // Fonts go into one fixed directory named by file name alone. copyTo without
                // overwrite throws when a font of that name is already there.
                val newFile = File(context.filesDir.toString() + "/fonts/17122018/" + fontName)
                newFile.parentFile?.mkdirs()
                oldFileTarget.copyTo(newFile)

                val newPath = newFile.absolutePath
                processedFonts[originalPath] = newPath // Store the result
                return newPath
            }

            // null tells the caller to keep the original path.
            return null
        }

        @JvmStatic
        fun createFailure(exception: Throwable): kv3 {
            return kv3(exception)
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Only kv3 values throw. Any other value, including null, passes.
            if (value is kv3) {
                throw value.exception
            }
        }

        @JvmStatic
        @Throws(v91::class)
        fun decodeUtf8Buffer(buffer: ByteBuffer, position: Int, size: Int): String {
            // OR-ing the three values gives a negative result if any one of them is negative, so
            // one comparison checks position, size and the room left. For example, limit 12,
            // position 4 and size 10 leave -2, which throws.
            if (position or size or buffer.limit() - position - size < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format(
                        "buffer limit=%d, index=%d, limit=%d",
                        buffer.limit(),
                        position,
                        size
                    )
                )
            }
            val limit = position + size
            // size chars always suffice. Each byte yields at most one char, and a four-byte
            // sequence yields two chars.
            val c = CharArray(size)
            var offset = position
            var outIx = 0
            // Optimize for 100% ASCII (Hotspot loves small simple top-level loops like this).
            // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
            while (offset < limit) {
                val b = buffer.get(offset)
                if (b < 0) {
                    break
                }
                offset++
                c[outIx++] = b.toInt().toChar()
            }
            while (offset < limit) {
                // UTF-8 byte sequence: one byte for ASCII range 0x00..0x7f,
                // two bytes for 0x0080..0x07FF, and three bytes for 0x0800..0xFFFF.
                val b = buffer.get(offset++)
                // Each multi-byte branch first checks that all its continuation bytes lie before
                // limit, so a sequence cut off at the end throws instead of reading past the
                // range.
                if (b >= 0) {
                    // 1 byte, 7 bits: 0xxxxxxx
                    c[outIx++] = b.toInt().toChar()
                } else if (b < 0xE0.toByte()) {
                    // 2 bytes, 11 bits: 110xxxxx 10xxxxxx
                    if (offset >= limit) {
                        throw v91.invalidUtf8()
                    }
                    p90.c(b, buffer.get(offset++), c, outIx++)
                } else if (b < 0xF0.toByte()) {
                    // 3 bytes, 16 bits: 1110xxxx 10xxxxxx 10xxxxxx
                    if (offset >= limit - 1) {
                        throw v91.invalidUtf8()
                    }
                    p90.d(b, buffer.get(offset++), buffer.get(offset++), c, outIx++)
                } else {
                    // 4 bytes, 21 bits: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                    // Split surrogates into two 3-byte UTF-8 sequences
                    if (offset >= limit - 2) {
                        throw v91.invalidUtf8()
                    }
                    p90.b(b, buffer.get(offset++), buffer.get(offset++), buffer.get(offset++), c, outIx++)
                    // 4-byte case requires two chars.
                    outIx++
                }
            }
            // Only the first outIx chars are decoded text. The array can be longer.
            return String(c, 0, outIx)
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): yl0 {
            return yl0(entries)
        }

        @JvmStatic
        fun printDuration(duration: Long, writer: PrintWriter) {
            // FORMAT_BUFFER is one shared array, so both formatting into it and copying out of it
            // happen under LOCK.
            synchronized(LOCK) {
                val length = formatDurationLocked(duration)
                writer.print(String(FORMAT_BUFFER, 0, length))
            }
        }

        /** Formats [duration] in milliseconds into [FORMAT_BUFFER], e.g. "+1d2h3m4s5ms", and returns its length. */
        @JvmStatic
        fun formatDurationLocked(duration: Long): Int {
            if (FORMAT_BUFFER.size < 0) {
                FORMAT_BUFFER = CharArray(0)
            }
            val buffer = FORMAT_BUFFER
            var remaining = duration
            // Zero prints "0" with no sign and no units.
            if (remaining == 0L) {
                buffer[0] = '0'
                return 1
            }
            val prefix: Char
            if (remaining > 0L) {
                prefix = '+'
            } else {
                remaining = -remaining
                prefix = '-'
            }
            val millis = (remaining % 1000L).toInt()
            // Example: 93784005 ms leaves 5 ms and 93784 s, which split below into 1 d, 2 h, 3 m
            // and 4 s, giving "+1d2h3m4s5ms".
            var seconds = Math.floor((remaining / 1000L).toDouble()).toInt()
            var days = 0
            // The comparisons are strict. Exactly 86400 s is not turned into a day; it becomes 24
            // h below, giving "+24h0m0s0ms". Likewise 60000 ms gives "+60s0ms".
            if (seconds > 86400) {
                days = seconds / 86400
                seconds -= 86400 * days
            }
            var hours = 0
            if (seconds > 3600) {
                hours = seconds / 3600
                seconds -= hours * 3600
            }
            var minutes = 0
            if (seconds > 60) {
                minutes = seconds / 60
                seconds -= minutes * 60
            }
            // The sign sits at index 0, so a position still equal to 1 means no unit has been
            // written yet. Once a larger unit is written, every smaller one is forced, for example
            // "+1d0h0m5s0ms".
            buffer[0] = prefix
            val dayPos = appendTimeUnit(buffer, days, 'd', 1, false, 0)
            val hourPos = appendTimeUnit(buffer, hours, 'h', dayPos, dayPos != 1, 0)
            val minutePos = appendTimeUnit(buffer, minutes, 'm', hourPos, hourPos != 1, 0)
            val secondPos = appendTimeUnit(buffer, seconds, 's', minutePos, minutePos != 1, 0)
            // Milliseconds are always written. appendTimeUnit adds the 'm', and the trailing 's'
            // completes "ms".
            val pos = appendTimeUnit(buffer, millis, 'm', secondPos, true, 0)
            buffer[pos] = 's'
            return pos + 1
        }

        @JvmStatic
        fun loadDrawableCompat(context: Context, resId: Int): Drawable? {
            return vu3.b().c(context, resId)
        }

        @JvmStatic
        fun getJavaClass(kClass: hc1): Class<*> {
            return (kClass as rs).a()
        }

        @JvmStatic
        fun getBoxedJavaClass(kClass: hc1): Class<*> {
            val jClass = (kClass as rs).a()
            if (!jClass.isPrimitive) {
                return jClass
            }

            // Primitive class names map to their wrapper classes, and "void" maps to Void.
            return when (jClass.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> jClass
            }
        }

        /** Hash of a descriptor from its name, [typeParams], element names and element kinds. */
        @JvmStatic
        fun hashCodeImpl(desc: j44, typeParams: Array<j44>): Int {
            val result = desc.a().hashCode() * 31 + Arrays.hashCode(typeParams)
            var remaining = desc.f()
            var namesHash = 1
            while (remaining > 0) {
                // desc.f() - remaining runs 0, 1, ..., f() - 1, so elements are hashed in index
                // order. With f() of 2, index 0 is hashed, then index 1.
                val element = desc.i(desc.f() - remaining)
                remaining--
                val name: String? = element.a()
                // A null name adds 0, as does a null kind below. Multiplying by 31 at each step
                // keeps element order significant.
                namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
            }
            var remainingKinds = desc.f()
            var kindsHash = 1
            while (remainingKinds > 0) {
                val kind: p90? = desc.i(desc.f() - remainingKinds).e()
                remainingKinds--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            // Names and kinds are hashed separately and then folded into the hash of the name and
            // typeParams.
            return (result * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun handlePlannerSelectedAction(context: Activity, uri: Uri, exhaustive: ox0?, data: ox0?) {
            ProgressUtils.showProgress(context, R.string.importing_planner)
            // The import is posted to the main looper 100 ms after the progress is shown, and it
            // runs on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(
                PlannerTaskRunnable(context, uri, exhaustive, data, 2),
                100L
            )
        }

        @JvmStatic
        fun isAndroidGetsocknameError(e: AssertionError): Boolean {
            // Both a non-null cause and the exact, case-sensitive text "getsockname failed" in the
            // message are required.
            if (e.cause != null) {
                val message = e.message
                if (message?.contains("getsockname failed", false) ?: false) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun approxEquals(a: Float, b: Float, epsilon: Float): Boolean {
            // Float.compare makes two NaNs equal, and two equal infinities equal, where a - b
            // would be NaN. For example, approxEquals(1.0f, 1.05f, 0.1f) is true.
            return java.lang.Float.compare(a, b) == 0 || Math.abs(a - b) <= epsilon
        }
    }
}

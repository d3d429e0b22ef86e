/*
 * Groups static helpers in the companion of an abstract class whose five instance methods,
 * declared to work on UTF-8 bytes, arrays and buffers, are left for subclasses to implement.
 * Durations are formatted through printDuration, which takes LOCK and calls formatDurationLocked;
 * that method fills the shared FORMAT_BUFFER unit by unit through appendTimeUnit. Planner import
 * goes through importPlannerAssets, which copies each locally referenced file next to the
 * extracted import into app storage and rewrites the model's paths. For fonts it calls
 * copyFontToCache with one map shared for the whole import. The remaining helpers stand alone:
 * colour validation, context liveness, blend-mode mapping, drawable tinting, reflection, stream
 * reading and float comparison.
 */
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

/**
 * Needs no instance for any companion helper; only the five abstract methods need a subclass.
 */
abstract class ResultKt {
    abstract fun partialUtf8StateArray(
        utf8State: Int,
        bytes: ByteArray, index: Int, limit: Int
    ): Int

    abstract fun partialUtf8StateDirect(utf8State: Int, index: Int, limit: Int, buffer: ByteBuffer): Int

    @Throws(androidx.datastore.preferences.protobuf.InvalidProtocolBufferException::class)
    abstract fun decodeUtf8Direct(buffer: ByteBuffer, index: Int, limit: Int): String

    abstract fun encodeUtf8Length(`in`: String, out: ByteArray, offset: Int, length: Int): Int

    @Throws(androidx.datastore.preferences.protobuf.InvalidProtocolBufferException::class)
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

        /**
         * Positions in this array are the indices a TypedArray obtained with it reports values at,
         * so reordering entries changes which index reads which attribute.
         */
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
        /**
         * Monitor guarding FORMAT_BUFFER; hold it for the whole format-and-read sequence, as
         * printDuration does.
         */
        @JvmField
        val LOCK: Any = Any()
        /**
         * One buffer shared by every caller of formatDurationLocked, so its contents are only
         * valid while LOCK is held.
         */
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
            if (force || unitValue > 0) {
                // Remembers where this unit began, so that once a hundreds digit has been written
                // the tens digit is written too, even when it is zero.
                val startIndexOrig = startIndex
                // Example: 123 writes '1', leaves 23 and moves the index forward; force with
                // minDigits of at least 3 writes a leading '0' for small values.
                if ((force && minDigits >= 3) || (unitValue > 99)) {
                    val `val` = unitValue / 100
                    FORMAT_BUFFER[startIndex++] = '0' + `val`
                    unitValue -= `val` * 100
                }
                // Example: 105 writes '1' above, then '0' here because the index moved, then '5'
                // below, giving "105" rather than "15".
                if ((force && minDigits >= 2) || unitValue > 9 || (startIndexOrig != startIndex)) {
                    val `val` = unitValue / 10
                    FORMAT_BUFFER[startIndex++] = '0' + `val`
                    unitValue -= `val` * 10
                }
                // The ones digit is always written once this block runs, so a forced zero still
                // produces "0" followed by the unit character.
                FORMAT_BUFFER[startIndex++] = '0' + unitValue
                FORMAT_BUFFER[startIndex++] = unitChar
            }
            return startIndex
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUrlBytes(url: URL): ByteArray {
            // use closes the stream even when readBytes throws, and the IOException still reaches
            // the caller.
            url.openStream().use { bis ->
                return bis.readBytes()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(`in`: Reader): String {
            val buffer = StringWriter()
            val tmp = CharArray(1024 * 8)
            // Reads in 8 KiB chunks until read returns -1; a read of 0 chars just loops again, and
            // the Reader is not closed here.
            var count = `in`.read(tmp)
            while (count >= 0) {
                buffer.write(tmp, 0, count)
                count = `in`.read(tmp)
            }
            return buffer.toString()
        }

        /**
         * Writes [color] as hex, pads it on the left with "f" to at least 6 digits and checks that
         * "#" plus the result is a 3, 6 or 8 digit lowercase hex color.
         *
         * @return false when [context] is null or a finishing/destroyed activity.
         */
        @JvmStatic
        fun isValidHexColor(color: Int, context: Context?): Boolean {

            // Checked first, so a dead context gives false whatever the colour.
            if (!isContextAlive(context)) return false

            val hexColorPattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
            // toHexString gives 1 to 8 lowercase digits with no leading zeros, e.g. 0x123 gives
            // "123" and -1 gives "ffffffff".
            var hexR = Integer.toHexString(color)

            if (hexR.isEmpty()) hexR = "#" + "ffffff"

            if (hexR.startsWith("#")) hexR = hexR.substring(1)

            // Example: "123" becomes "fff123"; strings already 6 to 8 digits long pass through
            // unchanged.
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

            // A 7-digit result such as 0x1234567 fails the match, so the method returns false for
            // it; 6- and 8-digit results match.
            return hexColorPattern.matcher(hexR).matches()
        }

        /**
         * Plain contexts such as the Application count as alive; only an Activity can be reported
         * dead.
         */
        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            if (context == null) {
                return false
            }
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
            // Returns null for a null mode before the when is reached.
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
                // Names differ between the two enums: PLUS maps to ADD and MODULATE to MULTIPLY,
                // while BlendModeCompat.MULTIPLY itself falls to the else branch and yields null.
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
         * Thin wrapper that sets one tint colour on the drawable.
         */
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

        /**
         * Example: clamp(0, 5, 1) gives 1; when low is greater than high the result is low, and a
         * NaN value comes back as NaN.
         */
        @JvmStatic
        fun clamp(low: Float, value: Float, high: Float): Float {
            return Math.max(low, Math.min(value, high))
        }

        /** Whether a and b differ by at most epsilon. */
        @JvmStatic
        fun floatsAlmostEqual(a: Float, b: Float, epsilon: Float): Boolean {
            // NaN on either side gives false, and two equal infinities give false because their
            // difference is NaN.
            return Math.abs(a - b) <= epsilon
        }

        /**
         * Walks from the runtime class up to, but not including, Object and returns the first
         * declared field whose declared type is exactly Window.Callback. Fields typed as a subtype
         * are not matched, and the Field is returned without setAccessible.
         */
        @JvmStatic
        fun findWindowCallbackField(callback: Window.Callback): Field? {
            var clazz: Class<*>? = callback.javaClass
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
        fun importPlannerAssets(vq: JournalTemplate, file: File, contextRaw: Context) {
            // Imported images go under the app's files directory in the application's image
            // folder; mkdirs creates missing parents.
            val newDir = File(contextRaw.filesDir.absolutePath + "/" + PlanWizApplication.imageFolderPath)
            if (!newDir.exists()) {
                newDir.mkdirs()
            }
            // Shared across the whole import, so a font referenced by many text elements is copied
            // only once.
            val processedFonts = LinkedHashMap<String, String>()

            // Import Cover Image
            vq.coverImg?.let { path ->
                if (path.isNotEmpty() && !path.startsWith("http")) {
                    // Only the base name of the stored path is used; the file is looked up by that
                    // name inside the given directory.
                    val ext = File(path).extension
                    val oldFile = File(path)
                    val oldFileNew = File(file, oldFile.name)
                    // When no file with that name exists in the directory, the cover path is left
                    // unchanged.
                    if (oldFileNew.exists()) {
                        // nanoTime gives each copy its own name while the extension is kept;
                        // copyTo without overwrite throws if the target already exists.
                        val newFile = File(newDir, "imported_${System.nanoTime()}.$ext")
                        if (!newFile.exists() || newFile.length() != oldFileNew.length()) {
                            oldFileNew.copyTo(newFile)
                            vq.coverImg = FileUtils.getRealPathFromUri(contextRaw, newFile.absolutePath)
                        }
                    }
                }
            }

            // Each list entry is processed in turn, and every asset reference follows the same
            // pattern: skip empty and "http" paths, find the file by base name, copy it under a
            // fresh name, then store the value FileUtils.getRealPathFromUri returns for the new
            // absolute path.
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

                    // Font paths starting with "fonts/" are left as they are, as are empty and
                    // "http" paths.
                    yb.textJson?.forEach { tf ->
                        tf.fontName?.let { fontPath ->
                            if (fontPath.isNotEmpty() && !fontPath.startsWith("http") && !fontPath.startsWith("fonts/")) {
                                val newPathStr = copyFontToCache(contextRaw, fontPath, file, processedFonts)
                                newPathStr?.let {
                                    tf.fontName = FileUtils.getRealPathFromUri(contextRaw, it)
                                }
                            }
                            // Runs for every text entry with a non-null font name, copied or not,
                            // so the start values hold the font path and colour after any rewrite.
                            tf.startFontPath = tf.fontName
                            tf.startTextColor = tf.color
                        }
                    }

                    // Fonts inside plugin text lists get only fontName rewritten; no start values
                    // are set here.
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

                        // Any of the ten lists may be null and is skipped; the same processedFonts
                        // map is reused, so a font already copied for another element is not
                        // copied again.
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

        /**
         * Returns 0 for a null context and never returns null despite the nullable type.
         */
        @JvmStatic
        fun getVersionCode(context: Context?): Int? {
            // Reads the deprecated int versionCode.
            var versionCode = 0
            if (context != null) {
                try {
                    @Suppress("DEPRECATION")
                    versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package entry is turned into an unchecked exception rather than a
                    // fallback value.
                    throw RuntimeException("Could not get package name: $e")
                }
            }
            return versionCode
        }

        /** Appends the simple class name of [obj], "{" and its identity hash code in hex. */
        @JvmStatic
        fun appendShortClassTag(builder: StringBuilder, obj: Any?) {
            if (obj == null) {
                builder.append("null")
                return
            }
            var simpleName = obj.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the part after the last dot of the
            // full name is used, e.g. "a.b.Foo$1" gives "Foo$1".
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

        /**
         * Returns the absolute path of the copied font, or null when no file with the font's base
         * name exists in the given directory.
         */
        @JvmStatic
        fun copyFontToCache(context: Context, originalPath: String, oldStickerDirectory: File, processedFonts: LinkedHashMap<String, String>): String? {
            // Cached by the original path string, so two different paths with the same file name
            // are each copied, and the later copy replaces the earlier one.
            val existingPath = processedFonts[originalPath]
            if (existingPath != null) {
                return existingPath
            }

            val fontName = File(originalPath).name
            val oldFileTarget = File(oldStickerDirectory, fontName)

            if (oldFileTarget.exists()) {
                // Fonts go into one fixed directory named by file name alone. copyTo replaces
                // a font of that name that is already there.
                val newFile = File(context.filesDir.toString() + "/fonts/17122018/" + fontName)
                newFile.parentFile?.mkdirs()
                oldFileTarget.copyTo(newFile, overwrite = true)

                val newPath = newFile.absolutePath
                processedFonts[originalPath] = newPath // Store the result
                return newPath
            }

            // A miss is not cached, so a later call with the same path looks for the file again.
            return null
        }

        /**
         * Converts the buffer to a String while still inside the lock, so another thread cannot
         * overwrite it between formatting and printing.
         */
        @JvmStatic
        fun printDuration(duration: Long, writer: PrintWriter) {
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
            // Callers must hold LOCK; the method writes into the shared buffer without
            // synchronising itself.
            val buffer = FORMAT_BUFFER
            var remaining = duration
            // Zero prints as a bare "0" with no sign and no unit.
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
            // Whole seconds are split into days, hours and minutes below; millis already holds the
            // remainder under 1000.
            var seconds = Math.floor((remaining / 1000L).toDouble()).toInt()
            var days = 0
            // Example: 93784005 ms gives millis 5 and seconds 93784, then 1 day and 7384 s, then 2
            // h and 184 s, then 3 min and 4 s.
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
            // The sign goes at index 0, so units start at index 1, and a position still equal to 1
            // means no unit has been written yet.
            buffer[0] = prefix
            val dayPos = appendTimeUnit(buffer, days, 'd', 1, false, 0)
            // Once any larger unit is written, each later unit is forced, so 1 day plus 1 second
            // prints "+1d0h0m1s0ms".
            val hourPos = appendTimeUnit(buffer, hours, 'h', dayPos, dayPos != 1, 0)
            val minutePos = appendTimeUnit(buffer, minutes, 'm', hourPos, hourPos != 1, 0)
            val secondPos = appendTimeUnit(buffer, seconds, 's', minutePos, minutePos != 1, 0)
            // Milliseconds are always written, with 'm' as the unit, and the 's' written next
            // completes "ms". Example: 1500 ms gives "+1s500ms" with length 8.
            val pos = appendTimeUnit(buffer, millis, 'm', secondPos, true, 0)
            // Writes one character past the last unit, so the returned length counts the whole
            // "ms" suffix.
            buffer[pos] = 's'
            return pos + 1
        }

        /**
         * Delegates to AppCompatResources, which resolves the resource id against the given
         * context's resources and theme.
         */
        @JvmStatic
        fun loadDrawableCompat(context: Context, resId: Int): Drawable? {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
        }

        /**
         * True only when the error has a cause and its message contains "getsockname failed",
         * matched case-sensitively.
         */
        @JvmStatic
        fun isAndroidGetsocknameError(e: AssertionError): Boolean {
            if (e.cause != null) {
                val message = e.message
                if (message?.contains("getsockname failed", false) ?: false) {
                    return true
                }
            }
            return false
        }

        /**
         * Float.compare returning 0 makes NaN equal to NaN and equal infinities equal; otherwise
         * the difference must be within epsilon. With a non-negative epsilon, 0.0 and -0.0 also
         * count as equal.
         */
        @JvmStatic
        fun approxEquals(a: Float, b: Float, epsilon: Float): Boolean {
            return java.lang.Float.compare(a, b) == 0 || Math.abs(a - b) <= epsilon
        }
    }
}

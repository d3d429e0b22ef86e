/*
 * Groups two unrelated sets of code: an abstract class whose members are page and drag callbacks
 * that subclasses implement, and a companion of static helpers. The helpers cover metadata tag
 * names, JSON and Apple sign-in token parsing, rounding that rejects NaN, binary search on
 * primitive arrays, start-code scanning in a byte buffer, and tooltip display. Most helpers keep
 * no state. The three tooltip posters share one piece of state: each clears
 * ContextUtils.popupController before it posts a runnable to the view. showTooltip moves its work
 * onto the UI thread itself, so callers on any thread can use it.
 */
package unnamed

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses must supply the drag and page callbacks; onPageScrolled does nothing by default, and
 * getDefaultIndex and getPositionOffset return 0 unless they are overridden.
 */
abstract class MediaUtils {
    open fun onPageScrolled(recyclerView: View, i: Int) {}
    abstract fun onPageSelected(i: Int)
    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)
    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    abstract fun clampViewPositionHorizontal(view: View, position: Int): Int
    abstract fun clampViewPositionVertical(view: View, position: Int): Int
    open fun getDefaultIndex(): Int {
        return 0
    }

    abstract fun getAdapter(pager: Any?): Any?
    open fun getPositionOffset(view: View): Int {
        return 0
    }

    companion object {
        /**
         * Each tag name appears under both the Camera and GCamera prefixes, so a lookup that tries
         * every entry matches either namespace.
         */
        @JvmField
        val MOTION_PHOTO_TAGS = arrayOf(
            "Camera:MotionPhoto",
            "GCamera:MotionPhoto",
            "Camera:MicroVideo",
            "GCamera:MicroVideo"
        )
        @JvmField
        val MOTION_PHOTO_TIMESTAMP_TAGS = arrayOf(
            "Camera:MotionPhotoPresentationTimestampUs",
            "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs",
            "GCamera:MicroVideoPresentationTimestampUs"
        )
        @JvmField
        val MICRO_VIDEO_OFFSET_TAGS = arrayOf(
            "Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"
        )
        const val ZERO = 0

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(key: String?, json: JSONObject): String? {
            // A missing key gives null instead of the JSONException that getString would throw for
            // it; a key that is present still goes through getString.
            return if (!json.has(key)) null else json.getString(key)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun parseAppleSignIn(authorizationCode: String?, idToken: String?, userJson: String?): AppleSignInResult {
            // subject and email stay null unless the id token is present, has at least two
            // dot-separated parts and its middle part decodes to JSON with non-empty values.
            var subject: String? = null
            var email: String? = null

            if (idToken != null && idToken.length != 0) {
                val parts = idToken.split(".")
                if (parts.size >= 2) {
                    try {
                        // The middle part of the JWT holds the claims
                        val decode = Base64.decode(parts[1], 10)
                        val payload = JSONObject(String(decode, StandardCharsets.UTF_8))
                        val sub = payload.optString("sub")
                        subject = if (sub.length == 0) null else sub
                        val optString = payload.optString("email")
                        email = if (optString.length == 0) null else optString
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
            // The call fails only when there is no subject and also no authorization code. Either
            // one alone is enough to name the user.
            if (subject == null || subject.length == 0) {
                if (authorizationCode == null || authorizationCode.length == 0) {
                    throw Exception("Apple Sign In returned neither a valid id_token nor an authorization code.")
                }
            }
            // The subject comes first. With no id token and code "abc", userId is "abc". The empty
            // fallback is never reached, because the check above has already thrown.
            val userId = subject ?: authorizationCode ?: ""
            var name: String? = null
            if (userJson != null) {
                try {
                    // A missing name object or missing name parts become empty strings. For
                    // example, {"name":{"firstName":"Ann"}} gives "Ann " and trims to "Ann". An
                    // empty result, or JSON that fails to parse, leaves name null.
                    val nameObject = JSONObject(userJson).optJSONObject("name")
                    var firstName = nameObject?.optString("firstName")
                    if (firstName == null) {
                        firstName = ""
                    }
                    val lastName = nameObject?.optString("lastName")
                    val sb = "$firstName "
                    val trim = (sb + (lastName ?: "")).trim()
                    name = if (trim.length == 0) null else trim
                } catch (e3: Exception) {
                    e3.message
                }
            }
            // A null id token is passed on as an empty string, so the result never holds a null
            // token.
            return AppleSignInResult(idToken ?: "", userId, email, name, authorizationCode)
        }

        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            // NaN is rejected because Math.round would turn it into 0 without any error.
            if (java.lang.Double.isNaN(d)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values outside the Int range saturate. For example, 3e9 gives Int.MAX_VALUE. Inside
            // the range, Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
            return if (d > 2147483647.0) {
                Int.MAX_VALUE
            } else if (d < -2147483648.0) {
                Int.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (java.lang.Float.isNaN(f)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Float) already saturates to the Int range, so NaN is the only case that
            // needs a check.
            return Math.round(f)
        }

        @JvmStatic
        fun roundDoubleToLong(d: Double): Long {
            if (java.lang.Double.isNaN(d)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Double) saturates to the Long range in the same way.
            return Math.round(d)
        }

        @JvmStatic
        fun postFirstAction(
            activity: Activity,
            viewGroup: View?,
            messageId: String?,
            channelId: String?
        ) {
            // The controller is cleared even when viewGroup is null and nothing gets posted. The
            // three posting helpers differ only in the runnable and the final number they pass.
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipTextRunnable(activity, messageId, viewGroup, channelId, 0))
        }

        @JvmStatic
        fun postSecondAction(
            activity: Activity,
            viewGroup: View?,
            messageId: String?,
            channelId: String?
        ) {
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipTextRunnable(activity, messageId, viewGroup, channelId, 1))
        }

        @JvmStatic
        fun postDismiss(activity: Activity, viewGroup: View?) {
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipRunnable(activity, viewGroup, 3))
        }

        @JvmStatic
        fun getScreenWidth(activity: Activity): Int {
            val metrics = DisplayMetrics()
            // Reads the default display's metrics into a fresh DisplayMetrics and returns the
            // width in pixels.
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        @JvmStatic
        fun getInheritanceDistance(superClazz: Class<*>, clazz: Class<*>): Int {
            // Walks up the superclass chain from clazz. The result is 0 when both classes are the
            // same, 1 for Integer to Number and 2 for Integer to Object. Reaching the top of the
            // chain without a match returns -1, so an interface never matches.
            var superClazz1: Class<*>? = clazz
            var i = 0
            while (superClazz1 != superClazz) {
                i++
                superClazz1 = superClazz1?.superclass ?: return -1
            }
            return i
        }

        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, key: Int): Int {
            // Only the first size elements are searched, and they must be in ascending order. With
            // duplicates, any matching index may be returned.
            var i = 0
            var i2 = size - 1
            while (i <= i2) {
                // The infix ushr binds more loosely than +, so the sum is halved as an unsigned
                // value, which keeps the midpoint correct even if the sum overflows.
                val i3 = i + i2 ushr 1
                val i4 = array[i3]
                if (i4 < key) {
                    i = i3 + 1
                } else {
                    if (i4 <= key) {
                        return i3
                    }
                    i2 = i3 - 1
                }
            }
            // A miss returns the bitwise inverse of the insertion point. For example, [1,3,5] with
            // key 4 ends with i=2 and returns -3. An empty range returns -1.
            return i.inv()
        }

        @JvmStatic
        fun binarySearchLongs(jArr: LongArray, i: Int, j: Long): Int {
            // This is the same search as binarySearchInts, applied to the first i longs with key
            // j.
            var i2 = 0
            var i3 = i - 1
            while (i2 <= i3) {
                val i4 = i2 + i3 ushr 1
                val j2 = jArr[i4]
                if (j2 < j) {
                    i2 = i4 + 1
                } else {
                    if (j2 <= j) {
                        return i4
                    }
                    i3 = i4 - 1
                }
            }
            return i2.inv()
        }

        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)
        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun compareNullable(
            comparable: Comparable<Any?>?,
            comparable2: Comparable<Any?>?
        ): Int {
            // The same reference, including both values null, counts as equal. Otherwise null
            // sorts before any non-null value.
            if (comparable === comparable2) {
                return 0
            }
            if (comparable == null) {
                return -1
            }
            if (comparable2 == null) {
                return 1
            }
            return comparable.compareTo(comparable2)
        }

        @JvmStatic
        fun findNalBoundary(buffer: ByteBuffer, offset: Int, end: Int): Int {
            // zeroCount holds the run of 0x00 bytes just before i. Zeros that come before offset
            // are not counted. Absolute get() is used, so the buffer's position is left unchanged.
            var zeroCount = 0
            for (i in offset until end) {
                val byteVal = buffer.get(i).toInt() and 0xFF
                // With bytes 65 00 00 01 starting at offset 0, the match happens at i=3 and the
                // call returns 1. A four-byte 00 00 00 01 at offset 0 also returns 1, which leaves
                // its first zero before the boundary.
                if (zeroCount >= 2 && byteVal == 0x01) {
                    return i - 2  // Index where the 0x000001 start code begins
                }
                zeroCount = if (byteVal == 0x00) zeroCount + 1 else 0
            }
            return end  // No boundary found, return end of buffer
        }

        @JvmStatic
        fun firstNonNull(t: Any?, t2: Any?): Any {
            // Returns t when it is non-null, otherwise t2. The call throws only when both are
            // null.
            return if (t != null) {
                t
            } else {
                if (t2 == null) {
                    throw NullPointerException("Both parameters are null")
                }
                t2
            }
        }

        @JvmStatic
        fun initDownloader() {
            // Delegates to ImageUtils.initDownloader.
            ImageUtils.initDownloader()
        }

        /**
         * The app's start step (TaggedRunnable kind 9) sets up the file downloader here: the same
         * configuration initDownloader applies.
         */
        @JvmStatic
        fun init() {
            initDownloader()
        }

        @JvmStatic
        fun interleaveStrings(s1: String, s2: String): String {
            // s1 must have the same length as s2 or be exactly one character longer. Any other
            // difference throws.
            val diff = s1.count() - s2.count()
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val builder = StringBuilder(s1.count() + s2.count())
            // Characters alternate, starting with s1. For example, "ace" and "bd" give "abcde",
            // and s1's extra final character goes at the end.
            for (i in s1.indices) {
                builder.append(s1[i])
                if (s2.count() > i) {
                    builder.append(s2[i])
                }
            }
            return builder.toString()
        }

        /**
         * Shows the paywall's intro tooltip (a title and a subtitle) below the anchor view, in the
         * guide balloon layout the onboarding tooltips use (UserGuideTooltipRunnable). A tap on it,
         * on its close icon or outside it dismisses it.
         */
        @JvmStatic
        fun showTooltip(activity: Activity, anchor: View, title: String?, subtitle: String?) {
            // Callers may be on a worker thread (the cover sheet's image task): the balloon is built
            // and shown on the main thread.
            activity.runOnUiThread {
                val config = com.skydoves.balloon.Balloon.Builder(activity)
                config.setLayout(com.planner.journal.R.layout.ballon_guide_dialog)
                config.setArrowColorResource(com.planner.journal.R.color.tooltip_bg_color)
                config.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP)
                config.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP)
                config.setBackgroundColorResource(com.planner.journal.R.color.tooltip_bg_color)
                config.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                config.setIsVisibleArrow(true)
                config.setDismissWhenClicked(true)
                config.setDismissWhenTouchOutside(true)
                // The close icon's listener dismisses this same balloon instance.
                val balloon = config.build()
                val content = balloon.getContentView()
                // The text views are looked up in the content view after the balloon is shown. The
                // safe calls leave any view that the layout lacks untouched.
                balloon.showAlignBottom(anchor)
                val titleView = content.findViewById<android.widget.TextView>(com.planner.journal.R.id.textViewUserGuideText)
                val subtitleView = content.findViewById<android.widget.TextView>(com.planner.journal.R.id.textViewShowCaseText)
                val closeView = content.findViewById<android.widget.ImageView>(com.planner.journal.R.id.imageViewUserGuideClose)
                titleView?.text = title
                subtitleView?.text = subtitle
                closeView?.setOnClickListener { balloon.dismiss() }
            }
        }

        /** The entries list of an enum, from its constants. */
        @JvmStatic
        fun <E : Enum<E>> createEnumEntries(values: Array<E>): kotlin.enums.EnumEntries<E> {
            return EnumEntriesFactory.of(values)
        }
    }
}

/**
 * The Apple sign-in redirect's result (id token, user id, email, name, authorization code) is the
 * sign-in dialog's AppleIdTokenCredential, which takes the same five values.
 */
typealias AppleSignInResult = AppleIdTokenCredential

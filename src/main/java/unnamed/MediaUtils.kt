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

abstract class MediaUtils {
    open fun onPageScrolled(recyclerView: View, i: Int) {}
    abstract fun onPageSelected(i: Int)
    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)
    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    open fun attachIndicator(indicator: zr, delegate: ViewGroup) {
        val adapter: Any = getAdapter(delegate)
            ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        attachPagerListener(delegate, adapter, y61(indicator))
        indicator.setPager(createIndicatorPager(delegate, adapter))
        indicator.c()
    }

    abstract fun attachPagerListener(pager: Any, adapter: Any, listener: y61)
    abstract fun clampViewPositionHorizontal(view: View, position: Int): Int
    abstract fun clampViewPositionVertical(view: View, position: Int): Int
    abstract fun createIndicatorPager(pager: Any, adapter: Any): xr
    open fun getDefaultIndex(): Int {
        return 0
    }

    abstract fun getAdapter(pager: Any?): Any?
    open fun getPositionOffset(view: View): Int {
        return 0
    }

    companion object {
        val MOTION_PHOTO_TAGS = arrayOf(
            "Camera:MotionPhoto",
            "GCamera:MotionPhoto",
            "Camera:MicroVideo",
            "GCamera:MicroVideo"
        )
        val MOTION_PHOTO_TIMESTAMP_TAGS = arrayOf(
            "Camera:MotionPhotoPresentationTimestampUs",
            "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs",
            "GCamera:MicroVideoPresentationTimestampUs"
        )
        val MICRO_VIDEO_OFFSET_TAGS = arrayOf(
            "Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"
        )
        const val ZERO = 0

        @Throws(JSONException::class)
        fun getStringOrNull(key: String?, json: JSONObject): String? {
            return if (!json.has(key)) null else json.getString(key)
        }

        @Throws(Exception::class)
        fun parseAppleSignIn(authorizationCode: String?, idToken: String?, userJson: String?): AppleSignInResult {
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
            if (subject == null || subject.length == 0) {
                if (authorizationCode == null || authorizationCode.length == 0) {
                    throw Exception("Apple Sign In returned neither a valid id_token nor an authorization code.")
                }
            }
            val userId = subject ?: authorizationCode ?: ""
            var name: String? = null
            if (userJson != null) {
                try {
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
            return AppleSignInResult(idToken ?: "", userId, email, name, authorizationCode)
        }

        @Throws(IOException::class, XmlPullParserException::class)
        fun parseMotionPhotoMetadata(xmp: String): o80? {
            val newPullParser = XmlPullParserFactory.newInstance().newPullParser()
            newPullParser.setInput(StringReader(xmp))
            newPullParser.next()
            if (!ze0.S(newPullParser, "x:xmpmeta")) {
                throw fv4.createForMalformedContainer("Couldn't find xmp metadata", null)
            }
            var items: e82<y33> = e82.of()
            var presentationTimestampUs = -9223372036854775807L
            do {
                newPullParser.next()
                if (ze0.S(newPullParser, "rdf:Description")) {
                    var tagIndex = 0
                    while (true) {
                        if (tagIndex >= 4) {
                            return null
                        }
                        val motionPhotoFlag = ze0.w(
                            newPullParser,
                            MOTION_PHOTO_TAGS[tagIndex]
                        )
                        if (motionPhotoFlag == null) {
                            tagIndex++
                            continue
                        }
                        if (motionPhotoFlag.toInt() == 1) {
                            var timestampIndex = 0
                            while (true) {
                                if (timestampIndex < 4) {
                                    val timestamp = ze0.w(
                                        newPullParser,
                                        MOTION_PHOTO_TIMESTAMP_TAGS[timestampIndex]
                                    )
                                    if (timestamp == null) {
                                        timestampIndex++
                                        continue
                                    }
                                    presentationTimestampUs = timestamp.toLong()
                                    if (presentationTimestampUs != -1L) {
                                        break
                                    }
                                }
                                presentationTimestampUs = -9223372036854775807L
                                break
                            }
                            var offsetIndex = 0
                            while (true) {
                                if (offsetIndex >= 2) {
                                    items = e82.of()
                                    break
                                }
                                val offset = ze0.w(
                                    newPullParser,
                                    MICRO_VIDEO_OFFSET_TAGS[offsetIndex]
                                )
                                if (offset != null) {
                                    items = e82.of(
                                        y33(
                                            "image/jpeg", 0L, 0L
                                        ), y33(
                                            "video/mp4", offset.toLong(), 0L
                                        )
                                    )
                                    break
                                }
                                offsetIndex++
                            }
                            break
                        } else {
                            return null
                        }
                    }
                } else if (ze0.S(newPullParser, "Container:Directory")) {
                    items = parseContainerItems(newPullParser, "Container", "Item")
                } else if (ze0.S(newPullParser, "GContainer:Directory")) {
                    items = parseContainerItems(newPullParser, "GContainer", "GContainerItem")
                }
            } while (!ze0.P(newPullParser, "x:xmpmeta"))
            return if (items.isEmpty()) {
                null
            } else o80(
                items, 1, presentationTimestampUs
            )
        }

        @Throws(IOException::class, XmlPullParserException::class)
        fun parseContainerItems(
            xmlPullParser: XmlPullParser,
            prefix: String,
            itemPrefix: String
        ): e82<y33> {
            val builder = e82.builder<y33>()
            val itemTag = "$prefix:Item"
            val directoryTag = "$prefix:Directory"
            do {
                xmlPullParser.next()
                if (ze0.S(xmlPullParser, itemTag)) {
                    val mimeAttribute = "$itemPrefix:Mime"
                    val semanticAttribute = "$itemPrefix:Semantic"
                    val lengthAttribute = "$itemPrefix:Length"
                    val paddingAttribute = "$itemPrefix:Padding"
                    val mime = ze0.w(xmlPullParser, mimeAttribute)
                    val semantic = ze0.w(xmlPullParser, semanticAttribute)
                    val length = ze0.w(xmlPullParser, lengthAttribute)
                    val padding = ze0.w(xmlPullParser, paddingAttribute)
                    if (mime == null || semantic == null) {
                        return e82.of()
                    }
                    builder.d(
                        y33(
                            mime,
                            if (length != null) length.toLong() else 0L,
                            if (padding != null) padding.toLong() else 0L
                        )
                    )
                }
            } while (!ze0.P(xmlPullParser, directoryTag))
            return builder.b()
        }

        @Suppress("KotlinConstantConditions")
        fun parsePssh(atom: ByteArray): nd4? {
            val buffer = av4(atom)
            if (buffer.c < 32) {
                return null
            }
            buffer.M(0)
            val bufferSize: Int = buffer.a()
            val atomSize: Int = buffer.m()
            if (atomSize != bufferSize) {
                ze0.i0("Advertised atom size ($atomSize) does not match buffer size: $bufferSize")
                return null
            }
            val atomType: Int = buffer.m()
            // 'pssh'
            if (atomType != 1886614376) {
                om0.y(atomType, "Atom type is not pssh: ")
                return null
            }
            val version: Int = ay.e(buffer.m())
            if (version > 1) {
                om0.y(version, "Unsupported pssh version: ")
                return null
            }
            val uuid = UUID(buffer.t(), buffer.t())
            if (version == 1) {
                Array(buffer.D()) {
                    UUID(
                        buffer.t(),
                        buffer.t()
                    )
                }
            }
            val dataSize = buffer.D()
            val bytesLeft = buffer.a()
            if (dataSize != bytesLeft) {
                ze0.i0("Atom data size ($dataSize) does not match the bytes left: $bytesLeft")
                return null
            }
            buffer.k(ByteArray(dataSize), 0, dataSize)
            val result = nd4()
            result.a = uuid
            return result
        }

        fun extractMetadata(input: mi1, parseData: Boolean, filterFrames: Boolean): o13? {
            var predicate: si1?
            predicate = if (!parseData) {
                s62.m
            } else if (filterFrames) {
                s62.n
            } else {
                null
            }
            var metadata: o13? = u62(0).a(input, predicate, 0)
            if (metadata != null && metadata.a.size != 0) {
                return metadata
            }
            return null
        }

        fun parseSampleOffsets(data: av4): l71 {
            data.N(1)
            val length = data.C()
            val end = data.b.toLong() + length
            val count = length / 18
            var sampleNumbers = LongArray(count)
            var offsets = LongArray(count)
            var i2 = 0
            while (i2 < count) {
                val sampleNumber = data.t()
                if (sampleNumber == -1L) {
                    sampleNumbers = Arrays.copyOf(sampleNumbers, i2)
                    offsets = Arrays.copyOf(offsets, i2)
                    break
                }
                sampleNumbers[i2] = sampleNumber
                offsets[i2] = data.t()
                data.N(2)
                i2++
            }
            data.N((end - data.b.toLong()).toInt())
            return l71(sampleNumbers, 11, offsets, false)
        }

        fun roundDoubleToInt(d: Double): Int {
            if (java.lang.Double.isNaN(d)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (d > 2147483647.0) {
                Int.MAX_VALUE
            } else if (d < -2147483648.0) {
                Int.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }

        fun roundFloatToInt(f: Float): Int {
            if (java.lang.Float.isNaN(f)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(f)
        }

        fun roundDoubleToLong(d: Double): Long {
            if (java.lang.Double.isNaN(d)) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(d)
        }

        fun postFirstAction(
            activity: Activity,
            viewGroup: View?,
            messageId: String?,
            channelId: String?
        ) {
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipTextRunnable(activity, messageId, viewGroup, channelId, 0))
        }

        fun postSecondAction(
            activity: Activity,
            viewGroup: View?,
            messageId: String?,
            channelId: String?
        ) {
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipTextRunnable(activity, messageId, viewGroup, channelId, 1))
        }

        fun postDismiss(activity: Activity, viewGroup: View?) {
            ContextUtils.popupController = null
            viewGroup?.post(ToolTipRunnable(activity, viewGroup, 3))
        }

        fun getScreenWidth(activity: Activity): Int {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        @Throws(IOException::class)
        fun readAllBytes(input: SourceStream): ByteArray {
            val deque: ArrayDeque<ByteArray> = ArrayDeque(20)
            var currentSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var position = 0
            while (position < 2147483639) {
                val length = Math.min(currentSize, 2147483639 - position)
                val bArr = ByteArray(length)
                deque.add(bArr)
                var n = 0
                while (n < length) {
                    val readLength = input.read(bArr, n, length - n)
                    if (readLength == -1) {
                        return joinBuffers(deque, position)
                    }
                    n += readLength
                    position += readLength
                }
                // Small buffers grow faster than large ones
                val newSize = currentSize.toLong() * (if (currentSize < 4096) 4 else 2)
                currentSize = if (newSize > 2147483647L) {
                    Integer.MAX_VALUE
                } else if (newSize < -2147483648L) {
                    Integer.MIN_VALUE
                } else {
                    newSize.toInt()
                }
            }
            if (input.read() == -1) {
                return joinBuffers(deque, 2147483639)
            }
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }

        fun checkTraversal(node: kx6): Boolean {
            val flag = dd5()
            d12.r(node, tx6(flag))
            return flag.element
        }

        fun getInheritanceDistance(superClazz: Class<*>, clazz: Class<*>): Int {
            var superClazz1: Class<*>? = clazz
            var i = 0
            while (superClazz1 != superClazz) {
                i++
                superClazz1 = superClazz1?.superclass ?: return -1
            }
            return i
        }

        fun binarySearchInts(array: IntArray, size: Int, key: Int): Int {
            var i = 0
            var i2 = size - 1
            while (i <= i2) {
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
            return i.inv()
        }

        fun binarySearchLongs(jArr: LongArray, i: Int, j: Long): Int {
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

        fun toSet(descriptor: gt5): Set<Any?> {
            if (descriptor is v30) {
                val keys = descriptor.b()
                return keys
            }
            val hashSet = HashSet<Any?>(descriptor.f())
            val count = descriptor.f()
            for (i in 0 until count) {
                hashSet.add(descriptor.g(i))
            }
            return hashSet
        }

        @Suppress("UNCHECKED_CAST")
        fun cancelDownload(i: Int) {
            val requests = l71.s().b as ConcurrentHashMap<Int, k71>
            val request = requests[i]

            if (request != null) {
                request.r = i46.CANCELLED
                val future = request.f
                future?.cancel(true)
                (mm0.n().b as yy0).c.execute(j71(request, 3))

                val tempPath = fz1.y(request.c, request.d)
                val downloadId = request.q
                (mm0.n().b as yy0).b.execute(iv3(downloadId, tempPath))

                requests.remove(request.q)
            }
        }

        fun checkAppOpPermission(context: Context, str: String): Int {
            val myPid: Int = Process.myPid()
            val myUid: Int = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(str, myPid, myUid) == -1) {
                return -1
            }
            val permissionToOp: String? = AppOpsManager.permissionToOp(str)
            if (permissionToOp != null) {
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    packageName = packagesForUid[0]
                }
                val checkOpNoThrow: Int
                if (Process.myUid() == myUid && Objects.equals(
                        context.packageName,
                        packageName
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager = context.getSystemService(
                            AppOpsManager::class.java
                        )
                        var checkOpNoThrow2: Int = if (appOpsManager == null) {
                            1
                        } else {
                            appOpsManager.checkOpNoThrow(
                                permissionToOp,
                                Binder.getCallingUid(),
                                packageName
                            )
                        }
                        if (checkOpNoThrow2 == 0) {
                            val opPackageName = pe.a(context)
                            checkOpNoThrow2 = if (appOpsManager != null) appOpsManager.checkOpNoThrow(
                                permissionToOp, myUid, opPackageName
                            ) else 1
                        }
                        checkOpNoThrow = checkOpNoThrow2
                    } else {
                        val appOpsManager2 = context.getSystemService(AppOpsManager::class.java)
                        checkOpNoThrow = appOpsManager2.noteProxyOpNoThrow(permissionToOp, packageName)
                    }
                } else {
                    val appOpsManager3 = context.getSystemService(AppOpsManager::class.java)
                    checkOpNoThrow = appOpsManager3.noteProxyOpNoThrow(permissionToOp, packageName)
                }
                if (checkOpNoThrow != 0) {
                    return -2
                }
            }
            return 0
        }

        fun joinBuffers(s: ArrayDeque<ByteArray>, i: Int): ByteArray {
            if (s.isEmpty()) {
                return ByteArray(0)
            }
            val remove = s.remove()
            if (remove.size == i) {
                return remove
            }
            var i2 = i - remove.size
            val copyOf = Arrays.copyOf(
                remove,
                i
            )

            while (i2 > 0) {
                val remove2 = s.remove()
                val min = Math.min(i2, remove2.size)
                System.arraycopy(remove2, 0, copyOf, i - i2, min)
                i2 -= min
            }
            return copyOf
        }

        val EMPTY_INT_ARRAY: IntArray = IntArray(0)
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)
        val EMPTY_ITEM_ARRAY = emptyArray<gt5>()

        fun toItemArray(list: List<gt5>?): Array<gt5> {
            return if (list != null && list.isNotEmpty()) {
                list.toTypedArray()
            } else EMPTY_ITEM_ARRAY
        }

        fun compareNullable(
            comparable: Comparable<Any?>?,
            comparable2: Comparable<Any?>?
        ): Int {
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

        fun createTokenComponent(eventName: String, key: String): eg0<no> {
            val value = no(eventName, key)
            val dg: dg0<no> = eg0.b(no::class.java)
            dg.b = 1
            dg.g = cg0(value)
            return dg.b()
        }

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

        suspend fun collectChannel(
            collector: zo1,
            channel: w15,
            consume: Boolean
        ) {
            val listener: ob5 = channel
            if (collector is sc6) {
                throw collector.a
            }
            try {
                val iterator = my(channel.d)
                while (iterator.b()) {
                    val element = iterator.a
                    if (element === py.p) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    iterator.a = py.p
                    if (element === py.l) {
                        throw iterator.c.o()
                    }
                    collector.emit(element)
                }
            } catch (e2: Throwable) {
                if (consume) {
                    listener.d(if (e2 is CancellationException) e2 else CancellationException(
                        "Channel was consumed, consumer had failed"
                    ).apply { initCause(e2) })
                }
                throw e2
            }
            if (consume) {
                listener.d(null)
            }
        }

        fun createEnumEntries(entries: Array<Enum<*>>): ce1 {
            return ce1(entries)
        }

        fun findNalBoundary(buffer: ByteBuffer, offset: Int, end: Int): Int {
            var zeroCount = 0
            for (i in offset until end) {
                val byteVal = buffer.get(i).toInt() and 0xFF
                if (zeroCount >= 2 && byteVal == 0x01) {
                    return i - 2  // Index where the 0x000001 start code begins
                }
                zeroCount = if (byteVal == 0x00) zeroCount + 1 else 0
            }
            return end  // No boundary found, return end of buffer
        }

        fun firstNonNull(t: Any?, t2: Any?): Any {
            return if (t != null) {
                t
            } else {
                if (t2 == null) {
                    throw NullPointerException("Both parameters are null")
                }
                t2
            }
        }

        fun createContextComponent(name: String, extractor: si1): eg0<no> {
            val dg: dg0<no> = eg0.b(no::class.java)
            dg.b = 1
            dg.a(k21.b(Context::class.java))
            dg.g = gb0(23, name, extractor)
            return dg.b()
        }

        fun initDownloader() {
            val client = fz0()
            val config = zg0.f
            config.a = 20000
            config.b = 20000
            config.c = "PRDownloader"
            config.d = client
            config.e = hs0(27)
            l71.s()
        }

        fun interleaveStrings(s1: String, s2: String): String {
            val diff = s1.count() - s2.count()
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val builder = StringBuilder(s1.count() + s2.count())
            for (i in s1.indices) {
                builder.append(s1[i])
                if (s2.count() > i) {
                    builder.append(s2[i])
                }
            }
            return builder.toString()
        }
    }
}

package unnamed

import android.util.Log
import android.util.Xml
import com.ui.PlanWizApplication
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class SvgLinkParser(
    private val svgUrl: String,
    private val journal: MultiPageJsonList,
    private val mapOfLinkId: HashMap<Int, String>,
    private val jloIndex: Int
) {
    fun parse(): Boolean {
        return try {
            if (svgUrl.isBlank()) return false

            val inputStream: InputStream = when {
                svgUrl.startsWith("file://") -> {
                    FileInputStream(svgUrl.removePrefix("file://"))
                }
                // Any address starting with http, including https, opens as a URL, and everything
                // else is treated as an asset path.
                svgUrl.startsWith("http") -> {
                    URL(svgUrl).openStream()
                }
                else -> {
                    PlanWizApplication.instance.assets.open(svgUrl)
                }
            }

            // use closes the stream whether parsing returns or throws.
            inputStream.use { stream ->
                val parser = Xml.newPullParser()
                parser.setInput(stream, null)
                GsonProvider.parseLinks(
                    parser,
                    journal,
                    mapOfLinkId,
                    jloIndex
                )
            }
        } catch (e: Exception) {
            // Any failure while opening or parsing is logged and reported as false rather than
            // thrown.
            Log.e("SvgLinkParser", "Failed to parse SVG links from $svgUrl", e)
            false
        }
    }
}

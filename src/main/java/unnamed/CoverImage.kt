/*
 * Holds one cover image's Gson-mapped fields: file names, shown and original dimensions, and an
 * index, and supports Java serialization and cloning.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoverImage(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("webp_name") val webpName: String,
    @Expose @SerializedName("width") val width: Int,
    @Expose @SerializedName("height") val height: Int,
    @Expose @SerializedName("org_img_width") val orgImgWidth: Int,
    @Expose @SerializedName("org_img_height") val orgImgHeight: Int,
    @Expose @SerializedName("index") val index: Int
) : Serializable, Cloneable {
    /**
     * The copy is shallow, but every field is an immutable val, so it shares no mutable state.
     */
    public override fun clone(): CoverImage {
        return copy()
    }

    /**
     * The printed label is AioCoverImg rather than the class name.
     */
    override fun toString(): String {
        return "AioCoverImg(name=$name, webpName=$webpName, width=$width, height=$height, " +
            "orgImgWidth=$orgImgWidth, orgImgHeight=$orgImgHeight, index=$index)"
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A page size preset from the ratio list JSON (the "customRatio" entries): its number, label,
 * ratio text ("3x4"), width and height, and the card name it belongs to. Number -1 marks the
 * "Custom" entry built from a sample's own size.
 */
public class PageRatio implements Serializable, RatioItem {

    @SerializedName("no")
    private Integer no;
    @SerializedName("name")
    private String name;
    @SerializedName("ratio")
    private String ratio;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("cardName")
    private String cardName;

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCardName() {
        return cardName;
    }

    /** The card's picture; the presets of custom_ratio.json have none and show the size placeholder. */
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}

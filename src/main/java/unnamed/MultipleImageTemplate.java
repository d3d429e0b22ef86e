/*
 * Serializable Gson model with one PageImage, read from and written to the "Template_Id" key and
 * reached through a plain getter and setter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MultipleImageTemplate implements Serializable {
    @Expose
    @SerializedName("Template_Id")
    private PageImage mainParentMultipleImg;

    public PageImage getMainParentMultipleImg() {
        return mainParentMultipleImg;
    }

    public void setMainParentMultipleImg(PageImage pageImage) {
        mainParentMultipleImg = pageImage;
    }
}

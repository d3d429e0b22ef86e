package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * custom_ratio.json as the blank-page sheet parses it: its "customRatio" list, as
 * AspectRatioSettings reads the same file for the other page sheets.
 */
public class CustomRatioResponse implements Serializable {
    @SerializedName("customRatio")
    private ArrayList<CustomRatio> customRatio = null;

    public ArrayList<CustomRatio> getCustomRatio() {
        return customRatio;
    }
}

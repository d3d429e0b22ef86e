/*
 * Holds the user's custom page ratios for Gson, which reads and writes only fields marked @Expose.
 * The list is stored under the JSON key "customRatio" and stays null until it is set or
 * deserialized.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class AspectRatioSettings implements Serializable {

  @Expose
  @SerializedName("customRatio")
  private ArrayList<PageRatio> customRatio = null;

  public ArrayList<PageRatio> getCustomRatio() {
    return customRatio;
  }

  public void setCustomRatio(ArrayList<PageRatio> customRatio) {
    this.customRatio = customRatio;
  }
}

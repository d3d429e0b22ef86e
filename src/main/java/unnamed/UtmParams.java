package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The UTM source, medium and campaign a deep link brought the user with (stored by
 * AppPreferences), sent as the utm details of the user-preferences requests. The JSON names are
 * the deep link's own query parameter names.
 */
public class UtmParams implements Serializable {
    @SerializedName("utm_source")
    @Expose
    public String source;
    @SerializedName("utm_medium")
    @Expose
    public String medium;
    @SerializedName("utm_campaign")
    @Expose
    public String campaign;

    public UtmParams(String source, String medium, String campaign) {
        this.source = source;
        this.medium = medium;
        this.campaign = campaign;
    }

    /** True when none of the three parts holds any text. */
    public boolean isEmpty() {
        return (source == null || source.isEmpty()) && (medium == null || medium.isEmpty())
                && (campaign == null || campaign.isEmpty());
    }
}

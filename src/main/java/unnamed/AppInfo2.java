package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app block ("app_json") sent with sign-in, receipt and payment-status requests: which app,
 * which version and which platform is asking.
 */
public class AppInfo2 implements Serializable {
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("platform")
    @Expose
    private String platform;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

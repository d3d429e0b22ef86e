/*
 * Serializable request body for sending a purchase receipt, carrying app info, the receipt text, a
 * debug flag, a platform code and a user id. Gson writes only the @Expose fields, under their
 * snake_case keys. The getters and setters are plain field access. toString renders JSON-shaped
 * text that holds only app_json and receipt_data.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReceiptRequest implements Serializable {
    @Expose
    @SerializedName("app_json")
    private AppInfo2 appJson;

    @Expose
    @SerializedName("receipt_data")
    private String receiptData;
    @Expose
    @SerializedName("is_debug")
    private Integer isDebug;
    @Expose
    @SerializedName("platform")
    private Integer platform;
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public AppInfo2 getAppJson() {
        return appJson;
    }

    public void setAppJson(AppInfo2 appJson) {
        this.appJson = appJson;
    }

    public Integer getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(Integer isDebug) {
        this.isDebug = isDebug;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }


    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        // appJson must be set before this runs, since its three values are read directly and a
        // null appJson throws NullPointerException.
        sb.append("  \"app_json\": {\n")
                .append("    \"app_id\": ").append(" \"").append(appJson.getAppId()).append("\",\n")
                .append("    \"app_version\":").append(" \"").append(appJson.getAppVersion()).append("\" ").append(",\n")
                .append("    \"platform\": ").append(appJson.getPlatform()).append("\n")
                .append("  },\n");
        // receiptData is appended as is, without quotes, and a null value prints as null.
        sb.append("  \"receipt_data\": ").append(receiptData);
        sb.append("\n}");
        return sb.toString();
    }
}

/*
 * Holds the fields of a receipt check request for Gson. Each field's JSON key comes from
 * @SerializedName, and @Expose keeps the field when Gson is set to exclude unannotated fields.
 * toString returns a hand-built JSON string instead of Gson output.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyReceiptRequest implements Serializable {

    @SerializedName("app_json")
    @Expose
    private AppInfo2 appJson;

    @SerializedName("receipt_data")
    @Expose
    private String receiptData;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    @SerializedName("is_debug")
    @Expose
    private Integer isDebug;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public AppInfo2 getAppJson() {
        return appJson;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public Integer getIsDebug() {
        return isDebug;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setAppJson(AppInfo2 appJson) {
        this.appJson = appJson;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setIsDebug(Integer isDebug) {
        this.isDebug = isDebug;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }



    /**
     * Writes only app_json and receipt_data; platform, is_debug and user_id are left out, and the
     * nested platform comes from appJson. receiptData is placed without quotes, so it appears
     * verbatim as the JSON value, and a null appJson throws NullPointerException.
     */
    private String toJson() {
        return "{\n" +
                "  \"app_json\": {\n" +
                "    \"app_id\":  \""+appJson.getAppId()+"\",\n" +
                "    \"app_version\": \""+appJson.getAppVersion()+"\" ,\n" +
                "    \"platform\": "+appJson.getPlatform()+"\n" +
                "  },\n" +
                "  \"receipt_data\": " +this.receiptData+
                "\n" +
                "}";
    }

    @Override
    public String toString(){
        return toJson();
    }


}

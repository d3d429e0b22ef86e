/*
 * Holds the title, description and call-to-action text for three dialogs (app open, exit app and
 * success), each in a free and a pro variant, as read from JSON by Gson. Each @SerializedName ties
 * a field to its snake_case JSON key. @Expose lets the field take part when the Gson instance is
 * built to skip unexposed fields. A key missing from the JSON leaves its field null, and no getter
 * supplies a fallback, so callers must handle null text. Being Serializable, a filled instance can
 * travel in a Bundle or Intent extra as one object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DialogStrings implements Serializable {
    /**
     * The three free app-open fields are private, so code outside this class can reach them only
     * through their getters and setters.
     */
    @SerializedName("app_open_dialog_free_cta")
    @Expose
    private String appOpenDialogFreeCta;

    @SerializedName("app_open_dialog_free_desc")
    @Expose
    private String appOpenDialogFreeDesc;

    @SerializedName("app_open_dialog_free_title")
    @Expose
    private String appOpenDialogFreeTitle;

    /**
     * From here on the fields are public, so other code can read or overwrite them directly
     * without going through the setters below; both routes touch the same field.
     */
    @SerializedName("app_open_dialog_pro_cta")
    @Expose
    public String appOpenDialogProCta;
    @SerializedName("app_open_dialog_pro_desc")
    @Expose
    public String appOpenDialogProDesc;

    @SerializedName("app_open_dialog_pro_title")
    @Expose
    public String appOpenDialogProTitle;
    /**
     * Exit-dialog text, used in the same free and pro title, description and button layout as the
     * app-open group.
     */
    @SerializedName("exit_app_dialog_free_cta")
    @Expose
    public String exitAppDialogFreeCta;
    @SerializedName("exit_app_dialog_free_desc")
    @Expose
    public String exitAppDialogFreeDesc;
    @SerializedName("exit_app_dialog_free_title")
    @Expose
    public String exitAppDialogFreeTitle;

    @SerializedName("exit_app_dialog_pro_cta")
    @Expose
    public String exitAppDialogProCta;

    @SerializedName("exit_app_dialog_pro_desc")
    @Expose
    public String exitAppDialogProDesc;

    @SerializedName("exit_app_dialog_pro_title")
    @Expose
    public String exitAppDialogProTitle;

    /**
     * Success-dialog text, the last of the three groups, mapped the same way.
     */
    @SerializedName("success_dialog_free_cta")
    @Expose
    public String successDialogFreeCta;

    @SerializedName("success_dialog_free_desc")
    @Expose
    public String successDialogFreeDesc;

    @SerializedName("success_dialog_free_title")
    @Expose
    public String successDialogFreeTitle;

    @SerializedName("success_dialog_pro_cta")
    @Expose
    public String successDialogProCta;

    @SerializedName("success_dialog_pro_desc")
    @Expose
    public String successDialogProDesc;

    @SerializedName("success_dialog_pro_title")
    @Expose
    public String successDialogProTitle;

    /**
     * Getters return the stored reference as is, with no default or trimming; a key absent from
     * the JSON comes back as null.
     */
    public String getAppOpenDialogFreeCta() {
        return this.appOpenDialogFreeCta;
    }

    public String getAppOpenDialogFreeDesc() {
        return this.appOpenDialogFreeDesc;
    }

    public String getAppOpenDialogFreeTitle() {
        return this.appOpenDialogFreeTitle;
    }

    public String getAppOpenDialogProCta() {
        return this.appOpenDialogProCta;
    }

    public String getAppOpenDialogProDesc() {
        return this.appOpenDialogProDesc;
    }

    public String getAppOpenDialogProTitle() {
        return this.appOpenDialogProTitle;
    }

    public String getExitAppDialogFreeCta() {
        return this.exitAppDialogFreeCta;
    }

    public String getExitAppDialogFreeDesc() {
        return this.exitAppDialogFreeDesc;
    }

    public String getExitAppDialogFreeTitle() {
        return this.exitAppDialogFreeTitle;
    }

    public String getExitAppDialogProCta() {
        return this.exitAppDialogProCta;
    }

    public String getExitAppDialogProDesc() {
        return this.exitAppDialogProDesc;
    }

    public String getExitAppDialogProTitle() {
        return this.exitAppDialogProTitle;
    }

    public String getSuccessDialogFreeCta() {
        return this.successDialogFreeCta;
    }

    public String getSuccessDialogFreeDesc() {
        return this.successDialogFreeDesc;
    }

    public String getSuccessDialogFreeTitle() {
        return this.successDialogFreeTitle;
    }

    public String getSuccessDialogProCta() {
        return this.successDialogProCta;
    }

    public String getSuccessDialogProDesc() {
        return this.successDialogProDesc;
    }

    public String getSuccessDialogProTitle() {
        return this.successDialogProTitle;
    }

    /**
     * Setters accept any value, including null or empty, with no checks; the next getter call
     * returns exactly what was set.
     */
    public void setAppOpenDialogFreeCta(String str) {
        this.appOpenDialogFreeCta = str;
    }

    public void setAppOpenDialogFreeDesc(String str) {
        this.appOpenDialogFreeDesc = str;
    }

    public void setAppOpenDialogFreeTitle(String str) {
        this.appOpenDialogFreeTitle = str;
    }

    public void setAppOpenDialogProCta(String str) {
        this.appOpenDialogProCta = str;
    }

    public void setAppOpenDialogProDesc(String str) {
        this.appOpenDialogProDesc = str;
    }

    public void setAppOpenDialogProTitle(String str) {
        this.appOpenDialogProTitle = str;
    }

    public void setExitAppDialogFreeCta(String str) {
        this.exitAppDialogFreeCta = str;
    }

    public void setExitAppDialogFreeDesc(String str) {
        this.exitAppDialogFreeDesc = str;
    }

    public void setExitAppDialogFreeTitle(String str) {
        this.exitAppDialogFreeTitle = str;
    }

    public void setExitAppDialogProCta(String str) {
        this.exitAppDialogProCta = str;
    }

    public void setExitAppDialogProDesc(String str) {
        this.exitAppDialogProDesc = str;
    }

    public void setExitAppDialogProTitle(String str) {
        this.exitAppDialogProTitle = str;
    }

    public void setSuccessDialogFreeCta(String str) {
        this.successDialogFreeCta = str;
    }

    public void setSuccessDialogFreeDesc(String str) {
        this.successDialogFreeDesc = str;
    }

    public void setSuccessDialogFreeTitle(String str) {
        this.successDialogFreeTitle = str;
    }

    public void setSuccessDialogProCta(String str) {
        this.successDialogProCta = str;
    }

    public void setSuccessDialogProDesc(String str) {
        this.successDialogProDesc = str;
    }

    public void setSuccessDialogProTitle(String str) {
        this.successDialogProTitle = str;
    }
}

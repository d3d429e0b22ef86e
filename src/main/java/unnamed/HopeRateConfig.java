/*
 * Holds seven settings read from JSON by Gson. Every field is marked @Expose and bound by
 * @SerializedName to a key spelled like the field, so it is filled even by a Gson set to skip
 * unmarked fields. Flags are plain ints, and toString prints all fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class HopeRateConfig implements Serializable {

    @Expose
    @SerializedName("hope_rate_dialog_type")
    public int hope_rate_dialog_type;

    @Expose
    @SerializedName("is_4_star_rating_enable")
    public int is_4_star_rating_enable;

    @Expose
    @SerializedName("is_show_close_icon")
    public int is_show_close_icon;

    @Expose
    @SerializedName("hope_rate_dialog_question")
    public String hope_rate_dialog_question;

    @Expose
    @SerializedName("app_startup_threshold")
    public int app_startup_threshold;

    @Expose
    @SerializedName("is_backpress_close_enable")
    public int is_backpress_close_enable;

    /**
     * Gson reads a string or primitive here; an array or object under this key makes parsing fail
     * instead of being kept as text.
     */
    @Expose
    @SerializedName("user_review_list")
    public String user_review_list;

    @Override
    public String toString() {
        // The output starts with HopeRate{, not the class name; only the question is quoted, and
        // null strings print as null.
        final StringBuilder sb = new StringBuilder("HopeRate{");
        sb.append("hope_rate_dialog_type=").append(hope_rate_dialog_type);
        sb.append(", is_4_star_rating_enable=").append(is_4_star_rating_enable);
        sb.append(", is_show_close_icon=").append(is_show_close_icon);
        sb.append(", hope_rate_dialog_question='").append(hope_rate_dialog_question).append('\'');
        sb.append(", app_startup_threshold=").append(app_startup_threshold);
        sb.append(", is_backpress_close_enable=").append(is_backpress_close_enable);
        sb.append(", user_review_list=").append(user_review_list);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Accessors only read or write the public fields, which callers may also touch directly.
     */
    public int getHope_rate_dialog_type() {
        return hope_rate_dialog_type;
    }

    public void setHope_rate_dialog_type(int hope_rate_dialog_type) {
        this.hope_rate_dialog_type = hope_rate_dialog_type;
    }

    /**
     * Getter and setter differ in naming style here (get_is_ versus setIs_), so bean-style tools
     * will not pair them into one property; call them by their exact names.
     */
    public int get_is_4_star_rating_enable() {
        return is_4_star_rating_enable;
    }

    public void setIs_4_star_rating_enable(int is_4_star_rating_enable) {
        this.is_4_star_rating_enable = is_4_star_rating_enable;
    }

    public int get_is_show_close_icon() {
        return is_show_close_icon;
    }

    public void setIs_show_close_icon(int is_show_close_icon) {
        this.is_show_close_icon = is_show_close_icon;
    }

    public String getHope_rate_dialog_question() {
        return hope_rate_dialog_question;
    }

    public void setHope_rate_dialog_question(String hope_rate_dialog_question) {
        this.hope_rate_dialog_question = hope_rate_dialog_question;
    }

    public int getApp_startup_threshold() {
        return app_startup_threshold;
    }

    public void setApp_startup_threshold(int app_startup_threshold) {
        this.app_startup_threshold = app_startup_threshold;
    }

    public int getIs_backpress_close_enable() {
        return is_backpress_close_enable;
    }

    public void setIs_backpress_close_enable(int is_backpress_close_enable) {
        this.is_backpress_close_enable = is_backpress_close_enable;
    }

    public String getUser_review_list() {
        return user_review_list;
    }

    public void setUser_review_list(String user_review_list) {
        this.user_review_list = user_review_list;
    }
}

/*
 * Holds the display settings of a festival paywall as read from JSON, with each field bound to the
 * JSON key named in its @SerializedName. Getters and setters read and replace single values, and
 * toString writes out all of them. Every String field starts as an empty string, so a key missing
 * from the JSON leaves "" in place, while an explicit JSON null stores null; the one Integer
 * starts as null. No method checks, trims or converts a value, so callers get exactly what was
 * parsed or last set. Implementing Serializable lets the whole object travel through Java
 * serialization, for example inside an Intent extra.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FestivalPaywallResponse implements Serializable {

    /**
     * An Integer rather than an int, so a missing key leaves null here. Any caller that unboxes it
     * must test for null first or get a NullPointerException.
     */
    @SerializedName("is_show_only_two_plans")
    private Integer isShowOnlyTwoPlans;

    /**
     * The JSON key comes from the annotation, not the field name, so renaming the Java field keeps
     * parsing intact, while editing the annotation string changes which key is read.
     */
    @SerializedName("free_festival_image")
    private String freeFestivalImage = "";

    @SerializedName("pro_festival_image")
    private String proFestivalImage = "";

    /**
     * This and the colour fields below are plain strings; nothing in this class checks their
     * format, so a malformed value is kept as is and only fails wherever it is later used.
     */
    @SerializedName("plan_default_selection_border_color")
    private String planDefaultSelectionBorderColor = "";

    @SerializedName("plan_selection_border_color")
    private String planSelectionBorderColor = "";

    @SerializedName("plan_selection_bg_color")
    private String planSelectionBgColor = "";

    @SerializedName("life_time_plan_bg_color")
    private String lifeTimePlanBgColor = "";

    @SerializedName("life_time_plan_offer_bg_color")
    private String lifeTimePlanOfferBgColor = "";

    @SerializedName("life_time_plan_offer_text_color")
    private String lifeTimePlanOfferTextColor = "";

    @SerializedName("limited_time_offer_bg_color")
    private String limitedTimeOfferBgColor = "";

    @SerializedName("limited_time_offer_text_color")
    private String limitedTimeOfferTextColor = "";

    @SerializedName("subs_plan_bg_color")
    private String subsPlanBgColor = "";

    @SerializedName("subs_plan_offer_text_color")
    private String subsPlanOfferTextColor = "";

    @SerializedName("subs_plan_offer_border_color")
    private String subsPlanOfferBorderColor = "";

    @SerializedName("plan_big_text_color")
    private String planBigTextColor = "";
    /**
     * The remaining fields follow the same pattern: a snake_case key in the annotation, a String
     * field starting as "" so that an absent key never leaves null.
     */
    @SerializedName("plan_small_text_color")
    private String planSmallTextColor = "";
    @SerializedName("active_plan_offer_bg_color")
    private String activePlanOfferBgColor = "";
    @SerializedName("active_plan_offer_text_color")
    private String activePlanOfferTextColor = "";
    @SerializedName("active_plan_offer_border_color")
    private String activePlanOfferBorderColor = "";
    @SerializedName("active_plan_selection_border_color")
    private String activePlanSelectionBorderColor = "";
    @SerializedName("close_icon_color")
    private String closeIconColor = "";
    /**
     * The festival name is stored like the colours, as an unchecked string defaulting to "".
     */
    @SerializedName("festival_name")
    private String festivalName = "";
    @SerializedName("most_popular_bg_color")
    private String mostPopularBgColor = "";
    @SerializedName("most_popular_text_color")
    private String mostPopularTextColor = "";
    @SerializedName("most_popular_border_color")
    private String mostPopularBorderColor = "";
    @SerializedName("free_trial_text_color")
    private String freeTrialTextColor = "";
    @SerializedName("free_trial_bg_color")
    private String freeTrialBgColor = "";

    /**
     * Each getter returns the stored reference directly. The result is "" when the key was absent,
     * and null only when the JSON held null or a setter was given null.
     */
    public String getActivePlanOfferBgColor() {
        return activePlanOfferBgColor;
    }

    public String getActivePlanOfferBorderColor() {
        return activePlanOfferBorderColor;
    }

    public String getActivePlanOfferTextColor() {
        return activePlanOfferTextColor;
    }

    public String getActivePlanSelectionBorderColor() {
        return activePlanSelectionBorderColor;
    }

    public String getCloseIconColor() {
        return closeIconColor;
    }

    public String getFestivalName() {
        return festivalName;
    }

    /**
     * The image fields are returned exactly as parsed; an empty string here means the key was
     * absent or blank in the JSON.
     */
    public String getFreeFestivalImage() {
        return freeFestivalImage;
    }

    public String getFreeTrialBgColor() {
        return freeTrialBgColor;
    }

    public String getFreeTrialTextColor() {
        return freeTrialTextColor;
    }

    /**
     * This is the only getter that can return null without an explicit JSON null, because its
     * field has no default.
     */
    public Integer getIsShowOnlyTwoPlans() {
        return isShowOnlyTwoPlans;
    }

    public String getLifeTimePlanBgColor() {
        return lifeTimePlanBgColor;
    }

    public String getLifeTimePlanOfferBgColor() {
        return lifeTimePlanOfferBgColor;
    }

    public String getLifeTimePlanOfferTextColor() {
        return lifeTimePlanOfferTextColor;
    }

    public String getLimitedTimeOfferBgColor() {
        return limitedTimeOfferBgColor;
    }

    public String getLimitedTimeOfferTextColor() {
        return limitedTimeOfferTextColor;
    }

    public String getMostPopularBgColor() {
        return mostPopularBgColor;
    }

    public String getMostPopularBorderColor() {
        return mostPopularBorderColor;
    }

    public String getMostPopularTextColor() {
        return mostPopularTextColor;
    }

    public String getPlanBigTextColor() {
        return planBigTextColor;
    }

    public String getPlanDefaultSelectionBorderColor() {
        return planDefaultSelectionBorderColor;
    }

    public String getPlanSelectionBgColor() {
        return planSelectionBgColor;
    }

    public String getPlanSelectionBorderColor() {
        return planSelectionBorderColor;
    }

    public String getPlanSmallTextColor() {
        return planSmallTextColor;
    }

    public String getProFestivalImage() {
        return proFestivalImage;
    }

    public String getSubsPlanBgColor() {
        return subsPlanBgColor;
    }

    public String getSubsPlanOfferBorderColor() {
        return subsPlanOfferBorderColor;
    }

    public String getSubsPlanOfferTextColor() {
        return subsPlanOfferTextColor;
    }

    /**
     * Setters overwrite the parsed value without any check, so passing null replaces the ""
     * default with null, and later getters return that null.
     */
    public void setActivePlanOfferBgColor(String activePlanOfferBgColor) {
        this.activePlanOfferBgColor = activePlanOfferBgColor;
    }

    public void setActivePlanOfferBorderColor(String activePlanOfferBorderColor) {
        this.activePlanOfferBorderColor = activePlanOfferBorderColor;
    }

    public void setActivePlanOfferTextColor(String activePlanOfferTextColor) {
        this.activePlanOfferTextColor = activePlanOfferTextColor;
    }

    public void setActivePlanSelectionBorderColor(String activePlanSelectionBorderColor) {
        this.activePlanSelectionBorderColor = activePlanSelectionBorderColor;
    }

    public void setCloseIconColor(String closeIconColor) {
        this.closeIconColor = closeIconColor;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setFreeFestivalImage(String freeFestivalImage) {
        this.freeFestivalImage = freeFestivalImage;
    }

    public void setFreeTrialBgColor(String freeTrialBgColor) {
        this.freeTrialBgColor = freeTrialBgColor;
    }

    public void setFreeTrialTextColor(String freeTrialTextColor) {
        this.freeTrialTextColor = freeTrialTextColor;
    }

    /**
     * Accepts null, which puts the flag back in its unset state.
     */
    public void setIsShowOnlyTwoPlans(Integer isShowOnlyTwoPlans) {
        this.isShowOnlyTwoPlans = isShowOnlyTwoPlans;
    }

    public void setLifeTimePlanBgColor(String lifeTimePlanBgColor) {
        this.lifeTimePlanBgColor = lifeTimePlanBgColor;
    }

    public void setLifeTimePlanOfferBgColor(String lifeTimePlanOfferBgColor) {
        this.lifeTimePlanOfferBgColor = lifeTimePlanOfferBgColor;
    }

    public void setLifeTimePlanOfferTextColor(String lifeTimePlanOfferTextColor) {
        this.lifeTimePlanOfferTextColor = lifeTimePlanOfferTextColor;
    }

    public void setLimitedTimeOfferBgColor(String limitedTimeOfferBgColor) {
        this.limitedTimeOfferBgColor = limitedTimeOfferBgColor;
    }

    public void setLimitedTimeOfferTextColor(String limitedTimeOfferTextColor) {
        this.limitedTimeOfferTextColor = limitedTimeOfferTextColor;
    }

    public void setMostPopularBgColor(String mostPopularBgColor) {
        this.mostPopularBgColor = mostPopularBgColor;
    }

    public void setMostPopularBorderColor(String mostPopularBorderColor) {
        this.mostPopularBorderColor = mostPopularBorderColor;
    }

    public void setMostPopularTextColor(String mostPopularTextColor) {
        this.mostPopularTextColor = mostPopularTextColor;
    }

    public void setPlanBigTextColor(String planBigTextColor) {
        this.planBigTextColor = planBigTextColor;
    }

    public void setPlanDefaultSelectionBorderColor(String planDefaultSelectionBorderColor) {
        this.planDefaultSelectionBorderColor = planDefaultSelectionBorderColor;
    }

    public void setPlanSelectionBgColor(String planSelectionBgColor) {
        this.planSelectionBgColor = planSelectionBgColor;
    }

    public void setPlanSelectionBorderColor(String planSelectionBorderColor) {
        this.planSelectionBorderColor = planSelectionBorderColor;
    }

    public void setPlanSmallTextColor(String planSmallTextColor) {
        this.planSmallTextColor = planSmallTextColor;
    }

    public void setProFestivalImage(String proFestivalImage) {
        this.proFestivalImage = proFestivalImage;
    }

    public void setSubsPlanBgColor(String subsPlanBgColor) {
        this.subsPlanBgColor = subsPlanBgColor;
    }

    public void setSubsPlanOfferBorderColor(String subsPlanOfferBorderColor) {
        this.subsPlanOfferBorderColor = subsPlanOfferBorderColor;
    }

    public void setSubsPlanOfferTextColor(String subsPlanOfferTextColor) {
        this.subsPlanOfferTextColor = subsPlanOfferTextColor;
    }

    /**
     * Values are appended in field declaration order, each wrapped in single quotes, including the
     * Integer. A null field is printed as the text null by StringBuilder. A field added to the
     * class does not appear here until an append pair is added for it.
     */
    @Override
    public String toString() {
        // The builder starts with the class name, an opening brace and the first key's quote, so
        // each later step only has to close the previous value and open the next.
        StringBuilder sb = new StringBuilder("FestivalPaywallResponse{isShowOnlyTwoPlans='");
        sb.append(this.isShowOnlyTwoPlans);
        sb.append("', freeFestivalImage='");
        sb.append(this.freeFestivalImage);
        sb.append("', proFestivalImage='");
        sb.append(this.proFestivalImage);
        sb.append("', planDefaultSelectionBorderColor='");
        sb.append(this.planDefaultSelectionBorderColor);
        sb.append("', planSelectionBorderColor='");
        sb.append(this.planSelectionBorderColor);
        sb.append("', planSelectionBgColor='");
        sb.append(this.planSelectionBgColor);
        sb.append("', lifeTimePlanBgColor='");
        sb.append(this.lifeTimePlanBgColor);
        sb.append("', lifeTimePlanOfferBgColor='");
        sb.append(this.lifeTimePlanOfferBgColor);
        sb.append("', lifeTimePlanOfferTextColor='");
        sb.append(this.lifeTimePlanOfferTextColor);
        sb.append("', limitedTimeOfferBgColor='");
        sb.append(this.limitedTimeOfferBgColor);
        sb.append("', limitedTimeOfferTextColor='");
        sb.append(this.limitedTimeOfferTextColor);
        sb.append("', subsPlanBgColor='");
        sb.append(this.subsPlanBgColor);
        sb.append("', subsPlanOfferTextColor='");
        sb.append(this.subsPlanOfferTextColor);
        sb.append("', subsPlanOfferBorderColor='");
        sb.append(this.subsPlanOfferBorderColor);
        sb.append("', planBigTextColor='");
        sb.append(this.planBigTextColor);
        sb.append("', planSmallTextColor='");
        sb.append(this.planSmallTextColor);
        sb.append("', activePlanOfferBgColor='");
        sb.append(this.activePlanOfferBgColor);
        sb.append("', activePlanOfferTextColor='");
        sb.append(this.activePlanOfferTextColor);
        sb.append("', activePlanOfferBorderColor='");
        sb.append(this.activePlanOfferBorderColor);
        sb.append("', activePlanSelectionBorderColor='");
        sb.append(this.activePlanSelectionBorderColor);
        sb.append("', closeIconColor='");
        sb.append(this.closeIconColor);
        sb.append("', festivalName='");
        sb.append(this.festivalName);
        sb.append("', mostPopularBgColor='");
        sb.append(this.mostPopularBgColor);
        sb.append("', mostPopularTextColor='");
        sb.append(this.mostPopularTextColor);
        sb.append("', mostPopularBorderColor='");
        sb.append(this.mostPopularBorderColor);
        sb.append("', freeTrialTextColor='");
        sb.append(this.freeTrialTextColor);
        sb.append("', freeTrialBgColor='");
        // The last value and the closing "'}" are passed with the builder to BundleUtils.append,
        // and its return value becomes the result of toString.
        return BundleUtils.append(this.freeTrialBgColor, "'}", sb);
    }
}

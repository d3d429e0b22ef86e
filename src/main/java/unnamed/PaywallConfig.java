/*
 * Gson-bound holder for remotely supplied paywall, welcome and value screen texts, image
 * references and customer reviews. Each key named in a SerializedName maps to one private String
 * field, except review, which maps to a list of ReviewItem objects. Two keys are read as flags
 * through comparisons with "1" and have no setters, so they change only through deserialization.
 * Both classes implement Serializable, so a parsed config can also go through Java serialization,
 * provided the review list is itself serializable.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PaywallConfig implements Serializable, PlanConfig2 {

    /**
     * One review entry. All five values are plain strings taken from the JSON object, and any key
     * missing from the JSON leaves its field null.
     */
    public static class ReviewItem implements Serializable {
        /**
         * Because every field carries Expose, a Gson built with
         * excludeFieldsWithoutExposeAnnotation still reads and writes all of them.
         */
        @Expose
        @SerializedName("country")
        private String country;

        @Expose
        @SerializedName("desc")
        private String desc;

        @Expose
        @SerializedName("img")
        private String img;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("title")
        private String title;

        public String getCountry() {
            return this.country;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getImg() {
            return this.img;
        }

        public String getName() {
            return this.name;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCountry(String str) {
            this.country = str;
        }

        public void setDesc(String str) {
            this.desc = str;
        }

        public void setImg(String str) {
            this.img = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }


    }

    /**
     * Kept as the raw JSON string; getIsShowOffersAppStart turns it into a boolean.
     */
    @Expose
    @SerializedName("android_planwiz_show_offers_app_start")
    private String isShowOffersAppStart;

    @Expose
    @SerializedName("android_planwiz_show_offers_common")
    private String isShowOffersCommon;

    @Expose
    @SerializedName("no_trial_plan_cta_text")
    private String noTrialPlanCtaText;

    /**
     * Image fields hold whatever string the JSON supplies; this class neither loads nor checks
     * them.
     */
    @Expose
    @SerializedName("paywall_screen_img")
    private String paywallScreenImg;

    /**
     * Held as one string; this class does no splitting or parsing of the points.
     */
    @Expose
    @SerializedName("paywall_screen_points")
    private String paywallScreenPoints;

    @Expose
    @SerializedName("paywall_screen_subtitle")
    private String paywallScreenSubtitle;

    @Expose
    @SerializedName("paywall_screen_subtitle_pro")
    private String paywallScreenSubtitlePro;

    @Expose
    @SerializedName("paywall_screen_title")
    private String paywallScreenTitle;

    @Expose
    @SerializedName("paywall_screen_title_pro")
    private String paywallScreenTitlePro;

    @Expose
    @SerializedName("plan_list_no_trial")
    private String planListNoTrial;

    /**
     * Null when the JSON has no review key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("review")
    private List<ReviewItem> review;

    @Expose
    @SerializedName("review_subtitle")
    private String reviewSubtitle;

    @Expose
    @SerializedName("review_title")
    private String reviewTitle;

    @Expose
    @SerializedName("selected_plan_no_trial")
    private String selectedPlanNoTrial;

    @Expose
    @SerializedName("value_screen_cta")
    private String valueScreenCta;

    @Expose
    @SerializedName("value_screen_img")
    private String valueScreenImg;

    @Expose
    @SerializedName("value_screen_points")
    private String valueScreenPoints;

    @Expose
    @SerializedName("value_screen_title")
    private String valueScreenTitle;

    @Expose
    @SerializedName("welcome_screen_cta")
    private String welcomeScreenCta;

    @Expose
    @SerializedName("welcome_screen_img")
    private String welcomeScreenImg;

    @Expose
    @SerializedName("welcome_screen_subtitle")
    private String welcomeScreenSubtitle;

    @Expose
    @SerializedName("welcome_screen_title")
    private String welcomeScreenTitle;


    /**
     * True only for the exact string "1"; null, "true", "0" and " 1" all give false. Calling
     * equals on the literal avoids a NullPointerException when the key is absent.
     */
    public boolean getIsShowOffersAppStart() {
        return "1".equals(this.isShowOffersAppStart);
    }

    public boolean getIsShowOffersCommon() {
        return "1".equals(this.isShowOffersCommon);
    }

    /**
     * The getter and setter spell CTA in capitals, while the field and the JSON key use
     * noTrialPlanCtaText and no_trial_plan_cta_text.
     */
    public String getNoTrialPlanCTAText() {
        return this.noTrialPlanCtaText;
    }

    public String getPaywallScreenImg() {
        return this.paywallScreenImg;
    }

    public String getPaywallScreenPoints() {
        return this.paywallScreenPoints;
    }

    public String getPaywallScreenSubtitle() {
        return this.paywallScreenSubtitle;
    }

    public String getPaywallScreenSubtitlePro() {
        return this.paywallScreenSubtitlePro;
    }

    public String getPaywallScreenTitle() {
        return this.paywallScreenTitle;
    }

    public String getPaywallScreenTitlePro() {
        return this.paywallScreenTitlePro;
    }

    public String getPlanListNoTrial() {
        return this.planListNoTrial;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this config.
     */
    public List<ReviewItem> getReview() {
        return this.review;
    }

    public String getReviewSubtitle() {
        return this.reviewSubtitle;
    }

    public String getReviewTitle() {
        return this.reviewTitle;
    }

    public String getSelectedPlanNoTrial() {
        return this.selectedPlanNoTrial;
    }

    public String getValueScreenCta() {
        return this.valueScreenCta;
    }

    public String getValueScreenImg() {
        return this.valueScreenImg;
    }

    public String getValueScreenPoints() {
        return this.valueScreenPoints;
    }

    public String getValueScreenTitle() {
        return this.valueScreenTitle;
    }

    public String getWelcomeScreenCta() {
        return this.welcomeScreenCta;
    }

    public String getWelcomeScreenImg() {
        return this.welcomeScreenImg;
    }

    public String getWelcomeScreenSubtitle() {
        return this.welcomeScreenSubtitle;
    }

    public String getWelcomeScreenTitle() {
        return this.welcomeScreenTitle;
    }

    public void setNoTrialPlanCTAText(String str) {
        this.noTrialPlanCtaText = str;
    }

    public void setPaywallScreenImg(String str) {
        this.paywallScreenImg = str;
    }

    public void setPaywallScreenPoints(String str) {
        this.paywallScreenPoints = str;
    }

    public void setPaywallScreenSubtitle(String str) {
        this.paywallScreenSubtitle = str;
    }

    public void setPaywallScreenSubtitlePro(String str) {
        this.paywallScreenSubtitlePro = str;
    }

    public void setPaywallScreenTitle(String str) {
        this.paywallScreenTitle = str;
    }

    public void setPaywallScreenTitlePro(String str) {
        this.paywallScreenTitlePro = str;
    }

    public void setPlanListNoTrial(String str) {
        this.planListNoTrial = str;
    }

    /**
     * Stores the given reference, so a later change to that list shows up through getReview.
     */
    public void setReview(List<ReviewItem> list) {
        this.review = list;
    }

    public void setReviewSubtitle(String str) {
        this.reviewSubtitle = str;
    }

    public void setReviewTitle(String str) {
        this.reviewTitle = str;
    }

    public void setSelectedPlanNoTrial(String str) {
        this.selectedPlanNoTrial = str;
    }

    public void setValueScreenCta(String str) {
        this.valueScreenCta = str;
    }

    public void setValueScreenImg(String str) {
        this.valueScreenImg = str;
    }

    public void setValueScreenPoints(String str) {
        this.valueScreenPoints = str;
    }

    public void setValueScreenTitle(String str) {
        this.valueScreenTitle = str;
    }

    public void setWelcomeScreenCta(String str) {
        this.welcomeScreenCta = str;
    }

    public void setWelcomeScreenImg(String str) {
        this.welcomeScreenImg = str;
    }

    public void setWelcomeScreenSubtitle(String str) {
        this.welcomeScreenSubtitle = str;
    }

    public void setWelcomeScreenTitle(String str) {
        this.welcomeScreenTitle = str;
    }


}

/*
 * Holds trial and paywall settings that Gson fills from remote JSON through the field annotations,
 * and returns them through getters. Strings and numbers come back as stored, and the is-getters
 * turn string flags into booleans. Keys missing from the JSON leave Java defaults: null for
 * strings and 0 for the int and float fields. No getter combines fields, so callers decide how a
 * general flag and a per-placement flag interact.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to the remote key named in its SerializedName. Flags are kept as strings
 * and read as true only when the value is exactly "1".
 */
public class RemoteTrialConfig {

    /**
     * isAllowWithoutPro reads this flag alone and does not combine it with the per-placement flags
     * that follow.
     */
    @Expose
    @SerializedName("is_allow_without_pro")
    private String allowWithoutPro;

    @Expose
    @SerializedName("is_allow_without_pro_on_common")
    private String allowWithoutProOnCommon;

    @Expose
    @SerializedName("is_allow_without_pro_on_cyo")
    private String allowWithoutProOnCyo;

    @Expose
    @SerializedName("is_allow_without_pro_on_pro_template")
    private String allowWithoutProOnProTemplate;

    /**
     * Text and plan-list fields are returned unchanged, so a missing key hands null to the caller.
     */
    @Expose
    @SerializedName("no_trial_plan_cta_text")
    private String noTrialPlanCtaText;

    @Expose
    @SerializedName("plan_list_no_trial")
    private String planListNoTrial;

    @Expose
    @SerializedName("plan_list_yearly_trial_v2")
    private String planListYearlyTrialV2;

    @Expose
    @SerializedName("selected_plan_no_trial")
    private String selectedPlanNoTrial;

    @Expose
    @SerializedName("is_show_pre_trial_screens")
    private String showPreTrialScreens;

    @Expose
    @SerializedName("is_show_yearly_trial_on_app_start")
    private String showYearlyTrialOnAppStart;

    @Expose
    @SerializedName("is_show_yearly_trial_on_common")
    private String showYearlyTrialOnCommon;

    @Expose
    @SerializedName("is_show_yearly_trial_on_cyo")
    private String showYearlyTrialOnCyo;

    @Expose
    @SerializedName("is_show_yearly_trial_on_onboarding")
    private String showYearlyTrialOnOnboarding;

    @Expose
    @SerializedName("is_show_yearly_trial_on_pro_template")
    private String showYearlyTrialOnProTemplate;

    /**
     * The close-button delays are ints, and a missing key leaves 0.
     */
    @Expose
    @SerializedName("trial_paywall_close_button_delay_seconds_app_start")
    private int trialCloseDelayAppStart;

    @Expose
    @SerializedName("trial_paywall_close_button_delay_seconds_on_common")
    private int trialCloseDelayOnCommon;

    @Expose
    @SerializedName("trial_paywall_close_button_delay_seconds_on_cyo")
    private int trialCloseDelayOnCyo;

    @Expose
    @SerializedName("trial_paywall_close_button_delay_seconds_onboarding")
    private int trialCloseDelayOnboarding;

    @Expose
    @SerializedName("trial_paywall_close_button_delay_seconds_on_pro_template")
    private int trialCloseDelayOnProTemplate;

    /**
     * Returned by getYearlyTrialPlanAppStartVersion, whose name orders the words differently from
     * the field and the key. A missing key gives 0.0f, the same as an explicit 0.
     */
    @Expose
    @SerializedName("yearly_trial_app_start_plan_version")
    private float yearlyTrialAppStartPlanVersion;

    @Expose
    @SerializedName("yearly_trial_common_plan_version")
    private float yearlyTrialCommonPlanVersion;

    @Expose
    @SerializedName("yearly_trial_cyo_plan_version")
    private float yearlyTrialCyoPlanVersion;

    @Expose
    @SerializedName("yearly_trial_plan_cta_text")
    private String yearlyTrialPlanCtaText;

    @Expose
    @SerializedName("yearly_trial_plan_title_text")
    private String yearlyTrialPlanTitleText;

    @Expose
    @SerializedName("yearly_trial_pro_template_plan_version")
    private float yearlyTrialProTemplatePlanVersion;

    @Expose
    @SerializedName("yearly_trial_onboarding_plan_version")
    private float yearlyTrialOnboardingPlanVersion;

    /**
     * Gson uses a no-argument constructor when one exists, so the "" initializers of unlockText
     * and planType take effect.
     */
    public RemoteTrialConfig() {
    }

    public final String getPlanListYearlyTrialV2() {
        return this.planListYearlyTrialV2;
    }

    public final float getYearlyTrialOnboardingPlanVersion() {
        return this.yearlyTrialOnboardingPlanVersion;
    }

    public final float getYearlyTrialPlanAppStartVersion() {
        return this.yearlyTrialAppStartPlanVersion;
    }

    public final float getYearlyTrialProTemplatePlanVersion() {
        return this.yearlyTrialProTemplatePlanVersion;
    }

    public final float getYearlyTrialCyoPlanVersion() {
        return this.yearlyTrialCyoPlanVersion;
    }

    public final float getYearlyTrialCommonPlanVersion() {
        return this.yearlyTrialCommonPlanVersion;
    }

    public final boolean isShowPreTrialScreens() {
        // Calling equals on the "1" constant makes a null field give false instead of throwing.
        // Values such as "true" or "01" also give false.
        return "1".equals(this.showPreTrialScreens);
    }

    public final String getYearlyTrialPlanTitleText() {
        return this.yearlyTrialPlanTitleText;
    }

    public final String getYearlyTrialPlanCtaText() {
        return this.yearlyTrialPlanCtaText;
    }

    public final String getNoTrialPlanCtaText() {
        return this.noTrialPlanCtaText;
    }

    public final String getPlanListNoTrial() {
        return this.planListNoTrial;
    }

    public final String getSelectedPlanNoTrial() {
        return this.selectedPlanNoTrial;
    }

    public final boolean isShowYearlyTrialOnOnboarding() {
        return "1".equals(this.showYearlyTrialOnOnboarding);
    }

    public final boolean isShowYearlyTrialOnAppStart() {
        return "1".equals(this.showYearlyTrialOnAppStart);
    }

    public final boolean isShowYearlyTrialOnProTemplate() {
        return "1".equals(this.showYearlyTrialOnProTemplate);
    }

    public final boolean isShowYearlyTrialOnCyo() {
        return "1".equals(this.showYearlyTrialOnCyo);
    }

    public final boolean isShowYearlyTrialOnCommon() {
        return "1".equals(this.showYearlyTrialOnCommon);
    }

    public final boolean isAllowWithoutPro() {
        return "1".equals(this.allowWithoutPro);
    }

    public final boolean isAllowWithoutProOnProTemplate() {
        return "1".equals(this.allowWithoutProOnProTemplate);
    }

    public final boolean isAllowWithoutProOnCyo() {
        return "1".equals(this.allowWithoutProOnCyo);
    }

    public final boolean isAllowWithoutProOnCommon() {
        return "1".equals(this.allowWithoutProOnCommon);
    }

    public final int getTrialCloseDelayOnboarding() {
        return this.trialCloseDelayOnboarding;
    }

    public final int getTrialCloseDelayAppStart() {
        return this.trialCloseDelayAppStart;
    }

    public final int getTrialCloseDelayOnProTemplate() {
        return this.trialCloseDelayOnProTemplate;
    }

    public final int getTrialCloseDelayOnCyo() {
        return this.trialCloseDelayOnCyo;
    }

    public final int getTrialCloseDelayOnCommon() {
        return this.trialCloseDelayOnCommon;
    }

    /**
     * The int argument is ignored. Field initializers still run, so the result matches the
     * no-argument constructor.
     */
    public RemoteTrialConfig(int i) {
    }

    /**
     * The paywall's unlock line and the plan type the free-trial config offers. No key for either
     * appears in the tree, so they are read by field name; a config without them leaves "" (the
     * layout's own text stays, and no plan type matches).
     */
    @Expose
    private String unlockText = "";

    @Expose
    private String planType = "";

    /** The unlock line PurchaseFragment shows over the layout's text when non-empty. */
    public final String getOfferMessage() {
        // A JSON null for this field replaces the initializer, and this check turns it back into
        // "".
        return this.unlockText == null ? "" : this.unlockText;
    }

    /**
     * Unlike getOfferMessage, this has no null guard, so an explicit JSON null comes back as null.
     */
    public final String getPlanType() {
        return this.planType;
    }
}

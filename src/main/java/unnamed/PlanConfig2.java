package unnamed;

/**
 * A paywall composition (the remote paywall config, one per campaign or user segment, as
 * {@link PaywallConfig} holds it) as the purchase sheet's plan and offer steps read it: the plans
 * offered without a trial, the preselected one and its button text, and whether offers show at
 * app start and elsewhere. PaywallConfig is the class that carries these values.
 */
public interface PlanConfig2 {
    String getPlanListNoTrial();

    String getSelectedPlanNoTrial();

    String getNoTrialPlanCTAText();

    boolean getIsShowOffersAppStart();

    boolean getIsShowOffersCommon();
}

package unnamed;

/**
 * Lazy singleton holding remote config lookups; getInstance is not synchronized, so it is meant to
 * be called from one thread.
 */
public final class RemoteConfigManager {
    public static RemoteConfigManager instance;
    /**
     * The app's remote config reader, which the Application keeps in PlannerHost.target; until it
     * is set every getter returns its fallback value.
     */
    public CallbackRouter remoteConfig;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        instance.remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        return instance;
    }

    /**
     * Also true when the user already owns any marketplace template, so purchased content stays
     * reachable when the flag is off.
     */
    public final boolean isMarketplaceEnabled() {
        // Boolean flags are strings and only the exact value "1" counts as on.
        boolean b = remoteConfig != null && remoteConfig.getString("android_planwiz_marketplace_enable").equals("1");
        if (b) return true;
        int size = AppPreferences.getInstance().getPurchasedMarketplaceTemplates().size();
        return size > 0;
    }

    public final boolean isBestAppBadgeHighlightEnabled() {
        return remoteConfig != null && remoteConfig.getString("planwiz_best_app_badge_highlight_enable").equals("1");
    }

    public final String getHoperateConfig() {
        if (remoteConfig != null && remoteConfig.getString("get_hoperate_config") != null && !remoteConfig.getString("get_hoperate_config").isEmpty()) {
            return remoteConfig.getString("get_hoperate_config");
        }
        return null;
    }

    public final String getUserInterviewReward() {
        if (remoteConfig != null) {
            return remoteConfig.getString("android_planwiz_user_interview_reward");
        }
        return "";
    }

    /**
     * Throws NumberFormatException on a non-numeric value; an empty or missing value gives 30.
     */
    public final int getIntroPaywallTipSeconds() {
        if (remoteConfig != null && remoteConfig.getString("android_intro_paywall_tip_seconds") != null &&
                !remoteConfig.getString("android_intro_paywall_tip_seconds").isEmpty()) {
            return Integer.parseInt(remoteConfig.getString("android_intro_paywall_tip_seconds"));
        }
        return 30;
    }

    public final int getRateThreshold() {
        if (remoteConfig != null) {
            String str = remoteConfig.getString("minimum_show_threshold_for_rate");
            // An unset key gives an empty string, so the default threshold is used then.
            if (str == null || str.isEmpty()) {
                return 2;
            }
            return Integer.parseInt(str);
        }
        return 2;
    }

    public final String getMarketplaceConfig() {
        if (remoteConfig != null && remoteConfig.getString("android_planwiz_marketplace_config_v3") != null &&
                !remoteConfig.getString("android_planwiz_marketplace_config_v3").isEmpty()) {
            return remoteConfig.getString("android_planwiz_marketplace_config_v3");
        }
        return null;
    }

    public final String getMarketplacePaywallConfig() {
        if (remoteConfig != null && remoteConfig.getString("get_marketplace_paywall_config") != null && !remoteConfig.getString("get_marketplace_paywall_config").isEmpty()) {
            return remoteConfig.getString("get_marketplace_paywall_config");
        }
        return null;
    }

    public final String getRoleDefinitionConfig() {
        if (remoteConfig != null && remoteConfig.getString("role_defination_config") != null &&
                !remoteConfig.getString("role_defination_config").isEmpty()) {
            return remoteConfig.getString("role_defination_config");
        }
        return null;
    }

    public final String getTestimonialJson() {
        if (remoteConfig != null && remoteConfig.getString("ask_testimonial_json") != null &&
                !remoteConfig.getString("ask_testimonial_json").isEmpty()) {
            return remoteConfig.getString("ask_testimonial_json");
        }
        return null;
    }

    public final boolean isAiAssistantEnabled() {
        return (remoteConfig != null && remoteConfig.getString("is_ai_assistant_enable").equals("1"));
    }


    public final boolean isInstantFirstTimeOfferDiscountEnabled() {
        return (remoteConfig != null && remoteConfig
                .getString("android_planwiz_instant_first_time_offer_discount_price_calculation")
                .equals("1"));
    }

    public final boolean isHoursChange24Hr() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_hours_change_24_hr").equals("1"));
    }

    /**
     * Unlike the other flags, this one defaults to on when config is not loaded.
     */
    public final boolean isMixpanelEnabled() {
        if (remoteConfig == null) {
            return true;
        }
        return remoteConfig.getString("is_mixpanel_enable_v9").equals("1");
    }

    public final boolean isOffersAppStartEnabled() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_show_offers_app_start").equals("1"));
    }

    public final boolean isOnboardingMotivationEnabled() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_show_onboarding_motivation").equals("1"));
    }

    public final boolean isOnboardingTrustEnabled() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_show_onboarding_trust").equals("1"));
    }

    public final boolean isPaywallAppStartEnabled() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_show_paywall_app_start").equals("1"));
    }

    public final boolean isTestimonialEnabled() {
        return (remoteConfig != null && remoteConfig.getString("is_testimonial_enable").equals("1"));
    }

    public final boolean isWatermarkEnabled() {
        return (remoteConfig != null && remoteConfig.getString("is_watermark_enable").equals("1"));
    }

    public final boolean isPublicIpLogEnabled() {
        return (remoteConfig != null && remoteConfig.getString("planwiz_log_public_ip_enable").equals("1"));
    }

    public final boolean isOffersCommonEnabled() {
        return (remoteConfig != null && remoteConfig.getString("android_planwiz_show_offers_common").equals("1"));
    }

    /* The offer switches under the names the paywalls call. */
    public final boolean isShowOffersAppStart() { return isOffersAppStartEnabled(); }
    public final boolean isShowOffersCommon() { return isOffersCommonEnabled(); }
    public final boolean isOfferEnabled() { return isOffersCommonEnabled(); }
    /**
     * Whether a paywall opened at app start-up shows no offer: the app-start offer flag, read in
     * that place as PurchaseBottomSheet.openOfferDialog reads it.
     */
    public final boolean isStartupOfferDisabled() { return isOffersAppStartEnabled(); }

    /** Whether the survey after an unpaid close is on (isOffersCommonEnabled), as the purchase sheet asks it. */
    public final boolean isSurveyEnabled() {
        return isOffersCommonEnabled();
    }

    /**
     * Whether the offer's saving is counted against the weekly price: the switch the twin offer
     * screen reads as isInstantFirstTimeOfferDiscountEnabled, under the name the offer dialog calls.
     */
    public final boolean isWeeklyPriceEnabled() {
        return isInstantFirstTimeOfferDiscountEnabled();
    }

    /**
     * Seconds before a paywall's auto-dismiss step runs: the intro paywall tip delay
     * (getIntroPaywallTipSeconds), which PurchaseBottomSheet3 and PurchaseBottomSheet post the same
     * step after, under the name PaywallBottomSheet calls.
     */
    public final int getAutoDismissSeconds() {
        return getIntroPaywallTipSeconds();
    }

    /**
     * Whether PaywallBottomSheet shows its closeIcon view: the paywalls' close-icon switch
     * (ApiConstants.showCloseIcon, which PaywallFragment2 reads for its close icon). No remote key
     * for it appears in the tree, and nothing sets the switch, so it stays off.
     */
    public final boolean isCloseIconEnabled() {
        return ApiConstants.showCloseIcon;
    }
}

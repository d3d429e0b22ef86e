package unnamed;

/**
 * The remote free-trial/offer config (remote key planwiz_free_trial_config_v2, parsed by Gson in
 * CacheHelper): the plan it applies to and, per offer kind (free trial, special, limited-time,
 * festival), whether it is on, its discount value, its flag and its offer type. BottomSheetManager
 * reads it to pick the offer sheet; an empty config offers nothing.
 */
public class ActivePurchase {
    private String planId = "";
    private boolean promoFlag;
    private int promoType = -1;
    private boolean freeTrialActive;
    private float freeTrialValue;
    private boolean freeTrialFlag;
    private int freeTrialType = -1;
    private boolean specialOfferActive;
    private float specialOfferValue;
    private boolean specialOfferFlag;
    private int specialOfferType = -1;
    private boolean limitedOfferActive;
    private float limitedOfferValue;
    private int limitedOfferType = -1;
    private boolean festivalActive;
    private float festivalValue;
    private boolean festivalFlag;
    private int festivalType = -1;

    public String getPlanId() { return planId; }
    public boolean isPromoFlag() { return promoFlag; }
    public int getPromoType() { return promoType; }
    public boolean isFreeTrialActive() { return freeTrialActive; }
    public boolean isFreeTrialEnabled() { return freeTrialActive; }
    /** Same switch as isFreeTrialActive (CacheHelper.isEnabled). */
    public boolean isEnabled() { return freeTrialActive; }
    public float getFreeTrialValue() { return freeTrialValue; }
    public float getFreeTrialDiscount() { return freeTrialValue; }
    public boolean isFreeTrialFlag() { return freeTrialFlag; }
    public int getFreeTrialType() { return freeTrialType; }
    public boolean isSpecialOfferActive() { return specialOfferActive; }
    public float getSpecialOfferValue() { return specialOfferValue; }
    public boolean isSpecialOfferFlag() { return specialOfferFlag; }
    public int getSpecialOfferType() { return specialOfferType; }
    public boolean isLimitedOfferActive() { return limitedOfferActive; }
    public float getLimitedOfferValue() { return limitedOfferValue; }
    public int getLimitedOfferType() { return limitedOfferType; }
    public boolean isFestivalActive() { return festivalActive; }
    public float getFestivalValue() { return festivalValue; }
    public boolean isFestivalFlag() { return festivalFlag; }
    public int getFestivalType() { return festivalType; }

    /** Whether the config's free trial is on (so a trial reminder is due), under the paywalls' names. */
    public boolean isTrialActive() { return freeTrialActive; }
    public boolean isReminderEnabled() { return freeTrialActive; }
    public boolean isActivityAlive() { return freeTrialActive; }
    /** The plan the config applies to (getPlanId). */
    public String getProductId() { return planId; }

    /**
     * The unlock line and the plan type of the same config (as RemoteTrialConfig reads them, by
     * field name: no key for either appears in the tree); "" when the config has none.
     */
    private String unlockText = "";
    private String planType = "";

    public String getUnlockText() { return unlockText == null ? "" : unlockText; }
    public String getPlanType() { return planType; }

    /** Whether the config's free trial is on (isFreeTrialActive), as the purchase sheet asks it. */
    public boolean isFreeTrial() { return freeTrialActive; }

    /**
     * The comparison paywall's title and subtitle from the same config (the editor's close flow
     * copies them to AppConstants.comparisonTitle/comparisonSubtitle); null when the config has none.
     */
    private String title;
    private String subtitle;

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }

    /** The offer switch under the name the editor's comparison paywall reads (isEnabled). */
    public boolean isActive() { return isEnabled(); }

    /** The subtitle under the name the editor's comparison paywall reads. */
    public String getDescription() { return getSubtitle(); }
}

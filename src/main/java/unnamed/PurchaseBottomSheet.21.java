package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

// Plan card layout refresh, purchase-state handling, and list/date checks for plans.
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements
        View.OnClickListener,
        PurchaseListener, PurchaseStateListener {

    public RelativeLayout MostPopularCard;
    public CardView TwelveMonthCard;
    public RelativeLayout TwelveMonthActivePlanLayout;
    public CardView SixMonthCard;
    public RelativeLayout SixMonthActivePlanLayout;
    public CardView lifetimeCard;
    public RelativeLayout OneMonthActivePlanLayout;
    public CardView OneWeekCard;
    public RelativeLayout WeekActivePlanLayout;
    public LinearLayout TwelveMonthMainLayout;
    public LinearLayout SixMonthMainLayout;
    public LinearLayout OneMonthMainLayout;
    public LinearLayout WeekMainLayout;
    public Activity hostActivity;
    public ImageView planImage;
    public TextView planTitleText;
    public TextView yearlySubtitleText;
    public TextView planInfoText;
    public TextView TwelveMonthOfferLabelText;
    public TextView LifeTimeOfferLabelText;
    public TextView mostPopularText;
    public TextView SixMonthOfferLabelText;
    public TextView OneMonthOfferLabelText;
    public LinearLayout bottomLayout;
    public TextView yearlyBadgeText;
    public TextView paymentNoteText;
    public LinearLayout yearlyPurchasedLayout;

    public int selectedPlanIndex2=0;
    public String appName="PlanWiz";
    public String activeAdFreeId="";
    public String activeWeeklyId="";
    public String activeMonthlyId="";
    public String activeSixMonthlyId="";
    public String activeTwelveMonthlyId="";
    public String freeTrialTwelveMonthlyId="";
    public String studentWeeklyId="";
    public String lifetimeDiscountPrice="";
    public String studentSixMonthlyId="";
    public String studentTwelveMonthlyId="";
    public String cachedTitle="";
    public String offersSixMonthlyId="";
    public String currentSku="";
    public String activeProductId2="";
    public String pendingSku="";
    public String restoredSku="";
    public String monthlyIdE="";
    public String lastPurchaseToken="";
    public String lastOrderId="";

    public final ArrayList<String> freeTrialPlans = new ArrayList<>();
    public final ArrayList<String> choices = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> featureList = new ArrayList<>();
    public final ArrayList<String> bundlePlans = new ArrayList<>();
    public final ArrayList<String> bonusList = new ArrayList<>();
    public final ArrayList<String> extrasList = new ArrayList<>();

    public String currentPurchaseId="";
    public String activeProductId="";
    public String activeOfferId="";
    public String defaultPurchaseId="";
    public boolean purchaseInProgress=false;

    public String bannerImageUrl="";
    public String activeMonthlyAmount="";
    public String festivalBorderColor="";
    public String festivalBadgeColor="";
    public String monthlyPriceAlt="";
    public String cachedPrice="";
    public String monthPriceTag="";
    public String buttonLabel="";
    public String introPriceText="";
    public String offerPriceText="";
    public String offerLabel="";
    public String lastProductDetailsJson="";
    public String bannerColorHex="";
    public String bannerTextColor="";
    public String festivalHighlightColor="";
    public boolean hasPremiumSubs=false;

    /**
     * Refreshes the plan cards from the selected plan index, marks the card of the first active
     * SKU, then sets the action button from the stored purchase details. Returns early without
     * touching any view when the host activity is no longer alive or the fragment is not added.
     */
    public final void updatePlanCards() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            if (!AppUtils.isContextAlive(hostActivity)) {
            }
            if (!isAdded()) {
            }
            if (!isVisible()) {
            }
            return;
        }

        // Highlights are applied before the per-plan styling below, so the selected card's border,
        // elevation and shadow are set after them.
        applyPlanHighlights();

        // Index 1 styles the one-month layout on lifetimeCard, 2 the six-month card, 3 the
        // twelve-month card and 5 the week card. Any other value changes no card.
        switch (selectedPlanIndex2) {
            case 1:
                showContentLayout();
                if (OneMonthMainLayout != null) {
                    setBorderBackground(OneMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (lifetimeCard != null) {
                    lifetimeCard.setCardElevation(5);
                    
                    // Outline shadow colors can only be set from API 28 (P). Older devices keep
                    // the default shadow with the raised elevation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // An empty or null bannerColorHex skips parseColor and leaves the default
                        // shadow.
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            lifetimeCard.setOutlineAmbientShadowColor(shadowColor);
                            lifetimeCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;

            case 2:
                showContentLayout();
                if (SixMonthMainLayout != null) {
                    setBorderBackground(SixMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (SixMonthCard != null) {
                    SixMonthCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            SixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            SixMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;

            case 3:
                showContentLayout();
                if (TwelveMonthMainLayout != null) {
                    setBorderBackground(TwelveMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (TwelveMonthCard != null) {
                    TwelveMonthCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            TwelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            TwelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                // The discount badge, the filled "most popular" background and the no-payment note
                // appear only on the twelve-month selection.
                if (shouldShowDiscount()) {
                    if (yearlyBadgeText != null) {
                        yearlyBadgeText.setVisibility(View.VISIBLE);
                    }
                    if (MostPopularCard != null) {
                        MostPopularCard.setBackground(ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));
                    }
                    if (mostPopularText != null) {
                        mostPopularText.setTextColor(Color.WHITE);
                    }
                    if (paymentNoteText != null) {
                        paymentNoteText.setText("No payment due now");
                    }
                }
                break;

            case 5:
                showContentLayout();
                if (WeekMainLayout != null) {
                    setBorderBackground(WeekMainLayout, bannerColorHex, bannerTextColor);
                }
                if (OneWeekCard != null) {
                    OneWeekCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            OneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                            OneWeekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
        }

        // From here on the card is matched to what was bought rather than to what is selected.
        // Purchased and selected cards can differ.
        String purchasedSku = getFirstActiveSku();

        // Liveness is checked again because applyPlanHighlights and showContentLayout run in
        // between. An empty SKU means nothing was bought and no card is marked.
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && !purchasedSku.isEmpty()) {

            // The weekly SKU comes from getTierLabel(5), matching the week index 5 above. The
            // other tiers are compared against the stored ids.
            String weeklyPurchaseId = getTierLabel(5);
            if (purchasedSku.equals(weeklyPurchaseId)) {

                if (WeekActivePlanLayout != null && LifeTimeOfferLabelText != null) {
                    if (WeekMainLayout != null && OneWeekCard != null) {
                        // Every purchased card gets the same 1.5 stroke in festivalHighlightColor,
                        // with the green festival border drawable as the fallback resource.
                        applyStrokeBackground(WeekMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        WeekActivePlanLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else if (purchasedSku.equals(activeProductId)) {

                if (OneMonthActivePlanLayout != null) {
                    if (OneMonthMainLayout != null && lifetimeCard != null && OneMonthOfferLabelText != null) {
                        applyStrokeBackground(OneMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        OneMonthActivePlanLayout.setVisibility(View.VISIBLE);

                        // The offer label is hidden on a purchased card so the active-plan layout
                        // takes its place.
                        OneMonthOfferLabelText.setVisibility(View.GONE);
                    }
                }
            } else if (purchasedSku.equals(activeOfferId)) {

                if (SixMonthActivePlanLayout != null) {
                    if (SixMonthMainLayout != null && SixMonthCard != null && SixMonthOfferLabelText != null) {

                        applyStrokeBackground(SixMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);


                        SixMonthActivePlanLayout.setVisibility(View.VISIBLE);

                        SixMonthOfferLabelText.setVisibility(View.GONE);
                    }
                }
            } else if (purchasedSku.equals(defaultPurchaseId)) {

                if (TwelveMonthActivePlanLayout != null) {
                    if (TwelveMonthMainLayout != null && TwelveMonthCard != null && TwelveMonthOfferLabelText != null && MostPopularCard != null) {
                        applyStrokeBackground(TwelveMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        TwelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);
                        // Only a purchased yearly plan hides the "most popular" card and swaps in
                        // the purchased subtitle.
                        MostPopularCard.setVisibility(View.GONE);
                        if (yearlySubtitleText != null) {
                            yearlySubtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
            }

            // For any purchase other than the default one, the yearly card returns to its "Most
            // Popular" state. defaultPurchaseId is then re-pointed to the seasonal subscription
            // SKU while a discount applies, or otherwise to the lifetime in-app SKU. This changes
            // which SKU later refreshes treat as the yearly purchase.
            if (!purchasedSku.equals(defaultPurchaseId)) {
                if (mostPopularText != null) {
                    mostPopularText.setText("Most Popular");
                }
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setVisibility(View.VISIBLE);
                }
                if (yearlyPurchasedLayout != null) {
                    yearlyPurchasedLayout.setVisibility(View.GONE);
                }
                
                if (shouldShowDiscount()) {
                    defaultPurchaseId = BillingManager2.getInstance().seasonalSubsSku;
                } else {
                    defaultPurchaseId = BillingManager2.getInstance().getInAppLifetimeSku();
                }
            }
        }

        // Two stores of purchase state exist: verified details when AnalyticsManager is enabled,
        // and the locally saved purchase record otherwise. Both end in the same button choices.
        String currentProduct;
        if (AnalyticsManager.isEnabled()) {
            currentProduct = getPurchaseProductId();

            // With billing off or no verified details, the button falls back to its purchase text
            // and plan highlighting is skipped.
            if (!AppPreferences.getInstance().isBillingEnabled() || 
                AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || 
                AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                updateButtonText();
                return;
            }

            SubscriptionInfo subscriptionDetails = null;
            // A parse failure of any kind is logged and leaves subscriptionDetails null, so the
            // button is left as it was.
            try {
                subscriptionDetails = GsonProvider.getVerifiedGson().fromJson(
                        AppPreferences.getInstance().getPurchaseVerifiedDetails(), 
                        SubscriptionInfo.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (subscriptionDetails != null) {
                String activeSku = getActivePurchaseId();

                // The button shows the active state only when the selected product is the active
                // SKU and a renew status is present.
                if (activeSku != null && !activeSku.isEmpty() && currentProduct.equals(activeSku)
                        && subscriptionDetails.getAutoRenewStatus() != null) {
                    // Auto-renew status is compared as the string "1". Any other value, such as a
                    // cancelled renewal, takes the resetButtonText branch.
                    if (Objects.equals(subscriptionDetails.getAutoRenewStatus(), "1")) {
                        resetActionButton();
                    } else {
                        resetButtonText();
                    }
                    highlightSelectedPlan();
                } else {
                    updateButtonText();
                }
            }
        } else {
            currentProduct = getPurchaseProductId();

            if (!AppPreferences.getInstance().isBillingEnabled() || 
                AppPreferences.getInstance().getPurchasedDetail() == null || 
                StringUtils.hasNoStoredItems()) {
                updateButtonText();
                return;
            }

            PurchaseRecord purchaseRecord = null;
            try {
                purchaseRecord = GsonProvider.getPurchaseGson().fromJson(
                        AppPreferences.getInstance().getPurchasedDetail(), 
                        PurchaseRecord.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (purchaseRecord != null) {
                String activeSku = null;

                // Only records holding at least one product id are scanned. A record with none, or
                // only empty ids, falls through to the purchase text.
                if (StringUtils.sizeOf(purchaseRecord) > 0) {
                    // first non-empty product id of the stored purchase
                    for (String productId : purchaseRecord.getProductIds()) {
                        if (productId != null && productId.length() > 0) {
                            activeSku = productId;
                            break;
                        }
                    }
                }

                if (activeSku == null || activeSku.isEmpty()) {
                    updateButtonText();
                    return;
                }

                // Both renewing and non-renewing matches highlight the selected plan. They differ
                // only in which button reset runs.
                if (currentProduct.equals(activeSku)) {
                    if (purchaseRecord.isAutoRenewing()) {
                        resetActionButton();
                        highlightSelectedPlan();
                    } else {
                        resetButtonText();
                        highlightSelectedPlan();
                    }
                } else {
                    updateButtonText();
                }
            }
        }
    }

    /**
     * Each isIn* helper is an exact, case-sensitive match against its list and returns false for
     * an empty list. A null sku returns false because equals is called on the list entry. A null
     * entry in the list would throw.
     */
    public final boolean isInChoices(String sku) {
        if (choices == null || choices.size() == 0) {
            return false;
        }
        for (String id : choices) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the stored purchase and ad-free flags before anything else, so the later refresh or
     * UI update sees a user without a purchase.
     */
    public final void handleNoPurchase(boolean z, SyncTrigger purchaseType2) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.updateAdFreeStatus(false);
        loadFestivalImage();
        if (AnalyticsManager.isEnabled()) {
            // With analytics enabled, user-started purchase and restore flows ask for a fresh
            // purchase query rather than applying the state directly. The refreshPurchases flags
            // are passed as true, false.
            if (purchaseType2 == SyncTrigger.RESTORE || purchaseType2 == SyncTrigger.PURCHASE_IN_APP || purchaseType2 == SyncTrigger.PURCHASE_SUBS || purchaseType2 == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().refreshPurchases(true, false, purchaseType2);
            } else {
                applyPurchaseState(purchaseType2);
            }
        } else {
            updateSelectedPlan(z);
            loadPriceStrings();
            // The restore message is shown only for a restore on the non-analytics path.
            if (purchaseType2 == SyncTrigger.RESTORE) {
                AppGlobals.showRestoreMessage(hostActivity, lastProductDetailsJson);
            }
            // hasPremiumSubs is cleared before price resolution and visibility updates, which run
            // after it.
            hasPremiumSubs = false;
            resolvePriceMicros();
            updateVisibility();
            displayPurchaseUI("userHasNotPurchase() \n> ");
        }
    }

    public final boolean isInBundlePlans(String sku) {
        if (bundlePlans == null || bundlePlans.size() == 0) {
            return false;
        }
        for (String id : bundlePlans) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInInactiveSixMonthly(String sku) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String id : inactiveSixMonthlyIds) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInBonusList(String sku) {
        if (bonusList == null || bonusList.size() == 0) {
            return false;
        }
        for (String id : bonusList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLoadingRequested() {
        BillingManager2.getInstance().showLoadingDialog();
    }

    public final boolean isInInactiveTwelveMonthly(String sku) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String id : inactiveTwelveMonthlyIds) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInExtrasList(String sku) {
        if (extrasList == null || extrasList.size() == 0) {
            return false;
        }
        for (String id : extrasList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInFreeTrialPlans(String sku) {
        Objects.toString(freeTrialPlans);
        if (freeTrialPlans == null || freeTrialPlans.size() == 0) {
            return false;
        }
        for (String id : freeTrialPlans) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInFeatureList(String sku) {
        Objects.toString(featureList);
        if (featureList == null || featureList.size() == 0) {
            return false;
        }
        for (String id : featureList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether a purchase made at purchaseDate (epoch milliseconds) still covers today,
     * picking the period from which id or list the productId belongs to. A zero date, or a null or
     * empty id, is never valid. An id found nowhere is invalid.
     */
    public final Boolean checkPlanValidity(String productId, Long purchaseDate) {
        if (purchaseDate == 0L || productId == null || productId.equals("")) {
            return false;
        }
        
        Date purchaseDate1 = new Date(purchaseDate);
        Date currentDate = new Date();
        SimpleDateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate1);
        
        // The named id fields are checked before the lists, so an id present in both uses the
        // field's period. Because empty strings are never reached here, fields still holding ""
        // cannot match.
        if (productId.equals(activeMonthlyId) || productId.equals(lifetimeDiscountPrice) || productId.equals(cachedTitle) || productId.equals(activeProductId2) || productId.equals(monthlyIdE)) {
            // The same argument pair marks the same period across groups. The 2, 1 group, the 2, 6
            // group, the 1, 1 group and the 4, 1 group each repeat their pair in the list branches
            // below.
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        }
        
        if (productId.equals(activeSixMonthlyId) || productId.equals(studentSixMonthlyId) || productId.equals(offersSixMonthlyId) || productId.equals(pendingSku) || productId.equals(lastPurchaseToken)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        }

        if (productId.equals(activeTwelveMonthlyId) || productId.equals(studentTwelveMonthlyId) || productId.equals(currentSku) || productId.equals(restoredSku) || productId.equals(lastOrderId) || productId.equals(freeTrialTwelveMonthlyId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        }
        
        if (productId.equals(activeWeeklyId) || productId.equals(studentWeeklyId)) {
            // Weekly plans are checked inline: one week is added to the purchase time, and the
            // plan stays valid while that end time is not before now. For example, a purchase at
            // 10:00 on a Monday is valid until 10:00 the next Monday.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !calendar.getTime().before(currentDate);
        }

        // The list order decides the period for an id found in more than one list. The inactive
        // twelve-month list wins first, and the feature list comes last.
        if (isInInactiveTwelveMonthly(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        } else if (isInChoices(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        } else if (isInInactiveSixMonthly(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        } else if (isInFreeTrialPlans(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 4, 1, str, currentDate);
        } else if (isInExtrasList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        } else if (isInBundlePlans(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        } else if (isInBonusList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        } else if (isInFeatureList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 4, 1, str, currentDate);
        } else {
            return false;
        }
    }
}

package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.Objects;

public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public CardView thirdPlanCard;
    public LinearLayout secondPlanLayout;
    public CardView fourthPlanCard;
    public LinearLayout thirdPlanLayout;
    public CardView oneTimePlanCard;
    public LinearLayout fourthPlanLayout;
    public TextView inAppPurchaseButton;
    public Activity hostActivity;
    public RelativeLayout offerBannerLayout;
    public RelativeLayout purchasedLayout;
    public JournalDataAccess paywallHelper;
    public LinearLayout plansContainer;
    public LinearLayout purchaseButtonContainer;
    public TextView secondPlanPriceText;
    public TextView thirdPlanPriceText;
    public ImageView promoImage;
    public MaterialCardView premiumCard;
    public ImageView headerImage;
    public TextView oldPriceText;
    public TextView subtitleText;
    public TextView recommendedTitleText;
    public LinearLayout oneTimePlanLayout;
    public RelativeLayout footerLayout;
    public TextView recommendedLabelText;
    public RelativeLayout loaderLayout;
    public TextView termsText;
    public RelativeLayout recommendedPlanCheck;
    public RelativeLayout secondPlanCheck;
    public RelativeLayout thirdPlanCheck;
    public RelativeLayout fourthPlanCheck;
    public RelativeLayout recommendedPlanBadge;
    public CardView recommendedPlanCard;
    public CardView secondPlanCard;
    public LinearLayout recommendedPlanLayout;
    public int selectedPlanIndex = 0;
    public String lastProductId = "";
    public String pendingProductId = "";
    public String pendingSubscriptionId = "";
    public String pendingInAppId = "";
    public String pendingConsumableId = "";
    public String lastOrderId = "";
    public String studentPendingProductId = "";
    public String studentPendingSubscriptionId = "";
    public String studentPendingInAppId = "";
    public final ArrayList pendingProductIds = new ArrayList<>();
    public final ArrayList pendingSubscriptionIds = new ArrayList<>();
    public final ArrayList pendingInAppIds = new ArrayList<>();
    public final ArrayList pendingConsumableIds = new ArrayList<>();
    public final ArrayList studentPendingProductIds = new ArrayList<>();
    public final ArrayList studentPendingSubscriptionIds = new ArrayList<>();
    public final ArrayList studentPendingInAppIds = new ArrayList<>();
    public String inAppProductId = "";
    public String alternatePlanProductId = "";
    public String currentPlanKey = "";
    public String currentPlanType = "";
    public String yearlySku = "";
    public String purchaseType = "";
    public String inAppType = "";
    public String subscriptionType = "";
    public String lastSelectedProductId = "";
    public boolean shouldUnlockTemplates = false;
    public String discountCode = "";
    public String lifetimeLabel = "";
    public String firstPlanPriceLabel = "";
    public String secondPlanPriceLabel = "";
    public String thirdPlanPriceLabel = "";
    public String fourthPlanPriceLabel = "";
    public String firstPlanOfferLabel = "";
    public String secondPlanOfferLabel = "";
    public String thirdPlanOfferLabel = "";
    public String fourthPlanOfferLabel = "";
    public String continueButtonText = "";
    public String trialButtonText = "";
    public String trialDescriptionText = "";
    public String subscribeButtonText = "";
    public String oneTimeOfferLabel = "";
    public String restoreMessage = "";
    public long basePrice = 0L;
    public String purchaseTypeSnapshot = "";
    public String sourceScreen = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    public boolean shouldLogPurchase = false;
    public String borderColor = "";
    public String backgroundColor = "";
    public String itemName = "";
    public String unselectedTextColor = "";
    public boolean isFestivalMode = false;
    public boolean hasSavedProduct = false;

    public final void handlePurchaseUpdate(PurchaseHistory purchaseHistory, boolean isPurchased, SyncTrigger trigger) {
        if (!isRecommendedOfferEligible()) {
            ImageView promoImage = this.promoImage;
            if (promoImage != null) {
                promoImage.setVisibility(View.VISIBLE);
                startPromoAnimation();
            }
        }
        AppPreferences.getInstance().setPurchaseHistoryJson(GsonHelper.getGson().toJson(purchaseHistory, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setPremiumUser(true);
        if (AppPreferences.getInstance().getUserToken() != null) {
            if (!AppPreferences.getInstance().getUserToken().isEmpty()) {
                UserSyncManager userSyncManager = UserSyncManager.getInstance();
                Activity activity = hostActivity;
                String userToken = AppPreferences.getInstance().getUserToken();
                userSyncManager.syncUser(activity, userToken);
            }
        }
        Objects.toString(trigger);
        if (PurchaseValidator.isValidationEnabled()) {
            if (trigger != SyncTrigger.RESTORE && trigger != SyncTrigger.PURCHASE_IN_APP && trigger != SyncTrigger.PURCHASE_SUBS && trigger != SyncTrigger.PURCHASE_CONSUME) {
                onValidationResult(trigger);
            } else {
                PurchaseValidator.getInstance().validatePurchases(true, false, trigger);
            }
        } else {
            if (shouldUnlockTemplates) {
                if (purchaseHistory != null) {
                    if (purchaseHistory.isPurchased()) {
                        markUserAsPremium();
                        relockTemplates();
                    } else if (isPurchased) {
                        markUserAsPremium();
                        relockTemplates();
                    }
                    updatePurchaseInfo(purchaseHistory);
                }
            } else {
                refreshPremiumState();
            }
            if (trigger == SyncTrigger.RESTORE) {
                PriceUtils.showToast(hostActivity, restoreMessage);
                updatePurchaseInfo(purchaseHistory);
            }
            if (purchaseHistory != null) {
                purchaseHistory.isPurchased();
            }
            if (isFestivalMode) {
                showFestivalViews();
            } else {
                showDefaultViews();
            }
            if (isPurchased) {
                // Purchased: hide the plan screens and show the purchased state
                clearPlanSelection();
                hideOfferViews();
                View view = offerBannerLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideTrialViews();
                View view1 = plansContainer;
                if (view1 != null) {
                    view1.setVisibility(View.GONE);
                }
                hideRestoreButton();
                hideFooterViews();
                String tag = AppConstants.TAG;
                View premiumCard = this.premiumCard;
                if (premiumCard != null) {
                    premiumCard.setVisibility(View.GONE);
                }
                ImageView headerImage = this.headerImage;
                if (headerImage != null) {
                    headerImage.setVisibility(View.GONE);
                }
                View view2 = purchasedLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
            } else {
                String savedProductId = getSavedProductId();
                if (savedProductId.isEmpty() || !isSubscriptionProductId(savedProductId) && !isInAppProductId(savedProductId)) {
                    hasSavedProduct = false;
                } else {
                    selectSavedProduct();
                    hasSavedProduct = true;
                }
                showPlanViews();
                View view = plansContainer;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view1 = plansContainer;
                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                }
                View view2 = purchaseButtonContainer;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                updateSubscriptionPriceByCurrency("userHasPurchasedPremiumSubs() \n> ");
                updateContinueButton();
            }
        }
        if (shouldLogPurchase) {
            shouldLogPurchase = false;
            Bundle bundle = new Bundle();
            String purchaseFromValue = purchaseFrom;
            if (purchaseFromValue != null && !purchaseFromValue.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            String sourceScreenValue = sourceScreen;
            if (sourceScreenValue != null && !sourceScreenValue.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
            }
            String templateIdValue = templateId;
            if (templateIdValue != null && !templateIdValue.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            String templateNameValue = templateName;
            if (templateNameValue != null && !templateNameValue.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            String categoryNameValue = categoryName;
            if (categoryNameValue != null && !categoryNameValue.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            String isProValue = isProFlag;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            String templateTypeValue = templateType;
            if (templateTypeValue != null && !templateTypeValue.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            String searchTextValue = searchText;
            if (searchTextValue != null && !searchTextValue.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            if (purchaseType.equals(subscriptionType)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (purchaseType.equals(inAppType)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }
            String itemNameValue = itemName;
            if (itemNameValue != null && !itemNameValue.isEmpty()) {
                bundle.putString("name", itemName);
            }
            String eventName = "purchase_success_from_" + sourceScreen;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "y_t_s_f_common");
            AnalyticsManager.getInstance().logPurchaseRevenue(purchaseHistory);
            AnalyticsManager.getInstance().logPurchase(purchaseHistory);
            AnalyticsManager.getInstance().logSubscription(purchaseHistory);
        }
    }

    public final String getProductIdByIndex(int index) {
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return "";
                        }
                        return alternatePlanProductId;
                    }
                    return inAppProductId;
                }
                return yearlySku;
            }
            return currentPlanType;
        }
        return currentPlanKey;
    }

    public final void resetOneTimePlanCard() {
        clearPlanSelection();
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            View oneTimePlanLayout = this.oneTimePlanLayout;
            if (oneTimePlanLayout != null && oneTimePlanCard != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils.isContextAlive(hostActivity) && isAdded() && oneTimePlanLayout != null) {
                        GradientDrawable drawable = (GradientDrawable) DrawableUtils.getDrawable(hostActivity,
                                com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                drawable.setStroke((int) DisplayUtils.dpToPx(hostActivity, 1.0F), AppUtils.parseColor(strokeColor));
                            }
                            String fillColor = backgroundColor;
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils.parseColor(backgroundColor));
                            }
                        }
                        oneTimePlanLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                oneTimePlanCard.setCardElevation(0.0F);
            }
        }
    }

    // action 1 queues the current product id and returns ""; any other action dequeues and returns it
    public final String updatePendingProductIds(int action) {
        String productId = BillingManager.getInstance().getCurrentProductId();
        ArrayList pendingProductIds = this.pendingProductIds;
        ArrayList studentPendingProductIds = this.studentPendingProductIds;
        if (action == 1) {
            if (!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap) {
                studentPendingProductId = "";
                if (!studentPendingProductIds.contains(productId)) {
                    studentPendingProductIds.add(productId);
                }
            } else {
                pendingProductId = "";
                if (!pendingProductIds.contains(productId)) {
                    pendingProductIds.add(productId);
                }
            }
            return "";
        }
        studentPendingProductIds.remove(productId);
        pendingProductIds.remove(productId);
        return productId;
    }

    public final void resetPlanCards() {
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            View view = offerBannerLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout layout = fourthPlanLayout;
            if (layout != null && fourthPlanCheck != null && fourthPlanCard != null) {
                applyBorderColor(layout, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                fourthPlanCheck.setVisibility(View.GONE);
                fourthPlanCard.setCardElevation(0.0F);
            }
            if (thirdPlanPriceText != null) {
                LinearLayout layout1 = thirdPlanLayout;
                if (layout1 != null && thirdPlanCheck != null && thirdPlanCard != null) {
                    applyBorderColor(layout1, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    thirdPlanCheck.setVisibility(View.GONE);
                    thirdPlanCard.setCardElevation(0.0F);
                }
            }
            if (secondPlanPriceText != null) {
                LinearLayout layout1 = secondPlanLayout;
                if (layout1 != null && secondPlanCheck != null && secondPlanCard != null) {
                    applyBorderColor(layout1, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    secondPlanCheck.setVisibility(View.GONE);
                    secondPlanCard.setCardElevation(0.0F);
                }
            }
            LinearLayout recommendedPlanLayout = this.recommendedPlanLayout;
            if (recommendedPlanLayout != null && recommendedPlanCheck != null && recommendedPlanCard != null && this.recommendedPlanBadge != null) {
                applyBorderColor(recommendedPlanLayout, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                recommendedPlanCheck.setVisibility(View.GONE);
                recommendedPlanCard.setCardElevation(0.0F);
                this.recommendedPlanBadge.setVisibility(View.VISIBLE);
            }
            View recommendedLabelText = this.recommendedLabelText;
            if (recommendedLabelText != null) {
                recommendedLabelText.setVisibility(View.INVISIBLE);
            }
            View recommendedPlanBadge = this.recommendedPlanBadge;
            if (recommendedPlanBadge != null) {
                recommendedPlanBadge.setBackground(DrawableUtils.getDrawable(hostActivity,
                        com.planner.journal.R.drawable.bg_purchase_v3_recommended_unselected));
            }
            TextView recommendedTitleText = this.recommendedTitleText;
            if (recommendedTitleText != null) {
                recommendedTitleText.setTextColor(AppUtils.parseColor(unselectedTextColor));
            }
        }
    }

    public final JournalDataAccess getTemplateDb() {
        if (paywallHelper == null) {
            paywallHelper = new JournalDataAccess(hostActivity);
        }
        return paywallHelper;
    }

    public final void updateInAppPriceByCurrency(String s) {
        PriceResult priceData = PriceUtils.getPriceFromProductDetails(getProductIdByIndex(4), "PURCHASE_SCREEN_V3", AppUtils3.concat(s, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (priceData != null) {
            long priceMicros = priceData.priceMicros;
            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                PriceUtils.calculateDiscountPercent((long) (basePrice * 130.35724639892578), priceMicros);
            } else if (purchaseTypeSnapshot.equals(this.currentPlanKey)) {
                PriceUtils.calculateDiscountPercent((long) (basePrice * 24.0), priceMicros);
            } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                PriceUtils.calculateDiscountPercent((long) (basePrice * 4.0), priceMicros);
            } else if (purchaseTypeSnapshot.equals(yearlySku)) {
                PriceUtils.calculateDiscountPercent((long) (basePrice * 2.5), priceMicros);
            }
            if (oldPriceText != null) {
                String formattedPrice = PriceUtils.formatPrice(!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap ? lifetimeLabel : discountCode, priceData.currencyCode);
                oldPriceText.setText(formattedPrice + " one time");
                return;
            }
        } else {
            TextView view = inAppPurchaseButton;
            if (view != null) {
                view.setText(continueButtonText);
            }
            if (oldPriceText != null) {
                if (!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap) {
                    oldPriceText.setText("once ".concat(lifetimeLabel));
                    return;
                }
                oldPriceText.setText("once ".concat(discountCode));
            }
        }
    }

    public final String getSelectedProductId() {
        int index = selectedPlanIndex;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 5) {
                        return "";
                    }
                    return getProductIdByIndex(5);
                }
                return yearlySku;
            }
            return currentPlanType;
        }
        return currentPlanKey;
    }

    // Clears the locked flag on every saved template and stores it again
    public final void relockTemplates() {
        ArrayList list = getTemplateDb().getAllTemplates();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    JournalTemplate template = (JournalTemplate) list.get(i);
                    if (template != null && template.isTemplateLocked()) {
                        template.setTemplateLocked(false);
                        template.getReEdit_Id();
                        if (template.getPageDataArrayList() != null && !template.getPageDataArrayList().isEmpty()) {
                            getTemplateDb().updateTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        } else if (template.getJsonListObjArrayList() != null && !template.getJsonListObjArrayList().isEmpty()) {
                            getTemplateDb().updateTemplateJson(template, template.getReEdit_Id(), template.getUpdatedTime(), new TemplateCallback2(6, template));
                        } else {
                            getTemplateDb().updateTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        }
                        template.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void onPurchaseCompleted(SyncTrigger trigger) {
        onValidationResult(trigger);
    }

    @Override
    public final void onPlanDismissed() {
        BillingManager.getInstance().hideLoadingDialog();
    }
}

/*
 * Drives a purchase bottom sheet that reacts when a billing validation finishes.
 * onValidationResult hands the request type to handleValidationResult. When billing is supported,
 * that method parses the stored verified subscription, records and tracks an analytics event,
 * rearranges the offer views and ends with applyPurchaseStatus. Otherwise it loads plan texts and
 * shows the purchase UI. applyPurchaseStatus asks resolveActivePlanId for the active product id
 * and matches it against the many product-id string fields, which decides which id field to fill
 * and which planLevel to set. The price, renewal and button helpers then read those same string
 * fields and currentPlanKey, so the fields must be filled before the helpers run.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, purchase and billing listener; onValidationResult is the entry point
 * through which a finished validation reaches this sheet.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, BillingCallback {

    /**
     * View references are public and may be null; every helper except bindReviews checks a view
     * for null before touching it.
     */
    public LottieAnimationView animationView;
    public TextView featureLabelView;
    public TextView primaryButtonText;
    public RelativeLayout freePlanLayout;
    public RelativeLayout inAppPurchaseLayout;
    public View divider;
    public RelativeLayout bothPlansLayout;
    public TextView footerLabel;
    public Activity hostActivity;
    public AnalyticsEvent purchaseEvent;
    public RelativeLayout layoutContinue;
    public LinearLayout llOptionOne;
    public LinearLayout redCard;
    public TextView ttPricePerM;
    public TextView price1;
    public ImageView bannerImage;
    public TextView renewalText;
    public MaterialCardView cardHighlight;
    public ImageView logoImage;
    public ImageView imageView;
    public LinearLayout layoutPlanRow;
    public ImageView imageStar;
    public TextView titleText;
    public LinearLayout contentPanel;
    public ImageView imageArrow;
    public TextView renewalInfo;
    public LinearLayout headerLayout;
    public ImageView imageBanner;
    public TextView price2;
    public TextView reviewerNameOne;
    public TextView reviewerNameTwo;
    public TextView subtitleText;
    public TextView reviewerNameThree;
    public TextView countryName1;
    public TextView countryName2;
    public TextView countryName3;
    public TextView reviewerCommentOne;
    public TextView reviewerCommentTwo;
    public TextView reviewerCommentThree;
    public TextView price;
    public TextView feedbackTitle1;
    public TextView descriptionText;
    public TextView feedbackTitle2;
    public TextView feedbackTitle3;
    public TextView feedbackDate1;
    public TextView feedbackDate2;
    public TextView feedbackDate3;
    public CardView planCard;
    /**
     * applyPurchaseStatus only ever assigns 1, 2, 3 or 5, so 0 remains when no plan has matched
     * yet; updateTrialButtonText switches to the trial label only at level 3.
     */
    public int planLevel = 0; /* 0=Naked | 1=Foil | 2=Snack | 3=Choco | 5=Gold */
    /**
     * Product-id strings that applyPurchaseStatus compares, in a fixed order, with the resolved
     * active id. They start empty, but an empty field can never match, because an empty id is
     * rejected before any comparison.
     */
    public String activeAdFreeId = "";
    public String freeBadgeText = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String entryPoint = "";
    public String metaAdFreeId = "";
    public String cardSourceName = "";
    public String additionalPlanId = "";
    public String festivalYearlyPlanId = "";
    public String festivalMonthlyPlanId = "";
    public String planSevenText = "";
    public String planEightText = "";
    public String lifetimeAltProductIdTwo = "";
    public String offersSixMonthlyId = "";
    public String lockedTemplateIds = "";
    public String lifetimeAltProductIdThree = "";
    public String getFirstValidProductId = "";
    public String getSubscriptionSku = "";
    public String currentTemplateKey = "";
    public String limitedOfferPlanId = "";
    public String limitedOfferYearlyPlanId = "";
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    public final ArrayList discountPlanIds = new ArrayList<>();
    public final ArrayList listTiers = new ArrayList<>();
    /**
     * The next five fields receive the matched id in applyPurchaseStatus. lifetimeProductId gets
     * it for the activeAdFreeId and freeBadgeText matches, monthlyProductId for planLevel 5,
     * monthlyPriceText for level 1, halfYearlyProductId for level 2 and currentPurchaseId for
     * level 3.
     */
    public String lifetimeProductId = "";
    public String monthlyProductId = "";
    public String monthlyPriceText = "";
    public String halfYearlyProductId = "";
    public String currentPurchaseId = "";
    /**
     * Set to activeSku for the first two matches in applyPurchaseStatus and to
     * checkSubscriptionState for every other match.
     */
    public String expectedSku = "";
    public String currentPlanKey2 = "";
    public String activeSku = "";
    public String checkSubscriptionState = "";
    public String bothLabel = "";
    public String currencyCode = "";
    public String logPurchaseFailure = "";
    /**
     * Must be true, together with a parsed subscription, for handleValidationResult to show the
     * purchase dialog and send the analytics event.
     */
    public boolean hasPurchaseRecord = false;
    public String activeMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";
    public String lastProductId = "";
    public String lastOrderId = "";
    public String billingPeriod = "";
    public String activePerWeeklyOfMonth = "";
    public String activePerWeeklyOfTwelveMonthly = "";
    public String activePerSixMonthOfTwelve = "";
    public String activePerMonthOfTwelve = "";
    public String activePerMonthOfSix = "";
    public String accountEmail = "";
    public String studentPerWeeklyOfSixMonthly = "";
    public String offerCountry = "";
    public String defaultPriceText = "";
    public String expiryDate = "";
    public String priceTagPerMonth = "";
    public String planNameText = "";
    public String defaultMonthOffer = "";
    public String currencyCode2 = "";
    public String currencySymbol = "";
    public String continueLabel = "";
    public String analyticsSource = "";
    public String analyticsEvent = "";
    public String analyticsLabel = "";
    public String nothingToRestoreMsg = "";
    public String restoreMessage = "";
    public String currentPlanKey = "";
    /**
     * When true, and when both primaryButtonText and freePlanLayout exist, updatePurchaseButton
     * writes analyticsSource into the button; otherwise it hides cardHighlight.
     */
    public boolean isPendingPurchase = false;
    /**
     * applyPurchaseStatus sets this to true when no active plan id resolves and to false as soon
     * as one does, even if no field then matches it.
     */
    public boolean isTrialEligible = false;
    /**
     * While true, showTrialLayout leaves layoutContinue as it is.
     */
    public boolean isAccountHold = false;
    /**
     * Built by updateRenewalText inside parentheses; for example, activePerMonthOfTwelve "2.99"
     * and priceTagPerMonth "/mo" give "(2.99/mo)". A plan key that matches no branch leaves the
     * previous value in place.
     */
    public String ttYearlyPrice = "";
    /**
     * Copied from activeTwelveMonthlyAmount on every updateRenewalText run, including the trial
     * case where the visible text uses billingPeriod instead.
     */
    public String priceYearly = "";

    /**
     * Makes inAppPurchaseLayout visible and removes bothPlansLayout from layout, which is the
     * reverse of what applyPurchaseStatus does for its first two matches.
     */
    public final void hidePrimaryLayout() {
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.VISIBLE);
        }

        if (bothPlansLayout != null) {
            bothPlansLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily creates a single AnalyticsEvent kept in purchaseEvent and fills it in. Later calls
     * reuse and overwrite the same object, so a field set by an earlier call stays whenever a
     * later call skips that field.
     */
    public final void recordPurchaseEvent(PurchaseResponse purchaseResponse) {
        purchaseResponse.getPurchaseID();

        if (purchaseEvent == null) {
            purchaseEvent = new AnalyticsEvent();
        }

        // The app id is fixed at 2 for every event.
        purchaseEvent.setAppId(2);

        // getUserId returning -1 is treated as no user, and the user id is then left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseEvent.setUserId(AppPreferences.getInstance().getUserId());
        }

        // Country is added only when it is known and offline mode is off.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isOfflineMode()) {
            purchaseEvent.setCountry(DeviceInfo3.getInstance().getCountry());
        }

        // The language is copied only when a country override exists and the language has not been
        // overridden.
        if (BundleUtils2.getCountryOverride() != null && !BundleUtils2.isLanguageOverridden()) {
            purchaseEvent.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }

        if (purchaseResponse.getPurchaseID() != null) {
            purchaseEvent.setPurchasePlan(purchaseResponse.getPurchaseID());
        }

        // A null or empty formatted date leaves any purchase date from an earlier call in place.
        String purchaseDate = Logger2.formatDate(purchaseResponse.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseEvent.setPurchaseDate(purchaseDate);
        }
        purchaseEvent.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        DeviceInfo3.getInstance().getDeviceType();

        // getDeviceType must return non-null here, since isEmpty is called on it directly.
        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            purchaseEvent.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        // Debug builds leave the app version out of the event.
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isDebugBuild()) {
            purchaseEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        // In test mode the device uuid is never written.
        if (!BundleUtils2.isTestMode()) {
            purchaseEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    public final void showFreePlanLayout() {
        if (freePlanLayout != null) {
            freePlanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the monthly price views. price1 gets lastOrderId when isAdEligible is false and
     * BillingManager reports isTrialActive, and activeMonthlyAmount otherwise. The per-week line
     * and price are shown only when currentPlanKey equals getProductId(5).
     */
    public final void updatePriceText() {
        try {
            // All three price views must exist, or the method changes nothing.
            if (ttPricePerM != null && price != null && price1 != null) {
                if (!isAdEligible() && BillingManager.getInstance().isTrialActive) {
                    price1.setText(lastOrderId);
                } else {
                    price1.setText(activeMonthlyAmount);
                }

                // currentPlanKey must be non-null, or equals throws; the catch below then swallows
                // the error and leaves the views as they were.
                if (currentPlanKey.equals(getProductId(5))) {
                    ttPricePerM.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    // currencyCode serves as the format pattern and defaultMonthOffer as its
                    // argument, so the pattern "%s/mo" with "4.99" gives "4.99/mo".
                    price.setText(String.format(currencyCode, defaultMonthOffer));

                    if (!isAdEligible() && BillingManager.getInstance().isTrialActive) {
                        // The per-week text is a plain concatenation; accountEmail "1.25" and
                        // expiryDate "/week" would read "1.25/week".
                        ttPricePerM.setText(accountEmail + expiryDate);
                    } else {
                        ttPricePerM.setText(activePerWeeklyOfMonth + expiryDate);
                    }
                } else {
                    ttPricePerM.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * The label branch needs primaryButtonText, freePlanLayout and isPendingPurchase all at once.
     * If any of them is missing, the highlight card is hidden instead, when it exists.
     */
    public final void updatePurchaseButton() {
        if (primaryButtonText != null && freePlanLayout != null && isPendingPurchase) {
            primaryButtonText.setText(analyticsSource);
            primaryButtonText.setGravity(Gravity.CENTER);
        } else if (cardHighlight != null) {
            cardHighlight.setVisibility(View.GONE);
        }

        // Runs in either case: calls g on the animation view, then clears any view animation on
        // it.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Maps the resolved active id to a plan. The first equal field wins, in the order written. The
     * contains checks at the end only see ids that no single field matched. For example, an id
     * equal to activeSixMonthlyId sets halfYearlyProductId to that id and planLevel to 2, then
     * refreshes the plan views.
     */
    public final void applyPurchaseStatus() {
        // Runs before the id is resolved and whatever the result turns out to be.
        openSubscriptionManagement();

        String activePid = resolveActivePlanId();

        // An empty id means nothing resolved, and this check also stops the empty default fields
        // from matching.
        if (!activePid.isEmpty()) {
            isTrialEligible = false;

            // The first two matches do not set a planLevel, so the previous level stays. Instead
            // they reset the plan views, hide the highlight card and image, and show
            // bothPlansLayout.
            if (activeAdFreeId.equals(activePid)) {
                lifetimeProductId = activeAdFreeId;
                expectedSku = activeSku;
                resetPlanViews();
                collectVisibleFragments();
                hideOptionViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }

            } else if (freeBadgeText.equals(activePid)) {
                expectedSku = activeSku;
                lifetimeProductId = freeBadgeText;
                resetPlanViews();
                collectVisibleFragments();
                hideOptionViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }

            } else if (activeWeeklyId.equals(activePid)) {
                // Level 5 matches also show layoutContinue through showTrialLayout, before the
                // plan views refresh; the contains branches below refresh first and then show the
                // layout.
                expectedSku = checkSubscriptionState;
                monthlyProductId = activeWeeklyId;
                planLevel = 5;
                showTrialLayout();
                updatePlanViews();

            } else if (festivalYearlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = festivalYearlyPlanId;
                planLevel = 5;
                showTrialLayout();
                updatePlanViews();

            } else if (activeMonthlyId.equals(activePid)) {
                // Each exact match from here on sets planLevel along with exactly one of the id
                // fields. Two different fields can lead to the same level, as activeMonthlyId and
                // festivalMonthlyPlanId both do for level 1.
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activeMonthlyId;
                planLevel = 1;
                updatePlanViews();

            } else if (festivalMonthlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = festivalMonthlyPlanId;
                planLevel = 1;
                updatePlanViews();

            } else if (activeSixMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activeSixMonthlyId;
                planLevel = 2;
                updatePlanViews();

            } else if (planSevenText.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = planSevenText;
                planLevel = 2;
                updatePlanViews();

            } else if (activeTwelveMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activeTwelveMonthlyId;
                planLevel = 3;
                updatePlanViews();

            } else if (entryPoint.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = entryPoint;
                planLevel = 3;
                updatePlanViews();

            } else if (planEightText.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = planEightText;
                planLevel = 3;
                updatePlanViews();

            } else if (lifetimeAltProductIdTwo.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = lifetimeAltProductIdTwo;
                planLevel = 1;
                updatePlanViews();

            } else if (lifetimeAltProductIdThree.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = lifetimeAltProductIdThree;
                planLevel = 1;
                updatePlanViews();

            } else if (offersSixMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = offersSixMonthlyId;
                planLevel = 2;
                updatePlanViews();

            } else if (getFirstValidProductId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = getFirstValidProductId;
                planLevel = 2;
                updatePlanViews();

            } else if (lockedTemplateIds.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = lockedTemplateIds;
                planLevel = 3;
                updatePlanViews();

            } else if (getSubscriptionSku.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = getSubscriptionSku;
                planLevel = 3;
                updatePlanViews();

            } else if (currentTemplateKey.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = currentTemplateKey;
                planLevel = 1;
                updatePlanViews();

            } else if (limitedOfferPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = limitedOfferPlanId;
                planLevel = 2;
                updatePlanViews();

            } else if (limitedOfferYearlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = limitedOfferYearlyPlanId;
                planLevel = 3;
                updatePlanViews();

            } else if (containsProSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = activePid;
                planLevel = 5;
                updatePlanViews();
                showTrialLayout();

            } else if (containsSubSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activePid;
                planLevel = 1;
                updatePlanViews();

            } else if (containsLiteSku(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activePid;
                planLevel = 2;
                updatePlanViews();

            } else if (containsYearlySku(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activePid;
                planLevel = 3;
                updatePlanViews();

            } else if (containsLifetimeSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = activePid;
                planLevel = 5;
                updatePlanViews();
                showTrialLayout();

            } else if (containsTrialSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activePid;
                planLevel = 1;
                updatePlanViews();

            } else if (containsPromoSku(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activePid;
                planLevel = 2;
                updatePlanViews();

            } else if (containsPlusSku(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activePid;
                planLevel = 3;
                updatePlanViews();
            }

        } else {
            // No active plan found
            isTrialEligible = true;
        }
    }

    /**
     * Turns the button text white, shows analyticsEvent as its label, then calls h on the
     * animation view; updatePurchaseButton later calls g and clears the animation.
     */
    public final void startButtonAnimation() {
        if (primaryButtonText != null) {
            primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            primaryButtonText.setText(analyticsEvent);
        }

        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Needs both renewalInfo and price2; without either, nothing changes, not even the visibility
     * of renewalText.
     */
    public final void updateRenewalText() {
        try {
            if (renewalInfo != null && price2 != null) {

                if (renewalText != null) {
                    renewalText.setVisibility(View.GONE);
                }

                // The yearly line reads like "then 39.99 /year", using billingPeriod in the trial
                // case and activeTwelveMonthlyAmount otherwise.
                if (!isAdEligible() && BillingManager.getInstance().isTrialActive) {
                    renewalInfo.setText("then " + billingPeriod + " /year");
                } else {
                    renewalInfo.setText("then " + activeTwelveMonthlyAmount + " /year");
                }

                priceYearly = activeTwelveMonthlyAmount;

                // The plan keys are checked in order, and a key matching none of the three hides
                // price2. Each match formats price2 with logPurchaseFailure as the pattern and
                // currencyCode2 as the argument, and only the ttYearlyPrice text differs between
                // them.
                if (currentPlanKey.equals(getProductId(5))) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    // Example: activePerWeeklyOfTwelveMonthly "0.77" with expiryDate "/week" gives
                    // "(0.77/week)".
                    ttYearlyPrice = "(" + activePerWeeklyOfTwelveMonthly + expiryDate + ")";
                } else if (currentPlanKey.equals(monthlyPriceText)) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    ttYearlyPrice = "(" + activePerMonthOfTwelve + priceTagPerMonth + ")";
                } else if (currentPlanKey.equals(halfYearlyProductId)) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    ttYearlyPrice = "(" + activePerSixMonthOfTwelve + planNameText + ")";
                } else {
                    price2.setVisibility(View.GONE);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Only planLevel 3 together with ad eligibility gets the trial label; every other case shows
     * continueLabel. Both paths set the text to white.
     */
    public final void updateTrialButtonText() {
        if (primaryButtonText == null) return;

        if (planLevel == 3 && isAdEligible()) {
            if (primaryButtonText != null) {
                primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                // trialButtonText is trimmed and must be non-null. If it trims to an empty string,
                // the try_it_free resource string is shown instead.
                primaryButtonText.setText(ApiConstants.trialButtonText.trim().isEmpty()
                        ? getString(R.string.try_it_free)
                        : ApiConstants.trialButtonText.trim());
            }
        } else {
            if (primaryButtonText != null) {
                primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                primaryButtonText.setText(continueLabel);
            }
        }
    }

    /**
     * Expects at least three objects, each with gender, name, desc, country, title and date
     * strings. A missing key, a short array or a null view throws, and the catch ends binding at
     * that point. Reviews already bound keep their new text, while later ones keep whatever they
     * showed before.
     */
    public final void bindReviews(JSONArray array) {

        try {

            JSONObject r1 = array.getJSONObject(0);

            String gender1 = r1.getString("gender");
            String name1 = r1.getString("name");
            String desc1 = r1.getString("desc");
            String country1 = r1.getString("country");
            String title1 = r1.getString("title");
            String date1 = r1.getString("date");

            // Only "M", in any letter case, picks the male avatar; any other gender, including an
            // empty one, picks the female avatar. The three avatars go into imageStar, imageArrow
            // and imageBanner, each with its own numbered pair of drawables.
            if (gender1.equalsIgnoreCase("M")) {
                setAvatarDrawable(imageStar, R.drawable.ic_feedback_userprofile_m1);
            } else {
                setAvatarDrawable(imageStar, R.drawable.ic_feedback_userprofile_f1);
            }

            // The name gets a trailing comma and space, so "Ana" shows as "Ana, ".
            reviewerNameOne.setText(name1 + ", ");
            countryName1.setText(country1);
            reviewerCommentOne.setText(desc1);
            feedbackTitle1.setText(title1);
            feedbackDate1.setText(date1);

            // ================= SECOND =================

            JSONObject r2 = array.getJSONObject(1);

            String gender2 = r2.getString("gender");
            String name2 = r2.getString("name");
            String desc2 = r2.getString("desc");
            String country2 = r2.getString("country");
            String title2 = r2.getString("title");
            String date2 = r2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                setAvatarDrawable(imageArrow, R.drawable.ic_feedback_userprofile_m2);
            } else {
                setAvatarDrawable(imageArrow, R.drawable.ic_feedback_userprofile_f2);
            }

            reviewerNameTwo.setText(name2 + ", ");
            countryName2.setText(country2);
            reviewerCommentTwo.setText(desc2);
            feedbackTitle2.setText(title2);
            feedbackDate2.setText(date2);

            // ================= THIRD =================

            JSONObject r3 = array.getJSONObject(2);

            String gender3 = r3.getString("gender");
            String name3 = r3.getString("name");
            String desc3 = r3.getString("desc");
            String country3 = r3.getString("country");
            String title3 = r3.getString("title");
            String date3 = r3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                setAvatarDrawable(imageBanner, R.drawable.ic_feedback_userprofile_m3);
            } else {
                setAvatarDrawable(imageBanner, R.drawable.ic_feedback_userprofile_f3);
            }

            reviewerNameThree.setText(name3 + ", ");
            countryName3.setText(country3);
            reviewerCommentThree.setText(desc3);
            feedbackTitle3.setText(title3);
            feedbackDate3.setText(date3);

        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Leaves only the plan row visible among these views and paints headerLayout white, while the
     * content panel, option row, feature label, divider and footer are hidden. Each view is
     * skipped when it is null.
     */
    public final void resetPlanViews() {
        if (layoutPlanRow != null) {
            layoutPlanRow.setVisibility(View.VISIBLE);
        }
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(Color.WHITE);
        }
        if (contentPanel != null) {
            contentPanel.setVisibility(View.GONE);
        }
        if (llOptionOne != null) {
            llOptionOne.setVisibility(View.GONE);
        }
        if (featureLabelView != null) {
            featureLabelView.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (footerLabel != null) {
            footerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Branches on whether billing is supported. When it is, the stored verified details are parsed
     * once into subscriptionInfo, which stays null when the details are absent, empty or fail to
     * parse. Event tracking, the dialog and the restore handling all depend on that value.
     */
    public final void handleValidationResult(SyncTrigger requestType) {

        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo subscriptionInfo = null;

            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    subscriptionInfo = JsonUtils.getGsonWithAdapters().fromJson(
                            AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }

            // The dialog and template unlock happen when the auto-renew status is "1", or failing
            // that when hasSameSku is true. The event is tracked either way once this block runs.
            if (hasPurchaseRecord && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseDialog();
                    unlockTemplates();
                } else if (hasSameSku()) {
                    showPurchaseDialog();
                    unlockTemplates();
                }

                // Only the purchase id is copied into the response handed to recordPurchaseEvent.
                PurchaseResponse response = new PurchaseResponse();
                response.setPurchaseID(subscriptionInfo.getPurchaseId());
                recordPurchaseEvent(response);
                VolleyOwner volleyOwner = VolleyOwner.getInstance();
                if (purchaseEvent != null) {
                    purchaseEvent.toString();
                }
                // track receives purchaseEvent, which recordPurchaseEvent has just created if it
                // was still null.
                volleyOwner.track(purchaseEvent, ExecutorType.BACKGROUND);
            }

            // A restore always shows restoreMessage. With a parsed subscription it also records
            // and tracks the event again, so a restore that has a purchase record tracks the same
            // event object twice.
            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreMessage);
                if (subscriptionInfo != null) {
                    PurchaseResponse response = new PurchaseResponse();
                    response.setPurchaseID(subscriptionInfo.getPurchaseId());
                    recordPurchaseEvent(response);
                    VolleyOwner volleyOwner = VolleyOwner.getInstance();
                    if (purchaseEvent != null) {
                        purchaseEvent.toString();
                    }
                    volleyOwner.track(purchaseEvent, ExecutorType.BACKGROUND);
                }
            }

            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }

            // With the same SKU, the offer gives way to the content view and the plan views are
            // cleared; otherwise the plan views are refreshed. The two branches call
            // switchToContent and hideSecondaryViews in opposite orders.
            if (hasSameSku()) {
                switchToContent();
                hideSecondaryViews();
                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
                hideOptionViews();
                if (redCard != null) {
                    redCard.setVisibility(View.GONE);
                }
                collectVisibleFragments();
                resetPlanViews();
            } else {
                hideSecondaryViews();
                switchToContent();
                updatePlanViews();
            }

            // Runs last in both branches, so its per-plan view changes are applied on top of the
            // layout set above.
            applyPurchaseStatus();

        } else {
            // When billing is not supported, the plan texts load first and a restore reports
            // nothingToRestoreMsg. Price and badges then update before showPurchaseUi runs.
            loadPlanTexts();

            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, nothingToRestoreMsg);
            }

            resolvePriceAmount();
            updateBadgeVisibility();
            showPurchaseUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Returns the active product id, or an empty string when billing is unsupported or nothing
     * qualifies; callers treat an empty result as no plan.
     */
    public final String resolveActivePlanId() {
        String result = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            // With the feature flag on and a verified state other than -1, the answer comes from
            // comparing the verified subscription with the stored purchase. Otherwise, including
            // the case where the flag is on but the state is -1, the first stored SKU is used
            // directly.
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {

                PurchaseInfo purchaseInfo = null;

                String subscriptionLabel = "";  // originalTransactionId of the verified subscription
                String subscriptionAlias = "";  // purchaseId of the verified subscription

                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    SubscriptionInfo subscription;
                    // A parse failure leaves both ids empty, which makes the comparison below fail
                    // and keeps the result empty.
                    try {
                        subscription = JsonUtils.getGsonWithAdapters().fromJson(
                                AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable error) {
                        error.printStackTrace();
                        error.getMessage();
                        subscription = null;
                    }

                    // If parsing succeeded, extract the key fields
                    if (subscription != null && subscription.getPurchaseId() != null) {
                        subscription.getPurchaseId();
                        subscriptionAlias = subscription.getPurchaseId();
                        if (subscription.getOriginalTransactionId() != null) {
                            subscriptionLabel = subscription.getOriginalTransactionId();
                        }
                    }
                }

                // Primary id of the stored purchase, taken only when it holds a non-empty SKU
                String primaryProductId = "";
                // The stored purchase is read only when getPurchasedDetail is non-null and
                // CalendarUtils2.isEmpty reports false.
                if (AppPreferences.getInstance().getPurchasedDetail() != null
                        && !CalendarUtils2.isEmpty()) {

                    try {
                        purchaseInfo = JsonUtils.getGsonWithAdapters().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }

                    if (purchaseInfo != null && CalendarUtils2.countItems(purchaseInfo) > 0) {
                        Iterator skus = BundleUtils2.extractSkus(purchaseInfo);
                        while (skus.hasNext()) {
                            String sku = (String) skus.next();
                            // The first non-empty SKU only proves that the purchase holds one; the
                            // value taken is getPrimaryId, not the SKU itself.
                            if (sku != null && sku.length() > 0) {
                                primaryProductId = purchaseInfo.getPrimaryId();
                                break;
                            }
                        }
                    }
                }

                // Same transaction: use the subscription's purchase id; otherwise fall back to the ad-free id
                boolean thirdPartyMatchesPlay = subscriptionLabel != null
                        && !subscriptionLabel.isEmpty()
                        && primaryProductId != null
                        && !primaryProductId.isEmpty()
                        && subscriptionLabel.equals(primaryProductId);

                // Example: originalTransactionId "A" with primary id "A" returns the
                // subscription's purchase id, while "A" against "B" returns activeAdFreeId. An
                // empty originalTransactionId returns empty whatever the primary id is.
                if (thirdPartyMatchesPlay) {
                    result = subscriptionAlias;

                } else if (subscriptionLabel != null && !subscriptionLabel.isEmpty()) {
                    result = activeAdFreeId;

                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null
                    && !CalendarUtils2.isEmpty()) {

                PurchaseInfo purchaseInfo = null;

                try {
                    purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (InvalidJsonException error) {
                    error.printStackTrace();
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                // Take the first non-empty SKU of the stored purchase
                if (purchaseInfo != null && CalendarUtils2.countItems(purchaseInfo) > 0) {
                    Iterator skus = BundleUtils2.extractSkus(purchaseInfo);
                    // Unlike the branch above, the SKU itself is returned; for example, SKUs ""
                    // then "plan_a" yield "plan_a".
                    while (skus.hasNext()) {
                        String sku = (String) skus.next();
                        if (sku != null && sku.length() > 0) {
                            result = sku;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Never hides layoutContinue; it only shows it, and only when no account hold is set.
     */
    public final void showTrialLayout() {
        if (layoutContinue != null && !isAccountHold) {
            layoutContinue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the request type unchanged; a RESTORE request adds the toast and the extra tracking
     * inside handleValidationResult.
     */
    @Override
    public final void onValidationResult(SyncTrigger requestType) {
        handleValidationResult(requestType);
    }
}

/*
 * A paywall bottom sheet that shows subscription plan cards (weekly, one-month, six-month,
 * twelve-month) and a one-time purchase card, and turns taps into billing calls. onAttach picks a
 * paywall config JSON (marketplace or billing) and either fills the sheet from it or falls back to
 * built-in colours. onCreate reads the arguments and many string resources into plan-id, price and
 * label fields, logs the open, and ends with setSelectedMode and loadPriceAmount. onCreateView
 * binds views under the names the inherited code reads, and onViewCreated wires listeners,
 * testimonials, cached composition texts and billing. Clicks share selectedMode, currentState and
 * the clickEnabled latch, and each plan tap ends by posting hideRunnable on handler.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Locale;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import java.text.DecimalFormat;
import java.util.Arrays;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import java.util.WeakHashMap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;

public class PurchaseBottomSheet3 extends PurchaseFragmentD implements View.OnClickListener ,PurchaseListener, BillingListener {

    /**
     * Set from string resources in onCreate, then opened through launchStoreOrBrowser by the
     * matching link cases in onClick; supportLink, termsOfUseLink and faqLink below work the same
     * way.
     */
    public String privacyPolicyLink = "";
    public String supportLink = "";
    /**
     * Holds the student monthly purchase amount text read in onCreate, which is then copied into
     * studentMonthlyPriceTemplate for the price code.
     */
    public String lifetimePriceLabel = "";
    /**
     * Bound in onCreateView to the txtViewTermsOfUseLink view; onClick handles that id by opening
     * termsOfUseLink.
     */
    public TextView termsOfUseLinkView;
    public String termsOfUseLink = "";
    public String faqLink = "";


    /**
     * Created in onCreateView together with handler. onClick posts it after plan taps, with a
     * fixed 800 ms delay or with clickDelayMs, and skips the post while either is still null.
     */
    public DismissRunnable2 hideRunnable;

    /**
     * Most of these are aliases that onCreateView points at views already found under other names,
     * so styling through either name changes the same widget.
     */
    public TextView lifetimePriceText, twelveMonthTitleText, lifetimeOfferText, weekPriceText, weekTitleText, twelveMonthPriceText;

    /**
     * Each of these is null-checked before use, so a styling step on an unbound layout is skipped
     * instead of throwing.
     */
    public LinearLayout twelveMonthBadgeLayout, sixMonthLayout, twelveMonthLayout, oneTimePanel, oneMonthLayout;

    /**
     * Hidden together by hideDividers; each is checked for null on its own.
     */
    public LinearLayout dividerThree, dividerOne, dividerTwo;

    /**
     * Sized on tablets through ConstraintLayout percent constraints in onCreateView and
     * onConfigurationChanged, so its layout params must be ConstraintLayout.LayoutParams or the
     * cast throws ClassCastException.
     */
    public CardView layContainer;


    /**
     * The twelve-month card's most-popular frame; applyRecommendedPlanStyle shows it and gives it
     * the unselected recommended background.
     */
    public RelativeLayout cardMostPopular;

    //..  purchase params  ..//
    public String defaultColor = "";


    public String skuIdPrefix = "";
    /**
     * Holds the weekly purchase amount text read in onCreate, which is copied into
     * weeklyPriceTemplate.
     */
    public String planBorderColor = "";


    public String weeklyLabelText = "";
    public String perWeekText = "";
    public String yearlyLabelText = "";
    public String yearlyPriceTag = "";

    /**
     * Format pattern from LIFE_TIME_OFFER_PRICE_TEXT; updatePriceText passes it to String.format
     * together with the chosen discount price text.
     */
    public String planRefreshText = "";

    /**
     * The discount price text is either the plain lifetime amount or the student one, chosen by
     * canShowPaywall and the student flag.
     */
    public String lifetimeOfferPriceText = "";




    /**
     * Gives the one-time card its unselected look: grey inner and outer borders, a grey offer
     * badge with white text, grey heading and price, and no elevation. The host must be alive and
     * the fragment added. hideOptionalViews runs first and the oneTimePanel reveal runs last,
     * outside those checks.
     */
    public final void resetPlanSelection() {
        hideOptionalViews();

        if (AppUtils2.isContextAlive(hostActivity)) {
            if (isAdded()){
                // Needs both the inner border layout and the card. If either is missing, none of
                // the one-time styling below runs, not even the text colours.
                if (layoutSelectableOne != null && cardOneTime != null) {
                    applyCardBackground(
                            layoutSelectableOne,
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.border_rect_inner_meta_unselected
                    );
                    // The outer border gets unselected_grey_meta for both of
                    // applyRoundedBackground's colour arguments, with the unselected meta border
                    // drawable.
                    if (fieldsLayout != null) {
                        applyRoundedBackground(
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                R.drawable.border_rect_meta_unselected,
                                fieldsLayout
                        );
                    }

                    // The offer badge keeps the percentage-badge drawable but turns grey, and its
                    // text is set to white so it stays readable on the grey.
                    if (labelOfferMeta != null) {
                        applyRoundedBackground(
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                                R.drawable.ic_festival_paywall_active_plan_percentage,
                                labelOfferMeta
                        );
                        // White text is set on each badge here and on labelMetaPlan below, so the
                        // badges read the same in the unselected state.
                        labelOfferMeta.setTextColor(Color.WHITE);
                    }

                    // titleText is bound to txtOneTimeHeader, and lifetimePriceText is the alias
                    // of txtOneTimeDiscountPriceText. Both take the plain unselected grey.
                    if (labelMetaPlan != null) labelMetaPlan.setTextColor(Color.WHITE);

                    if (titleText != null)
                        titleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));

                    if (lifetimePriceText != null)
                        lifetimePriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                    // Zero elevation flattens the card into the same unselected look as the
                    // subscription cards in applyRecommendedPlanStyle.
                    cardOneTime.setCardElevation(0);
                }

            }

        }

        // Runs whatever the alive, added and binding checks above decided, so the panel is shown
        // even when its styling was skipped.
        if (oneTimePanel != null) {
            oneTimePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * BillingListener entry point; every billing event goes straight to the inherited
     * handlePurchaseResult.
     */
    public final void onBillingEvent(SyncTrigger event) {
        handlePurchaseResult(event);
    }

    /**
     * A billing retry only closes BillingManager's loading dialog; no plan or view state changes
     * here.
     */
    public final void onBillingRetry() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Builds the styled price text: the whole string gets the extra-bold Urbanist face, and the
     * medium span is set from the end of that text. For "12.99" the extra-bold span covers indices
     * 0 to 5.
     */
    public final SpannableStringBuilder buildPriceSpan(String priceText) {
        // A null price becomes an empty string, so the span ranges become 0 to 0 and setSpan does
        // not throw.
        if (priceText == null) priceText = "";
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceText + "");

        // FontLoader may return null for either font, so each span is added only when its font
        // loaded; with no fonts the text shows in the view's own typeface.
        Typeface extraBold = FontLoader.getFont(R.font.urbanist_extra_bold, getContext());
        Typeface medium = FontLoader.getFont(R.font.urbanist_medium, getContext());

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of a range from taking on
        // that range's font.
        if (extraBold != null)
            spannable.setSpan(new TypefaceSpan(extraBold), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (medium != null)
            spannable.setSpan(new TypefaceSpan(medium), priceText.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Resets every subscription card to its unselected look. Each card gets a grey or
     * default-colour border, its active-plan marker hidden and elevation 0. The twelve-month card
     * keeps its most-popular frame and yearly subtitle, and the popular tag, frame background and
     * badge colour are then reset. Nothing runs unless the host is alive and the fragment added.
     */
    public final void applyRecommendedPlanStyle() {
        if(AppUtils2.isContextAlive(hostActivity) && isAdded()){
            // Hides the subscription purchase row (laySubsPurchase, bound as cardLayoutOne).
            if (cardLayoutOne != null)cardLayoutOne.setVisibility(View.GONE);

            // Each card block needs all of its views; if any one is null, that whole card keeps
            // its current look.
            if (layWeekMain != null && layWeekActivePlan != null && cardFestivalTop != null){
                applyCardBackground(
                        layWeekMain,
                        ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                        R.drawable.border_rect_gray_meta_festival_paywall
                );

                // The weekly header and price turn unselected grey, matching the grey fill the
                // weekly card gets above.
                if (weekTitleText != null) {
                    weekTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                if (weekPriceText != null) {
                    weekPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                layWeekActivePlan.setVisibility(View.GONE);
                cardFestivalTop.setCardElevation(0);
            }

            // The one-month and six-month cards get a 1-unit stroke in defaultBorderColor, not the
            // grey fill used for the weekly and twelve-month cards.
            if (bodyLabelThree != null&&oneMonthLayout != null&&layOneMonthActivePlan != null&&cardOneMonth != null){
                applyStrokedBackground(
                        oneMonthLayout,
                        1,
                        defaultBorderColor,
                        R.drawable.border_rect_gray_meta_festival_paywall
                );
                layOneMonthActivePlan.setVisibility(View.GONE);
                cardOneMonth.setCardElevation(0);
            }
            // Same treatment as the one-month card: stroke border, active-plan marker gone, no
            // elevation.
            if (bodyLabelTwo != null&&laySixMonthActivePlan != null&&cardPlanTwo != null&&sixMonthLayout != null){
                applyStrokedBackground(
                        sixMonthLayout,
                        1,
                        defaultBorderColor,
                        R.drawable.border_rect_gray_meta_festival_paywall
                );
                laySixMonthActivePlan.setVisibility(View.GONE);
                cardPlanTwo.setCardElevation(0);
            }

            // The twelve-month block needs five views, including cardMostPopular, which it shows
            // at the end.
            if (bodyLabelOne != null&&layTwelveMonthActivePlan != null&&cardPlanOne != null&&cardMostPopular != null && twelveMonthLayout != null) {

                applyCardBackground(twelveMonthLayout, ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_inner_meta_unselected);


                // The badge layout and the small offer label take the same grey-meta colours as
                // the one-time card's badge in resetPlanSelection.
                if (twelveMonthBadgeLayout != null) {
                    applyRoundedBackground(
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.border_rect_meta_unselected,
                            twelveMonthBadgeLayout
                    );
                }
                if (recommendedBadgeText != null) {
                    recommendedBadgeText.setTextColor(Color.WHITE);
                }

                // labelPlanSmall gets grey text on a grey badge drawable, so its text blends in
                // until a selection restyles it.
                if (labelPlanSmall != null) {
                    labelPlanSmall.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta));
                    applyCardBackground(
                            labelPlanSmall,
                            ColorUtils.getColor(hostActivity, R.color.unselected_grey_meta),
                            R.drawable.ic_festival_paywall_active_plan_percentage
                    );
                }

                if (twelveMonthTitleText != null) {
                    twelveMonthTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                if (twelveMonthPriceText != null) {
                    twelveMonthPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.unselected_grey));
                }

                // Hiding the active-plan marker and setting elevation to 0 is what marks each card
                // as unselected, here and in the blocks above.
                layTwelveMonthActivePlan.setVisibility(View.GONE);
                cardPlanOne.setCardElevation(0);

                // The most-popular frame stays visible even when unselected, and the tagline
                // switches to the yearly plan subtitle.
                cardMostPopular.setVisibility(View.VISIBLE);
                if (descriptionText != null) {
                    descriptionText.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            // INVISIBLE rather than GONE keeps the tag's layout space, so the cards below it do
            // not shift.
            if (popularTag != null) {
                popularTag.setVisibility(View.INVISIBLE);
            }
            // The frame gets the unselected recommended drawable whether or not the twelve-month
            // block above ran.
            if (cardMostPopular != null) {
                Drawable bg = ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_unselected);

                cardMostPopular.setBackground(bg);
            }
            // mostPopularTextColor is a colour string; parseColorSafe turns it into the colour int
            // setTextColor needs.
            if (popularBadgeText != null) {

                popularBadgeText.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
            }
        }
    }

    /**
     * PurchaseListener callback. The page update is handed to the UI thread as PurchaseUiRunnable
     * kind 0 with the event, and is dropped when the host is gone or the fragment detached.
     */
    @Override
    public final void loadAllPages(SyncTrigger event) {
        String str = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // runOnUiThread runs the runnable at once when already on the main thread, and
            // otherwise queues it there.
            hostActivity.runOnUiThread(new PurchaseUiRunnable(this, event, 0));
        }
    }

    /**
     * Shows the one-time price. It looks up the store price of product index 4, tagging the lookup
     * "PURCHASE_SCREEN_V3" and appending this caller's trace to str. It then writes the styled
     * lifetime price and the offer line. When no price comes back, it shows the built-in discount
     * texts and sets the in-app button to closeButtonText.
     */
    public final void updatePriceText(final String str) {
        PriceResult result = DateFormatter.getInAppPrice(
                getProductIdForIndex(4),
                "PURCHASE_SCREEN_V3",
                AppUtils3.concat(str, "> updateInAppPriceByCurrency() \n"),
                hostActivity
        );

        // A PriceResult carries the store-formatted price and its micros; a null result takes the
        // fallback branch at the bottom.
        if (result != null) {

            String formattedPrice = result.formattedPrice;
            long micros5 = result.priceMicros;

            // activeMode is checked against product index 5, then monthlyPlanKey, basicPlanId and
            // offerCodeId; the first match wins and no match skips the conversion. For
            // monthlyPlanKey the ratio is 12.0 / 0.5 = 24, so a baseMicros of 1,000,000 is passed
            // as 24,000,000.
            if (activeMode.equals(getProductIdForIndex(5))) {
                double ratio = 130.35724639892578;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(monthlyPlanKey)) {
                // The other ratios come out as 1 / 0.25 = 4 for basicPlanId and 1 / 0.4 = 2.5 for
                // offerCodeId; each scaled value is cast to long before convertMicros.
                double ratio = 12.0 / 0.5;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(basicPlanId)) {
                double ratio = 1 / 0.25;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            } else if (activeMode.equals(offerCodeId)) {
                double ratio = 1 / 0.4;
                DateFormatter.convertMicros((long) (baseMicros * ratio), micros5);
            }

            // The student discount text pendingPlanName is used only when canShowPaywall() is
            // false and BillingManager flags a student purchase. Every other combination formats
            // lifetimeDiscountAmount with the store price.
            if (lifetimePriceText != null) {
                String finalluxe = "";
                // The outer and inner else branches both pick lifetimeDiscountAmount, so only the
                // one combination named above changes the text.
                if (!canShowPaywall()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        finalluxe = Logger2.formatPrice(pendingPlanName, formattedPrice);
                    } else{
                        finalluxe = Logger2.formatPrice(lifetimeDiscountAmount, formattedPrice);
                    }
                }else {
                    finalluxe = Logger2.formatPrice(lifetimeDiscountAmount, formattedPrice);
                }

                lifetimePriceText.setText(buildPriceSpan(finalluxe));
            }
            // The offer line makes the same student-or-regular choice, with the formatted price
            // put into the lifetimeOfferPriceText pattern.
            if (lifetimeOfferText != null){
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, Logger2.formatPrice(pendingPlanName, formattedPrice), Locale.getDefault()));
                } else {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, Logger2.formatPrice(lifetimeDiscountAmount, formattedPrice), Locale.getDefault()));
                }

            }
        } else {
            // Without a store price, the in-app button shows closeButtonText (the btnContinue
            // string) and the texts below use the raw discount strings.
            if (btnInAppPurchase != null) btnInAppPurchase.setText(closeButtonText);

            // The raw strings go through buildPriceSpan too, so the fallback price keeps the
            // extra-bold styling.
            if (lifetimePriceText != null){
                if (!canShowPaywall()){
                    if (BillingManager.getInstance().isStudentIap){
                        lifetimePriceText.setText(buildPriceSpan(pendingPlanName));
                    }else lifetimePriceText.setText(buildPriceSpan(lifetimeDiscountAmount));

                }else lifetimePriceText.setText(buildPriceSpan(lifetimeDiscountAmount));

            }
            if (lifetimeOfferText != null) {
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, pendingPlanName, Locale.getDefault()));
                } else {
                    lifetimeOfferText.setText(String.format(lifetimeOfferPriceText, lifetimeDiscountAmount, Locale.getDefault()));
                }

            }
        }
    }
    /**
     * Called when a purchase page ends without success: clears isSubscriptionFlow, shows the token
     * as a toast when there is one, then reports the failure through clearPendingFlow.
     */
    @Override
    public final void deletePage(String token) {
        isSubscriptionFlow = false;

        // A null or empty token shows no toast, but the failure is still reported.
        if (token != null && !token.isEmpty()) {
            Logger2.showToast(hostActivity, token);
        }

        clearPendingFlow();
    }

    /**
     * Hides the three plan dividers; each is checked for null on its own, so one missing divider
     * does not stop the others.
     */
    public final void hideDividers() {
        if (dividerOne != null){
            dividerOne.setVisibility(View.GONE);
        }

        if (dividerTwo != null){
            dividerTwo.setVisibility(View.GONE);
        }

        if (dividerThree != null){
            dividerThree.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocks every locked saved template and stores it again.
     */
    public final void unlockSavedTemplates() {
        // Each locked template is flagged unlocked and saved. Templates with page data go through
        // updateDesign, and those with only JSON list objects through updateDesignPages with a
        // PageDataCallback of kind 8. Templates with neither also go through updateDesign.
        ArrayList<JournalTemplate> photoCollageList = getDesignRepository().getVisibleDesigns();

        // An empty list returns at once without touching the repository.
        if (photoCollageList.isEmpty()) {
            return;
        }

        // Null entries are skipped, and templates that are already unlocked are left as they are.
        for (int i = 0; i < photoCollageList.size(); i++) {
            if (photoCollageList.get(i) != null) {
                JournalTemplate templateObject = (JournalTemplate) photoCollageList.get(i);
                if (templateObject != null && templateObject.isTemplateLocked()) {
                    templateObject.setTemplateLocked(false);

                    templateObject.getReEdit_Id();

                    // Page data is checked before the JSON list, so a template with both is saved
                    // through updateDesign.
                    if (templateObject.getPageDataArrayList() != null && !templateObject.getPageDataArrayList().isEmpty()){
                        getDesignRepository().updateDesign(templateObject.getReEdit_Id(), templateObject, templateObject.getUpdatedTime());
                    }else {
                        if (templateObject.getJsonListObjArrayList() != null && !templateObject.getJsonListObjArrayList().isEmpty()){
                            getDesignRepository().updateDesignPages(templateObject, templateObject.getReEdit_Id(), templateObject.getUpdatedTime(), new PageDataCallback(8, templateObject));
                        }else {
                            getDesignRepository().updateDesign(templateObject.getReEdit_Id(), templateObject, templateObject.getUpdatedTime());
                        }
                    }

                    templateObject.toString();
                }
            }
        }
    }

    /**
     * Sets up the paywall config before super.onAttach runs. The context is stored as
     * hostActivity, billingHelper is created, and a config JSON is chosen by the marketplace
     * argument. That JSON is parsed and applied or replaced by defaults, and default plan colours
     * are applied at the end. Any Throwable in this part falls back to the default paywall.
     */
    @Override
    public final void onAttach(Context context) {
        String json;
        // The cast needs an Activity context; anything else throws ClassCastException, which the
        // try below does not cover.
        this.hostActivity = (Activity) context;
        this.billingHelper = new ImageLoader(context);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()){
                Bundle args = getArguments();
                // Without arguments, fromMarketplace keeps its current value.
                if (args != null) {
                    fromMarketplace = args.getBoolean("is_come_from_marketplace", false);
                }

                // Marketplace opens read RemoteConfigManager's marketplace paywall config; every
                // other open reads BillingManager's config.
                if (fromMarketplace) {
                    json = RemoteConfigManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    json = BillingManager.getPaywallConfigJson();
                }
                // A null or empty config goes straight to the default paywall colours.
                if (json == null || json.isEmpty()) {
                    showDefaultPaywall();
                } else {
                    // Gson maps the JSON onto FestivalPaywallResponse; malformed JSON throws and
                    // is caught below, which also falls back to defaults.
                    paywallConfig = GsonProvider.getGson().fromJson(json, FestivalPaywallResponse.class);

                    // A parsed config whose colours BottomSheetManager rejects is treated like a
                    // missing one.
                    if (!BottomSheetManager.getInstance().areColorsValid(paywallConfig)) {
                        showDefaultPaywall();
                    } else {
                        // Marketplace opens need both promptShown and bannerVisible false, and
                        // other opens need both widgetsRefreshed and planSyncing false. For
                        // example, fromMarketplace true with bannerVisible true gives false, so
                        // the config is parsed but fillPaywallData is skipped.
                        boolean readyToShow = fromMarketplace ? !AppUtils2.promptShown && !AppUtils2.bannerVisible : (!AppUtils2.widgetsRefreshed && !AppUtils2.planSyncing);
                        if (readyToShow) {
                            fillPaywallData();
                        }
                    }
                }

                // Runs after every branch above, including after fillPaywallData, and after
                // showDefaultPaywall, which calls it too, so the default path applies it twice.
                applyDefaultPlanColors();
            }

        } catch (Throwable th) {
            // Any Throwable, including a Gson parse failure, prints its trace and falls back to
            // the default paywall.
            th.printStackTrace();
            showDefaultPaywall();
        }
        // super.onAttach sits outside the try, so it runs even when the config step threw. The ad
        // preload and startup config calls follow.
        super.onAttach(context);
        AdManager.getInstance();
        AdManager.preload();
        StartupManager.getInstance();
        StartupManager.getConfig();
    }

    /**
     * Routes every tap by view id. Plan taps use clickEnabled as a one-shot latch: they clear it,
     * set selectedMode and currentState, restyle or start a purchase, and then post hideRunnable.
     * Link taps open a URL when the host is alive, and show a toast when no app can handle it. Ids
     * with no case return without effect.
     */
    @Override
    public final void onClick(View view) {
        // Runs before the switch on every click, whatever the id, including link and unmatched
        // taps.
        cancelPendingHide();

        switch (view.getId()) {
            case R.id.btnClose:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                dismissSafely();
                break;

            // Switches selectedMode to the SUBS type and goes to the subscription check. The hide
            // is posted after 800 ms even when the latch had already blocked this tap.
            case R.id.laySubsPurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;
                    checkSubscriptionAndOpen();

                }
                // Posting sits outside the latch check, so repeated taps still schedule the
                // runnable.
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            // Switches to the INAPP type and state 0, resets both the subscription cards and the
            // one-time card, then shows the lifetime plan and logs the click. A purchase starts
            // only if isSelectedPlan() then holds, with forceOfferFlag set first.
            case R.id.containerOfferPurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = currentPlan;
                    currentState = 0;
                    // The order is: every card reset, then showLifetimePlan, then the click log,
                    // then the purchase check.
                    applyRecommendedPlanStyle();
                    resetPlanSelection();
                    showLifetimePlan();
                    updateCurrentPlan();

                    // forceOfferFlag is set only on this path and in the one-time case below, and
                    // always just before launchInAppPurchase.
                    if (isSelectedPlan()) {
                        forceOfferFlag = true;
                        launchInAppPurchase();

                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            // Like the offer container, but it acts only when the one-time plan is not already
            // selected. A second tap on a selected one-time card changes nothing beyond clearing
            // the latch and posting the hide.
            case R.id.containerOneTimePurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    // isSelectedPlan() is checked before selectedMode changes here and checked
                    // again after the restyle to decide on the purchase.
                    if (!isSelectedPlan()) {
                        selectedMode = currentPlan;
                        currentState = 0;
                        applyRecommendedPlanStyle();
                        resetPlanSelection();
                        showLifetimePlan();
                        updateCurrentPlan();


                        if (isSelectedPlan()){
                            forceOfferFlag = true;
                            launchInAppPurchase();

                        }
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            // Buys the in-app product directly: no restyling and no forceOfferFlag. The purchase
            // starts only when isSelectedPlan() holds after selectedMode switches to INAPP.
            case R.id.layInAppPurchase:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = currentPlan;
                    updateCurrentPlan();

                    if (isSelectedPlan()) {
                        launchInAppPurchase();

                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 800);
                }
                return;

            // The subscription cards set currentState to 5 for weekly, 1 for one-month, 2 for
            // six-month and 3 for twelve-month; the one-time paths use 0. Tapping the card already
            // in that state skips the reset and refresh.
            case R.id.layParentWeek:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    // For example, a weekly tap while currentState is 1 sets 5, resets the
                    // one-time card and refreshes the plans. If the lifetime plan is not owned,
                    // the hide is then posted with a 0 ms delay.
                    if (currentState != 5) {
                        currentState = 5;
                        resetPlanSelection();
                        refreshPlans();

                        // When the lifetime plan is owned, the subscription check opens and the
                        // hide waits 1000 ms instead of 0.
                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            checkSubscriptionAndOpen();
                        } else {
                            clickDelayMs = 0;
                        }
                    }

                }
                // When the tapped card was already current, clickDelayMs keeps whatever value an
                // earlier tap left.
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentOneMonth:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 1) {
                        currentState = 1;
                        resetPlanSelection();
                        refreshPlans();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            checkSubscriptionAndOpen();
                        } else {
                            clickDelayMs = 0;
                        }
                    }
                    // labelPurchaseHint is bound to the SuccessSupport view, so that view receives
                    // "Cancel anytime". This happens on one-month and twelve-month taps even when
                    // the state did not change.
                    if (labelPurchaseHint != null) {
                        labelPurchaseHint.setText("Cancel anytime");
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentSixMonths:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 2) {
                        currentState = 2;
                        resetPlanSelection();
                        refreshPlans();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            checkSubscriptionAndOpen();
                        } else {
                            clickDelayMs = 0;
                        }
                    }

                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            case R.id.layParentTwelveMonths:
                if (clickEnabled) {
                    clickEnabled = false;
                    selectedMode = skuBaseId;

                    if (currentState != 3) {
                        currentState = 3;
                        resetPlanSelection();
                        refreshPlans();

                        if (isLifetimePlanOwned()) {
                            clickDelayMs = 1000;
                            checkSubscriptionAndOpen();
                        } else {
                            clickDelayMs = 0;
                        }
                    }
                    if (labelPurchaseHint != null) {
                        labelPurchaseHint.setText("Cancel anytime");
                    }
                }
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, clickDelayMs);
                }
                return;

            // Each link has a main-screen id and a success-screen id, and both ids share one case.
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }

                // The try catches an Exception from launchStoreOrBrowser and shows
                // err_no_app_found as a short toast; the other link cases below do the same.
                try {
                    launchStoreOrBrowser(hostActivity, termsOfUseLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    launchStoreOrBrowser(hostActivity, privacyPolicyLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.support:
            case R.id.SuccessSupport:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    launchStoreOrBrowser(hostActivity, supportLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.faq:
            case R.id.SuccessFaq:
                if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()){
                    return;
                }
                try {
                    launchStoreOrBrowser(hostActivity, faqLink);
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            // Restore bypasses both the clickEnabled latch and the alive check. It asks
            // BillingManager to query in-app purchases with the RESTORE trigger.
            case R.id.txtViewRestorePurchase:
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;

            case R.id.layBtnConsume: {
                String baseUrl = AppConstants.baseUrl;
                return;
            }

            default:
                return;
        }
    }

    /**
     * Resizes the container when a tablet rotates: landscape sets height 0.9 and width 0.3 of the
     * parent, portrait sets height 0.8 and width 0.55.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Only tablets react here; on phones a rotation leaves the layout params as they were.
        if (AppUtils2.isTablet(hostActivity)) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The cast requires layContainer to sit in a ConstraintLayout; setLayoutParams
                // then applies the changed percentages.
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.3f;
                    layContainer.setLayoutParams(layoutParams);
                }

            } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.8f;
                    params.matchConstraintPercentWidth = 0.55f;
                    layContainer.setLayoutParams(params);
                }
            }
        }
    }

	/**
	 * Argument keys that onCreate reads from getArguments(); the first is read from the saved
	 * instance state instead.
	 */
	private static final String EXTRA_NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";
	private static final String EXTRA_COME_FROM = "come_from";
	private static final String EXTRA_COME_FROM_ONBOAD = "come_from_onboarding";
	private static final String EXTRA_IS_COME_FROM_APP_START_UP = "is_come_from_app_start_up";
	private static final String IS_COME_FROM_HOME_SCREEN = "is_come_from_home_screen";
	/**
	 * Static, so it is shared by every instance. onCreate parses it from the ONE_TIME string
	 * resource, and parseInt throws NumberFormatException if that text is not an integer.
	 */
	public static int displayMode;
	public View rootView;
	public TextView titleTextView;


	public String planTextColorAlt = "", planBgColorAlt = "";
	public String studentWeekPerSixMonthText = "";


	public String defaultSixMonthOffer = "";
	public boolean isComeFromAppStartUp;
	public boolean manageSub = false;
	/**
	 * Stays -1 until onCreate reads the stored open count, and then holds the count from before
	 * this open.
	 */
	public int purchaseOpenCount = -1;

	/**
	 * Reads arguments and resources into the fields the rest of the sheet uses. The style is set
	 * before super.onCreate, so the dialog is built with BSDStyle. onAttach has already set
	 * hostActivity, so its getString calls work here.
	 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		setStyle(STYLE_NORMAL, R.style.BSDStyle);
		// A restored sheet whose saved state asks for an inventory query is dismissed, but the
		// rest of onCreate still runs.
		if (savedInstanceState != null) {
			boolean isNeedToCallQueryInventory = savedInstanceState.getBoolean(EXTRA_NEED_TO_CALL_QUERY_INVENTORY);
			if (isNeedToCallQueryInventory) {
				dismissSafely();
			}
		}
		super.onCreate(savedInstanceState);
		// isPremium comes from isBillingSupported; onViewCreated reads the same preference again
		// to pick the pro titles.
		isPremium = AppPreferences.getInstance().isBillingSupported();

		Bundle bundle = getArguments();
		if (bundle != null) {
			comeFrom = bundle.getString(EXTRA_COME_FROM);
			comeFromOnboarding = bundle.getString(EXTRA_COME_FROM_ONBOAD);
			isComeFromAppStartUp = bundle.getBoolean(EXTRA_IS_COME_FROM_APP_START_UP);
			isComeFromHomeScreen = bundle.getBoolean(IS_COME_FROM_HOME_SCREEN);
			isFrom = bundle.getString("is_from");
			templateId = bundle.getString("template_id");
			templateName = bundle.getString("template_name");
			categoryName = bundle.getString("category_name");
			isProFlag = bundle.getString("is_pro");
			templateType = bundle.getString("template_type");
			searchText = bundle.getString("search_text");
			isComeFromFreeTrialSuccess = bundle.getBoolean("is_come_from_free_trial_success");
			manageSub = bundle.getBoolean("manage_sub", false);
		}

		// An open after a successful free trial shows the info dialog straight away.
		if (isComeFromFreeTrialSuccess) {
			showInfoDialog();
		}

		// Only the onboarding value "get_started" turns on auto-dismiss, which onViewCreated uses
		// to schedule dismissRunnable.
		if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
			autoDismissEnabled = true;
		} else {
			autoDismissEnabled = false;
		}

		// At most two fraction digits: 12.3456 formats as "12.35".
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
		logTag = getString(R.string.app_name);
		// The plan product ids come from string resources: the regular ids first, then the student
		// ids, then the offer and scholarship ids.
		adFreePurchaseId = hostActivity.getString(R.string.META_PURCHASE_ID_AD_FREE);

		lifetimeOfferKey = hostActivity.getString(R.string.META_WEEKLY_PURCHASE_ID);
		logBuffer = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
		monthlyPlanIdAlt = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		lifetimePlanId = hostActivity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
		analyticsSource = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		//for student purchase

		festivalSubtitleText = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);

		currentPlanLabel = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
		monthlyAltKey = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
		studentSixMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		lifetimeOfferId = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		activePlanId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
		bundleKeyB = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
		familyKeyA = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		bundleKeyC = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
		activePlanName = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
		familyKeyB = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		familyKeyC = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
		bonusPlanId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
		bonusOfferId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

		// Each id list is cleared and then refilled from its string array. A failed lookup prints
		// its trace and leaves that list empty, so one bad array does not abort onCreate.
		inactiveWeeklyPurchaseIds.clear();
		try {
			inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		inactiveMonthlyPurchaseIds.clear();
		try {
			inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();
		}

		activeKeys.clear();
		try {
			activeKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();
		}

		inactiveTwelveMonthlyPurchaseIds.clear();
		try {
			inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		//for student
		activePlans.clear();
		try {
			activePlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		expiredPlans.clear();
		try {
			expiredPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		bundleKeys.clear();
		try {
			bundleKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		availablePlans.clear();
		try {
			availablePlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		// The first plan mapping, which refreshPurchaseUi repeats later. activeMode starts on
		// offerCodeId, which updatePriceText compares against.
		adFreeSelectedId = adFreePurchaseId;
		lastPlanName = getPlanIdForIndex(onlyTwoPlansFlag);
		monthlyPlanKey = logBuffer;
		basicPlanId = monthlyPlanIdAlt;
		// canShowPaywall() true picks the free-trial twelve-month id; false picks the plain
		// twelve-month id.
		offerCodeId = canShowPaywall() ? analyticsSource : lifetimePlanId;
		activeMode = offerCodeId;
		currentPlan = hostActivity.getString(R.string.INAPP);
		skuBaseId = hostActivity.getString(R.string.SUBS);
		bothLabel = hostActivity.getString(R.string.BOTH);
		getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
		pendingTitle = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
		monthlySavingsFormat = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
		discountFormat = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
		currentMode = getString(R.string.APPLICATION_PURCHASE_TYPE);
		// currentState below is set from this parsed value, so it is the mode the sheet opens in.
		displayMode = Integer.parseInt(getString(R.string.ONE_TIME));
		planBorderColor = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		defaultPriceText = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		defaultSubsText = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		monthlyPriceText = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

		//student purchase
		pendingSubtitle = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		lifetimePriceLabel = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		planTextColorAlt = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		planBgColorAlt = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		pendingPlanName = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		lifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
		lifetimeBadgeText = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
		freeBadgeText = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		lifetimeLabelText = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		fallbackLabel = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
		studentWeekPerSixMonthText = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		lifetimeOfferPrefix = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		monthlyLabelText = getString(R.string.PRICE_CURRENCY);
		pendingTag = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		lifetimeOfferLabel = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		monthPerSixMonthText = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
		studentSixMonthPerTwelveMonthText = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		bundleOfferPrefix = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		monthlyTrialLabel = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

		sixMonthCurrencyLabel = getString(R.string.price_tag_per_six_month);
		monthPriceTag = getString(R.string.price_tag_per_month);
		annualCurrencyLabel = getString(R.string.price_tag_per_week);
		defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
		defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
		defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
		getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
		getString(R.string.app_subs_description);
		getString(R.string.app_subs_description_weekly_price);
		monthlyDetailFormat = getString(R.string.app_subs_description_monthly_price);
		getString(R.string.app_subs_description_six_monthly_price);
		getString(R.string.app_subs_description_yearly_price);

		queryInventoryFailedMessage = hostActivity.getString(R.string.msg_query_inventory_failed);
		restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
		closeButtonText = getString(R.string.btnContinue);
		headerMessage = getString(R.string.btnManageSubscriptions);
		defaultHeaderText = getString(R.string.btnResubscribe);
		getString(R.string.btnConsume);
		currentState = displayMode;
		restoredSuccessText = getString(R.string.purchase_text_restored_successfully);
		nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
		termsOfUseLink = getString(R.string.terms_of_use_link);
		privacyPolicyLink = getString(R.string.privacy_policy_link);
		faqLink = getString(R.string.faq_link);
		supportLink = getString(R.string.support_link);
		monthPriceTag = getString(R.string.price_tag_per_month);

		// The analytics bundle gets only the non-empty arguments, plus design_count, which is
		// always added as a string.
		Bundle eventBundle = new Bundle();
		if (isFrom != null && !isFrom.isEmpty()) {
			eventBundle.putString("purchase_from ", isFrom);
		}
		if (comeFrom != null && !comeFrom.isEmpty()) {
			eventBundle.putString("is_from", comeFrom);
		}
		if (templateId != null && !templateId.isEmpty()) {
			eventBundle.putString("template_id", templateId);
		}
		if (templateName != null && !templateName.isEmpty()) {
			eventBundle.putString("template_name", templateName);
		}
		if (categoryName != null && !categoryName.isEmpty()) {
			eventBundle.putString("category_name", categoryName);
		}
		if (isProFlag != null && !isProFlag.isEmpty()) {
			eventBundle.putString("is_pro", isProFlag);
		}
		if (templateType != null && !templateType.isEmpty()) {
			eventBundle.putString("template_type", templateType);
		}
		if (searchText != null && !searchText.isEmpty()) {
			eventBundle.putString("search_text", searchText);
		}
		if (festivalName != null && !festivalName.isEmpty()) {
			eventBundle.putString("name", festivalName);

		}
		eventBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
		// The event name is built by plain string concatenation, so a null comeFrom gives
		// "open_purchase_from_null".
		String openEvent = "open_purchase_from_" + comeFrom;
		Analytics.getInstance()
				.logEvent(eventBundle, openEvent);
		String type;
		// The second event is chosen by canShowPaywall(): "y_t_o_f_common" when it is true,
		// "p_o_f_common" when it is false.
		if (canShowPaywall()) {
			type = "y_t_o_f_common";
		} else {
			type = "p_o_f_common";
		}
		Analytics.getInstance()
				.logEvent(eventBundle, type);

		// For example, a stored count of 3 leaves purchaseOpenCount at 3 and stores 4.
		purchaseOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
		AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseOpenCount + 1);


		// The gradient is built only while the activity is alive and the fragment added; otherwise
		// heroBackground stays null and onViewCreated skips it.
		if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
			// left-to-right gradient for the lifetime offer highlight
			heroBackground = (GradientDrawable) ColorUtils.getDrawable(hostActivity, R.drawable.border_rect_offer_selection);
			if (heroBackground != null) {
				try {
					int[] colors = new int[]{
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)};
					// Nine colour stops with the last three the same g7, so the right-hand part of
					// the gradient is a flat g7.
					heroBackground.setColors(colors);
					heroBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					heroBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The initial mode is applied before prices are loaded. Both run last because they depend
		// on the ids and texts read above.
		// The price texts read above, under the names the price code (refreshPriceLabels) reads them.
		weeklyPriceTemplate = planBorderColor;
		monthlyPriceTemplate = defaultPriceText;
		sixMonthPriceTemplate = defaultSubsText;
		yearlyPriceTemplate = monthlyPriceText;
		studentWeeklyPriceTemplate = pendingSubtitle;
		studentMonthlyPriceTemplate = lifetimePriceLabel;
		studentSixMonthPriceTemplate = planTextColorAlt;
		studentYearlyPriceTemplate = planBgColorAlt;
		sixMonthPerWeekText = freeBadgeText;
		sixMonthPerMonthText = monthPerSixMonthText;
		studentSixMonthPerWeekText = studentWeekPerSixMonthText;
		studentSixMonthPerMonthText = monthlyTrialLabel;
		perWeekLabel = annualCurrencyLabel;
		perMonthLabel = monthPriceTag;
		perSixMonthsLabel = sixMonthCurrencyLabel;
		sixMonthSavingsFormat = pendingTitle;
		subtitleFormatMonthly = monthlyDetailFormat;
		defaultSavingsText = defaultSixMonthOffer;
		// The plan ids under the names updateOfferVisibility shows each plan card by: the weekly slot
		// (empty when only two plans show), the monthly, six-month and twelve-month ids (the yearly card
		// also needs its free-trial id), and the student ones.
		weeklyPlanId = lastPlanName;
		monthlyPlanId = logBuffer;
		sixMonthPlanId = monthlyPlanIdAlt;
		yearlyPlanId = lifetimePlanId;
		yearlyOfferPlanId = analyticsSource;
		studentWeeklyPlanId = currentPlanLabel;
		studentMonthlyPlanId = monthlyAltKey;
		studentSixMonthPlanId = studentSixMonthlyPurchaseId;
		studentYearlyPlanId = lifetimeOfferId;
		setSelectedMode(true);
		loadPriceAmount();
	}


    public LinearLayout allPurchaseContainer;
    public TextView sixMonthHeaderText, twelveMonthHeaderText;
    public TextView weekHeaderText;
    public TextView weekFullPriceText;
    public LinearLayout twelveMonthRow, applyPaywallConfig;
    public LinearLayout sixMonthRow;
    public LinearLayout oneMonthRow;
    public TextView oneMonthHeaderText;

    public RelativeLayout containerOneTimePurchase;
    public TextView twelveMonthFullPriceText, sixMonthFullPriceText;
    public TextView oneTimeHeadingText;


    public RelativeLayout consumeButtonLayout;
    public LinearLayout subsDetailsContainer;
    public TextView offerPriceText;
    public LinearLayout offerPurchaseContainer;
    public TextView oneTimeDiscountPriceText;
    public TextView cancelAnyTimeText;
    public LinearLayout cancelAnyTimeLayout;
    public TextView monthlyPriceDetailsText;
    public LinearLayout shimmerBackground;
    public LinearLayout featureLayout;
    public TextView successTermsOfUseLink;
    public TextView closeButton;
    public LinearLayout subPurchaseContainer;



    /**
     * Inflates the tablet or phone layout and binds every view under the field names the inherited
     * price, styling and click code read. Many field names do not follow their view ids. The
     * method ends by creating the main-thread handler and hideRunnable.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The tablet layout gets no insets listener here; only phones have their bottom view
        // padded.
        if (AppUtils2.isTablet(hostActivity)) {
            rootContentView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v3_regular, container, false);
        } else {
            rootContentView = inflater.inflate(R.layout.pw_fragment_purchase_v3_regular, container, false);

            // The title view unlock_2000 may be null, because only btnClose and bottomView are
            // checked before the listener is built.
            View btnClose = rootContentView.findViewById(R.id.btnClose);
            View unlock2000 = rootContentView.findViewById(R.id.unlock_2000);
            View bottomView = rootContentView.findViewById(R.id.bottomView);
            // On phones, pad the bottom view for window insets
            if (btnClose != null && bottomView != null) {
                WindowInsetsPaddingListener insetsListener =
                        new WindowInsetsPaddingListener(bottomView, btnClose, unlock2000, 1);
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                ViewCompatHelper.applyPadding(bottomView, insetsListener);
            }
        }

        // Field names often differ from ids: imageCloseButton is ivBestApp, closeButtonImage is
        // imgTemplateDesign (the hero image), closeButton is faq, dismissButton is the privacy
        // link, footerText is support and labelPurchaseHint is SuccessSupport.
        imageCloseButton = rootContentView.findViewById(R.id.ivBestApp);
        contentScroll = rootContentView.findViewById(R.id.scrollView);
        sixMonthFullPriceText = rootContentView.findViewById(R.id.txtSixMonthFullPrice);
        twelveMonthFullPriceText = rootContentView.findViewById(R.id.txtTwelveMonthFullPrice);
        discountLabel = rootContentView.findViewById(R.id.txtOneMonthFullPrice);
        labelOfferTitle = rootContentView.findViewById(R.id.txtOneMonthPrice);
        bodyLabelTwo = rootContentView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        bodyLabelOne = rootContentView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        cardLayoutSeven = rootContentView.findViewById(R.id.layParentWeek);
        weekHeaderText = rootContentView.findViewById(R.id.txtWeekHeader);
        weekFullPriceText = rootContentView.findViewById(R.id.txtWeekFullPrice);
        layWeekActivePlan = rootContentView.findViewById(R.id.layWeekActivePlan);
        cardLayoutFour = rootContentView.findViewById(R.id.layParentTwelveMonths);
        cardLayoutFive = rootContentView.findViewById(R.id.layParentOneMonth);
        cardLayoutSix = rootContentView.findViewById(R.id.layParentSixMonths);
        layWeekMain = rootContentView.findViewById(R.id.layWeekMain);
        twelveMonthRow = rootContentView.findViewById(R.id.layTwelveMain);
        applyPaywallConfig = rootContentView.findViewById(R.id.layTwelveMainOuter);
        recommendedBadgeText = rootContentView.findViewById(R.id.txtTwelveMonthHeading);
        closeButtonImage = rootContentView.findViewById(R.id.imgTemplateDesign);
        sixMonthRow = rootContentView.findViewById(R.id.laySixMain);
        oneMonthRow = rootContentView.findViewById(R.id.layOneMain);
        oneMonthHeaderText = rootContentView.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeaderText = rootContentView.findViewById(R.id.txtSixMonthHeader);
        twelveMonthHeaderText = rootContentView.findViewById(R.id.txtTwelveMonthHeader);

        subPurchaseContainer=rootContentView.findViewById(R.id.containerSubPurchase);
        btnInAppPurchase=rootContentView.findViewById(R.id.btnInAppPurchase);
        btnConsume=rootContentView.findViewById(R.id.btnConsume);
        btnSubsPurchase=rootContentView.findViewById(R.id.btnSubsPurchase);
        allPurchaseContainer = rootContentView.findViewById(R.id.viewAllPurchase);
        titleText = rootContentView.findViewById(R.id.txtOneTimeHeader);
        subtitleText = rootContentView.findViewById(R.id.txtLifeTimeTagline);
        descriptionText = rootContentView.findViewById(R.id.txtOneYearTagline);
        labelPlanSmall = rootContentView.findViewById(R.id.txtTwelveMonthOfferLabel);
        popularBadgeText = rootContentView.findViewById(R.id.txtMostPopular);
        cardMostPopular = rootContentView.findViewById(R.id.cardMostPopular);
        actionText = rootContentView.findViewById(R.id.txtSixMonthOfferLabel);
        detailText = rootContentView.findViewById(R.id.txtOneMonthOfferLabel);
        popularTag = rootContentView.findViewById(R.id.txtFreeTrialDetails);
        containerLayout = rootContentView.findViewById(R.id.llTwelveMonthForFreeTrial);
        strikePriceText = rootContentView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceSummaryText = rootContentView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);
        cardPlanOne = rootContentView.findViewById(R.id.cardTwelveMonth);
        cardPlanTwo = rootContentView.findViewById(R.id.cardSixMonth);
        cardOneMonth = rootContentView.findViewById(R.id.cardOneMonth);
        cardFestivalTop = rootContentView.findViewById(R.id.cardOneWeek);
        cardOneTime = rootContentView.findViewById(R.id.cardOneTime);
        animationView = rootContentView.findViewById(R.id.subAnimationView);
        consumeButtonLayout = rootContentView.findViewById(R.id.layBtnConsume);
        cardLayoutOne = rootContentView.findViewById(R.id.laySubsPurchase);
        cardLayoutTwo = rootContentView.findViewById(R.id.layInAppPurchase);
        subsDetailsContainer = rootContentView.findViewById(R.id.containerSubsDetails);
        // backButton is btnClose, so its tap lands in the btnClose case and calls dismissSafely.
        backButton = rootContentView.findViewById(R.id.btnClose);
        cardView = rootContentView.findViewById(R.id.cardPurchase);
        closeButton2 =rootContentView.findViewById(R.id.viewBlur);
        monthlyPriceDetailsText=rootContentView.findViewById(R.id.txtMonthlyPriceDetails);
        featureLayout=rootContentView.findViewById(R.id.layFeature);
        shimmerBackground=rootContentView.findViewById(R.id.relativeWhiteSimmerBg);
        termsOfUseLinkView=rootContentView.findViewById(R.id.txtViewTermsOfUseLink);
        // The privacy link is bound as dismissButton, and the field name does not change how
        // onClick handles it: the tap opens privacyPolicyLink.
        dismissButton = rootContentView.findViewById(R.id.txtViewPrivacyPolicyLink);
        closeButton = rootContentView.findViewById(R.id.faq);

        successTermsOfUseLink = rootContentView.findViewById(R.id.txtSuccessTermsOfUseLink);
        privacyButton =rootContentView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        contactButton =rootContentView.findViewById(R.id.SuccessFaq);
        // Because of this binding, the "Cancel anytime" text that onClick writes appears in the
        // success screen's support view.
        labelPurchaseHint = rootContentView.findViewById(R.id.SuccessSupport);
        footerText = rootContentView.findViewById(R.id.support);
        restoreButton = rootContentView.findViewById(R.id.txtViewRestorePurchase);
        dividerView = rootContentView.findViewById(R.id.viewRestore);
        purchaseSuccessSubtitle = rootContentView.findViewById(R.id.purchaseSuccessTitle);
        attention =  rootContentView.findViewById(R.id.attention);
        attentionDescriptionDark =  rootContentView.findViewById(R.id.attention_full_screen);
        layoutSelectableOne = rootContentView.findViewById(R.id.linearBorderLayOneTime);
        fieldsLayout = rootContentView.findViewById(R.id.linearBorderLayOneTimeOuter);
        oneTimeHeadingText = rootContentView.findViewById(R.id.txtOneTimeHeading);
        labelOfferMeta = rootContentView.findViewById(R.id.txtOneTimeOfferLabel);
        laySuccessOneTimePurchased = rootContentView.findViewById(R.id.laySuccessOneTimePurchased);
        bottomLayout = rootContentView.findViewById(R.id.layPurchase);
        containerLinkClick = rootContentView.findViewById(R.id.containerLinkClick);
        oneTimeDiscountPriceText = rootContentView.findViewById(R.id.txtOneTimeDiscountPriceText);
        offerPriceText = rootContentView.findViewById(R.id.offerTextPrice);
        containerOneTimePurchase = rootContentView.findViewById(R.id.containerOneTimePurchase);
        offerPurchaseContainer = rootContentView.findViewById(R.id.containerOfferPurchase);
        cancelAnyTimeLayout = rootContentView.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = rootContentView.findViewById(R.id.txtViewCancelAnyTime);
        layOneMonthActivePlan = rootContentView.findViewById(R.id.layOneMonthActivePlan);
        laySixMonthActivePlan = rootContentView.findViewById(R.id.laySixMonthActivePlan);
        layTwelveMonthActivePlan = rootContentView.findViewById(R.id.layTwelveMonthActivePlan);
        stepTitleOne = rootContentView.findViewById(R.id.txtTwelveMonthActivePlan);
        stepTitleTwo = rootContentView.findViewById(R.id.txtSixMonthActivePlan);
        stepTitleThree = rootContentView.findViewById(R.id.txtOneMonthActivePlan);
        stepTitleFour = rootContentView.findViewById(R.id.txtWeekActivePlan);
        layOneMonthOfferLabel = rootContentView.findViewById(R.id.layOneMonthOfferLabel);
        contentLayout = rootContentView.findViewById(R.id.mainParentLayout);
        footerLayout = rootContentView.findViewById(R.id.linearRatingView);
        layContainer = rootContentView.findViewById(R.id.layContainer);
        footerLayout = rootContentView.findViewById(R.id.linearRatingView);
        imgUserProfile1 = rootContentView.findViewById(R.id.imgUserProfile_1);
        imgUserProfile2 = rootContentView.findViewById(R.id.imgUserProfile_2);
        imgUserProfile3 = rootContentView.findViewById(R.id.imgUserProfile_3);
        reviewName1 = rootContentView.findViewById(R.id.txtUserName_1);
        reviewName2 = rootContentView.findViewById(R.id.txtUserName_2);
        reviewName3 = rootContentView.findViewById(R.id.txtUserName_3);
        reviewCountry1 = rootContentView.findViewById(R.id.txtCountryName_1);
        reviewCountry2 = rootContentView.findViewById(R.id.txtCountryName_2);
        reviewCountry3 = rootContentView.findViewById(R.id.txtCountryName_3);
        reviewDesc1 = rootContentView.findViewById(R.id.txtUserFeedback_1);
        reviewDesc2 = rootContentView.findViewById(R.id.txtUserFeedback_2);
        reviewDesc3 = rootContentView.findViewById(R.id.txtUserFeedback_3);
        reviewTitle1 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_1);
        reviewTitle2 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_2);
        reviewTitle3 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_3);
        testimonialDate1 = rootContentView.findViewById(R.id.txtUserFeedbackDate_1);
        testimonialDate2 = rootContentView.findViewById(R.id.txtUserFeedbackDate_2);
        testimonialDate3 = rootContentView.findViewById(R.id.txtUserFeedbackDate_3);
        paywallTitle = rootContentView.findViewById(R.id.unlock_2000);
        paywallSubtitle = rootContentView.findViewById(R.id.txtSubTitle);
        reviewHeading = rootContentView.findViewById(R.id.txtRatingHeader);
        reviewSubheading = rootContentView.findViewById(R.id.txtRatingSub);
        paywallPoint1 = rootContentView.findViewById(R.id.txtPoint1);

        paywallPoint2 = rootContentView.findViewById(R.id.txtPoint2);
        paywallPoint3 = rootContentView.findViewById(R.id.txtPoint3);
        paywallPoint4 = rootContentView.findViewById(R.id.txtPoint4);
        paywallPoint5 = rootContentView.findViewById(R.id.txtPoint5);
        paywallPoint6 = rootContentView.findViewById(R.id.txtPoint6);
        // The plan cards' price texts under the names the price code (refreshPriceLabels) fills: the
        // weekly price, the monthly price, per-week figure and price line, the six-month price and
        // per-month figure, and the yearly price and per-unit figure.
        weeklyPriceView = weekFullPriceText;
        monthlyPriceView = labelOfferTitle;
        monthlyPerWeekView = discountLabel;
        monthlySubtitleView = monthlyPriceDetailsText;
        sixMonthPriceView = sixMonthFullPriceText;
        sixMonthPerUnitView = bodyLabelTwo;
        yearlyPriceView = twelveMonthFullPriceText;
        yearlyPerUnitView = bodyLabelOne;
        // The one-time price and the lifetime offer line (updatePriceText), and the cards' rows,
        // headers and prices under the names the selection styling (refreshPlans,
        // applyRecommendedPlanStyle) reads.
        lifetimePriceText = oneTimeDiscountPriceText;
        lifetimeOfferText = offerPriceText;
        layOneMonthMain = oneMonthRow;
        laySixMonthMain = sixMonthRow;
        layTwelveMonthMain = twelveMonthRow;
        oneMonthLayout = oneMonthRow;
        sixMonthLayout = sixMonthRow;
        twelveMonthLayout = twelveMonthRow;
        weekTitleText = weekHeaderText;
        weeklyTitleText = weekHeaderText;
        weekPriceText = weekFullPriceText;
        weeklyPriceText = weekFullPriceText;
        twelveMonthTitleText = twelveMonthHeaderText;
        yearlyTitleText = twelveMonthHeaderText;
        twelveMonthPriceText = twelveMonthFullPriceText;
        yearlyPriceText = twelveMonthFullPriceText;
        // On tablets, size the container by screen orientation
        if (AppUtils2.isTablet(hostActivity)) {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();

                    percentLayoutParams.matchConstraintPercentWidth = 0.9f;
                    percentLayoutParams.matchConstraintPercentHeight = 0.3f;

                    layContainer.setLayoutParams(percentLayoutParams);
                }

            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();

                    percentLayoutParams.matchConstraintPercentWidth = 0.80f;
                    percentLayoutParams.matchConstraintPercentHeight = 0.55f;

                    layContainer.setLayoutParams(percentLayoutParams);
                }
            }
        }

        // The handler is bound to the main looper, so hideRunnable always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Created at the end of view creation; until then onClick's null checks skip posting it.
        hideRunnable = new DismissRunnable2(this,1);
        return rootContentView;
    }

    /**
     * Resets BillingManager, flushes analytics and clears BottomSheetManager.isBsdShown, the
     * static flag that records whether a sheet is up. Resources are released last.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().flush();
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }

  /**
   * Created once in onViewCreated and kept, so a recreated view reuses the same detector.
   */
  public CountryDetector countryDetector;
  public TextView primaryLabelSix;
  public RelativeLayout cardLayoutEight;
  public TextView primaryLabelOne;
  public TextView primaryLabelTwo;
  public TextView primaryLabelThree;
  public TextView primaryLabelFour;
  public TextView primaryLabelFive;
  public TextView actionLabel;
  public TextView primaryRowOne;
  public TextView primaryRowTwo;
  public TextView actionLink;
  public TextView headlineText;
  public TextView subHeadlineText;


  /**
   * Finishes setting up the shown sheet. It wires click listeners and back-press handling, expands
   * the bottom sheet and picks testimonials by country. It then applies the cached paywall
   * composition and colour overrides, styles the plan texts, starts billing and analytics, fills
   * the HTML texts and maps the current plan. It can also schedule an auto-dismiss and ends with
   * setupBackPress.
   */
  @Override
  public final void onViewCreated(View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    // The best-app badge is shown only when remote config enables its highlight.
    if (this.imageCloseButton != null) {
      this.imageCloseButton.setVisibility(
          RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE
              : View.GONE);
    }

    // Each bound view gets this sheet as its listener, and onClick dispatches by view id, so a
    // view whose id has no case falls to default and does nothing.
    if (this.cardLayoutSeven != null) {
      this.cardLayoutSeven.setOnClickListener(this);
    }
    if (this.cardLayoutFive != null) {
      this.cardLayoutFive.setOnClickListener(this);
    }
    if (this.cardLayoutSix != null) {
      this.cardLayoutSix.setOnClickListener(this);
    }
    if (this.cardLayoutFour != null) {
      this.cardLayoutFour.setOnClickListener(this);
    }
    if (this.containerOneTimePurchase != null) {
      this.containerOneTimePurchase.setOnClickListener(this);
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(this);
    }
    if (this.cardLayoutTwo != null) {
      this.cardLayoutTwo.setOnClickListener(this);
    }
    if (this.bottomLayout != null) {
      this.bottomLayout.setOnClickListener(this);
    }
    if (this.cardLayoutEight != null) {
      this.cardLayoutEight.setOnClickListener(this);
    }
    if (this.cardLayoutThree != null) {
      this.cardLayoutThree.setOnClickListener(this);
    }
    if (this.actionLabel != null) {
      this.actionLabel.setOnClickListener(this);
    }
    if (this.closeButton != null) {
      this.closeButton.setOnClickListener(this);
    }
    if (this.restoreButton != null) {
      this.restoreButton.setOnClickListener(this);
    }
    if (this.dismissButton != null) {
      this.dismissButton.setOnClickListener(this);
    }

    if (this.actionText != null) {
      this.actionText.setOnClickListener(this);
    }
    if (this.privacyButton != null) {
      this.privacyButton.setOnClickListener(this);
    }
    if (this.contactButton != null) {
      this.contactButton.setOnClickListener(this);
    }
    if (this.actionLink != null) {
      this.actionLink.setOnClickListener(this);
    }
    if (this.footerText != null) {
      this.footerText.setOnClickListener(this);
    }

    // Runs only when the dialog is a BottomSheetDialog.
    if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
      BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
      // Back presses run PurchaseFlowRunnable kind 0 through BackPressCallback2. The callback is
      // added with the dialog as lifecycle owner, so the dispatcher drops it when the dialog's
      // lifecycle is destroyed.
      PurchaseFlowRunnable backPress = new PurchaseFlowRunnable((PurchaseBottomSheet3) this, 0);
      Objects.toString(Thread.currentThread().getStackTrace()[3]);
      dialog.getOnBackPressedDispatcher().addCallback(dialog,
          new BackPressCallback2(backPress, 0));


      FrameLayout bottomSheet = dialog.findViewById(
          com.planner.journal.R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        // The sheet container is configured to open expanded, and setHideable(true) lets a
        // downward drag hide it.
        BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(
            bottomSheet,
            BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet
        );
        behavior.setHideable(true);
      }
    }


    // Testimonials are bound only while the activity is alive and the fragment added.
    if (AppUtils2.isActivityAlive(this.hostActivity)
        && isAdded()) {
      if (this.countryDetector == null) {
        this.countryDetector = new CountryDetector(this.hostActivity);
      }

      // Loads the "us", "gb" and "in" testimonial arrays from CallbackRouter.
      CallbackRouter configHolder = CallbackRouter.getInstance();
      JSONArray usArray = configHolder.getArray("us");
      JSONArray gbArray = configHolder.getArray("gb");
      JSONArray inArray = configHolder.getArray("in");

      // The three arrays are merged in shuffled order for countries without their own list. A null
      // or empty merge falls back to the US list.
      JSONArray allArrays = AppUtils2.mergeShuffledArrays(
          new JSONArray[]{usArray, gbArray, inArray});

      if (allArrays == null || allArrays.length() == 0) {
        allArrays = usArray;
      }

      allArrays.length();
      String cTag = this.countryDetector.getCountry().toLowerCase();
      // For "in", only a non-empty Indian list is shown. "gb" falls back to the US list when its
      // own is empty, and "us" uses only the US list. Any other code, for example "de", uses the
      // merged list.
      switch (cTag) {
        case "in":
          if (inArray != null && inArray.length() > 0) {
            inArray.length();
            bindTestimonials(inArray);
          }
          break;
        case "gb":
          gbArray.length();
          if (gbArray.length() > 0) {
            bindTestimonials(gbArray);
          } else if (usArray != null && usArray.length() > 0) {
            usArray.length();
            bindTestimonials(usArray);
          }
          break;
        case "us":
          if (usArray != null && usArray.length() > 0) {
            usArray.length();
            bindTestimonials(usArray);
          }
          break;
        // Any other country uses the merged list, and nothing is bound when it is empty.
        default:
          if (allArrays.length() > 0) {
            bindTestimonials(allArrays);
          }
          break;
      }
    }

    // The composition is looked up by the deeplink UTM campaign, with "mom" as the fallback key.
    // Any Exception in this block is caught at the end and only its message is read, so a failure
    // leaves the layout's texts in place.
    try {
      String tag = AppPreferences.getInstance().getDeeplinkUtmCampaign();
      PaywallConfig config = CacheHelper.getNetworkCache()
          .getCachedComposition(tag);

      // Fall back to the default composition
      if (config == null) {
        config = CacheHelper.getNetworkCache().getCachedComposition("mom");
      }

      if (config != null) {
        // Read from the same preference as isPremium in onCreate; it picks the pro title and
        // subtitle variants below.
        boolean isPurchased = AppPreferences.getInstance().isBillingSupported();


        // The hero image URL is a fixed prefix plus the campaign name plus ".webp". The
        // img_paywall_mom drawable is the placeholder, and an ImageLoadCallback3 of kind 20
        // receives the result.
        if (this.closeButtonImage != null) {
          String dynamicUrl =
              "https://d397tkijv0yrd2.cloudfront.net/imageflyer/app_static_resource/planwiz_meta_ads_assets/purchase_hero_"
                  + AppPreferences.getInstance().getDeeplinkUtmCampaign() + ".webp";
          new ImageLoader(hostActivity,
              ColorUtils.getDrawable(hostActivity,
                  com.planner.journal.R.drawable.img_paywall_mom)
          ).loadImage(this.closeButtonImage, dynamicUrl, new ImageLoadCallback3(this, 20));
        }


        // The pro title is used when the user is premium and the pro text is not blank; otherwise
        // the regular title is used if it is not blank. When both are blank, the layout text
        // stays, and values are trimmed before display.
        if (this.paywallTitle != null) {
          if (isPurchased && config.getPaywallScreenTitlePro() != null
              && !config.getPaywallScreenTitlePro().trim().isEmpty()) {
            this.paywallTitle.setText(config.getPaywallScreenTitlePro().trim());
          } else if (config.getPaywallScreenTitle() != null && !config.getPaywallScreenTitle().trim()
              .isEmpty()) {
            this.paywallTitle.setText(config.getPaywallScreenTitle().trim());
          }
        }


        // The subtitle follows the same pro-then-regular, non-blank, trimmed rule as the title.
        if (this.paywallSubtitle != null) {
          if (isPurchased && config.getPaywallScreenSubtitlePro() != null
              && !config.getPaywallScreenSubtitlePro()
              .trim()
              .isEmpty()) {
            this.paywallSubtitle.setText(config.getPaywallScreenSubtitlePro().trim());
          } else if (config.getPaywallScreenSubtitle() != null
              && !config.getPaywallScreenSubtitle()
              .trim()
              .isEmpty()) {
            this.paywallSubtitle.setText(config.getPaywallScreenSubtitle().trim());
          }
        }


        // Points are split on newlines when the text has any, and on commas otherwise. For
        // example, "A, B,,C" gives "A", " B", "" and "C": views 1, 2 and 4 show A, B and C, while
        // views 3, 5 and 6 are hidden.
        String points = config.getPaywallScreenPoints();
        if (points != null && !points.trim().isEmpty()) {
          // String.split drops trailing empty pieces, so a trailing separator does not create a
          // blank slot.
          String[] splitPoints = points.contains("\n") ? points.split("\n") : points.split(",");
          TextView[] pointViews = new TextView[]{this.paywallPoint1, this.paywallPoint2,
              this.paywallPoint3, this.paywallPoint4, this.paywallPoint5, this.paywallPoint6};


          // Only the first six points are used, and slots whose view is null are skipped.
          for (int i = 0; i < 6; i++) {
            if (pointViews[i] != null) {
              if (i < splitPoints.length && !splitPoints[i].trim().isEmpty()) {
                pointViews[i].setText(splitPoints[i].trim());
                // When the text's parent is a View, the whole row, icon and all, is shown or
                // hidden; otherwise only the text view is.
                if (pointViews[i].getParent() instanceof View) {
                  ((View) pointViews[i].getParent()).setVisibility(View.VISIBLE);
                } else {
                  pointViews[i].setVisibility(View.VISIBLE);
                }
              } else {
                if (pointViews[i].getParent() instanceof View) {
                  ((View) pointViews[i].getParent()).setVisibility(View.GONE);
                } else {
                  pointViews[i].setVisibility(View.GONE);
                }
              }
            }
          }
        }

        // The review heading and subheading change only when the composition gives non-blank text.
        if (this.reviewHeading != null && config.getReviewTitle() != null && !config.getReviewTitle()
            .trim()
            .isEmpty()) {
          this.reviewHeading.setText(config.getReviewTitle().trim());
        }


        if (this.reviewSubheading != null && config.getReviewSubtitle() != null && !config.getReviewSubtitle()
            .trim()
            .isEmpty()) {
          this.reviewSubheading.setText(config.getReviewSubtitle().trim());
        }


        // Up to three reviews fill slots by index. A null review leaves its slot unchanged, and
        // each field is written only when its value is not blank.
        List<PaywallConfig.ReviewItem> reviews = config.getReview();
        if (reviews != null && !reviews.isEmpty()) {
          TextView[] titles = new TextView[]{this.reviewTitle1, this.reviewTitle2, this.reviewTitle3};
          TextView[] descs = new TextView[]{this.reviewDesc1, this.reviewDesc2, this.reviewDesc3};
          TextView[] names = new TextView[]{this.reviewName1, this.reviewName2, this.reviewName3};
          TextView[] countries = new TextView[]{this.reviewCountry1, this.reviewCountry2,
              this.reviewCountry3};
          ImageView[] imgs = new ImageView[]{this.imgUserProfile1, this.imgUserProfile2,
              this.imgUserProfile3};


          int[] PLAN_THREE_IMAGES = new int[]{
              com.planner.journal.R.drawable.ic_feedback_userprofile_f1,
              com.planner.journal.R.drawable.ic_feedback_userprofile_f2,
              com.planner.journal.R.drawable.ic_feedback_userprofile_f3
          };


          // Review slot i always uses the views and placeholder at index i; no items are moved up
          // to fill gaps.
          for (int i = 0; i < 3 && i < reviews.size(); i++) {
            PaywallConfig.ReviewItem r = reviews.get(i);
            if (r != null) {

              // Set Title
              if (titles[i] != null && r.getTitle() != null && !r.getTitle().trim().isEmpty()) {
                titles[i].setText(r.getTitle().trim());
              }

              // Set Description
              if (descs[i] != null && r.getDesc() != null && !r.getDesc().trim().isEmpty()) {
                descs[i].setText(r.getDesc().trim());
              }

              // Handle Name and Comma Logic
              if (names[i] != null && r.getName() != null && !r.getName().trim().isEmpty()) {
                String name = r.getName().trim();
                // A name always ends in a comma and a space: "Ana" becomes "Ana, " and "Ana,"
                // becomes "Ana, ".
                names[i].setText(name.endsWith(",") ? name + " " : name + ", ");
              }

              // Set Country
              if (countries[i] != null && r.getCountry() != null && !r.getCountry()
                  .trim()
                  .isEmpty()) {
                countries[i].setText(r.getCountry().trim());
              }


              // Load profile image
              if (imgs[i] != null) {
                // Each image loads with its slot's placeholder drawable and no callback, and only
                // while the host is alive.
                String URL = r.getImg();
                if (URL != null && !URL.trim().isEmpty()) {

                  if (AppUtils2.isContextAlive(this.hostActivity)) {
                    int currentIndex = i;


                    new ImageLoader(this.hostActivity,
                        ColorUtils.getDrawable(this.hostActivity, PLAN_THREE_IMAGES[currentIndex])
                    ).loadImage(imgs[i], URL, null);
                  }
                }
              }
            }
          }
        }
      }

    } catch (Exception logId) {
      // The exception is caught and only its message read, so setup goes on to the colour
      // overrides.
      logId.getMessage();
    }


    // Each override block has its own try, so a failure in one does not stop the next. An empty
    // colour string skips its block.
    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {


        // planBigTextColor recolours the one-time heading and the primary labels that are bound.
        if (!TextUtils.isEmpty(this.planBigTextColor)) {

          if (titleText != null) {
            titleText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryLabelThree != null) {
            primaryLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelTwo != null) {
            primaryLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelOne != null) {
            primaryLabelOne.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryLabelFour != null) {
            primaryLabelFour.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }


    // planSmallTextColor recolours the taglines and the per-month body labels.
    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {


        if (!TextUtils.isEmpty(this.planSmallTextColor)) {

          if (subtitleText != null) {
            subtitleText.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }
          if (descriptionText != null) {
            descriptionText.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelOne != null) {
            bodyLabelOne.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelTwo != null) {
            bodyLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelThree != null) {
            bodyLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }
        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }

    // A second pass with planBigTextColor covers the remaining primary labels and the one-month
    // full price.
    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

        if (!TextUtils.isEmpty(this.planBigTextColor)) {


          if (primaryLabelSix != null) {
            primaryLabelSix.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryRowTwo != null) {
            primaryRowTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryRowOne != null) {
            primaryRowOne.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (discountLabel != null) {
            discountLabel.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelFive != null) {
            primaryLabelFive.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }


    // Marker texts and their layouts are paired for the twelve-month, six-month, one-month and
    // weekly active-plan markers.
    initPlanTexts();
    styleTitleView(headlineText);
    styleTitleView(subHeadlineText);
    applyPlanBackground(stepTitleOne, layTwelveMonthActivePlan);
    applyPlanBackground(stepTitleTwo, laySixMonthActivePlan);
    applyPlanBackground(stepTitleThree, layOneMonthActivePlan);
    applyPlanBackground(stepTitleFour, layWeekActivePlan);

    // BillingManager is given this sheet, the host and true; AnalyticsManager registers this sheet
    // as a listener.
    BillingManager.getInstance()
        .initialize(this, this.hostActivity, true);
    // requireActivity() throws IllegalStateException when the fragment is not attached.
    AnalyticsManager.getInstance()
        .registerListener(this, requireActivity(), true);
    LinearLayout fillBottomLayout = this.bottomLayout;
    // The gradient from onCreate becomes the purchase bar's background; it is null if the activity
    // was not alive at that point.
    if (fillBottomLayout != null && this.heroBackground != null) {
      fillBottomLayout.setBackground(this.heroBackground);
    }

    // The success subtitle is wrapped in the two "''" arguments, and newlines become <br /> before
    // the HTML is set. The attention and footer texts below convert newlines the same way.
    if (purchaseSuccessSubtitle != null) {
      AppUtils.setReplacedHtml(
          BundleFactory.wrapText("''",
              getString(com.planner.journal.R.string.purchase_success_sub_title),
              "''"),
          "\n",
          "<br />",
          purchaseSuccessSubtitle
      );
    }


    if (attention != null) {

      AppUtils.setHtmlText(
          getString(com.planner.journal.R.string.app_attention_description),
          "\n",
          "<br />",
          attention
      );
    }

    if (attentionDescriptionDark != null) {

      AppUtils.setHtmlText(
          getString(com.planner.journal.R.string.app_attention_description_black),
          "\n",
          "<br />",
          attentionDescriptionDark
      );
    }

    if (footerText != null) {

      AppUtils.setHtmlText(
          getString(com.planner.journal.R.string.already_restore_meta),
          "\n",
          "<br />",
          footerText
      );
    }
    // Order: the purchase selection is shown with this caller's trace, then the plan ids are set
    // by refreshPurchaseUi, then the owned plan is mapped.
    showPurchaseSelection("onViewCreated() \n> ");
    refreshPurchaseUi();
    selectPlanByKey();

    handler.post(new ConsumerFunction(13));
    // Scroll changes go to a ScrollChangeListener of kind 6.
    if (this.contentScroll != null) {
      this.contentScroll.setOnScrollChangeListener(
          new ScrollChangeListener(this, 6));
    }

    // Runs only when onCreate enabled auto-dismiss for the onboarding "get_started" open.
    if (this.autoDismissEnabled && this.autoDismissEnabled) {
      this.dismissRunnable = new PurchaseFlowRunnable((PurchaseBottomSheet3) this, 1);
      if (this.delayHandler == null) {
        this.delayHandler = new Handler(Looper.getMainLooper());
      }
      // The delay is getIntroPaywallTipSeconds() times 1000L, a long multiply; 5 seconds gives
      // 5000 ms on the lazily created main-thread delayHandler.
      this.delayHandler.postDelayed(this.dismissRunnable,
          RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);

    }
    // Back-press setup runs last, after everything else in this method.
    setupBackPress();
  }


  /**
   * True only when the user is not premium, AppConstants.paywallEnabled is set and BillingManager
   * finds the user eligible for the free trial. Any one of the three failing gives false.
   */
  public final boolean isFreeTrialOfferAvailable() {
    return !AppPreferences.getInstance().isBillingSupported()
        && AppConstants.paywallEnabled
        && BillingManager.getInstance()
        .isUserEligibleForFreeTrial2(this.hostActivity);
  }

    /** A missing or invalid paywall config falls back to the built-in colours (applyDefaultPlanColors). */
    public final void showDefaultPaywall() {
        applyDefaultPlanColors();
    }

    /** Reports the failed purchase (sendPurchaseFailedEvent). */
    public final void clearPendingFlow() {
        sendPurchaseFailedEvent();
    }

    /** Logs the plan tap before the purchase may start (sendPurchaseClickEvent), as the twin sheets do. */
    public final void updateCurrentPlan() {
        sendPurchaseClickEvent();
    }

    /**
     * The pending-plan tracker (updatePlanState: mode 1 records the lifetime offer as pending and
     * gives "", any other mode releases and returns it), under the name onCreate calls, as the
     * twin sheets call theirs with their show-only-two-plans value.
     */
    public final String getPlanIdForIndex(int mode) {
        return updatePlanState(mode);
    }

    /*
     * onViewCreated's steps under the names it calls, as PaywallBottomSheet takes them at the same
     * place: the most-popular card recoloured (applyPlanColors), the title badges styled
     * (applyBadgeStyle), and the plan ids set before the owned plan is mapped (selectPlanByKey).
     */
    public final void initPlanTexts() {
        applyPlanColors();
    }

    public final void styleTitleView(TextView view) {
        applyBadgeStyle(view);
    }

    /**
     * The plan ids set from the pending-plan tracker and the sheet's ids, as onCreate sets them:
     * the weekly, monthly, six-month and twelve-month (free-trial one where the paywall offers
     * it) slots that getSelectedProductId and the price code read (the twins' loadPlanPrices);
     * applyPurchaseOutcome restores them the same way once the store reports no purchase.
     */
    @Override
    public final void refreshPurchaseUi() {
        lastPlanName = updatePlanState(onlyTwoPlansFlag);
        monthlyPlanKey = logBuffer;
        basicPlanId = monthlyPlanIdAlt;
        offerCodeId = canShowPaywall() ? analyticsSource : lifetimePlanId;
        adFreeSelectedId = adFreePurchaseId;
    }

    /*
     * The testimonial dialog's close (CallbackHandler kind 23, dismissPanels): while the survey
     * has not succeeded the survey dialog follows (showInfoDialog); once it has, the sheet is
     * dismissed (dismissSafely, what that dialog's own dismiss runs).
     */
    public final void shouldDismissWithCallback() {
        showInfoDialog();
    }

    /**
     * Ends the pending exit by dismissing through dismissSafely, the same call the close button
     * uses.
     */
    public final void consumePendingExitAction() {
        dismissSafely();
    }
}

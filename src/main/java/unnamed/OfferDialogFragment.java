/*
 * Shows a bottom-sheet offer for one discounted plan and fills its full-price, offer-price,
 * per-week and discount labels from BillingManager price data. It starts a subscription purchase
 * when the claim button is pressed. The purchase JSON stored in AppPreferences is read at several
 * points: it decides whether the sheet stays open, whether the selected plan is already owned, and
 * which base and old product ids a new purchase passes on. The lifecycle order matters. onAttach
 * stores the activity, onCreate loads product ids from resources according to isAdFreeVariant, and
 * onCreateView binds the views. onViewCreated registers with BillingManager and then either wires
 * the UI or closes. Billing results come back through the PurchaseListener callbacks, which update
 * the in-progress and pending flags, analytics and stored preferences.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.view.zoomview.PW_StrikeTextView;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The four offer slot fields map to selection numbers through getSelectedPurchaseId. That
 * selection, the purchase type strings and the two flags purchaseInProgress and purchasePending
 * together decide what a claim click buys and which analytics events fire.
 */
public class OfferDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener {

    /**
     * Suffix for analytics event names, read from the "is_from" key by restoreArguments. While it
     * is null or empty, no click, close or failure events are logged and purchasePending is never
     * set by launchPurchase.
     */
    public String fromSource;

    public ImageView closeButton;

    public TextView termsLinkView;

    public TextView privacyLinkView;

    public TextView faqLinkView;

    public TextView supportLinkView;

    /**
     * Link targets and fallback full-price strings. All are filled from string resources in
     * onCreate, so they stay empty until then.
     */
    public String termsUrl = "",
            faqUrl = "",
            supportUrl = "",
            privacyUrl = "",
            fullPriceAmount = "",
            studentFullPriceAmount = "";
    /**
     * Set just before a billing flow starts. It is cleared by the failure callbacks, by the
     * already-owned path and by showNoticeDialog. handlePurchaseSuccess sends the server report
     * and may show the notice only while it is true.
     */
    public boolean purchaseInProgress = false;

    public Activity activity;
    public View rootView;
    public String queryFailedMessage = "", restoreRetryMessage = "";

    /**
     * Replaced by the app_name resource in onCreate; loadPageAt passes it into the error log it
     * builds.
     */
    public String appName = "PlanWiz";
    /**
     * Product ids per plan family. The non-student weekly, twelve-month and ad-free ids come from
     * different resources depending on isAdFreeVariant in onCreate.
     */
    public String adFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";//student
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthPurchaseId = "";
    public String twelveMonthPurchaseId = "";
    public String studentWeeklyPurchaseId = "";//student
    public String studentMonthlyPurchaseId = "";//student
    public String studentSixMonthPurchaseId = "";//student
    public String studentTwelveMonthPurchaseId = "";//student
    public String offerMonthlyPurchaseId = "";
    public String offerSixMonthPurchaseId = "";
    public String offerTwelveMonthPurchaseId = "";
    public String studentOfferMonthlyPurchaseId = "";//student
    public String studentOfferSixMonthPurchaseId = "";//student
    public String studentOfferTwelveMonthPurchaseId = "";//student
    public String scholarshipMonthlyPurchaseId = "";//student
    public String scholarshipSixMonthPurchaseId = "";//student
    public String scholarshipTwelveMonthPurchaseId = "";//student

    /**
     * Lists filled from string-array resources in onCreate, cleared first so a second onCreate
     * does not duplicate entries. isSubscriptionExpired and loadPageAt use them to give a billing
     * period to ids that match none of the single current ids.
     */
    public final ArrayList weeklyInactiveIds = new ArrayList<String>();
    public final ArrayList monthlyInactiveIds = new ArrayList<String>();
    public final ArrayList sixMonthInactiveIds = new ArrayList<String>();
    public final ArrayList twelveMonthInactiveIds = new ArrayList<String>();
    public final ArrayList studentWeeklyIds = new ArrayList<String>(); //student
    public final ArrayList studentMonthlyIds = new ArrayList<String>(); //student
    public final ArrayList studentSixMonthIds = new ArrayList<String>(); //student
    public final ArrayList studentTwelveMonthIds = new ArrayList<String>(); //student
    /**
     * Offer slots read by getSelectedPurchaseId: selection 5 gives primary, 1 secondary, 2
     * tertiary and 3 quaternary. Defaults are assigned in onCreate and again in
     * clearPurchaseState.
     */
    public String primaryOfferId = "";
    public String secondaryOfferId = "";
    public String tertiaryOfferId = "";
    public String quaternaryOfferId = "";

    public TextView titleText;

    public TextView claimText;

    public ImageView offerImage;

    public PW_StrikeTextView fullPriceText;
    public TextView offerPriceText;
    public TextView discountText;
    public TextView weekPriceText;
    public LinearLayout claimLayout;
    public LinearLayout widthLayout;
    public RelativeLayout containerLayout;
    public View topView;
    public View bottomView;
    /**
     * inAppType, subscriptionType and bothPurchaseType come from resources, and
     * applicationPurchaseType tells resolvePurchaseType which one to choose. currentPurchaseType
     * must equal subscriptionType for a claim to launch a purchase.
     */
    public String currentPurchaseType = "";
    public String inAppType = "";
    public String subscriptionType = "";
    public String bothPurchaseType = "";
    public String applicationPurchaseType = "";

    /**
     * Static, so shared by every instance. onCreate parses it from a resource and then overrides
     * it with 3, which getSelectedPurchaseId maps to the quaternary slot.
     */
    public static int defaultPurchaseSelection;
    /**
     * Selection number fed to getSelectedPurchaseId; 0, 4 and any other value without a case map
     * to an empty id.
     */
    public int selectedPurchaseType = 0;
    /**
     * twelveMonthPriceMicros is set in showInAppAndSubsPrices; when the discount flag is on, it
     * holds the weekly product's micros. weeklyPriceMicros is set in updateOfferUi to the offer
     * product's micros. Both feed calculateSavingsPercent in the ad-free variant.
     */
    public long twelveMonthPriceMicros, weeklyPriceMicros;

    /**
     * Main-looper handler and the runnable posted 800 ms after each claim click. Both are created
     * in onViewCreated, so a click handled before that posts nothing.
     */
    public Handler uiHandler;
    public OfferRunnable delayedRunnable;
    public String priceCurrency = "";
    /**
     * Billing-supported flag as seen in onCreate or at the last change; refreshPremiumFragments
     * acts only when the current flag differs from it.
     */
    public boolean premiumActiveAtLastCheck = false;
    /**
     * Lets handleClaimNow run for the first claim click only; nothing in this class sets it back
     * to true.
     */
    public boolean firstClaimClick = true;
    /**
     * Set by newInstance, not by onAttach. It supplies the fragment manager for
     * refreshPremiumFragments and showNoticeDialog, while the activity field is used for billing,
     * resources and toasts.
     */
    public FragmentActivity hostActivity;
    public RelativeLayout parentLayout;


    /**
     * True from a logged purchase click until the first success or failure callback. It keeps
     * success and failure events from being logged twice, or without a click.
     */
    public boolean purchasePending = false;
    /**
     * One bundle reused for every analytics event, so keys put for one event, such as is_from or
     * purchase_product_id, are still present in later events.
     */
    public Bundle analyticsBundle;

    /**
     * Created on the first reported purchase and reused afterwards, so a field not set for a later
     * purchase keeps its earlier value.
     */
    public UpdateUserPreferencesInfo purchaseReport;
    /**
     * True selects the weekly and offer product ids; false selects the scholarship ids plus
     * BillingManager's primary subscription id. onCreate reads it, so it must be assigned before
     * the fragment is created.
     */
    public boolean isAdFreeVariant = false;

    /**
     * Notified after the sheet is dismissed by closeOffer or by the dismissOnResume path in
     * onResume.
     */
    public Callback2 dismissListener;

    /**
     * Starts a subscription billing flow for purchaseId. The first stored product id, if any,
     * becomes the base id and routes the call to startPurchaseFlowWithOldSku; otherwise
     * startPurchaseFlow is used. Both calls also receive the old sku saved in the stored purchase
     * detail, or an empty string when none is readable.
     */
    public final void launchPurchase(String purchaseId) {

        DateFormatter.refreshBillingState();
        // Created lazily because restoreArguments may have left the bundle null.
        if (analyticsBundle == null) {
            analyticsBundle = new Bundle();
        }
        // Marks the purchase as pending only when a source exists, so success and failure
        // analytics depend on fromSource too. With source "home", the event is
        // "purchase_btn_click_from_home".
        if (fromSource != null && !fromSource.isEmpty()) {
            purchasePending = true;
            if (currentPurchaseType.equals(subscriptionType)) {
                analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());
            }
            String sb = "purchase_btn_click_from_" +
                    fromSource;
            Analytics.getInstance().logEvent(analyticsBundle, sb);
        }
        String basePurchaseId = firstValidPurchaseId();
        String oldPurchaseId = "";
        // The old sku is read only when the billing-supported flag is set and a non-empty detail
        // is stored. A parse error is printed and leaves oldPurchaseId empty.
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseHistory softPurchaseDetail = null;
            try {
                softPurchaseDetail = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (softPurchaseDetail != null && softPurchaseDetail.getOldSku() != null && !softPurchaseDetail.getOldSku().isEmpty()) {
                oldPurchaseId = softPurchaseDetail.getOldSku();
            }
        }
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        // purchaseInProgress is set on both paths before the flow starts, so the later success and
        // failure callbacks treat this flow as running.
        if (!basePurchaseId.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, BillingClient.ProductType.SUBS, purchaseId, basePurchaseId, oldPurchaseId, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(activity, BillingClient.ProductType.SUBS, purchaseId, oldPurchaseId, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        }

    }


    /**
     * Maps selectedPurchaseType to its slot. Any value without a case returns an empty string,
     * which handleClaimNow still hands to launchPurchase.
     */
    public final String getSelectedPurchaseId() {
        switch (selectedPurchaseType) {
            case 1:
                return secondaryOfferId;
            case 2:
                return tertiaryOfferId;
            case 3:
                return quaternaryOfferId;
            case 5:
                return primaryOfferId;
        }
        return "";
    }

    /**
     * Rewrites the three slots that selection i does not use and leaves the selected slot as it
     * is. For example, i = 2 keeps tertiaryOfferId and resets primary, secondary and quaternary.
     * Values other than 1, 2, 3 and 5 change nothing.
     */
    public final void setPurchaseIdsBySelection(int i) {
        // Ad-free variant: the weekly id fills primary and the offer ids fill the others.
        if (this.isAdFreeVariant) {
            if (i == 1) {
                this.primaryOfferId = this.weeklyPurchaseId;
                this.tertiaryOfferId = this.offerSixMonthPurchaseId;
                this.quaternaryOfferId = this.offerTwelveMonthPurchaseId;
                return;
            } else if (i == 2) {
                this.primaryOfferId = this.weeklyPurchaseId;
                this.secondaryOfferId = this.offerMonthlyPurchaseId;
                this.quaternaryOfferId = this.offerTwelveMonthPurchaseId;
                return;
            } else if (i == 3) {
                this.primaryOfferId = this.weeklyPurchaseId;
                this.secondaryOfferId = this.offerMonthlyPurchaseId;
                this.tertiaryOfferId = this.offerSixMonthPurchaseId;
                return;
            } else if (i != 5) {
                return;
            } else {
                this.secondaryOfferId = this.offerMonthlyPurchaseId;
                this.tertiaryOfferId = this.offerSixMonthPurchaseId;
                this.quaternaryOfferId = this.offerTwelveMonthPurchaseId;
                return;
            }
        }
        // Other variant: BillingManager's primary subscription id fills primary and the
        // scholarship ids fill the others.
        if (i == 1) {
            this.primaryOfferId = BillingManager.getInstance().getPrimarySubsSku();
            this.tertiaryOfferId = this.scholarshipSixMonthPurchaseId;
            this.quaternaryOfferId = this.scholarshipTwelveMonthPurchaseId;
            return;
        } else if (i == 2) {
            this.primaryOfferId = BillingManager.getInstance().getPrimarySubsSku();
            this.secondaryOfferId = this.scholarshipMonthlyPurchaseId;
            this.quaternaryOfferId = this.scholarshipTwelveMonthPurchaseId;
            return;
        } else if (i == 3) {
            this.primaryOfferId = BillingManager.getInstance().getPrimarySubsSku();
            this.secondaryOfferId = this.scholarshipMonthlyPurchaseId;
            this.tertiaryOfferId = this.scholarshipSixMonthPurchaseId;
            return;
        } else if (i != 5) {
            return;
        } else {
            this.secondaryOfferId = this.scholarshipMonthlyPurchaseId;
            this.tertiaryOfferId = this.scholarshipSixMonthPurchaseId;
            this.quaternaryOfferId = this.scholarshipTwelveMonthPurchaseId;
            return;
        }
    }

    /**
     * Linear search over the weekly list. A null purchaseId never matches, because
     * String.equals(null) is false. The seven list checks that follow work the same way on their
     * own lists.
     */
    public final boolean isInWeeklyInactiveIds(String purchaseId) {
        ArrayList arrayList = this.weeklyInactiveIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.weeklyInactiveIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInMonthlyInactiveIds(String purchaseId) {
        ArrayList arrayList = this.monthlyInactiveIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.monthlyInactiveIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInSixMonthInactiveIds(String purchaseId) {
        ArrayList arrayList = this.sixMonthInactiveIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.sixMonthInactiveIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInTwelveMonthInactiveIds(String purchaseId) {
        ArrayList arrayList = this.twelveMonthInactiveIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.twelveMonthInactiveIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentWeeklyIds(String purchaseId) {
        ArrayList arrayList = this.studentWeeklyIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.studentWeeklyIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentMonthlyIds(String purchaseId) {
        ArrayList arrayList = this.studentMonthlyIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.studentMonthlyIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentSixMonthIds(String purchaseId) {
        ArrayList arrayList = this.studentSixMonthIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.studentSixMonthIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentTwelveMonthIds(String purchaseId) {
        ArrayList arrayList = this.studentTwelveMonthIds;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.studentTwelveMonthIds.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true while the expiry time plus one billing period is not before now. It returns
     * false once that moment has passed, for a zero expiry, for a null or empty id, and for an id
     * in no known group. expiryDate must be non-null because it is unboxed. The matching id group
     * picks the period: a month for monthly ids, six months for six-month ids, a year for
     * twelve-month ids, a week for weekly ids.
     */
    public final Boolean isSubscriptionExpired(String purchaseId, Long expiryDate) {
        if (expiryDate.longValue() == 0 || purchaseId == null || purchaseId.equals("")) {
            return false;
        }
        Date expiryDateDateObj = new Date(expiryDate.longValue());
        Date currentDate = new Date();
        // The formatter and the current date are only passed to AppUtils.isAddedDateBefore,
        // together with the calendar already set to the expiry time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(expiryDateDateObj);
        // The current ids are checked in the order monthly, six-month, twelve-month, then weekly.
        // The argument pairs given to isAddedDateBefore read as Calendar field and amount, as in
        // the inline weekly case: 1 is YEAR, 2 is MONTH, 4 is WEEK_OF_MONTH.
        if (!purchaseId.equals(this.monthlyPurchaseId) && !purchaseId.equals(this.studentMonthlyPurchaseId) && !purchaseId.equals(this.offerMonthlyPurchaseId) && !purchaseId.equals(this.studentOfferMonthlyPurchaseId) && !purchaseId.equals(this.scholarshipMonthlyPurchaseId)) {
            if (!purchaseId.equals(this.sixMonthPurchaseId) && !purchaseId.equals(this.studentSixMonthPurchaseId) && !purchaseId.equals(this.offerSixMonthPurchaseId) && !purchaseId.equals(this.studentOfferSixMonthPurchaseId) && !purchaseId.equals(this.scholarshipSixMonthPurchaseId)) {
                if (!purchaseId.equals(this.twelveMonthPurchaseId) && !purchaseId.equals(this.studentTwelveMonthPurchaseId) && !purchaseId.equals(this.offerTwelveMonthPurchaseId) && !purchaseId.equals(this.studentOfferTwelveMonthPurchaseId) && !purchaseId.equals(this.scholarshipTwelveMonthPurchaseId)) {
                    if (!purchaseId.equals(this.weeklyPurchaseId) && !purchaseId.equals(this.studentWeeklyPurchaseId)) {
                        // Ids outside the current groups fall back to the resource lists, checked
                        // twelve-month first, then monthly, six-month and weekly, then the student
                        // lists. An id in several lists takes the first match.
                        if (isInTwelveMonthInactiveIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 1, 1, sdf, currentDate));
                        } else if (isInMonthlyInactiveIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 1, sdf, currentDate));
                        } else if (isInSixMonthInactiveIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 6, sdf, currentDate));
                        } else if (isInWeeklyInactiveIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 4, 1, sdf, currentDate));
                        } else if (isInStudentTwelveMonthIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 1, 1, sdf, currentDate));
                        } else if (isInStudentMonthlyIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 1, sdf, currentDate));
                        } else if (isInStudentSixMonthIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 6, sdf, currentDate));
                        } else if (isInStudentWeeklyIds(purchaseId)) {
                            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 4, 1, sdf, currentDate));
                        } else {
                            return false;
                        }
                    } else {
                        // Calendar field 4 is WEEK_OF_MONTH, so this adds one week. With an expiry
                        // three days ago the result lies four days ahead and true is returned;
                        // with an expiry ten days ago the result is past and false is returned.
                        cal.add(4, 1);
                        return Boolean.valueOf(!cal.getTime().before(currentDate));
                    }
                } else {
                    return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 1, 1, sdf, currentDate));
                }
            } else {
                return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 6, sdf, currentDate));
            }
        } else {
            return Boolean.valueOf(!AppUtils.isAddedDateBefore(cal, 2, 1, sdf, currentDate));
        }
    }


    /**
     * Writes resource fallback texts when updateOfferUi has no usable price: the student or
     * regular offer price, the per-week line and the default discount. Each view is null-checked
     * before use.
     */
    public final void showDefaultOfferText() {
        if (BillingManager.getInstance().isStudentIap) {
            TextView textView = this.offerPriceText;
            if (textView != null) {
                textView.setText(R.string.student_default_offer_plan_offer_price);
            }
        } else {
            TextView textView2 = this.offerPriceText;
            if (textView2 != null) {
                textView2.setText(R.string.default_offer_plan_offer_price);
            }
        }
        if (BillingManager.getInstance().isStudentIap) {
            TextView textView3 = this.weekPriceText;
            if (textView3 != null) {
                textView3.setText(R.string.student_offer_price_week);
            }
        } else {
            TextView textView4 = this.weekPriceText;
            if (textView4 != null) {
                textView4.setText(R.string.student_offer_price_week);
            }
        }
        TextView textView5 = this.discountText;
        if (textView5 != null) {
            textView5.setText(getResources().getString(R.string.default_discount));
        }
    }

    /**
     * Forgets the stored purchase detail and both ad-free flags, then restores the same default
     * slot ids that onCreate assigns. When refreshOffers is false, as loadPageAt passes it,
     * resolvePurchaseType leaves the selection and purchase type untouched.
     */
    public final void clearPurchaseState(boolean refreshOffers) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().updateAdFreeStatus(false);
        resolvePurchaseType(refreshOffers);
        if (this.isAdFreeVariant) {
            this.primaryOfferId = this.weeklyPurchaseId;
            this.secondaryOfferId = this.offerMonthlyPurchaseId;
            this.tertiaryOfferId = this.offerSixMonthPurchaseId;
            this.quaternaryOfferId = this.offerTwelveMonthPurchaseId;
            return;
        }
        this.primaryOfferId = BillingManager.getInstance().getPrimarySubsSku();
        this.secondaryOfferId = this.scholarshipMonthlyPurchaseId;
        this.tertiaryOfferId = this.scholarshipSixMonthPurchaseId;
        this.quaternaryOfferId = this.scholarshipTwelveMonthPurchaseId;
    }

    /**
     * When shouldRefreshOffers is true, resets selectedPurchaseType to the static default and
     * picks currentPurchaseType from applicationPurchaseType. When it is false, nothing changes.
     * If applicationPurchaseType matches none of the three type strings, the current type is kept.
     */
    public final void resolvePurchaseType(boolean shouldRefreshOffers) {

        if (shouldRefreshOffers) {
            this.selectedPurchaseType = defaultPurchaseSelection;
            if (this.applicationPurchaseType.equals(this.inAppType)) {
                this.currentPurchaseType = this.inAppType;
                return;
            } else if (this.applicationPurchaseType.equals(this.subscriptionType)) {
                this.currentPurchaseType = this.subscriptionType;
                return;
            } else if (this.applicationPurchaseType.equals(this.bothPurchaseType)) {
                // For the both type, default selections 1, 2, 3 and 5 fall through to the
                // subscription type and 4 chooses in-app. Any other value returns with
                // currentPurchaseType unchanged.
                int i = defaultPurchaseSelection;
                if (!(i == 1 || i == 2 || i == 3)) {
                    if (i == 4) {
                        this.currentPurchaseType = this.inAppType;
                        return;
                    } else if (i != 5) {
                        return;
                    }
                }
                this.currentPurchaseType = this.subscriptionType;
            }
        }
    }

    /**
     * Compares the first non-null, non-empty stored product id with the selected slot id. When
     * they differ, or when nothing is stored or parsing fails, a subscription flow starts, but
     * only if currentPurchaseType is the subscription type. Nothing happens once the activity is
     * no longer alive.
     */
    public final void handleClaimNow() {

        if (AppUtils2.isContextAlive(activity)) {
            PurchaseHistory purchaseHistory = null;

            try {
                // Gson returns null for a null JSON string, so an empty store leads to the
                // launchPurchase call in the last branch.
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            if (purchaseHistory != null) {

                String strSku = "";

                try {
                    if (purchaseHistory.getProductIds() != null) {

                        if (purchaseHistory.getProductIds().size() > 0) {

                            for (int i = 0; i < purchaseHistory.getProductIds().size(); i++) {
                                if (!purchaseHistory.getProductIds().isEmpty() && purchaseHistory.getProductIds().get(i) != null && !purchaseHistory.getProductIds().get(i).isEmpty()) {
                                    strSku = purchaseHistory.getProductIds().get(i);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }


                // A null or empty stored id can never count as owning the selected plan, even when
                // the selected id is also empty.
                if (strSku != null && !strSku.isEmpty() && getSelectedPurchaseId().equals(strSku)) {
                    // The selected plan is already owned: open its Play Store subscription page.
                    if (AppUtils2.isContextAlive(activity)) {
                        // No billing flow starts on this path, so the flag is cleared here rather
                        // than by a billing callback.
                        purchaseInProgress = false;
                        if (AppUtils2.isContextAlive(activity)) {
                            try {
                                BillingManager.getInstance().openCustomTab(activity,
                                        Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                                                + getSelectedPurchaseId()
                                                + "&package="
                                                + activity.getPackageName()));
                            } catch (ActivityNotFoundException e2) {
                                // Shown when no app can open the subscriptions page.
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                } else if (currentPurchaseType.equals(subscriptionType)) {
                    launchPurchase(getSelectedPurchaseId());
                }
            } else if (currentPurchaseType.equals(subscriptionType)) {
                launchPurchase(getSelectedPurchaseId());
            }

        }
    }


    /**
     * Logs "close_purchase_from_" plus the source when a source is set; the result is always true
     * whatever happens.
     */
    public final boolean sendCloseAnalytics() {

        if (analyticsBundle == null) {
            analyticsBundle = new Bundle();
        }
        if (fromSource != null && !fromSource.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("close_purchase_from_");
            sb.append(fromSource);
            Analytics.getInstance().logEvent(analyticsBundle, sb.toString());
        }
        return true;
    }

    /**
     * Logs the failure event only while a purchase is pending and clears the flag first, so
     * further failure callbacks for the same click log nothing. The selected product id is
     * attached only for the subscription type.
     */
    public final void sendPurchaseFailedAnalytics() {

        if (analyticsBundle == null) {
            analyticsBundle = new Bundle();
        }
        if (fromSource != null && !fromSource.isEmpty() && purchasePending) {
            purchasePending = false;
            if (currentPurchaseType.equals(subscriptionType)) {
                analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());
            }
            StringBuilder sb = new StringBuilder();
            sb.append("purchase_failed_from_");
            sb.append(fromSource);
            Analytics.getInstance().logEvent(analyticsBundle, sb.toString());
        }
    }

    /**
     * Only tablets are re-laid out. Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is
     * ORIENTATION_PORTRAIT; an undefined orientation leaves the layout as it is.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTablet(activity)) {
            int orientation = configuration.orientation;
            if (orientation == 2) {
                applyLandscapeLayout();
            } else if (orientation == 1) {
                applyPortraitLayout();
            }
        }
    }

    /**
     * Tablet landscape sizing: width weight 0.32, container weight 0.95 and spacer weights of
     * 0.025 each (0.95 + 0.025 + 0.025 = 1.0), with smaller text. The casts require LinearLayout
     * parents for the weighted views and margin-capable params for the others; otherwise a
     * ClassCastException is thrown.
     */
    public final void applyLandscapeLayout() {
        LinearLayout linearLayout = this.widthLayout;
        if (linearLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.weight = 0.32f;
            this.widthLayout.setLayoutParams(params);
        }
        RelativeLayout relativeLayout = this.containerLayout;
        if (relativeLayout != null) {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params2.weight = 0.95f;
            this.containerLayout.setLayoutParams(params2);
        }
        View view = this.bottomView;
        if (view != null) {
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) view.getLayoutParams();
            params3.weight = 0.025f;
            this.bottomView.setLayoutParams(params3);
        }
        View view2 = this.topView;
        if (view2 != null) {
            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) view2.getLayoutParams();
            params4.weight = 0.025f;
            this.topView.setLayoutParams(params4);
        }
        TextView textView = this.termsLinkView;
        if (textView != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so every size passed in these layout methods
            // is in scaled pixels.
            textView.setTextSize(2, 13.0f);
        }
        TextView textView2 = this.privacyLinkView;
        if (textView2 != null) {
            textView2.setTextSize(2, 13.0f);
        }
        TextView textView3 = this.faqLinkView;
        if (textView3 != null) {
            textView3.setTextSize(2, 13.0f);
        }
        TextView textView4 = this.supportLinkView;
        if (textView4 != null) {
            textView4.setTextSize(2, 13.0f);
        }
        TextView textView5 = this.titleText;
        if (textView5 != null) {
            textView5.setTextSize(2, 23.0f);
        }
        TextView textView6 = this.discountText;
        if (textView6 != null) {
            textView6.setTextSize(2, 50.0f);
            // setMargins replaces all four margins. Here only the top is 10 dp, which drops the
            // side and bottom margins that portrait sets.
            ViewGroup.MarginLayoutParams params5 = (ViewGroup.MarginLayoutParams) textView6.getLayoutParams();
            params5.setMargins(0, DensityUtils.dpToPx((float) 10), 0, 0);
            this.discountText.setLayoutParams(params5);
        }
        TextView textView7 = this.offerPriceText;
        if (textView7 != null) {
            textView7.setTextSize(2, 24.0f);
        }
        PW_StrikeTextView strikeTextView = this.fullPriceText;
        if (strikeTextView != null) {
            strikeTextView.setTextSize(2, 22.0f);
        }
        PW_StrikeTextView strikeTextView2 = this.fullPriceText;
        if (strikeTextView2 != null) {
            strikeTextView2.setTextSize(2, 22.0f);
        }
        TextView textView8 = this.weekPriceText;
        if (textView8 != null) {
            textView8.setTextSize(2, 16.0f);
        }
        ImageView imageView = this.offerImage;
        if (imageView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            // The image gets a 20 dp top margin and no side margins, replacing portrait's 60 dp
            // sides.
            layoutParams.setMargins(0, DensityUtils.dpToPx((float) 20), 0, 0);
            this.offerImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tablet portrait sizing: width weight 0.58, container weight 0.7 and spacer weights of 0.15
     * each (0.7 + 0.15 + 0.15 = 1.0), with larger text than landscape.
     */
    public final void applyPortraitLayout() {
        LinearLayout linearLayout = this.widthLayout;
        if (linearLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.weight = 0.58f;
            this.widthLayout.setLayoutParams(params);
        }
        RelativeLayout relativeLayout = this.containerLayout;
        if (relativeLayout != null) {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params2.weight = 0.7f;
            this.containerLayout.setLayoutParams(params2);
        }
        View view = this.bottomView;
        if (view != null) {
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) view.getLayoutParams();
            params3.weight = 0.15f;
            this.bottomView.setLayoutParams(params3);
        }
        View view2 = this.topView;
        if (view2 != null) {
            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) view2.getLayoutParams();
            params4.weight = 0.15f;
            this.topView.setLayoutParams(params4);
        }
        TextView textView = this.termsLinkView;
        if (textView != null) {
            textView.setTextSize(2, 15.0f);
        }
        TextView textView2 = this.privacyLinkView;
        if (textView2 != null) {
            textView2.setTextSize(2, 15.0f);
        }
        TextView textView3 = this.faqLinkView;
        if (textView3 != null) {
            textView3.setTextSize(2, 15.0f);
        }
        TextView textView4 = this.supportLinkView;
        if (textView4 != null) {
            textView4.setTextSize(2, 15.0f);
        }
        TextView textView5 = this.discountText;
        if (textView5 != null) {
            textView5.setTextSize(2, 60.0f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView5.getLayoutParams();
            // Margins are 15 dp left and right, 20 dp bottom and none on top; they replace the
            // landscape top margin.
            layoutParams.setMargins(DensityUtils.dpToPx((float) 15), 0, DensityUtils.dpToPx((float) 15), DensityUtils.dpToPx((float) 20));
            this.discountText.setLayoutParams(layoutParams);
        }
        TextView textView6 = this.titleText;
        if (textView6 != null) {
            textView6.setTextSize(2, 25.0f);
        }
        TextView textView7 = this.offerPriceText;
        if (textView7 != null) {
            textView7.setTextSize(2, 26.0f);
        }
        PW_StrikeTextView strikeTextView = this.fullPriceText;
        if (strikeTextView != null) {
            strikeTextView.setTextSize(2, 24.0f);
        }
        TextView textView8 = this.weekPriceText;
        if (textView8 != null) {
            textView8.setTextSize(2, 18.0f);
        }
        ImageView imageView = this.offerImage;
        if (imageView != null) {
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            // 60 dp side margins and a 25 dp top margin narrow the image in portrait.
            layoutParams2.setMargins(DensityUtils.dpToPx((float) 60), DensityUtils.dpToPx((float) 25), DensityUtils.dpToPx((float) 60), 0);
            this.offerImage.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Only sets hostActivity, as a plain field rather than an argument, so it is present only on
     * instances built here. isAdFreeVariant, the source and dismissListener are left for the
     * caller to set.
     */
    public static OfferDialogFragment newInstance(FragmentActivity activity) {
        OfferDialogFragment fragment = new OfferDialogFragment();
        fragment.hostActivity = activity;
        return fragment;
    }

    /**
     * Returns the first non-null, non-empty product id in the stored purchase detail. It returns
     * an empty string when the billing-supported flag is off, nothing is stored, parsing fails or
     * no id qualifies. onViewCreated uses the result to decide whether to show the offer, and
     * launchPurchase uses it as the base id.
     */
    public static String firstValidPurchaseId() {
        boolean hasActivePurchase = AppPreferences.getInstance().isBillingSupported();
        String strSku = "";
        if (hasActivePurchase && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseHistory purchaseHistory;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseHistory = null;
            } catch (Throwable tr) {
                tr.printStackTrace();
                purchaseHistory = null;
            }
            if (purchaseHistory != null) {
                try {
                    if (purchaseHistory.getProductIds() != null) {
                        if (purchaseHistory.getProductIds().size() > 0) {
                            for (int i = 0; i < purchaseHistory.getProductIds().size(); i++) {
                                if (!purchaseHistory.getProductIds().isEmpty() && purchaseHistory.getProductIds().get(i) != null && !purchaseHistory.getProductIds().get(i).isEmpty()) {
                                    return purchaseHistory.getProductIds().get(i);
                                }
                            }
                            return strSku;
                        }
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }
        return strSku;
    }

    /**
     * Acts only when the billing-supported flag differs from the recorded value, then records the
     * new value, so back-to-back calls refresh once. It calls onResume directly on each visible
     * fragment, nested ones included. It does the same on the host activity when it is one of the
     * three listed activity classes.
     */
    public final void refreshPremiumFragments() {
        if (premiumActiveAtLastCheck != AppPreferences.getInstance().isBillingSupported()) {
            premiumActiveAtLastCheck = AppPreferences.getInstance().isBillingSupported();
            ArrayList<Fragment> arrayList = new ArrayList<>();
            // Fragments are collected only while the host is alive and this fragment is still
            // added; otherwise the list stays empty and the loop does nothing.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), arrayList);
                }
            }
            Iterator<Fragment> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (hostActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof PW_EditActivity) {
                    ((PW_EditActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) hostActivity).onResume();
                }
            }
        }
    }

    /**
     * Depth-first walk that adds each visible fragment before its visible children and skips the
     * children of hidden fragments. An exception stops the walk and keeps whatever outputList has
     * gathered so far.
     */
    public static void collectVisibleFragments(List<Fragment> fragmentList, ArrayList<Fragment> outputList) {

        try {
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (int subFragCounter = 0; subFragCounter < fragmentList.size(); subFragCounter++) {
                    Fragment presentFragment = fragmentList.get(subFragCounter);

                    if (presentFragment != null && presentFragment.isVisible()) {
                        outputList.add(presentFragment);

                        FragmentManager nestedManager = presentFragment.getChildFragmentManager();
                        if (nestedManager != null) {
                            collectVisibleFragments(nestedManager.getFragments(), outputList);
                        }
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Keeps the given bundle object itself as analyticsBundle, so later putString calls write into
     * the caller's bundle. A null bundle leaves fromSource unchanged.
     */
    public final void restoreArguments(Bundle savedArgs) {
        analyticsBundle = savedArgs;
        if (savedArgs != null) {
            fromSource = savedArgs.getString("is_from");
        }
    }

    /**
     * The cast requires an Activity context. activity is set here, before onCreate, which reads
     * all its resources through it.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        Objects.toString(activity);
        super.onAttach(context);

        AdManager.getInstance().loadAds();
        StartupManager.getConfig();
    }

    /**
     * Handles the claim button, the close button and the four link rows.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOfferClaimNow:
                PurchaseHistory expiredSub = null;
                try {
                    expiredSub = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                            PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                if (expiredSub != null) {

                    try {
                        if (expiredSub.getProductIds() != null) {

                            if (expiredSub.getProductIds().size() > 0) {

                                for (int i = 0; i < expiredSub.getProductIds().size(); i++) {
                                    if (!expiredSub.getProductIds().isEmpty() && expiredSub.getProductIds().get(i) != null && !expiredSub.getProductIds().get(i).isEmpty()) {
                                        String strSku = expiredSub.getProductIds().get(i);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
                // Only the first claim click sets the subscription type and runs handleClaimNow.
                // Every claim click, the first included, posts delayedRunnable after 800 ms when
                // it exists.
                if (firstClaimClick) {
                    firstClaimClick = false;
                    currentPurchaseType = subscriptionType;
                    handleClaimNow();
                }

                if (uiHandler != null && delayedRunnable != null) {
                    uiHandler.postDelayed(delayedRunnable, 800);
                }
                break;

            case R.id.btnClose:
                // Same path as closing after a stored purchase is found: dismiss, analytics,
                // premium refresh, listener.
                closeOffer();
                break;

            // Each link row opens its resource URL through CustomTabHelper. Any exception shows a
            // short no-app toast, and a detached fragment ignores the click.
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        CustomTabHelper.openCustomTab(getActivity(), termsUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        CustomTabHelper.openCustomTab(getActivity(), privacyUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.faq:
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        CustomTabHelper.openCustomTab(getActivity(), faqUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;


            case R.id.support:
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        CustomTabHelper.openCustomTab(getActivity(), supportUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Loads every product id, price string and link from resources, mostly through activity.
     * isAdFreeVariant switches the weekly, twelve-month, ad-free and offer twelve-month ids.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Baseline for the change check in refreshPremiumFragments.
        this.premiumActiveAtLastCheck = AppPreferences.getInstance().isBillingSupported();
        // The formatter is configured but not passed anywhere in this method.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        this.appName = getString(R.string.app_name);
        if (this.isAdFreeVariant) {
            this.adFreePurchaseId = this.activity.getString(R.string.META_PURCHASE_ID_AD_FREE);
            this.weeklyPurchaseId = this.activity.getString(R.string.META_WEEKLY_PURCHASE_ID);
            this.monthlyPurchaseId = this.activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            this.sixMonthPurchaseId = this.activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            this.twelveMonthPurchaseId = this.activity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            this.adFreePurchaseId = this.activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            this.weeklyPurchaseId = this.activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            this.monthlyPurchaseId = this.activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            this.sixMonthPurchaseId = this.activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            this.twelveMonthPurchaseId = this.activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        }
        this.studentAdFreePurchaseId = this.activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        this.studentWeeklyPurchaseId = this.activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        this.studentMonthlyPurchaseId = this.activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        this.studentSixMonthPurchaseId = this.activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.studentTwelveMonthPurchaseId = this.activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.offerMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        this.offerSixMonthPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        if (this.isAdFreeVariant) {
            this.offerTwelveMonthPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            this.offerTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        }
        this.studentOfferMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        this.studentOfferSixMonthPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.studentOfferTwelveMonthPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        this.scholarshipSixMonthPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        // While the trial offer is active, the scholarship twelve-month slot holds the regular
        // offer twelve-month id instead of its own.
        if (BillingManager.getInstance().isTrialOfferActive()) {
            this.scholarshipTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            this.scholarshipTwelveMonthPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        }
        // Each list is cleared, then loaded in its own try, so a missing or failing array leaves
        // only that list empty.
        this.weeklyInactiveIds.clear();
        try {
            this.weeklyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.monthlyInactiveIds.clear();
        try {
            this.monthlyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.sixMonthInactiveIds.clear();
        try {
            this.sixMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.twelveMonthInactiveIds.clear();
        try {
            this.twelveMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.studentWeeklyIds.clear();
        try {
            this.studentWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.studentMonthlyIds.clear();
        try {
            this.studentMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.studentSixMonthIds.clear();
        try {
            this.studentSixMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        this.studentTwelveMonthIds.clear();
        try {
            this.studentTwelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // Default slot ids; clearPurchaseState repeats this exact assignment.
        if (this.isAdFreeVariant) {
            this.primaryOfferId = this.weeklyPurchaseId;
            this.secondaryOfferId = this.offerMonthlyPurchaseId;
            this.tertiaryOfferId = this.offerSixMonthPurchaseId;
            this.quaternaryOfferId = this.offerTwelveMonthPurchaseId;
        } else {
            this.primaryOfferId = BillingManager.getInstance().getPrimarySubsSku();
            this.secondaryOfferId = this.scholarshipMonthlyPurchaseId;
            this.tertiaryOfferId = this.scholarshipSixMonthPurchaseId;
            this.quaternaryOfferId = this.scholarshipTwelveMonthPurchaseId;
        }
        // The type strings must be read before resolvePurchaseType runs at the end of this method,
        // since it compares them.
        this.inAppType = this.activity.getString(R.string.INAPP);
        this.subscriptionType = this.activity.getString(R.string.SUBS);
        this.bothPurchaseType = this.activity.getString(R.string.BOTH);
        this.applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // A non-integer resource throws NumberFormatException here, before the override to 3 that
        // follows.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        // An offer sheet sells the twelve-month offer plan whose price it shows (its per-week line
        // is that price over a year's weeks): selection 3, not the paywalls' default plan.
        defaultPurchaseSelection = 3;
        // Static full-price strings shown when no live price is available.
        this.fullPriceAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.studentFullPriceAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.priceCurrency = getString(R.string.PRICE_CURRENCY);
        getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.offer_price_tag_per_week);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        this.queryFailedMessage = this.activity.getString(R.string.msg_query_inventory_failed);
        this.restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        // Selection 3 maps to quaternaryOfferId, the offer or scholarship twelve-month id.
        this.selectedPurchaseType = defaultPurchaseSelection;
        getString(R.string.purchase_text_restored_successfully);
        getString(R.string.purchase_text_nothing_to_restore);
        // Link URLs used by the link rows in onClick.
        this.termsUrl = getString(R.string.terms_of_use_link);
        this.privacyUrl = getString(R.string.privacy_policy_link);
        this.faqUrl = getString(R.string.faq_link);
        this.supportUrl = getString(R.string.support_link);
        // Runs last because it needs the type strings and the selection set above; it sets the
        // selection again and picks currentPurchaseType.
        resolvePurchaseType(true);
    }

    /**
     * Tablets inflate their own layout. Phones above API level 30 (Build.VERSION_CODES.R) get an
     * insets listener on the rootView card. The method then logs the open event and binds every
     * view field; an id missing from the inflated layout leaves its field null, which later code
     * checks.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (AppUtils2.isTablet(activity)) {
            this.rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_instant_offer, container, false);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                View cardView = rootView.findViewById(R.id.rootView);
                if (cardView != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(cardView, new InsetsListener(cardView, 5));
                }
            }
        }
        if (analyticsBundle == null) {
            analyticsBundle = new Bundle();
        }
        // is_from stays in the shared bundle, so later success events carry it too.
        if (fromSource != null && !fromSource.isEmpty()) {
            analyticsBundle.putString("is_from", fromSource);
        }
        Analytics.getInstance().logEvent(this.analyticsBundle, "o_o_f_common");
        this.closeButton = this.rootView.findViewById(R.id.btnClose);
        this.offerImage = this.rootView.findViewById(R.id.imgOffer);
        this.titleText = this.rootView.findViewById(R.id.txtTitle);
        this.termsLinkView = this.rootView.findViewById(R.id.txtViewTermsOfUseLink);
        this.privacyLinkView = this.rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        this.faqLinkView = this.rootView.findViewById(R.id.faq);
        this.supportLinkView = this.rootView.findViewById(R.id.support);
        this.fullPriceText = this.rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        this.offerPriceText = this.rootView.findViewById(R.id.txtOfferPrice);
        this.discountText = this.rootView.findViewById(R.id.txtDiscount);
        this.weekPriceText = this.rootView.findViewById(R.id.txtOfferPriceWeek);
        this.claimLayout = this.rootView.findViewById(R.id.btnOfferClaimNow);
        this.claimText = this.rootView.findViewById(R.id.txtClaimOffer);
        this.parentLayout = this.rootView.findViewById(R.id.layParent);
        this.widthLayout = this.rootView.findViewById(R.id.layWidth);
        this.topView = this.rootView.findViewById(R.id.viewTop);
        this.bottomView = this.rootView.findViewById(R.id.viewBottom);
        this.containerLayout = this.rootView.findViewById(R.id.layContainer);
        return this.rootView;
    }

    /**
     * Resets BillingManager's state and clears ProManager.isShowing when the fragment itself is
     * destroyed, not just its view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        BillingManager.getInstance().resetState();
        ProManager.isShowing = false;
    }

    /**
     * Clears seven view references; the other view fields keep pointing at the old views until
     * onCreateView binds new ones.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (this.closeButton != null) {
            this.closeButton = null;
        }
        if (this.termsLinkView != null) {
            this.termsLinkView = null;
        }
        if (this.privacyLinkView != null) {
            this.privacyLinkView = null;
        }
        if (this.faqLinkView != null) {
            this.faqLinkView = null;
        }
        if (this.supportLinkView != null) {
            this.supportLinkView = null;
        }
        if (this.fullPriceText != null) {
            this.fullPriceText = null;
        }
        if (this.claimLayout != null) {
            this.claimLayout = null;
        }
    }

    /**
     * Registers this fragment and the activity with BillingManager again on every resume, so
     * billing results reach the callbacks here. When BillingManager is not processing, it queries
     * again: with cached product details only in-app purchases are queried, otherwise billing
     * state is refreshed and a full purchase query runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(activity)) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = activity;
        }
        if (!BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                DateFormatter.refreshBillingState();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }
        // One-shot flag, consumed here. The sheet then dismisses and reports like closeOffer, but
        // without refreshPremiumFragments.
        if (AppConstants.dismissOnResume) {
            AppConstants.dismissOnResume = false;
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    sendCloseAnalytics();
                    if (dismissListener != null) dismissListener.onDone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the dialog window draw edge to edge with light system bar icons; any failure is
     * printed and ignored.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // API 31 and above get transparent bars and flag 512, FLAG_LAYOUT_NO_LIMITS.
                    // Older levels get 1792, the LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and
                    // LAYOUT_FULLSCREEN visibility flags combined (256 + 512 + 1024).
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(512, 512);
                    } else {
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    // Guarded to API 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }
                    if (window.getDecorView() != null) {
                        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                        // Passing false to both calls asks for light icons on the status and
                        // navigation bars.
                        windowInsetsController.setAppearanceLightNavigationBars(false);
                        windowInsetsController.setAppearanceLightStatusBars(false);
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Back presses on the bottom sheet dialog go to a BackPressCallback2 that wraps
        // DispatchRunnable2. The sheet frame is then expanded through AppUtils.expandBottomSheet
        // and made hideable.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(this, 12);

            Preconditions.checkNotNull(bottomSheetDialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(dispatchRunnable2, 0));

            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                AppUtils.expandBottomSheet(frameLayout, 3, frameLayout, true, frameLayout).setHideable(true);
            }
        }
        // Registers with BillingManager before any query below. The handler and runnable created
        // next are the ones that claim clicks post.
        BillingManager.getInstance().initialize(this, activity, true);
        uiHandler = new Handler(Looper.getMainLooper());
        delayedRunnable = new OfferRunnable(this, 0);
        firstValidPurchaseId();
        // A stored product id closes the sheet at once. Without one, purchases are queried, click
        // listeners are attached (only on this path) and prices are shown.
        String firstValidPurchaseId = firstValidPurchaseId();
        if (firstValidPurchaseId == null || firstValidPurchaseId.isEmpty()) {
            BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            ImageView imageView = this.closeButton;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            TextView textView = this.termsLinkView;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
            TextView textView2 = this.privacyLinkView;
            if (textView2 != null) {
                textView2.setOnClickListener(this);
            }
            TextView textView3 = this.faqLinkView;
            if (textView3 != null) {
                textView3.setOnClickListener(this);
            }
            TextView textView4 = this.supportLinkView;
            if (textView4 != null) {
                textView4.setOnClickListener(this);
            }
            LinearLayout linearLayout = this.claimLayout;
            if (linearLayout != null) {
                linearLayout.setOnClickListener(this);
            }
            // Full price comes first: with the discount flag on it caches micros that
            // updateOfferUi later passes to calculateSavingsPercent.
            showInAppAndSubsPrices();
            updateOfferUi();
        } else {
            closeOffer();
        }
        // These texts are set even after closeOffer ran. The remote offers text below replaces the
        // title when it is non-empty.
        TextView textView5 = this.titleText;
        if (textView5 != null) {
            textView5.setText(R.string.student_scholarship);
        }
        TextView textView6 = this.claimText;
        if (textView6 != null) {
            textView6.setText(R.string.claim_now);
        }
        String offerImageName = AppUtils2.getOffersImageName(false);
        if (!(this.offerImage == null || offerImageName == null || offerImageName.isEmpty())) {
            try {
                // The image name's .png is swapped for .webp and the file is read from the
                // offer_images asset folder; any exception is printed and the image is left unset.
                InputStream inputStream = this.activity.getAssets().open("offer_images/" + offerImageName.replace(".png", ".webp"));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                this.offerImage.setImageBitmap(bitmap);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String offersText = AppUtils2.getOffersText();
        if (!(this.titleText == null || offersText == null || offersText.isEmpty())) {
            this.titleText.setText(offersText);
        }
        // Tablets get a transparent parent and the layout for the current orientation, because
        // onConfigurationChanged only fires on later changes.
        if (AppUtils2.isTablet(activity)) {
            RelativeLayout relativeLayout = this.parentLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.color_trans));
            }
            if (getResources().getConfiguration().orientation == 2) {
                applyLandscapeLayout();
            } else {
                applyPortraitLayout();
            }
        }
    }


    /**
     * No action for this callback.
     */
    @Override
    public final void removePage(String productId) {
    }

    /**
     * Failure callback with a message: clears the in-progress flag, toasts a non-empty message and
     * logs the failure if a purchase is pending.
     */
    @Override
    public final void deletePage(String errorMessage) {
        purchaseInProgress = false;

        if (errorMessage != null && !errorMessage.isEmpty()) {
            Logger2.showToast(activity, errorMessage);
        }
        sendPurchaseFailedAnalytics();
    }

    /**
     * Hands the product list and reason to a UiTask run on the UI thread, only while the activity
     * is alive and the fragment is added.
     */
    @Override
    public final void queryPages(List skuDetailsList, SyncTrigger reason) {

        if (AppUtils2.isContextAlive(activity) && isAdded()) {

            activity.runOnUiThread(new UiTask(this, skuDetailsList, reason, 23));
        }
    }

    /**
     * Logs a non-empty error with the screen name, then posts a UiTask carrying the trigger to the
     * UI thread while the fragment is added.
     */
    @Override
    public final void renamePage(String errorMessage, SyncTrigger ref) {

        if (errorMessage != null && !errorMessage.isEmpty()) {
            AppUtils2.logScreenException(activity, "PURCHASE_OFFER_SCREEN", errorMessage + "> "
                    + "onProductDetailsFailed() \n");
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new UiTask(24, this, ref));
        }
    }

    /**
     * Registers this fragment as the callback again, queries in-app purchases with the same
     * trigger, and posts an OfferRunnable to the UI thread while the fragment is added.
     */
    @Override
    public final void loadPages(List purchasesList, SyncTrigger reason) {

        Objects.toString(purchasesList);
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = activity;
        BillingManager.getInstance().queryInAppPurchases(false, reason);
        if (AppUtils2.isContextAlive(activity)
                && isAdded()) {

            activity.runOnUiThread(new OfferRunnable(this, 2));
        }


    }

    /**
     * Posts an OfferRunnable carrying the trigger to the UI thread while the fragment is added.
     */
    @Override
    public final void loadAllPages(SyncTrigger intent) {
        String logTag = AppConstants.baseUrl;

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new OfferRunnable(this, intent));
        }

    }

    /**
     * Billing error callback. The in-progress flag is cleared first. A restore trigger only shows
     * the retry message and logs no failure. Otherwise an error log is built, the pending failure
     * event is sent, and the response code decides the rest.
     */
    @Override
    public final void loadPageAt(int responseCode, String message, int source, SyncTrigger syncTrigger) {

        purchaseInProgress = false;
        if (syncTrigger == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreRetryMessage);
            return;
        }
        String errorMsg = "";
        String failedAt = "";
        String description = "";

        // Source 0 labels a connection or launch failure and 1 a purchase query failure; any other
        // source leaves the three labels empty in the log.
        if (source == 0) {
            failedAt = "establishConnection ";
            description = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            errorMsg = "onPurchasesUpdated()";
        } else if (source == 1) {
            failedAt = "queryPurchasesAsync ";
            description = "Error occurred while QueryPurchase failed.";
            errorMsg = "onQueryPurchasesResponse()";
        }

        String errorLog = AppUtils2.buildErrorLog("InAppBilling", failedAt,
                errorMsg, description, responseCode, appName, message);
        sendPurchaseFailedAnalytics();
        switch (responseCode) {

            // A user cancel was already logged as a failure above; nothing is shown.
            case BillingClient.BillingResponseCode.USER_CANCELED:

                return;

            // Recorded to Crashlytics, then the stored purchase is checked locally if the
            // billing-supported flag is on. No stored detail, no product id or a zero expiry
            // clears it. A recognised id clears it only when isSubscriptionExpired returns false,
            // that is, once expiry plus the billing period has passed. An id matching none of the
            // branches keeps it.
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorLog));
                }
                if (AppPreferences.getInstance().isBillingSupported()) {
                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {

                        PurchaseHistory softPurchaseDetail = null;

                        try {
                            softPurchaseDetail = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }

                        String storedProductId = "";
                        // Takes the first non-null, non-empty product id from the stored list.
                        if (softPurchaseDetail != null && GsonProvider.countProducts(softPurchaseDetail) > 0) {

                            for (String pid : softPurchaseDetail.getProductIds()) {
                                if (pid != null && pid.length() > 0) {
                                    storedProductId = pid;
                                    break;
                                }
                            }
                        }

                        long storedExpiryTime = 0;
                        if (softPurchaseDetail != null && softPurchaseDetail.getExpiryTime() != 0) {
                            storedExpiryTime = softPurchaseDetail.getExpiryTime();
                        }

                        // Both a product id and a non-zero expiry are needed to judge the period;
                        // missing either clears the stored state.
                        if (!storedProductId.isEmpty() && storedExpiryTime != 0) {
                            if (monthlyPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(monthlyPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.studentMonthlyPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.studentMonthlyPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.sixMonthPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.sixMonthPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.studentSixMonthPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.studentSixMonthPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.twelveMonthPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.twelveMonthPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.studentTwelveMonthPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.studentTwelveMonthPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.weeklyPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.weeklyPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (this.studentWeeklyPurchaseId.equals(storedProductId)) {
                                if (!isSubscriptionExpired(this.studentWeeklyPurchaseId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInWeeklyInactiveIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInMonthlyInactiveIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInSixMonthInactiveIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInTwelveMonthInactiveIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInStudentWeeklyIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInStudentMonthlyIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInStudentSixMonthIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInStudentTwelveMonthIds(storedProductId)) {
                                if (!isSubscriptionExpired(storedProductId, softPurchaseDetail.getExpiryTime())) {
                                    clearPurchaseState(false);
                                }
                            }
                        } else {
                            clearPurchaseState(false);
                        }
                    } else {
                        clearPurchaseState(false);
                    }
                }
                return;

            // Already owned is treated as a success with a null history. The ad-free flags are set
            // and the stored detail is overwritten, while the report and notice block in
            // handlePurchaseSuccess is skipped.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:

                if (currentPurchaseType.equals(inAppType)) {
                    handlePurchaseSuccess(null, true);
                    return;
                }
                handlePurchaseSuccess(null, false);
                return;

            // These codes only toast the billing message.
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.NETWORK_ERROR:

                Logger2.showToast(activity, message);
                return;

            // Any other code, including OK if it arrives here, is recorded to Crashlytics.
            default:

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorLog));
                }
                break;
        }
    }

    /**
     * Records a completed or already-owned purchase. Analytics run only while a purchase is
     * pending. The detail and both ad-free flags are saved on every call. The server report and
     * notice dialog need purchaseInProgress and a non-null history.
     */
    public final void handlePurchaseSuccess(PurchaseHistory purchaseHistory, boolean isInapp) {

        if (analyticsBundle == null) {
            analyticsBundle = new Bundle();
        }
        if (purchasePending) {
            purchasePending = false;
            if (currentPurchaseType.equals(subscriptionType)) {
                analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());
            }
            if (fromSource != null && !fromSource.isEmpty()) {
                analyticsBundle.putString("is_from", fromSource);
            }
            Analytics.getInstance().logEvent(analyticsBundle, "o_s_f_common");
            Analytics.getInstance().logPurchaseStatus(purchaseHistory);
            Analytics.getInstance().logPurchaseDetails(purchaseHistory);
            Analytics.getInstance().logPurchaseSummary(purchaseHistory);
        }
        // Gson writes a null history as the text "null", which replaces any earlier stored detail.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchaseHistory, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);

        // A non-empty yearly trial id in preferences is reported to BottomSheetManager on every
        // success.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager.getInstance().reportFreeTrialTransaction(activity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }
        if (purchaseInProgress && purchaseHistory != null) {

            // The store's original JSON is parsed into PurchaseDetails2 for the plan id and
            // purchase time.
            String purchaseDetailsJson = purchaseHistory.originalJson;
            PurchaseDetails2 purchaseDetails =
                    GsonProvider.getGson().fromJson(purchaseDetailsJson, PurchaseDetails2.class);

            purchaseDetails.getPurchaseID();

            if (purchaseReport == null) {
                purchaseReport = new UpdateUserPreferencesInfo();
            }

            purchaseReport.setAppId(2);
            // -1 is read as no user id, so the field is left unset.
            if (AppPreferences.getInstance().getUserId() != -1) {
                purchaseReport.setUserId(AppPreferences.getInstance().getUserId());
            }

            // Country, language, app version and device id are set only when present; otherwise
            // the reused report keeps any earlier value.
            if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
                purchaseReport.setCountry(DeviceInfo.getInstance().getCountry());
            }
            if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
                purchaseReport.setLanguage(DeviceInfo.getInstance().getLanguage());
            }

            if (purchaseDetails.getPurchaseID() != null) {
                purchaseReport.setPurchasePlan(purchaseDetails.getPurchaseID());
            }


            // An empty or null formatted time leaves the purchase date unset.
            String purchaseDate = DateFormatter.formatDate(purchaseDetails.getPurchaseTime());
            if (purchaseDate != null && !purchaseDate.isEmpty()) {
                purchaseReport.setPurchaseDate(purchaseDate);
            }

            purchaseReport.setTotalDesigns(AppUtils2.getDesignCount());

            DeviceInfo.getInstance().getDeviceType();
            if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                purchaseReport.setDeviceType(DeviceInfo.getInstance().getDeviceType());
            }
            if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
                purchaseReport.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }

            if (!AppUtils.isDeviceUuidMissing()) {
                purchaseReport.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
            }

            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (purchaseReport != null) {
                purchaseReport.toString();
            }
            // The report is handed to the sync manager's submitWhenIdle in BACKGROUND mode.
            syncManager.submitWhenIdle(purchaseReport, ThreadMode.BACKGROUND);


            // The notice shows when the history asks for it or the purchase is in-app; otherwise
            // purchaseInProgress stays true after this call.
            if (purchaseHistory.shouldShowNotice()) {
                showNoticeDialog();
            } else if (isInapp) {

                showNoticeDialog();
            }
        }

    }

    /**
     * Clears the in-progress flag even when the dialog cannot be shown. It then shows a
     * full-screen TestimonialDialogFragment on the host's fragment manager, tagged with its class
     * name.
     */
    public final void showNoticeDialog() {
        purchaseInProgress = false;

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                TestimonialDialogFragment dialogFragment = TestimonialDialogFragment.newInstance(hostActivity, new AdController(this));
                dialogFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialogFragment.show(fragmentManager, TestimonialDialogFragment.class.getName());

            }
        }

    }

    /**
     * Fills the struck-through full price. Without price info, or with empty price text, the
     * static resource amount for student or regular users is shown. With the discount flag off,
     * the fetched price is formatted into that amount. With it on, the weekly price scaled to a
     * year is used, falling back to the first product's price when the weekly price is missing.
     */
    public final void showInAppAndSubsPrices() {

        String inAppPurchaseId;
        if (isAdFreeVariant) {
            inAppPurchaseId = twelveMonthPurchaseId;
        } else {
            inAppPurchaseId = BillingManager.getInstance().getInAppLifetimeSku();
        }
        // The ad-free variant uses its own twelve-month and weekly ids; otherwise BillingManager's
        // lifetime and primary subscription ids are used.
        String weeklySubsPurchaseId = isAdFreeVariant ? weeklyPurchaseId : BillingManager.getInstance().getPrimarySubsSku();
        PriceInfo priceInfo = DateFormatter.getPriceInfo(inAppPurchaseId,
                "PURCHASE_OFFER_SCREEN",
                "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
        if (priceInfo != null) {
            String priceText = priceInfo.priceText;
            if (fullPriceText != null && priceText != null && !priceText.isEmpty()) {
                if (!RemoteConfigManager.getInstance().isInstantFirstTimeOfferDiscountEnabled()) {
                    twelveMonthPriceMicros = priceInfo.priceAmountMicros;
                    if (BillingManager.getInstance().isStudentIap) {
                        fullPriceText.setText(Logger2.formatPrice(studentFullPriceAmount, priceText));
                        return;
                    }
                    fullPriceText.setText(Logger2.formatPrice(fullPriceAmount, priceText));
                    return;
                }
                PriceInfo weeklyPriceInfo = DateFormatter.getPriceInfo(weeklySubsPurchaseId,
                        "PURCHASE_OFFER_SCREEN",
                        "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
                if (weeklyPriceInfo != null) {
                    String weeklyPriceText = weeklyPriceInfo.priceText;
                    if (weeklyPriceText != null && !weeklyPriceText.isEmpty()) {
                        // For a weekly price of 1_990_000 micros: 1.99 × 52.1429 ≈ 103.76, which
                        // rounds to 104. With symbol "$" the text is "$104", with no decimals and
                        // no separator.
                        twelveMonthPriceMicros = weeklyPriceInfo.priceAmountMicros;
                        // Weekly price scaled to a year (52.1429 weeks).
                        long yearlyPrice = Math.round(twelveMonthPriceMicros / 1E06F * 52.1429F);
                        // Symbol preference: the one extracted from the first product's price
                        // text, then the price info's symbol, then the PRICE_CURRENCY resource.
                        String currencySymbol = priceInfo.currencySymbol;
                        String extractedSymbol = DateFormatter.extractCurrency(priceText);
                        if (extractedSymbol != null && !extractedSymbol.isEmpty()) {
                            currencySymbol = extractedSymbol;
                        } else if (currencySymbol == null || currencySymbol.isEmpty()) {
                            currencySymbol = priceCurrency;
                        }
                        String yearlyPriceText = currencySymbol.concat("" + yearlyPrice);
                        if (fullPriceText != null) {
                            fullPriceText.setText(yearlyPriceText);
                        }
                        return;
                    }
                }
                // The fallback repeats the first lookup made above, with the same id and labels.
                PriceInfo fallbackPriceInfo = DateFormatter.getPriceInfo(inAppPurchaseId,
                        "PURCHASE_OFFER_SCREEN",
                        "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
                twelveMonthPriceMicros = fallbackPriceInfo.priceAmountMicros;
                if (fullPriceText != null) {
                    fullPriceText.setText(DateFormatter.formatPrice(fullPriceAmount, fallbackPriceInfo.priceText));
                }
            } else if (BillingManager.getInstance().isStudentIap) {
                if (fullPriceText != null) {
                    fullPriceText.setText(studentFullPriceAmount);
                }
            } else {
                if (fullPriceText != null) {
                    fullPriceText.setText(fullPriceAmount);
                }
            }
        } else if (BillingManager.getInstance().isStudentIap) {
            if (fullPriceText != null) {
                fullPriceText.setText(studentFullPriceAmount);
            }
        } else {
            if (fullPriceText != null) {
                fullPriceText.setText(fullPriceAmount);
            }
        }
    }


    /**
     * Fills the offer price, per-week and discount texts from the twelve-month offer id: the offer
     * id for the ad-free variant, the scholarship id otherwise. Missing price info, a missing
     * offer view or empty price text falls back to showDefaultOfferText.
     */
    public final void updateOfferUi() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {

            String instantOfferPurchaseId;
            instantOfferPurchaseId = isAdFreeVariant ? offerTwelveMonthPurchaseId : scholarshipTwelveMonthPurchaseId;

            String.format(getResources().getString(R.string.new_offer_lable), getResources().getString(R.string.default_offer));

            PriceInfo priceInfo = DateFormatter.getPriceInfo(instantOfferPurchaseId,
                    "PURCHASE_OFFER_SCREEN",
                    "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
            Objects.toString(priceInfo);

            if (priceInfo != null) {

                String offerPriceValue = priceInfo.priceText;
                long costMicros = priceInfo.priceAmountMicros;

                if (offerPriceText == null || offerPriceValue == null || offerPriceValue.isEmpty()) {
                    showDefaultOfferText();
                    return;
                }
                // weeklyPriceMicros holds the offer product's price here, and
                // calculateSavingsPercent receives it below.
                this.weeklyPriceMicros = costMicros;
                if (BillingManager.getInstance().isStudentIap) {
                    this.offerPriceText.setText(Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), offerPriceValue));
                } else {
                    offerPriceText.setText(Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), offerPriceValue));
                }

                // Same symbol preference as the full price: extracted from the price text, then
                // the info's symbol, then the PRICE_CURRENCY resource.
                String currencySymbol = priceInfo.currencySymbol;

                String extractedSymbol = DateFormatter.extractCurrency(offerPriceValue);
                if (extractedSymbol != null && !extractedSymbol.isEmpty()) {
                    currencySymbol = extractedSymbol;
                } else if (currencySymbol == null || currencySymbol.isEmpty()) {
                    currencySymbol = priceCurrency;
                }

                // Yearly price spread over 52.1429 weeks: 29_990_000 micros gives 29.99 / 52.1429
                // ≈ 0.575, shown as "0.6". A whole result drops the decimal. String.format uses
                // the default locale, so the separator may be a comma.
                float perWeekAmount = costMicros / 1_000_000f / 52.1429f;

                String perWeekFormatted;
                if (perWeekAmount % 1 == 0) {
                    perWeekFormatted = String.format("%.0f", perWeekAmount);
                } else {
                    perWeekFormatted = String.format("%.1f", perWeekAmount);
                }


                if (this.weekPriceText != null) {
                    this.weekPriceText.setText("Only " + currencySymbol + perWeekFormatted + " per week");
                }

                int discountPercent;
                // Non-ad-free: the percentage comes from the remote config key through
                // Integer.parseInt, so a non-integer value throws NumberFormatException out of
                // this method; 50 is used when the config object is missing. Ad-free:
                // calculateSavingsPercent gets both cached micros, with first argument 5 when the
                // discount flag is on and 3 when it is off.
                if (!this.isAdFreeVariant) {
                    CallbackRouter remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                    if (remoteConfig != null) {
                        discountPercent = Integer.parseInt(((FirebaseRemoteConfig) remoteConfig.delegate).getString("android_planwiz_instant_first_time_offer_discount_percentage"));
                    } else {
                        discountPercent = 50;
                    }
                } else {
                    if (RemoteConfigManager.getInstance().isInstantFirstTimeOfferDiscountEnabled()) {
                        discountPercent = DateFormatter.calculateSavingsPercent(5, 3, twelveMonthPriceMicros, this.weeklyPriceMicros);
                    } else {
                        discountPercent = DateFormatter.calculateSavingsPercent(3, 3, twelveMonthPriceMicros, this.weeklyPriceMicros);
                    }
                }

                // The percentage goes into the new_offer_lable format as, for example, "50% OFF".
                String discountLabel = String.format(getResources().getString(R.string.new_offer_lable), discountPercent + "% OFF");
                if (this.discountText != null) {
                    this.discountText.setText(discountLabel);
                }
            } else {
                showDefaultOfferText();
            }
        }
    }

    /**
     * Dismisses with state loss allowed, so it still works after the state is saved. It then logs
     * the close event, refreshes premium-dependent screens and notifies dismissListener. Nothing
     * happens when the fragment is not added, and exceptions are printed.
     */
    public final void closeOffer() {
        try {

            if (isAdded()) {
                dismissAllowingStateLoss();
                sendCloseAnalytics();
                refreshPremiumFragments();
                if (dismissListener != null) dismissListener.onDone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

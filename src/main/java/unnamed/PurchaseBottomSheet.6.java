/*
 * Backs a bottom-sheet purchase screen: one click listener routes taps on close, plan tabs,
 * purchase buttons, restore and info links by view id, and a configuration handler reshapes the
 * sheet on rotation. Purchase and tab taps share the isClickable gate, which they close on entry;
 * this class never sets it back to true, and each such tap then posts runnable on handler. The
 * chosen plan is held in mReqPlanId and mReqPosition, which the tab handlers set before calling
 * the layout refresh methods and then either checkSubscriptionState or startPurchase. Link taps
 * open the stored URL fields in a browser through purchaseCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.util.ArrayList;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    /**
     * Host activity, used as the context for liveness checks, toasts, opening links and the
     * landscape test in onConfigurationChanged.
     */
    public Activity purchaseCallback;
    public ScrollView contentScrollView;
    public ImageView imageView;
    public CardView cardView;
    public Handler handler;
    /**
     * Posted on handler after each purchase or tab tap; if either handler or runnable is null,
     * nothing is posted and isClickable stays false as far as this class is concerned.
     */
    public ClickResetRunnable runnable;
    /**
     * Plan slot chosen in the sheet: 0 for the in-app product, and 1, 2, 3 and 5 for the month,
     * six-month, twelve-month and week tabs in onClick.
     */
    public int mReqPosition = 0;
    public String mReqPlanId_B = "";
    public final ArrayList offerList = new ArrayList<>();
    public final ArrayList bonusOffers = new ArrayList<>();
    public String mReqPlanId = "";
    public String mInAppProductId = "";
    public String mSubscriptionId = "";
    public String mReqPlanId_E = "";
    public String mBasePlanId_A = "";
    public String mBasePlanId_B = "";
    public String mBasePlanId_C = "";
    public String mBasePlanId_D = "";
    public String mBasePlanId_E = "";
    public String mInAppProductId_A = "";
    public String mInAppProductId_B = "";
    public String mInAppProductId_C = "";
    public String termsOfUseUrl = "";
    public String faqUrl = "";
    public String supportUrl = "";
    public String privacyPolicyUrl = "";
    /**
     * Gate against repeated taps; cleared at the start of each purchase or tab branch so a second
     * tap before runnable runs skips the branch body.
     */
    public boolean isClickable = true;
    /**
     * Delay in milliseconds for posting runnable after a tab tap; it keeps its previous value when
     * the tapped tab is already selected.
     */
    public int delay = 0;
    /**
     * Set true only by the two container purchase branches, not by layInAppPurchase or
     * laySubsPurchase.
     */
    public boolean mPurchaseRequested = false;

    @Override
    public final void onClick(View v) {
        // Runs on every click, before the id is examined, so even link and restore taps pass
        // through it.
        onClickDismiss();
        switch (v.getId()) {
            case R.id.btnClose:
                if (AppUtils.isContextAlive(purchaseCallback) &&  isAdded()) {
                    onClickClose();
                }
                break;

            case R.id.laySubsPurchase:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mSubscriptionId;
                    // The subscription button goes through checkSubscriptionState rather than
                    // calling startPurchase directly.
                    checkSubscriptionState();
                }
                if (handler != null && runnable != null)
                    handler.postDelayed(runnable, 800L);
                break;

            case R.id.txtViewRestorePurchase:
                // Restore is not gated by isClickable, so repeated taps each start a new query.
                MyPurchaseController.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;

            case R.id.layInAppPurchase:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mInAppProductId;
                    // startPurchase runs only if isPlanSelected still holds after the refresh;
                    // mPurchaseRequested is left unchanged on this path.
                    updateForItemAndAtTheRate();
                    if (isPlanSelected()){
                        startPurchase();
                    }
                }
                if (handler != null && runnable != null)
                    handler.postDelayed(runnable, 800L);
                break;

            case R.id.containerOneTimePurchase:
                if (isClickable) {
                    isClickable = false;
                    // Proceeds only when no plan is selected yet; if one already is, the tap just
                    // closes the gate and posts runnable.
                    if (!isPlanSelected()) {
                        mReqPlanId = mInAppProductId;
                        mReqPosition = 0;
                        setTag();
                        updateLayout();
                        updateSwitchVisibility();
                        updateForItemAndAtTheRate();
                        if (isPlanSelected()){
                            mPurchaseRequested = true;
                            startPurchase();
                        }
                    }
                }

                if (handler != null && runnable != null) {
                    handler.postDelayed(runnable, 800L);
                }
                break;

            // Same steps as the one-time container, but without the isPlanSelected precheck, so a
            // tap always resets the selection to position 0.
            case R.id.containerOfferPurchase:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mInAppProductId;
                    mReqPosition = 0;
                    setTag();
                    updateLayout();
                    updateSwitchVisibility();
                    updateForItemAndAtTheRate();
                    if (isPlanSelected()){
                        mPurchaseRequested = true;
                        startPurchase();
                    }
                }

                if (handler != null && runnable != null) {
                    handler.postDelayed(runnable, 800L);
                }
                break;

            case R.id.layParentOneMonth:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mSubscriptionId;
                    // Re-tapping the selected tab skips the refresh and reuses the old delay; for
                    // example, a stale first tap sets delay to 1000, and a second tap on the same
                    // tab posts runnable after 1000 again.
                    if (mReqPosition != 1) {
                        mReqPosition = 1;
                        updateLayout();
                        updateTabsVisibility();
                        // When isPurchaseStale holds, the state is re-checked and the gate is held
                        // for 1000 ms instead of being released at once.
                        if (isPurchaseStale()) {
                            delay = 1000;
                            checkSubscriptionState();
                        } else {
                            delay = 0;
                        }
                    }
                }
                if (handler != null && runnable != null)
                    handler.postDelayed(runnable, delay);
                break;

            case R.id.layParentSixMonths:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mSubscriptionId;
                    if (mReqPosition != 2) {
                        mReqPosition = 2;
                        updateLayout();
                        updateTabsVisibility();
                        if (isPurchaseStale()) {
                            delay = 1000;
                            checkSubscriptionState();
                        } else {
                            delay = 0;
                        }
                    }
                }

                if (handler != null && runnable != null)
                    handler.postDelayed(runnable, delay);
                break;

            case R.id.layParentTwelveMonths:
                if (isClickable) {
                    isClickable = false;
                    mReqPlanId = mSubscriptionId;
                    if (mReqPosition != 3) {
                        mReqPosition = 3;
                        updateLayout();
                        updateTabsVisibility();
                        if (isPurchaseStale()) {
                            delay = 1000;
                            checkSubscriptionState();
                        } else {
                            delay = 0;
                        }
                    }
                }
                if (handler != null && runnable != null)
                    handler.postDelayed(runnable, delay);
                break;

            // Position 5 is used for the week tab; position 4 is not assigned anywhere in this
            // listener.
            case R.id.layParentWeek:
            if (isClickable){
                isClickable = false;
                mReqPlanId = mSubscriptionId;
                if (mReqPosition != 5){
                    mReqPosition = 5;
                    updateLayout();
                    updateTabsVisibility();
                    if (isPurchaseStale()) {
                        delay = 1000;
                        checkSubscriptionState();
                    } else {
                        delay = 0;
                    }
                }
            }
            if (handler != null && runnable != null) {
                handler.postDelayed(runnable, delay);
            }
            break;

            case R.id.layBtnConsume:
                // The value is read but not used further
                String consumeKey = BillingConstants.consumeKey;
                break;

            case R.id.SuccessSupport:
            case R.id.support:
                // The isAdded check also guards getString in the catch block, since a fragment
                // that is not attached cannot resolve resources.
                if (AppUtils.isContextAlive(purchaseCallback) &&  isAdded()) {
                    try {
                        openUrlInBrowser(purchaseCallback, supportUrl);
                    } catch (Exception e) {
                        // Any failure to open the link, such as no app able to handle it, is
                        // reported with a short toast rather than propagated.
                        Toast.makeText(purchaseCallback, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;


            case R.id.SuccessFaq:
            case R.id.faq:
                if (AppUtils.isContextAlive(purchaseCallback) &&  isAdded()) {
                    try {
                        openUrlInBrowser(purchaseCallback, faqUrl);
                    } catch (Exception e) {
                        Toast.makeText(purchaseCallback, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (AppUtils.isContextAlive(purchaseCallback) &&  isAdded()) {
                    try {
                        openUrlInBrowser(purchaseCallback, termsOfUseUrl);
                    } catch (Exception e) {
                        Toast.makeText(purchaseCallback, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils.isContextAlive(purchaseCallback) &&  isAdded()) {
                    try {
                        openUrlInBrowser(purchaseCallback, privacyPolicyUrl);
                    } catch (Exception e) {
                        Toast.makeText(purchaseCallback, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Callback when configuration changes (orientation).
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing is adjusted unless AppUtils.isLandscape reports true for the host activity; the
        // new orientation then picks the branch.
        if (AppUtils.isLandscape(purchaseCallback)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    // The card's layout params are cast to SheetLayoutParams so the sheet can be
                    // sized by percentages; landscape uses 90 percent width and 30 percent height.
                    SheetLayoutParams params = (SheetLayoutParams) cardView.getLayoutParams();
                    params.widthPercent = .9f;
                    params.heightPercent = .3f;
                    cardView.setLayoutParams(params);
                }
                // When billing is not enabled, the scroll view is reset to the top before an
                // animation runnable is queued with its post, so the runnable runs after the reset
                // has been applied.
                if (!AppPreferences.getInstance().isBillingEnabled() && contentScrollView != null) {
                    contentScrollView.scrollTo(0, 0);
                    contentScrollView.post(new RunnableAnimation(this, 3));
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait does not touch the card params here and instead recomputes the peek
                // ratio.
                updatePeekRatio();
                if (!AppPreferences.getInstance().isBillingEnabled() && contentScrollView != null) {
                    contentScrollView.scrollTo(0, 0);
                    // Uses code 4 where the landscape branch uses 3, so RunnableAnimation can tell
                    // the two orientations apart.
                    contentScrollView.post(new RunnableAnimation(this, 4));
                }
            }
        }
    }
}

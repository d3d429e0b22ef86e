/*
 * Shows a bottom-sheet offer screen for a twelve-month subscription and drives its purchase
 * through the shared BillingManager singleton. onAttach and onCreate load product ids, price
 * strings and links from resources. onCreateView then inflates the layout, and onViewCreated
 * registers this fragment as the billing listener and either fills the prices or closes at once
 * when a purchase is already stored. Billing callbacks clear or persist the purchase record in
 * AppPreferences. The claim button either starts a subscription purchase or opens the store's
 * subscription page for the plan on record. The purchaseInProgress and purchaseClickPending flags
 * tie a started purchase to its later success, failure and analytics events.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_StrikeTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OfferFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener
{

	/**
	 * Static, so every instance shares it. onConfigurationChanged sets it before showing a fresh
	 * copy, and while it is true onCreateView skips the open event and closeOffer skips the close
	 * event.
	 */
	public static boolean recreatingOnConfigChange = false;
	/**
	 * Set in onAttach before super.onAttach. onCreate reads resource strings through it, so it
	 * must hold a live Activity before onCreate runs.
	 */
	public Activity activity;
	/**
	 * Created on the main looper in onViewCreated together with refreshTask, so a claim tap before
	 * that point schedules nothing.
	 */
	public Handler handler;
	public OfferRunnable refreshTask;
	public View rootView;
	public ImageView backButton;
	public TextView termsOfUseLinkView;
	public TextView privacyPolicyLinkView;
	public TextView faqLinkView;
	public TextView supportLinkView;
	public PW_StrikeTextView twelveMonthFullPriceView;
	public TextView offerPriceView;
	public TextView discountView;
	public TextView offerPriceWeekView;


	public LinearLayout claimNowButton;

	/**
	 * Created on first use in handlePurchaseResult and reused for every later report from this
	 * instance.
	 */
	public UpdateUserPreferencesInfo analyticsEvent;

	public String termsOfUseUrl = "";

	public String faqUrl = "";
	public String supportUrl = "";
	public String privacyPolicyUrl = "";
	public String twelveMonthAmount = "";
	public String studentTwelveMonthAmount = "";
	/**
	 * Set just before a purchase flow is launched and cleared by failures and by finished
	 * purchases. handlePurchaseResult does its server reporting only while it is true.
	 */
	public boolean purchaseInProgress = false;
	// Default Purchase texts
	public String queryFailedMessage = "";
	public String restoreRetryMessage = "";
	/**
	 * Forced to true in onCreateView. It picks between the offer-one and offer-two texts and
	 * decides which shown flag onConfigurationChanged stores.
	 */
	public boolean isOfferOne;

	/**
	 * Replaced in onCreate by the app_name resource and passed into the billing error message that
	 * goes to the crash reporter.
	 */
	public String appName = "PlanWiz";

	public String activeAdFreeId = "";
	public String studentAdFreeId = "";
	public String activeWeeklyId = "";
	public String activeMonthlyId = "";
	public String activeSixMonthlyId = "";
	public String activeTwelveMonthlyId = "";
	public String metaAdFreeId = "";
	public String metaWeeklyId = "";
	public String metaTwelveMonthlyId = "";
	public String metaOffersTwelveMonthlyId = "";
	public String studentActiveWeeklyId = "";
	public String studentActiveMonthlyId = "";
	public String studentActiveSixMonthlyId = "";
	public String studentActiveTwelveMonthlyId = "";
	public String offersMonthlyId = "";
	public String offersSixMonthlyId = "";
	public String offersTwelveMonthlyId = "";
	public String studentOffersMonthlyId = "";
	public String studentOffersSixMonthlyId = "";
	public String studentOffersTwelveMonthlyId = "";
	public String scholarshipMonthlyId = "";
	public String scholarshipSixMonthlyId = "";
	public String scholarshipTwelveMonthlyId = "";
	/**
	 * Product ids read from string arrays in onCreate and only ever searched with equals. If a
	 * resource is missing, the list stays empty and every lookup on it returns false.
	 */
	public final ArrayList subsInactiveWeeklyIds = new ArrayList<>();
	public final ArrayList subsInactiveMonthlyIds = new ArrayList<>();
	public final ArrayList subsInactiveSixMonthlyIds = new ArrayList<>();
	public final ArrayList subsInactiveTwelveMonthlyIds = new ArrayList<>();
	public final ArrayList studentSubsInactiveWeeklyIds = new ArrayList<>();
	public final ArrayList studentSubsInactiveMonthlyIds = new ArrayList<>();
	public final ArrayList studentSubsInactiveSixMonthlyIds = new ArrayList<>();
	public final ArrayList studentSubsInactiveTwelveMonthlyIds = new ArrayList<>();
	/**
	 * Holds the weekly product id from BillingManager, and is what getSelectedPurchaseId returns
	 * for selection 5.
	 */
	public String fullPurchaseId = "";
	public String monthlyPurchaseId = "";
	public String sixMonthlyPurchaseId = "";
	public String twelveMonthlyPurchaseId = "";

	/**
	 * Static, so the value parsed in onCreate is shared across instances; restorePurchaseSelection
	 * resets purchaseSelection to it.
	 */
	public static int defaultPurchaseSelection;
	/**
	 * Compared with subsType and inAppType. Only the subsType value lets handleClaimNow start a
	 * purchase, and only it adds the product id to analytics bundles.
	 */
	public String selectedPurchaseType = "";
	public String inAppType = "";
	public String subsType = "";
	public String bothType = "";
	public String applicationPurchaseType = "";
	/**
	 * A value of 1, 2, 3 or 5 selects a plan; getSelectedPurchaseId turns any other value into an
	 * empty id.
	 */
	public int purchaseSelection = 0;
	public String priceCurrency = "";
	/**
	 * Billing-supported state captured in onCreate. closeOffer compares it with the current state
	 * and re-syncs it when they differ.
	 */
	public boolean wasSignedIn = false;
	public String perWeekTag = "";
	/**
	 * Suffix for analytics event names, for example close_purchase_from_offer2; onCreateView
	 * replaces it with offer1 before any event is logged.
	 */
	public String fromScreen = "offer2";
	/**
	 * Lets only the first claim tap run handleClaimNow; later taps only reschedule refreshTask.
	 */
	public boolean isFirstClaim = true;
	/**
	 * Set by startPurchase and cleared by whichever of sendPurchaseFailedAnalytics or
	 * handlePurchaseResult runs first. One click is therefore logged as either a failure or a
	 * success, not both.
	 */
	public boolean purchaseClickPending = false;

	/**
	 * Returns the first non-empty product id of the stored purchase, or an empty string
	 */
	public static String getActiveProductId()
	{
		// Nothing is parsed unless billing is supported and a non-empty purchase record is stored.
		// In every other case the method returns the empty string, including a parse failure or a
		// record whose id list is empty or holds only null or empty entries.
		boolean isBillingSupported = AppPreferences.getInstance().isBillingSupported();
		String productId = "";
		if(isBillingSupported && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty())
		{
			PurchaseInfo purchaseDetailsFromLocal;
			try
			{
				purchaseDetailsFromLocal = (PurchaseInfo)JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
			}
			catch(JsonSyntaxException e)
			{
				e.printStackTrace();
				purchaseDetailsFromLocal = null;
			}
			catch(Throwable e)
			{
				e.printStackTrace();
				purchaseDetailsFromLocal = null;
			}
			if(purchaseDetailsFromLocal != null)
			{
				try
				{
					// Entries are checked in list order and the first non-null, non-empty one
					// wins; for example, ids "", "plan_a" return "plan_a". Any exception thrown
					// while reading the list is printed and falls through to the empty result.
					if(purchaseDetailsFromLocal.getProductIds().size() > 0)
					{
						for(int iCount = 0; iCount < purchaseDetailsFromLocal.getProductIds().size(); iCount++)
						{
							if(!purchaseDetailsFromLocal.getProductIds().isEmpty() && purchaseDetailsFromLocal.getProductIds().get(iCount) != null && !((String)purchaseDetailsFromLocal.getProductIds().get(iCount)).isEmpty())
							{
								return (String)purchaseDetailsFromLocal.getProductIds().get(iCount);
							}
						}
						return productId;
					}
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}
			}
		}
		return productId;
	}

	/**
	 * Handle Common Purchase Success Listener related operations
	 */
	@Override
	public final void onPurchasesLoaded(List purchases, SyncTrigger requestParams)
	{
		// The purchases are handed to an AppTaskRunnable of kind 19 on the UI thread. Nothing is
		// posted once the activity is gone or the fragment is detached.
		if(AppUtils2.isContextAlive(activity) && isAdded())
			activity.runOnUiThread(new AppTaskRunnable(this, purchases, requestParams, 19));
	}


	@Override
	public final void onPurchaseError(int requestCode, String message, int purchaseErrorType, SyncTrigger requestParams)
	{
		// Clearing the flag first means any handlePurchaseResult call made from this method stops
		// right after saving preferences, because its server reporting needs purchaseInProgress.
		purchaseInProgress = false;
		String requestFrom = "";
		String methodName = "";
		String description = "";

		// A restore failure only shows the retry text and returns, so no failure analytics or
		// crash report is sent for it.
		if(requestParams == SyncTrigger.RESTORE)
		{
			Logger2.showMessage(this.activity, restoreRetryMessage);
			return;
		}

		// Only error types 0 and 1 fill in the source, method and description of the logged
		// message; any other type leaves all three empty.
		switch(purchaseErrorType)
		{
			case 0:
				requestFrom = "establishConnection ";
				methodName = "onPurchasesUpdated()";
				description = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
				break;

			case 1:
				requestFrom = "queryPurchasesAsync ";
				methodName = "onQueryPurchasesResponse()";
				description = "Error occurred while QueryPurchase failed.";
				break;

		}

		// The built message is used only for the crash reports in code 3 and the default case. The
		// user only ever sees the raw message passed in.
		String msg = AppUtils2.buildBillingErrorMessage("InAppBilling", requestFrom, methodName, description, requestCode, appName, message);
		// Runs for every non-restore error before the code switch. When fromScreen is set, it also
		// clears purchaseClickPending, so the click cannot be logged as a success later.
		sendPurchaseFailedAnalytics();
		// Codes -2, -1, 2, 4, 8 and 12 show the billing message to the user and code 1 does
		// nothing. Codes 3 and 7 have their own handling below, and every other code goes only to
		// the crash reporter.
		switch(requestCode)
		{
			case -2:
			case -1:
			case 2:
			case 4:
			case 8:
			case 12:
				Logger2.showMessage(activity, message);
				break;

			case 1:

				break;

			case 3:
				// Code 3 is always recorded, then the stored purchase is re-checked against its
				// billing period. Without billing support nothing more happens.
				CrashlyticsLogger.getInstance();
				CrashlyticsLogger.getInstance().recordException(new Exception(msg));

				if(AppPreferences.getInstance().isBillingSupported())
				{
					if(AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty())
					{
						PurchaseInfo purchaseInfo = null;
						try
						{
							purchaseInfo = (PurchaseInfo)JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
						}
						catch(JsonSyntaxException e)
						{
							e.printStackTrace();
						}
						catch(Throwable e)
						{
							e.printStackTrace();
						}

						// Takes the first non-null, non-empty product id, as getActiveProductId
						// does. A failed parse leaves id empty and the expiry at zero.
						String id = "";
						if(purchaseInfo != null)
						{
							if(GsonProvider.countProducts(purchaseInfo) > 0)
							{
								for(Object item : purchaseInfo.getProductIds())
								{
									String productId = (String)item;
									if(productId != null && productId.length() > 0)
									{
										id = productId;
										break;
									}
								}
							}
						}
						long expiryTimeMillis = 0;
						if(purchaseInfo != null)
						{
							if(purchaseInfo.getExpiryTime() != 0)
								expiryTimeMillis = purchaseInfo.getExpiryTime();
						}

						// The id is matched against the active, student and inactive id groups in
						// turn, and the record is reset only when isPurchaseExpired returns false.
						// An id in none of these groups, such as an offers or scholarship id,
						// leaves the record untouched.
						if(!id.isEmpty() && expiryTimeMillis != 0)
						{
							if(activeMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(activeMonthlyId, expiryDate);

								if(!expired)
								{
									// Passing false keeps the current selection; the call only
									// clears the stored purchase and reloads the four plan ids.
									resetPurchaseState(false);
								}
							}
							else if(studentActiveMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(studentActiveMonthlyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(activeSixMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(activeSixMonthlyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}

							}
							else if(studentActiveSixMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(studentActiveSixMonthlyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}

							}
							else if(activeTwelveMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(activeTwelveMonthlyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(studentActiveTwelveMonthlyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(studentActiveTwelveMonthlyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(activeWeeklyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(activeWeeklyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(studentActiveWeeklyId.equals(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(studentActiveWeeklyId, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isInactiveWeeklyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isInactiveMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isInactiveSixMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isInactiveTwelveMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isStudentInactiveWeeklyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isStudentInactiveMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isStudentInactiveSixMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
							else if(isStudentInactiveTwelveMonthlyId(id))
							{
								Long expiryDate = purchaseInfo.getExpiryTime();
								Boolean expired = isPurchaseExpired(id, expiryDate);
								if(!expired)
								{
									resetPurchaseState(false);
								}
							}
						}
						else
						{
							// A record with no usable id or a zero expiry is cleared at once,
							// without any date check.
							resetPurchaseState(false);
						}
					}
					else
					{
						// With billing supported but no stored record, the purchase state is
						// cleared as well.
						resetPurchaseState(false);
					}
				}

				break;

			case 7:
				// Both branches pass a null entry, so handlePurchaseResult writes Gson's JSON for
				// null as the record and sets the ad-free and active flags. It then returns at its
				// purchaseInProgress check, because that flag was cleared above, so the
				// isServerSideSync value has no effect on this path.
				if(selectedPurchaseType.equals(inAppType))
					handlePurchaseResult(null, true);
				else
					handlePurchaseResult(null, false);
				break;

			default:
				// Unlisted codes are only reported to the crash logger; nothing is shown to the
				// user.
				CrashlyticsLogger.getInstance();
				CrashlyticsLogger.getInstance().recordException(new Exception(msg));
				break;

		}
	}

	/**
	 * Handle Common Purchase Success Listener related operations
	 */
	@Override
	public final void onPurchasesQueried(List purchases, SyncTrigger requestParams)
	{
		Objects.toString(purchases);
		// The listener and activity fields are shared singleton state, so they are set again here
		// before the purchase query is issued; onResume does the same.
		BillingManager.getInstance().purchaseListener = this;
		BillingManager.getInstance().activity = this.activity;
		BillingManager.getInstance().queryPurchases(false, requestParams);
		// The OfferRunnable of kind 2 is posted only while the activity is alive and the fragment
		// is attached.
		if(AppUtils2.isContextAlive(this.activity) && isAdded())
			this.activity.runOnUiThread(new OfferRunnable(this, 2));
	}

	/**
	 * Handle Common Purchase Products Not Found Listener related operations
	 */
	@Override
	public final void onProductDetailsFailed(String message, SyncTrigger productType)
	{
		// A non-empty message gets the callback name appended and is logged under the offer
		// screen's tag. The UI-thread task of kind 20 is posted either way, as long as the
		// fragment is attached.
		if(message != null && !message.isEmpty())
		{
			message += "> onProductDetailsFailed() \n";
			AppUtils2.logBillingState(this.activity, "PURCHASE_OFFER_SCREEN", message);
		}
		if(AppUtils2.isContextAlive(this.activity) && isAdded())
			this.activity.runOnUiThread(new AppTaskRunnable(20, this, productType));
	}

	/**
	 * Handle Common Purchase State related operations
	 */
	@Override
	public final void onPurchaseStateChanged(String purchaseToken)
	{

	}

	/**
	 * Handle Common Purchase Request Listener related operations
	 */
	@Override
	public final void onPurchaseRequested(SyncTrigger productType)
	{
		String errorMessage = ApiConstants.BASE_URL;

		// The product type is forwarded to an OfferRunnable on the UI thread; the request is
		// dropped once the fragment is detached.
		if(AppUtils2.isContextAlive(this.activity) && isAdded())
			this.activity.runOnUiThread(new OfferRunnable(this, productType));
	}

	/**
	 * Logs a close event unless the dialog is being recreated after a configuration change, and
	 * re-syncs wasSignedIn if billing support changed while the offer was open. It then dismisses
	 * with state loss allowed, which is valid even after the host has saved its state; the dismiss
	 * runs even when the fragment is not added.
	 */
	public final void closeOffer()
	{
		if(isAdded())
		{
			if(!recreatingOnConfigChange)
			{
				if(this.fromScreen != null && !this.fromScreen.isEmpty())
				{
					Bundle analyticsBundle = new Bundle();
					final String closeFromData;
					closeFromData = "close_purchase_from_" + this.fromScreen;
					Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, closeFromData);
				}
			}
			if(this.wasSignedIn != AppPreferences.getInstance().isBillingSupported())
			{
				this.wasSignedIn = AppPreferences.getInstance().isBillingSupported();
				final List<Fragment> fragmentTop = new ArrayList<>();

				final Dialog favoriteDialog = AppUtils2.favoriteDialog;
				for(Fragment fragment : fragmentTop)
				{
					if(fragment != null)
					{
						String tag = fragment.getTag();
						fragment.onResume();

					}
				}
			}
		}
		dismissAllowingStateLoss();

		Dialog dialog2 = AppUtils2.favoriteDialog;
	}

	/**
	 * Maps purchaseSelection to a plan id: 5 gives fullPurchaseId (the weekly id), 1 monthly, 2
	 * six-monthly and 3 twelve-monthly. Selection 4, or any other value, gives the empty string,
	 * which never matches a stored id in handleClaimNow because that check needs a non-empty id.
	 */
	public final String getSelectedPurchaseId()
	{
		String selectedPurchaseId = "";
		switch(this.purchaseSelection)
		{
			case 5:
				selectedPurchaseId = this.fullPurchaseId;
				break;
			case 1:
				selectedPurchaseId = this.monthlyPurchaseId;
				break;
			case 2:
				selectedPurchaseId = this.sixMonthlyPurchaseId;
				break;
			case 3:
				selectedPurchaseId = this.twelveMonthlyPurchaseId;
				break;
			default:
				selectedPurchaseId = "";
				break;
		}
		return selectedPurchaseId;
	}

	/**
	 * Linear scan of the inactive monthly list. A null purchaseId never matches, since
	 * String.equals returns false for null.
	 */
	public final boolean isInactiveMonthlyId(String purchaseId)
	{
		if(this.subsInactiveMonthlyIds != null && this.subsInactiveMonthlyIds.size() != 0)
		{
			for(Object id : this.subsInactiveMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the student inactive monthly list; onPurchaseError and isPurchaseExpired use
	 * these lookups to place a stored id in its billing period.
	 */
	public final boolean isStudentInactiveMonthlyId(String purchaseId)
	{
		if(this.studentSubsInactiveMonthlyIds != null && this.studentSubsInactiveMonthlyIds.size() != 0)
		{
			for(Object id : this.studentSubsInactiveMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the inactive six-month list.
	 */
	public final boolean isInactiveSixMonthlyId(String purchaseId)
	{
		if(this.subsInactiveSixMonthlyIds != null && this.subsInactiveSixMonthlyIds.size() != 0)
		{
			for(Object id : this.subsInactiveSixMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the student inactive six-month list.
	 */
	public final boolean isStudentInactiveSixMonthlyId(String purchaseId)
	{
		if(this.studentSubsInactiveSixMonthlyIds != null && this.studentSubsInactiveSixMonthlyIds.size() != 0)
		{
			for(Object id : this.studentSubsInactiveSixMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the inactive twelve-month list.
	 */
	public final boolean isInactiveTwelveMonthlyId(String purchaseId)
	{
		if(this.subsInactiveTwelveMonthlyIds != null && this.subsInactiveTwelveMonthlyIds.size() != 0)
		{
			for(Object id : this.subsInactiveTwelveMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the student inactive twelve-month list.
	 */
	public final boolean isStudentInactiveTwelveMonthlyId(String purchaseId)
	{
		if(this.studentSubsInactiveTwelveMonthlyIds != null && this.studentSubsInactiveTwelveMonthlyIds.size() != 0)
		{
			for(Object id : this.studentSubsInactiveTwelveMonthlyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the inactive weekly list.
	 */
	public final boolean isInactiveWeeklyId(String purchaseId)
	{
		if(this.subsInactiveWeeklyIds != null && this.subsInactiveWeeklyIds.size() != 0)
		{
			for(Object id : this.subsInactiveWeeklyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Same scan over the student inactive weekly list; these are the last lookups
	 * isPurchaseExpired tries before returning false.
	 */
	public final boolean isStudentInactiveWeeklyId(String purchaseId)
	{
		if(this.studentSubsInactiveWeeklyIds != null && this.studentSubsInactiveWeeklyIds.size() != 0)
		{
			for(Object id : this.studentSubsInactiveWeeklyIds)
				if(((String)id).equals(purchaseId))
					return true;
		}
		return false;
	}

	/**
	 * Checks the expiry time of a purchase against the billing period of its product id
	 */
	public final Boolean isPurchaseExpired(String purchaseId, Long expiryDate)
	{
		// A zero expiry or a null or empty id returns false without any date check.
		if(expiryDate.longValue() == 0 || purchaseId == null || purchaseId.equals(""))
			return false;
		Date expireDate = new Date(expiryDate.longValue());
		Date currentDate = new Date();
		// The formatter and the current date are handed to BundleUtils2.isExpired together with
		// the expiry calendar, and each group returns that call's result negated.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		c.setTime(expireDate);

		// Each group passes a field and an amount that match Calendar constants: MONTH with 1 for
		// monthly ids, MONTH with 6 for six-month ids, YEAR with 1 for twelve-month ids and
		// WEEK_OF_MONTH with 1 for inactive weekly ids. Active, offers and scholarship ids are
		// tested before the inactive lists, and the first match wins.
		if(purchaseId.equals(activeMonthlyId) || purchaseId.equals(studentActiveMonthlyId) || purchaseId.equals(this.offersMonthlyId)
				|| purchaseId.equals(this.studentOffersMonthlyId) || purchaseId.equals(scholarshipMonthlyId))
		{
			return !BundleUtils2.isExpired(c, 2, 1, simpleDateFormat, currentDate);
		}
		else if(purchaseId.equals(activeSixMonthlyId) || purchaseId.equals(studentActiveSixMonthlyId) || purchaseId.equals(this.offersSixMonthlyId)
				|| purchaseId.equals(this.studentOffersSixMonthlyId) || purchaseId.equals(scholarshipSixMonthlyId))
		{
			return !BundleUtils2.isExpired(c, 2, 6, simpleDateFormat, currentDate);
		}
		else if(purchaseId.equals(activeTwelveMonthlyId) || purchaseId.equals(this.studentActiveTwelveMonthlyId) || purchaseId.equals(this.offersTwelveMonthlyId) ||
				purchaseId.equals(this.studentOffersTwelveMonthlyId) ||
				purchaseId.equals(scholarshipTwelveMonthlyId))
		{
			return !BundleUtils2.isExpired(c, 1, 1, simpleDateFormat, currentDate);
		}
		else if(purchaseId.equals(this.activeWeeklyId) || purchaseId.equals(studentActiveWeeklyId))
		{
			// Active weekly ids are handled inline: one week is added to the expiry, and the
			// result is true while that moment is not before now. For example, an expiry on the
			// 1st checked on the 5th gives the 8th, which is not before the 5th, so the result is
			// true.
			c.add(4, 1);
			return !c.getTime().before(currentDate);
		}
		else if(isInactiveTwelveMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 1, 1, simpleDateFormat, currentDate);
		}
		else if(isInactiveMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 2, 1, simpleDateFormat, currentDate);
		}
		else if(isInactiveSixMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 2, 6, simpleDateFormat, currentDate);
		}
		else if(isInactiveWeeklyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 4, 1, simpleDateFormat, currentDate);
		}
		else if(isStudentInactiveTwelveMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 1, 1, simpleDateFormat, currentDate);
		}
		else if(isStudentInactiveMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 2, 1, simpleDateFormat, currentDate);
		}
		else if(isStudentInactiveSixMonthlyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 2, 6, simpleDateFormat, currentDate);
		}
		else if(isStudentInactiveWeeklyId(purchaseId))
		{
			return !BundleUtils2.isExpired(c, 4, 1, simpleDateFormat, currentDate);
		}
		else
		{
			// An id found in no group returns false.
			return false;
		}
	}


	/**
	 * Log a failed purchase for the screen that opened this offer
	 */
	public final void sendPurchaseFailedAnalytics()
	{
		// Fires only while a purchase click is still pending, and clears the flag so a later
		// success or another failure for the same click is not logged again. The product id is
		// attached only for subscription selections.
		if(this.fromScreen != null && !this.fromScreen.isEmpty() && this.purchaseClickPending)
		{
			this.purchaseClickPending = false;
			Bundle analyticsBundle = new Bundle();
			if(this.selectedPurchaseType.equals(this.subsType))
				analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());
			final String purchaseFailedFrom = "purchase_failed_from_" + this.fromScreen;
			Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, purchaseFailedFrom);
		}
	}

	/**
	 * Open the store subscription page if the selected plan is already owned, otherwise start the purchase
	 */
	public final void handleClaimNow()
	{
		// Nothing happens once the activity is gone.
		if(AppUtils2.isContextAlive(this.activity))
		{
			PurchaseInfo purchaseDetailsFromLocal = null;
			try
			{
				// Gson returns null for a missing or empty record, which leads to the outer else
				// and starts the purchase directly.
				purchaseDetailsFromLocal = (PurchaseInfo)JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
			}
			catch(JsonSyntaxException e)
			{
				e.printStackTrace();
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}

			if(purchaseDetailsFromLocal != null)
			{
				String finalProductId = "";

				try
				{
					if(purchaseDetailsFromLocal.getProductIds().size() > 0)
					{
						for(int iCount = 0; iCount < purchaseDetailsFromLocal.getProductIds().size(); iCount++)
						{
							if(!purchaseDetailsFromLocal.getProductIds().isEmpty() && purchaseDetailsFromLocal.getProductIds().get(iCount) != null && !((String)purchaseDetailsFromLocal.getProductIds().get(iCount)).isEmpty())
							{
								finalProductId = (String)purchaseDetailsFromLocal.getProductIds().get(iCount);
								break;
							}
						}
					}
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}

				// When the first stored product id equals the selected plan, no new purchase is
				// launched. Instead, the store's subscription page for that sku and this package
				// is opened, and a missing handler for the link shows a toast.
				if(finalProductId != null && !finalProductId.isEmpty() && getSelectedPurchaseId().equals(finalProductId))
				{
					if(AppUtils2.isContextAlive(this.activity))
					{
						this.purchaseInProgress = false;

						if(AppUtils2.isContextAlive(this.activity))
						{
							try
							{
								BillingManager.getInstance().openUri(this.activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPurchaseId()
										+ "&package=" + this.activity.getPackageName()));
							}
							catch(ActivityNotFoundException anfe)
							{
								Toast.makeText(this.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
							}
						}

					}

				}
				else if(this.selectedPurchaseType.equals(this.subsType))
					startPurchase(getSelectedPurchaseId());
			}
			else if(this.selectedPurchaseType.equals(this.subsType))
				startPurchase(getSelectedPurchaseId());
		}
	}

	/**
	 * Marks the click as pending and logs a click event, then launches the subscription flow.
	 * purchaseInProgress is set before either launch so that the result callbacks get past
	 * handlePurchaseResult's guard.
	 */
	public final void startPurchase(String productId)
	{
		Logger2.onBillingRequestStarted();


		if(this.fromScreen != null && !this.fromScreen.isEmpty())
		{
			this.purchaseClickPending = true;

			Bundle analyticsBundle = new Bundle();
			if(this.selectedPurchaseType.equals(this.subsType))
				analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());
			final String purchaseBtnClickFrom = "purchase_btn_click_from_" + this.fromScreen;
			Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, purchaseBtnClickFrom);
		}
		String billingToken = "";

		String offerId = getActiveProductId();

		if(AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty())
		{
			PurchaseInfo purchaseDetailsFromLocal = null;
			try
			{
				purchaseDetailsFromLocal = (PurchaseInfo)JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
			}
			catch(JsonSyntaxException e)
			{
				e.printStackTrace();
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
			// The token is taken only from a parsed record with a non-empty token; otherwise
			// billingToken stays empty.
			if(purchaseDetailsFromLocal != null && purchaseDetailsFromLocal.getPurchaseToken() != null && !purchaseDetailsFromLocal.getPurchaseToken().isEmpty())
			{
				billingToken = purchaseDetailsFromLocal.getPurchaseToken();
			}
		}

		if(BillingManager.getInstance().productDetailsList != null)
			BillingManager.getInstance().productDetailsList.isEmpty();

		// When a product id is on record, it goes to launchOfferPurchase as the offer argument
		// along with the stored token. With nothing on record, launchPurchase is used instead.
		if(!offerId.isEmpty())
		{
			this.purchaseInProgress = true;
			BillingManager.getInstance().launchOfferPurchase(this.activity, "subs", productId, offerId,
					billingToken, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
		}
		else
		{
			this.purchaseInProgress = true;
			BillingManager.getInstance().launchPurchase(this.activity, "subs", productId,
					billingToken, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
		}

	}


	/**
	 * Refreshes from BillingManager the three plan ids other than the one for the given selection.
	 * Selection 5 skips fullPurchaseId, 1 skips monthly, 2 skips six-monthly and 3 skips
	 * twelve-monthly; any other value changes nothing.
	 */
	public final void loadPurchaseIds(int type)
	{
		switch(type)
		{
			case 5:
				this.monthlyPurchaseId = BillingManager.getInstance().getMonthlyPurchaseId();
				this.sixMonthlyPurchaseId = BillingManager.getInstance().getSixMonthlyPurchaseId();
				this.twelveMonthlyPurchaseId = BillingManager.getInstance().getTwelveMonthlyPurchaseId();
				return;
			case 1:
				this.fullPurchaseId = BillingManager.getInstance().getWeeklyPurchaseId();
				this.sixMonthlyPurchaseId = BillingManager.getInstance().getSixMonthlyPurchaseId();
				this.twelveMonthlyPurchaseId = BillingManager.getInstance().getTwelveMonthlyPurchaseId();
				return;
			case 2:
				this.fullPurchaseId = BillingManager.getInstance().getWeeklyPurchaseId();
				this.monthlyPurchaseId = BillingManager.getInstance().getMonthlyPurchaseId();
				this.twelveMonthlyPurchaseId = BillingManager.getInstance().getTwelveMonthlyPurchaseId();
				return;
			case 3:
				this.fullPurchaseId = BillingManager.getInstance().getWeeklyPurchaseId();
				this.monthlyPurchaseId = BillingManager.getInstance().getMonthlyPurchaseId();
				this.sixMonthlyPurchaseId = BillingManager.getInstance().getSixMonthlyPurchaseId();
				return;
		}
	}



	/**
	 * Update 12 month price view based on price amount
	 */
	public final void updateTwelveMonthPrice()
	{

		// Looks up the twelve-month full-price product. Without pricing, or with an empty
		// formatted price, the view shows the configured amount string, the student or regular one
		// according to BillingManager.isStudent.
		String productType = "PURCHASE_OFFER_SCREEN";
		String methodName = "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ";
		ProductPricing productPricing = Logger2.getProductPricing(BillingManager.getInstance().getTwelveMonthlyFullPricePurchaseId(), productType, methodName, activity);
		if(productPricing != null)
		{
			String formattedPrice = productPricing.formattedPrice;
			if(this.twelveMonthFullPriceView != null)
			{
				if(formattedPrice != null && !formattedPrice.isEmpty())
				{
					// With the first-time discount calculation off, the configured amount is
					// combined with the store's formatted price by Logger2.formatPrice.
					if(!PlannerHost.getInstance().isFirstTimeOfferDiscountPriceCalculationEnabled())
					{
						if(BillingManager.getInstance().isStudent)
						{
							this.twelveMonthFullPriceView.setText(Logger2.formatPrice(this.studentTwelveMonthAmount, formattedPrice));
						}else
						{
							this.twelveMonthFullPriceView.setText(Logger2.formatPrice(this.twelveMonthAmount, formattedPrice));
						}

					}
					else
					{
						// With it on, the crossed-out yearly price is derived from the weekly
						// product's price instead.
						ProductPricing productDetails = Logger2.getProductPricing(BillingManager.getInstance().getWeeklyPurchaseId(), productType, methodName, activity);
						if(productDetails != null)
						{
							String baseAmount_new = productDetails.formattedPrice;
							if(baseAmount_new != null && !baseAmount_new.isEmpty())
							{
								// weekly price in micros scaled to one year
								long yearlyAmount = Math.round(productDetails.priceAmountMicros / 1000000f * 52.1429f);

								// The symbol taken from the formatted price wins. Otherwise the
								// store's currency code is used, and if that is empty, the
								// configured priceCurrency.
								String currencyPrice = productPricing.priceCurrencyCode;
								String formattedPriceSymbol_new = Logger2.getCurrencySymbol(formattedPrice);
								if(formattedPriceSymbol_new != null && !formattedPriceSymbol_new.isEmpty())
									currencyPrice = formattedPriceSymbol_new;
								else
								{
									if(currencyPrice == null || currencyPrice.isEmpty())
										currencyPrice = this.priceCurrency;
								}
								// For example, a weekly price of 1,990,000 micros gives 1.99 ×
								// 52.1429 = 103.76, rounded to 104. With a symbol of $, the view
								// shows $104, with no decimals.
								String full = currencyPrice.concat("" + yearlyAmount);
								if(this.twelveMonthFullPriceView != null)
									this.twelveMonthFullPriceView.setText(full);
								// Returning here skips the full-price fallback below.
								return;
							}
						}
						// Reached when the weekly product has no pricing or no formatted price.
						// The twelve-month full price is then formatted with the regular amount,
						// for students as well.
						ProductPricing fullPricing = Logger2.getProductPricing(BillingManager.getInstance().getTwelveMonthlyFullPricePurchaseId(), productType, methodName, activity);
						long fullAmount = fullPricing.priceAmountMicros;
						if(this.twelveMonthFullPriceView != null)
							this.twelveMonthFullPriceView.setText(Logger2.formatPrice(this.twelveMonthAmount, fullPricing.formattedPrice));
					}
				}
				else if(BillingManager.getInstance().isStudent)
				{
					if(this.twelveMonthFullPriceView != null)
						this.twelveMonthFullPriceView.setText(this.studentTwelveMonthAmount);
				}
				else if(this.twelveMonthFullPriceView != null)
					this.twelveMonthFullPriceView.setText(this.twelveMonthAmount);
			}
		}
		else if(BillingManager.getInstance().isStudent)
		{
			if(this.twelveMonthFullPriceView != null)
				this.twelveMonthFullPriceView.setText(this.studentTwelveMonthAmount);
		}
		else if(this.twelveMonthFullPriceView != null)
		{
			this.twelveMonthFullPriceView.setText(this.twelveMonthAmount);
		}
	}

	/**
	 * Restore selection to the default purchase type
	 */
	public final void restorePurchaseSelection(boolean shouldCallPurchaseListener)
	{
		// With false it changes nothing, which is how resetPurchaseState(false) keeps the current
		// selection.
		if(!shouldCallPurchaseListener)
			return;

		this.purchaseSelection = defaultPurchaseSelection;

		// The selection type follows the configured application purchase type. For the combined
		// type, defaults 1, 2, 3 and 5 mean a subscription and 4 an in-app purchase; any other
		// value leaves selectedPurchaseType as it was.
		if(this.applicationPurchaseType.equals(this.inAppType))
		{
			this.selectedPurchaseType = this.inAppType;
		}
		else if(this.applicationPurchaseType.equals(this.subsType))
		{
			this.selectedPurchaseType = this.subsType;
		}
		else if(this.applicationPurchaseType.equals(this.bothType))
		{
			int previousSelection = defaultPurchaseSelection;
			switch(previousSelection)
			{
				case 1:
				case 2:
				case 3:
				case 5:
					this.selectedPurchaseType = this.subsType;
					break;

				case 4:
					this.selectedPurchaseType = this.inAppType;
					break;
			}

		}
	}

	/**
	 * Update default offer views
	 */
	public final void setDefaultOfferTexts()
	{
		// Fills the price, weekly price and discount views from fixed resource strings, choosing
		// the offer-one or offer-two text and the student or regular variant. Null views are
		// skipped, and any exception is only printed; this is the fallback whenever store pricing
		// is missing.
		try
		{
			if(this.isOfferOne)
			{
				if(BillingManager.getInstance().isStudent)
				{
					if(this.offerPriceView != null)
						this.offerPriceView.setText(R.string.student_default_offer_plan_offer_price);
				}
				else  if(this.offerPriceView != null)
				{
					this.offerPriceView.setText(R.string.default_offer_plan_offer_price);
				}
			}
			else if(BillingManager.getInstance().isStudent)
			{
				if(this.offerPriceView != null)
					this.offerPriceView.setText(R.string.student_default_offer_plan_offer2_price);
			}
			else  if(this.offerPriceView != null)
			{
				this.offerPriceView.setText(R.string.default_offer_plan_offer2_price);
			}
			if(BillingManager.getInstance().isStudent)
			{
				if(this.offerPriceWeekView != null)
					this.offerPriceWeekView.setText(R.string.student_offer_price_week);
			}else
			{
				if(this.offerPriceWeekView != null)
					this.offerPriceWeekView.setText(R.string.offer_price_week);

			}

			if(this.discountView != null)
				this.discountView.setText(R.string.default_discount);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Update offer price views
	 */
	public final void updateOfferPrices()
	{

		String productType = "PURCHASE_OFFER_SCREEN";
		String methodName = "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ";
		// Prices come from the twelve-month product. With no pricing or no formatted price, the
		// fixed texts from setDefaultOfferTexts are shown instead.
		ProductPricing productDetails = Logger2.getProductPricing(BillingManager.getInstance().getTwelveMonthlyPurchaseId(), productType, methodName, activity);
		Objects.toString(productDetails);
		if(productDetails != null)
		{
			String productPrice = productDetails.formattedPrice;
			if(this.offerPriceView != null && productPrice != null && !productPrice.isEmpty())
			{
				// Offer one shows the formatted price alone, while offer two wraps it as Only ...
				// / year.
				if(this.isOfferOne)
				{
					if(BillingManager.getInstance().isStudent)
					{
						this.offerPriceView.setText(Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), productPrice));

					}
					else
					{
						this.offerPriceView.setText(Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), productPrice));
					}
				}
				else if(BillingManager.getInstance().isStudent)
				{
					this.offerPriceView.setText("Only " + Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), productPrice) + "/ year");

				}
				else
				{
					this.offerPriceView.setText("Only " + Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), productPrice) + "/ year");
				}

				// Same symbol choice as in updateTwelveMonthPrice: the symbol from the formatted
				// price, else the currency code, else the configured priceCurrency.
				String currencyPrice = productDetails.priceCurrencyCode;
				String formattedPriceSymbol = Logger2.getCurrencySymbol(productPrice);
				if(formattedPriceSymbol != null && !formattedPriceSymbol.isEmpty())
					currencyPrice = formattedPriceSymbol;
				else
				{
					if(currencyPrice == null || currencyPrice.isEmpty())
						currencyPrice = this.priceCurrency;
				}
				String fullPrice = String.valueOf((productDetails.priceAmountMicros / 1000000f) / 52.1429f);
				// The yearly price spread over 52.1429 weeks; whole results print without decimals
				// and others with one. For example, 29,990,000 micros gives 29.99 / 52.1429 =
				// 0.575, shown as 0.6. String.format uses the default locale here, so the decimal
				// separator follows the device.
				float rem = (productDetails.priceAmountMicros / 1000000f) / 52.1429f;
				if(rem % 1 == 0)
				{
					fullPrice = String.format("%.0f", rem);
				}
				else
				{
					fullPrice = String.format("%.1f", rem);

				}
				if(this.offerPriceWeekView != null)
				{
					// Offer one reads Only <price> per week; offer two reads Just <price> followed
					// by the configured per-week tag.
					if(this.isOfferOne)
						this.offerPriceWeekView.setText("Only " + currencyPrice + fullPrice + " per week");
					else

						this.offerPriceWeekView.setText("Just " + currencyPrice + fullPrice + " " + this.perWeekTag);
				}
				CallbackRouter iRemoteConfigData = (CallbackRouter)PlannerHost.getInstance().target;
				// The discount percentage comes from the remote config string when a
				// CallbackRouter target is set, and is 50 otherwise. A non-numeric config value
				// makes Integer.parseInt throw.
				int offer_first_discount = (iRemoteConfigData != null) ? Integer.parseInt(iRemoteConfigData.getString("android_planwiz_instant_first_time_offer_discount_percentage")) : 50;

				// getString needs an attached fragment, so the discount text is set only while the
				// fragment is added. For example, 50 becomes the argument 50% OFF for the label's
				// format string.
				if(isAdded())
				{
					String text = String.format(getString(R.string.new_offer_lable), offer_first_discount + "% OFF");


					if(this.discountView != null)
						this.discountView.setText(text);
				}


			}
			else
			{
				setDefaultOfferTexts();
			}

		}
		else
			setDefaultOfferTexts();
	}

	/**
	 * Clears the in-progress flag, so a later handlePurchaseResult call skips its server
	 * reporting.
	 */
	public final void resetPurchaseInProgress()
	{
		this.purchaseInProgress = false;
		Dialog dialog2 = AppUtils2.favoriteDialog;
	}

	/**
	 * Handle purchase updated listener
	 */
	public final void handlePurchaseResult(PurchaseInfo purchaseEntry, boolean isServerSideSync)
	{


		// Success analytics fire only for a click that is still pending, and clearing the flag
		// stops the same click from being logged again as a failure.
		if(this.purchaseClickPending)
		{
			this.purchaseClickPending = false;
			Bundle analyticsBundle = new Bundle();

			if(this.selectedPurchaseType.equals(this.subsType))
				analyticsBundle.putString("purchase_product_id", getSelectedPurchaseId());

			if(this.fromScreen != null && !this.fromScreen.isEmpty())
				analyticsBundle.putString("is_from", this.fromScreen);

			final String purchaseFrom = "o_s_f_common";
			Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, purchaseFrom);
			Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseEntry);
			Analytics2.getDefaultInstance().logPurchaseEvents(purchaseEntry);
			Analytics2.getDefaultInstance().logIapEvent(purchaseEntry);
		}
		// The record and the ad-free and active flags are saved on every call, including one with
		// a null entry, before the in-progress check. A yearly trial id on record is applied as
		// well.
		AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getGson().toJson(purchaseEntry, PurchaseInfo.class));
		AppPreferences.getInstance().setPurchasedAdFree(true);
		AppPreferences.getInstance().setPurchaseActive(true);
		if(AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty())
			ProManager.getInstance().applyTrial(this.activity, AppPreferences.getInstance().getYearlyTrialId());

		// Everything below runs only for a purchase launched from this screen that no failure or
		// earlier result has already ended.
		if(!this.purchaseInProgress)
			return;
		if(purchaseEntry != null)
		{
			String orderId = purchaseEntry.originalJson;
			// originalJson is parsed into a PurchaseResponse, which supplies the purchase id and
			// time for the report.
			PurchaseResponse purchaseResultState = (PurchaseResponse)GsonProvider.fromJson(JsonUtils.getDefaultParser(), PurchaseResponse.class, orderId);

			String id = purchaseResultState.getPurchaseID();

			// The event object is reused, and the setters below run only when each value is
			// present. A value from an earlier report therefore stays when a later report lacks
			// it.
			if(this.analyticsEvent == null)
				this.analyticsEvent = new UpdateUserPreferencesInfo();

			this.analyticsEvent.setAppId(2);

			if(AppPreferences.getInstance().getUserId() != -1)
			{
				this.analyticsEvent.setUserId(AppPreferences.getInstance().getUserId());
			}
			if(DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryBlank())
			{
				this.analyticsEvent.setCountry(DeviceInfo3.getInstance().getCountry());
			}
			if(BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageBlank())
			{
				this.analyticsEvent.setLanguage(DeviceInfo3.getInstance().getLanguage());

			}

			if(purchaseResultState.getPurchaseID() != null)
			{
				this.analyticsEvent.setPurchasePlan(purchaseResultState.getPurchaseID());
			}

			String purchaseTime = Logger2.formatPurchaseTime(purchaseResultState.getPurchaseTime());

			if(purchaseTime != null && !purchaseTime.isEmpty())
				this.analyticsEvent.setPurchaseDate(purchaseTime);

			this.analyticsEvent.setTotalDesigns(AppUtils2.getTotalDesigns());

			DeviceInfo3.getInstance().getDeviceType();
			if(!DeviceInfo3.getInstance().getDeviceType().isEmpty())
				this.analyticsEvent.setDeviceType(DeviceInfo3.getInstance().getDeviceType());

			if(DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionBlank())
			{
				this.analyticsEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
			}

			if(!BundleUtils2.isDeviceUuidBlank())
			{
				this.analyticsEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
			}

			// Queued for background submission before the acknowledgement check, so the report is
			// sent for acknowledged and unacknowledged purchases alike.
			NetworkSyncManager.getInstance().submitWhenIdle(this.analyticsEvent, ThreadMode.BACKGROUND);
			// An acknowledged purchase, or a server-side sync, ends the in-progress state; an
			// unacknowledged client-side result leaves it set.
			if(purchaseEntry.isAcknowledged())
			{

				resetPurchaseInProgress();
				return;
			}
			if(isServerSideSync)
				resetPurchaseInProgress();


		}
	}

	/**
	 * Reset all purchase details once purchase was expired
	 */
	public final void resetPurchaseState(boolean isServerSideSync)
	{
		// Clears the stored record and both purchase flags, and optionally restores the default
		// selection. It then reloads all four plan ids from BillingManager, unlike
		// loadPurchaseIds, which skips one.
		AppPreferences.getInstance().setPurchasedDetail("");
		AppPreferences.getInstance().setPurchasedAdFree(false);
		AppPreferences.getInstance().setPurchaseActive(false);
		restorePurchaseSelection(isServerSideSync);
		this.fullPurchaseId = BillingManager.getInstance().getWeeklyPurchaseId();
		this.monthlyPurchaseId = BillingManager.getInstance().getMonthlyPurchaseId();
		this.sixMonthlyPurchaseId = BillingManager.getInstance().getSixMonthlyPurchaseId();
		this.twelveMonthlyPurchaseId = BillingManager.getInstance().getTwelveMonthlyPurchaseId();
	}

	@Override
	public final void onAttach(Context activity)
	{
		// The context is cast to Activity, so attaching to any other context throws
		// ClassCastException. It is stored before super.onAttach so it is ready when onCreate
		// runs.
		this.activity = (Activity)activity;
		super.onAttach(activity);
		AdManager.getEventsConfig();
		StartupManager.getConfig();

	}

	@Override
	public final void onClick(View view)
	{
		// Dispatches on the clicked view's id. Each link opens its URL in a browser only while the
		// activity is alive and the fragment is attached, and any exception while opening it shows
		// a no-app toast.
		switch(view.getId())
		{
			case R.id.btnClose:
				closeOffer();
				return;

			case R.id.btnOfferClaimNow:
				PurchaseInfo purchaseDetailsFromLocal = null;
				try
				{
					purchaseDetailsFromLocal = (PurchaseInfo)JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
				}
				catch(JsonSyntaxException e)
				{
					e.printStackTrace();
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}

				if(purchaseDetailsFromLocal != null)
				{
					String finalProductId = "";

					try
					{
						if(purchaseDetailsFromLocal.getProductIds().size() > 0)
						{
							for(int iCount = 0; iCount < purchaseDetailsFromLocal.getProductIds().size(); iCount++)
							{
								if(!purchaseDetailsFromLocal.getProductIds().isEmpty() && purchaseDetailsFromLocal.getProductIds().get(iCount) != null && !((String)purchaseDetailsFromLocal.getProductIds().get(iCount)).isEmpty())
								{
									finalProductId = (String)purchaseDetailsFromLocal.getProductIds().get(iCount);
									break;
								}
							}
						}
					}
					catch(Throwable e)
					{
						e.printStackTrace();
					}
				}
				// Only the first tap switches the selection to the subscription type and runs
				// handleClaimNow. Every tap, the first included, then schedules refreshTask 800 ms
				// later once onViewCreated has created the handler.
				if(this.isFirstClaim)
				{
					this.isFirstClaim = false;

					this.selectedPurchaseType = this.subsType;
					handleClaimNow();
				}
				if(this.handler != null && this.refreshTask != null)
					this.handler.postDelayed(this.refreshTask, 800L);
				break;

			case R.id.txtViewTermsOfUseLink:

				if(!AppUtils2.isContextAlive(getActivity()) || !isAdded())
					break;

				try
				{
					PurchaseBottomSheet.openUrlInBrowser(getActivity(), this.termsOfUseUrl);
				}
				catch(Exception e)
				{
					Toast.makeText(getActivity(),
							getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}


				break;

			case R.id.txtViewPrivacyPolicyLink:
				if(!AppUtils2.isContextAlive(getActivity()) || !isAdded())
					break;

				try
				{
					PurchaseBottomSheet.openUrlInBrowser(getActivity(), this.privacyPolicyUrl);
				}
				catch(Exception e)
				{
					Toast.makeText(getActivity(),
							getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;


			case R.id.faq:
				if(!AppUtils2.isContextAlive(getActivity()) || !isAdded())
					return;

				try
				{
					PurchaseBottomSheet.openUrlInBrowser(getActivity(), this.faqUrl);
				}
				catch(Exception e)
				{
					Toast.makeText(getActivity(),
							getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				return;

			case R.id.support:
				if(!AppUtils2.isContextAlive(getActivity()) || !isAdded())
					return;

				try
				{
					PurchaseBottomSheet.openUrlInBrowser(getActivity(), this.supportUrl);
				}
				catch(Exception e)
				{
					Toast.makeText(getActivity(),
							getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				return;

		}

	}

	/**
	 * Recreate the offer dialog on tablets when the configuration changes
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		// Only tablets react, and only while the fragment is added.
		super.onConfigurationChanged(newConfig);
		if(!AppUtils2.isTablet(this.activity))
			return;

		if(!isAdded())
			return;

		// Offer one stores false as the shown flag, and offer two stores true.
		if(this.isOfferOne)
			AppPreferences.getInstance().setOfferOneShown(false);
		else
			AppPreferences.getInstance().setOfferOneShown(true);

		// The current dialog is dismissed and a new, non-cancelable instance with the offer style
		// is shown under the tag PW_OfferFragment. The static flag is set before show, so the new
		// instance does not log another open event.
		if(AppUtils2.shouldRecreateOnConfigChange(this.activity))
		{
			dismissAllowingStateLoss();
			OfferFragment paywallDialogFragment = new OfferFragment();
			recreatingOnConfigChange = true;
			paywallDialogFragment.setCancelable(false);
			paywallDialogFragment.setStyle(0, R.style.InstantOfferStyle);
			paywallDialogFragment.show(getParentFragmentManager(), "PW_OfferFragment");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Relies on onAttach having set activity, since several ids are read through it. All
		// resource-backed fields are read once here: plan, student, offer, scholarship and meta
		// ids, the inactive id lists, the type names, amounts, messages and links.
		super.onCreate(savedInstanceState);
		this.wasSignedIn = AppPreferences.getInstance().isBillingSupported();

		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(2);
		this.appName = getString(R.string.app_name);

		this.activeAdFreeId = this.activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
		this.activeWeeklyId = this.activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
		this.activeMonthlyId = this.activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
		this.activeSixMonthlyId = this.activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		this.activeTwelveMonthlyId = this.activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		this.studentAdFreeId = this.activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
		this.studentActiveWeeklyId = this.activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
		this.studentActiveMonthlyId = this.activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
		this.studentActiveSixMonthlyId = this.activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		this.studentActiveTwelveMonthlyId = this.activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		this.offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
		this.offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
		this.offersTwelveMonthlyId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

		this.studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
		this.studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
		this.studentOffersTwelveMonthlyId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

		this.scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
		this.scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
		this.scholarshipTwelveMonthlyId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

		this.metaAdFreeId = getString(R.string.META_PURCHASE_ID_AD_FREE);
		this.metaWeeklyId = getString(R.string.META_WEEKLY_PURCHASE_ID);
		this.metaTwelveMonthlyId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
		this.metaOffersTwelveMonthlyId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

		// Each inactive list is cleared and refilled in its own try block, so a missing array
		// leaves only that list empty.
		this.subsInactiveWeeklyIds.clear();
		try
		{
			this.subsInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		this.subsInactiveMonthlyIds.clear();
		try
		{
			this.subsInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.subsInactiveSixMonthlyIds.clear();
		try
		{
			this.subsInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));

		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.subsInactiveTwelveMonthlyIds.clear();
		try
		{
			this.subsInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));

		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.studentSubsInactiveWeeklyIds.clear();
		try
		{
			this.studentSubsInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.studentSubsInactiveMonthlyIds.clear();
		try
		{
			this.studentSubsInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.studentSubsInactiveSixMonthlyIds.clear();
		try
		{
			this.studentSubsInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));

		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		this.studentSubsInactiveTwelveMonthlyIds.clear();
		try
		{
			this.studentSubsInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));

		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		// Initial plan ids; resetPurchaseState later reloads the same four.
		this.fullPurchaseId = BillingManager.getInstance().getWeeklyPurchaseId();
		this.monthlyPurchaseId = BillingManager.getInstance().getMonthlyPurchaseId();
		this.sixMonthlyPurchaseId = BillingManager.getInstance().getSixMonthlyPurchaseId();
		this.twelveMonthlyPurchaseId = BillingManager.getInstance().getTwelveMonthlyPurchaseId();

		this.inAppType = this.activity.getString(R.string.INAPP);
		this.subsType = this.activity.getString(R.string.SUBS);
		this.bothType = this.activity.getString(R.string.BOTH);
		this.applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
		// A non-numeric DEFAULT_PURCHASE_SELECTION makes parseInt throw here, during onCreate.
		defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

		this.twelveMonthAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		this.studentTwelveMonthAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		this.priceCurrency = getString(R.string.PRICE_CURRENCY);
		String threeMonthAmountTag = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		this.perWeekTag = getString(R.string.offer_price_tag_per_week);

		String defaultOfferInfo = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
		this.queryFailedMessage = this.activity.getString(R.string.msg_query_inventory_failed);
		this.restoreRetryMessage = getString(R.string.purchase_restore_try_again);

		this.purchaseSelection = defaultPurchaseSelection;

		String restoredString = getString(R.string.purchase_text_restored_successfully);
		String nothingToRestoreString = getString(R.string.purchase_text_nothing_to_restore);

		this.termsOfUseUrl = getString(R.string.terms_of_use_link);
		this.privacyPolicyUrl = getString(R.string.privacy_policy_link);
		this.faqUrl = getString(R.string.faq_link);
		this.supportUrl = getString(R.string.support_link);
		// Sets selectedPurchaseType from the application purchase type; purchaseSelection already
		// holds the default at this point.
		restorePurchaseSelection(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Always shows offer one: it marks offer one as shown and sets isOfferOne and fromScreen
		// to match before inflating.
		AppPreferences.getInstance().setOfferOneShown(true);

		this.isOfferOne = true;
		this.fromScreen = "offer1";
		// Tablets choose a landscape or portrait layout from the current orientation. Phones use a
		// single layout and, above SDK 30, get an insets listener on the root view.
		if(AppUtils2.isTablet(this.activity))
		{
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				this.rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab_landscape, container, false);
			else
				this.rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab, container, false);
		}
		else
		{
			this.rootView = inflater.inflate(R.layout.pw_fragment_offer1, container, false);
			if(Build.VERSION.SDK_INT > 30)
			{
				final View rootLayout = this.rootView.findViewById(R.id.rootView);
				if(rootLayout != null)
					ViewCompat2.setWindowInsetsListener(rootLayout, new InsetsListener(rootLayout, 4));
			}
		}
		// The open event is skipped for an instance shown by onConfigurationChanged.
		if(!recreatingOnConfigChange)
		{
			Bundle analyticsBundle = new Bundle();

			if(this.fromScreen != null && !this.fromScreen.isEmpty())
				analyticsBundle.putString("is_from", this.fromScreen);

			final String oofFrom = "o_o_f_common";
			Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, oofFrom);
		}


		// A view missing from the chosen layout comes back null, and the later uses of these
		// fields check for null.
		this.backButton = this.rootView.findViewById(R.id.btnClose);
		this.termsOfUseLinkView = this.rootView.findViewById(R.id.txtViewTermsOfUseLink);
		this.privacyPolicyLinkView = this.rootView.findViewById(R.id.txtViewPrivacyPolicyLink);

		this.faqLinkView = this.rootView.findViewById(R.id.faq);
		this.supportLinkView = this.rootView.findViewById(R.id.support);

		this.twelveMonthFullPriceView = this.rootView.findViewById(R.id.txtTwelveMonthFullPrice);
		this.offerPriceView = this.rootView.findViewById(R.id.txtOfferPrice);
		this.discountView = this.rootView.findViewById(R.id.txtDiscount);
		this.offerPriceWeekView = this.rootView.findViewById(R.id.txtOfferPriceWeek);
		this.claimNowButton = this.rootView.findViewById(R.id.btnOfferClaimNow);
		return this.rootView;
	}

	@Override
	public final void onDestroy()
	{
		// Calls release on the shared BillingManager and clears ProManager.isShowing when the
		// fragment is destroyed.
		super.onDestroy();
		BillingManager.getInstance().release();
		ProManager.isShowing = false;
	}

	@Override
	public final void onDestroyView()
	{
		// Drops the click targets and the crossed-out price view, so the fragment does not hold
		// them after its view is gone.
		super.onDestroyView();

		if(this.backButton != null)
			this.backButton = null;
		if(this.termsOfUseLinkView != null)
			this.termsOfUseLinkView = null;
		if(this.privacyPolicyLinkView != null)
			this.privacyPolicyLinkView = null;
		if(this.faqLinkView != null)
			this.faqLinkView = null;
		if(this.supportLinkView != null)
			this.supportLinkView = null;
		if(this.twelveMonthFullPriceView != null)
			this.twelveMonthFullPriceView = null;

		if(this.claimNowButton != null)
			this.claimNowButton = null;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Claims the shared BillingManager listener and activity again on every resume.
		if(AppUtils2.isContextAlive(this.activity))
		{
			BillingManager.getInstance().purchaseListener = this;
			BillingManager.getInstance().activity = this.activity;
		}
		// If no query is running, product details are fetched when none are cached; otherwise only
		// purchases are queried.
		if(!BillingManager.getInstance().isQuerying)
		{
			if(BillingManager.getInstance().productDetailsList == null || BillingManager.getInstance().productDetailsList.isEmpty())
			{
				Logger2.onBillingRequestStarted();
				BillingManager.getInstance().queryProductDetails(true, SyncTrigger.AUTO_SYNC);
			}
			else
			{
				BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
			}

		}
		// A set ApiConstants.isLoading flag is consumed here and closes the offer.
		if(ApiConstants.isLoading)
		{
			ApiConstants.isLoading = false;
			closeOffer();
		}
	}

	/**
	 * Draw the dialog behind transparent system bars
	 */
	@Override
	public final void onStart()
	{
		super.onStart();
		try
		{
			// Makes the dialog window draw under transparent system bars. Above SDK 30 this is
			// done with colors and a no-limits flag, and below it with layout system UI flags;
			// from SDK 29 WindowUtils also configures the window. Any failure is printed and
			// ignored.
			Dialog watcherDialog = getDialog();
			if(watcherDialog != null)
			{
				Window dialogWindow = watcherDialog.getWindow();
				if(dialogWindow != null)
				{
					if(Build.VERSION.SDK_INT > 30)
					{
						dialogWindow.setStatusBarColor(Color.TRANSPARENT);
						dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
						dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					}
					else
					{
						dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					}
					if(Build.VERSION.SDK_INT >= 29)
					{
						WindowUtils.configureWindow(dialogWindow);
					}

					if(dialogWindow.getDecorView() != null)
					{
						View decorView = dialogWindow.getDecorView();
						InsetsControllerHelper insetsController = new InsetsControllerHelper(decorView);
						EdgeToEdgeHelper insetsResolver;

						// The insets helper is chosen by SDK level: 35 and up, 30 to 34, or older.
						// Each is asked for non-light status and navigation bars.
						if(Build.VERSION.SDK_INT >= 35)
						{
							insetsResolver = new WindowInsetsControllerApi35(dialogWindow, insetsController);
						}
						else if(Build.VERSION.SDK_INT >= 30)
						{
							insetsResolver = new WindowInsetsControllerApi30(dialogWindow, insetsController);
						}
						else
						{
							insetsResolver = new WindowInsetsControllerLegacy(dialogWindow, insetsController);
						}

						insetsResolver.setLightStatusBars(false);
						insetsResolver.setLightNavigationBars(false);
					}
				}
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		// For a BottomSheetDialog, DialogDismissUtils receives a DelayedTask of kind 16, and the
		// sheet is set to skip the collapsed state and stay hideable.
		if(getDialog() != null && getDialog() instanceof BottomSheetDialog)
		{
			BottomSheetDialog dialog = (BottomSheetDialog)getDialog();
			DialogDismissUtils.dismissDialog(dialog, new DelayedTask(this, 16));

			FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			if(bottomSheet != null)
			{
				BottomSheetBehavior<FrameLayout> behavior = BundleUtils2.getBehaviorInState(bottomSheet, 3, bottomSheet);
				behavior.setSkipCollapsed(true);
				BottomSheetBehavior.from(bottomSheet).setHideable(true);
			}
		}

		// Registration, the handler and refreshTask are set up before the purchase check, so a
		// claim tap can schedule refreshTask.
		BillingManager.getInstance().register(this, this.activity, true);
		this.handler = new Handler(Looper.getMainLooper());
		this.refreshTask = new OfferRunnable(this, 0);

		// With a product id already on record, the offer closes at once. Otherwise product details
		// are requested, the click listeners are attached, and both price areas are filled from
		// whatever pricing is cached now.
		String activePurchaseCode = getActiveProductId();
		activePurchaseCode = getActiveProductId();
		if(activePurchaseCode == null || activePurchaseCode.isEmpty())
		{
			BillingManager.getInstance().queryProductDetails(true, SyncTrigger.AUTO_SYNC);
			if(this.backButton != null)
				this.backButton.setOnClickListener(this);
			if(this.termsOfUseLinkView != null)
				this.termsOfUseLinkView.setOnClickListener(this);
			if(this.privacyPolicyLinkView != null)
				this.privacyPolicyLinkView.setOnClickListener(this);

			if(this.faqLinkView != null)
				this.faqLinkView.setOnClickListener(this);
			if(this.supportLinkView != null)
				this.supportLinkView.setOnClickListener(this);

			if(this.claimNowButton != null)
				this.claimNowButton.setOnClickListener(this);

			updateTwelveMonthPrice();
			updateOfferPrices();

		}
		else
		{
			closeOffer();
		}
	}

	@Override
	public final void onPurchaseFailed(String message)
	{
		// Clears the in-progress flag, shows a non-empty message and logs a failure for a click
		// that is still pending.
		this.purchaseInProgress = false;
		if(message != null && !message.isEmpty())
			Logger2.showMessage(this.activity, message);
		sendPurchaseFailedAnalytics();
	}

	/**
	 * The purchase retry dialog's Retry for a subscription (MultiActionClickListener kind 18):
	 * the claim button's step again (handleClaimNow).
	 */
	public final void launchSubscription()
	{
		// Unlike the claim button, it neither checks isFirstClaim nor sets selectedPurchaseType,
		// so a purchase starts here only when the selection is already the subscription type.
		handleClaimNow();
	}
}

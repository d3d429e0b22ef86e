/*
 * Runs a full-screen settings bottom sheet. onCreateView binds the rows and onViewCreated wires
 * them, every tap goes through onClick by view ID, and toggle choices are stored through
 * AppPreferences. The class also listens to BillingManager and SignInManager. Purchase work it
 * starts (an AUTO_SYNC on view creation, a RESTORE on tap) comes back through the callback
 * methods, which update the stored ad-free flags, end the billing request, show snackbars and
 * refresh the title and premium-gated switches. Plan IDs loaded in onCreate drive the expiry
 * checks run when billing reports code 3. onDestroyView drops view references and releaseResources
 * drops dialog references.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.PrivacyPolicyFragment;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves as the click listener for every row and as the receiver of the billing and
 * sign-in callbacks that this class registers itself for in onViewCreated, onResume and the
 * restore tap.
 */
public class SettingsFragment extends BaseBottomSheetFragment implements View.OnClickListener, PurchaseListener, BillingCallback {
    public static DesignSaveCallback2 sharedInstance;
    public RelativeLayout btnPremiumLayout;
    public LinearLayout btnPlanningPrefLayout;
    public LinearLayout llPlanningPrefLayout;
    /**
     * Kept so showReminderDialog can refuse to open a second copy while one is showing.
     * releaseResources dismisses a dialog that is still on screen and then drops the reference.
     */
    public AlertDialog reminderDialog;
    /**
     * Refreshed in onResume from the system NotificationManager and copied into
     * AppPreferences.setOpenNotification, which openCalendarSync reads as its first gate.
     * releaseResources resets it to false.
     */
    public boolean notificationsEnabled;

    public boolean isCalendarSyncChecked = false;
    public ImageView btnLinkInImage;
    public ImageView btnTwitterImage;
    public ImageView btnInstagramImage;
    public ImageView btnFacebookImage;
    public SwitchCompat switchHaptic;
    public SwitchCompat switchSnapping;
    public SwitchCompat switchNotificationToggle;
    public SwitchCompat switchAppLockToggle;
    public SwitchCompat switchRemoveWatermark;
    public LinearLayout btnTestimonialLayout;
    public LinearLayout laySnappingLayout;
    public LinearLayout laySyncYourLibLayout;
    public LinearLayout btnImportLayout;
    public LinearLayout layHapticLayout;
    public LinearLayout btnAboutUsLayout;
    public LinearLayout btnMoreAppLayout;
    public LinearLayout btnShareLayout;
    public LinearLayout switchNotificationLayout;
    public LinearLayout switchAppLockLayout;
    public LinearLayout btnPrivacyPolicyLayout;
    public LinearLayout btnFeedBackLayout;
    public LinearLayout btnHowToAddWidgetLayout;
    public LinearLayout btnRateUsLayout;
    public LinearLayout btnRestorePurchaseLayout;
    public LinearLayout btnRemoveWatermarkLayout;
    public LinearLayout btnScheduleRemindersLayout;
    public LinearLayout layCalendarSyncLayout;
    /**
     * One analytics record reused across restores. fillPurchaseRecord creates it on first use and
     * overwrites only the fields it has values for, so a field skipped in one call keeps whatever
     * an earlier call wrote.
     */
    public UpdateUserPreferencesInfo purchaseRecord;
    public LinearLayout containerInviteAFriend;
    public LinearLayout containerInviteAFriendTab;
    public LinearLayout llInviteMobile;
    public LinearLayout llInviteTab;
    public TextView txtInviteTitle;
    public TextView txtInviteTitleTab;
    public TextView txtInviteTitleOff;
    public TextView txtInviteTitleTabOff;

    public View viewRemoveWatermark;
    public Activity activity;
    public View rootView;
    /**
     * showSnackbar shows nothing while this is null. It is bound near the end of onCreateView.
     */
    public CoordinatorLayout anchorView;
    public ImageView btnClose;
    public ImageView infoSnapping;
    public ImageView infoHaptic;
    public ImageView infoCalendarSync;
    public ImageView ivPremium;
    public TextView subTitleText;
    public TextView titleText;
    public View stripTestimonial;

    /**
     * Plan product IDs start empty and are filled from string resources in onCreate.
     * onBillingError and isPurchaseExpired compare stored purchase IDs against them with equals,
     * so every comparison depends on onCreate having run first.
     */
    public String activePurchaseIdAdFree = "";
    public String studentActivePurchaseIdAdFree = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthlyPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";
    public String studentWeeklyPurchaseId = "";
    public String studentMonthlyPurchaseId = "";
    public String studentSixMonthlyPurchaseId = "";
    public String studentTwelveMonthlyPurchaseId = "";
    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String studentOffersMonthlyPurchaseId = "";
    public String studentOffersSixMonthlyPurchaseId = "";
    public String studentOffersTwelveMonthlyPurchaseId = "";
    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String scholarshipTwelveMonthlyPurchaseId = "";
    /**
     * Retired plan IDs, grouped by billing period and by student or regular. The lists are final,
     * so their references never change. onCreate clears and refills their contents so a recreated
     * fragment does not pile up duplicates. The isInactive* helpers scan them, and
     * isPurchaseExpired uses them to pick the period for IDs that are no longer active.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();
    public String appName = "Poster Maker";
    /**
     * Snackbar texts for the two restore outcomes, loaded in onCreate. showSnackbar ignores empty
     * text, so nothing shows if a restore finishes before these are loaded.
     */
    public String restoreNothingMessage = "";
    public String restoreSuccessMessage = "";
    /**
     * Created with uiHandler in onCreate. releaseResources removes any pending posts of this
     * runnable from uiHandler, then drops both references. It does this only when both are set.
     */
    public RepeatRunnable dismissRunnable;
    public Handler uiHandler;
    /**
     * Set when the invite share sheet opens from onClick. While it is true, further invite taps do
     * nothing. onStop turns a pending flag into a stored invite flag and a thank-you dialog, and
     * onResume clears it.
     */
    public boolean isSubscriptionDialogOpen = false;
    /**
     * Dialog fragments opened from onClick. The references let releaseResources drop them and let
     * onActivityResult forward results to feedbackDialog.
     */
    public PrivacyPolicyFragment privacyPolicyDialog;
    public AboutUsFragment aboutUsDialog;
    public HowToAddWidgetFragment howToAddWidgetDialog;
    public FeedbackFragment feedbackDialog;
    public ScheduleRemindersFragment scheduleRemindersDialog;
    public androidx.fragment.app.DialogFragment dialogHolder;
    public SyncYourLibraryFragment syncLibraryDialog;
    public CalendarSyncFragment calendarSyncDialog;

    /**
     * Registered as field initializers, so registration happens before the fragment is created, as
     * the Activity Result API requires. Each launcher pairs a MediaPickContract with a
     * SettingsResultHandler bound to this fragment. Of these, only
     * requestCalendarPermissionLauncher is launched in this class, from the calendar sync row.
     */
    public final ActivityResultLauncher requestCalendarPermissionLauncher = registerForActivityResult(new ResultContract(1), new SettingsResultHandler(this, 3));
    public final ActivityResultLauncher restoreLauncher = registerForActivityResult(new ResultContract(3), new SettingsResultHandler(this, 4));
    public final ActivityResultLauncher exportLauncher = registerForActivityResult(new ResultContract(3), new SettingsResultHandler(this, 5));
    public final ActivityResultLauncher importLauncher = registerForActivityResult(new ResultContract(0), new SettingsResultHandler(this, 6));
    public final ActivityResultLauncher notificationSettingsLauncher = registerForActivityResult(new ResultContract(3), new SettingsResultHandler(this, 7));

    /**
     * Verification, acknowledgement and restore callbacks all lead to restorePurchases. That
     * method always ends the billing request, and it reports the outcome to the user only for
     * RESTORE requests.
     */
    @Override
    public final void onPurchaseVerified(SyncTrigger requestParams) {
        restorePurchases(requestParams);
    }

    /**
     * Null or empty messages are dropped. Otherwise a fixed marker naming this callback is
     * appended, so the logged entry shows which callback it came through.
     */
    @Override
    public final void onProductDetailsFailed(String errorMessage, SyncTrigger requestParams) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            String message = errorMessage.concat("> onProductDetailsFailed() \n");
            ContextUtils.logBillingError(activity, "SETTING_SCREEN", message);
        }
    }

    /**
     * Every error is first sent to CrashReporter with a description chosen by errorType: 0 and 1
     * each get their own function and callback names, and any other value leaves them blank.
     * responseCode then decides what follows. -2, -1 and 2 show the message. 3 re-checks the
     * purchase stored locally. 7 turns on the ad-free flags. 4, 8 and 12 show the message. Any
     * other code stops after the crash report.
     */
    @Override
    public final void onBillingError(int responseCode, String errorMessage, int errorType, SyncTrigger requestParams) {
        // Stays empty unless a non-empty product ID is found in the stored purchase. An empty
        // value sends code 3 straight to handlePurchaseFailure through the final else branch.
        String purchaseItemId = "";
        String functionName;
        String callbackName;
        String description;
        if (errorType == 0) {
            functionName = "establishConnection ";
            callbackName = "onPurchasesUpdated()";
            description = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (errorType == 1) {
            functionName = "queryPurchasesAsync ";
            callbackName = "onQueryPurchasesResponse()";
            description = "Error occurred while QueryPurchase failed.";
        } else {
            functionName = "";
            callbackName = "";
            description = "";
        }
        // Built and recorded before the code-specific branches, so every response code is
        // reported, including the ones that return early.
        String report = ContextUtils.buildBillingErrorMessage("InAppBilling", functionName, callbackName, description,
                responseCode, appName, errorMessage);
        CrashReporter.getInstance().recordException(new Exception(report));

        // Service errors are only reported to the user
        if (responseCode == -2 || responseCode == -1 || responseCode == 2) {
            // The message is shown only if it is non-empty and the sheet can host a snackbar;
            // nothing about the stored purchase changes on these codes.
            showSnackbar(errorMessage);
            return;
        }
        // Code 3 does anything only while isBillingSupported is true. Otherwise the method returns
        // without touching stored state or ending the billing request.
        if (responseCode == 3) {
            if (AppPreferences.getInstance().isBillingSupported()) {
                // Both a missing stored purchase detail and an empty stored detail skip the
                // re-check and go straight to handlePurchaseFailure in the outer else.
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                    PurchaseInfo purchaseInfo;
                    // Any parse failure leaves purchaseInfo null. Nothing is thrown out of the
                    // callback; the null then yields an empty ID and a zero time, which lead to
                    // handlePurchaseFailure.
                    try {
                        Gson converter = JsonUtils.getGson();
                        purchaseInfo = (PurchaseInfo) converter.fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                new TypeHolder<>(PurchaseInfo.class));
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                        purchaseInfo = null;
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                        purchaseInfo = null;
                    }
                    // Get the purchase ID based on stored product IDs
                    if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                        for (Object item : purchaseInfo.getProductIds()) {
                            String productId = (String) item;
                            if (productId != null && !productId.isEmpty()) {
                                purchaseItemId = productId;
                                break;
                            }
                        }
                    }
                    // Zero when purchaseInfo is null or has no purchase time. A zero time, like an
                    // empty ID, falls to the else branch below and calls handlePurchaseFailure.
                    long purchaseTime = purchaseInfo != null && purchaseInfo.getPurchaseTime() != 0L
                            ? purchaseInfo.getPurchaseTime() : 0L;

                    // With both an ID and a time, the ID is matched against the active, offer,
                    // scholarship and weekly plan fields and then the retired lists. In every
                    // branch, handlePurchaseFailure runs only when isPurchaseExpired returns false
                    // for that ID and time. An ID that matches no field and no list leaves stored
                    // state untouched and the request open.
                    if (!purchaseItemId.isEmpty() && purchaseTime != 0L) {
                        if (monthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(monthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (sixMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(sixMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentSixMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentSixMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (twelveMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(twelveMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentTwelveMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentTwelveMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        }
                        if (offersMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(offersMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        }
                        if (studentOffersMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentOffersMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (offersSixMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(offersSixMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentOffersSixMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentOffersSixMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (offersTwelveMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(offersTwelveMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentOffersTwelveMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentOffersTwelveMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (scholarshipMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(scholarshipMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (scholarshipSixMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(scholarshipSixMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (scholarshipTwelveMonthlyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(scholarshipTwelveMonthlyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (weeklyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(weeklyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (studentWeeklyPurchaseId.equals(purchaseItemId)) {
                            if (!isPurchaseExpired(studentWeeklyPurchaseId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isInactiveWeeklyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isInactiveMonthlyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isInactiveSixMonthlyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isInactiveTwelveMonthlyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isStudentInactiveWeeklyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isStudentInactiveMonthlyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isStudentInactiveSixMonthlyPurchase(purchaseItemId)) {
                            if (!isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                                handlePurchaseFailure(requestParams);
                            }
                        } else if (isStudentInactiveTwelveMonthlyPurchase(purchaseItemId)
                                && !isPurchaseExpired(purchaseItemId, purchaseInfo.getPurchaseTime())) {
                            handlePurchaseFailure(requestParams);
                        }
                    } else {
                        handlePurchaseFailure(requestParams);
                    }
                } else {
                    handlePurchaseFailure(requestParams);
                }
            }
            return;
        }
        // The item is already owned
        if (responseCode == 7) {
            // Both ad-free flags are set, but the stored purchase detail is not changed and the
            // billing request is not ended on this path.
            AppPreferences.getInstance().setPurchasedAdFree(true);
            AppPreferences.getInstance().setAdsFree(true);
            return;
        }
        // The last codes that reach the user only show the message. Codes not listed in any branch
        // end after the crash report with no visible effect.
        if (responseCode == 4 || responseCode == 8 || responseCode == 12) {
            showSnackbar(errorMessage);
        }
    }

    /**
     * runOnUiThread keeps the work inside DeferredTask on the main thread, whatever thread
     * delivers this callback. Nothing is posted once the activity is no longer alive, so late
     * results are dropped.
     */
    @Override
    public final void onPurchasesReceived(List list, SyncTrigger requestParams) {
        if (ContextUtils.isContextAlive(activity)) {
            activity.runOnUiThread(new DeferredTask(this, list, requestParams, 23, false));
        }
    }

    /**
     * No-op: this screen shows nothing when sign-in starts.
     */
    @Override
    public final void onSignInStarted() {}

    /**
     * No-op: a failed sign-in shows nothing here either.
     */
    @Override
    public final void onSignInFailed(String message) {}

    /**
     * Three gates run in order: the stored notification permission, then exact alarms, then the
     * sheet itself. isOpenNotification holds the value written by the last onResume. When it is
     * false, an OK/Cancel alert is built straight from its Dialog and shown, with
     * SettingsResultHandler receiving the choice, and the method returns.
     */
    public final void openCalendarSync() {
        if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(
                    getString(R.string.notification_alert),
                    getString(R.string.notification_setting_description_calender),
                    getString(R.string.notification_setting),
                    getString(R.string.notification_cancel)
            );
            dialog.buttonListener = new SettingsResultHandler(this, 1);

            if (ContextUtils.isContextAlive(activity)) {
                Dialog alertDialog = dialog.onCreateDialog(activity);
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }
            return;
        }
        // Exact alarms are checked only after notifications pass. When they are not allowed, the
        // reminder dialog opens in calendar mode, which hides its checkbox.
        if (!ContextUtils.canScheduleExactAlarms(activity)) {
            showReminderDialog(true);
            return;
        }
        // The analytics bundle and the click_from argument both name the settings screen as the
        // entry point. The fragment is stored in calendarSyncDialog before show, so the reference
        // exists while it is displayed.
        Bundle bundle2 = BundleUtils.bundleOf("is_from", "setting_screen");
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "open_calendar_sync_bsd");
        CalendarSyncFragment fragment = new CalendarSyncFragment();
        Bundle args = new Bundle();
        args.putString("click_from", "setting_screen");
        fragment.setArguments(args);
        calendarSyncDialog = fragment;
        fragment.setCancelable(true);
        calendarSyncDialog.show(getChildFragmentManager(), "cw3");
    }

    /**
     * Drops dialog references, dismissing only a showing reminder dialog, and cancels pending dismissRunnable posts.
     * Every step checks for null first. Running it twice, as onDestroy and then onDetach do, has
     * no further effect.
     */
    public final void releaseResources() {
        if (aboutUsDialog != null) {
            aboutUsDialog = null;
        }
        if (howToAddWidgetDialog != null) {
            howToAddWidgetDialog = null;
        }
        if (privacyPolicyDialog != null) {
            privacyPolicyDialog = null;
        }
        if (feedbackDialog != null) {
            feedbackDialog = null;
        }
        if (dialogHolder != null) {
            dialogHolder = null;
        }
        if (reminderDialog != null) {
            if (reminderDialog.isShowing()) {
                reminderDialog.dismiss();
            }
            reminderDialog = null;
        }
        // The handler and runnable are cleared together, and only when both exist. Nothing in this
        // class recreates them until onCreate runs again.
        if (uiHandler != null && dismissRunnable != null) {
            uiHandler.removeCallbacks(dismissRunnable);
            uiHandler = null;
            dismissRunnable = null;
        }
        notificationsEnabled = false;
    }

    // --- Close Settings ---
    public final void closeSettings() {
        // Dismisses with state loss allowed, so the call also goes through after the host has
        // saved its state. onDestroy is then called directly, which releases dialog references and
        // resets SignInManager. Any throwable is printed and swallowed, so a failure here does not
        // reach the caller.
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                onDestroy();
                // The notification flow is offered once. The host must be
                // PW_BusinessCardMainActivity, is_setting_first_time_open must be unset and
                // isKeyEditorUnlockFullScreenShown must be false. Once it runs, the flag is
                // stored, so later closes skip it.
                if (activity instanceof PW_BusinessCardMainActivity) {
                    boolean isSettingFirstTime = ((SharedPreferences) AppPreferences.getInstance().preferences)
                            .getBoolean("is_setting_first_time_open", false);
                    if (!isSettingFirstTime && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {

                        ((PW_BusinessCardMainActivity) activity).showNotificationFlow("close_setting");

                        // apply writes to disk asynchronously. The in-memory preference already
                        // reads true for the next closeSettings call.
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_setting_first_time_open", true);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear, case-sensitive scan of the list loaded in onCreate. An empty list returns false at
     * once, and a null purchaseId matches nothing because each entry's equals is called with it.
     * The seven sibling helpers below follow the same pattern for their own lists.
     */
    public final boolean isInactiveMonthlyPurchase(String purchaseId) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0) return false;
        for (String id : inactiveMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isStudentInactiveMonthlyPurchase(String purchaseId) {
        if (studentInactiveMonthlyIds == null || studentInactiveMonthlyIds.size() == 0) return false;
        for (String id : studentInactiveMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isInactiveSixMonthlyPurchase(String purchaseId) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0) return false;
        for (String id : inactiveSixMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isStudentInactiveSixMonthlyPurchase(String purchaseId) {
        if (studentInactiveSixMonthlyIds == null || studentInactiveSixMonthlyIds.size() == 0) return false;
        for (String id : studentInactiveSixMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isInactiveTwelveMonthlyPurchase(String purchaseId) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0) return false;
        for (String id : inactiveTwelveMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    /**
     * Product details only trigger a purchase query that carries the same SyncTrigger, so a
     * restore stays tagged RESTORE through to the purchase callbacks.
     */
    @Override
    public final void onProductDetailsReceived(List list, SyncTrigger requestParams) {
        BillingManager.getInstance().queryPurchases(false, requestParams);
    }

    public final boolean isStudentInactiveTwelveMonthlyPurchase(String purchaseId) {
        if (studentInactiveTwelveMonthlyIds == null || studentInactiveTwelveMonthlyIds.size() == 0) return false;
        for (String id : studentInactiveTwelveMonthlyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isInactiveWeeklyPurchase(String purchaseId) {
        if (inactiveWeeklyIds == null || inactiveWeeklyIds.size() == 0) return false;
        for (String id : inactiveWeeklyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    public final boolean isStudentInactiveWeeklyPurchase(String purchaseId) {
        if (studentInactiveWeeklyIds == null || studentInactiveWeeklyIds.size() == 0) return false;
        for (String id : studentInactiveWeeklyIds) {
            if (id.equals(purchaseId)) return true;
        }
        return false;
    }

    // Checks the purchase time against the period of the given plan
    public final Boolean isPurchaseExpired(String purchasePlan, Long purcahseTime) {
        // Returns false without any date math when the time is zero, the plan is null or empty, or
        // the ID matches no known plan. Otherwise the ID picks a period: one month, six months or
        // one year through BundleUtils2.isWithinPeriod, with the result negated, or one week for
        // active weekly IDs, added directly below. Active IDs are checked before retired lists. If
        // an ID sits in more than one retired list, the first list checked decides its period.
        if (purcahseTime != 0 && purchasePlan != null && !purchasePlan.equals("")) {
            Date purchaseDate = new Date(purcahseTime);
            Date currentDate = new Date();

            // Uses the device locale and is only passed through to BundleUtils2.isWithinPeriod.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);

            // Regular, student, offer, student offer and scholarship IDs of the same length share
            // one branch. Any monthly ID, for example, passes Calendar.MONTH with amount 1.
            if (purchasePlan.equals(monthlyPurchaseId) || purchasePlan.equals(studentMonthlyPurchaseId)
                    || purchasePlan.equals(offersMonthlyPurchaseId) || purchasePlan.equals(studentOffersMonthlyPurchaseId)
                    || purchasePlan.equals(scholarshipMonthlyPurchaseId)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 1, simpleDateFormat, currentDate);
            } else if (purchasePlan.equals(sixMonthlyPurchaseId) || purchasePlan.equals(studentSixMonthlyPurchaseId)
                    || purchasePlan.equals(offersSixMonthlyPurchaseId) || purchasePlan.equals(studentOffersSixMonthlyPurchaseId)
                    || purchasePlan.equals(scholarshipSixMonthlyPurchaseId)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 6, simpleDateFormat, currentDate);
            } else if (purchasePlan.equals(twelveMonthlyPurchaseId) || purchasePlan.equals(studentTwelveMonthlyPurchaseId)
                    || purchasePlan.equals(offersTwelveMonthlyPurchaseId) || purchasePlan.equals(studentOffersTwelveMonthlyPurchaseId)
                    || purchasePlan.equals(scholarshipTwelveMonthlyPurchaseId)) {
                return !BundleUtils2.isExpired(calendar, Calendar.YEAR, 1, simpleDateFormat, currentDate);
            } else if (purchasePlan.equals(weeklyPurchaseId) || purchasePlan.equals(studentWeeklyPurchaseId)) {
                // Adding one WEEK_OF_MONTH moves the time forward seven days. A purchase on the
                // 10th at 09:00 becomes the 17th at 09:00. Checked on the 20th, that moment is
                // before now, so the method returns false.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                return !calendar.getTime().before(currentDate);
            } else if (isInactiveTwelveMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.YEAR, 1, simpleDateFormat, currentDate);
            } else if (isInactiveMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 1, simpleDateFormat, currentDate);
            } else if (isInactiveSixMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 6, simpleDateFormat, currentDate);
            } else if (isInactiveWeeklyPurchase(purchasePlan)) {
                // Retired weekly IDs go through isWithinPeriod with WEEK_OF_MONTH, unlike active
                // weekly IDs, which are handled inline above.
                return !BundleUtils2.isExpired(calendar, Calendar.WEEK_OF_MONTH, 1, simpleDateFormat, currentDate);
            } else if (isStudentInactiveTwelveMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.YEAR, 1, simpleDateFormat, currentDate);
            } else if (isStudentInactiveMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 1, simpleDateFormat, currentDate);
            } else if (isStudentInactiveSixMonthlyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.MONTH, 6, simpleDateFormat, currentDate);
            } else if (isStudentInactiveWeeklyPurchase(purchasePlan)) {
                return !BundleUtils2.isExpired(calendar, Calendar.WEEK_OF_MONTH, 1, simpleDateFormat, currentDate);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // --- Show Info Dialog ---
    public final void showInfoDialog(String title, String message) {
        // The Dialog comes straight from onCreateDialog and is shown without a FragmentManager, so
        // it is not recreated after a configuration change. InsetsControllerHelper is set as its
        // listener. Any failure while building or showing it is printed and swallowed.
        try {
            AlertDialogFragment dialog = AlertDialogFragment.newMessageDialog(title, message, getString(R.string.general_ok));
            dialog.buttonListener = new InsetsControllerHelper(15);

            if (ContextUtils.isContextAlive(activity)) {
                Dialog alertDialog = dialog.onCreateDialog(activity);
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the header text and the premium-gated switches. Both helpers check their views for
     * null, so a callback that arrives after onDestroyView still updates preferences but no views.
     */
    @Override
    public final void onPurchaseStateChanged() {
        updatePurchaseTitle();
        syncSwitchStates();
    }

    /**
     * Copies identity, locale, plan, date and device data into the shared purchaseRecord. Each
     * optional field is written only when a value exists. Country, language, app version and
     * device UUID are also skipped whenever the matching BundleUtils2 missing check returns true.
     */
    public final void fillPurchaseRecord(PurchaseResponse response) {
        if (purchaseRecord == null) {
            purchaseRecord = new UpdateUserPreferencesInfo();
        }
        purchaseRecord.setAppId(2);

        // A user ID of -1 is skipped, leaving the field as a previous call set it.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseRecord.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
            purchaseRecord.setCountry(DeviceInfo3.getInstance().getCountry());
        }

        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
            purchaseRecord.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }

        if (response.getPurchaseID() != null) {
            purchaseRecord.setPurchasePlan(response.getPurchaseID());
        }
        // Formatted by Logger2. A null or empty result leaves the previous date in place.
        String purchaseDate = Logger2.formatDate(response.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseRecord.setPurchaseDate(purchaseDate);
        }
        // The design count is always written, unlike the guarded fields around it.
        purchaseRecord.setTotalDesigns(ContextUtils.getDesignCount());

        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            purchaseRecord.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
            purchaseRecord.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }
        if (!BundleUtils2.isDeviceUuidMissing()) {
            purchaseRecord.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    /**
     * Forces premium-gated toggles off while isBillingSupported is false. The watermark setting is
     * cleared only if PlannerHost currently reports it enabled; app lock is cleared whenever
     * billing is unsupported. Preferences are written even when the switches are already null.
     * When a switch's state does change, setChecked also fires the SettingsCheckedChangeListener
     * attached in onViewCreated.
     */
    public final void syncSwitchStates() {
        // Reset watermark switch if premium is not unlocked
        if (!AppPreferences.getInstance().isBillingSupported() && PlannerHost.getInstance().isWatermarkEnabled()) {
            AppPreferences.getInstance().setWatermarkEnabledFromSetting(false);
            if (switchRemoveWatermark != null) {
                switchRemoveWatermark.setChecked(false);
            }
        }

        // Reset app lock switch if premium is not unlocked
        if (!AppPreferences.getInstance().isBillingSupported()) {
            AppPreferences.getInstance().setAppLockEnabled(false);
            if (switchAppLockToggle != null) {
                switchAppLockToggle.setChecked(false);
            }
        }
    }

    @Override
    public final void onPurchaseAcknowledged(SyncTrigger requestParams) {
        restorePurchases(requestParams);
    }

    /**
     * Picks the before- or after-purchase strings from isBillingSupported. Both views must be
     * bound, so nothing changes before onCreateView or after onDestroyView.
     */
    public final void updatePurchaseTitle() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (titleText != null && subTitleText != null) {
                titleText.setText(R.string.before_purchase_title);
                subTitleText.setText(R.string.before_purchase_sub_title);
            }
        } else {
            if (titleText != null && subTitleText != null) {
                titleText.setText(R.string.after_purchase_title);
                subTitleText.setText(R.string.after_purchase_sub_title);
            }
        }
    }

    // --- Restore Purchase ---
    public final void restorePurchases(SyncTrigger type) {
        // The request ends first for every type. Only RESTORE then shows the success or
        // nothing-to-restore text and refreshes the UI. Other types, such as AUTO_SYNC, end the
        // request without any visible change.
        BillingManager.getInstance().resetState();
        String message = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            message = restoreSuccessMessage;
        } else {
            message = restoreNothingMessage;
        }

        if (type == SyncTrigger.RESTORE) {
            if (AppPreferences.getInstance().isBillingSupported()) {
                showSnackbar(message);
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // Missing or unparsable verified details leave subscriptionInfo null. The
                    // snackbar still shows, but no analytics record is sent.
                    if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                        Gson converter = JsonUtils.getGson();
                        subscriptionInfo = (SubscriptionInfo) converter.fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                new TypeHolder<>(SubscriptionInfo.class));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    // Determine purchase data
                    PurchaseResponse purchaseResponse = new PurchaseResponse();
                    purchaseResponse.setPurchaseID(subscriptionInfo.getPurchaseId());

                    fillPurchaseRecord(purchaseResponse);
                    NetworkSyncManager.getInstance().submitWhenIdle(purchaseRecord, ThreadMode.BACKGROUND);
                }
            } else {
                showSnackbar(message);
            }
            // The title and premium switches are refreshed after every RESTORE, whatever its
            // outcome.
            updatePurchaseTitle();
            syncSwitchStates();
        }
    }

    /**
     * isCalender selects the message and whether the checkbox shows; ReminderCheckedListener is
     * attached either way. Nothing happens while a reminder dialog is already showing or when the
     * fragment is detached or its activity is gone.
     */
    public final void showReminderDialog(boolean isCalender) {
        if (reminderDialog != null && reminderDialog.isShowing()) {
            return;
        }

        if (ContextUtils.isContextAlive(activity) && isAdded()) {

            // The views come from ConfirmBinding and are cast to their concrete Material and
            // AppCompat types, so the layout must keep those widget types or these casts throw.
            ConfirmBinding binding = ConfirmBinding.inflate(getLayoutInflater());
            MaterialTextView tvMessage = (MaterialTextView) binding.metrics;

            AppCompatCheckBox checkBox = (AppCompatCheckBox) binding.secondary;

            MaterialCardView root = (MaterialCardView) binding.context;

            // Initialize AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            // The builder uses a minimum-width Material dialog theme. The window background is
            // made transparent next, so only the card shows.
            builder.setView(root);
            reminderDialog = builder.create();
            // Make the dialog background transparent
            if (reminderDialog.getWindow() != null) {
                BottomSheetHelper.setWindowColor(Color.TRANSPARENT, reminderDialog.getWindow());
            }

            // Handle touch outside dialog
            if (reminderDialog != null) {
                // Touching outside the dialog does not cancel it. Cancelling with the back key is
                // unaffected.
                reminderDialog.setCanceledOnTouchOutside(false);
            }

            if (isCalender) {
                checkBox.setVisibility(View.GONE);
                tvMessage.setText(activity.getResources().getString(R.string.remider_msg_calender));
            } else {
                checkBox.setVisibility(View.VISIBLE);
                tvMessage.setText(activity.getResources().getString(R.string.remider_msg));
            }

            checkBox.setOnCheckedChangeListener(new ReminderCheckedListener(1));
            MaterialTextView ok_button = (MaterialTextView) binding.primary;
            // ReminderDialogClickListener gets 1 for the OK button and 0 for the close icon. The
            // repeat button's listener also receives isCalender.
            ok_button.setOnClickListener(new ReminderDialogClickListener(this, 1));
            ShapeableImageView close_icon = (ShapeableImageView) binding.tertiary;
            close_icon.setOnClickListener(new ReminderDialogClickListener(this, 0));
            MaterialTextView repeat_button = (MaterialTextView) binding.extra;
            repeat_button.setOnClickListener(new ReminderDialogRepeatListener(this, isCalender));

            // Show dialog only if not null
            if (reminderDialog != null) {
                reminderDialog.show();
            }
        }
    }

    // --- Show Snackbar ---
    public final void showSnackbar(String message) {
        // Does nothing for null or empty text, a dead activity, a detached fragment, a null
        // anchorView, or a dialog with no window. The snackbar is attached to the sheet dialog's
        // decor view, with anchorView as its anchor. Any throwable is swallowed.
        try {
            if (message != null && !message.isEmpty() && ContextUtils.isContextAlive(activity) && isAdded()
                    && anchorView != null) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        ContextUtils.showSnackbarWithLayout(activity, decorView, anchorView, message);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // --- Handle Successful Purchase ---
    public final void handlePurchaseSuccess(PurchaseInfo purchaseInfo, SyncTrigger requestParams) {
        // Stores the purchase as JSON and turns on both ad-free flags before any other step, so
        // they are already set even if a later step throws. A stored yearly trial ID is reported
        // through ProManager on every call, not just the first.
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getGson().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setAdsFree(true);
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().trackTrial(this.activity, AppPreferences.getInstance().getYearlyTrialId());
        }

        // A signed-in RESTORE hands off to BillingManager.refreshState and a token refresh, then
        // returns without ending the billing request. The shown paths that end it are
        // restorePurchases, handlePurchaseFailure and onBillingRequestFinished.
        if (SignInManager.isSignedInAndEnabled() && requestParams == SyncTrigger.RESTORE) {
            BillingManager.getInstance().updateStudentIapFromPreferences();
            SignInManager.getInstance().requestTokenRefresh(
                    false,
                    false,
                    requestParams
            );
            return;
        }
        // The request ends here for every type. Only RESTORE then shows the success text and
        // tracks a record built from the raw purchase data.
        BillingManager.getInstance().resetState();

        if (requestParams == SyncTrigger.RESTORE) {
            showSnackbar(restoreSuccessMessage);
            fillPurchaseRecord(
                    (PurchaseResponse) GsonProvider.fromJson(
                            JsonUtils.getGson(),
                            PurchaseResponse.class,
                            purchaseInfo.purchaseData
                    )
            );
            NetworkSyncManager.getInstance().submitWhenIdle(purchaseRecord, ThreadMode.BACKGROUND);
        }
    }

    // --- Handle Purchase Failure ---
    public final void handlePurchaseFailure(SyncTrigger requestParams) {
        // Clear stored purchase info
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setAdsFree(false);

        // A failure has already cleared the stored detail to an empty string and set both ad-free
        // flags false. A signed-in RESTORE then requests sign-in and returns with the billing
        // request still open. Every other case ends the request, and RESTORE also shows the
        // nothing-to-restore text.
        if (SignInManager.isSignedInAndEnabled() && requestParams == SyncTrigger.RESTORE) {
            SignInManager.getInstance().requestSignIn(
                    false,
                    false,
                    requestParams
            );
            return;
        }
        BillingManager.getInstance().resetState();
        if (requestParams == SyncTrigger.RESTORE) {
            showSnackbar(restoreNothingMessage);
        }
    }

    @Override
    public final void onPurchaseRestored(SyncTrigger requestParams) {
        restorePurchases(requestParams);
    }

    /**
     * Not finding a purchase clears the stored ad-free state exactly as a failed check does.
     */
    @Override
    public final void onPurchaseNotFound(SyncTrigger requestParams) {
        handlePurchaseFailure(requestParams);
    }

    /**
     * Ends the request without touching preferences or the UI.
     */
    @Override
    public final void onBillingRequestFinished() {
        BillingManager.getInstance().resetState();
    }

    /**
     * Results reach the feedback dialog only while feedbackDialog is set: after a feedback tap and
     * before releaseResources clears it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (feedbackDialog != null) {
            feedbackDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragment lifecycle calls this before onCreate. That order matters, because onCreate
     * reads the student plan IDs through this field.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * One dispatcher for every view that registers this fragment in onViewCreated, chosen by view
     * ID. A new row needs both a setOnClickListener call there and a branch here, or its taps are
     * silently ignored.
     */
    @Override
    public final void onClick(View v) {
        // Handle all button clicks
        int id = v.getId();
        if (id == R.id.btnAboutUs) {
            try {
                // Dialog fragments open on the child fragment manager, so they belong to this
                // sheet. Exceptions from show are printed and swallowed, and settings stays open.
                aboutUsDialog = new AboutUsFragment();
                aboutUsDialog.setCancelable(true);
                aboutUsDialog.show(getChildFragmentManager(), "hq3");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnClose) {
            closeSettings();
        } else if (id == R.id.btnFacebook) {
            // Open Facebook profile
            if (ContextUtils.isContextAlive(activity)) {
                // Social links open only while the activity is alive. A missing handler surfaces
                // as ActivityNotFoundException and shows a long toast instead.
                try {
                    ContextUtils.openCustomTab(activity, "https://www.facebook.com/sampleplanner");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnFeedBack) {
            try {
                feedbackDialog = new FeedbackFragment();
                feedbackDialog.setCancelable(true);
                feedbackDialog.show(getChildFragmentManager(), "nz3");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnHowToAddWidget) {
            try {
                howToAddWidgetDialog = new HowToAddWidgetFragment();
                howToAddWidgetDialog.setCancelable(true);
                howToAddWidgetDialog.show(getChildFragmentManager(), "gs3");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnImport) {
            // Import and premium taps run SettingsResultHandler through AppUtils.onClickThrottled,
            // not through the manual isClickLocked pattern used by other rows.
            AppUtils.onClickThrottled(new SettingsResultHandler(this, 2));
        } else if (id == R.id.btnInstagram) {
            // Open Instagram profile
            if (ContextUtils.isContextAlive(activity)) {
                try {
                    ContextUtils.openCustomTab(activity, "https://www.instagram.com/sampleplanner/");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnLinkIn) {
            if (ContextUtils.isContextAlive(activity)) {
                try {
                    ContextUtils.openCustomTab(activity, "https://www.linkedin.com/showcase/sampleplanner/about/");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnMoreApp) {
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                try {
                    ContextUtils.openCustomTab(activity, getString(R.string.OB_LAB_PLAYSTORE_LINK));
                } catch (Throwable e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnPlanningPref) {
            // Manual debounce through static AppUtils state. The first tap sets isClickLocked and
            // posts unlockRunnable for 500 ms later. Taps arriving while the flag is still true
            // are ignored, including taps on the other rows that check the same flag.
            if (!AppUtils.clickLocked) {
                AppUtils.clickLocked = true;
                AppUtils.mainHandler.postDelayed(AppUtils.clickUnlocker, 500L);
                Intent intent = new Intent(activity, PW_OnBoardingQuestionActivity.class);
                intent.putExtra("is_from", "setting_screen");
                activity.startActivity(intent);
            }
        } else if (id == R.id.btnPremium) {
            AppUtils.onClickThrottled(new SettingsResultHandler(this, 0));
        } else if (id == R.id.btnPrivacyPolicy) {
            try {
                privacyPolicyDialog = new PrivacyPolicyFragment();
                privacyPolicyDialog.setCancelable(true);
                privacyPolicyDialog.show(getChildFragmentManager(), "b");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnRateUs) {
            try {
                // The store listing address is built from the package name resource and opened
                // with ACTION_VIEW. With no handler, the exception is only printed; unlike the
                // social links, no toast is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String appId = getString(R.string.app_package_name);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.btnRemoveWatermark) {
            // Tapping the row flips the switch, which fires the switch's own change listener, so
            // the row and the switch share one code path. The haptic, snapping and app lock rows
            // below work the same way.
            if (switchRemoveWatermark != null) {
                switchRemoveWatermark.setChecked(!switchRemoveWatermark.isChecked());
            }
        } else if (id == R.id.btnRestorePurchase) {
            // Restore wires this fragment and activity into BillingManager and SignInManager
            // before querying. The results then come back through the callbacks in this class,
            // tagged RESTORE.
            BillingManager manager = BillingManager.getInstance();
            manager.callback = this;
            manager.activity = activity;
            SignInManager.getInstance().attach(this, activity, true);
            BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
        } else if (id == R.id.btnScheduleReminders) {
            try {
                // The static open flag is raised before the dialog is created. Nothing in this
                // class lowers it.
                ScheduleReminderState.isScheduleDialogOpen = true;
                scheduleRemindersDialog = new ScheduleRemindersFragment();
                scheduleRemindersDialog.extraTopPadding = Boolean.TRUE;
                scheduleRemindersDialog.setCancelable(true);
                scheduleRemindersDialog.show(getChildFragmentManager(), "gs3");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnShare) {
            // Plain-text share. The app name is formatted into share_email_body and the site
            // address appended. The intent carries FLAG_ACTIVITY_NEW_TASK and is wrapped in a
            // chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share Application");
            String body = activity.getString(R.string.share_email_body);
            String appName = activity.getString(R.string.app_name);
            intent.putExtra(Intent.EXTRA_TEXT, String.format(body, appName).concat(" https://sampleplanner.example/"));
            try {
                activity.startActivity(Intent.createChooser(intent, "Share with.."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btnTestimonial) {
            // Does nothing unless PlannerHost enables testimonials and buildTestimonialUrl returns
            // non-empty text. A missing handler shows the same toast as the social links.
            if (PlannerHost.getInstance().isTestimonialEnabled() && !AppPreferences.getInstance().buildTestimonialUrl().isEmpty()) {
                try {
                    if (!AppPreferences.getInstance().buildTestimonialUrl().isEmpty()) {
                        try {
                            ContextUtils.openCustomTab(activity, AppPreferences.getInstance().buildTestimonialUrl());
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btnTwitter) {
            // Open Twitter profile
            if (ContextUtils.isContextAlive(activity)) {
                Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/SamplePlanner"));
                try {
                    ContextUtils.openCustomTab(activity, "https://twitter.com/SamplePlanner");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.containerInviteAFriend || id == R.id.containerInviteAFriendTab) {
            // Invite uses the same debounce. isSubscriptionDialogOpen then blocks repeat shares
            // until onResume resets it, and onStop turns a pending flag into the thank-you dialog.
            if (!AppUtils.clickLocked) {
                AppUtils.clickLocked = true;
                AppUtils.mainHandler.postDelayed(AppUtils.clickUnlocker, 500L);
                if (ContextUtils.isContextAlive(activity) && !isSubscriptionDialogOpen) {
                    isSubscriptionDialogOpen = true;
                    ContextUtils.shareAppInvite(activity);
                }
            }
        } else if (id == R.id.infoCalendarSync) {
            // Once calendar sync is on, the info icon explains it. Otherwise it offers the same
            // enable dialog that the row shows on first use.
            if (AppPreferences.getInstance().isCalendarSyncEnabled()) {
                showInfoDialog(getString(R.string.cal_sync_title_info), getString(R.string.cal_sync_subtitle_info));
            } else {
                ReminderUtils.showCalendarSyncDialog(activity, new CalendarSyncRunnable(this, 0));
            }
        } else if (id == R.id.infoHaptic) {
            showInfoDialog(getString(R.string.how_to_use_haptic_title), getString(R.string.how_to_use_haptic_msg));
        } else if (id == R.id.infoSnapping) {
            showInfoDialog(getString(R.string.how_to_use_snapping_title), getString(R.string.how_to_use_snapping_msg));
        } else if (id == R.id.layCalendarSync) {
            // The first tap on the row shows the calendar sync dialog. Once
            // is_calendar_sync_dialog_shown is true, READ_CALENDAR is checked instead: 0 is
            // PackageManager.PERMISSION_GRANTED, which leads to openCalendarSync, and anything
            // else launches the permission request.
            if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_calendar_sync_dialog_shown", false)) {
                if (ColorCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR") == 0) {
                    openCalendarSync();
                } else {
                    String[] permissions = {"android.permission.READ_CALENDAR"};
                    // Only a single permission is requested. The launcher's SettingsResultHandler
                    // receives the answer.
                    requestCalendarPermissionLauncher.launch(permissions, null);
                }
            } else {
                ReminderUtils.showCalendarSyncDialog(activity, new CalendarSyncRunnable(this, 0));
            }
        } else if (id == R.id.layHaptic) {
            if (switchHaptic != null) {
                switchHaptic.setChecked(!switchHaptic.isChecked());
            }
        } else if (id == R.id.laySnapping) {
            if (switchSnapping != null) {
                switchSnapping.setChecked(!switchSnapping.isChecked());
            }
        } else if (id == R.id.laySyncYourLib) {
            if (!AppUtils.clickLocked) {
                AppUtils.clickLocked = true;
                AppUtils.mainHandler.postDelayed(AppUtils.clickUnlocker, 500L);
                syncLibraryDialog = new SyncYourLibraryFragment();
                syncLibraryDialog.setCancelable(true);
                syncLibraryDialog.show(getChildFragmentManager(), "kr4");
            }
        } else if (id == R.id.switchAppLock) {
            if (switchAppLockToggle != null) {
                switchAppLockToggle.setChecked(!switchAppLockToggle.isChecked());
            }
        } else if (id == R.id.switchNotification) {
            // The notification switch is not clickable itself, so this row opens the system
            // notification settings for the app. The package goes both in the legacy app_package
            // and app_uid extras and in Settings.EXTRA_APP_PACKAGE. onResume resyncs the switch
            // when the user returns.
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getString(R.string.app_package_name));
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getString(R.string.app_package_name));
                startActivity(intent);
            }
        }
    }

    /**
     * Resolves every plan ID and message before any view exists. The student IDs are read through
     * activity, which onAttach has already set. uiHandler is bound to the main looper and
     * dismissRunnable is created here, so releaseResources can later cancel it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setFullscreen(true);
        activePurchaseIdAdFree = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentActivePurchaseIdAdFree = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // Each list is cleared and loaded in its own try. A missing or failing array leaves only
        // that list empty, and the others still load.
        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        inactiveSixMonthlyIds.clear();
        try {
            inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        inactiveWeeklyIds.clear();
        try {
            inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        studentInactiveWeeklyIds.clear();
        try {
            studentInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        studentInactiveMonthlyIds.clear();
        try {
            studentInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array
                    .STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        // appName feeds the billing error report built in onBillingError.
        appName = getString(R.string.app_name);
        restoreSuccessMessage = getString(R.string.purchase_text_restored_successfully);
        restoreNothingMessage = getString(R.string.purchase_text_nothing_to_restore);
        uiHandler = new Handler(Looper.getMainLooper());
        dismissRunnable = new RepeatRunnable(this, 17);
    }

    /**
     * Inflates the layout and binds every field. The local rootView and anchorView shadow the
     * fields of the same name and serve only the insets listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pw_fragment_setting, container, false);
        View rootView = this.rootView.findViewById(R.id.rootView);
        View scrollView = this.rootView.findViewById(R.id.scrollView);
        View anchorView = this.rootView.findViewById(R.id.anchorView);

        // Insets padding is applied only when both the root view and the scroll view exist.
        // anchorView is passed along even if it was not found.
        if (rootView != null && scrollView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(rootView, scrollView, anchorView, 4));
        }
        containerInviteAFriend = this.rootView.findViewById(R.id.containerInviteAFriend);
        containerInviteAFriendTab = this.rootView.findViewById(R.id.containerInviteAFriendTab);
        llInviteMobile = this.rootView.findViewById(R.id.llInviteMobile);
        llInviteTab = this.rootView.findViewById(R.id.llInviteTab);
        txtInviteTitle = this.rootView.findViewById(R.id.txtInviteTitle);
        txtInviteTitleTab = this.rootView.findViewById(R.id.txtInviteTitleTab);
        txtInviteTitleOff = this.rootView.findViewById(R.id.txtInviteTitleOff);
        txtInviteTitleTabOff = this.rootView.findViewById(R.id.txtInviteTitleTabOff);
        switchSnapping = this.rootView.findViewById(R.id.switchSnapping);
        laySnappingLayout = this.rootView.findViewById(R.id.laySnapping);
        btnPremiumLayout = this.rootView.findViewById(R.id.btnPremium);
        ivPremium = this.rootView.findViewById(R.id.ivPremium);
        infoSnapping = this.rootView.findViewById(R.id.infoSnapping);
        switchHaptic = this.rootView.findViewById(R.id.switchHaptic);
        layHapticLayout = this.rootView.findViewById(R.id.layHaptic);
        infoHaptic = this.rootView.findViewById(R.id.infoHaptic);
        btnAboutUsLayout = this.rootView.findViewById(R.id.btnAboutUs);
        btnClose = this.rootView.findViewById(R.id.btnClose);
        btnMoreAppLayout = this.rootView.findViewById(R.id.btnMoreApp);
        btnShareLayout = this.rootView.findViewById(R.id.btnShare);
        btnPrivacyPolicyLayout = this.rootView.findViewById(R.id.btnPrivacyPolicy);
        btnFeedBackLayout = this.rootView.findViewById(R.id.btnFeedBack);
        btnHowToAddWidgetLayout = this.rootView.findViewById(R.id.btnHowToAddWidget);
        btnRateUsLayout = this.rootView.findViewById(R.id.btnRateUs);
        btnRestorePurchaseLayout = this.rootView.findViewById(R.id.btnRestorePurchase);
        btnPlanningPrefLayout = this.rootView.findViewById(R.id.btnPlanningPref);
        llPlanningPrefLayout = this.rootView.findViewById(R.id.llPlanningPref);
        btnRemoveWatermarkLayout = this.rootView.findViewById(R.id.btnRemoveWatermark);
        btnScheduleRemindersLayout = this.rootView.findViewById(R.id.btnScheduleReminders);
        viewRemoveWatermark = this.rootView.findViewById(R.id.viewRemoveWatermark);
        switchNotificationLayout = this.rootView.findViewById(R.id.switchNotification);
        switchNotificationToggle = this.rootView.findViewById(R.id.switchNotification1);
        switchAppLockLayout = this.rootView.findViewById(R.id.switchAppLock);
        switchAppLockToggle = this.rootView.findViewById(R.id.switchAppLock1);
        switchRemoveWatermark = this.rootView.findViewById(R.id.switchRemoveWatermark);
        subTitleText = this.rootView.findViewById(R.id.subTitle);
        titleText = this.rootView.findViewById(R.id.title);
        btnTestimonialLayout = this.rootView.findViewById(R.id.btnTestimonial);
        stripTestimonial = this.rootView.findViewById(R.id.stripTestimonial);
        btnLinkInImage = this.rootView.findViewById(R.id.btnLinkIn);
        btnTwitterImage = this.rootView.findViewById(R.id.btnTwitter);
        btnInstagramImage = this.rootView.findViewById(R.id.btnInstagram);
        btnFacebookImage = this.rootView.findViewById(R.id.btnFacebook);
        laySyncYourLibLayout = this.rootView.findViewById(R.id.laySyncYourLib);
        btnImportLayout = this.rootView.findViewById(R.id.btnImport);
        // Bound to the field here because showSnackbar needs it. The local lookup above is used
        // only for the insets listener.
        this.anchorView = this.rootView.findViewById(R.id.anchorView);
        layCalendarSyncLayout = this.rootView.findViewById(R.id.layCalendarSync);
        infoCalendarSync = this.rootView.findViewById(R.id.infoCalendarSync);

        return this.rootView;
    }

    /**
     * Releases dialog references and resets SignInManager. closeSettings also calls this directly,
     * so these steps can run more than once. releaseResources checks each reference for null
     * throughout.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
        SignInManager.getInstance().reset();
    }

    /**
     * Drops references into the destroyed view hierarchy. Click listeners are detached first, and
     * several containers are emptied with removeAllViews. After this, every null-guarded UI update
     * in this class does nothing until onCreateView runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (switchSnapping != null) {
            switchSnapping = null;
        }
        if (switchHaptic != null) {
            switchHaptic = null;
        }
        if (switchNotificationToggle != null) {
            switchNotificationToggle = null;
        }
        if (switchAppLockToggle != null) {
            switchAppLockToggle = null;
        }
        if (laySnappingLayout != null) {
            laySnappingLayout.removeAllViews();
            laySnappingLayout = null;
        }
        if (containerInviteAFriend != null) {
            containerInviteAFriend.removeAllViews();
            containerInviteAFriend = null;
        }
        if (containerInviteAFriendTab != null) {
            containerInviteAFriendTab.removeAllViews();
            containerInviteAFriendTab = null;
        }
        if (llInviteMobile != null) {
            llInviteMobile.removeAllViews();
            llInviteMobile = null;
        }
        if (llInviteTab != null) {
            llInviteTab.removeAllViews();
            llInviteTab = null;
        }
        if (txtInviteTitle != null) {
            txtInviteTitle = null;
        }
        if (txtInviteTitleTab != null) {
            txtInviteTitleTab = null;
        }
        if (txtInviteTitleOff != null) {
            txtInviteTitleOff = null;
        }
        if (txtInviteTitleTabOff != null) {
            txtInviteTitleTabOff = null;
        }
        if (layHapticLayout != null) {
            layHapticLayout.removeAllViews();
            layHapticLayout = null;
        }
        if (btnAboutUsLayout != null) {
            btnAboutUsLayout.setOnClickListener(null);
            btnAboutUsLayout = null;
        }
        if (btnMoreAppLayout != null) {
            btnMoreAppLayout.setOnClickListener(null);
            btnMoreAppLayout = null;
        }
        if (btnShareLayout != null) {
            btnShareLayout.setOnClickListener(null);
            btnShareLayout = null;
        }

        if (switchNotificationLayout != null) {
            switchNotificationLayout = null;
        }
        if (switchAppLockLayout != null) {
            switchAppLockLayout = null;
        }

        if (btnPrivacyPolicyLayout != null) {
            btnPrivacyPolicyLayout.setOnClickListener(null);
            btnPrivacyPolicyLayout = null;
        }

        if (btnFeedBackLayout != null) {
            btnFeedBackLayout.setOnClickListener(null);
            btnFeedBackLayout = null;
        }
        if (btnHowToAddWidgetLayout != null) {
            btnHowToAddWidgetLayout.setOnClickListener(null);
            btnHowToAddWidgetLayout = null;
        }
        if (btnRateUsLayout != null) {
            btnRateUsLayout.setOnClickListener(null);
            btnRateUsLayout = null;
        }
        if (btnRestorePurchaseLayout != null) {
            btnRestorePurchaseLayout.setOnClickListener(null);
            btnRestorePurchaseLayout = null;
        }
        if (btnRemoveWatermarkLayout != null) {
            btnRemoveWatermarkLayout.setOnClickListener(null);
            btnRemoveWatermarkLayout = null;
        }
        if (viewRemoveWatermark != null) {
            viewRemoveWatermark.setOnClickListener(null);
            viewRemoveWatermark = null;
        }
        if (btnPremiumLayout != null) {
            btnPremiumLayout.setOnClickListener(null);
            btnPremiumLayout = null;
        }

        if (infoSnapping != null) {
            infoSnapping = null;
        }
        if (infoHaptic != null) {
            infoHaptic = null;
        }
        if (infoCalendarSync != null) {
            infoCalendarSync = null;
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (btnLinkInImage != null) {
            btnLinkInImage.setOnClickListener(null);
            btnLinkInImage = null;
        }
        if (btnTwitterImage != null) {
            btnTwitterImage.setOnClickListener(null);
            btnTwitterImage = null;
        }
        if (btnInstagramImage != null) {
            btnInstagramImage.setOnClickListener(null);
            btnInstagramImage = null;
        }
        if (btnFacebookImage != null) {
            btnFacebookImage.setOnClickListener(null);
            btnFacebookImage = null;
        }
        if (titleText != null) {
            titleText = null;
        }
        if (subTitleText != null) {
            subTitleText = null;
        }
        if (btnTestimonialLayout != null) {
            btnTestimonialLayout.setOnClickListener(null);
            btnTestimonialLayout.removeAllViews();
            btnTestimonialLayout = null;
        }
        if (stripTestimonial != null) {
            stripTestimonial = null;
        }
    }

    /**
     * Runs releaseResources again. Because every step checks for null, a second pass only clears
     * what is still set.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Re-registers with SignInManager and clears the pending invite flag. It then shows the tablet
     * or phone invite banner, and reloads notification state and the premium switches, since
     * either may have changed while the user was away in system settings or elsewhere.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            SignInManager.getInstance().attach(this, activity, false);
        }
        isSubscriptionDialogOpen = false;
        if (ContextUtils.isTablet(activity)) {
            if (llInviteTab != null) {
                llInviteTab.setVisibility(View.VISIBLE);
            }
            if (llInviteMobile != null) {
                llInviteMobile.setVisibility(View.GONE);
            }
        } else {
            if (llInviteTab != null) {
                llInviteTab.setVisibility(View.GONE);
            }
            if (llInviteMobile != null) {
                llInviteMobile.setVisibility(View.VISIBLE);
            }
        }
        updatePurchaseTitle();
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            new NotificationHelper(activity);
            // The system value goes both into AppPreferences, which openCalendarSync reads, and
            // into the non-clickable switch. setChecked here fires the listener attached in
            // onViewCreated whenever the state actually changes.
            notificationsEnabled = new NotificationHelper(activity).notificationManager.areNotificationsEnabled();
            AppPreferences.getInstance().setOpenNotification(notificationsEnabled);
            if (switchNotificationToggle != null) {
                switchNotificationToggle.setChecked(notificationsEnabled);
            }
        }
        syncSwitchStates();
    }

    /**
     * Runs when the invite flag is still set as the fragment stops. The flag is cleared,
     * is_invited_a_friend is stored with apply, and a thank-you dialog is built and shown
     * directly, with DialogCallbackHandler as its listener. Dialog failures are printed and
     * swallowed.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (isSubscriptionDialogOpen) {
            isSubscriptionDialogOpen = false;
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) preferences.editor).apply();
            try {
                AlertDialogFragment dialog = AlertDialogFragment.newMessageDialog(
                        getString(R.string.thanks_you_made_a_difference),
                        getString(R.string.your_share_just_opened_up_new_possibilities_for_someone_in_your_network),
                        getString(R.string.continue_planning));
                dialog.buttonListener = new DialogCallbackHandler(this, 24);
                if (ContextUtils.isContextAlive(activity) && isAdded()) {
                    Dialog alertDialog = dialog.onCreateDialog(activity);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a purchase sync, then sets each switch from preferences before attaching its
     * listener. That order keeps restoring saved state from running SettingsCheckedChangeListener
     * and writing the same values back.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Format argument for gift_a_discount, used in both the phone and tablet invite titles.
        int percent = 50;
        super.onViewCreated(view, savedInstanceState);
        Analytics2.getDefaultInstance().logAnalyticsEvent(null, "open_settings_screen");
        // Attaching before syncPurchases makes this fragment the receiver of the AUTO_SYNC
        // callbacks. For that type, restorePurchases only ends the request.
        BillingManager.getInstance().initialize(this, activity, true);
        BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
        // Update UI based on purchase status
        updatePurchaseTitle();

        // Set switch states from saved preferences
        if (switchSnapping != null) {
            // Snapping and haptics default to on when their keys have never been written.
            switchSnapping.setChecked(((SharedPreferences) AppPreferences.getInstance().preferences)
                    .getBoolean("is_canvas_snapping_enable", true));
        }

        if (switchHaptic != null) {
            switchHaptic.setChecked(((SharedPreferences) AppPreferences.getInstance().preferences)
                    .getBoolean("is_haptic_enable", true));
        }
        // These two switches only display state. Taps go to their parent rows, which open system
        // settings or flip the switch from code.
        if (switchNotificationToggle != null) {
            switchNotificationToggle.setClickable(false);
        }
        if (switchAppLockToggle != null) {
            switchAppLockToggle.setClickable(false);
        }
        // Set up click listeners for all buttons
        if (switchNotificationLayout != null) {
            switchNotificationLayout.setOnClickListener(this);
        }
        if (switchAppLockLayout != null) {
            switchAppLockLayout.setOnClickListener(this);
        }

        if (btnRateUsLayout != null) {
            btnRateUsLayout.setOnClickListener(this);
        }

        if (btnRestorePurchaseLayout != null) {
            btnRestorePurchaseLayout.setOnClickListener(this);
        }
        if (btnPlanningPrefLayout != null) {
            btnPlanningPrefLayout.setOnClickListener(this);
        }
        if (btnRemoveWatermarkLayout != null) {
            btnRemoveWatermarkLayout.setOnClickListener(this);
        }
        if (btnScheduleRemindersLayout != null) {
            btnScheduleRemindersLayout.setOnClickListener(this);
        }

        if (btnFeedBackLayout != null) {
            btnFeedBackLayout.setOnClickListener(this);
        }

        if (btnHowToAddWidgetLayout != null) {
            btnHowToAddWidgetLayout.setOnClickListener(this);
        }

        if (btnPrivacyPolicyLayout != null) {
            btnPrivacyPolicyLayout.setOnClickListener(this);
        }

        if (btnAboutUsLayout != null) {
            btnAboutUsLayout.setOnClickListener(this);
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }

        if (btnMoreAppLayout != null) {
            btnMoreAppLayout.setOnClickListener(this);
        }

        if (btnShareLayout != null) {
            btnShareLayout.setOnClickListener(this);
        }

        if (infoHaptic != null) {
            infoHaptic.setOnClickListener(this);
        }
        if (layHapticLayout != null) {
            layHapticLayout.setOnClickListener(this);
        }
        if (infoSnapping != null) {
            infoSnapping.setOnClickListener(this);
        }
        if (laySnappingLayout != null) {
            laySnappingLayout.setOnClickListener(this);
        }
        if (btnTestimonialLayout != null) {
            btnTestimonialLayout.setOnClickListener(this);
        }

        if (btnPremiumLayout != null) {
            btnPremiumLayout.setOnClickListener(this);
        }
        if (btnFacebookImage != null) {
            btnFacebookImage.setOnClickListener(this);
        }
        if (btnInstagramImage != null) {
            btnInstagramImage.setOnClickListener(this);
        }
        if (btnLinkInImage != null) {
            btnLinkInImage.setOnClickListener(this);
        }
        if (btnTwitterImage != null) {
            btnTwitterImage.setOnClickListener(this);
        }
        if (containerInviteAFriend != null) {
            containerInviteAFriend.setOnClickListener(this);
        }
        if (containerInviteAFriendTab != null) {
            containerInviteAFriendTab.setOnClickListener(this);
        }
        if (llPlanningPrefLayout != null) {
            // The planning-preferences row is hidden whenever ContextUtils.shouldShowPrompt
            // returns true.
            if (ContextUtils.shouldShowPrompt()) {
                llPlanningPrefLayout.setVisibility(View.GONE);
            } else {
                llPlanningPrefLayout.setVisibility(View.VISIBLE);
            }
        }
        if (txtInviteTitle != null) {
            txtInviteTitle.setText(String.format(activity.getString(R.string.gift_a_discount), percent));

            // Shadow radius 5 px with a 2 px offset in half-transparent black. The same shadow is
            // applied to all four invite titles.
            txtInviteTitle.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }
        if (txtInviteTitleOff != null) {
            txtInviteTitleOff.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }
        if (txtInviteTitleTab != null) {
            txtInviteTitleTab.setText(String.format(activity.getString(R.string.gift_a_discount), percent));
            txtInviteTitleTab.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }
        if (txtInviteTitleTabOff != null) {
            txtInviteTitleTabOff.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }

        if (PlannerHost.getInstance().isTestimonialEnabled()) {
            if (btnTestimonialLayout != null) {
                btnTestimonialLayout.setVisibility(View.VISIBLE);
            }
            if (stripTestimonial != null) {
                stripTestimonial.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnTestimonialLayout != null) {
                btnTestimonialLayout.setVisibility(View.GONE);
            }
            if (stripTestimonial != null) {
                stripTestimonial.setVisibility(View.GONE);
            }
        }

        // setTextSize here takes sp, so tablets get a 30 sp title and a 25 sp subtitle; phones
        // keep the sizes from the layout.
        if (ContextUtils.isTablet(activity)) {
            if (titleText != null) titleText.setTextSize(30);
            if (subTitleText != null) subTitleText.setTextSize(25);
        }

        if (ivPremium != null) {
            // The artwork is chosen from the isTablet resource boolean, while the text sizes above
            // use ContextUtils.isTablet.
            if (getResources().getBoolean(R.bool.isTablet)) {
                ivPremium.setImageResource(R.drawable.bg_setting_purchase_tab);
            } else {
                ivPremium.setImageResource(R.drawable.bg_setting_purchase);
            }
        }
        // Set up switch state listeners after initializing with saved values
        if (switchSnapping != null) {
            switchSnapping.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 0));
        }

        if (switchHaptic != null) {
            switchHaptic.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));
        }
        if (switchNotificationToggle != null) {
            switchNotificationToggle.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 2));
        }
        // App lock is forced off for users without billing before the switch is loaded, so the
        // preference read next is already false for them. The listener is attached only
        // afterwards.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            AppPreferences.getInstance().setAppLockEnabled(false);
            if (switchAppLockToggle != null) {
                switchAppLockToggle.setChecked(false);
            }
        }
        if (switchAppLockToggle != null) {
            switchAppLockToggle.setChecked(((SharedPreferences) AppPreferences.getInstance().preferences)
                    .getBoolean("app_lock_enabled", false));

            switchAppLockToggle.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 3));
        }

        // The watermark follows the same order. Clear the preference when billing is unsupported
        // and PlannerHost reports it enabled, load the switch from the stored setting, then attach
        // its listener.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (PlannerHost.getInstance().isWatermarkEnabled()) {
                AppPreferences.getInstance().setWatermarkEnabledFromSetting(false);
                if (switchRemoveWatermark != null) {
                    switchRemoveWatermark.setChecked(false);
                }
            }
        }
        if (switchRemoveWatermark != null) {
            switchRemoveWatermark.setChecked(AppPreferences.getInstance().isWatermarkEnabledFromSetting());

            switchRemoveWatermark.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 4));
        }

        if (laySyncYourLibLayout != null) {
            laySyncYourLibLayout.setOnClickListener(this);
        }
        if (btnImportLayout != null) {
            btnImportLayout.setOnClickListener(this);
        }
        if (layCalendarSyncLayout != null) {
            layCalendarSyncLayout.setOnClickListener(this);
        }

        if (infoCalendarSync != null) {
            infoCalendarSync.setOnClickListener(this);
        }
        // When the sheet is a BaseSheetDialog, the design_bottom_sheet container is configured
        // through BundleUtils2 and BottomSheetBehavior. Without that container, the sheet keeps
        // its default behaviour.
        if (getDialog() != null && getDialog() instanceof BaseSheetDialog) {
            BaseSheetDialog dialog1 = (BaseSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
    }

    /**
     * No-op: sync failures show nothing on this screen.
     */
    @Override
    public final void onSyncFailed(String message) {}

    /**
     * Signing out runs the same refresh as a purchase state change. That turns the premium-gated
     * switches off if isBillingSupported is now false.
     */
    @Override
    public final void onUserSignedOut() {
        updatePurchaseTitle();
        syncSwitchStates();
    }

    /**
     * Token refresh requests only ask BillingManager to refresh its state. No UI changes here.
     */
    @Override
    public final void onTokenRefreshRequested() {
        BillingManager.getInstance().updateStudentIapFromPreferences();
    }
}

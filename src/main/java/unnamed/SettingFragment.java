/*
 * Runs the app's settings screen as a bottom sheet, binding the snapping, haptic, notification,
 * app-lock and watermark switches to stored preferences and routing taps through one onClick to
 * child sheets, dialogs, system settings, intents or the calendar permission launcher. The same
 * object takes billing callbacks: onViewCreated starts a purchase query, results arrive in
 * loadPageAt, queryPages and handleRestore, and applyPurchase or clearPurchase write or erase the
 * stored ad-free state, using isPurchaseExpired to judge whether a purchase period has run out.
 * onAttach must store the activity before onCreate reads product IDs from resources;
 * onDestroyView, onDestroy and onDetach drop held references.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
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
import androidx.activity.result.ActivityResultLauncher;

public class SettingFragment extends BaseBottomSheetFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener, BillingListener {

    public static CallbackHandler instance;
    /**
     * Child sheets opened from onClick are kept here so clearReferences can drop them when the
     * sheet is destroyed or detached; feedbackDialog also receives the forwarded onActivityResult
     * calls.
     */
    public AboutUsFragment aboutUsDialog;
    public SignInSyncFragment syncLibrarySheet;
    public HowToAddWidgetFragment howToAddWidgetDialog;
    public PrivacyPolicyFragment privacyPolicyDialog;
    public FeedbackFragment feedbackDialog;
    public CalendarSyncFragment calendarSyncSheet;
    public ReminderScheduleFragment scheduleRemindersDialog;
    /**
     * Main-looper handler and the runnable created with it in onCreate; clearReferences removes
     * pending posts of that runnable before nulling both, so neither is usable again until
     * onCreate runs.
     */
    public Handler handler;
    public RepeatRunnable hideRunnable;
    public Activity activity;
    /**
     * The notification and app-lock switches are made non-clickable in onViewCreated; their row
     * layouts take the tap instead, the notification row opening system settings and the app-lock
     * row flipping the switch.
     */
    public SwitchCompat snappingSwitch, hapticSwitch, notificationSwitch, appLockSwitch, removeWatermarkSwitch;
    public View testimonialStrip, rootView, removeWatermarkView;
    public LinearLayout syncYourLibLayout, calendarSyncLayout, snappingLayout, hapticLayout, aboutUsButton, moreAppButton, testimonialButton,
            shareButton, notificationLayout, appLockLayout, privacyPolicyButton, feedbackButton,
            howToAddWidgetButton, rateUsButton, restorePurchaseLayout, planningPrefLayout, removeWatermarkLayout,
            scheduleRemindersLayout, importLayout, inviteContainer, inviteContainerTab, inviteMobileLayout, inviteTabLayout, planningPrefContainer;
    public ImageView calendarSyncInfoIcon, snappingInfoIcon, hapticInfoIcon, closeIcon, linkedInButton, twitterButton, instagramButton, facebookButton;
    public TextView inviteTitle, inviteTitleTab, inviteTitleOff, inviteTitleTabOff, titleText, subtitleText;
    public CoordinatorLayout anchorLayout;
    public RelativeLayout premiumButton;
    public ImageView premiumImage;
    /**
     * Kept so showRemindersDialog can refuse to build a second reminder dialog while one is
     * already showing.
     */
    public AlertDialog reminderDialog;
    /**
     * Copy of the system's notification-enabled state, refreshed in every onResume and reset to
     * false by clearReferences.
     */
    public boolean notificationsEnabled;
    public FilePicker pendingDialogRef;
    /**
     * Defaults until onCreate replaces them from string resources; appName goes into billing error
     * logs and the two messages are the restore snackbar texts.
     */
    public String appName = "Poster Maker";
    public String nothingToRestoreMessage = "";
    public String restoredMessage = "";
    /**
     * Product IDs of the current plans, read from string resources in onCreate. Until then they
     * are empty, and an empty ID never equals a non-empty product ID, so purchase checks before
     * onCreate match none of them.
     */
    public String adFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";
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
     * IDs of retired plans grouped by period and audience, filled from string arrays in onCreate.
     * The lists are final and cleared before each fill, so a second onCreate replaces rather than
     * appends entries.
     */
    public final ArrayList<String> weeklyInactiveIds = new ArrayList<>();
    public final ArrayList<String> monthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> sixMonthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> twelveMonthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentWeeklyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentMonthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentSixMonthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentTwelveMonthlyInactiveIds = new ArrayList<>();
    /**
     * Set when an invite share starts and read by onStop: if the share UI stops this screen,
     * onStop persists the invite and shows a thank-you dialog; onResume clears it again.
     */
    public boolean inviteInProgress = false;
    /**
     * Launchers are registered while fields initialise, which meets the AndroidX rule that
     * registerForActivityResult be called before the fragment is created. The calendar launcher is
     * started from the calendar-sync row with the READ_CALENDAR permission, and its result goes to
     * the FragmentActionHandler built with it.
     */
    public final ActivityResultLauncher calendarPermissionLauncher = registerForActivityResult(new ResultContract(1), new FragmentActionHandler(this, 3));
    public final ActivityResultLauncher importFileLauncher = registerForActivityResult(new ResultContract(3), new FragmentActionHandler(this, 4));
    public final ActivityResultLauncher exportFileLauncher = registerForActivityResult(new ResultContract(3), new FragmentActionHandler(this, 5));
    public final ActivityResultLauncher notificationLauncher = registerForActivityResult(new ResultContract(0), new FragmentActionHandler(this, 6));
    public boolean pendingFlag = false;
    public final ActivityResultLauncher premiumLauncher  = registerForActivityResult(new ResultContract(3), new FragmentActionHandler(this, 7));

    /**
     * Opens the calendar-sync sheet only after two checks. If the stored open-notification flag is
     * off, a confirm dialog asking to enable notifications is shown instead; if canScheduleExact
     * reports false, the compact reminder dialog is shown instead; otherwise the event is logged
     * and a CalendarSyncFragment with click_from set to setting_screen is shown as a child sheet.
     * The calendar row's click branch calls it once READ_CALENDAR is granted.
     */
    public final void openCalendarSync() {
        if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
            MessageDialogFragment confirm = MessageDialogFragment.newInstance(getString(R.string.notification_alert), getString(R.string.notification_setting_description_calender), getString(R.string.notification_setting), getString(R.string.notification_cancel));
            confirm.listener = new FragmentActionHandler(this, 1);
            if (AppUtils.isActivityAlive(activity)) {
                // The dialog is built by calling onCreateDialog directly and shown at once, so the
                // fragment manager does not track it; nothing is shown when the activity is no
                // longer alive.
                Dialog dialog = confirm.onCreateDialog(activity);
                if (dialog != null) dialog.show();
            }
        } else if (!DimensionUtils2.canScheduleExact(activity)) {
            showRemindersDialog(true);
        } else {
            Bundle bundle = BundleFactory.bundleOf("is_from", "setting_screen");
            Analytics.getInstance().logEvent(bundle, "open_calendar_sync_bsd");
            CalendarSyncFragment fragment = new CalendarSyncFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("click_from", "setting_screen");
            fragment.setArguments(bundle2);
            calendarSyncSheet = fragment;
            calendarSyncSheet.setCancelable(true);
            calendarSyncSheet.show(getChildFragmentManager(), "jf2");
        }
    }

    // Returns true while the plan period that started at the given purchase time has not yet run out.
    public final Boolean isPurchaseExpired(String productId, Long expiry) {
        // Either argument missing means no running plan: a zero time, a null or an empty ID gives
        // false. The Long is unboxed first, so a null time throws NullPointerException. Despite
        // its name the second argument is the purchase start time in milliseconds, as loadPageAt
        // passes getPurchaseTime().
        if (expiry.longValue() == 0L || productId == null || productId.equals("")) {
            return Boolean.FALSE;
        }
        Date purchaseDate = new Date(expiry.longValue());
        Date currentDate = new Date();
        // The format and current date are handed to TextFormatter.isAddedDateBefore along with the
        // calendar; the weekly branch below compares dates directly and does not use them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(purchaseDate);
        // Current plan IDs are tested before the retired lists, in the order monthly, six-monthly,
        // twelve-monthly, weekly, so an ID listed both as current and retired is always measured
        // by its current period. The monthly, six-month and twelve-month groups each hold five IDs
        // (standard, student, offer, student offer, scholarship); weekly holds only standard and
        // student.
        if (!productId.equals(monthlyPurchaseId) && !productId.equals(studentMonthlyPurchaseId)
                && !productId.equals(offersMonthlyPurchaseId) && !productId.equals(studentOffersMonthlyPurchaseId)
                && !productId.equals(scholarshipMonthlyPurchaseId)) {
            if (!productId.equals(sixMonthlyPurchaseId) && !productId.equals(studentSixMonthlyPurchaseId)
                    && !productId.equals(offersSixMonthlyPurchaseId) && !productId.equals(studentOffersSixMonthlyPurchaseId)
                    && !productId.equals(scholarshipSixMonthlyPurchaseId)) {
                if (!productId.equals(twelveMonthlyPurchaseId) && !productId.equals(studentTwelveMonthlyPurchaseId)
                        && !productId.equals(offersTwelveMonthlyPurchaseId) && !productId.equals(studentOffersTwelveMonthlyPurchaseId)
                        && !productId.equals(scholarshipTwelveMonthlyPurchaseId)) {
                    if (!productId.equals(weeklyPurchaseId) && !productId.equals(studentWeeklyPurchaseId)) {
                        // Retired IDs are checked in the standard lists first (twelve-month,
                        // monthly, six-month, weekly) and then in the student lists in the same
                        // order, so an ID present in more than one list takes the period of the
                        // first match; an ID found nowhere gives false.
                        if (containsTwelveMonthlyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate);
                        } else if (containsInactiveMonthly(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate);
                        } else if (containsSixMonthlyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate);
                        } else if (containsWeeklyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);
                        } else if (containsStudentTwelveMonthlyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate);
                        } else if (containsStudentMonthlyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate);
                        } else if (containsStudentSixMonthlyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate);
                        } else if (containsStudentWeeklyInactive(productId)) {
                            return !TextFormatter.isAddedDateBefore(cal, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);
                        } else {
                            return Boolean.FALSE;
                        }
                    } else {
                        // Weekly plans add one week to the start time here without the helper.
                        // Example: bought on a Monday at 10:00, the end is the next Monday at
                        // 10:00; ten days after purchase, on a Thursday, the end lies before now,
                        // so the method returns false and loadPageAt clears the purchase. At
                        // exactly the end instant before() is false, so it still returns true.
                        cal.add(Calendar.WEEK_OF_MONTH, 1);
                        Date newDate = cal.getTime();
                        return !newDate.before(currentDate);
                    }
                } else {
                    return !TextFormatter.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate);
                }
            } else {
                return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate);
            }
        } else {
            return !TextFormatter.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate);
        }
    }

    /**
     * Linear search of one retired-ID list using equals, so a null productId gives false. The list
     * is final and initialised at construction, so the null test never fires and the size test
     * only skips the loop for an empty list.
     */
    public final boolean containsInactiveMonthly(String productId) {
        if (monthlyInactiveIds != null && monthlyInactiveIds.size() != 0) {
            for (String id : monthlyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }


    public final boolean containsStudentMonthlyInactive(String productId) {
        if (studentMonthlyInactiveIds != null && studentMonthlyInactiveIds.size() != 0) {
            for (String id : studentMonthlyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsSixMonthlyInactive(String productId) {
        if (sixMonthlyInactiveIds != null && sixMonthlyInactiveIds.size() != 0) {
            for (String id : sixMonthlyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same result as the guarded lookups: an empty list skips the loop and returns false.
     */
    public final boolean containsStudentSixMonthlyInactive(String productId) {
        for (String id : studentSixMonthlyInactiveIds) if (id.equals(productId)) return true;
        return false;
    }

    public final boolean containsTwelveMonthlyInactive(String productId) {
        if (twelveMonthlyInactiveIds != null && twelveMonthlyInactiveIds.size() != 0) {
            for (String id : twelveMonthlyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsStudentTwelveMonthlyInactive(String productId) {
        for (String id : studentTwelveMonthlyInactiveIds) if (id.equals(productId)) return true;
        return false;
    }

    public final boolean containsWeeklyInactive(String productId) {
        if (weeklyInactiveIds != null && weeklyInactiveIds.size() != 0) {
            for (String id : weeklyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsStudentWeeklyInactive(String productId) {
        if (studentWeeklyInactiveIds != null && studentWeeklyInactiveIds.size() != 0) {
            for (String id : studentWeeklyInactiveIds) {
                if (id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops references to child sheets and dialogs without dismissing them, and cancels any
     * pending hideRunnable post. It runs from both onDestroy and onDetach, so it may run twice;
     * every step checks for null first, so the second run changes only notificationsEnabled, which
     * is already false.
     */
    public final void clearReferences() {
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
        if (pendingDialogRef != null) {
            pendingDialogRef = null;
        }
        if (reminderDialog != null) {
            reminderDialog = null;
        }
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
        notificationsEnabled = false;
    }

    /**
     * Closes the sheet and, on the first close from the main activity, starts that activity's
     * notification flow once. dismissAllowingStateLoss is used so closing after the state was
     * saved does not throw. onDestroy is then called directly, which runs clearReferences and the
     * analytics reset straight away.
     */
    public final void closeSettings() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                onDestroy();
                if (activity instanceof PW_BusinessCardMainActivity) {
                    // The is_setting_first_time_open flag is written only after the flow is
                    // started, and only when the editor-unlock full-screen has not been shown, so
                    // later closes skip it. Any Throwable from the whole close path is caught and
                    // printed.
                    if (!AppPreferences.getInstance().preferences.getBoolean("is_setting_first_time_open", false) && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {
                        (((PW_BusinessCardMainActivity) activity)).showNotificationFlow("close_setting");
                        AppPreferences session = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("is_setting_first_time_open", true);
                        ((SharedPreferences.Editor) session.editor).apply();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void renamePage(String productId, SyncTrigger type) {
        if (productId != null && !productId.isEmpty()) {
            String error = productId + "> onProductDetailsFailed() \n";
            AppUtils2.logBillingState(activity, "SETTING_SCREEN", error);
        }
    }

    @Override
    public final void deletePage(String productId) {

    }

    @Override
    public final void removePage(String productId) {

    }

    @Override
    public final void loadAllPages(SyncTrigger type) {
        handleRestore(type);
    }

    @Override
    public final void loadPages(List purchases, SyncTrigger type) {
        purchases.size();
        BillingManager.getInstance().queryInAppPurchases(false, type);
    }

    @Override
    public final void loadPageAt(int billingStep, String billingResult, int responseCode, SyncTrigger type) {
        String title = "";
        String formatter = "";
        String error = "";
        switch (responseCode) {
            case 0:
                title = "establishConnection ";
                formatter = "onPurchasesUpdated()";
                error = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                title = "queryPurchasesAsync ";
                formatter = "onQueryPurchasesResponse()";
                error = "Error occurred while QueryPurchase failed.";
                break;
        }
        String log = AppUtils.buildErrorLog("InAppBilling", title, formatter, error, billingStep, appName, billingResult);
        if (FirebaseCrashlytics.getInstance() != null) {
            StringUtils.recordException(log, FirebaseCrashlytics.getInstance());
        }
        if (billingStep == -2 || billingStep == -1 || billingStep == 2) {
            showSnackbar(billingResult);

        } else if (billingStep == 3) {
            // Step 3 does nothing when billing is not currently marked enabled. With it enabled, a
            // missing stored detail or hasNoStoredItems clears the purchase and stops.
            if (AppPreferences.getInstance().isBillingEnabled()) {
                if (AppPreferences.getInstance().getPurchasedDetail() != null) {
                    if (StringUtils.hasNoStoredItems()) {
                        clearPurchase(type);
                        return;
                    }
                    PurchaseRecord detail = null;
                    try {
                        // A parse failure is printed and leaves detail null, which keeps id empty
                        // below and so clears the purchase.
                        detail = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    String id = "";
                    // Takes the first non-null, non-empty product ID; for example ["", "X"] gives
                    // "X".
                    if (detail != null && StringUtils.getProductCount(detail) > 0) {
                        for (String pid : detail.getProductIds()) {
                            if (pid != null && pid.length() > 0) {
                                id = pid;
                                break;
                            }
                        }
                    }
                    long expiry = 0;
                    if (detail != null) {
                        if (detail.getPurchaseTime() != 0) {
                            expiry = detail.getPurchaseTime();
                        }
                    }
                    // Without an ID or a purchase time there is nothing to measure, so the stored
                    // purchase is cleared and the method stops.
                    if (id.isEmpty() || expiry == 0) {
                        clearPurchase(type);
                        return;
                    }
                    // In this standard and student chain a purchase whose period is still running
                    // is left alone; one whose period has ended, where isPurchaseExpired returns
                    // false, is cleared through clearPurchase with the incoming trigger.
                    if (monthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(monthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (sixMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(sixMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentSixMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentSixMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (twelveMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(twelveMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentTwelveMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentTwelveMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    }

                    // The offer, scholarship, weekly and retired checks below form a separate if
                    // statement and chain from the one above, tested after it for the same id.
                    if (offersMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(offersMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    }
                    if (studentOffersMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentOffersMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (offersSixMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(offersSixMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentOffersSixMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentOffersSixMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (offersTwelveMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(offersTwelveMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentOffersTwelveMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentOffersTwelveMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (scholarshipMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(scholarshipMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (scholarshipSixMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(scholarshipSixMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (scholarshipTwelveMonthlyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(scholarshipTwelveMonthlyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (weeklyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(weeklyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (studentWeeklyPurchaseId.equals(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(studentWeeklyPurchaseId, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsWeeklyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsInactiveMonthly(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsSixMonthlyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsTwelveMonthlyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsStudentWeeklyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsStudentMonthlyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsStudentSixMonthlyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    } else if (containsStudentTwelveMonthlyInactive(id)) {
                        Long expiryDate = detail.getPurchaseTime();
                        if (!isPurchaseExpired(id, expiryDate)) {
                            clearPurchase(type);
                        }
                    }
                } else {
                    clearPurchase(type);
                    return;
                }
            } else {
                return;
            }
        } else if (billingStep == 4 || billingStep == 8 || billingStep == 12) {
            showSnackbar(billingResult);
        } else if (billingStep == 7) {
            // Step 7 only sets the ad-free flags; unlike applyPurchase it stores no purchase JSON.
            AppPreferences.getInstance().setPurchasedAdFree(true);
            AppPreferences.getInstance().applyAdFreeState(true);
        }
    }

    public final void onRestoreFinished(SyncTrigger type) {
        handleRestore(type);
    }

    public final void onPurchaseRestoreAction(SyncTrigger type) {
        handleRestore(type);
    }

    /**
     * Closes the loading dialog that refreshPurchases or a restore opened.
     */
    public final void onBillingProcessFinished() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * A failed purchase erases the stored purchase and ad-free state through clearPurchase with
     * the same trigger, so a restore failure without sign-in still shows the nothing-to-restore
     * message.
     */
    public final void onPurchaseFailed(SyncTrigger type) {
        clearPurchase(type);
    }

    /**
     * Refreshes the header texts and then forces paid-only switches off if billing is no longer
     * enabled.
     */
    public final void onPurchaseStateChanged() {
        updatePurchaseTitles();
        syncSwitchesWithPurchase();
    }

    public final void refreshPurchases() {
        BillingManager.getInstance().showLoadingDialog();
    }

    public final void onPurchaseRestoreRefresh() {
        updatePurchaseTitles();
        syncSwitchesWithPurchase();
    }

    @Override
    public final void queryPages(List activeIds, SyncTrigger type) {
        if (AppUtils.isActivityAlive(activity)) {
            activity.runOnUiThread(new DispatchTask(this, activeIds, type, 22, false));
        }
    }

    /**
     * Forces paid features off for users without active billing: the watermark-from-setting flag
     * only when remote config enables the watermark feature, and app lock in every such case. With
     * billing enabled nothing changes. The null checks let it run after onDestroyView has nulled
     * appLockSwitch.
     */
    public final void syncSwitchesWithPurchase() {
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (RemoteConfigManager.getInstance().isWatermarkEnabled()) {
                AppPreferences.getInstance().setWatermarkEnabledFromSetting(false);
                if (removeWatermarkSwitch != null)
                    removeWatermarkSwitch.setChecked(false);
            }
        }
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            AppPreferences.getInstance().setAppLockEnabled(false);
            if (appLockSwitch != null)
                appLockSwitch.setChecked(false);
        }
    }

    /**
     * Chooses the before-purchase or after-purchase header strings from the billing flag; nothing
     * is set unless both text views exist.
     */
    public final void updatePurchaseTitles() {
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (titleText != null && subtitleText != null) {
                titleText.setText(R.string.before_purchase_title);
                subtitleText.setText(R.string.before_purchase_sub_title);
            }
        } else {
            if (titleText != null && subtitleText != null) {
                titleText.setText(R.string.after_purchase_title);
                subtitleText.setText(R.string.after_purchase_sub_title);
            }
        }
    }

    /**
     * Every call hides the loading dialog, but the rest runs only for the RESTORE trigger. With
     * billing enabled it shows the restored message and, if verified details parse into a
     * SubscriptionInfo, builds a PurchaseDetails2 carrying just that purchase ID, fills
     * purchaseRecord from it and submits it through NetworkSyncManager in background thread mode.
     * Without billing it shows the nothing-to-restore message. Header texts and switches are
     * refreshed last either way.
     */
    public final void handleRestore(SyncTrigger purchaseType) {
        BillingManager.getInstance().hideLoadingDialog();
        boolean hasActivePurchase = AppPreferences.getInstance().isBillingEnabled();
        if (purchaseType == SyncTrigger.RESTORE) {
            if (AppPreferences.getInstance().isBillingEnabled()) {
                String msg = restoredMessage;
                showSnackbar(msg);
                SubscriptionInfo details = null;
                try {
                    if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                        details = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (details != null) {
                    PurchaseDetails2 record = new PurchaseDetails2();
                    record.setPurchaseID(details.getPurchaseId());
                    fillPurchaseRecord(record);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    if (purchaseRecord != null) {
                        purchaseRecord.toString();
                    }
                    syncManager.submitWhenIdle(purchaseRecord, ThreadMode.BACKGROUND);
                }
            } else {
                showSnackbar(nothingToRestoreMessage);
            }
            updatePurchaseTitles();
            syncSwitchesWithPurchase();
        }
    }

    /**
     * Created on first fill and reused; fillPurchaseRecord sets each field only when its source is
     * present, so a field skipped on one fill keeps the value from an earlier fill.
     */
    public UpdateUserPreferencesInfo purchaseRecord;

    /**
     * Copies purchase and device facts into purchaseRecord: app ID 2 and the design count always,
     * and user ID, country, language, plan, purchase date, device type, app version and device
     * UUID each only when present. A user ID of -1 counts as absent, and the purchase date is set
     * only when formatPurchaseDate returns non-empty text. getDeviceType must not return null, as
     * isEmpty is called on it directly.
     */
    public final void fillPurchaseRecord(PurchaseDetails2 record) {
        String planId = record.getPurchaseID();
        if (purchaseRecord == null)
            purchaseRecord = new UpdateUserPreferencesInfo();

        purchaseRecord.setAppId(2);

        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseRecord.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (AppContext.getInstance().getCountryCode() != null && !AppUtils.isCountryMissing()) {
            purchaseRecord.setCountry(AppContext.getInstance().getCountryCode());
        }

        if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
            String language = AppContext.getLanguage();
            purchaseRecord.setLanguage(language);
        }

        if (record.getPurchaseID() != null) {
            record.getPurchaseID();
            purchaseRecord.setPurchasePlan(record.getPurchaseID());
        }

        String purchaseDate =  AppGlobals.formatPurchaseDate(record.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseRecord.setPurchaseDate(purchaseDate);
        }

        purchaseRecord.setTotalDesigns(AppUtils.getDesignCount());

        String deviceType = AppContext.getInstance().getDeviceType();
        if (!AppContext.getInstance().getDeviceType().isEmpty()) {
            purchaseRecord.setDeviceType(AppContext.getInstance().getDeviceType());
        }

        if (AppContext.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
            purchaseRecord.setAppVersion(AppContext.getInstance().getAppVersion());
        }

        if (!AppUtils.isDeviceUuidMissing()) {
            String deviceId = AppContext.getInstance().getDeviceUuid();
            purchaseRecord.setDeviceUuid(deviceId);
        }
    }

    /**
     * Shows msg only when it is non-empty, the activity is alive, the fragment is added,
     * anchorLayout exists and the sheet dialog has a window; the dialog's decor view is passed
     * instead of the activity's, together with anchorLayout. If any condition fails the message is
     * dropped silently, and any Throwable is printed.
     */
    public final void showSnackbar(String msg) {
        try {
            if (msg != null && !msg.isEmpty()) {
                if (AppUtils.isActivityAlive(activity)) {
                    if (isAdded()) {
                        if (anchorLayout != null) {
                            Dialog dialog = getDialog();
                            if (dialog != null) {
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    View dialogView = window.getDecorView();
                                    AppUtils.showAnchoredSnackbar(activity, dialogView, anchorLayout, msg);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a successful purchase: the record is saved as JSON, the ad-free flags are set, and a
     * stored yearly trial ID is reported. A signed-in restore then shows the loading dialog and
     * submits the receipt through AnalyticsManager; other cases hide the loading dialog, and a
     * restore without sign-in shows the restored message and uploads a record parsed from the
     * purchase's originalJson. Non-restore triggers only save state.
     */
    public final void applyPurchase(PurchaseRecord record, SyncTrigger type) {
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(record, PurchaseRecord.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().applyAdFreeState(true);
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager.reportFreeTrialTransaction(activity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }

        if (AnalyticsManager.hasSignedIn() && type == SyncTrigger.RESTORE) {
            BillingManager.getInstance().showLoadingDialog();
            AnalyticsManager.getInstance().submitPurchaseReceipt(false, false, type);
        } else {
            BillingManager.getInstance().hideLoadingDialog();
            if (type == SyncTrigger.RESTORE) {
                showSnackbar(restoredMessage);
                PurchaseDetails2 record2 = GsonProvider.getGson().fromJson(record.originalJson, PurchaseDetails2.class);
                fillPurchaseRecord(record2);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (purchaseRecord != null) {
                    purchaseRecord.toString();
                }
                syncManager.submitWhenIdle(purchaseRecord, ThreadMode.BACKGROUND);
            }
        }
    }

    /**
     * Reverse of applyPurchase: the stored JSON becomes an empty string and both ad-free flags go
     * false. A signed-in restore submits the user profile and does not hide the loading dialog
     * here; otherwise the dialog is hidden and a restore shows the nothing-to-restore message.
     */
    public final void clearPurchase(SyncTrigger type) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().applyAdFreeState(false);
        if (AnalyticsManager.hasSignedIn() && type == SyncTrigger.RESTORE) {
            AnalyticsManager.getInstance().submitUserProfile(false, false, type);
        } else {
            BillingManager.getInstance().hideLoadingDialog();
            if (type == SyncTrigger.RESTORE) {
                showSnackbar(nothingToRestoreMessage);
            }
        }
    }

    /**
     * One-button info dialog, built by calling onCreateDialog directly and shown without the
     * fragment manager; it is skipped when the activity is gone, and any Throwable is printed.
     */
    public final void showMessageDialog(String title, String message) {
        try {
            MessageDialogFragment confirm = MessageDialogFragment.newInstanceWithOk(title, message, getString(R.string.general_ok));
            confirm.listener = new ConfigHolder(10);
            if (AppUtils.isActivityAlive(activity)) {
                Dialog dialog = confirm.onCreateDialog(activity);
                if (dialog != null) dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notification-reminder dialog from ConfirmBinding, but only when none is showing,
     * the activity is alive and the fragment is added, so repeated taps do not stack dialogs. The
     * card from binding.context becomes the whole dialog view over a transparent window, and
     * outside touches do not cancel it. compactFlag true hides the checkbox and shows the calendar
     * wording, as openCalendarSync asks; false shows the checkbox and the general wording. The
     * same flag goes to the handler on binding.extra.
     */
    public final void showRemindersDialog(boolean compactFlag) {
        if ((reminderDialog == null || !reminderDialog.isShowing()) && AppUtils.isActivityAlive(activity) && isAdded()) {
            ConfirmBinding binding = ConfirmBinding.inflate(getLayoutInflater());
            TextView msgText = (TextView) binding.metrics;
            AppCompatCheckBox checkNotAsk = (AppCompatCheckBox) binding.secondary;
            MaterialCardView okButton = (MaterialCardView) binding.context;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            builder.setView(okButton);
            reminderDialog = builder.create();
            Window window = reminderDialog.getWindow();
            if (window != null) {
                TextFormatter.setWindowColor(Color.TRANSPARENT, window);
            }
            if (reminderDialog != null) {
                reminderDialog.setCanceledOnTouchOutside(false);
            }

            if (compactFlag) {
                checkNotAsk.setVisibility(View.GONE);
                msgText.setText(activity.getResources().getString(R.string.remider_msg_calender));
            } else {
                checkNotAsk.setVisibility(View.VISIBLE);
                msgText.setText(activity.getResources().getString(R.string.remider_msg));
            }

            checkNotAsk.setOnCheckedChangeListener(new CheckedChangeListener2(4));

            MaterialTextView turnOnText = (MaterialTextView) binding.primary;
            turnOnText.setOnClickListener(new ClickAction(this, 1));
            ShapeableImageView closeButton = (ShapeableImageView) binding.tertiary;
            closeButton.setOnClickListener(new ClickAction(this, 0));
            MaterialTextView turnOnButton = (MaterialTextView) binding.extra;
            turnOnButton.setOnClickListener(new ClickActionWithFlag(this, compactFlag));

            if (reminderDialog != null) {
                reminderDialog.show();
            }
        }
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setBackPressEnabled(true);
        adFreePurchaseId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentAdFreePurchaseId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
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
        // Cleared before addAll so a recreated fragment does not hold duplicate IDs.
        monthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
            monthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        sixMonthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
            sixMonthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        twelveMonthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
            twelveMonthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        weeklyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
            weeklyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentWeeklyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
            studentWeeklyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentMonthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
            studentMonthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentSixMonthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
            studentSixMonthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentTwelveMonthlyInactiveIds.clear();
        try {
            String[] array = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
            studentTwelveMonthlyInactiveIds.addAll(Arrays.asList(array));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        appName = getString(R.string.app_name);
        restoredMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = new RepeatRunnable(this, 17);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the dialog host attaches it. Any view lookup
        // may return null when a layout variant lacks that id, which is why later code checks each
        // field before use.
        rootView = inflater.inflate(R.layout.pw_fragment_setting, container, false);
        // Initialize views
        View background =  rootView.findViewById(R.id.rootView);
        View scrollView =  rootView.findViewById(R.id.scrollView);
        View bottomAnchor =  rootView.findViewById(R.id.anchorView);
        // Insets go to a WindowInsetsPaddingListener holding the background, scroll view and
        // bottom anchor, attached only when background and scroll view both exist; bottomAnchor,
        // the same anchorView used for snackbars, may be null.
        if (background != null && scrollView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(background, new WindowInsetsPaddingListener(background, scrollView, bottomAnchor, 4));
        }
        inviteContainer = rootView.findViewById(R.id.containerInviteAFriend);
        inviteContainerTab = rootView.findViewById(R.id.containerInviteAFriendTab);
        inviteMobileLayout = rootView.findViewById(R.id.llInviteMobile);
        inviteTabLayout = rootView.findViewById(R.id.llInviteTab);
        inviteTitle = rootView.findViewById(R.id.txtInviteTitle);
        inviteTitleTab = rootView.findViewById(R.id.txtInviteTitleTab);
        inviteTitleOff = rootView.findViewById(R.id.txtInviteTitleOff);
        inviteTitleTabOff = rootView.findViewById(R.id.txtInviteTitleTabOff);
        snappingSwitch = rootView.findViewById(R.id.switchSnapping);
        snappingLayout = rootView.findViewById(R.id.laySnapping);
        premiumButton = rootView.findViewById(R.id.btnPremium);
        premiumImage = rootView.findViewById(R.id.ivPremium);
        snappingInfoIcon = rootView.findViewById(R.id.infoSnapping);
        hapticSwitch = rootView.findViewById(R.id.switchHaptic);
        hapticLayout = rootView.findViewById(R.id.layHaptic);
        hapticInfoIcon = rootView.findViewById(R.id.infoHaptic);
        aboutUsButton = rootView.findViewById(R.id.btnAboutUs);
        closeIcon = rootView.findViewById(R.id.btnClose);
        moreAppButton = rootView.findViewById(R.id.btnMoreApp);
        shareButton = rootView.findViewById(R.id.btnShare);
        privacyPolicyButton = rootView.findViewById(R.id.btnPrivacyPolicy);
        feedbackButton = rootView.findViewById(R.id.btnFeedBack);
        howToAddWidgetButton = rootView.findViewById(R.id.btnHowToAddWidget);
        rateUsButton = rootView.findViewById(R.id.btnRateUs);
        restorePurchaseLayout = rootView.findViewById(R.id.btnRestorePurchase);
        planningPrefLayout = rootView.findViewById(R.id.btnPlanningPref);
        planningPrefContainer = rootView.findViewById(R.id.llPlanningPref);
        removeWatermarkLayout = rootView.findViewById(R.id.btnRemoveWatermark);
        scheduleRemindersLayout = rootView.findViewById(R.id.btnScheduleReminders);
        removeWatermarkView = rootView.findViewById(R.id.viewRemoveWatermark);

        notificationLayout = rootView.findViewById(R.id.switchNotification);
        notificationSwitch = rootView.findViewById(R.id.switchNotification1);
        appLockLayout = rootView.findViewById(R.id.switchAppLock);
        appLockSwitch = rootView.findViewById(R.id.switchAppLock1);
        removeWatermarkSwitch = rootView.findViewById(R.id.switchRemoveWatermark);
        subtitleText = rootView.findViewById(R.id.subTitle);
        titleText = rootView.findViewById(R.id.title);
        testimonialButton = rootView.findViewById(R.id.btnTestimonial);
        testimonialStrip = rootView.findViewById(R.id.stripTestimonial);
        linkedInButton = rootView.findViewById(R.id.btnLinkIn);
        twitterButton = rootView.findViewById(R.id.btnTwitter);
        instagramButton = rootView.findViewById(R.id.btnInstagram);
        facebookButton = rootView.findViewById(R.id.btnFacebook);
        syncYourLibLayout = rootView.findViewById(R.id.laySyncYourLib);
        importLayout = rootView.findViewById(R.id.btnImport);
        anchorLayout = rootView.findViewById(R.id.anchorView);
        calendarSyncLayout = rootView.findViewById(R.id.layCalendarSync);
        calendarSyncInfoIcon = rootView.findViewById(R.id.infoCalendarSync);

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.getInstance().logEvent(null, "open_settings_screen");
        BillingManager.getInstance().initialize(this, activity, true);
        BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
        updatePurchaseTitles();
        if (snappingSwitch != null) {
            snappingSwitch.setChecked(AppPreferences.getInstance().preferences.getBoolean("is_canvas_snapping_enable", true));
        }
        if (hapticSwitch != null) {
            hapticSwitch.setChecked(AppPreferences.getInstance().preferences.getBoolean("is_haptic_enable", true));
        }
        if (notificationSwitch != null) {
            notificationSwitch.setClickable(false);
        }
        if (appLockSwitch != null) {
            appLockSwitch.setClickable(false);
        }
        if (notificationLayout != null) {
            notificationLayout.setOnClickListener(this);
        }
        if (appLockLayout != null) {
            appLockLayout.setOnClickListener(this);
        }
        if (rateUsButton != null) {
            rateUsButton.setOnClickListener(this);
        }
        if (restorePurchaseLayout != null) {
            restorePurchaseLayout.setOnClickListener(this);
        }
        if (planningPrefLayout != null) {
            planningPrefLayout.setOnClickListener(this);
        }
        if (removeWatermarkLayout != null) {
            removeWatermarkLayout.setOnClickListener(this);
        }
        if (scheduleRemindersLayout != null) {
            scheduleRemindersLayout.setOnClickListener(this);
        }
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }
        if (howToAddWidgetButton != null) {
            howToAddWidgetButton.setOnClickListener(this);
        }
        if (privacyPolicyButton != null) {
            privacyPolicyButton.setOnClickListener(this);
        }
        if (aboutUsButton != null) {
            aboutUsButton.setOnClickListener(this);
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(this);
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(this);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }
        if (hapticInfoIcon != null) {
            hapticInfoIcon.setOnClickListener(this);
        }
        if (hapticLayout != null) {
            hapticLayout.setOnClickListener(this);
        }
        if (snappingInfoIcon != null) {
            snappingInfoIcon.setOnClickListener(this);
        }
        if (snappingLayout != null) {
            snappingLayout.setOnClickListener(this);
        }
        if (testimonialButton != null) {
            testimonialButton.setOnClickListener(this);
        }
        if (premiumButton != null) {
            premiumButton.setOnClickListener(this);
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(this);
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(this);
        }
        if (linkedInButton != null) {
            linkedInButton.setOnClickListener(this);
        }
        if (twitterButton != null) {
            twitterButton.setOnClickListener(this);
        }

        if (inviteContainer != null) {
            inviteContainer.setOnClickListener(this);
        }
        if (inviteContainerTab != null) {
            inviteContainerTab.setOnClickListener(this);
        }


        // Planning preferences are hidden for student users
        if (planningPrefContainer != null) {
            if (AppUtils.isStudentUser()) {
                planningPrefContainer.setVisibility(View.GONE);
            } else {
                planningPrefContainer.setVisibility(View.VISIBLE);
            }
        }

        // The fixed 50 is the format argument of the gift_a_discount string on both the phone and
        // tablet invite titles.
        Integer offer = 50; // share link percent offer
        if (inviteTitle != null) {
            inviteTitle.setText(String.format(activity.getString(R.string.gift_a_discount), offer));
            // Text shadow of radius 5 offset 2 px right and down, in black at alpha 128 of 255,
            // half opacity.
            inviteTitle.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }

        if (inviteTitleOff != null) {
            inviteTitleOff.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }

        if (inviteTitleTab != null) {
            inviteTitleTab.setText(String.format(activity.getString(R.string.gift_a_discount), offer));
            inviteTitleTab.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }

        if (inviteTitleTabOff != null) {
            inviteTitleTabOff.setShadowLayer(5, 2, 2, Color.argb(128, 0, 0, 0));
        }

        // Remote config shows or hides the testimonial button and its strip together.
        if (RemoteConfigManager.getInstance().isTestimonialEnabled()) {
            if (testimonialButton != null)
                testimonialButton.setVisibility(View.VISIBLE);
            if (testimonialStrip != null)
                testimonialStrip.setVisibility(View.VISIBLE);
        } else {
            if (testimonialButton != null)
                testimonialButton.setVisibility(View.GONE);
            if (testimonialStrip != null)
                testimonialStrip.setVisibility(View.GONE);
        }

        // setTextSize(float) uses sp, so the header becomes 30 sp and the subtitle 25 sp when
        // hasUserRole is true.
        if (AppUtils.hasUserRole()) {
            if (titleText != null) {
                titleText.setTextSize(30);
            }
            if (subtitleText != null) {
                subtitleText.setTextSize(25);
            }
        }

        if (premiumImage != null) {
            // The isTablet bool resource picks between the tablet and phone premium banners.
            boolean isTab =  getResources().getBoolean(R.bool.isTablet);
            if(isTab) {
                premiumImage.setImageResource(R.drawable.bg_setting_purchase_tab);
            } else {
                premiumImage.setImageResource(R.drawable.bg_setting_purchase);
            }
        }

        if (snappingSwitch != null) {
            // Each switch gets its own SettingsCheckedChangeListener; the app-lock and watermark
            // ones are attached further down, after their paid-feature resets.
            snappingSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 0));
        }
        if (hapticSwitch != null) {
            hapticSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));
        }
        if (notificationSwitch != null) {
            notificationSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 2));
        }

        // Without active billing the app-lock preference is forced off before the switch reads
        // app_lock_enabled below and before its listener is attached, so the reset is not treated
        // as a user change.
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            AppPreferences.getInstance().setAppLockEnabled(false);
            if (appLockSwitch != null)
                appLockSwitch.setChecked(false);
        }

        if (appLockSwitch != null) {
            appLockSwitch.setChecked(AppPreferences.getInstance().preferences.getBoolean("app_lock_enabled", false));
            appLockSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 3));
        }

        // The watermark switch follows the same order: forced off for non-subscribers when the
        // remote watermark feature is on, then loaded from isWatermarkEnabledFromSetting, then
        // given its listener.
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (RemoteConfigManager.getInstance().isWatermarkEnabled()) {
                AppPreferences.getInstance().setWatermarkEnabledFromSetting(false);
                if (removeWatermarkSwitch != null)
                    removeWatermarkSwitch.setChecked(false);
            }
        }

        if (removeWatermarkSwitch != null) {
            boolean enable = AppPreferences.getInstance().isWatermarkEnabledFromSetting();
            removeWatermarkSwitch.setChecked(enable);
            removeWatermarkSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 4));
        }

        if (syncYourLibLayout != null) {
            syncYourLibLayout.setOnClickListener(this);
        }

        if (importLayout != null) {
            importLayout.setOnClickListener(this);
        }

        if (calendarSyncLayout != null) {
            calendarSyncLayout.setOnClickListener(this);
        }

        if (calendarSyncInfoIcon != null) {
            calendarSyncInfoIcon.setOnClickListener(this);
        }


        // When hosted in a BottomSheetDialog, the sheet frame is configured through
        // TextFormatter.configureBottomSheets with STATE_EXPANDED and made hideable, so it can be
        // swiped away.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = TextFormatter.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }
    }


    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClose) {
            // Close goes through closeSettings so the one-time notification flow can run.
            closeSettings();
        } else if (id == R.id.btnPremium) {
            NavigationUtils.runWithClickGuard(new FragmentActionHandler(this, 0));
        } else if (id == R.id.btnRemoveWatermark) {
           if (removeWatermarkSwitch != null) {
                removeWatermarkSwitch.setChecked(!removeWatermarkSwitch.isChecked());
            }
        } else if (id == R.id.btnRateUs) {
            try {
                // Opens the store listing for the package name in resources; if no app can handle
                // it, the exception is printed and nothing else happens.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_package_name)));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        } else if (id == R.id.btnRestorePurchase) {
            // Restore first points the BillingManager singleton's callback and activity at this
            // screen and attaches AnalyticsManager, so the RESTORE query's callbacks land in this
            // fragment, where the RESTORE trigger turns on the restore snackbars.
            BillingManager instance = BillingManager.getInstance();
            Activity activity = this.activity;
            instance.callback = this;
            instance.activity = activity;
            AnalyticsManager.getInstance().attach(this, this.activity, true);
            BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);

        } else if (id == R.id.infoCalendarSync) {
            // When isCalendarSyncEnabled is true the info icon only explains the feature;
            // otherwise it opens the calendar-sync intro dialog with a CalendarPermissionAction.
            boolean isFirstTime = AppPreferences.getInstance().isCalendarSyncEnabled();
            if (isFirstTime) {
                String calTitle = getString(R.string.cal_sync_title_info);
                String calMsg = getString(R.string.cal_sync_subtitle_info);
                showMessageDialog(calTitle, calMsg);
            } else {
                ReminderUtils.showCalendarSyncDialog(activity, new CalendarPermissionAction(this, 0));
            }

        } else if (id == R.id.btnPlanningPref) {
            // A global click lock stops a double tap from launching two questionnaire activities;
            // NavigationUtils.dismissTask is posted 500 ms later.
            if (!NavigationUtils.clickLocked) {
                NavigationUtils.clickLocked = true;
                NavigationUtils.mainHandler.postDelayed(NavigationUtils.dismissTask, 500);
                Intent intent = new Intent(activity, PW_OnBoardingQuestionActivity.class);
                intent.putExtra("is_from", "setting_screen");
                activity.startActivity(intent);
            }

        } else if (id == R.id.btnScheduleReminders) {
            try {
                EditorState.openedFromSetting = true;
                // The sheet reads this flag: opened from settings it is a dialog with its close shown.
                AppState.isDialogMode = true;
                scheduleRemindersDialog = new ReminderScheduleFragment();
                scheduleRemindersDialog.compactFlag = Boolean.TRUE;
                scheduleRemindersDialog.setCancelable(true);
                scheduleRemindersDialog.show(getChildFragmentManager(), "ob2");
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnHowToAddWidget) {
            try {
                howToAddWidgetDialog = new HowToAddWidgetFragment();
                howToAddWidgetDialog.setCancelable(true);
                howToAddWidgetDialog.show(getChildFragmentManager(), "ob2");
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnPrivacyPolicy) {
            try {
                privacyPolicyDialog = new PrivacyPolicyFragment();
                privacyPolicyDialog.setCancelable(true);
                privacyPolicyDialog.show(getChildFragmentManager(), "b");
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnFeedBack) {
            try {
                feedbackDialog = new FeedbackFragment();
                feedbackDialog.setCancelable(true);
                feedbackDialog.show(getChildFragmentManager(), "wi2");
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnAboutUs) {
            try {
                aboutUsDialog = new AboutUsFragment();
                aboutUsDialog.setCancelable(true);
                aboutUsDialog.show(getChildFragmentManager(), "o92");
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnMoreApp) {
            if (AppUtils.isActivityAlive(activity)) {
                if (isAdded()) {
                    try {
                        // Any Throwable while opening the OB_LAB_PLAYSTORE_LINK link, not just a
                        // missing handler, ends in the no-app toast.
                        AboutUsFragment.openLink(getActivity(), getString(R.string.OB_LAB_PLAYSTORE_LINK));
                    } catch (Throwable e) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (id == R.id.btnShare) {
            // Shares plain text: share_email_body formatted with the app name, then a fixed link
            // appended after a space, offered through a chooser. FLAG_ACTIVITY_NEW_TASK is set on
            // the inner intent, and a missing handler shows the no-app toast.
            Object[] formatArgs = new Object[1];
            Activity activity = this.activity;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share Application");
            String shareBody = activity.getString(R.string.share_email_body);
            formatArgs[0] = activity.getString(R.string.app_name);
            intent.putExtra(Intent.EXTRA_TEXT, String.format(shareBody, formatArgs).concat(" https://app.example/"));
            try {
                activity.startActivity(Intent.createChooser(intent, "Share with.."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.layHaptic) {
            if (hapticSwitch != null) {
                hapticSwitch.setChecked(!hapticSwitch.isChecked());
            }
        } else if (id == R.id.infoHaptic) {
            String title = getString(R.string.how_to_use_haptic_title);
            String msg = getString(R.string.how_to_use_haptic_msg);
            showMessageDialog(title, msg);
        } else if (id == R.id.infoSnapping) {
            String title = getString(R.string.how_to_use_snapping_title);
            String msg = getString(R.string.how_to_use_snapping_msg);
            showMessageDialog(title, msg);

        } else if (id == R.id.laySnapping) {
            if (snappingSwitch != null) {
                snappingSwitch.setChecked(!snappingSwitch.isChecked());
            }
        } else if (id == R.id.layCalendarSync) {
            // is_calendar_sync_dialog_shown decides the path: once the intro dialog has been
            // shown, a granted READ_CALENDAR opens the sheet directly and a missing one starts
            // calendarPermissionLauncher; before that, the intro dialog comes first. The local
            // isFirstTime holds the shown flag, so true means it is not the first time.
            boolean isFirstTime = AppPreferences.getInstance().preferences.getBoolean("is_calendar_sync_dialog_shown", false);
            if (isFirstTime) {
                boolean grant = ContextColors.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
                if (grant) {
                    openCalendarSync();
                } else {
                    String Caluri = Manifest.permission.READ_CALENDAR;
                    String[] calArray = {Caluri};
                    calendarPermissionLauncher.launch(calArray, null);
                }
            } else {
                ReminderUtils.showCalendarSyncDialog(activity, new CalendarPermissionAction(this, 0));
            }
        } else if (id == R.id.btnTwitter) {
            // Social buttons open fixed URLs through AboutUsFragment.openLink; only
            // ActivityNotFoundException is caught, and nothing happens once the activity is gone.
            if (AppUtils.isActivityAlive(activity)) {
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleAppTweet"));
                try {
                    String url = "https://twitter.com/ExampleAppTweet";
                    AboutUsFragment.openLink(getActivity(), url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnInstagram) {
            if (AppUtils.isActivityAlive(activity)) {
                try {
                    String url = "https://www.instagram.com/exampleapp/";
                    AboutUsFragment.openLink(getActivity(), url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnFacebook) {
            if (AppUtils.isActivityAlive(activity)) {
                try {
                    String url = "https://www.facebook.com/exampleapp";
                    AboutUsFragment.openLink(getActivity(), url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }

        } else if (id == R.id.btnLinkIn) {
            if (AppUtils.isActivityAlive(activity)) {
                try {
                    String url = "https://www.linkedin.com/showcase/exampleapp/about/";
                    AboutUsFragment.openLink(getActivity(), url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.btnTestimonial) {
            // The link must be enabled in remote config and non-empty; buildTestimonialUrl is
            // called again for each use rather than cached.
            if (RemoteConfigManager.getInstance().isTestimonialEnabled() && !AppPreferences.getInstance().buildTestimonialUrl().isEmpty()) {
                try {
                    boolean validLink = !AppPreferences.getInstance().buildTestimonialUrl().isEmpty();
                    if (validLink) {
                        try {
                            AboutUsFragment.openLink(getActivity(), AppPreferences.getInstance().buildTestimonialUrl());
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btnImport) {
            NavigationUtils.runWithClickGuard(new FragmentActionHandler(this, 2));

        } else if (id == R.id.laySyncYourLib) {
            // Same 500 ms click lock as the questionnaire row, so a double tap shows one sign-in
            // sync sheet.
            if (!NavigationUtils.clickLocked) {
                NavigationUtils.clickLocked = true;
                NavigationUtils.mainHandler.postDelayed(NavigationUtils.dismissTask, 500);
                syncLibrarySheet = new SignInSyncFragment();
                syncLibrarySheet.setCancelable(true);
                syncLibrarySheet.show(getChildFragmentManager(), "ua3");
            }

        } else if (id == R.id.switchAppLock) {
            if (appLockSwitch != null) {
                appLockSwitch.setChecked(!appLockSwitch.isChecked());
            }
        } else if (id == R.id.switchNotification) {
            // Opens the system notification settings for this app. The app_package and app_uid
            // extras serve older platform releases and android.provider.extra.APP_PACKAGE serves
            // newer ones. The new state is read back in onResume when the user returns.
            if (AppUtils.isActivityAlive(activity) && isAdded()) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getString(R.string.app_package_name));
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", getString(R.string.app_package_name));
                startActivity(intent);
            }
        } else if (id == R.id.containerInviteAFriend || id == R.id.containerInviteAFriendTab) {
            // Passes the global click lock, then inviteInProgress stops a second share while one
            // is open. The flag is set just before shareAppInvite so onStop, fired when the share
            // UI covers this screen, can treat the invite as made.
            if (!NavigationUtils.clickLocked) {
                NavigationUtils.clickLocked = true;
                NavigationUtils.mainHandler.postDelayed(NavigationUtils.dismissTask, 500);
                if (AppUtils.isActivityAlive(activity)) {
                    if (inviteInProgress) {
                        return;
                    }
                    inviteInProgress = true;
                    AppUtils.shareAppInvite(activity);
                }
            }
        }
    }

    public final void onSkuUnavailable2() {
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (inviteInProgress) {
            inviteInProgress = false;
            AppPreferences session = AppPreferences.getInstance();
            ((SharedPreferences.Editor) session.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) session.editor).apply();
            try {
                String msgTitle = getString(R.string.thanks_you_made_a_difference);
                String msg = getString(R.string.your_share_just_opened_up_new_possibilities_for_someone_in_your_network);
                String btnTitle = getString(R.string.continue_planning);
                MessageDialogFragment confirm = MessageDialogFragment.newInstanceWithOk(msgTitle, msg, btnTitle);
                confirm.listener = new CallbackHandler(this, 25);
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    Dialog dialog = confirm.onCreateDialog(activity);
                    if (dialog != null) dialog.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.isActivityAlive(activity)) {
            if (isAdded()) {
                AnalyticsManager.getInstance().attach(this, activity, false);
            }
        }
        inviteInProgress = false;
        if (AppUtils.hasUserRole()) {
            if (inviteTabLayout != null) {
                inviteTabLayout.setVisibility(View.VISIBLE);
            }
            if (inviteMobileLayout != null) {
                inviteMobileLayout.setVisibility(View.GONE);
            }
        } else {
            if (inviteTabLayout != null) {
                inviteTabLayout.setVisibility(View.GONE);
            }
            if (inviteMobileLayout != null) {
                inviteMobileLayout.setVisibility(View.VISIBLE);
            }
        }
        updatePurchaseTitles();
        if (AppUtils.isActivityAlive(activity)) {
            if (isAdded()) {
                NotificationHelper builder = new NotificationHelper(activity);
                NotificationHelper provider = new NotificationHelper(activity);
                NotificationManager manager = provider.notificationManager;
                boolean isNotificationEnabled = manager.areNotificationsEnabled();
                notificationsEnabled = isNotificationEnabled;
                AppPreferences.getInstance().setOpenNotification(notificationsEnabled);
                if (notificationSwitch != null) {
                    boolean state = notificationsEnabled;
                    notificationSwitch.setChecked(state);
                }
            }
        }
        // Runs last so a lost subscription overrides the switch values set above.
        syncSwitchesWithPurchase();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearReferences();
        AnalyticsManager.getInstance().reset();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (feedbackDialog != null) {
            feedbackDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (snappingSwitch != null) {
            snappingSwitch = null;
        }
        if (hapticSwitch != null) {
            hapticSwitch = null;
        }
        if (notificationSwitch != null) {
            notificationSwitch = null;
        }
        if (appLockSwitch != null) {
            appLockSwitch = null;
        }
        if (snappingLayout != null) {
            snappingLayout.removeAllViews();
            snappingLayout = null;
        }
        if (inviteContainer != null) {
            inviteContainer.removeAllViews();
            inviteContainer = null;
        }
        if (inviteContainerTab != null) {
            inviteContainerTab.removeAllViews();
            inviteContainerTab = null;
        }
        if (inviteMobileLayout != null) {
            inviteMobileLayout.removeAllViews();
            inviteMobileLayout = null;
        }
        if (inviteTabLayout != null) {
            inviteTabLayout.removeAllViews();
            inviteTabLayout = null;
        }
        if (inviteTitle != null) {
            inviteTitle = null;
        }
        if (inviteTitleTab != null) {
            inviteTitleTab = null;
        }
        if (inviteTitleOff != null) {
            inviteTitleOff = null;
        }
        if (inviteTitleTabOff != null) {
            inviteTitleTabOff = null;
        }
        if (hapticLayout != null) {
            hapticLayout.removeAllViews();
            hapticLayout = null;
        }
        if (aboutUsButton != null) {
            aboutUsButton.setOnClickListener(null);
            aboutUsButton = null;
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }
        if (notificationLayout != null) {
            notificationLayout = null;
        }
        if (appLockLayout != null) {
            appLockLayout = null;
        }
        if (privacyPolicyButton != null) {
            privacyPolicyButton.setOnClickListener(null);
            privacyPolicyButton = null;
        }
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(null);
            feedbackButton = null;
        }
        if (howToAddWidgetButton != null) {
            howToAddWidgetButton.setOnClickListener(null);
            howToAddWidgetButton = null;
        }
        if (rateUsButton != null) {
            rateUsButton.setOnClickListener(null);
            rateUsButton = null;
        }
        if (restorePurchaseLayout != null) {
            restorePurchaseLayout.setOnClickListener(null);
            restorePurchaseLayout = null;
        }
        if (removeWatermarkLayout != null) {
            removeWatermarkLayout.setOnClickListener(null);
            removeWatermarkLayout = null;
        }
        if (removeWatermarkView != null) {
            removeWatermarkView.setOnClickListener(null);
            removeWatermarkView = null;
        }
        if (premiumButton != null) {
            premiumButton.setOnClickListener(null);
            premiumButton = null;
        }
        if (snappingInfoIcon != null) {
            snappingInfoIcon = null;
        }
        if (hapticInfoIcon != null) {
            hapticInfoIcon = null;
        }
        if (calendarSyncInfoIcon != null) {
            calendarSyncInfoIcon = null;
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(null);
            closeIcon = null;
        }
        if (linkedInButton != null) {
            linkedInButton.setOnClickListener(null);
            linkedInButton = null;
        }
        if (twitterButton != null) {
            twitterButton.setOnClickListener(null);
            twitterButton = null;
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }
        if (titleText != null) {
            titleText = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        if (testimonialButton != null) {
            testimonialButton.setOnClickListener(null);
            testimonialButton.removeAllViews();
            testimonialButton = null;
        }
        if (testimonialStrip != null) {
            testimonialStrip = null;
        }
    }

}

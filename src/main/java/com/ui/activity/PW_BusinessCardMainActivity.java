/*
 * Runs the app's home screen. A bottom-navigation bar drives a non-swipeable pager of tab pages,
 * and header buttons open the favorites, marketplace, settings and sort sheets. onCreate wires the
 * views, loads product ids from resources and routes the launch intent (import or share deep link,
 * reminder notification, widget re-edit, calendar redirect); otherwise it posts MainActivityTask
 * kind 0. The start-up methods (showStartupDialogs, showOffersOrStartup, proceedAfterOffer,
 * showSyncDialogOrStartup, continueStartupFlow, checkLastEditedDesign) each show or post at most
 * one prompt step and otherwise pass on to the next one. Billing callbacks check the stored
 * purchase against the product-id fields through isSubscriptionActive and clear pro state when its
 * period has run out. State is shared through a few static fields and many AppPreferences flags,
 * and those flags make most prompts one-time.
 */
package com.ui.activity;

import unnamed.ContextUtils;
import unnamed.MiscUtils;
import unnamed.CallbackRouter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.Analytics2;
import unnamed.PurchaseInfo;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.view.PW_NonSwipeableViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.ActionClickListener2;
import unnamed.ActionResultCallback;
import unnamed.ActionRunnable;
import unnamed.ActionTask2;
import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.MainActivityTask;
import unnamed.ActivityUtils;
import unnamed.AlarmPermissionClickListener;
import unnamed.AlertDialogFragment;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.InAppUpdateHelper;
import unnamed.FilePicker;
import unnamed.AppUtils2;
import unnamed.AssetUtils;
import unnamed.AsyncResult;
import unnamed.BaseActivity;
import unnamed.PurchaseListener;
import unnamed.BillingManager;
import unnamed.SyncTrigger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.BundleUtils;
import unnamed.BusinessCardCallback;
import unnamed.BusinessCardListener;
import unnamed.CalendarReminderUtils;
import unnamed.CatalogRequestBody;
import unnamed.CheckBoxListener;
import unnamed.CloseAction;
import unnamed.ColorResources;
import unnamed.CommonUtils;
import androidx.appcompat.app.AlertDialog;
import unnamed.ConfirmListener;
import unnamed.AppConfig;
import unnamed.DeferredAction;
import unnamed.DesignObserver;
import unnamed.DialogButtonClick;
import unnamed.ActivityClickListener;
import unnamed.DialogCloseListener;
import unnamed.DialogDismissUtils;
import unnamed.DismissCallback;
import unnamed.DismissListener;
import unnamed.DismissRunnable;
import unnamed.DisplayUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventDispatcher;
import unnamed.FavoriteBottomSheet;
import unnamed.FontLoadListener;
import unnamed.ForwardingCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.GsonProvider;
import unnamed.SettingFragment;
import unnamed.PdfLinkHelper;
import unnamed.ImageHost;
import unnamed.ImportCallback;
import unnamed.ImportDialogs;
import unnamed.InsetsControllerHelper;
import unnamed.OfferDialogFragment2;
import unnamed.InterviewScheduleDialog;
import unnamed.InterviewScheduleSheet;
import com.google.gson.JsonSyntaxException;
import unnamed.JsonUtils;
import unnamed.CacheHelper;
import unnamed.MainNavigationListener;
import unnamed.MainPagerAdapter;
import unnamed.MainViewModel;
import unnamed.MarketplaceFragment;
import unnamed.MultiPageJsonList;
import unnamed.OnboardingViewModel;
import unnamed.PaywallConfig;
import unnamed.PermissionListener;
import unnamed.PlannerActionHandler;
import unnamed.PlannerHost;
import unnamed.SortTypeClickListener;
import unnamed.ProManager;
import unnamed.ProgressBarHelper;
import unnamed.ProgressHelper;
import unnamed.Reminder;
import unnamed.CalendarFragment;
import unnamed.ReminderRepository;
import unnamed.ReminderScheduler;
import unnamed.MultiTypeWrapper;
import unnamed.ResultHandler;
import unnamed.RoleMapper;
import unnamed.RowExistenceChecker;
import unnamed.ScheduleCallback;
import unnamed.SessionManager;
import unnamed.ShareRequest;
import unnamed.SignInListener;
import unnamed.SignInManager;
import unnamed.StudentInstantOfferDialog;
import unnamed.SyncYourLibraryFragment;
import unnamed.TaskRunner;
import unnamed.TemplateSession;
import unnamed.DialogStrings;
import unnamed.TestimonialErrorListener;
import unnamed.TestimonialResponse;
import unnamed.TestimonialResponseListener;
import unnamed.TooltipRunnable;
import unnamed.TouchBlocker;
import unnamed.AppUpdateSuccessListener;
import unnamed.UserQuestionnaireRequest;
import unnamed.GuideTooltipRunnable;
import androidx.core.view.ViewCompat;
import unnamed.ContinuationUtils;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WidgetReminderRunnable;
import unnamed.WindowInsetsControllerApi30;
import unnamed.ViewUtils;
import unnamed.WindowInsetsControllerApi35;
import unnamed.WindowInsetsControllerLegacy;
import unnamed.WindowUtils;

/**
 * The activity is registered as the click listener of every header button in onCreate, and it is
 * passed as both listener arguments to BillingManager.initialize and SignInManager.attach. Their
 * callbacks therefore arrive in the overridden methods below, and most of those end by refreshing
 * the pro button.
 */
public class PW_BusinessCardMainActivity extends BaseActivity implements View.OnClickListener, FontLoadListener, PurchaseListener, SignInListener {

    /**
     * Static, so code without a reference to this activity can read it. resumeChildFragments sets
     * it to true, and onDestroy sets it back to false.
     */
    public static boolean isMainFragmentsPending;
    /**
     * A static reference to the bottom bar. onCreate assigns it and onDestroy clears it. Most tab
     * changes in this class call setSelectedItemId on it, and that call also runs the
     * MainNavigationListener set in onCreate.
     */
    public static BottomNavigationView bottomNavigation;
    /**
     * A static reference to the calendar page. This class only reads it: onNewIntent refreshes its
     * reminder list when a calendar redirect arrives. It is never assigned here.
     */
    public static CalendarFragment calendarFragment;

    /**
     * Set each time the settings button opens a new SettingFragment. onActivityResult forwards
     * every result to it, and selectCalendarTab dismisses it while its dialog is showing.
     */
    public SettingFragment settingsFragment;
    public ProgressHelper progressHelper;
    public TextView progressIndicator;
    public RelativeLayout errorView;
    public View upperView;
    public View forYouTabView;
    public View forYouTagsView;
    public View firstTemplateView;
    public ImageView settingButton;
    public ImageView searchButton;
    public MainViewModel mainViewModel;
    public ImageView favoriteButton;
    public Handler mainHandler;
    public ImageView sortButton;
    /**
     * Debounce flag for the favorites, marketplace and settings buttons. A tap sets it and posts
     * clickResetRunnable on mainHandler 500 ms later. Until something clears it, further taps on
     * those three buttons are ignored.
     */
    public boolean isClickBlocked;
    public ImageView marketPlaceButton;
    public boolean isUserPersonalized;
    public RelativeLayout proButtonLayout;
    /**
     * An ActivityAction of kind 2, created near the end of onCreate. A tap that happens before
     * that point finds it null, and then nothing is posted.
     */
    public ActivityAction clickResetRunnable;
    public Toolbar toolbar;
    public View rootView;
    /**
     * showProgressDialog creates this dialog lazily and reuses it. dismissProgress drops the
     * reference on every path, so the next show builds a new dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept so that checkAlarmPermission does not open a second permission dialog while this one is
     * still showing.
     */
    public AlertDialog alarmPermissionDialog;
    public PW_NonSwipeableViewPager mainViewPager;
    /**
     * Built in onCreate around this activity's content resolver. onDestroy nulls it.
     */
    public RowExistenceChecker rowExistenceChecker;
    public Gson gson;
    /**
     * Created on first use by getCardRepository. Every design lookup in this class goes through
     * that getter, so this field may still be null before the first call.
     */
    public FilePicker cardRepository;
    public FavoriteBottomSheet favoriteFragment;
    public MarketplaceFragment marketplaceFragment;

    /**
     * These tag values are stored in currentTabTag and passed on as "is_from" in the editor and
     * pro-screen bundles.
     */
    private final String TAG_TEMPLATES_TAB = "templates_tab";
    private final String TAG_PLANNERS_TAB = "planners_tab";
    private final String TAG_MARKETPLACE_TAB = "marketplace_tab";

    /**
     * Read from the launch intent's "catalog_id", and -1 when the extra is absent. onDestroy
     * resets it to 0.
     */
    public int catalogId = -1;
    public String templateComeFrom = "";
    /**
     * Makes onResume start the sign-in and billing sync only once per activity instance. onDestroy
     * clears it again.
     */
    public boolean isSyncStarted = false;

    /**
     * Overwritten in onCreate from R.string.app_name. loadPageAt passes it as a label in billing
     * error logs.
     */
    public String appName = "PlanWiz";
    /**
     * Current product ids, each read from a string resource in onCreate. The "" defaults never
     * match a purchase: loadPageAt only compares non-empty product ids, and isSubscriptionActive
     * returns false for an empty id before any comparison.
     */
    public String adFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthlyPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";

    /**
     * The meta weekly and twelve-month ids belong to the weekly and twelve-month groups of
     * isSubscriptionActive. metaAdFreePurchaseId is loaded but is not compared anywhere in this
     * class.
     */
    public String metaAdFreePurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String metaTwelveMonthlyPurchaseId = "";

    public String studentWeeklyPurchaseId = "";
    public String studentMonthlyPurchaseId = "";
    public String studentSixMonthlyPurchaseId = "";
    public String studentTwelveMonthlyPurchaseId = "";

    /**
     * Further ids per billing period, filled in onCreate from string arrays. Each array is loaded
     * in its own try block, so an array that fails to load leaves only its own list empty.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();

    /**
     * The student counterparts of the lists above, loaded the same way. isSubscriptionActive
     * checks them after all the non-student lists.
     */
    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();

    /**
     * The offer and scholarship ids join the monthly, six-monthly and twelve-monthly groups of
     * isSubscriptionActive, next to the regular and student ids of the same period.
     */
    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";

    public String studentOffersMonthlyPurchaseId = "";
    public String studentOffersSixMonthlyPurchaseId = "";
    public String studentOffersTwelveMonthlyPurchaseId = "";

    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String scholarshipTwelveMonthlyPurchaseId = "";

    public boolean isStartupHandled = false;
    /**
     * Holds the first of two back presses; handleBackPress sets it and onDestroy clears it.
     */
    public boolean isBackPressedOnce = false;
    /**
     * Gate for checkLastEditedDesign, which does nothing while this is false. It is set to false
     * while the notification permission prompt is open, and set back to true by the grant and deny
     * handlers, by the last-edit dialog path and by the alarm dialog path.
     */
    public boolean canShowStartupDialogs = true;
    /**
     * Only the first checkLastEditedDesign call in an instance reads the latest design and walks
     * the full prompt chain. Later calls only consider the personalization dialog.
     */
    public boolean isFirstStartupCheck = true;
    /**
     * The design that openDesign's journal-type-2 route reads instead of its argument. Callers in
     * this class assign it before they call openDesign.
     */
    public MultiPageJsonList lastEditedDesign = null;
    /**
     * Sent as "is_from" to the editor and to the pro screen. onCreate sets it from the default
     * tab, and opening the marketplace sheet switches it to the marketplace tag.
     */
    public String currentTabTag = TAG_TEMPLATES_TAB;

    /**
     * Texts for the share testimonial sheet. Non-blank values in the remote JSON overwrite them,
     * and initShareTexts fills any field still empty from string resources.
     */
    public String successDialogFreeTitle = "";
    public String successDialogFreeDesc = "";
    public String successDialogFreeCta = "";
    public String shareFreeGiftCta = "";
    public String shareReviewCta = "";
    public String shareStartCta = "";
    /**
     * Shared by all three testimonial dialogs. Each dialog recomputes them only when its JSON
     * config parses; with no config, the values left by the previous dialog (initially true) are
     * used.
     */
    public boolean showFreeTitle = true;
    public boolean showFreeDesc = true;

    /**
     * Texts for the pro and free testimonial dialogs. initProTexts fills the empty ones from
     * resources, and the remote JSON can then replace them.
     */
    public String loveUsText = "";
    public String tellUsText = "";
    public String letsStartText = "";
    public String proTellUsText = "";
    public String getRewardText = "";
    public String letsStartProText = "";
    public String dialogMsg1Text = "";
    public String dialogMsg2Text = "";
    public String dialogStartText = "";
    public String congratulationsText = "";
    public String proDialogMsgText = "";
    public String proStartText = "";

    /**
     * Set when any of the three testimonial dialogs is shown, so at most one of them appears per
     * activity instance.
     */
    public boolean isTestimonialShown = false;

    /**
     * Design id from a widget launch ("widget_reedit_id"). -1 means no widget design was
     * requested.
     */
    public int widgetReeditId = -1;

    /**
     * The page-focus and page-id extras that openDesign forwards to the editor. -1 means not set;
     * the planner route then leaves them out.
     */
    public int pageFocusIndex = -1;

    public boolean isMarketplaceFirstTap = false;
    /**
     * Read from "is_come_from_free_trial_success". When true, checkAlarmPermission uses the
     * pre-trial title and message.
     */
    public boolean isFromFreeTrial = false;
    /**
     * A per-instance guard so that checkLastEditedDesign shows the planning-preferences dialog at
     * most once while the screen lives.
     */
    public boolean isPersonalizedDialogShown = false;
    public boolean isFromSplash = false;

    /**
     * Captured when a widget launch asks to open the designs tab. These fields are only read back
     * elsewhere.
     */
    public boolean isFromPlannerWidget = false;
    public int widgetAppId = -1;
    /**
     * Reminder id from a notification launch. onCreate looks up that reminder and opens its design
     * or hands it to the view model.
     */
    public String reEditIdNotification = null;

    public int pageUniqueId = -1;

    public int pendingCount = 1;

    /**
     * Hides the active tooltip, then walks the fragment tree depth-first and dismisses every
     * DialogFragment at any depth. It uses dismissAllowingStateLoss, so it does not fail after
     * state has been saved. A null manager or a null entry is skipped.
     */
    public static void dismissAllDialogFragments(FragmentManager fragmentManager) {
        AppUtils2.hideTooltip();
        if (fragmentManager != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment == null) {
                    continue;
                }
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                // Children are visited whether or not their parent is a dialog, so dialogs nested
                // inside ordinary pages are dismissed too.
                dismissAllDialogFragments(fragment.getChildFragmentManager());
            }
        }
    }

    /**
     * Appends visible fragments to outList in depth-first order. It descends only into visible
     * fragments, so the children of a hidden page are never examined. Any throwable stops the walk
     * and keeps what was collected so far.
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> outList) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        outList.add(fragment);
                        FragmentManager childFm = fragment.getChildFragmentManager();
                        if (childFm != null) {
                            collectVisibleFragments(childFm.getFragments(), outList);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the "home_tab_tap" analytics event with the tab name under the key "name".
     */
    public static void logHomeTabTap(String tabName) {
        Bundle bundle = BundleUtils.bundleOf("name", tabName);
        Analytics2.getInstance().logEvent(bundle, "home_tab_tap");
    }

    /**
     * Shows the free-user share testimonial bottom sheet, at most once per instance. Texts start
     * from initShareTexts and are overridden by the remote ask-testimonial JSON when it parses.
     * The sheet opens fully expanded, cannot be dragged and ignores outside touches. Any throwable
     * is printed, and the method then ends.
     */
    public static void showShareTestimonialSheet(PW_BusinessCardMainActivity activity) {
        if (!activity.isTestimonialShown && AppUtils2.isActivityAlive(activity)) {
            try {
                // Resource defaults are filled in before the JSON is read, so a blank remote field
                // falls back to the resource string rather than to "".
                activity.initShareTexts();

                LayoutInflater inflater = activity.getLayoutInflater();
                BottomSheetDialog dialog = null;
                View dialogView = inflater.inflate(R.layout.bottom_sheet_testimonial_share_screen_free, null);
                View cardTestimonialFreeBigBottomSheet = (CardView) dialogView.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
                View imgCloseTestimonialFreeBigBottomSheet = (ImageView) dialogView.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
                CheckBox checkBoxTestimonialFreeBigBottomSheet = (CheckBox) dialogView.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
                TextView titleTestimonialFreeBigBottomSheet = (TextView) dialogView.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
                TextView bodyTestimonialFreeBigBottomSheet = (TextView) dialogView.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
                TextView txtBtnTestimonialFreeBigBottomSheet = (TextView) dialogView.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);

                // A null or empty JSON leaves testimonialConfig null. The share texts then keep
                // their current values, and showFreeTitle and showFreeDesc keep whatever the last
                // testimonial dialog set.
                String jsonString = PlannerHost.getInstance().getAskTestimonialJson();
                DialogStrings testimonialConfig;
                if (jsonString != null && !jsonString.isEmpty()) {
                    Gson gson = activity.getGson();
                    testimonialConfig = (DialogStrings) gson.fromJson(jsonString, new AsyncResult<>(DialogStrings.class));
                } else {
                    testimonialConfig = null;
                }

                // Unlike the pro and free dialogs, this sheet never hides a view. When
                // showFreeTitle or showFreeDesc is false, setText is simply skipped and the
                // layout's own text stays.
                if (testimonialConfig != null) {
                    if (testimonialConfig.getSuccessDialogFreeTitle() != null
                            && !testimonialConfig.getSuccessDialogFreeTitle().isEmpty()) {
                        activity.successDialogFreeTitle = testimonialConfig.getSuccessDialogFreeTitle();
                        activity.showFreeTitle = true;
                    } else {
                        activity.showFreeTitle = false;
                    }

                    if (testimonialConfig.getSuccessDialogFreeDesc() != null
                            && !testimonialConfig.getSuccessDialogFreeDesc().isEmpty()) {
                        activity.successDialogFreeDesc = testimonialConfig.getSuccessDialogFreeDesc();
                        activity.showFreeDesc = true;
                    } else {
                        activity.showFreeDesc = false;
                    }

                    if (testimonialConfig.getSuccessDialogFreeCta() != null
                            && !testimonialConfig.getSuccessDialogFreeCta().isEmpty()) {
                        // A blank CTA in the JSON keeps the current CTA text, which is the
                        // resource default when nothing set it earlier.
                        activity.successDialogFreeCta = testimonialConfig.getSuccessDialogFreeCta();
                    }
                }

                if (titleTestimonialFreeBigBottomSheet != null && activity.showFreeTitle) {
                    titleTestimonialFreeBigBottomSheet.setText(activity.successDialogFreeTitle);
                }

                if (bodyTestimonialFreeBigBottomSheet != null && activity.showFreeDesc) {
                    bodyTestimonialFreeBigBottomSheet.setText(activity.successDialogFreeDesc);
                }

                if (txtBtnTestimonialFreeBigBottomSheet != null) {
                    txtBtnTestimonialFreeBigBottomSheet.setText(activity.successDialogFreeCta);
                }

                // The activity is checked again before any dialog is built. isTestimonialShown is
                // set only on this path, so a sheet that was never built does not use up the one
                // allowed showing.
                if (AppUtils2.isActivityAlive(activity)) {
                    activity.isTestimonialShown = true;

                    dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                    dialog.setContentView(dialogView);
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full
                    // height. With dragging off it cannot be swiped down.
                    dialog.getBehavior().setState(3);
                    dialog.getBehavior().setDraggable(false);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);

                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // Above API 30 the window is laid out without limits and both bars are
                        // transparent. At API 30 and below the status bar is transparent, the
                        // navigation bar is white and the decor view asks for a fullscreen,
                        // stable, hide-navigation layout.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt > 30) {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.WHITE);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                        }

                        // From API 29, WindowUtils.configureWindow also gets the window.
                        if (sdkInt >= 29) {
                            WindowUtils.configureWindow(window);
                        }

                        // FLAG_FULLSCREEN is cleared so the status bar stays visible over the
                        // edge-to-edge layout, and the resize soft-input mode is applied again
                        // after the flag changes.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (window.getDecorView() != null) {
                            View decorView = window.getDecorView();
                            InsetsControllerHelper is = new InsetsControllerHelper(decorView);
                            int apiLevel = Build.VERSION.SDK_INT;
                            // A controller is chosen by API level: 35 and above, 30 to 34, or the
                            // legacy one. The chosen controller is asked for non-light status bars
                            // and light navigation bars.
                            EdgeToEdgeHelper ez;

                            // API version-based controller selection
                            if (apiLevel >= 35) {
                                ez = new WindowInsetsControllerApi35(window, is);
                            } else if (apiLevel >= 30) {
                                ez = new WindowInsetsControllerApi30(window, is);
                            } else {
                                ez = new WindowInsetsControllerLegacy(window, is);
                            }

                            ez.setLightStatusBars(false);
                            ez.setLightNavigationBars(true);
                        }
                    }
                }

                // Insets are applied to the sheet's own rootView, so its content keeps clear of
                // the system bars that the window now draws under.
                ContinuationUtils.applyWindowInsets(dialogView.findViewById(R.id.rootView));

                // AppPreferences decides whether the checkbox appears; its click goes to
                // CheckBoxListener kind 4.
                if (AppPreferences.isTestimonialCheckboxEnabled()) {
                    checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.VISIBLE);
                } else {
                    checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.GONE);
                }
                checkBoxTestimonialFreeBigBottomSheet.setOnClickListener(new CheckBoxListener(checkBoxTestimonialFreeBigBottomSheet, 4));

                // The card and the close icon get DialogCloseListener kinds 2 and 3 with this
                // dialog. On the path where the second liveness check failed, dialog is still null
                // here.
                cardTestimonialFreeBigBottomSheet.setOnClickListener(new DialogCloseListener(activity, dialog, 2));
                imgCloseTestimonialFreeBigBottomSheet.setOnClickListener(new DialogCloseListener(activity, dialog, 3));

                // dialog is non-null only if the sheet was built above. The DismissCallback of
                // kind 0 is then handed to DialogDismissUtils.dismissDialog.
                if (dialog != null) {
                    DialogDismissUtils.dismissDialog(dialog, new DismissCallback(activity, dialog, 0));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pro-user testimonial dialog follows the same once-per-instance rule and JSON override as
     * the share sheet, using the app-open pro fields. Here a title or body switched off by blank
     * JSON is hidden with GONE.
     */
    public static void showProTestimonialDialog(PW_BusinessCardMainActivity activity) {
        if (!activity.isTestimonialShown) {
            try {
                if (AppUtils2.isActivityAlive(activity)) {
                    // initProTexts covers this dialog's title, message and CTA, so a missing or
                    // blank JSON still shows resource text.
                    activity.initProTexts();
                    LayoutInflater inflater = activity.getLayoutInflater();
                    DialogStrings testimonialConfig = null;
                    View dialogView = inflater.inflate(R.layout.dialog_testimonial_pro, null);
                    View cardTestimonialProDialog = (CardView) dialogView.findViewById(R.id.cardTestimonialProDialog);
                    View imgCloseTestimonialProDialog = (ImageView) dialogView.findViewById(R.id.imgCloseTestimonialProDialog);
                    CheckBox checkBoxTestimonialProDialog = (CheckBox) dialogView.findViewById(R.id.checkBoxTestimonialProDialog);
                    TextView titleTestimonialProDialog = (TextView) dialogView.findViewById(R.id.titleTestimonialProDialog);
                    TextView bodyTestimonialProDialog = (TextView) dialogView.findViewById(R.id.bodyTestimonialProDialog);
                    TextView txtBtnTestimonialProDialog = (TextView) dialogView.findViewById(R.id.txtBtnTestimonialProDialog);

                    String jsonString = PlannerHost.getInstance().getAskTestimonialJson();
                    if (jsonString != null && !jsonString.isEmpty()) {
                        Gson gson = activity.getGson();
                        testimonialConfig = (DialogStrings) gson.fromJson(jsonString, new AsyncResult<>(DialogStrings.class));
                    }

                    if (testimonialConfig != null) {
                        if (testimonialConfig.getAppOpenDialogProTitle() != null
                                && !testimonialConfig.getAppOpenDialogProTitle().isEmpty()) {
                            activity.congratulationsText = testimonialConfig.getAppOpenDialogProTitle();
                            activity.showFreeTitle = true;
                        } else {
                            activity.showFreeTitle = false;
                        }

                        if (testimonialConfig.getAppOpenDialogProDesc() != null
                                && !testimonialConfig.getAppOpenDialogProDesc().isEmpty()) {
                            activity.proDialogMsgText = testimonialConfig.getAppOpenDialogProDesc();
                            activity.showFreeDesc = true;
                        } else {
                            activity.showFreeDesc = false;
                        }
                        if (testimonialConfig.getAppOpenDialogProCta() != null
                                && !testimonialConfig.getAppOpenDialogProCta().isEmpty()) {
                            activity.proStartText = testimonialConfig.getAppOpenDialogProCta();
                        }
                    }

                    if (titleTestimonialProDialog != null) {
                        if (activity.showFreeTitle) {
                            titleTestimonialProDialog.setText(activity.congratulationsText);
                        } else {
                            titleTestimonialProDialog.setVisibility(View.GONE);
                        }
                    }
                    if (bodyTestimonialProDialog != null) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        // The reward price is an int stored under the key held in
                        // testimonialPriceKey. It becomes a string, and it is "0" when nothing is
                        // stored.
                        String priceText = String.valueOf(((SharedPreferences) preferences.sharedPreferences).getInt((String) preferences.testimonialPriceKey, 0));

                        if (activity.showFreeDesc) {
                            // "_Reward_Price_" is replaced with the tm_remote_price string, and
                            // String.format then receives priceText as its one argument. With a
                            // stored price of 5, a %s left in the text becomes "5".
                            bodyTestimonialProDialog.setText(String.format(activity.proDialogMsgText.replace("_Reward_Price_",
                                    activity.getResources().getString(R.string.tm_remote_price)), priceText));
                        } else {
                            bodyTestimonialProDialog.setVisibility(View.GONE);
                        }
                    }
                    if (txtBtnTestimonialProDialog != null) {
                        txtBtnTestimonialProDialog.setText(activity.proStartText);
                    }

                    // A ComponentDialog with theme 0, which takes the context's default dialog
                    // theme, wrapping the inflated layout.
                    Dialog dialog = new androidx.activity.ComponentDialog(activity, 0);
                    dialog.setContentView(dialogView);

                    // The window animation is set before show() so it applies to the opening
                    // animation as well.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    dialog.show();
                    // The flag is set only after show() returns. If show() throws, the flag stays
                    // false and a later call may try again.
                    activity.isTestimonialShown = true;

                    // A transparent window background, so only the layout's own card shape is
                    // visible around the content.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    dialog.setCanceledOnTouchOutside(false);
                    if (checkBoxTestimonialProDialog != null) {
                        // The checkbox is shown only when AppPreferences enables it; its click
                        // goes to CheckBoxListener kind 7.
                        checkBoxTestimonialProDialog.setVisibility(!AppPreferences.isTestimonialCheckboxEnabled() ? View.GONE : View.VISIBLE);
                        checkBoxTestimonialProDialog.setOnClickListener(new CheckBoxListener(checkBoxTestimonialProDialog, 7));
                    }

                    if (imgCloseTestimonialProDialog != null) {
                        // The close icon uses ActivityClickListener kind 2 and the card uses kind
                        // 1, both with this dialog.
                        imgCloseTestimonialProDialog.setOnClickListener(new ActivityClickListener(activity, dialog, 2));
                    }
                    if (cardTestimonialProDialog != null) {
                        cardTestimonialProDialog.setOnClickListener(new ActivityClickListener(activity, dialog, 1));
                    }

                    DialogDismissUtils.dismissDialog(dialog, new DismissCallback(activity, dialog, 0));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The free-user app-open testimonial dialog. It is built like the pro dialog from the app-open
     * free fields, and a blank title or body hides its view.
     */
    public static void showFreeTestimonialDialog(PW_BusinessCardMainActivity activity) {
        if (!activity.isTestimonialShown) {
            try {
                if (AppUtils2.isActivityAlive(activity)) {
                    // initProTexts also fills the dialogMsg1Text, dialogMsg2Text and
                    // dialogStartText defaults used here.
                    activity.initProTexts();

                    LayoutInflater inflater = activity.getLayoutInflater();
                    DialogStrings testimonialConfig = null;
                    View dialogView = inflater.inflate(R.layout.dialog_testimonial_free, null);
                    View cardTestimonialFreeDialog = (CardView) dialogView.findViewById(R.id.cardTestimonialFreeDialog);
                    View imgCloseTestimonialFreeDialog = (ImageView) dialogView.findViewById(R.id.imgCloseTestimonialFreeDialog);
                    CheckBox checkBoxTestimonialFreeDialog = (CheckBox) dialogView.findViewById(R.id.CheckBoxTestimonialFreeDialog);
                    TextView txtTitleTestimonialFreeDialog = (TextView) dialogView.findViewById(R.id.txtTitleTestimonialFreeDialog);
                    TextView txtBodyTestimonialFreeDialog = (TextView) dialogView.findViewById(R.id.txtBodyTestimonialFreeDialog);
                    TextView txtBtnTestimonialFreeDialog = (TextView) dialogView.findViewById(R.id.txtBtnTestimonialFreeDialog);

                    String jsonString = PlannerHost.getInstance().getAskTestimonialJson();
                    if (jsonString != null && !jsonString.isEmpty()) {
                        Gson gson = activity.getGson();
                        testimonialConfig = (DialogStrings) gson.fromJson(jsonString, new AsyncResult<>(DialogStrings.class));
                    }

                    if (testimonialConfig != null) {
                        if (testimonialConfig.getAppOpenDialogFreeTitle() != null
                                && !testimonialConfig.getAppOpenDialogFreeTitle().isEmpty()) {
                            activity.dialogMsg1Text = testimonialConfig.getAppOpenDialogFreeTitle();
                            activity.showFreeTitle = true;
                        } else {
                            activity.showFreeTitle = false;
                        }

                        if (testimonialConfig.getAppOpenDialogFreeDesc() != null
                                && !testimonialConfig.getAppOpenDialogFreeDesc().isEmpty()) {
                            activity.dialogMsg2Text = testimonialConfig.getAppOpenDialogFreeDesc();
                            activity.showFreeDesc = true;
                        } else {
                            activity.showFreeDesc = false;
                        }

                        if (testimonialConfig.getAppOpenDialogFreeCta() != null
                                && !testimonialConfig.getAppOpenDialogFreeCta().isEmpty()) {
                            activity.dialogStartText = testimonialConfig.getAppOpenDialogFreeCta();
                        }
                    }

                    if (txtTitleTestimonialFreeDialog != null) {
                        if (activity.showFreeTitle) {
                            txtTitleTestimonialFreeDialog.setText(activity.dialogMsg1Text);
                        } else {
                            txtTitleTestimonialFreeDialog.setVisibility(View.GONE);
                        }
                    }

                    if (txtBodyTestimonialFreeDialog != null) {
                        if (activity.showFreeDesc) {
                            txtBodyTestimonialFreeDialog.setText(activity.dialogMsg2Text);
                        } else {
                            txtBodyTestimonialFreeDialog.setVisibility(View.GONE);
                        }
                    }

                    if (txtBtnTestimonialFreeDialog != null) {
                        txtBtnTestimonialFreeDialog.setText(activity.dialogStartText);
                    }

                    Dialog dialog = new androidx.activity.ComponentDialog(activity, 0);
                    dialog.setContentView(dialogView);

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    dialog.show();
                    activity.isTestimonialShown = true;

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    dialog.setCanceledOnTouchOutside(false);

                    if (checkBoxTestimonialFreeDialog != null) {
                        checkBoxTestimonialFreeDialog.setVisibility(!AppPreferences.isTestimonialCheckboxEnabled() ? View.GONE : View.VISIBLE);
                        // The checkbox uses CheckBoxListener kind 6, the close icon
                        // ActivityClickListener kind 4 and the card kind 3.
                        checkBoxTestimonialFreeDialog.setOnClickListener(new CheckBoxListener(checkBoxTestimonialFreeDialog, 6));
                    }

                    if (imgCloseTestimonialFreeDialog != null) {
                        imgCloseTestimonialFreeDialog.setOnClickListener(new ActivityClickListener(activity, dialog, 4));
                    }

                    if (cardTestimonialFreeDialog != null) {
                        cardTestimonialFreeDialog.setOnClickListener(new ActivityClickListener(activity, dialog, 3));
                    }

                    DialogDismissUtils.dismissDialog(dialog, new DismissCallback(activity, dialog, 0));
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A one-time dialog about widgets, with close and learn-more buttons that go to
     * DialogButtonClick kinds 0 and 1. Nothing happens when the activity is finishing or not
     * alive.
     */
    public static void showWidgetInfoDialog(PW_BusinessCardMainActivity activity) {
        if (AppUtils2.isActivityAlive(activity) && !activity.isFinishing()) {
            View inflatedView = LayoutInflater.from(activity).inflate(R.layout.dialog_info_widget_one_time, null);
            View btnClose = (ImageView) inflatedView.findViewById(R.id.btnClose);
            ElasticCardView btnLearnMore = (ElasticCardView) inflatedView.findViewById(R.id.btnLearnMore);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            builder.setView(inflatedView);

            AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                CommonUtils.setWindowBackground(0, dialog.getWindow());
            }
            dialog.setCanceledOnTouchOutside(false);

            btnClose.setOnClickListener(new DialogButtonClick(activity, dialog, 0));

            btnLearnMore.setOnClickListener(new DialogButtonClick(activity, dialog, 1));

            // This is called before show(), handing the dialog and ActionRunnable kind 0 to
            // DialogDismissUtils.dismissDialog.
            DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(0, activity, dialog));

            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            }

            // "is_widget_dialog" is written before show(). continueStartupFlow and
            // showOffersOrStartup post the widget step only while it is false, so this dialog is
            // offered once.
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_widget_dialog", true);
            ((SharedPreferences.Editor) preferences.editor).apply();
            dialog.show();
        }
    }

    /**
     * Opens the interview-scheduling UI: a full-screen sheet on tablets, a dialog otherwise. It
     * then records the time of this showing and one more show count.
     */
    public static void showInterviewScheduleDialog(PW_BusinessCardMainActivity activity) {
        ScheduleCallback scheduleListener = new ScheduleCallback(activity, 0);

        if (ContextUtils.isValidContext(activity)) {
            if (AppUtils2.isTablet(activity)) {
                InterviewScheduleSheet interviewScheduleSheet = new InterviewScheduleSheet();
                interviewScheduleSheet.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                interviewScheduleSheet.setCancelable(true);
                interviewScheduleSheet.callback = scheduleListener;
                interviewScheduleSheet.show(activity.getSupportFragmentManager(), "PW_InterViewSchedule_Tab");
            } else {
                InterviewScheduleDialog interviewScheduleDialog = new InterviewScheduleDialog();
                interviewScheduleDialog.setCancelable(true);
                interviewScheduleDialog.callback = scheduleListener;
                interviewScheduleDialog.show(activity.getSupportFragmentManager(), "PW_InterViewSchedule");
            }
            // The current time goes under "interview_remind_later". This is skipped if
            // AppPreferences has no editor.
            AppPreferences preferences = AppPreferences.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
            if (editor != null) {
                editor.putLong("interview_remind_later", currentTimeMillis);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
            // The count is read and incremented: a stored 2 becomes 3, and an absent key gives 1.
            int showCountInterview = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("show_count_of_interview", 0) + 1;
            AppPreferences.getInstance().setInterviewShowCount(showCountInterview);
        }
    }

    /**
     * Drops the stored purchase JSON and both pro flags. Every expired or unverifiable purchase
     * path in loadPageAt ends here.
     */
    public static void clearSubscriptionState() {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.setProUser(false);
    }

    /**
     * Created on first call and then reused. serializeNulls makes toJson write null fields instead
     * of leaving them out.
     */
    public final Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * This callback only refreshes the pro button for the current pro state.
     */
    @Override
    public final void loadAllPages(SyncTrigger source) {
        updateProButtonVisibility();
    }

    /**
     * Created lazily on the main looper. onDestroy removes its pending callbacks and nulls it, so
     * a later call builds a new handler.
     */
    public final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * A non-empty description is logged under "HOME_SCREEN" with "> onProductDetailsFailed()"
     * appended; null or empty input is ignored.
     */
    @Override
    public final void renamePage(String desc, SyncTrigger source) {
        if (desc != null && !desc.isEmpty()) {
            AppUtils2.logError(this, "HOME_SCREEN", desc.concat("> onProductDetailsFailed() \n"));
        }
    }

    /**
     * Created on first call and reused. onDestroy nulls it, so a call after that creates a new
     * one.
     */
    public final FilePicker getCardRepository() {
        if (cardRepository == null) {
            cardRepository = new FilePicker(this);
        }
        return cardRepository;
    }

    /**
     * Handles a billing error report. type 0 and 1 only choose the labels for logBillingError.
     * Then response code 7 marks the user pro, code 3 re-checks an existing pro user's stored
     * purchase against its billing period, and any other code is only logged.
     */
    @Override
    public final void loadPageAt(int responseCode, String message, int type, SyncTrigger origin) {
        String activeSource = "";
        String action;
        String method;
        String logString;
        switch (type) {
            case 0:
                action = "establishConnection ";
                method = "onPurchasesUpdated()";
                logString = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                action = "queryPurchasesAsync ";
                method = "onQueryPurchasesResponse()";
                logString = "Error occurred while QueryPurchase failed.";
                break;
            default:
                action = "";
                method = "";
                logString = "";
                break;
        }
        AppUtils2.logBillingError("InAppBilling", action, method, logString, responseCode, appName, message);
        // Codes other than 3 and 7 stop here after logging. For code 3, a user who is not pro is
        // left untouched.
        if (responseCode != 3) {
            // Item already owned
            if (responseCode == 7) {
                AppPreferences.getInstance().setPurchasedAdFree(true);
                AppPreferences.setProUser(true);
                updateProButtonVisibility();
                return;
            }
        } else if (AppPreferences.getInstance().isPro()) {
            // With no stored purchase detail, the else branch clears the pro state.
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                PurchaseInfo commandItem;
                try {
                    Gson purchaseGson = JsonUtils.getGson();
                    String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                    // Parse failures of any kind leave commandItem null, and that leads to the
                    // clear further down.
                    commandItem = (PurchaseInfo) purchaseGson.fromJson(purchaseJson, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    commandItem = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                    commandItem = null;
                }

                // The first non-empty product id wins. For ids ["", "x", "y"], activeSource
                // becomes "x".
                if (commandItem != null && GsonProvider.countProducts(commandItem) > 0) {
                    for (String str : commandItem.getProductIds()) {
                        if (str != null && str.length() > 0) {
                            activeSource = str;
                            break;
                        }
                    }
                }

                // A missing purchase time counts as 0, and with an empty activeSource that sends
                // control to the clear at the end.
                long latestTimestampMillis = commandItem != null && commandItem.getPurchaseTime() != 0L ? commandItem.getPurchaseTime() : 0L;

                // Branches are tried in field order and the first id equal to activeSource
                // decides. An id that matches no field and no list leaves the pro state as it is.
                if (!activeSource.isEmpty() && latestTimestampMillis != 0L) {
                    if (monthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(monthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (sixMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(sixMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentSixMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentSixMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (twelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(twelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentTwelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentTwelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (weeklyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(weeklyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (metaTwelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(metaTwelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (metaWeeklyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(metaWeeklyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentWeeklyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentWeeklyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (offersMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(offersMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentOffersMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentOffersMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (offersSixMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(offersSixMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentOffersSixMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentOffersSixMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (offersTwelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(offersTwelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (studentOffersTwelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(studentOffersTwelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (scholarshipMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(scholarshipMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (scholarshipSixMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(scholarshipSixMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (scholarshipTwelveMonthlyPurchaseId.equals(activeSource)) {
                        if (!isSubscriptionActive(scholarshipTwelveMonthlyPurchaseId, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveWeeklyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveMonthlyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveSixMonthlyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveTwelveMonthlyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveStudentWeeklyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveStudentMonthlyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveStudentSixMonthlyId(activeSource)) {
                        if (!isSubscriptionActive(activeSource, commandItem.getPurchaseTime()))
                            clearSubscriptionState();
                    } else if (isInactiveStudentTwelveMonthlyId(activeSource)
                            && !isSubscriptionActive(activeSource, commandItem.getPurchaseTime())) {
                        clearSubscriptionState();
                    }
                } else {
                    // No usable product id or purchase time: the pro state is cleared.
                    clearSubscriptionState();
                }
            } else {
                clearSubscriptionState();
            }
        }
    }

    /**
     * Any purchases list is handed to ActionTask2 kind 26 on the UI thread, and nothing runs if
     * the activity is no longer alive.
     */
    @Override
    public final void queryPages(List purchases, SyncTrigger source) {
        if (AppUtils2.isActivityAlive(this)) {
            runOnUiThread(new ActionTask2(this, purchases, source, 26));
        }
    }

    /**
     * Opens a stored design in the editor that matches it. A non-empty folder link goes to the
     * folder editor, journal type 2 to the planner editor (using lastEditedDesign), and anything
     * else to PW_EditorActivity. A null design does nothing.
     */
    public final void openDesign(MultiPageJsonList design) {
        if (design != null) {
            if (design.getFolderLinkId() != null && !design.getFolderLinkId().isEmpty()) {
                // The folder editor works on the design found under the folder link id. If that
                // lookup fails or the context is invalid, nothing opens.
                MultiPageJsonList lastEditedJson = getCardRepository().loadDesignByUniqueId(design.getFolderLinkId());

                Objects.toString(lastEditedJson);
                Objects.toString(design);

                if (lastEditedJson != null && ContextUtils.isValidContext(this)) {
                    Intent intent = new Intent(this, PW_FolderEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("re_edit_id", lastEditedJson.getReEdit_Id());
                    intent.putExtra("uuid", lastEditedJson.getUniqueID());
                    intent.putExtra("template_name", lastEditedJson.getTemplateName());
                    // "folder_last_updated_data" carries the argument's own re-edit id. The other
                    // ids come from the design loaded by folder link.
                    intent.putExtra("folder_last_updated_data", design.getReEdit_Id());
                    intent.putExtra("is_come_from_reedit", false);
                    intent.putExtra("is_come_from_widget", true);
                    // On this route the page id and focus index are passed even when they are -1.
                    intent.putExtra("pageUniqueId", pageUniqueId);
                    intent.putExtra("page_focus_index", pageFocusIndex);
                    startActivity(intent);
                    return;
                }
            } else if (design.getJournalType() == 2) {
                // This route reads lastEditedDesign, not the argument. Callers in this class
                // assign the argument to that field first.
                if (lastEditedDesign != null && AppUtils2.isActivityAlive(this)) {
                    Intent intent = new Intent(this, PW_YourPlannerEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("re_edit_id", lastEditedDesign.getReEdit_Id());
                    intent.putExtra("template_name", lastEditedDesign.getTemplateName());
                    // The page extras are added only when set. A -1 leaves them out, so the editor
                    // sees them as missing.
                    if (pageUniqueId != -1) {
                        intent.putExtra("pageUniqueId", pageUniqueId);
                    }
                    if (pageFocusIndex != -1) {
                        intent.putExtra("page_focus_index", pageFocusIndex);
                    }
                    startActivity(intent);
                    return;
                }
            } else {
                // Every other journal type opens PW_EditorActivity with a bundle under "bundle".
                // It carries orientation, the design's fields and the current tab as "is_from".
                int orientation = ApiConstants.ORIENTATION;
                Intent intent = new Intent(this, PW_EditorActivity.class);
                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                bundle.putInt("re_edit_id", design.getReEdit_Id());
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", true);
                bundle.putInt("journal_type", design.getJournalType());
                bundle.putString("cover_img", design.getCoverImg());
                bundle.putString("template_name", design.getTemplateName());
                bundle.putString("cover_color", design.getCoverColor());
                bundle.putString("is_from", currentTabTag);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Dismisses the progress dialog when the context is valid and it is showing. progressDialog
     * becomes null on both the normal and the exception path.
     */
    public final void dismissProgress() {
        try {
            if (ContextUtils.isValidContext(this)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                progressDialog = null;
            }
            return;
        }
        progressDialog = null;
    }

    /**
     * Fills each testimonial text that is still null or empty from its string resource. Text that
     * is already set, for example from remote JSON, is kept.
     */
    public final void initProTexts() {
        if (loveUsText == null || loveUsText.isEmpty()) {
            loveUsText = getResources().getString(R.string.tm_love_us);
        }
        if (tellUsText == null || tellUsText.isEmpty()) {
            tellUsText = getResources().getString(R.string.tm_tell_us);
        }
        if (letsStartText == null || letsStartText.isEmpty()) {
            letsStartText = getResources().getString(R.string.tm_lets_start);
        }
        if (proTellUsText == null || proTellUsText.isEmpty()) {
            proTellUsText = getResources().getString(R.string.tm_pro_tell_us);
        }
        if (getRewardText == null || getRewardText.isEmpty()) {
            getRewardText = getResources().getString(R.string.tm_get_reward);
        }
        if (letsStartProText == null || letsStartProText.isEmpty()) {
            letsStartProText = getResources().getString(R.string.tm_lets_start);
        }
        if (dialogMsg1Text == null || dialogMsg1Text.isEmpty()) {
            dialogMsg1Text = getResources().getString(R.string.tm_dialog_msg_1);
        }
        if (dialogMsg2Text == null || dialogMsg2Text.isEmpty()) {
            dialogMsg2Text = getResources().getString(R.string.tm_dialog_msg_2);
        }
        if (dialogStartText == null || dialogStartText.isEmpty()) {
            dialogStartText = getResources().getString(R.string.tm_lets_start);
        }
        if (congratulationsText == null || congratulationsText.isEmpty()) {
            congratulationsText = getResources().getString(R.string.tm_congratulations);
        }
        if (proDialogMsgText == null || proDialogMsgText.isEmpty()) {
            proDialogMsgText = getResources().getString(R.string.tm_pro_dialog_msg);
        }
        if (proStartText == null || proStartText.isEmpty()) {
            proStartText = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * The same fill-if-empty rule for the share sheet's texts. Three of its fields are not read
     * elsewhere in this class.
     */
    public final void initShareTexts() {
        if (successDialogFreeTitle == null || successDialogFreeTitle.isEmpty()) {
            successDialogFreeTitle = getResources().getString(R.string.tm_share_free_msg_1);
        }
        if (successDialogFreeDesc == null || successDialogFreeDesc.isEmpty()) {
            successDialogFreeDesc = getResources().getString(R.string.tm_share_free_msg_2);
        }
        if (successDialogFreeCta == null || successDialogFreeCta.isEmpty()) {
            successDialogFreeCta = getResources().getString(R.string.tm_lets_start);
        }
        if (shareFreeGiftCta == null || shareFreeGiftCta.isEmpty()) {
            shareFreeGiftCta = getResources().getString(R.string.tm_get_gift_card);
        }
        if (shareReviewCta == null || shareReviewCta.isEmpty()) {
            shareReviewCta = getResources().getString(R.string.tm_share_review);
        }
        if (shareStartCta == null || shareStartCta.isEmpty()) {
            shareStartCta = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * A linear search of the list. A null or unknown productId gives false.
     */
    public final boolean isInactiveMonthlyId(String productId) {
        if (inactiveMonthlyIds != null && inactiveMonthlyIds.size() != 0) {
            for (String monthlyId : inactiveMonthlyIds) {
                if (monthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveStudentMonthlyId(String productId) {
        if (studentInactiveMonthlyIds != null && studentInactiveMonthlyIds.size() != 0) {
            for (String monthlyId : studentInactiveMonthlyIds) {
                if (monthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing on this screen.
     */
    public final void onTagSelected(String tag) {
    }

    public final boolean isInactiveSixMonthlyId(String productId) {
        if (inactiveSixMonthlyIds != null && inactiveSixMonthlyIds.size() != 0) {
            for (String sixMonthlyId : inactiveSixMonthlyIds) {
                if (sixMonthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveStudentSixMonthlyId(String productId) {
        if (studentInactiveSixMonthlyIds != null && studentInactiveSixMonthlyIds.size() != 0) {
            for (String sixMonthlyId : studentInactiveSixMonthlyIds) {
                if (sixMonthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveTwelveMonthlyId(String productId) {
        if (inactiveTwelveMonthlyIds != null && inactiveTwelveMonthlyIds.size() != 0) {
            for (String twelveMonthlyId : inactiveTwelveMonthlyIds) {
                if (twelveMonthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveStudentTwelveMonthlyId(String productId) {
        if (studentInactiveTwelveMonthlyIds != null && studentInactiveTwelveMonthlyIds.size() != 0) {
            for (String twelveMonthlyId : studentInactiveTwelveMonthlyIds) {
                if (twelveMonthlyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveWeeklyId(String productId) {
        if (inactiveWeeklyIds != null && inactiveWeeklyIds.size() != 0) {
            for (String weeklyId : inactiveWeeklyIds) {
                if (weeklyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInactiveStudentWeeklyId(String productId) {
        if (studentInactiveWeeklyIds != null && studentInactiveWeeklyIds.size() != 0) {
            for (String weeklyId : studentInactiveWeeklyIds) {
                if (weeklyId.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true while the subscription period that started at the given time has not yet run out.
     */
    public final Boolean isSubscriptionActive(String purchaseId, Long purchaseTime) {
        // purchaseTime is unboxed, so it must not be null. A zero time or a null or empty id gives
        // false. The checks then go, in order, through the monthly, six-monthly, twelve-monthly
        // and weekly groups, then the extra lists, and the first group containing the id decides.
        if (purchaseTime.longValue() != 0L && purchaseId != null && !purchaseId.equals("")) {

            Date subscriptionDate = new Date(purchaseTime.longValue());
            Date currentSystemDate = new Date();

            // This default-locale formatter and the purchase calendar are what
            // CommonUtils.isPeriodElapsed receives, together with the current date.
            SimpleDateFormat simpleDateFormatForTimestampOrDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendarForTimestampOrDate = Calendar.getInstance();
            calendarForTimestampOrDate.setTime(subscriptionDate);

            // The monthly group is the regular, student, offer, student-offer and scholarship
            // monthly ids. A match gives the (2, 1) period.
            if (!purchaseId.equals(monthlyPurchaseId) && !purchaseId.equals(studentMonthlyPurchaseId)
                    && !purchaseId.equals(offersMonthlyPurchaseId)
                    && !purchaseId.equals(studentOffersMonthlyPurchaseId)
                    && !purchaseId.equals(scholarshipMonthlyPurchaseId)) {
                // The six-monthly group has the same five kinds of id and gives the (2, 6) period.
                if (!purchaseId.equals(sixMonthlyPurchaseId) && !purchaseId.equals(studentSixMonthlyPurchaseId)
                        && !purchaseId.equals(offersSixMonthlyPurchaseId)
                        && !purchaseId.equals(studentOffersSixMonthlyPurchaseId)
                        && !purchaseId.equals(scholarshipSixMonthlyPurchaseId)) {
                    // The twelve-month group adds the meta twelve-month id to the same five kinds
                    // and gives the (1, 1) period.
                    if (!purchaseId.equals(twelveMonthlyPurchaseId) && !purchaseId.equals(studentTwelveMonthlyPurchaseId)
                            && !purchaseId.equals(offersTwelveMonthlyPurchaseId)
                            && !purchaseId.equals(studentOffersTwelveMonthlyPurchaseId)
                            && !purchaseId.equals(scholarshipTwelveMonthlyPurchaseId)
                            && !purchaseId.equals(metaTwelveMonthlyPurchaseId)) {
                        // The weekly group is the regular, student and meta weekly ids, and it is
                        // handled inline below.
                        if (!purchaseId.equals(weeklyPurchaseId) && !purchaseId.equals(studentWeeklyPurchaseId)
                                && !purchaseId.equals(metaWeeklyPurchaseId)) {
                            // The extra lists are checked in the order twelve, monthly,
                            // six-monthly, weekly, then the same for students. They use the same
                            // period pairs as the main groups.
                            if (isInactiveTwelveMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 1, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveSixMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 6, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveWeeklyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 4, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveStudentTwelveMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 1, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveStudentMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveStudentSixMonthlyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 6, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            if (isInactiveStudentWeeklyId(purchaseId)) {
                                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 4, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                            }
                            // An id in no group and no list is never treated as active.
                            return Boolean.FALSE;
                        }
                        // Calendar field 4 is WEEK_OF_MONTH, so one week is added. A purchase at
                        // time T stays active up to and including T + 7 days, because "not before
                        // now" also holds at the exact moment.
                        calendarForTimestampOrDate.add(4, 1);
                        return !calendarForTimestampOrDate.getTime().before(currentSystemDate);
                    }
                    // Twelve-month ids: the result is the negation of isPeriodElapsed with (1, 1).
                    return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 1, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
                }
                // Six-monthly ids: the negation of isPeriodElapsed with (2, 6).
                return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 6, simpleDateFormatForTimestampOrDate, currentSystemDate);
            }
            // Monthly ids: the negation of isPeriodElapsed with (2, 1).
            return !CommonUtils.isPeriodElapsed(calendarForTimestampOrDate, 2, 1, simpleDateFormatForTimestampOrDate, currentSystemDate);
        }
        return Boolean.FALSE;
    }

    @Override
    public final void loadPages(List productList, SyncTrigger source) {
        // The in-app purchase query runs for every trigger except the two purchase triggers.
        if (source != SyncTrigger.PURCHASE_IN_APP && source != SyncTrigger.PURCHASE_SUBS) {
            BillingManager.getInstance().queryInAppPurchases(false, source);
        }
    }

    /**
     * Handles deep link navigation
     */
    public final void handleDeepLink() {
        // sourceCode must not be null. "100" only runs checkLastEditedDesign and keeps the pending
        // link. "106" opens the editor for a json id. "107" selects the search tab. "111" selects
        // the templates tab. Any other value resets AppConfig.
        String action = AppConfig.getInstance().sourceCode;
        if (action.equalsIgnoreCase("100")) {
            checkLastEditedDesign();
            return;
        }
        if (action.equalsIgnoreCase("106")) {
            String jsonId = AppConfig.getInstance().jsonId;
            // On "106" the link is reset only after the editor starts. If the activity is not
            // alive, it stays pending.
            if (AppUtils2.isActivityAlive(this)) {
                Intent intent = new Intent(this, PW_EditActivity.class);
                intent.putExtra("orientation", 1);
                intent.putExtra("is_offline", 0);
                intent.putExtra("re_edit_id", -1);
                if (AppConfig.getInstance().jsonId != null && !AppConfig.getInstance().jsonId.isEmpty()) {
                    // jsonId must be a number when set, because parseInt throws for anything else.
                    // An absent jsonId leaves "json_id" out.
                    intent.putExtra("json_id", Integer.parseInt(AppConfig.getInstance().jsonId));
                }
                intent.putExtra("is_from_deep_link", true);
                if (AppConfig.getInstance().parsed) {
                    intent.putExtra("is_from", "deeplink");
                }
                intent.putExtra("is_come_from_my_design", false);
                startActivity(intent);
                AppConfig.getInstance().reset();
            }
        } else if (action.equalsIgnoreCase("107")) {
            try {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home_search);
                    // The search tab is selected first, and MainActivityTask kind 4 is posted 100
                    // ms later. This branch does not reset AppConfig.
                    bottomNavigation.postDelayed(new MainActivityTask(this, 4), 100L);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("111")) {
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.home_templates);
            }
            AppConfig.getInstance().reset();
        } else {
            AppConfig.getInstance().reset();
        }
    }

    /**
     * Shows the common instant offer when enabled. Otherwise, and also when the activity is not
     * alive, it goes on with proceedAfterOffer. Any throwable is printed and ends the start-up
     * chain here.
     */
    public final void showInstantOfferDialog(Bundle bundle) {
        try {
            boolean isShowOffer = PlannerHost.getInstance().isShowOffersCommon();
            // When local offer config is on and has an entry for the selected country, its flag
            // replaces the remote isShowOffersCommon value.
            if (AppUtils2.isLocalOfferConfigEnabled()) {
                String selectedCountry = AppPreferences.getInstance().getSelectedCountry();
                PaywallConfig instantOfferFromLocalJson = CacheHelper.getNetworkCache().getCachedComposition(selectedCountry);
                if (instantOfferFromLocalJson != null) {
                    isShowOffer = instantOfferFromLocalJson.getIsShowOffersCommon();
                }
            }
            if (AppUtils2.isActivityAlive(this) && isShowOffer) {
                OfferDialogFragment2 instantOfferDialog = OfferDialogFragment2.newInstance(this);
                instantOfferDialog.setCancelable(true);
                instantOfferDialog.setAnalyticsArguments(bundle);
                // ConfirmListener gets the dialog's dismissal and continues the flow from there.
                instantOfferDialog.dismissCallback = new ConfirmListener(this);
                instantOfferDialog.show(getSupportFragmentManager(), "PW_InstantOfferFragment");
                instantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                return;
            }
            proceedAfterOffer();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The first start-up step. For returning free users it shows the comparison paywall, then the
     * startup paywall or offer, then the rating prompt, then the pro review, then the sync dialog,
     * and otherwise continueStartupFlow. The first of these that applies is used and the method
     * returns.
     */
    public final void showStartupDialogs() {
        boolean isOfferShow = PlannerHost.getInstance().isShowOffersAppStart();
        if (AppUtils2.isLocalOfferConfigEnabled()) {
            String selectedCountry = AppPreferences.getInstance().getSelectedCountry();
            PaywallConfig appOpenOfferModel = CacheHelper.getNetworkCache().getCachedComposition(selectedCountry);
            if (appOpenOfferModel != null) {
                isOfferShow = appOpenOfferModel.getIsShowOffersAppStart();
            }
        }
        Locale.getDefault().getCountry();

        // Comparison paywall for returning free users
        if (!AppPreferences.getInstance().isPro() && AppPreferences.getInstance().getAppOpenCount() > 1) {
            // The remote config must return a non-null "is_comparison_paywall_enable" value, and
            // only "1" turns this paywall on. It is skipped once "is_comparison_paywall_shown" is
            // set.
            CallbackRouter comparisonConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (comparisonConfig != null && comparisonConfig.getString("is_comparison_paywall_enable").equals("1")
                    && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_comparison_paywall_shown", false)) {
                try {
                    if (AppUtils2.isActivityAlive(this)) {
                        Bundle comparisonBundle = new Bundle();
                        comparisonBundle.putString("is_from", "Home Screen");

                        ImageHost dialog = ImageHost.newInstance(this);
                        dialog.setCancelable(false);
                        dialog.restoreArguments(comparisonBundle);
                        dialog.dismissListener = new BusinessCardListener(this);

                        // Static ApiConstants fields tell the paywall whether an account is logged
                        // in, and if so whether it has an active plan and its details. The plan
                        // and details are left unchanged when no account is logged in.
                        if (SessionManager.getInstance().getAccount() != null && SessionManager.getInstance().getAccount().isLoggedIn()) {
                            ApiConstants.isPaywallAccountLoggedIn = true;
                            ApiConstants.paywallAccountPlan = SessionManager.getInstance().getAccount().hasActivePlan();
                            ApiConstants.paywallAccountDetails = SessionManager.getInstance().getAccount().getDetails();
                        } else {
                            ApiConstants.isPaywallAccountLoggedIn = false;
                        }

                        dialog.show(getSupportFragmentManager(), "PW_ComparisonPaywallFragment");
                    }
                    // The method returns whether or not the paywall was shown, so the later
                    // start-up steps wait for its dismissal callback.
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        // Free users on a second or later app open, with the startup paywall or the app-start
        // offer enabled, get DeferredAction kind 2 after 500 ms, carrying the offer flag.
        if (!AppPreferences.getInstance().isPro() && AppPreferences.getInstance().getAppOpenCount() > 1
                && (PlannerHost.getInstance().isStartupPaywallEnabled() || isOfferShow)) {
            getMainHandler().postDelayed(new DeferredAction(this, isOfferShow, 2), 500L);
            return;
        }
        // Each delayed step is posted on mainHandler, so onDestroy's removeCallbacksAndMessages
        // cancels it if the screen closes within the 500 ms.
        if (shouldShowRatingPrompt()) {
            getMainHandler().postDelayed(new MainActivityTask(this, 5), 500L);
            return;
        }
        if (AppPreferences.getInstance().isPro()) {
            // Pro users get the pro review step (kind 6), except on the first app open.
            if (AppPreferences.isProReviewEnabled() && AppPreferences.getInstance().getAppOpenCount() != 1) {
                getMainHandler().postDelayed(new MainActivityTask(this, 6), 500L);
                return;
            }
        }
        // Until "is_sync_dialog_shown" is set, the what's-new sync dialog is shown with
        // BusinessCardCallback kind 1, which takes over from here.
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_sync_dialog_shown", false)) {
            ViewUtils.showWhatsNewCdsDialog(this, new BusinessCardCallback(this, 1), new unnamed.SyncSignInAction(this), true);
            return;
        }
        continueStartupFlow();
    }

    @Override
    public final void onSignInStarted() {
        updateProButtonVisibility();
    }

    /**
     * Free users are sent to the pro screen with a notification follow-up (OnboardingViewModel
     * kind 6). Pro users see the enable-notifications screen while it has been shown fewer than 3
     * times: a count of 2 opens it, a count of 3 does not.
     */
    public final void showNotificationFlow(String comeFrom) {
        if (!AppPreferences.getInstance().isPro()) {
            Bundle proBundle = new Bundle();
            proBundle.putBoolean("is_come_from_home_screen", true);
            proBundle.putString("come_from", comeFrom);
            ProManager.getInstance().openProScreenWithNotification(this, proBundle, new OnboardingViewModel(this, 6));
            return;
        }
        if (AppPreferences.getInstance().getNotificationPromptCount().intValue() < 3) {
            Intent intent = new Intent(this, PW_EnableNotificationsActivity.class);
            intent.putExtra("is_come_from_normal_flow", true);
            startActivity(intent);
        }
    }

    /**
     * Same as showInstantOfferDialog, but with the student offer dialog, which also gets the offer
     * data and a MainNavigationListener.
     */
    public final void showStudentInstantOffer(Bundle bundle) {
        try {
            boolean isShowOffer = PlannerHost.getInstance().isShowOffersCommon();
            if (AppUtils2.isLocalOfferConfigEnabled()) {
                String selectedCountry = AppPreferences.getInstance().getSelectedCountry();
                PaywallConfig instantOfferFromLocalJson = CacheHelper.getNetworkCache().getCachedComposition(selectedCountry);
                if (instantOfferFromLocalJson != null) {
                    isShowOffer = instantOfferFromLocalJson.getIsShowOffersCommon();
                }
            }
            if (AppUtils2.isActivityAlive(this) && isShowOffer) {
                StudentInstantOfferDialog studentInstantOfferDialog = StudentInstantOfferDialog.newInstance(this);
                studentInstantOfferDialog.setCancelable(true);
                studentInstantOfferDialog.setArgumentsBundle(bundle);
                studentInstantOfferDialog.offerData = AppUtils2.getOfferData();
                studentInstantOfferDialog.listener = new MainNavigationListener(this);
                studentInstantOfferDialog.show(getSupportFragmentManager(), "PW_InstantOfferFragment");
                studentInstantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                return;
            }
            proceedAfterOffer();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * After a subscription check, the pro button is refreshed. A signed-in user who is not pro,
     * has "is_show_renew_dialog" set and has no visible bottom sheet then gets the payment-expired
     * dialog once.
     */
    public final void onSubscriptionVerified(SyncTrigger source) {
        updateProButtonVisibility();
        if (!AppPreferences.getInstance().isPro() && AppPreferences.getInstance().isUserSignedIn()
                && ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_show_renew_dialog", false)
                && !ViewUtils.hasVisibleBottomSheet(getSupportFragmentManager())) {
            Dialog dialog = new androidx.activity.ComponentDialog(this, 0);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.payment_expired_dialog, null, false);
            // missingViewId always names the view being checked. When a lookup fails, the throw
            // below reports that id's resource name.
            int missingViewId = R.id.btnActivateSync;
            ElasticCardView btnActivateSync = (ElasticCardView) MiscUtils.findChildViewById(R.id.btnActivateSync, dialogView);
            if (btnActivateSync != null) {
                missingViewId = R.id.btnCloseDialog;
                View btnCloseDialog = (ImageView) MiscUtils.findChildViewById(R.id.btnCloseDialog, dialogView);
                if (btnCloseDialog != null) {
                    missingViewId = R.id.ivFeedbackIllustration;
                    if ((ImageView) MiscUtils.findChildViewById(R.id.ivFeedbackIllustration, dialogView) != null) {
                        missingViewId = R.id.tvFeedbackSubtitle;
                        if ((TextView) MiscUtils.findChildViewById(R.id.tvFeedbackSubtitle, dialogView) != null) {
                            missingViewId = R.id.tvFeedbackTitle;
                            if ((TextView) MiscUtils.findChildViewById(R.id.tvFeedbackTitle, dialogView) != null) {
                                missingViewId = R.id.txtEdit;
                                if ((TextView) MiscUtils.findChildViewById(R.id.txtEdit, dialogView) != null) {
                                    dialog.setContentView((ConstraintLayout) dialogView);

                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                    }

                                    dialog.setCanceledOnTouchOutside(false);
                                    // The close icon uses ActivityClickListener kind 2 and the
                                    // activate-sync button ActionClickListener2 kind 3.
                                    btnCloseDialog.setOnClickListener(new ActivityClickListener(this, dialog, 2));
                                    btnActivateSync.setOnClickListener(new ActionClickListener2(3, this, dialog));
                                    DialogDismissUtils.dismissDialog(dialog, new DismissCallback(this, dialog, 0));
                                    // The show flag is cleared and "is_renew_dialog_shown" is set
                                    // before show(), so the dialog is not offered again.
                                    AppPreferences preferences = AppPreferences.getInstance();
                                    ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_renew_dialog", false);
                                    ((SharedPreferences.Editor) preferences.editor).apply();
                                    AppPreferences shownPreferences = AppPreferences.getInstance();
                                    ((SharedPreferences.Editor) shownPreferences.editor).putBoolean("is_renew_dialog_shown", true);
                                    ((SharedPreferences.Editor) shownPreferences.editor).apply();
                                    dialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // The layout must contain all six views. The first one missing is reported in a
            // NullPointerException thrown to the caller.
            String resourceName = dialogView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Runs only when the planners tab is not the default tab. It re-runs onResume on every visible
     * fragment, parents before children, and sets the static isMainFragmentsPending flag.
     */
    public final void resumeChildFragments() {
        if (!AppPreferences.getInstance().isPlannersDefaultTab()) {
            isMainFragmentsPending = true;
            ArrayList<Fragment> allVisibleFragments = new ArrayList<>();
            if (AppUtils2.isActivityAlive(this)) {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    collectVisibleFragments(fm.getFragments(), allVisibleFragments);
                }
            }

            for (Fragment fragment : allVisibleFragments) {
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly, outside the FragmentManager lifecycle, so each
                    // fragment's resume logic runs again with no lifecycle state change.
                    fragment.onResume();
                }
            }
        }
    }

    /**
     * A settings dialog that is showing is dismissed first. The calendar tab is selected only when
     * it is not already selected, so its listener does not run again.
     */
    public final void selectCalendarTab() {
        if (settingsFragment != null && settingsFragment.getDialog() != null && settingsFragment.getDialog().isShowing()) {
            settingsFragment.dismiss();
        }

        if (bottomNavigation != null && bottomNavigation.getSelectedItemId() != R.id.home_calendar) {
            bottomNavigation.setSelectedItemId(R.id.home_calendar);
        }
    }

    /**
     * Removes the bar's elevation shadow and caps its width at 600 dp on wide screens.
     */
    public final void adjustBottomNavLayout() {
        if (bottomNavigation != null) {
            bottomNavigation.setElevation(0f);
            bottomNavigation.setOutlineProvider(null);

            // At density 2.0 the cap is 1200 px. A 1600 px wide screen gets a 1200 px bar centred
            // horizontally; a 1080 px screen gets MATCH_PARENT.
            int baseWidthDp = (int) (getResources().getDisplayMetrics().density * 600f);
            boolean isTablet = getResources().getDisplayMetrics().widthPixels > baseWidthDp;

            // Limit the bar width on wide screens
            ViewGroup.LayoutParams params = bottomNavigation.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) params;
                if (isTablet) {
                    flp.width = baseWidthDp;
                    flp.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    flp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // -1 is FrameLayout's unspecified gravity, which undoes the centring when the
                    // width falls back below the cap.
                    flp.gravity = -1;
                }
                bottomNavigation.setLayoutParams(flp);
            }
        }
    }

    /**
     * The pro button is hidden for pro users and shown otherwise. Many callbacks in this class end
     * by calling this.
     */
    public final void updateProButtonVisibility() {
        View proButton = proButtonLayout;
        if (proButton != null) {
            proButton.setVisibility(AppPreferences.getInstance().isPro() ? View.GONE : View.VISIBLE);
        }
    }

    public final void onSearchTextChanged(String text) {
    }

    /**
     * Both ActivityUtils.isRatingDue and an app-open count above 1 are required, so the first open
     * never shows the rating prompt.
     */
    public final boolean shouldShowRatingPrompt() {
        return ActivityUtils.isRatingDue(this) && AppPreferences.getInstance().getAppOpenCount() > 1;
    }

    /**
     * Pops the fragment back stack first. Otherwise the first press turns off back handling, shows
     * a toast and posts MainActivityTask kind 1 after 2000 ms. A press that arrives while
     * isBackPressedOnce is still true ends the process with System.exit(0).
     */
    @Override
    public final void handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return;
        }
        if (isBackPressedOnce) {
            System.exit(0);
            return;
        }
        setBackHandlingEnabled(false);
        isBackPressedOnce = true;
        Toast.makeText(this, "Press back again to exit app !", Toast.LENGTH_SHORT).show();
        getMainHandler().postDelayed(new MainActivityTask(this, 1), 2000L);
    }

    /**
     * The first call builds a non-cancelable spinner dialog and shows it. Later calls show the
     * same dialog again only if it is hidden. Nothing happens when the activity is not alive.
     */
    public final void showProgressDialog() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    return;
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void onSyncStateChanged(SyncTrigger source) {
        updateProButtonVisibility();
    }

    /**
     * Checks and handles last edited design prompt
     */
    public final void checkLastEditedDesign() {
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();

        // Nothing happens unless the activity is alive and canShowStartupDialogs is true.
        if (AppUtils2.isActivityAlive(this) && canShowStartupDialogs) {
            if (isFirstStartupCheck) {
                isFirstStartupCheck = false;
                if (AppUtils2.isActivityAlive(this)) {
                    FilePicker repository = getCardRepository();
                    Uri designsUri = BusinessCardContentProvider.designsUri;
                    MultiPageJsonList design = null;
                    Cursor cursor = null;
                    // Load the most recently updated design
                    try {
                        ContentResolver contentResolver = repository.resolver;
                        if (contentResolver != null && designsUri != null) {
                            // The sort order string also carries "LIMIT 1", so at most the most
                            // recently updated design row is read.
                            cursor = contentResolver.query(designsUri, null, null, null, "updated_time DESC LIMIT 1");
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    Gson jsonParser = JsonUtils.getGson();
                                    String string = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
                                    design = (MultiPageJsonList) jsonParser.fromJson(string, new AsyncResult<>(MultiPageJsonList.class));
                                    if (design != null) {
                                        design.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                                        design.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                                        design.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                                        design.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                                        design.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                                        design.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                                        design.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                                        // The JSON body gives the design, and the row's own
                                        // columns then overwrite its id, links, name, cover and
                                        // times.
                                        design.setTemplateNameActive(FilePicker.readTemplateNameActive(cursor));
                                    }
                                }
                                // The cursor is closed here on success. The finally block closes
                                // it only if an exception left it open.
                                cursor.close();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    lastEditedDesign = design;

                    // In order, the first one that applies is chosen: the last-edit prompt for an
                    // editable latest design, the notification permission request, the
                    // alarm-permission check, or the personalization dialog. When nothing applies,
                    // the visible fragments resume.
                    if (lastEditedDesign != null && lastEditedDesign.getShowLastEditDialog() && (!lastEditedDesign.isTemplateLocked() || AppPreferences.getInstance().isPro())) {
                        // Show last edited design dialog
                        lastEditedDesign.isTemplateLocked();
                        lastEditedDesign.toString();
                        AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(getString(R.string.edit_dialog_title), getString(R.string.edit_msg), getString(R.string.op_yes), getString(R.string.op_not_now));
                        dialog.buttonListener = new ConfirmListener(this);
                        if (AppUtils2.isActivityAlive(this)) {
                            // The dialog is built through onCreateDialog and shown directly, not
                            // added through a FragmentManager. ConfirmListener handles its
                            // buttons.
                            Dialog d = dialog.onCreateDialog(this);
                            if (d != null) {
                                d.show();
                            }
                            canShowStartupDialogs = true;
                        }
                    } else if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_notification_permission_asked", false)) {
                        // Request notification permission
                        if (Build.VERSION.SDK_INT >= 33) {
                            // "is_notification_permission_asked" is stored before the request, so
                            // the prompt is tried once even if the app closes during it.
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_notification_permission_asked", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                            if (AppUtils2.isActivityAlive(this)) {
                                ArrayList<String> permissions = new ArrayList<>();
                                permissions.add("android.permission.POST_NOTIFICATIONS");

                                Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionListener(0, this, this))
                                        .withErrorListener(new InsetsControllerHelper(8)).onSameThread().check();
                                // The start-up checks stay blocked until the permission callbacks
                                // set the flag to true again.
                                canShowStartupDialogs = false;
                            }
                        } else {
                            // Below API 33 there is no runtime notification permission, so the
                            // fragments resume at once. The asked flag stays unset here.
                            resumeChildFragments();
                        }
                    } else if (AppPreferences.getInstance().hasReminders()) {
                        // With reminders stored, the exact-alarm permission is checked next, and
                        // that check resumes the fragments itself when no dialog is needed.
                        checkAlarmPermission();
                    } else {
                        if (!isPersonalizedDialogShown && AppPreferences.getInstance().getAppOpenCount() > 2 && !AppUtils2.isPersonalizationDone()) {
                            CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;

                            int maxCount = 1;
                            if (remoteConfig != null) {
                                // The remote "personalized_dialog_show_count" must parse as an
                                // int. Without a remote config the limit is 1.
                                maxCount = Integer.parseInt(remoteConfig.getString("personalized_dialog_show_count"));
                            }

                            // With a limit of 2 and a stored count of 1, the dialog shows and the
                            // count becomes 2. On the next launch 2 > 2 fails and the dialog is
                            // not shown.
                            if (maxCount > ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("planning_pref_count", 0)) {
                                isPersonalizedDialogShown = true;
                                ViewUtils.showPlanningPreferencesDialog(this);
                                AppPreferences preferences = AppPreferences.getInstance();
                                int count = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("planning_pref_count", 0) + 1;
                                ((SharedPreferences.Editor) preferences.editor).putInt("planning_pref_count", count);
                                ((SharedPreferences.Editor) preferences.editor).apply();
                                // The return skips resumeChildFragments while the preferences
                                // dialog is up.
                                return;
                            }
                        }
                        resumeChildFragments();
                    }
                }
            } else if (!isPersonalizedDialogShown && AppPreferences.getInstance().getAppOpenCount() > 2 && !AppUtils2.isPersonalizationDone()) {
                // Later calls in the same instance only re-check the personalization dialog, and
                // its per-instance flag keeps it from showing twice.
                CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;

                int maxCount = 1;
                if (remoteConfig != null) {
                    maxCount = Integer.parseInt(remoteConfig.getString("personalized_dialog_show_count"));
                }

                if (maxCount > ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("planning_pref_count", 0)) {
                    isPersonalizedDialogShown = true;
                    ViewUtils.showPlanningPreferencesDialog(this);
                    AppPreferences preferences = AppPreferences.getInstance();
                    int count = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("planning_pref_count", 0) + 1;
                    ((SharedPreferences.Editor) preferences.editor).putInt("planning_pref_count", count);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                }
            }
        }
    }

    /**
     * Clears the stored pro state.
     */
    public final void onSubscriptionCleared(SyncTrigger source) {
        clearSubscriptionState();
    }

    /**
     * Dismisses the progress dialog through dismissProgress.
     */
    @Override
    public final void hideProgress() {
        dismissProgress();
    }

    /**
     * The tooltip needs the settings button, the bottom bar and a non-empty text.
     */
    public final void showTabTooltip(String tabTooltip) {
        if (AppUtils2.isActivityAlive(this) && settingButton != null && bottomNavigation != null && tabTooltip != null && !tabTooltip.isEmpty()) {
            AppUtils2.showTabTooltip(this, settingButton, bottomNavigation, tabTooltip);
        }
    }

    /**
     * Request 10110 cancelled with install status 1 finishes the update helper's activity, which
     * onCreate set to this screen. Request 599 checks for an app review. Request 261125 reports
     * the exact-alarm permission result. Every result is also forwarded to the settings fragment
     * when one exists.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InAppUpdateHelper updateHelper = InAppUpdateHelper.getInstance();
        int updateType = updateHelper.installStatus;
        if (requestCode == 10110 && resultCode == Activity.RESULT_CANCELED) {
            if (updateType == 1) {
                Activity updateActivity = updateHelper.activity;
                if (updateActivity != null) {
                    updateActivity.finish();
                }
            }
            if (updateHelper.installStatus == 0) {
                Activity updateActivity = updateHelper.activity;
            }
        }
        if (requestCode == 599) {
            AppUtils2.checkAppReview(this);
        }
        SettingFragment settings = settingsFragment;
        if (settings != null) {
            settings.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 261125) {
            new ReminderScheduler(this).onExactAlarmPermissionResult();
        }
    }

    /**
     * Header button clicks. Favorites, marketplace and settings share the 500 ms debounce. Pro
     * opens the pro screen with the current tab, search selects the search tab, and sort opens its
     * popup only on the calendar tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFavorite:
                if (!isClickBlocked) {
                    isClickBlocked = true;
                    if (mainHandler != null && clickResetRunnable != null) {
                        mainHandler.postDelayed(clickResetRunnable, 500L);
                    }
                    try {
                        favoriteFragment = new FavoriteBottomSheet();
                        favoriteFragment.setCancelable(true);
                        // A new sheet is created on every accepted tap. Exceptions from show, for
                        // example after state is saved, are printed.
                        favoriteFragment.show(getSupportFragmentManager(), "u14");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnMarketPlace:
                if (!isClickBlocked) {
                    isClickBlocked = true;
                    if (mainHandler != null && clickResetRunnable != null) {
                        mainHandler.postDelayed(clickResetRunnable, 500L);
                    }
                    // Until "is_marketplace_dialog" is set, the first tap in a first app open only
                    // marks isMarketplaceFirstTap. A later tap by a user who is not an existing
                    // user records "is_tab_first_time_change".
                    if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_marketplace_dialog", false)) {
                        if (!isMarketplaceFirstTap && AppPreferences.getInstance().getAppOpenCount() <= 1) {
                            isMarketplaceFirstTap = true;
                        } else if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_tab_first_time_change", false)
                                && !AppPreferences.getInstance().isExistingUser()) {
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_tab_first_time_change", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                    }
                    // The marketplace sheet becomes the current tab for analytics and "is_from"
                    // values, even though the pager tab does not change.
                    currentTabTag = TAG_MARKETPLACE_TAB;
                    logHomeTabTap("marketplace_tab");
                    try {
                        marketplaceFragment = new MarketplaceFragment();
                        marketplaceFragment.setCancelable(true);
                        marketplaceFragment.show(getSupportFragmentManager(), "a24");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnPro:
                if (AppUtils2.isActivityAlive(this)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "header");
                    bundle.putString("is_from", currentTabTag);
                    ProManager.getInstance().openProScreen(this, bundle);
                    return;
                }
                break;
            case R.id.btnSearch:
                // bottomNavigation is not null-checked here, so this relies on onCreate having
                // assigned it.
                bottomNavigation.setSelectedItemId(R.id.home_search);
                return;
            case R.id.btnSetting:
                if (!isClickBlocked) {
                    isClickBlocked = true;
                    if (mainHandler != null && clickResetRunnable != null) {
                        mainHandler.postDelayed(clickResetRunnable, 500L);
                    }
                    try {
                        settingsFragment = new SettingFragment();
                        settingsFragment.setCancelable(true);
                        settingsFragment.show(getSupportFragmentManager(), "rl4");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnSort:
                if (bottomNavigation != null && bottomNavigation.getSelectedItemId() == R.id.home_calendar) {
                    // The sort popup is anchored to the sort button, which onCreate hides at
                    // start.
                    openSortPopup(sortButton);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-applies the bar width cap after rotation or a size change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustBottomNavLayout();
    }

    /**
     * Setup runs in a fixed order. The layout and insets come first, then the session, billing and
     * view model, then the launch extras. A guarded block looks up views, product ids, tabs and
     * the update check. After that come the testimonial fetch, the intent routing, callbacks,
     * sign-in, calendar and reminder sync, the one-time alarm reset, and finally back handling.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any pending PdfLinkHelper work and its callback are cleared on entry, as they are again
        // in onDestroy.
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;

        setContentView(R.layout.pw_activity_business_card_main);
        View rootView2 = findViewById(R.id.rootView);
        View bottomView = findViewById(R.id.layBottom);

        // Insets are applied only when both the root and the bottom layout exist.
        if (rootView2 != null && bottomView != null) {
            ContinuationUtils.applyInsets(rootView2, bottomView);
        }

        SessionManager.getInstance().initialize();

        // The trailing false differs from onResume's second initialize call, which passes true.
        BillingManager.getInstance().initialize(this, this, false);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        Intent intent = getIntent();
        // The extras are read only when the intent has some. Otherwise every launch field keeps
        // its default.
        if (intent != null && intent.getExtras() != null) {

            isFromSplash = intent.getBooleanExtra("is_come_from_splash_screen", false);

            if (intent.hasExtra("reEdit_Id_notification")) {
                reEditIdNotification = intent.getExtras().getString("reEdit_Id_notification");
            }

            if (intent.hasExtra("pageUniqueId")) {
                pageUniqueId = intent.getExtras().getInt("pageUniqueId");
            }

            if (intent.hasExtra("widget_reedit_id")) {
                widgetReeditId = intent.getExtras().getInt("widget_reedit_id");
            }

            if (intent.hasExtra("page_focus_index")) {
                pageFocusIndex = intent.getExtras().getInt("page_focus_index");
            }

            intent.hasExtra("open_my_design");

            // The same key is looked up again here; the result of the bare hasExtra call just
            // above is not used.
            if (intent.hasExtra("open_my_design")) {

                isFromPlannerWidget = intent.getBooleanExtra("from_select_planner_widget", false);
                widgetAppId = intent.getIntExtra("appWidgetId", 0);

                if (bottomNavigation != null && bottomNavigation.getSelectedItemId() != R.id.home_planners) {
                    bottomNavigation.setSelectedItemId(R.id.home_planners);
                }
            }

            // Read from "is_user_presonalized_pref". showTabTooltips uses it to choose the
            // personalized tooltip text.
            isUserPersonalized = getIntent().getBooleanExtra("is_user_presonalized_pref", false);
        }

        // A throwable anywhere in this block is printed and skips the rest of it, including the
        // pager adapter and the update check. The steps after the block still run.
        try {
            RowExistenceChecker checker = new RowExistenceChecker();
            checker.contentResolver = getContentResolver();
            rowExistenceChecker = checker;
            isFromFreeTrial = getIntent().getBooleanExtra("is_come_from_free_trial_success", false);

            catalogId = getIntent().getIntExtra("catalog_id", -1);
            templateComeFrom = getIntent().getStringExtra("template_come_from");

            progressHelper = new ProgressHelper(this);

            progressIndicator = (TextView) findViewById(R.id.txtProgressIndicator);
            errorView = (RelativeLayout) findViewById(R.id.errorView);
            proButtonLayout = (RelativeLayout) findViewById(R.id.btnPro);
            settingButton = (ImageView) findViewById(R.id.btnSetting);
            searchButton = (ImageView) findViewById(R.id.btnSearch);
            favoriteButton = (ImageView) findViewById(R.id.btnFavorite);
            sortButton = (ImageView) findViewById(R.id.btnSort);
            marketPlaceButton = (ImageView) findViewById(R.id.btnMarketPlace);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            mainViewPager = (PW_NonSwipeableViewPager) findViewById(R.id.fragmentMainContainer);
            bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
            upperView = findViewById(R.id.upperView);
            rootView = findViewById(R.id.rootView);
            CoordinatorLayout anchorView = (CoordinatorLayout) findViewById(R.id.anchorView);
            setSupportActionBar(toolbar);
            adFreePurchaseId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);

            weeklyPurchaseId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            monthlyPurchaseId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            sixMonthlyPurchaseId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            twelveMonthlyPurchaseId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

            metaAdFreePurchaseId = getString(R.string.META_PURCHASE_ID_AD_FREE);
            metaWeeklyPurchaseId = getString(R.string.META_WEEKLY_PURCHASE_ID);
            metaTwelveMonthlyPurchaseId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);

            studentAdFreePurchaseId = getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
            studentWeeklyPurchaseId = getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
            studentMonthlyPurchaseId = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
            studentSixMonthlyPurchaseId = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            studentTwelveMonthlyPurchaseId = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

            offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
            offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
            offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

            studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
            studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
            studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

            scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
            scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
            scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

            // Each list is cleared before it is filled, so a re-created activity does not keep
            // duplicates from an earlier load.
            inactiveMonthlyIds.clear();
            try {
                inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            inactiveSixMonthlyIds.clear();
            try {
                inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            inactiveTwelveMonthlyIds.clear();
            try {
                inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            inactiveWeeklyIds.clear();
            try {
                inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            studentInactiveWeeklyIds.clear();
            try {
                studentInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            studentInactiveMonthlyIds.clear();
            try {
                studentInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            studentInactiveSixMonthlyIds.clear();
            try {
                studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            studentInactiveTwelveMonthlyIds.clear();
            try {
                studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            appName = getString(R.string.app_name);

            // Logs "open_home_screen" only for launches from the splash screen, tagged "deeplink"
            // when AppConfig parsed a link and "default" otherwise.
            if (isFromSplash) {
                Bundle bundle = new Bundle();
                if (AppConfig.getInstance().parsed) {
                    bundle.putString("is_from", "deeplink");
                } else {
                    bundle.putString("is_from", "default");
                }

                Analytics2.getInstance().logEvent(bundle, "open_home_screen");
            }

            updateProButtonVisibility();

            if (proButtonLayout != null) {
                proButtonLayout.setOnClickListener(this);
            }
            if (settingButton != null) {
                settingButton.setOnClickListener(this);
            }
            if (searchButton != null) {
                searchButton.setOnClickListener(this);
            }
            if (favoriteButton != null) {
                favoriteButton.setOnClickListener(this);
            }
            if (marketPlaceButton != null) {
                marketPlaceButton.setOnClickListener(this);
            }

            // The sort button starts hidden and is registered for clicks; onClick acts on it only
            // while the calendar tab is selected.
            if (sortButton != null) {
                sortButton.setVisibility(View.GONE);
                sortButton.setOnClickListener(this);
            }

            // Remote config decides whether the marketplace button is shown.
            boolean isMarketPlaceTabEnable = PlannerHost.getInstance().isMarketplaceEnabled();
            if (marketPlaceButton != null) {
                marketPlaceButton.setVisibility(isMarketPlaceTabEnable ? View.VISIBLE : View.GONE);
            }

            mainViewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
            // An offscreen limit of 5 keeps neighbouring tab pages alive while others are shown.
            // The existing tooltip comment in showTooltipForCreateNew relies on this.
            mainViewPager.setOffscreenPageLimit(5);

            adjustBottomNavLayout();
            if (bottomNavigation != null) {
                bottomNavigation.setItemIconTintList(null);
                // Item selection goes to MainNavigationListener, and reselecting a tab goes to
                // EventDispatcher kind 8. Icon tinting is turned off so the icons keep their own
                // colours.
                bottomNavigation.setOnItemSelectedListener(new MainNavigationListener(this));
                bottomNavigation.setOnItemReselectedListener(new EventDispatcher(8));
            }
            if (upperView != null) {
                // upperView gets a TouchBlocker of kind 2 as its touch listener.
                upperView.setOnTouchListener(new TouchBlocker(2));
            }

            // The default tab comes from AppPreferences. Selecting it also runs the navigation
            // listener, and currentTabTag is set to match.
            if (AppPreferences.getInstance().isPlannersDefaultTab()) {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home_planners);
                }
                currentTabTag = TAG_PLANNERS_TAB;
            } else {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home_templates);
                }
                currentTabTag = TAG_TEMPLATES_TAB;
            }

            CallbackRouter forceConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (forceConfig != null) {
                forceConfig.getDouble("update_force_version_code");
            }
            CallbackRouter recommendedConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (recommendedConfig != null) {
                recommendedConfig.getDouble("update_recommended_version_code");
            }
            // The update helper is given stored version 114 and the forced and recommended version
            // codes from remote config, both 0 when there is no config. It is then started for
            // this activity.
            InAppUpdateHelper appUpdateHelper = InAppUpdateHelper.getInstance();
            appUpdateHelper.storedVersion = 114;
            CallbackRouter forceVersionConfig = (CallbackRouter) PlannerHost.getInstance().target;
            appUpdateHelper.immediateVersion = forceVersionConfig != null ? (int) forceVersionConfig.getDouble("update_force_version_code") : 0;
            CallbackRouter recommendedVersionConfig = (CallbackRouter) PlannerHost.getInstance().target;
            appUpdateHelper.flexibleVersion = recommendedVersionConfig != null ? (int) recommendedVersionConfig.getDouble("update_recommended_version_code") : 0;
            appUpdateHelper.statusMessage = "Update downloaded successfully.";
            appUpdateHelper.activity = this;
            appUpdateHelper.startUpdateCheck(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // When testimonials are enabled and no feedback has been given, the feedback config is
        // requested without cache and with one retry. Otherwise the stored testimonial data is
        // emptied, its flag cleared and its state set to 1.
        boolean isTestimonialEnabled = PlannerHost.getInstance().isTestimonialEnabled();
        if (isTestimonialEnabled && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_testimonial_feedback_given", false)) {
            if (AppUtils2.isActivityAlive(this)) {
                CatalogRequestBody requestBody = new CatalogRequestBody();
                requestBody.setPlatform(ApiConstants.platform);
                requestBody.setPackageName(getString(R.string.app_content_provider));

                // The request body is the platform and the content-provider string, serialized
                // with the nulls-included Gson from getGson.
                String requestJson = getGson().toJson(requestBody, CatalogRequestBody.class);
                HashMap headers = new HashMap<>();
                Request request = new ApiRequest(ApiConstants.FEEDBACK_URL, requestJson, TestimonialResponse.class, headers,
                        new TestimonialResponseListener(this), new TestimonialErrorListener(this));
                if (AppUtils2.isActivityAlive(this)) {
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.requestTimeout.intValue(), 1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MultiTypeWrapper.getInstance(this).addToRequestQueue(request);
                }
            }
        } else {
            AppPreferences.getInstance().setTestimonialData("");
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean((String) preferences.testimonialFlagKey, false);
            ((SharedPreferences.Editor) preferences.editor).apply();
            AppPreferences.getInstance().setTestimonialState(1);
        }
        // Source code "110" is a file import: with designs already stored, the user confirms
        // first. Without designs, a ".planwiz" URI opens the import dialog. Every other case ends
        // through ForwardingCallback kind 18.
        String actionDeepLink = AppConfig.getInstance().sourceCode;
        if (actionDeepLink.equalsIgnoreCase("110")) {
            ForwardingCallback finishImportAttempt = new ForwardingCallback(this, 18);
            if (!ContextUtils.isValidContext(this)) {
                finishImportAttempt.scheduleRefresh();
            } else if (AppUtils2.hasDesigns(getCardRepository())) {
                DialogFragment prompt = ViewUtils.showAlertDialog(this, getString(R.string.import_alert_title), getString(R.string.import_alert_subtitle), getString(R.string.import_alert_btn), true, new BusinessCardCallback(this, 3));
                if (prompt != null && prompt.getDialog() != null) {
                    prompt.getDialog().setOnDismissListener(new DismissListener(finishImportAttempt, 1));
                }
            } else {
                Uri uri = AppConfig.getInstance().importUri;

                if (uri == null) {
                    finishImportAttempt.scheduleRefresh();
                } else {
                    uri.toString();
                    String fileName = uri.getLastPathSegment();

                    // Only a last path segment ending in ".planwiz" is imported. Any other URI, or
                    // one with no last segment, is simply finished.
                    if (fileName != null && fileName.endsWith(".planwiz")) {
                        ImportDialogs.showImportDialog(this, uri, new CloseAction(this, 8), new ImportCallback(4, this, finishImportAttempt));
                    } else {
                        finishImportAttempt.scheduleRefresh();
                    }

                    // The deep link is reset once a URI was present. The stored-designs path
                    // leaves that to its callbacks.
                    AppConfig.getInstance().reset();
                }
            }
        } else if (actionDeepLink.equalsIgnoreCase("113")) {

            // Source code "113" switches to the planners tab and posts a ShareRequest to the view
            // model when the design and user ids are both non-empty. A missing folder link becomes
            // "".
            String campaign = AppConfig.getInstance().userUuid;
            String content = AppConfig.getInstance().designId;
            String medium = AppConfig.getInstance().folderLinkId;
            String shareLink = AppConfig.getInstance().uriString;

            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.home_planners);

                if (mainViewModel != null && content != null && !content.isEmpty() && campaign != null && !campaign.isEmpty()) {
                    mainViewModel.shareRequest.setValue(new ShareRequest(content, campaign, medium != null ? medium : "", shareLink));
                }
            }
            AppConfig.getInstance().reset();

        } else if (reEditIdNotification != null) {
            // A notification launch: the reminder's template id must be numeric when present, and
            // -1 means none.
            Reminder reminder = new ReminderRepository(this).getReminder(reEditIdNotification);
            int templateId = reminder != null && reminder.getTemplate_id() != null ? Integer.parseInt(reminder.getTemplate_id()) : -1;

            if (templateId != -1) {
                MultiPageJsonList design = getCardRepository().loadDesignById(templateId, false);
                lastEditedDesign = design;
                if (design != null) {
                    openDesign(design);
                    // Returning here ends onCreate for this path, before the callbacks, sign-in,
                    // calendar sync and alarm steps further down.
                    return;
                }
            }

            if (mainViewModel != null && reminder != null) {
                mainViewModel.notificationReminder.setValue(reminder);
                // What the observer waits for: the reminder's design, which the store did not hold
                // (a stored one was opened above), so none.
                mainViewModel.reminderDesign.setValue(null);
                mainViewModel.reminderDesign.observe(this, new DesignObserver(this, 0));
            } else {
                // Without a view model or a reminder, MainActivityTask kind 13 is posted instead.
                getMainHandler().postDelayed(new MainActivityTask(this, 13), 500L);
            }

        } else if (widgetReeditId != -1) {
            // With a view model, the progress dialog shows while DesignObserver kind 1 handles the
            // widget's design.
            if (mainViewModel != null) {
                if (AppUtils2.isActivityAlive(this)) {
                    showProgressDialog();
                }
                // The widget's design, read from the store as below, is what the observer waits for.
                mainViewModel.widgetDesign.setValue(getCardRepository().loadDesignById(widgetReeditId, false));
                mainViewModel.widgetDesign.observe(this, new DesignObserver(this, 1));
            } else {
                // Without a view model, an unlocked design opens at once, a locked one posts
                // MainActivityTask kind 14, and a missing one shows a toast and calls
                // onDesignNotFound.
                MultiPageJsonList design = getCardRepository().loadDesignById(widgetReeditId, false);
                lastEditedDesign = design;

                if (design != null) {
                    if (!design.isTemplateLocked()) {
                        openDesign(lastEditedDesign);
                    } else {
                        getMainHandler().postDelayed(new MainActivityTask(this, 14), 500L);
                    }
                } else {
                    Toast.makeText(this, "Design not found.", Toast.LENGTH_SHORT).show();
                    AppUtils2.onDesignNotFound(this);
                }
            }

        } else if (intent != null && intent.hasExtra("reminder_obj") && intent.hasExtra("notification_date")) {
            // Reminder notification: the calendar tab is selected and a non-empty notification
            // date is handed to the view model.
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.home_calendar);

                String date = intent.getExtras().getString("notification_date");
                if (mainViewModel != null && date != null && !date.isEmpty()) {
                    mainViewModel.notificationDate.setValue(date);
                }
            }
        } else if (intent != null && intent.hasExtra("redirection_fragment") && CalendarFragment.class.getSimpleName().equals(intent.getStringExtra("redirection_fragment"))) {
            // Calendar redirect: top-level dialog fragments are dismissed and the pending
            // transactions executed before the tab changes. Unlike onNewIntent, this does not
            // reach nested dialogs.
            FragmentManager fragmentManager = getSupportFragmentManager();

            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
            fragmentManager.executePendingTransactions();

            // A logged-in account without an active plan, on a user who is not pro, sees the
            // startup paywall first when it is enabled. ProgressBarHelper kind 18 continues the
            // redirect after it.
            if (PlannerHost.getInstance().isStartupPaywallEnabled() && !SessionManager.getInstance().getAccount().hasActivePlan()
                    && SessionManager.getInstance().getAccount().isLoggedIn() && !AppPreferences.getInstance().isPro()) {

                if (AppUtils2.isActivityAlive(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "app_startup");
                    bundle.putBoolean("is_come_from_app_start_up", true);
                    ProManager.getInstance().openProScreenForResult(this, bundle, new ProgressBarHelper(this, 18, intent, false));
                }
            } else {

                selectCalendarTab();

                // TaskRunner kind 7 is always posted. Then either TaskRunner kind 3 for the
                // create-task widget extra or a WidgetReminderRunnable for a reminder id, all 500
                // ms after now.
                getMainHandler().postDelayed(new TaskRunner(7), 500L);

                if (intent.getBooleanExtra("today_tasks_widget_open_create", false)) {
                    getMainHandler().postDelayed(new TaskRunner(3), 500L);
                } else if (intent.hasExtra("widget_reminder_unique_id")) {
                    String widgetReminderUniqueId = intent.getStringExtra("widget_reminder_unique_id");

                    getMainHandler().postDelayed(new WidgetReminderRunnable(widgetReminderUniqueId, 0), 500L);
                }
            }
        } else {
            // A plain launch posts MainActivityTask kind 0 after 500 ms.
            getMainHandler().postDelayed(new MainActivityTask(this, 0), 500L);
        }

        // The library sync completion goes to ActivityCallback kind 0; the static callback then
        // holds this activity.
        SyncYourLibraryFragment.onSyncCompleteCallback = new ActivityCallback(this, 0);
        mainHandler = getMainHandler();
        // The debounce reset used by onClick is created only here, so it is null until onCreate
        // reaches this line.
        clickResetRunnable = new ActivityAction(this, 2);

        if (ContextUtils.isValidContext(this)) {
            PlannerActionHandler.getInstance().checkPendingActions(this, new ActionResultCallback(7));
        }
        String appTag = ApiConstants.appTag;

        AppPreferences.getInstance().getSyncMode();
        AppPreferences.getInstance().getLoginType();

        // The sign-in manager is attached on every create. A signed-in, enabled account whose
        // login type is still -1 gets a silent sign-in request with the AUTO_SYNC trigger.
        SignInManager.getInstance().attach(this, this, false);
        if (SignInManager.isSignedInAndEnabled() && AppPreferences.getInstance().getLoginType() == -1) {
            SignInManager.getInstance().requestSignIn(false, true, SyncTrigger.AUTO_SYNC);
        }

        // Calendar events are synced when the READ_CALENDAR check returns 0 and calendar sync is
        // on. The pro flag is passed on to syncCalendar.
        if (ContextUtils.isValidContext(this) && ColorResources.checkSelfPermission(this, "android.permission.READ_CALENDAR") == 0
                && AppPreferences.getInstance().isCalendarSyncEnabled()) {
            new ReminderRepository(this).syncCalendarEvents(this);
            if (AppPreferences.getInstance().isPro()) {
                CalendarReminderUtils.syncCalendar(this, "setting_screen", true, true);
            } else {
                CalendarReminderUtils.syncCalendar(this, "setting_screen", false, true);
            }
        }

        if (AppPreferences.getInstance().isUserSignedIn()) {
            new ReminderRepository(this).syncReminders();
        }

        // A one-time reset whose flag defaults to true: every stored reminder's alarm is
        // cancelled, all alarms are scheduled again, and the flag is stored as false.
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_need_to_cancel_all_schedule_alarm", true)) {
            ReminderScheduler reminderScheduler = new ReminderScheduler(this);
            ArrayList<Reminder> allRemindersInDb = new ArrayList<>();
            Context schedulerContext = reminderScheduler.context;

            try {
                if (schedulerContext != null) {
                    allRemindersInDb = new ReminderRepository(schedulerContext).getReminders(null, null);
                }
                // If reading the reminders throws, the list stays empty and only scheduleAll runs.
                allRemindersInDb.size();
            } catch (Exception e) {
            }
            allRemindersInDb.size();

            if (!allRemindersInDb.isEmpty()) {
                for (Reminder storedReminder : allRemindersInDb) {
                    if (storedReminder != null) {
                        Intent alarmIntent = new Intent(schedulerContext, AlarmReceiver.class);
                        // The request code is the reminder's notification id and the Intent
                        // targets AlarmReceiver. PendingIntent matching ignores extras, so alarms
                        // set with extras under the same id and component are still found.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(schedulerContext, storedReminder.getNotification_id(), alarmIntent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                        if (pendingIntent != null) {
                            reminderScheduler.cancelAlarm(pendingIntent);
                            pendingIntent.cancel();
                        }
                    }
                }
            }

            reminderScheduler.scheduleAll(null);

            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_need_to_cancel_all_schedule_alarm", false);
            ((SharedPreferences.Editor) preferences.editor).apply();
        }

        // Back handling is switched on last, after the launch routing above.
        setBackHandlingEnabled(true);
    }

    /**
     * Releases listeners, views, the handler's queued work and helper references, and resets the
     * start-up flags, including the static isMainFragmentsPending and bottomNavigation.
     * super.onDestroy runs before the views are cleared.
     */
    @Override
    public final void onDestroy() {
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;

        super.onDestroy();

        // The update helper's listener is unregistered. The helper itself still holds the activity
        // that onCreate set.
        InAppUpdateHelper.getInstance().unregisterListener();

        // Clear listeners to prevent memory leaks
        if (proButtonLayout != null) {
            proButtonLayout.setOnClickListener(null);
            proButtonLayout = null;
        }
        if (settingButton != null) {
            settingButton.setOnClickListener(null);
            settingButton = null;
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(null);
            favoriteButton = null;
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(null);
            sortButton = null;
        }

        // Release bottom navigation reference
        if (bottomNavigation != null) {
            bottomNavigation = null;
        }
        // Release toolbar reference
        if (toolbar != null) {
            toolbar.removeAllViews();
            toolbar = null;
        }

        // Release viewPager reference
        if (mainViewPager != null) {
            mainViewPager.removeAllViews();
            mainViewPager = null;
        }

        // Release TextView reference
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        // Release error view reference
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }

        // Release string reference
        if (templateComeFrom != null) {
            templateComeFrom = null;
        }

        // Clear handler callbacks and release reference
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        // Release repository reference
        if (cardRepository != null) {
            cardRepository = null;
        }

        // Release content resolver reference
        if (rowExistenceChecker != null) {
            rowExistenceChecker = null;
        }

        // Release fragment references
        if (favoriteFragment != null) {
            favoriteFragment = null;
        }

        if (settingsFragment != null) {
            settingsFragment = null;
        }

        // Reset integer values
        if (catalogId != 0) {
            catalogId = 0;
        }
        // Release progress helper
        if (progressHelper != null) {
            progressHelper = null;
        }

        // The per-instance flags go back to values that block further start-up prompts, so
        // callbacks arriving after destruction do not act.
        isSyncStarted = false;
        isStartupHandled = false;
        isBackPressedOnce = false;
        canShowStartupDialogs = false;
        isMainFragmentsPending = false;
        isFirstStartupCheck = false;
        isFromSplash = false;
    }

    @Override
    public final void onItemClick(int searchId, Object result) {
    }

    /**
     * A new intent first runs any pending deep link from AppConfig. It then handles a calendar
     * redirect, a focus index, a widget design to re-open and a request to select the templates
     * tab.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink();
        if (intent.getExtras() != null) {
            if (intent.hasExtra("redirection_fragment")) {
                String fragmentName = intent.getExtras().getString("redirection_fragment");

                if (fragmentName != null && fragmentName.equals(CalendarFragment.class.getSimpleName())) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Here dialogs are dismissed recursively, including nested ones, and the
                    // pending transactions run before any tab change.
                    dismissAllDialogFragments(getSupportFragmentManager());
                    fragmentManager.executePendingTransactions();

                    if (PlannerHost.getInstance().isStartupPaywallEnabled() && !SessionManager.getInstance().getAccount().hasActivePlan()
                            && SessionManager.getInstance().getAccount().isLoggedIn() && !AppPreferences.getInstance().isPro()) {

                        if (AppUtils2.isActivityAlive(this)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "app_startup");
                            bundle.putBoolean("is_come_from_app_start_up", true);
                            // The paywall condition matches onCreate's redirect. TemplateSession
                            // kind 15 continues after it.
                            ProManager.getInstance().openProScreenForResult(this, bundle, new TemplateSession(this, 15, intent, false));
                        }
                    } else {

                        selectCalendarTab();

                        CalendarFragment calFrag = calendarFragment;
                        if (calFrag != null) {
                            // An existing calendar page refreshes its reminders at once. The
                            // widget follow-ups use TaskRunner kind 5 or WidgetReminderRunnable
                            // kind 2, which differ from onCreate's kinds.
                            calFrag.refreshReminderList(false);
                        }

                        if (intent.getBooleanExtra("today_tasks_widget_open_create", false)) {
                            getMainHandler().postDelayed(new TaskRunner(5), 500L);
                        } else if (intent.hasExtra("widget_reminder_unique_id")) {
                            String widgetReminderUniqueId = intent.getStringExtra("widget_reminder_unique_id");
                            getMainHandler().postDelayed(new WidgetReminderRunnable(widgetReminderUniqueId, 2), 500L);
                        }
                    }
                }
            }

            if (intent.hasExtra("page_focus_index")) {
                pageFocusIndex = intent.getExtras().getInt("page_focus_index");
            }

            // A widget re-edit id other than -1 loads that design and opens it if it exists.
            if (intent.hasExtra("widget_reedit_id")) {
                widgetReeditId = intent.getExtras().getInt("widget_reedit_id");
                if (widgetReeditId != -1) {
                    MultiPageJsonList design = getCardRepository().loadDesignById(widgetReeditId, false);
                    lastEditedDesign = design;

                    if (design != null) {
                        openDesign(design);
                    }
                }
            }

            if (intent.getBooleanExtra("SELECT_TEMPLATE_TAB", false)) {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home_templates);
                }
            }
        }
    }

    /**
     * Each resume runs the pending templates switch, the daily carry-forward task, the update
     * checks, the daily alarm, the tooltips, the review and promotion steps, the one-time sync
     * start and the pro button refresh.
     */
    @Override
    public final void onResume() {
        super.onResume();
        getWindow();

        // The one-shot static flag is cleared even if personalization is not done and the switch
        // is skipped.
        if (ApiConstants.selectTemplatesOnResume) {
            ApiConstants.selectTemplatesOnResume = false;
            if (AppUtils2.isPersonalizationDone()) {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home_templates);
                }
            }
        }

        try {
            // Today's date in "yyyy-MM-dd" (US locale) is compared with
            // "last_carry_forward_run_date". When they differ, ActionRunnable kind 1 runs on a new
            // thread with that date.
            String time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
            if (!time.equals(((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("last_carry_forward_run_date", ""))) {
                new Thread(new ActionRunnable(1, this, time)).start();
            }
        } catch (Exception e) {
            AssetUtils.reportError();
        }

        InAppUpdateHelper updateHelper = InAppUpdateHelper.getInstance();
        // Install status 1 checks the update info only when the helper's activity can show UI;
        // status 0 checks it without that condition. Each uses its own success listener kind.
        if (updateHelper.installStatus == 1 && updateHelper.appUpdateManager != null && InAppUpdateHelper.canShowUi(updateHelper.activity)) {
            updateHelper.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(updateHelper, 0));
        }
        if (updateHelper.installStatus == 0 && updateHelper.appUpdateManager != null) {
            updateHelper.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(updateHelper, 1));
        }

        // The stored time must be a number, because Long.parseLong throws otherwise. An empty
        // value counts as 0 and always leads to scheduling.
        String lastScheduledTimeText = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("last_scheduled_time", "");
        long currentTime = System.currentTimeMillis();

        long lastScheduledTime = 0L;
        if (lastScheduledTimeText != null && !lastScheduledTimeText.isEmpty()) {
            lastScheduledTime = Long.parseLong(lastScheduledTimeText);
        }

        // A resume within 60 000 ms of the stored time only moves the stored time to now. Resumes
        // that keep coming less than a minute apart therefore never re-set the alarm.
        if (lastScheduledTime != 0L && currentTime - lastScheduledTime < 60000L) {
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putString("last_scheduled_time", String.valueOf(currentTime));
            ((SharedPreferences.Editor) preferences.editor).apply();
        } else {
            ReminderScheduler reminderScheduler = new ReminderScheduler(this);
            long scheduleTime = System.currentTimeMillis();
            // 86 400 000 ms is 24 hours. A resume at T re-arms broadcast 24001 for T + 24 h.
            long nextRunTime = 86400000L + scheduleTime;

            Context schedulerContext = reminderScheduler.context;
            Intent alarmIntent = new Intent(schedulerContext, AlarmReceiver.class);
            alarmIntent.putExtra("code", 24001);
            int sdkInt = Build.VERSION.SDK_INT;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(schedulerContext, 24001, alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            reminderScheduler.cancelAlarm(pendingIntent);

            AlarmManager alarmManager = (AlarmManager) schedulerContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // From API 31 the exact alarm is set only when exact alarms are allowed. The
                // stored time is written even when no alarm was set.
                if (sdkInt >= 31) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextRunTime, pendingIntent);
                    }
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextRunTime, pendingIntent);
                }
            }

            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putString("last_scheduled_time", String.valueOf(scheduleTime));
            ((SharedPreferences.Editor) preferences.editor).apply();
        }

        // After a planner edit, the planners tab tooltip is shown once when designs exist,
        // planners is the default tab and that tab is not selected. Any other case falls back to
        // the calendar tooltip.
        if (EdgeToEdgeHelper.showPlannersTooltip) {
            if (AppUtils2.getDesignCount() > 0) {
                if (bottomNavigation != null && bottomNavigation.getSelectedItemId() != R.id.home_planners
                        && bottomNavigation.findViewById(R.id.home_planners) != null
                        && AppPreferences.getInstance().isPlannersDefaultTab()
                        && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_planners_tab_tooltip", false)) {
                    try {
                        View targetView = bottomNavigation.findViewById(R.id.home_planners);
                        if (targetView != null) {
                            BusinessCardListener tooltipListener = new BusinessCardListener(this);
                            AppUtils2.activeTooltip = null;
                            targetView.post(new DismissRunnable(this, 5, targetView, tooltipListener));
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_planners_tab_tooltip", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    showCalendarTooltip();
                }
            }
        } else {
            showCalendarTooltip();
        }

        // The static flag is cleared after it is used once. A review then follows, delayed as
        // MainActivityTask kind 2 when pro review is enabled.
        if (EdgeToEdgeHelper.showPlannersTooltip) {
            EdgeToEdgeHelper.showPlannersTooltip = false;
            if (AppPreferences.isProReviewEnabled()) {
                getMainHandler().postDelayed(new MainActivityTask(this, 2), 500L);
            } else {
                AppUtils2.checkAppReview(this);
            }
        }
        // The cross-device promotion runs once: it needs the static flag, the remote "1" and at
        // least one design. It is posted 1000 ms later only if mainHandler already exists.
        if (ApiConstants.showCrossDevicePromotion && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_show_cross_device_promotion", false)) {
            CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (remoteConfig != null && remoteConfig.getString("is_show_cross_device_promotion").equals("1") && AppUtils2.getDesignCount() > 0) {
                ApiConstants.showCrossDevicePromotion = false;

                if (mainHandler != null) {
                    mainHandler.postDelayed(new MainActivityTask(this, 3), 1000L);
                }
            }
        }

        // Billing and sign-in sync start once per instance. A signed-in, enabled account
        // re-initializes billing and queries purchases. Otherwise auto-sync runs registerUser.
        if (!isSyncStarted) {
            isSyncStarted = true;
            if (SignInManager.isSignedInAndEnabled()) {
                BillingManager.getInstance().initialize(this, this, true);
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                AppPreferences.getInstance().getLastSyncTime();
                AppPreferences.getInstance().isAutoSyncEnabled();
                AppPreferences.getInstance().getLoginType();

                // Registration needs auto sync on, plus either an earlier sync (last time above 0)
                // or, with no sync yet, login type 1. Login type 2 with no earlier sync does not
                // register.
                if (AppPreferences.getInstance().getLastSyncTime() > 0L && AppPreferences.getInstance().isAutoSyncEnabled()
                        || AppPreferences.getInstance().getLastSyncTime() == 0L && AppPreferences.getInstance().getLoginType() == 1 && AppPreferences.getInstance().isAutoSyncEnabled()) {
                    SignInManager.getInstance().attach(this, this, false);
                    SignInManager.getInstance().registerUser(false, true, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        updateProButtonVisibility();
    }

    /**
     * Shows the reminder sort popup below the anchor, with its right edge aligned to the anchor's
     * right edge. The current sort type gets the check mark, and each option goes to
     * SortTypeClickListener (0 manual, 1 by time).
     */
    public void openSortPopup(View anchorView) {
        if (ContextUtils.isValidContext(this)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.pw_popup_reminder_sorting, null);
            ((CardView) popupView.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
            TextView txtManualSorting = (TextView) popupView.findViewById(R.id.txtManualSorting);
            TextView txtSortByTime = (TextView) popupView.findViewById(R.id.txtSortByTime);
            ImageView ivManualSorting = (ImageView) popupView.findViewById(R.id.ivManualSorting);
            ImageView ivSortByTime = (ImageView) popupView.findViewById(R.id.ivSortByTime);
            if (ivManualSorting != null) {
                ivManualSorting.setVisibility(View.INVISIBLE);
            }
            if (ivSortByTime != null) {
                ivSortByTime.setVisibility(View.INVISIBLE);
            }

            // Only the value equal to ApiConstants.sortByTime marks time sorting. Every other
            // stored value marks manual.
            if (AppPreferences.getInstance().getAppReminderSortingType() == ApiConstants.sortByTime) {
                if (ivSortByTime != null) {
                    ivSortByTime.setVisibility(View.VISIBLE);
                }
            } else if (ivManualSorting != null) {
                ivManualSorting.setVisibility(View.VISIBLE);
            }

            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setElevation(20.0f);

            // Calculate position: show below the anchor view, aligned to its right edge
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            // x is the anchor's right edge minus dpToPx(195), and y is its bottom plus dpToPx(5).
            // If dpToPx(195) gives 585 px, an anchor at x 900 with width 100 places the popup at x
            // 415.
            int x = location[0] + anchorView.getWidth() - (int) DisplayUtils.dpToPx(195f, this);
            int y = location[1] + anchorView.getHeight() + (int) DisplayUtils.dpToPx(5f, this);
            // Display the popup window
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            txtManualSorting.setOnClickListener(new SortTypeClickListener(popupWindow, 0));
            txtSortByTime.setOnClickListener(new SortTypeClickListener(popupWindow, 1));
        }
    }

    public final void onSearchSubmitted(String query) {
    }

    /**
     * Runs on the templates tab until "is_for_you_tool_tip_shown" is set. Each tooltip view setter
     * below calls it, so it fires as soon as enough views exist.
     */
    public final void showTabTooltips() {
        if (bottomNavigation != null && bottomNavigation.getSelectedItemId() == R.id.home_templates
                && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_for_you_tool_tip_shown", false)) {

            // The personalized variant needs only the tab and tags views, for a personalized user
            // with status 200. The third step may be null.
            if (forYouTabView != null && forYouTagsView != null && isUserPersonalized && AppPreferences.getInstance().getPersonalizationStatus() == 200) {

                View stepView = forYouTabView;
                View stepView2 = forYouTagsView;
                View stepView3 = firstTemplateView;
                AppUtils2.activeTooltip = null;
                if (stepView != null) {
                    stepView.post(new TooltipRunnable(this, "Your Personalized Picks", stepView, stepView2,
                            stepView3, "Find planners that better match what matters to you."));
                }

                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_for_you_tool_tip_shown", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
                return;
            }

            // The general welcome variant waits for all three views. Both variants set the shown
            // flag, so only one of them appears.
            if (forYouTabView != null && forYouTagsView != null && firstTemplateView != null) {
                View stepView = forYouTabView;
                View stepView2 = forYouTagsView;
                View stepView3 = firstTemplateView;
                AppUtils2.activeTooltip = null;
                stepView.post(new TooltipRunnable(this, "Welcome! Let's Choose What to Do", stepView, stepView2,
                        stepView3, "Tap the option that fits what you want to do today."));

                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_for_you_tool_tip_shown", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
            }
        }
    }

    @Override
    public final void onDetached() {
        updateProButtonVisibility();
    }

    /** PurchaseListener's flow errors and restore failures: this screen shows none. */
    @Override
    public final void removePage(String message) {
    }

    @Override
    public final void deletePage(String message) {
    }

    /** Part of SignInListener; SignInManager never sends it. */
    @Override
    public final void onDismiss() {
    }

    public final void onSearchItemSelected(Object searchItem) {
    }

    /**
     * The calendar tab tooltip appears once, when designs and reminders exist and the calendar tab
     * is not selected. The static showCalendarTooltip flag is cleared on every call, so it has one
     * chance each time it is set.
     */
    public final void showCalendarTooltip() {
        if (AppUtils2.getDesignCount() > 0) {
            if (bottomNavigation != null && bottomNavigation.getSelectedItemId() != R.id.home_calendar
                    && bottomNavigation.findViewById(R.id.home_calendar) != null
                    && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_calendar_tab_tooltip", false)) {
                getContentResolver();
                JsonUtils.getGson();
                // EdgeToEdgeHelper.showCalendarTooltip must also be true, together with a reminder
                // count above 0.
                if (AppPreferences.getInstance().getAppReminderCount() > 0 && EdgeToEdgeHelper.showCalendarTooltip) {
                    try {
                        View targetView = bottomNavigation.findViewById(R.id.home_calendar);
                        if (targetView != null) {
                            AppUtils2.activeTooltip = null;
                            targetView.post(new GuideTooltipRunnable(this, targetView, 0));
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_calendar_tab_tooltip", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        EdgeToEdgeHelper.showCalendarTooltip = false;
    }

    public void showTooltipForCreateNew(View view) {
        // Runs only until "is_create_new_tooltip" is set. The calendar item lookup only checks
        // that the bar is laid out.
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_create_new_tooltip", false)) {
            try {
                View targetView = bottomNavigation.findViewById(R.id.home_calendar);
                if (targetView == null) return;
                // The tooltip points at the Planners tab's new-planner card, so it shows while that
                // tab is the one shown, as the other home tooltips check their tab. The pager keeps
                // every tab's page laid out off-screen, so a launch that opens on Templates binds
                // the card too: a balloon anchored there would float over Templates pointing at
                // nothing, and PopupWindow's fit step scrolls the hidden list; a list reload then
                // re-attaches the card before the popup is added, and the next layout throws in
                // PopupWindow.alignToAnchor. It stays due until the card is bound on its tab.
                if (bottomNavigation.getSelectedItemId() != R.id.home_planners) return;

                AppUtils2.activeTooltip = null;
                if (view != null) {
                    view.post(new GuideTooltipRunnable(this, view, 1));
                }

                // The flag is stored only when the tooltip was actually posted, so an early return
                // keeps it due for a later call.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_create_new_tooltip", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While the widget dialog has not been shown and this is a repeat open, the widget step
     * (MainActivityTask kind 7) is posted. Otherwise the last-edit check and the pending deep link
     * run directly.
     */
    public final void continueStartupFlow() {
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_widget_dialog", false) && AppPreferences.getInstance().getAppOpenCount() > 1) {
            getMainHandler().postDelayed(new MainActivityTask(this, 7), 500L);
        } else if (AppPreferences.getInstance().getAppOpenCount() > 1) {
            checkLastEditedDesign();
            handleDeepLink();
        } else {
            checkLastEditedDesign();
            handleDeepLink();
        }
    }

    /**
     * Each of the three setters stores its view and re-runs showTabTooltips, so the order in which
     * views arrive does not matter.
     */
    public void toolTipFirstTemplateView(View view) {
        firstTemplateView = view;
        showTabTooltips();
    }

    public void toolTipForYouTabView(View view) {
        forYouTabView = view;
        showTabTooltips();
    }

    public void toolTipForYouTagsView(View view) {
        forYouTagsView = view;
        showTabTooltips();
    }

    public final void onItemViewClick(View view, Object item) {
    }

    /**
     * Stores a restored purchase as JSON, marks the user pro, applies any pending tag and
     * refreshes the button.
     */
    public final void handleRestoredPurchase(PurchaseInfo purchase) {
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getGson().toJson(purchase, PurchaseInfo.class));
        AppPreferences.setProUser(true);

        if (AppPreferences.getPendingTag() != null && !AppPreferences.getPendingTag().isEmpty()) {
            ProManager.getInstance();
            ProManager.applyPendingTag(this, AppPreferences.getPendingTag());
        }
        updateProButtonVisibility();
    }

    /**
     * From API 31, when exact alarms are not allowed, the permission dialog is shown once. If it
     * was shown before, or exact alarms are allowed, or the API is lower, the visible fragments
     * resume instead.
     */
    public final void checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= 31 && AppUtils2.isActivityAlive(this)) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                if (!alarmManager.canScheduleExactAlarms()) {
                    if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_alarm_permission_dialog_shown", false)) {
                        resumeChildFragments();
                        return;
                    }
                    // A dialog already showing, or a finishing activity, falls through to the
                    // return below without resuming the fragments.
                    if ((alarmPermissionDialog == null || !alarmPermissionDialog.isShowing()) && AppUtils2.isActivityAlive(this) && !isFinishing()) {
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_permission, null);
                        View tvYes = (TextView) dialogView.findViewById(R.id.txtViewRE_Yes);
                        View tvNo = (TextView) dialogView.findViewById(R.id.txtViewRE_No);
                        View imageClose = (ShapeableImageView) dialogView.findViewById(R.id.imageViewRE_close);
                        View checkboxRE = (AppCompatCheckBox) dialogView.findViewById(R.id.checkboxRE);
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        if (checkboxRE != null) {
                            checkboxRE.setVisibility(View.GONE);
                        }
                        dialogBuilder.setView(dialogView);
                        alarmPermissionDialog = dialogBuilder.create();

                        TextView tvTitle = (TextView) dialogView.findViewById(R.id.textViewRE_title);
                        TextView tvMessage = (TextView) dialogView.findViewById(R.id.textViewRE_msg);
                        // A launch from the free-trial success screen swaps in the pre-trial title
                        // and message.
                        if (isFromFreeTrial) {
                            if (tvTitle != null) {
                                tvTitle.setText(getString(R.string.pre_trial_notification_title));
                            }
                            if (tvMessage != null) {
                                tvMessage.setText(getString(R.string.pre_trial_notification_msg));
                            }
                        }
                        if (alarmPermissionDialog.getWindow() != null) {
                            CommonUtils.setWindowBackground(0, alarmPermissionDialog.getWindow());
                        }
                        if (alarmPermissionDialog != null) {
                            alarmPermissionDialog.setCanceledOnTouchOutside(false);
                        }
                        // Set click listeners
                        tvNo.setOnClickListener(new AlarmPermissionClickListener(this, 0));
                        imageClose.setOnClickListener(new AlarmPermissionClickListener(this, 1));
                        tvYes.setOnClickListener(new AlarmPermissionClickListener(this, 2));
                        if (alarmPermissionDialog != null) {
                            DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                            // ActivityAction kind 0 is registered through dismissDialogWithOptions
                            // before show(). The shown flag is then stored so the dialog is never
                            // offered again.
                            DialogDismissUtils.dismissDialogWithOptions(alarmPermissionDialog, new ActivityAction(this, 0), false, false);
                            alarmPermissionDialog.show();
                            AppPreferences preferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_alarm_permission_dialog_shown", true);
                            ((SharedPreferences.Editor) preferences.editor).apply();
                        }
                        // Start-up checks are allowed again, since this dialog does not block the
                        // rest of the chain.
                        canShowStartupDialogs = true;
                        return;
                    }
                } else {
                    resumeChildFragments();
                }
            }
            return;
        }
        resumeChildFragments();
    }

    /**
     * Shows the progress dialog while the activity is alive.
     */
    @Override
    public final void showProgress() {
        if (AppUtils2.isActivityAlive(this)) {
            showProgressDialog();
        }
    }

    /**
     * Continues after an offer with the rating prompt (kind 8), then the pro review (kind 9), then
     * the sync dialog, then continueStartupFlow. The first that applies is used.
     */
    public final void proceedAfterOffer() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                Locale.getDefault().getCountry();
                if (shouldShowRatingPrompt()) {
                    getMainHandler().postDelayed(new MainActivityTask(this, 8), 500L);
                    return;
                }
                if (AppPreferences.getInstance().isPro()) {
                    if (AppPreferences.isProReviewEnabled() && AppPreferences.getInstance().getAppOpenCount() != 1) {
                        getMainHandler().postDelayed(new MainActivityTask(this, 9), 500L);
                        return;
                    }
                }
                if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_sync_dialog_shown", false)) {
                    ViewUtils.showWhatsNewCdsDialog(this, new BusinessCardCallback(this, 0), new unnamed.SyncSignInAction(this), true);
                    return;
                }
                continueStartupFlow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the startup paywall closes. With the app-start offer enabled, it records the
     * offer and shows the student or common instant offer; otherwise it follows the same prompt
     * order as proceedAfterOffer.
     */
    public final void showOffersOrStartup() {
        try {
            Locale.getDefault().getCountry();
            boolean isOfferShow = PlannerHost.getInstance().isShowOffersAppStart();
            if (AppUtils2.isLocalOfferConfigEnabled()) {
                String selectedCountry = AppPreferences.getInstance().getSelectedCountry();
                PaywallConfig appOpenOfferModel = CacheHelper.getNetworkCache().getCachedComposition(selectedCountry);
                if (appOpenOfferModel != null) {
                    isOfferShow = appOpenOfferModel.getIsShowOffersAppStart();
                }
            }

            if (AppUtils2.isActivityAlive(this)) {
                if (isOfferShow) {
                    AppPreferences.getInstance().setOfferShown(true);
                    Bundle offerBundle = new Bundle();
                    offerBundle.putString("is_from", "offer1");
                    // The first call in the process only sets the static
                    // ApiConstants.isOfferFlowStarted and returns with no dialog. Offers appear
                    // from the second call on.
                    if (!ApiConstants.isOfferFlowStarted) {
                        ApiConstants.isOfferFlowStarted = true;
                        return;
                    }
                    if (AppPreferences.getInstance().getUserSignInDetails() != null && !AppPreferences.getInstance().getUserSignInDetails().isEmpty()) {
                        String userJson = AppPreferences.getInstance().getUserSignInDetails();
                        Gson userGson = GsonProvider.getGson();
                        UserQuestionnaireRequest currentUser = (UserQuestionnaireRequest) userGson.fromJson(userJson, new AsyncResult<>(UserQuestionnaireRequest.class));
                        RoleMapper.getInstance();
                        RoleMapper.getRoleName(currentUser.getUserRole());
                        RoleMapper.getInstance();
                        // A stored sign-in whose role name, trimmed, equals "Student" in any case
                        // gets the student offer. Everyone else, including users with no stored
                        // sign-in, gets the common offer.
                        if (RoleMapper.getRoleName(currentUser.getUserRole()).trim().equalsIgnoreCase("Student")) {
                            showStudentInstantOffer(offerBundle);
                            return;
                        }
                        showInstantOfferDialog(offerBundle);
                        return;
                    }
                    showInstantOfferDialog(offerBundle);
                    return;
                }
                if (shouldShowRatingPrompt()) {
                    // These steps are posted on new main-looper Handlers rather than mainHandler,
                    // so onDestroy's removeCallbacksAndMessages does not cancel them.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 10), 500L);
                    return;
                }
                if (AppPreferences.getInstance().isPro()) {
                    if (AppPreferences.isProReviewEnabled() && AppPreferences.getInstance().getAppOpenCount() != 1) {
                        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 11), 500L);
                        return;
                    }
                }
                // Same widget-step rule as continueStartupFlow, here as MainActivityTask kind 12.
                if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_widget_dialog", false) && AppPreferences.getInstance().getAppOpenCount() > 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 12), 500L);
                    return;
                }
                if (AppPreferences.getInstance().getAppOpenCount() > 1) {
                    checkLastEditedDesign();
                    handleDeepLink();
                    return;
                }
                checkLastEditedDesign();
                handleDeepLink();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The start-up paywall's close (ActionRouter kind 5) under the name it calls: the start goes
     * on to its offer check and the prompts after it (showOffersOrStartup).
     */
    public final void checkStartupOffers() {
        showOffersOrStartup();
    }

    /**
     * Shows the what's-new sync dialog with BusinessCardCallback kind 2 until it has been shown
     * once, and otherwise continues the start-up flow.
     */
    public final void showSyncDialogOrStartup() {
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_sync_dialog_shown", false)) {
            ViewUtils.showWhatsNewCdsDialog(this, new BusinessCardCallback(this, 2), new unnamed.SyncSignInAction(this), true);
            return;
        }
        continueStartupFlow();
    }

    @Override
    public final void onItemClick(int position, String value) {
    }

    /**
     * The library sync finished (SyncYourLibraryFragment.onSyncCompleteCallback): the pro button
     * is refreshed for the account's state, as on any sync state change.
     */
    public final void handleCompletion() {
        updateProButtonVisibility();
    }

    /**
     * The signed-in account changed (the settings' sign-in sheet updated the profile): the pro
     * button is refreshed for the new account, as the sync sheet does for this screen.
     */
    public final void refreshSignInState() {
        updateProButtonVisibility();
    }

    /** The one-time prompt a closing sheet asks for ("close_favourite" ...): {@link #showNotificationFlow}. */
    public void showFullScreenPrompt(String from) {
        showNotificationFlow(from);
    }

    /** Whether a permission prompt was started from this screen; read by the permission result. */
    public static boolean isPermissionRequested;

    /** Whether the notification permission was granted in the last prompt (set by its result). */
    public boolean isNotificationEnabled;

    /**
     * The notification prompt was granted: the start-up steps held back while it showed go on, as
     * when no prompt is needed (the visible tabs resume).
     */
    public void onNotificationPermissionGranted() {
        canShowStartupDialogs = true;
        resumeChildFragments();
    }

    /** The notification prompt was refused (not for good): the start-up steps go on all the same. */
    public void onNotificationPermissionDenied() {
        canShowStartupDialogs = true;
        resumeChildFragments();
    }

    /** Whether the notification permission was asked for; read by the settings dialog's answer. */
    public static boolean isPermissionAsked;

    /** Set once the notification "go to settings" dialog has been answered. */
    public boolean isPermissionDialogHandled;

    /**
     * The notification "go to settings" dialog closed (settings opened or refused): the start-up
     * steps held back by the prompt go on, as after a plain refusal.
     */
    public void onPermissionDialogClosed() {
        onNotificationPermissionDenied();
    }

    /** A closing search dialog's one-time prompt ("close_search"), as the search sheet asks {@link #showNotificationFlow}. */
    public final void onSearchAction(String from) {
        showNotificationFlow(from);
    }

    /** Set while another prompt owns the screen, so the sync dialog is not shown over it. */
    public boolean suppressSyncDialog;
    /** The planners page, set when the pager creates it; the sign-out path refreshes it. */
    public unnamed.PlannerListFragment plannerFragment;

    /**
     * A sheet waiting for a sign-in started from SyncYourLibraryFragment to end (ActionDispatcher
     * kind 25 hands the result to it while it is attached); null when none waits.
     */
    public Fragment pendingSheet;

    /**
     * A static flag ActionTask2 kind 26 reads (and does not use) before reconciling purchases;
     * nothing in the tree sets it, so it stays false.
     */
    public static boolean purchaseFlag;

    /** Set once this activity has asked for the store's in-app messages (ActionTask2 kind 26). */
    public boolean inAppMessagesShown;


    /** The create-new tab's dialog (MainNavigationListener), kept while it is shown. */
    public unnamed.CreateNewDialogFragment tooltipHelper;

    /**
     * A dialog of the main screen that the planner list's tag search waits for: while it is added,
     * the list does not search. Nothing sets it yet, so it stays null.
     */
    public Fragment dialogHelper;

    /** The search page, set when the pager creates it; a search deep link hands it its query. */
    public unnamed.SearchTagFragment searchFragment;

    /**
     * The start-up rating step (MainActivityTask kinds 5, 8 and 10, posted once
     * shouldShowRatingPrompt holds): the rating sheet, as the app's other screens show it.
     */
    public static void runDelayedCheck(PW_BusinessCardMainActivity activity) {
        AppUtils2.showRatingDialog(activity);
    }
}

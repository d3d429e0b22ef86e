/*
 * Runs one of several actions on the main business-card activity, chosen by an integer id fixed at
 * construction, so one Runnable class can carry many deferred actions. run copies the id and
 * activity into locals and dispatches on the id. Most ids delegate to activity methods or statics.
 * Id 2 instead builds one of three testimonial bottom sheets inline from remote-config JSON,
 * writing the parsed texts and show flags into activity fields before binding them to views.
 * Shared state lives on the activity (isTestimonialShown, the share texts and the show flags) and
 * in the AppPreferences and AppConfig singletons.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;

public final class MainActivityTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 13 take the default branch.
     */
    public final int actionId;

    /**
     * Target of every action; the task keeps a strong reference to it for as long as the task
     * itself is held.
     */
    public final PW_BusinessCardMainActivity activity;

    /**
     * Stores both values unchanged with no validation, since run accepts any id.
     */
    public MainActivityTask(PW_BusinessCardMainActivity activity, int id) {
        this.actionId = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int actionId = this.actionId;
        final PW_BusinessCardMainActivity activity = this.activity;
        // Ids 0 and 13 and any unknown id fall back to showStartupDialogs, so an out-of-range id
        // never throws. Ids 5, 8 and 10 share runDelayedCheck, 7 and 12 share showWidgetInfoDialog,
        // and 6, 9 and 11 share the paid/free dialog choice.
        switch (actionId) {
            case 0:
                activity.showStartupDialogs();
                return;
            case 1:
                activity.setBackHandlingEnabled(true);
                // The double-back flag is cleared only after back handling is back on, so a throw
                // there leaves it set.
                activity.isBackPressedOnce = false;
                return;
            // Four-way choice on two tests. Paid with the free tab gives the pro-tab sheet, and
            // paid without it gives the full-screen pro sheet. Unpaid with the free tab gives the
            // free-tab sheet, and unpaid without it goes to showShareTestimonialSheet.
            case 2:
                if (AppPreferences.getInstance().isTestimonialPaid()) {
                    if (AppUtils2.shouldShowFreeTab(activity)) {
                        // While isTestimonialShown is true this branch does nothing, and the flag
                        // is set just before show, so later runs on the same activity skip the
                        // sheet.
                        if (!activity.isTestimonialShown && AppUtils2.isContextAlive(activity)) {
                            try {
                                // initShareTexts runs first; the JSON values assigned below
                                // replace any text already in the activity fields.
                                activity.initShareTexts();
                                // Every findViewById result below is null-checked before use, so a
                                // layout lacking one of these views is tolerated.
                                View inflateAndSet = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_pro_tab, null);
                                CardView cardView = inflateAndSet.findViewById(R.id.cardTestimonialProBigBottomSheet);
                                ImageView imageView = inflateAndSet.findViewById(R.id.imgCloseTestimonialProBigBottomSheet);
                                CheckBox checkBox = inflateAndSet.findViewById(R.id.checkBoxTestimonialProBigBottomSheet);
                                TextView textView = inflateAndSet.findViewById(R.id.titleTestimonialProBigBottomSheet);
                                TextView textView2 = inflateAndSet.findViewById(R.id.bodyTestimonialProBigBottomSheet);
                                TextView textView3 = inflateAndSet.findViewById(R.id.txtBtnTestimonialProBigBottomSheet);
                                // A null or empty JSON string skips parsing, leaving fromJson null
                                // and the activity's flags and texts at their current values;
                                // malformed JSON makes Gson throw into the catch.
                                String testimonialJson = RemoteConfigManager.getInstance().getTestimonialJson();
                                DialogStrings fromJson = null;
                                if (testimonialJson != null && !testimonialJson.isEmpty()) {
                                    // Gson maps the string to DialogStrings; the JSON literal null
                                    // also yields a null result, handled the same as no JSON.
                                    fromJson = activity.getGson().fromJson(testimonialJson, DialogStrings.class);
                                }
                                if (fromJson != null) {
                                    // A missing or empty title clears showFreeTitle rather than
                                    // keeping an earlier title, so the view is hidden below.
                                    if (fromJson.getSuccessDialogProTitle() == null || fromJson.getSuccessDialogProTitle().isEmpty()) {
                                        activity.showFreeTitle = false;
                                    } else {
                                        activity.shareFreeGiftCta = fromJson.getSuccessDialogProTitle();
                                        activity.showFreeTitle = true;
                                    }
                                    // Same rule for the description: null or empty clears
                                    // showFreeDesc, and the body view is hidden below.
                                    if (fromJson.getSuccessDialogProDesc() == null || fromJson.getSuccessDialogProDesc().isEmpty()) {
                                        activity.showFreeDesc = false;
                                    } else {
                                        activity.shareReviewCta = fromJson.getSuccessDialogProDesc();
                                        activity.showFreeDesc = true;
                                    }
                                    // The CTA has no show flag: a null or empty value just keeps
                                    // the current shareStartCta.
                                    if (fromJson.getSuccessDialogProCta() != null && !fromJson.getSuccessDialogProCta().isEmpty()) {
                                        activity.shareStartCta = fromJson.getSuccessDialogProCta();
                                    }
                                }
                                if (textView != null) {
                                    AppPreferences appPreferences = AppPreferences.getInstance();
                                    // The price is the int stored under testimonialPriceKey,
                                    // defaulting to 0, turned into text; a stored 49 gives "49".
                                    String testimonialPrice = String.valueOf(appPreferences.preferences.getInt((String) appPreferences.testimonialPriceKey, 0));
                                    if (activity.showFreeTitle) {
                                        // The _Reward_Price_ placeholder is first replaced by the
                                        // tm_remote_price resource, and the result is then used as
                                        // a String.format pattern with the price as its only
                                        // argument. Any format specifier must therefore come from
                                        // the title or that resource; a pattern without one shows
                                        // no price, and an invalid % sequence throws into the
                                        // catch.
                                        textView.setText(String.format(activity.shareFreeGiftCta.replace("_Reward_Price_", activity.getResources().getString(R.string.tm_remote_price)), testimonialPrice));
                                    } else {
                                        // 8 is View.GONE, so the hidden title takes no space in
                                        // the sheet.
                                        textView.setVisibility(8);
                                    }
                                }
                                if (textView2 != null) {
                                    if (activity.showFreeDesc) {
                                        textView2.setText(activity.shareReviewCta);
                                    } else {
                                        textView2.setVisibility(8);
                                    }
                                }
                                if (textView3 != null) {
                                    textView3.setText(activity.shareStartCta);
                                }
                                // Theme id 0 makes BottomSheetDialog resolve its theme from the
                                // activity theme.
                                final BottomSheetDialog backPressDialog = new BottomSheetDialog(activity, 0);
                                backPressDialog.setContentView(inflateAndSet);
                                // The window animation is set before show so that it applies to
                                // the entrance.
                                if (backPressDialog.getWindow() != null) {
                                    backPressDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                }
                                activity.isTestimonialShown = true;
                                backPressDialog.show();
                                if (backPressDialog.getWindow() != null) {
                                    // Transparent background (color 0) set after show, so only the
                                    // inflated content is visible.
                                    backPressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                }
                                // Outside taps do not dismiss; the sheet closes through the card,
                                // the close icon or back.
                                backPressDialog.setCanceledOnTouchOutside(false);
                                if (checkBox != null) {
                                    AppPreferences.getInstance().getClass();
                                    // The checkbox is VISIBLE (0) only when the planner threshold
                                    // has been reached, otherwise GONE.
                                    checkBox.setVisibility(AppPreferences.isPlannerShowThresholdReached() ? 0 : 8);
                                    checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 3));
                                }
                                if (cardView != null) {
                                    // The card and the close icon both get an
                                    // ActivityClickListener holding this dialog, differing only in
                                    // the id passed.
                                    cardView.setOnClickListener(new ActivityClickListener(activity, backPressDialog, 1));
                                }
                                if (imageView != null) {
                                    imageView.setOnClickListener(new ActivityClickListener(activity, backPressDialog, 2));
                                }
                                final DismissRunnable actionRunnable = new DismissRunnable(activity, backPressDialog, 4);
                                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                // Back presses go to BackPressCallback2 wrapping the
                                // DismissRunnable; with the dialog as lifecycle owner, the
                                // callback is removed when the dialog is destroyed.
                                backPressDialog.getOnBackPressedDispatcher().addCallback(backPressDialog, new BackPressCallback2(actionRunnable, 0));
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    // Paid without the free tab: the full-screen pro sheet, using the same JSON
                    // and text handling as above but an expanded, non-draggable dialog with
                    // edge-to-edge window styling.
                    if (!activity.isTestimonialShown && AppUtils2.isContextAlive(activity)) {
                        try {
                            activity.initShareTexts();
                            // Same view ids as the pro-tab sheet, inflated from the full-screen
                            // pro layout.
                            View inflateAndSet2 = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_pro, null);
                            CardView cardView2 = inflateAndSet2.findViewById(R.id.cardTestimonialProBigBottomSheet);
                            ImageView imageView2 = inflateAndSet2.findViewById(R.id.imgCloseTestimonialProBigBottomSheet);
                            CheckBox checkBox2 = inflateAndSet2.findViewById(R.id.checkBoxTestimonialProBigBottomSheet);
                            TextView textView4 = inflateAndSet2.findViewById(R.id.titleTestimonialProBigBottomSheet);
                            TextView textView5 = inflateAndSet2.findViewById(R.id.bodyTestimonialProBigBottomSheet);
                            TextView textView6 = inflateAndSet2.findViewById(R.id.txtBtnTestimonialProBigBottomSheet);
                            String testimonialJson2 = RemoteConfigManager.getInstance().getTestimonialJson();
                            DialogStrings fromJson2 = null;
                            if (testimonialJson2 != null && !testimonialJson2.isEmpty()) {
                                fromJson2 = activity.getGson().fromJson(testimonialJson2, DialogStrings.class);
                            }
                            if (fromJson2 != null) {
                                if (fromJson2.getSuccessDialogProTitle() == null || fromJson2.getSuccessDialogProTitle().isEmpty()) {
                                    activity.showFreeTitle = false;
                                } else {
                                    activity.shareFreeGiftCta = fromJson2.getSuccessDialogProTitle();
                                    activity.showFreeTitle = true;
                                }
                                if (fromJson2.getSuccessDialogProDesc() == null || fromJson2.getSuccessDialogProDesc().isEmpty()) {
                                    activity.showFreeDesc = false;
                                } else {
                                    activity.shareReviewCta = fromJson2.getSuccessDialogProDesc();
                                    activity.showFreeDesc = true;
                                }
                                if (fromJson2.getSuccessDialogProCta() != null && !fromJson2.getSuccessDialogProCta().isEmpty()) {
                                    activity.shareStartCta = fromJson2.getSuccessDialogProCta();
                                }
                            }
                            if (textView4 != null) {
                                AppPreferences appPreferences2 = AppPreferences.getInstance();
                                String testimonialPrice2 = String.valueOf(appPreferences2.preferences.getInt((String) appPreferences2.testimonialPriceKey, 0));
                                if (activity.showFreeTitle) {
                                    textView4.setText(String.format(activity.shareFreeGiftCta.replace("_Reward_Price_", activity.getResources().getString(R.string.tm_remote_price)), testimonialPrice2));
                                } else {
                                    textView4.setVisibility(8);
                                }
                            }
                            if (textView5 != null) {
                                if (activity.showFreeDesc) {
                                    textView5.setText(activity.shareReviewCta);
                                } else {
                                    textView5.setVisibility(8);
                                }
                            }
                            if (textView6 != null) {
                                textView6.setText(activity.shareStartCta);
                            }
                            BottomSheetDialog bottomSheetDialog;
                            // Liveness is checked again before the dialog is built. If it fails,
                            // the dialog stays null and isTestimonialShown stays false; the views
                            // still get listeners, but no back callback is added.
                            if (AppUtils2.isContextAlive(activity)) {
                                activity.isTestimonialShown = true;
                                // Unlike the other two sheets, the shown flag is set here, before
                                // the window is styled and the sheet shown.
                                bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                                bottomSheetDialog.setContentView(inflateAndSet2);
                                // 3 is BottomSheetBehavior.STATE_EXPANDED; with dragging off, the
                                // sheet stays fully open until a control or back closes it.
                                bottomSheetDialog.getBehavior().setState(3);
                                bottomSheetDialog.getBehavior().setDraggable(false);
                                Window window = bottomSheetDialog.getWindow();
                                if (window != null) {
                                    // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes for
                                    // the keyboard; it is set again after the flag changes below.
                                    window.setSoftInputMode(16);
                                    // Above API 30, both bars become transparent and
                                    // FLAG_LAYOUT_NO_LIMITS (512) lets content draw under them.
                                    // Otherwise the navigation bar is opaque white (-1), and
                                    // system UI flags 1792 request a stable layout extending
                                    // behind the status and navigation bars.
                                    if (Build.VERSION.SDK_INT > 30) {
                                        window.setStatusBarColor(0);
                                        window.setNavigationBarColor(0);
                                        window.setFlags(512, 512);
                                    } else {
                                        window.setStatusBarColor(0);
                                        window.setNavigationBarColor(-1);
                                        window.getDecorView().setSystemUiVisibility(1792);
                                    }
                                    // From API 29, navigation bar contrast is turned off through
                                    // PlatformCompat.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        PlatformCompat.disableNavigationBarContrast(window);
                                    }
                                    // 1024 is FLAG_FULLSCREEN; clearing it keeps the status bar
                                    // shown.
                                    window.clearFlags(1024);
                                    window.setSoftInputMode(16);
                                    if (window.getDecorView() != null) {
                                        View decorView = window.getDecorView();
                                        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                                        // Picks the insets controller by API level (35 and up, 30
                                        // to 34, or legacy below 30); each takes the window and a
                                        // wrapper around its decor view.
                                        DimensionUtils2 insetsControllerApi35 = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, decorViewWrapper) : Build.VERSION.SDK_INT >= 30 ? new SystemBarsController(window, decorViewWrapper) : new LegacyWindowInsetsController(window, decorViewWrapper);
                                        insetsControllerApi35.setLightNavigationBars(false);
                                        // The light status bar gives dark status icons, and the
                                        // non-light navigation bar keeps light navigation icons.
                                        insetsControllerApi35.setLightStatusBars(true);
                                    }
                                }
                                bottomSheetDialog.show();
                                bottomSheetDialog.setCanceledOnTouchOutside(false);
                            } else {
                                bottomSheetDialog = null;
                            }
                            // setupRootView runs whether or not a dialog was created.
                            ViewUtils.setupRootView(inflateAndSet2.findViewById(R.id.rootView));
                            if (checkBox2 != null) {
                                AppPreferences.getInstance().getClass();
                                checkBox2.setVisibility(AppPreferences.isPlannerShowThresholdReached() ? 0 : 8);
                                checkBox2.setOnClickListener(new CheckBoxClickListener(checkBox2, 2));
                            }
                            if (cardView2 != null) {
                                // DialogCloseListener receives the dialog, which is null when it
                                // was not built.
                                cardView2.setOnClickListener(new DialogCloseListener(activity, bottomSheetDialog, 2));
                            }
                            if (imageView2 != null) {
                                imageView2.setOnClickListener(new DialogCloseListener(activity, bottomSheetDialog, 3));
                            }
                            // The back callback needs the dialog as its lifecycle owner, so it is
                            // registered only when one exists.
                            if (bottomSheetDialog != null) {
                                final DismissRunnable dismissRunnable = new DismissRunnable(activity, bottomSheetDialog, 1);
                                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                                bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(dismissRunnable, 0));
                                return;
                            }
                            return;
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // Unpaid with the free tab: the free-tab layout, which reads the Free getters of
                // DialogStrings into the activity's successDialogFree fields.
                if (AppUtils2.shouldShowFreeTab(activity)) {
                    if (!activity.isTestimonialShown && AppUtils2.isContextAlive(activity)) {
                        try {
                            activity.initShareTexts();
                            View inflateAndSet3 = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_free_tab, null);
                            CardView cardView3 = inflateAndSet3.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
                            ImageView imageView3 = inflateAndSet3.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
                            CheckBox checkBox3 = inflateAndSet3.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
                            TextView textView7 = inflateAndSet3.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
                            TextView textView8 = inflateAndSet3.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
                            TextView textView9 = inflateAndSet3.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);
                            String testimonialJson3 = RemoteConfigManager.getInstance().getTestimonialJson();
                            DialogStrings fromJson3 = null;
                            if (testimonialJson3 != null && !testimonialJson3.isEmpty()) {
                                fromJson3 = activity.getGson().fromJson(testimonialJson3, DialogStrings.class);
                            }
                            if (fromJson3 != null) {
                                // Same null-or-empty rule as the pro branches, applied to the free
                                // title, description and CTA.
                                if (fromJson3.getSuccessDialogFreeTitle() == null || fromJson3.getSuccessDialogFreeTitle().isEmpty()) {
                                    activity.showFreeTitle = false;
                                } else {
                                    activity.successDialogFreeTitle = fromJson3.getSuccessDialogFreeTitle();
                                    activity.showFreeTitle = true;
                                }
                                if (fromJson3.getSuccessDialogFreeDesc() == null || fromJson3.getSuccessDialogFreeDesc().isEmpty()) {
                                    activity.showFreeDesc = false;
                                } else {
                                    activity.successDialogFreeDesc = fromJson3.getSuccessDialogFreeDesc();
                                    activity.showFreeDesc = true;
                                }
                                if (fromJson3.getSuccessDialogFreeCta() != null && !fromJson3.getSuccessDialogFreeCta().isEmpty()) {
                                    activity.successDialogFreeCta = fromJson3.getSuccessDialogFreeCta();
                                }
                            }
                            // Unlike the pro branches, a false flag leaves the view with its
                            // layout text instead of hiding it.
                            if (textView7 != null && activity.showFreeTitle) {
                                textView7.setText(activity.successDialogFreeTitle);
                            }
                            if (textView8 != null && activity.showFreeDesc) {
                                textView8.setText(activity.successDialogFreeDesc);
                            }
                            if (textView9 != null) {
                                textView9.setText(activity.successDialogFreeCta);
                            }
                            // Built and shown the same way as the pro-tab sheet: default theme,
                            // window animation, transparent background and no dismissal on outside
                            // taps.
                            final BottomSheetDialog backPressDialog2 = new BottomSheetDialog(activity, 0);
                            backPressDialog2.setContentView(inflateAndSet3);
                            if (backPressDialog2.getWindow() != null) {
                                backPressDialog2.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                            }
                            activity.isTestimonialShown = true;
                            backPressDialog2.show();
                            if (backPressDialog2.getWindow() != null) {
                                backPressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }
                            backPressDialog2.setCanceledOnTouchOutside(false);
                            AppPreferences.getInstance().getClass();
                            if (AppPreferences.isPlannerShowThresholdReached()) {
                                checkBox3.setVisibility(0);
                            } else {
                                checkBox3.setVisibility(8);
                            }
                            checkBox3.setOnClickListener(new CheckBoxClickListener(checkBox3, 5));
                            cardView3.setOnClickListener(new ActivityClickListener(activity, backPressDialog2, 3));
                            imageView3.setOnClickListener(new ActivityClickListener(activity, backPressDialog2, 4));
                            final DismissRunnable actionRunnable2 = new DismissRunnable(activity, backPressDialog2, 3);
                            Objects.toString(Thread.currentThread().getStackTrace()[3]);
                            backPressDialog2.getOnBackPressedDispatcher().addCallback(backPressDialog2, new BackPressCallback2(actionRunnable2, 0));
                            return;
                        } catch (JsonSyntaxException e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // Neither paid nor free tab: the activity's own share sheet handles this case,
                // with no isTestimonialShown check here.
                PW_BusinessCardMainActivity.showShareTestimonialSheet(activity);
                return;
            case 3:
                // The promotion is shown only while the activity is alive and the fragment manager
                // has not saved its state, after which a transaction would fail.
                if (AppUtils2.isActivityAlive(activity) && !activity.getSupportFragmentManager().isStateSaved()) {
                    // Shows the promotion fragment, then records is_show_cross_device_promotion as
                    // true; apply writes the change asynchronously.
                    new CrossDevicePromotionFragment().show(activity.getSupportFragmentManager(), "e82");
                    AppPreferences appPreferences3 = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences3.editor).putBoolean("is_show_cross_device_promotion", true);
                    ((SharedPreferences.Editor) appPreferences3.editor).apply();
                    return;
                }
                return;
            case 4:
                // Applies the pending AppConfig search query only when it is non-empty and the
                // search fragment exists. reset runs in every case, so a query is consumed once
                // even if no fragment took it.
                if (AppConfig.getInstance().searchQuery != null && !AppConfig.getInstance().searchQuery.isEmpty() && activity.searchFragment != null) {
                    activity.searchFragment.applySearch(AppConfig.getInstance().searchQuery);
                }
                AppConfig.getInstance().reset();
                return;
            case 5:
                PW_BusinessCardMainActivity.runDelayedCheck(activity);
                return;
            case 6:
                if (AppPreferences.getInstance().isTestimonialPaid()) {
                    PW_BusinessCardMainActivity.showProTestimonialDialog(activity);
                    return;
                } else {
                    PW_BusinessCardMainActivity.showFreeTestimonialDialog(activity);
                    return;
                }
            case 7:
                PW_BusinessCardMainActivity.showWidgetInfoDialog(activity);
                return;
            case 8:
                PW_BusinessCardMainActivity.runDelayedCheck(activity);
                return;
            case 9:
                if (AppPreferences.getInstance().isTestimonialPaid()) {
                    PW_BusinessCardMainActivity.showProTestimonialDialog(activity);
                    return;
                } else {
                    PW_BusinessCardMainActivity.showFreeTestimonialDialog(activity);
                    return;
                }
            case 10:
                PW_BusinessCardMainActivity.runDelayedCheck(activity);
                return;
            case 11:
                if (AppPreferences.getInstance().isTestimonialPaid()) {
                    PW_BusinessCardMainActivity.showProTestimonialDialog(activity);
                    return;
                } else {
                    PW_BusinessCardMainActivity.showFreeTestimonialDialog(activity);
                    return;
                }
            case 12:
                PW_BusinessCardMainActivity.showWidgetInfoDialog(activity);
                return;
            case 13:
                activity.showStartupDialogs();
                return;
            default:
                activity.showStartupDialogs();
                return;
        }
    }
}

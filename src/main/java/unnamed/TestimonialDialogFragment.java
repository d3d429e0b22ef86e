/*
 * Shows a full-width bottom sheet with an OK button and a confetti view, and chains to follow-up
 * dialogs once it is closed. OK and the back key lead on to onOkClicked, which dismisses the sheet
 * and then either opens a testimonial dialog or hands off to AppUtils2.showRatingThenDialogs. The
 * testimonial dialog is the pro dialog for paid users, and otherwise a tablet or phone free sheet.
 * Each follow-up takes its texts from the remote-config JSON, parsed with Gson, and falls back to
 * string resources through loadFreeTexts or loadProTexts. newInstance empties those texts and
 * supplies hostActivity and adController, which the window steps and follow-ups read.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Objects;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Registers itself as the OK button's listener in onViewCreated, and onClick reacts only to
 * R.id.btnOk, so other views that reach this listener are ignored.
 */
public final class TestimonialDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public Gson gson;
    public CardView okButton;
    /**
     * Activity that every follow-up dialog is built on and that every isContextAlive and isTablet
     * check tests; in this class only newInstance assigns it.
     */
    public Activity hostActivity;
    public RelativeLayout containerLayout, rootLayout;
    public KonfettiView konfettiView;
    /**
     * Holds the four palette colours that refreshColors refills. refreshColors needs the list
     * non-null, which holds from construction until onDestroy or onDetach clears and nulls it.
     */
    public ArrayList<Integer> confettiColors;

    /**
     * Every opener builds the sheet through this constructor (newInstance, the offers and paywalls
     * after a buy with {@code new}, the fragment manager when it restores it): each gets the empty
     * colour list that onViewCreated's refreshColors fills.
     */
    public TestimonialDialogFragment() {
        confettiColors = new ArrayList<>();
    }

    //region Data Functions
    public AdController adController;
    /**
     * offerDialog and comparisonPaywall, together with adController, are the values onOkClicked
     * and requestPurchaseDialog pass to showRatingThenDialogs, after a null third argument.
     */
    public ComparisonPaywallFragment comparisonPaywall;
    public PaywallBottomSheet paywallSheet;
    public OfferDialogFragment2 offerDialog;

    public PurchaseBottomSheet purchaseSheet;
    public PurchaseBottomSheet2 purchaseSheet2;
    public PurchaseBottomSheet3 purchaseSheet3;
    public PurchaseBottomSheet4 purchaseSheet4;

    /**
     * Builds the Gson on first use and reuses it for the fromJson calls in the three show methods.
     * serializeSpecialFloatingPointValues only affects writing NaN or infinite numbers, and this
     * class only reads JSON.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }
    //endregion

    //region Default Methods
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, so only the theme changes. It has to be set here in onCreate,
        // before onCreateDialog builds the dialog with it.
        setStyle(0, R.style.BSDStyle);
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. Each view is cached in a field, and later
        // steps check most of them for null before use.
        View v = inflater.inflate(R.layout.pw_dialog_purchase_successfull, container, false);
        okButton = v.findViewById(R.id.btnOk);
        containerLayout = v.findViewById(R.id.layContainer);
        rootLayout = v.findViewById(R.id.layRoot);
        konfettiView = v.findViewById(R.id.viewKonfetti);
        // SDK_INT > R means API 31 and up. There the root view's margins follow the navigation-bar
        // and display-cutout insets: a 48 px bottom navigation bar, for example, gives a 48 px
        // bottom margin. Returning CONSUMED stops these insets reaching the child views, so they
        // see none.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            final View rootView = v.findViewById(R.id.layRoot);
            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v1, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
                    // The cast needs the root's layout params to be MarginLayoutParams, which
                    // depends on the parent it is laid out in; any other type throws
                    // ClassCastException inside the listener.
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v1.getLayoutParams();
                    mlp.setMargins(insets.left, insets.top, insets.right, insets.bottom);
                    v1.setLayoutParams(mlp);
                    return WindowInsetsCompat.CONSUMED;
                });
            }
        }
        return v;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout has no btnOk, no listener is set and onOkClicked can't be reached through
        // onClick.
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        // Runs after onCreateView, so konfettiView is already bound and refreshColors can schedule
        // its delayed confetti task.
        refreshColors();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        // hostActivity is read once, before super. Each window change below needs the dialog, its
        // window and a live host, and any Throwable is only printed, so a missing host leaves the
        // default window look unchanged.
        Activity fragAtM = hostActivity;
        super.onActivityCreated(bundle);
        try {
            if (getDialog() != null) {
                if (getDialog().getWindow() != null) {
                    if (AppUtils2.isContextAlive(fragAtM)) {
                        getDialog().getWindow().getAttributes().windowAnimations = R.style.FullScreenDialog;
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(fragAtM, R.color.black_70_per)));
                        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // onDestroy and onDetach both run this clean-up; the null check turns the second run into
        // a no-op.
        super.onDestroy();
        if (confettiColors != null) {
            confettiColors.clear();
            confettiColors = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // post queues DialogWidthRunnable code 0 on rootLayout's message queue, so it runs
            // after onStart returns rather than inside it. The activity check skips it once the
            // fragment is detached.
            if (rootLayout != null && (getActivity()) != null) {
                rootLayout.post(new DialogWidthRunnable(this, 0));
            }
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    // API 31 and up lets the window extend past the screen bounds with
                    // FLAG_LAYOUT_NO_LIMITS. Older versions use the layout-stable, hide-navigation
                    // and layout-fullscreen system UI flags, so the content still draws behind
                    // both transparent bars.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // setNavigationBarContrastEnforced exists only from API 29, hence this
                    // separate check; without it the system could tint the transparent navigation
                    // bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        window.setNavigationBarContrastEnforced(false);
                    }
                    // Clearing FLAG_FULLSCREEN keeps the status bar visible while the window still
                    // lays out behind it.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat edgeToEdgeProvider = new WindowInsetsControllerCompat(window, decorView);
                        // Both bars get light icons here, unlike the phone free sheet, which asks
                        // for dark status-bar icons.
                        edgeToEdgeProvider.setAppearanceLightNavigationBars(false);
                        edgeToEdgeProvider.setAppearanceLightStatusBars(false);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(final View view) {
        // Errors from the follow-up chain are printed and swallowed, so a failing dialog does not
        // crash the click.
        if (view.getId() == R.id.btnOk) {
            try {
                onOkClicked();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Activity fragAtM = hostActivity;
        // Both branches reset pendingRefresh and rebuild the colours. Only a live tablet host with
        // this sheet still showing also reposts the width task, and that check uses the
        // bottomSheetDialog field from onCreateDialog, not the separate sheets the free flows
        // build.
        boolean isTablet = AppUtils2.isContextAlive(fragAtM) && isAdded() && AppUtils2.isTablet(fragAtM);
        if (isTablet) {
            if (bottomSheetDialog != null
                    && bottomSheetDialog.isShowing() && rootLayout != null && (getActivity()) != null) {
                rootLayout.post(new DialogWidthRunnable(this, 0));
            }
            pendingRefresh = false;
            refreshColors();
        } else {
            pendingRefresh = false;
            refreshColors();
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the view references while the fragment instance may live on, removing
        // containerLayout's children first. With konfettiView null, a later refreshColors only
        // refills the colours and posts nothing.
        super.onDestroyView();
        if (okButton != null) {
            okButton = null;
        }
        if (konfettiView != null) {
            konfettiView = null;
        }
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            containerLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (confettiColors != null) {
            confettiColors.clear();
            confettiColors = null;
        }
    }
    //endregion

    //region Variable and Utility Methods
    public boolean hasFreeTitle, hasFreeDesc, pendingRefresh;
    /**
     * hasFreeTitle and hasFreeDesc are shared by all three follow-ups. Each show method overwrites
     * them only when the remote JSON parses to an object, so with no JSON they keep their last
     * value, which newInstance sets to true. In this class pendingRefresh is only ever set false,
     * and dialogFlags is only set, to 1, by newInstance.
     */
    public int dialogFlags;


    /**
     * A null or empty text counts as unset: loadFreeTexts or loadProTexts replaces it with a
     * string resource. A non-empty remote-config value that a show method writes here persists
     * into later calls, because the loaders never overwrite set values.
     */
    public String congratulationsTitle, loveUsTitle, tellUsText, dialogMsg1, dialogMsg2,
            proTellUsText, loveUsCta, rewardTitle, shareReviewText, giftCardText, shareReviewCta, rewardCta, dialogMsgCta, proDialogDesc, proCtaText, freeTitle,
            freeDesc, freeCta;


    /**
     * Acts only while this sheet's own dialog is showing, so a second tap after dismissal does
     * nothing, and it dismisses the sheet before opening anything else. When a testimonial is due,
     * paid users get the pro dialog, and other users get the tablet or phone free sheet depending
     * on isTablet. Otherwise the rating chain runs with requestPurchaseDialog as its continuation.
     * Any Throwable is printed and swallowed, including the RuntimeException that showProDialog
     * wraps its errors in.
     */
    public final void onOkClicked() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
                AppPreferences.getInstance().getClass();
                if (AppPreferences.shouldShowTestimonial()) {
                    if (AppPreferences.getInstance().isTestimonialPaid()) {
                        showProDialog();
                    } else {
                        if (AppUtils2.isTablet(hostActivity)) {
                            showFreeTabSheet();
                        } else {
                            showFreeBottomSheet();
                        }
                    }
                } else {
                    AppUtils2.showRatingThenDialogs(hostActivity, adController, null, offerDialog, comparisonPaywall, this::requestPurchaseDialog);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills each free-flow text that is null or empty from resources and leaves set ones alone, so
     * calling it again changes nothing. For example, after newInstance freeTitle is "", so it
     * becomes tm_share_free_msg_1, while a remote title stored by an earlier free sheet stays.
     * freeCta and shareReviewCta both default to tm_lets_start.
     */
    public final void loadFreeTexts() {
        if (freeTitle == null || freeTitle.isEmpty()) {
            freeTitle = getResources().getString(R.string.tm_share_free_msg_1);
        }
        if (freeDesc == null || freeDesc.isEmpty()) {
            freeDesc = getResources().getString(R.string.tm_share_free_msg_2);
        }
        if (freeCta == null || freeCta.isEmpty()) {
            freeCta = getResources().getString(R.string.tm_lets_start);
        }
        if (giftCardText == null || giftCardText.isEmpty()) {
            giftCardText = getResources().getString(R.string.tm_get_gift_card);
        }
        if (shareReviewText == null || shareReviewText.isEmpty()) {
            shareReviewText = getResources().getString(R.string.tm_share_review);
        }
        if (shareReviewCta == null || shareReviewCta.isEmpty()) {
            shareReviewCta = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * Applies the same fill-if-empty rule to the pro texts. It has to run before showProDialog
     * reads congratulationsTitle, proDialogDesc and proCtaText, because those are shown even when
     * the remote JSON lacks them. Four CTA fields default to tm_lets_start.
     */
    public final void loadProTexts() {
        if (loveUsTitle == null || loveUsTitle.isEmpty()) {
            loveUsTitle = getResources().getString(R.string.tm_love_us);
        }
        if (tellUsText == null || tellUsText.isEmpty()) {
            tellUsText = getResources().getString(R.string.tm_tell_us);
        }
        if (loveUsCta == null || loveUsCta.isEmpty()) {
            loveUsCta = getResources().getString(R.string.tm_lets_start);
        }
        if (proTellUsText == null || proTellUsText.isEmpty()) {
            proTellUsText = getResources().getString(R.string.tm_pro_tell_us);
        }
        if (rewardTitle == null || rewardTitle.isEmpty()) {
            rewardTitle = getResources().getString(R.string.tm_get_reward);
        }
        if (rewardCta == null || rewardCta.isEmpty()) {
            rewardCta = getResources().getString(R.string.tm_lets_start);
        }
        if (dialogMsg1 == null || dialogMsg1.isEmpty()) {
            dialogMsg1 = getResources().getString(R.string.tm_dialog_msg_1);
        }
        if (dialogMsg2 == null || dialogMsg2.isEmpty()) {
            dialogMsg2 = getResources().getString(R.string.tm_dialog_msg_2);
        }
        if (dialogMsgCta == null || dialogMsgCta.isEmpty()) {
            dialogMsgCta = getResources().getString(R.string.tm_lets_start);
        }
        if (congratulationsTitle == null || congratulationsTitle.isEmpty()) {
            congratulationsTitle = getResources().getString(R.string.tm_congratulations);
        }
        if (proDialogDesc == null || proDialogDesc.isEmpty()) {
            proDialogDesc = getResources().getString(R.string.tm_pro_dialog_msg);
        }
        if (proCtaText == null || proCtaText.isEmpty()) {
            proCtaText = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * Continuation of the rating chain started in onOkClicked. It makes the same
     * showRatingThenDialogs call again, this time with CallbackHandler code 23 as the follow-up
     * instead of this method.
     */
    public final void requestPurchaseDialog() {
        AppUtils2.showRatingThenDialogs(hostActivity, adController, null, offerDialog, comparisonPaywall, new CallbackHandler(this, 23));
    }

    /**
     * Does nothing when the host is not alive. Unlike the free sheets, every Throwable here, bad
     * JSON included, is rethrown wrapped in a RuntimeException, which onOkClicked catches and
     * prints.
     */
    public final void showProDialog() {
        Activity fragAtM = hostActivity;
        try {
            if (AppUtils2.isContextAlive(fragAtM)) {
                loadProTexts();

                // Inflated with no parent, so the layout root's own layout_ attributes are not
                // applied.
                View view = getLayoutInflater().inflate(R.layout.dialog_testimonial_pro, null);
                CardView cardClaimPro = view.findViewById(R.id.cardTestimonialProDialog);
                ImageView closeButton = view.findViewById(R.id.imgCloseTestimonialProDialog);
                CheckBox checkBox = view.findViewById(R.id.checkBoxTestimonialProDialog);
                TextView testimonialTitle = view.findViewById(R.id.titleTestimonialProDialog);
                TextView testimonialBody = view.findViewById(R.id.bodyTestimonialProDialog);
                TextView ctaText = view.findViewById(R.id.txtBtnTestimonialProDialog);
                // The remote JSON is parsed only when non-empty. Gson returns null for the literal
                // JSON null, and in either case the flags keep their earlier values and the loaded
                // defaults stay.
                String successDialogPro = RemoteConfigManager.getInstance().getTestimonialJson();
                DialogStrings successDialogPro2;
                if (successDialogPro != null && !successDialogPro.isEmpty()) {
                    successDialogPro2 = getGson().fromJson(successDialogPro, DialogStrings.class);
                } else {
                    successDialogPro2 = null;
                }
                if (successDialogPro2 != null) {
                    // A non-empty remote title replaces congratulationsTitle and sets
                    // hasFreeTitle. An empty or missing title clears the flag, so the title view
                    // is hidden below. The CTA has no flag: without a remote value it keeps the
                    // loaded default.
                    if (successDialogPro2.getAppOpenDialogProTitle() != null && !successDialogPro2.getAppOpenDialogProTitle().isEmpty()) {
                        congratulationsTitle = successDialogPro2.getAppOpenDialogProTitle();
                        hasFreeTitle = true;
                    } else {
                        hasFreeTitle = false;
                    }
                    if (successDialogPro2.getAppOpenDialogProDesc() != null && !successDialogPro2.getAppOpenDialogProDesc().isEmpty()) {
                        proDialogDesc = successDialogPro2.getAppOpenDialogProDesc();
                        hasFreeDesc = true;
                    } else {
                        hasFreeDesc = false;
                    }
                    if (successDialogPro2.getAppOpenDialogProCta() != null && !successDialogPro2.getAppOpenDialogProCta().isEmpty()) {
                        proCtaText = successDialogPro2.getAppOpenDialogProCta();
                    }

                }

                if (testimonialTitle != null) {
                    if (hasFreeTitle) {
                        testimonialTitle.setText(congratulationsTitle);
                    } else {
                        testimonialTitle.setVisibility(View.GONE);
                    }
                }
                if (testimonialBody != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    // The reward price is an int read from shared preferences under
                    // rewardPriceKey, 0 when unset, and turned into a decimal string.
                    String formattedValue = String.valueOf(((SharedPreferences) preferences.sharedPreferences).getInt((String) preferences.rewardPriceKey, 0));
                    if (hasFreeDesc) {
                        String originalPrice = getResources().getString(R.string.tm_remote_price);
                        // The body is built in two steps. First, _Reward_Price_ in the description
                        // is replaced by the tm_remote_price resource; then String.format fills
                        // any format specifiers with the price string. For example, the
                        // description "Save _Reward_Price_" with a resource of "%s" and a stored
                        // price of 5 gives "Save 5". A malformed specifier throws, which ends this
                        // method through its catch.
                        testimonialBody.setText(String.format(proDialogDesc.replace("_Reward_Price_", originalPrice), formattedValue));
                    } else {
                        testimonialBody.setVisibility(View.GONE);
                    }
                }
                if (ctaText != null) {
                    ctaText.setText(proCtaText);
                }

                // Theme 0 makes BottomSheetDialog fall back to the context's bottom-sheet theme.
                // The window animation is set before show so that it applies to the opening
                // transition.
                BottomSheetDialog alertDialog = new BottomSheetDialog(fragAtM, 0);
                alertDialog.setContentView(view);
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Outside taps don't dismiss, so the close icon, the back key and the claim card's
                // listener are the only ways out.
                alertDialog.setCanceledOnTouchOutside(false);
                if (checkBox != null) {
                    AppPreferences.getInstance().getClass();
                    // The checkbox is shown only when isPlannerShowThresholdReached is true. Its
                    // listener code 9 differs from the free sheets' 10 and 11.
                    checkBox.setVisibility(!AppPreferences.isPlannerShowThresholdReached() ? View.GONE : View.VISIBLE);
                    checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 9));
                }
                if (closeButton != null) {
                    closeButton.setOnClickListener((v -> {
                        alertDialog.dismiss();
                    }));
                }
                if (cardClaimPro != null) {
                    cardClaimPro.setOnClickListener(new DialogButtonClickListener(this, alertDialog, 1));
                }
                // Back runs DialogDismissTask code 4 on this dialog. The callback is registered
                // with the dialog as its lifecycle owner, so it is removed when the dialog is
                // destroyed.
                Runnable backAction = new DialogDismissTask(alertDialog, 4);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                alertDialog.getOnBackPressedDispatcher().addCallback(alertDialog, new BackPressCallback2(backAction, 0));
            }
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }

    }

    /**
     * Phone free sheet; it does nothing when the host is not alive. Only JsonSyntaxException is
     * caught here, so other errors reach onOkClicked's catch. That includes a layout without the
     * checkbox, card or close views, which are used below without checks.
     */
    public final void showFreeBottomSheet() {
        Activity fragAtM = hostActivity;
        if (AppUtils2.isContextAlive(fragAtM)) {
            try {
                loadFreeTexts();
                // Phone variant, shown in a BottomSheetDialog. The tablet variant shows a centred
                // BottomSheetDialog instead.
                View view = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_free, null);
                CardView cardClaimPro = view.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
                ImageView closeButton = view.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
                CheckBox checkBox = view.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
                TextView testimonialTitle = view.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
                TextView testimonialBody = view.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
                TextView ctaText = view.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);
                String successDialogPro = RemoteConfigManager.getInstance().getTestimonialJson();
                DialogStrings successDialogPro2;
                if (successDialogPro != null && !successDialogPro.isEmpty()) {
                    successDialogPro2 = getGson().fromJson(successDialogPro, DialogStrings.class);
                } else {
                    successDialogPro2 = null;
                }
                if (successDialogPro2 != null) {
                    // Same remote override rule as the pro dialog, applied to the free texts. When
                    // a flag is false, the title or body keeps the layout's own text instead of
                    // being hidden.
                    if (successDialogPro2.getSuccessDialogFreeTitle() != null && !successDialogPro2.getSuccessDialogFreeTitle().isEmpty()) {
                        freeTitle = successDialogPro2.getSuccessDialogFreeTitle();
                        hasFreeTitle = true;
                    } else {
                        hasFreeTitle = false;
                    }
                    if (successDialogPro2.getSuccessDialogFreeDesc() != null && !successDialogPro2.getSuccessDialogFreeDesc().isEmpty()) {
                        freeDesc = successDialogPro2.getSuccessDialogFreeDesc();
                        hasFreeDesc = true;
                    } else {
                        hasFreeDesc = false;
                    }
                    if (successDialogPro2.getSuccessDialogFreeCta() != null && !successDialogPro2.getSuccessDialogFreeCta().isEmpty()) {
                        freeCta = successDialogPro2.getSuccessDialogFreeCta();
                    }

                }

                if (testimonialTitle != null) {
                    if (hasFreeTitle) {
                        testimonialTitle.setText(freeTitle);
                    }
                }
                if (testimonialBody != null) {
                    if (hasFreeDesc) {
                        testimonialBody.setText(freeDesc);
                    }
                }
                if (ctaText != null) {
                    ctaText.setText(freeCta);
                }

                // This local shadows the bottomSheetDialog field, which keeps the fragment's own
                // dialog for onConfigurationChanged. It stays null only if the host died since the
                // check above, and the listeners below then receive null.
                BottomSheetDialog bottomSheetDialog = null;
                if (AppUtils2.isContextAlive(fragAtM)) {
                    bottomSheetDialog = new BottomSheetDialog(fragAtM, R.style.AppBottomSheetDialogTheme);
                    bottomSheetDialog.setContentView(view);
                    // Expanded and drag-locked before show, so the sheet opens at full height and
                    // can't be swiped away.
                    bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetDialog.getBehavior().setDraggable(false);
                    bottomSheetDialog.show();
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    Window bottomSheetDialogWindow = bottomSheetDialog.getWindow();
                    if (bottomSheetDialogWindow != null) {
                        bottomSheetDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        // API 31 and up: both bars transparent and the window unbounded. Below
                        // that, a white navigation bar and the layout flags let the content still
                        // extend under the status bar.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            bottomSheetDialogWindow.setStatusBarColor(Color.TRANSPARENT); // Status bar color
                            bottomSheetDialogWindow.setNavigationBarColor(Color.TRANSPARENT); // Navigation bar color
                            bottomSheetDialogWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            bottomSheetDialogWindow.setStatusBarColor(Color.TRANSPARENT);
                            bottomSheetDialogWindow.setNavigationBarColor(Color.WHITE);
                            bottomSheetDialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            bottomSheetDialogWindow.setNavigationBarContrastEnforced(false);
                        }
                        bottomSheetDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        bottomSheetDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // Asks for dark status-bar icons and light navigation icons, the opposite
                        // of the fragment's own window in onStart for the status bar.
                        if (bottomSheetDialogWindow.getDecorView() != null) {
                            View decorView = bottomSheetDialogWindow.getDecorView();
                            WindowInsetsControllerCompat edgeToEdgeProvider = new WindowInsetsControllerCompat(bottomSheetDialogWindow, decorView);
                            edgeToEdgeProvider.setAppearanceLightNavigationBars(false);
                            edgeToEdgeProvider.setAppearanceLightStatusBars(true);
                        }
                    }
                }
                // The sheet's insets go to ViewUtils on the layout's rootView, separate from the
                // listener that onCreateView puts on the fragment's root.
                ViewUtils.applyRootInsets(view.findViewById(R.id.rootView));

                AppPreferences.getInstance().getClass();
                checkBox.setVisibility(AppPreferences.isPlannerShowThresholdReached() ? View.VISIBLE : View.GONE);
                checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 10));
                // The card and the close icon both use SheetButtonClickListener on the same sheet,
                // told apart by codes 0 and 1.
                cardClaimPro.setOnClickListener(new SheetButtonClickListener(this, bottomSheetDialog, 0));
                closeButton.setOnClickListener(new SheetButtonClickListener(this, bottomSheetDialog, 1));

                if (bottomSheetDialog != null) {
                    // Back clicks the close icon, so it follows exactly the close path, listener
                    // included.
                    Runnable backAction = closeButton::performClick;
                    Objects.toString(Thread.currentThread().getStackTrace()[3]);
                    bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(backAction, 0));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tablet variant: same texts and flag rules as the phone sheet, shown as a centred
     * BottomSheetDialog.
     */
    public final void showFreeTabSheet() {
        Activity fragAtM = hostActivity;
        if (AppUtils2.isContextAlive(fragAtM)) {
            try {
                loadFreeTexts();

                // The tablet layout uses the same view ids as the phone one, so the lookups and
                // text rules below match the phone sheet's.
                final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_free_tab, null);
                CardView cardClaimPro = view.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
                ImageView closeButton = view.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
                CheckBox checkBox = view.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);

                TextView testimonialTitle = view.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
                TextView testimonialBody = view.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
                TextView ctaText = view.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);

                String successDialogPro = RemoteConfigManager.getInstance().getTestimonialJson();
                DialogStrings successDialogPro2;
                if (successDialogPro != null && !successDialogPro.isEmpty()) {
                    successDialogPro2 = getGson().fromJson(successDialogPro, DialogStrings.class);
                } else {
                    successDialogPro2 = null;
                }
                if (successDialogPro2 != null) {
                    if (successDialogPro2.getSuccessDialogFreeTitle() != null && !successDialogPro2.getSuccessDialogFreeTitle().isEmpty()) {
                        freeTitle = successDialogPro2.getSuccessDialogFreeTitle();
                        hasFreeTitle = true;
                    } else {
                        hasFreeTitle = false;
                    }

                    if (successDialogPro2.getSuccessDialogFreeDesc() != null && !successDialogPro2.getSuccessDialogFreeDesc().isEmpty()) {
                        freeDesc = successDialogPro2.getSuccessDialogFreeDesc();
                        hasFreeDesc = true;
                    } else {
                        hasFreeDesc = false;
                    }

                    if (successDialogPro2.getSuccessDialogFreeCta() != null && !successDialogPro2.getSuccessDialogFreeCta().isEmpty()) {
                        freeCta = successDialogPro2.getSuccessDialogFreeCta();
                    }
                }

                // The null check and the flag are combined here, with the same effect as the phone
                // sheet's nested checks.
                if (testimonialTitle != null && hasFreeTitle) {
                    testimonialTitle.setText(freeTitle);
                }
                if (testimonialBody != null && hasFreeDesc) {
                    testimonialBody.setText(freeDesc);
                }
                if (ctaText != null) {
                    ctaText.setText(freeCta);
                }

                // Unlike the phone sheet, this uses theme 0 with a window animation and a
                // transparent background, and sets no expanded state, drag lock or system-bar
                // changes.
                BottomSheetDialog alertDialog = new BottomSheetDialog(fragAtM, 0);
                alertDialog.setContentView(view);
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                alertDialog.setCanceledOnTouchOutside(false);
                AppPreferences.getInstance().getClass();
                checkBox.setVisibility(!AppPreferences.isPlannerShowThresholdReached() ? View.GONE : View.VISIBLE);
                checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 11));

                // DialogButtonClickListener code 2 handles the card and code 0 the close icon; the
                // pro dialog's card uses code 1 of the same listener.
                cardClaimPro.setOnClickListener(new DialogButtonClickListener(this, alertDialog, 2));
                closeButton.setOnClickListener(new DialogButtonClickListener(this, alertDialog, 0));
                // Back clicks the close icon here too, so it takes the code 0 path.
                Runnable backAction = closeButton::performClick;
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                alertDialog.getOnBackPressedDispatcher().addCallback(alertDialog, new BackPressCallback2(backAction, 0));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the list before adding, so repeated calls from onViewCreated and every configuration
     * change keep exactly four colours. The colours are re-read from resources each time so that a
     * configuration change picks up new values. getResources needs the fragment to be attached.
     */
    public final void refreshColors() {
        confettiColors.clear();
        confettiColors.add(getResources().getColor(R.color.color_1));
        confettiColors.add(getResources().getColor(R.color.color_2));
        confettiColors.add(getResources().getColor(R.color.color_3));
        confettiColors.add(getResources().getColor(R.color.color_4));
        if (konfettiView != null) {
            // new Handler() binds to the calling thread's looper, which is the main thread for
            // both callers. DispatchRunnable4 code 10 runs 100 ms later, and is not scheduled at
            // all when konfettiView is null.
            new Handler().postDelayed(new DispatchRunnable4(this, 10), 100);
        }
    }

    public BottomSheetDialog bottomSheetDialog;

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps don't dismiss the sheet, and with dragging off, OK and the back callback
        // registered below are the only exits.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Kept in the field so that onConfigurationChanged can check isShowing on the fragment's
        // own dialog.
        bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false); // Disable swipe to dismiss
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED); // Ensure full screen
        // The cast requires the dialog from super.onCreateDialog to be both a BottomSheetDialog
        // and a BottomSheetDialog; otherwise it throws ClassCastException.
        BottomSheetDialog bd = (BottomSheetDialog) dialog;
        // Back runs DialogWidthRunnable code 1 through the dialog's dispatcher, with the dialog as
        // the lifecycle owner that removes the callback.
        DialogWidthRunnable backAction = new DialogWidthRunnable(this, 1);
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        bd.getOnBackPressedDispatcher().addCallback(bd, new BackPressCallback2(backAction, 0));
        return dialog;
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so a show after the host has saved its state
     * is committed instead of throwing, and the sheet may then be missing after a restore. Any
     * Throwable is replaced by a fixed-message one sent to Crashlytics, and the sheet is not
     * shown.
     */
    @Override
    public final void show(@NonNull androidx.fragment.app.FragmentManager manager, @Nullable String tag) {
        try {
            manager.getClass();
            androidx.fragment.app.FragmentTransaction aVar = manager.beginTransaction();
            aVar.add(this, tag);
            aVar.commitAllowingStateLoss();
        } catch (Throwable e) {
            Throwable th = new Throwable("Can not perform this action after onSaveInstanceState : " + "Issue Resolve");
            if (FirebaseCrashlytics.getInstance() != null) {
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    /**
     * The sheet's back action: it can't be swiped or tapped away, so back goes on as OK does,
     * to the testimonial or rating follow-up (onOkClicked).
     */
    public final void showFullScreenPopup() {
        onOkClicked();
    }

    /**
     * The starting state the paywalls write when they build this dialog (empty texts, colours
     * and links, an empty list, the first position, the host activity and the paywall as
     * listener), each paywall under its own names. The dialog reads its texts from resources and
     * remote config, not from these.
     */
    public boolean isLoaded, isCancelable, showCloseButton, isDismissed, showAnimation;
    public boolean closeOnContinue, dismissed, isCompleted;
    public ArrayList items, colorList, itemList;
    public String title, subtitle, message, positiveText, negativeText, imageUrl, titleColor;
    public String subtitleColor, messageColor, buttonColor, buttonTextColor, backgroundColor;
    public String borderColor, highlightColor, iconUrl, bannerUrl, footerText, ratingText;
    public String titleText, subtitleText, messageText, buttonText, productId, planName, priceText;
    public String currencyCode, periodText, purchaseDate, expiryDate, orderId, purchaseToken;
    public String sourceScreen, templateId, templateName, categoryName, searchText, whatsAppCtaText;
    public String youtubeCtaText, suggestionCtaText, howToUseCtaText, videoIdOne, loveUsCtaText;
    public String giftCardCtaText, shareReviewCtaText, startCtaText, rewardCtaText, proDialogTitle;
    public String planPrice, headerText, currencyText, discountText, trialText, offerText;
    public String featureText, noteText, linkText, sourceText;
    public int selectedPosition, planIndex, selectedIndex;
    public android.app.Activity activity;
    public Object listener, cacheHelper, analyticsHelper;

    /**
     * The testimonial dialog as the offer dialog opens it: the texts and flags every opener sets
     * before showing it (as ComparisonPaywallFragment sets them), its host activity, and the offer's
     * follow-up for the rating chain.
     */
    public static TestimonialDialogFragment newInstance(androidx.fragment.app.FragmentActivity hostActivity, AdController adController) {
        TestimonialDialogFragment dialog = new TestimonialDialogFragment();
        dialog.pendingRefresh = false;
        // Empty strings mark every text as unset, so the first loadFreeTexts or loadProTexts call
        // fills each one from resources.
        dialog.freeTitle = "";
        dialog.freeDesc = "";
        dialog.freeCta = "";
        dialog.giftCardText = "";
        dialog.shareReviewText = "";
        dialog.shareReviewCta = "";
        // Both flags start true, so when remote config has no JSON, the resource defaults for the
        // title and body are shown; the pro dialog would otherwise hide them.
        dialog.hasFreeTitle = true;
        dialog.hasFreeDesc = true;
        dialog.dialogFlags = 1;
        dialog.loveUsTitle = "";
        dialog.tellUsText = "";
        dialog.loveUsCta = "";
        dialog.proTellUsText = "";
        dialog.rewardTitle = "";
        dialog.rewardCta = "";
        dialog.dialogMsg1 = "";
        dialog.dialogMsg2 = "";
        dialog.dialogMsgCta = "";
        dialog.congratulationsTitle = "";
        dialog.proDialogDesc = "";
        dialog.proCtaText = "";
        // hostActivity and adController are the only references set here. The paywall and dialog
        // fields stay null unless a caller assigns them.
        dialog.hostActivity = hostActivity;
        dialog.adController = adController;
        return dialog;
    }
}

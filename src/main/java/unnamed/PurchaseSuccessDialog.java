/*
 * A bottom-sheet fragment shown after a purchase: it inflates the success layout, keeps a
 * four-colour confetti palette and makes its window edge to edge in onStart. The OK button
 * dismisses the sheet and then either offers a testimonial prompt (a pro dialog when the
 * testimonial is paid, else a free dialog on tablets or a free bottom sheet on phones) or runs the
 * rating flow, whose completion hands control back to the paywall held in dialogHelper. Prompt
 * texts start as string resources and are replaced by non-empty values from PlannerHost's
 * askTestimonial JSON, read with a lazily built Gson. All three prompts share the isTitle and
 * isDescription flags.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import androidx.cardview.widget.CardView;

import com.planner.journal.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.xml.KonfettiView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PurchaseSuccessDialog extends BaseBottomSheet implements View.OnClickListener {

    /**
     * Confetti palette of resource colour ints. refreshColors refills it, and onDestroy and
     * onDetach clear it and set it to null.
     */
    public ArrayList colors;

    /**
     * Bound to R.id.btnOk in onCreateView. onViewCreated makes this fragment its click listener,
     * and onDestroyView drops the reference.
     */
    public CardView okButton;

    public RelativeLayout containerLayout;

    public Activity mContext;

    /**
     * The fragment's own dialog, cast and kept by onCreateDialog; onConfigurationChanged checks
     * that it is showing. The testimonial prompts built later are separate dialogs and are never
     * stored here.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * R.id.layRoot. onStart and onConfigurationChanged post a kind-0 LayoutRunnable to it, so that
     * work is queued on the view's message queue instead of running inline.
     */
    public RelativeLayout rootLayout;

    public KonfettiView konfettiView;
    public NotesPresenter notesUtils;

    /**
     * Texts for the testimonial prompts. initProTexts and initFreeTexts set each one from string
     * resources only when it is null or empty, so a value already present, including one an
     * earlier show call took from remote config, is kept.
     */
    public String tellUsText;
    public String loveUsText;
    public String startTabText;
    public String proTellUsText;
    public String rewardText;
    public String startProText;
    public String dialogMsg1Text;
    public String dialogMsg2Text;
    public String startDialogText;
    public String freeTitle;
    public String freeDescription;
    public String freeCta;
    public String reviewText;
    public String startButtonText;
    public String congratulationsText;
    public String proDialogMessage;
    public String proDialogCta;
    public String giftCardText;

    /**
     * data, listener and firebaseAnalyticsHelper are only handed unchanged to
     * AppUtils2.showRatingOrFallback; nothing else in this class reads them.
     */
    public PurchaseData data;
    public int count;
    public ImageHost firebaseAnalyticsHelper;
    public SettingsPresenter sharedPreferencesHelper;
    public PurchaseListener listener;
    public boolean pendingRefresh = false;
    /**
     * Each show method sets these from whether the remote config gave a non-empty title or
     * description. When no config is parsed they are left alone and keep an earlier call's value,
     * which is false on first use.
     */
    public boolean isTitle;
    public boolean isDescription;

    /**
     * Builds the Gson on the first call and caches it in gson. serializeNulls only changes how
     * JSON is written, and this class only parses with it.
     */
    public final com.google.gson.Gson providesGson() {
        if (gson == null) {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            gson = builder.create();
        }
        return gson;
    }

    /**
     * Null until the first testimonial prompt asks providesGson for it.
     */
    public com.google.gson.Gson gson;

    /**
     * Returns at once when the sheet is not showing, so a repeated tap does nothing. The prompts
     * are built after this dismiss and take mContext, not the sheet's dialog, as their context.
     * showProDialog rethrows its failures as RuntimeException, and they end up in the catch below
     * along with every other throwable, which is printed and swallowed.
     */
    public final void onOkClicked() {
        try {
            if (getDialog() == null || !getDialog().isShowing()) return;
            getDialog().dismiss();
            if (AppPreferences.getInstance().shouldShowTestimonial()) {
                if (AppPreferences.getInstance().isTestimonialPaid()) {
                    showProDialog();
                } else if (AppUtils2.isTablet(mContext)) {
                    showFreeDialog();
                } else {
                    showFreeBottomSheet();
                }
            } else {
                // Guarded so the callback dismisses nothing once the sheet is already gone.
                AppUtils2.showRatingOrFallback(mContext, data, null, listener, firebaseAnalyticsHelper, () -> {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    goOnOnPaywall();
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the free prompt's texts from resources when they are missing. It runs before the remote
     * config is applied, so config values replace these defaults. freeCta and startButtonText use
     * the same resource as the pro CTA texts.
     */
    public final void initFreeTexts() {

        if (freeTitle == null || freeTitle.isEmpty())
            freeTitle = getResources().getString(R.string.tm_share_free_msg_1);

        if (freeDescription == null || freeDescription.isEmpty())
            freeDescription = getResources().getString(R.string.tm_share_free_msg_2);

        if (freeCta == null || freeCta.isEmpty())
            freeCta = getResources().getString(R.string.tm_lets_start);

        if (giftCardText == null || giftCardText.isEmpty())
            giftCardText = getResources().getString(R.string.tm_get_gift_card);

        if (reviewText == null || reviewText.isEmpty())
            reviewText = getResources().getString(R.string.tm_share_review);

        if (startButtonText == null || startButtonText.isEmpty())
            startButtonText = getResources().getString(R.string.tm_lets_start);

    }

    /**
     * Same fill-if-empty rule for the pro prompt. It runs on every showProDialog, so a title or
     * message taken from remote config by an earlier call is not replaced by the resource default.
     */
    public final void initProTexts() {

        if (loveUsText == null || loveUsText.isEmpty())
            loveUsText = getResources().getString(R.string.tm_love_us);

        if (tellUsText == null || tellUsText.isEmpty())
            tellUsText = getResources().getString(R.string.tm_tell_us);

        if (startTabText == null || startTabText.isEmpty())
            startTabText = getResources().getString(R.string.tm_lets_start);

        if (proTellUsText == null || proTellUsText.isEmpty())
            proTellUsText = getResources().getString(R.string.tm_pro_tell_us);

        if (rewardText == null || rewardText.isEmpty())
            rewardText = getResources().getString(R.string.tm_get_reward);

        if (startProText == null || startProText.isEmpty())
            startProText = getResources().getString(R.string.tm_lets_start);

        if (dialogMsg1Text == null || dialogMsg1Text.isEmpty())
            dialogMsg1Text = getResources().getString(R.string.tm_dialog_msg_1);

        if (dialogMsg2Text == null || dialogMsg2Text.isEmpty())
            dialogMsg2Text = getResources().getString(R.string.tm_dialog_msg_2);

        if (startDialogText == null || startDialogText.isEmpty())
            startDialogText = getResources().getString(R.string.tm_lets_start);

        if (congratulationsText == null || congratulationsText.isEmpty())
            congratulationsText = getResources().getString(R.string.tm_congratulations);

        if (proDialogMessage == null || proDialogMessage.isEmpty())
            proDialogMessage = getResources().getString(R.string.tm_pro_dialog_msg);

        if (proDialogCta == null || proDialogCta.isEmpty())
            proDialogCta = getResources().getString(R.string.tm_lets_start);

    }

    /**
     * Same rating-or-fallback flow as the non-testimonial branch of onOkClicked, but it does not
     * dismiss the sheet first. Its callback closes the sheet if it is still showing and then
     * continues the paywall.
     */
    public final void showRatingDialog() {
        AppUtils2.showRatingOrFallback(mContext, data, null, listener, firebaseAnalyticsHelper, () -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            goOnOnPaywall();
        });
    }

    /**
     * The rating step after this sheet's OK is done: the home paywall that opened the sheet (it
     * hands itself in as dialogHelper) goes on as after its pre-trial thanks (CallbackAdapter kind
     * 29): its survey, whose close closes the paywall.
     */
    private void goOnOnPaywall() {
        // A dialogHelper of any other type, or null, fails the instanceof test, and nothing more
        // happens.
        if (dialogHelper instanceof PurchaseFragment) {
            ((PurchaseFragment) dialogHelper).showSurveyDialog();
        }
    }

    /**
     * Builds a standalone dialog from dialog_testimonial_pro. The title and body stay hidden
     * unless the askTestimonial JSON supplies them, and the CTA keeps its resource text unless the
     * JSON overrides it. The card closes the dialog and opens TestimonialActivity, the close icon
     * only closes it, and the checkbox stores its checked state through saveOnStartPopupIsEnabled.
     * Any failure, including malformed JSON, is rethrown as a RuntimeException.
     */
    public final void showProDialog() {
        try {
            if (!AppUtils2.isContextAlive(mContext)) return;
            initProTexts();

            View layoutDialog = getLayoutInflater().inflate(R.layout.dialog_testimonial_pro, null);

            CardView cardTestimonialProDialog = layoutDialog.findViewById(R.id.cardTestimonialProDialog);
            ImageView imgCloseTestimonialProDialog = layoutDialog.findViewById(R.id.imgCloseTestimonialProDialog);
            CheckBox checkBoxTestimonialProDialog = layoutDialog.findViewById(R.id.checkBoxTestimonialProDialog);
            TextView titleTestimonialProDialog = layoutDialog.findViewById(R.id.titleTestimonialProDialog);
            TextView bodyTestimonialProDialog = layoutDialog.findViewById(R.id.bodyTestimonialProDialog);
            TextView txtBtnTestimonialProDialog = layoutDialog.findViewById(R.id.txtBtnTestimonialProDialog);

            // Stays null when the JSON string is null or empty, and a null config leaves the texts
            // and both flags unchanged.
            TestimonialConfig top = null;
            String askTestimonialValue = PlannerHost.getInstance().getAskTestimonialJson();
            if (askTestimonialValue != null && !askTestimonialValue.isEmpty()) {
                top = providesGson().fromJson(askTestimonialValue, TestimonialConfig.class);
            }

            // Only non-empty config values replace a text. An empty title or description also
            // clears its flag, so that part is hidden.
            if (top != null) {
                String title = top.getAppOpenDialogProTitle();
                String description = top.getAppOpenDialogProDesc();
                String dialogCta = top.getAppOpenDialogProCta();

                if (title != null && !title.isEmpty()) {
                    congratulationsText = title;
                    isTitle = true;
                } else {
                    isTitle = false;
                }

                if (description != null && !description.isEmpty()) {
                    proDialogMessage = description;
                    isDescription = true;
                } else {
                    isDescription = false;
                }

                if (dialogCta != null && !dialogCta.isEmpty()) {
                    proDialogCta = dialogCta;
                }
            }

            // Example: a config with title "Thanks" and an empty description shows "Thanks" as the
            // title and hides the body below.
            if (titleTestimonialProDialog != null) {
                if (isTitle) { // Show Title
                    titleTestimonialProDialog.setText(congratulationsText);
                } else { // Hide Title
                    titleTestimonialProDialog.setVisibility(View.GONE);
                }
            }

            if (bodyTestimonialProDialog != null) {
                AppPreferences preferences = AppPreferences.getInstance();
                // The price comes straight from the preferences' SharedPreferences under
                // testimonialPriceKey and defaults to 0, so a missing price is shown as "0".
                int testimonialProPrice = ((SharedPreferences) preferences.sharedPreferences).getInt((String) preferences.testimonialPriceKey, 0);
                String testimonialProPriceText = String.valueOf(testimonialProPrice);

                if (isDescription) { // Show Description
                    // The _Reward_Price_ token becomes the tm_remote_price resource text before
                    // String.format runs, so any format specifier in that text or in the message
                    // gets the price string. A specifier that cannot take a String, such as %d,
                    // throws IllegalFormatConversionException, which the catch below rethrows.
                    String description_1 = proDialogMessage.replace("_Reward_Price_", getResources().getString(R.string.tm_remote_price));
                    description_1 = String.format(description_1, testimonialProPriceText);
                    bodyTestimonialProDialog.setText(description_1);
                } else { // Hide Description
                    bodyTestimonialProDialog.setVisibility(View.GONE);
                }
            }

            if (txtBtnTestimonialProDialog != null) {
                txtBtnTestimonialProDialog.setText(proDialogCta);
            }

            // A theme id of 0 makes the dialog use the context's default dialog theme.
            Dialog dialog = new androidx.activity.ComponentDialog(mContext, 0);

            dialog.setContentView(layoutDialog);
            if (dialog.getWindow() != null) {
                // Setting the animation before show lets it apply when the window first appears.
                dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            }

            // Show Dialog
            dialog.show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Its layout, inflated with no parent, would leave the wrapping window too narrow
                // for its title and message: the window is made full width, as ColorPickerDialog's.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // An outside tap does not close it. The close icon, the card or the back key still
            // can, since the dialog stays cancelable.
            dialog.setCanceledOnTouchOutside(false);

            if (checkBoxTestimonialProDialog != null) {

                // The checkbox is shown only when isAboveMinimumShowThreshold holds. While it is
                // visible, every tap stores its current checked state.
                if (AppPreferences.getInstance().isAboveMinimumShowThreshold()) {
                    checkBoxTestimonialProDialog.setVisibility(View.VISIBLE);
                } else {
                    checkBoxTestimonialProDialog.setVisibility(View.GONE);
                }

                checkBoxTestimonialProDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean dontShowAgain = checkBoxTestimonialProDialog.isChecked();
                        AppPreferences.getInstance().saveOnStartPopupIsEnabled(dontShowAgain);
                    }
                });
            }

            if (imgCloseTestimonialProDialog != null) {
                imgCloseTestimonialProDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            if (cardTestimonialProDialog != null) {
                cardTestimonialProDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // The dialog is dismissed before the activity starts, so it is not left
                        // over the new screen.
                        mContext.startActivity(new Intent(mContext, TestimonialActivity.class));
                    }
                });
            }

            Runnable dismissDialog = new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            };
            // Because of the isShowing check, the registered action does nothing when another path
            // has already closed the dialog.
            DialogDismissUtils.setDismissAction(dialog, dismissDialog);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Phone version of the free prompt: a BottomSheetDialog from the share-screen layout that
     * opens expanded, cannot be dragged, ignores outside taps and is drawn edge to edge. Its texts
     * come from initFreeTexts and then from the config's successDialogFree values. Unlike
     * showProDialog, it leaves the title and body views with their layout text when the config has
     * none. The card opens ShareActivity and closes the sheet, and the close icon only closes it.
     */
    public final void showFreeBottomSheet() {
        if (!AppUtils2.isContextAlive(mContext)) return;
        try {
            initFreeTexts();

            View layoutBottomSheet = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_free, null);

            CardView cardTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
            ImageView imgCloseTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
            CheckBox checkBoxTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
            TextView titleTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
            TextView bodyTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
            TextView txtBtnTestimonialFreeBigBottomSheet = layoutBottomSheet.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);

            TestimonialConfig top = null;
            String askTestimonialValue = PlannerHost.getInstance().getAskTestimonialJson();
            if (askTestimonialValue != null && !askTestimonialValue.isEmpty()) {
                top = providesGson().fromJson(askTestimonialValue, TestimonialConfig.class);
            }

            if (top != null) {
                String title = top.getSuccessDialogFreeTitle();
                String description = top.getSuccessDialogFreeDesc();
                String dialogCta = top.getSuccessDialogFreeCta();

                if (title != null && !title.isEmpty()) {
                    freeTitle = title;
                    isTitle = true;
                } else {
                    isTitle = false;
                }

                if (description != null && !description.isEmpty()) {
                    freeDescription = description;
                    isDescription = true;
                } else {
                    isDescription = false;
                }

                if (dialogCta != null && !dialogCta.isEmpty()) {
                    freeCta = dialogCta;
                }
            }

            if (titleTestimonialFreeBigBottomSheet != null) {
                if (isTitle) { // Show Title
                    titleTestimonialFreeBigBottomSheet.setText(freeTitle);
                }
            }

            if (bodyTestimonialFreeBigBottomSheet != null) {
                if (isDescription) { // Show Description
                    bodyTestimonialFreeBigBottomSheet.setText(freeDescription);
                }
            }

            if (txtBtnTestimonialFreeBigBottomSheet != null) {
                txtBtnTestimonialFreeBigBottomSheet.setText(freeCta);
            }

            // Show BottomSheet
            BottomSheetDialog sheetDialog = null;
            // If the activity is gone by now, sheetDialog stays null and nothing is shown. The
            // listeners below are still attached to the unshown views, and their null checks keep
            // them away from the missing sheet.
            if (AppUtils2.isContextAlive(mContext)) {
                sheetDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
                sheetDialog.setContentView(layoutBottomSheet);
                // 3 = expanded state
                sheetDialog.getBehavior().setState(3);
                sheetDialog.getBehavior().setDraggable(false);
                sheetDialog.show();
                sheetDialog.setCanceledOnTouchOutside(false);
                Window window = sheetDialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

                        // Above API 30 the window may reach past the screen bounds through
                        // FLAG_LAYOUT_NO_LIMITS, with both bars transparent. On API 30 and below
                        // the navigation bar is white, and decor-view layout flags draw the
                        // content behind the bars instead.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);

                            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.WHITE);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }

                    // Clearing FLAG_FULLSCREEN keeps the status bar visible while the content is
                    // laid out behind it.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                    if (window.getDecorView() != null) {
                         View decorView = window.getDecorView();
                         InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);

                         // The insets helper is chosen by API level: one for 35 and up, one for 30
                         // to 34 and a legacy one below 30.
                         EdgeToEdgeHelper edgeToEdgeHelper = Build.VERSION.SDK_INT >= 35
                                         ? new WindowInsetsControllerApi35(window, insetsHelper)
                                         : Build.VERSION.SDK_INT >= 30
                                                 ? new WindowInsetsControllerApi30(window, insetsHelper)
                                                 : new WindowInsetsControllerLegacy(window, insetsHelper);

                         // The status bar appearance is set non-light and the navigation bar light
                         // here. onStart sets both non-light for the purchase sheet itself.
                         edgeToEdgeHelper.setAppearanceLightStatusBars(false);
                         edgeToEdgeHelper.setAppearanceLightNavigationBars(true);
                    }
                }
            }

            View rootView = layoutBottomSheet.findViewById(R.id.rootView);
            ContinuationUtils.setupRootView(rootView);

            // Unlike showProDialog, the checkbox, card and close views are used without null
            // checks, so the layout must contain all three ids.
            if (AppPreferences.getInstance().isAboveMinimumShowThreshold()) {
                checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.VISIBLE);
            } else {
                checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.GONE);
            }

            checkBoxTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean dontShowAgain = checkBoxTestimonialFreeBigBottomSheet.isChecked();
                    AppPreferences.getInstance().saveOnStartPopupIsEnabled(dontShowAgain);
                }
            });

            // A final copy the listeners can capture. It is null when no sheet was created, and
            // every use below checks for that.
            final BottomSheetDialog shownSheet = sheetDialog;

            cardTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here ShareActivity starts before the sheet is dismissed, the reverse of the
                    // pro dialog's order.
                    mContext.startActivity(new Intent(mContext, ShareActivity.class));

                    if (shownSheet != null && shownSheet.isShowing()) {
                        shownSheet.dismiss();
                    }
                }
            });

            imgCloseTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shownSheet != null && shownSheet.isShowing()) {
                        shownSheet.dismiss();
                    }
                }
            });

            // No dismiss action is registered when no sheet was created.
            if (shownSheet != null) {

                Runnable dismissDialog = new Runnable() {
                    @Override
                    public void run() {
                        if (shownSheet.isShowing()) {
                            shownSheet.dismiss();
                        }
                    }
                };
                DialogDismissUtils.setDismissAction(shownSheet, dismissDialog);

            }
        } catch (JsonSyntaxException e) {
            // Only JSON read failures are caught here, and the sheet is skipped; other exceptions
            // pass through unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Tablet version of the free prompt. It uses the same texts, config keys and listeners as
     * showFreeBottomSheet, but puts the _tab layout in a full-width ComponentDialog set up like
     * showProDialog's. The title and body keep the layout's text when the config has none, and the
     * checkbox, card and close views must exist. Malformed JSON is printed and the dialog is
     * skipped, while other exceptions pass through to the caller.
     */
    public final void showFreeDialog() {
        if (!AppUtils2.isContextAlive(mContext)) return;
        try {
            initFreeTexts();

            View layoutDialog = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_share_screen_free_tab, null);

            CardView cardTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.cardTestimonialFreeBigBottomSheet);
            ImageView imgCloseTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
            CheckBox checkBoxTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
            TextView titleTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
            TextView bodyTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
            TextView txtBtnTestimonialFreeBigBottomSheet = layoutDialog.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);

            TestimonialConfig top = null;
            String askTestimonialValue = PlannerHost.getInstance().getAskTestimonialJson();
            if (askTestimonialValue != null && !askTestimonialValue.isEmpty()) {
                top = providesGson().fromJson(askTestimonialValue, TestimonialConfig.class);
            }

            if (top != null) {
                String title = top.getSuccessDialogFreeTitle();
                String description = top.getSuccessDialogFreeDesc();
                String dialogCta = top.getSuccessDialogFreeCta();

                if (title != null && !title.isEmpty()) {
                    freeTitle = title;
                    isTitle = true;
                } else {
                    isTitle = false;
                }

                if (description != null && !description.isEmpty()) {
                    freeDescription = description;
                    isDescription = true;
                } else {
                    isDescription = false;
                }

                if (dialogCta != null && !dialogCta.isEmpty()) {
                    freeCta = dialogCta;
                }
            }

            if (titleTestimonialFreeBigBottomSheet != null) {
                if (isTitle) { // Show Title
                    titleTestimonialFreeBigBottomSheet.setText(freeTitle);
                }
            }

            if (bodyTestimonialFreeBigBottomSheet != null) {
                if (isDescription) { // Show Description
                    bodyTestimonialFreeBigBottomSheet.setText(freeDescription);
                }
            }

            if (txtBtnTestimonialFreeBigBottomSheet != null) {
                txtBtnTestimonialFreeBigBottomSheet.setText(freeCta);
            }


            Dialog dialog = new androidx.activity.ComponentDialog(mContext, 0);

            dialog.setContentView(layoutDialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            }

            // Show Dialog
            dialog.show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Its layout, inflated with no parent, would leave the wrapping window too narrow
                // for its title and message: the window is made full width, as ColorPickerDialog's.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // As in showProDialog, outside taps are ignored while the back key and the two views
            // can still close it.
            dialog.setCanceledOnTouchOutside(false);

            if (AppPreferences.getInstance().isAboveMinimumShowThreshold()) {
                checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.VISIBLE);
            } else {
                checkBoxTestimonialFreeBigBottomSheet.setVisibility(View.GONE);
            }

            checkBoxTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean dontShowAgain = checkBoxTestimonialFreeBigBottomSheet.isChecked();
                    AppPreferences.getInstance().saveOnStartPopupIsEnabled(dontShowAgain);
                }
            });

            // ShareActivity starts before the dismiss, in the same order as showFreeBottomSheet.
            cardTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, ShareActivity.class));

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            imgCloseTestimonialFreeBigBottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            Runnable dismissDialog = new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            };
            DialogDismissUtils.setDismissAction(dialog, dismissDialog);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the palette before adding the four resource colours, so repeated calls on view
     * creation and on each configuration change never grow it past four. It needs colors to be
     * non-null, which holds from construction until onDestroy or onDetach. When the confetti view
     * is bound, a kind-12 DelayedTask runs 100 ms later on a Handler for the current thread's
     * Looper, which is the main thread in these lifecycle callbacks.
     */
    public final void refreshColors() {
        colors.clear();
        colors.add(getResources().getColor(R.color.color_1));
        colors.add(getResources().getColor(R.color.color_2));
        colors.add(getResources().getColor(R.color.color_3));
        colors.add(getResources().getColor(R.color.color_4));

        if (konfettiView != null) {
            Handler handler = new Handler();
            Runnable runnable = new DelayedTask(this, 12);
            handler.postDelayed(runnable, 100);
        }
    }

    /**
     * Styles the fragment's own dialog window with the FullScreenDialog animation, a black_70_per
     * backdrop and FLAG_FULLSCREEN cleared. It returns early when there is no dialog, no window or
     * no live activity, and errors are printed and swallowed.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Activity activity = mContext;
        super.onActivityCreated(savedInstanceState);
        try {
            if (getDialog() == null || getDialog().getWindow() == null || !AppUtils2.isContextAlive(activity))
                return;
            getDialog().getWindow().getAttributes().windowAnimations = R.style.FullScreenDialog;
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ColorResources.getColor(activity, R.color.black_70_per)));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only btnOk clicks act, and the OK card is the only view on which this class registers the
     * fragment as listener.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() != R.id.btnOk) return;
        try {
            onOkClicked();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * When the fragment is live and attached on a tablet, and its sheet is showing with rootLayout
     * and an activity present, a kind-0 LayoutRunnable is posted, as in onStart. Both branches
     * then clear pendingRefresh and refill the palette, so every configuration change refreshes
     * the colours.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = mContext;
        if (AppUtils2.isContextAlive(activity) && isAdded() && AppUtils2.isTablet(activity)) {
            Dialog dialog = bottomSheet;
            if (dialog != null && dialog.isShowing() && rootLayout != null && getActivity() != null) {
                rootLayout.post(new LayoutRunnable(this, 0));
            }
            pendingRefresh = false;
            refreshColors();
        } else {
            pendingRefresh = false;
            refreshColors();
        }
    }

    {
        // The confetti palette that refreshColors refills when the view is created; nothing else
        // creates the list.
        colors = new ArrayList();
    }

    /**
     * mContext is the activity the sheet's follow-ups (rating, testimonial and share screens) start
     * from and check; the callers hand it in as activity, and nothing else sets mContext, so it is
     * taken here from the activity the sheet is attached to.
     */
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // A caller-set activity is used first. Otherwise requireActivity() supplies the host,
        // which is attached once super.onAttach has run.
        mContext = activity != null ? activity : requireActivity();
    }

    /**
     * setStyle has to run before the dialog is created, which is why it is in onCreate. Style 0 is
     * STYLE_NORMAL, and BSDStyle is the theme.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // normal dialog style
        int style = 0;
        int theme = R.style.BSDStyle;
        setStyle(style, theme);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class must return a dialog that is both a BottomSheetDialog and a Dialog, or one of
        // the casts fails. The sheet opens fully expanded and cannot be dragged or cancelled by an
        // outside tap.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        bottomSheet = (BottomSheetDialog) dialog;
        bottomSheet.getBehavior().setDraggable(false);
        // 3 = expanded state
        bottomSheet.getBehavior().setState(3);
        DialogDismissUtils.dismissDialogWithFlag((Dialog) dialog, false, new LayoutRunnable(this, 1));
        return dialog;
    }

    /**
     * Inflates the purchase-success layout without attaching it (false) and binds the four views
     * the other methods use. A missing id leaves its field null, and later code checks each one
     * before use. Above API 30, a kind-3 InsetsListener on layRoot handles window insets for the
     * edge-to-edge window that onStart sets up.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_dialog_purchase_successfull, container, false);
        this.okButton = (CardView) view.findViewById(R.id.btnOk);
        this.containerLayout = (RelativeLayout) view.findViewById(R.id.layContainer);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.layRoot);
        this.konfettiView = (KonfettiView) view.findViewById(R.id.viewKonfetti);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            View rootView = view.findViewById(R.id.layRoot);
            if (rootView != null) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView,
                        new InsetsListener(rootView, 3));
            }
        }
        return view;
    }

    /**
     * Clears and drops the palette. onDetach does the same, and its null check turns the second
     * release into a no-op.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.colors != null) {
            this.colors.clear();
            this.colors = null;
        }
    }

    /**
     * Drops the view references so the fragment holds nothing from the destroyed view tree, and
     * removes containerLayout's children as well.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.okButton != null) {
            this.okButton = null;
        }
        if (this.konfettiView != null) {
            this.konfettiView = null;
        }
        if (this.containerLayout != null) {
            this.containerLayout.removeAllViews();
            this.containerLayout = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.colors != null) {
            this.colors.clear();
            this.colors = null;
        }

    }

    /**
     * Runs on every start. It queues the kind-0 LayoutRunnable on rootLayout and makes the dialog
     * window edge to edge with transparent bars, using FLAG_LAYOUT_NO_LIMITS above API 30 and
     * decor layout flags below. Both bar appearances are set non-light, and failures are printed
     * and swallowed.
     */
    @Override
    public final void onStart() {
        super.onStart();

        try {
            if (rootLayout != null && getActivity() != null) {
                rootLayout.post(new LayoutRunnable(this, 0));
            }

            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper edgeToEdgeHelper = Build.VERSION.SDK_INT >= 35
                                        ? new WindowInsetsControllerApi35(window, insetsHelper)
                                        : Build.VERSION.SDK_INT >= 30
                                                ? new WindowInsetsControllerApi30(window, insetsHelper)
                                                : new WindowInsetsControllerLegacy(window, insetsHelper);

                        edgeToEdgeHelper.setAppearanceLightStatusBars(false);
                        edgeToEdgeHelper.setAppearanceLightNavigationBars(false);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after onCreateView, so okButton and konfettiView are already bound. This refreshColors
     * call schedules the first confetti task.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View okButtonView = this.okButton;
        if (okButtonView != null) {
            okButtonView.setOnClickListener(this);
        }
        refreshColors();
    }

    /**
     * The add is committed with commitAllowingStateLoss, so showing after the activity has saved
     * its state does not throw IllegalStateException. The fragment is added under the tag with no
     * container, as a dialog fragment. Any other failure is reported to CrashReporter as a new
     * Throwable with a fixed message instead of the caught one.
     */
    @Override
    public final void show(androidx.fragment.app.FragmentManager manager, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Throwable e) {
            Throwable ex = new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve");
            CrashReporter.getInstance().recordException(ex);
        }
    }

    /** Set once the confetti burst has played, so a later layout pass does not start it again. */
    public boolean hasShownConfetti;

    /**
     * The starting state the paywalls write when they build this sheet (empty texts, an empty
     * list, the first position, the host activity and the paywall), each paywall under its own
     * names. The sheet reads its texts from resources and remote config, not from these.
     */
    public boolean isClosing, showCloseButton, isCancelableDialog, isDismissed, showAnimation;
    public boolean showClose, cancelable;
    public ArrayList planItems, featureList, itemList;
    public String purchaseTitle, purchaseSubtitle, purchaseMessage, purchasePrice, purchasePeriod;
    public String purchaseSku, headerText, bodyText, footerText, noteText, priceLabel, periodLabel;
    public String discountLabel, trialLabel, renewalLabel, termsLabel, sourceTag, screenTag;
    public String titleText, subtitleText, messageText, buttonText, titleColor, subtitleColor;
    public String messageColor, buttonTextColor, buttonBgColor, backgroundColor, imageUrl;
    public String animationUrl, planName, planPrice, planPeriod, purchaseDate, expiryDate, orderId;
    public String title, subtitle, message, productId, price, offerText, discountText, linkText;
    public String badgeText, infoText, extraText;
    public int displayMode, planType, mode;
    public android.app.Activity hostActivity, activity;
    /**
     * Of this group, only dialogHelper (read by goOnOnPaywall) and activity (read by onAttach) are
     * used in this class.
     */
    public Object dialogHelper, offerFragment;
}

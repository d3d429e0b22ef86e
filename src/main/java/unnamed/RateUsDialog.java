/*
 * Shows an app-rating prompt in one of several looks chosen by RatingDialogType: centred dialogs
 * (konfetti, Lottie, threshold, full screen, five star), a star bottom sheet, and three versions
 * of a "hope" sheet. showRating decides, from counters and dates kept in shared preferences,
 * whether anything appears. It then either calls show(), whose onCreate inflates the layout and
 * hands it to setupViews, or builds a separate BottomSheetDialog itself. Star taps are redrawn by
 * bottomSheetEvent or hopeSheetStarAnimationEvent, which also set ratingLevel; the close paths log
 * by that level. Rate and feedback answers are written back through AnalyticsTracker, and
 * shouldShowRating reads them before the next prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.planner.journal.R;
import com.rd.PageIndicatorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * One instance serves one prompt. For the centred types the ComponentDialog itself is the window.
 * On phones, the bottom and hope layouts live in the separate BottomSheetDialog held in
 * bottomSheet, and this dialog is never given content. Every view field below is filled by
 * findViewById from whichever layout was inflated, so fields belonging to another layout stay
 * null. That is why almost every step checks the views it touches before changing them.
 */
public final class RateUsDialog extends ComponentDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    public Button rateLaterButton;
    public Button feedbackButton;
    public Button closeNotNowButton;
    public KonfettiView konfettiView;
    public RelativeLayout hopeSubmitCard;
    public LottieAnimationView lottiePlayer;
    public RelativeLayout denyFiveStarCard;
    public LottieAnimationView ratingLottiePlayer;
    public RelativeLayout confirmFiveStarCard;
    public ConstraintLayout headerConstraint;
    public LottieAnimationView hopeLottieAnimation;
    public RelativeLayout lottieHeader;
    public LottieAnimationView hopeStarLottie;
    public ConstraintLayout fullScreenLottie;
    public ImageView fiveStarImage;
    public RatingBar ratingBar;
    public RecyclerView hopeRecycler;
    public LinearLayout feedbackButtons;
    public ConstraintLayout hopeIntroLayout;
    public TextView feedbackCancel;
    public RelativeLayout hopeRatingRelative;
    public TextView feedbackSubmit;
    public RelativeLayout oneStarLayout;
    /**
     * Created in onCreate. setupViews posts the confetti burst on it, so it is null until the
     * dialog has been created by show().
     */
    public Handler handler;
    public RelativeLayout twoStarLayout;
    public RelativeLayout threeStarLayout;
    public RelativeLayout fourStarLayout;
    public RelativeLayout fiveStarLayout;
    /**
     * Used only by the in-app review branch of showRating. launchInAppReview stores the fetched
     * info here and launches the store flow at once with reviewManager.
     */
    public ReviewInfo reviewInfo;
    public TextView hopeTitle;
    public ReviewManager reviewManager;
    public TextView hopeTitleV2;
    /**
     * Prefetched by keepReviewInfo for the sheet flows. requestPlayReview launches from this pair
     * and takes its fallback while either is null, for example before the fetch has finished or
     * after it has failed.
     */
    public ReviewInfo lastReviewInfo;
    public TextView hopeSubTitle;
    public ReviewManager lastReviewManager;
    public TextView hopeFeedbackSubmit;
    /**
     * Index into the threshold title array. showRating computes it as the stored show-dialog count
     * modulo the array length. It picks the rotating title and is sent as the analytics id
     * parameter for the bottom and threshold types.
     */
    public int selectedIndex;
    public LinearLayout hopeIntroSubmit;
    public ImageView bottomCloseIcon;
    public LinearLayout hopeIntroContainer;
    public CardView bottomSubmitCard;
    public LinearLayout hopeFeedbackLayout;
    public LinearLayout bottomFeedbackLayout;
    public EditText hopeFeedbackInput;
    public LinearLayout emojiLayout;
    public ImageView belowHighlightImage;
    public RelativeLayout confirmRateLayout;
    public ImageView closeHopeImage;
    public ImageView emojiImage;
    public ImageView hopeEmojiImage;
    public BottomSheetDialog bottomSheet;
    public ImageView oneStarImage;
    public ImageView firstSelectedStar;
    public ImageView ratingIcon;
    public ImageView twoStarImage;
    public ImageView firstUnselectedStar;
    public ImageView closeIcon;
    public ImageView threeStarImage;
    public ImageView secondSelectedStar;
    public ImageView feedbackImage;
    public ImageView fourStarImage;
    public ImageView secondUnselectedStar;
    public ImageView subImage;
    public ImageView fiveStarBottomImage;
    public ImageView thirdSelectedStar;
    public ImageView starsImage;
    public TextView emojiText;
    public ImageView thirdUnselectedStar;
    public RelativeLayout feedbackIconLayout;
    public TextView bottomTitle;
    public ImageView fourthSelectedStar;
    public TextView titleText;
    public TextView bottomSubTitle;
    public ImageView fourthUnselectedStar;
    public TextView subTitleText;
    public TextView bottomSubmitText;
    public ImageView fifthSelectedStar;
    public ImageView fifthUnselectedStar;
    public LinearLayout rateLayout;
    public AppCompatCheckBox checkBox;
    public CardView thumbDownCard;
    public RelativeLayout rootLayout;
    public CardView thumbUpCard;
    public CardView feedbackDoneCard;
    public EditText feedbackEditText;
    public LinearLayout thankFeedbackLayout;
    public LinearLayout starsLayout;
    public ViewPager viewPager;
    public PageIndicatorView indicatorView;
    public LinearLayout confirmButtons;
    public LinearLayout ratingButtons;
    public Button confirmNoButton;
    public Button confirmYesButton;
    public Button rateButton;
    /**
     * The close runnable most recently built by scheduleAutoDismiss, kept on the dialog so the
     * pending close can be looked up and removed from mainHandler.
     */
    public Runnable autoDismissRunnable;
    /**
     * Filled in onCreate with four fixed colours. startKonfetti passes them to the party only when
     * the list is non-empty; otherwise the library's own colours apply.
     */
    public final ArrayList colorList = new ArrayList<>();
    /**
     * Starts as KONFETTI and is replaced by showRating with the requested type. onCreate picks the
     * layout from this value, so it has to be set before the dialog is first shown, as showRating
     * does.
     */
    public RatingDialogType ratingType = RatingDialogType.KONFETTI;
    /**
     * Creation time of the dialog. shouldShowRating compares every stored date against this value
     * instead of reading the clock again, so a dialog kept around for a while judges by the moment
     * it was built.
     */
    public final Date openDate = new Date();
    /**
     * Star count reported as extra_parameter_1 when a sheet closes at a rating level.
     * confirmFiveStars sets it to 5, and both close paths set it back to 0 only after the logging
     * has read it.
     */
    public int pendingRating = 0;
    /**
     * 0 until a star is picked, then 1 for one to three stars and 2 for four or five.
     * closeBottomDialog and closeRatingSheet choose the below-base or above-base event from it; 0
     * logs only the close event.
     */
    public int ratingLevel = 0;
    /**
     * Next suggestion position that the startAutoScroll runnable will highlight. It is reset to 0
     * at each start and advanced once per tick.
     */
    public int scrollIndex = 0;
    /**
     * Pages shown by RatingPagerAdapter, in this order; the array length of three is the pager's
     * page count.
     */
    public final int[] ratingIcons = {R.drawable.ob_rate_us_img_one, R.drawable.ob_rate_us_img_two, R.drawable.ob_rate_us_img_three};
    public int currentIndex = 0;
    public final int imageCount;
    /**
     * Built in the constructor, so it posts to the looper of the thread that created the dialog.
     * scheduleAutoDismiss posts its delayed close here.
     */
    public final Handler mainHandler;
    /**
     * 0 until scheduleAutoDismiss has posted its close, then 1. Nothing in this class sets it
     * back, so one dialog object posts at most one auto-close.
     */
    public int closeScheduled;
    public boolean closeHandled;
    public int autoScrollPosition;
    public int autoScrollCount;
    public final int dialogTimeoutMs;
    public final int scrollTotalMs;
    public final int scrollStepMs;
    /**
     * Set when requestPlayReview launches a review flow and cleared again if that launch fails.
     * While it is true, another request skips the launch and takes the fallback branch.
     */
    public boolean reviewLaunched;
    /**
     * elapsedRealtime at the last review launch. That clock counts from boot and does not move
     * when the user changes the wall-clock time.
     */
    public long reviewStartTime;
    public final Activity activity;
    /**
     * The caller's configuration object, not a copy. Several paths write config.ratingTitle back
     * into it, so the title chosen for one show remains in the object afterwards.
     */
    public final RatingDialogConfig config;

    /**
     * Only stores state and sets up preferences and analytics. No views exist until show() runs
     * onCreate, and the phone sheets are built later by showRating. The activity is kept for every
     * context-dependent call and is checked with DeviceUtils.isContextValid before most UI work.
     */
    public RateUsDialog(Activity activity, RatingDialogConfig config) {
        // Theme id 0 makes the dialog resolve its default dialog theme from the activity's theme.
        super(activity, 0);
        imageCount = 3;
        mainHandler = new Handler();
        closeScheduled = 0;
        closeHandled = false;
        autoScrollPosition = 0;
        autoScrollCount = 0;
        dialogTimeoutMs = 10000;
        scrollTotalMs = 5000;
        scrollStepMs = 1000;
        reviewLaunched = false;
        reviewStartTime = 0L;
        this.activity = activity;
        this.config = config;
        // The prompt's counters (AnalyticsTracker's first and second, which nothing else sets)
        // are kept in the app's preferences; they are set up when the first dialog is built.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Later dialogs reuse what is already there. Throughout the class, reads cast first to
        // SharedPreferences, and writes cast second to SharedPreferences.Editor and finish with
        // apply().
        if (tracker.first == null) {
            tracker.first = AppPreferences.getInstance().sharedPreferences;
            tracker.second = AppPreferences.getInstance().editor;
        }
        // remindLater gates all analytics in this class. Each log method and each inline event in
        // onClick and onRatingChanged checks it first. Here it also switches collection on for the
        // app.
        if (config.remindLater) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // 1800000 ms is a 30-minute inactivity window before Firebase starts a new session.
            firebaseAnalytics.setSessionTimeoutDuration(1800000L);
        }
    }

    /**
     * Shared close path for sheets and the tablet dialog. The sheet cancel listeners,
     * SheetBackCallback and the delayed auto-close all call it. It tells the listener onDone, logs
     * a below-base or above-base event with pendingRating when a level was reached, always logs
     * the close event, and then dismisses both the sheet and this dialog. When
     * DeviceUtils.isContextValid rejects the activity nothing happens at all, not even onDone.
     */
    public static void closeBottomDialog(RateUsDialog dialog, BottomSheetDialog sheet) {
        if (DeviceUtils.isContextValid(dialog.activity)) {
            RatingListener listener = dialog.config.listener;
            if (listener != null) {
                listener.onDone();
            }
            // Example: after tapping two stars, ratingLevel is 1. The below-base event goes out
            // with pendingRating as its extra parameter, followed by the close event.
            int level = dialog.ratingLevel;
            if (level == 1) {
                dialog.logBelowBaseRatingLevel(dialog.pendingRating);
                dialog.logBottomCloseEvent();
            } else if (level == 2) {
                dialog.logAboveBaseRatingLevel(dialog.pendingRating);
                dialog.logBottomCloseEvent();
            } else {
                dialog.logBottomCloseEvent();
            }
            // Cleared before dismissing. SheetBackCallback and the auto-close runnable read this
            // field at the moment they run, so once a close has happened they pass null and skip
            // the sheet dismiss.
            dialog.bottomSheet = null;
            if (sheet != null) {
                sheet.dismiss();
            }
            // The dialog is dismissed even when only the sheet was on screen. pendingRating is
            // reset afterwards so that the logging above still saw its value.
            dialog.dismiss();
            dialog.pendingRating = 0;
        }
    }

    /**
     * Redraws the phone bottom sheet for a star count. 0 resets it to the prompt; 1 to 5 fill that
     * many stars, set ratingLevel and pick the title, emoji and submit text. One to three stars
     * show the feedback box, four and five hide it, and five alone changes the submit label to the
     * go-rating text. Each branch changes views only when all the views it touches are non-null,
     * yet the listener hears the index in every case.
     */
    public static void bottomSheetEvent(int currentIndex, RateUsDialog dialog, View view) {
        RatingDialogConfig config = dialog.config;
        Context context = dialog.activity;
        // Index 0 is the reset state. The keyboard is hidden, all five stars are unfilled, and the
        // title is chosen again exactly as in showBottomRating, so with showFeedbackFirst the
        // stored show count is incremented once more on each reset.
        if (currentIndex == 0) {
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            if (dialog.confirmRateLayout != null && dialog.bottomFeedbackLayout != null) {
                ImageView oneStar = dialog.oneStarImage;
                if (oneStar != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null && dialog.bottomSubmitCard != null
                        && dialog.emojiLayout != null && dialog.bottomCloseIcon != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.bottomSubmitText != null) {
                    int unfill = R.drawable.ob_rate_us_star_icon_unfill;
                    oneStar.setImageResource(unfill);
                    dialog.twoStarImage.setImageResource(unfill);
                    dialog.threeStarImage.setImageResource(unfill);
                    dialog.fourStarImage.setImageResource(unfill);
                    dialog.fiveStarBottomImage.setImageResource(unfill);
                    dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    dialog.bottomCloseIcon.setVisibility(View.VISIBLE);
                    dialog.bottomSubmitCard.setVisibility(View.VISIBLE);
                    dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                    dialog.emojiLayout.setVisibility(View.INVISIBLE);
                    if (config.showFeedbackFirst) {
                        // The element at selectedIndex. showRating reduced the index modulo this
                        // array's length for the bottom and threshold types, so it stays in range
                        // for them.
                        config.ratingTitle = context.getResources().getStringArray(R.array.obrateus_dialog_threshold_title_list)[dialog.selectedIndex];
                        AnalyticsTracker.getInstance().incrementShowDialogCount();
                    } else {
                        config.ratingTitle = context.getString(R.string.obrateus_dialog_confirm_lottie_rating_title);
                    }
                    // ratingTitle is a format string that receives appName, so a pattern holding
                    // one string specifier becomes the title with the app's name put in its place.
                    dialog.bottomTitle.setText(String.format(config.ratingTitle, config.appName));
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_title);
                    dialog.bottomSubmitText.setText(context.getResources().getString(R.string.obrateus_dialog_bottom_submit_feedback));
                }
            }
        } else if (currentIndex == 1) {
            // Levels for one, two and three stars are all 1, so the close logs treat them alike;
            // only the drawn stars, texts and emoji differ.
            dialog.ratingLevel = 1;
            if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null
                    && dialog.emojiLayout != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.emojiImage != null && dialog.emojiText != null) {
                View confirmRate = dialog.confirmRateLayout;
                if (confirmRate != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.bottomSubmitText != null) {
                    confirmRate.setVisibility(View.VISIBLE);
                    dialog.rateLayout.setVisibility(View.GONE);
                    dialog.thankFeedbackLayout.setVisibility(View.GONE);
                    // The feedback area is visible for one to three stars and set to GONE again
                    // for four and five, so moving from two stars to five removes it.
                    dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.emojiLayout.setVisibility(View.VISIBLE);
                    dialog.oneStarImage.setImageResource(R.drawable.ob_rate_us_star_icon_fill);
                    ImageView twoStar = dialog.twoStarImage;
                    int unfill = R.drawable.ob_rate_us_star_icon_unfill;
                    twoStar.setImageResource(unfill);
                    dialog.threeStarImage.setImageResource(unfill);
                    dialog.fourStarImage.setImageResource(unfill);
                    dialog.fiveStarBottomImage.setImageResource(unfill);
                    dialog.bottomTitle.setText(R.string.obrateus_dialog_bottom_one_start_title);
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_one_star_title);
                    dialog.emojiImage.setBackgroundResource(R.drawable.ob_rate_us_ic_sad);
                    dialog.emojiText.setText(R.string.obrateus_dialog_bottom_terrible);
                    dialog.bottomSubmitText.setText(context.getResources().getString(R.string.obrateus_dialog_bottom_submit_feedback));
                }
            }
        } else if (currentIndex == 2) {
            // Two filled stars use the happy emoji image with the bed label resource, with the
            // feedback box still shown.
            dialog.ratingLevel = 1;
            if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null
                    && dialog.emojiLayout != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.emojiImage != null && dialog.emojiText != null) {
                View confirmRate = dialog.confirmRateLayout;
                if (confirmRate != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.bottomSubmitText != null) {
                    confirmRate.setVisibility(View.VISIBLE);
                    dialog.rateLayout.setVisibility(View.GONE);
                    dialog.thankFeedbackLayout.setVisibility(View.GONE);
                    dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.emojiLayout.setVisibility(View.VISIBLE);
                    ImageView oneStar = dialog.oneStarImage;
                    int fill = R.drawable.ob_rate_us_star_icon_fill;
                    oneStar.setImageResource(fill);
                    dialog.twoStarImage.setImageResource(fill);
                    ImageView threeStar = dialog.threeStarImage;
                    int unfill = R.drawable.ob_rate_us_star_icon_unfill;
                    threeStar.setImageResource(unfill);
                    dialog.fourStarImage.setImageResource(unfill);
                    dialog.fiveStarBottomImage.setImageResource(unfill);
                    dialog.bottomTitle.setText(R.string.obrateus_dialog_bottom_two_start_title);
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_two_star_title);
                    dialog.emojiImage.setBackgroundResource(R.drawable.ob_rate_us_ic_happy);
                    dialog.emojiText.setText(R.string.obrateus_dialog_bottom_bed);
                    dialog.bottomSubmitText.setText(context.getResources().getString(R.string.obrateus_dialog_bottom_submit_feedback));
                }
            }
        } else if (currentIndex == 3) {
            // Three stars use the confused emoji and the okay label; the feedback box stays
            // visible as for one and two.
            dialog.ratingLevel = 1;
            if (dialog.bottomFeedbackLayout != null) {
                ImageView oneStar = dialog.oneStarImage;
                if (oneStar != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null
                        && dialog.emojiLayout != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.emojiImage != null && dialog.emojiText != null
                        && dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.bottomSubmitText != null) {
                    int fill = R.drawable.ob_rate_us_star_icon_fill;
                    oneStar.setImageResource(fill);
                    dialog.twoStarImage.setImageResource(fill);
                    dialog.threeStarImage.setImageResource(fill);
                    ImageView fourStar = dialog.fourStarImage;
                    int unfill = R.drawable.ob_rate_us_star_icon_unfill;
                    fourStar.setImageResource(unfill);
                    dialog.fiveStarBottomImage.setImageResource(unfill);
                    dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    dialog.rateLayout.setVisibility(View.GONE);
                    dialog.thankFeedbackLayout.setVisibility(View.GONE);
                    dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.emojiLayout.setVisibility(View.VISIBLE);
                    dialog.bottomTitle.setText(R.string.obrateus_dialog_bottom_three_start_title);
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_three_star_title);
                    dialog.emojiImage.setBackgroundResource(R.drawable.ob_rate_us_ic_confused);
                    dialog.emojiText.setText(R.string.obrateus_dialog_bottom_okay);
                    dialog.bottomSubmitText.setText(context.getResources().getString(R.string.obrateus_dialog_bottom_submit_feedback));
                }
            }
        } else if (currentIndex == 4) {
            // Four and five stars hide the keyboard together with the feedback box, which these
            // branches set to GONE.
            dialog.ratingLevel = 2;
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            if (dialog.bottomFeedbackLayout != null) {
                ImageView oneStar = dialog.oneStarImage;
                if (oneStar != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null
                        && dialog.emojiLayout != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.emojiImage != null && dialog.emojiText != null
                        && dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.bottomSubmitText != null) {
                    int fill = R.drawable.ob_rate_us_star_icon_fill;
                    oneStar.setImageResource(fill);
                    dialog.twoStarImage.setImageResource(fill);
                    dialog.threeStarImage.setImageResource(fill);
                    dialog.fourStarImage.setImageResource(fill);
                    dialog.fiveStarBottomImage.setImageResource(R.drawable.ob_rate_us_star_icon_unfill);
                    dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    dialog.rateLayout.setVisibility(View.GONE);
                    dialog.thankFeedbackLayout.setVisibility(View.GONE);
                    dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                    dialog.emojiLayout.setVisibility(View.VISIBLE);
                    dialog.bottomTitle.setText(R.string.obrateus_dialog_bottom_four_star_title);
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_four_star_title);
                    dialog.emojiImage.setBackgroundResource(R.drawable.ob_rate_us_ic_good);
                    dialog.emojiText.setText(R.string.obrateus_dialog_bottom_good);
                    dialog.bottomSubmitText.setText(context.getResources().getString(R.string.obrateus_dialog_bottom_submit_feedback));
                }
            }
        } else if (currentIndex == 5) {
            dialog.ratingLevel = 2;
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            if (dialog.bottomFeedbackLayout != null) {
                ImageView oneStar = dialog.oneStarImage;
                if (oneStar != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarBottomImage != null
                        && dialog.emojiLayout != null && dialog.bottomTitle != null && dialog.bottomSubTitle != null && dialog.emojiImage != null && dialog.emojiText != null
                        && dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.bottomSubmitText != null) {
                    int fill = R.drawable.ob_rate_us_star_icon_fill;
                    oneStar.setImageResource(fill);
                    dialog.twoStarImage.setImageResource(fill);
                    dialog.threeStarImage.setImageResource(fill);
                    dialog.fourStarImage.setImageResource(fill);
                    dialog.fiveStarBottomImage.setImageResource(fill);
                    dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    dialog.rateLayout.setVisibility(View.GONE);
                    dialog.thankFeedbackLayout.setVisibility(View.GONE);
                    dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                    dialog.emojiLayout.setVisibility(View.VISIBLE);
                    dialog.bottomTitle.setText(R.string.obrateus_dialog_bottom_five_star_title);
                    dialog.bottomSubTitle.setText(R.string.obrateus_dialog_bottom_sub_five_star_title);
                    dialog.emojiImage.setBackgroundResource(R.drawable.ob_rate_us_ic_excellent);
                    dialog.emojiText.setText(R.string.obrateus_dialog_bottom_excellent);
                    // Only five stars relabels the submit card with the go-rating text; four stars
                    // keeps the submit-feedback label.
                    dialog.bottomSubmitText.setText(context.getResources()
                            .getString(R.string.obrateus_dialog_bottom_submit_go_rating));
                }
            }
        }
        // Reached for any index, including values outside 0 to 5, which change no views but are
        // still reported through setVolume.
        RatingListener listener = config.listener;
        if (listener != null) {
            listener.setVolume(currentIndex);
        }
    }

    /**
     * Logs obratev6_submit_from_ followed by config.supportEmail. Like the other log methods it
     * sends nothing unless remindLater is on, a type is set, and supportEmail is non-empty and
     * shorter than 40 characters. A value of 40 or more characters also shows an error toast
     * through isFeedbackLengthValid. The id parameter carries selectedIndex only for the bottom
     * type.
     */
    public static void logSubmitEvent(RateUsDialog dialog) {
        RatingDialogConfig config = dialog.config;
        if (config != null && config.remindLater && dialog.ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && dialog.isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", dialog.ratingType.toString());
                if (dialog.ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(dialog.selectedIndex));
                }
                String question = "obratev6_submit_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(dialog.activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Starts the store's in-app review from the info prefetched by keepReviewInfo. When it cannot
     * launch, because there is no manager or info yet, a launch is already under way, the activity
     * fails the validity check, or something throws, it falls back at once. The hope type tells
     * the listener onPause and closes through closeRatingSheet; other types switch to the rate
     * panel and schedule the auto-close. A launch failure reported later takes the same fallback.
     */
    public static void requestPlayReview(RateUsDialog dialog, BottomSheetDialog sheet) {
        RatingDialogConfig config = dialog.config;
        Activity activity = dialog.activity;
        Objects.toString(dialog.lastReviewManager);
        try {
            if (DeviceUtils.isContextValid(activity) && dialog.lastReviewManager != null) {
                ReviewInfo info = dialog.lastReviewInfo;
                // reviewLaunched blocks a second launch. Example: a double tap on submit launches
                // the flow once and sends the second tap to the fallback below.
                if (info != null && !dialog.reviewLaunched) {
                    info.describeContents();
                    dialog.lastReviewManager.launchReviewFlow(activity, dialog.lastReviewInfo)
                            .addOnCompleteListener(new ConsumeCallback(dialog, 10, sheet, false))
                            .addOnFailureListener(e -> {
                                // A failed launch falls back as when no review flow is available.
                                dialog.reviewLaunched = false;
                                if (dialog.ratingType == RatingDialogType.HOPE_RATING) {
                                    if (config.listener != null) {
                                        config.listener.onPause();
                                    }
                                    dialog.closeRatingSheet(sheet);
                                } else {
                                    dialog.scheduleAutoDismiss();
                                }
                            });
                    // Set after the listeners have been attached. The failure listener runs later
                    // on the task callback and clears it again.
                    dialog.reviewLaunched = true;
                    dialog.reviewStartTime = SystemClock.elapsedRealtime();
                    return;
                }
            }
            // Fallback when no launch was possible: the hope sheet closes right away after
            // onPause, every other type goes through the timed close.
            if (dialog.ratingType == RatingDialogType.HOPE_RATING) {
                RatingListener listener = config.listener;
                if (listener != null) {
                    listener.onPause();
                }
                dialog.closeRatingSheet(sheet);
                return;
            }
            dialog.scheduleAutoDismiss();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            if (dialog.ratingType == RatingDialogType.HOPE_RATING) {
                RatingListener listener = config.listener;
                if (listener != null) {
                    listener.onPause();
                }
                dialog.closeRatingSheet(sheet);
            } else {
                dialog.scheduleAutoDismiss();
            }
            return;
        }
    }

    /**
     * Logs obratev6_answer_no_from_ plus config.supportEmail, with the same gates and parameters
     * as logSubmitEvent: source, the type name, and selectedIndex as id for the bottom type.
     */
    public static void logAnswerNoEvent(RateUsDialog dialog) {
        RatingDialogConfig config = dialog.config;
        if (config != null && config.remindLater && dialog.ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && dialog.isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", dialog.ratingType.toString());
                if (dialog.ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(dialog.selectedIndex));
                }
                String question = "obratev6_answer_no_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(dialog.activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Switches the bottom sheet to its thank-you panel by hiding the confirm and rate panels. It
     * does nothing if any of the three panels is null, for example when that layout was never
     * inflated.
     */
    public static void showThankYouView(RateUsDialog dialog) {
        View confirmRate = dialog.confirmRateLayout;
        if (confirmRate != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null) {
            confirmRate.setVisibility(View.GONE);
            dialog.rateLayout.setVisibility(View.GONE);
            dialog.thankFeedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs obratev6_answer_yes_from_ plus config.supportEmail under the same gates as the other
     * log methods, with selectedIndex added as id only for the bottom type.
     */
    public static void logAnswerYesEvent(RateUsDialog dialog) {
        RatingDialogConfig config = dialog.config;
        if (config != null && config.remindLater && dialog.ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && dialog.isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", dialog.ratingType.toString());
                if (dialog.ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(dialog.selectedIndex));
                }
                String question = "obratev6_answer_yes_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(dialog.activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Starts the suggestion highlight 900 ms later. The no-argument Handler binds to the calling
     * thread's looper, so the call has to come from a thread that has one, such as the main
     * thread; otherwise the constructor throws and the catch prints it.
     */
    public static void scheduleAdapterScroll(RateUsDialog dialog, SuggestionAvatarAdapter adapter) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(() -> startAutoScroll(dialog, adapter), 900L);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Spreads five seconds over the suggestion items: each tick moves adapter.selectedIndex on by
     * one and redraws the list. Example: the eight default suggestions give 5000 / 8 = 625 ms per
     * item, and three items give 1666 ms because the division is integer. After the last index the
     * runnable stops posting, and that last item stays selected.
     */
    public static void startAutoScroll(RateUsDialog dialog, SuggestionAvatarAdapter adapter) {
        try {
            int totalItems = adapter.getItemCount();
            // An empty list returns before the division, so the per-item duration is never
            // computed with a zero divisor.
            if (totalItems == 0) {
                return;
            }
            long startTime = System.currentTimeMillis();
            long durationPerItem = 5000L / totalItems;
            Handler handler = new Handler();
            // Reset here so every start begins again at the first chip; the counter lives on the
            // dialog and is advanced by each tick of the runnable below.
            dialog.scrollIndex = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // One suggestion chip is highlighted per tick until each has had its turn.
                    if (dialog.scrollIndex < totalItems) {
                        adapter.selectedIndex = dialog.scrollIndex++;
                        adapter.notifyDataSetChanged();
                        handler.postDelayed(this, durationPerItem);
                    }
                }
            });
            return;
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    /**
     * Redraws version 1 of the hope sheet for a star count. Each star is a pair of selected and
     * unselected images, and the count decides which of each pair is visible. 0 restores the
     * intro; 1 to 3 show the feedback box with ratingLevel 1; 4 and 5 hide it with ratingLevel 2.
     * The listener hears the index last, whatever views exist.
     */
    public static void hopeSheetStarAnimationEvent(int currentIndex, RateUsDialog dialog, View view) {
        RatingDialogConfig config = dialog.config;
        Context context = dialog.activity;
        // Index 0 leaves ratingLevel as it was; only the views are put back to their starting
        // state.
        if (currentIndex == 0) {
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null && dialog.hopeFeedbackLayout != null) {
                TextView feedbackSubmitText = dialog.hopeFeedbackSubmit;
                if (feedbackSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null
                        && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null) {
                    feedbackSubmitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                    dialog.hopeFeedbackLayout.setVisibility(View.GONE);
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    TextView title = dialog.hopeTitle;
                    String feedbackEmail;
                    String titleText;
                    // A non-empty config.feedbackEmail is shown as the title text; null or empty
                    // falls back to the default title resource.
                    if (config != null && (feedbackEmail = config.feedbackEmail) != null && !feedbackEmail.isEmpty()) {
                        titleText = config.feedbackEmail;
                    } else {
                        titleText = context.getResources().getString(R.string.obrateus_hope_bsd_title);
                    }
                    title.setText(titleText);
                    // INVISIBLE keeps the subtitle's space in the layout while it is empty, unlike
                    // GONE.
                    dialog.hopeSubTitle.setVisibility(View.INVISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.GONE);
                    dialog.firstSelectedStar.setVisibility(View.GONE);
                    dialog.firstUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.secondSelectedStar.setVisibility(View.GONE);
                    dialog.secondUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (currentIndex == 1) {
            // Indices 1 to 3 set ratingLevel to 1, so a later close logs the below-base event.
            dialog.ratingLevel = 1;
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null) {
                View feedbackLayout = dialog.hopeFeedbackLayout;
                if (feedbackLayout != null && dialog.hopeFeedbackSubmit != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null
                        && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null
                        && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null && dialog.hopeLottieAnimation != null && dialog.hopeEmojiImage != null) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeFeedbackSubmit.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    dialog.hopeTitle.setText(R.string.obrateus_hope_bsd_one_star_title);
                    dialog.hopeSubTitle.setText(R.string.obrateus_hope_bsd_one_star_sub_title);
                    dialog.hopeSubTitle.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.GONE);
                    dialog.secondUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroContainer.setVisibility(View.GONE);
                    dialog.hopeLottieAnimation.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ob_rate_us_hope_one_rating));
                }
            }
        } else if (currentIndex == 2) {
            // Two stars: the first two selected images shown, the two-rating emoji drawable,
            // feedback box visible.
            dialog.ratingLevel = 1;
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null) {
                View feedbackLayout = dialog.hopeFeedbackLayout;
                if (feedbackLayout != null && dialog.hopeFeedbackSubmit != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null
                        && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null
                        && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null && dialog.hopeLottieAnimation != null && dialog.hopeEmojiImage != null) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeFeedbackSubmit.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    dialog.hopeTitle.setText(R.string.obrateus_hope_bsd_two_star_title);
                    dialog.hopeSubTitle.setText(R.string.obrateus_hope_bsd_two_star_sub_title);
                    dialog.hopeSubTitle.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroContainer.setVisibility(View.GONE);
                    dialog.hopeLottieAnimation.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ob_rate_us_hope_two_rating));
                }
            }
        } else if (currentIndex == 3) {
            // Three stars: three selected images shown and the three-rating emoji; the level stays
            // 1 like one and two.
            dialog.ratingLevel = 1;
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null) {
                View feedbackLayout = dialog.hopeFeedbackLayout;
                if (feedbackLayout != null && dialog.hopeFeedbackSubmit != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null
                        && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null
                        && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null && dialog.hopeLottieAnimation != null && dialog.hopeEmojiImage != null) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeFeedbackSubmit.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    dialog.hopeTitle.setText(R.string.obrateus_hope_bsd_three_star_title);
                    dialog.hopeSubTitle.setText(R.string.obrateus_hope_bsd_three_star_sub_title);
                    dialog.hopeSubTitle.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroContainer.setVisibility(View.GONE);
                    dialog.hopeLottieAnimation.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ob_rate_us_hope_three_rating));
                }
            }
        } else if (currentIndex == 4) {
            // Four and five stars hide the keyboard, since these branches remove the feedback box.
            dialog.ratingLevel = 2;
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            TextView feedbackSubmitText = dialog.hopeFeedbackSubmit;
            if (feedbackSubmitText != null) {
                // At four stars the submit label depends on config.useAfterThresholdText: the
                // after-threshold text when it is true and the before-threshold text otherwise.
                // Five stars always takes the after-threshold text.
                if (config != null && config.useAfterThresholdText) {
                    feedbackSubmitText.setText(R.string.obrateus_hope_bsd_text_after_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                } else {
                    feedbackSubmitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitCard != null) {
                        dialog.applyHopeFeedbackTextVisibility();
                    }
                }
            }
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null) {
                View feedbackLayout = dialog.hopeFeedbackLayout;
                if (feedbackLayout != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null
                        && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null
                        && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null && dialog.hopeLottieAnimation != null && dialog.hopeEmojiImage != null) {
                    // The feedback box is hidden for four and five stars; any text already typed
                    // stays in the EditText, as nothing here clears it.
                    feedbackLayout.setVisibility(View.GONE);
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    dialog.hopeTitle.setText(R.string.obrateus_hope_bsd_four_star_title);
                    dialog.hopeSubTitle.setText(R.string.obrateus_hope_bsd_four_star_sub_title);
                    dialog.hopeSubTitle.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthUnselectedStar.setVisibility(View.GONE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroContainer.setVisibility(View.GONE);
                    dialog.hopeLottieAnimation.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ob_rate_us_hope_four_rating));
                }
            }
        } else if (currentIndex == 5) {
            dialog.ratingLevel = 2;
            if (DeviceUtils.isContextValid(context) && view != null) {
                DeviceUtils.hideKeyboard(context, view);
            }
            if (dialog.hopeTitle != null && dialog.hopeSubTitle != null && dialog.hopeSubmitCard != null) {
                View feedbackLayout = dialog.hopeFeedbackLayout;
                if (feedbackLayout != null && dialog.hopeFeedbackSubmit != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null
                        && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null
                        && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroContainer != null
                        && dialog.hopeLottieAnimation != null && dialog.hopeEmojiImage != null) {
                    feedbackLayout.setVisibility(View.GONE);
                    dialog.hopeFeedbackSubmit.setText(R.string.obrateus_hope_bsd_text_after_threshould);
                    dialog.applyHopeFeedbackTextVisibility();
                    dialog.hopeTitle.setVisibility(View.VISIBLE);
                    dialog.hopeTitle.setText(R.string.obrateus_hope_bsd_five_star_title);
                    dialog.hopeSubTitle.setText(R.string.obrateus_hope_bsd_five_star_sub_title);
                    dialog.hopeSubTitle.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitCard.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthUnselectedStar.setVisibility(View.GONE);
                    dialog.fifthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthUnselectedStar.setVisibility(View.GONE);
                    dialog.hopeIntroContainer.setVisibility(View.GONE);
                    dialog.hopeLottieAnimation.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ob_rate_us_hope_five_rating));
                }
            }
        }
        // Reached for any index, including values outside 0 to 5, which change no views.
        RatingListener listener = config.listener;
        if (listener != null) {
            listener.setVolume(currentIndex);
        }
    }

    /**
     * Entry point. It records the type and does nothing more while the dialog is already showing.
     * In-app review skips all checks and asks the store directly. The hope type is gated only by
     * the stored don't-ask-again flag and then picks a layout by config.minLaunches. Other dialog
     * types show when shouldShowRating allows. The threshold and bottom types also pass a second
     * gate that resets counters on an app version change, honours don't-ask-again when
     * neverShowAgain is set, and shows on launches whose stored count divides by daysBeforePrompt.
     */
    public final void showRating(RatingDialogType ratingDialogType) {
        ratingType = ratingDialogType;
        if (!isShowing()) {
            RatingDialogType thresholdType = RatingDialogType.BASED_ON_THRESHOLD;
            Context context = this.activity;
            if (ratingDialogType == thresholdType || ratingDialogType == RatingDialogType.BOTTOM_RATEING) {
                String[] feedbackTitleList = context.getResources().getStringArray(R.array.obrateus_dialog_threshold_title_list);
                // Rotates through the titles: with three titles and a stored count of 7, 7 % 3
                // gives index 1. The count grows when a title is shown with showFeedbackFirst, so
                // successive prompts step through the list.
                selectedIndex = ((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_show_dialog_count", 0) % feedbackTitleList.length;
            }
            // Logged before any gate below, so the open event is sent even when nothing ends up on
            // screen.
            logOpenClick();
            if (ratingDialogType == RatingDialogType.GOOGLE_INAPP_RATEING) {
                logOpenClick();
                // reviewInfo is filled only when the store fetch completes; launchInAppReview then
                // launches the flow. A failed fetch is only printed, and nothing else is shown.
                ReviewManager manager = ReviewManagerFactory.create(context);
                reviewManager = manager;
                if (manager != null) {
                    manager.requestReviewFlow().addOnCompleteListener(this::launchInAppReview)
                            .addOnFailureListener(Exception::printStackTrace);
                    return;
                }
            } else {
                RatingDialogConfig config = this.config;
                RatingDialogType hopeType = RatingDialogType.HOPE_RATING;
                if (ratingDialogType == hopeType) {
                    if (ratingDialogType == RatingDialogType.BOTTOM_RATEING) {
                        logBottomOpenEvent();
                        if (config.isTablet) {
                            show();
                            return;
                        }
                        showBottomRating();
                        return;
                    }
                    if (ratingDialogType != hopeType) {
                        logOpenClick();
                        show();
                        return;
                    }
                    // The hope sheet looks at neither neverShowAgain nor shouldShowRating. Only
                    // the stored don't-ask-again flag stops it, and then the listener's onReset is
                    // called instead.
                    if (!((SharedPreferences) AnalyticsTracker.getInstance().first).getBoolean("obrateusdialog_checked_dont_ask_again", false)) {
                        logBottomOpenEvent();
                        // config.minLaunches selects the hope layout here: 1 is the star sheet, 2
                        // and 3 build the suggestion sheet inline, and any other value falls back
                        // to the version 1 sheet. On a tablet each version calls show() instead,
                        // and onCreate lays out the matching tablet layout.
                        int hopeVersion = config.minLaunches;
                        if (hopeVersion == 1) {
                            if (config.isTablet) {
                                show();
                                return;
                            }
                            showHopeRating();
                            return;
                        }
                        if (hopeVersion == 2) {
                            if (config.isTablet) {
                                show();
                                return;
                            }
                            // Version 2 looks its views up in the freshly inflated layout, not in
                            // the dialog, because on phones the dialog has no content of its own.
                            View view = getLayoutInflater().inflate(R.layout.include_ob_rate_us_hope_v2_bottom_dialog, null);
                            belowHighlightImage = (ImageView) view.findViewById(R.id.imgBelowHighLightUser);
                            this.closeHopeImage = (ImageView) view.findViewById(R.id.imgCloseHopeRate);
                            hopeTitle = (TextView) view.findViewById(R.id.hopeRatingTitle);
                            hopeSubTitle = (TextView) view.findViewById(R.id.hopeRatingSubTitle);
                            hopeIntroLayout = (ConstraintLayout) view.findViewById(R.id.constraintIntroHopeRating);
                            hopeFeedbackLayout = (LinearLayout) view.findViewById(R.id.linearFeedBackHopeRating);
                            hopeFeedbackInput = (EditText) view.findViewById(R.id.editTextFeedBackHopeRating);
                            hopeFeedbackSubmit = (TextView) view.findViewById(R.id.txtSubmitFeedBackHopeRating);
                            hopeSubmitCard = (RelativeLayout) view.findViewById(R.id.cardSubmitRateHopeRating);
                            hopeLottieAnimation = (LottieAnimationView) view.findViewById(R.id.imgLottieAnimation);
                            fiveStarImage = (ImageView) view.findViewById(R.id.imgFiveStar);
                            denyFiveStarCard = (RelativeLayout) view.findViewById(R.id.cardDenyForFiveStarRating);
                            confirmFiveStarCard = (RelativeLayout) view.findViewById(R.id.cardConfirmForFiveStarRating);
                            hopeIntroSubmit = (LinearLayout) view.findViewById(R.id.linearIntroSubmitHopeRating);
                            hopeStarLottie = (LottieAnimationView) view.findViewById(R.id.imgLottieStarAnimation);
                            hopeRecycler = (RecyclerView) view.findViewById(R.id.recyclerHopeRate);
                            hopeTitleV2 = (TextView) view.findViewById(R.id.hopeRatingTitlev2);
                            // The sheet is a separate BottomSheetDialog; this dialog is not shown
                            // on this path, yet the close paths still call its dismiss().
                            this.bottomSheet = new BottomSheetDialog(context, R.style.HopeRateBottomSheetDialogStyle);
                            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                            // Flex direction 0 lays the suggestions out in rows, and
                            // justify-content 0 packs each row from its start.
                            layoutManager.setFlexDirection(0);
                            layoutManager.setJustifyContent(0);
                            this.bottomSheet.setContentView(view);
                            if (this.bottomSheet.getWindow() != null) {
                                applyDialogInsets(this.bottomSheet.getWindow(), view.findViewById(R.id.rootParentView),
                                        view.findViewById(R.id.linearRateUI), config.showStars, config.fullScreen);
                                // Clears FLAG_FULLSCREEN (1024) and sets SOFT_INPUT_ADJUST_RESIZE
                                // (16), so the window resizes above the keyboard while the
                                // feedback box has focus.
                                this.bottomSheet.getWindow().clearFlags(1024);
                                this.bottomSheet.getWindow().setSoftInputMode(16);
                            }
                            // State 3 is STATE_EXPANDED; the show listener sets it again once the
                            // sheet is on screen, and dragging is off, so the sheet cannot be
                            // pulled down to close.
                            this.bottomSheet.getBehavior().setState(3);
                            this.bottomSheet.getBehavior().setDraggable(false);
                            this.bottomSheet.setOnShowListener(shown -> bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED));
                            // Shown before the list and listeners below are set up; the following
                            // steps fill in a sheet that is already on screen.
                            this.bottomSheet.show();
                            this.bottomSheet.setCanceledOnTouchOutside(false);
                            hopeRecycler.setLayoutManager(layoutManager);
                            ArrayList items = new ArrayList<>();
                            ArrayList suggestions = config.excludedPackages;
                            // Suggestions supplied in config.excludedPackages replace the eight
                            // built-in phrases; a null or empty list uses the built-ins.
                            if (suggestions != null && suggestions.size() > 0) {
                                items.addAll(config.excludedPackages);
                            } else {
                                Collections.addAll(items, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull",
                                        "It's easy to use");
                                Collections.addAll(items, "Nice and User Friendly", "Great app",
                                        "Best app for invitation \ud83d\udcaf\ud83c\udf89",
                                        "Lot of option and category to design");
                            }
                            // One adapter instance is shared with the confirm listener below,
                            // which hands it to confirmFiveStars for the timed highlight.
                            SuggestionAvatarAdapter adapter = new SuggestionAvatarAdapter(context, items);
                            hopeRecycler.setAdapter(adapter);
                            // Review info is prefetched now, so requestPlayReview can launch
                            // without waiting. The back, cancel and click wiring happens only when
                            // the activity passes DeviceUtils.isContextValid, even though the
                            // sheet is already showing.
                            if (DeviceUtils.isContextValid(context)) {
                                (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow()
                                        .addOnCompleteListener(this::keepReviewInfo);
                                // Registered with the sheet as lifecycle owner, so the dispatcher
                                // drops the callback when the sheet is destroyed.
                                this.bottomSheet.getOnBackPressedDispatcher().addCallback(this.bottomSheet, new SheetBackCallback(this, 2));
                                // Cancelling the sheet runs closeBottomDialog, the same path the
                                // back callback uses.
                                this.bottomSheet.setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                                TextView feedbackInput = hopeFeedbackInput;
                                if (feedbackInput != null) {
                                    // IME action 6 is Done and raw input type 1 is plain text, so
                                    // the keyboard offers a Done key for the feedback box.
                                    feedbackInput.setImeOptions(6);
                                    hopeFeedbackInput.setRawInputType(1);
                                }
                                ImageView closeImage = this.closeHopeImage;
                                if (closeImage != null) {
                                    // The close icon is visible only with config.debugMode;
                                    // otherwise the sheet has no close icon, and leaving depends
                                    // on back handling or the flow itself.
                                    closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                                    this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 20));
                                }
                                if (hopeTitle != null && hopeTitleV2 != null && hopeFeedbackLayout != null) {
                                    TextView submitText = hopeFeedbackSubmit;
                                    if (submitText != null && hopeIntroLayout != null && hopeSubTitle != null && belowHighlightImage != null && hopeRecycler != null
                                            && hopeIntroSubmit != null && fiveStarImage != null) {
                                        // Starting state of the suggestion sheet: title, intro,
                                        // intro submit row and animation visible; the second
                                        // title, five-star image, suggestion list and highlight
                                        // image hidden until confirmFiveStars swaps them.
                                        submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                                        if (hopeSubmitCard != null) {
                                            applyHopeFeedbackTextVisibility();
                                        }
                                        hopeFeedbackLayout.setVisibility(View.GONE);
                                        hopeTitle.setVisibility(View.VISIBLE);
                                        hopeTitleV2.setVisibility(View.GONE);
                                        TextView title = hopeTitle;
                                        String feedbackEmail = config.feedbackEmail;
                                        title.setText(feedbackEmail != null && !feedbackEmail.isEmpty() ? config.feedbackEmail
                                                : context.getResources().getString(R.string.obrateus_hope_bsd_title));
                                        hopeIntroLayout.setVisibility(View.VISIBLE);
                                        hopeIntroSubmit.setVisibility(View.VISIBLE);
                                        hopeSubTitle.setVisibility(View.GONE);
                                        hopeLottieAnimation.setVisibility(View.VISIBLE);
                                        fiveStarImage.setVisibility(View.GONE);
                                        hopeRecycler.setVisibility(View.GONE);
                                        belowHighlightImage.setVisibility(View.GONE);
                                    }
                                }
                                View denyCard = denyFiveStarCard;
                                if (denyCard != null) {
                                    denyCard.setOnClickListener(new RatingDialogClickListener(this, 21));
                                }
                                View confirmCard = confirmFiveStarCard;
                                if (confirmCard != null) {
                                    // Confirming five stars switches to the suggestion view and
                                    // starts the highlight on the shared adapter.
                                    confirmCard.setOnClickListener(card -> confirmFiveStars(adapter));
                                }
                                View submitCard = hopeSubmitCard;
                                if (submitCard != null) {
                                    // Kind 43 is used for the submit card here and in
                                    // showHopeRating, so all phone hope sheets share it; the
                                    // tablet layouts in setupViews use other kinds.
                                    submitCard.setOnClickListener(new RatingDialogClickListener(this, 43));
                                    return;
                                }
                            }
                        } else {
                            // Values other than 1, 2 and 3 fall back to the version 1 sheet, or to
                            // show() on a tablet.
                            if (hopeVersion != 3) {
                                if (config.isTablet) {
                                    show();
                                    return;
                                }
                                showHopeRating();
                                return;
                            }
                            if (config.isTablet) {
                                show();
                                return;
                            }
                            // Version 3 inflates the same sheet layout and runs the same steps as
                            // version 2; only the kinds given to SheetBackCallback and
                            // RatingDialogClickListener differ.
                            View view = getLayoutInflater().inflate(R.layout.include_ob_rate_us_hope_v2_bottom_dialog, null);
                            belowHighlightImage = (ImageView) view.findViewById(R.id.imgBelowHighLightUser);
                            this.closeHopeImage = (ImageView) view.findViewById(R.id.imgCloseHopeRate);
                            hopeTitle = (TextView) view.findViewById(R.id.hopeRatingTitle);
                            hopeSubTitle = (TextView) view.findViewById(R.id.hopeRatingSubTitle);
                            hopeIntroLayout = (ConstraintLayout) view.findViewById(R.id.constraintIntroHopeRating);
                            hopeFeedbackLayout = (LinearLayout) view.findViewById(R.id.linearFeedBackHopeRating);
                            hopeFeedbackInput = (EditText) view.findViewById(R.id.editTextFeedBackHopeRating);
                            hopeFeedbackSubmit = (TextView) view.findViewById(R.id.txtSubmitFeedBackHopeRating);
                            hopeSubmitCard = (RelativeLayout) view.findViewById(R.id.cardSubmitRateHopeRating);
                            hopeLottieAnimation = (LottieAnimationView) view.findViewById(R.id.imgLottieAnimation);
                            fiveStarImage = (ImageView) view.findViewById(R.id.imgFiveStar);
                            denyFiveStarCard = (RelativeLayout) view.findViewById(R.id.cardDenyForFiveStarRating);
                            confirmFiveStarCard = (RelativeLayout) view.findViewById(R.id.cardConfirmForFiveStarRating);
                            hopeIntroSubmit = (LinearLayout) view.findViewById(R.id.linearIntroSubmitHopeRating);
                            hopeStarLottie = (LottieAnimationView) view.findViewById(R.id.imgLottieStarAnimation);
                            hopeRecycler = (RecyclerView) view.findViewById(R.id.recyclerHopeRate);
                            hopeTitleV2 = (TextView) view.findViewById(R.id.hopeRatingTitlev2);
                            this.bottomSheet = new BottomSheetDialog(context, R.style.HopeRateBottomSheetDialogStyle);
                            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                            layoutManager.setFlexDirection(0);
                            layoutManager.setJustifyContent(0);
                            this.bottomSheet.setContentView(view);
                            if (this.bottomSheet.getWindow() != null) {
                                applyDialogInsets(this.bottomSheet.getWindow(), view.findViewById(R.id.rootParentView),
                                        view.findViewById(R.id.linearRateUI), config.showStars, config.fullScreen);
                                this.bottomSheet.getWindow().clearFlags(1024);
                                this.bottomSheet.getWindow().setSoftInputMode(16);
                            }
                            this.bottomSheet.getBehavior().setState(3);
                            this.bottomSheet.getBehavior().setDraggable(false);
                            this.bottomSheet.setOnShowListener(shown -> bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED));
                            this.bottomSheet.show();
                            this.bottomSheet.setCanceledOnTouchOutside(false);
                            hopeRecycler.setLayoutManager(layoutManager);
                            ArrayList items = new ArrayList<>();
                            ArrayList suggestions = config.excludedPackages;
                            if (suggestions != null && suggestions.size() > 0) {
                                items.addAll(config.excludedPackages);
                            } else {
                                Collections.addAll(items, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull",
                                        "It's easy to use");
                                Collections.addAll(items, "Nice and User Friendly", "Great app",
                                        "Best app for invitation \ud83d\udcaf\ud83c\udf89",
                                        "Lot of option and category to design");
                            }
                            SuggestionAvatarAdapter adapter = new SuggestionAvatarAdapter(context, items);
                            hopeRecycler.setAdapter(adapter);
                            if (DeviceUtils.isContextValid(context)) {
                                (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow()
                                        .addOnCompleteListener(this::keepReviewInfo);
                                this.bottomSheet.getOnBackPressedDispatcher().addCallback(this.bottomSheet, new SheetBackCallback(this, 3));
                                this.bottomSheet.setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                                TextView feedbackInput = hopeFeedbackInput;
                                if (feedbackInput != null) {
                                    feedbackInput.setImeOptions(6);
                                    hopeFeedbackInput.setRawInputType(1);
                                }
                                ImageView closeImage = this.closeHopeImage;
                                if (closeImage != null) {
                                    closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                                    this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 22));
                                }
                                if (hopeTitle != null && hopeTitleV2 != null && hopeFeedbackLayout != null) {
                                    TextView submitText = hopeFeedbackSubmit;
                                    if (submitText != null && hopeIntroLayout != null && hopeSubTitle != null && belowHighlightImage != null && hopeRecycler != null
                                            && hopeIntroSubmit != null && fiveStarImage != null) {
                                        submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                                        if (hopeSubmitCard != null) {
                                            applyHopeFeedbackTextVisibility();
                                        }
                                        hopeFeedbackLayout.setVisibility(View.GONE);
                                        hopeTitle.setVisibility(View.VISIBLE);
                                        hopeTitleV2.setVisibility(View.GONE);
                                        TextView title = hopeTitle;
                                        String feedbackEmail = config.feedbackEmail;
                                        title.setText(feedbackEmail != null && !feedbackEmail.isEmpty() ? config.feedbackEmail
                                                : context.getResources().getString(R.string.obrateus_hope_bsd_title));
                                        hopeIntroLayout.setVisibility(View.VISIBLE);
                                        hopeIntroSubmit.setVisibility(View.VISIBLE);
                                        hopeSubTitle.setVisibility(View.GONE);
                                        hopeLottieAnimation.setVisibility(View.VISIBLE);
                                        fiveStarImage.setVisibility(View.GONE);
                                        hopeRecycler.setVisibility(View.GONE);
                                        belowHighlightImage.setVisibility(View.GONE);
                                    }
                                }
                                View denyCard = denyFiveStarCard;
                                if (denyCard != null) {
                                    denyCard.setOnClickListener(new RatingDialogClickListener(this, 23));
                                }
                                View confirmCard = confirmFiveStarCard;
                                if (confirmCard != null) {
                                    confirmCard.setOnClickListener(card -> confirmFiveStars(adapter));
                                }
                                View submitCard = hopeSubmitCard;
                                if (submitCard != null) {
                                    submitCard.setOnClickListener(new RatingDialogClickListener(this, 43));
                                    return;
                                }
                            }
                        }
                    } else {
                        // With the don't-ask-again flag set, the hope prompt is skipped and
                        // onReset is the only signal; with no listener nothing happens at all.
                        RatingListener listener = config.listener;
                        if (listener != null) {
                            listener.onReset();
                            return;
                        }
                    }
                } else {
                    // When shouldShowRating allows, today's date is stored as the last show date,
                    // which the once-a-day rule in shouldShowRating reads on the next check.
                    if (shouldShowRating()) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        Date date = new Date();
                        String showDate = DeviceUtils.dateFormat.format(date);
                        ((SharedPreferences.Editor) tracker.second).putString("obrateusdialog_last_dialog_show_date", showDate);
                        ((SharedPreferences.Editor) tracker.second).apply();
                        // On phones the bottom type gets its own sheet; on tablets show() lets
                        // onCreate use the bottom layout as this dialog's content.
                        if (ratingDialogType == RatingDialogType.BOTTOM_RATEING) {
                            logBottomOpenEvent();
                            if (config.isTablet) {
                                show();
                                return;
                            }
                            showBottomRating();
                            return;
                        }
                        logOpenClick();
                        show();
                    }
                    if (ratingDialogType != thresholdType && ratingDialogType != RatingDialogType.BOTTOM_RATEING) {
                        if (shouldShowRating()) {
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            Date date = new Date();
                            String showDate = DeviceUtils.dateFormat.format(date);
                            ((SharedPreferences.Editor) tracker.second).putString("obrateusdialog_last_dialog_show_date", showDate);
                            ((SharedPreferences.Editor) tracker.second).apply();
                            logOpenClick();
                            show();
                            return;
                        }
                    } else {
                        // A new app version resets the stored rating history
                        if (((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_app_version", 0) != 0
                                && ((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_app_version", 0)
                                != AnalyticsTracker.getInstance().getVersionCode().intValue()) {
                            // The stored don't-ask-again flag and the rating, launch and show
                            // counters all go back to zero, then the new version code is saved, so
                            // the reset happens once per upgrade. A stored version of 0 means none
                            // was saved yet and skips the reset.
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            ((SharedPreferences.Editor) tracker.second).putBoolean("obrateusdialog_checked_dont_ask_again", false);
                            ((SharedPreferences.Editor) tracker.second).putInt("obrateusdialog_number_of_rating", 0);
                            ((SharedPreferences.Editor) tracker.second).putInt("obrateusdialog_number_of_app_launch", 0);
                            ((SharedPreferences.Editor) tracker.second).putInt("obrateusdialog_show_dialog_count", 0);
                            ((SharedPreferences.Editor) tracker.second).apply();
                            AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                        }
                        // neverShowAgain decides whether the checkbox value counts here: with it
                        // off, a box checked earlier does not stop this gate.
                        if (config.neverShowAgain && ((SharedPreferences) AnalyticsTracker.getInstance().first)
                                .getBoolean("obrateusdialog_checked_dont_ask_again", false)) {
                            RatingListener listener = config.listener;
                            if (listener != null) {
                                listener.onReset();
                                return;
                            }
                        } else if (((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_number_of_app_launch", 1)
                                % config.daysBeforePrompt == 0) {
                            // The launch counter starts at 1 when absent and is incremented in
                            // both branches. Example with daysBeforePrompt 3: a stored 6 divides
                            // evenly, becomes 7 and the prompt may show; a stored 7 leaves
                            // remainder 1, becomes 8 and onReset is called. A daysBeforePrompt of
                            // 0 makes the modulo throw ArithmeticException.
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            int launches = ((SharedPreferences) tracker.first).getInt("obrateusdialog_number_of_app_launch", 1) + 1;
                            ((SharedPreferences.Editor) tracker.second).putInt("obrateusdialog_number_of_app_launch", launches);
                            ((SharedPreferences.Editor) tracker.second).apply();
                            // Even on a due launch the prompt appears only when config.autoDismiss
                            // is set or AnalyticsTracker reports a launch count of 0; otherwise
                            // nothing is shown and onReset is not called.
                            if (config.autoDismiss || AnalyticsTracker.getInstance().getLaunchCount() == 0) {
                                if (ratingDialogType == RatingDialogType.BOTTOM_RATEING) {
                                    if (config.isTablet) {
                                        show();
                                        return;
                                    }
                                    showBottomRating();
                                    return;
                                }
                                show();
                                return;
                            }
                        } else {
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            int launches = ((SharedPreferences) tracker.first).getInt("obrateusdialog_number_of_app_launch", 1) + 1;
                            ((SharedPreferences.Editor) tracker.second).putInt("obrateusdialog_number_of_app_launch", launches);
                            ((SharedPreferences.Editor) tracker.second).apply();
                            RatingListener listener = config.listener;
                            if (listener != null) {
                                listener.onReset();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the phone version of the star sheet. Views come from a freshly inflated
     * layout and are stored in the dialog's fields, which bottomSheetEvent, showThankYouView and
     * scheduleAutoDismiss later change. The close, star, submit, thumb and done views get
     * RatingDialogClickListener kinds 7 to 16.
     */
    public final void showBottomRating() {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.include_ob_rate_us_bottom_dialog, null);
        bottomCloseIcon = (ImageView) bottomSheetView.findViewById(R.id.dialog_bottom_rating_close);
        feedbackEditText = (EditText) bottomSheetView.findViewById(R.id.edit_text_feedback);
        bottomSubmitCard = (CardView) bottomSheetView.findViewById(R.id.btn_submit_feedback);
        bottomSubmitText = (TextView) bottomSheetView.findViewById(R.id.txtSubmitFeedBack);
        bottomFeedbackLayout = (LinearLayout) bottomSheetView.findViewById(R.id.et_bottom_feedback);
        oneStarImage = (ImageView) bottomSheetView.findViewById(R.id.oneStar);
        twoStarImage = (ImageView) bottomSheetView.findViewById(R.id.twoStar);
        threeStarImage = (ImageView) bottomSheetView.findViewById(R.id.threeStar);
        fourStarImage = (ImageView) bottomSheetView.findViewById(R.id.fourStar);
        fiveStarBottomImage = (ImageView) bottomSheetView.findViewById(R.id.fiveStar);
        starsLayout = (LinearLayout) bottomSheetView.findViewById(R.id.dialog_bottom_rating_star);
        viewPager = (ViewPager) bottomSheetView.findViewById(R.id.viewPagerMain);
        indicatorView = (PageIndicatorView) bottomSheetView.findViewById(R.id.circleAdvIndicator);
        emojiLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_emoji_view);
        emojiImage = (ImageView) bottomSheetView.findViewById(R.id.img_emoji);
        emojiText = (TextView) bottomSheetView.findViewById(R.id.txt_emoji);
        bottomTitle = (TextView) bottomSheetView.findViewById(R.id.dialog_title);
        bottomSubTitle = (TextView) bottomSheetView.findViewById(R.id.dialog_sub_title);
        confirmRateLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.lay_confirm_rate);
        rateLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_rate);
        thumbDownCard = (CardView) bottomSheetView.findViewById(R.id.lay_thumb_down);
        thumbUpCard = (CardView) bottomSheetView.findViewById(R.id.lay_thumb_up);
        feedbackDoneCard = (CardView) bottomSheetView.findViewById(R.id.cardFeedbackDone);
        thankFeedbackLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_thank_feedback);
        AppCompatCheckBox box = checkBox = (AppCompatCheckBox) bottomSheetView.findViewById(R.id.checkboxRE);
        RatingDialogConfig config = this.config;
        if (box != null) {
            AnalyticsTracker.getInstance().getLaunchCount();
            int minLaunchCount = config.launchCount;
            // The don't-ask-again box appears only when neverShowAgain is set and the launch count
            // has reached config.launchCount while being above 0. Example: with launchCount 3,
            // counts 3 and 4 show it and 2 hides it; with launchCount 0, a count of 0 still hides
            // it.
            if (config.neverShowAgain && AnalyticsTracker.getInstance().getLaunchCount() >= config.launchCount && AnalyticsTracker.getInstance().getLaunchCount() > 0) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Whether visible or not, the box writes its state to preferences on each change
            // through onDontAskAgainChanged.
            checkBox.setOnCheckedChangeListener(this::onDontAskAgainChanged);
        }
        int theme = R.style.ObRateUsAppBottomSheetDialogTheme;
        Context context = this.activity;
        BottomSheetDialog dialog = bottomSheet = new BottomSheetDialog(context, theme);
        boolean showStars = config.showStars;
        boolean fullScreen = config.fullScreen;
        // Edge-to-edge window setup for the bottom sheet
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                // From API 29 the system stops forcing a contrast scrim behind the navigation bar.
                // Above 30 both bars become transparent and the decor no longer fits system
                // windows; on 30 and below the bars turn white (-1), and flags 1792 (layout
                // stable, hide-navigation layout and fullscreen layout) extend the layout under
                // them.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    window.setNavigationBarContrastEnforced(false);
                }
                if (sdkInt > 30) {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    WindowCompat.setDecorFitsSystemWindows(window, false);
                } else {
                    window.setStatusBarColor(-1);
                    window.setNavigationBarColor(-1);
                    window.getDecorView().setSystemUiVisibility(1792);
                }
                window.clearFlags(1024);
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    // The compat controller picks its implementation by SDK level. It receives
                    // showStars and fullScreen.
                    WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                    // true gives the light appearance with dark icons, false light icons;
                    // showStars drives the status bar and fullScreen the navigation bar.
                    insetsController.setAppearanceLightStatusBars(showStars);
                    insetsController.setAppearanceLightNavigationBars(fullScreen);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Content is set after the styling; clearFlags and the resize input mode are applied again
        // here on the sheet's window.
        bottomSheet.setContentView(bottomSheetView);
        if (bottomSheet.getWindow() != null) {
            bottomSheet.getWindow().clearFlags(1024);
            bottomSheet.getWindow().setSoftInputMode(16);
        }
        bottomSheet.getBehavior().setState(3);
        bottomSheet.getBehavior().setDraggable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        // The back callback is registered before show() and the cancel listener right after it;
        // both lead to closeBottomDialog.
        bottomSheet.getOnBackPressedDispatcher().addCallback(bottomSheet, new SheetBackCallback(this, 0));
        bottomSheet.show();
        bottomSheet.setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
        // With preloadReview the review info is fetched now into lastReviewInfo; without it,
        // requestPlayReview finds no info and goes straight to its fallback.
        if (config.preloadReview) {
            (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow().addOnCompleteListener(this::keepReviewInfo);
        }
        int[] icons = this.ratingIcons;
        RatingPagerAdapter pagerAdapter = new RatingPagerAdapter(this, context, icons);
        viewPager.setAdapter(pagerAdapter);
        indicatorView.setViewPager(viewPager);
        indicatorView.setAnimationType(PageIndicatorView.AnimationType.SCALE);
        // With showFeedbackFirst the title rotates through the threshold list and the show is
        // counted; otherwise the fixed confirm title is used. Either way the choice is written
        // into config.ratingTitle.
        if (config.showFeedbackFirst) {
            config.ratingTitle = context.getResources().getStringArray(R.array.obrateus_dialog_threshold_title_list)[selectedIndex];
            AnalyticsTracker.getInstance().incrementShowDialogCount();
        } else {
            config.ratingTitle = context.getString(R.string.obrateus_dialog_confirm_lottie_rating_title);
        }
        bottomTitle.setText(String.format(config.ratingTitle, config.appName));
        // Listeners are attached only when DeviceUtils.isContextValid accepts the activity;
        // otherwise the sheet is on screen without click handling.
        if (DeviceUtils.isContextValid(context)) {
            bottomCloseIcon.setOnClickListener(new RatingDialogClickListener(this, 7));
            oneStarImage.setOnClickListener(new RatingDialogClickListener(this, 8));
            twoStarImage.setOnClickListener(new RatingDialogClickListener(this, 9));
            threeStarImage.setOnClickListener(new RatingDialogClickListener(this, 10));
            fourStarImage.setOnClickListener(new RatingDialogClickListener(this, 11));
            fiveStarBottomImage.setOnClickListener(new RatingDialogClickListener(this, 12));
            bottomSubmitCard.setOnClickListener(new RatingDialogClickListener(this, 13));
            thumbDownCard.setOnClickListener(new RatingDialogClickListener(this, 14));
            thumbUpCard.setOnClickListener(new RatingDialogClickListener(this, 15));
            feedbackDoneCard.setOnClickListener(new RatingDialogClickListener(this, 16));
        }
    }

    /**
     * Builds and shows version 1 of the hope sheet on phones: five stars, each a selected and
     * unselected image pair inside a tappable layout. Star taps get RatingDialogClickListener
     * kinds 35 to 39 and the submit card kind 43, while hopeSheetStarAnimationEvent redraws the
     * same fields these lookups fill. Unlike showBottomRating, it always prefetches review info.
     */
    public final void showHopeRating() {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.include_ob_rate_us_hope_bottom_dialog, null);
        this.closeHopeImage = (ImageView) bottomSheetView.findViewById(R.id.imgCloseHopeRate);
        hopeEmojiImage = (ImageView) bottomSheetView.findViewById(R.id.imgCurrHopeRateEmoji);
        hopeTitle = (TextView) bottomSheetView.findViewById(R.id.hopeRatingTitle);
        hopeSubTitle = (TextView) bottomSheetView.findViewById(R.id.hopeRatingSubTitle);
        hopeRatingRelative = (RelativeLayout) bottomSheetView.findViewById(R.id.relHopeRating);
        oneStarLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.layOneStar);
        firstSelectedStar = (ImageView) bottomSheetView.findViewById(R.id.firstSelectedStar);
        firstUnselectedStar = (ImageView) bottomSheetView.findViewById(R.id.firstUnSelectedStar);
        twoStarLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.layTwoStar);
        secondSelectedStar = (ImageView) bottomSheetView.findViewById(R.id.secondSelectedStar);
        secondUnselectedStar = (ImageView) bottomSheetView.findViewById(R.id.secondUnSelectedStar);
        threeStarLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.layThreeStar);
        thirdSelectedStar = (ImageView) bottomSheetView.findViewById(R.id.thirdSelectedStar);
        thirdUnselectedStar = (ImageView) bottomSheetView.findViewById(R.id.thirdUnSelectedStar);
        fourStarLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.layFourStar);
        fourthSelectedStar = (ImageView) bottomSheetView.findViewById(R.id.forthSelectedStar);
        fourthUnselectedStar = (ImageView) bottomSheetView.findViewById(R.id.forthUnSelectedStar);
        fiveStarLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.layFiveStar);
        fifthSelectedStar = (ImageView) bottomSheetView.findViewById(R.id.fifthSelectedStar);
        fifthUnselectedStar = (ImageView) bottomSheetView.findViewById(R.id.fifthUnSelectedStar);
        hopeIntroContainer = (LinearLayout) bottomSheetView.findViewById(R.id.linearIntroHopeRating);
        hopeFeedbackLayout = (LinearLayout) bottomSheetView.findViewById(R.id.linearFeedBackHopeRating);
        hopeFeedbackInput = (EditText) bottomSheetView.findViewById(R.id.editTextFeedBackHopeRating);
        hopeFeedbackSubmit = (TextView) bottomSheetView.findViewById(R.id.txtSubmitFeedBackHopeRating);
        hopeSubmitCard = (RelativeLayout) bottomSheetView.findViewById(R.id.cardSubmitRateHopeRating);
        hopeLottieAnimation = (LottieAnimationView) bottomSheetView.findViewById(R.id.imgLottieAnimation);
        int theme = R.style.HopeRateBottomSheetDialogStyle;
        Context context = this.activity;
        (bottomSheet = new BottomSheetDialog(context, theme)).setContentView(bottomSheetView);
        Window window = bottomSheet.getWindow();
        RatingDialogConfig config = this.config;
        if (window != null) {
            // applyDialogInsets pads the root and the rating content for the system bars and
            // keyboard; the two views are looked up by id in the inflated layout and may be null.
            applyDialogInsets(bottomSheet.getWindow(), bottomSheetView.findViewById(R.id.rootParentView), bottomSheetView.findViewById(R.id.linearRateUI), config.showStars, config.fullScreen);
            bottomSheet.getWindow().clearFlags(1024);
            bottomSheet.getWindow().setSoftInputMode(16);
        }
        bottomSheet.getBehavior().setState(3);
        bottomSheet.getBehavior().setDraggable(false);
        bottomSheet.setOnShowListener(shown -> bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED));
        bottomSheet.show();
        bottomSheet.setCanceledOnTouchOutside(false);
        (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow().addOnCompleteListener(this::keepReviewInfo);
        bottomSheet.getOnBackPressedDispatcher().addCallback(bottomSheet, new SheetBackCallback(this, 6));
        bottomSheet.setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
        TextView feedbackInput = hopeFeedbackInput;
        if (feedbackInput != null) {
            feedbackInput.setImeOptions(6);
            hopeFeedbackInput.setRawInputType(1);
        }
        if (config != null) {
            ImageView closeImage = this.closeHopeImage;
            if (closeImage != null) {
                closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 34));
            }
        }
        // Starting state matches index 0 of hopeSheetStarAnimationEvent: no star selected, intro
        // visible, submit card hidden until a star is picked.
        if (hopeTitle != null && hopeSubTitle != null && hopeSubmitCard != null && hopeFeedbackLayout != null) {
            TextView submitText = hopeFeedbackSubmit;
            if (submitText != null && firstSelectedStar != null && firstUnselectedStar != null && secondSelectedStar != null && secondUnselectedStar != null && thirdSelectedStar != null && thirdUnselectedStar != null
                    && fourthSelectedStar != null && fourthUnselectedStar != null && fifthSelectedStar != null && fifthUnselectedStar != null && hopeRatingRelative != null && hopeIntroContainer != null) {
                submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                if (hopeSubmitCard != null) {
                    applyHopeFeedbackTextVisibility();
                }
                hopeFeedbackLayout.setVisibility(View.GONE);
                hopeTitle.setVisibility(View.VISIBLE);
                TextView title = hopeTitle;
                String feedbackEmail;
                String titleText;
                if (config != null && (feedbackEmail = config.feedbackEmail) != null && !feedbackEmail.isEmpty()) {
                    titleText = config.feedbackEmail;
                } else {
                    titleText = context.getResources().getString(R.string.obrateus_hope_bsd_title);
                }
                title.setText(titleText);
                hopeSubTitle.setVisibility(View.INVISIBLE);
                hopeSubmitCard.setVisibility(View.GONE);
                firstSelectedStar.setVisibility(View.GONE);
                firstUnselectedStar.setVisibility(View.VISIBLE);
                secondSelectedStar.setVisibility(View.GONE);
                secondUnselectedStar.setVisibility(View.VISIBLE);
                thirdSelectedStar.setVisibility(View.GONE);
                thirdUnselectedStar.setVisibility(View.VISIBLE);
                fourthSelectedStar.setVisibility(View.GONE);
                fourthUnselectedStar.setVisibility(View.VISIBLE);
                fifthSelectedStar.setVisibility(View.GONE);
                fifthUnselectedStar.setVisibility(View.VISIBLE);
                hopeIntroContainer.setVisibility(View.VISIBLE);
            }
        }
        if (DeviceUtils.isContextValid(context)) {
            View oneStar = oneStarLayout;
            if (oneStar != null) {
                oneStar.setOnClickListener(new RatingDialogClickListener(this, 35));
            }
            View twoStar = twoStarLayout;
            if (twoStar != null) {
                twoStar.setOnClickListener(new RatingDialogClickListener(this, 36));
            }
            View threeStar = threeStarLayout;
            if (threeStar != null) {
                threeStar.setOnClickListener(new RatingDialogClickListener(this, 37));
            }
            View fourStar = fourStarLayout;
            if (fourStar != null) {
                fourStar.setOnClickListener(new RatingDialogClickListener(this, 38));
            }
            View fiveStar = fiveStarLayout;
            if (fiveStar != null) {
                fiveStar.setOnClickListener(new RatingDialogClickListener(this, 39));
            }
            View submitCard = hopeSubmitCard;
            if (submitCard != null) {
                submitCard.setOnClickListener(new RatingDialogClickListener(this, 43));
            }
        }
    }

    /**
     * Shows the rate panel of the bottom sheet and then closes everything 1.5 seconds later
     * through closeBottomDialog. It is the non-hope fallback of requestPlayReview.
     */
    public final void scheduleAutoDismiss() {
        View confirmRate = this.confirmRateLayout;
        if (confirmRate != null && rateLayout != null && thankFeedbackLayout != null) {
            confirmRate.setVisibility(View.GONE);
            rateLayout.setVisibility(View.VISIBLE);
            thankFeedbackLayout.setVisibility(View.GONE);
        }
        try {
            // The lambda reads bottomSheet when it runs, not when it is posted, so it closes
            // whichever sheet is current 1500 ms later, or none if the field was cleared.
            Runnable runnable = autoDismissRunnable = () -> closeBottomDialog(this, bottomSheet);
            // Only the first call on a dialog posts the close; later calls still switch the panels
            // above.
            if (closeScheduled == 0) {
                mainHandler.postDelayed(runnable, 1500L);
                closeScheduled = 1;
                return;
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    public final void applyHopeFeedbackTextVisibility() {
    }

    /**
     * Same logging and dismissal as closeBottomDialog but without the listener's onDone. The hope
     * fallback in requestPlayReview calls it right after the listener's onPause.
     */
    public final void closeRatingSheet(BottomSheetDialog sheet) {
        if (DeviceUtils.isContextValid(activity)) {
            int level = this.ratingLevel;
            if (level == 1) {
                logBelowBaseRatingLevel(pendingRating);
                logBottomCloseEvent();
            } else if (level == 2) {
                logAboveBaseRatingLevel(pendingRating);
                logBottomCloseEvent();
            } else {
                logBottomCloseEvent();
            }
            bottomSheet = null;
            if (sheet != null) {
                sheet.dismiss();
            }
            dismiss();
            pendingRating = 0;
        }
    }

    /**
     * Closes the centred dialog after telling the listener onDone. It writes and logs nothing
     * itself; the close buttons in onClick save status 0 and log the close first.
     */
    public final void cancelRating() {
        if (DeviceUtils.isContextValid(activity)) {
            RatingListener listener = config.listener;
            if (listener != null) {
                listener.onDone();
            }
            dismiss();
        }
    }

    /**
     * Called at the end of onCreate to adapt the shared view fields to ratingType: header icon or
     * Lottie animation, title text, which button row is visible, and click handling through
     * onClick. On tablets it also does the wiring that showBottomRating and the hope builders do
     * on phones, since there the same layouts are this dialog's own content.
     */
    public final void setupViews() {
        Context context = this.activity;
        if (DeviceUtils.isContextValid(context)) {
            // The app's launcher icon, used as the header image by the konfetti and five-star
            // types; the Lottie, threshold and full-screen types set a drawable instead.
            Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            ImageView icon = this.ratingIcon;
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
            View iconLayout = this.feedbackIconLayout;
            if (iconLayout != null) {
                iconLayout.setVisibility(View.GONE);
            }
            RatingDialogType type = ratingType;
            RatingDialogType konfettiType = RatingDialogType.KONFETTI;
            RatingDialogConfig config = this.config;
            if (type == konfettiType) {
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setImageDrawable(applicationIcon);
                }
            } else if (type == RatingDialogType.LOTTIE) {
                LottieAnimationView player = lottiePlayer;
                if (player != null) {
                    // Software rendering, merge-path support and FIT_XY stretching are set on the
                    // header player before playLottieAnimation loads anything into it.
                    player.setRenderMode(com.airbnb.lottie.RenderMode.SOFTWARE);
                    lottiePlayer.enableMergePathsForKitKatAndAbove(true);
                    lottiePlayer.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                LottieAnimationView ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    // Image assets referenced by the stars animation are loaded from the
                    // obrateusimages assets folder.
                    ratingPlayer.setImageAssetsFolder("obrateusimages");
                    ratingLottiePlayer.setRenderMode(com.airbnb.lottie.RenderMode.SOFTWARE);
                    ratingLottiePlayer.enableMergePathsForKitKatAndAbove(true);
                    ratingLottiePlayer.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                TextView title = this.titleText;
                if (title != null) {
                    title.setText(R.string.obrateus_dialog_confirm_rating_title);
                }
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setImageResource(R.drawable.ob_rate_us_app_logo_with_shadow);
                }
                View ratingPlayerView = ratingLottiePlayer;
                if (ratingPlayerView != null) {
                    ratingPlayerView.setVisibility(View.GONE);
                }
            } else if (type == RatingDialogType.BASED_ON_THRESHOLD) {
                LottieAnimationView player = lottiePlayer;
                if (player != null) {
                    player.setRenderMode(com.airbnb.lottie.RenderMode.SOFTWARE);
                    lottiePlayer.enableMergePathsForKitKatAndAbove(true);
                    lottiePlayer.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                LottieAnimationView ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setImageAssetsFolder("obrateusimages");
                    ratingLottiePlayer.setRenderMode(com.airbnb.lottie.RenderMode.SOFTWARE);
                    ratingLottiePlayer.enableMergePathsForKitKatAndAbove(true);
                    ratingLottiePlayer.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                TextView title = this.titleText;
                if (title != null) {
                    title.setText(R.string.obrateus_dialog_confirm_rating_title);
                }
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setImageResource(R.drawable.ob_rate_us_app_logo_with_shadow);
                }
                View ratingPlayerView = ratingLottiePlayer;
                if (ratingPlayerView != null) {
                    ratingPlayerView.setVisibility(View.GONE);
                }
            } else if (type == RatingDialogType.FULL_SCREEN) {
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setImageResource(R.drawable.ob_rate_us_app_logo_with_shadow);
                }
            } else if (type == RatingDialogType.FIVE_STAR) {
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setImageDrawable(applicationIcon);
                }
            }
            // Each button below routes to onClick, which tells them apart by view id.
            View noButton = this.confirmNoButton;
            if (noButton != null && confirmYesButton != null && rateButton != null && this.closeIcon != null) {
                noButton.setOnClickListener(this);
                confirmYesButton.setOnClickListener(this);
                rateButton.setOnClickListener(this);
                feedbackButton.setOnClickListener(this);
                this.closeIcon.setOnClickListener(this);
            }
            View cancelView = feedbackCancel;
            if (cancelView != null) {
                cancelView.setOnClickListener(this);
            }
            View checkBoxView = this.checkBox;
            if (checkBoxView != null) {
                checkBoxView.setOnClickListener(this);
            }
            View submitView = feedbackSubmit;
            if (submitView != null) {
                submitView.setOnClickListener(this);
            }
            View notNowView = closeNotNowButton;
            if (notNowView != null) {
                notNowView.setOnClickListener(this);
            }
            View laterView = rateLaterButton;
            if (laterView != null) {
                laterView.setOnClickListener(this);
            }
            RatingDialogType currentType = ratingType;
            if (currentType == konfettiType) {
                Handler konfettiHandler = handler;
                if (konfettiHandler != null && konfettiView != null) {
                    // The confetti burst is posted 100 ms later on handler, and only when both the
                    // handler and the konfetti view exist.
                    konfettiHandler.postDelayed(this::startKonfetti, 100L);
                }
                TextView title = this.titleText;
                if (title != null && this.subTitleText != null && rateButton != null && feedbackEditText != null && feedbackButton != null && confirmButtons != null) {
                    String appName = config.appName;
                    if (appName != null) {
                        String ratingTitle = config.ratingTitle;
                        // Texts change only when the config supplies all four strings; with any of
                        // them null, the layout keeps its own defaults. rateTitle labels the no
                        // button and rateSubTitle the yes button.
                        if (ratingTitle != null && config.rateTitle != null && config.rateSubTitle != null && config.rateButtonText != null) {
                            title.setText(String.format(ratingTitle, appName));
                            this.confirmNoButton.setText(config.rateTitle);
                            confirmYesButton.setText(config.rateSubTitle);
                            this.subTitleText.setVisibility(View.GONE);
                            feedbackEditText.setVisibility(View.GONE);
                            rateButton.setVisibility(View.GONE);
                            feedbackButton.setVisibility(View.GONE);
                            confirmButtons.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (currentType == RatingDialogType.LOTTIE) {
                playLottieAnimation("ob_rate_us_header_confirm_rating.json");
                View title = this.titleText;
                if (title != null) {
                    ((RelativeLayout.LayoutParams) title.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.titleText.invalidate();
                }
                if (this.titleText != null && this.confirmNoButton != null && confirmYesButton != null && this.subTitleText != null && rateButton != null && feedbackEditText != null
                        && feedbackButton != null && confirmButtons != null) {
                    if (config.appName != null && config.ratingTitle != null && config.rateTitle != null && config.rateSubTitle != null) {
                        // The null check reads the old ratingTitle, and then this line overwrites
                        // config.ratingTitle with the fixed Lottie title, so a title set by the
                        // caller is replaced.
                        String ratingTitle = config.ratingTitle = context.getString(R.string.obrateus_dialog_confirm_lottie_rating_title);
                        this.titleText.setText(String.format(ratingTitle, config.appName));
                        this.confirmNoButton.setText(config.rateTitle);
                        confirmYesButton.setText(config.rateSubTitle);
                        this.subTitleText.setVisibility(View.GONE);
                        feedbackEditText.setVisibility(View.GONE);
                        rateButton.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.VISIBLE);
                    }
                    if (fullScreenLottie != null && lottieHeader != null) {
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(fullScreenLottie);
                            // The header's width-to-height ratio becomes 1 : 0.65, so a 400 px
                            // wide header is 260 px tall. The screens in onClick change the ratio
                            // again.
                            constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.65");
                            constraintSet.applyTo(fullScreenLottie);
                            lottieHeader.invalidate();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (currentType == RatingDialogType.BASED_ON_THRESHOLD) {
                playLottieAnimation("ob_rate_us_header_confirm_rating.json");
                View title = this.titleText;
                if (title != null) {
                    ((RelativeLayout.LayoutParams) title.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.titleText.invalidate();
                }
                if (this.titleText != null && this.confirmNoButton != null && confirmYesButton != null && this.subTitleText != null && rateButton != null && feedbackEditText != null
                        && feedbackButton != null && confirmButtons != null) {
                    if (config.appName != null && config.ratingTitle != null && config.rateTitle != null && config.rateSubTitle != null && this.checkBox != null) {
                        // Same title rotation as showBottomRating: the threshold list with a
                        // counted show, or the fixed confirm title.
                        if (config.showFeedbackFirst) {
                            config.ratingTitle = context.getResources().getStringArray(R.array.obrateus_dialog_threshold_title_list)[selectedIndex];
                            AnalyticsTracker.getInstance().incrementShowDialogCount();
                        } else {
                            config.ratingTitle = context.getString(R.string.obrateus_dialog_confirm_lottie_rating_title);
                        }
                        this.titleText.setText(String.format(config.ratingTitle, config.appName));
                        // Same don't-ask-again visibility rule as showBottomRating: neverShowAgain
                        // set and the launch count at least config.launchCount and above 0.
                        if (config.neverShowAgain && AnalyticsTracker.getInstance().getLaunchCount() >= config.launchCount && AnalyticsTracker.getInstance().getLaunchCount() > 0) {
                            this.checkBox.setVisibility(View.VISIBLE);
                        } else {
                            this.checkBox.setVisibility(View.GONE);
                        }
                        this.checkBox.setOnCheckedChangeListener(this::onDontAskAgainChanged);
                        this.confirmNoButton.setText(config.rateTitle);
                        confirmYesButton.setText(config.rateSubTitle);
                        this.subTitleText.setVisibility(View.GONE);
                        feedbackEditText.setVisibility(View.GONE);
                        rateButton.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.VISIBLE);
                    }
                    if (fullScreenLottie != null && lottieHeader != null) {
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(fullScreenLottie);
                            constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.65");
                            constraintSet.applyTo(fullScreenLottie);
                            lottieHeader.invalidate();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (currentType == RatingDialogType.FULL_SCREEN) {
                // The full-screen type shows its sub image and the rateButtonText subtitle on the
                // confirm screen and hides the rating row until the yes answer.
                playLottieAnimation("ob_rate_us_full_screen_confirm_rating.json");
                View title = this.titleText;
                if (title != null) {
                    ((RelativeLayout.LayoutParams) title.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.titleText.invalidate();
                }
                TextView titleView = this.titleText;
                if (titleView != null && this.confirmNoButton != null && confirmYesButton != null && this.subTitleText != null && subImage != null && starsImage != null && rateButton != null
                        && feedbackEditText != null && feedbackButton != null && confirmButtons != null) {
                    String appName = config.appName;
                    if (appName != null) {
                        String ratingTitle = config.ratingTitle;
                        if (ratingTitle != null && config.rateTitle != null && config.rateSubTitle != null && config.rateButtonText != null) {
                            titleView.setText(String.format(ratingTitle, appName));
                            this.confirmNoButton.setText(config.rateTitle);
                            confirmYesButton.setText(config.rateSubTitle);
                            this.subTitleText.setText(config.rateButtonText);
                            this.subTitleText.setVisibility(View.VISIBLE);
                            subImage.setVisibility(View.VISIBLE);
                            starsImage.setVisibility(View.GONE);
                            feedbackEditText.setVisibility(View.GONE);
                            rateButton.setVisibility(View.GONE);
                            feedbackButton.setVisibility(View.GONE);
                            confirmButtons.setVisibility(View.VISIBLE);
                            ratingButtons.setVisibility(View.GONE);
                            subImage.setImageResource(R.drawable.ob_rate_us_full_screen_img_like);
                        }
                    }
                }
            } else if (currentType == RatingDialogType.FIVE_STAR) {
                // The five-star type opens on the rating bar; feedback views stay hidden until
                // onRatingChanged sees a rating below the threshold.
                View subTitle = this.subTitleText;
                if (subTitle != null && this.titleText != null && this.ratingIcon != null && feedbackEditText != null && ratingBar != null && feedbackButtons != null) {
                    subTitle.setVisibility(View.GONE);
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingIcon.setVisibility(View.VISIBLE);
                    feedbackEditText.setVisibility(View.GONE);
                    closeNotNowButton.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.VISIBLE);
                    feedbackButtons.setVisibility(View.GONE);
                }
            }
            // On tablets the bottom and hope layouts are this dialog's content (see onCreate), so
            // the listeners that the phone builders attach to their sheets are attached here with
            // their own kinds.
            if (config.isTablet) {
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    if (DeviceUtils.isContextValid(context)) {
                        View root = this.rootLayout;
                        if (root != null) {
                            root.setBackgroundResource(R.drawable.ob_rate_us_white_rounded_rectangle);
                        }
                    }
                    if (this.checkBox != null) {
                        AnalyticsTracker.getInstance().getLaunchCount();
                        if (config.neverShowAgain && AnalyticsTracker.getInstance().getLaunchCount() >= config.launchCount && AnalyticsTracker.getInstance().getLaunchCount() > 0) {
                            this.checkBox.setVisibility(View.VISIBLE);
                        } else {
                            this.checkBox.setVisibility(View.GONE);
                        }
                        this.checkBox.setOnCheckedChangeListener(this::onDontAskAgainChanged);
                    }
                    // bottomSheet is not assigned on the tablet path, so cancelling passes null
                    // and closeBottomDialog dismisses only this dialog.
                    setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                    if (config.preloadReview) {
                        (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow().addOnCompleteListener(this::keepReviewInfo);
                    }
                    RatingPagerAdapter pagerAdapter = new RatingPagerAdapter(this, context, ratingIcons);
                    viewPager.setAdapter(pagerAdapter);
                    indicatorView.setViewPager(viewPager);
                    indicatorView.setAnimationType(PageIndicatorView.AnimationType.SCALE);
                    if (config.showFeedbackFirst) {
                        config.ratingTitle = context.getResources().getStringArray(R.array.obrateus_dialog_threshold_title_list)[selectedIndex];
                        AnalyticsTracker.getInstance().incrementShowDialogCount();
                    } else {
                        config.ratingTitle = context.getString(R.string.obrateus_dialog_confirm_lottie_rating_title);
                    }
                    bottomTitle.setText(String.format(config.ratingTitle, config.appName));
                    if (DeviceUtils.isContextValid(context)) {
                        bottomCloseIcon.setOnClickListener(new RatingDialogClickListener(this, 40));
                        oneStarImage.setOnClickListener(new RatingDialogClickListener(this, 41));
                        twoStarImage.setOnClickListener(new RatingDialogClickListener(this, 42));
                        threeStarImage.setOnClickListener(new RatingDialogClickListener(this, 0));
                        fourStarImage.setOnClickListener(new RatingDialogClickListener(this, 1));
                        fiveStarBottomImage.setOnClickListener(new RatingDialogClickListener(this, 2));
                        bottomSubmitCard.setOnClickListener(new RatingDialogClickListener(this, 3));
                        thumbDownCard.setOnClickListener(new RatingDialogClickListener(this, 4));
                        thumbUpCard.setOnClickListener(new RatingDialogClickListener(this, 5));
                        feedbackDoneCard.setOnClickListener(new RatingDialogClickListener(this, 6));
                    }
                }
                if (ratingType == RatingDialogType.HOPE_RATING) {
                    // config.minLaunches picks the hope version again: 1 is the star layout, 2 and
                    // 3 the suggestion layouts, matching the tablet layouts chosen in onCreate.
                    int hopeVersion = config.minLaunches;
                    if (hopeVersion == 1) {
                        if (DeviceUtils.isContextValid(context)) {
                            (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow()
                                    .addOnCompleteListener(this::keepReviewInfo);
                            // Back is handled through SheetBackCallback registered on this dialog
                            // itself, in addition to the BackCallback added in onCreate.
                            getOnBackPressedDispatcher().addCallback(this, new SheetBackCallback(this, 5));
                            setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                            TextView feedbackInput = hopeFeedbackInput;
                            if (feedbackInput != null) {
                                feedbackInput.setImeOptions(6);
                                hopeFeedbackInput.setRawInputType(1);
                            }
                            ImageView closeImage = this.closeHopeImage;
                            if (closeImage != null) {
                                closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                                this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 27));
                            }
                            if (hopeTitle != null && hopeSubTitle != null && hopeSubmitCard != null && hopeFeedbackLayout != null) {
                                TextView submitText = hopeFeedbackSubmit;
                                if (submitText != null && this.firstSelectedStar != null && this.firstUnselectedStar != null && secondSelectedStar != null && secondUnselectedStar != null
                                        && thirdSelectedStar != null && thirdUnselectedStar != null && fourthSelectedStar != null && this.fourthUnselectedStar != null && fifthSelectedStar != null
                                        && fifthUnselectedStar != null && hopeRatingRelative != null && hopeIntroContainer != null) {
                                    submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                                    hopeFeedbackLayout.setVisibility(View.GONE);
                                    hopeTitle.setVisibility(View.VISIBLE);
                                    TextView title = hopeTitle;
                                    String feedbackEmail = config.feedbackEmail;
                                    title.setText(feedbackEmail != null && !feedbackEmail.isEmpty() ? config.feedbackEmail
                                            : context.getResources().getString(R.string.obrateus_hope_bsd_title));
                                    hopeSubTitle.setVisibility(View.INVISIBLE);
                                    hopeSubmitCard.setVisibility(View.GONE);
                                    this.firstSelectedStar.setVisibility(View.GONE);
                                    this.firstUnselectedStar.setVisibility(View.VISIBLE);
                                    secondSelectedStar.setVisibility(View.GONE);
                                    secondUnselectedStar.setVisibility(View.VISIBLE);
                                    thirdSelectedStar.setVisibility(View.GONE);
                                    thirdUnselectedStar.setVisibility(View.VISIBLE);
                                    fourthSelectedStar.setVisibility(View.GONE);
                                    this.fourthUnselectedStar.setVisibility(View.VISIBLE);
                                    fifthSelectedStar.setVisibility(View.GONE);
                                    fifthUnselectedStar.setVisibility(View.VISIBLE);
                                    hopeIntroContainer.setVisibility(View.VISIBLE);
                                }
                            }
                            if (DeviceUtils.isContextValid(context)) {
                                View oneStar = oneStarLayout;
                                if (oneStar != null) {
                                    oneStar.setOnClickListener(new RatingDialogClickListener(this, 28));
                                }
                                View twoStar = twoStarLayout;
                                if (twoStar != null) {
                                    twoStar.setOnClickListener(new RatingDialogClickListener(this, 29));
                                }
                                View threeStar = threeStarLayout;
                                if (threeStar != null) {
                                    threeStar.setOnClickListener(new RatingDialogClickListener(this, 30));
                                }
                                View fourStar = fourStarLayout;
                                if (fourStar != null) {
                                    fourStar.setOnClickListener(new RatingDialogClickListener(this, 31));
                                }
                                View fiveStar = fiveStarLayout;
                                if (fiveStar != null) {
                                    fiveStar.setOnClickListener(new RatingDialogClickListener(this, 32));
                                }
                                View submitCard = hopeSubmitCard;
                                if (submitCard != null) {
                                    submitCard.setOnClickListener(new RatingDialogClickListener(this, 33));
                                }
                            }
                        }
                    } else if (hopeVersion == 2) {
                        if (DeviceUtils.isContextValid(context)) {
                            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                            layoutManager.setFlexDirection(0);
                            layoutManager.setJustifyContent(0);
                            // The tablet suggestion list gets the same row layout and the same
                            // default phrases as the phone sheets.
                            hopeRecycler.setLayoutManager(layoutManager);
                            ArrayList items = new ArrayList<>();
                            ArrayList suggestions = config.excludedPackages;
                            if (suggestions != null && suggestions.size() > 0) {
                                items.addAll(config.excludedPackages);
                            } else {
                                Collections.addAll(items, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull",
                                        "It's easy to use");
                                Collections.addAll(items, "Nice and User Friendly", "Great app",
                                        "Best app for invitation \ud83d\udcaf\ud83c\udf89",
                                        "Lot of option and category to design");
                            }
                            SuggestionAvatarAdapter adapter = new SuggestionAvatarAdapter(context, items);
                            hopeRecycler.setAdapter(adapter);
                            (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow()
                                    .addOnCompleteListener(this::keepReviewInfo);
                            getOnBackPressedDispatcher().addCallback(this, new SheetBackCallback(this, 1));
                            setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                            TextView feedbackInput = hopeFeedbackInput;
                            if (feedbackInput != null) {
                                feedbackInput.setImeOptions(6);
                                hopeFeedbackInput.setRawInputType(1);
                            }
                            ImageView closeImage = this.closeHopeImage;
                            if (closeImage != null) {
                                closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                                this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 17));
                            }
                            if (hopeTitle != null && hopeTitleV2 != null && hopeFeedbackLayout != null) {
                                TextView submitText = hopeFeedbackSubmit;
                                if (submitText != null && hopeIntroLayout != null && hopeSubTitle != null && belowHighlightImage != null && hopeRecycler != null && hopeIntroSubmit != null
                                        && fiveStarImage != null) {
                                    submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                                    hopeFeedbackLayout.setVisibility(View.GONE);
                                    hopeTitle.setVisibility(View.VISIBLE);
                                    hopeTitleV2.setVisibility(View.GONE);
                                    TextView title = hopeTitle;
                                    String feedbackEmail = config.feedbackEmail;
                                    title.setText(feedbackEmail != null && !feedbackEmail.isEmpty() ? config.feedbackEmail
                                            : context.getResources().getString(R.string.obrateus_hope_bsd_title));
                                    hopeIntroLayout.setVisibility(View.VISIBLE);
                                    hopeIntroSubmit.setVisibility(View.VISIBLE);
                                    hopeSubTitle.setVisibility(View.GONE);
                                    hopeLottieAnimation.setVisibility(View.VISIBLE);
                                    fiveStarImage.setVisibility(View.GONE);
                                    hopeRecycler.setVisibility(View.GONE);
                                    belowHighlightImage.setVisibility(View.GONE);
                                }
                            }
                            View denyCard = denyFiveStarCard;
                            if (denyCard != null) {
                                denyCard.setOnClickListener(new RatingDialogClickListener(this, 18));
                            }
                            View confirmCard = confirmFiveStarCard;
                            if (confirmCard != null) {
                                confirmCard.setOnClickListener(card -> confirmFiveStars(adapter));
                            }
                            View submitCard = hopeSubmitCard;
                            if (submitCard != null) {
                                submitCard.setOnClickListener(new RatingDialogClickListener(this, 19));
                            }
                        }
                    } else if (hopeVersion == 3 && DeviceUtils.isContextValid(context)) {
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                        layoutManager.setFlexDirection(0);
                        layoutManager.setJustifyContent(0);
                        hopeRecycler.setLayoutManager(layoutManager);
                        ArrayList items = new ArrayList<>();
                        ArrayList suggestions = config.excludedPackages;
                        if (suggestions != null && suggestions.size() > 0) {
                            items.addAll(config.excludedPackages);
                        } else {
                            Collections.addAll(items, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull",
                                    "It's easy to use");
                            Collections.addAll(items, "Nice and User Friendly", "Great app",
                                    "Best app for invitation \ud83d\udcaf\ud83c\udf89",
                                    "Lot of option and category to design");
                        }
                        SuggestionAvatarAdapter adapter = new SuggestionAvatarAdapter(context, items);
                        hopeRecycler.setAdapter(adapter);
                        (lastReviewManager = ReviewManagerFactory.create(context)).requestReviewFlow().addOnCompleteListener(this::keepReviewInfo);
                        getOnBackPressedDispatcher().addCallback(this, new SheetBackCallback(this, 4));
                        setOnCancelListener(sheetOrDialog -> closeBottomDialog(this, bottomSheet));
                        TextView feedbackInput = hopeFeedbackInput;
                        if (feedbackInput != null) {
                            feedbackInput.setImeOptions(6);
                            hopeFeedbackInput.setRawInputType(1);
                        }
                        ImageView closeImage = this.closeHopeImage;
                        if (closeImage != null) {
                            closeImage.setVisibility(config.debugMode ? View.VISIBLE : View.GONE);
                            this.closeHopeImage.setOnClickListener(new RatingDialogClickListener(this, 24));
                        }
                        if (hopeTitle != null && hopeTitleV2 != null && hopeFeedbackLayout != null) {
                            TextView submitText = hopeFeedbackSubmit;
                            if (submitText != null && hopeIntroLayout != null && hopeSubTitle != null && belowHighlightImage != null && hopeRecycler != null && hopeIntroSubmit != null
                                    && fiveStarImage != null) {
                                submitText.setText(R.string.obrateus_hope_bsd_text_before_threshould);
                                hopeFeedbackLayout.setVisibility(View.GONE);
                                hopeTitle.setVisibility(View.VISIBLE);
                                hopeTitleV2.setVisibility(View.GONE);
                                TextView title = hopeTitle;
                                String feedbackEmail = config.feedbackEmail;
                                title.setText(feedbackEmail != null && !feedbackEmail.isEmpty() ? config.feedbackEmail
                                        : context.getResources().getString(R.string.obrateus_hope_bsd_title));
                                hopeIntroLayout.setVisibility(View.VISIBLE);
                                hopeIntroSubmit.setVisibility(View.VISIBLE);
                                hopeSubTitle.setVisibility(View.GONE);
                                hopeLottieAnimation.setVisibility(View.VISIBLE);
                                fiveStarImage.setVisibility(View.GONE);
                                hopeRecycler.setVisibility(View.GONE);
                                belowHighlightImage.setVisibility(View.GONE);
                            }
                        }
                        View denyCard = denyFiveStarCard;
                        if (denyCard != null) {
                            denyCard.setOnClickListener(new RatingDialogClickListener(this, 25));
                        }
                        View confirmCard = confirmFiveStarCard;
                        if (confirmCard != null) {
                            confirmCard.setOnClickListener(card -> confirmFiveStars(adapter));
                        }
                        View submitCard = hopeSubmitCard;
                        if (submitCard != null) {
                            submitCard.setOnClickListener(new RatingDialogClickListener(this, 26));
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads an asset into the stars player, ratingLottiePlayer. The cache key depends only on the
     * file name, so loading the same file twice reuses Lottie's cached composition;
     * playLottieAnimation, by contrast, uses a new key each call.
     */
    public final void loadLottieAnimation(String animationFileName) {
        if (ratingLottiePlayer != null) {
            Context context = this.activity;
            if (DeviceUtils.isContextValid(context)) {
                // Example: ob_rate_us_stares.json is cached under asset_ob_rate_us_stares.json.
                String cacheKey = "asset_".concat(animationFileName);
                Context applicationContext = context.getApplicationContext();
                // Loading goes through the application context, so the pending task does not hold
                // the activity.
                LottieCompositionFactory.fromAsset(applicationContext, animationFileName, cacheKey).addListener(new CompositionResultListener(this, 0));
                LottieAnimationView animationView = ratingLottiePlayer;
                CompositionLoadedListener loadedListener = new CompositionLoadedListener(this, 1);
                animationView.addLottieOnCompositionLoadedListener(loadedListener);
            }
        }
    }

    /**
     * Handles every button of the centred dialogs by view id. The confirm pair switches to
     * feedback (no) or to thanks and rate (yes); rate opens the store; the feedback buttons hand
     * the trimmed text to the listener; the close buttons cancel. The rate status saved through
     * AnalyticsTracker (0 after closing, 1 after rating, 2 after no or feedback) is what
     * shouldShowRating checks before the next prompt.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int confirmNoId = R.id.dialog_confirm_rating_no;
        RatingDialogConfig config = this.config;
        if (id == confirmNoId) {
            // Answering no records status 2 at once. shouldShowRating then returns false until a
            // feedback date is stored and seven days have passed since it.
            AnalyticsTracker.getInstance().saveRateStatus(2);
            RatingDialogType type = ratingType;
            if (type == RatingDialogType.KONFETTI) {
                KonfettiView konfetti = konfettiView;
                // Stops any confetti still falling before the feedback form replaces the header.
                if (konfetti != null) {
                    konfetti.reset();
                }
                if (lottieHeader != null) {
                    ImageView feedbackIcon = this.feedbackImage;
                    if (feedbackIcon != null) {
                        feedbackIcon.setVisibility(View.GONE);
                        lottieHeader.setVisibility(View.GONE);
                    }
                }
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setVisibility(View.VISIBLE);
                }
                TextView title = this.titleText;
                if (title != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && confirmButtons != null && feedbackButton != null) {
                    String feedbackTitle = config.feedbackTitle;
                    if (feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.sendFeedbackText != null && config.feedbackHint != null) {
                        title.setText(feedbackTitle);
                        // feedbackSubTitle is a format string that receives appName, as
                        // ratingTitle does.
                        this.subTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        feedbackButton.setText(config.sendFeedbackText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        rateButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == RatingDialogType.LOTTIE) {
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null && this.feedbackImage != null && this.ratingIcon != null) {
                    iconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(R.drawable.ob_rate_us_lottie_img_feedback);
                    this.ratingIcon.setVisibility(View.GONE);
                }
                View ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setVisibility(View.GONE);
                }
                playLottieAnimation("ob_rate_us_header_feedback.json");
                if (headerConstraint != null && lottieHeader != null) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(headerConstraint);
                        // A flatter 1 : 0.38 header for the feedback screen: a 400 px wide header
                        // becomes 152 px tall.
                        constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.38");
                        constraintSet.applyTo(headerConstraint);
                        lottieHeader.invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                TextView title = this.titleText;
                if (title != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && confirmButtons != null) {
                    String feedbackTitle = config.feedbackTitle;
                    if (feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.sendFeedbackText != null && config.feedbackHint != null) {
                        title.setText(feedbackTitle);
                        this.subTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        feedbackButton.setText(config.sendFeedbackText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        rateButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == RatingDialogType.BASED_ON_THRESHOLD) {
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null && this.feedbackImage != null && this.ratingIcon != null) {
                    iconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(R.drawable.ob_rate_us_lottie_img_feedback);
                    this.ratingIcon.setVisibility(View.GONE);
                }
                View ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setVisibility(View.GONE);
                }
                // The threshold type also hides the don't-ask-again box once the user has
                // answered.
                View checkBoxView = this.checkBox;
                if (checkBoxView != null) {
                    checkBoxView.setVisibility(View.GONE);
                }
                playLottieAnimation("ob_rate_us_header_feedback.json");
                if (headerConstraint != null && lottieHeader != null) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(headerConstraint);
                        constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.38");
                        constraintSet.applyTo(headerConstraint);
                        lottieHeader.invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                TextView title = this.titleText;
                if (title != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && confirmButtons != null) {
                    String feedbackTitle = config.feedbackTitle;
                    if (feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.sendFeedbackText != null && config.feedbackHint != null) {
                        title.setText(feedbackTitle);
                        this.subTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        feedbackButton.setText(config.sendFeedbackText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        rateButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == RatingDialogType.FULL_SCREEN) {
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null && this.feedbackImage != null && this.ratingIcon != null) {
                    iconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(R.drawable.ob_rate_us_lottie_img_feedback);
                    this.ratingIcon.setVisibility(View.GONE);
                }
                View ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setVisibility(View.GONE);
                }
                playLottieAnimation("ob_rate_us_full_screen_feedback.json");
                if (headerConstraint != null && lottieHeader != null) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(headerConstraint);
                        // The full-screen feedback header keeps a 1 : 0.65 ratio, 260 px tall for
                        // a 400 px width.
                        constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.65");
                        constraintSet.applyTo(headerConstraint);
                        lottieHeader.invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                TextView title = this.titleText;
                if (title != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && confirmButtons != null) {
                    String feedbackTitle = config.feedbackTitle;
                    if (feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.sendFeedbackText != null && config.feedbackHint != null) {
                        title.setText(feedbackTitle);
                        this.subTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        feedbackButton.setText(config.sendFeedbackText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        this.subImage.setVisibility(View.GONE);
                        this.feedbackIconLayout.setVisibility(View.VISIBLE);
                        rateButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.VISIBLE);
                        ratingButtons.setVisibility(View.GONE);
                    }
                }
            }
            // This no-answer event uses the ob_rate_ prefix and sends selectedIndex for the
            // threshold type, whereas the sheet logs use obratev6_ and the bottom type.
            if (config.remindLater && ratingType != null) {
                String supportEmail = config.supportEmail;
                if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", config.supportEmail);
                    bundle.putString("name", ratingType.toString());
                    if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                        bundle.putString("id", String.valueOf(selectedIndex));
                    }
                    String question = "ob_rate_answer_no_from_" + config.supportEmail;
                    FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
                }
            }
        } else if (id == R.id.dialog_confirm_rating_yes) {
            RatingDialogType type = ratingType;
            if (type == RatingDialogType.KONFETTI) {
                if (this.titleText != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && feedbackButton != null && confirmButtons != null) {
                    String thanksSubTitle = config.thanksSubTitle;
                    if (thanksSubTitle != null) {
                        this.subTitleText.setText(thanksSubTitle);
                    }
                    String thanksTitle = config.thanksTitle;
                    if (thanksTitle != null && config.rateNowButtonText != null) {
                        this.titleText.setText(thanksTitle);
                        rateButton.setText(config.rateNowButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    rateButton.setVisibility(View.VISIBLE);
                    feedbackButton.setVisibility(View.GONE);
                    confirmButtons.setVisibility(View.GONE);
                }
            } else if (type == RatingDialogType.LOTTIE) {
                // The header plays the thank-you animation while the stars animation loads into
                // the second player, which is then made visible.
                playLottieAnimation("ob_rate_us_header_thank_you.json");
                loadLottieAnimation("ob_rate_us_stares.json");
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setVisibility(View.GONE);
                }
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null) {
                    iconLayout.setVisibility(View.GONE);
                }
                View ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setVisibility(View.VISIBLE);
                }
                if (fullScreenLottie != null && lottieHeader != null) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(fullScreenLottie);
                        // The thank-you header uses 1 : 0.48, 192 px tall for a 400 px width.
                        constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.48");
                        constraintSet.applyTo(fullScreenLottie);
                        lottieHeader.invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                if (this.titleText != null) {
                    TextView subTitle = this.subTitleText;
                    if (subTitle != null && rateButton != null && this.feedbackEditText != null && feedbackButton != null && confirmButtons != null) {
                        String thanksSubTitle = config.thanksSubTitle;
                        if (thanksSubTitle != null) {
                            subTitle.setText(thanksSubTitle);
                        }
                        String thanksTitle = config.thanksTitle;
                        if (thanksTitle != null && config.rateNowButtonText != null) {
                            this.titleText.setText(thanksTitle);
                            rateButton.setText(config.rateNowButtonText);
                        }
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        rateButton.setVisibility(View.VISIBLE);
                        feedbackButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                    }
                }
            } else if (type == RatingDialogType.BASED_ON_THRESHOLD) {
                playLottieAnimation("ob_rate_us_header_thank_you.json");
                loadLottieAnimation("ob_rate_us_threshold_stares.json");
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setVisibility(View.GONE);
                }
                View checkBoxView = this.checkBox;
                if (checkBoxView != null) {
                    checkBoxView.setVisibility(View.GONE);
                }
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null) {
                    iconLayout.setVisibility(View.GONE);
                }
                View ratingPlayer = ratingLottiePlayer;
                if (ratingPlayer != null) {
                    ratingPlayer.setVisibility(View.VISIBLE);
                }
                if (fullScreenLottie != null && lottieHeader != null) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(fullScreenLottie);
                        constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.48");
                        constraintSet.applyTo(fullScreenLottie);
                        lottieHeader.invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                if (this.titleText != null) {
                    TextView subTitle = this.subTitleText;
                    if (subTitle != null && rateButton != null && this.feedbackEditText != null && feedbackButton != null && confirmButtons != null) {
                        if (config.thanksSubTitle != null) {
                            // For the threshold type the thank-you texts come from resources; the
                            // config strings only have to be non-null for the texts to change.
                            subTitle.setText(R.string.obrateus_dialog_threshold_sub_title_rate);
                        }
                        if (config.thanksTitle != null && config.rateNowButtonText != null) {
                            this.titleText.setText(R.string.obrateus_dialog_threshold_title_rate);
                            rateButton.setText(config.rateNowButtonText);
                        }
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        rateButton.setVisibility(View.VISIBLE);
                        feedbackButton.setVisibility(View.GONE);
                        confirmButtons.setVisibility(View.GONE);
                    }
                }
            } else if (type == RatingDialogType.FULL_SCREEN) {
                playLottieAnimation("ob_rate_us_full_screen_rating.json");
                ImageView appIcon = this.ratingIcon;
                if (appIcon != null) {
                    appIcon.setVisibility(View.GONE);
                }
                View iconLayout = this.feedbackIconLayout;
                if (iconLayout != null) {
                    iconLayout.setVisibility(View.GONE);
                }
                View title = this.titleText;
                if (title != null) {
                    ((RelativeLayout.LayoutParams) title.getLayoutParams()).setMargins(0, 70, 0, 20);
                    this.titleText.invalidate();
                }
                if (this.titleText != null && this.subTitleText != null && rateButton != null && this.feedbackEditText != null && feedbackButton != null && confirmButtons != null
                        && this.subImage != null) {
                    if (fullScreenLottie != null && lottieHeader != null) {
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(fullScreenLottie);
                            // The full-screen thank-you header uses 1 : 0.4, 160 px tall for a 400
                            // px width.
                            constraintSet.setDimensionRatio(lottieHeader.getId(), "1:.4");
                            constraintSet.applyTo(fullScreenLottie);
                            lottieHeader.invalidate();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    String thanksSubTitle = config.thanksSubTitle;
                    if (thanksSubTitle != null) {
                        this.subTitleText.setText(thanksSubTitle);
                    }
                    String thanksTitle = config.thanksTitle;
                    if (thanksTitle != null && config.rateNowButtonText != null) {
                        this.titleText.setText(thanksTitle);
                        rateButton.setText(config.rateNowButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    rateButton.setVisibility(View.VISIBLE);
                    feedbackButton.setVisibility(View.GONE);
                    this.subImage.setVisibility(View.VISIBLE);
                    confirmButtons.setVisibility(View.GONE);
                    starsImage.setVisibility(View.VISIBLE);
                    ratingButtons.setVisibility(View.VISIBLE);
                    this.subImage.setImageResource(R.drawable.ob_rate_us_full_screen_rate_sub_image);
                }
            } else if (type == RatingDialogType.FIVE_STAR) {
                // The five-star thank-you screen changes texts only when config supplies them; the
                // visibility changes below run regardless.
                if (config != null) {
                    String thanksTitle = config.thanksTitle;
                    if (thanksTitle != null && config.rateNowButtonText != null) {
                        this.titleText.setText(thanksTitle);
                        rateButton.setText(config.rateNowButtonText);
                    }
                }
                this.subTitleText.setVisibility(View.VISIBLE);
                this.feedbackEditText.setVisibility(View.GONE);
                rateButton.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.GONE);
                confirmButtons.setVisibility(View.GONE);
            }
            if (config != null && config.remindLater && ratingType != null) {
                String supportEmail = config.supportEmail;
                if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", config.supportEmail);
                    bundle.putString("name", ratingType.toString());
                    if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                        bundle.putString("id", String.valueOf(selectedIndex));
                    }
                    String question = "ob_rate_answer_yes_from_" + config.supportEmail;
                    FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
                }
            }
        } else {
            int rateId = R.id.dialog_rating_btn_rate;
            Activity context = this.activity;
            if (id == rateId) {
                if (config != null && config.remindLater && ratingType != null) {
                    String supportEmail = config.supportEmail;
                    if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", config.supportEmail);
                        bundle.putString("name", ratingType.toString());
                        if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                            bundle.putString("id", String.valueOf(selectedIndex));
                        }
                        String question = "ob_rate_rate_click_from_" + config.supportEmail;
                        FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
                    }
                }
                // Status 1 together with the current version code makes shouldShowRating return
                // false until the app version changes.
                AnalyticsTracker.getInstance().saveRateStatus(1);
                AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                    AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                }
                if (DeviceUtils.isContextValid(context)) {
                    // The store opens only for a non-empty marketUrl; either way the dialog is
                    // dismissed. ActivityNotFoundException from openStoreLink becomes a short
                    // toast.
                    String marketUrl = config.marketUrl;
                    if (marketUrl != null && !marketUrl.isEmpty()) {
                        try {
                            openStoreLink(context);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, R.string.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                }
            } else if (id == R.id.dialog_rating_btn_feedback) {
                if (DeviceUtils.isContextValid(context)) {
                    EditText editText = this.feedbackEditText;
                    if (editText != null) {
                        // Whitespace-only input counts as empty: the field shakes and the dialog
                        // stays open.
                        String feedback = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(feedback)) {
                            if (DeviceUtils.isContextValid(context)) {
                                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                                this.feedbackEditText.startAnimation(shake);
                                return;
                            }
                        } else {
                            logFeedbackClick();
                        }
                        RatingListener listener = config.listener;
                        if (listener != null) {
                            listener.showMessage(feedback);
                            // Other types record the feedback date and the threshold type records
                            // the show date, both through AnalyticsTracker.
                            if (ratingType != RatingDialogType.BASED_ON_THRESHOLD) {
                                AnalyticsTracker.getInstance().saveLastFeedbackDate();
                            } else {
                                AnalyticsTracker.getInstance().saveShowDate();
                            }
                        }
                        // The dialog closes after feedback even with no listener, in which case
                        // the text is dropped.
                        dismiss();
                        return;
                    }
                }
            } else if (id == R.id.dialog_rating_close) {
                // All four close buttons do the same: status 0, a close event, then cancelRating.
                AnalyticsTracker.getInstance().saveRateStatus(0);
                logCloseClick();
                cancelRating();
                return;
            } else if (id == R.id.dialog_rateing_later) {
                AnalyticsTracker.getInstance().saveRateStatus(0);
                logCloseClick();
                cancelRating();
                return;
            } else if (id == R.id.dialog_rating_button_feedback_cancel) {
                AnalyticsTracker.getInstance().saveRateStatus(0);
                logCloseClick();
                cancelRating();
                return;
            } else if (id == R.id.dialog_rating_button_feedback_submit) {
                if (DeviceUtils.isContextValid(context)) {
                    EditText editText = this.feedbackEditText;
                    if (editText != null) {
                        String feedback = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(feedback)) {
                            if (DeviceUtils.isContextValid(context)) {
                                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                                this.feedbackEditText.startAnimation(shake);
                                return;
                            }
                        } else {
                            logFeedbackClick();
                            RatingListener listener = config.listener;
                            if (listener != null) {
                                listener.showMessage(feedback);
                                // This submit button also records status 2 itself, and only when a
                                // listener received the text.
                                AnalyticsTracker.getInstance().saveRateStatus(2);
                                AnalyticsTracker.getInstance().saveLastFeedbackDate();
                            }
                        }
                        dismiss();
                        return;
                    }
                }
            } else if (id == R.id.dialog_close_not_now) {
                AnalyticsTracker.getInstance().saveRateStatus(0);
                logCloseClick();
                cancelRating();
            }
        }
    }

    /**
     * Runs on the first show(): picks the layout for ratingType, looks up every view field from
     * it, installs the rating bar listener, back handling and confetti colours, then calls
     * setupViews. With a null config nothing is set up and the dialog stays blank.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE, which has to be requested before setContentView, so it
        // comes first.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            BottomSheetHelper.setWindowColor(0, window);
        }
        RatingDialogConfig config = this.config;
        // Layout per type. The bottom and hope types get one only on tablets; on phones their
        // content lives in the separate BottomSheetDialog and this dialog stays empty.
        if (config != null) {
            RatingDialogType type = ratingType;
            if (type == RatingDialogType.KONFETTI) {
                setContentView(R.layout.include_ob_rate_us_dialog_konfttie);
            } else if (type == RatingDialogType.LOTTIE) {
                setContentView(R.layout.include_ob_rate_us_dialog_lottie);
            } else if (type == RatingDialogType.BASED_ON_THRESHOLD) {
                setContentView(R.layout.include_ob_rate_us_dialog_threshold);
            } else if (type == RatingDialogType.FULL_SCREEN) {
                setContentView(R.layout.include_ob_rate_us_dialog_full_screen);
            } else if (type == RatingDialogType.FIVE_STAR) {
                setContentView(R.layout.include_ob_rate_us_dialog_five_star);
            } else if (type == RatingDialogType.BOTTOM_RATEING) {
                if (config.isTablet) {
                    setContentView(R.layout.include_ob_rate_us_bottom_dialog);
                }
            } else if (type == RatingDialogType.HOPE_RATING && config.isTablet) {
                int hopeVersion = config.minLaunches;
                if (hopeVersion == 1) {
                    setContentView(R.layout.include_ob_rate_us_hope_bottom_dialog_tablet);
                } else if (hopeVersion == 2) {
                    setContentView(R.layout.include_ob_rate_us_hope_v2_bottom_dialog_tablet);
                } else if (hopeVersion == 3) {
                    setContentView(R.layout.include_ob_rate_us_hope_v3_bottom_dialog_tablet);
                }
            }
            // Each lookup below returns null when the inflated layout lacks that id, or when no
            // layout was set; the null checks in setupViews and the event methods depend on this.
            handler = new Handler();
            ratingIcon = (ImageView) findViewById(R.id.dialog_rating_icon);
            feedbackIconLayout = (RelativeLayout) findViewById(R.id.lay_feedback_icon);
            feedbackImage = (ImageView) findViewById(R.id.img_feedback);
            starsImage = (ImageView) findViewById(R.id.imgRateStars);
            subImage = (ImageView) findViewById(R.id.dialog_rating_sub_image);
            titleText = (TextView) findViewById(R.id.dialog_rating_title);
            int checkBoxId = R.id.checkboxRE;
            checkBox = (AppCompatCheckBox) findViewById(checkBoxId);
            subTitleText = (TextView) findViewById(R.id.dialog_rating_sub_title);
            feedbackEditText = (EditText) findViewById(R.id.dialog_rating_feedback);
            confirmButtons = (LinearLayout) findViewById(R.id.dialog_confirm_rating_buttons);
            this.confirmNoButton = (Button) findViewById(R.id.dialog_confirm_rating_no);
            confirmYesButton = (Button) findViewById(R.id.dialog_confirm_rating_yes);
            rateButton = (Button) findViewById(R.id.dialog_rating_btn_rate);
            rateLaterButton = (Button) findViewById(R.id.dialog_rateing_later);
            ratingButtons = (LinearLayout) findViewById(R.id.lay_rating_btn);
            feedbackButton = (Button) findViewById(R.id.dialog_rating_btn_feedback);
            konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
            lottiePlayer = (LottieAnimationView) findViewById(R.id.lottie_player);
            headerConstraint = (ConstraintLayout) findViewById(R.id.lay_constraint_header);
            lottieHeader = (RelativeLayout) findViewById(R.id.lay_lottie_header);
            fullScreenLottie = (ConstraintLayout) findViewById(R.id.lay_full_screen_lottie_player);
            ratingLottiePlayer = (LottieAnimationView) findViewById(R.id.lottie_player_rating);
            ratingBar = (RatingBar) findViewById(R.id.dialog_rating_rating_bar);
            feedbackButtons = (LinearLayout) findViewById(R.id.dialog_rating_feedback_buttons);
            feedbackCancel = (TextView) findViewById(R.id.dialog_rating_button_feedback_cancel);
            feedbackSubmit = (TextView) findViewById(R.id.dialog_rating_button_feedback_submit);
            closeNotNowButton = (Button) findViewById(R.id.dialog_close_not_now);
            // Tablet layouts hold the sheet views directly, so they are looked up on the dialog
            // here rather than on an inflated sheet view.
            if (config.isTablet) {
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bottomCloseIcon = (ImageView) findViewById(R.id.dialog_bottom_rating_close);
                    feedbackEditText = (EditText) findViewById(R.id.edit_text_feedback);
                    bottomSubmitCard = (CardView) findViewById(R.id.btn_submit_feedback);
                    bottomSubmitText = (TextView) findViewById(R.id.txtSubmitFeedBack);
                    bottomFeedbackLayout = (LinearLayout) findViewById(R.id.et_bottom_feedback);
                    oneStarImage = (ImageView) findViewById(R.id.oneStar);
                    twoStarImage = (ImageView) findViewById(R.id.twoStar);
                    threeStarImage = (ImageView) findViewById(R.id.threeStar);
                    fourStarImage = (ImageView) findViewById(R.id.fourStar);
                    fiveStarBottomImage = (ImageView) findViewById(R.id.fiveStar);
                    starsLayout = (LinearLayout) findViewById(R.id.dialog_bottom_rating_star);
                    viewPager = (ViewPager) findViewById(R.id.viewPagerMain);
                    indicatorView = (PageIndicatorView) findViewById(R.id.circleAdvIndicator);
                    emojiLayout = (LinearLayout) findViewById(R.id.lay_emoji_view);
                    emojiImage = (ImageView) findViewById(R.id.img_emoji);
                    emojiText = (TextView) findViewById(R.id.txt_emoji);
                    bottomTitle = (TextView) findViewById(R.id.dialog_title);
                    bottomSubTitle = (TextView) findViewById(R.id.dialog_sub_title);
                    confirmRateLayout = (RelativeLayout) findViewById(R.id.lay_confirm_rate);
                    rateLayout = (LinearLayout) findViewById(R.id.lay_rate);
                    thumbDownCard = (CardView) findViewById(R.id.lay_thumb_down);
                    thumbUpCard = (CardView) findViewById(R.id.lay_thumb_up);
                    feedbackDoneCard = (CardView) findViewById(R.id.cardFeedbackDone);
                    thankFeedbackLayout = (LinearLayout) findViewById(R.id.lay_thank_feedback);
                    checkBox = (AppCompatCheckBox) findViewById(checkBoxId);
                    rootLayout = (RelativeLayout) findViewById(R.id.rootParentView);
                }
                // The hope lookups follow config.minLaunches: version 1 finds the star pairs,
                // versions 2 and 3 find the suggestion views.
                if (ratingType == RatingDialogType.HOPE_RATING) {
                    int hopeVersion = config.minLaunches;
                    if (hopeVersion == 1) {
                        closeHopeImage = (ImageView) findViewById(R.id.imgCloseHopeRate);
                        hopeEmojiImage = (ImageView) findViewById(R.id.imgCurrHopeRateEmoji);
                        hopeTitle = (TextView) findViewById(R.id.hopeRatingTitle);
                        hopeSubTitle = (TextView) findViewById(R.id.hopeRatingSubTitle);
                        hopeRatingRelative = (RelativeLayout) findViewById(R.id.relHopeRating);
                        oneStarLayout = (RelativeLayout) findViewById(R.id.layOneStar);
                        firstSelectedStar = (ImageView) findViewById(R.id.firstSelectedStar);
                        firstUnselectedStar = (ImageView) findViewById(R.id.firstUnSelectedStar);
                        twoStarLayout = (RelativeLayout) findViewById(R.id.layTwoStar);
                        secondSelectedStar = (ImageView) findViewById(R.id.secondSelectedStar);
                        secondUnselectedStar = (ImageView) findViewById(R.id.secondUnSelectedStar);
                        threeStarLayout = (RelativeLayout) findViewById(R.id.layThreeStar);
                        thirdSelectedStar = (ImageView) findViewById(R.id.thirdSelectedStar);
                        thirdUnselectedStar = (ImageView) findViewById(R.id.thirdUnSelectedStar);
                        fourStarLayout = (RelativeLayout) findViewById(R.id.layFourStar);
                        fourthSelectedStar = (ImageView) findViewById(R.id.forthSelectedStar);
                        fourthUnselectedStar = (ImageView) findViewById(R.id.forthUnSelectedStar);
                        fiveStarLayout = (RelativeLayout) findViewById(R.id.layFiveStar);
                        fifthSelectedStar = (ImageView) findViewById(R.id.fifthSelectedStar);
                        fifthUnselectedStar = (ImageView) findViewById(R.id.fifthUnSelectedStar);
                        hopeIntroContainer = (LinearLayout) findViewById(R.id.linearIntroHopeRating);
                        hopeFeedbackLayout = (LinearLayout) findViewById(R.id.linearFeedBackHopeRating);
                        hopeFeedbackInput = (EditText) findViewById(R.id.editTextFeedBackHopeRating);
                        hopeFeedbackSubmit = (TextView) findViewById(R.id.txtSubmitFeedBackHopeRating);
                        hopeSubmitCard = (RelativeLayout) findViewById(R.id.cardSubmitRateHopeRating);
                        hopeLottieAnimation = (LottieAnimationView) findViewById(R.id.imgLottieAnimation);
                    } else if (hopeVersion == 2) {
                        belowHighlightImage = (ImageView) findViewById(R.id.imgBelowHighLightUser);
                        closeHopeImage = (ImageView) findViewById(R.id.imgCloseHopeRate);
                        hopeTitle = (TextView) findViewById(R.id.hopeRatingTitle);
                        hopeSubTitle = (TextView) findViewById(R.id.hopeRatingSubTitle);
                        hopeIntroLayout = (ConstraintLayout) findViewById(R.id.constraintIntroHopeRating);
                        hopeFeedbackLayout = (LinearLayout) findViewById(R.id.linearFeedBackHopeRating);
                        hopeFeedbackInput = (EditText) findViewById(R.id.editTextFeedBackHopeRating);
                        hopeFeedbackSubmit = (TextView) findViewById(R.id.txtSubmitFeedBackHopeRating);
                        hopeSubmitCard = (RelativeLayout) findViewById(R.id.cardSubmitRateHopeRating);
                        hopeLottieAnimation = (LottieAnimationView) findViewById(R.id.imgLottieAnimation);
                        fiveStarImage = (ImageView) findViewById(R.id.imgFiveStar);
                        denyFiveStarCard = (RelativeLayout) findViewById(R.id.cardDenyForFiveStarRating);
                        confirmFiveStarCard = (RelativeLayout) findViewById(R.id.cardConfirmForFiveStarRating);
                        hopeIntroSubmit = (LinearLayout) findViewById(R.id.linearIntroSubmitHopeRating);
                        hopeStarLottie = (LottieAnimationView) findViewById(R.id.imgLottieStarAnimation);
                        hopeRecycler = (RecyclerView) findViewById(R.id.recyclerHopeRate);
                        hopeTitleV2 = (TextView) findViewById(R.id.hopeRatingTitlev2);
                    } else if (hopeVersion == 3) {
                        belowHighlightImage = (ImageView) findViewById(R.id.imgBelowHighLightUser);
                        closeHopeImage = (ImageView) findViewById(R.id.imgCloseHopeRate);
                        hopeTitle = (TextView) findViewById(R.id.hopeRatingTitle);
                        hopeSubTitle = (TextView) findViewById(R.id.hopeRatingSubTitle);
                        hopeIntroLayout = (ConstraintLayout) findViewById(R.id.constraintIntroHopeRating);
                        hopeFeedbackLayout = (LinearLayout) findViewById(R.id.linearFeedBackHopeRating);
                        hopeFeedbackInput = (EditText) findViewById(R.id.editTextFeedBackHopeRating);
                        hopeFeedbackSubmit = (TextView) findViewById(R.id.txtSubmitFeedBackHopeRating);
                        hopeSubmitCard = (RelativeLayout) findViewById(R.id.cardSubmitRateHopeRating);
                        hopeLottieAnimation = (LottieAnimationView) findViewById(R.id.imgLottieAnimation);
                        fiveStarImage = (ImageView) findViewById(R.id.imgFiveStar);
                        denyFiveStarCard = (RelativeLayout) findViewById(R.id.cardDenyForFiveStarRating);
                        confirmFiveStarCard = (RelativeLayout) findViewById(R.id.cardConfirmForFiveStarRating);
                        hopeIntroSubmit = (LinearLayout) findViewById(R.id.linearIntroSubmitHopeRating);
                        hopeStarLottie = (LottieAnimationView) findViewById(R.id.imgLottieStarAnimation);
                        hopeRecycler = (RecyclerView) findViewById(R.id.recyclerHopeRate);
                        hopeTitleV2 = (TextView) findViewById(R.id.hopeRatingTitlev2);
                    }
                }
            }
            RatingBar bar = ratingBar;
            if (bar != null) {
                bar.setOnRatingBarChangeListener(this);
            }
            closeIcon = (ImageView) findViewById(R.id.dialog_rating_close);
            // Cleared before filling so a second onCreate does not add the four colours again.
            ArrayList colors = colorList;
            colors.clear();
            colors.add(Integer.valueOf(Color.parseColor("#EA3D50")));
            colors.add(Integer.valueOf(Color.parseColor("#B4D95F")));
            colors.add(Integer.valueOf(Color.parseColor("#0191B4")));
            colors.add(Integer.valueOf(Color.parseColor("#FDB813")));
            // Neither back nor an outside touch cancels the dialog; back presses go to the
            // callback registered next.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            getOnBackPressedDispatcher().addCallback(this, new BackCallback(true));
            // setupViews runs last because it reads the fields looked up above.
            setupViews();
        }
    }

    /**
     * Listener for the five-star type's RatingBar. A rating at or above config.starThreshold
     * records status 1 and the version code, opens the store and dismisses; a lower one swaps to
     * the feedback form. Example with starThreshold 4: 4.0 goes to the store and 3.5 shows the
     * feedback box. The value is passed to the listener's setVolume first.
     */
    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        Activity context = this.activity;
        if (DeviceUtils.isContextValid(context)) {
            RatingDialogConfig config = this.config;
            if (config != null) {
                RatingListener listener = config.listener;
                if (listener != null) {
                    listener.setVolume(bar.getRating());
                }
                if (bar.getRating() >= config.starThreshold) {
                    float localRating = bar.getRating();
                    if (config.remindLater && ratingType != null) {
                        String supportEmail = config.supportEmail;
                        if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", config.supportEmail);
                            bundle.putString("name", ratingType.toString());
                            // The rating is sent as text, so 4.0 is logged as the string 4.0.
                            bundle.putString("extra_parameter_1", "" + localRating);
                            String question = "ob_rate_above_base_from_" + config.supportEmail;
                            FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
                        }
                    }
                    AnalyticsTracker.getInstance().saveRateStatus(1);
                    AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                    String marketUrl = config.marketUrl;
                    if (marketUrl != null && !marketUrl.isEmpty()) {
                        try {
                            openStoreLink(context);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, R.string.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed even when marketUrl is empty and nothing was opened.
                    dismiss();
                    return;
                }
                float localRating = bar.getRating();
                if (config.remindLater && ratingType != null) {
                    String supportEmail = config.supportEmail;
                    if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", config.supportEmail);
                        bundle.putString("name", ratingType.toString());
                        bundle.putString("extra_parameter_1", "" + localRating);
                        String question = "ob_rate_below_base_from_" + config.supportEmail;
                        FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
                    }
                }
                // The feedback form replaces the bar and title: subtitle, input and feedback
                // buttons appear, while the not-now button and the bar itself are hidden.
                View subTitle = this.subTitleText;
                if (subTitle != null && titleText != null && ratingIcon != null && feedbackEditText != null && closeNotNowButton != null && feedbackButtons != null) {
                    subTitle.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    ratingIcon.setVisibility(View.GONE);
                    feedbackEditText.setVisibility(View.VISIBLE);
                    closeNotNowButton.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    feedbackButtons.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads an animation asset into the header player. The cache key is the current time in
     * milliseconds, so each call uses a new key rather than a composition cached under the file
     * name.
     */
    public final void playLottieAnimation(String animationFileName) {
        if (lottiePlayer != null) {
            Context context = this.activity;
            if (DeviceUtils.isContextValid(context)) {
                String cacheKey = "" + System.currentTimeMillis();
                Context applicationContext = context.getApplicationContext();
                LottieCompositionFactory.fromAsset(applicationContext, animationFileName, cacheKey).addListener(new CompositionResultListener(this, 1));
                LottieAnimationView animationView = lottiePlayer;
                CompositionLoadedListener loadedListener = new CompositionLoadedListener(this, 0);
                animationView.addLottieOnCompositionLoadedListener(loadedListener);
            }
        }
    }

    /**
     * Decides from stored state whether a prompt may show. Status 0 goes straight to the timing
     * checks; status 2 needs seven days since the stored feedback date; status 1 needs a new app
     * version; any other status returns false. The timing checks then need at least two launches,
     * five minutes since the date stored under tracker.fourth, and a day since the last show, all
     * compared with openDate.
     */
    public final boolean shouldShowRating() {
        int status = ((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_rate_status", 0);
        Date nextShowDate = null;
        Date today = openDate;
        statusCheck: {
            if (status != 0) {
                // After feedback was given, wait seven days before asking again
                if (((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_rate_status", 0) == 2
                        && !((SharedPreferences) AnalyticsTracker.getInstance().first).getString("obrateusdialog_last_feedback_given_date", "")
                        .isEmpty()) {
                    Date feedbackDate = DeviceUtils.parseDate(((SharedPreferences) AnalyticsTracker.getInstance().first)
                            .getString("obrateusdialog_last_feedback_given_date", ""));
                    Date remindDate;
                    if (feedbackDate == null) {
                        remindDate = null;
                    } else {
                        // DeviceUtils.calendar is a shared instance, so setTime has to come before
                        // each add; the same object is reused twice below.
                        Calendar calendar = DeviceUtils.calendar;
                        calendar.setTime(feedbackDate);
                        // Field 5 is Calendar.DATE. Example: feedback on the 3rd gives a remind
                        // date of the 10th, and an openDate on the 9th returns false. The sum is
                        // formatted and parsed back with dateFormat, keeping only what that format
                        // holds.
                        calendar.add(5, 7);
                        remindDate = DeviceUtils.parseDate(DeviceUtils.dateFormat.format(calendar.getTime()));
                    }
                    if (feedbackDate != null && remindDate != null && today != null && (today.equals(remindDate) || today.after(remindDate))) {
                        break statusCheck;
                    }
                }
                // After a rate click, ask again only for a new app version
                if (((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_rate_status", 0) != 1
                        || ((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_app_version", 0)
                        == AnalyticsTracker.getInstance().getVersionCode().intValue()) {
                    return false;
                }
            }
        }
        // Fewer than two launches recorded under this key always returns false.
        if (((SharedPreferences) AnalyticsTracker.getInstance().first).getInt("obrateusdialog_number_of_app_launches", 0) >= 2) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // The key for this date string is tracker.fourth; an empty or unparsable value leaves
            // lastDate null, and the result is false.
            String storedDate = ((SharedPreferences) tracker.first).getString((String) tracker.fourth, "");
            Date lastDate;
            try {
                if (!storedDate.isEmpty()) {
                    lastDate = DeviceUtils.dateTimeFormat.parse(storedDate);
                } else {
                    lastDate = null;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                lastDate = null;
            }
            // The stored date plus five minutes must have passed
            Date lastDateDelayed;
            if (lastDate != null) {
                Calendar calendar = DeviceUtils.calendar;
                calendar.setTime(lastDate);
                // Field 12 is Calendar.MINUTE. Example: a stored 10:00 allows showing from 10:05,
                // while an openDate of 10:04 returns false.
                calendar.add(12, 5);
                DateFormat format = DeviceUtils.dateTimeFormat;
                String delayedText = format.format(calendar.getTime());
                try {
                    if (!delayedText.isEmpty()) {
                        lastDateDelayed = format.parse(delayedText);
                    } else {
                        lastDateDelayed = null;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    lastDateDelayed = null;
                }
            } else {
                lastDateDelayed = null;
            }
            if (lastDate != null && lastDateDelayed != null && today != null && (today.equals(lastDateDelayed) || today.after(lastDateDelayed))) {
                // At most once a day
                if (!((SharedPreferences) AnalyticsTracker.getInstance().first).getString("obrateusdialog_last_dialog_show_date", "").isEmpty()) {
                    Date lastShowDate = DeviceUtils.parseDate(((SharedPreferences) AnalyticsTracker.getInstance().first)
                            .getString("obrateusdialog_last_dialog_show_date", ""));
                    if (lastShowDate != null) {
                        Calendar calendar = DeviceUtils.calendar;
                        calendar.setTime(lastShowDate);
                        // Adds one day. Example: a show stored for Monday allows Tuesday onward,
                        // while a show earlier the same day blocks.
                        calendar.add(5, 1);
                        nextShowDate = DeviceUtils.parseDate(DeviceUtils.dateFormat.format(calendar.getTime()));
                    }
                    // An unparsable stored show date also blocks the prompt; only an empty one
                    // skips this check.
                    if (lastShowDate == null || nextShowDate == null || !today.equals(nextShowDate) && !today.after(nextShowDate)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The log methods pass config.supportEmail here. Lengths 0 to 39 pass; 40 or more, or null,
     * fail and show an error toast when the activity is valid. Callers reject null and empty
     * values before calling, so the toast appears for long values.
     */
    public final boolean isFeedbackLengthValid(String text) {
        if (text != null && text.length() < 40) {
            return true;
        }
        Context context = this.activity;
        if (DeviceUtils.isContextValid(context)) {
            Toast.makeText(context, context.getString(R.string.obrateus_err_string_lenght), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Logs ob_rate_feedback_click_from_ plus config.supportEmail when feedback text is sent, with
     * selectedIndex as id for the threshold type.
     */
    public final void logFeedbackClick() {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "ob_rate_feedback_click_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs ob_rate_close_from_ plus config.supportEmail for the centred dialogs' close buttons,
     * with selectedIndex as id for the threshold type.
     */
    public final void logCloseClick() {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "ob_rate_close_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs ob_rate_open_from_ plus config.supportEmail. showRating calls it before its gates, and
     * twice for the in-app review type.
     */
    public final void logOpenClick() {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "ob_rate_open_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs obratev6_close_from_ plus config.supportEmail; both sheet close paths send it on every
     * close, whatever the rating level.
     */
    public final void logBottomCloseEvent() {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "obratev6_close_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs obratev6_above_base_from_ with the rating as extra_parameter_1; a pendingRating of 5 is
     * sent as 5.0.
     */
    public final void logAboveBaseRatingLevel(float rating) {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                bundle.putString("extra_parameter_1", "" + rating);
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "obratev6_above_base_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs obratev6_below_base_from_ with the rating as extra_parameter_1. The close paths pass
     * pendingRating, which stays 0 unless confirmFiveStars set it.
     */
    public final void logBelowBaseRatingLevel(float rating) {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                bundle.putString("extra_parameter_1", "" + rating);
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "obratev6_below_base_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Logs obratev6_open_from_ plus config.supportEmail when a sheet-style prompt is about to
     * open.
     */
    public final void logBottomOpenEvent() {
        RatingDialogConfig config = this.config;
        if (config != null && config.remindLater && ratingType != null) {
            String supportEmail = config.supportEmail;
            if (supportEmail != null && !supportEmail.isEmpty() && isFeedbackLengthValid(config.supportEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.supportEmail);
                bundle.putString("name", ratingType.toString());
                if (ratingType == RatingDialogType.BOTTOM_RATEING) {
                    bundle.putString("id", String.valueOf(selectedIndex));
                }
                String question = "obratev6_open_from_" + config.supportEmail;
                FirebaseAnalytics.getInstance(activity).logEvent(question, bundle);
            }
        }
    }

    /**
     * Opens config.marketUrl in a Custom Tab, preferring the Play Store app for Play web links and
     * Chrome otherwise. The builder's intent is the one launched, so setting its package picks the
     * handler. An ActivityNotFoundException from launchUrl is not caught here and reaches the
     * caller, which shows a toast.
     */
    public final void openStoreLink(Context context) {
        DeviceUtils.isContextValid(context);
        Objects.toString(context);
        if (DeviceUtils.isContextValid(context)) {
            RatingDialogConfig config = this.config;
            String marketUrl = config.marketUrl;
            launchUrl: {
                if (marketUrl != null) {
                    Uri uri = Uri.parse(marketUrl);
                    Objects.toString(uri);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setShowTitle(true);
                    builder.enableUrlBarHiding();
                    // OR-ing 0xff000000 forces a fully opaque toolbar colour, so a resource colour
                    // with alpha 0x80 is drawn with alpha 0xff.
                    int toolbarColor = ContextCompat.getColor(context, R.color.obrateus_color_custom_tab_color) | 0xff000000;
                    builder.setToolbarColor(toolbarColor);
                    CustomTabsIntent customTabs = builder.build();
                    Intent intent = customTabs.intent;
                    boolean isHttpPlayUrl = uri.toString().startsWith("http://play.google.com/");
                    boolean chromeEnabled = false;
                    // Store links open in the Play Store app when it is enabled
                    if (isHttpPlayUrl || uri.toString().startsWith("https://play.google.com/")) {
                        PackageManager storePackageManager = context.getPackageManager();
                        boolean storeEnabled = false;
                        try {
                            // A missing store package throws NameNotFoundException, which leaves
                            // storeEnabled false and moves on to the Chrome check.
                            storeEnabled = storePackageManager.getApplicationInfo("com.android.vending", 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {}
                        if (storeEnabled) {
                            intent.setPackage("com.android.vending");
                            customTabs.launchUrl(context, Uri.parse(uri.toString()));
                            break launchUrl;
                        }
                    }
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        // The same check for Chrome: missing or disabled leaves chromeEnabled
                        // false.
                        chromeEnabled = packageManager.getApplicationInfo("com.android.chrome", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {}
                    if (chromeEnabled) {
                        intent.setPackage("com.android.chrome");
                        customTabs.launchUrl(context, Uri.parse(uri.toString()));
                    } else {
                        // Without Chrome, the tab goes to whatever app handles the intent by
                        // default.
                        customTabs.launchUrl(context, Uri.parse(uri.toString()));
                    }
                }
            }
            // The listener is told about the review after every attempt, even when marketUrl is
            // null and nothing was opened.
            // It is told by onPause, the call the review steps above make for the same step.
            if (ratingType == RatingDialogType.BASED_ON_THRESHOLD) {
                // Only the threshold type stores a show date on this path.
                AnalyticsTracker.getInstance().saveShowDate();
            }
            RatingListener listener = config.listener;
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /** Keeps the review info that ReviewManager fetched ahead, so requestPlayReview can launch at once. */
    public final void keepReviewInfo(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // A failed fetch leaves lastReviewInfo as it was, possibly null, and requestPlayReview
            // then takes its fallback.
            lastReviewInfo = task.getResult();
        }
    }

    /** Launches the store's in-app review as soon as its review info has been fetched. */
    public final void launchInAppReview(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
            // No listener is attached, so the outcome of this review flow does not come back to
            // the dialog.
            reviewManager.launchReviewFlow(activity, reviewInfo);
        }
    }

    /** Stores the don't-ask-again box, which showRating reads before it shows the hope sheet again. */
    public final void onDontAskAgainChanged(CompoundButton button, boolean checked) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so a read through first right afterwards sees the new value.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        ((SharedPreferences.Editor) tracker.second).putBoolean("obrateusdialog_checked_dont_ask_again", checked);
        ((SharedPreferences.Editor) tracker.second).apply();
    }

    /**
     * The user confirmed five stars on the hope sheet: the intro gives way to the second title,
     * the five-star image and the suggestion chips, which then light up one after another. The
     * submit card then starts the store review (ratingLevel 2).
     */
    public final void confirmFiveStars(SuggestionAvatarAdapter adapter) {
        // ratingLevel 2 and pendingRating 5 make a later close log the above-base event with 5.0.
        ratingLevel = 2;
        pendingRating = 5;
        View[] hidden = {hopeIntroLayout, hopeIntroSubmit, hopeTitle, hopeFeedbackLayout};
        View[] shown = {hopeTitleV2, fiveStarImage, hopeRecycler, belowHighlightImage, hopeSubTitle};
        // Null entries are skipped one by one, so missing views do not stop the others from
        // switching.
        for (View view : hidden) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        for (View view : shown) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The highlight starts 900 ms after the switch, through scheduleAdapterScroll.
        scheduleAdapterScroll(this, adapter);
    }

    /** Bursts confetti over the dialog, in colorList's colours when it holds any. */
    public final void startKonfetti() {
        // Up to 100 pieces are emitted over 100 ms, spread over the full 360 degrees from a point
        // 0.5 across and 0.3 down the view.
        PartyFactory party = new PartyFactory(new Emitter(100L, TimeUnit.MILLISECONDS).max(100)).spread(360).position(0.5, 0.3);
        if (!colorList.isEmpty()) {
            party.colors(colorList);
        }
        // konfettiView must be non-null here; setupViews posts this only when it is.
        konfettiView.start(party.build());
    }

    /**
     * Lays a rating sheet out edge to edge: the bar icons are light when lightStatus and
     * lightNavigation say so, the status bar inset pads the root and the navigation bar and
     * keyboard insets pad the content.
     */
    public static void applyDialogInsets(Window window, View root, View content, boolean lightStatus, boolean lightNavigation) {
        // The window draws behind the system bars, so the insets listener below has to supply the
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatus);
        controller.setAppearanceLightNavigationBars(lightNavigation);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
                // systemBars and ime are combined, so each side is the larger of the two: a 48 px
                // navigation bar with a 300 px keyboard gives a bottom inset of 300.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
                // The root always takes the top inset. With content present, the root's bottom
                // padding is 0 and content carries the bottom inset; without it, the root takes
                // it. Left and right padding are kept.
                view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), content == null ? bars.bottom : 0);
                if (content != null) {
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bars.bottom);
                }
                // Insets are returned unconsumed, so child views receive them too.
                return insets;
            });
        }
    }

    /**
     * Back press on a rating sheet or dialog: it closes the rating as its close icon does. The hope
     * sheet closes on back only when its config allows it (showLater, the remote back-press switch).
     */
    public static final class SheetBackCallback extends OnBackPressedCallback {
        public final RateUsDialog dialog;
        public final int kind;

        public SheetBackCallback(RateUsDialog dialog, int kind) {
            // Enabled from the start, so it intercepts back as soon as it is registered.
            super(true);
            this.dialog = dialog;
            this.kind = kind;
        }

        @Override
        public void handleOnBackPressed() {
            // A hope sheet with showLater false swallows the back press, so back does nothing
            // there.
            if (dialog.ratingType != RatingDialogType.HOPE_RATING || dialog.config.showLater) {
                RateUsDialog.closeBottomDialog(dialog, dialog.bottomSheet);
            }
        }
    }

    /**
     * The rating dialog's picture pager: one image a page. Touching a page stops the dialog's pending
     * auto-close (TouchDispatcher kind 2).
     */
    public static final class RatingPagerAdapter extends PagerAdapter {
        public final RateUsDialog rateUsDialog;
        public final Context context;
        public final int[] icons;

        public RatingPagerAdapter(RateUsDialog rateUsDialog, Context context, int[] icons) {
            this.rateUsDialog = rateUsDialog;
            this.context = context;
            this.icons = icons;
        }

        @Override
        public int getCount() {
            // The page count follows the icon array, three for the dialog's ratingIcons.
            return icons.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches a page
            // to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(context);
            page.setImageResource(icons[position]);
            page.setOnTouchListener(new TouchDispatcher(this, 2));
            // The page is added to the container before it is returned, as PagerAdapter requires.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }
    }
}

/*
 * Runs the intro pager shown before the onboarding questions. onCreate picks a layout by device
 * and orientation, fills a TabPagerAdapter with two or three pages and turns swiping off, so pages
 * advance through the Next/Welcome click and goToNextPage; both post a delayed NextPageRunnable
 * and share one 500 ms debounce. On the last page either path opens PW_OnBoardingQuestionActivity
 * and finishes, but only while the activity is resumed. Back on the first page opens an
 * exit-reason sheet: a fragment in the backPressDialog container on tablets, or on phones a
 * BottomSheetDialog whose views sit in public fields that the reason listeners use, calling back
 * through enableSubmit, disableSubmit and resetOtherReason. onCreate also hands onboarding data to
 * a callback, from the OnboardingViewModel cache or from a background thread, and the first
 * onResume starts billing with this activity as its listener.
 */
package com.ui.fragment.intro.activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.Analytics2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.fragment.intro.view.PW_IntroViewPager;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.onboarding_questions.view.PW_CustomEditTextView;

import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.PurchaseListener;
import unnamed.BillingManager;
import unnamed.CachedIntroState;
import unnamed.CloseClickListener;
import unnamed.ContinuationUtils;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissCallback;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissUtils;
import unnamed.DialogShowListener;
import unnamed.ExitReasonClickListener;
import unnamed.IntroExitDialogFragment;
import unnamed.IntroImageOneFragment;
import unnamed.IntroImageTwoFragment;
import unnamed.IntroMiddleFragment;
import unnamed.IntroOneFragment;
import unnamed.TabPagerAdapter;
import unnamed.IntroTwoFragment;
import unnamed.MultiTextWatcher;
import unnamed.MultiActionClickListener;
import unnamed.NextPageRunnable;
import unnamed.OnboardingDataCallback;
import unnamed.OnboardingViewModel;
import unnamed.OnboardingPhaseList;
import unnamed.PageChangeHandler;
import unnamed.PlannerHost;
import unnamed.SyncTrigger;
import unnamed.RootViewInsetsListener;
import unnamed.WindowUtils;
import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The activity is its own click listener for the Next and Welcome buttons, and it is the
 * PurchaseListener passed to BillingManager.initialize in onResume.
 */
public class PW_IntroActivity extends BaseActivity implements View.OnClickListener, PurchaseListener {

    /**
     * Index of the first page: the fallback position when a tablet turns without a pager, and the
     * value introState holds.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;

    /**
     * nextButton comes from the activity layout. exitButton comes from the phone exit sheet, so it
     * stays null until that sheet is built; enableExitButton and disableExitButton check for null
     * first.
     */
    public ElasticCardView nextButton, exitButton;
    public PW_IntroViewPager viewPager;
    public MaterialTextView nextText;
    /**
     * In this class cachedState is only ever nulled, in onDestroy.
     */
    public CachedIntroState cachedState;
    public TabPagerAdapter pagerAdapter;
    public RelativeLayout welcomeButton;
    public FrameLayout backPressDialogLayout;
    /**
     * Set once in onCreate, before any view is bound, because bindIntroViews reads it to hide the
     * button bar. It also selects the image-only pages and skips the phone insets listener.
     */
    public boolean useSimplifiedIntro = false;
    /**
     * Makes the billing setup in onResume run once per activity instance; onDestroy sets it back
     * to false.
     */
    public boolean hasStartedSync = false;
    /**
     * The phone exit sheet. Each back press on the first page replaces it with a new dialog;
     * onConfigurationChanged re-sizes it while it is showing.
     */
    public BottomSheetDialog exitDialog = null;

    /**
     * The exit sheet's reason icons: a selected and an unselected image for each of the five
     * points, plus the close icon. Each new sheet view binds them again.
     */
    public ImageView
            pointOneSelectedImage, pointTwoSelectedImage, pointThreeSelectedImage, pointFourSelectedImage, pointFiveSelectedImage,
            pointOneUnselectedImage, pointTwoUnselectedImage, pointThreeUnselectedImage, pointFourUnselectedImage, pointFiveUnselectedImage, closeImage;
    /**
     * Clickable rows of the five exit reasons; each row gets an ExitReasonClickListener in
     * handleBackPress.
     */
    public RelativeLayout
            pointOneLayout, pointTwoLayout, pointThreeLayout, pointFourLayout, pointFiveLayout;
    public TextView exitTextView;
    public PW_CustomEditTextView writeOptionEditText;
    /**
     * Debounce time shared by onClick and goToNextPage. Example: a click at 10,000 ms stores
     * 10,000, and a goToNextPage call at 10,300 ms sees a gap of 300, which is not above 500, so
     * it does nothing.
     */
    public long lastClickTime = 0;
    public String pendingText = "";
    /**
     * Created lazily by getHandler on the main looper; use getHandler rather than this field
     * directly.
     */
    public Handler handler;
    /**
     * Starts true and follows onResume and onPause. The last-page navigation checks it, so it
     * starts no activity while the intro is paused.
     */
    public boolean isResumed = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass runs first so that the window exists before setContentView and the window
        // settings below.
        super.onCreate(savedInstanceState);

        if (AppUtils.isSimplifiedIntroEnabled()) {
            useSimplifiedIntro = true;
        }

        // Tablets choose their layout from the current orientation. If the orientation is neither
        // landscape nor portrait, no layout is set and the null checks that follow skip the views.
        if (AppUtils.isTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.pw_activity_intro_tab_landscape);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.pw_activity_intro_tab);
            }
        } else {
            setContentView(R.layout.pw_activity_intro);

            // Only the phone layout in the full intro gets the insets listener on its root view;
            // tablets and the simplified intro go without it.
            if (!useSimplifiedIntro) {
                View rootView = findViewById(R.id.rootView);
                if (rootView != null) {
                    RootViewInsetsListener insetsListener = new RootViewInsetsListener(rootView, 2);
                    ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
                }
            }
        }

        this.applyWindowSettings(true);
        // Back goes to handleBackPress on every page: the exit sheet on the first, nothing on the others.
        setBackHandlingEnabled(true);

        // Must run after setContentView, because it looks up views in the layout that was just
        // set.
        bindIntroViews();
        LottieAnimationView introLoader = findViewById(R.id.animation_view);

        if (AppUtils.isContextAlive(this)) {
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        ViewPager viewPager2 = viewPager;
        // The adapter is created even when no pager was found, because onClick and
        // onConfigurationChanged read pagerAdapter.
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2);

        if (viewPager2 != null) {
            // Page order is first page, optional middle page, last page, so the adapter holds two
            // or three fragments and the last index is size minus one. The simplified intro uses
            // image pages, and the tablet takes a different first drawable.
            if (useSimplifiedIntro) {
                if (AppUtils.isTablet(this)) {
                    Fragment fragment = new IntroImageOneFragment();
                    Bundle arguments = new Bundle();
                    // Image pages get their drawable through the "arg_image_id" argument and not
                    // through a constructor, so they can be built without parameters.
                    arguments.putInt("arg_image_id", R.drawable.bg_intro_one_tab);
                    fragment.setArguments(arguments);
                    this.pagerAdapter.addFragment(fragment, "");
                } else {
                    Fragment fragment = new IntroImageOneFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("arg_image_id", R.drawable.bg_intro_one);
                    fragment.setArguments(arguments);
                    this.pagerAdapter.addFragment(fragment, "");
                }

                // Each instance of this activity gets its own middle page, and the static field holds
                // the newest one. Whether it is added decides if the intro has two or three pages.
                if (PlannerHost.getInstance().isExtraIntroPageEnabled()) {
                    IntroMiddleFragment.instance = new IntroMiddleFragment();
                    this.pagerAdapter.addFragment(IntroMiddleFragment.instance, "");
                }

                Fragment fragment = new IntroImageTwoFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("arg_image_id", R.drawable.bg_intro_two);
                fragment.setArguments(arguments);
                this.pagerAdapter.addFragment(fragment, "");
            } else {
                if (AppUtils.isTablet(this)) {
                    this.pagerAdapter.addFragment(new IntroOneFragment(), "");
                } else {
                    this.pagerAdapter.addFragment(new IntroOneFragment(), "");
                }

                if (PlannerHost.getInstance().isExtraIntroPageEnabled()) {
                    IntroMiddleFragment.instance = new IntroMiddleFragment();
                    this.pagerAdapter.addFragment(IntroMiddleFragment.instance, "");
                }

                this.pagerAdapter.addFragment(new IntroTwoFragment(), "");
            }

            // The adapter is set before the page listener is added, so the listener only sees page
            // changes of a filled pager.
            viewPager2.setAdapter(this.pagerAdapter);
            viewPager2.addOnPageChangeListener(new PageChangeHandler(this, 3));
        }

        // Onboarding data is shared through the static OnboardingViewModel instance, which is
        // created on first use.
        if (AppUtils.isActivityAlive(this)) {
            if (OnboardingViewModel.instance == null) {
                OnboardingViewModel.instance = new OnboardingViewModel(21);
            }
            OnboardingViewModel dataManager = OnboardingViewModel.instance;
            OnboardingDataCallback callback = new OnboardingDataCallback(11);
            OnboardingPhaseList cachedData = dataManager.onboardingData;
            // With cached data the callback runs at once on the UI thread, during onCreate.
            // Without it, the data loads in the background task with the same callback, and return
            // skips the immediate call.
            if (cachedData == null) {
                if (dataManager == null) {
                    OnboardingViewModel.instance = new OnboardingViewModel(21);
                }
                OnboardingViewModel manager = OnboardingViewModel.instance;
                // Nothing cached yet: load the data on a background thread
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new BackgroundTask(manager, this, callback, 11, false));
                // shutdown does not cancel the task that is already queued. It lets that task
                // finish and then ends the executor's one thread.
                service.shutdown();
                return;
            }
            callback.onDataLoaded(cachedData);
        }
    }

    /**
     * Returns one main-looper Handler for the activity, so runnables posted by onClick and
     * goToNextPage run on the UI thread in the order they were posted.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Static, so listeners that hold the activity can call it. It shows the exit button, makes it
     * clickable and enabled, and gives the button and its title the enabled colours; each view is
     * skipped if null.
     */
    public static void enableExitButton(PW_IntroActivity activity) {
        if (activity.exitButton != null) {
            activity.exitButton.setVisibility(View.VISIBLE);
            activity.exitButton.setClickable(true);
            activity.exitButton.setEnabled(true);
            activity.exitButton.setCardBackgroundColor(activity.getResources().getColor(R.color.btn_bg_exit_enable));
        }
        if (activity.exitTextView != null)
            activity.exitTextView.setTextColor(activity.getResources().getColor(R.color.txt_exit_enable));
    }

    /**
     * The opposite of enableExitButton: the button stays visible but cannot be clicked and takes
     * the disabled colours.
     */
    public final void disableExitButton() {
        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setClickable(false);
            exitButton.setEnabled(false);
            exitButton.setCardBackgroundColor(getResources().getColor(R.color.btn_bg_exit_unable));
        }
        if (exitTextView != null)
            exitTextView.setTextColor(getResources().getColor(R.color.txt_exit_unable));
    }

    /**
     * Closes the soft keyboard with the window token of the free-text reason field. It does
     * nothing before a phone exit sheet has bound that field, or when the context is no longer
     * alive.
     */
    public static void hideKeyboard(PW_IntroActivity activity) {
        if (AppUtils.isContextAlive(activity)) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View editText = activity.writeOptionEditText;
            if (editText != null)
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Finds the buttons, pager and texts of the layout now set and wires them: the clicks, the
     * simplified intro's hidden button bar, and a pager that doesn't swipe. Called from onCreate
     * and again after a tablet's layout is replaced on a turn.
     */
    private void bindIntroViews() {
        nextButton = findViewById(R.id.btnNext);
        welcomeButton = findViewById(R.id.btnWelcome);
        viewPager = findViewById(R.id.viewpager);
        nextText = findViewById(R.id.txtNext);
        // actionText and nextText point to the same view, and it is re-pointed here each time a
        // layout is bound.
        actionText = nextText;
        backPressDialogLayout = findViewById(R.id.backPressDialog);

        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (welcomeButton != null) {
            welcomeButton.setOnClickListener(this);
        }

        // The simplified intro has no visible button bar. The pager loses its rule to sit above
        // the bar and is pinned to the parent's bottom, so it fills the space the bar had.
        if (useSimplifiedIntro) {
            View layBtn = findViewById(R.id.layBtn);
            if (layBtn != null) layBtn.setVisibility(View.GONE);
            if (nextButton != null) nextButton.setVisibility(View.GONE);
            if (welcomeButton != null) welcomeButton.setVisibility(View.GONE);
            if (viewPager != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                lp.removeRule(RelativeLayout.ABOVE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewPager.setLayoutParams(lp);
            }
        }

        if (viewPager != null) viewPager.setPageScrollEnabled(false);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils.isTablet(this)) {
            // The pages leave the old pager before its layout is replaced.
            int currentItem = viewPager != null ? viewPager.getCurrentItem() : DEFAULT_PAGE_INDEX;
            if (viewPager != null) {
                viewPager.setAdapter(null);
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.pw_activity_intro_tab_landscape);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.pw_activity_intro_tab);
            }

            // The new layout's views are bound and wired as in onCreate.
            bindIntroViews();
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                // The new layout brings a new pager view, so the page listener has to be added
                // again; the adapter and its fragments are reused.
                viewPager.addOnPageChangeListener(new PageChangeHandler(this, 3));
                viewPager.setCurrentItem(currentItem, false);
            }

            // A sheet that is still showing is sized again for the new screen width.
            if (exitDialog != null && exitDialog.isShowing()) {
                setupBottomSheet(this, exitDialog);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Next and Welcome act the same; only the analytics event depends on which page is
        // current.
        if (view.getId() == R.id.btnNext || view.getId() == R.id.btnWelcome) {


            // Example: taps at 1,000 and 1,300 ms give a gap of 300, so the second tap is ignored;
            // a tap at 1,600 ms is accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (viewPager != null) {
                    Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                    Objects.toString(fragment);
                    // First pages log the welcome tap and last pages the benefit tap; the middle
                    // page logs nothing.
                    if (fragment instanceof IntroOneFragment || fragment instanceof IntroImageOneFragment) {
                        if (Analytics2.getDefaultInstance() != null && AppUtils.isContextAlive(PW_IntroActivity.this)) {
                            Analytics2.getDefaultInstance().logEvent(null, "welcome_CTA_tap");
                        }
                    } else if (fragment instanceof IntroTwoFragment || fragment instanceof IntroImageTwoFragment) {
                        if (Analytics2.getDefaultInstance() != null && AppUtils.isContextAlive(PW_IntroActivity.this)) {
                            Analytics2.getDefaultInstance().logEvent(null, "benefit_CTA_tap");
                        }
                    }

                    // The last index is size minus one; with three pages that is index 2. Only
                    // from there does the click leave the intro.
                    if (viewPager.getCurrentItem() == pagerAdapter.fragments.size() - 1) {
                        if (isResumed) {
                            startActivity(new Intent(this, PW_OnBoardingQuestionActivity.class));
                            finish();
                        }
                        // Even when the intro is paused the click is used up here and no page
                        // change is posted.
                        return;
                    }
                }
                // Reached on earlier pages, and also when no pager is bound; the page moves after
                // a 500 ms delay.
                getHandler().postDelayed(new NextPageRunnable(this, 0), 500);
            }

        }

    }

    /**
     * Shares lastClickTime with onClick, so a click and a call less than 500 ms apart count once.
     * It treats any index at or past the last one as the end, and it posts the page change after
     * 300 ms.
     */
    public final void goToNextPage() {
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            // When the pager or the adapter is null the check fails, and the runnable is posted
            // instead of navigating.
            if (viewPager != null && pagerAdapter != null && viewPager.getCurrentItem() >= pagerAdapter.fragments.size() - 1) {
                if (isResumed) {
                    startActivity(new Intent(this, PW_OnBoardingQuestionActivity.class));
                    finish();
                }
            } else {
                getHandler().postDelayed(new NextPageRunnable(this, 1), 300);
            }
        }
    }

    /**
     * Sizes a bottom sheet on tablets only; on phones the sheet keeps its default layout.
     */
    public static void setupBottomSheet(Activity activity, BottomSheetDialog bottomSheetDialog) {
        if (AppUtils.isActivityAlive(activity) && bottomSheetDialog != null) {

            FrameLayout bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            if (AppUtils.isTablet(activity) && bottomSheetLayout != null && AppUtils.isActivityAlive(activity)) {

                final DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The shorter screen side is used, so the width is the same in both orientations.
                // Example: a 1600 by 2560 screen gives 1600 / 1.5, which is 1066 px after
                // truncation.
                final int width = Math.min(metrics.widthPixels, metrics.heightPixels);
                final ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
                layoutParams.width = (int) (width / 1.5f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheetLayout.setLayoutParams(layoutParams);

                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
                // The sheet opens fully expanded and cannot be dragged, so it only closes through
                // its own controls.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setSkipCollapsed(false);
                bottomSheetBehavior.setDraggable(false);
            }
        }
    }

    @Override
    public final void handleBackPress() {
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            if (AppUtils.isTablet(this)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The class name is both the lookup tag and the tag used when adding, so a second
                // back press finds the sheet the first one added and closes it instead of adding
                // another.
                IntroExitDialogFragment Dialog = (IntroExitDialogFragment) fragmentManager.findFragmentByTag(IntroExitDialogFragment.class.getName());
                if (Dialog != null && Dialog.isVisible()) {
                    Dialog.closeDialog();
                    Analytics2.getDefaultInstance().logEvent(null, "close_welcome_exit_dialog");
                    return;
                }
                IntroExitDialogFragment newDialog = new IntroExitDialogFragment();
                // Without the backPressDialog container in the layout, no tablet sheet is shown.
                if (this.backPressDialogLayout != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.top_to_bottom_exit_anim,
                            R.anim.bottom_to_top_enter_anim, R.anim.top_to_bottom_exit_anim);
                    // The back stack entry lets the system back handling pop the sheet fragment
                    // with the reverse animation.
                    transaction.addToBackStack(IntroExitDialogFragment.class.getName());
                    transaction.replace(R.id.backPressDialog, newDialog, IntroExitDialogFragment.class.getName());
                    // commitAllowingStateLoss does not throw when it runs after the state has been
                    // saved; the change may then be lost if the activity is restored.
                    transaction.commitAllowingStateLoss();
                }

            } else {
                // Inflated with no parent, so the dialog's content view supplies the layout
                // parameters.
                View bottomSheetView = getLayoutInflater().inflate(R.layout.pw_bottom_sheet_back_pressed, null);

                if (AppUtils.isContextAlive(this)) {
                    // Each back press builds a new dialog; exitDialog and pendingDialog both point
                    // to it.
                    exitDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
                    pendingDialog = exitDialog;
                    exitDialog.setContentView(bottomSheetView);
                    exitDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                    exitDialog.getBehavior().setDraggable(false);
                    exitDialog.setOnShowListener(new DialogShowListener(this, 3));
                    exitDialog.setOnCancelListener(new DialogCancelListener());
                    exitDialog.show();

                    Analytics2.getDefaultInstance().logEvent(null, "open_welcome_exit_dialog");

                    final Window window = exitDialog.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        // Above Android 11 the window draws behind both transparent bars with no
                        // layout limits. Older versions keep a white navigation bar and extend the
                        // layout through system UI flags.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        } else {
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.WHITE);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            WindowUtils.configureWindow(window);
                        }

                        // FLAG_FULLSCREEN is cleared and the resize mode is set again after the
                        // bar flags, so the keyboard still resizes the sheet over the free-text
                        // field.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (window.getDecorView() != null) {
                            View decorView = window.getDecorView();
                            WindowInsetsControllerCompat edgeToEdgeController = new WindowInsetsControllerCompat(window, decorView);
                            // Light status bar icons over the transparent top, and dark navigation
                            // icons, which suit the white navigation bar used on older versions.
                            edgeToEdgeController.setAppearanceLightStatusBars(false);
                            edgeToEdgeController.setAppearanceLightNavigationBars(true);
                        }

                    }
                    // A touch outside the sheet does not dismiss it; the close icon and the
                    // sheet's buttons close it instead.
                    exitDialog.setCanceledOnTouchOutside(false);

                }


                // The views below are read from the inflated sheet view, so they exist even when
                // the dialog was not created because the context was gone.
                View exitScrollView = bottomSheetView.findViewById(R.id.scrollView);
                ContinuationUtils.setupScrollView(exitScrollView);

                closeImage = bottomSheetView.findViewById(R.id.btnClose);
                pointOneSelectedImage = bottomSheetView.findViewById(R.id.imgPointOneSelected);
                pointTwoSelectedImage = bottomSheetView.findViewById(R.id.imgPointTwoSelected);
                pointThreeSelectedImage = bottomSheetView.findViewById(R.id.imgPointThreeSelected);
                pointFourSelectedImage = bottomSheetView.findViewById(R.id.imgPointFourSelected);
                pointFiveSelectedImage = bottomSheetView.findViewById(R.id.imgPointFiveSelected);

                pointOneUnselectedImage = bottomSheetView.findViewById(R.id.imgPointOneUnSelected);
                pointTwoUnselectedImage = bottomSheetView.findViewById(R.id.imgPointTwoUnSelected);
                pointThreeUnselectedImage = bottomSheetView.findViewById(R.id.imgPointThreeUnSelected);
                pointFourUnselectedImage = bottomSheetView.findViewById(R.id.imgPointFourUnSelected);
                pointFiveUnselectedImage = bottomSheetView.findViewById(R.id.imgPointFiveUnSelected);

                pointOneLayout = bottomSheetView.findViewById(R.id.layMainPointOne);
                pointTwoLayout = bottomSheetView.findViewById(R.id.layMainPointTwo);
                pointThreeLayout = bottomSheetView.findViewById(R.id.layMainPointThree);
                pointFourLayout = bottomSheetView.findViewById(R.id.layMainPointFour);
                pointFiveLayout = bottomSheetView.findViewById(R.id.layMainPointFive);

                exitButton = bottomSheetView.findViewById(R.id.btnExit);
                exitTextView = bottomSheetView.findViewById(R.id.txtExitTitle);
                writeOptionEditText = bottomSheetView.findViewById(R.id.writeOption);
                // The same views under the names the reason listener reads; the fifth point is the
                // free-text "other" reason.
                checkedOne = pointOneSelectedImage;
                uncheckedOne = pointOneUnselectedImage;
                checkedTwo = pointTwoSelectedImage;
                uncheckedTwo = pointTwoUnselectedImage;
                checkedThree = pointThreeSelectedImage;
                uncheckedThree = pointThreeUnselectedImage;
                checkedFour = pointFourSelectedImage;
                uncheckedFour = pointFourUnselectedImage;
                checkedOther = pointFiveSelectedImage;
                uncheckedOther = pointFiveUnselectedImage;
                otherReasonInput = writeOptionEditText;

                ElasticCardView dialogNextButton = bottomSheetView.findViewById(R.id.btnNext);
                TextView dialogNextText = bottomSheetView.findViewById(R.id.txtBtnNext);
                ProgressBar progressBar = bottomSheetView.findViewById(R.id.progressBar);

                CardView layOther = bottomSheetView.findViewById(R.id.layOther);

                // The exit button starts disabled and becomes usable only after a reason row calls
                // enableSubmit.
                disableExitButton();

                // The free-text card starts hidden; the reason listeners get it so they can show
                // it for the fifth point.
                if (layOther != null) {
                    layOther.setVisibility(View.GONE);
                }

                if (dialogNextText != null) {
                    // The dialog's Next button starts with the first title; the reason listeners
                    // receive this text view so they can change it.
                    dialogNextText.setText(getResources().getString(R.string.back_pressed_btn_title_one));
                }

                if (pointOneLayout != null) {
                    // Points one to four use their own number as the listener index; the fifth,
                    // free-text point uses 0.
                    pointOneLayout.setOnClickListener(new ExitReasonClickListener(this, layOther, dialogNextText, 1));
                }

                if (pointTwoLayout != null) {
                    pointTwoLayout.setOnClickListener(new ExitReasonClickListener(this, layOther, dialogNextText, 2));
                }

                if (pointThreeLayout != null) {
                    pointThreeLayout.setOnClickListener(new ExitReasonClickListener(this, layOther, dialogNextText, 3));
                }

                if (pointFourLayout != null) {
                    pointFourLayout.setOnClickListener(new ExitReasonClickListener(this, layOther, dialogNextText, 4));
                }

                if (pointFiveLayout != null) {
                    pointFiveLayout.setOnClickListener(new ExitReasonClickListener(this, layOther, dialogNextText, 0));
                }

                if (dialogNextButton != null) {
                    // The dialog's Next button closes through CloseClickListener and does not use
                    // the intro's own onClick.
                    dialogNextButton.setOnClickListener(new CloseClickListener(this, 0));
                }

                if (exitButton != null) {
                    // The exit button gets the progress bar and the dialog's Next button, so its
                    // listener can change them while it works.
                    exitButton.setOnClickListener(new MultiActionClickListener(this, 28, progressBar, dialogNextButton));
                }

                if (closeImage != null) {
                    // The close icon dismisses the sheet this press created.
                    closeImage.setOnClickListener(new DialogDismissClickListener(exitDialog, 1));
                }

                if (exitDialog != null) {
                    // Adds a dismiss callback to the sheet through DialogDismissUtils, so the
                    // activity is told whenever the sheet closes, whatever closed it.
                    DialogDismissUtils.addDismissListener(exitDialog, new DialogDismissCallback(this, 10));
                }

            }

        }
    }

    @Override
    public final void removePage(String product_id) {

    }

    @Override
    public final void loadAllPages(@NonNull SyncTrigger requestParams) {

    }

    @Override
    public final void queryPages(List purchaseValueList, @NonNull SyncTrigger requestParams) {

    }

    @Override
    public final void loadPages(List skuList, @NonNull SyncTrigger requestParams) {

    }

    @Override
    public final void deletePage(String sku) {

    }

    @Override
    public final void renamePage(String string, @NonNull SyncTrigger requestParams) {
        // Logs only non-empty messages, under the INTRO_SCREEN tag, adding the failed-callback
        // suffix.
        if (string != null && !string.isEmpty()) {
            AppUtils.logBillingState(this, "INTRO_SCREEN", string.concat("> onProductDetailsFailed() \n"));
        }
    }

    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int confirmBillingServiceResponseCode, @NonNull SyncTrigger requestParams) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;

        // BillingManager receives the activity both as its context and as its listener, and the
        // first query runs as AUTO_SYNC.
        if (!this.hasStartedSync) {
            this.hasStartedSync = true;
            BillingManager.getInstance().initialize(this, this, false);
            BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
        }
    }

    @Override
    public final void onPause() {
        // From now on, last-page clicks do not start the next activity.
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (nextButton != null) {
            nextButton = null;
        }

        if (welcomeButton != null) {
            welcomeButton = null;
        }

        if (nextText != null) {
            nextText = null;
        }

        if (cachedState != null) {
            cachedState = null;
        }

        isResumed = false;
        hasStartedSync = false;
    }

    @Override
    public final void onStart() {
        // On tablets the orientation is set up again on every start.
        super.onStart();
        if (AppUtils.isTablet(this)) {
            ContinuationUtils.setupTabletOrientation(this);
        }
    }

    /** The intro's page state as the onboarding-load callback reads it: the first page. */
    public static int introState = DEFAULT_PAGE_INDEX;

    /** The phone exit sheet, handed to onIntroDialogShown when it shows. */
    public BottomSheetDialog pendingDialog;

    /**
     * The exit sheet's reason icons under the names ExitReasonClickListener reads, bound with
     * the point views in handleBackPress (checkedOther/uncheckedOther are the fifth, free-text
     * point).
     */
    public ImageView checkedOne, uncheckedOne, checkedTwo, uncheckedTwo, checkedThree, uncheckedThree,
            checkedFour, uncheckedFour, checkedOther, uncheckedOther;
    /** The free-text reason field (writeOptionEditText) under the listener's name. */
    public PW_CustomEditTextView otherReasonInput;
    /** The watcher the free-text reason adds to otherReasonInput. */
    public MultiTextWatcher reasonWatcher;
    /** A footer the fourth reason hides; the phone sheet binds none. */
    public View footerView;

    /** While set, page changes leave the intro's first/last page views as they are. */
    public boolean pageLocked;
    /** Views PageChangeHandler swaps between the first and the last page; this layout binds none. */
    public View firstPageView, lastPageView;
    /** The Next button's text (nextText), which the page listener sets on the last page. */
    public TextView actionText;

    /** Sizes the exit sheet once it shows, as setupBottomSheet does on rotation. */
    public static void onIntroDialogShown(PW_IntroActivity activity, BottomSheetDialog dialog) {
        // Sizes the sheet only on tablets, the same as after a turn.
        setupBottomSheet(activity, dialog);
    }

    /** The reason listener's name for disableExitButton. */
    public final void disableSubmit() {
        disableExitButton();
    }

    /** The reason listener's name for enableExitButton. */
    public static void enableSubmit(PW_IntroActivity activity) {
        enableExitButton(activity);
    }

    /**
     * Picking a fixed reason leaves the free-text entry: the keyboard goes, as the tablet sheet
     * (PointsBottomSheet) does for the same choice.
     */
    public static void resetOtherReason(PW_IntroActivity activity) {
        hideKeyboard(activity);
    }

    /**
     * A dialog shown over the intro's first page, which the page listener (PageChangeHandler kind
     * 3) dismisses when the second page is selected. None of this layout's pages opens one, so it
     * stays null unless a page sets it.
     */
    public android.app.Dialog introDialog;
}

/*
 * Runs a bottom-sheet dialog offering three choices: template, page and favourite template. Each
 * choice is a clickable row with an elastic card inside it. Row and close-button clicks go to
 * DialogButtonClickListener with kinds 0 (close) to 3, and card finish events go to
 * CardFinishListener2 with 0 to 2, the same indices highlightOption uses to mark the chosen row.
 * The window is set up edge to edge per API level. The main-thread handler and runnable made in
 * onCreate are cancelled, and all views are dropped, in onDestroyView.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public class BrowseTemplatesSheet extends BaseBottomSheetFragment {
    /**
     * Bound to the main looper in onCreate and set to null in onDestroyView.
     */
    public Handler handler;
    public DispatchRunnable2 unlockRunnable;
    
    /**
     * The inflated root, kept so onConfigurationChanged can find bottomView again.
     */
    public View view;
    public RelativeLayout templateOption, pageOption, favOption;
    public ElasticCardView templateCard, pageCard, favTemplateCard;
    public ImageView closeButton;

    public boolean clickLocked;
    /**
     * Cleared in both onDestroy and onDetach.
     */
    public StateListener listener;

    public BrowseTemplatesSheet() {}
    
    public final void onPrepare() {
        
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        view = inflater.inflate(R.layout.pw_bottom_sheet_create_new_page, container, false);

        final View root = view.findViewById(R.id.rootView);
        final View bottomView = view.findViewById(R.id.bottomView);
        ViewUtils.applyInsetsPair(root, bottomView);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View mainLayout = view.findViewById(R.id.mainLayout);
        ViewUtils.applyPaddingInsets(mainLayout);
        
        templateCard = view.findViewById(R.id.layTemplate);
        pageCard = view.findViewById(R.id.layPage);
        favTemplateCard = view.findViewById(R.id.layFavTemplate);
        // The option cards under the names the click listener performs their press on.
        blankView = templateCard;
        lineView = pageCard;
        gridView = favTemplateCard;
        
        templateOption = view.findViewById(R.id.llTemplate);
        pageOption = view.findViewById(R.id.llPage);
        favOption = view.findViewById(R.id.llFavTemplate);
        
        closeButton = view.findViewById(R.id.btnClose);

        // Every row starts with the unselected background, the same one highlightOption resets to.
        if (templateOption != null)
            templateOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        if (pageOption != null)
            pageOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        if (favOption != null)
            favOption.setBackgroundResource(R.drawable.bg_cyo_new_option);

        // Assumes the fragment is showing as a dialog, because getDialog() is dereferenced without
        // a null check.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            int sdkInt = Build.VERSION.SDK_INT;
            // A value above 30 means API 31 and later. Both bars become transparent, and
            // FLAG_LAYOUT_NO_LIMITS lets the sheet draw beneath them.
            if (sdkInt > 30) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
                // On API 30 and below the navigation bar is white, and the system UI flags still
                // lay the content out behind the bars.
                window.setNavigationBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
            }

            // Q is API 29, the first level where navigation bar contrast can be turned off.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                PlatformCompat.disableNavigationBarContrast(window);
            }

            // Clears FLAG_FULLSCREEN, so the status bar stays visible while the sheet draws under
            // it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();
                DecorViewWrapper wrapper = new DecorViewWrapper(decorView);
                // The controller is chosen by API level. API 35 and later gets
                // InsetsControllerApi35, 30 to 34 gets SystemBarsController, and older levels get
                // LegacyWindowInsetsController, so a device on API 33 uses SystemBarsController.
                DimensionUtils2 controller = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                        ? new InsetsControllerApi35(window, wrapper)
                        : (Build.VERSION.SDK_INT >= 30)
                                ? new SystemBarsController(window, wrapper)
                                : new LegacyWindowInsetsController(window, wrapper);

                controller.setLightNavigationBars(false);
                controller.setLightStatusBars(true);
            }
        }
        
        if (closeButton != null)
            closeButton.setOnClickListener(new DialogButtonClickListener(this, 0));

        // Each row's click kind is its card index plus one. The template row is 1 and its card is
        // 0, since kind 0 is taken by the close button.
        if (templateOption != null)
            templateOption.setOnClickListener(new DialogButtonClickListener(this, 1));
        if (templateCard != null)
            templateCard.setOnFinishListener(new CardFinishListener2(this, 0));
        
        if (pageOption != null)
            pageOption.setOnClickListener(new DialogButtonClickListener(this, 2));
        if (pageCard != null)
            pageCard.setOnFinishListener(new CardFinishListener2(this, 1));
        
        if (favOption != null)
            favOption.setOnClickListener(new DialogButtonClickListener(this, 3));
        if (favTemplateCard != null)
            favTemplateCard.setOnFinishListener(new CardFinishListener2(this, 2));
    }

    /**
     * Resets all three rows first, so only one row is ever marked. highlightOption(1) leaves only
     * the page row selected, and a value outside 0 to 2 leaves none selected.
     */
    public final void highlightOption(int optionCard) {
        // reset semua ke default
        if (templateOption != null)
            templateOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        if (pageOption != null)
            pageOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        if (favOption != null)
            favOption.setBackgroundResource(R.drawable.bg_cyo_new_option);

        // aktifkan sesuai option yang dipilih
        switch (optionCard){
            case 0:
                if (templateOption != null)
                    templateOption.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
                break;
            case 1:
                if (pageOption != null)
                    pageOption.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
                break;
            case 2:
                if (favOption != null)
                    favOption.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast to MarginLayoutParams throws if bottomView's parent uses another params type.
        // That exception, like any other here, is only printed, and the margins stay as they were.
        try {
            if (view != null) {
                View bottomView = view.findViewById(R.id.bottomView);
                if(bottomView != null){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    // Start and end margins are reset from this dimension on every configuration
                    // change, so the value comes from whichever resource set fits the new
                    // configuration.
                    int margin = getResources().getDimensionPixelSize(R.dimen.margin_cyo_land);
                
                    params.setMarginStart(margin);
                    params.setMarginEnd(margin);
                
                    bottomView.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
        getActivity();
        // DialogFragment reads its style when the dialog is built, so it must be set here in
        // onCreate and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setSheetExpanded(true);
        
        // The main looper makes anything posted to this handler run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        unlockRunnable = new DispatchRunnable2(this, 23);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (handler != null && unlockRunnable != null) {
            // Pending callbacks are removed before the references are dropped, so the runnable
            // cannot run after the views below are released.
            handler.removeCallbacks(unlockRunnable);
        }
        
        handler = null;
        unlockRunnable = null;
        
        if (templateCard != null) templateCard = null;
        if (pageCard != null) pageCard = null;
        if (favTemplateCard != null) favTemplateCard = null;
        
        if (templateOption != null) {
            // Click listeners are detached so the views no longer keep this fragment reachable
            // through them.
            templateOption.setOnClickListener(null);
            templateOption = null;
        }
        if (pageOption != null) {
            pageOption.setOnClickListener(null);
            pageOption = null;
        }
        if (favOption != null) {
            favOption.setOnClickListener(null);
            favOption = null;
        }
        
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        
        if (view != null) {
            view = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    public BrowseTemplatesSheet(int variant) {}

    /** Told which option the user picked (see {@link CardFinishListener2}); set by the opener. */
    public StateListener callback;

    /** The three option cards, in option order 0 to 2 (the same views as templateCard, pageCard, favTemplateCard). */
    public View blankView, lineView, gridView;

    /** Marks option {@code option} (0 to 2) as the selected one ({@link #highlightOption}). */
    public final void selectOption(int option) {
        highlightOption(option);
    }
}

/*
 * Shows a full-screen bottom-sheet dialog with four option rows and a close button, and turns a
 * chosen option into a highlighted row plus a programmatic click on that row's card. onCreate sets
 * up the timeout handler, onCreateView inflates the layout, and onViewCreated binds the views,
 * styles the window and attaches listeners; selectOption and clickOption then work on those bound
 * fields. Any view field may be null, so every access is guarded. onDestroyView drops all view
 * references, while onDestroy and onDetach drop the presenter, callback and activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public class BottomSheetOptionsDialog extends BaseBottomSheetFragment {

    /**
     * Blank final assigned in the static block below; its value 0 is the index selectOption uses
     * for the template row.
     */
    public static final int INITIAL_OPTION;
    public RelativeLayout templateLayout;
    public RelativeLayout pdfImportLayout;
    public RelativeLayout bookLayout;
    public RelativeLayout pageLayout;
    public ElasticCardView templateCard;
    public ElasticCardView pdfImportCard;
    public ElasticCardView bookCard;
    public ElasticCardView pageCard;
    public TextView templateText;
    public TextView pdfImportText;
    public TextView bookText;
    public TextView pageText;
    public ImageView templateArrow;
    public ImageView pdfImportArrow;
    public ImageView bookArrow;
    public ImageView pageArrow;
    public ImageView closeButton;
    /**
     * -1 matches none of the cases 0 to 3, so no row counts as selected until the first call to
     * selectOption.
     */
    public int selectedOption = -1;
    /**
     * Created in onCreate on the main looper, used to post timeoutTask 800 ms after a selection,
     * and cleared in onDestroyView.
     */
    public Handler timeoutHandler;
    public TimeoutTask timeoutTask;
    public YourPlannerFragment presenter;
    public ScrollTask callback;
    public FragmentActivity activity;
    public View contentView;
    // Set on the first selection so repeated taps are ignored.
    public boolean isSelecting;

    public BottomSheetOptionsDialog() {
        // Registration happens in the constructor because AndroidX only allows
        // registerForActivityResult before the fragment reaches the CREATED state; the 0 and 1
        // passed to each handler tell the two results apart.
        registerForActivityResult(new ResultContract(3), new ActivityResultHandler2(this, 0));
        registerForActivityResult(new ResultContract(3), new ActivityResultHandler2(this, 1));
    }

    /**
     * Index 0 is the template row, 1 PDF import, 2 book and 3 page. After the isSelecting guard it
     * schedules the timeout and runs the callback. It then either re-clicks the already selected
     * card or restyles the rows and clicks the new card.
     */
    public final void selectOption(int option) {
        

        if (isSelecting) {
            return;
        }

        isSelecting = true;
        // The timeout is only posted once views exist; after onDestroyView both fields are null
        // and nothing is scheduled.
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.postDelayed(timeoutTask,
                    800);
        }
        if (callback != null) {
            callback.run();
        }

        // The row is already highlighted, so restyling is skipped and only the card click is
        // repeated.
        if (selectedOption == option) {
            clickOption(option);
            return;
        }

        // All four rows are reset to the unselected background, black text and unselected arrow
        // first, so at most one row ends up highlighted. For example, moving from option 0 to 2
        // resets all four rows, then paints the book row white.
        if (templateLayout != null) {
            templateLayout.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (templateText != null) {
            templateText.setTextColor(getResources().getColor(R.color.black));
        }
        if (templateArrow != null) {
            templateArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        if (pdfImportLayout != null) {
            pdfImportLayout.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (pdfImportText != null) {
            pdfImportText.setTextColor(getResources().getColor(R.color.black));
        }
        if (pdfImportArrow != null) {
            pdfImportArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        if (bookLayout != null) {
            bookLayout.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (bookText != null) {
            bookText.setTextColor(getResources().getColor(R.color.black));
        }
        if (bookArrow != null) {
            bookArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }
        
        if (pageLayout != null) {
            pageLayout.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (pageText != null) {
            pageText.setTextColor(getResources().getColor(R.color.black));
        }
        if (pageArrow != null) {
            pageArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        
        // Stored before the switch even when the value is outside 0 to 3; then no row is
        // highlighted and clickOption does nothing.
        selectedOption = option;

        
        switch (option) {
            case 0:
                if (templateLayout != null) {
                    templateLayout.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (templateText != null) {
                    templateText.setTextColor(getResources().getColor(R.color.white));
                }
                if (templateArrow != null) {
                    templateArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 1:
                if (pdfImportLayout != null) {
                    pdfImportLayout.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (pdfImportText != null) {
                    pdfImportText.setTextColor(getResources().getColor(R.color.white));
                }
                if (pdfImportArrow != null) {
                    pdfImportArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 2:
                if (bookLayout != null) {
                    bookLayout.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (bookText != null) {
                    bookText.setTextColor(getResources().getColor(R.color.white));
                }
                if (bookArrow != null) {
                    bookArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 3:
                if (pageLayout != null) {
                    pageLayout.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (pageText != null) {
                    pageText.setTextColor(getResources().getColor(R.color.white));
                }
                if (pageArrow != null) {
                    pageArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
        }

        
        clickOption(option);
    }

    /**
     * Calls performClick on the card for the given index, so whatever the card does on a real tap
     * runs. Indexes outside 0 to 3 and cards not yet bound, or already cleared, are ignored.
     */
    public final void clickOption(int option) {
        switch (option) {
            case 0:
                if (templateCard != null) templateCard.performClick();
                break;
            case 1:
                if (pdfImportCard != null) pdfImportCard.performClick();
                break;
            case 2:
                if (bookCard != null) bookCard.performClick();
                break;
            case 3:
                if (pageCard != null) pageCard.performClick();
                break;
        }
    }

    @Override
    public final void onDialogReady() {
    }

    /**
     * isAdded prevents dismissing a fragment that is not attached. dismissAllowingStateLoss avoids
     * the exception a plain dismiss throws after state has been saved. Any other failure is only
     * printed.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every configuration change and sets both horizontal margins of bottomView to the
     * margin_cyo_land dimension. The cast assumes bottomView's parent is a LinearLayout; any
     * failure, such as a ClassCastException, is caught and printed.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (contentView != null) {
                RelativeLayout relativeLayout = contentView.findViewById(R.id.bottomView);
                if (relativeLayout != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                    int margin = getResources().getDimensionPixelSize(R.dimen.margin_cyo_land);

                    layoutParams.setMarginStart(margin);
                    layoutParams.setMarginEnd(margin);

                    relativeLayout.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
        this.activity = getActivity();
        // STYLE_NORMAL with BSDStyle sets the dialog theme; setFullScreen comes from the base
        // class and is applied before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setFullScreen(true);
        
        // Bound to the main looper so timeoutTask runs on the UI thread, where it may touch views.
        timeoutHandler = new Handler(Looper.getMainLooper());
        // The 0 passed with this dialog selects which action the task runs.
        timeoutTask = new TimeoutTask(this, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself; the
        // reference is kept for onConfigurationChanged.
        contentView = inflater.inflate(R.layout.pw_fragment_create_new_dialog, container, false);
        ViewUtils.setupInsetsPadding(contentView.findViewById(R.id.rootView), contentView.findViewById(R.id.linearInternal));
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases objects that belong to the host screen so this fragment does not keep them
        // alive after destruction.
        presenter = null;
        callback = null;
        activity = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Removes a timeout that is still pending so it cannot run after the views are gone.
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }

        timeoutHandler = null;
        timeoutTask = null;

        if (templateCard != null) templateCard = null;
        if (pdfImportCard != null) pdfImportCard = null;
        if (bookCard != null) bookCard = null;
        if (pageCard != null) pageCard = null;

        // Click listeners hold this dialog, so they are removed before the view references are
        // cleared.
        if (templateLayout != null) {
            templateLayout.setOnClickListener(null);
            templateLayout = null;
        }
        if (pdfImportLayout != null) {
            pdfImportLayout.setOnClickListener(null);
            pdfImportLayout = null;
        }
        if (bookLayout != null) {
            bookLayout.setOnClickListener(null);
            bookLayout = null;
        }
        if (pageLayout != null) {
            pageLayout.setOnClickListener(null);
            pageLayout = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (templateText != null) templateText = null;
        if (pdfImportText != null) pdfImportText = null;
        if (bookText != null) bookText = null;
        if (pageText != null) pageText = null;

        if (templateArrow != null) templateArrow = null;
        if (pdfImportArrow != null) pdfImportArrow = null;
        if (bookArrow != null) bookArrow = null;
        if (pageArrow != null) pageArrow = null;

        if (contentView != null) contentView = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared again here as well as in onDestroy, so the references are gone in either order
        // of these callbacks.
        presenter = null;
        callback = null;
        activity = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View mainLayout = view.findViewById(R.id.mainLayout);
        ViewUtils.setupMainLayout(mainLayout);

        templateCard = view.findViewById(R.id.layTemplate);
        pdfImportCard = view.findViewById(R.id.layPdfImport);
        bookCard = view.findViewById(R.id.layBook);
        pageCard = view.findViewById(R.id.layPage);

        templateLayout = view.findViewById(R.id.llTemplate);
        pdfImportLayout = view.findViewById(R.id.llPdfImport);
        bookLayout = view.findViewById(R.id.llBook);
        pageLayout = view.findViewById(R.id.llPage);
        
        templateText = view.findViewById(R.id.txtTemplate);
        pdfImportText = view.findViewById(R.id.txtPdfImport);
        bookText = view.findViewById(R.id.txtBook);
        pageText = view.findViewById(R.id.txtPage);
        closeButton = view.findViewById(R.id.btnClose);
        // Each row's arrow is taken to be its last ImageView child, found by findLastImageView
        // rather than by id.
        templateArrow = findLastImageView(templateLayout);
        pdfImportArrow = findLastImageView(pdfImportLayout);
        bookArrow = findLastImageView(bookLayout);
        pageArrow = findLastImageView(pageLayout);

        // getDialog() is dereferenced without a check, so this relies on the dialog existing once
        // the view is created.
        Window window = getDialog().getWindow();
        if (window != null) {

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Above API 30 the navigation bar is transparent and the window may draw beyond screen
            // limits. On older versions the navigation bar is white and the legacy system UI flags
            // let content lay out behind the bars.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PlatformCompat.configureWindow(window);
            }

            // FLAG_FULLSCREEN is cleared so the status bar stays visible, and the soft input mode
            // is set again after the flag changes above.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (window.getDecorView() != null) {

                DecorViewWrapper decorViewWrapper = new DecorViewWrapper(window.getDecorView());

                DimensionUtils2 insetsController;

                // Picks the insets controller by API level: one class for 35 and up, one for 30 to
                // 34, and a legacy one below 30. All three share the DimensionUtils2 type, so the
                // two calls below work for each.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

                    insetsController = new InsetsControllerApi35(window, decorViewWrapper);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    insetsController = new SystemBarsController(window, decorViewWrapper);

                } else {

                    insetsController = new LegacyWindowInsetsController(window, decorViewWrapper);

                }

                // Status bar appearance is set to non-light and navigation bar appearance to
                // light.
                insetsController.setLightStatusBars(false);
                insetsController.setLightNavigationBars(true);
            }

        }

        // Each listener gets this dialog plus an index that selects the action it runs; the close
        // button uses 0 and the four rows use 1 to 4.
        if (closeButton != null) {
            closeButton.setOnClickListener(new OptionClickListener(this, 0));
        }
        if (templateLayout != null) {
            templateLayout.setOnClickListener(new OptionClickListener(this, 1));
        }
        if (templateCard != null) {
            templateCard.setOnFinishListener(new OptionFinishListener(this, 1));
        }
        if (pdfImportLayout != null) {
            pdfImportLayout.setOnClickListener(new OptionClickListener(this, 2));
        }
        if (pdfImportCard != null) {
            pdfImportCard.setOnFinishListener(new OptionFinishListener(this, 2));
        }
        if (bookLayout != null) {
            bookLayout.setOnClickListener(new OptionClickListener(this, 3));
        }
        if (bookCard != null) {
            bookCard.setOnFinishListener(new OptionFinishListener(this, 3));
        }
        if (pageLayout != null) {
            pageLayout.setOnClickListener(new OptionClickListener(this, 4));
        }
        if (pageCard != null) {
            pageCard.setOnFinishListener(new OptionFinishListener(this, 0));
        }

        String constant = AppConstants.DEFAULT;
    }

    /**
     * Scans children from last to first and returns the first ImageView found; for children
     * [TextView, ImageView, ImageView] it returns the one at index 2. It returns null for a null
     * parent or a parent with no ImageView child.
     */
    public static ImageView findLastImageView(ViewGroup parent) {
        if (parent != null) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View childAt = parent.getChildAt(i);
                if (childAt instanceof ImageView) {
                    return (ImageView) childAt;
                }
            }
        }
        return null;
    }

    static {
        // Reads that make sure the referenced classes are initialised.
        ResourceKey key = AppDefaults.DEFAULT_KEY;
        int appResourceId = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
        INITIAL_OPTION = 0;
    }
}

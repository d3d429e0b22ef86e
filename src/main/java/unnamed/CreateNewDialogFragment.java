/*
 * Bottom-sheet dialog that offers four create choices, numbered 0 to 3: template, PDF import, book
 * and page. onViewCreated binds each row, label, arrow and elastic card. It then attaches click
 * listeners to the close button and rows, and finish listeners to the cards. selectOption restyles
 * the rows so at most one looks selected, then fires that card's click through clickOption. The
 * view fields are shared state: they are null until onViewCreated and null again after
 * onDestroyView, which is why every use is null-checked. runOnHome carries a choice out on the
 * home activity, returning false when the host is another activity or the choice cannot run there.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public class CreateNewDialogFragment extends BaseBottomSheetFragment {

    /**
     * Route number of the template choice; both switches use 1 for PDF import, 2 for book and 3
     * for page, and take no action for any other value.
     */
    public static final int DEFAULT_OPTION = 0;

    static {
        ResourceKey key = AppDefaults.DEFAULT_KEY;
        int value = androidx.appcompat.widget.VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
    }

    /**
     * Inflated in onCreateView and read by onConfigurationChanged to reach the bottom view; after
     * onDestroyView it is null, so a later configuration change returns early.
     */
    public View rootView;
    public Object presenter;
    /**
     * Route of the highlighted row, or -1 when none; a repeat selectOption with this same value
     * skips restyling.
     */
    public int selectedOption;
    /**
     * Cards whose performClick clickOption triggers; each gets a CardFinishListener carrying its
     * own route number.
     */
    public ElasticCardView cardTemplate, cardPdfImport, cardBook, cardPage;
    /**
     * Tappable rows restyled by selectOption; each gets a TemplateClickListener4 whose index is
     * one above its route, because index 0 goes to the close button.
     */
    public RelativeLayout templateOption, pdfImportOption, bookOption, pageOption;
    /**
     * The arrows are not looked up by id but taken as the last ImageView child of their row,
     * through findLastImageChild.
     */
    public ImageView closeButton, pdfImportArrow, bookArrow;
    public TextView  pdfImportLabel, bookLabel, pageLabel;

    public ImageView pageArrow;

    public ImageView templateArrow;

    public TextView templateLabel;

    /**
     * -1 matches no route from 0 to 3, so the first selectOption call with one of those routes
     * restyles the rows.
     */
    public CreateNewDialogFragment() {
        this.selectedOption = -1;
    }

    /**
     * Leaves selectedOption at Java's default 0, so a first selectOption(0) takes the repeat path:
     * it clicks the template card without restyling the rows.
     */
    public CreateNewDialogFragment(int i) {
    }

    /**
     * Highlights one row and fires its card. Example: with 0 selected, selectOption(2) gives all
     * four rows the plain background, black label and unselected arrow. The book row then gets the
     * selected background, white label and selected arrow, and cardBook is clicked. A route
     * outside 0 to 3 leaves every row plain and clicks nothing.
     */
    public final void selectOption(int route) {
        // The rows already show this route, so only the card click is repeated.
        if (selectedOption == route) {
            clickOption(route);
            return;
        }
        selectedOption = -1;

        // Every row is reset before one is highlighted, so whatever was selected before, at most
        // one row ends up looking selected.
        if (templateOption != null) {
            templateOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (templateLabel != null) templateLabel.setTextColor(getResources().getColor(R.color.black));
        if (templateArrow != null) {
            templateArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        if (pdfImportOption != null) {
            pdfImportOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (pdfImportLabel != null) pdfImportLabel.setTextColor(getResources().getColor(R.color.black));
        if (pdfImportArrow != null) {
            pdfImportArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        if (bookOption != null) {
            bookOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (bookLabel != null) bookLabel.setTextColor(getResources().getColor(R.color.black));
        if (bookArrow != null) {
            bookArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        if (pageOption != null) {
            pageOption.setBackgroundResource(R.drawable.bg_cyo_new_option);
        }
        if (pageLabel != null) pageLabel.setTextColor(getResources().getColor(R.color.black));
        if (pageArrow != null) {
            pageArrow.setImageResource(R.drawable.ic_arrow_unselected_cyo);
        }

        // Stored before the styling and the card click, so anything reached through that click
        // reads the new route.
        selectedOption = route;
        switch (route) {
            case DEFAULT_OPTION:
                if (templateOption != null) {
                    templateOption.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (templateLabel != null) templateLabel.setTextColor(getResources().getColor(R.color.white));
                if (templateArrow != null) {
                    templateArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 1:
                if (pdfImportOption != null) {
                    pdfImportOption.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (pdfImportLabel != null) pdfImportLabel.setTextColor(getResources().getColor(R.color.white));
                if (pdfImportArrow != null) {
                    pdfImportArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 2:
                if (bookOption != null) {
                    bookOption.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (bookLabel != null) bookLabel.setTextColor(getResources().getColor(R.color.white));
                if (bookArrow != null) {
                    bookArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
            case 3:
                if (pageOption != null) {
                    pageOption.setBackgroundResource(R.drawable.bg_cyo_new_option_selected);
                }
                if (pageLabel != null) pageLabel.setTextColor(getResources().getColor(R.color.white));
                if (pageArrow != null) {
                    pageArrow.setImageResource(R.drawable.ic_arrow_selected_cyo);
                }
                break;
        }

        // Fires the card for the new route after restyling; for an unknown route clickOption does
        // nothing.
        clickOption(route);
    }

    /**
     * performClick runs the card's own click handling as if it had been tapped. A null card, as
     * before onViewCreated or after onDestroyView, or a route outside 0 to 3 means nothing
     * happens.
     */
    public final void clickOption(int route) {

        switch (route) {
            case DEFAULT_OPTION:
                if (cardTemplate != null) cardTemplate.performClick();
                break;
            case 1:
                if (cardPdfImport != null) cardPdfImport.performClick();
                break;
            case 2:
                if (cardBook != null) cardBook.performClick();

                break;
            case 3:
                if (cardPage != null) cardPage.performClick();

                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (rootView == null) return;
            RelativeLayout rlBottom = rootView.findViewById(R.id.bottomView);
            if (rlBottom != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBottom.getLayoutParams();
                int margin = getResources().getDimensionPixelSize(R.dimen.margin_cyo_land);
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
                rlBottom.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
        getActivity();

        // The style has to be set here, before DialogFragment creates its dialog, for the BSDStyle
        // theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setFullyExpanded(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.pw_fragment_create_new_dialog, container, false);

        ViewUtils.configureWindow(rootView.findViewById(R.id.rootView), rootView.findViewById(R.id.linearInternal));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (cardTemplate != null) {
            cardTemplate = null;
        }
        if (cardPdfImport != null) {
            cardPdfImport = null;
        }
        if (cardBook != null) {
            cardBook = null;
        }
        if (cardPage != null) {
            cardPage = null;
        }

        if (templateOption != null) {
            templateOption.setOnClickListener(null);
            templateOption = null;
        }
        if (pdfImportOption != null) {
            pdfImportOption.setOnClickListener(null);
            pdfImportOption = null;
        }
        if (bookOption != null) {
            bookOption.setOnClickListener(null);
            bookOption = null;
        }
        if (pageOption != null) {
            pageOption.setOnClickListener(null);
            pageOption = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }


        if (templateLabel != null) {
            templateLabel = null;
        }
        if (pdfImportLabel != null) {
            pdfImportLabel = null;
        }
        if (bookLabel != null) {
            bookLabel = null;
        }
        if (pageLabel != null) {
            pageLabel = null;
        }

        if (templateArrow != null) {
            templateArrow = null;
        }
        if (pdfImportArrow != null) {
            pdfImportArrow = null;
        }
        if (bookArrow != null) {
            bookArrow = null;
        }
        if (pageArrow != null) {
            pageArrow = null;
        }

        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter = null;
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The sheet opens expanded, so its last row (Page) shows whole rather than below the
        // collapsed sheet's edge.
        if (getDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
            ((com.google.android.material.bottomsheet.BottomSheetDialog) getDialog()).getBehavior()
                    .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }

        View mainLayout = v.findViewById(R.id.mainLayout);
        ViewUtils.applyMainLayoutInsets(mainLayout);

        // findViewById returns null for an id missing from the layout; the null checks throughout
        // the class allow for that.
        cardTemplate = v.findViewById(R.id.layTemplate);
        cardPdfImport = v.findViewById(R.id.layPdfImport);
        cardBook = v.findViewById(R.id.layBook);
        cardPage = v.findViewById(R.id.layPage);

        templateOption = v.findViewById(R.id.llTemplate);
        pdfImportOption = v.findViewById(R.id.llPdfImport);
        bookOption = v.findViewById(R.id.llBook);
        pageOption = v.findViewById(R.id.llPage);

        templateLabel = v.findViewById(R.id.txtTemplate);
        pdfImportLabel = v.findViewById(R.id.txtPdfImport);
        bookLabel = v.findViewById(R.id.txtBook);
        pageLabel = v.findViewById(R.id.txtPage);

        closeButton = v.findViewById(R.id.btnClose);

        // A row with no ImageView child leaves its arrow null, and selectOption then skips that
        // arrow's styling.
        templateArrow = findLastImageChild(templateOption);
        pdfImportArrow = findLastImageChild(pdfImportOption);
        bookArrow = findLastImageChild(bookOption);
        pageArrow = findLastImageChild(pageOption);

        // Expects a dialog to exist at this point, as when the fragment is shown as a dialog,
        // because getDialog() is used directly.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Above API 30 the bars are made transparent and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend under them. At 30 and below, the same edge-to-edge layout is requested
            // through the older system UI flags, with a white navigation bar.
            if (Build.VERSION.SDK_INT > 30) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                PlatformCompat.disableNavigationBarContrast(window);
            }
            // Clearing FLAG_FULLSCREEN keeps the status bar shown even though the layout extends
            // beneath it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();
                DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                // Picks the bar-appearance controller by API level: one class for 35 and up,
                // another for 30 to 34, and a legacy one below 30. All three share the
                // DimensionUtils2 type, so the two calls below are the same for every level.
                DimensionUtils2 windowInsetsController = Build.VERSION.SDK_INT >= 35 ?
                        new InsetsControllerApi35(window, decorViewWrapper) :
                        Build.VERSION.SDK_INT >= 30 ?
                                new SystemBarsController(window, decorViewWrapper) :
                                new LegacyWindowInsetsController(window, decorViewWrapper);


                windowInsetsController.setLightNavigationBars(false);
                windowInsetsController.setLightStatusBars(true);
            }
        }
        // Close button click listener
        if (closeButton != null) {
            // Close uses index 0 and the four rows use 1 to 4, one above their route, while the
            // card finish listeners use the route itself, 0 to 3.
            closeButton.setOnClickListener(new TemplateClickListener4(this, 0));
        }

        // Track touches
        if (templateOption != null) {
            templateOption.setOnClickListener(new TemplateClickListener4(this, 1));
        }
        if (cardTemplate != null) {
            cardTemplate.setOnFinishListener(new CardFinishListener(this, 0));
        }

        if (pdfImportOption != null) {
            pdfImportOption.setOnClickListener(new TemplateClickListener4(this, 2));
        }
        if (cardPdfImport != null) {
            cardPdfImport.setOnFinishListener(new CardFinishListener(this, 1));
        }

        if (bookOption != null) {
            bookOption.setOnClickListener(new TemplateClickListener4(this, 3));
        }
        if (cardBook != null) {
            cardBook.setOnFinishListener(new CardFinishListener(this, 2));
        }

        if (pageOption != null) {
            pageOption.setOnClickListener(new TemplateClickListener4(this, 4));
        }
        if (cardPage != null) {
            cardPage.setOnFinishListener(new CardFinishListener(this, 3));
        }
    }



    /**
     * Scans the children from last to first and returns the first ImageView it meets. Example:
     * children [ImageView, TextView, ImageView] give the one at index 2; a null parent or one with
     * no ImageView gives null.
     */
    public static ImageView findLastImageChild(ViewGroup parent) {
        if (parent != null) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof ImageView) {
                    return (ImageView) child;
                }
            }
        }
        return null;
    }

    /** The folder screen's answer to the chosen option (see {@link CardFinishListener}); set by the opener. */
    public FolderOptionListener listener;

    /**
     * The home list the sheet was opened for: the planner list (showPlannerOptions) or the main
     * screen's waiting sheet (the bottom bar's create-new tab). When it is null the home's planner
     * list takes the choice.
     */
    public androidx.fragment.app.Fragment sheet;

    /**
     * Runs a choice on the home screen when the sheet was opened there (no folder listener): the
     * template option opens the templates tab, the PDF option opens the system's document picker
     * for a PDF that the planner list imports (PlannerListCallbacks mode 10), the book and page options open the page-style sheet
     * for a planner (journal type 2) or a one-page journal (type 1), as the folder screen does.
     * Returns false when the sheet is not on the home screen or the choice has no home action.
     */
    public final boolean runOnHome(int option) {
        // Any host other than the home activity makes every option return false before anything
        // runs.
        if (!(getActivity() instanceof com.ui.activity.PW_BusinessCardMainActivity)) {
            return false;
        }
        com.ui.activity.PW_BusinessCardMainActivity home = (com.ui.activity.PW_BusinessCardMainActivity) getActivity();
        // A sheet of any type other than PlannerListFragment, including null, falls back to the
        // home's plannerFragment; the list can still be null, which options 1 to 3 check.
        PlannerListFragment list = sheet instanceof PlannerListFragment ? (PlannerListFragment) sheet : home.plannerFragment;
        // The template choice needs only the static bottom navigation, not the list. If
        // bottomNavigation is null, option 0 matches no later branch and returns false.
        if (option == 0 && com.ui.activity.PW_BusinessCardMainActivity.bottomNavigation != null) {
            com.ui.activity.PW_BusinessCardMainActivity.bottomNavigation.setSelectedItemId(R.id.home_templates);
            return true;
        }
        // isAdded confirms the list is still attached before its launcher is used; a missing or
        // detached list makes this option return false.
        if (option == 1 && list != null && list.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("is_from", "planners_tab");
            AnalyticsManager.getInstance().logEvent(bundle, "import_pdf_option_click");
            list.launcher.launch(new String[]{"application/pdf"}, null);
            return true;
        }
        if ((option == 2 || option == 3) && list != null && list.isAdded()) {
            // Option 2 passes type 2 and option 3 passes type 1, with the list's refreshTask as
            // the first argument.
            list.showTemplateSheet(list.refreshTask, option == 2 ? 2 : 1);
            return true;
        }
        return false;
    }
}

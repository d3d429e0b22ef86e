/*
 * Shows a graphics picker as a bottom sheet on phones, or as a panel inside the editor activity on
 * tablets. An integer sticker type from the fragment arguments sets the header title. It also
 * decides whether the host frame gets an EditorHost, for types 23 and 24, or a
 * StickerCatalogFragment with an analytics event. The lifecycle runs in this order: onAttach
 * stores the activity, onCreate reads the type, onCreateView binds the views, onStart styles the
 * phone dialog window, and onViewCreated fills the content and wires the listeners. A static flag
 * shared across instances, set by show and cleared by dismissSafely or onCancel, keeps two sheets
 * from opening at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Every isTablet check reads the activity stored in onAttach, so that field must be set before
 * onCreate runs.
 */
public class GraphicsBottomSheetDialog extends BottomSheetDialogFragment {

    public TextView titleView;
    public CardView mainCardView;
    public ImageView searchButton;
    public ImageView backButton;
    public ImageView closeButton;
    public RelativeLayout mainView;
    public FrameLayout hostFrame;
    /**
     * Read from the "logo_sticker_type" argument. It picks the title, the child fragment, and the
     * analytics "is_from" tag. It stays 0 when there are no arguments.
     */
    public int stickerType;
    /**
     * Static, so it is shared across every instance: while it is true, show() does nothing, which
     * keeps a second sheet from opening until dismissSafely() or a cancel clears it.
     */
    public static boolean isShown = false;
    /**
     * Assigned in onAttach. dismissSafely casts it to PW_EditorActivity on tablets; a
     * ClassCastException there is caught by that method's Throwable handler.
     */
    public Activity activity;
    /**
     * Stays null for types 23 and 24; otherwise onViewCreated creates it and adds it to hostFrame.
     */
    public StickerCatalogFragment collectionFragment = null;
    /**
     * Copied into the catalog fragment's stickerCallback during onViewCreated, so it must be
     * assigned before that point for the catalog to receive it.
     */
    public BundleCallback callbackHandler;

    /**
     * Does nothing unless the fragment is added. On tablets the activity closes its panel and, if
     * an editor fragment exists, refreshes its info button. On phones the dialog is dismissed
     * allowing state loss. Any Throwable is printed and swallowed.
     */
    public final void dismissSafely() {
        try {
            if (this.isAdded()) {
                // Cleared before either path runs, so a later show call is allowed again even if
                // the closing step below throws.
                isShown = false;
                if (AppUtils2.isTablet(this.activity)) {
                    ((PW_EditorActivity) this.activity).closeGraphicsPanel();
                    PlannerEditorFragment editorFragment = ((PW_EditorActivity) this.activity).editorFragment;
                    if (editorFragment != null) {
                        editorFragment.updateInfoButton();
                    }
                } else {
                    this.dismissAllowingStateLoss();
                    super.onDestroy();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        // Casting here means attaching to a context that is not an Activity throws
        // ClassCastException.
        this.activity = (Activity) context2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it happens in onCreate;
        // tablets keep the default style.
        if (!AppUtils2.isTablet(this.activity)) {
            this.setStyle(0, R.style.BSDStyle);
        }

        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // If the key is absent, getInt returns 0, which later falls to the default "Stickers"
            // title and the catalog path.
            this.stickerType = arguments.getInt("logo_sticker_type");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pw_fragment_graphics_bottom_dialog, container, false);
        // Tablets attach the insets listener to the inner layout, phones to the main view; if
        // either id is missing from the layout, no listener is set.
        if (AppUtils2.isTablet(this.activity)) {
            View internalLayout = root.findViewById(R.id.linearInternal);
            if (internalLayout != null) {
                InsetsListener insetsListener = new InsetsListener(internalLayout, 2);
                ViewCompatHelper.setOnApplyWindowInsetsListener(internalLayout, insetsListener);
            }
        } else {
            View mainLayout = root.findViewById(R.id.mainView);
            if (mainLayout != null) {
                WindowInsetsPaddingListener2 paddingListener = new WindowInsetsPaddingListener2(mainLayout, 2);
                ViewCompatHelper.setOnApplyWindowInsetsListener(mainLayout, paddingListener);
            }
        }

        this.titleView = root.findViewById(R.id.tvTitle);
        this.closeButton = root.findViewById(R.id.btnClose);
        this.searchButton = root.findViewById(R.id.btnSearch);
        this.backButton = root.findViewById(R.id.btnBack);
        this.hostFrame = root.findViewById(R.id.fragHostGraphic);
        this.mainView = root.findViewById(R.id.mainView);
        this.mainCardView = root.findViewById(R.id.mainCardView);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Drops the header and button references once the view is gone; hostFrame, mainView and
        // mainCardView are reassigned on the next onCreateView.
        super.onDestroyView();

        if (this.titleView != null) {
            this.titleView = null;
        }

        if (this.searchButton != null) {
            this.searchButton = null;
        }

        if (this.backButton != null) {
            this.backButton = null;
        }

        if (this.closeButton != null) {
            this.closeButton = null;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window styling applies only to the phone dialog, since on tablets the content is shown
        // in the activity's panel.
        if (!AppUtils2.isTablet(this.activity)) {
            try {
                Dialog dialog = this.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Greater than 30 means API 31 and up: both bars become transparent and
                        // the window may lay out past screen limits. Older versions keep a white
                        // navigation bar and ask for stable full-screen layout through system UI
                        // flags instead.
                        if (Build.VERSION.SDK_INT > 30) { // Android 12, API 31+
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

                        if (Build.VERSION.SDK_INT >= 29) { // Android 10, API 29+
                            PlatformCompat.disableNavigationBarContrast(window);
                        }

                        window.clearFlags(1024);
                        window.setSoftInputMode(16);
                        if (window.getDecorView() != null) {

                            View decorView = window.getDecorView();
                            DecorViewWrapper contentView = new DecorViewWrapper(decorView);
                            DimensionUtils2 windowInsetsController;
                            // Chooses an insets controller by API level: 35 and up, 30 to 34, or
                            // older. All three are used only through the same two calls below,
                            // which turn off light navigation bar icons and turn on light status
                            // bar icons.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15, API 35+
                                windowInsetsController = new InsetsControllerApi35(window, contentView);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11, API 30+
                                windowInsetsController = new SystemBarsController(window, contentView);
                            } else {
                                windowInsetsController = new LegacyWindowInsetsController(window, contentView);
                            }
                            windowInsetsController.setLightNavigationBars(false);
                            windowInsetsController.setLightStatusBars(true);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure while styling is printed and swallowed, so the sheet still opens
                // with whatever window settings were already applied.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title, child fragment, analytics and the search and back listeners are set up only while
        // the activity is alive and the fragment is added. The close button, sheet behavior,
        // tablet layout and back handling below run either way.
        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {

            if (this.titleView != null) {
                // Types without a case, including 28 and 0, get "Stickers"; for example, type 35
                // shows "Washi Tape".
                switch (this.stickerType) {
                    case 23: {
                        this.titleView.setText("Books");
                        break;
                    }
                    case 24: {
                        this.titleView.setText("Pages");
                        break;
                    }
                    case 25: {
                        this.titleView.setText("Stickers");
                        break;
                    }
                    case 26: {
                        this.titleView.setText("Cards");
                        break;
                    }
                    case 27: {
                        this.titleView.setText("Lettering");
                        break;
                    }
                    case 29: {
                        this.titleView.setText("Icons");
                        break;
                    }
                    case 30: {
                        this.titleView.setText("Frames");
                        break;
                    }
                    case 31: {
                        this.titleView.setText("Paper Packs");
                        break;
                    }
                    case 32: {
                        this.titleView.setText("Dividers");
                        break;
                    }
                    case 35: {
                        this.titleView.setText("Washi Tape");
                        break;
                    }
                    default: {
                        this.titleView.setText("Stickers");
                        break;
                    }
                }
            }
            // The two types handled by EditorHost receive the same arguments and log no analytics
            // event.
            if (this.stickerType == 23 || this.stickerType == 24) {
                Fragment fragment = new EditorHost();
                fragment.setArguments(this.getArguments());
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // replace removes whatever is already in hostFrame, and the class-name tag lets
                // the fragment be found later by tag. hostFrame must be non-null here, or getId
                // throws.
                transaction.replace(this.hostFrame.getId(), fragment, EditorHost.class.getName());
                transaction.commit();
            } else {
                this.collectionFragment = new StickerCatalogFragment();
                this.collectionFragment.setArguments(this.getArguments());
                this.collectionFragment.stickerCallback = this.callbackHandler;
                StickerCatalogFragment catalogFragment = this.collectionFragment;
                TextView title = this.titleView;
                String titleText;
                if (title != null) {
                    // The catalog gets the label the header just showed, or an empty string when
                    // there is no title view.
                    titleText = title.getText().toString();
                } else {
                    titleText = "";
                }
                catalogFragment.categoryName = titleText;
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(this.hostFrame.getId(), this.collectionFragment, StickerCatalogFragment.class.getName());
                transaction.commit();

                // Log analytics for the collection tap
                String categoryName = titleView != null ? titleView.getText().toString() : "";
                String isFrom = "";
                // Types without a case leave isFrom empty, and the "is_from" key is then left out.
                // Type 28 still logs "pro_washi_tap" even though its title is "Stickers".
                switch (stickerType) {
                    case 25: isFrom = "pro_sticker"; break;
                    case 26: isFrom = "pro_cards"; break;
                    case 27: isFrom = "pro_lettering"; break;
                    case 28: isFrom = "pro_washi_tap"; break;
                    case 29: isFrom = "pro_icons"; break;
                    case 30: isFrom = "pro_frames"; break;
                    case 31: isFrom = "pro_paper_pack"; break;
                    case 32: isFrom = "pro_dividers"; break;
                    case 35: isFrom = "pro_new_washi_tap"; break;
                }

                Bundle arguments = new Bundle();
                if (categoryName != null && !categoryName.isEmpty()) arguments.putString("category_name", categoryName);
                if (!isFrom.isEmpty()) arguments.putString("is_from", isFrom);
                // Always "Replace", whatever the sticker type.
                arguments.putString("user_action_type", "Replace");
                Analytics.getInstance().logEvent(arguments, "collection_tap");
            }

            if (this.searchButton != null) {
                // The search and back buttons share one listener class and differ only in the mode
                // argument, 0 or 1.
                this.searchButton.setOnClickListener(new StickerClickListener(this, 0));
            }

            if (this.backButton != null) {
                this.backButton.setOnClickListener(new StickerClickListener(this, 1));
            }
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new ClickAction(this, 25));
        }

        // Looks up the bottom sheet container inside a BottomSheetDialog and makes it hideable;
        // this is skipped when no such dialog exists, as on the tablet path.
        if (this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog) {
            FrameLayout bottomSheet = ((BottomSheetDialog) this.getDialog()).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                FrameLayout sheet = bottomSheet;
                AppUtils.configureBottomSheets(bottomSheet, 3, sheet, true, sheet).setHideable(true);
            }
        }

        if (AppUtils2.isTablet(this.activity)) {
            // On tablets the main view gets 10 dp of right padding, and the card gets zero margins
            // and a white background.
            int padding = DimensionUtils2.dpToPx(10.0F);
            View mainLayout = this.mainView;
            if (mainLayout != null) {
                mainLayout.setPadding(0, 0, padding, 0);
            }

            View cardView = this.mainCardView;
            if (cardView != null) {
                // Changing the margin fields alone does not re-layout the view, so the params are
                // set back on the card.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                this.mainCardView.setLayoutParams(layoutParams);
                this.mainCardView.setCardBackgroundColor(ColorUtils.getColor(this.activity, R.color.white));
            }
        }

        if (this.getDialog() != null) {
            BottomSheetDialog dialog = (CompatDialog) this.getDialog();
            DispatchRunnable backAction = new DispatchRunnable(this, 19);
            Preconditions.checkNotNull(dialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // The callback is tied to the dialog as its lifecycle owner, so back presses go to the
            // DispatchRunnable with mode 19 for as long as the dialog is alive.
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(backAction, 0));

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by tapping outside or pressing back clears the shared flag, the same as
        // dismissSafely does.
        isShown = false;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            if (!isShown) {
                super.show(manager, tag);
                isShown = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}

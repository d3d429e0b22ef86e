/*
 * Bottom sheet that hosts a graphics picker for the editor. It reads a sticker type from its
 * arguments and titles itself from that type. It then places one child fragment in
 * fragHostGraphic: a CollectionListener for types 23 and 24, or a StickerCatalogFragment for every
 * other type, which also logs a collection_tap event. On phones it is a styled, edge-to-edge
 * BottomSheetDialog that is dismissed on close; on tablets (per ImageUtils.isTablet) it is not
 * restyled, and closing hides the editor activity's sidebars instead. onAttach must run before the
 * other callbacks because activity feeds every tablet check.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.view.SoftwareKeyboardControllerCompat;

public class GraphicsSheetFragment extends BaseBottomSheet {
    /**
     * This flag is static, so it is shared by every instance. It stops a second sheet from opening
     * while one is up. closeSheet and a cancel (swipe, outside tap) clear it; show() does nothing while it
     * is true.
     */
    public static boolean shown = false;
    /**
     * Set in onAttach from the attaching context. Every ImageUtils.isTablet check reads it, and on
     * tablets closeSheet casts it to PW_EditorActivity.
     */
    public Activity activity;
    public TextView title;
    public ImageView searchButton;
    public ImageView backButton;
    public ImageView closeButton;
    public FrameLayout fragmentHost;
    /**
     * Handed to the StickerCatalogFragment child only once, in onViewCreated, so it must be
     * assigned before the view is created; a later assignment does not reach an existing child.
     */
    public ElementPresenter sheetCallback;
    /**
     * Defaults to 0 when the arguments lack logo_sticker_type, which gives the title "Stickers"
     * and the catalog branch with no is_from value.
     */
    public int stickerType;
    /**
     * Stays null for types 23 and 24, whose child is a CollectionListener.
     */
    public StickerCatalogFragment graphicsFragment = null;
    public RelativeLayout mainView;
    public CardView mainCardView;
    public final void closeSheet() {
        try {
            // Returning early when detached leaves shown untouched.
            if (!this.isAdded()) {
                return;
            }

            // Cleared before the branch, so even if the tablet cast below throws, a new sheet can
            // still be shown.
            shown = false;

            // On tablets the sheet is not dismissed here. The PW_EditorActivity host hides its
            // sidebars and, when its editorFragment exists, refreshes that fragment's more-info
            // view. Any other host type makes the cast throw, which the catch below only prints.
            if (ImageUtils.isTablet(activity)) {
                ((PW_EditorActivity) activity).hideSidebars();
                if (((PW_EditorActivity) activity).editorFragment != null) {
                    ((PW_EditorActivity) activity).editorFragment.updateMoreInfoView();
                }
            } else {
                // The state-loss variant lets closing proceed even after the host has saved its
                // instance state.
                dismissAllowingStateLoss();
                super.onDestroy();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the phone layout gets the BSDStyle theme.
        if (!ImageUtils.isTablet(activity)) {
            setStyle(0, R.style.BSDStyle);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.stickerType = arguments.getInt("logo_sticker_type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_graphics_bottom_dialog, viewGroup, false);
        // Tablets get an insets listener on linearInternal when that view exists; phones instead
        // hide mainView through ContinuationUtils.hideView.
        if (ImageUtils.isTablet(activity)) {
            View linearInternal = inflate.findViewById(R.id.linearInternal);
            if (linearInternal != null) {
                ViewInsetsHelper.setOnApplyWindowInsetsListener(linearInternal, new InsetsListener(linearInternal, 1));
            }
        } else {
            ContinuationUtils.hideView(inflate.findViewById(R.id.mainView));
        }
        this.title = (TextView) inflate.findViewById(R.id.tvTitle);
        this.closeButton = (ImageView) inflate.findViewById(R.id.btnClose);
        this.searchButton = (ImageView) inflate.findViewById(R.id.btnSearch);
        this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
        this.fragmentHost = (FrameLayout) inflate.findViewById(R.id.fragHostGraphic);
        this.mainView = (RelativeLayout) inflate.findViewById(R.id.mainView);
        this.mainCardView = (CardView) inflate.findViewById(R.id.mainCardView);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the title and the three buttons are released; fragmentHost, mainView and
        // mainCardView keep their references.
        if (this.title != null) {
            this.title = null;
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
        // Window styling applies to phones only, and every step sits inside one try, so a failure
        // on any line skips the rest and is only printed.
        if (!ImageUtils.isTablet(activity)) {
            try {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Levels 31 and up take this branch; level 30 and below get a white
                        // navigation bar instead. For example, on level 30 the else branch runs
                        // here, yet the level 30 insets controller is still picked below.
                        if (Build.VERSION.SDK_INT > 30) {
                            window.setStatusBarColor(0);
                            window.setNavigationBarColor(0);
                            window.setFlags(512, 512);
                        } else {
                            window.setStatusBarColor(0);
                            window.setNavigationBarColor(Color.WHITE);
                            window.getDecorView().setSystemUiVisibility(1792);
                        }
                        if (Build.VERSION.SDK_INT >= 29) {
                            WindowUtils.configureWindow(window);
                        }
                        window.clearFlags(1024);
                        window.setSoftInputMode(16);
                        if (window.getDecorView() != null) {
                            View decorView = window.getDecorView();
                            InsetsControllerHelper keyboardController = new InsetsControllerHelper(decorView);
                            // Pick the insets controller implementation matching the platform level
                            int sdkInt = Build.VERSION.SDK_INT;
                            EdgeToEdgeHelper createWindowInsetsController;
                            // Level 35 and up, 30 to 34, and below 30 each get their own
                            // controller; all of them receive false for light status bars and true
                            // for light navigation bars.
                            if (sdkInt >= 35) {
                                createWindowInsetsController = new WindowInsetsControllerApi35(window, keyboardController);
                            } else if (sdkInt >= 30) {
                                createWindowInsetsController = new WindowInsetsControllerApi30(window, keyboardController);
                            } else {
                                createWindowInsetsController = new WindowInsetsControllerLegacy(window, keyboardController);
                            }
                            createWindowInsetsController.setLightStatusBars(false);
                            createWindowInsetsController.setLightNavigationBars(true);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The title, the child fragment, the analytics event and the search and back listeners are
        // set only when the activity is alive and the fragment is added. The close listener and
        // the steps after it run either way.
        if (ImageUtils.isContextAlive(getActivity()) && isAdded()) {
            TextView textView = this.title;
            if (textView != null) {
                String str;
                // Types 28, 33 and 34, and any other unlisted value, fall to the default title
                // "Stickers".
                switch (this.stickerType) {
                    case 23:
                        str = "Books";
                        break;
                    case 24:
                        str = "Pages";
                        break;
                    case 25:
                        str = "Stickers";
                        break;
                    case 26:
                        str = "Cards";
                        break;
                    case 27:
                        str = "Lettering";
                        break;
                    case 29:
                        str = "Icons";
                        break;
                    case 30:
                        str = "Frames";
                        break;
                    case 31:
                        str = "Paper Packs";
                        break;
                    case 32:
                        str = "Dividers";
                        break;
                    case 35:
                        str = "Washi Tape";
                        break;
                    default:
                        str = "Stickers";
                        break;
                }
                textView.setText(str);
            }
            // Types 23 and 24 use a CollectionListener child and log no analytics. Every other
            // type uses StickerCatalogFragment, which gets the element callback and the title text.
            if (this.stickerType == 23 || this.stickerType == 24) {
                CollectionListener collectionListener = new CollectionListener();

                collectionListener.setArguments(getArguments());
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                // replace rather than add keeps one child in the host, tagged by class name.
                // commit is asynchronous, so the child is not yet attached when this method
                // returns.
                beginTransaction.replace(fragmentHost.getId(), collectionListener, CollectionListener.class.getName());
                beginTransaction.commit();
            } else {
                this.graphicsFragment = new StickerCatalogFragment();

                graphicsFragment.setArguments(getArguments());
                this.graphicsFragment.sheetCallback = sheetCallback;

                StickerCatalogFragment collectionsDataSource = this.graphicsFragment;
                TextView textView2 = this.title;

                // The child gets the title text just set above, or an empty string when the layout
                // has no tvTitle.
                collectionsDataSource.title = textView2 != null ? textView2.getText().toString() : "";
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(fragmentHost.getId(), this.graphicsFragment, StickerCatalogFragment.class.getName());
                transaction.commit();
                String str2 = this.title != null ? this.title.getText().toString() : "";
                String str3 = "";
                // This mapping differs from the title switch. Type 28 has an is_from value but no
                // title case, so it logs category "Stickers" with is_from "pro_washi_tap". Type 35
                // logs "Washi Tape" with "pro_new_washi_tap". Types 33 and 34 leave str3 empty.
                switch (this.stickerType) {
                    case 25:
                        str3 = "pro_sticker";
                        break;
                    case 26:
                        str3 = "pro_cards";
                        break;
                    case 27:
                        str3 = "pro_lettering";
                        break;
                    case 28:
                        str3 = "pro_washi_tap";
                        break;
                    case 29:
                        str3 = "pro_icons";
                        break;
                    case 30:
                        str3 = "pro_frames";
                        break;
                    case 31:
                        str3 = "pro_paper_pack";
                        break;
                    case 32:
                        str3 = "pro_dividers";
                        break;
                    case 35:
                        str3 = "pro_new_washi_tap";
                        break;
                }
                Bundle bundle4 = new Bundle();
                // Empty values are left out of the bundle, while user_action_type is always
                // "Replace".
                if (str2 != null && !str2.isEmpty()) {
                    bundle4.putString("category_name", str2);
                }
                if (!str3.isEmpty()) {
                    bundle4.putString("is_from", str3);
                }
                bundle4.putString("user_action_type", "Replace");
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle4, "collection_tap");
            }
            ImageView imageView = this.searchButton;
            if (imageView != null) {
                // SheetClickListener kinds 0 and 1 tell the search and back actions apart.
                imageView.setOnClickListener(new SheetClickListener(this, 0));
            }
            ImageView imageView2 = this.backButton;
            if (imageView2 != null) {
                imageView2.setOnClickListener(new SheetClickListener(this, 1));
            }
        }
        ImageView imageView3 = closeButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new ClickRouter(this, 27));
        }
        // This runs only when the dialog is a BottomSheetDialog, and only if its design_bottom_sheet
        // container exists.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                // Skipping the collapsed state and keeping the sheet hideable means a swipe takes
                // it straight from expanded to hidden.
                SheetBehaviorUtils.withState(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }
        // On tablets the content is inset 10 dp on the right, and the card loses its margins and
        // gets a white background. The cast below assumes the card's layout params are
        // MarginLayoutParams.
        if (ImageUtils.isTablet(activity)) {
            int padding = CoroutineUtils.dpToPx(10.0F);
            if (mainView != null) {
                mainView.setPadding(0,0,padding,0);
            }
            if (mainCardView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainCardView.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                mainCardView.setLayoutParams(layoutParams);
                mainCardView.setCardBackgroundColor(ColorResources.getColor(activity,R.color.white));
            }
        }
        if (getDialog() != null) {
            DialogDismissUtils.dismissDialog(getDialog(), new DelayedTask(this,1));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        shown = false;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            // shown is set only after super.show returns, so if showing throws, the flag stays
            // false and a later call can try again.
            if (!shown) {
                super.show(fragmentManager, str);
                shown = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * The editor page's listener for this sheet (a ProgressBarHelper of kind 26 holding the page
     * and the sheet); the sheet reports its picks through sheetCallback.
     */
    public ProgressBarHelper stickerListener;

    /**
     * The close button's action (ClickRouter kind 27, set on closeButton), under the name that
     * call uses: the collections flag is already cleared there, and the sheet closes as
     * closeSheet closes it.
     */
    public final void openSheet() {
        closeSheet();
    }
}

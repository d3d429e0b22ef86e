package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Bottom sheet for the font how-to flow. It embeds a search fragment once storage access is
 * settled.
 */
public class FontHowToUseFragment extends BaseBottomSheetDialog implements View.OnClickListener {

    public static final int REQUEST_CODE = 0;

    public FontSearchFragment searchFragment;

    public ImageView closeButton;
    public TextView titleView;
    public ImageView tutorialButton;
    public ImageView searchButton;
    public ImageView backButton;
    public FrameLayout fragmentHost;
    public FrameLayout fragmentHostMain;
    public CardView permissionCard;
    public Activity activity;

    public final HowToUseFragment fragmentConfig;

    /**
     * The child configuration is built in the constructor, so it exists before the fragment
     * attaches.
     */
    public FontHowToUseFragment() {
        UiControllerCallback helper = new UiControllerCallback(this, 2);
        HowToUseFragment config = new HowToUseFragment(0);
        config.tag = "ObFontHowToUseMainFragment";
        config.isFrom = false;
        config.downloadDialogFragment = new FontDownloadStepFragment();
        config.customInstallFragment = new HowToUseMainFragment();
        config.helper = helper;
        fragmentConfig = config;
    }

    /**
     * The font listener receives an empty result before closing, so the caller is not left
     * waiting. The state-loss variant lets this run after state is saved, and any throwable is
     * printed and swallowed.
     */
    @Override
    public final void dismissSafely() {
        try {
            if(isAdded()) {
                ((ObFontAttachedListener) FontConfigManager.getInstance().listener).onFontResult(null, "");

                dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Read storage is always requested; write storage only below API 29. Dexter's onSameThread
     * delivers results on the calling thread.
     */
    public final void requestStoragePermissions() {
        if (ObFontUtils.isValidActivity(activity)) {
            final ArrayList<String> permissionList = new ArrayList<>();

            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < 29) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(activity)
                    .withPermissions(permissionList)
                    .withListener(new PermissionsListener(this, 1))
                    .withErrorListener(new ErrorLogListener(4))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Each call replaces searchFragment with a new instance. It is added only while this sheet is
     * attached and the host layout exists, tagged with the class name.
     */
    public final void showSearchFragment() {
        if(permissionCard!=null){
            permissionCard.setVisibility(View.GONE);
        }

        // add the search fragment to the host layout
        searchFragment = new FontSearchFragment();

        if(isAdded() && fragmentHost != null){
            searchFragment.isEmbedded = true;
            searchFragment.setArguments(new Bundle());

            if (!searchFragment.isAdded()) {

                FragmentManager transaction = getChildFragmentManager();

                androidx.fragment.app.FragmentTransaction fragmentTransaction = transaction.beginTransaction();

                fragmentTransaction.replace(fragmentHost.getId(), searchFragment, FontSearchFragment.class.getName());
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.logVerbose("bz1", "onActivityResult: " + requestCode + " resultCode : " + resultCode);
        String searchTag = FontSearchFragment.TAG;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        this.dismissSafely();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(true);
        }

        Logger2.logVerbose("bz1", "onCreate : " + " -> ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger2.logVerbose("bz1", "onCreateView : " + " -> ");

		View view = inflater.inflate(LayoutIds.ob_font_fragment_bottom_dialog_main, container, false);

        titleView = view.findViewById(ViewIds2.tvTitle);
        closeButton = view.findViewById(ViewIds2.btnClose);
        tutorialButton = view.findViewById(ViewIds2.btnTutorialVideo);
        searchButton = view.findViewById(ViewIds2.btnSearch);
        backButton = view.findViewById(ViewIds2.btnBack);
        fragmentHost = view.findViewById(ViewIds2.fragHost);
        fragmentHostMain = view.findViewById(ViewIds2.fragHostFontHowToUseMain);
        permissionCard = view.findViewById(ViewIds2.btnGrantPermission);

        View rootLayoutView = view.findViewById(ViewIds2.rootView);

        int mode = ObFontUtils.displayMode;
        if (rootLayoutView != null) {
            // Window insets on the root view are handled by InsetsListener2.
            InsetsListener2 insetsListener = new InsetsListener2(rootLayoutView, 3);
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            ViewInsetsHelper.setOnApplyWindowInsetsListener(rootLayoutView, insetsListener);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logWarning("bz1","onDestroy: ");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning("bz1","onDestroyView: ");

        // View references are dropped once the view is destroyed, so the fragment does not keep
        // the old hierarchy alive.
        if (titleView != null) {
            titleView = null;
        }
        if (searchButton != null) {
            searchButton = null;
        }
        if (backButton != null) {
            backButton = null;
        }


        if (closeButton != null) {
            closeButton = null;
        }



    }

    @Override
    public void onDetach() {
        super.onDetach();

        Logger2.logWarning("bz1","onDetach: ");

    }

    @Override
    public void onResume() {
        super.onResume();

        Logger2.logVerbose("bz1", "onResume : " + " -> ");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.logVerbose("bz1", "onViewCreated : " + " -> ");

        // From API 33 no storage permission is requested and search opens directly; below that,
        // the permission request runs first and its listener decides what follows.
        if (Build.VERSION.SDK_INT >= 33) {
            if (permissionCard != null) {
                permissionCard.setVisibility(View.GONE);

            }

            showSearchFragment();
        } else {
            requestStoragePermissions();
        }


        if(closeButton!=null){
            closeButton.setOnClickListener(new ClickAction(this, 0));
        }

        if(permissionCard!=null){
            permissionCard.setOnClickListener(new ClickAction(this,11));
        }

        if(tutorialButton!=null){
            tutorialButton.setOnClickListener(new ClickAction(this, 1));
        }
        if(backButton!=null){
            backButton.setOnClickListener(new ClickAction(this, 2));
        }


        BottomSheetDialog dialog;
        // The sheet opens fully expanded and can still be dragged away.
        if(getDialog() != null && (getDialog() instanceof BottomSheetDialog)){
            dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null) {
                BottomSheetBehavior behavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED,
                        bottomSheet, true,
                        bottomSheet);
                behavior.setHideable(true);
            }
        }

    }


    /**
     * The sheet's buttons as ClickAction hands them here: 0 closes the sheet, 1 shows the how-to
     * screen the sheet built (fragmentConfig), 2 goes back: closes that screen while it is shown,
     * otherwise the sheet.
     */
    public final void onSheetButton(int kind) {
        if (kind == 0) {
            dismissSafely();
        } else if (kind == 1) {
            showHowToUse();
        } else if (fragmentConfig != null && fragmentConfig.isAdded()) {
            closeHowToUse();
        } else {
            dismissSafely();
        }
    }

    /** Shows the how-to screen in the sheet's main host, added at most once. */
    public final void showHowToUse() {
        if (isAdded() && fragmentHostMain != null && fragmentConfig != null) {
            fragmentHostMain.setVisibility(View.VISIBLE);
            if (!fragmentConfig.isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(fragmentHostMain.getId(), fragmentConfig, HowToUseFragment.class.getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /** Removes the how-to screen (its back tap, UiControllerCallback kind 2) and hides its host. */
    public final void closeHowToUse() {
        if (isAdded() && fragmentConfig != null && fragmentConfig.isAdded()) {
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragmentConfig);
            transaction.commitAllowingStateLoss();
        }
        if (fragmentHostMain != null) {
            fragmentHostMain.setVisibility(View.GONE);
        }
    }
}

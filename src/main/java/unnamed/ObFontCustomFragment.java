/*
 * Hosts a screen with an add-font card, an add-font layout and a label whose visibility follows
 * ObFontConfigManager's isLoading and enabled flags. onCreate prepares the FileCache, cachedPath
 * and viewModel. onViewCreated attaches ActionClickListener instances (codes 0 and 1) and creates
 * pickerCallback, which openFilePicker later copies into each FilePicker, so the picker needs
 * onViewCreated to have run first. onAddFontRequested chooses between calling launchPurchase,
 * opening the picker directly, or showing a confirmation dialog first. onDestroyView drops view
 * references, while onDestroy and onDetach both call releaseResources for everything else.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public class ObFontCustomFragment extends BaseProgressFragment2 {


    public CardView addFontCard;
    public RelativeLayout proLabelLayout;
    public Activity activity;
    public ResultListener4 viewModel;
    public String cachedPath = "";
    public static String TAG = "ObFontCustomFragment";
    public LinearLayout addFontLayout, rootLayout;
    public FileCache helper;
    public CacheHelper pickerCallback;
    public FilePicker filePicker;

    /**
     * Builds the FileCache once and then reuses it; only helper is checked, so a call before
     * onAttach would pass a null activity.
     */
    public final FileCache getOrCreateHelper() {
        if (helper == null) {
            helper = new FileCache(activity);
        }
        return helper;
    }

    /**
     * Runs from both onDestroy and onDetach, so each step is null-guarded and a second run does
     * nothing; the picker's callback is cleared before the picker itself is dropped.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (helper != null) {
            helper = null;
        }
        if (filePicker != null) {
            filePicker.callback = null;
            filePicker = null;
        }
        if (pickerCallback != null) {
            pickerCallback = null;
        }
        if (cachedPath != null) {
            cachedPath = null;
        }
    }

    public final void openFilePicker() {
        // Each call makes a new picker with request code 7555, any MIME type and up to 200
        // selections, and keeps it in the field so releaseResources can detach it.
        FilePicker filePicker = new FilePicker(this, 7555);
        filePicker.mimeType = "*/*";
        filePicker.callback = pickerCallback;
        filePicker.maxSelection = 200;
        ObFontCustomFragment.this.filePicker = filePicker;
        try {
            filePicker.launch();
        } catch (PickerException e) {
            e.printStackTrace();
            if (filePicker.callback != null) {
                e.getMessage();
                filePicker.callback.getClass();
            }
        }
    }

    public static void onAddFontRequested(ObFontCustomFragment fragment) {
        // With isLoading true and enabled false, the picker is never opened; launchPurchase runs
        // only if viewModel exists and the fragment is still added to a live activity, otherwise
        // nothing happens.
        if (ObFontConfigManager.getInstance().isLoading && !ObFontConfigManager.getInstance().enabled) {
            if (fragment.viewModel != null && ViewUtils.isActivityAlive(fragment.getActivity()) && fragment.isAdded()) {
                fragment.viewModel.launchPurchase((BaseActivity) fragment.getActivity(), "", "");
            }
        } else {
            // The preference defaults to false, so until it is stored as true the confirmation
            // dialog path is taken.
            boolean isConfirmationEnable = AppPreferences.getInstance().preferences
                    .getBoolean("ob_font_is_confirmation", false);
            if (isConfirmationEnable) {
                fragment.openFilePicker();
            } else {
                try {
                    if (ViewUtils.isActivityAlive(fragment.activity)) {
                        MessageDialogFragment dialog = MessageDialogFragment.newInstance(fragment.getString(StringResources.ob_font_alert), fragment.getString(StringResources.ob_font_dialog_msg),
                                fragment.getString(StringResources.ob_font_accept), fragment.getString(StringResources.ob_font_cancel));
                        // The dialog's result goes to a DismissListener with code 22, and the
                        // dialog is shown under TAG.
                        dialog.listener = new DismissListener(fragment, 22);
                        dialog.show(((androidx.fragment.app.FragmentActivity) fragment.activity).getSupportFragmentManager(), TAG);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity from the base class's hostActivity after super.onAttach has run, not
        // from the context argument.
        this.activity = hostActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOrCreateHelper();

        StringBuilder builder = new StringBuilder();
        cachedPath = FileUtils.append(ObFontConfigManager.fontsDir, "/22071995", builder);

        // A listener of another type throws ClassCastException here; a null one makes
        // onAddFontRequested skip launchPurchase.
        viewModel = (ResultListener4) ObFontConfigManager.getInstance().fontListener;

        ObFontConfigManager.getInstance().getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment returns the view for the framework
        // to attach.
        View view = inflater.inflate(LayoutIds.ob_font_custom_fragment, container, false);

        rootLayout = view.findViewById(ViewIds2.rootView);
        addFontLayout = view.findViewById(ViewIds2.btnLayAddCustomFont);
        addFontCard = view.findViewById(ViewIds2.btnAddCustomFont);
        // addFontCard and addFontLayout must exist in the layout, since onViewCreated uses them
        // without null checks; proLabelLayout is always checked.
        proLabelLayout = view.findViewById(ViewIds2.proLabel);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(TAG, "onDestroy: ");
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(TAG, "onDestroyView: ");
        // Clearing the listener drops the ActionClickListener that holds this fragment;
        // onViewCreated sets a new one if the view is recreated.
        if (addFontCard != null) {
            addFontCard.setOnClickListener(null);
            addFontCard = null;
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }

        if (proLabelLayout != null) {
            proLabelLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.logWarning(TAG, "onDetach: ");
        releaseResources();

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Repeats the onViewCreated check so the label follows flag changes made while paused:
        // isLoading true with enabled false shows it, any other combination hides it.
        if (ObFontConfigManager.getInstance().isLoading && !ObFontConfigManager.getInstance().enabled) {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (proLabelLayout != null) {
            proLabelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (ObFontConfigManager.getInstance().isLoading && !ObFontConfigManager.getInstance().enabled) {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (proLabelLayout != null) {
                proLabelLayout.setVisibility(View.GONE);
            }
        }

        addFontCard.setOnClickListener(new ActionClickListener(this, 0));
        addFontLayout.setOnClickListener(new ActionClickListener(this, 1));

        // Created last; a picker opened before this line would receive a null callback.
        pickerCallback = new CacheHelper(this, 27);
    }
}

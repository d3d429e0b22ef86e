package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.link.LinkPreviewFragment;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

/**
 * PlannerHost's kinds 3, 24, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class PlannerHostOtherVersion {
    static final class PlannerHost {
    public final int mode;
    public Object target;
    public static PlannerHost altInstance, instance;

    public void reloadWebView() {
        switch (this.mode) {
            case 3:
                ((RefreshablePage) target).refreshContent();
                break;
        }
    }
    public void handleActivityResult(Object o) {
        switch (this.mode) {
            // Mode 24: scan results are processed on the processor's executor. Success and failure
            // are then delivered through the task listeners.
            case 24:
                ActivityResult activityResult = (ActivityResult) o;
                Context scanningActivity = (Context) target;
                Context applicationContext = scanningActivity.getApplicationContext();
                ScanResultProcessor processor = new ScanResultProcessor(applicationContext);

                int resultCode = activityResult.getResultCode();
                Intent data = activityResult.getData();
                TaskCompletionSource source = new TaskCompletionSource<>();
                ScanResultProcessor.executor.execute(new ScanResultTask(processor, resultCode, data, source));
                source.getTask()
                        .addOnSuccessListener(new DelegatingHandler((Object) scanningActivity))
                        .addOnFailureListener(new SessionIdHolder(scanningActivity, 17));
                break;
        }
    }

    public void dismissEditor() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
    }

    @Override
    public void showInventoryError() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
        String string = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.msg_query_inventory_failed);
        PW_YourPlannerEditActivity editActivity = (PW_YourPlannerEditActivity) views.activity;
        AppUtils2.showToast(editActivity, string);
    }

    /**
     * Order matters: hide progress, show the snackbar if a message view exists, notify the page
     * listener, then finish the activity.
     */
    @Override
    public void finishWithPageMoved() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
        TextView textView = ((PW_YourPlannerEditActivity) views.activity).messageView;
        if (textView != null) {
            String string = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.page_moved);
            PW_YourPlannerEditActivity editActivity = (PW_YourPlannerEditActivity) views.activity;
            AppUtils2.showSnackbar(editActivity, textView, string);
        }
        PageChangeListener listener = PlannerListFragment.pageChangeListener;
        if (listener != null) {
            listener.onPageChanged();
        }
        ((PW_YourPlannerEditActivity) views.activity).finish();
    }

    /**
     * Mode 3 refreshes a RefreshablePage. Every other mode treats target as a LinkPreviewFragment
     * and does nothing while its webView is null.
     */
    @Override
    public void reloadWebView() {
        switch (mode) {
            default:
                LinkPreviewFragment linkPreviewFragment = (LinkPreviewFragment) target;
                WebView webView = linkPreviewFragment.webView;
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }

    @Override
    public void perform() {
        ((ActionPanel) target).listener.onAction();
    }

    /**
     * For a non-premium user, only the first non-null presenter shows the premium prompt, in the
     * order calendar, settings, task, reminder, notes.
     */
    public void dismissPending() {
        PurchaseSuccessDialog dialog = (PurchaseSuccessDialog) target;
        NotesPresenter notesPresenter = dialog.notesUtils;
        ReminderPresenter reminderPresenter = dialog.appUtils;
        TaskPresenter taskPresenter = dialog.taskUtils;
        SettingsPresenter settingsPresenter = dialog.sharedPreferencesHelper;
        CalendarPresenter calendarPresenter = dialog.mCallback;

        if (calendarPresenter != null && !AppPreferences.getInstance().isPremium()) {
            calendarPresenter.showPremiumPrompt();
        } else if (settingsPresenter != null && !AppPreferences.getInstance().isPremium()) {
            settingsPresenter.showPremiumPrompt();
        } else if (taskPresenter != null && !AppPreferences.getInstance().isPremium()) {
            taskPresenter.showPremiumPrompt();
        } else if (reminderPresenter != null && !AppPreferences.getInstance().isPremium()) {
            reminderPresenter.showPremiumPrompt();
        } else if (notesPresenter != null && !AppPreferences.getInstance().isPremium()) {
            notesPresenter.showPremiumPrompt();
        } else {

            // Reached for premium users, or when no presenter is set; every non-null presenter is
            // then reset.
            if (calendarPresenter != null) {
                calendarPresenter.resetState();
            }
            if (taskPresenter != null) {
                taskPresenter.resetState();
            }
            if (settingsPresenter != null) {
                settingsPresenter.resetState();
            }
            if (reminderPresenter != null) {
                reminderPresenter.resetState();
            }
            if (notesPresenter != null) {
                notesPresenter.resetState();
            }
        }
    }

    /**
     * The first argument is ignored. Choosing a plain color clears any pattern or gradient
     * selection.
     */
    public void setColorSelection(int i, String color) {
        ColorPickerPanel panel = (ColorPickerPanel) ((ActionClickListener) target).panel;
        panel.colorValue[0] = color;
        panel.patternValue[0] = null;
        panel.patternSelected = false;
        panel.gradientSelected = false;

        ImageView preview = panel.colorPreview;
        if (preview != null)
            panel.colorPreview.setImageDrawable(new ColorDrawable(Color.parseColor(color)));

        // Clear the selection first, so a color that is not in the list leaves nothing
        // highlighted.
        if (panel.colorAdapter != null)
            panel.colorAdapter.setSelectedPosition(-1);

        if (panel.colorValue[0] != null) {
            // The loop has no break, so if a color appears more than once, the last matching
            // position stays selected.
            for (int n = 0; n < panel.colorList.size(); n++) {
                if (panel.colorList.get(n).equals(panel.colorValue[0])) {
                    if (panel.colorAdapter != null)
                        panel.colorAdapter.setSelectedPosition(n);

                    if (panel.colorRecycler != null)
                        panel.colorRecycler.smoothScrollToPosition(n);
                }

            }

        }

        panel.colorChanged = true;
    }

    /**
     * Applies the UI state for a selected nav item: show its fragment or restore the tabs, refresh
     * the editor, then run the id-specific action.
     */
    @Override
    public void onItemUpdated(int position, NavItem item) {
        EditorOptionsFragment optionsFragment = (EditorOptionsFragment) target;

        // Items 9 and 3 skip scrolling. Failures here are printed and swallowed so the rest of the
        // update still runs.
        try {
            if (item.getId() != 9) {
                if (item.getId() != 3) {
                    if (AppUtils2.isContextValid(optionsFragment.activity) && optionsFragment.isAdded()) {
                        RecyclerView recyclerView = optionsFragment.optionsRecycler;
                        if (recyclerView != null) {
                            AppUtils2.scrollToPosition(optionsFragment.activity, recyclerView, position);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // An item with its own fragment swaps the options layout for the fragment container (0 is
        // VISIBLE, 8 is GONE) and hides the tabs.
        if (item.getFragment() != null) {
            Fragment fragment = item.getFragment();

            try {
                if (AppUtils2.isContextValid(optionsFragment.hostActivity) && optionsFragment.isAdded()) {
                    View view = optionsFragment.fragmentContainer;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    View view2 = optionsFragment.optionsLayout;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }

                    optionsFragment.currentFragment = fragment;
                    androidx.fragment.app.FragmentManager childFragmentManager = optionsFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                        transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                        // The transaction is tagged with the fragment's class name.
                        transaction.commitAllowingStateLoss();
                    }

                    optionsFragment.editorFragment.setTabLayoutVisible(false);

                    if (EdgeToEdgeHelper.scrollOnOpen) {
                        optionsFragment.editorFragment.scrollToTop();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (optionsFragment.editorFragment != null) {

            // For item 3, tabs are shown again only when a sticker is present and not locked.
            if (item.getId() == 3) {
                StickerJson s = optionsFragment.stickerJson;
                if (s != null && !s.getStickerLock()) {
                    optionsFragment.editorFragment.setTabLayoutVisible(true);
                }
            } else {
                optionsFragment.editorFragment.setTabLayoutVisible(true);
            }
        }

        if (optionsFragment.editorFragment != null) {
            optionsFragment.editorFragment.clearEditorFocus();
        }

        if (optionsFragment.editorFragment != null) {
            optionsFragment.editorFragment.updateToolbar();
        }

        // Item 1 navigates back. 9 opens the media picker, 3 the sticker picker, 22 the tools
        // panel, 10 resets the editor, and 23 resets the current page.
        if (item.getId() == 1) {
            if (optionsFragment.editorFragment != null) {
                optionsFragment.editorFragment.navigateBack();
            }
        }

        else if (item.getId() == 9) {
            if (optionsFragment.editorFragment != null) {
                View view = optionsFragment.fragmentContainer;

                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                View view2 = optionsFragment.optionsLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                optionsFragment.resetState();

                OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
                optionsAdapter.selectedId = -1;

                RecyclerView recyclerView2 = optionsFragment.optionsRecycler;
                recyclerView2.scrollToPosition(0);
                optionsFragment.editorFragment.openMediaPicker();

                optionsFragment.openMediaPanel();
            }
        } else if (item.getId() == 3) {

            if (optionsFragment.editorFragment != null) {
                View view = optionsFragment.fragmentContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                View view2 = optionsFragment.optionsLayout;

                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                optionsFragment.resetState();
                OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
                optionsAdapter.selectedId = -1;
                optionsAdapter.notifyDataSetChanged();


                optionsFragment.editorFragment.openStickerPicker();
            }
        } else if (item.getId() == 22) {
            View view = optionsFragment.fragmentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = optionsFragment.optionsLayout;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            optionsFragment.resetState();
            optionsFragment.optionsAdapter.selectedId = -1;
            optionsFragment.openToolsPanel();

            // For item 22, a sticker with a hyperlink clears the selection. Otherwise the
            // selection is reset with -1 positions.
            if (optionsFragment.stickerJson != null) {
                if (HyperLinkUtils.hasHyperLink(optionsFragment.stickerJson)) {
                    PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                    if (plannerEditorFragment != null)
                        plannerEditorFragment.clearSelection();
                } else {
                    PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                    if (plannerEditorFragment != null)
                        plannerEditorFragment.selectItem(-1, -1, null, null);

                }
            } else {
                PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                if (plannerEditorFragment != null)
                    plannerEditorFragment.selectItem(-1, -1, null, null);
            }

        } else if (item.getId() == 10) {
            PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
            if (plannerEditorFragment != null)
                plannerEditorFragment.resetState();
        } else if (item.getId() == 23) {
            View view = optionsFragment.fragmentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = optionsFragment.optionsLayout;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            optionsFragment.resetState();
            OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
            optionsAdapter.selectedId = -1;
            optionsAdapter.notifyDataSetChanged();
            PlannerEditorFragment editor = optionsFragment.editorFragment;
            if (editor.hasCurrentPage()) {
                ((PageFragment) editor.getCurrentPage()).resetState();
            }
        }


    }

    /** A page moved: the same close-with-message as finishWithPageMoved. */
    @Override
    public void onSuccess() {
        finishWithPageMoved();
    }

    /** The move could not start: the same inventory error as showInventoryError. */
    @Override
    public void onFailure() {
        showInventoryError();
    }

    /** Pull-to-refresh: the page or the link preview's web view reloads (reloadWebView). */
    @Override
    public void onRefresh() {
        reloadWebView();
    }
    }
}

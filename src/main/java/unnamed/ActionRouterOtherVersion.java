package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.json.JSONObject;

/**
 * ActionRouter's kinds 5, 15, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Joined later, unchanged, because no running code hands an ActionRouter the object they hold:
 * the bodies of onConnectionStatusChanged (OnlineContentFragment), onTagEntered and
 * onTagItemClick (TemplateSearchFragment), onConfirm (PendingEditorAction), onClose
 * (EditorHostFragment) and onToolSelected (ToolsPanelFragment), and the calendar cell bind/create
 * (MonthlyCalendarFragment), all classes the tree does not have; the body of onDesignSaved
 * (a DesignSaveCallback) and refreshDesignList (a DesignListFragment), classes that build no
 * ActionRouter.
 */
final class ActionRouterOtherVersion {
    static final class ActionRouter {
    public static ActionRouter instance;
    public static ActionRouter alternateInstance;
    public final int kind;
    public Object target;

    public void onActionTriggered() {
        switch (this.kind) {
            case 5:
                ((PW_BusinessCardMainActivity) ((DeferredAction) target).target).checkStartupOffers();
                break;
        }
    }
    public void onScrollChanged(NestedScrollView view) {
        switch (this.kind) {
            case 15:
                ScrollHintFragment hintFragment = (ScrollHintFragment) target;
                // kind 15 toggles the scroll hint only when both the hint view and the content
                // view exist.
                if (hintFragment.scrollHintView != null) {
                    View content = hintFragment.scrollContent;
                    if (content != null) {
                        // Hide the hint once the content can't scroll further down
                        if (!content.canScrollVertically(1))
                            hintFragment.scrollHintView.setVisibility(View.GONE);
                        else
                            hintFragment.scrollHintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    public void onConnectionStatusChanged() {
        OnlineContentFragment fragment = (OnlineContentFragment) target;
        if (!fragment.isAdded())
            return;
        // Status 200 marks the fragment connected and loads content.
        if (AppPreferences.getInstance().getConnectionStatus() == 200) {
            fragment.isConnected = true;
            fragment.loadContent();
            return;
        }
        // Status 202 marks it disconnected, hides the loader, shows an error through the host when
        // the host is the main activity, and switches to the offline state.
        if (AppPreferences.getInstance().getConnectionStatus() == 202) {
            fragment.isConnected = false;
            View loadingView = fragment.loadingView;
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            if (AppUtils2.isContextAlive(fragment.activity)) {
                Activity hostActivity = fragment.activity;
                if (hostActivity instanceof PW_BusinessCardMainActivity)
                    ((PW_BusinessCardMainActivity) hostActivity).showErrorMessage(fragment.getString(R.string.err_no_unable_to_connect));
            }
            fragment.showOfflineState();
            return;
        }
        // Any other status still loads content, but with isConnected set to false.
        fragment.isConnected = false;
        fragment.loadContent();
    }
    public void onTagEntered(String tag) {
        // An empty tag starts no search; a null tag would throw at isEmpty.
        if (!tag.isEmpty()) {
            TemplateSearchFragment searchFragment = (TemplateSearchFragment) target;
            searchFragment.searchTemplates(tag);
        }
    }
    public void onConfirm() {
        PendingEditorAction action = (PendingEditorAction) target;
        PlannerEditorFragment editor = action.editor;
        // actionMode is set to 2 before the pending payload is applied to the editor.
        editor.actionMode = 2;
        editor.applyPendingAction(action.payload);
    }
    public void onClose() {
        // The editor host handles the closed ad only for users who are not ad free.
        if (!AppPreferences.getInstance().isAdFree())
            ((EditorHostFragment) target).handleAdClosed();
    }
    public void onTagItemClick(int position, String tag) {
        // A click at position -1 or with an empty tag is ignored.
        if (position != -1 && !tag.isEmpty())
            ((TemplateSearchFragment) target).searchTemplates(tag);
    }
    public void onDesignSaved(String id, ArrayList pages) {
        DesignSaveCallback saveCallback = (DesignSaveCallback) target;
        saveCallback.editor.hideDefaultProgressBar();
        // The id must be numeric; Integer.parseInt throws on anything else.
        saveCallback.editor.reEditId = Integer.parseInt(id);
        PlannerEditorFragment editor = saveCallback.editor;
        editor.journalData.setReEdit_Id(editor.reEditId);
        saveCallback.editor.journalData.setPageDataArrayList(pages);
        MultiPageJsonList design = saveCallback.editor.journalData;
        if (design != null && design.getDesignId() != null && !saveCallback.editor.journalData.getDesignId().isEmpty()) {
            // When isOwner is set, the design opens under its stored owner uuid, and an empty or
            // missing uuid shows a toast instead.
            if (saveCallback.editor.journalData.getIsOwner() != null) {
                if (saveCallback.editor.journalData.getUser_uuid() != null && !saveCallback.editor.journalData.getUser_uuid().isEmpty()) {
                    PlannerEditorFragment ownerEditor = saveCallback.editor;
                    AppUtils2.openOwnerDesign(ownerEditor.activity, ownerEditor.journalData.getUser_uuid(), saveCallback.editor.journalData.getDesignId(), saveCallback.editor.journalData.getFolderLinkId(), "editor");
                    return;
                }
                Toast.makeText(saveCallback.editor.activity, "The owner of this design does not exist.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Fall back to the signed in user's profile
            Class<UserProfile> profileClass = UserProfile.class;
            Gson converter = JsonConverterFactory.getConverter();
            UserProfile profile = (UserProfile) StoredObjects.read(profileClass, converter, StoredObjects.readUserJson(converter));
            if (profile != null)
                AppUtils2.openOwnerDesign(saveCallback.editor.activity, profile.getUserUuid(), saveCallback.editor.journalData.getDesignId(), saveCallback.editor.journalData.getFolderLinkId(), "editor");
            return;
        }
        // Designs without a server design id finish the save locally with false.
        saveCallback.editor.finishSave(false);
    }
    /**
     * Fills one calendar cell of the MonthlyCalendarFragment target. The number is always set, but
     * only days inside the shown month are visible.
     */
    public void bind(DayViewContainer container, Object value) {
        MonthDayViewHolder holder = (MonthDayViewHolder) container;
        CalendarDate day = (CalendarDate) value;
        MonthlyCalendarFragment calendarFragment = (MonthlyCalendarFragment) target;
        holder.day = day;
        TextView dayText = holder.dayText;
        dayText.setText(String.valueOf(day.getDate().getDayOfMonth()));
        if (day.getPosition() == DatePosition.MonthDate) {
            dayText.setVisibility(View.VISIBLE);
            // Selected dates get the selected background and white text. Other month days lose any
            // background and use the dark colour, so a reused cell never keeps a stale highlight.
            if (calendarFragment.selectedDates.contains(day.getDate())) {
                dayText.setBackgroundResource(R.drawable.bg_monthly_day_selected);
                dayText.setTextColor(Color.WHITE);
                return;
            }
            dayText.setBackground(null);
            dayText.setTextColor(ColorResolver.getColor(calendarFragment.context, R.color.dark));
            return;
        }
        // INVISIBLE rather than GONE keeps days from adjacent months taking up their grid space.
        dayText.setVisibility(View.INVISIBLE);
    }
    public DayViewContainer create(View view) {
        // Each new cell view gets its own holder tied to the calendar fragment.
        return new MonthDayViewHolder((MonthlyCalendarFragment) target, view);
    }
    public void onToolSelected(int position, ToolItem tool) {
        // position -1 skips the toolsList call.
        ToolsPanelFragment panel = (ToolsPanelFragment) target;
        RecyclerView toolsList = panel.toolsList;
        if (toolsList != null && position != -1)
            toolsList.smoothScrollToPosition(position);
        // A tool with a fragment shows the fragment container, hides the tool grid, loads the
        // fragment into R.id.layoutMain with animations and its class name as tag, and hides the
        // editor toolbar. A tool without one shows the toolbar again.
        if (tool.getFragment() != null) {
            Fragment fragment = tool.getFragment();
            try {
                // The transaction is built only while the activity is alive and the panel is
                // added. Any failure is logged, and the editor calls below still run.
                if (AppUtils2.isContextAlive(panel.activity) && panel.isAdded()) {
                    View fragmentContainer = panel.fragmentContainer;
                    if (fragmentContainer != null)
                        fragmentContainer.setVisibility(View.VISIBLE);
                    View toolsLayout = panel.toolsLayout;
                    if (toolsLayout != null)
                        toolsLayout.setVisibility(View.GONE);
                    FragmentManager childFragmentManager = panel.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                        transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                        transaction.commitAllowingStateLoss();
                    }
                    panel.editor.setToolbarVisible(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            panel.editor.setToolbarVisible(true);
        }
        // Every selection, with or without a fragment, notifies the editor and refreshes its
        // state.
        PlannerEditorFragment editor = panel.editor;
        if (editor != null)
            editor.onEditorAction();
        PlannerEditorFragment stateEditor = panel.editor;
        if (stateEditor != null)
            stateEditor.refreshEditorState();
        // Tool mode is active only for the tool with id 4, so every other selection switches it
        // off.
        if (tool.getId() != 4) {
            PlannerEditorFragment modeEditor = panel.editor;
            if (modeEditor != null)
                modeEditor.setToolModeActive(false);
        } else {
            PlannerEditorFragment modeEditor = panel.editor;
            if (modeEditor != null)
                modeEditor.setToolModeActive(true);
        }
    }
    /**
     * Pull-to-refresh is enabled only for signed-in users or with cloud sync on. The list is then
     * reloaded, loading is cleared and the sync state is updated.
     */
    public void refreshDesignList() {
        DesignListFragment listFragment = (DesignListFragment) target;
        SwipeRefreshLayout layout = listFragment.swipeRefresh;
        if (layout != null)
            layout.setEnabled(AppPreferences.getInstance().isUserSignedIn() || AppPreferences.getInstance().isCloudSyncEnabled());
        listFragment.loadDesigns();
        listFragment.setLoading(false);
        listFragment.updateSyncState();
    }
}
}

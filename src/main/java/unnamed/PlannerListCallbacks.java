package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * The library list's callbacks, one class for many call sites; mode picks what each does, as
 * PdfImportHandler does for the other version's list:
 * 0 pull-to-refresh; 1 the sign-in prompt and 8 the upgrade prompt (positive button);
 * 4 and 7 the editor and folder screens' results (reload when they ask for it); 5 and 12 the
 * templates-from-tags and user-tags answers, 6 and 13 their errors. Modes 9, 10 and 11 (import
 * results) have no handling in this version of the list.
 */
public final class PlannerListCallbacks implements SwipeRefreshLayout.OnRefreshListener, DialogResultListener,
        ActivityResultCallback<Object>, Response.Listener<Object>, Response.ErrorListener {
    public final PlannerListFragment host;
    public final int mode;

    public PlannerListCallbacks(PlannerListFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    /**
     * Reloads the designs only when signed in with billing enabled; otherwise it asks for the
     * missing step (sign-in, or the upgrade) and stops the refresh spinner.
     */
    @Override
    public void onRefresh() {
        boolean signedIn = AppPreferences.getInstance().isUserSignedIn();
        boolean billing = AppPreferences.getInstance().isBillingEnabled();
        if (signedIn && billing) {
            host.refreshCardList();
            return;
        }
        if (billing) {
            host.showSignInDialog();
        } else {
            host.showUpgradeDialog();
        }
        if (host.swipeRefresh != null) {
            host.swipeRefresh.setRefreshing(false);
        }
    }

    /** Only the positive button (-1) acts: the sign-in prompt opens sign-in, the upgrade prompt the upgrade sheet. */
    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isActivityAlive(host.activity)) {
            return;
        }
        if (mode == 1) {
            // The main screen is the sign-in listener of its pages.
            if (host.activity instanceof SignInListener) {
                ViewUtils.showSignInDialog((SignInListener) host.activity, host.activity, false);
            }
        } else {
            BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) host.activity, new Bundle());
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (mode != 4 && mode != 7) {
            return;
        }
        ActivityResult resultData = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; anything else is ignored.
        if (resultData == null || resultData.getResultCode() != -1) {
            return;
        }
        Intent intent = resultData.getData();
        if (intent == null || !intent.getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false)) {
            return;
        }
        if (AppPreferences.getInstance().isUserSignedIn()) {
            host.refreshCardList();
        }
    }

    /** Any error shows the list without the tag section. */
    @Override
    public void onErrorResponse(VolleyError error) {
        host.showEmptyState();
    }

    @Override
    public void onResponse(Object response) {
        if (mode == 5) {
            TemplateTagsResponse tagTemplates = (TemplateTagsResponse) response;
            if (tagTemplates != null && tagTemplates.getData() != null && tagTemplates.getData().getData() != null) {
                // At most the first 10 templates form the tag section.
                ArrayList<PageTemplate> found = tagTemplates.getData().getData();
                host.searchTags.clear();
                host.searchTags.addAll(found.subList(0, Math.min(10, found.size())));
            }
            host.showEmptyState();
            return;
        }
        UserTagsResponse tagResponse = (UserTagsResponse) response;
        String tag = null;
        // Tags are stored comma-joined and the first tag drives the template search; a missing or
        // empty list falls back to the list without the tag section.
        if (tagResponse != null && tagResponse.getData() != null && tagResponse.getData().getTags() != null
                && !tagResponse.getData().getTags().isEmpty()) {
            List<String> tags = tagResponse.getData().getTags();
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putString("for_you_tag", String.join(",", tags));
            ((SharedPreferences.Editor) preferences.editor).apply();
            AppPreferences.getInstance().setForYouEnabled(200);
            tag = tags.get(0);
        }
        if (tag == null || tag.trim().isEmpty()) {
            host.showEmptyState();
        } else {
            host.searchStickers(tag.trim());
        }
    }
}

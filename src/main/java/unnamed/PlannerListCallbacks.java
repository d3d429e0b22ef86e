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
 * templates-from-tags and user-tags answers, 6 and 13 their errors; 10 the PDF the create-new
 * sheet's PDF option picked (imported into a new planner, see {@link #importPdf}). Modes 9 and 11
 * (import results) have no handling in this version of the list.
 */
public final class PlannerListCallbacks implements SwipeRefreshLayout.OnRefreshListener, DialogResultListener,
        ActivityResultCallback<Object>, Response.Listener<Object>, Response.ErrorListener, LinkExtractionListener {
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
        if (mode == 10) {
            importPdf((android.net.Uri) result);
            return;
        }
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

    /**
     * The PDF picked from the home's create-new sheet (mode 10), as the other list version's
     * import does it (PdfImportHandler): read access is kept, a spinner shows while PdfLinkHelper
     * splits it into one PDF a page with their links and previews, and the pages come back to
     * {@link #onPdfImported}. A cancelled picker gives null and nothing happens.
     */
    public void importPdf(android.net.Uri uri) {
        if (uri == null || !AppUtils2.isActivityAlive(host.getActivity())) {
            return;
        }
        host.getActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Bundle bundle = new Bundle();
        bundle.putString("is_from", "planners_tab");
        Analytics.getInstance().logEvent(bundle, "import_pdf_pick_pdf");
        host.showDefaultProgressBarWithoutHide(com.planner.journal.R.string.importing_document);
        PdfLinkHelper.startExtraction(host.getActivity(), uri, this, "planners_tab");
    }

    /**
     * The picked PDF's pages become a new planner: one page a PDF page holding that page's PDF
     * layer with its links (one page makes journal type 1, more make type 2 with a cover colour),
     * stored and opened in the editor as an import. A cancelled import ends quietly; a failed or
     * empty one says so.
     */
    @Override
    public void onPdfImported(kotlin.Pair<List<PdfPageInfo>, String> result) {
        PdfLinkHelper.linkConsumer = null;
        host.hideDefaultProgressBar();
        if (PdfLinkHelper.cancelled.get()) {
            return;
        }
        if (result == null || result.getFirst().isEmpty()) {
            if (AppUtils2.isActivityAlive(host.getActivity())) {
                android.widget.Toast.makeText(host.getActivity(), "We are experiencing an issue with PDF import.", android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        List<PdfPageInfo> pages = result.getFirst();
        Bundle bundle = BundleFactory.bundleOf("is_from", "planners_tab");
        bundle.putInt("pages_count", pages.size());
        bundle.putString("file_size", PdfLinkHelper.defaultPrefix);
        bundle.putString("name", result.getSecond());
        Analytics.getInstance().logEvent(bundle, "import_pdf_success");
        MultiPageJsonList design = ActivityCallback.pdfDesign(pages, result.getSecond(), host.randomCoverColor());
        ActionDispatcher2.getInstance().setBackupDesign(design);
        design.setReEdit_Id(Integer.parseInt(host.getDataStore().insertDesign(null, false)));
        host.openEditor(design, true, false);
    }
}

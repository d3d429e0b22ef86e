/*
 * Routes several callbacks (list item updates, PDF import results, dialog clicks, activity
 * results, Volley responses and login refresh) into YourPlannerFragment, with the int mode chosen
 * at construction deciding the branch wherever a method switches on it. PDF import runs in two
 * steps: onActivityResult in mode 10 takes the picked Uri, shows a progress dialog, registers
 * PdfLinkHelper.linkConsumer and starts extraction with a fresh mode-1 handler. That handler's
 * onPdfImported later clears the consumer, checks the shared cancelled flag and turns the
 * extracted pages into a new journal template that is prepared for saving and opened in the
 * editor.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PdfImportHandler implements TemplateConfirmListener,
        ResultListener, DialogInterface.OnClickListener,
        EnqueueCallback, ActivityResultCallback,
        Response.Listener, Response.ErrorListener
{
    /**
     * Selects the branch in onClick, onActivityResult and onResponse; onItemUpdated, onPdfImported
     * and refreshLoginState ignore it, and onErrorResponse takes the same path for every mode.
     */
    public final int mode;
    public final YourPlannerFragment host;

    public PdfImportHandler(YourPlannerFragment host, int mode) { this.mode = mode; this.host = host; }

    @Override
    public void onItemUpdated(JournalTemplate updated) {
        YourPlannerFragment fragment = this.host;
        // With no design list loaded there is nothing to patch, so the update is dropped.
        if (fragment.designs == null) {
            Objects.toString(updated.uploadStatus);
            return;
        }
        int i = 0;
        // Scans the whole list rather than stopping at the first hit, so every entry sharing the
        // re-edit id is patched and redrawn; the size is reread on each pass.
        while (true) {
            int size = fragment.designs.size();
            if (i >= size) break;
            JournalTemplate current = (JournalTemplate) fragment.designs.get(i);
            // Entries match only when both re-edit ids are non-null and equal, so templates
            // without an id are never patched.
            if (updated.getReEdit_Id() != null && current.getReEdit_Id() != null &&
                    updated.getReEdit_Id().equals(current.getReEdit_Id())) {
                current.setUpdatedTime(updated.getUpdatedTime());
                current.setCreatedTime(updated.getCreatedTime());
                current.setDesignId(updated.getDesignId());
                current.setSyncFailed(updated.getSyncFailed());
                current.uploadStatus = updated.uploadStatus;
                Objects.toString(current.uploadStatus);
                RecyclerView.Adapter<?> adapter = fragment.designAdapter;
                // Notifies just the changed position so only that row is redrawn; with no adapter
                // the data is still updated but the screen is not refreshed.
                if (adapter != null) adapter.notifyItemChanged(i);
            }
            i++;
        }
    }

    @Override
    public void onPdfImported(ResultPair data) {
        YourPlannerFragment fragment = this.host;
        fragment.getClass();
        // The consumer registered when extraction started is cleared before any other check, so it
        // is released on cancel, failure and success alike.
        PdfLinkHelper.linkConsumer = null;
        AtomicBoolean atomicBoolean = PdfLinkHelper.cancelled;
        // If the user cancelled the progress dialog, the result is discarded after hiding the
        // spinner.
        if (atomicBoolean.get()) { fragment.hideDefaultProgressBar(); return; }
        if (data != null) {
            List list = (List) data.getFirst();
            String str = (String) data.getSecond();
            if (!list.isEmpty()) {
                Bundle bundle = BundleFactory.bundleOf("is_from", "planners_tab");
                bundle.putInt("pages_count", !list.isEmpty() ? list.size() : 0);
                bundle.putString("file_size", PdfLinkHelper.defaultPrefix);
                bundle.putString("name", str);
                Analytics.getInstance().logEvent(bundle, "import_pdf_success");
                // A single extracted page becomes journal type 1, anything more type 2; only type
                // 2 gets a random cover colour, e.g. 5 pages yields type 2 with a cover.
                int journalType = list.size() == 1 ? 1 : 2;
                JournalTemplate template = new JournalTemplate();
                template.setShowLastEditDialog(true);
                template.setJournalType(journalType);
                if (str != null) template.setTemplateName(str);
                else {
                    DesignNameStore.getInstance().addUniqueName("Untitled", false);
                    template.setTemplateName((String) DesignNameStore.getInstance().name);
                }
                if (journalType == 2) template.setCoverColor(fragment.randomPaperColor());
                ArrayList pages = new ArrayList();
                list.size();
                // Each extracted page becomes one PageDesign holding exactly one PdfJson layer
                // placed at 0,0 that spans the page size and points at the page file's absolute
                // path.
                for (PdfPageInfo pdfPageInfo : (List<PdfPageInfo>) list) {
                    File file = pdfPageInfo.file;
                    float pw = pdfPageInfo.width;
                    float ph = pdfPageInfo.height;
                    float pdw = pdfPageInfo.docWidth;
                    float pdh = pdfPageInfo.docHeight;
                    String hyperlinkId = pdfPageInfo.hyperlinkId;
                    ArrayList hyperLinks = pdfPageInfo.hyperLinks;
                    ErrorLogger.log(hyperLinks);
                    PageDesign page = new PageDesign();
                    page.setPreviewOriginall(Boolean.FALSE);
                    page.setIsOffline(1);
                    page.setIsFree(1);
                    page.setIsEditSaved(Boolean.FALSE);
                    page.setSizeInPx(true);
                    float sw = pw; page.setWidth(sw);
                    page.setHeight(ph);
                    page.setHyperlinkId(hyperlinkId);
                    page.setPageId(hyperlinkId != null ? hyperlinkId.replace("planwiz://", "") : UUID.randomUUID().toString());
                    page.setSampleImg(pdfPageInfo.sampleImg);
                    ArrayList items = new ArrayList();
                    PdfJson pdfItem = new PdfJson();
                    pdfItem.setStickerIndex(0);
                    pdfItem.setLayerIndex(0);
                    pdfItem.setHyperLinks(hyperLinks);
                    pdfItem.setX(0.0f);
                    pdfItem.setY(0.0f);
                    pdfItem.setHeight(ph);
                    pdfItem.setDocHeight(pdh);
                    pdfItem.setWidth(sw);
                    pdfItem.setDocWidth(pdw);
                    pdfItem.setPdfFile(file.getAbsolutePath());
                    items.add(pdfItem);
                    page.setPdfJson(items);
                    pages.add(page);
                }
                template.setJsonListObjArrayList(pages);
                ErrorLogger.log(template);
                // The re-edit id of -1 is set before prepareDesignForSave, and the spinner is
                // hidden before the editor opens with the prepared template.
                template.setReEdit_Id(-1);
                fragment.prepareDesignForSave(template, true);
                fragment.hideDefaultProgressBar();
                fragment.openEditor(template, true, false);
            } else {
                fragment.hideDefaultProgressBar();
                // An empty page list shows the error toast only if the import was not cancelled
                // meanwhile and the activity is still alive; a null result below skips the cancel
                // check.
                if (!atomicBoolean.get() && ActivityUtils.isActivityAlive(fragment.getActivity()))
                    Toast.makeText(fragment.getActivity(), "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.hideDefaultProgressBar();
            if (ActivityUtils.isActivityAlive(fragment.getActivity()))
                Toast.makeText(fragment.getActivity(), "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YourPlannerFragment fragment = this.host;
        // which == -1 is DialogInterface.BUTTON_POSITIVE; other buttons do nothing. Mode 2 asks
        // the user to sign in, any other mode opens the bottom sheet.
        if (this.mode != 2) {
            if (which == -1) BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) fragment.hostActivity, new Bundle());
            return;
        }
        if (which == -1) ViewUtils.promptSignIn(fragment, fragment.hostActivity, false);
    }

    @Override
    public void onActivityResult(Object result) {
        YourPlannerFragment host = this.host;
        switch (this.mode) {
            // Modes 4 and 7 behave the same: on RESULT_OK (-1) with the EXTRA_REFRESH_CDS_LIST
            // extra set true, a signed-in user sees the list refresh; any other result is ignored.
            case 4: {
                ActivityResult resultData = (ActivityResult) result;
                host.getClass();
                Objects.toString(resultData);
                if (resultData.getResultCode() != -1) return;
                Intent intent = resultData.getData();
                if (intent == null || !intent.getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false)) return;
                if (AppPreferences.getInstance().isUserSignedIn()) host.showRefreshing();
                return;
            }
            case 7: {
                ActivityResult resultData = (ActivityResult) result;
                host.getClass();
                Objects.toString(resultData);
                if (resultData.getResultCode() != -1) return;
                Intent intent = resultData.getData();
                if (intent == null || !intent.getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false)) return;
                if (AppPreferences.getInstance().isUserSignedIn()) host.showRefreshing();
                return;
            }
            case 9: {
                ActivityResult resultData = (ActivityResult) result;
                // requireActivity throws when the fragment is detached rather than returning null.
                if (!ActivityUtils.isActivityAlive(host.requireActivity())) return;
                SharedPreferences preferences = (SharedPreferences) AppPreferences.getInstance().preferences;
                // Until the how-to-import preference is true, the mode-2 DeferredAction is posted
                // to the main looper 1000 ms later, each time this result arrives.
                if (!preferences.getBoolean("is_how_to_import_dialog_shown", false)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(host, 2), 1000L);
                }
                return;
            }
            case 10: {
                Uri uri = (Uri) result;
                // A null Uri means nothing was picked, so nothing else happens.
                if (uri == null) return;
                if (!ActivityUtils.isActivityAlive(host.getActivity())) return;
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION; taking it persistably keeps
                // read access to the picked document beyond this result.
                host.getActivity().getContentResolver().takePersistableUriPermission(uri, 1);
                Bundle bundle = new Bundle();
                bundle.putString("is_from", "planners_tab");
                Analytics.getInstance().logEvent(bundle, "import_pdf_pick_pdf");
                String string = host.getString(R.string.importing_document);
                DeferredAction deferredAction = new DeferredAction(host, 1);
                // The progress dialog is built once and reused: a new one is non-cancellable with
                // a Cancel button wired to a mode-2 CancelDialogListener around the mode-1
                // DeferredAction, a showing one only gets the new message, and a hidden one is
                // updated and shown again. Any failure here is printed and the import still
                // starts.
                try {
                    if (AppUtils2.isContextAlive(host.activity)) {
                        Dialog dialog = host.progressDialog;
                        if (dialog == null) {
                            host.progressDialog = new ProgressDialog(host.activity, R.style.RoundedProgressDialog);
                            host.progressDialog.setMessage(string);
                            host.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            host.progressDialog.setIndeterminate(true);
                            host.progressDialog.setCancelable(false);
                            host.progressDialog.setCanceledOnTouchOutside(false);
                            host.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelDialogListener(deferredAction, 2));
                            host.progressDialog.show();
                            TextView cancelButton = host.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            if (cancelButton != null) cancelButton.setTextColor(android.graphics.Color.BLACK);
                        } else if (dialog.isShowing()) {
                            host.progressDialog.setMessage(string);
                        } else {
                            host.progressDialog.setMessage(string);
                            host.progressDialog.show();
                        }
                    }
                } catch (Throwable th) { th.printStackTrace(); }
                // The link consumer is registered before extraction starts, and results come back
                // to a new handler in mode 1, whose onPdfImported clears it.
                PdfLinkHelper.linkConsumer = new UiThreadBiConsumer(host, 1);
                PdfLinkHelper.startExtraction(host.getActivity(), uri, new PdfImportHandler(host, 1), "planners_tab");
                return;
            }
            default: {
                ActivityResult resultData = (ActivityResult) result;
                int resultCode = resultData.getResultCode();
                Intent data = resultData.getData();
                if (resultCode != -1) return;
                if (data == null) return;
                // Stops silently unless the result is RESULT_OK and carries a document Uri.
                if (data.getData() == null) return;
                Uri uri = data.getData();
                String str = PlannerDesignUtils.readTextFromUri(host.hostActivity, uri);
                if (ActivityUtils.isActivityAlive(host.hostActivity) && str != null) {
                    JournalTemplate template;
                    // The picked text is parsed as a JournalTemplate with Gson; a parse exception
                    // reports an invalid file instead of saving.
                    try {
                        template = GsonProvider.getGson().fromJson(str, JournalTemplate.class);
                    } catch (Exception e) {
                        ErrorLogger.showMessage(host.hostActivity, "INVALID File Picked !!!");
                        return;
                    }
                    // The progress bar is shown before the save starts; the mode-4 TaskCallback
                    // receives the save result.
                    host.showDefaultProgressBarWithoutHide();
                    GsonProvider.saveImportedTemplate(template, new TaskCallback(4, host, template));
                } else {
                    ErrorLogger.showMessage(host.hostActivity, "INVALID File Picked !!!");
                }
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        int mode = this.mode;
        YourPlannerFragment host = this.host;
        host.getClass();
        // Both branches do the same thing: whatever the mode, a Volley error leaves the host
        // showing its empty state.
        if (mode != 6) {
            e.getLocalizedMessage();
            host.showEmptyState();
        } else {
            e.getLocalizedMessage();
            host.showEmptyState();
        }
    }

    @Override
    public void onResponse(Object response) {
        int mode = this.mode;
        YourPlannerFragment host = this.host;
        String tag = null;
        switch (mode) {
            case 5: {
                StickerSearchResponse searchResponse = (StickerSearchResponse) response;
                host.getClass();
                System.currentTimeMillis();
                if (searchResponse != null && searchResponse.getData() != null && searchResponse.getData().getData() != null) {
                    // Keeps at most the first 10 search results, e.g. 25 hits become 10 and 3 stay
                    // 3; the empty-state view is refreshed either way.
                    int limit = Math.min(10, searchResponse.getData().getData().size());
                    host.searchResults = new ArrayList<>(searchResponse.getData().getData().subList(0, limit));
                }
                host.showEmptyState();
                return;
            }
            default: {
                TagListResponse tagListResponse = (TagListResponse) response;
                if (tagListResponse != null && tagListResponse.getData() != null && tagListResponse.getData().getTags() != null && !tagListResponse.getData().getTags().isEmpty()) {
                    List<String> tags = tagListResponse.getData().getTags();
                    AppPreferences preferences = AppPreferences.getInstance();
                    // Tags are saved comma-joined under "for_you_tag", e.g. travel and food become
                    // "travel,food"; apply writes asynchronously.
                    String joinedTags = String.join(",", tags);
                    ((SharedPreferences.Editor) preferences.editor).putString("for_you_tag", joinedTags);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    AppPreferences.getInstance().setForYouEnabled(200);
                    // Only the first tag drives the sticker search that follows.
                    tag = tags.get(0);
                    if (ActivityUtils.isActivityAlive(host.getActivity()) && host.getActivity() instanceof PW_BusinessCardMainActivity) {
                        PW_BusinessCardMainActivity businessCardMainActivity = (PW_BusinessCardMainActivity) host.getActivity();
                        if (businessCardMainActivity != null) {
                            FavoriteFragmentC templateHomeFragment = businessCardMainActivity.homeFragment;
                            if (templateHomeFragment != null) templateHomeFragment.loadTemplates();
                        }
                    }
                }
                // tag stays null when the response had no tags, so both that case and a blank
                // first tag end in the empty state; otherwise the trimmed tag is searched.
                if (tag == null || tag.trim().isEmpty()) host.showEmptyState();
                else host.searchStickers(tag.trim());
                return;
            }
        }
    }

    @Override
    public void refreshLoginState() {
        YourPlannerFragment host = this.host;
        // Designs load only when the user is signed in and billing is enabled; without billing the
        // upgrade dialog shows whether or not the user is signed in, and every non-loading branch
        // stops the swipe-refresh spinner.
        if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
            host.loadDesigns(host.loadMode);
        } else if (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.promptSignIn(host, host.hostActivity, false);
            host.swipeRefresh.setRefreshing(false);
        } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showUpgradeDialog(host.hostActivity, false);
            host.swipeRefresh.setRefreshing(false);
        } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showUpgradeDialog(host.hostActivity, false);
            host.swipeRefresh.setRefreshing(false);
        }
    }
}

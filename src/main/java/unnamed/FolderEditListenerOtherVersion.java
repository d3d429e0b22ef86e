package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/**
 * FolderEditListener's folder-move-sheet side, moved here unchanged: the constructor that takes
 * the folder screen's sheet views and the FolderActionListener handlers that use them. Only
 * FolderMenuClickListener builds it (the JournalTemplate folder menu, which nothing constructs;
 * the running folder screen uses DesignOptionsDialog). The AI sheet's binding constructor stays in
 * FolderEditListener. The pieces sit in a nested class of the listener's name, with its fields,
 * so they still parse. This file stays on left-out.txt.
 */
final class FolderEditListenerOtherVersion {
    static final class FolderEditListener implements FolderActionListener {
        public final Object adapter;
        public final RelativeLayout emptyLayout;
        public final View emptyText;
        public final ImageView iconView;
        public final View moveLabel;
        public final CardView actionCard;
        public final ViewGroup recyclerView;
        public final Object folderItem;
        public final Object currentJournal;
        public final KeyEvent.Callback activity;
        public final TextView placeholder;

    public FolderEditListener(PW_FolderEditActivity pW_FolderEditActivity, MultiTypeCardAdapter multiTypeCardAdapter, ImageView imageView, RelativeLayout relativeLayout, TextView textView, TextView textView2, ElasticCardView elasticCardView, RecyclerView recyclerView, TextView textView3, PageDesign pageItem, JournalTemplate journalTemplate) {
        this.adapter = multiTypeCardAdapter;
        this.iconView = imageView;
        this.emptyLayout = relativeLayout;
        this.placeholder = textView;
        this.emptyText = textView2;
        this.actionCard = elasticCardView;
        this.recyclerView = recyclerView;
        this.moveLabel = textView3;
        this.folderItem = pageItem;
        this.currentJournal = journalTemplate;
        this.activity = pW_FolderEditActivity;
    }

    @Override // unnamed.FolderActionListener
    public final void onJournalBound(JournalTemplate journalTemplate2) {
        TextView textView = (TextView)this.moveLabel;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity)this.activity;
        ArrayList designList = pW_FolderEditActivity.selectedItems;
        // Choosing a journal clears any pending one and records the selection.
        pW_FolderEditActivity.pendingJournal = null;
        pW_FolderEditActivity.selectedFolder = journalTemplate2;
        // Only journal type 3 is handled; any other type leaves the screen unchanged.
        if (journalTemplate2.getJournalType() == 3) {
            // A signed-in user with a remote design id and a re-edit id other than -1 loads the
            // design over the network instead of reading local designs.
            if (AppPreferences.getInstance().isUserSignedIn() && journalTemplate2.getReEdit_Id() != null && journalTemplate2.getDesignId() != null && !journalTemplate2.getDesignId().isEmpty() && journalTemplate2.getReEdit_Id().intValue() != -1) {
                // Offline, a dialog is shown and nothing is loaded.
                if (!DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(pW_FolderEditActivity);
                    return;
                }
                pW_FolderEditActivity.showLoadingDialog(R.string.loading_resources);
                // The list is cleared before the fetch so stale designs are not shown while
                // loading.
                designList.clear();
                DesignRequests.fetchDesign(pW_FolderEditActivity, journalTemplate2, false, new MultiHandler(this, 9, journalTemplate2, false));
                return;
            }
            designList.clear();
            // Local path: shows the designs linked to this folder's unique id.
            designList.addAll(AppUtils2.filterByFolderLink(pW_FolderEditActivity, pW_FolderEditActivity.getDatabase().loadDesignsInFolder(journalTemplate2.getUniqueID()), journalTemplate2, 2));
            designList.size();
            ((MultiTypeCardAdapter)this.adapter).notifyDataSetChanged();

            ImageView imageView = this.iconView;
            if (imageView != null) {
                imageView.setVisibility(0);
            }

            boolean empty = designList.isEmpty();
            View contentView = this.placeholder;
            View emptyView = this.emptyLayout;
            // An empty list shows the empty layout and message and hides the content view; a
            // non-empty list does the reverse.
            if (empty) {
                if (emptyView != null) {
                    emptyView.setVisibility(0);
                }

                if (contentView != null) {
                    contentView.setVisibility(8);
                }

                TextView textView2 = (TextView)this.emptyText;
                if (textView2 != null) {
                    textView2.setText(pW_FolderEditActivity.getString(R.string.no_book_found));
                }
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(8);
                }

                if (contentView != null) {
                    contentView.setVisibility(0);
                }
            }

            View elasticCardView = (ElasticCardView)this.actionCard;
            if (elasticCardView != null) {
                elasticCardView.setVisibility(0);
                ((RecyclerView)this.recyclerView).setPadding(0, 0, 0, DimensionUtils2.dpToPx(60.0F) + ViewUtils.bottomInset);
            }

            if (textView != null && journalTemplate2.getTemplateName() != null) {
                textView.setText("Move to " + journalTemplate2.getTemplateName());
            }
        }
    }

    @Override // unnamed.FolderActionListener
    public final void onCreateNewFolder() {
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity)this.activity;
        // The current journal is kept as pending so it can be moved once the new folder exists.
        pW_FolderEditActivity.pendingJournal = (JournalTemplate)this.currentJournal;
        JournalTemplate template = new JournalTemplate();
        template.setTemplateName("");
        template.setCoverColor(pW_FolderEditActivity.getRandomColor());
        // Type 3 marks the new template as a folder, matching the check in onJournalBound.
        template.setJournalType(3);
        PW_FolderEditActivity.createFolder(pW_FolderEditActivity, template);
        if (pW_FolderEditActivity.bottomSheetDialog != null) {
            pW_FolderEditActivity.bottomSheetDialog.dismiss();
            if (pW_FolderEditActivity.selectedItems != null) {
                pW_FolderEditActivity.selectedItems.clear();
            }
        }
    }

    @Override // unnamed.FolderActionListener
    public final void onNewJournalSelected() {
        JournalTemplate journalTemplate = (JournalTemplate)this.currentJournal;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity)this.activity;
        pW_FolderEditActivity.pendingPage = (PageDesign)this.folderItem;
        // At the journal limit the purchase screen opens instead, tagged as a page move, and no
        // journal is saved.
        if (AppUtils2.isLimitReached(pW_FolderEditActivity.getDatabase())) {
            if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                Bundle bundle = BundleUtils.of("come_from", "limit_reached", "is_from", "page_move");
                PurchaseScreenLauncher.getInstance().launch(pW_FolderEditActivity, bundle);
            }
        } else {
            journalTemplate.setTemplateName("");
            journalTemplate.setCoverColor(pW_FolderEditActivity.getRandomColor());
            PW_FolderEditActivity.saveJournal(pW_FolderEditActivity, journalTemplate, true, false);
            if (pW_FolderEditActivity.bottomSheetDialog != null) {
                pW_FolderEditActivity.bottomSheetDialog.dismiss();
                if (pW_FolderEditActivity.selectedItems != null) {
                    pW_FolderEditActivity.selectedItems.clear();
                }
            }
        }
    }

    @Override // unnamed.FolderActionListener
    public final void onDesignSelected(JournalTemplate journalTemplate2) {
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity)this.activity;
        // A signed-in user who is offline while either side has a remote design id gets an error,
        // since a remote move cannot be done.
        if (AppPreferences.getInstance().isUserSignedIn() && !DateFormatter.isNetworkConnected() && (pW_FolderEditActivity.sourceJournal.getDesignId() != null && !pW_FolderEditActivity.sourceJournal.getDesignId().isEmpty() || journalTemplate2.getDesignId() != null && !journalTemplate2.getDesignId().isEmpty())) {
            if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                AppUtils2.showErrorToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.err_no_unable_to_connect));
            }
            return;
        }
        // Local move unless the user is signed in and both journals have design ids; it runs on a
        // new single-thread executor so the UI thread is not blocked.
        if (!AppPreferences.getInstance().isUserSignedIn() || pW_FolderEditActivity.sourceJournal.getDesignId() == null || pW_FolderEditActivity.sourceJournal.getDesignId().isEmpty() || journalTemplate2.getDesignId() == null || journalTemplate2.getDesignId().isEmpty()) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            pW_FolderEditActivity.showProgressDialog();
            executor.execute(new MovePagesTask(this, journalTemplate2, 0));
            executor.shutdown();
            return;
        }
        if (DateFormatter.isNetworkConnected()) {
            JSONObject data = new JSONObject();
            try {
                data.put("source_design_id", pW_FolderEditActivity.sourceJournal.getDesignId());
                data.put("destination_design_id", journalTemplate2.getDesignId());
                // Page index is sent as the string "0".
                data.put("index_of_pages", "0");
            } catch (Throwable th) {
                th.printStackTrace();
            }
            pW_FolderEditActivity.showProgressDialog();
            DesignRequests.movePages(pW_FolderEditActivity, data, new ActionRouter(this, 8));
            if (pW_FolderEditActivity.bottomSheetDialog != null) {
                pW_FolderEditActivity.bottomSheetDialog.dismiss();
                if (pW_FolderEditActivity.selectedItems != null) {
                    pW_FolderEditActivity.selectedItems.clear();
                }
            }
        } else if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
            AppUtils2.showErrorToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.err_no_unable_to_connect));
        }
    }

    @Override // unnamed.FolderActionListener
    public final void onJournalRemoved(JournalTemplate journalTemplate2) {
        JournalTemplate journalTemplate = (JournalTemplate)this.currentJournal;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity)this.activity;
        pW_FolderEditActivity.pendingJournal = null;
        if (pW_FolderEditActivity.bottomSheetDialog != null) {
            pW_FolderEditActivity.bottomSheetDialog.dismiss();
            if (pW_FolderEditActivity.selectedItems != null) {
                pW_FolderEditActivity.selectedItems.clear();
            }
        }
        // A signed-in journal with a design id is deleted remotely; the local delete below runs
        // only otherwise.
        if (AppPreferences.getInstance().isUserSignedIn() && journalTemplate.getDesignId() != null && !journalTemplate.getDesignId().isEmpty()) {
            pW_FolderEditActivity.showProgressDialog();
            DesignRequests.deleteDesign(pW_FolderEditActivity, journalTemplate.getDesignId(), "", new DeleteCallback(this, 7));
            return;
        }
        // The current journal is deleted locally only when its re-edit id is set and not -1.
        if (journalTemplate.getReEdit_Id() != null && journalTemplate.getReEdit_Id().intValue() != -1) {
            JournalRepository repository = pW_FolderEditActivity.getDatabase();
            int reEditId = journalTemplate.getReEdit_Id();
            pW_FolderEditActivity.refreshState();
            repository.deleteJournal(reEditId, null);
            AppPreferences.getInstance().setFolderDataChanged(true);
            // Home opens in one mode for journal types 2 and 4 and in the other mode for all
            // remaining types.
            pW_FolderEditActivity.openHome(journalTemplate.getJournalType() == 2 || journalTemplate.getJournalType() == 4);
            pW_FolderEditActivity.finish();
        }
    }
    }
}

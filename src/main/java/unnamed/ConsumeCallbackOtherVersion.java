package unnamed;

import okio.Options;
import okio.Buffer;
import androidx.core.graphics.Insets;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import okio.ByteString;

/**
 * ConsumeCallback's kinds 11, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ConsumeCallbackOtherVersion {
    static final class ConsumeCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public void onComplete() {
        switch (this.kind) {
            case 11: {
                PW_FolderEditActivity activity = ((JsonStringBuilder2)this.secondary).activity;
                PW_FolderEditActivity.moveTemplate(activity, (JournalTemplate)this.primary, activity.targetFolder);
                return;
            }
        }
    }

    /**
     * The list is prepared before new books are added, and the adapter is notified before
     * visibility changes. Visibility 0 is VISIBLE and 8 is GONE. An empty result shows the empty
     * layout and its message, and hides the content.
     */
    @Override
    public void onDesignsMerged(ArrayList arrayList) {
        JournalTemplate journalTemplate = (JournalTemplate)this.primary;
        PlannerHolder plannerHolder = (PlannerHolder)this.secondary;
        TextView textView = (TextView)plannerHolder.titleText;
        View contentView = (TextView)plannerHolder.contentText;
        View emptyLayout = (RelativeLayout)plannerHolder.emptyLayout;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity)plannerHolder.editActivity;
        pW_YourPlannerEditActivity.prepareBookList();
        pW_YourPlannerEditActivity.bookList.addAll(AppUtils2.filterTemplates(pW_YourPlannerEditActivity, arrayList, pW_YourPlannerEditActivity.filterValue, 2));
        pW_YourPlannerEditActivity.bookList.size();
        ((PlannerListAdapter)plannerHolder.adapter).notifyDataSetChanged();
        ImageView emptyIconView = (ImageView)plannerHolder.emptyIconView;
        if (emptyIconView != null) {
            emptyIconView.setVisibility(0);
        }
        if (pW_YourPlannerEditActivity.bookList.isEmpty()) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(0);
            }
            if (contentView != null) {
                contentView.setVisibility(8);
            }
            TextView emptyText = (TextView)plannerHolder.emptyText;
            if (emptyText != null) {
                emptyText.setText(pW_YourPlannerEditActivity.getString(R.string.no_book_found));
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(8);
            }
            if (contentView != null) {
                contentView.setVisibility(0);
            }
        }
        View bottomCard = (ElasticCardView)plannerHolder.bottomCard;
        if (bottomCard != null) {
            bottomCard.setVisibility(0);
            ((RecyclerView)plannerHolder.templateRecycler).setPadding(0, 0, 0, DimensionUtils2.dpToPx(60.0f) + ViewUtils.cachedBottomInset);
        }
        if (textView != null && journalTemplate.getTemplateName() != null) {
            textView.setText("Move to ".concat(journalTemplate.getTemplateName()));
        }
    }

    /**
     * Kind 11 does nothing here. Otherwise the folder list reloads, and journal types 2 and 4 pass
     * true before the activity finishes.
     */
    @Override
    public void onFinish() {
        switch (this.kind) {
            case 11: {
                break;
            }
            default: {
                PW_FolderEditActivity folderEditActivity = (PW_FolderEditActivity)this.secondary;
                folderEditActivity.loadFolderData();
                JournalTemplate journalTemplate = (JournalTemplate)this.primary;
                folderEditActivity.updateJournalType(journalTemplate.getJournalType() == 2 || journalTemplate.getJournalType() == 4);
                folderEditActivity.finish();
                break;
            }
        }
    }

    /**
     * The sticker is removed first, so the toolbar state update reflects its absence.
     */
    @Override
    public void onDeleteConfirmed() {
        StickerHostHolder stickerHostHolder = (StickerHostHolder)this.secondary;
        StickerEditFragment editFragment = stickerHostHolder.editFragment;
        editFragment.stickerController.removeSticker((PlannerStickerView)this.primary, true);
        stickerHostHolder.editFragment.updateToolbarState();
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            default: {
                PdfDocument pdfDocument = (PdfDocument)this.primary;
                StickerEditFragment editFragment = (StickerEditFragment)this.secondary;
                String exportPath = editFragment.exportPath;
                if (exportPath != null && !exportPath.isEmpty()) {
                    boolean saved = true;
                    if (editFragment.exportPath.startsWith("content://")) {
                        try (OutputStream stream = editFragment.activity.getContentResolver().openOutputStream(Uri.parse(editFragment.exportPath))) {
                            pdfDocument.writeTo(stream);
                        } catch (FileNotFoundException e) {
                            e.getMessage();
                            saved = false;
                        } catch (IOException e) {
                            e.getMessage();
                            saved = false;
                        }
                    } else {
                        File file = new File(editFragment.exportPath);
                        try (OutputStream stream = new FileOutputStream(file)) {
                            pdfDocument.writeTo(stream);
                        } catch (FileNotFoundException e) {
                            e.getMessage();
                            saved = false;
                        } catch (IOException e) {
                            e.getMessage();
                            saved = false;
                        }
                    }
                    pdfDocument.close();
                    PlannerEditorFragment editorFragment = editFragment.editorFragment;
                    if (saved && editorFragment != null) {
                        editorFragment.onPdfSaved(editFragment.exportPath, editFragment.exportName, editFragment.exportQuality, editFragment.exportMode);
                    }
                }
                return;
            }
        }
    }

    /**
     * Null entries are skipped. Any throwable stops the loop, so the remaining views keep their
     * old typeface.
     */
    @Override
    public void applyTypefaces() {
        ArrayList textViews = (ArrayList)this.primary;
        int i = 0;
        try {
            for (; i < textViews.size(); i++) {
                if (textViews.get(i) != null) {
                    ((StyledTextView)textViews.get(i)).setTypeface(TextStyleFragment.resolveTypeface((TextStyleFragment)this.secondary, (StyledTextView)textViews.get(i)));
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * parseInt runs before any field is changed, so a non-numeric id throws and leaves the design
     * data untouched. complete is called only after the data is set.
     */
    @Override
    public void onResult3(String string2, ArrayList arrayList) {
        PlannerEditorFragment editorFragment = (PlannerEditorFragment)this.secondary;
        int reEditId = editorFragment.reEditId = Integer.parseInt(string2);
        editorFragment.journalData.setReEdit_Id(reEditId);
        editorFragment.journalData.setPageDataArrayList(arrayList);
        ((JsonStringBuilder)this.primary).complete();
    }

    @Override
    public void onFolderClosed() {
        ((PW_FolderEditActivity)this.secondary).loadFolderData();
    }

    @Override
    public void onFolderCancelled() {
        ((PW_FolderEditActivity)this.secondary).loadFolderData();
    }
    }
}

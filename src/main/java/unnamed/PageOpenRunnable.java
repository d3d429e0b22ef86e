/*
 * Runnable bound to a PW_MultiPageMoveActivity that either launches PW_EditorActivity for one page
 * or scrolls the activity's RecyclerView to the focused page, depending on mode. It reads the
 * activity's two page lists, its intent extras, its journal and its recycler view at the moment
 * run executes. In modes 0 and 1, pageDesigns is used whenever it is non-null and non-empty, and
 * pageItems is consulted only otherwise; the default mode scans both. Every editor launch packs
 * orientation, re-edit id, journal cover and template details and the page's list position into a
 * Bundle stored under the extra "bundle", and uses request code 123.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_MultiPageMoveActivity;

import java.util.ArrayList;

public final class PageOpenRunnable implements Runnable {

    /**
     * Picks the branch of run: 0 launches the editor, 1 scrolls with null checks on the recycler
     * view, and any other value scrolls after scanning both lists.
     */
    public final int mode;
    /**
     * Activity whose fields are read when run executes rather than when this object is built, so
     * later changes to its lists are seen.
     */
    public final PW_MultiPageMoveActivity activity;

    public PageOpenRunnable(PW_MultiPageMoveActivity multiPageMoveActivity,
                            int mode) {
        this.mode = mode;
        this.activity = multiPageMoveActivity;
    }

    // Mode 0 opens the editor for the page requested in the intent;
    // the other modes scroll the list to the page that is in focus.
    @Override
    public final void run() {
        // Copied into locals once; every branch then works only through these two values.
        int mode = this.mode;
        PW_MultiPageMoveActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // Mode 0 needs a non-empty pageDesigns; an empty or null list falls through to
                    // the pageItems branch below.
                    ArrayList pageDesigns = activity.pageDesigns;
                    if (pageDesigns != null && !pageDesigns.isEmpty()) {
                        // Without an intent or extras there is nothing to look up, so the runnable
                        // does nothing.
                        Intent intent = activity.getIntent();
                        if (intent != null && intent.getExtras() != null) {
                            // pageUniqueId is checked before page_focus_index, so when both extras
                            // are present the unique id alone decides which page opens.
                            if (intent.hasExtra("pageUniqueId")) {
                                int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
                                // Pages with a null unique id are skipped; the Integer id is
                                // unboxed only after that null check.
                                for (PageDesign pageDesign : (ArrayList<PageDesign>) activity.pageDesigns) {
                                    if (pageDesign != null && pageDesign.getUniquePageId() != null
                                            && pageUniqueId == pageDesign.getUniquePageId().intValue()) {
                                        // indexOf gives the first position of an element equal to
                                        // the matched page, and that position is sent to the
                                        // editor as page_position.
                                        int pagePosition = activity.pageDesigns.indexOf(pageDesign);
                                        int orientation = AppConstants.orientation;
                                        Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                        // The bundle starts from the global
                                        // AppConstants.orientation, then takes the activity's
                                        // re-edit id and flags, and the journal's type, cover and
                                        // template.
                                        Bundle bundle = BundleHelper.intBundle(orientation, "orientation");
                                        bundle.putInt("re_edit_id", activity.reEditId);
                                        bundle.putBoolean("is_fresh_card", false);
                                        bundle.putBoolean("is_come_from_my_design", activity.isComeFromMyDesign);
                                        bundle.putInt("journal_type", activity.journal.getJournalType());
                                        bundle.putInt("page_position", pagePosition);
                                        bundle.putString("cover_img", activity.journal.getCoverImg());
                                        bundle.putString("template_name", activity.journal.getTemplateName());
                                        bundle.putString("cover_color", activity.journal.getCoverColor());
                                        // The editor reads all of these values from the single
                                        // extra named bundle rather than from separate intent
                                        // extras.
                                        editorIntent.putExtra("bundle", bundle);
                                        // Request code 123 lets the activity recognise the
                                        // editor's result when it returns.
                                        activity.startActivityForResult(editorIntent, 123);
                                    }
                                }
                            } else if (intent.hasExtra("page_focus_index")) {
                                // A page opens only if it is flagged in focus and also sits at
                                // this index; for example, a focus index of 2 opens the page at
                                // position 2, but only when that page reports isInFocus.
                                int focusIndex = intent.getExtras().getInt("page_focus_index");
                                for (PageDesign pageDesign : (ArrayList<PageDesign>) activity.pageDesigns) {
                                    if (pageDesign != null && pageDesign.isInFocus()
                                            && focusIndex == activity.pageDesigns.indexOf(pageDesign)) {
                                        int pagePosition = activity.pageDesigns.indexOf(pageDesign);
                                        int orientation = AppConstants.orientation;
                                        Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                        Bundle bundle = BundleHelper.intBundle(orientation, "orientation");
                                        bundle.putInt("re_edit_id", activity.reEditId);
                                        bundle.putBoolean("is_fresh_card", false);
                                        bundle.putBoolean("is_come_from_my_design", activity.isComeFromMyDesign);
                                        bundle.putInt("journal_type", activity.journal.getJournalType());
                                        bundle.putInt("page_position", pagePosition);
                                        bundle.putString("cover_img", activity.journal.getCoverImg());
                                        bundle.putString("template_name", activity.journal.getTemplateName());
                                        bundle.putString("cover_color", activity.journal.getCoverColor());
                                        editorIntent.putExtra("bundle", bundle);
                                        activity.startActivityForResult(editorIntent, 123);
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached only when pageDesigns is null or empty; the same two lookups run
                        // against pageItems, and positions then refer to that list.
                        ArrayList pageItems = activity.pageItems;
                        if (pageItems != null && !pageItems.isEmpty()) {
                            Intent intent = activity.getIntent();
                            if (intent != null && intent.getExtras() != null) {
                                // As above, the unique-id extra takes precedence over the
                                // focus-index extra.
                                if (intent.hasExtra("pageUniqueId")) {
                                    int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
                                    for (PageDesign pageItem : (ArrayList<PageDesign>) activity.pageItems) {
                                        if (pageItem != null && pageItem.getUniquePageId() != null
                                                && pageUniqueId == pageItem.getUniquePageId().intValue()) {
                                            int pagePosition = activity.pageItems.indexOf(pageItem);
                                            int orientation = AppConstants.orientation;
                                            Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                            Bundle bundle = BundleHelper.intBundle(orientation, "orientation");
                                            bundle.putInt("re_edit_id", activity.reEditId);
                                            bundle.putBoolean("is_fresh_card", false);
                                            bundle.putBoolean("is_come_from_my_design", activity.isComeFromMyDesign);
                                            bundle.putInt("journal_type", activity.journal.getJournalType());
                                            bundle.putInt("page_position", pagePosition);
                                            bundle.putString("cover_img", activity.journal.getCoverImg());
                                            bundle.putString("template_name", activity.journal.getTemplateName());
                                            bundle.putString("cover_color", activity.journal.getCoverColor());
                                            editorIntent.putExtra("bundle", bundle);
                                            activity.startActivityForResult(editorIntent, 123);
                                        }
                                    }
                                } else if (intent.hasExtra("page_focus_index")) {
                                    // Here too, the page must be in focus and lie at exactly the
                                    // requested index in pageItems.
                                    int focusIndex = intent.getExtras().getInt("page_focus_index");
                                    for (PageDesign pageItem : (ArrayList<PageDesign>) activity.pageItems) {
                                        if (pageItem != null && pageItem.isInFocus()
                                                && focusIndex == activity.pageItems.indexOf(pageItem)) {
                                            int pagePosition = activity.pageItems.indexOf(pageItem);
                                            int orientation = AppConstants.orientation;
                                            Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                            Bundle bundle = BundleHelper.intBundle(orientation, "orientation");
                                            bundle.putInt("re_edit_id", activity.reEditId);
                                            bundle.putBoolean("is_fresh_card", false);
                                            bundle.putBoolean("is_come_from_my_design", activity.isComeFromMyDesign);
                                            bundle.putInt("journal_type", activity.journal.getJournalType());
                                            bundle.putInt("page_position", pagePosition);
                                            bundle.putString("cover_img", activity.journal.getCoverImg());
                                            bundle.putString("template_name", activity.journal.getTemplateName());
                                            bundle.putString("cover_color", activity.journal.getCoverColor());
                                            editorIntent.putExtra("bundle", bundle);
                                            activity.startActivityForResult(editorIntent, 123);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Mode 0 ends here, whether or not an editor was launched.
                    return;
                }
            case 1:
                {
                    ArrayList pageDesigns = activity.pageDesigns;
                    // -1 marks that no focused page was found, and no scroll happens then.
                    int focusIndex = -1;
                    if (pageDesigns != null && pageDesigns.size() > 0) {
                        // Only the first focused page counts; for example, if pages 3 and 5 are
                        // both in focus, the list scrolls to 3.
                        for (int index = 0; index < activity.pageDesigns.size(); index++) {
                            if (((PageDesign) activity.pageDesigns.get(index)).isInFocus()) {
                                focusIndex = index;
                                break;
                            }
                        }
                    } else {
                        // pageItems is scanned only when pageDesigns is null or empty.
                        ArrayList pageItems = activity.pageItems;
                        if (pageItems != null && pageItems.size() > 0) {
                            for (int index = 0; index < activity.pageItems.size(); index++) {
                                if (((PageDesign) activity.pageItems.get(index)).isInFocus()) {
                                    focusIndex = index;
                                    break;
                                }
                            }
                        }
                    }
                    if (focusIndex != -1) {
                        RecyclerView recyclerView = activity.recyclerView;
                        // Mode 1 skips the scroll if the list or its layout manager is not yet set
                        // up.
                        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                            activity.recyclerView.getLayoutManager().scrollToPosition(focusIndex);
                        }
                    }
                    return;
                }
            default:
                {
                    // The default mode scans pageDesigns and then pageItems, so a hit in pageItems
                    // overwrites one found in pageDesigns.
                    int focusIndex = -1;
                    if (activity.pageDesigns != null) {
                        for (int index = 0; index < activity.pageDesigns.size(); index++) {
                            if (((PageDesign) activity.pageDesigns.get(index)).isInFocus()) {
                                focusIndex = index;
                                break;
                            }
                        }
                    }
                    // A focused page item takes precedence over a focused page design.
                    if (activity.pageItems != null) {
                        for (int index = 0; index < activity.pageItems.size(); index++) {
                            if (((PageDesign) activity.pageItems.get(index)).isInFocus()) {
                                focusIndex = index;
                                break;
                            }
                        }
                    }
                    if (focusIndex != -1) {
                        // The index passed here belongs to whichever list produced the last match.
                        activity.recyclerView.getLayoutManager().scrollToPosition(focusIndex);
                    }
                    return;
                }
        }
    }
}

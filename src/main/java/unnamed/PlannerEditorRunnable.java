/*
 * Carries out one of six actions on a PW_YourPlannerEditActivity, chosen by the action code fixed
 * at construction, when the runnable is run. Code 0 and the default scroll the recycler view to
 * the first page in focus. Codes 1 and 4 open PW_EditorActivity with request code 1234, at the
 * design's last page when it has pages. Code 2 clears addingPage, and code 3 opens the editor with
 * request code 123 at a page picked from the launching intent's extras. Every branch reads the
 * activity's fields when it runs, so it sees whatever state the activity holds at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.os.Bundle;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PlannerEditorRunnable implements Runnable {
    /**
     * Codes 0 to 4 each have their own case; every other value, including negatives, takes the
     * default scroll branch.
     */
    public final int action;
    public final PW_YourPlannerEditActivity activity;

    @Override
    public final void run() {
        // This local shadows the field and is used by every branch below.
        final PW_YourPlannerEditActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // pageDataList is preferred, and jsonList is searched only when pageDataList is
                // null or empty. A focused page in jsonList is therefore ignored while
                // pageDataList has items.
                ArrayList<PageTemplate> pageItems = activity.pageDataList;
                // -1 stands for "no page in focus", and scrolling is skipped then. For example,
                // focus flags [false, true, true] give focusIndex 1, the first match.
                int focusIndex = -1;
                if (pageItems != null && !pageItems.isEmpty()) {
                    for (int index = 0; index < activity.pageDataList.size(); index++) {
                        if (activity.pageDataList.get(index).isInFocus()) {
                            focusIndex = index;
                            break;
                        }
                    }
                } else {
                    ArrayList<PageTemplate> pageDesigns = activity.jsonList;
                    if (pageDesigns != null && !pageDesigns.isEmpty()) {
                        for (int index = 0; index < activity.jsonList.size(); index++) {
                            if (activity.jsonList.get(index).isInFocus()) {
                                focusIndex = index;
                                break;
                            }
                        }
                    }
                }
                // This branch checks recyclerView for null before scrolling, unlike the default
                // branch. scrollToPosition jumps to the page without a smooth animation.
                if (focusIndex != -1 && activity.recyclerView != null) {
                    activity.recyclerView.getLayoutManager().scrollToPosition(focusIndex);
                }
                return;
            }
            case 1:
                // With no design nothing is started. Case 4 performs the same launch without this
                // check and without is_blank_page.
                if (activity.design != null) {
                    // Every launch in this class starts its bundle from ApiConstants.MIN_COUNT and
                    // "orientation" through BundleFactory.createBundle, then adds its own keys.
                    int pageSize = ApiConstants.MIN_COUNT;
                    Intent intent = new Intent(activity, PW_EditorActivity.class);
                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                    bundle.putInt("re_edit_id", activity.reEditId);
                    bundle.putBoolean("is_fresh_card", false);
                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                    bundle.putInt("journal_type", activity.design.getJournalType());
                    // page_position is the last index, size - 1: a design with 5 pages gives 4. A
                    // null or empty page list leaves the key out.
                    if (activity.design.getPageDataArrayList() != null && !activity.design.getPageDataArrayList().isEmpty()) {
                        bundle.putInt("page_position", activity.design.getPageDataArrayList().size() - 1);
                    }
                    bundle.putString("cover_img", activity.design.getCoverImg());
                    bundle.putString("template_name", activity.design.getTemplateName());
                    bundle.putString("cover_color", activity.design.getCoverColor());
                    bundle.putString("folder_link_id", activity.folderLinkId);
                    bundle.putBoolean("is_blank_page", true);
                    // All arguments travel inside one extra named "bundle" rather than as separate
                    // intent extras.
                    intent.putExtra("bundle", bundle);
                    // Request code 1234 separates these launches from the page-opening launches of
                    // case 3, which use 123, when results come back to the activity.
                    activity.startActivityForResult(intent, 1234);
                    return;
                }
                return;
            case 2:
                // Only the flag is cleared; no list or view changes here.
                activity.addingPage = false;
                return;
            case 3: {
                // Lists are chosen as in case 0. Within the chosen list three extras are tried in
                // a fixed order, and only the first one present is used, even when it finds no
                // page.
                ArrayList<PageTemplate> pageItems = activity.pageDataList;
                if (pageItems != null && !pageItems.isEmpty()) {
                    Intent intent = activity.getIntent();
                    // With no intent or no extras nothing opens. The jsonList branch is not tried
                    // either, because the return below ends run.
                    if (intent != null && intent.getExtras() != null) {
                        // pageUniqueId wins over page_focus_index and page_id when several are
                        // present.
                        if (intent.hasExtra("pageUniqueId")) {
                            // If the extra holds a value that is not an int, Bundle.getInt yields
                            // 0, so a page whose unique id is 0 would be opened.
                            int uniqueId = intent.getExtras().getInt("pageUniqueId");
                            Iterator<PageTemplate> iterator = activity.pageDataList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate item = iterator.next();
                                // The first page whose unique id equals the extra opens; null
                                // entries and pages without a unique id are skipped.
                                if (item != null && item.getUniquePageId() != null && uniqueId == item.getUniquePageId().intValue()) {
                                    // indexOf returns the first element equal to item. That is
                                    // item's own index unless an earlier page is equal to it.
                                    int position = activity.pageDataList.indexOf(item);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    // The match's index in pageDataList is passed on, in the same
                                    // way as the other two lookups.
                                    bundle.putInt("page_position", position);
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    editorIntent.putExtra("bundle", bundle);
                                    // Request code 123 is shared by every page-opening launch in
                                    // case 3.
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            // No page matched, so nothing is launched.
                            return;
                        } else if (intent.hasExtra("page_focus_index")) {
                            // page_focus_index is a list position, not a page id.
                            int focusIndex = intent.getExtras().getInt("page_focus_index");
                            Iterator<PageTemplate> iterator = activity.pageDataList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate item = iterator.next();
                                // This finds the first non-null item whose index equals the wanted
                                // one. For example, 2 in a list of four distinct pages opens the
                                // third page; 4 or more, or a negative value, opens nothing.
                                if (item != null && focusIndex == activity.pageDataList.indexOf(item)) {
                                    int position = activity.pageDataList.indexOf(item);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    bundle.putInt("page_position", position);
                                    editorIntent.putExtra("bundle", bundle);
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else if (intent.hasExtra("page_id") && intent.hasExtra("planner_index") && intent.hasExtra("label_index")) {
                            Iterator<PageTemplate> iterator = activity.pageDataList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate item = iterator.next();
                                // Pages with a null id are skipped, so a null page_id extra never
                                // matches, because Objects.equals(null, id) is false for a
                                // non-null id.
                                if (item != null && item.getPageId() != null && Objects.equals(intent.getStringExtra("page_id"), item.getPageId())) {
                                    int position = activity.pageDataList.indexOf(item);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    bundle.putInt("page_position", position);
                                    // Only this lookup forwards page_id, planner_index and
                                    // label_index into the editor bundle.
                                    bundle.putString("page_id", intent.getStringExtra("page_id"));
                                    bundle.putString("planner_index", intent.getStringExtra("planner_index"));
                                    bundle.putString("label_index", intent.getStringExtra("label_index"));
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    editorIntent.putExtra("bundle", bundle);
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Reached only when pageDataList is null or empty; the same three lookups then run
                // against jsonList.
                ArrayList<PageTemplate> pageDesigns = activity.jsonList;
                if (pageDesigns != null && !pageDesigns.isEmpty()) {
                    Intent intent = activity.getIntent();
                    if (intent != null && intent.getExtras() != null) {
                        if (intent.hasExtra("pageUniqueId")) {
                            int uniqueId = intent.getExtras().getInt("pageUniqueId");
                            Iterator<PageTemplate> iterator = activity.jsonList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate design = iterator.next();
                                if (design != null && design.getUniquePageId() != null && uniqueId == design.getUniquePageId().intValue()) {
                                    // The position is an index into jsonList, not pageDataList.
                                    int position = activity.jsonList.indexOf(design);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    bundle.putInt("page_position", position);
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    editorIntent.putExtra("bundle", bundle);
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else if (intent.hasExtra("page_focus_index")) {
                            int focusIndex = intent.getExtras().getInt("page_focus_index");
                            Iterator<PageTemplate> iterator = activity.jsonList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate design = iterator.next();
                                // As in the pageDataList branch, only an index from 0 to size - 1
                                // whose item is non-null opens a page.
                                if (design != null && focusIndex == activity.jsonList.indexOf(design)) {
                                    int position = activity.jsonList.indexOf(design);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    // Like the other lookups, this path adds
                                    // folder_link_id to the bundle.
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    bundle.putInt("page_position", position);
                                    editorIntent.putExtra("bundle", bundle);
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else if (intent.hasExtra("page_id") && intent.hasExtra("planner_index") && intent.hasExtra("label_index")) {
                            Iterator<PageTemplate> iterator = activity.jsonList.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate design = iterator.next();
                                // Matches on page_id with the same null rules as the pageDataList
                                // lookup.
                                if (design != null && design.getPageId() != null && Objects.equals(intent.getStringExtra("page_id"), design.getPageId())) {
                                    int position = activity.jsonList.indexOf(design);
                                    int pageSize = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    bundle.putInt("page_position", position);
                                    bundle.putString("page_id", intent.getStringExtra("page_id"));
                                    bundle.putString("planner_index", intent.getStringExtra("planner_index"));
                                    bundle.putString("label_index", intent.getStringExtra("label_index"));
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    MultiPageJsonList journalTemplate = activity.design;
                                    if (journalTemplate != null) {
                                        bundle.putInt("journal_type", journalTemplate.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    editorIntent.putExtra("bundle", bundle);
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Neither list has pages, so nothing opens.
                return;
            }
            case 4: {
                // Same launch as case 1, except that design is used without a null check, so it
                // must be non-null before action 4 runs, and is_blank_page is not set.
                int pageSize = ApiConstants.MIN_COUNT;
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                bundle.putInt("re_edit_id", activity.reEditId);
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                bundle.putInt("journal_type", activity.design.getJournalType());
                // As in case 1, page_position is the last index and is omitted when the design has
                // no pages.
                if (activity.design.getPageDataArrayList() != null && !activity.design.getPageDataArrayList().isEmpty()) {
                    bundle.putInt("page_position", activity.design.getPageDataArrayList().size() - 1);
                }
                bundle.putString("cover_img", activity.design.getCoverImg());
                bundle.putString("template_name", activity.design.getTemplateName());
                bundle.putString("cover_color", activity.design.getCoverColor());
                bundle.putString("folder_link_id", activity.folderLinkId);
                intent.putExtra("bundle", bundle);
                activity.startActivityForResult(intent, 1234);
                return;
            }
            default: {
                // Same scan as case 0 but over pageDataList only, with no fallback to jsonList.
                // pageDataList, recyclerView and its layout manager must all be non-null here.
                int focusIndex = -1;
                int index = 0;
                while (true) {
                    // Stops at the first focused page. For example, if only page 3 of 6 is in
                    // focus, focusIndex becomes 3; if none is, the loop ends at size with -1 kept.
                    if (index < activity.pageDataList.size()) {
                        if (activity.pageDataList.get(index).isInFocus()) {
                            focusIndex = index;
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        break;
                    }
                }
                if (focusIndex != -1) {
                    activity.recyclerView.getLayoutManager().scrollToPosition(focusIndex);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Any int is accepted as action, and values outside 0 to 4 run the default branch.
     */
    public PlannerEditorRunnable(PW_YourPlannerEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}

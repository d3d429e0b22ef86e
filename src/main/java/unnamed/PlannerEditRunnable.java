/*
 * Carries out one of several deferred actions on a planner edit screen, chosen by the action code
 * given at construction. The actions are scrolling the RecyclerView to the page marked in focus,
 * launching PW_EditorActivity for a new page or for an existing page picked from the launch
 * intent, and clearing the activity's addingPage flag. Every branch reads and writes the
 * activity's public fields directly, so those fields must hold their current values when run is
 * called. Page lists come from pageDataList when it has entries and otherwise from jsonList.
 * Editor launches use request code 1234 to append a page and 123 to reopen one.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PlannerEditRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 scrolls to focus across either list, 1 and 4 append a page, 2
     * clears addingPage, 3 reopens a page from intent extras, and any other value scrolls to focus
     * using pageDataList only.
     */
    public final int action;
    /**
     * Activity whose fields every branch reads or writes; the final field keeps a reference to it
     * for the runnable's lifetime.
     */
    public final PW_YourPlannerEditActivity activity;

    public PlannerEditRunnable(PW_YourPlannerEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Finds the index of the first page whose isInFocus is true, searching pageDataList
            // when it is non-empty and jsonList otherwise. It does not fall back to jsonList when
            // pageDataList has entries but none is focused. Example: a pageDataList of three pages
            // with only index 1 focused gives position 1.
            case 0: {
                RecyclerView recyclerView;
                int position;
                // The list references are read once, so the search below uses the lists the
                // activity held when run started.
                ArrayList<PageTemplate> pageTemplates = activity.jsonList;
                ArrayList<PageTemplate> pageDataList = activity.pageDataList;
                if (pageDataList != null && !pageDataList.isEmpty()) {
                    position = 0;
                    while (true) {
                        // Running past the end means no page is focused; this is recorded as -1 so
                        // no scroll happens.
                        if (position >= pageDataList.size()) {
                            position = -1;
                            break;
                        } else if (pageDataList.get(position).isInFocus()) {
                            int focusMarker = PW_YourPlannerEditActivity.bottomPadding;
                            break;
                        } else {
                            position++;
                        }
                    }
                } else if (pageTemplates == null || pageTemplates.isEmpty()) {
                    // With both lists null or empty there is nothing to search.
                    position = -1;
                } else {
                    position = 0;
                    while (true) {
                        if (position >= pageTemplates.size()) {
                            position = -1;
                            break;
                        } else if (pageTemplates.get(position).isInFocus()) {
                            int focusMarker = PW_YourPlannerEditActivity.bottomPadding;
                            break;
                        } else {
                            position++;
                        }
                    }
                }
                // Scrolls only when a focused page was found and the RecyclerView exists; a layout
                // manager must already be set on it.
                if (position != -1 && (recyclerView = activity.recyclerView) != null) {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                    return;
                }
                return;
            }
            // Appends a page by opening the editor on a blank page placed after the design's last
            // existing page. Nothing happens while activity.design is null.
            case 1: {
                if (activity.design != null) {
                    int orientation = ApiConstants.MIN_COUNT;
                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                    // Every editor bundle starts from the orientation entry created here, marks
                    // the card as not fresh and carries the re-edit id and the my-design origin
                    // flag from the activity.
                    Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                    bundle.putInt("re_edit_id", activity.reEditId);
                    bundle.putBoolean("is_fresh_card", false);
                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                    bundle.putInt("journal_type", activity.design.getJournalType());
                    if (activity.design.getPageDataArrayList() != null && !activity.design.getPageDataArrayList().isEmpty()) {
                        // Last index of the design's page data, so 5 pages give page_position 4.
                        // When that list is null or empty the key is left out of the bundle.
                        bundle.putInt("page_position", activity.design.getPageDataArrayList().size() - 1);
                    }
                    bundle.putString("cover_img", activity.design.getCoverImg());
                    bundle.putString("template_name", activity.design.getTemplateName());
                    bundle.putString("cover_color", activity.design.getCoverColor());
                    bundle.putString("folder_link_id", activity.folderLinkId);
                    bundle.putBoolean("is_blank_page", true);
                    editorIntent.putExtra("bundle", bundle);
                    // Request code 1234 marks this append launch, apart from the reopen launches
                    // in case 3, which use 123.
                    activity.startActivityForResult(editorIntent, 1234);
                    return;
                }
                return;
            }
            case 2:
                // Clears the flag only; nothing else on the activity changes.
                activity.addingPage = false;
                return;
            // Reopens one existing page in the editor. The source list is pageDataList when it has
            // entries, otherwise jsonList; with neither, or without intent extras, nothing
            // happens. Only one lookup is tried, chosen by which extras exist, in this order:
            // pageUniqueId, then page_focus_index, then page_id together with planner_index and
            // label_index. If the chosen lookup finds no page, the method returns without trying
            // the next one.
            case 3: {
                ArrayList<PageTemplate> pageTemplates = activity.jsonList;
                ArrayList<PageTemplate> pageDataList = activity.pageDataList;
                if (pageDataList == null || pageDataList.isEmpty()) {
                    Intent intent;
                    // This block runs only when pageDataList is empty, so jsonList is the source
                    // list here; an empty jsonList or missing extras end the action silently.
                    if (pageTemplates != null && !pageTemplates.isEmpty() && (intent = activity.getIntent()) != null && intent.getExtras() != null) {
                        if (intent.hasExtra("pageUniqueId")) {
                            // Matches on the page's integer unique id; pages with a null unique id
                            // are skipped.
                            int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
                            for (PageTemplate pageTemplate : pageTemplates) {
                                if (pageTemplate != null && pageTemplate.getUniquePageId() != null && pageUniqueId == pageTemplate.getUniquePageId().intValue()) {
                                    // indexOf gives the first element equal to the match, and that
                                    // index in jsonList is what the editor receives as
                                    // page_position.
                                    int position = pageTemplates.indexOf(pageTemplate);
                                    int orientation = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList multiPageJsonList = activity.design;
                                    // The design-derived extras (journal type, cover image,
                                    // template name, cover color) are added only when a design is
                                    // loaded; otherwise the editor gets the bundle without them.
                                    if (multiPageJsonList != null) {
                                        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
                                        bundle.putString("cover_img", activity.design.getCoverImg());
                                        bundle.putString("template_name", activity.design.getTemplateName());
                                        bundle.putString("cover_color", activity.design.getCoverColor());
                                    }
                                    bundle.putInt("page_position", position);
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    editorIntent.putExtra("bundle", bundle);
                                    // Only the first matching page is opened; returning here skips
                                    // any later match.
                                    activity.startActivityForResult(editorIntent, 123);
                                    return;
                                }
                            }
                            return;
                        } else if (intent.hasExtra("page_focus_index")) {
                            // Picks the page whose index in the list equals the requested index,
                            // and a null page at that index means no launch. Example:
                            // page_focus_index 2 on a five-page list opens position 2, while 7
                            // matches nothing.
                            int focusIndex = intent.getExtras().getInt("page_focus_index");
                            Iterator<PageTemplate> iterator = pageTemplates.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate pageTemplate = iterator.next();
                                if (pageTemplate != null && focusIndex == pageTemplates.indexOf(pageTemplate)) {
                                    int position = pageTemplates.indexOf(pageTemplate);
                                    int orientation = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    MultiPageJsonList multiPageJsonList = activity.design;
                                    if (multiPageJsonList != null) {
                                        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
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
                        } else if (intent.hasExtra("page_id") && intent.hasExtra("planner_index") && intent.hasExtra("label_index")) {
                            Iterator<PageTemplate> iterator = pageTemplates.iterator();
                            while (iterator.hasNext()) {
                                PageTemplate pageTemplate = iterator.next();
                                // Objects.equals means a page_id extra that reads back as null
                                // compares unequal to every non-null page id instead of throwing.
                                if (pageTemplate != null && pageTemplate.getPageId() != null && Objects.equals(intent.getStringExtra("page_id"), pageTemplate.getPageId())) {
                                    int position = pageTemplates.indexOf(pageTemplate);
                                    int orientation = ApiConstants.MIN_COUNT;
                                    Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                    bundle.putInt("re_edit_id", activity.reEditId);
                                    bundle.putBoolean("is_fresh_card", false);
                                    bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                    bundle.putInt("page_position", position);
                                    bundle.putString("page_id", intent.getStringExtra("page_id"));
                                    bundle.putString("planner_index", intent.getStringExtra("planner_index"));
                                    bundle.putString("label_index", intent.getStringExtra("label_index"));
                                    bundle.putString("folder_link_id", activity.folderLinkId);
                                    MultiPageJsonList multiPageJsonList = activity.design;
                                    if (multiPageJsonList != null) {
                                        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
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
                // From here on pageDataList has entries and is the source list. The three lookups
                // repeat the jsonList ones above, with positions taken from pageDataList.
                Intent intent = activity.getIntent();
                if (intent != null && intent.getExtras() != null) {
                    if (intent.hasExtra("pageUniqueId")) {
                        int pageUniqueId = intent.getExtras().getInt("pageUniqueId");
                        for (PageTemplate pageData : pageDataList) {
                            if (pageData != null && pageData.getUniquePageId() != null && pageUniqueId == pageData.getUniquePageId().intValue()) {
                                // position indexes pageDataList, and that is what the editor
                                // receives while this list is in use.
                                int position = pageDataList.indexOf(pageData);
                                int orientation = ApiConstants.MIN_COUNT;
                                Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                bundle.putInt("re_edit_id", activity.reEditId);
                                bundle.putBoolean("is_fresh_card", false);
                                bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                MultiPageJsonList multiPageJsonList = activity.design;
                                if (multiPageJsonList != null) {
                                    bundle.putInt("journal_type", multiPageJsonList.getJournalType());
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
                        Iterator<PageTemplate> iterator = pageDataList.iterator();
                        while (iterator.hasNext()) {
                            PageTemplate pageData = iterator.next();
                            // Same index match as in the jsonList branch, applied to pageDataList.
                            if (pageData != null && focusIndex == pageDataList.indexOf(pageData)) {
                                int position = pageDataList.indexOf(pageData);
                                int orientation = ApiConstants.MIN_COUNT;
                                Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                bundle.putInt("re_edit_id", activity.reEditId);
                                bundle.putBoolean("is_fresh_card", false);
                                bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                MultiPageJsonList multiPageJsonList = activity.design;
                                if (multiPageJsonList != null) {
                                    bundle.putInt("journal_type", multiPageJsonList.getJournalType());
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
                        for (PageTemplate pageData : pageDataList) {
                            if (pageData != null && pageData.getPageId() != null && Objects.equals(intent.getStringExtra("page_id"), pageData.getPageId())) {
                                int position = pageDataList.indexOf(pageData);
                                int orientation = ApiConstants.MIN_COUNT;
                                Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                                bundle.putInt("re_edit_id", activity.reEditId);
                                bundle.putBoolean("is_fresh_card", false);
                                bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                                bundle.putInt("page_position", position);
                                bundle.putString("page_id", intent.getStringExtra("page_id"));
                                bundle.putString("planner_index", intent.getStringExtra("planner_index"));
                                bundle.putString("label_index", intent.getStringExtra("label_index"));
                                bundle.putString("folder_link_id", activity.folderLinkId);
                                MultiPageJsonList multiPageJsonList = activity.design;
                                if (multiPageJsonList != null) {
                                    bundle.putInt("journal_type", multiPageJsonList.getJournalType());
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
            // Same append launch as case 1, but without the is_blank_page extra. It reads
            // activity.design with no null check, so the design must be set before this action
            // runs.
            case 4: {
                int orientation = ApiConstants.MIN_COUNT;
                Intent editorIntent = new Intent(activity, PW_EditorActivity.class);
                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                bundle.putInt("re_edit_id", activity.reEditId);
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", activity.fromMyDesign);
                bundle.putInt("journal_type", activity.design.getJournalType());
                if (activity.design.getPageDataArrayList() != null && !activity.design.getPageDataArrayList().isEmpty()) {
                    // Left out when the design has no pages, as in case 1.
                    bundle.putInt("page_position", activity.design.getPageDataArrayList().size() - 1);
                }
                bundle.putString("cover_img", activity.design.getCoverImg());
                bundle.putString("template_name", activity.design.getTemplateName());
                bundle.putString("cover_color", activity.design.getCoverColor());
                bundle.putString("folder_link_id", activity.folderLinkId);
                editorIntent.putExtra("bundle", bundle);
                activity.startActivityForResult(editorIntent, 1234);
                return;
            }
            // Fallback for any other action code. It searches only pageDataList for the focused
            // page and scrolls to it; unlike case 0, pageDataList, recyclerView and its layout
            // manager must all be non-null here.
            default: {
                ArrayList<PageTemplate> pageDataList = activity.pageDataList;
                int position = 0;
                while (true) {
                    if (position >= pageDataList.size()) {
                        position = -1;
                        break;
                    } else if (pageDataList.get(position).isInFocus()) {
                        int focusMarker = PW_YourPlannerEditActivity.bottomPadding;
                        break;
                    } else {
                        position++;
                    }
                }
                if (position != -1) {
                    activity.recyclerView.getLayoutManager().scrollToPosition(position);
                    return;
                }
                return;
            }
        }
    }
}

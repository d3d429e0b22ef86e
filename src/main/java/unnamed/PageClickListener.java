package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * Clicks in the long-press menus of pages and templates.
 * Planner screen's page menu: kind 0 duplicates the page (a copy goes in right after it), kind 1
 * adds a blank page of its size after it (PW_YourPlannerEditActivity.addPageFromTemplate).
 * Template list's menu (DesignListFragment): kind 0 opens the template as a tap does, kind 1
 * shares it. The menu is closed first in every case. The editor's header reminder button
 * (kind 2) opens the page's reminders sheet.
 */
public final class PageClickListener implements View.OnClickListener {
    public final Object owner;
    public final PopupWindow popupWindow;
    public final Object clicked;
    public final int position;
    public final int kind;

    public PageClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, Object clicked, int position, int kind) {
        this.owner = activity;
        this.popupWindow = popupWindow;
        this.clicked = clicked;
        this.position = position;
        this.kind = kind;
    }

    public PageClickListener(DesignListFragment fragment, Object template, int kind) {
        this.owner = fragment;
        this.popupWindow = fragment.popupWindow;
        this.clicked = template;
        this.position = -1;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (owner instanceof DesignListFragment) {
            DesignListFragment fragment = (DesignListFragment) owner;
            if (kind == 0) {
                fragment.logTemplateTap(clicked, true);
            } else if (clicked instanceof PageTemplate) {
                AppUtils2.shareTemplate(fragment.activity, (PageTemplate) clicked, "templates_tab", "", fragment.catalogTitle);
            }
            return;
        }
        if (owner instanceof PlannerEditorFragment) {
            // The editor header's reminder button: the page's reminder drafts in the reminders
            // sheet, nothing following it (the sheet's "editor_header").
            PlannerEditorFragment editor = (PlannerEditorFragment) owner;
            if (editor.hasPageFragment()) {
                ((PageFragment) editor.getEditorFragment()).collectReminders(entries -> SaveCallback.showReminderSheet(editor, entries, null));
            }
            return;
        }
        PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) owner;
        if (kind == 1) {
            PW_YourPlannerEditActivity.addPageFromTemplate(activity, clicked, position);
            return;
        }
        if (clicked instanceof PageTemplate) {
            try {
                activity.insertPage(position + 1, ((PageTemplate) clicked).clone());
                AppUtils2.showMessageOnUiThread(activity, activity.titleView, activity.getString(R.string.page_added));
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The planner editor's form: its header's reminder button (btnReminderListGif, shown for
     * journal type 1 or with the extra actions hidden), which opens the page's reminders sheet.
     */
    public PageClickListener(PlannerEditorFragment editor, int kind) {
        this.owner = editor;
        this.popupWindow = null;
        this.clicked = null;
        this.position = -1;
        this.kind = kind;
    }
}

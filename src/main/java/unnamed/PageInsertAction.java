/*
 * Runs when a planner page is picked for insertion into the editor. If GsonProvider finds a
 * matching page, that page is opened. Otherwise a page is built through AddPlannerPageRunnable
 * when there is no source index, or by cloning the default page at srcPageIndex and stamping it
 * with planner data. Each opening step is posted to the main looper, delayed 200 ms after hiding
 * the keyboard while the fragment is animating, and skipped when the host activity is gone.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

public final class PageInsertAction implements Consumer {

    public final EditorFragment fragment;

    public final int srcPageIndex;
    public final ArrayList plannerJsons;
    public final String plannerType;

    public final String tag;
    public final int customIndex;
    public final long plannerDate;

    public PageInsertAction(EditorFragment editorFragment, int srcPageIndex, ArrayList plannerJsons, String plannerType, long plannerDate, String tag, int customIndex) {
        this.fragment = editorFragment;
        this.srcPageIndex = srcPageIndex;
        this.plannerJsons = plannerJsons;
        this.plannerType = plannerType;
        this.plannerDate = plannerDate;
        this.tag = tag;
        this.customIndex = customIndex;
    }

    @Override
    public final void accept(Object obj) {
        int delay;
        String value = (String) obj;
        EditorFragment editorFragment = this.fragment;
        JournalTemplate journalTemplateModel = editorFragment.designData;
        int srcPageIndex = this.srcPageIndex;
        // A matching page for this source index, planner type and date takes priority over
        // creating a new one.
        PageDesign findJournalEntry = GsonProvider.findJournalEntry(srcPageIndex, this.plannerJsons, this.plannerType, this.plannerDate, journalTemplateModel);
        String tag = this.tag;
        if (findJournalEntry != null) {
            if (editorFragment.isActivityAlive()) {
                if (editorFragment.isAnimating) {
                    AppUtils2.hideKeyboard(editorFragment.hostActivity);
                    delay = 200;
                } else {
                    delay = 0;
                }
                // Posting to the main looper runs the opening on the UI thread, whatever thread
                // called accept.
                new Handler(Looper.getMainLooper()).postDelayed(new OpenPageRunnable(editorFragment, tag, findJournalEntry), delay);
                return;
            }
            editorFragment.hideDefaultProgressBar();
            return;
        }
        int customIndex = this.customIndex;
        // An index of -1 means there is no default page to clone, so AddPlannerPageRunnable builds
        // the page with the custom index.
        if (srcPageIndex == -1) {
            if (editorFragment.isActivityAlive()) {
                editorFragment.showDefaultProgressBarWithoutHide();
                if (editorFragment.isAnimating) {
                    AppUtils2.hideKeyboard(editorFragment.hostActivity);
                    delay = 200;
                } else {
                    delay = 0;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new AddPlannerPageRunnable(editorFragment, this.plannerType, tag, this.plannerJsons, this.plannerDate, customIndex), delay);
                return;
            }
            return;
        }
        PageDesign newPage = null;
        try {
            // Any failure to fetch or clone is printed and leaves newPage null, which ends the
            // call.
            newPage = GsonProvider.getJloAt(srcPageIndex, editorFragment.designData.getDefaultJloList()).clone();
        } catch (Throwable error) {
            error.printStackTrace();
        }
        if (newPage == null) {
            editorFragment.designData.getDefaultJloList().size();
            return;
        }
        String plannerType = this.plannerType;
        editorFragment.showDefaultProgressBarWithoutHide();
        // The group id joins index and type, so index 3 and type "daily" give "3_daily". Fresh
        // UUIDs give the clone its own main and page ids.
        newPage.setPageGroupId(srcPageIndex + "_" + plannerType);
        newPage.setSrcPageIndex(srcPageIndex);
        newPage.setMainUUID(UUID.randomUUID().toString());
        newPage.setPageId(UUID.randomUUID().toString());
        ((PlannerJson) newPage.getPlannerJson().get(0)).setCustomIndex(customIndex);
        ((PlannerJson) newPage.getPlannerJson().get(0)).setSrcPageIndex(srcPageIndex);
        ((PlannerJson) newPage.getPlannerJson().get(0)).setPlannerDate(this.plannerDate);
        ((PlannerJson) newPage.getPlannerJson().get(0)).setPlannerType(plannerType);
        // The first PlannerJson entry has just received the custom index, source index, date and
        // type, so the clone needs at least one entry. Flags are then reset and the first planner
        // date reported before the page opens.
        EditorFragment.resetPageFlags(newPage);
        GsonProvider.notifyFirstPlannerDate(newPage);
        if (editorFragment.isActivityAlive()) {
            delay = editorFragment.isAnimating ? 200 : 0;
            if (editorFragment.isAnimating) {
                AppUtils2.hideKeyboard(editorFragment.hostActivity);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new OpenPageRunnable(editorFragment, newPage, tag), delay);
            return;
        }
        editorFragment.hideDefaultProgressBar();
    }
}

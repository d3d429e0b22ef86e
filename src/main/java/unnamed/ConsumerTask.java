/*
 * Handles the result of an asynchronous step for one of several screens. The kind chosen at
 * construction picks both the branch and the type that target is cast to. Three branches take a
 * list of font names and check each one against the remote config's font families. If any fonts
 * are missing, they download the deduplicated list with a callback on the same target; otherwise
 * they go on to open the journal. Kind 4 refreshes a list after a folder is deleted, and kind 5
 * applies a selected design to the list fragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ConsumerTask implements ConsumerCallback {
    /**
     * Kinds 0, 3, 4 and 5 have their own branches; any other value runs the default branch, which
     * casts target to PagesFromBookDialog.
     */
    public final int kind;
    public final Object target;

    public ConsumerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0 -> {
                final JournalEditorLauncher launcher = (JournalEditorLauncher) target;
                ArrayList<String> fontNames = (ArrayList<String>) result;
                fontNames.size();
                FontConfig remoteConfig = FontConfigManager.getInstance().getFontConfig();

                // Filled from the remote font families only when the config, its data and a
                // non-empty family list are all present; otherwise it stays empty and every name
                // is checked against an empty list.
                ArrayList localFonts = new ArrayList<>();
                if (remoteConfig != null && remoteConfig.getData() != null
                        && remoteConfig.getData().getFontFamily() != null
                        && !remoteConfig.getData().getFontFamily().isEmpty()) {
                    localFonts.addAll(remoteConfig.getData().getFontFamily());
                }

                ArrayList missingFonts = new ArrayList<>();
                // Each name is wrapped in a fresh TextJson so it can go to the launcher's static
                // helper along with localFonts and missingFonts, which the branch afterwards reads
                // as the fonts to fetch.
                for (String fontName : fontNames) {
                    TextJson textConfig = new TextJson();
                    textConfig.setFontName(fontName);
                    JournalEditorLauncher.collectMissingFont(textConfig, localFonts, missingFonts);
                }

                missingFonts.size();
                JsonUtils.getInstance().toJson(missingFonts);

                // The download receives this returned list, while the choice below tests
                // missingFonts itself.
                ArrayList uniqueFonts = JournalEditorLauncher.dedupeFontFiles(missingFonts);
                JsonUtils.getInstance().toJson(uniqueFonts);

                if (!missingFonts.isEmpty()) {
                    FontConfigManager.getInstance().downloadFontFiles(
                            uniqueFonts, new DismissListener2(launcher, 20));
                } else {
                    MultiPageJsonList journal = launcher.journal;
                    // A journalObjects list with one entry opens the editor directly; otherwise
                    // the journal first goes through AppInfoUtils.prepareJournal, with a
                    // LambdaTask of kind 1 carrying the launcher and journal on.
                    if (launcher.journalObjects.size() == 1) {
                        launcher.openEditor(journal);
                    } else {
                        AppInfoUtils.prepareJournal(journal, new LambdaTask(1, launcher, journal));
                    }
                }
            }
            case 3 -> {
                final PW_EditActivity activity = (PW_EditActivity) target;
                ArrayList<String> fontNames = (ArrayList<String>) result;
                int editState = PW_EditActivity.editState;
                fontNames.size();
                FontConfig remoteConfig = FontConfigManager.getInstance().getFontConfig();

                ArrayList localFonts = new ArrayList<>();
                if (remoteConfig != null && remoteConfig.getData() != null
                        && remoteConfig.getData().getFontFamily() != null
                        && !remoteConfig.getData().getFontFamily().isEmpty()) {
                    localFonts.addAll(remoteConfig.getData().getFontFamily());
                }

                ArrayList missingFonts = new ArrayList<>();
                for (String fontName : fontNames) {
                    TextJson textConfig = new TextJson();
                    textConfig.setFontName(fontName);
                    PW_EditActivity.resolveTextFont(textConfig, localFonts, missingFonts);
                }

                missingFonts.size();
                JsonUtils.getInstance().toJson(missingFonts);

                ArrayList uniqueFonts = PW_EditActivity.removeDuplicateFonts(missingFonts);
                JsonUtils.getInstance().toJson(uniqueFonts);

                if (!missingFonts.isEmpty()) {
                    // This screen's download callback is a CallbackAdapter of kind 14 on the
                    // activity, where kind 0 uses DismissListener2 of kind 20.
                    FontConfigManager.getInstance().downloadFontFiles(
                            uniqueFonts, new CallbackAdapter(activity, 14));
                } else {
                    MultiPageJsonList design = activity.journalData;
                    // Mirrors kind 0 for the edit activity: a single page is saved and opened at
                    // once, and more pages are prepared first with a LambdaTask of kind 3.
                    if (activity.pages.size() == 1) {
                        activity.saveAndOpenEditor(design);
                    } else {
                        AppInfoUtils.prepareJournal(design, new LambdaTask(3, activity, design));
                    }
                }
            }
            case 4 -> {
                final PlannerListFragment fragment = (PlannerListFragment) target;
                // The if below unboxes this value, so a null result throws NullPointerException; a
                // false result leaves the list untouched.
                Boolean deleted = (Boolean) result;
                fragment.getClass();
                if (deleted) {
                    // Refreshes the cards and hides the progress bar, then shows a snackbar with
                    // the folder_deleted text on the activity, anchored to the recycler view.
                    fragment.refreshCardList();
                    fragment.hideDefaultProgressBar();
                    RecyclerView listView = fragment.recyclerView;
                    String message = fragment.getString(R.string.folder_deleted);
                    AppUtils2.showSnackbarOnUi(fragment.activity, listView, message);
                }
            }
            case 5 -> {
                final DesignSelectionObserver observer = (DesignSelectionObserver) target;
                MultiPageJsonList design = (MultiPageJsonList) result;
                PlannerListFragment fragment = observer.fragment;
                // Runs before the null check, so the progress bar is hidden even when no design
                // arrived.
                fragment.hideDefaultProgressBar();
                if (design == null) return;
                // Sets the re-edit id to -1, passes the design to markDownloaded with false and
                // updates the reminder design ids. It then removes the design's entry from
                // designMap; a null or empty design id leaves the map as it is.
                design.setReEdit_Id(-1);
                fragment.markDownloaded(design, false);
                AppUtils2.updateReminderDesignIds(fragment.activity, design);
                if (design.getDesignId() != null && !design.getDesignId().isEmpty()) {
                    fragment.designMap.remove(design.getDesignId());
                }
                // The re-edit id's hand-off to a DesignViewModel (a class the tree does not have;
                // nothing observes it) stands in ConsumerTaskOtherVersion.reEditIdUpdate.
            }
            default -> {
                final PagesFromBookDialog dialog = (PagesFromBookDialog) target;
                ArrayList<String> fontNames = (ArrayList<String>) result;
                fontNames.size();
                FontConfig remoteConfig = FontConfigManager.getInstance().getFontConfig();

                ArrayList localFonts = new ArrayList<>();
                if (remoteConfig != null && remoteConfig.getData() != null
                        && remoteConfig.getData().getFontFamily() != null
                        && !remoteConfig.getData().getFontFamily().isEmpty()) {
                    localFonts.addAll(remoteConfig.getData().getFontFamily());
                }

                ArrayList missingFonts = new ArrayList<>();
                for (String fontName : fontNames) {
                    TextJson textConfig = new TextJson();
                    textConfig.setFontName(fontName);
                    PagesFromBookDialog.resolveFontName(textConfig, localFonts, missingFonts);
                }

                missingFonts.size();
                JsonUtils.getInstance().toJson(missingFonts);

                ArrayList uniqueFonts = PagesFromBookDialog.removeDuplicateFonts(missingFonts);
                JsonUtils.getInstance().toJson(uniqueFonts);

                // Missing fonts are downloaded with a CallbackAdapter of kind 27 on the dialog.
                // With none missing, the journal data goes straight to checkPlannerPreview, with
                // no single-page shortcut as in kinds 0 and 3.
                if (!missingFonts.isEmpty()) {
                    FontConfigManager.getInstance().downloadFontFiles(
                            uniqueFonts, new CallbackAdapter(dialog, 27));
                } else {
                    MultiPageJsonList journal = dialog.journalData;
                    dialog.checkPlannerPreview(journal);
                }
            }
        }
    }
}

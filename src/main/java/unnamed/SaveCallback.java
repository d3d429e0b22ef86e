package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a planner editor's save hands on: the editor that started it and whether it only saves
 * (no leaving the editor afterwards). The night-mode monitor keeps its location state in the
 * same kind of holder: the cached twilight state, the location manager and the context.
 *
 * As the save's SearchCallback it receives the reminder drafts the current page collected: with
 * none, the save goes on at once; otherwise the add-reminders sheet opens for that page and the
 * save goes on once the sheet is done (this holder is the sheet's stickerCallback, invoked when the
 * sheet closes or after the picked reminders are written into the page).
 *
 * As the upload's CompletionListener (saveCurrentData hands it to DesignRequests) it ends the
 * editor's save once the design upload is done: onSaveFinished, the editor's own end of a save;
 * with the flag set (a share's upload, saveCurrentData(true)) the share goes on instead.
 */
public final class SaveCallback implements SearchCallback, Function1<Object, Unit>, CompletionListener {
    public final PlannerEditorFragment fragment;
    public final boolean onlySave;
    public Object twilightState;
    public Object locationManager;
    public Object context;

    public SaveCallback(PlannerEditorFragment fragment) {
        this(fragment, false);
    }

    public SaveCallback(PlannerEditorFragment fragment, boolean onlySave) {
        this.fragment = fragment;
        this.onlySave = onlySave;
    }

    /**
     * The page's drafts in the reminders sheet (showReminderSheet); with none, or with the editor
     * gone, the save goes on at once.
     */
    @Override
    public void onResult(ArrayList entries) {
        if (!showReminderSheet(fragment, entries, this)) {
            invoke(null);
        }
    }

    /**
     * Opens ReminderSheetFragment with the page's drafts and the ids the editor's page dialog uses
     * for the same page: the editor's row id (reEditId, else the session's), the design id of
     * journalData, and the page id and sample image of the page the current PageFragment shows.
     * `then` follows the sheet: the save's follow-up, or null from the editor header's reminder
     * button (the sheet tells the two apart by it: "editor_back" / "editor_header"). False, and no
     * sheet, when there are no drafts or the editor is gone.
     */
    public static boolean showReminderSheet(PlannerEditorFragment editor, ArrayList entries, Function1<Object, Unit> then) {
        if (entries == null || entries.isEmpty() || !AppUtils2.isContextAlive(editor.getActivity()) || !editor.isAdded()) {
            return false;
        }
        ReminderSheetFragment sheet = new ReminderSheetFragment();
        sheet.reminderDrafts.clear();
        sheet.reminderDrafts.addAll(entries);
        if (editor.reEditId == -1) {
            editor.reEditId = MultiPageSession.getInstance().getReEditId();
        }
        sheet.digitCount = editor.reEditId;
        if (editor.journalData != null) {
            sheet.designId = editor.journalData.getDesignId();
        }
        if (editor.hasPageFragment()) {
            PageTemplate page = ((PageFragment) editor.getPageFragment()).currentData;
            if (page != null) {
                sheet.denominations = page.getPageId();
                sheet.thumbImage = page.getSampleImg();
            }
        }
        sheet.editorRef = new PlannerHelper(editor);
        sheet.stickerCallback = then;
        sheet.show(editor.getActivity().getSupportFragmentManager(), ReminderSheetFragment.class.getName());
        return true;
    }

    /** The save's follow-up: goes on with the save as the editor does when no sheet is shown. */
    @Override
    public Unit invoke(Object ignored) {
        fragment.saveMode = 2;
        fragment.onSaveAction(onlySave);
        return Unit.INSTANCE;
    }

    /**
     * The design upload is done. For a share (saveCurrentData(true): uploadAndShare, or the share's
     * first save in NotificationHandler) the editor's design takes the server's id, owner and
     * user from its stored row, which the upload wrote, and the share goes on (onShareRequested,
     * which opens the invite's share sheet); an upload that gave no id only ends the progress.
     * Otherwise the editor finishes its save (onSaveFinished).
     */
    @Override
    public void onFinish() {
        if (!onlySave || fragment.journalData == null) {
            fragment.onSaveFinished();
            return;
        }
        fragment.hideDefaultProgressBar();
        MultiPageJsonList stored = fragment.getSaveManager().getDesignById(fragment.reEditId, false);
        if (stored != null && stored.getDesignId() != null && !stored.getDesignId().isEmpty()) {
            fragment.journalData.setDesignId(stored.getDesignId());
            fragment.journalData.setIsOwner(stored.getIsOwner());
            fragment.journalData.setUser_uuid(stored.getUser_uuid());
            fragment.onShareRequested();
        }
    }
}

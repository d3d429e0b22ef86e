/*
 * Receives template edits from the planner list and routes them. A new template becomes a fresh
 * card record; an edited one is either replaced locally or saved through DesignRequests with a
 * callback. handleLimitReached decides between launching ProManager and showing a survey.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

public final class TemplateSaveCallback implements TemplateEditListener {

	public final PlannerListFragment planner;

	public TemplateSaveCallback(PlannerListFragment planner) {
		this.planner = planner;
	}

	@Override
	public void onTemplateSaved(int position, MultiPageJsonList design, boolean isNew) {
		// There are three paths. A new template is copied into a new card. An edited template with
		// no design id, or with a signed-out user, is opened and replaced at position locally.
		// Otherwise a progress bar is shown and DesignRequests.saveDesignMeta runs with a
		// CallbackAction (code 7) carrying the design and position.
		if (isNew) {
			saveNewDesign(design);
		} else if (design.getDesignId() == null || design.getDesignId().isEmpty()
				|| !AppPreferences.getInstance().isUserSignedIn()) {
			PlannerListFragment.openCardDetail(planner, design);
			planner.replaceCard(position, design);
		} else {
			planner.showDefaultProgressBarWithoutHide();
			DesignRequests.saveDesignMeta(planner.activity, design, new DesignSyncCallback(this, design, position, 7));
		}
	}

	private void saveNewDesign(MultiPageJsonList design) {
		MultiPageJsonList cardJson = folderRecord(design);

		int reEditId = -1;
		// The re-edit id stays -1 unless both stores exist. In that case the backup design is
		// placed in DesignCache before insert, and insert's returned string must parse as an int
		// or parseInt throws NumberFormatException.
		if (planner.cardDatabase != null && planner.dataStore != null) {
			ActionDispatcher2.getInstance().setBackupDesign(cardJson);
			String reEditIdStr = planner.dataStore.insertDesign(null, true);
			reEditId = Integer.parseInt(reEditIdStr);
		}
		cardJson.setReEdit_Id(reEditId);

		if (AppPreferences.getInstance().isUserSignedIn()) {
			planner.showDefaultProgressBarWithoutHide();
			DesignRequests.queueDesignUpload(planner.activity, cardJson, new NewFolderUploadCallback(planner, cardJson));
		} else {
			PlannerListFragment.syncCardDesign(planner, cardJson);
		}
	}

	/** A new folder's record from the sheet's named design (also the folder screen's, ActionCallback). */
	static MultiPageJsonList folderRecord(MultiPageJsonList design) {
		// Only the template name and cover color are copied; the journal type is fixed at 3.
		MultiPageJsonList cardJson = new MultiPageJsonList();
		cardJson.setJournalType(3);
		cardJson.setTemplateName(design.getTemplateName());
		cardJson.setCoverColor(design.getCoverColor());

		if (cardJson.getUniqueID() == null || design.getUniqueID().isEmpty()) {
			cardJson.setUniqueID(UUID.randomUUID().toString());
		}
		return cardJson;
	}

	public void handleLimitReached() {
		PlannerListFragment planner = this.planner;

		// When a free user's designs reach the limit, on a tablet, ProManager is launched with the
		// limit_reached / new_planner bundle and nothing else runs.
		if (AppUtils2.isLimitReached(planner.getDataStore())) {
			boolean isTablet = AppUtils2.isTablet(planner.activity);
			if (isTablet) {
				Bundle params = BundleUtils.bundleOf(
						"come_from", "limit_reached",
						"is_from", "new_planner");
				ProManager.getInstance().openProScreen((FragmentActivity) planner.activity, params);
				return;
			}
		}

		// isBusy is set here and not cleared, so later calls skip the refresh and survey.
		// refreshTask is posted after 500 ms, and the survey is suppressed while journalDialog is
		// visible.
		if (!planner.isBusy) {
			planner.isBusy = true;

			if (planner.refreshTask != null) {
				planner.getMainHandler().postDelayed(planner.refreshTask, 500L);
			}

			Fragment journalDialog = planner.journalDialog;
			if (journalDialog != null && journalDialog.isVisible()) {
				return;
			}
			planner.showSurveyDialog();
		}
	}
}

package unnamed;

import android.app.Activity;

/**
 * DesignSyncCallback's owners of another version's lists, moved here: a TemplateActionListener
 * (YourPlannerFragment's, staying out) opens the saved design in that list, and a
 * DesignSaveCallback2 (staying out; its running twin is TemplateSaveCallback) takes the planner
 * list's steps; both hide their screen's progress first. This file stays on left-out.txt.
 */
final class DesignSyncCallbackOtherVersion {
    static final class DesignSyncCallback {
        public Object owner;
        public Object design;

        public void onSuccess() {
            if (owner instanceof TemplateActionListener) {
                YourPlannerFragment.loadAndOpenDesign(((TemplateActionListener) owner).fragment, (JournalTemplate) design);
            } else if (owner instanceof TemplateSaveCallback || owner instanceof DesignSaveCallback2) {
                PlannerListFragment fragment = owner instanceof TemplateSaveCallback
                        ? ((TemplateSaveCallback) owner).planner : ((DesignSaveCallback2) owner).fragment;
                PlannerListFragment.openCardDetail(fragment, (MultiPageJsonList) design);
            }
        }

        private Activity hideProgress() {
            if (owner instanceof TemplateActionListener) {
                ((TemplateActionListener) owner).fragment.hideDefaultProgressBar();
                return ((TemplateActionListener) owner).fragment.hostActivity;
            }
            PlannerListFragment fragment = owner instanceof TemplateSaveCallback
                    ? ((TemplateSaveCallback) owner).planner : ((DesignSaveCallback2) owner).fragment;
            fragment.hideDefaultProgressBar();
            return fragment.activity;
        }
    }

    /** DesignSyncCallback.hideProgress's FolderEditCallback branch, moved unchanged (FolderEditCallback stays out). */
    static Activity hideFolderEditProgress(Object owner) {
        if (owner instanceof FolderEditCallback) {
            ((FolderEditCallback) owner).activity.hideProgressDialog();
            return ((FolderEditCallback) owner).activity;
        }
        return null;
    }
}

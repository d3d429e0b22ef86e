package unnamed;

/**
 * What the folder screen (PW_FolderEditActivity) answers for the shared holders its first-commit
 * calls hand results to, so those holders (built in classes the app compiles apart from the
 * screen) reach the screen through this type: a planner's delete confirmation (AppContext kind
 * 19), the folder's own three-button delete (AdapterListener2 code 17), a planner's server copy
 * (ProgressBarHelper kind 19) and the co-plan upgrade prompt (BaseFragment.requireLogin).
 */
public interface FolderScreenHost {
    void onPlannerDeleteChosen(MultiPageJsonList design, int which);

    void onFolderDeleteChosen(MultiPageJsonList folder, int which);

    void onDesignCopied(MultiPageJsonList original, Object copy);

    void showUpgradePrompt(boolean openDirectly, boolean isCoPlan, Runnable onClosed);
}

package unnamed;

/**
 * The actions the many-kind handler (PlannerActionHandler) answers for its hosts: a result or
 * a refresh to apply, a status to re-check, a position to scroll to, a primary action that
 * finished or failed, and the settings, sample and secondary dialogs to open.
 */
public interface OnActionListener {
    void onResult(Object data);

    void onProgressChanged(int position, int progress);

    void onRefreshRequested();

    void onStatusChecked();

    void scrollToPositionRequested(int index);

    void onError();

    void showSampleSettingsDialog();

    void checkAndNavigate();

    void onNoOp();

    void onPrimaryAction();

    void onFinishAction();

    void onPrimaryActionFailed();

    void openSettingsSheet();

    void showSecondaryDialog();
}

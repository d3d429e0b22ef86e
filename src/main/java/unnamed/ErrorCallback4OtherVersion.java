package unnamed;

/**
 * ErrorCallback4's kind 12, moved here: importing a .planwiz file on the home screen failed, so it
 * shows "Import failed", as the settings screen's import does. Only PermissionClickListener, which
 * nothing constructs, builds that kind (with a host that has an activity and isAdded, which the
 * HomePresenter view model has not). Stays on left-out.txt.
 */
public final class ErrorCallback4OtherVersion {
    public final Object target;
    public final int kind;

    public ErrorCallback4OtherVersion(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke(Object value) {
        if (kind == 12) {
            HomePresenter homePresenter = (HomePresenter) target;
            if (AppUtils2.isContextAlive(homePresenter.activity) && homePresenter.isAdded()) {
                AppUtils2.showErrorToast(homePresenter.activity, "Import failed");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

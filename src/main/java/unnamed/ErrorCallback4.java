package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback bound to a screen; the kind picks the job. Kind 12 is told that
 * importing a .planwiz file on the home screen failed and shows "Import failed", as the settings
 * screen's import does; the other kinds only take the value.
 */
public final class ErrorCallback4 implements Function1 {
    public final Object target;
    public final int kind;

    public ErrorCallback4(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 12) {
            HomePresenter homePresenter = (HomePresenter) target;
            if (AppUtils2.isContextAlive(homePresenter.activity) && homePresenter.isAdded()) {
                AppUtils2.showErrorToast(homePresenter.activity, "Import failed");
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Click callback that takes a View, requires it to be non-null, and runs through AppUtils.execute
 * a LoadErrorEvent built from its activity, flag, two actions and dialog, with mode 1. It returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ActionClickListener3 implements Function1 {

    public final FragmentActivity activity;
    public final boolean flag;
    public final Function0 first;
    public final Function0 second;
    public final Dialog callback;

    @Override
    public final Object invoke(Object view) {
        // The argument is cast to View first, so a non-View argument throws ClassCastException
        // before the null check runs.
        Preconditions2.checkParameterNotNull((View) view, "v");
        AppUtils.execute(new LoadErrorEvent(
            activity,
            flag,
            first,
            second,
            callback,
            1
        ));
        return Unit.INSTANCE;
    }

    public ActionClickListener3(
        FragmentActivity activity,
        boolean flag,
        Function0 first,
        Function0 second,
        Dialog callback) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}

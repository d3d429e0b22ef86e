package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ViewMatchPredicate extends Lambda implements UnaryFunction {
    public final View view;

    public ViewMatchPredicate(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast to BitmapHolder throws ClassCastException for any other argument type.
        ViewReference reference = (BitmapHolder)object;
        ParamChecks.checkNotNull(reference, "it");
        // Compares by identity, not equals, so only this exact view instance matches.
        return reference.getView() == this.view;
    }
}

/*
 * Resolves view ids first through the parent source and, when that has no view, through the host
 * DialogFragment's dialog, returning null if neither exists.
 */
package unnamed;

import android.view.View;

public final class FragmentViewSource extends ViewSource {

    public final androidx.fragment.app.DialogFragment host;
    public final ViewSource parentSource;

    public FragmentViewSource(androidx.fragment.app.DialogFragment context, ViewSource releaseProviderAbstract) {
        this.host = context;
        this.parentSource = releaseProviderAbstract;
    }

    @Override
    public View findView(int i) {
        ViewSource parentSource = this.parentSource;
        if (parentSource.hasView()) {
            return parentSource.findView(i);
        } else {
            return host.getDialog() != null ? host.getDialog().findViewById(i) : null;
        }
    }

    @Override
    public boolean hasView() {
        ViewSource parentSource = this.parentSource;
        // True as soon as either lookup path in findView can succeed.
        return parentSource.hasView() || host.getDialog() != null;
    }
}

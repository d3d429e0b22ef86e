package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (view binding's runtime interface), which the registry doesn't
 * serve: a generated binding gives the root view of the layout it was inflated from. The served
 * tooltip library's own bindings implement it.
 */
public interface ViewBinding {
    View getRoot();
}

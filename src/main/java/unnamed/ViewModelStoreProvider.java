/*
 * Kotlin zero-argument function that returns the captured owner's ViewModelStore. The store is
 * looked up again on each invoke, not once when the function is created.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    final ViewModelStoreOwner viewModelStoreOwner;

    public ViewModelStoreProvider(ViewModelStoreOwner owner) {
        super(0);
        this.viewModelStoreOwner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.viewModelStoreOwner.getViewModelStore();
    }
}

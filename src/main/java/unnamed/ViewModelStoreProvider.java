package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    final StoreOwner viewModelStoreOwner;

    public ViewModelStoreProvider(StoreOwner owner) {
        super(0);
        this.viewModelStoreOwner = owner;
    }

    @Override
    public final ModelStore invoke() {
        return this.viewModelStoreOwner.getViewModelStore();
    }
}

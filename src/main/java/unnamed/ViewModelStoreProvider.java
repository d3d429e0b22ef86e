package unnamed;

public final class ViewModelStoreProvider extends LambdaBase implements Action3 {

    final StoreOwner viewModelStoreOwner;

    public ViewModelStoreProvider(StoreOwner owner) {
        super(0);
        this.viewModelStoreOwner = owner;
    }

    @Override
    public final ModelStore invoke() {
        return ActivityStateSaver.storeOf(this.viewModelStoreOwner);
    }
}

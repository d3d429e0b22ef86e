package unnamed;

public final class LazyStoreProvider extends LambdaBase implements Action {
    final ConnectionManager connectionManager;

    public LazyStoreProvider(ConnectionManager connectionManager) {
        super(0);
        this.connectionManager = connectionManager;
    }

    /**
     * Reads the lazily created store on first call and returns its converter.
     */
    @Override
    public final Converter invoke() {
        return ((SuspendCallHost) (MarkerType) this.connectionManager.storeLazy.getValue()).converter;
    }
}

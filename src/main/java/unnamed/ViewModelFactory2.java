/*
 * Creates a holder whose type depends on the kind fixed at construction: kind 0 yields
 * androidx.fragment.app.e0 built with true, and any other kind yields LoaderHolder. The modelClass
 * argument is ignored.
 */
package unnamed;

public final class ViewModelFactory2 implements ViewModelProviderFactory {
    public final int factoryKind;

    public ViewModelFactory2(int kind) {
        super();
        this.factoryKind = kind;
    }

    @Override
    public final CloseableHolder create(Class modelClass) {
        switch (this.factoryKind) {
            case 0:
                return new androidx.fragment.app.e0(true);
            default:
                return new LoaderHolder();
        }
    }
}

package unnamed;

/**
 * Ignores the requested class and extras and always returns a new DefaultViewModel.
 */
public final class ViewModelFactory implements pr6 {
    @Override
    public final mr6 b(Class cls, l63 extras) {
        return new DefaultViewModel();
    }
}

/*
 * Ignores the requested class and extras and returns a new DefaultViewModel on each call.
 */
package unnamed;

public final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    @Override
    public final androidx.lifecycle.ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return new DefaultViewModel();
    }
}

/*
 * Source of the default creation extras and factory used when building ViewModels.
 */
package unnamed;

public interface DefaultViewModelOwner {
    androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras();
    ViewModelFactory getDefaultViewModelProviderFactory();
}

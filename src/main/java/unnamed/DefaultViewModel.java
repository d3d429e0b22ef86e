package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model ViewModelFactory creates for every request, whatever class is asked for; it
 * holds nothing of its own.
 */
public final class DefaultViewModel extends ViewModel {
}

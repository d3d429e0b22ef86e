package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A BaseViewModel event holder: lifecycle's MutableLiveData under the name the view model uses, so
 * a value is set on the main thread and posted from any other (BaseViewModel.postValue).
 */
public class LiveValue extends MutableLiveData {

    public LiveValue() {
        super();
    }
}

package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Adds nothing to MutableLiveData (BaseModel is the LiveData copy); it serves only as a concrete subclass.
 */
public class DefaultBaseModel extends MutableLiveData {

}

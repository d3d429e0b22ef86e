package unnamed;

import android.util.SparseArray;

/**
 * Holds what deferred actions work on: the screen's view model (its data source is started,
 * stopped or hidden from them) and labels set by position.
 */
public class OwnerHolder {
    public BaseViewModel viewModel;
    /** Labels by position. */
    public final SparseArray labels = new SparseArray();

    /** Sets the label shown at position. */
    public void setLabel(int position, CharSequence label) {
        this.labels.put(position, label);
    }
}

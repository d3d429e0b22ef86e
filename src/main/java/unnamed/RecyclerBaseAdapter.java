package unnamed;

/**
 * Abstract base for recycler adapters; adds nothing to RecyclerView.Adapter.
 */
public abstract class RecyclerBaseAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
}

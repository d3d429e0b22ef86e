package unnamed;

/**
 * Abstract base for recycler adapters; adds nothing to BaseComponent.
 */
public abstract class RecyclerBaseAdapter extends BaseComponent {
}

package unnamed;

/**
 * Single no-argument callback; implementers get no detail about what changed.
 */
public interface RefreshListener {
    void onRefresh();
}

package unnamed;

/**
 * Told when a piece of work has finished. MultiHandler implements it and passes the call on to a
 * wrapped FinishListener.
 */
public interface FinishListener {
    void onFinished();
}

package unnamed;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ResultCallback {
    public void accept(Result2 result);
}

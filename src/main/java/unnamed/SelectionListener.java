package unnamed;

/**
 * Told the value the user picked (a guide step's choice, a selection sheet's item).
 */
public interface SelectionListener {

    void onResult(Object value);
}

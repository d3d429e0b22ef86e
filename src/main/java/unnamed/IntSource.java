package unnamed;

/**
 * Supplies three integer values.
 */
public interface IntSource {

    int getFirstValue();

    int getSecondValue();

    int getThirdValue();
}

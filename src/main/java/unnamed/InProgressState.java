/*
 * A DimensionUtils2 whose only override makes toString return IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends DimensionUtils2 {

    @Override
    public String toString() {
        return "IN_PROGRESS";
    }

}

/*
 * toString reports the concrete subclass's simple name after the SCTE-35 prefix.
 */
package unnamed;

public abstract class SpliceCommand implements MotionSpec {
    @Override
    public String toString() {
        return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
    }
}

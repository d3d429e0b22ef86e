/*
 * Groups a FirstConfig, a SecondConfig and an index in final fields set only by the constructor.
 */
package unnamed;

public final class PairedConfig {

    public final FirstConfig first;

    public final SecondConfig second;

    public final int index;

    public PairedConfig(FirstConfig first, SecondConfig second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
}

package unnamed;

/**
 * A closed range of ints from first to last, walked in steps of step, as the length rules keep
 * their bounds (StringLengthRule: a string passes when its measured length lies in first..last).
 */
public final class IntInterval {
    public final int first;
    public final int last;
    public final int step;

    public IntInterval(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}

package unnamed;

/**
 * The class ClassProbe reports as its target. ClassProbe reads probeTable only to make the class
 * load inside its try, so that a class that can't load leaves the probe's target null.
 */
public final class ProbeTarget {
    public static final int[] probeTable = new int[0];

    private ProbeTarget() {
    }
}

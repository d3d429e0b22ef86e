package unnamed;

public abstract class PrefKeys {

    /**
     * Holds the three key names "nm", "r" and "hd", in that order.
     */
    public static final PlannerCallback keys = PlannerCallback.forNames("nm", "r", "hd");
}

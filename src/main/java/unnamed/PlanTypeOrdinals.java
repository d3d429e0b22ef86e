package unnamed;

// Maps PlanType ordinals to the case labels used when switching over PlanType.
public abstract class PlanTypeOrdinals {
    /**
     * Unlisted ordinals stay 0, which matches neither case label 1 nor 2.
     */
    public static final int[] SWITCH_MAP = new int[PlanType.values().length];

    static {
        try {
            SWITCH_MAP[PlanType.BASE_PLAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[PlanType.OFFER_PLAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

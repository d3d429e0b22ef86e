package unnamed;

/**
 * Maps {@link ProtoSyntax} constants to the case indices used by switch statements.
 */
public abstract class ProtoSyntaxSwitchMap {
    /**
     * Sized by ProtoSyntax.values() so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$ProtoSyntax = new int[ProtoSyntax.values().length];

    static {
        try {
            // A missing constant leaves its slot 0, so switches fall to default.
            $SwitchMap$unnamed$ProtoSyntax[ProtoSyntax.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}

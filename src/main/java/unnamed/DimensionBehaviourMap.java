/*
 * Lookup table that maps each DimensionBehaviour constant's ordinal to a fixed case number from 1
 * to 4, for switch statements over that enum.
 */
package unnamed;

public abstract class DimensionBehaviourMap
{
    /**
     * Indexed by ordinal. A constant without an entry keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$DimensionBehaviour = new int[DimensionBehaviour.values().length];
    
    static {
        // Each entry is set in its own try, so a missing enum constant leaves only its own slot at
        // 0.
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.FIXED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.WRAP_CONTENT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_PARENT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_CONSTRAINT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
    }
}

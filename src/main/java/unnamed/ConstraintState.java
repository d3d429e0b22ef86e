/*
 * Immutable value holding four network flags, compared and hashed by value across all four, so two
 * instances with the same flags are equal and hash alike. toString labels the value
 * "NetworkState(...)" and delegates the last flag and closing parenthesis to
 * StringBuilderUtils.appendAndClose.
 */
package unnamed;

public final class ConstraintState
{

    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * Arguments arrive as connected, validated, metered, not-roaming, which is not the order the
     * fields are declared in, so callers must follow this parameter order.
     */
    public ConstraintState(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4)
    {
        isConnected = paramBoolean1;
        isValidated = paramBoolean2;
        isMetered = paramBoolean3;
        isNotRoaming = paramBoolean4;
    }

    @Override
    public final boolean equals(Object paramObject)
    {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ConstraintState))
            return false;
        ConstraintState constraintstate = (ConstraintState)paramObject;
        if (isConnected != constraintstate.isConnected)
            return false;
        if (isValidated != constraintstate.isValidated)
            return false;
        if (isMetered != constraintstate.isMetered)
            return false;
        return isNotRoaming == constraintstate.isNotRoaming;
    }

    @Override
    public final int hashCode()
    {
        // Folds the flags in the same order equals checks them, each as 0 or 1 with multiplier 31;
        // all four true gives ((31+1)*31+1)*31+1 = 30784.
        int l = (isConnected ? 1 : 0) * 31;
        l = (l + (isValidated ? 1 : 0)) * 31;
        l = (l + (isMetered ? 1 : 0)) * 31;
        return l + (isNotRoaming ? 1 : 0);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = (new StringBuilder()).append("NetworkState(isConnected=").append(isConnected).append(", isValidated=").append(isValidated).append(", isMetered=").append(isMetered).append(", isNotRoaming=");
        boolean bool = isNotRoaming;
        return StringBuilderUtils.appendAndClose(stringbuilder, bool, ')') ;
    }
}

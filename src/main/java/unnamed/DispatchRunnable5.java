package unnamed;

public final class DispatchRunnable5 implements VoidAction {
    public final int action;
    public final AnimationController target;
    public final String argument;

    /**
     * Argument order differs from field order: target, string, then action.
     */
    public DispatchRunnable5(final AnimationController target, final String s, final int action) {
        super();
        this.action = action;
        this.target = target;
        this.argument = s;
    }

    @Override
    public final void run() {
        // 0 sets the min marker and 1 the max marker. Any other value sets the range; all three
        // use the same string.
        switch (action) {
            case 0: {
                this.target.setMinMarker(this.argument);
                return;
            }
            case 1: {
                this.target.setMaxMarker(this.argument);
                return;
            }
            default: {
                this.target.setMarkerRange(this.argument);
            }
        }
    }

}

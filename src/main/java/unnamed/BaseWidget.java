/*
 * Abstract base whose constructors always pass zero to the InspectorCommands parent.
 */
package unnamed;

public abstract class BaseWidget extends InspectorCommands {
    public BaseWidget() {
        super(0);
    }

    public BaseWidget(int shift) {
        super(0);
    }
}

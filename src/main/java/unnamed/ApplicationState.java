package unnamed;

import java.util.List;

/**
 * The application's state in a crash report event, as {@link ApplicationStateBuilder#build} makes
 * it: the execution, the custom attribute and message lists, whether the app was in the
 * background, the process details and the UI orientation.
 */
public final class ApplicationState {
    public final ExecutionInfo execution;
    public final List ubatterySpecifications;
    public final List messages;
    public final Boolean enabled;
    public final ProcessInfo potentialMessageTypes;
    public final List details;
    public final int uiOrientation;

    public ApplicationState(ExecutionInfo execution, List ubatterySpecifications, List messages, Boolean enabled,
            ProcessInfo potentialMessageTypes, List details, int uiOrientation) {
        this.execution = execution;
        this.ubatterySpecifications = ubatterySpecifications;
        this.messages = messages;
        this.enabled = enabled;
        this.potentialMessageTypes = potentialMessageTypes;
        this.details = details;
        this.uiOrientation = uiOrientation;
    }
}

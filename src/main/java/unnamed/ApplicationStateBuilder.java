/*
 * Collects application state fields and builds an ApplicationState. Two fields are required:
 * execution, which must be non-null, and uiOrientation, whose presence is tracked by bit 1 of
 * initBits because an int cannot be null.
 */
package unnamed;

import java.util.List;

public final class ApplicationStateBuilder {

    public byte initBits;

    public ExecutionInfo execution;
    public int uiOrientation;
    public Boolean enabled;
    public List details;
    public List ubatterySpecifications;
    public List messages;
    public ProcessInfo potentialMessageTypes;

    public final ApplicationState build() {
        // Building needs initBits exactly 1 and a non-null execution. Otherwise the message lists
        // what is missing. For example, a fresh builder yields " execution uiOrientation" after
        // the prefix.
        if (this.initBits == 1) {
            ExecutionInfo executionInfo = this.execution;
            if (executionInfo != null) {
                return new ApplicationState(executionInfo, this.ubatterySpecifications, this.messages, this.enabled, this.potentialMessageTypes, this.details, this.uiOrientation);
            }
        }
        StringBuilder sb = new StringBuilder();
        if (this.execution == null) {
            sb.append(" execution");
        }
        if ((this.initBits & 1) == 0) {
            sb.append(" uiOrientation");
        }
        throw new IllegalStateException(BundleUtils.concat("Missing required properties:", sb));
    }
}

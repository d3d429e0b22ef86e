/*
 * A childless "stop" command: it returns an empty item list, ignores events and holds only a
 * timeout value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopCommand extends AbstractShape implements SvgContainer {
    public Float timeout;

    @Override
    public final List getItems() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void onEvent(SvgNode options) {
    }

    @Override
    public final String getCommandName() {
        return "stop";
    }
}

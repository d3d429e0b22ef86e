/*
 * Leaf action with operator "stop": it has no children, its visit does nothing, and delay is not
 * read here.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopAction extends ActionNode implements VisitableAction {
    public Float delay;

    @Override
    public final List getChildren() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void visit(BaseEditorOption abstractCharacter) {
    }

    @Override
    public final String getOperator() {
        return "stop";
    }
}

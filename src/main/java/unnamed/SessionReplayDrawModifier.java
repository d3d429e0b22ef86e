/*
 * Value holder that pairs an id with a nullable sensitivity flag and builds equals, hashCode and
 * toString from both fields. When the class loads, it looks up Compose's
 * nextDrawNode(DelegatableNode) by reflection and makes it accessible. If the lookup fails, it
 * logs once through AppLog.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.LayoutNodeDrawScopeKt;

import java.lang.reflect.AccessibleObject;

public final class SessionReplayDrawModifier implements ScrollContainer {

    public final String id;
    public final Boolean isSensitive;

    static {
        AccessibleObject method;
        try {
            Class<?>[] clsArr = {DelegatableNode.class};
            method = LayoutNodeDrawScopeKt.class.getDeclaredMethod("nextDrawNode", clsArr);
        } catch (ReflectiveOperationException e) {
            LogSink logBuffer = AppLog.buffer;
            AppLog.errorOnce("SessionReplayDrawModifier", "companion.init", e);
            method = null;
        }
        if (method != null) {
            method.setAccessible(true);
        }
    }

    public SessionReplayDrawModifier(String id, Boolean isSensitive) {
        this.id = id;
        this.isSensitive = isSensitive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionReplayDrawModifier)) {
            return false;
        }
        SessionReplayDrawModifier sessionReplayDrawModifier = (SessionReplayDrawModifier) obj;
        // Two instances are equal only when both id and isSensitive match according to
        // Preconditions.areEqual.
        if (!Preconditions.areEqual(this.id, sessionReplayDrawModifier.id)) {
            return false;
        }
        return Preconditions.areEqual(this.isSensitive, sessionReplayDrawModifier.isSensitive);
    }

    @Override
    public final int hashCode() {
        String str = this.id;
        // A null field contributes 0. For example, a null id with isSensitive TRUE gives 0 * 31 +
        // 1231 = 1231.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.isSensitive;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text such as "SessionReplayDrawModifier(id=a, isSensitive=true)".
        StringBuilder sb = new StringBuilder("SessionReplayDrawModifier(id=");
        sb.append(this.id);
        sb.append(", isSensitive=");
        sb.append(this.isSensitive);
        sb.append(')');
        return sb.toString();
    }
}

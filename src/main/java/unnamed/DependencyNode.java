/*
 * A node in a resolution graph that settles on one integer once its dependencies are known. When
 * notified, it waits until every entry in dependents is resolved. It then either defers to root
 * or, with exactly one non-dimension dependent, resolves to that dependent's value plus an offset.
 * resolve() fires once and pushes the change to listeners, so resolution spreads through chained
 * nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements ResolutionListener {
    public final ResolutionRoot root;
    public ResolutionState state;
    public DimensionDependencyNode dependency;
    public ResolutionRoot parent;
    public boolean isResolving;
    public boolean isChecked;
    public int offset;
    public boolean isResolved;
    public int resolvedValue;
    public int multiplier;
    public final ArrayList listeners;
    public final ArrayList dependents;

    public DependencyNode(ResolutionRoot root) {
        this.root = root;
        this.parent = null;
        this.isResolving = false;
        this.isChecked = false;
        this.state = ResolutionState.UNKNOWN;
        this.multiplier = 1;
        this.dependency = null;
        this.isResolved = false;
        this.listeners = new ArrayList();
        this.dependents = new ArrayList();
    }

    @Override
    public final void onDependencyResolved(ResolutionListener resolutionListener) {
        // Any unresolved dependent stops handling here; a later notification repeats the check.
        Iterator targets = this.dependents.iterator();
        while (targets.hasNext()) {
            if (!((DependencyNode) targets.next()).isResolved) {
                return;
            }
        }
        this.isChecked = true;
        ResolutionListener listener = this.parent;
        if (listener != null) {
            listener.onDependencyResolved(this);
        }
        // While isResolving is set, computing the value is left entirely to root, and the trailing
        // parent notification is skipped.
        if (this.isResolving) {
            this.root.onDependencyResolved(this);
            return;
        }
        Object candidate = null;
        int i = 0;
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            DependencyNode node = (DependencyNode) it.next();
            if (node instanceof DimensionDependencyNode) {
            } else {
                i++;
                candidate = node;
            }
        }
        // Exactly one non-dimension dependent is required; zero or several leave the node
        // unresolved. Example: dependent value 100, dependency value 8 and multiplier -1 give
        // offset -8 and resolve(92).
        if (candidate != null && i == 1) {
            DependencyNode target = (DependencyNode) candidate;
            if (target.isResolved) {
                DimensionDependencyNode dimensionDependencyNode = this.dependency;
                if (dimensionDependencyNode != null) {
                    // When a dimension dependency is present, its value must be resolved first;
                    // otherwise the node returns without resolving or notifying parent again.
                    if (!dimensionDependencyNode.isResolved) {
                        return;
                    } else {
                        this.offset = (dimensionDependencyNode.resolvedValue) * this.multiplier;
                    }
                }
                resolve(target.resolvedValue + this.offset);
            }
        }
        ResolutionListener dependencyNode = this.parent;
        if (dependencyNode != null) {
            dependencyNode.onDependencyResolved(this);
        }
    }

    public final void addRoot(ResolutionRoot resolutionRoot) {
        this.listeners.add(resolutionRoot);
        // A listener added after resolution is notified at once, so late registration misses
        // nothing.
        if (this.isResolved) {
            resolutionRoot.onDependencyResolved(resolutionRoot);
        }
    }

    /**
     * Clears links and resolution only; state, offset, multiplier, dependency and parent survive.
     */
    public final void reset() {
        this.dependents.clear();
        this.listeners.clear();
        this.isResolved = false;
        this.resolvedValue = 0;
        this.isChecked = false;
        this.isResolving = false;
    }

    public void resolve(int i) {
        // Only the first call takes effect until reset(); later values are ignored, and listeners
        // hear once.
        if (!this.isResolved) {
            this.isResolved = true;
            this.resolvedValue = i;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ResolutionListener listener = (ResolutionListener) it.next();
                listener.onDependencyResolved(listener);
            }
        }
    }

    @Override
    public final String toString() {
        return this.root.widget.debugName + ":" + this.state + "(" + (this.isResolved ? Integer.valueOf(this.resolvedValue) : "unresolved") + ") <t=" + this.dependents.size() + ":d=" + this.listeners.size() + ">";
    }
}

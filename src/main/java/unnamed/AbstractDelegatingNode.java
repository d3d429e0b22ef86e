/*
 * Abstract base that adds no members to Compose's DelegatableNode interface.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public abstract class AbstractDelegatingNode implements DelegatableNode {
}

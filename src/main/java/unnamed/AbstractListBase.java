package unnamed;

import java.util.AbstractList;

/**
 * Read-only list base shared by the random-access list markers (AbstractRandomAccessList,
 * RandomAccessAbstractList); subclasses supply get and size.
 */
public abstract class AbstractListBase extends AbstractList {
}

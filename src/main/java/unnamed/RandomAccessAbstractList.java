package unnamed;

import java.util.RandomAccess;

// marker class
public abstract class RandomAccessAbstractList extends AbstractListBase
		implements RandomAccess
{ }

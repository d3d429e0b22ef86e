/*
 * Abstract list base that only adds the RandomAccess marker interface.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractListBase implements RandomAccess {



    public AbstractRandomAccessList() {}


}

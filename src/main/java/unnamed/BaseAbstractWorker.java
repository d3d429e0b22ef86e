/*
 * Abstract worker over BaseWorker that adds only a zero DEFAULT_VALUE constant.
 */
package unnamed;

public abstract class BaseAbstractWorker extends BaseWorker {

    public static final int DEFAULT_VALUE = 0;

}

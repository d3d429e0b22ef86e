package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future whose result is set from outside and whose listeners run once it completes (the
 * concurrency library's abstract future); subclasses hear of cancellation.
 */
public abstract class n3 extends AbstractFuture {
}

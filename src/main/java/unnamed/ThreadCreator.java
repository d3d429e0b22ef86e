package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * The factory whose threads a NamedThreadFactory2 names and guards: the image loader's own
 * thread factory, held as the owner the named factory stands in front of.
 */
public interface ThreadCreator extends ThreadFactory {
}

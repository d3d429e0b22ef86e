package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

/**
 * The failed-result marker of a channel result (ValueHolder.EMPTY): a value that is neither an
 * element nor a close cause. It is coroutines' own ChannelResult.Failed, named as the callers name
 * it.
 */
public class NullSentinel extends ChannelResult.Failed {
}

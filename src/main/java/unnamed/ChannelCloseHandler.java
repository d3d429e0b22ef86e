/*
 * Runs as a one-argument completion callback: it forwards the cause to the wrapped completion
 * function, closes the host's channel, and then empties it. Emptying repeats a take from the
 * ChannelCore that never suspends. Each element it takes goes, with the same cause, to the
 * undelivered-element function. The loop stops at the first attempt that yields no element or
 * finds the channel closed. The three constructor arguments are held unchanged and are used only
 * by this callback.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelCloseHandler extends Lambda implements Function1 {

    final Function1 onComplete;
    final ChannelHost host;
    final Function2 onUndeliveredElement;


    /**
     * super(1) gives the Lambda base an arity of one.
     */
    public ChannelCloseHandler(Function1 function1, ChannelHost channelHost, Function2 function2) {
        super(1);
        this.onComplete = function1;
        this.host = channelHost;
        this.onUndeliveredElement = function2;
    }

    /**
     * Generic entry point: the argument is cast to Throwable, so any other type throws
     * ClassCastException, and the call always returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    // Closes the channel, then hands every element still in it to the undelivered-element handler.
    public final void invoke(Throwable cause) {
        // The completion function runs before closeInternal is called, so anything it does happens
        // while the channel is not yet closed by this handler.
        onComplete.invoke(cause);
        host.channel.closeInternal(false, cause);
        Unit delivered;
        // Each pass reads both counters again, so it sees the cells that earlier passes claimed.
        do {
            ChannelCore channelCore = host.channel;
            AtomicLongFieldUpdater sendersField = ChannelCore.sendersUpdater;
            long senders = sendersField.get(channelCore);
            AtomicLongFieldUpdater receiversField = ChannelCore.receiversUpdater;
            long receivers = receiversField.get(channelCore);
            Object n;
            tryReceive:
            {
                // A Closed result here ends the emptying, because Closed is mapped to null below.
                if (channelCore.isClosed(receivers, true)) {
                    n = new kotlinx.coroutines.channels.ChannelResult.Closed(channelCore.getCloseCause());
                } else {
                    NullSentinel empty = ValueHolder.EMPTY;
                    // A cell is tried only when senders is below the masked receivers value;
                    // otherwise the pass yields EMPTY and the emptying stops.
                    if (senders < (receivers & 1152921504606846975L)) {
                        PatternFormatter patternFormatter = ChannelConstants.DEFAULT_WAITER;
                        ChannelSegment receiveSegment = (ChannelSegment) ChannelCore.sendSegment.get(channelCore);
                        while (true) {
                            if (channelCore.isClosed(receiversField.get(channelCore), true)) {
                                n = new kotlinx.coroutines.channels.ChannelResult.Closed(channelCore.getCloseCause());
                                break tryReceive;
                            }
                            // Claims the next index and splits it into a segment number and a
                            // cell; for instance, were the segment size 32, index 70 would give
                            // segment 2, cell 6.
                            long index = sendersField.getAndIncrement(channelCore);
                            long segmentSize = ChannelConstants.SEGMENT_SIZE;
                            long segmentIndex = index / segmentSize;
                            int cellIndex = (int) (index % segmentSize);
                            if (receiveSegment.segmentId != segmentIndex) {
                                // A null from findSegment means that segment cannot be used, so
                                // the loop claims a fresh index.
                                ChannelSegment findSegment = channelCore.findSegment(segmentIndex, receiveSegment);
                                if (findSegment == null) {
                                    continue;
                                }
                                receiveSegment = findSegment;
                            }
                            Object updateCellSend = channelCore.updateCellSend(receiveSegment, cellIndex, index, patternFormatter);
                            // SUSPEND with the default waiter means the cell held no element: the
                            // waiter is given its slot if it takes results, the slot is cleaned,
                            // and the pass ends with EMPTY.
                            if (updateCellSend == ChannelConstants.SUSPEND) {
                                ResultCallback2 resultCallback2 = (Object) patternFormatter instanceof ResultCallback2 ? (ResultCallback2) (Object) patternFormatter : null;
                                if (resultCallback2 != null) {
                                    resultCallback2.onResult(receiveSegment, cellIndex);
                                }
                                channelCore.cleanupSlot(index);
                                receiveSegment.onSlotDone();
                                break;
                            }
                            if (updateCellSend == ChannelConstants.FAILED) {
                                // FAILED retries with a new index; the segment is marked broken
                                // only when the index is below the receiver counter.
                                if (index < channelCore.getReceiverCounter()) {
                                    receiveSegment.markAsBroken();
                                }
                                continue;
                            }
                            if (updateCellSend == ChannelConstants.SUSPEND_NO_WAITER) {
                                throw new IllegalStateException("unexpected");
                            }
                            // Any other value is the element taken from the cell, and it becomes
                            // this pass's result.
                            receiveSegment.markAsBroken();
                            n = updateCellSend;
                            break tryReceive;
                        }
                    }
                    n = empty;
                }
            }
            delivered = null;
            // EMPTY and Closed both become null, which leaves delivered null and ends the
            // do-while.
            if (n instanceof NullSentinel || n instanceof kotlinx.coroutines.channels.ChannelResult.Closed) {
                n = null;
            }
            if (n != null) {
                onUndeliveredElement.invoke(n, cause);
                delivered = Unit.INSTANCE;
            }
        } while (delivered != null);
    }
}

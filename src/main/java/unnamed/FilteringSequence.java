/*
 * Pairs a source sequence with a predicate and a boolean flag. Iteration goes to a
 * FilteringSequenceIterator, which is given this whole object, so the filtering work happens there
 * rather than here.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteringSequence implements Sequence {
    public final Sequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteringSequence(Sequence sequence, boolean sendWhen, Function1 predicate) {
        // Only the predicate is null-checked, so a null source sequence is accepted at
        // construction.
        Preconditions.checkNotNullParameter(predicate, "predicate");
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringSequenceIterator(this);
    }
}

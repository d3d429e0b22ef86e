/*
 * A Kotlin Sequence that can run in one of three iteration modes. The constructor that is called
 * decides the mode: it stores its two arguments in source and sourceOther and records a kind tag.
 * Each call to iterator() switches on that tag and builds a new iterator around this instance.
 * That iterator reads the stored pair back from the instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.io.File;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class DirectionalIterable implements Sequence {
    public final Object source;
    public final Object sourceOther;

    /**
     * Set by the constructor: 0 for a start file and a direction, 1 for an initial-value function
     * and a next-value function, 2 for a sequence and a transformer.
     */
    public final int kind;

    public DirectionalIterable(File start, Direction direction) {
        kind = 0;
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");

        this.source =  start;
        this.sourceOther = direction;
    }

    @Override
    public Iterator iterator() {
        // Any kind other than 0 or 1 falls to the default branch, so kind 2 gets the chain
        // iterator.
        switch (kind) {
            case 0:
                FileIterator fi = new FileIterator(this);
                return fi;
            case 1:
                SeedIterator si = new SeedIterator(this);
                return si;
            default:
                ChainIterator ci = new ChainIterator(this);
                return ci;

        }
    }

    public DirectionalIterable(Sequence sequence, Function1 transformer) {
        kind = 2;

        this.source = sequence;
        this.sourceOther = transformer;
    }

    public DirectionalIterable(Function0 function0, Function1 nextFunction) {
        kind = 1;
        Intrinsics.checkNotNullParameter(function0, "getInitialValue");
        Intrinsics.checkNotNullParameter(nextFunction, "getNextValue");

        this.source = function0;
        this.sourceOther = nextFunction;
    }
}

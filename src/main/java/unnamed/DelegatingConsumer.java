/*
 * Wraps a Consumer so that a non-null JournalTemplate is passed to
 * PlannerDesignUtils.assignMainUuids before it reaches the delegate, while null is passed on
 * unchanged.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class DelegatingConsumer implements Consumer {

    // every kind is handled the same way
    public final int kind;
    public final Consumer delegate;

    public DelegatingConsumer(Consumer delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object value) {
        JournalTemplate template = (JournalTemplate) value;
        if (template == null) {
            delegate.accept(null);
            return;
        }
        template.getDesignId();
        PlannerDesignUtils.assignMainUuids(template);
        delegate.accept(template);
    }
}

/*
 * Routes a value from an earlier step to the planner-design helpers, with kind deciding how the
 * value is read. Kind 0 and any kind other than 0 or 1 treat it as a non-null string and clone and
 * process the template, wrapping next in a DelegatingConsumer tagged 2 or 3. Kind 1 treats it as a
 * DesignResponse that may be null.
 */
package unnamed;

import android.app.Activity;

public final class ActivityConsumer implements ValueConsumer {
    // Selects which branch accept() takes
    public final int kind;
    public final Activity activity;
    public final JournalTemplate request;
    public final ValueConsumer next;

    public ActivityConsumer(Activity activity, JournalTemplate journalTemplate, ValueConsumer consumer, int i) {
        this.kind = i;
        this.activity = activity;
        this.request = journalTemplate;
        this.next = consumer;
    }

    /**
     * Shorthand constructor that fixes kind at 1, so accept() expects a DesignResponse rather than
     * a string.
     */
    public ActivityConsumer(ValueConsumer consumer, JournalTemplate journalTemplate, Activity activity) {
        this.kind = 1;
        this.request = journalTemplate;
        this.next = consumer;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Activity activity = this.activity;
        JournalTemplate journalTemplate = this.request;
        ValueConsumer consumer = this.next;
        switch (i) {
            case 0:
                String str = (String) obj;
                // Only non-null presence is checked and the string's content is otherwise unused;
                // the tag 2 on the wrapper is what separates this path from the default one.
                NullChecks.checkNotNullParameter(str, "it");
                PlannerDesignUtils.cloneAndProcess(new DelegatingConsumer(consumer, 2), journalTemplate, activity);
                return;
            case 1:
                DesignResponse designResponse = (DesignResponse) obj;
                // A null response short-circuits: next receives null and no design handling runs,
                // and the getDesignId() result is discarded.
                if (designResponse == null) {
                    journalTemplate.getDesignId();
                    consumer.accept(null);
                    return;
                } else {
                    PlannerDesignUtils.handleDesignResponse(activity, journalTemplate, designResponse, consumer);
                    return;
                }
            default:
                String str2 = (String) obj;
                NullChecks.checkNotNullParameter(str2, "it");
                // Identical to kind 0 except that the wrapper is tagged 3.
                PlannerDesignUtils.cloneAndProcess(new DelegatingConsumer(consumer, 3), journalTemplate, activity);
                return;
        }
    }
}

/*
 * Table that gives each EventType a case number from 1 to 8, looked up by the constant's ordinal,
 * for switch-style dispatch on event types.
 */
package unnamed;

public abstract class EventTypeSwitchMap {

    /**
     * Has one slot per EventType constant, so every ordinal is a valid index; constants not listed
     * below keep 0, which no case number uses. Example: the SYNC slot holds 5.
     */
    public static final int[] EVENT_TYPE_CASES = new int[EventType.values().length];

    // Maps each EventType ordinal to its case index; constants missing at runtime are skipped.
    static {
        try {
            EVENT_TYPE_CASES[EventType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.PURCHASE_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.PURCHASE_QUEUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.SAMPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.SYNC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.RE_EDIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.ADVERTISE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_TYPE_CASES[EventType.REMINDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }

}

package unnamed;

/**
 * The content provider's tables under the name the provider's switch table uses: the same eight
 * constants as {@link ContentTable}, in its order, so an EventType ordinal is a ContentTable
 * ordinal.
 */
public final class EventType {
    public static final ContentTable USER = ContentTable.USER;
    public static final ContentTable PURCHASE_ITEM = ContentTable.PURCHASE_ITEM;
    public static final ContentTable PURCHASE_QUEUE = ContentTable.PURCHASE_QUEUE;
    public static final ContentTable SAMPLE = ContentTable.SAMPLE;
    public static final ContentTable SYNC = ContentTable.SYNC;
    public static final ContentTable RE_EDIT = ContentTable.RE_EDIT;
    public static final ContentTable ADVERTISE = ContentTable.ADVERTISE;
    public static final ContentTable REMINDER = ContentTable.REMINDER;

    private EventType() {
    }

    /** The tables in ordinal order. */
    public static ContentTable[] values() {
        return ContentTable.values();
    }
}

/*
 * Task whose result depends on kind, reading the database through presenterBinder.store. Kind 0
 * reports whether any event is stored for an event context. Any other kind returns an Iterable,
 * produced by the owner's EventDatabase running an EventContextQuery built with 2 and the same
 * context.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.EventContext;

public final class EventContextTask implements w86 {
    public final int kind;
    public final PresenterBinder owner;
    public final EventContext contextKey;

    public EventContextTask(PresenterBinder presenterBinder, EventContext eventContext, int i) {
        this.kind = i;
        this.owner = presenterBinder;
        this.contextKey = eventContext;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        PresenterBinder presenterBinder = this.owner;
        EventContext eventContext = this.contextKey;
        switch (i) {
            case 0: {
                EventDatabase eventDatabase = (EventDatabase) ((CloseableResource) presenterBinder.store);
                SQLiteDatabase database = eventDatabase.getDatabase();
                // The context id lookup and the existence query run inside one transaction.
                // setTransactionSuccessful is reached only when nothing throws, and endTransaction
                // runs either way.
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = EventDatabase.getContextId(database, eventContext);
                    // A context with no stored id cannot have events, so the answer is false
                    // without querying.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        Cursor cursor = eventDatabase.getDatabase()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[]{contextId.toString()});
                        try {
                            // With LIMIT 1, moveToNext is true exactly when at least one matching
                            // row exists; the cursor is closed even if that call throws.
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            }
            default:
                return (Iterable) ((EventDatabase) ((CloseableResource) presenterBinder.store)).execute(new EventContextQuery(2, (EventDatabase) ((CloseableResource) presenterBinder.store), eventContext));
        }
    }
}

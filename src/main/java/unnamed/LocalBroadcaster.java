/*
 * Delivers Intents between parts of one process, keyed by action, without going through the
 * system. getInstance builds one shared instance on the application context. registerReceiver
 * files each receiver and filter pair twice: under the receiver, so it can be removed, and under
 * each filter action, so it can be found. sendBroadcast matches an Intent only against the records
 * under its action. It queues the matches in pendingBroadcasts and posts message 1 to a handler on
 * the main looper. unregisterReceiver removes both kinds of entry. The monitor of
 * receiverRegistrations guards both maps and the pending list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class LocalBroadcaster {
    public static LocalBroadcaster instance;

    public final Context appContext;
    public final TypedMessageHandler handler;
    public final HashMap receiverRegistrations;
    public final HashMap actionRegistrations;
    public final ArrayList pendingBroadcasts;
    /**
     * Guards only the lazy creation of the shared instance; per-instance state is guarded by
     * receiverRegistrations instead.
     */
    public static final Object lock = new Object();

    public LocalBroadcaster(Context context) {
        this.receiverRegistrations = new HashMap();
        this.actionRegistrations = new HashMap();
        this.pendingBroadcasts = new ArrayList();
        this.appContext = context;
        // The handler runs on the main looper, so queued broadcasts are handled on the main thread
        // whichever thread called sendBroadcast.
        this.handler = new TypedMessageHandler(this, context.getMainLooper(), 2);
    }

    public static LocalBroadcaster getInstance(Context context) {
        LocalBroadcaster result;
        synchronized (lock) {
            if (LocalBroadcaster.instance == null) {
                // The application context is stored rather than the caller's, so the long-lived
                // singleton never keeps an Activity alive.
                LocalBroadcaster.instance = new LocalBroadcaster(context.getApplicationContext());
            }
            result = LocalBroadcaster.instance;
        }
        return result;
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (this.receiverRegistrations) {
            ReceiverRecord record = new ReceiverRecord(receiver, filter);
            // Registering the same receiver twice adds a second record, so it can be matched twice
            // for one Intent.
            ArrayList actionRegs = (ArrayList) this.receiverRegistrations.get(receiver);
            if (actionRegs == null) {
                actionRegs = new ArrayList<>(1);
                this.receiverRegistrations.put(receiver, actionRegs);
            }
            actionRegs.add(record);
            // A filter with no actions is filed only under its receiver, and sendBroadcast, which
            // looks up by action, never reaches it.
            for (int cnt = 0; cnt < filter.countActions(); cnt++) {
                String action = filter.getAction(cnt);
                ArrayList entries = (ArrayList) this.actionRegistrations.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    this.actionRegistrations.put(action, entries);
                }
                entries.add(record);
            }
        }
    }

    public final void sendBroadcast(Intent intent) {
        synchronized (this.receiverRegistrations) {
            String action = intent.getAction();
            String resolveTypeIfNeeded = intent.resolveTypeIfNeeded(this.appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> category = intent.getCategories();
            // Intent.FLAG_DEBUG_LOG_RESOLUTION
            int intvl = (intent.getFlags() & 8);
            boolean unneedRec = (intvl != 0);
            if (unneedRec) {
                intent.toString();
            }
            // When no receiver registered this action the method queues nothing and posts no
            // message.
            ArrayList intents = (ArrayList) this.actionRegistrations.get(intent.getAction());
            if (intents != null) {
                if (unneedRec) {
                    intents.toString();
                }
                ArrayList sets = null;
                for (int index = 0; index < intents.size(); index++) {
                    ReceiverRecord receiverRecord = (ReceiverRecord) intents.get(index);
                    if (unneedRec) {
                        Objects.toString(receiverRecord.filter);
                    }
                    // The registered flag marks records already taken in this pass, so a record
                    // listed twice under one action (its filter names the action twice) is added
                    // only once.
                    if (!receiverRecord.registered) {
                        // IntentFilter.match returns a negative code on a mismatch and a
                        // non-negative match category otherwise.
                        int match = receiverRecord.filter.match(action, resolveTypeIfNeeded, scheme, data, category, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (unneedRec) {
                                Integer.toHexString(match);
                            }
                            if (sets == null) {
                                sets = new ArrayList();
                            }
                            sets.add(receiverRecord);
                            receiverRecord.registered = true;
                        }
                    }
                }
                if (sets != null) {
                    // The flags are cleared before the next broadcast so that each pass starts
                    // with every record unmarked.
                    for (int i = 0; i < sets.size(); i = i + 1) {
                        ((ReceiverRecord) sets.get(i)).registered = false;
                    }
                    this.pendingBroadcasts.add(new DesignNameStore(intent, 6, sets, false));
                    // Posts message 1 only when none is waiting, so a burst of broadcasts queues
                    // several entries but leaves one message pending.
                    if (!this.handler.hasMessages(1)) {
                        this.handler.sendEmptyMessage(1);
                    }
                }
                return;
            }
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (this.receiverRegistrations) {
            ArrayList record = (ArrayList) this.receiverRegistrations.remove(receiver);
            if (record != null) {
                // Each record is flagged dead, both in the receiver's own list and in the action
                // lists, so any code still holding one can see it was removed.
                for (int i = record.size() - 1; i >= 0; i = i + -1) {
                    ReceiverRecord broadcastReceiver = (ReceiverRecord) record.get(i);
                    broadcastReceiver.dead = true;
                    for (int j = 0; j < broadcastReceiver.filter.countActions(); j++) {
                        String string = broadcastReceiver.filter.getAction(j);
                        ArrayList rec = (ArrayList) this.actionRegistrations.get(string);
                        if (rec != null) {
                            // Walks backwards so remove(k) shifts only entries already visited.
                            for (int k = rec.size() - 1; k >= 0; k--) {
                                ReceiverRecord registeredRecord = (ReceiverRecord) rec.get(k);
                                if (registeredRecord.receiver == receiver) {
                                    registeredRecord.dead = true;
                                    rec.remove(k);
                                }
                            }
                            // Empty action lists are dropped, so actionRegistrations keeps only
                            // actions that still have a receiver.
                            if (rec.size() <= 0) {
                                this.actionRegistrations.remove(string);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}

/*
 * Routes a broadcast to one of three handlers, chosen by the kind given at construction. Kind 0
 * invalidates a SpanAndReceiverBase target. Kind 1 maps power, battery-level or storage actions
 * onto a boolean published through a BatteryState. Any other kind turns the intent's event name
 * and argument bundle into an event logged through an EventLogger. The target is cast to the type
 * its kind expects, so a mismatched target and kind fails with a ClassCastException on the first
 * broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BatteryStateReceiver(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        Object obj = this.target;
        // Case 1 has no break after its inner switch, but every path in that switch returns, so
        // control never falls through into the event-logging default.
        switch (i) {
            case 0:
                ((SpanAndReceiverBase) obj).invalidate();
                return;
            case 1:
                p91.p(context, "context");
                p91.p(intent, "intent");
                BatteryState batteryState = (BatteryState) obj;
                // The mode picks which family of actions counts: 0 for charger state, 1 for
                // battery level, anything else for storage. In each family, an action outside its
                // pair returns without publishing.
                switch (batteryState.mode) {
                    case 0: {
                        String action = intent.getAction();
                        if (action != null) {
                            Logger2 instance = Logger2.getInstance();
                            int tag = BatteryChrgTrackerTag.DEFAULT_VALUE;
                            instance.getClass();
                            // Connected and charging publish true, while disconnected and
                            // discharging publish false. A string switch matches with equals, so
                            // only exact action names take effect.
                            switch (action) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    batteryState.publish(false);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    batteryState.publish(false);
                                    return;
                                case "android.os.action.CHARGING":
                                    batteryState.publish(true);
                                    return;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    batteryState.publish(true);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                    }
                    case 1: {
                        if (intent.getAction() != null) {
                            Logger2 instance = Logger2.getInstance();
                            int tag = BatteryLevelTag.DEFAULT_VALUE;
                            intent.getAction();
                            instance.getClass();
                            String action = intent.getAction();
                            if (action != null) {
                                // Publishing still needs an exact equals match on the action name,
                                // so the hash test only picks which name is compared. BATTERY_OKAY
                                // publishes true and BATTERY_LOW publishes false.
                                int hashCode = action.hashCode();
                                if (hashCode != -1980154005) {
                                    if (hashCode == 490310653 && action.equals("android.intent.action.BATTERY_LOW")) {
                                        batteryState.publish(false);
                                        return;
                                    }
                                    return;
                                } else if (!action.equals("android.intent.action.BATTERY_OKAY")) {
                                    return;
                                } else {
                                    batteryState.publish(true);
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    default: {
                        if (intent.getAction() != null) {
                            Logger2 instance = Logger2.getInstance();
                            int tag = StorageTag.DEFAULT_VALUE;
                            intent.getAction();
                            instance.getClass();
                            String action = intent.getAction();
                            if (action != null) {
                                // Storage uses the same guarded pattern: DEVICE_STORAGE_OK
                                // publishes true and DEVICE_STORAGE_LOW publishes false, each only
                                // after equals confirms the name.
                                int hashCode = action.hashCode();
                                if (hashCode != -1181163412) {
                                    if (hashCode == -730838620 && action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        batteryState.publish(true);
                                        return;
                                    }
                                    return;
                                } else if (!action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    return;
                                } else {
                                    batteryState.publish(false);
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            default:
                // Each extra in the event_args bundle is copied under its own key. If
                // JSONObject.put rejects a value, such as a NaN or infinite number, the
                // JSONException drops that key and the rest are kept. A missing bundle leaves the
                // object empty.
                JSONObject args = new JSONObject();
                BaseBundle bundleExtra = intent.getBundleExtra("event_args");
                if (bundleExtra != null) {
                    for (String key : bundleExtra.keySet()) {
                        try {
                            args.put(key, bundleExtra.get(key));
                        } catch (JSONException ignored) {
                        }
                    }
                }
                EventLogger eventLogger = (EventLogger) obj;
                // The name is prefixed with a dollar sign. When event_name is absent,
                // getStringExtra returns null and StringBuilder appends the text null, so the
                // logged name becomes "$null".
                StringBuilder sb = new StringBuilder("$");
                String stringExtra = intent.getStringExtra("event_name");
                sb.append(stringExtra);
                eventLogger.logEvent(sb.toString(), args);
                return;
        }
    }
}

/*
 * Collects saved state for registry a. b() fetches the registry's bundle for this provider's key
 * once and merges it into c. a() builds the outgoing bundle from c plus the non-empty state of
 * each entry held in d's value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesProvider implements xo5 {
    public final yo5 a;
    public Bundle c;
    public boolean b;
    public final y86 d;

    public SavedStateHandlesProvider(yo5 savedStateRegistry, sr6 owner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.a = savedStateRegistry;
        this.d = tw0.K(new to5(owner));
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        Bundle restoredState = c;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((vo5) d.getValue()).b.entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((qo5) entry.getValue()).e.a();
            // Entries whose state equals Bundle.EMPTY are left out. A key also present in c is
            // overwritten by the entry's current state.
            if (!Intrinsics.areEqual(savedState, Bundle.EMPTY)) {
                bundle.putBundle(key, savedState);
            }
        }
        // Clearing the flag lets the next b() call fetch and merge again.
        b = false;
        return bundle;
    }

    public final void b() {
        if (!b) {
            Bundle consumeRestoredStateForKey = a.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle = new Bundle();
            Bundle restoredState = c;
            if (restoredState != null) {
                bundle.putAll(restoredState);
            }
            if (consumeRestoredStateForKey != null) {
                // Values fetched from the registry are put after c, so they win on shared keys.
                bundle.putAll(consumeRestoredStateForKey);
            }
            this.c = bundle;
            b = true;
            // Forces the lazily created view model into existence.
            vo5 viewModel = (vo5) d.getValue();
        }
    }
}

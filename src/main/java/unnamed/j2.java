package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Default provider hooks: each lookup returns null and each action returns false, until a subclass
 * overrides them.
 */
public class j2 {
    public final AccessibilityNodeProvider a;

    public j2() {
        // The no-argument form builds a provider that calls back into this object.
        this.a = new PlatformNodeProvider(this);
    }

    public j2(AccessibilityNodeProvider a) {
        this.a = a;
    }

    public AccessibilityNodeInfoCompat a(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat b(int i) {
        return null;
    }

    public boolean c(int i, int i2, Bundle bundle) {
        return false;
    }
}

/*
 * Adapts a TouchExplorationHandler to AccessibilityManager's touch-exploration callback. When the
 * state changes, it sets whether a field's end icon is announced, but only for a field with no
 * typed input. Equality and hash code come from the wrapped handler, so two wrappers around one
 * handler count as the same listener.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * Touch exploration listener that compares equal by its wrapped handler.
 */
public final class TouchExplorationListener implements
        AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationHandler delegate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener that = (TouchExplorationListener) obj;
        return this.delegate.equals(that.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The handler's target must be an ExpandAnimation, or the cast throws.
        ExpandAnimation expandAnimation = (ExpandAnimation) this.delegate.target;
        TextView textView = expandAnimation.editText;
        if (textView != null) {
            // Only a field whose input type is 0, meaning no text input, gets its icon updated.
            if (textView.getInputType() != 0) {
                return;
            }
            View iconView = expandAnimation.endIconView;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES, so the icon is hidden from screen
            // readers while touch exploration is on.
            int mode = z ? 2 : 1;
            // Read kept for its class-initialisation side effect.
            WeakHashMap animators = ViewCompatHelper.viewMap;
            iconView.setImportantForAccessibility(mode);
        }
    }

    public TouchExplorationListener(TouchExplorationHandler delegate) {
        this.delegate = delegate;
    }
}

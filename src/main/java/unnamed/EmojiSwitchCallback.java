/*
 * Relays emoji initialization results to a SwitchCompat that is held weakly, so a pending callback
 * does not keep the view alive.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class EmojiSwitchCallback extends EmojiInitCallback {
    public final WeakReference switchRef;

    public EmojiSwitchCallback(SwitchCompat switchCompat) {
        this.switchRef = new WeakReference(switchCompat);
    }

    @Override
    public final void onInitialized() {
        SwitchCompat switchCompat = (SwitchCompat) this.switchRef.get();
        if (switchCompat != null) {
            switchCompat.onEmojiCompatInitializedForSwitchText();
        }
    }

    /**
     * Failure triggers the same switch-text refresh as success. Nothing runs if the switch has
     * already been collected.
     */
    @Override
    public final void onFailed() {
        SwitchCompat switchCompat = (SwitchCompat) this.switchRef.get();
        if (switchCompat != null) {
            switchCompat.onEmojiCompatInitializedForSwitchText();
        }
    }
}

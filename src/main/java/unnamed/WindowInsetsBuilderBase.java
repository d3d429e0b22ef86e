/*
 * Collects Insets into slots indexed by inset-type flag, then hands them to subclass hooks.
 * assignSlots lazily creates the nine-entry array and stores the same Insets in every slot whose
 * flag bit is set in the mask. apply does nothing until then; afterwards it takes the first two
 * slots, substitutes the wrapped WindowInsetsCompat's type 1 and type 2 insets for missing ones,
 * and passes their maximum to applySecondary. Finally, it forwards the 16, 32 and 64 slots to
 * optional hooks when they are present.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

public abstract class WindowInsetsBuilderBase {
    public Insets[] slots;
    public final WindowInsetsCompat builder;

    public WindowInsetsBuilderBase() {
        this(new WindowInsetsCompat());
    }

    public abstract WindowInsetsCompat createBuilder();

    public WindowInsetsBuilderBase(WindowInsetsCompat windowInsetsCompat) {
        this.builder = windowInsetsCompat;
    }

    public final void apply() {
        Insets[] currentSlots = this.slots;
        if (currentSlots != null) {
            Insets firstSlot = currentSlots[0];
            Insets secondSlot = currentSlots[1];
            WindowInsetsCompat windowInsetsCompat = this.builder;
            if (secondSlot == null) {
                secondSlot = windowInsetsCompat.impl.getInsets(2);
            }
            // Insets.max works edge by edge; for example, top 24 and top 48 combine to top 48.
            Insets combined = Insets.max(firstSlot == null ? windowInsetsCompat.impl.getInsets(1) : firstSlot, secondSlot);
            applySecondary(combined);
            Insets[] updatedSlots = this.slots;
            // Re-reads this.slots after applySecondary, so any array the subclass assigned there
            // is the one consulted.
            Insets topSlot = updatedSlots[GsonProvider.flagToIndex(16)];
            if (topSlot != null) {
                onTopSlot(topSlot);
            }
            Insets bottomSlot = updatedSlots[GsonProvider.flagToIndex(32)];
            if (bottomSlot != null) {
                onBottomSlot(bottomSlot);
            }
            Insets endSlot = updatedSlots[GsonProvider.flagToIndex(64)];
            if (endSlot != null) {
                onEndSlot(endSlot);
            }
        }
    }

    public void assignSlots(int typeMask, Insets insets) {
        if (this.slots == null) {
            this.slots = new Insets[9];
        }
        // Walks the nine single-bit flags 1, 2, 4 up to 256; for example, mask 3 fills the slots
        // for flags 1 and 2 with the same Insets.
        for (int flag = 1; flag <= 256; flag <<= 1) {
            if ((typeMask & flag) != 0) {
                this.slots[GsonProvider.flagToIndex(flag)] = insets;
            }
        }
    }

    public void onTopSlot(Insets insets) {
    }

    public void onEndSlot(Insets insets) {
    }

    public void onBottomSlot(Insets insets) {
    }

    public abstract void applySecondary(Insets insets);

    public abstract void applyPrimary(Insets insets);
}

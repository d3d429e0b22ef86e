package unnamed;

import androidx.core.view.WindowInsetsCompat;

public abstract class WindowInsetsBuilderBase {
    public Insets2[] slots;
    public final WindowInsetsCompat builder;

    public WindowInsetsBuilderBase() {
        this(new WindowInsetsCompat());
    }

    public abstract WindowInsetsCompat createBuilder();

    public WindowInsetsBuilderBase(WindowInsetsCompat windowInsetsCompat) {
        this.builder = windowInsetsCompat;
    }

    /**
     * Does nothing until assignSlots has created the slot array. A missing entry in slot 0 or 1
     * falls back to the builder's current insets of type 1 or 2 before the two are combined.
     * applyPrimary is not called from here.
     */
    public final void apply() {
        Insets2[] currentSlots = this.slots;
        if (currentSlots != null) {
            Insets2 firstSlot = currentSlots[0];
            Insets2 secondSlot = currentSlots[1];
            WindowInsetsCompat windowInsetsCompat = this.builder;
            if (secondSlot == null) {
                secondSlot = windowInsetsCompat.impl.getInsets(2);
            }
            Insets2 combined = Insets2.combine(firstSlot == null ? windowInsetsCompat.impl.getInsets(1) : firstSlot, secondSlot);
            applySecondary(combined);
            Insets2[] updatedSlots = this.slots;
            // The optional hooks run only for flags whose slot was filled. They run after
            // applySecondary, in the order 16, 32, 64.
            Insets2 topSlot = updatedSlots[GsonProvider.flagToIndex(16)];
            if (topSlot != null) {
                onTopSlot(topSlot);
            }
            Insets2 bottomSlot = updatedSlots[GsonProvider.flagToIndex(32)];
            if (bottomSlot != null) {
                onBottomSlot(bottomSlot);
            }
            Insets2 endSlot = updatedSlots[GsonProvider.flagToIndex(64)];
            if (endSlot != null) {
                onEndSlot(endSlot);
            }
        }
    }

    /**
     * Nine slots cover the nine flags from 1 to 256. Every set bit in typeMask gets the same
     * insets object, so a mask of 48 (16 | 32) fills two slots with one value. Bits above 256 are
     * ignored, and earlier values for other flags are kept.
     */
    public void assignSlots(int typeMask, Insets2 insets) {
        if (this.slots == null) {
            this.slots = new Insets2[9];
        }
        for (int flag = 1; flag <= 256; flag <<= 1) {
            if ((typeMask & flag) != 0) {
                this.slots[GsonProvider.flagToIndex(flag)] = insets;
            }
        }
    }

    public void onTopSlot(Insets2 insets) {
    }

    public void onEndSlot(Insets2 insets) {
    }

    public void onBottomSlot(Insets2 insets) {
    }

    public abstract void applySecondary(Insets2 insets);

    public abstract void applyPrimary(Insets2 insets);
}

/*
 * Resolves the Material ChipGroup class once, at construction. It stores null when the class
 * cannot be loaded, so getViewClass also shows whether chip groups are available.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupClassProvider extends GroupViewClassProvider {
    public final Class viewClass;

    public ChipGroupClassProvider() {
        Class chipGroupClass;
        try {
            Class clsB = ChipGroup.class;
            // Touch a static member so a missing class surfaces here
            int unused = ChipGroup.class.getModifiers();
            chipGroupClass = clsB;
        } catch (Exception | LinkageError unused2) {
            chipGroupClass = null;
        }
        this.viewClass = chipGroupClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}

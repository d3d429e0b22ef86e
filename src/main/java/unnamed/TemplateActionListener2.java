/*
 * Callbacks for template selection, item changes and an emptiness check.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public interface TemplateActionListener2 {
    void onSelected(String templateId);
    void onItemsChanged(WorkSpec... items);
    boolean isEmpty();
}

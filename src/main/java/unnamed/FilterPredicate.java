/*
 * Predicate whose test is chosen by kind; any kind other than 0 or 1 accepts only journal
 * templates of type 2 with no design stored under their re-edit id.
 */
package unnamed;

import com.ui.activity.PW_MultiPageMoveActivity;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object argument;

    public FilterPredicate(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) argument;
                ToolItem toolItem = (ToolItem) obj;
                // Accepts a tool item named like the argument ignoring case, named Favorites, or
                // with id 40; null items or names fail.
                return toolItem != null && toolItem.getName() != null && (toolItem.getName().equalsIgnoreCase(str) || toolItem.getName().equalsIgnoreCase("Favorites") || toolItem.getId() == 40);
            }

            case 1:
                // The argument string must end with the tested string, not the reverse.
                return ((String) argument).endsWith((String) obj);

            default: {
                PW_MultiPageMoveActivity activity = (PW_MultiPageMoveActivity) argument;
                JournalTemplate template = (JournalTemplate) obj;
                return (template != null && template.getJournalType() == 2) && !DesignRequests.hasDesign(activity, template.getReEdit_Id());
            }
        }
    }
}

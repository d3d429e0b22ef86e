package unnamed;

import java.util.ArrayList;

/**
 * The home list's rename-and-cover sheet for a planner card (PlannerListFragment's card menu):
 * the same sheet the folder and page screens open as {@link RenameCoverDialog}, built from the
 * list's cards, the card, and the same two flags; the list listens through
 * {@link RenameCoverDialog#listener}.
 */
public class DuplicateSheet extends RenameCoverDialog {
    public DuplicateSheet(ArrayList cards, MultiPageJsonList card, boolean fromButton, boolean fromList) {
        super(cards, card, fromButton, fromList);
    }

    public DuplicateSheet() {
    }
}

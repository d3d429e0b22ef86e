package unnamed;

/**
 * The owner of a planner card list: told which of a card's three actions was tapped, with the
 * planner the card shows.
 */
public interface DesignActionListener {
    void onPrimaryAction(MultiPageJsonList item);

    void onSecondaryAction(MultiPageJsonList item);

    void onTertiaryAction(MultiPageJsonList item);
}

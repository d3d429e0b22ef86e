package unnamed;

/**
 * The two buttons of a card in a card list (CardListAdapter.extra): the primary and the secondary
 * action of the card the list was built for.
 */
public interface CardActionListener {
    void onPrimaryClick();

    void onSecondaryClick();
}

package unnamed;

/**
 * A view of the text sticker's font tab (FontPreferences' font list and its status line) that
 * redraws itself from the tab's current fonts when told to.
 */
public interface FontPanel {

    /** Shows the tab's fonts and the selected one again. */
    void refresh();
}

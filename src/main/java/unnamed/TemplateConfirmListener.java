package unnamed;

/**
 * Marks the handlers told when a template was chosen, confirmed or the picker closed.
 */
public interface TemplateConfirmListener {
    /** A result template was confirmed (opened); nothing by default. */
    default void onTemplateConfirmed(PageDesign page) {
    }

    /** The picker's results were closed and are to be loaded again; nothing by default. */
    default void onClosed() {
    }
}

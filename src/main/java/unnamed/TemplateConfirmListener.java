package unnamed;

/**
 * Marks the handlers told when a template was chosen, confirmed or the picker closed.
 */
public interface TemplateConfirmListener {
}

package unnamed;

/**
 * Told which template the user picked: a whole multi-page design or one page of it.
 */
public interface TemplateSelectionListener {
    void onTemplateSelected(MultiPageJsonList design);

    void onItemSelected(PageTemplate page);
}

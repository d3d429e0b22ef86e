package unnamed;

/**
 * The template search's name for the AI assistant sheet: the search toolbar opens it with the
 * same arguments ("templates_tab", not from an AI result) and tag as the template list does, so
 * it is that sheet under the caller's name.
 */
public class TemplateSearchDialog extends AiAssistantBottomSheet {
}

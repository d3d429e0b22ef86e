package unnamed;

/**
 * The templates-from-tags answer the template list's tag search reads (DesignListFragment's
 * search page): the same answer the library list reads for that request ({@link TemplateTagsResponse}).
 */
public class ApiResponse3 extends TemplateTagsResponse {
}

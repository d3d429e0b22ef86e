package unnamed;

/**
 * The home library list's template sections reply (getTemplateWithCatalogsForPlanWiz v3): the
 * requested catalogs under "data"/"category_list", each with its featured cards, parsed as a
 * catalog list (CategoryListResponse).
 */
public class CatalogTemplatesResponse extends CategoryListResponse {
}

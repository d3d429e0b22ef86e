package unnamed;

/**
 * A page of a catalog's templates (getTemplateWithCatalogsForPlanWiz), as SampleImageListFragment
 * asks for it. The reply carries the same data block as a card search (result, is_next_page,
 * total_record), with the catalogs alongside, so it parses as a SearchResponse; the list reads only
 * the cards.
 */
public class CatalogTemplateResponse extends SearchResponse {
}

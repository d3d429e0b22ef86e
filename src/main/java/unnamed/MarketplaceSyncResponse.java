package unnamed;

/**
 * Answer of the marketplace purchase sync: the ids of the templates the server now holds as
 * synced, in "data"."ids_list" as in {@link IdsListResponse}.
 */
public class MarketplaceSyncResponse extends IdsListResponse {
}

package unnamed;

/**
 * One catalog's font list as the catalog-fonts request returns it: the same "data" catalog with its
 * font list as FontDownloadResponse, under the name FontListResponseListener2 casts the reply to.
 */
public class FontResponse2 extends FontDownloadResponse {
}

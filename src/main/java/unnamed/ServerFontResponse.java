package unnamed;

/**
 * The reply FontConfigManager.syncDeletedFonts asks for: the same deleted-fonts sync reply that
 * ObFontConfigManager.fetchDeletedFonts reads as {@link SyncResponse} (new sync time and deleted
 * catalogs under data), under the name the running font manager gives it.
 */
public class ServerFontResponse extends SyncResponse {
}

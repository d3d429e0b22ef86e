package unnamed;

/**
 * Handles FontConfigManager.syncDeletedFonts' reply: the deleted-fonts sync FontDeleteListener
 * does for ObFontConfigManager (store the new sync time, delete the matching local font files,
 * prune those fonts from the stored font JSON and save it), run with the running manager's
 * context. Both managers keep their fonts in AbstractOption's one font list, so the owner handed
 * on is an ObFontConfigManager holding only that context (ObFontConfigManager.withContext).
 */
public final class DeletedFontsListener extends FontDeleteListener {

    public DeletedFontsListener(FontConfigManager appConfig) {
        super(ObFontConfigManager.withContext(appConfig.context));
    }
}

package unnamed;

/**
 * Receives the bundled offline font JSON read from the assets at startup and stores it as the
 * session's font list, so fonts are listed before the first download of the list.
 */
public final class OfflineFontJsonCallback implements LoadCallback4 {
    public final int kind;

    public OfflineFontJsonCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(String content) {
        AbstractOption.getInstance().setFontListJson(content);
    }

    @Override
    public void onError(Exception e) {
        // Nothing is stored.
    }
}

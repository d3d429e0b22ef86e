package unnamed;

/**
 * The font download callback as the journal launcher answers it: onFontsReady when the missing
 * fonts are downloaded (FontsDownloadListener.onFontsDownloaded). A single font's failure needs no
 * step of its own, because the font manager reports failures through onError.
 */
public interface FontVerifyCallback extends FontsDownloadListener {
    void onFontsReady();

    @Override
    default void onFontsDownloaded() {
        onFontsReady();
    }

    @Override
    default void onFontDownloadFailed(String fontUrl) {
    }
}

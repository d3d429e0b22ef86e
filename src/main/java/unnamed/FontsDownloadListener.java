package unnamed;

/**
 * Told by FontConfigManager.downloadFontFiles how the download of a template's fonts ended: all
 * fonts ready, one font failed, or the whole download failed (with or without a message).
 */
public interface FontsDownloadListener {
    void onFontsDownloaded();

    void onFontDownloadFailed(String fontUrl);

    void onError();

    void onError(String message);
}

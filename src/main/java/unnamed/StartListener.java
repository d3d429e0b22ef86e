package unnamed;

/**
 * Told when a download starts or resumes (the downloader's start callback; Pdf417Writer logs it).
 */
public interface StartListener {
    void onStartOrResume();
}

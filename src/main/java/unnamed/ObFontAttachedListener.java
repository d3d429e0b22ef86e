package unnamed;

/**
 * The font picker's result listener as the font sheet (FontHowToUseFragment.dismissSafely) calls
 * it on the manager's font listener (FontConfigManager.listener, the font list that opened the
 * sheet, FontListFragment): the picked font and its file path; the sheet closing without a pick
 * hands null and "".
 */
public interface ObFontAttachedListener {
    void onFontResult(Object font, String fontPath);
}

package unnamed;

/**
 * The font picker's downloaded-fonts tab under the name its menu, list callbacks and drag
 * handler use: the same screen as FontDownloadFragment.
 */
public class FontEditor extends FontDownloadFragment {
}

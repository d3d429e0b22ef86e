package unnamed;

/**
 * A page's background settings (image, colour, gradient, grid style, spread) under the name the
 * page's constructor uses: the page starts with an empty one, as it does with its BackgroundJson
 * base. The other version reads the same record as its background style argument.
 */
public class PageSettings extends BackgroundJson {
    public PageSettings() {
    }
}

package unnamed;

/**
 * A font list's host tells which fonts it offers (EdgeToEdgeHelper.SOURCE_CATALOG for the font
 * catalog). A list marks its selected row only while it shows the source that row was picked from.
 */
public interface FontSource {
    int getSource();
}

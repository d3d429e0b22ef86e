package unnamed;

/**
 * A file the user picked: its path (originalPath), and a second path the pickers fall back on
 * when that one is empty (alternatePath).
 */
public class PickedFile {
    public String originalPath;
    public String alternatePath;
}

package unnamed;

/**
 * Made once when the editor is constructed and then dropped: the running editor keeps no
 * reference to it and calls nothing on it, so it declares no members.
 */
public final class EditorHistory {
}

package unnamed;

/**
 * The editor's multi-page session (re-edit id, design in edit) under the name the other version's
 * editor code reaches it by; it is MultiPageSession, whose getInstance it inherits.
 */
public class EditSession extends MultiPageSession {
}

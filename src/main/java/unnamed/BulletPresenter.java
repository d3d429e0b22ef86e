package unnamed;

/**
 * Marks the editor as presenting the bullet and text-style options of the selected text; callers reach it through its class.
 */
public interface BulletPresenter {
}

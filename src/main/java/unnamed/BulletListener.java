package unnamed;

/**
 * Marks the sticker editor as the receiver of bullet-list changes.
 */
public interface BulletListener {
}

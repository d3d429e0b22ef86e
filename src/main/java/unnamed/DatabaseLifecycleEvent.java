/*
 * Names the stages of a database's life: configure, create, upgrade, downgrade, open.
 */
package unnamed;

public enum DatabaseLifecycleEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN,
    ;

    private DatabaseLifecycleEvent() {
    }
}

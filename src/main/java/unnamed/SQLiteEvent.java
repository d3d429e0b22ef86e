package unnamed;

/**
 * The SQLiteOpenHelper callbacks (configure, create, upgrade, downgrade, open), as
 * SQLiteEventSwitchMap names the constants it maps.
 */
public enum SQLiteEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}

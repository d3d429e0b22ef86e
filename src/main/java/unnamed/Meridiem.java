/*
 * Two constants: AM has ordinal 0 and PM ordinal 1.
 */
package unnamed;

public enum Meridiem {
    AM,
    PM;

    private Meridiem() {
    }
}

/*
 * Two units a progress value can be given in: percent or index.
 */
package unnamed;

public enum ProgressUnit {
    PERCENT,
    INDEX;
}

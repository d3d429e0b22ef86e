/*
 * Three constants whose ordinals are Start 0, Middle 1 and End 2.
 */
package unnamed;

public enum Stage {
    Start,
    Middle,
    End
}

/*
 * Enum with two constants, START and END, one for each phase.
 */
package unnamed;

public enum AnimationPhase {
    START,
    END;
}

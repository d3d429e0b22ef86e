/*
 * Holds one static int constant, a generated resource identifier.
 */
package unnamed;

public abstract class PlaybackSpeedIds {
    public static final int exo_controls_playback_speeds = 2130903052;
}

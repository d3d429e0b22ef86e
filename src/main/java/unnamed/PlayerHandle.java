package unnamed;

/**
 * The player a track settings dialog is attached to. The dialog only checks whether it has one;
 * reading the track selection config needs the fuller ExoPlayerWrapper view of the same player.
 */
public interface PlayerHandle {
}

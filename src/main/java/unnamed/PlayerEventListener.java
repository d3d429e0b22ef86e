package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * The media player's event listener under the name the code uses: every event has an empty
 * default, so a listener overrides only the ones it needs (state, repeat mode, errors ...).
 */
public interface PlayerEventListener extends Player.Listener {
}

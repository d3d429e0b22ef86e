package unnamed;

/**
 * A player whose track selection config can be read, so the track settings rows can show which
 * track groups carry an override (RequestConfig.headers is keyed by track group).
 */
public interface ExoPlayerWrapper extends PlayerHandle {

    /** The track selection config currently in force. */
    RequestConfig getRequestConfig();
}

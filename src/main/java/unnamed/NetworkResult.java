package unnamed;

import java.util.Map;

/**
 * Why a file download failed: the server answered with an error (serverError, with the
 * response's header fields), or there was no connection (offline).
 */
public final class NetworkResult {
    public boolean serverError;
    public boolean offline;
    public Map headers;
}

package unnamed;

/**
 * Why a request failed: CANCEL and REFUSED_STREAM are the HTTP/2 stream reset reasons sent for a
 * cancelled or refused (pushed) stream; BAD_CONFIG is the installation registration failure caused
 * by a wrong app configuration.
 */
public enum ErrorCode {
    CANCEL,
    REFUSED_STREAM,
    BAD_CONFIG
}

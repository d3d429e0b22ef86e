package unnamed;

/**
 * The font download request FontDownloadFragment holds while its view lives and drops in
 * onDestroy. The fragment only makes and clears it; no member of it is read or called.
 */
public class FontDownloadRequest {
}

package unnamed;

/**
 * The Glide target of the feedback screen's sized image load (kind 2): an ErrorHandler made for
 * no screen, so a ready image needs no work here; the same load's SizeLoader (kind 0) puts the
 * image in the slot's view, shows it and hides the progress bar.
 */
public final class RequestErrorHandler extends ErrorHandler {
    public RequestErrorHandler(int kind) {
        super(null, kind);
    }
}

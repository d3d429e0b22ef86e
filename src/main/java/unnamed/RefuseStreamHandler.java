/*
 * Refuses an incoming stream by closing it at once with error code REFUSED_STREAM, passing null as
 * the second argument.
 */
package unnamed;

public final class RefuseStreamHandler extends StreamHandlerBase
{
    @Override
    public final void refuseStream(final StreamWriter streamWriter) {
        streamWriter.closeWithError(ErrorCode.REFUSED_STREAM, null);
    }
}

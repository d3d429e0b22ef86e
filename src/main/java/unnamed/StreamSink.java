/*
 * Buffers outgoing bytes for one stream and sends them through the stream's connection in chunks
 * bounded by the stream's write window. D appends data and keeps emitting while 16384 or more
 * bytes are buffered. flush drains everything. close drains the rest and marks the last chunk as
 * the end, or sends an empty end frame when nothing is buffered. emitFrame waits for window space
 * and reserves bytes while holding the stream's monitor, then writes outside the lock.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class StreamSink implements d06
{
    public final EventData stream;
    public final Buffer2 buffer;


    public boolean closed;


    public boolean finished;

	/** Creates a sink that writes into the given stream. */
    public StreamSink(EventData stream) {
        this.stream = stream;
        this.buffer = new Buffer2();
    }

    @Override
    public final void D(Buffer2 buffer, long bufferSize) {

        this.buffer.write(buffer, bufferSize);
        // Loops until fewer than 16384 bytes remain. Each pass may send less than that when the
        // window is small.
        while (this.buffer.size >= 16384L) {
            emitFrame(false);
        }
    }

    @Override
    public final yd6 a() {
        return stream.timeout;
    }

    @Override
    public final void close() {

        synchronized (stream) {
            // A repeated close returns here without sending anything.
            if (this.closed) return;

        }
        if (!stream.sink.finished) { // 判断本地是否关闭

            if (buffer.size > 0L) { // 本地关闭如缓冲区有数据，将数据发给远程
                while (buffer.size > 0L) {
                    emitFrame(true);
                }
            } else {
                // 本地关闭如缓冲区无数据，需要向远程发送关闭消息

                stream.connection.writeData(stream.streamId, true, null, 0L);
            }
        }
        synchronized (stream) {
            this.closed = true;
        }

        stream.connection.flush();
        stream.afterSinkClosed();
    }


    /**
     * Sends up to writeWindow bytes. With a window of 10000 and 16384 bytes buffered, 10000 go
     * out, the window drops to 0 and the next call waits for more window.
     */
    public final void emitFrame(boolean closeStream) {
    	long toWrite;
    	synchronized (stream) {

            stream.timeout.j();
            try {
            	// 非finish和关闭才继续
                while (true) {
	                    // Any open window, a finished or closed sink, or a stream error ends the
	                    // wait.
	                    if (stream.writeWindow > 0L || finished || closed
		                    || stream.errorCode != null) {
		                    break;
		                    }
                    try {
                        stream.wait();
                    } catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        throw sneakyThrow(new InterruptedIOException());
                    }
                }
            } finally {
            	stream.timeout.m();

            }

            // Called after the wait, so a stream that ended or failed meanwhile is checked before
            // any bytes are reserved.
            stream.checkWritable();
            toWrite = Math.min(stream.writeWindow, buffer.size);
            stream.writeWindow -= toWrite;
        }



        stream.timeout.j();
        try {
            // The end flag is set only when this chunk empties the buffer, so a close that needs
            // several chunks flags only the last one.
            boolean bl = closeStream && toWrite == buffer.size;
            stream.connection.writeData(stream.streamId, bl, buffer, toWrite);
            return;
        }
        finally {
            stream.timeout.m();
        }
    }

    @Override
    public final void flush() {
        synchronized (stream) {
            stream.checkWritable();
        }
        // The connection is flushed after each chunk, not just once at the end.
        while (buffer.size > 0L) {
            emitFrame(false);
            stream.connection.flush();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Declares one read into a byte array at two int positions, which may fail with interruption,
 * encoding, data-source, wrapped I/O or HTTP exceptions.
 */
package unnamed;

import com.bumptech.glide.load.HttpException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public interface BaseDataSource {
    int read(byte[] bytes, int i, int i2) throws InterruptedIOException, UnsupportedEncodingException, DataSourceException, WrappedIoException, HttpException;
}

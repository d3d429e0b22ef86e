/*
 * Streams an application asset as a data source. open turns the URI path into an asset path, skips
 * to the requested position and sets how many bytes remain. read never returns more than remain,
 * and close releases the stream. The transfer callbacks inherited from BaseDataSource bracket one
 * open and close.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from an application asset.
 */
public final class AssetDataSource extends BaseDataSource {

  public final AssetManager assets;

  public Uri uri;
  public InputStream stream;
  public long remainingBytes;
  public boolean opened;

  public AssetDataSource(Context context) {
    super(false);
    assets = context.getAssets();
  }

  @Override
  public long open(DataSpec dataSpec) throws AssetAccessException {
    try {
      uri = dataSpec.uri;
      String path = uri.getPath();
      // "/android_asset/fonts/a.ttf" drops its 15-character prefix to give "fonts/a.ttf"; "/x.mp3"
      // gives "x.mp3"; a path without a leading slash is used as is.
      String assetPath = path.startsWith("/android_asset/") ? path.substring(15) :
            (path.startsWith("/") ? path.substring(1) : path);

      transferInitializing();
      stream = assets.open(assetPath, AssetManager.ACCESS_RANDOM);
      long skipped = stream.skip(dataSpec.position);
      if (skipped < dataSpec.position) {
        // The requested position lies beyond the end of the asset.
        throw new AssetAccessException(null, 2008);
      }
      if (dataSpec.length != -1) {
        remainingBytes = dataSpec.length;
      } else {
        // With no requested length, whatever the stream reports as still available after the skip
        // becomes the remaining count.
        remainingBytes = stream.available();
        if (remainingBytes == Integer.MAX_VALUE) {
          // Integer.MAX_VALUE from available() is treated as an unknown length.
          remainingBytes = -1;
        }
      }
    } catch (AssetAccessException e) {
      throw e;
    } catch (IOException e) {
      // A missing asset maps to code 2005; any other I/O error maps to 2000.
      throw new AssetAccessException(e,
          e instanceof FileNotFoundException
              ? 2005
              : 2000);
    }
    // Set only after a successful open, so close reports transferEnded only for a transfer that
    // actually started.
    opened = true;
    transferStarted(dataSpec);
    return remainingBytes;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AssetAccessException {
    // A zero-length request returns 0 even at end of data; only a non-zero request with nothing
    // left returns -1.
    if (readLength == 0) {
      return 0;
    } else if (remainingBytes == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // With 100 bytes left and readLength 4096, at most 100 are read; an unknown length (-1)
      // reads up to readLength. The cast fits because the minimum never exceeds readLength.
      int bytesToRead = remainingBytes == -1 ? readLength
          : (int) Math.min(remainingBytes, readLength);
      bytesRead = this.stream.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new AssetAccessException(e, 2000);
    }

    if (bytesRead == -1) {
      return -1;
    } else {
      if (remainingBytes != -1) {
        remainingBytes -= bytesRead;
      }
      bytesTransferred(bytesRead);
      return bytesRead;
    }
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws AssetAccessException {
    uri = null;
    try {
      if (stream != null) {
        stream.close();
      }
    } catch (IOException e) {
      throw new AssetAccessException(e, 2000);
    } finally {
      // The finally block clears the stream and ends the transfer even when close throws.
      stream = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }
}

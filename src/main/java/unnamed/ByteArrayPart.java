/*
 * Multipart body part that exposes a byte array under fixed metadata: disposition name
 * wireframeData, file name wireframe.dat, type application/json and encoding gzip. getLength and
 * toString both report the array's size.
 */
package unnamed;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ByteArrayPart implements HttpContent {

    public final byte[] bytes;

    // Disposition file name
    @Override
    public String getFileName() {
        return "wireframe.dat";
    }

    // Encoding
    @Override
    public String getEncoding() {
        return "gzip";
    }

    // Disposition name
    @Override
    public String getDispositionName() {
        return "wireframeData";
    }

    @Override
    public long getLength() {
        // No compression happens here; the length is the size of the stored array as given.
        return bytes.length;
    }

    @Override
    public String getType() {
        return "application/json";
    }

    @Override
    public String toString() {
        return "ByteArrayPart(dispositionName=wireframeData, dispositionFileName=wireframe.dat, type=application/json, encoding=gzip, bytesSize=" +
                bytes.length +
                ')';
    }
}

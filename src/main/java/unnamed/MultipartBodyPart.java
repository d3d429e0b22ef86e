/*
 * Writes a multipart body into a byte stream. Each part gets a boundary line, its headers, a blank
 * line and optionally its body, and a closing boundary ends the stream. Subclasses supply the
 * parts and how each part's headers are written, and the static helpers encode strings in the
 * chosen charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.List;

public abstract class MultipartBodyPart {

  public static final ByteChunk DASHES;

  public static final ByteChunk CRLF;

  public static final ByteChunk COLON_SPACE;

  static {
    final Charset charset = CharsetHolder.DEFAULT;
    COLON_SPACE = toBytes(": ", charset);
    CRLF = toBytes("\r\n", charset);
    DASHES = toBytes("--", charset);
  }

  public static ByteChunk toBytes(final String str, final Charset charset) {
    final ByteBuffer bb = charset.encode(CharBuffer.wrap(str));
    final ByteChunk chunk = new ByteChunk(bb.remaining());
    // Copies from the encoded buffer's backing array, starting at its position and taking exactly
    // the remaining bytes.
    chunk.append(bb.array(), bb.position(), bb.remaining());
    return chunk;
  }

  public static void writeBytes(final ByteChunk b, final ByteArrayOutputStream out)
      throws IOException {
    out.write(b.buffer(), 0, b.length());
  }

  /**
   * Writes one header line as name, colon-space, value and CRLF, for example "Content-Type:
   * text/plain\r\n".
   */
  public static void writeHeaders(final PartHeaders header, final Charset charset,
      final ByteArrayOutputStream out) throws IOException {
    writeBytes(toBytes(header.name, charset), out);
    writeBytes(COLON_SPACE, out);
    writeBytes(toBytes(header.value, charset), out);
    writeBytes(CRLF, out);
  }

  public final String boundary;
  public final Charset charset;

  /**
   * Creates an instance.
   *
   * @param boundary The boundary to use
   * @param charset The character set to use for the multipart form data.
   */
  public MultipartBodyPart(final String boundary, final Charset charset) {
    DimensionUtils2.requireNonNull(boundary, "Multipart boundary");
    this.charset = charset == null ? CharsetHolder.DEFAULT : charset;
    this.boundary = boundary;
  }

  public abstract void writePart(PartEntry part, ByteArrayOutputStream out) throws IOException;

  public abstract List<PartEntry> getParts();

  /**
   * For boundary "xyz" and one part, the output is "--xyz\r\n", the headers, "\r\n", the body,
   * "\r\n", then "--xyz--\r\n". With writeBodyData false the body is left out, but both CRLFs
   * remain.
   */
  public final void writeTo(final ByteArrayOutputStream out, final boolean writeBodyData)
      throws IOException {
    // The boundary is encoded once and reused for every part and for the closing line.
    final ByteChunk boundaryBytes = toBytes(boundary, this.charset);
    for (final PartEntry part : getParts()) {
      writeBytes(DASHES, out);
      writeBytes(boundaryBytes, out);
      writeBytes(CRLF, out);
      writePart(part, out);
      writeBytes(CRLF, out);
      if (writeBodyData) {
        part.body.writeTo(out);
      }
      writeBytes(CRLF, out);
    }
    writeBytes(DASHES, out);
    writeBytes(boundaryBytes, out);
    writeBytes(DASHES, out);
    writeBytes(CRLF, out);
  }
}

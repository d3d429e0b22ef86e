/*
 * Assembles a multipart/form-data request body. addFormDataPart turns each named body into a part
 * with Content-Disposition, optional Content-Type and Content-Transfer-Encoding headers. build
 * then wraps a snapshot of those parts, a boundary and a media type into a ProgressBarHelper. Only
 * build reads the public fields charset, boundary and mode, so they must be set before it is
 * called; parts added after build do not reach an already built body, because build copies the
 * list.
 */
package unnamed;

import com.android.volley.Header;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class MultipartBodyBuilder {
   /**
    * Sixty-four letters, digits, hyphen and underscore, from which build draws each boundary
    * character uniformly.
    */
   public static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
   public Charset charset;
   public String boundary;
   public MultipartMode mode;
   public ArrayList<NamedEntry> parts;

   /**
    * A null name throws NullPointerException and a blank one IllegalStateException before any part
    * is added; duplicate names are not checked, so each call appends another part. For the name
    * photo and a body whose file name is a.png, the disposition becomes form-data; name="photo";
    * filename="a.png", with both values passed through escapeHeaderValue.
    */
   public final void addFormDataPart(String name, AbstractReader body) {
      java.util.Objects.requireNonNull(name, "Name");
      MediaType type = (MediaType) body.contentType;
      LinkedList<Header> extraHeaders = new LinkedList<Header>();
      new HashMap<String, String>();

      if (TextChecks.isBlank(name)) {
         throw new IllegalStateException("Name is blank");
      }

      ConfigType headers = new ConfigType();
      for (Header header : new ArrayList<Header>(extraHeaders)) {
         headers.addHeader(header);
      }

      if (headers.getHeader("Content-Disposition") == null) {
         StringBuilder builder = new StringBuilder("form-data; name=\"");
         builder.append(PermissionChecks.escapeHeaderValue(name));
         builder.append("\"");
         if (body.getFileName() != null) {
            builder.append("; filename=\"");
            builder.append(PermissionChecks.escapeHeaderValue(body.getFileName()));
            builder.append("\"");
         }
         headers.addHeader(new Header("Content-Disposition", builder.toString()));
      }

      // A body without a media type gets no Content-Type header at all for its part.
      if (headers.getHeader("Content-Type") == null && type != null) {
         boolean hasContentType;
         if (type != null) {
            hasContentType = true;
         } else {
            hasContentType = false;
         }

         if (hasContentType) {
            headers.addHeader(new Header("Content-Type", type.toString()));
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append(type.getMimeType());
            Charset typeCharset = type.getCharset();
            if ((typeCharset != null ? typeCharset.name() : null) != null) {
               builder.append("; charset=");
               Charset charsetForName = type.getCharset();
               builder.append(charsetForName != null ? charsetForName.name() : null);
            }
            headers.addHeader(new Header("Content-Type", builder.toString()));
         }
      }

      if (headers.getHeader("Content-Transfer-Encoding") == null) {
         headers.addHeader(new Header("Content-Transfer-Encoding", body.getTransferEncoding()));
      }
      NamedEntry entry = new NamedEntry(name, body, headers);

      // The list is created on the first added part; build treats a still-null list as no parts.
      if (parts == null) {
         parts = new ArrayList<>();
      }
      parts.add(entry);
   }

   /**
    * When boundary is null, a new one is drawn on every call and not stored, so two builds give
    * different boundaries; for example, nextInt(11) returning 4 yields 34 characters.
    */
   public final ProgressBarHelper build() {
      String partBoundary = boundary;

      if (partBoundary == null) {
         StringBuilder builder = new StringBuilder();
         Random random = new Random();
         // boundary of 30 to 40 characters
         int length = random.nextInt(11) + 30;

         for (int i = 0; i < length; i++) {
            builder.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
         }
         partBoundary = builder.toString();
      }
      Charset formCharset = charset;
      ArrayList<Parameter> parameters = new ArrayList<>(2);
      parameters.add(new BasicParameter("boundary", partBoundary));

      // The media type carries the boundary parameter and, only when charset is set, a charset
      // parameter after it.
      if (formCharset != null) {
         String charsetName = formCharset.name();
         parameters.add(new BasicParameter("charset", charsetName));
      }
      Parameter[] parameterArray = new Parameter[parameters.size()];
      MediaType contentType = MediaType.create("multipart/form-data", (Parameter[]) parameters.toArray(parameterArray));
      List<NamedEntry> partList = parts != null ? new ArrayList<>(parts) : Collections.emptyList();
      MultipartMode mode = this.mode;
      if (mode == null) {
         mode = MultipartMode.STRICT;
      }

      MultipartEncoder multipartEncoder = null;
      // A null mode was already replaced by STRICT, and any value other than BROWSER_COMPATIBLE or
      // RFC6532 falls to StrictEncoder.
      switch (mode) {
         case BROWSER_COMPATIBLE:
            multipartEncoder = new BrowserCompatibleEncoder(formCharset, partBoundary, partList);
            break;

         case RFC6532:
            multipartEncoder = new Rfc6532Encoder(formCharset, partBoundary, partList);
            break;

         default:
            multipartEncoder = new StrictEncoder(formCharset, partBoundary, partList);
      }
      Object emptyEntity = ProgressBarHelper.EMPTY;
      Iterator<NamedEntry> iterator = multipartEncoder.getParts().iterator();

      // The loop leaves at the first part whose body reports a negative content length, which
      // skips the buffered write. Only when every part has been checked does the encoder render
      // into memory, and an IOException there is ignored.
      while (true) {
         if (iterator.hasNext()) {
            if (((NamedEntry) iterator.next()).body.getContentLength() >= 0) {
               continue;
            }
         } else {
            // every part has a known length: render the body once into a buffer
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
               multipartEncoder.writeTo(byteArrayOutputStream, false);
               int byteArraySize = byteArrayOutputStream.toByteArray().length;
            } catch (IOException e) {
            }
         }
         break;
      }

      return new ProgressBarHelper(multipartEncoder, contentType);
   }

}

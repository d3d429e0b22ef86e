/*
 * Text log kept in a QueueFile. Each message becomes one timestamped line, the oldest entries are
 * removed while the size passes 64 × 1024, and getId reads the whole log back as a UTF-8 string.
 * Whichever of logEvent or getId runs first opens the queue file; clear closes it, and the next
 * call opens it again. IO failures are swallowed, and a failed read gives null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public final class RotatingLogFile implements ReportSink {
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public final File file;
  /**
   * Null until first opened, after a failed open, and after clear.
   */
  public QueueFile queueFile;

  public RotatingLogFile(File file) {
    this.file = file;
  }

  @Override
  public final void clear() {
    IoUtils.closeQuietly(queueFile);
    queueFile = null;
  }

  @Override
  public final String getId() {
    // Returns null when the log file does not exist or cannot be opened.
    final ReadResult result = readLog();
    final byte[] content;
    if (result == null) {
      content = null;
    } else {
      // Only the first result.length bytes were filled by the read, so only that part is turned
      // into text.
      content = new byte[result.length];
      System.arraycopy(result.bytes, 0, content, 0, result.length);
    }
    return content != null ? new String(content, UTF8): null;
  }

  @Override
  public final void logEvent(long epochNanos, String message) {
    final File logFile = file;

    // A failed open leaves queueFile null, and the next call tries again.
    if (queueFile == null) {
      try {
        queueFile = new QueueFile(logFile);
      } catch (IOException e) {
        Objects.toString(logFile);
      }
    }

    if (queueFile == null) {
      // No queue file became available even after a new attempt so quietly abort.
      return;
    }

    byte[] entry;
    try {
      if (message == null) {
        message = "null";
      }

      // Keeps the last 16384 characters. For example, a 20000-character message becomes "..." plus
      // its last 16384 characters, 16387 in all.
      if (message.length() > 16384) {
        message = "..." + message.substring(message.length() - 16384);
      }

      // Each entry is "<nanos> <message>" plus the platform line separator. Carriage returns and
      // line feeds become spaces so one entry stays one line, and Locale.US keeps the digits
      // ASCII.
      entry = String.format(Locale.US, "%d %s%n", epochNanos,
              message.replaceAll("\r", " ").replaceAll("\n", " ")).getBytes(UTF8);

      queueFile.add(entry);

      // Removes entries from the head until the size is at most 65,536 or the queue is empty; the
      // empty check keeps the loop from running on with nothing to remove.
      while (!queueFile.isEmpty() && queueFile.size() > 64 * 1024) {
        queueFile.remove();
      }
    } catch (IOException e) {
      // Quietly ignore.
    }
  }

  private ReadResult readLog() {
    final File file = this.file;
    if (!file.exists()) {
      return null;
    }

    if (queueFile == null) {
      try {
        queueFile = new QueueFile(file);
      } catch (IOException e) {
        Objects.toString(file);
      }
    }

    if (queueFile == null) {
      // Could not load queue file, quietly abort.
      return null;
    }

    // A one-element array lets the visitor passed to forEach report how many bytes it copied.
    final int[] arrayLength = {0};
    byte[] array = new byte[queueFile.size()];

    try {
      // If iteration fails partway, the bytes copied so far are still returned.
      queueFile.forEach(new TemplateSession(24, array, arrayLength));
    } catch (IOException e) {
      // Quietly ignore.
    }

    return new ReadResult(array, arrayLength[0]);
  }
}

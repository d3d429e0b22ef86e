/*
 * Writes each line to a target chosen by mode: mode 0 treats it as a PrintStream, and any other
 * mode as a PrintWriter.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintSink extends CalendarUtils {
   public final int mode;
   public final Object target;

   public PrintSink(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void printLine(final String line) {
      // The target must match the mode, or the cast throws ClassCastException.
      switch(this.mode) {
      case 0:
         ((PrintStream)this.target).println((Object) line);
         return;
      default:
         ((PrintWriter)this.target).println((Object) line);
         return;
      }

   }
}

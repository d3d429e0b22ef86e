/*
 * Holds a dash array read from a PDF array as floats. On request it rebuilds the PDF form as an
 * outer array holding the dash array followed by the integer 0, so the phase is always 0. For
 * example, dashes 3 and 2 give an inner array of 3.0 and 2.0, then 0.
 */
package unnamed;

import java.util.Arrays;

public final class PdfLineDashPattern implements ResultProvider {
   public final float[] array;

   public PdfLineDashPattern(PdfXrefStream source) {
      this.array = source.toFloatArray();
   }

   @Override
   public final AbstractParser getResult() {
      PdfXrefStream result = new PdfXrefStream();
      PdfXrefStream dashes = new PdfXrefStream();
      dashes.items.clear();
      float[] values = this.array;
      int length = values.length;

      int index;
      for(index = 0; index < length; ++index) {
         float value = values[index];
         dashes.add(new PdfFloat(value));
      }

      result.add(dashes);
      result.add(PdfInteger.valueOf(0));
      return result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PDLineDashPattern{array=");
      builder.append(Arrays.toString(this.array));
      builder.append(", phase=0}");
      return builder.toString();
   }
}

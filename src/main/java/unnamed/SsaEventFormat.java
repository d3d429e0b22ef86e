/*
 * Parses a "Format:" line of comma-separated column names into the positions of the layer, start,
 * end, style and text columns, plus the total column count. parse returns null when a required
 * column is missing.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaEventFormat {
   /**
    * Counts every column in the format line, whether it was recognised or not.
    */
   public final int fieldCount;
   public final int endIndex;
   public final int layerIndex;
   public final int startIndex;
   public final int styleIndex;
   public final int textIndex;

   public SsaEventFormat(int layerIndex, int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
      this.layerIndex = layerIndex;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.styleIndex = styleIndex;
      this.textIndex = textIndex;
      this.fieldCount = fieldCount;
   }

   public static SsaEventFormat parse(String formatLine) {
      Checks.checkArgument(formatLine.startsWith("Format:"));
      // substring(7) drops exactly the seven characters of "Format:". For "Format: Layer, Start,
      // End, Style, Text" the split gives five keys, and the trim below removes their leading
      // spaces.
      String[] keys = TextUtils.split(formatLine.substring(7), ",");
      int layerIndex = -1;
      int startIndex = -1;
      int endIndex = -1;
      int styleIndex = -1;
      int textIndex = -1;

      for (int i = 0; i < keys.length; ++i) {
         String key = StringUtil.toLowerInvariant(keys[i].trim());
         // Keys are matched after trim and toLowerInvariant. Unknown names are ignored but still
         // counted, and a repeated name keeps its later index. The example gives layer 0, start 1,
         // end 2, style 3, text 4 and fieldCount 5.
         switch (key) {
         case "end":
            endIndex = i;
            break;
         case "text":
            textIndex = i;
            break;
         case "layer":
            layerIndex = i;
            break;
         case "start":
            startIndex = i;
            break;
         case "style":
            styleIndex = i;
            break;
         default:
            break;
         }
      }

      // Start, end and text are required, and a missing one gives null. Layer and style may stay
      // -1, so callers must check them before using them as indexes.
      if (startIndex != -1 && endIndex != -1 && textIndex != -1) {
         return new SsaEventFormat(layerIndex, startIndex, endIndex, styleIndex, textIndex, keys.length);
      } else {
         return null;
      }
   }
}

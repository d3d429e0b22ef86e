/*
 * Restricts an edit field to whole numbers from 0 to 255 by rebuilding the text the edit would
 * produce and parsing it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class IntRangeInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start1, int end, Spanned dest, int start2, int end2) {
        try {
            // Removes the replaced span from the current text, then inserts the new characters at
            // its start. Typing "6" after "25" gives "256", which is rejected.
            String last = dest.toString().substring(0, start2) + dest.toString().substring(end2);
            String result = last.substring(0, start2) + source.toString() + last.substring(start2);
            int data = Integer.parseInt(result);

            // A negative value typed into an empty field is replaced by "0".
            if (data < 0 && last.equals("")) {
                return String.valueOf(0);
            }

            if (data >= 0 && data <= 255) {
                // The edit is refused while the resulting text has leading zeros, so "0" cannot grow
                // into "05".
                if (result.replaceFirst("^0+(?!$)", "").length() < result.length()) {
                    return "";
                }
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        // Returning null keeps the edit as typed.
        return null;
    }
}

package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the colour picker's red, green, blue and alpha fields: an edit is kept only
 * while the field's whole text stays a number from 0 to 255 (or empty).
 */
public final class ColorValueFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= 0 && value <= 255) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}

/*
 * Formats NumberPicker values with a format pattern, and for kind 2 prints the pattern itself in
 * angle brackets.
 */
package unnamed;

import android.widget.NumberPicker;
import java.util.Locale;

public final class PatternFormatter implements NumberPicker.Formatter {
    public String pattern;
    public final int kind;

    public PatternFormatter() {
        this.kind = 0;
    }

    /**
     * The pattern must hold one integer placeholder, since format passes a single Integer.
     */
    public PatternFormatter(String str, int i) {
        this.kind = i;
        this.pattern = str;
    }

    /**
     * Uses the default locale, so a pattern of "%02d" turns 5 into "05". The pattern must be set
     * before this is called.
     */
    @Override
    public String format(int count) {
        return String.format(Locale.getDefault(), this.pattern, Integer.valueOf(count));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // With pattern "%d" this returns "<%d>".
                StringBuilder sb = new StringBuilder("<");
                sb.append(this.pattern);
                sb.append('>');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}

/*
 * Holds only a string value. The regex argument is null-checked but not stored.
 */
package unnamed;

import kotlin.text.Regex;

public final class RegexRule implements RangeSpec {

    public final String value;

    public RegexRule(String str, Regex regexReplacer) {
        KotlinIntrinsics.checkNotNullParameter(regexReplacer, "regex");
        this.value = str;
    }
}

/*
 * Checks that a string's measured length lies within the stored bounds, treating null as length 0.
 * The character count is compared with the upper bound first. The string is then measured again,
 * in characters for the two charsets compared in validateLength and in encoded bytes for any other
 * charset, and both bounds are checked against that measure.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Objects;

public final class LengthBoundedValidator extends BaseValidator
{
    public final kb2 limits;
    public final Charset charset;

    public LengthBoundedValidator(int minInclusive, int maxInclusive, Charset charset)
    {
        super(false);
        this.limits = new kb2(minInclusive, maxInclusive, 1);
        this.charset = charset;
    }

    @Override
    public final ValidationResult validateLength(Object subject)
    {
        String string = (String) subject;
        int length = string != null ? string.length() : 0;
        kb2 intRange = this.limits;
        // A character count above the upper bound fails at once, before any encoding is done.
        if (length > intRange.b)
        {
            return new ValidationFailure(new NamedRange(string, intRange));
        }
        Charset charset = this.charset;
        int length2;
        // For any other charset the string is encoded with getBytes, so multi-byte characters
        // count more than once: in UTF-8, for example, "héllo" is 5 characters but 6 bytes.
        if (Objects.equals(charset, h80.b) || Objects.equals(charset, h80.c))
        {
            length2 = string != null ? string.length() : 0;
        }
        else if (string != null)
        {
            byte[] bytes = string.getBytes(charset);
            length2 = bytes.length;
        }
        else
        {
            length2 = 0;
        }
        // The lower bound is checked only against this second measure, and a null string is
        // measured as 0 against it.
        if (length2 <= intRange.b && intRange.a <= length2)
        {
            return InsetsControllerHelper.VALID;
        }
        return new ValidationFailure(new NamedRange(string, intRange));
    }
}

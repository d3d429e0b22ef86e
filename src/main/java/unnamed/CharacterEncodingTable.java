/*
 * Builds a two-way mapping between 8-bit codes and characters once, when the class loads: an array
 * from code to character and a map from character back to code. Codes that stand for themselves
 * are filled in first, then the remaining slots get explicit characters.
 */
package unnamed;

import java.util.HashMap;

public abstract class CharacterEncodingTable {
    /**
     * Indexed by code 0 to 255; slot 173 is the only one never registered, so it keeps 0.
     */
    public static final int[] charCodes = new int[256];
    /**
     * Raw map from boxed Character to boxed Integer, so callers must cast the value they get back.
     */
    public static final HashMap codeByChar = new HashMap(256);

    static {
        for (int i = 0; i < 256; i++) {
            // Identity for 0–23, 32–126 and 161–255 except 173; for example, 65 maps to 'A' and
            // 'A' maps back to 65.
            if ((i <= 23 || i >= 32) && ((i <= 126 || i >= 161) && i != 173)) {
                register(i, (char) i);
            }
        }
        register(24, '˘');
        register(25, 'ˇ');
        register(26, 'ˆ');
        register(27, '˙');
        register(28, '˝');
        register(29, '˛');
        register(30, '˚');
        register(31, '˜');
        register(127, '\ufffd');
        register(128, '•');
        register(129, '†');
        register(130, '‡');
        register(131, '…');
        register(132, '—');
        register(133, '–');
        register(134, '\u0192');
        register(135, '⁄');
        register(136, '‹');
        register(137, '›');
        register(138, '−');
        register(139, '‰');
        register(140, '„');
        register(141, '“');
        register(142, '”');
        register(143, '‘');
        register(144, '’');
        register(145, '‚');
        register(146, '\u2122');
        register(147, '\ufb01');
        register(148, '\ufb02');
        register(149, '\u0141');
        register(150, '\u0152');
        register(151, '\u0160');
        register(152, '\u0178');
        register(153, '\u017d');
        register(154, '\u0131');
        register(155, '\u0142');
        register(156, '\u0153');
        register(157, '\u0161');
        register(158, '\u017e');
        register(159, '\ufffd');
        register(160, '\u20ac');
    }

    /**
     * Writes both directions; a character registered twice keeps only its last code in the map, so
     * U+FFFD, registered for 127 and then 159, maps back to 159.
     */
    public static void register(int i, char c) {
        charCodes[i] = c;
        codeByChar.put(Character.valueOf(c), Integer.valueOf(i));
    }
}

/*
 * Holds an SVG preserveAspectRatio value as an alignment plus an optional meet-or-slice mode, with
 * NONE and DEFAULT (xMidYMid meet) as shared constants. parse tokenises the attribute text with
 * TextScanner, skips a leading defer keyword, maps the alignment word through ALIASES and reads an
 * optional meet or slice. equals compares both parts by identity, and toString joins them with a
 * space.
 */
package unnamed;

import java.util.HashMap;

public final class PreserveAspectRatio
{
    public final SvgAspectAlignment align;
    /**
     * Null when the text gave no mode, as in NONE.
     */
    public final AspectRatioMode meetOrSlice;
    public static final PreserveAspectRatio
    NONE;
    public static final PreserveAspectRatio
    DEFAULT;
    
    static
    {
        NONE = new PreserveAspectRatio(SvgAspectAlignment.none, null);
        DEFAULT = new PreserveAspectRatio(SvgAspectAlignment.xMidYMid, AspectRatioMode.meet);
    }
    
    public PreserveAspectRatio(final SvgAspectAlignment align,
        final AspectRatioMode meetOrSlice) {
        this.align = align;
        this.meetOrSlice = meetOrSlice;
    }
    
    public static PreserveAspectRatio parse(final String str)
                throws ParseException2 {
        final TextScanner cr = new TextScanner(str);
        cr.skipWhitespace();
        String nextWord = cr.nextToken();
        if ("defer".equals(nextWord)) {
            cr.skipWhitespace();
            nextWord = cr.nextToken();
        }
        // Lookup is exact and case-sensitive; an unknown word such as "xmidymid" gives a null
        // align rather than an exception.
        final SvgAspectAlignment align = PreserveAspectRatio.ALIASES.get(nextWord);
        cr.skipWhitespace();
        AspectRatioMode meetOrSlice = null;
        // Only one token after the alignment is read, so text beyond it is not checked; e.g.
        // "defer xMidYMid slice" yields xMidYMid with slice, and "xMinYMax" yields xMinYMax with a
        // null mode.
        if (!cr.empty()) {
            switch (cr.nextToken()) {
                case "meet":
                    meetOrSlice = AspectRatioMode.meet;
                    break;
                case "slice":
                    meetOrSlice = AspectRatioMode.slice;
                    break;
                default:
                    // Any other second word, such as "xMidYMid stretch", is rejected.
                    throw new ParseException2("Invalid preserveAspectRatio definition: " + str);
            }
        }
        return new PreserveAspectRatio(align, meetOrSlice);
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (PreserveAspectRatio.class != obj.getClass()) {
            return false;
        }
        final PreserveAspectRatio other = (PreserveAspectRatio)obj;
        return this.align == other.align && this.meetOrSlice == other.meetOrSlice;
    }
    
    @Override
    public String toString() {
        // A null mode prints as "null", so NONE reads "none null".
        return this.align + " " + this.meetOrSlice;
    }
    
    public static final HashMap<String, SvgAspectAlignment> ALIASES = new HashMap<>(10);
    
    static {
        PreserveAspectRatio.ALIASES.put("none", SvgAspectAlignment.none);
        PreserveAspectRatio.ALIASES.put("xMinYMin", SvgAspectAlignment.xMinYMin);
        PreserveAspectRatio.ALIASES.put("xMidYMin", SvgAspectAlignment.xMidYMin);
        PreserveAspectRatio.ALIASES.put("xMaxYMin", SvgAspectAlignment.xMaxYMin);
        PreserveAspectRatio.ALIASES.put("xMinYMid", SvgAspectAlignment.xMinYMid);
        PreserveAspectRatio.ALIASES.put("xMidYMid", SvgAspectAlignment.xMidYMid);
        PreserveAspectRatio.ALIASES.put("xMaxYMid", SvgAspectAlignment.xMaxYMid);
        PreserveAspectRatio.ALIASES.put("xMinYMax", SvgAspectAlignment.xMinYMax);
        PreserveAspectRatio.ALIASES.put("xMidYMax", SvgAspectAlignment.xMidYMax);
        PreserveAspectRatio.ALIASES.put("xMaxYMax", SvgAspectAlignment.xMaxYMax);
    }
}

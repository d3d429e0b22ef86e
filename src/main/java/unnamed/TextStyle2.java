/*
 * Mutable set of text-style attributes in which each field may be unset, so that one style can be
 * layered over another. Unset means -1 for the ints, Float.MAX_VALUE for lineHeight, 0 for
 * fontSize and null for objects. color and backgroundColor rely on the hasColor and hasBackground
 * flags instead. inheritFrom fills the unset fields from a parent style and leaves set ones alone;
 * language is the only field it never fills.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle2 {
    /**
     * Every int is a valid colour, so no value of color can mean unset; this flag does that job.
     */
    public boolean hasColor;

    public boolean hasBackground;

    public int color;

    public int backgroundColor;
    public String fontName;
    public String backgroundImage;
    public int fontWeight = -1;
    public int fontStyle = -1;
    /**
     * Unset is 0 here rather than Float.MAX_VALUE, because inheritFrom compares it against 0.
     */
    public float fontSize;
    public String fontFamily;
    public Layout.Alignment alignment;
    public Layout.Alignment lineAlignment;
    public int bold = -1;
    public int italic = -1;
    public String ruby;
    public int textDecoration = -1;
    public int textAlignmentFlag = -1;
    public int verticalAlignment = -1;
    public TextShadow shadow;
    public int combineFlag = -1;
    public float lineHeight = Float.MAX_VALUE;
    public String language;

    public TextStyle2() {
    }

    /**
     * 用指定样式中已设置的值填充本样式中未设置的属性
     * （{@code int} 为 {@code -1}，{@code float} 为 {@link Float#MAX_VALUE}，对象为 {@code null}）
     *
     * @param style 需要继承填充的样式
     */
    public final void inheritFrom(TextStyle2 style) {
        // A null parent leaves the style unchanged.
        if (style != null) {
            // The colour and its flag are copied together, and only when the parent has a colour.
            if (!hasColor && style.hasColor) {
                color = style.color;
                hasColor = true;
            }
            if (bold == -1) {
                bold = style.bold;
            }
            if (italic == -1) {
                italic = style.italic;
            }
            if (fontFamily == null) {
                fontFamily = style.fontFamily;
            }
            if (fontWeight == -1) {
                fontWeight = style.fontWeight;
            }
            if (fontStyle == -1) {
                fontStyle = style.fontStyle;
            }

            if (verticalAlignment == -1) {
                verticalAlignment = style.verticalAlignment;
            }

            if (alignment == null) {
                alignment = style.alignment;
            }
            if (lineAlignment == null) {
                lineAlignment = style.lineAlignment;
            }
            if (combineFlag == -1) {
                combineFlag = style.combineFlag;
            }
            if (textDecoration == -1) {
                textDecoration = style.textDecoration;
            }
            if (fontSize == 0) {
                fontSize = style.fontSize;
            }
            // The parent's TextShadow is shared by reference, not copied.
            if (shadow == null) {
                shadow = style.shadow;
            }
            if (lineHeight == Float.MAX_VALUE) {
                lineHeight = style.lineHeight;
            }
            if (fontName == null) {
                fontName = style.fontName;
            }
            if (backgroundImage == null) {
                backgroundImage = style.backgroundImage;
            }
            if (ruby == null) {
                ruby = style.ruby;
            }
            if (!hasBackground && style.hasBackground) {
                backgroundColor = style.backgroundColor;
                hasBackground = true;
            }
            if (textAlignmentFlag == -1 && style.textAlignmentFlag != -1) {
                textAlignmentFlag = style.textAlignmentFlag;
            }
        }
    }
}

/*
 * Lookup table that turns each SvgStyleProperty constant, indexed by its ordinal, into a fixed
 * case number from 1 to 54 for a switch statement. The table is filled once by the static
 * initializer when the class is first used.
 */
package unnamed;

// Maps each style property to its case number in a switch
public abstract class SvgAttributeSwitchMap {
    /**
     * Sized to the enum's constant count. An unlisted constant keeps 0, which matches none of the
     * numbered cases, and the indexes come from ordinal() at load time, so reordering the enum
     * keeps every mapping right.
     */
    public static final int[] $SwitchMap$unnamed$SvgStyleProperty = new int[SvgStyleProperty.values().length];

    static {
        // Each assignment has its own try, so if the enum lacks a constant at run time, the
        // NoSuchFieldError skips only that entry and the rest still fill.
        try {
            // Each line stores case number N at the constant's ordinal, so if fill had ordinal 0,
            // element 0 would hold 1.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.fill.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.fill_rule.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.fill_opacity.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The stroke properties take 4 to 11, and a switch that reads this table must use
            // those same numbers.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_opacity.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_width.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_linecap.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_linejoin.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_miterlimit.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_dasharray.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stroke_dashoffset.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Opacity and colour take 12 and 13, ahead of the font group.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.opacity.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.color.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The basic font properties take 14 to 19, and changing a number here without changing
            // the matching case breaks dispatch.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_family.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_size.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_weight.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_style.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_stretch.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // The text decoration, direction and anchor properties take 20 to 22.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.text_decoration.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.direction.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.text_anchor.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            // Overflow takes 23, and the four marker properties that follow take 24 to 27.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.overflow.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.marker.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.marker_start.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.marker_mid.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.marker_end.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // Display and visibility take 28 and 29.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.display.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.visibility.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            // The gradient stop colour and stop opacity take 30 and 31.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stop_color.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.stop_opacity.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            // The clipping properties take 32 to 34, and mask takes 35.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.clip.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.clip_path.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.clip_rule.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.mask.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            // The solid colour pair takes 36 and 37, and the viewport fill pair takes 38 and 39.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.solid_color.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.solid_opacity.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.viewport_fill.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.viewport_fill_opacity.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            // Vector effect, image rendering, isolation and blend mode take 40 to 43.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.vector_effect.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.image_rendering.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.isolation.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.mix_blend_mode.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            // Kerning and the font variant family take 44 to 50, each variant with its own number.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_kerning.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant_ligatures.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant_position.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant_caps.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant_numeric.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variant_east_asian.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            // Feature settings and variation settings take 51 and 52.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_feature_settings.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.font_variation_settings.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // The spacing properties close the table at 53 and 54, so 54 is the highest case
            // number in use.
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.letter_spacing.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SvgStyleProperty[SvgStyleProperty.word_spacing.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds two lookup tables that turn an enum constant's ordinal into a fixed case number, 1 to 9
 * for ContentGravity and 1 to 26 for ImageScaleType. Both are filled once, in the static block,
 * when the class is first used. The stored numbers do not depend on the ordinals, so reordering an
 * enum moves entries to other indices but keeps each constant's case number. Any slot not assigned
 * keeps the default 0.
 */
package unnamed;

public abstract class EnumSwitchMaps3 {
   /**
    * Sized by the number of ContentGravity constants, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$unnamed$ContentGravity = new int[ContentGravity.values().length];
   /**
    * Left without an initializer and created in the static block, after the ContentGravity table
    * is filled.
    */
   public static final int[] $SwitchMap$unnamed$ImageScaleType;

    static  {
        // Each assignment has its own try, so a constant that no longer exists at run time throws
        // NoSuchFieldError for that entry only; the entry stays 0 and the rest of the table is
        // still built.
        try {
            // Example: if LEFT_TOP has ordinal 0, index 0 holds 1; reading 0 from any slot means
            // no case number was set for that constant.
            $SwitchMap$unnamed$ContentGravity[ContentGravity.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.LEFT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.CENTER_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            // Numbers follow the listed order: the left column first, then center, then right,
            // each from top to bottom, so CENTER lands on 5.
            $SwitchMap$unnamed$ContentGravity[ContentGravity.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.CENTER_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.RIGHT_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ContentGravity[ContentGravity.RIGHT_BOTTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            ;
        }

        // Length is ImageScaleType.values().length, so, as above, every ordinal of that enum
        // indexes a slot.
        $SwitchMap$unnamed$ImageScaleType = new int[ImageScaleType.values().length];

        try {
            // Numbers 1 to 14 cover NONE, the four FIT_ variants and nine position names; 15 to 23
            // are the same nine positions with _CROP; 24 to 26 are the three INSIDE variants.
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_CENTER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_BOTTOM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_CENTER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_BOTTOM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            // The crop entries keep the order of entries 6 to 14, so for n from 6 to 14 case n+9
            // is the cropped form of case n: LEFT_TOP 6 gives LEFT_TOP_CROP 15, CENTER 10 gives
            // CENTER_CROP 19.
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_TOP_CROP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_CENTER_CROP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_BOTTOM_CROP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_TOP_CROP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_CROP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_BOTTOM_CROP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_TOP_CROP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_CENTER_CROP.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_BOTTOM_CROP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            // START, CENTER and END in that order take 24, 25 and 26, the last numbers in the
            // table.
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.START_INSIDE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_INSIDE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.END_INSIDE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}

package unnamed;

/**
 * How PW_ScalableImageView places its image in the content area: no scaling, the fit modes of
 * ImageView, one of nine alignments at intrinsic size, the same nine as centre-crops, or the three
 * inside modes. The ordinal is the value of the view's scalableType attribute.
 */
public enum ScaleMode {
    NONE, FIT_XY, FIT_START, FIT_CENTER, FIT_END,
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM,
    LEFT_TOP_CROP, LEFT_CENTER_CROP, LEFT_BOTTOM_CROP, CENTER_TOP_CROP, CENTER_CROP, CENTER_BOTTOM_CROP,
    RIGHT_TOP_CROP, RIGHT_CENTER_CROP, RIGHT_BOTTOM_CROP,
    START_INSIDE, CENTER_INSIDE, END_INSIDE
}

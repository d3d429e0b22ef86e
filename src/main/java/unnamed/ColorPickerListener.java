package unnamed;

/**
 * Pickers' owners: told of a picked colour (as ARGB and hex, with opacity), of the picker
 * closing, and of the page type, size or page chosen in the page pickers.
 */
public interface ColorPickerListener {
    default void onColorPicked(int color) {
    }

    /** The position of the picked colour in the picker's list. */
    default void onColorSelected(int position) {
    }

    default void onMessage(int argbColor, String hexColor) {
    }

    default void onProgress(int rgbColor, int opacity) {
    }

    default void onFinish() {
    }

    default void onPageTypeSelected(String pageType) {
    }

    default void onPageSizeSelected(int position) {
    }

    default void setPageSizeName(String name) {
    }

    default void onPageSelected(String page) {
    }

    default void onPositionSelected(int position) {
    }

    /** A picked colour's ARGB value and hex, under the name the page's colour listener gives it. */
    default void applyValue(int argbColor, String hexColor) {
    }
}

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

    // The page pickers' hooks under the names the page style sheets (PageStyleDialog,
    // LayoutStyleFactory) give them; BlankPageListener declares the same ones for its sheet.

    /** The colour picker was closed. */
    default void onPickerClosed() {
    }

    /** The position of the picked page size (ratio card). */
    default void onRatioSelected(int position) {
    }

    /** The position of the picked grid style. */
    default void onGridStyleSelected(int position) {
    }

    /** The picked grid style code. */
    default void onGridStyleChanged(int gridStyle) {
    }

    /** The name (card or book name) that goes with the picked page size. */
    default void onNameChanged(String name) {
    }

    /** The position of the picked page type. */
    default void onPageTypeSelected(int position) {
    }

    /** The background filter picked in a page sheet. */
    default void onFilterChanged(String filter) {
    }

    /** The template type picked in a page sheet. */
    default void onTemplateTypeChanged(String templateType) {
    }
}

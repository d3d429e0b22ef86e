package unnamed;

/**
 * What the blank-page sheet ({@link BlankPageBottomSheet}) hears from its pickers: the ratio card,
 * the colour swatch row (as its {@link ColorPickerListener}: the picked colour and its position),
 * the page type and the book name.
 */
public interface BlankPageListener extends ColorPickerListener, SelectionHandler {
    void onRatioSelected(int position);

    void onSelectionCleared();

    void onPageTypeSelected(int position);

    void onPageTypeNameSelected(String pageType);

    void onNameChanged(String bookName);
}

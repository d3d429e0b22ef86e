package unnamed;

/**
 * The page-type list's ({@link PlannerTabAdapter} in its page-type mode) name for the sheet that
 * hosts it: a picker owner ({@link ColorPickerListener}) told the name of the page type its
 * selected row shows ({@link ColorPickerListener#onPageTypeSelected(String)}).
 */
public interface SelectionHandler extends ColorPickerListener {
}

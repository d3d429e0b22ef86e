package unnamed;

/**
 * The text sticker's colour tab: the editor's colour list, under its own fragment tag so the
 * sticker screen finds it apart from the other colour lists.
 */
public class ColorFragment extends ColorPickerFragment {
}

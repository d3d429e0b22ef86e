package unnamed;

/**
 * The text panel's font-colour tab (TextEditFragment): the editor's colour list, under its own
 * fragment tag so the panel finds it apart from the planner-colour list it also shows.
 */
public class ColorOptionsFragment extends ColorPickerFragment {
    // refreshSelection (select the text's colour again) is ColorPickerFragment's.
}

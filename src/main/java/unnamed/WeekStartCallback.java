package unnamed;

/**
 * Told when the week-start sheet of a dynamic planner closes, by any route (after a day was
 * chosen, or when the sheet could not be shown): the caller then goes on, opening the editor.
 */
public interface WeekStartCallback {
    void onCancelled();
}

package unnamed;

/**
 * Opens the picker for the planner text field a tap left pending ({@link PlannerStickerView#pendingText}),
 * run 500 ms after the tap so the field's highlight shows first. Kind 18 (an "ob_date_picker" field)
 * opens the page's date picker, kind 19 (an "ob_time_picker" field) its time picker, kind 17 (a
 * time-entry or fixed-reminder field) the page's planner editing panel for it; kind 13, taken for
 * all four, goes by the field's type.
 */
public final class DelayedDateAction implements ConsumerCallback {
    public final PlannerStickerView view;
    public final int kind;

    public DelayedDateAction(PlannerStickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        PageFragment fragment = view.stickerEditFragment;
        if (fragment == null) {
            return;
        }
        int action = kind;
        if (action == 13) {
            // Kind 13 is taken for any of the four field types; it goes by the field's own type.
            String type = view.pendingText == null ? null : view.pendingText.getTimeType();
            action = "ob_date_picker".equals(type) ? 18 : "ob_time_picker".equals(type) ? 19 : 17;
        }
        switch (action) {
            case 18:
                fragment.showDatePicker(view, view.pendingText);
                return;
            case 19:
                fragment.showTimePicker(view, view.pendingText);
                return;
            default:
                fragment.openPlannerEditor(view, view.pendingText);
                return;
        }
    }
}

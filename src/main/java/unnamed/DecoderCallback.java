package unnamed;

/**
 * Makes the value decoder that presents a dialog binding's content (PlannerHost answers it with
 * createPresenter).
 */
public interface DecoderCallback {
    ValueDecoder createPresenter(ReminderDialogBinding binding);
}

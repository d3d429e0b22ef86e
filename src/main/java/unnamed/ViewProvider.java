package unnamed;

/**
 * Makes the value decoder that loads a dialog binding's stream (CallbackRouter answers it with
 * createStreamLoader).
 */
public interface ViewProvider {
    ValueDecoder createStreamLoader(ReminderDialogBinding binding);
}

package unnamed;

/**
 * PurchaseSuccessDialog's fields typed with other versions' presenters (CalendarPresenter,
 * ReminderPresenter, TaskPresenter, which stay out), moved here unchanged: nothing reads or sets
 * them. They sit in a nested class of the dialog's name so they still parse. This file stays on
 * left-out.txt.
 */
final class PurchaseSuccessDialogOtherVersion {
    static final class PurchaseSuccessDialog {
    public CalendarPresenter mCallback;
    public ReminderPresenter appUtils;
    public TaskPresenter taskUtils;
    }
}

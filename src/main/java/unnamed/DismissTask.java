package unnamed;

/**
 * A task run when a guide balloon is dismissed: onDismiss is its step, and execute (the form the
 * balloon's dismiss listener calls) runs it.
 */
public interface DismissTask extends Callback3 {
    void onDismiss();

    @Override
    default void execute() {
        onDismiss();
    }
}

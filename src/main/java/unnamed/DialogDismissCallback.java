package unnamed;

/**
 * The back-press action of a dialog, registered through DialogDismissUtils: it is DelayedTask
 * under the name the intro screen builds, with the same (target, kind) pair. Kind 10 dismisses
 * the intro's exit sheet and logs close_welcome_exit_dialog.
 */
public class DialogDismissCallback extends DelayedTask {
    public DialogDismissCallback(Object target, int type) {
        super(target, type);
    }
}

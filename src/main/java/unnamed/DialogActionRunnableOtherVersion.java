/*
 * Runs one of three ActionDialog actions chosen by kind: 0 clears the active flag, 1 sends null to
 * the callback and dismisses the dialog, and any other kind passes the text view's current text to
 * textCallback and then dismisses.
 */
package unnamed;

/**
 * The body of DialogActionRunnable for an ActionDialog (a text-input dialog with a result
 * callback), moved here unchanged; this file stays on left-out.txt. No ActionDialog exists in the
 * tree and nothing builds one: the only caller, AiAssistantBottomSheet, hands itself.
 */
public final class DialogActionRunnableOtherVersion implements Runnable {
    public final int kind;
    public final ActionDialog dialog;
    @Override
    public final void run() {
        int kind=this.kind;
        switch(kind){
            case 0:
                ActionDialog activeDialog=this.dialog;
                activeDialog.active =false;
                return;
            case 1:
                ActionDialog callbackDialog=this.dialog;
                if(callbackDialog.callback!=null) {
                    callbackDialog.callback.accept(null);
                }
                callbackDialog.dismiss();
                return;
            default:
                ActionDialog textDialog=this.dialog;
                // The text is delivered only when the callback, the view and its text are all
                // non-null, but the dialog is dismissed in every case.
                if(textDialog.textCallback!=null&&textDialog.textView!=null&&textDialog.textView.getText()!=null) {
                    textDialog.textCallback.accept(textDialog.textView.getText().toString());
                }
                textDialog.dismiss();
        }
    }
    public DialogActionRunnableOtherVersion(ActionDialog dialog, int i) {
        this.kind=i;
        this.dialog = dialog;
    }


}

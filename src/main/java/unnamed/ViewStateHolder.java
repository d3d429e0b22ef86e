/*
 * Holds a single TextInputView reference, fixed at construction.
 */
package unnamed;

public final class ViewStateHolder {
    public final TextInputView state;

    public ViewStateHolder(TextInputView textInputView) {
        this.state = textInputView;
    }
}

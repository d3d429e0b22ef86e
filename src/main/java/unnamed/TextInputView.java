package unnamed;

/**
 * The text input whose state a ViewStateHolder keeps; the holder only holds it, so it declares
 * nothing.
 */
public interface TextInputView {
}

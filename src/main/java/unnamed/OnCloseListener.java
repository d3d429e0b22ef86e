/*
 * Callback interface with one no-argument method, onClose, called to report a close.
 */
package unnamed;

public interface OnCloseListener {
    void onClose();
}

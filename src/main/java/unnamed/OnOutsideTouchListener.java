package unnamed;

/**
 * Set on a colour picker to hear touches outside it. The picker holds it and reads the holder
 * behind it (DelegateHolder) directly, so nothing calls through this type and it declares no method.
 */
public interface OnOutsideTouchListener {
}

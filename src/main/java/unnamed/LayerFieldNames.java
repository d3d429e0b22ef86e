/*
 * Holds one shared ProgressBarHelper built from six layer field keys, in a fixed order.
 */
package unnamed;

public abstract class LayerFieldNames {
    public static final ProgressBarHelper FIELD_NAMES = ProgressBarHelper.of("nm", "c", "o", "fillEnabled", "r", "hd");
}

package unnamed;

/**
 * Supplies a text label and accepts a LabelCallback.
 */
public interface LabelSource {
    String getLabel();

    void setCallback(LabelCallback callback);
}

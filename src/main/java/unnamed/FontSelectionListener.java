package unnamed;

/**
 * What the editor's tool panels (zoom, rotation, nudge, position, layer, text style, colour)
 * call on the editor that hosts them: each panel reports the user's choice here and the editor
 * applies it to the selected element.
 */
public interface FontSelectionListener {
    /** Whether the selected element is locked against edits. */
    boolean isLocked();

    void onPositionSelected(String position);

    void onActionSelected(String action);

    void setZoomValue(int zoom);

    void finishZoom();

    void setRotation(float degrees);

    void commitRotation();

    void onRotationUnchanged();

    void selectPanel(int panel);

    void clearSelection();

    void prepareColorChange();

    void onNudgeLeft();

    void onNudgeRight();

    void onNudgeUp();

    void onNudgeDown();

    void onNudgeReleased();

    void toggleBold();

    void toggleItalic();

    void toggleTextCheck();

    void setTitleCase();

    void setUpperCase();

    void setLowerCase();

    /** Sets the selected text's underline on or off (the text style panel's underline button). */
    default void setUnderline(boolean underline) {
    }
}

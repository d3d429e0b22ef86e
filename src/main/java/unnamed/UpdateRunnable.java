/*
 * Re-applies a FontEditor's font when the app-wide current font name has changed; any mode other
 * than 0 leaves the editor untouched.
 */
package unnamed;

public final class UpdateRunnable implements Runnable {

    public final int mode;
    public final FontEditor owner;

    public UpdateRunnable(FontEditor fontEditor, int mode) {
        this.mode = mode;
        this.owner = fontEditor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FontEditor fontEditor = this.owner;
                // Skips when the editor is disabled, when the global name is null or empty, or
                // when the editor's stored name is null or already equal; a stored "A" and a
                // global "B" store "B" and then call applyFont, but a null stored name stays null.
                if (!fontEditor.disabled) {
                    String currentFontName = AbstractOption.getInstance().getCurrentFontName();
                    if (currentFontName != null && !currentFontName.isEmpty()) {
                        String previousFontName = fontEditor.currentFontName;
                        if (previousFontName != null && !previousFontName.equals(currentFontName)) {
                            fontEditor.currentFontName = currentFontName;
                            fontEditor.applyFont();
                        }
                    }
                }
                return;
            default:
                FontEditor editor = this.owner;
                String fontFamily = editor.fontFamily;
                if (fontFamily != null && !fontFamily.isEmpty() && editor.typeface != null) {
                    // nothing is done with the font family here
                }
                return;
        }
    }
}

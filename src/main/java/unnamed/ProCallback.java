package unnamed;

import androidx.core.util.Consumer;

/**
 * The template list's pro screen for a locked template (kind 5, DesignListFragment.logTemplateTap):
 * told whether the pro screen ended in a purchase. After a purchase the tapped template opens the
 * way the tap asked for (isOpenEditor: straight into the editor, openEditor; otherwise through
 * openTemplate), while the list is still shown; without one nothing opens.
 */
public final class ProCallback implements Consumer<Boolean> {
    public final DesignListFragment fragment;
    public final boolean isOpenEditor;
    public final int kind;

    public ProCallback(DesignListFragment fragment, boolean isOpenEditor, int kind) {
        this.fragment = fragment;
        this.isOpenEditor = isOpenEditor;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean purchased) {
        if (!Boolean.TRUE.equals(purchased) || !fragment.isAdded() || !AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (isOpenEditor) {
            fragment.openEditor();
        } else {
            fragment.openTemplate();
        }
    }
}

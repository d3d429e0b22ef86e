/*
 * Defines what an editor screen offers to the code that drives it: editability, selection, scale,
 * preview mode, touch and scroll switches, key handling, refresh, commit and release. Subclasses
 * must implement the abstract members. The other members have defaults that report false, do
 * nothing or return null, so a host only overrides the ones it supports.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

public abstract class EditorHost {

    public abstract void setEditable(boolean editable);

    public abstract boolean isEditable();

    public abstract int getStickerCount();

    public abstract Context getContext();

    public boolean isStickerSelectable() { return false; }

    public void onStickerDeselected() { }

    public boolean isTextEditing() { return false; }

    public abstract void refresh();

    public abstract boolean onKeyCodeDown(int keyCode, KeyEvent event);

    public abstract void setScrollEnabled(boolean enabled);

    public abstract void setTouchEnabled(boolean enabled);

    public abstract void clearSelection();

    public abstract void setScale(float scale);

    public abstract void setPreviewMode(boolean previewMode);

    public abstract void commitChanges();

    public abstract void setStatusText(CharSequence text);

    public boolean handleKeyEvent(KeyEvent event) { return false; }

    public boolean isLocked() { return false; }

    /**
     * Returns null by default, so callers must handle a host that builds no sticker view for a
     * template.
     */
    public StickerView createStickerView(StickerTemplate template) { return null; }

    public abstract void release();

    /** Optional hook: tells the user someone else is editing; inert unless the host shows it. */
    public void showEditingInProgressDialog() { }
}

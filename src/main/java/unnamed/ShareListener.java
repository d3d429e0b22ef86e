package unnamed;

import android.content.DialogInterface;

/**
 * The sheet and calendar callbacks CallbackAdapter answers, declared with the methods it implements
 * (their callers are not in the tree).
 */
public interface ShareListener {
    void onBrushColorChanged(int color);
    void onPermissionDialogClick(DialogInterface dialogInterface, int i);
    void onNavigate();
    void bindDay(AbstractReader weekContainer, Object data);
}
